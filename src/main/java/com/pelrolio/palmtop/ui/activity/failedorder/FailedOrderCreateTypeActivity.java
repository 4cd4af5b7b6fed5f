/*
 * Drives a form for creating a failed-order notice: onCreate reads dictionary lists from the local
 * Realm database, hands them to a view holder, and prefills the form from one of three launch
 * sources or from a saved draft. The view holder calls back through the executor methods here, and
 * each method starts a request through FailOrderBiz, SupplierBiz or SystemBiz. Results come back
 * through the @Subscriber fields, which parse the JSON data and pass it back to the view holder. A
 * submission with photos takes two steps: commitImg uploads the photos, then action2 turns the
 * returned IDs into attachments and calls CommitWithImg. The Realm instance is opened in onCreate
 * and closed in onDestroy, and both the draft lookup and cacheToLocal depend on it.
 */
package com.pelrolio.palmtop.ui.activity.failedorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AloneCreateFailNoticeParam;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.CheckContentData;
import com.pelrolio.palmtop.bean.model.ContractTypeObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtop.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtop.bean.model.GetSupplierUnitParam;
import com.pelrolio.palmtop.bean.model.GetSuppliersParam;
import com.pelrolio.palmtop.bean.model.OrderDealerObject;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkSuppliersObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtop.bean.model.SupplierUnitObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.FailOrderBiz;
import com.pelrolio.palmtop.biz.SupplierBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.FailedOrderCreateTypeViewHolder;
import com.pelrolio.palmtop.ui.activity.failedorder.viewholder.IFailedOrderCreateTypeExecutorImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Each executor callback below starts one request, and the reply is delivered to the matching
 * subscriber field by its event tag, not as a return value.
 */
@Route(path = "/failedOrder/FailedOrderCreateTypeActivity")
public class FailedOrderCreateTypeActivity extends BaseSwipeBackActivity implements IFailedOrderCreateTypeExecutorImpl {

    /**
     * Stores the value given to commitImg so that action2 can pass the same value to CommitWithImg
     * once the upload reply arrives; it is the only link between those two steps.
     */
    private int currentSub;

    /**
     * Set by didGetDealers and only logged in this class.
     */
    private String currentOrgId;

    /**
     * Starts the screen with no extras, so onCreate takes the blank-form branch and fills in the
     * office list and the current date.
     */
    public static void startActivity(Context mActivity) {
        ActivityUtils.startActivity(mActivity, FailedOrderCreateTypeActivity.class);
    }

    /**
     * Opened in onCreate and closed in onDestroy; cacheToLocal writes through it, so it must run
     * while the activity is alive.
     */
    private Realm realm;
    private FailedOrderCreateTypeViewHolder viewHolder;
    private List<DataDiscKey> subOrderTypeList;
    private List<DataDiscKey> categoryList;
    private List<DataDiscKey> officeList;
    private List<DataDiscKey> questList;

    /**
     * Set only when the screen opens a saved draft; after a successful submit it is posted on
     * "DelFailCache". While it stays empty nothing is posted.
     */
    private String cacheId;

    private String from;
    private String orgId;
    private String orgName;
    private CheckContentData checkContentData;
    private List<DataDiscKey> punishGradeList;
    private List<DataDiscKey> punishDateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDefaultInstance must be matched by exactly one close, and that close happens in
        // onDestroy.
        realm = Realm.getDefaultInstance();

        // The view holder must exist before the lists below are handed to it.
        initView();

        subOrderTypeList = CcpgRealmUtil.getOrderTypeList(realm);
        categoryList = CcpgRealmUtil.getCategoryList(realm);
        questList = CcpgRealmUtil.getQuestionList(realm);
        punishDateList = CcpgRealmUtil.getPunishDateList(realm);
        punishGradeList = CcpgRealmUtil.getPunishGradeList(realm);

        // If either of these lists is missing, a prompt to sync is shown and onCreate returns, so
        // the form has no selectors and no prefill. The question and punish lists may still be
        // null and are passed on as they are.
        if (subOrderTypeList == null || categoryList == null) {
            YSToast.showToast(mActivity, getString(R.string.sync_pls));
            return;
        }

        viewHolder.initOrderTypeSelector(subOrderTypeList, 0);
        viewHolder.setQuestionData(questList);
        viewHolder.setPunishDateData(punishDateList);
        viewHolder.setPunishGradeData(punishGradeList);
        viewHolder.setCategoryList(categoryList);

