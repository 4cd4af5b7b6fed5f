/*
 * Drives a screen where a guarantee work order is confirmed, with a saved draft kept in Realm. On
 * create it opens the default Realm and builds the view holder. It then reads the user id from
 * preferences and the order id from the intent, looks up a draft by order id, and requests the
 * order detail. Replies come back as RxBus events matched by tag string: the detail reply fills
 * the form and then overlays the draft. Submitting uploads images first, turns the returned IDs
 * into attachments, then sends the text fields; on success any draft is deleted. The one Realm
 * instance is shared by all these steps and closed in onDestroy.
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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtop.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.GuaranteeOrderConfrimViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Route path used to open this screen through ARouter.
 */
@Route(path = "/guarantee/GuaranteeOrderConfrimActivity")
public class GuaranteeOrderConfrimActivity extends BaseSwipeBackActivity implements IBaseViewImpl,IGOrderConfrimImpl {

    private GuaranteeOrderConfrimViewHolder viewHolder;
    /**
     * Rebuilt from the image upload reply each time and handed to the view holder before the text
     * stage.
     */
    ArrayList<AttachFile> attachFiles = new ArrayList<>();
    private String workOrderId;
    private String useId;
    private Realm realm;

    /**
     * Draft matching the current order id, or null if none exists; it refills the form and is
     * deleted after a successful submit.
     */
    private GuaranteeOrderConfirmCache cacheObject;

    /**
     * Stores the id under the key "workOrderId", the same key initData reads back.
     */
    public static void startActivity(Context context, String workOrderId){
        Bundle bundle = new Bundle();
        bundle.putString("workOrderId", workOrderId);
        ActivityUtils.startActivity(context, GuaranteeOrderConfrimActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initData because the draft query needs it.
        realm = Realm.getDefaultInstance();
        initView();
        initData();

    }

    private void initData() {
        useId = PreferencesUtils.getFieldStringValue("userId");
        workOrderId = getIntent().getStringExtra("workOrderId");
        // Both ids are required; if either is empty only a toast appears and no detail request is
        // made.
        if (!TextUtils.isEmpty(useId) && !TextUtils.isEmpty(workOrderId)){
            cacheObject = realm.where(GuaranteeOrderConfirmCache.class)
                    .equalTo("orderId", workOrderId)
                    .findFirst();
            LoadingUtils.showLoading(mActivity);
            // The last argument is the event tag and must equal the tag on action1 for the reply
            // to arrive.
            MaintenanceRecordBiz.getDtoByIdNew(this, useId, workOrderId, "eventTagsMaintenanceRecordGetDtoByIdNew");
        }else {
            YSToast.showToast(this, "用户ID或者工单ID为空");
        }
    }

    private void initView() {
        viewHolder = new GuaranteeOrderConfrimViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is treated as an image pick, and only a non-empty
        // selection is added.
        if (resultCode == RESULT_OK){
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) viewHolder.fillImageList(pathList);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void didOnResume() {

    }

    /**
     * Runs on the main thread and first hides the loading shown in initData.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // Accepts "true" in any letter case.
            if (znResponseObject.getResult().equalsIgnoreCase("true")){
                String jsonObject = znResponseObject.getData();
                GuaranteeOrderDetail guaranteeOrderDetail = JSON.parseObject(jsonObject, GuaranteeOrderDetail.class);
                viewHolder.fillData(jsonObject,guaranteeOrderDetail);
                // The draft is applied after the server data, so saved values overlay the fetched
                // ones.
                if (cacheObject != null){
                    viewHolder.fillCacheData(cacheObject);
                }
            }
        }
    };

    @Override
    public void commitImg(ArrayList<String> imageList) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity,imageList, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * Upload reply: each returned item's ID becomes one AttachFile, e.g. three items give three
     * attachments with those IDs as file GUIDs.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                // Cleared first so a second upload does not add to the attachments from an earlier
                // one.
                attachFiles.clear();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }
                // Network is checked before the text stage; loading is shown again because it was
                // hidden at the top of this handler.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.setAttachFileData(attachFiles);
                    viewHolder.commitStringInfo();
                } else {
                    // Without a network the uploaded IDs stay in attachFiles but nothing further
                    // is sent.
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };


    @Override
    public void commitStringInfo(JSONObject paramObject) {
        LoadingUtils.showLoading(mActivity);
        MaintenanceRecordBiz.commitBuildUnitConfirm(this, paramObject);
    }

    @Override
    public void cacheData(GuaranteeOrderConfirmCache object) {
        // Inserts the draft in an explicit transaction, then closes the screen so the draft is
        // reloaded on the next visit by order id.
        realm.beginTransaction();
        realm.insert(object);
        realm.commitTransaction();
        finish();
    }

    /**
     * Looks the draft up by its cacheId inside a managed transaction; callers must ensure
     * cacheObject is non-null.
     */
    public void deleteCache() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                GuaranteeOrderConfirmCache obj = realm.where(GuaranteeOrderConfirmCache.class)
                        .equalTo("cacheId", cacheObject.getCacheId())
                        .findFirst();
                obj.deleteFromRealm();
            }
        });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitBuildUnitConfirm")
    public Action1 action8 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                YSToast.showToast(mActivity, "提交成功");
                // The draft is removed only when one was loaded with a non-empty cacheId; the
                // screen closes after any successful submit.
                if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getCacheId())){
                    deleteCache();
                }
                finish();
            } else {
                // On failure the screen and draft stay, so the user can submit again.
                YSToast.showToast(mActivity, "提交失败");
            }
        }
    };
}
