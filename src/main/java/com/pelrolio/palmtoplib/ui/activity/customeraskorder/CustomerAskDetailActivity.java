/*
 * Shows one inquiry order and lets the user process it. When an "orderId" extra is present,
 * onCreate starts two server requests, one for the order detail and one for its voice attachment,
 * and loads the main inquiry types from a Realm that is closed in onDestroy. Replies come to RxBus
 * subscribers on the main thread. action0 fills in the detail, action1 handles the processing
 * result, action2 stores the voice attachment and shows it, and action3 shows the stored
 * attachment again when a voice download event arrives. Voice playback is stopped in onPause.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.InquiryOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ProcessInquiryOrderParam;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder.CustomerAskDetailViewHolder;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder.ICustomerAskDetailImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

public class CustomerAskDetailActivity extends BaseSwipeBackActivity implements ICustomerAskDetailImpl {
    private CustomerAskDetailViewHolder viewHolder;
    private Realm realm;
    /**
     * Null until action2 parses a voice reply; it is kept so action3 can hand the same attachment
     * to the view holder again.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();
        // Without an order id, neither request is sent and no loading indicator is shown.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            // Only action0 hides this indicator; the voice request runs alongside it without one.
            LoadingUtils.showLoading(mActivity);
            CustomerAskBiz.getInquiryOrderDetail(mActivity, orderId);
            SystemBiz.getVoiceAttachmentInfo(mActivity, orderId);
        }
        List<DataDiscKey> datas = CcpgRealmUtil.getInquiryMainTypes(realm);
        // An empty list of main types means local data is missing, so the user is asked to sync
        // instead.
        if ((datas == null) || (datas.size() == 0)) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {
            viewHolder.setInquiryMainTypes(datas);
        }
    }

    private void initView() {
        viewHolder = new CustomerAskDetailViewHolder(this, this);
        View toolbar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolbar);
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void getInquirySubTypes(String mainTypeId) {
        // Sub types come from the local Realm, not from the server.
        List<DataDiscKey> datas = CcpgRealmUtil.getInquirySubTypes(realm, mainTypeId);
        viewHolder.setInquirySubTypes(datas);
    }

    @Override
    public void submit(ProcessInquiryOrderParam processParam) {
        LoadingUtils.showLoading(mActivity);
        // The indicator is hidden in action1 once the server replies.
        CustomerAskBiz.processInquiryOrder(mActivity, processParam);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the voice here keeps playback from continuing after the screen leaves the
        // foreground.
        viewHolder.stopVoice();
    }

    @Override
    public void didOnResume() {
    }

    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "eventTagsGetInquiryOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(result.getData())) {
                    InquiryOrderDetailObject orderDetailObject = JSON.parseObject(result.getData(), InquiryOrderDetailObject.class);
                    if (orderDetailObject != null) {
                        viewHolder.setDetail(orderDetailObject);
                    }
                }
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "eventTagsProcessInquiryOrder")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            LoadingUtils.hidengLoading();
            if (result.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                // The "refreshAskList" event is posted with "CustomerAsk" before this screen
                // closes, so any subscriber to it can reload.
                RxBus.getInstance().post("CustomerAsk", "refreshAskList");
                finish();
            } else {
                YSToast.showToast(mActivity, result.getMessage());
            }
        }
    };

    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject result) {
            // A failed voice reply shows no message and leaves voiceAttachObject unchanged.
            if (result.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(result.getData())) {
                    voiceAttachObject = JSON.parseObject(result.getData(), VoiceAttachObject.class);
                    if (voiceAttachObject != null) {
                        viewHolder.setVoice(voiceAttachObject);
                    }
                }
            }
        }
    };

    @Subscriber(
            mode = ThreadMode.MAIN,
            tag = "eventTagsSystemVoiceDownload")
    public Action1 action3 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject result) {
            // The event payload is ignored; only the stored attachment is applied again, and
            // nothing happens if none has arrived yet.
            if (voiceAttachObject != null) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };
}
