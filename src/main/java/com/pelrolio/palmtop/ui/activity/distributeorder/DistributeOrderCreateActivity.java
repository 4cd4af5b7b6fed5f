/*
 * Creates a dispatch order. onCreate first reads the office list from the local Realm database,
 * then prefills the form in one of several ways depending on which Intent extra is present: an
 * owner order, a plan order, an order passed on from another flow, a saved draft, or none for a
 * blank form. The view holder calls back through the interface methods to request dealers, upload
 * images, submit or save a draft. Server replies arrive as RxBus events on the main thread and are
 * handled by the Action1 fields, which hand data back to the view holder. The Realm opened in
 * onCreate is shared by these handlers and closed in onDestroy.
 */
package com.pelrolio.palmtop.ui.activity.distributeorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.AvaliableObject;
import com.pelrolio.palmtop.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.DistributeCacheObject;
import com.pelrolio.palmtop.bean.model.DistributeOrderCreateParam;
import com.pelrolio.palmtop.bean.model.IdCategoryObject;
import com.pelrolio.palmtop.bean.model.OrderDealerObject;
import com.pelrolio.palmtop.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DistributeOrderBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.DistributeOrderCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.distributeorder.viewholder.IDistributeorderCreateImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 派单单新增
 */
@Route(path= "/distributeOrder/DistributeOrderCreateActivity")
public class DistributeOrderCreateActivity extends BaseSwipeBackActivity implements IDistributeorderCreateImpl {


