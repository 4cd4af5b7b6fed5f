/*
 * Shows the detail of one inquiry order, identified by the "orderId" intent extra. onCreate shows
 * a loading dialog and starts two requests, one for the order detail and one for its voice
 * attachment. The results come back as bus events on the main thread, matched by tag. action0
 * fills the view holder with the detail. action2 stores and shows the attachment, and action3
 * shows that stored attachment again when a voice-download event arrives. onPause stops playback
 * through the view holder.
 */
package com.pelrolio.palmtop.ui.activity.customeraskorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.InquiryOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customeraskorder.viewholder.CustomerAskHistoryViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/customerask/CustomerAskHistoryActivity")
public class CustomerAskHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CustomerAskHistoryViewHolder viewHolder;
    /**
     * Null until action2 gets a successful, non-empty attachment response; action3 reads it, so a
     * download event that comes first does nothing.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without the extra, no request is sent and no loading dialog is shown, so the screen
        // stays empty.
        if (getIntent().hasExtra("orderId")) {
            String orderId= getIntent().getStringExtra("orderId");
            // Only action0 hides this dialog; the attachment response leaves it alone.
            LoadingUtils.showLoading(mActivity);
            CustomerAskBiz.getInquiryOrderDetail(mActivity,orderId); //获取详情
            SystemBiz.getVoiceAttachmentInfo(mActivity,orderId); //获取附件信息
        }
    }

    private void initView() {
        viewHolder = new CustomerAskHistoryViewHolder(this, this);
        // The toolbar is attached before the holder's content view is set as the activity's
        // content.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetInquiryOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // The result is compared case-sensitively with "true". A failure shows the server
            // message, and the loading dialog is already hidden above.
            if (responseObj.getResult().equals("true")){
                InquiryOrderDetailObject obj = JSON.parseObject(responseObj.getData(), InquiryOrderDetailObject.class);
                if (obj != null) viewHolder.setDetail(obj);
            }else {
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Both a "true" result and non-empty data are needed; anything else is ignored without
            // a toast.
            if (responseObj.getResult().equals("true") && !CommonTextUtils.isEmpty(responseObj.getData())){
                voiceAttachObject = JSON.parseObject(responseObj.getData(),VoiceAttachObject.class);
                if (voiceAttachObject != null){
                    viewHolder.setVoice(voiceAttachObject);
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 action3 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObj) {
            // The event payload is never read; the stored attachment is simply passed to the
            // holder again.
            if (voiceAttachObject != null){
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice playback when the screen leaves the foreground.
        viewHolder.stopVoice();
    }
}
