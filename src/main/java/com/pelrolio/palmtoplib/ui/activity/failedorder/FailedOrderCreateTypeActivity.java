/*
 * Runs the Android screen for creating a failed-order, failure-handling or correction notice.
 * onCreate reads dictionary lists from Realm into the view holder and prefills the form from the
 * "From" extra or from a saved draft named by "cacheId". The view holder calls back through the
 * executor methods below, which show a loading indicator and start a request in FailOrderBiz,
 * SupplierBiz or SystemBiz. Each reply arrives as a tagged RxBus event at one of the Action1
 * fields, which hides the loading indicator and passes parsed JSON to the view holder or closes
 * the screen. The realm, cacheId and currentSub fields carry state between these asynchronous
 * steps.
 */
package com.pelrolio.palmtoplib.ui.activity.failedorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AloneCreateFailNoticeParam;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.CheckContentData;
import com.pelrolio.palmtoplib.bean.model.ContractTypeObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.FailNoticeNewObject;
import com.pelrolio.palmtoplib.bean.model.FailedOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.GetSupplierUnitParam;
import com.pelrolio.palmtoplib.bean.model.GetSuppliersParam;
import com.pelrolio.palmtoplib.bean.model.OrderDealerObject;
import com.pelrolio.palmtoplib.bean.model.PlanorderDetailWorkSuppliersObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckDetailListItemContents;
import com.pelrolio.palmtoplib.bean.model.SupplierUnitObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.FailOrderBiz;
import com.pelrolio.palmtoplib.biz.SupplierBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.FailedOrderCreateTypeViewHolder;
import com.pelrolio.palmtoplib.ui.activity.failedorder.viewholder.IFailedOrderCreateTypeExecutorImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class FailedOrderCreateTypeActivity extends BaseSwipeBackActivity implements IFailedOrderCreateTypeExecutorImpl {

    /**
     * Builds and owns the whole layout. It is created in initView, so it is null until onCreate
     * has called initView.
     */
    private FailedOrderCreateTypeViewHolder viewHolder;
    /**
     * Holds the value given to commitImg until the attachment upload reply reaches
     * addAttachmentInfoAction, which passes it on to CommitWithImg. The reply comes later as an
     * event, so the value cannot stay on the stack.
     */
    private  int currentSub;
    //一个静态的启动方法
    public static void startActivity(Context context){
        // Starts the screen with no extras, so onCreate takes the branch with neither "From" nor
        // "cacheId": a blank form with the office list and the current time.
        ActivityUtils.startActivity(context, FailedOrderCreateTypeActivity.class);
    }
    /**
     * Set only when the screen is opened with a "cacheId" extra. After a successful submit, a
     * non-empty value causes a "DelFailCache" post so the saved draft is removed.
     */
    private String cacheId;
    /**
     * Opened in onCreate and closed in onDestroy. All dictionary reads, the draft lookup and
     * cacheToLocal go through this one instance.
     */
    private  Realm realm;

    /**
     * RxBus tag used by backToQuality to hand the CheckContentData back to whoever subscribes to
     * it before this screen closes.
     */
    public static final String FailBackToQualityTag = "FailBackToQualityTag";

    private String orgId;
    private String orgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be opened before the CcpgRealmUtil queries below, which all read through it.
        realm = Realm.getDefaultInstance();
        // Must run before any viewHolder call, because it creates viewHolder.
        initView();
        List<DataDiscKey> orderTypeInfoDataList = CcpgRealmUtil.getOrderTypeList(realm);
        List<DataDiscKey> questionDataList = CcpgRealmUtil.getQuestionList(realm);
        List<DataDiscKey> punishDateList=CcpgRealmUtil.getPunishDateList(realm);
        List<DataDiscKey> punishGradeList=CcpgRealmUtil.getPunishGradeList(realm);
        List<DataDiscKey> categoryDataList = CcpgRealmUtil.getCategoryList(realm);
        List<DataDiscKey> severityList = CcpgRealmUtil.getSeverityList(realm);


        // Only the order-type and category lists are null-checked. The other lists go to the view
        // holder as returned. If either checked list is missing, the form is left unfilled and the
        // user is asked to sync.
        if (orderTypeInfoDataList != null && categoryDataList != null) {

            // Index 0 preselects the first order type.
            viewHolder.initOrderTypeSelector(orderTypeInfoDataList, 0);
            viewHolder.setQuestionData(questionDataList);
            viewHolder.setPunishDateData(punishDateList);
            viewHolder.setPunishGradeData(punishGradeList);
            viewHolder.setCategoryList(categoryDataList);

            //判断入口
            if(getIntent().hasExtra("From")){

                String from = getIntent().getStringExtra("From");

                // The match ignores case. A "From" value that matches none of the three branches
                // fills nothing here except the severity data below.
                if(from.equalsIgnoreCase("Quality")){

                    CheckContentData checkContentData = (CheckContentData) getIntent().getSerializableExtra("CheckContentData");
                    if (checkContentData != null) {
                        viewHolder.fillOrgFromQuality(checkContentData);
                        // Takes the first category's id, so it relies on the category list having
                        // at least one entry. The dealer list requested here comes back later
                        // through getInspectedAction.
                        FailOrderBiz.getInspected(mActivity,checkContentData.getOwnerUnitId(),categoryDataList.get(0).getId());
                        viewHolder.fillCategoryData(viewHolder,checkContentData.getOwnerUnitId(),categoryDataList,null);

                    }
                }else if(from.equalsIgnoreCase("Special")){

                    SpecialityCheckDetailListItemContents contents = (SpecialityCheckDetailListItemContents) getIntent().getSerializableExtra("SpecialityCheckDetailListItemContents");
                    if (contents != null) {
                        viewHolder.fillOrgFromSpecial(contents);
                    }

                }else if(from.equalsIgnoreCase("FailVerfy")){

                    FailNoticeNewObject failNoticeNewObject = (FailNoticeNewObject) getIntent().getSerializableExtra("FailNoticeNewObject");
                    // The "type" extra is passed through to the view holder unchanged together
                    // with the notice object.
                    String type=getIntent().getStringExtra("type");
                    if (failNoticeNewObject != null) {
                        viewHolder.fillOrgFromFailVerfy(failNoticeNewObject,type);
                    }

                }

            }else {


                // Reopens a saved draft. The same cacheId is later used to delete that draft once
                // submission succeeds.
                if (getIntent().hasExtra("cacheId")) {
                    cacheId =getIntent().getStringExtra("cacheId");

                    // Realm's findFirst yields null when no draft has this cacheId, and that value
                    // is handed to fillCache as is.
                    FailedOrderCacheObject failedOrderCacheObject = realm.where(FailedOrderCacheObject.class).equalTo("cacheId", cacheId).findFirst();

                    viewHolder.fillCache(failedOrderCacheObject);
                }

                // The office list and the current date are filled after the draft, so they apply
                // even when a draft was restored.
                List<DataDiscKey> office = CcpgRealmUtil.getOffice(realm);
                viewHolder.fillOrgData(office);
                viewHolder.fillTimeData(new Date());
            }
            // Runs for every entry path once the two required lists are present.
            viewHolder.fillSeverityData(severityList);
        }else {
            YSToast.showToast(mActivity,getString(R.string.sync_pls));
        }
    }






    private void initView() {
        viewHolder = new FailedOrderCreateTypeViewHolder(mActivity, this);
        // The toolbar is attached before setContentView so that it is part of the view being
        // installed.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate. No Realm-backed object read through it should be
        // used after this point.
        realm.close();
    }

    // 当选择完单位之后获取下面的相关派单人员
    @Override
    public void didGetDealers(String currentOrgId, String codeWithName) {
        LogUtils.e("activity---currentOrgId==",""+currentOrgId);
        // An empty org id skips the request, and no loading indicator is shown, so nothing is left
        // waiting for a hide.
        if(!CommonTextUtils.isEmpty(currentOrgId)){
            LoadingUtils.showLoading(mActivity);
            FailOrderBiz.getInspected(mActivity,currentOrgId,codeWithName);
        }
    }

    @Override
    public void aloneCreateFailNotice(AloneCreateFailNoticeParam param) {
        // The reply is handled by aloneCreateFailNoticeAction.
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.aloneCreateFailNotice(mActivity, param);
    }

    @Override
    public void commitImg(ArrayList<String> paths,int currentSub) {
        // Saved for the upload reply, which calls back into the view holder with this value.
        this.currentSub=currentSub;
        LoadingUtils.showLoading(mActivity);
        String currentUserId = PreferencesUtils.getFieldStringValue("userId");
        // Uploads the picked files for the stored user id. The reply goes to
        // addAttachmentInfoAction, which then submits the form.
        SystemBiz.addAttachmentInfo(mActivity,paths,currentUserId);
    }

    @Override
    public void aloneCreateFailDeal(AloneCreateFailNoticeParam param) {
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.aloneCreateFailDeal(mActivity, param);
    }

    @Override
    public void getSuppliers(GetSuppliersParam param) {
        LoadingUtils.showLoading(mActivity);
        SupplierBiz.getSuppliers(mActivity,param);
    }

    @Override
    public void getUserBySupplierUnit(GetSupplierUnitParam param) {
        // No loading indicator is shown here, although getUserBySupplierUnitAction still hides it
        // when the reply arrives. The same holds for the deduction-level and contract-type
        // requests below.
        SupplierBiz.getUserBySupplierUnit(mActivity,param);
    }

    @Override
    public void getDeductionLevel(String code, String name) {
        FailOrderBiz.getDeductionLevel(mActivity,code,name);
    }

    @Override
    public void getContractType(String code, String name) {
        FailOrderBiz.getContractType(mActivity,code,name);
    }

    @Override
    public void aloneCreateCorrectNotice(AloneCreateFailNoticeParam param) {
        LoadingUtils.showLoading(mActivity);
        FailOrderBiz.aloneCreateCorrectNotice(mActivity, param);
    }
    @Override
    public void backToQuality(CheckContentData data) {
        // The data is posted before finish so that the listener receives it while this screen is
        // closing.
        RxBus.getInstance().post(data, FailBackToQualityTag);
        finish();
    }

    @Override
    public void cacheToLocal(final FailedOrderCacheObject failedOrderCacheObject) {
        // executeTransaction runs synchronously. copyToRealmOrUpdate replaces an existing row with
        // the same primary key, so saving a reopened draft again overwrites it instead of adding a
        // copy.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(failedOrderCacheObject);
            }
        });
        YSToast.showToast(mActivity,mActivity.getString(R.string.cache_date_success));
        finish();
    }

    /**
     * 处理选择图片结果的返回
     *
     * @param requestCode 返回的请求码
     * @param resultCode  请求的结果码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count. For the image request code, a non-empty selection from
        // "EXTRA_RESULT_SELECTION" is added to the displayed image list.
        if (resultCode == Activity.RESULT_OK) {

            // Only REQUEST_CODE_IMAGE with RESULT_OK is handled. Other results are ignored.
            if (requestCode == FailedOrderCreateTypeViewHolder.REQUEST_CODE_IMAGE) {
                //完成选择
                ArrayList<String> chosenList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                //取得结果数据列表
                if (chosenList.size() > 0) {
                    //把选中的图片加入展示的列表
                    viewHolder.fillImageList(chosenList);
                }
            }
        }
    }


    /**
     * Handles the dealer-list reply. Only a result of exactly "true" with non-empty data updates
     * the form. Any other reply just removes the loading indicator.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetInspected")
    public Action1 getInspectedAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            String result = znResponseObject.getResult();
            if(result.equals("true")){
                String data1 = znResponseObject.getData();
                if(!TextUtils.isEmpty(data1)){
                    List<OrderDealerObject> planorderDetailDealerObjects = JSON.parseArray(data1, OrderDealerObject.class);
                    viewHolder.fillOrderDealer(planorderDetailDealerObjects);
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderAloneCreateFailNotice")
    public Action1 aloneCreateFailNoticeAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            String result = znResponseObject.getResult();
            if(result.equals("true")){
                YSToast.showToast(mActivity,getString(R.string.create_fail_warn_success));
                if(!CommonTextUtils.isEmpty(cacheId)){
                    //删除之前的缓存
                    RxBus.getInstance().post(cacheId,"DelFailCache");
                }
                finish();
            }else{
                String message = znResponseObject.getMessage();
                YSToast.showToast(mActivity, message);
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = "goneRecyclerViewImageList")
    public Action1 goneRecyclerViewImageList = new Action1<String>() {
        @Override
        public void call(String fmg) {
            viewHolder.fillImageList(new ArrayList<String>());
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 addAttachmentInfoAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            String result = znResponseObject.getResult();
            if(result.equals("true")){
                ArrayList<AttachFile> paths=new ArrayList<AttachFile>();
                String data = znResponseObject.getData();
                List<QualityListObject> qualityListObjects = JSON.parseArray(data, QualityListObject.class);
                if(qualityListObjects!=null&&qualityListObjects.size()>0){
                    for (int i=0;i<qualityListObjects.size();i++){
                        AttachFile info=new AttachFile();
                        info.setFileGuid(qualityListObjects.get(i).getID());
                        paths.add(info);
                    }
                }
                // Connectivity is checked again before the final submit, because the upload and
                // the submit are separate requests.
                if(CommonUtils.isNetworkConnected(mActivity)){
                    viewHolder.CommitWithImg(paths,currentSub);
                }else{
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                }
            }else{
                // If the upload fails, nothing is submitted, so no notice is created without its
                // images.
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderAloneCreateFailDeal")
    public Action1 aloneCreateFailDealAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            String result = znResponseObject.getResult();
            if(result.equals("true")){
                YSToast.showToast(mActivity,getString(R.string.create_fail_warn_success));
                if(!CommonTextUtils.isEmpty(cacheId)){
                    //删除之前的缓存
                    RxBus.getInstance().post(cacheId,"DelFailCache");
                }
                finish();
            }else{
                String message = znResponseObject.getMessage();
                YSToast.showToast(mActivity, message);
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSupplierGetSuppliers")
    public Action1 getSuppliersAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            String result = znResponseObject.getResult();
            if(result.equals("true")){
                String data1 = znResponseObject.getData();
                if(!TextUtils.isEmpty(data1)){
                    List<PlanorderDetailWorkSuppliersObject> planorderDetailDealerObjects = JSON.parseArray(data1, PlanorderDetailWorkSuppliersObject.class);
                    viewHolder.fillSupplier(planorderDetailDealerObjects);
                }
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSupplierGetUserBySupplierUnit")
    public Action1 getUserBySupplierUnitAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            String result = znResponseObject.getResult();
            if(result.equals("true")){
                String data1 = znResponseObject.getData();
                if(!TextUtils.isEmpty(data1)){
                    List<SupplierUnitObject> planorderDetailDealerObjects = JSON.parseArray(data1, SupplierUnitObject.class);
                    viewHolder.fillUsersBySupplier(planorderDetailDealerObjects);
                }
            }
        }
    };


    //合同类型
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetContractType")
    public Action1 getContractTypeAction = new Action1<ZnResponseObject>() {
        // Parses the contract-type reply and hands it to the view holder. Any other result only
        // hides the loading indicator.
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            String result = znResponseObject.getResult();
            if(result.equals("true")){
                String data1 = znResponseObject.getData();
                if(!TextUtils.isEmpty(data1)){
                    List<ContractTypeObject> contractTypeObjects = JSON.parseArray(data1, ContractTypeObject.class);
                    viewHolder.fillContractType(contractTypeObjects);
                }
            }
        }
    };
    //考核级别
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderGetDeductionLevel")
    public Action1 getDeductionLevelAction = new Action1<ZnResponseObject>() {
        // Deduction levels use the same ContractTypeObject shape as contract types and go to their
        // own selector.
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            String result = znResponseObject.getResult();
            if(result.equals("true")){
                String data1 = znResponseObject.getData();
                if(!TextUtils.isEmpty(data1)){
                    List<ContractTypeObject> contractTypeObjects = JSON.parseArray(data1, ContractTypeObject.class);
                    viewHolder.fillDeductionLevel(contractTypeObjects);
                }
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsFailOrderAloneCreateCorrectNotice")
    public Action1 aloneCreateCorrectNoticeAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            String result = znResponseObject.getResult();
            if(result.equals("true")){
                YSToast.showToast(mActivity,getString(R.string.create_fail_warn_success));
                if(!CommonTextUtils.isEmpty(cacheId)){
                    //删除之前的缓存
                    RxBus.getInstance().post(cacheId,"DelFailCache");
                }
                finish();
            }else{
                String message = znResponseObject.getMessage();
                YSToast.showToast(mActivity, message);
            }
        }
    };


    /**
     * Required by the executor interface. It does nothing on this screen.
     */
    @Override
    public void didOnResume() {

    }

}