    /**
     * Launches this screen through ActivityUtils with only the class; when no extras reach
     * onCreate, it takes its last branch and shows a blank form with office and category lists.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,DistributeOrderCreateActivity.class);
    }

    /**
     * Builds the layout and holds the form, and also calls back into this activity through
     * IDistributeorderCreateImpl.
     */
    private DistributeOrderCreateViewHolder viewHolder;
    private CodeObjectDetailObject codeObjectDetailObject;
    private PlanorderDetailObject planorderDetailObject;
    private OrderToDistributeObject orderToDistributeObject;
    /**
     * Position read from the "pos" extra that comes with a plan order, or -1 when that extra is
     * absent.
     */
    private int index;
    /**
     * Opened in onCreate and closed in onDestroy; the draft save and the draft delete after a
     * successful create use it on the main thread.
     */
    private Realm realm;
    /**
     * Set only when a saved draft is opened; when it is non-empty, a successful create also
     * deletes that draft from Realm.
     */
    String cacheId;
    /**
     * 表示新增派单的来源:
     * PlanOrder : 计划单领单转入
      */
    private String from = "";
    private List<DataDiscKey> officeList;
    /**
     * Starts empty, may be replaced by the Realm category list, and action4 appends server
     * categories to it.
     */
    private List<DataDiscKey> categoryList;
    private List<DataDiscKey> discategoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Realm must be open before the office and category queries; it stays open even when the
        // empty-office check below returns early, and onDestroy closes it.
        realm = Realm.getDefaultInstance();
        officeList = CcpgRealmUtil.getOffice(realm);
        // Without synced offices the user is asked to sync and the form is left unfilled.
        if (officeList == null || officeList.size() == 0){
            YSToast.showToast(mActivity, getString(R.string.sync_pls));
            return;
        }
        categoryList = new ArrayList<>();
        // The extras are checked in this order and only the first one present is used, so an
        // intent carrying several of them takes the earliest branch.
        if (getIntent().hasExtra("CodeObjectDetailObject")) {
            //获业主单, 这里需要对派单单位进行绑定
            codeObjectDetailObject = (CodeObjectDetailObject) getIntent().getSerializableExtra("CodeObjectDetailObject");
            if (codeObjectDetailObject != null) {
                String orgId = "";
                // Scans the whole list, so if two offices share the owner order's organization
                // name, the last one's id wins; with no match an empty id is passed.
                for (int i = 0; i < officeList.size(); i++) {
                    if (officeList.get(i).getName().equals(codeObjectDetailObject.getOrganization())){
                        orgId = officeList.get(i).getId();
                    }
                }
                viewHolder.setFromCodeObject(codeObjectDetailObject, orgId);
            }
            categoryList = CcpgRealmUtil.getCategoryList(realm);
            if (categoryList != null) {
                viewHolder.fillCategoryData(categoryList);
            } else {
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            }
        }else if (getIntent().hasExtra("PlanorderDetailObject")){
            //计划单
            planorderDetailObject = (PlanorderDetailObject) getIntent().getSerializableExtra("PlanorderDetailObject");
            index = getIntent().getIntExtra("pos",-1);
            from = "PlanOrder";
            viewHolder.setFrom(from);
            viewHolder.setFromOrder(planorderDetailObject);
        }else if(getIntent().hasExtra("OrderToDistributeObject")){
            //由其他工单转入, 按来源区分
            orderToDistributeObject = (OrderToDistributeObject) getIntent().getSerializableExtra("OrderToDistributeObject");
            // The source is matched without regard to case, and a value none of these branches
            // recognises leaves from empty and prefills nothing.
            if (!TextUtils.isEmpty(orderToDistributeObject.getOrderFrom()) && orderToDistributeObject.getOrderFrom().equalsIgnoreCase("QualityOrder")){
                viewHolder.setFromQualityDirectCommit(orderToDistributeObject);
                from = "QualityOrder";
                categoryList = CcpgRealmUtil.getCategoryList(realm);
                if (categoryList != null) {
                    viewHolder.fillCategoryData(categoryList);
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }else if (orderToDistributeObject.getOrderFrom().equalsIgnoreCase("SpecialOrder")){
                from = "SpecialOrder";
                viewHolder.setFromSpecialDirectCommit(orderToDistributeObject);
            }else if (orderToDistributeObject.getOrderFrom().equalsIgnoreCase("DistributeOrderVerify")){
                from = "DistributeOrderVerify";
                categoryList = CcpgRealmUtil.getCategoryList(realm);
                // In this branch the categories are filled before the transferred order is
                // applied, and the order is applied only if the category list exists.
                if (categoryList != null) {
                    viewHolder.fillCategoryData(categoryList);
                    viewHolder.setFromDistributeVerify(orderToDistributeObject);
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }else if (orderToDistributeObject.getOrderFrom().equalsIgnoreCase("ComprehensiveOrder")){
                from = "ComprehensiveOrder";
                viewHolder.setFromComprehensiveCommit(orderToDistributeObject);
                categoryList = CcpgRealmUtil.getCategoryList(realm);
                if (categoryList != null) {
                    viewHolder.fillCategoryData(categoryList);
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }else if (orderToDistributeObject.getOrderFrom().equalsIgnoreCase("facLoop")){
                viewHolder.setFromFacLoopCommit(orderToDistributeObject);
                from = "facLoop";
                categoryList = CcpgRealmUtil.getCategoryList(realm);
                if (categoryList != null) {
                    viewHolder.fillCategoryData(categoryList);
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                }
            }
        }else if(getIntent().hasExtra("cacheId")){
            cacheId = getIntent().getStringExtra("cacheId");
            // findFirst yields null when no draft has this cacheId, and that value goes to the
            // view holder unchanged.
            DistributeCacheObject cacheObject = realm.where(DistributeCacheObject.class).equalTo("cacheId",cacheId).findFirst();
            viewHolder.setCacheObj(cacheObject);
        }else {
            // Only the blank-form branch pushes the office list into the view holder.
            viewHolder.fillOrgData(officeList);
            categoryList = CcpgRealmUtil.getCategoryList(realm);
            if (categoryList != null) {
                viewHolder.fillCategoryData(categoryList);
            } else {
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            }
        }
    }


    /**
     * Must run before anything else touches viewHolder; it attaches the shared title bar and sets
     * the holder's view as the content.
     */
    private void initView() {
        viewHolder = new DistributeOrderCreateViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Reply to getDealers: hides the loader shown there, and only a "true" result with non-empty
     * data is parsed as a JSON array of dealers for the form; any other reply just hides the
     * loader.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetOrderPrincipals")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String json = responseObj.getData();
                if (!TextUtils.isEmpty(json)) {
                    List<OrderDealerObject> dealerList = JSON.parseArray(json, OrderDealerObject.class);
                    viewHolder.fillDealerData(dealerList);
                }
            }
        }
    };


