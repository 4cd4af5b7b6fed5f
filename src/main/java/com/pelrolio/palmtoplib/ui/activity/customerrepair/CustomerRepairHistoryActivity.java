/*
 * Shows the details of an existing repair order. When the launching intent carries "orderId",
 * onCreate requests the order detail and its voice attachment separately. Each RxBus handler fills
 * the view holder when its response arrives. The voice attachment is kept in a field so that a
 * later "eventTagsSystemVoiceDownload" event can bind it again. Voice playback is stopped in
 * onPause.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.bean.model.VoiceAttachObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerRepairBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.CustomerRepairHistoryViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CustomerRepairHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private CustomerRepairHistoryViewHolder viewHolder;
    /**
     * Set by the voice-info handler and read again by the download handler. It stays null until a
     * successful response is parsed.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Without "orderId" the screen shows the empty layout and sends no request.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");

            LoadingUtils.showLoading(mActivity);
            // The tag is passed explicitly and must match action0's subscriber tag for the detail
            // to be shown.
            CustomerRepairBiz.getRepairOrder(mActivity, orderId, "eventTagsRepairGetRepairOrder");

            // No loading indicator is tied to this request. Its handler hides nothing and shows no
            // error.
            SystemBiz.getVoiceAttachmentInfo(mActivity, orderId);
        }
    }

    private void initView() {
        viewHolder = new CustomerRepairHistoryViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the activity leaves the foreground.
        viewHolder.stopVoice();
    }

    @Override
    public void didOnResume() {

    }

    @Subscriber(tag = "eventTagsRepairGetRepairOrder", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // The indicator from onCreate is hidden whatever the outcome.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObject.getData())) {
                    RepairOrderDetailObject repairOrderDetailObject
                            = JSON.parseObject(responseObject.getData(), RepairOrderDetailObject.class);
                    // A null parse result is skipped, which leaves the detail views unfilled.
                    if (null != repairOrderDetailObject) {
                        viewHolder.setDetail(repairOrderDetailObject);
                    }
                }
            } else {
                YSToast.showToast(mActivity, responseObject.getMessage());
            }
        }
    };

    @Subscriber(tag = "eventTagsGetVoiceAttachmentInfo", mode = ThreadMode.MAIN)
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Failures are ignored silently here, unlike the detail request, which shows the
            // server message.
            if (responseObject.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObject.getData())) {
                    voiceAttachObject = JSON.parseObject(responseObject.getData(), VoiceAttachObject.class);
                    if (null != voiceAttachObject) {
                        viewHolder.setVoice(voiceAttachObject);
                    }
                }
            }
        }
    };

    @Subscriber(tag = "eventTagsSystemVoiceDownload", mode = ThreadMode.MAIN)
    public Action1 action3 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            // The event payload is not read. The stored attachment is bound again, and the event
            // is skipped if voice info has not arrived yet.
            if (null != voiceAttachObject) {
                viewHolder.setVoice(voiceAttachObject);
            }
        }
    };

}