        // The prefill source is chosen by the "From" extra, compared without regard to case. If
        // "From" holds some other value, nothing is prefilled, and the office list and date are
        // not filled either, because that only happens in the else branch.
        if (getIntent().hasExtra("From")) {
            from = getIntent().getStringExtra("From");
            if (from.equalsIgnoreCase("Quality")) {
                checkContentData = (CheckContentData) getIntent().getSerializableExtra("CheckContentData");
                if (checkContentData != null) {
                    viewHolder.fillOrgFromQuality(checkContentData);
                    // Asks for dealers of the owner unit using the first category's id, so
                    // categoryList needs at least one entry here. The reply arrives at action0.
                    FailOrderBiz.getInspected(mActivity, checkContentData.getOwnerUnitId(), categoryList.get(0).getId());
                    viewHolder.fillCategoryData(viewHolder, checkContentData.getOwnerUnitId(), categoryList,null);
                }
            } else if (from.equalsIgnoreCase("Special")) {
                SpecialityCheckDetailListItemContents specialCheckContent = (SpecialityCheckDetailListItemContents) getIntent().getSerializableExtra("SpecialityCheckDetailListItemContents");
                if (specialCheckContent != null) {
                    viewHolder.fillOrgFromSpecial(specialCheckContent);
                }
            } else if (from.equalsIgnoreCase("FailVerfy")) {
                FailNoticeNewObject failNoticeNewObject = (FailNoticeNewObject) getIntent().getSerializableExtra("FailNoticeNewObject");
                // The extra "type" string is passed to the view holder together with the notice.
                String type= getIntent().getStringExtra("type");
                if (failNoticeNewObject != null) {
                    viewHolder.fillOrgFromFailVerfy(failNoticeNewObject,type);
                }
            }
        } else {
            // Draft path: findFirst returns null when no record matches that cacheId, and the
            // result goes straight to fillCache.
            if (getIntent().hasExtra("cacheId")) {
                cacheId = getIntent().getStringExtra("cacheId");
                FailedOrderCacheObject cacheObject = realm.where(FailedOrderCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                viewHolder.fillCache(cacheObject);
            }
            // The office list and today's date are filled both for a draft and for a blank form.
            officeList = CcpgRealmUtil.getOffice(realm);
            viewHolder.fillOrgData(officeList);
            viewHolder.fillTimeData(new Date());
        }
    }

    private void initView() {
        // Passing this activity in makes it the view holder's executor, so the holder's actions
        // arrive at the methods below.
        viewHolder = new FailedOrderCreateTypeViewHolder(mActivity, FailedOrderCreateTypeActivity.this);
        // The title bar is inflated with no parent and attached before the content view is set.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy; Realm objects read from this instance are no longer valid
        // afterwards.
        realm.close();
    }

    @Override
    public void didOnResume() {
    }

    @Override
    public void didGetDealers(String orgId, String category) {

        currentOrgId = orgId;

        LogUtils.e("activity---currentOrgId==",""+currentOrgId);

        if (!CommonTextUtils.isEmpty(orgId)) {
            LoadingUtils.showLoading(mActivity);
            FailOrderBiz.getInspected(mActivity, orgId, category);

        }
    }

    @Override
    public void aloneCreateFailNotice(AloneCreateFailNoticeParam responseObj) {
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.aloneCreateFailNotice(mActivity, responseObj);
    }

