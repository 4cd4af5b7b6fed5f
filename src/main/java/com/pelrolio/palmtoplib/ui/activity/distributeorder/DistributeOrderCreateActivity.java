/*
 * Builds the screen for creating a multi-discipline dispatch order and prefills it from whichever
 * extra the launching Intent carries. It also handles the asynchronous server replies for that
 * screen. The activity owns a Realm instance that is opened in onCreate and closed in onDestroy.
 * The view holder calls back through the interface methods to fetch dealers, save a draft, upload
 * images and submit. Replies arrive as RxBus events on the main thread, and each event tag selects
 * the Action1 field that handles it. Submitting with images takes two steps: commitImg uploads the
 * photos, then the DistributeImgTag handler submits the order with the attachment IDs the server
 * returned.
 */
package com.pelrolio.palmtoplib.ui.activity.distributeorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.AvaliableObject;
import com.pelrolio.palmtoplib.bean.model.CodeObjectDetailObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.DistributeCacheObject;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCreateParam;
import com.pelrolio.palmtoplib.bean.model.IdCategoryObject;
import com.pelrolio.palmtoplib.bean.model.OrderDealerObject;
import com.pelrolio.palmtoplib.bean.model.OrderToDistributeObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.DistributeOrderBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.DistributeOrderCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.distributeorder.viewholder.IDistributeorderCreateImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 多专业派单新建
 *
 */
public class DistributeOrderCreateActivity extends BaseSwipeBackActivity implements IDistributeorderCreateImpl {
    private DistributeOrderCreateViewHolder viewHolder;
    public static final String DistributeTag = "DistributeTag";
    /**
     * Tag given to the attachment upload and matched by action3's subscriber, so the upload result
     * comes back to this activity.
     */
    public static final String DistributeImgTag = "DistributeImgTag";
    /**
     * Records which source prefilled the form, and an empty value means a blank new order. action4
     * reads it to decide whether to refill the category picker, and the view holder receives it
     * only in the plan-order case.
     */
    private String from = "";
    /**
     * Set only when the screen reopens a locally cached draft. A non-empty value makes a
     * successful submit delete that cached record.
     */
    String cacheId;
    /**
     * Major-category options. Most branches reassign this to the list from Realm, and action4
     * appends server categories to it.
     */
    private List<DataDiscKey> categoryList;
    private List<DataDiscKey> discategoryList;

