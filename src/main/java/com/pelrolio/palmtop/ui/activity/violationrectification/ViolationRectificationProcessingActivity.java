/*
 * Screen where a violation is processed: it loads the details for the "orderId" extra, lets the
 * user add images, and submits the handling result. The submit chain runs through
 * ViolationDetailImpl. commitImg uploads the images and shows loading, and the attachment-upload
 * subscriber fills imgList with the returned IDs. If the device is online, it hands imgList to the
 * view holder and makes it call commitDetailInfo. The "eventTagsCommitDetailInfo" subscriber
 * finishes the screen on success. imgList is shared state between the upload reply and the final
 * submit.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.biz.ViolationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.violationrectification.viewholder.ViolationDetailImpl;
import com.pelrolio.palmtop.ui.activity.violationrectification.viewholder.ViolationRectificationProcessingViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/violationrectification/ViolationRectificationProcessingActivity")
public class ViolationRectificationProcessingActivity extends BaseSwipeBackActivity implements ViolationDetailImpl {

    /**
     * Owns the detail and handling form; it receives this activity as context and as the
     * ViolationDetailImpl callback target.
     */
    private ViolationRectificationProcessingViewHolder viewHolder;
    /**
     * Attachment IDs from the most recent successful upload, in server order; cleared and refilled
     * on each upload reply.
     */
    List<String> imgList = new ArrayList<>();
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ViolationRectificationProcessingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initDta();
    }

    private void initView() {
        viewHolder = new ViolationRectificationProcessingViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this,R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * Sends the same {"requestInfo":{"OrderId":…}} request as the read-only screen, but without a
     * loading indicator, which is why the detail subscriber hides none.
     */
    private void initDta() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        String orderId = getIntent().getStringExtra("orderId");
        jsonObject1.put("OrderId", orderId);
        jsonObject.put("requestInfo", jsonObject1);
        ViolationBiz.getViolationDetail(mActivity, jsonObject);
    }

    /**
     * 事件详情的订阅
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetViolationDetail")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // On failure the message is shown with "" + prefixed, so a null message appears as the
            // text "null" instead of throwing.
            if (response.getResult().equals("true")) {
                JSONObject jsonObject = JSONObject.parseObject(response.getData());
                viewHolder.fillData(jsonObject);
            } else {
                YSToast.showToast(mActivity, "" + response.getMessage());
            }
        }
    };

    /**
     * Shows no loading itself: the upload subscriber shows it just before the view holder calls
     * this, and the result subscriber hides it.
     */
    @Override
    public void commitDetailInfo(JSONObject jsonObject) {
        ViolationBiz.commitDetailInfo(mActivity, jsonObject);
    }

    /**
     * 回调提交结果的监听
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitDetailInfo")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // On success the toast is shown and the screen closes. On failure it stays open with
            // the server message so the user can resubmit, which starts again with the image
            // upload.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功!");
                mActivity.finish();
            } else {
                YSToast.showToast(mActivity, "" + responseObject.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is ignored, so any OK result is treated as an image selection read from
        // "EXTRA_RESULT_SELECTION"; an empty selection changes nothing.
        if (resultCode == RESULT_OK) {
            ArrayList<String> imageList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imageList.size() > 0) {
                viewHolder.fillImageList(imageList);
            }
        }
    }

    /**
     * First step of submitting: the loading shown here is hidden by the
     * "eventTagsAddAttachmentInfo" subscriber.
     */
    @Override
    public void commitImg(ArrayList<String> imagelist) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, imagelist, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * 图片提交回调监听
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // Two returned items give two IDs in imgList. Null or empty data leaves it empty,
                // and the details are still submitted when online.
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                imgList.clear();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        imgList.add(items.get(i).getID());
                    }
                }
                // When offline, a toast is shown and the details are not sent; a later submit
                // repeats the image upload.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.setImgList(imgList);
                    viewHolder.commitDetailInfo();
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
