/*
 * Lets a user process a warranty work order: load its details, attach photos and submit. onCreate
 * builds the view holder, fills repair types read from the default Realm, then requests the order
 * detail that action1 renders. Submission has two stages. commitImg uploads the selected images,
 * and action7 turns the returned records into AttachFile entries, gives them to the view holder
 * and triggers its commit. commitStringInfo then sends the final JSON, and action8 handles the
 * reply. Each request shows the loading indicator, and each handler hides it before anything else.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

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
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.GuaranteeOrderProcessViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/guarantee/GuaranteeOrderProcessActivity")
public class GuaranteeOrderProcessActivity extends BaseSwipeBackActivity implements IBaseViewImpl, IGOrderConfrimImpl {

    private GuaranteeOrderProcessViewHolder viewHolder;
    private Realm realm;
    private String useId, workOrderId;
    /**
     * Rebuilt on every successful upload. It holds only server file IDs, one per returned record.
     */
    ArrayList<AttachFile> attachFiles = new ArrayList<>();

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // On failure only the loading indicator is hidden; no message is shown and the form
            // stays unfilled.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                String jsonObject = znResponseObject.getData();
                GuaranteeOrderDetail guaranteeOrderDetail = JSON.parseObject(jsonObject, GuaranteeOrderDetail.class);
                // Both the raw JSON string and its typed GuaranteeOrderDetail form are handed
                // over, so the view holder can read from either.
                viewHolder.fillData(jsonObject, guaranteeOrderDetail);
            }
        }
    };

    /**
     * 图片上传接口
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Unlike action1, this comparison is case-sensitive, so a result of "TRUE" is treated
            // as failure here.
            if (responseObj.getResult().equals("true")) {
                // Cleared first so a retried submit does not carry IDs from an earlier upload. For
                // three returned records the list ends with three AttachFile objects, in server
                // order, each with only its file GUID set.
                attachFiles.clear();
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null) {
                    if (items.size() > 0) {
                        for (int i = 0, len = items.size(); i < len; i++) {
                            AttachFile attachFile = new AttachFile();
                            attachFile.setFileGuid(items.get(i).getID());
                            attachFiles.add(attachFile);
                        }
                    }
                }
                // The indicator hidden above is shown again for the second request. If offline,
                // the attachment IDs are built but nothing is set on the view holder and nothing
                // is submitted.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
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
     * 提交保修单到服务端
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitGuaranteeUnitContirm")
    public Action1 action8 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功");
                // Finishing on success returns the user to the previous screen; on failure the
                // form stays open for another try.
                finish();
            } else {
                YSToast.showToast(mActivity, "提交失败");
            }
        }
    };

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderProcessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Repair types come from the local database and are filled before the network request
        // starts, so the form has its choices while the detail loads.
        getRealmData();
        initData();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderProcessViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        useId = PreferencesUtils.getFieldStringValue("userId");
        workOrderId = getIntent().getStringExtra("workOrderId");
        if (TextUtils.isEmpty(useId) || TextUtils.isEmpty(workOrderId)) {
            YSToast.showToast(this, "用户ID或者工单ID为空");
        } else {
            LoadingUtils.showLoading(mActivity);
            MaintenanceRecordBiz.getDtoByIdNew(this, useId, workOrderId, "eventTagsMaintenanceRecordGetDtoByIdNew");
        }
    }

    private void getRealmData() {
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> repairType = CcpgRealmUtil.getRepairType(realm);
        viewHolder.fillRepairType(repairType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any successful result is read as an image selection under
        // "EXTRA_RESULT_SELECTION". An empty selection leaves the image list unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillImageList(pathList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {
    }

    @Override
    public void commitImg(ArrayList<String> imageList) {
        // First stage of submission. The loading indicator stays up until action7, subscribed to
        // the upload tag, hides it.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, imageList, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void cacheData(GuaranteeOrderConfirmCache object) {

    }

    @Override
    public void commitStringInfo(JSONObject paramObject) {
        // Second stage of submission. action8, subscribed to the commit tag, hides the indicator
        // and closes the screen on success.
        LoadingUtils.showLoading(mActivity);
        MaintenanceRecordBiz.commitGuaranteeUnitContirm(this, paramObject);
    }
}
