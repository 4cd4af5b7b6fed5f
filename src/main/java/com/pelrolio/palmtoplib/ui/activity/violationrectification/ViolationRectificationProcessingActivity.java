/*
 * Shows a violation order being handled and submits the handling details. The order named by the
 * "orderId" extra is loaded at start and passed to the view holder. A submit with photos takes two
 * steps: commitImg uploads the images, then action7 stores the returned attachment ids in imgList,
 * gives them to the view holder and asks it to submit. commitDetailInfo sends the details, and
 * action2 closes the screen on success. Every server reply is an RxBus event handled on the main
 * thread.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.biz.ViolationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder.ViolationDetailImpl;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder.ViolationRectificationProcessingViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 违章处理详情页
 */

public class ViolationRectificationProcessingActivity extends BaseSwipeBackActivity implements ViolationDetailImpl {

    private ViolationRectificationProcessingViewHolder viewHolder;

    /**
     * Attachment ids from the latest successful upload. They are replaced on each upload reply
     * before being handed to the view holder.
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

    @Override
    public void didOnResume() {

    }

    private void initView() {
        viewHolder = new ViolationRectificationProcessingViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initDta() {
        LoadingUtils.showLoading(mActivity);
        JSONObject jsonObject = new JSONObject();
        JSONObject baseJson = new JSONObject();
        jsonObject.put("OrderId", getIntent().getStringExtra("orderId"));
        baseJson.put("requestInfo", jsonObject);
        ViolationBiz.getViolationDetail(mActivity, baseJson);

    }

    /**
     * On failure, the server message is shown. Prefixing "" makes a null message appear as the
     * text "null" rather than being passed as null.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetViolationDetail")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {

                JSONObject jsonObject = JSON.parseObject(znResponseObject.getData());

                viewHolder.fillData(jsonObject);

            } else {
                YSToast.showToast(mActivity, "" + znResponseObject.getMessage());
            }
        }
    };

    @Override
    public void commitDetailInfo(JSONObject params) {
        ViolationBiz.commitDetailInfo(mActivity, params);
    }

    /**
     * A successful submit closes the screen. Any other result hides the loading, shows the server
     * message and leaves the form open.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitDetailInfo")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            if (znResponseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功!");
                mActivity.finish();
            } else {
                YSToast.showToast(mActivity, "" + znResponseObject.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any RESULT_OK result is read for the
        // "EXTRA_RESULT_SELECTION" list. An empty selection changes nothing.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photoSelections = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");

            if (photoSelections.size() > 0) {
                viewHolder.fillImageList(photoSelections);
            }
        }
    }

    /**
     * Only a successful upload with the network up leads to the details submit. A failed upload or
     * a missing network leaves the form unsent after a toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();

            if (znResponseObject.getResult().equals("true")) {
                List<QualityListObject> qualityListObjects = JSON.parseArray(znResponseObject.getData(), QualityListObject.class);

                // Collect the uploaded attachment ids before submitting the details, replacing
                // those of an earlier attempt
                imgList.clear();
                if (qualityListObjects != null && qualityListObjects.size() > 0) {
                    for (int i = 0; i < qualityListObjects.size(); i++) {
                        imgList.add(qualityListObjects.get(i).getID());
                    }
                }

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
    public void commitImg(ArrayList<String> photoSelections) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, photoSelections, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
