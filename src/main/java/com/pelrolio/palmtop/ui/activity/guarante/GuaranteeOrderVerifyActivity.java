/*
 * Loads one work order's details for verification, then uploads the selected images and submits
 * the order completion. onCreate builds the view holder first and then requests the order detail,
 * because the response handlers write into that holder. The holder calls back through
 * GuaranteeOrderVerifyImpl: commitImg starts the upload, and action7 turns the returned IDs into
 * AttachFile entries before asking the holder to submit the form. Server responses arrive on the
 * main thread in the subscriber fields, each matched by its RxBus tag string. action6 closes the
 * screen once the completion request succeeds.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.GuaranteeOrderVerifyViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * ARouter path for opening this screen; initData reads "workOrderId" from the launching intent's
 * extras.
 */
@Route(path = "/guarantee/GuaranteeOrderVerifyActivity")
public class GuaranteeOrderVerifyActivity extends BaseSwipeBackActivity implements GuaranteeOrderVerifyImpl {
    /**
     * Owns the layout and form state; every server response handled below is passed into it.
     */
    private GuaranteeOrderVerifyViewHolder viewHolder;

    /**
     * Both ids are set in initData and must be non-empty before the detail request is sent.
     */
    private String useId ;
    private String workOrderId;

    /**
     * Rebuilt from each successful image upload and handed to the view holder just before the form
     * is submitted.
     */
    ArrayList<AttachFile> attachFiles = new ArrayList<>();

    /**
     * Starts this screen through ActivityUtils and adds no extras of its own.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderVerifyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because initData's response handler fills the view holder.
        initView();
        initData();
    }

    private void initData() {
        useId = PreferencesUtils.getFieldStringValue("userId");
        workOrderId = getIntent().getStringExtra("workOrderId");
        // If either id is null or empty, a toast is shown and neither the loading indicator nor
        // the request is started.
        if(TextUtils.isEmpty(useId) || TextUtils.isEmpty(workOrderId)){
            YSToast.showToast(this,"用户ID或者工单ID为空");
            return;
        }
        LoadingUtils.showLoading(mActivity);
        // The last argument is the bus tag the response is posted under, and it must equal the tag
        // on action1.
        MaintenanceRecordBiz.getDtoByIdNew(this,useId,workOrderId,"eventTagsMaintenanceRecordGetDtoByIdNew");

    }

    private void initView() {
        // This activity is passed as both the context and the GuaranteeOrderVerifyImpl callback.
        viewHolder = new GuaranteeOrderVerifyViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and the picked paths under "EXTRA_RESULT_SELECTION" are
        // passed on only when at least one was returned.
        if(resultCode == Activity.RESULT_OK){//如果返回码是可以用的
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if(pathList.size()>0){
                viewHolder.fillImageList(pathList);
            }
        }
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void commitData(JSONObject params) {
        // The completion result is handled by action6, which subscribes to
        // "eventTagsCompleteOrder".
        MaintenanceRecordBiz.completeOrder(mActivity,params);
    }



    @Override
    public void commitImg(ArrayList<String> imageList) {
        // The loading indicator shown here is hidden first thing in action7.
        LoadingUtils.showLoading(mActivity);
        // The user id is read again from preferences instead of from the useId field.
        SystemBiz.addAttachmentInfo(mActivity,imageList, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewHolder.resetBool();
    }

    /**
     * A result of "true", compared without case, parses the data into GuaranteeOrderDetail and
     * passes both the raw JSON and the parsed object to the holder; any other result only hides
     * the loading indicator.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                String jsonObject = responseObject.getData();
                GuaranteeOrderDetail guaranteeOrderDetail = JSON.parseObject(jsonObject,GuaranteeOrderDetail.class);
                viewHolder.fillData(jsonObject,guaranteeOrderDetail);
            }
        }
    };

    /**
     * 工单完成
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCompleteOrder")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        // Only an exact "true" shows the success toast and closes the screen; otherwise the user
        // stays on the form with the loading indicator hidden.
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if(responseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,"数据提交成功");
                finish();
            }
        }
    };

    /**
     * Upload result for commitImg. On success with a network connection, loading is shown again
     * for the text submission, the holder receives the attachments and then submits; otherwise a
     * toast explains why nothing was submitted.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // Each returned item's ID becomes one AttachFile's file GUID. The attachFiles field
                // is cleared first, so it holds only the entries of this upload.
                attachFiles.clear();
                // Null or empty data leaves attachFiles empty and submission still goes ahead; for
                // example, two returned items give two AttachFile entries.
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }
                // The connection is checked again before the second request.
                if(CommonUtils.isNetworkConnected(mActivity)){
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.setAttachFileData(attachFiles);
                    viewHolder.commitStringInfo();
                }else{
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                    return;
                }

            }else{
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
                return;
            }
        }
    };
}
