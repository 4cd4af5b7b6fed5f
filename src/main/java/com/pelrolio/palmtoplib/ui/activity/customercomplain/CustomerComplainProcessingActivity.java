/*
 * Screen where a user writes processing feedback for one complaint order. onCreate opens a Realm
 * and builds the layout through the view holder, which receives this activity as its
 * ICustomerComplainProcessingImpl callbacks. It then fills the complaint types from the local
 * dictionary and, when an orderId extra is present, starts three requests: order detail,
 * field-display flag and voice attachment. Replies arrive on the main thread through the RxBus
 * handler fields, matched by tag, and update the view holder. A submit with images takes two
 * steps: commitImg uploads the files, and action1 passes the returned attachment IDs to the view
 * holder. action2 then handles the final processing reply.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ProcessComplaintOrderParam;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerComplainBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.CustomerComplainProcessingViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.ICustomerComplainProcessingImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @Description:处理投诉单写反馈
 */
public class CustomerComplainProcessingActivity extends BaseSwipeBackActivity implements ICustomerComplainProcessingImpl {

    /**
     * Owns the content view and form state; every reply handler and interface callback routes its
     * result through it.
     */
    private CustomerComplainProcessingViewHolder viewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; the dictionary lookups in onCreate, getSubTypes
     * and action0 all read from it.
     */
    private Realm realm;
    //录音Object
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();

        List<DataDiscKey> mainTypes = CcpgRealmUtil.getComplainMainTypes(realm);
        // An empty local dictionary ends setup here: a toast asks for a sync, and no order,
        // display-flag or voice request is sent.
        if (mainTypes == null || mainTypes.size() == 0) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        viewHolder.setMainTypes(mainTypes);
        viewHolder.setReplyTime();

        // The loading indicator is shown once for all three requests and is hidden by whichever of
        // action0 or action5 replies first.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            // This tag must match the one action0 subscribes to, or the detail is never shown.
            CustomerComplainBiz.getComplaintOrder(mActivity, orderId, "eventTagsGetProcessingComplaintOrder");
            CustomerComplainBiz.getIsDisplayByCode(mActivity, "DisplayField");
            SystemBiz.getVoiceAttachmentInfo(mActivity, orderId);
        }
    }

    private void initView(){
        viewHolder = new CustomerComplainProcessingViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void submit(ProcessComplaintOrderParam param) {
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
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, paths, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetProcessingComplaintOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                if (!(CommonTextUtils.isEmpty(responseObject.getData()))) {
                    ComplainOrderDetailObject detail = JSON.parseObject(responseObject.getData(), ComplainOrderDetailObject.class);
                    if (detail != null) {
                        List<DataDiscKey> evaluationList = CcpgRealmUtil.getEvaluationList(realm);
                        String eText ="";
                        // Resolves the evaluate code to a display name. Each entry whose id equals
                        // detail.getEvaluate() sets evaluateText, so code "2" with an entry of id
                        // "2" shows that entry's name. With no match or a null code, evaluateText
                        // stays as parsed, and a null list is treated as empty.
                        for(DataDiscKey key : evaluationList != null ? evaluationList : new ArrayList<DataDiscKey>()){
                            if(detail.getEvaluate() != null && detail.getEvaluate().equals(key.getId())){
                                eText = key.getName();
                                detail.setEvaluateText(eText);
                            }
                        }
                        // Reached only for a successful reply whose data parsed to an object; a
                        // success with empty data leaves the form unchanged.
                        viewHolder.setDetail(detail);
                    }
                }
            }else{
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Collects the ID of every uploaded attachment in reply order; a null or empty parsed
            // list still continues with an empty ID list.
            if (responseObject.getResult().equals("true")) {
                ArrayList<String> ids = new ArrayList<>();
                List<QualityListObject> attaches = JSON.parseArray(responseObject.getData(), QualityListObject.class);
                if(attaches!=null && attaches.size()>0){
                    for(int i=0;i<attaches.size();i++){
                        ids.add(attaches.get(i).getID());
                    }
                }
                // Passes the IDs to the view holder's commitOrderWithImg for the second submit
                // step.
                viewHolder.commitOrderWithImg(ids);
            }else{
                // On upload failure nothing is submitted and an upload-failed toast is shown.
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
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                // Posts a complaint-list refresh event before closing, so a subscribed list screen
                // can reload.
                RxBus.getInstance().post("Complain", "refreshComplainList");
                CustomerComplainProcessingActivity.this.finish();
            }else{
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // A failed voice lookup shows no toast and leaves the loading indicator alone. The
            // parsed object is kept in the field so action4 can reuse it.
            if (responseObject.getResult().equals("true")) {
                if (!(CommonTextUtils.isEmpty(responseObject.getData()))) {
                    voiceAttachObject = JSON.parseObject(responseObject.getData(), VoiceAttachObject.class);
                    if (voiceAttachObject != null) {
                        viewHolder.setVoice(voiceAttachObject);
                    }
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag ="eventTagsSystemVoiceDownload")
    public Action1 action4 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            // Re-applies the stored voice info when a voice download event arrives; before action3
            // has stored anything, the event is ignored.
            if (voiceAttachObject != null) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetIsDisplayByCode")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                if (!(CommonTextUtils.isEmpty(responseObject.getData()))) {
                    // Boolean.parseBoolean is true only for "true" in any letter case, so data
                    // such as "false" or "0" hides the optional view, while empty data leaves it
                    // shown.
                    boolean management = Boolean.parseBoolean(responseObject.getData());
                    if (management == false) {
                        viewHolder.hideView();
                    }
                }
            }else{
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK reply carrying a non-empty
        // "EXTRA_RESULT_SELECTION" list feeds the image list.
        if (resultCode == RESULT_OK) {
            ArrayList<String> returnPath = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (returnPath.size() > 0) {
                viewHolder.fillSubImageList(returnPath);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback whenever the screen leaves the foreground.
        viewHolder.stopVoice();
    }
}
