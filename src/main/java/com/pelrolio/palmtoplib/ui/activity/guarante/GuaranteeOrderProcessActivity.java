/*
 * Handles the processing step of a repair order: it shows the order's details, lets the user
 * choose photos, uploads them and submits the result. onCreate builds the view holder, fills the
 * repair-type choices from Realm and requests the order detail named by the workOrderId extra.
 * Submitting runs as a chain. commitImg uploads the chosen files, and action7 turns the server
 * reply into attachFiles and asks the view holder to submit. commitStringInfo(JSONObject) then
 * sends the assembled parameters, and action8 closes the page on success. Each reply reaches its
 * handler through an RxBus tag, and every handler runs on the main thread.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderProcessViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 保修工单-处理页-Activity
 */
public class GuaranteeOrderProcessActivity extends BaseSwipeBackActivity implements IBaseViewImpl, IGOrderConfrimImpl {

    private GuaranteeOrderProcessViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderProcessActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view holder must exist before getRealmData and the network reply try to fill it, so
        // initView runs first.
        initView();
        getRealmData();
        initData();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderProcessViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * 通过接口请求,获取指定工单详情中的数据
     */
    private void initData() {
        String userId = PreferencesUtils.getFieldStringValue("userId");
        String workOrderId = getIntent().getStringExtra("workOrderId");
        // Without both a user id and a workOrderId no request is sent, and only a toast appears.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(workOrderId)) {
            LoadingUtils.showLoading(mActivity);
            MaintenanceRecordBiz.getDtoByIdNew(this, userId, workOrderId, "eventTagsMaintenanceRecordGetDtoByIdNew");
        } else {
            YSToast.showToast(this, "用户ID或者工单ID为空");
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        // Every reply hides the loading dialog. On failure nothing else happens, so the form stays
        // unfilled.
        @Override public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Here success is tested ignoring case, unlike the exact "true" match in the upload
            // and submit handlers. The view holder receives both the raw data string and the same
            // text parsed into GuaranteeOrderDetail.
            if (responseObject.getResult().equalsIgnoreCase("true")) {
                String data = responseObject.getData();
                GuaranteeOrderDetail orderDetail = JSON.parseObject(data, GuaranteeOrderDetail.class);
                //填充内容
                viewHolder.fillData(data, orderDetail);
            }
        }
    };

    /**
     * 选择图片返回后,根据选择结果填充图片列表
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed selection is used, so a cancelled picker changes nothing. The paths
        // arrive under the key "EXTRA_RESULT_SELECTION", and an empty list leaves the image list
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                //根据select的图像集合,填充内容
                viewHolder.fillImageList(pathList);
            }
        }
    }

    /**
     * Server ids of uploaded images. Each upload replaces the earlier ones.
     */
    ArrayList<AttachFile> attachFiles = new ArrayList<>();

    //调用接口上传图片
    @Override
    public void commitImg(ArrayList<String> fileNameList) {
        // The loading dialog opened here is closed in action7 when the upload reply arrives.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, fileNameList, PreferencesUtils.getFieldStringValue("userId"));
    }

    //图片上传完毕后,调用组装数据的提交任务
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override public void call(ZnResponseObject responseObject) {

            LoadingUtils.hidengLoading();

            // This is an exact, case-sensitive match on "true". The list is cleared first and then
            // refilled with one AttachFile per returned object, each carrying that object's ID.
            // For example, three returned objects give three file GUIDs. A null or empty array
            // leaves the list empty, and the submission still goes ahead.
            if (responseObject.getResult().equals("true")) {
                attachFiles.clear();
                List<QualityListObject> objects = JSON.parseArray(responseObject.getData(), QualityListObject.class);
                if (objects != null && objects.size() > 0) {
                    for (int i = 0; i < objects.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(objects.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }
                //提交任务
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    // Reopens the loading dialog that was hidden above, because the text
                    // submission is a second request.
                    LoadingUtils.showLoading(mActivity);
                    // Set before commitStringInfo is called, so the view holder already holds this
                    // upload's attachments when the submission starts.
                    viewHolder.setAttachFileData(attachFiles);
                    viewHolder.commitStringInfo();
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    /**
     * 提交信息
     */
    @Override
    public void commitStringInfo(JSONObject rootParams) {
        // Sends whatever parameters it is given, and the reply arrives in action8.
        LoadingUtils.showLoading(mActivity);
        MaintenanceRecordBiz.commitGuaranteeUnitContirm(this, rootParams);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitGuaranteeUnitContirm")
    public Action1 action8 = new Action1<ZnResponseObject>() {
        @Override public void call(ZnResponseObject responseObject) {

            LoadingUtils.hidengLoading();

            // On success the page finishes. On failure it stays open with the entered data.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功");
                finish();
            } else {
                YSToast.showToast(mActivity, "提交失败");
            }
        }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void didOnResume() {

    }

    @Override
    public void cacheData(GuaranteeOrderConfirmCache cacheObjectGO) {

    }

    private void getRealmData() {
        // Reads the repair types through CcpgRealmUtil from the default Realm instance and gives
        // them to the view holder before the network detail arrives.
        List<DataDiscKey> repaireTypes = CcpgRealmUtil.getRepairType(Realm.getDefaultInstance());
        viewHolder.fillRepairType(repaireTypes);

    }
}