    /**
     * Starts the screen through ActivityUtils with only the class. If no extras are added,
     * onCreate takes its final branch and fills a blank form.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DistributeOrderCreateActivity.class);
    }

    /**
     * Opened in onCreate and closed in onDestroy. Draft caching and the draft deletion in action2
     * both run transactions on it.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view holder must exist before any branch below fills it, so initView runs first.
        initView();
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> offList = CcpgRealmUtil.getOffice(realm);
        // With no local office data, a sync prompt shows and nothing after the return runs, so the
        // form gets no prefill at all.
        if (offList == null || offList.size() == 0) {
            YSToast.showToast(mActivity, getString(R.string.sync_pls));
            return;
        }
        categoryList = new ArrayList<>();
        // Only the first matching extra is used, because the checks run in this order. An Intent
        // that carries several of these extras takes the earliest branch.
        if (getIntent().hasExtra("CodeObjectDetailObject")) {//临时泄水工单跳转
            CodeObjectDetailObject obj = (CodeObjectDetailObject) getIntent().getSerializableExtra("CodeObjectDetailObject");
            if (obj != null) {
                String orgId = "";
                // Matches offices by name with no break, so when several offices share a name the
                // last one wins. No match leaves orgId empty.
                for (int i = 0; i < offList.size(); i++) {
                    if (offList.get(i).getName().equals(obj.getOrganization())) {
                        orgId = offList.get(i).getId();
                    }
                }
                viewHolder.setFromCodeObject(obj, orgId);
            }
            // A null category list means local data is missing, so the sync toast shows and
            // category filling is skipped.
            categoryList = CcpgRealmUtil.getCategoryList(realm);
            if (categoryList == null) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                return;
            }
            viewHolder.fillCategoryData(categoryList);

        } else if (getIntent().hasExtra("PlanorderDetailObject")) {//预见性计划单跳转
            PlanorderDetailObject obj = (PlanorderDetailObject) getIntent().getSerializableExtra("PlanorderDetailObject");
            int pos = getIntent().getIntExtra("pos", -1);
            from = "PlanOrder";
            viewHolder.setFrom(from);
            viewHolder.setFromOrder(obj);
        } else if (getIntent().hasExtra("OrderToDistributeObject")) {//单据转入
            OrderToDistributeObject orderObj = (OrderToDistributeObject) getIntent().getSerializableExtra("OrderToDistributeObject");
            // Only this check guards against an empty value. The later checks call
            // equalsIgnoreCase on the literal, so a null orderFrom fails every one of them and no
            // branch runs.
            if (!TextUtils.isEmpty(orderObj.getOrderFrom()) && orderObj.getOrderFrom().equalsIgnoreCase("QualityOrder")) {
                viewHolder.setFromQualityDirectCommit(orderObj);
                from = "QualityOrder";
                categoryList = CcpgRealmUtil.getCategoryList(realm);
                if (categoryList == null) {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                    return;
                }
                viewHolder.fillCategoryData(categoryList);
            } else if ("SpecialOrder".equalsIgnoreCase(orderObj.getOrderFrom())) {//特殊工单直接提交
                from = "SpecialOrder";
                viewHolder.setFromSpecialDirectCommit(orderObj);
            } else if ("DistributeOrderVerify".equalsIgnoreCase(orderObj.getOrderFrom())) {//普通多专业派单工单再处理
                from = "DistributeOrderVerify";
                categoryList = CcpgRealmUtil.getCategoryList(realm);
                if (categoryList == null) {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                    return;
                }
                viewHolder.fillCategoryData(categoryList);
                viewHolder.setFromDistributeVerify(orderObj);
            } else if ("ComprehensiveOrder".equalsIgnoreCase(orderObj.getOrderFrom())) {//综合巡视单流转单
                from = "ComprehensiveOrder";
                viewHolder.setFromComprehensiveCommit(orderObj);
                categoryList = CcpgRealmUtil.getCategoryList(realm);
                if (categoryList == null) {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                    return;
                }
                viewHolder.fillCategoryData(categoryList);
            } else if ("facLoop".equalsIgnoreCase(orderObj.getOrderFrom())) {//巡视闭环
                viewHolder.setFromFacLoopCommit(orderObj);
                from = "facLoop";
                categoryList = CcpgRealmUtil.getCategoryList(realm);
                if (categoryList == null) {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                    return;
                }
                viewHolder.fillCategoryData(categoryList);
            }
        } else if (getIntent().hasExtra("cacheId")) {
            cacheId = getIntent().getStringExtra("cacheId");
            // findFirst returns null when no cached row has this ID, and that result, possibly
            // null, goes straight to setCacheObj.
            DistributeCacheObject object = realm.where(DistributeCacheObject.class).equalTo("cacheId", cacheId).findFirst();
            viewHolder.setCacheObj(object);

        } else {
            // Blank order: the org and category pickers are filled from local data only.
            viewHolder.fillOrgData(offList);
            categoryList = CcpgRealmUtil.getCategoryList(realm);
            if (categoryList == null) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
                return;
            }
            viewHolder.fillCategoryData(categoryList);
        }
    }

    private void initView() {
        viewHolder = new DistributeOrderCreateViewHolder(this, this);
        // Inflated without a parent and handed to the holder before the holder's content view
        // becomes the activity layout.
        View mToolbar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(mToolbar);
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void didOnResume() {


    }

    @Override
    public void getDealers(String orgId, String categoryId) {
        // The loading indicator stays up until action0 handles the principals reply, and action0
        // hides it whatever the result.
        LoadingUtils.showLoading(mActivity);
        DistributeOrderBiz.getOrderPrincipals(mActivity, categoryId, orgId);
    }

    @Override
    public void cacheToLocal(final DistributeCacheObject cacheObject) {
        // For a Realm model with a primary key, copyToRealmOrUpdate replaces the row with the same
        // key instead of adding another. executeTransaction runs synchronously, so the toast and
        // finish come after the draft is stored.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cacheObject);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        finish();
    }

    @Override
    public void submit(DistributeOrderCreateParam param) {
        // The create outcome is handled by action2, which subscribes to
        // eventTagsDistributeOrderCreate and hides any loading indicator.
        DistributeOrderBiz.distributeOrderCreate(mActivity, PreferencesUtils.getFieldStringValue("userId"), "distributeorderInfo", param);

    }

    @Override
    public void commitImg(ArrayList<String> imageList) {
        LoadingUtils.showLoading(mActivity);
        // Tagging the upload with DistributeImgTag sends its reply to action3, which decides
        // whether the loading indicator stays up for the order request.
        SystemBiz.addAttachmentInfoWithTag(mActivity, imageList, PreferencesUtils.getFieldStringValue("userId"), DistributeImgTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any request from this screen that returns OK is read as a
        // photo selection. An empty selection changes nothing.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photoPath = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (photoPath.size() > 0) {
                viewHolder.fillSubImageList(photoPath);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderGetOrderPrincipals")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            // The result is a string flag compared with "true". Any other value, including one in
            // a different case, counts as failure.
            if (result.getResult().equals("true")) {
                String data = result.getData();
                if (!TextUtils.isEmpty(data)) {
                    // On failure or empty data, the dealer picker stays as it was and no message
                    // is shown.
                    List<OrderDealerObject> dealerList = JSON.parseArray(data, OrderDealerObject.class);
                    viewHolder.fillDealerData(dealerList);
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCheckAvaliableObject")
    public Action1 action1 = new Action1<AvaliableObject>() {
        @Override
        public void call(AvaliableObject object) {
            // The availability result goes to the holder as it is, with no change to loading.
            viewHolder.setAvaliableObject(object);
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsDistributeOrderCreate")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.order_create_success));
                // A new order simply closes the screen. A submitted draft first has its stored
                // copy removed by cacheId.
                if (CommonTextUtils.isEmpty(cacheId)) {
                    finish();
                } else {
                    // 提交成功后删除本地缓存
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            DistributeCacheObject myobj = realm.where(DistributeCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                            myobj.deleteFromRealm();
                            // finish only marks the activity to close, so calling it inside the
                            // transaction does not stop the delete from committing.
                            finish();
                        }
                    });
                }
            } else {
                YSToast.showToast(mActivity, getString(R.string.order_create_fail));
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = DistributeOrderCreateActivity.DistributeImgTag)
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            if (result.getResult().equals("true")) {
                // Each uploaded image's ID becomes an AttachFile GUID. If nothing parses, the
                // order is still submitted with an empty list.
                ArrayList<AttachFile> list = new ArrayList<>();
                List<QualityListObject> qList = JSON.parseArray(result.getData(), QualityListObject.class);
                if (qList != null && qList.size() > 0) {
                    for (int i = 0; i < qList.size(); i++) {
                        AttachFile file = new AttachFile();
                        file.setFileGuid(qList.get(i).getID());
                        list.add(file);
                    }
                }
                // The network is checked again before submitting. Loading is shown here so it
                // covers the order request, whose handler hides it.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.commitOrderWithImg(list);
                } else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }

            } else {
                // The failure path hides the loading shown by commitImg, and the order is not
                // submitted.
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPMSGetMajorCategoriesByUserID")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {
                List<IdCategoryObject> tempList = JSON.parseArray(result.getData(), IdCategoryObject.class);
                if (tempList != null) {
                    // Server categories are appended to whatever list is already held. For
                    // example, 3 local entries plus 2 returned gives 5, and a repeated reply
                    // appends again.
                    for (IdCategoryObject disKey : tempList) {
                        DataDiscKey mydis = new DataDiscKey();
                        mydis.setId(disKey.getIDMajorCategory());
                        mydis.setName(disKey.getName());
                        categoryList.add(mydis);
                    }
                }
                // The enlarged list reaches the picker only for the QualityOrder and facLoop
                // sources and for the blank form. Other sources keep what they already show.
                if(from.equalsIgnoreCase("QualityOrder") || from.equalsIgnoreCase("facLoop") || from.equalsIgnoreCase("")){
                    viewHolder.fillCategoryData(categoryList);
                }

            } else {
                // String concatenation shows a null message as the text null.
                YSToast.showToast(mActivity, "" + result.getMessage());
            }
        }
    };
}
