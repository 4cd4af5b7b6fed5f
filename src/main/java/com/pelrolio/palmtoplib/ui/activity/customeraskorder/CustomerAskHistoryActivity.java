/*
 * Shows one past inquiry order and its voice attachment. When the screen starts with an "orderId"
 * extra, onCreate shows a loading indicator and sends two requests with that id. Their replies
 * come back on the main thread through the RxBus subscriber fields, which are matched by tag. The
 * detail reply hides the loading indicator and fills the view holder. The voice reply is kept in
 * voiceAttachObject, so a later voice-download event can pass it to the view holder again. Without
 * the extra, no request is sent and the screen stays empty.
 */
package com.pelrolio.palmtoplib.ui.activity.customeraskorder;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.InquiryOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customeraskorder.viewholder.CustomerAskHistoryViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CustomerAskHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CustomerAskHistoryViewHolder viewHolder;
    /**
     * Last parsed voice attachment; it stays null until the attachment reply carries data, and
     * action3 skips the view holder while it is null.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("orderId")) {
            String id = getIntent().getStringExtra("orderId");
            LoadingUtils.showLoading(mActivity);
            CustomerAskBiz.getInquiryOrderDetail(mActivity, id);
            SystemBiz.getVoiceAttachmentInfo(mActivity,id);
        }
    }

    private void initView() {
        viewHolder = new CustomerAskHistoryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }



    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetInquiryOrder")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            // The loading indicator shown in onCreate is hidden only here, whether or not the
            // result is "true".
            LoadingUtils.hidengLoading();
            //解析...
            if (obj.getResult().equals("true")) {
                InquiryOrderDetailObject model = JSON.parseObject(obj.getData(), InquiryOrderDetailObject.class);
                if (model != null) viewHolder.setDetail(model);
            } else {
                YSToast.showToast(mActivity, obj.getMessage());
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetVoiceAttachmentInfo")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject obj) {
            //解析...
            if (obj.getResult().equals("true") && !CommonTextUtils.isEmpty(obj.getData())) {
                voiceAttachObject = JSON.parseObject(obj.getData(), VoiceAttachObject.class);
                if (voiceAttachObject != null) viewHolder.setVoice(voiceAttachObject);
            }
        }
    };
    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped every time the screen leaves the foreground, so the voice does not
        // keep playing behind another screen.
        viewHolder.stopVoice();//停止播放voice
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVoiceDownload")
    public Action1 action3 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject obj) {
            // Passes the stored attachment to the view holder again after a download event; the
            // event payload itself is not read.
            if (voiceAttachObject != null) viewHolder.setVoice(voiceAttachObject);
        }
    };

}
