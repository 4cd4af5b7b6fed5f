/*
 * Shows the details of one repair order and its voice attachment. onCreate builds the view and
 * then, if the intent carries "orderId", starts both the order detail request and the voice info
 * request. Each reply arrives as an RxBus event handled by a subscriber field. The voice info is
 * kept in a field, so a later voice download event can hand the same object to the view holder
 * again. Voice playback is stopped in onPause.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.RepairOrderDetailObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.bean.model.VoiceAttachObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerRepairBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.CustomerRepairHistoryViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Description:
 * 客户报修-工单历史-工单详情
 */

@Route(path = "/customerrepair/CustomerRepairHistoryActivity")
public class CustomerRepairHistoryActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private CustomerRepairHistoryViewHolder viewHolder;
    /**
     * Set by action2 and read by action3; it stays null until a voice info reply with data
     * arrives.
     */
    private VoiceAttachObject voiceAttachObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Without orderId the screen keeps its empty view and makes no request.
        if (getIntent().hasExtra("orderId")) {
            String orderId = getIntent().getStringExtra("orderId");
            // Only the detail request shows loading; action0 hides it on either outcome.
            LoadingUtils.showLoading(mActivity);
            // The reply tag is passed in explicitly and matches the tag action0 subscribes to.
            CustomerRepairBiz.getRepairOrder(mActivity, orderId,
                    "eventTagsRepairGetRepairOrder");

            //获取语音info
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
    public void didOnResume() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback when the screen leaves the foreground.
        viewHolder.stopVoice();
    }

    /**
     * 工单详情返回
     */
    @Subscriber(tag = "eventTagsRepairGetRepairOrder", mode = ThreadMode.MAIN)
    public Action1 action0 = (Action1<ZnResponseObject>) responseObj -> {
        LoadingUtils.hidengLoading();
        if (responseObj.getResult().equals("true")) {
            if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                RepairOrderDetailObject obj = JSON.parseObject(responseObj.getData(), RepairOrderDetailObject.class);
                if (obj != null) {
                    viewHolder.setDetail(obj);
                }
            }
        } else {
            YSToast.showToast(mActivity, responseObj.getMessage());
        }
    };

    /**
     * 获取语音info信息返回
     */
    @Subscriber(tag = "eventTagsGetVoiceAttachmentInfo", mode = ThreadMode.MAIN)
    public Action1 action2 = (Action1<ZnResponseObject>) responseObj -> {
        // A failed voice info reply shows no message, so the order detail still appears without
        // voice.
        if (responseObj.getResult().equals("true")) {
            if (!CommonTextUtils.isEmpty(responseObj.getData())) {
                voiceAttachObject = JSON.parseObject(responseObj.getData(), VoiceAttachObject.class);
                if (voiceAttachObject != null) {
                    //设置语音
                    viewHolder.setVoice(voiceAttachObject);
                }
            }
        }
    };

    /**
     * 获取语音下载信息返回
     */
    @Subscriber(tag = "eventTagsSystemVoiceDownload", mode = ThreadMode.MAIN)
    public Action1 action3 = (Action1<ResponseObject>) responseObj -> {
        // Re-applies the voice info stored by action2; before that info arrives, this event has no
        // effect.
        if (voiceAttachObject != null) {
            //设置语音
            viewHolder.setVoice(voiceAttachObject);
        }
    };
}
