/*
 * Screen where a user processes a complaint order that is waiting for handling. onCreate fills the
 * complaint types from the local Realm dictionary and, with an orderId extra, requests the order
 * detail and a field-display flag. action0 shows the detail and also requests receivers for it.
 * The view holder receives this activity as its ICustomerComplainProcessingImpl for sub-type
 * lookups, image upload and submit. A submit with images runs commitImg, then action1 passes the
 * uploaded IDs to the view holder, and action2 closes the screen once processing succeeds.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetReceiversParam;
import com.pelrolio.palmtoplib.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.CustomerComplainProcessing_ProcessViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.ICustomerComplainProcessingImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @Description:待处理投诉单,自己再处理
 */
public class CustomerComplainProcessing_ProcessActivity extends BaseSwipeBackActivity implements ICustomerComplainProcessingImpl {

    private CustomerComplainProcessing_ProcessViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; the main-type, sub-type and evaluation lookups
     * all read from it.
     */
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();

        List<DataDiscKey> mainTypes = CcpgRealmUtil.getComplainMainTypes(realm);
        // With no main types in the local dictionary, a toast asks for a sync and setup stops: no
        // order or display-flag request is sent.
        if (mainTypes == null || mainTypes.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        viewHolder.setMainTypes(mainTypes);
        viewHolder.setReplyTime();
        if (getIntent().hasExtra("orderId")) {
            // The loading indicator is shown once for both requests and is hidden by whichever of
            // action0 or action3 replies first.
            LoadingUtils.showLoading(mActivity);
            String orderId = getIntent().getStringExtra("orderId");
            CustomerComplainBiz.getComplaintOrder(mActivity, orderId, "eventTagsGetProcessComplaintOrder");
            CustomerComplainBiz.getIsDisplayByCode(mActivity, "DisplayField");
        }
    }

    private void initView() {
        viewHolder = new CustomerComplainProcessing_ProcessViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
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
    public void submit(ProcessComplaintOrderParam param) {
        // The processing reply comes back in action2, which hides the loading indicator shown
        // here.
        LoadingUtils.showLoading(mActivity);
        CustomerComplainBiz.processComplaintOrder(mActivity, param);
    }

    @Override
    public void getSubTypes(String mainTypeId) {
        // Reads the sub types for the chosen main type id from the local dictionary, with no
        // network call.
        List<DataDiscKey> subTypes = CcpgRealmUtil.getInquirySubTypes(realm, mainTypeId);
        viewHolder.setSubTypes(subTypes);
    }


    @Override
    public void commitImg(ArrayList<String> paths) {
        // No loading indicator is shown here; action1 hides the current one only when the upload
        // fails.
        SystemBiz.addAttachmentInfo(mActivity, paths, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetProcessComplaintOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                if (!(CommonTextUtils.isEmpty(responseObject.getData()))) {
                    ComplainOrderDetailObject detail = JSON.parseObject(responseObject.getData(), ComplainOrderDetailObject.class);
                    if (detail != null) {
                        // Receivers are queried for the order's house and project, with shift
                        // false and order type "4". UnsatisfyTimes text such as "3" becomes 3, and
                        // a null or empty value becomes 0.
                        GetReceiversParam param = new GetReceiversParam();
                        param.setHouseId(detail.getHouseInfoId());
                        param.setProjectId(detail.getProjectId());
                        param.setShift(false);
                        param.setOrderType("4");
                        if (!CommonTextUtils.isEmpty(detail.getUnsatisfyTimes())) {
                            param.setTimes(Integer.parseInt(detail.getUnsatisfyTimes()));
                        } else {
                            param.setTimes(0);
                        }
                        CustomerAskBiz.getReceivers(mActivity, param);
                        List<DataDiscKey> evaluationList = CcpgRealmUtil.getEvaluationList(realm);
                        String eText ="";
                        // Each evaluation entry whose id equals the order's evaluate code sets
                        // evaluateText. With no match or a null code it stays as parsed, and a
                        // null list is treated as empty.
                        for(DataDiscKey key : evaluationList != null ? evaluationList : new ArrayList<DataDiscKey>()){
                            if(detail.getEvaluate() != null && detail.getEvaluate().equals(key.getId())){
                                eText = key.getName();
                                detail.setEvaluateText(eText);
                            }
                        }
                        viewHolder.setDetail(detail);
                    }
                }
            }else{
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetIsDisplayByCode")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                if (!(CommonTextUtils.isEmpty(responseObject.getData()))) {
                    // Only "true" in any letter case keeps the optional view; "false", "0" or any
                    // other non-empty text hides it, while empty data leaves it shown.
                    boolean management = Boolean.parseBoolean(responseObject.getData());
                    if (management == false) {
                        viewHolder.hideView();
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            if (responseObject.getResult().equals("true")) {
                ArrayList<String> ids = new ArrayList<>();
                // A null or empty attachment list still reaches commitOrderWithImg, just with no
                // IDs.
                List<QualityListObject> attaches = JSON.parseArray(responseObject.getData(), QualityListObject.class);
                if (attaches != null && attaches.size() > 0) {
                    for (int i = 0; i < attaches.size(); i++) {
                        ids.add(attaches.get(i).getID());
                    }
                }
                viewHolder.commitOrderWithImg(ids);
            } else {
                // Failure hides the loading indicator and stops the submit with an upload-failed
                // toast.
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsProcessComplaintOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                // Success closes the screen without a toast; failure keeps it open and shows the
                // server message.
                CustomerComplainProcessing_ProcessActivity.this.finish();
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any RESULT_OK reply carrying an "EXTRA_RESULT_SELECTION"
        // list with at least one path is added to the image list.
        if (resultCode == RESULT_OK) {
            ArrayList<String> returnPath = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (returnPath.size() > 0) {
                viewHolder.fillSubImageList(returnPath);
            }
        }
    }
}