    @Override
    public void commitImg(ArrayList<String> photoList,int cur) {
        currentSub=cur;
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, photoList, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void aloneCreateFailDeal(AloneCreateFailNoticeParam responseObj) {
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.aloneCreateFailDeal(mActivity, responseObj);
    }

    @Override
    public void getSuppliers(GetSuppliersParam responseObj) {
        LoadingUtils.showLoading(mActivity);
        SupplierBiz.getSuppliers(mActivity, responseObj);
    }

    @Override
    public void getUserBySupplierUnit(GetSupplierUnitParam getSupplierUnitParam) {
        SupplierBiz.getUserBySupplierUnit(mActivity, getSupplierUnitParam);
    }

    @Override
    public void getDeductionLevel(String supplierId, String ownerUnitId) {
        FailOrderBiz.getDeductionLevel(mActivity, supplierId, ownerUnitId);
    }

    @Override
    public void getContractType(String supplierId, String ownerUnitId) {
        FailOrderBiz.getContractType(mActivity, supplierId, ownerUnitId);
    }

    @Override
    public void aloneCreateCorrectNotice(AloneCreateFailNoticeParam responseObj) {
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.aloneCreateCorrectNotice(mActivity, responseObj);
    }

    @Override
    public void backToQuality(CheckContentData checkContentData) {

        RxBus.getInstance().post(checkContentData, FailBackToQualityTag);
        finish();
    }

    /**
     * Public so that the receiving side can subscribe with the same tag string.
     */
    public static final String FailBackToQualityTag = "FailBackToQualityTag";

    @Override
    public void cacheToLocal(final FailedOrderCacheObject failedOrderCacheObject) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // copyToRealmOrUpdate replaces an existing row with the same primary key, so
                // saving the same draft twice keeps a single record.
                realm.copyToRealmOrUpdate(failedOrderCacheObject);

            }
        });

        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        finish();
    }

    /**
     * ThreadMode.MAIN delivers the reply on the UI thread, which allows the view holder to be
     * updated directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetInspected")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Only the exact string "true" counts as success; any other result, or empty data,
            // leaves the dealer list unchanged and shows no message.
            if (responseObj.getResult().equals("true")) {
                String data = responseObj.getData();
                if (!TextUtils.isEmpty(data)) {
                    List<OrderDealerObject> inspectedList = JSON.parseArray(data, OrderDealerObject.class);
                    viewHolder.fillOrderDealer(inspectedList);
                }
            }
        }
    };

    /**
     * On success this shows a toast, asks for the draft to be deleted if there is one, and closes
     * the screen. On failure it shows the server message and keeps the form open for another try.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderAloneCreateFailNotice")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.create_fail_warn_success));
                if (!CommonTextUtils.isEmpty(cacheId)) {
                    RxBus.getInstance().post(cacheId, "DelFailCache");
                }
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Clears the selected images by handing the view holder an empty list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "goneRecyclerViewImageList")
    public Action1 goneRecyclerViewImageList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            viewHolder.fillImageList(new ArrayList<String>());
        }
    };


    /**
     * Second step of a submit with photos. For example, an upload reply holding items with IDs A
     * and B becomes two AttachFile entries with GUIDs A and B, in that order. A null or empty
     * parse still goes on to submit with an empty attachment list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                ArrayList<AttachFile> attachFile = new ArrayList<AttachFile>();
                List<QualityListObject> qualityListObjectList = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (qualityListObjectList != null && qualityListObjectList.size()>0) {
                    for (int i = 0; i < qualityListObjectList.size(); i++) {
                        AttachFile file = new AttachFile();
                        file.setFileGuid(qualityListObjectList.get(i).getID());
                        attachFile.add(file);
                    }
                }
                // The network is checked again before the submit. The spinner was hidden at the
                // top of this handler, so it is shown again here.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.CommitWithImg(attachFile,currentSub);
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }


            }else{
                // Any upload result other than "true" blocks the submit and leaves the form open.
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderAloneCreateFailDeal")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.create_fail_warn_success));
                if(!CommonTextUtils.isEmpty(cacheId)){
                    RxBus.getInstance().post(cacheId,"DelFailCache");
                }
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    /**
     * Parses the supplier list only on success with non-empty data; otherwise the current supplier
     * choices stay as they are.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSupplierGetSuppliers")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {

                String data = responseObj.getData();

                if (!TextUtils.isEmpty(data)) {
                    List<PlanorderDetailWorkSuppliersObject> suppliers = JSON.parseArray(data, PlanorderDetailWorkSuppliersObject.class);
                    viewHolder.fillSupplier(suppliers);
                }
            }
        }
    };

    /**
     * Contract types are parsed as ContractTypeObject and given to the view holder.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetContractType")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String data = responseObj.getData();
                if (!TextUtils.isEmpty(data)) {
                    List<ContractTypeObject> types = JSON.parseArray(data, ContractTypeObject.class);
                    viewHolder.fillContractType(types);
                }
            }
        }
    };


    /**
     * Deduction levels are parsed as ContractTypeObject, the same class used for contract types,
     * and given to the deduction selector.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetDeductionLevel")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String data = responseObj.getData();
                if (!TextUtils.isEmpty(data)) {
                    List<ContractTypeObject> types = JSON.parseArray(data, ContractTypeObject.class);
                    viewHolder.fillDeductionLevel(types);
                }
            }
        }
    };

    /**
     * Parses the users of the chosen supplier unit; on failure or empty data nothing changes.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSupplierGetUserBySupplierUnit")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                String data = responseObj.getData();
                if (!TextUtils.isEmpty(data)) {
                    List<SupplierUnitObject> types = JSON.parseArray(data, SupplierUnitObject.class);
                    viewHolder.fillUsersBySupplier(types);
                }
            }
        }
    };

    /**
     * Same completion flow as action1, for the correction-notice request.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderAloneCreateCorrectNotice")
    public Action1 action8 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.create_fail_warn_success));
                if(!CommonTextUtils.isEmpty(cacheId)){
                    RxBus.getInstance().post(cacheId,"DelFailCache");
                }
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拿到返回的结果 Intent, 判断结果码
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 102 returns the chosen photo paths under "EXTRA_RESULT_SELECTION". An
                // empty selection keeps the images already shown instead of clearing them.
                case 102:
                    ArrayList<String> photoList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                    if (photoList.size() > 0) {
                        viewHolder.fillImageList(photoList);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
