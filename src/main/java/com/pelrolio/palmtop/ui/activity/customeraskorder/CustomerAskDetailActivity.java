/*
 * Shows one customer inquiry and lets the user process it. When an "orderId" extra is present,
 * onCreate requests both the inquiry detail and its voice attachment. The replies come back on the
 * main thread through action0 and action2, and a later voice-download event through action3
 * re-applies the stored voice. Main inquiry types come from a Realm instance held from onCreate to
 * onDestroy, and sub-types are looked up when a main type is chosen. submit sends the processing
 * request, whose reply in action1 closes the screen.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.InquiryOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ProcessInquiryOrderParam;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder.CustomerAskDetailViewHolder;
import com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder.ICustomerAskDetailImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

/**
 * 处理客户咨询
 */
@Route(path = "/customerask/CustomerAskDetailActivity")
public class CustomerAskDetailActivity extends BaseSwipeBackActivity implements ICustomerAskDetailImpl {
    private CustomerAskDetailViewHolder viewHolder;
    private Realm realm;
    /**
     * Set by action2 from a successful reply; action3 needs it to redraw the voice view and does
     * nothing while it is null.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();
        // Without the extra no request is sent, so the detail and voice views stay empty.
        if (getIntent().hasExtra("orderId")) {
            String id = getIntent().getStringExtra("orderId");
            // One loader covers both requests, but only action0 hides it; the voice reply leaves
            // it alone.
            LoadingUtils.showLoading(mActivity);
            CustomerAskBiz.getInquiryOrderDetail(mActivity, id);
            SystemBiz.getVoiceAttachmentInfo(mActivity, id);
        }
        List<DataDiscKey> mainTypes = CcpgRealmUtil.getInquiryMainTypes(realm);
        // The requests above are already sent, so the detail still loads even when this check
        // stops onCreate for lack of synced types.
        if (mainTypes == null || mainTypes.size() == 0) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
            return;
        }
        viewHolder.setInquiryMainTypes(mainTypes);
    }

    private void initView() {
        viewHolder = new CustomerAskDetailViewHolder(this, this);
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
    public void getInquirySubTypes(String typeId) {
        List<DataDiscKey> types = CcpgRealmUtil.getInquirySubTypes(realm, typeId);
        viewHolder.setInquirySubTypes(types);
    }

    @Override
    public void submit(ProcessInquiryOrderParam param) {
        LoadingUtils.showLoading(mActivity);
        CustomerAskBiz.processInquiryOrder(mActivity, param);
    }

    @Override
    protected void onPause() {
        // Stops any playing voice when the screen leaves the foreground.
        super.onPause();
        viewHolder.stopVoice();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetInquiryOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // Empty data on success leaves the view unchanged; the loader has already been
                // hidden.
                if (CommonTextUtils.isEmpty(responseObj.getData())) {
                    return;
                }
                InquiryOrderDetailObject obj = JSON.parseObject(responseObj.getData(), InquiryOrderDetailObject.class);
                if (obj != null) {
                    viewHolder.setDetail(obj);
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsProcessInquiryOrder")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, mActivity.getString(R.string.deal_success));
                // Posts on RxBus with "CustomerAsk" and "refreshAskList" before finishing, for any
                // subscriber that reloads the inquiry list.
                RxBus.getInstance().post("CustomerAsk", "refreshAskList");
                finish();
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    //语音附件信息返回后显示语音
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // A failed reply shows no message and leaves the voice view unset.
            if (responseObj.getResult().equals("true")) {
                if (CommonTextUtils.isEmpty(responseObj.getData())) {
                    return;
                }
                voiceAttachObject = JSON.parseObject(responseObj.getData(), VoiceAttachObject.class);
                if (voiceAttachObject != null) {
                    viewHolder.setVoice(voiceAttachObject);
                }
            }
        }
    };
    //语音下载通知到此，重新设置语音view
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 action3 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObj) {
            // Re-applies the same object after a download so the view holder rebuilds the voice
            // view. Before action2 has stored an object, the event is ignored.
            if (voiceAttachObject != null) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };
}