    /**
     * Passes the availability result straight to the view holder.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCheckAvaliableObject")
    public Action1 action1 = new Action1<AvaliableObject>() {
        @Override
        public void call(AvaliableObject avaliableObject) {
            viewHolder.setAvaliableObject(avaliableObject);
        }
    };

    /**
     * Create result: on success a form that did not come from a draft just closes, while a
     * draft-based form first deletes its draft in a transaction and then closes; on failure a
     * toast is shown and the screen stays open.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderCreate")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,getString(R.string.order_create_success));
                if (CommonTextUtils.isEmpty(cacheId)){
                    finish();
                }else {
                    // executeTransaction runs synchronously on this thread, so the draft is gone
                    // before finish is called.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            DistributeCacheObject object = realm.where(DistributeCacheObject.class).equalTo("cacheId",cacheId).findFirst();
                            object.deleteFromRealm();
                            finish();
                        }
                    });
                }
            }else {
                YSToast.showToast(mActivity,getString(R.string.order_create_fail));
            }
        }
    };

    @Override
    public void didOnResume() {

    }

    @Override
    public void getDealers(String subjectId,String ownerUnitId) {
        // The loader shown here is hidden when the reply reaches action0.
        LoadingUtils.showLoading(mActivity);
        DistributeOrderBiz.getOrderPrincipals(mActivity,ownerUnitId,subjectId);
    }

    @Override
    public void cacheToLocal(final DistributeCacheObject cacheObject) {
        // copyToRealmOrUpdate inserts the draft or replaces the stored one with the same primary
        // key, so saving the same draft again overwrites it instead of adding a copy.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cacheObject);
            }
        });
        YSToast.showToast(mActivity,mActivity.getString(R.string.cache_date_success));
        finish();
    }

    @Override
    public void submit(DistributeOrderCreateParam createParam) {
        // Sends the form with the userId stored in preferences and the fixed "distributeorderInfo"
        // name.
        DistributeOrderBiz.distributeOrderCreate(mActivity,PreferencesUtils.getFieldStringValue("userId"),"distributeorderInfo",createParam);
    }

    @Override
    public void commitImg(ArrayList<String> images) {
        // Step one of submitting with images; the loader shown here is hidden in action3 on
        // failure, or kept on when action3 moves on to submission.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfoWithTag(mActivity,images, PreferencesUtils.getFieldStringValue("userId"), DistributeImgTag);
    }

    /**
     * Used as the tag for the upload request and for action3's subscription, which links the
     * upload reply to that handler.
     */
    public static final String DistributeImgTag = "DistributeImgTag";
    public static final String DistributeTag = "DistributeTag";
    /**
     * Step two of submitting with images: the ID of each uploaded item becomes the guid of an
     * AttachFile, so two returned items give two attachments. A reply with no items still submits
     * with an empty list, and the order is submitted only when the network is connected.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = DistributeImgTag)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equals("true")) {
                ArrayList<AttachFile> attachFiles = new ArrayList<>();
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }

                }
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.commitOrderWithImg(attachFiles);
                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }

            } else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };


    /**
     * Adds server categories to categoryList, mapping IDMajorCategory and name into DataDiscKey.
     * Because it appends, entries already loaded from Realm stay. The form is refilled only for
     * quality orders, facLoop orders or an empty source.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPMSGetMajorCategoriesByUserID")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                List<IdCategoryObject> backList = JSON.parseArray(responseObject.getData(), IdCategoryObject.class);
                if (backList != null) {
                    for (IdCategoryObject object : backList) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(object.getIDMajorCategory());
                        discKey.setName(object.getName());
                        categoryList.add(discKey);
                    }
                }
                if (from.equalsIgnoreCase("QualityOrder") || from.equalsIgnoreCase("facLoop") || from.equalsIgnoreCase("")) {
                    viewHolder.fillCategoryData(categoryList);
                }
            } else {
                YSToast.showToast(mActivity, "" + responseObject.getMessage());
            }
        }
    };

    /**
     * requestCode is not checked, so any OK result is read as an image selection; the image list
     * is updated only when at least one path comes back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillSubImageList(pathList);
            }
        }
    }
}
