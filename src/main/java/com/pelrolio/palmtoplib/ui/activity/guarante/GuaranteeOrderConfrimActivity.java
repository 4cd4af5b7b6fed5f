/*
 * Loads one work order from the server for confirmation and shows it, with any locally saved draft
 * of this order filled in on top. The view holder gets this activity as its callback target.
 * Server replies come back as bus events on the main thread, each matched by its tag string.
 * Submitting takes two steps: the picked images are uploaded first, and only after the upload
 * succeeds is the form data sent. The Realm instance opened in onCreate serves every draft read
 * and write. A successful submit deletes the loaded draft and closes the page.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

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
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderConfirmCache;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderConfrimViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 保修单确认页面
 */
public class GuaranteeOrderConfrimActivity extends BaseSwipeBackActivity implements IBaseViewImpl,IGOrderConfrimImpl{
    /**
     * Created in initView before initData runs, because the response callbacks write straight into
     * it.
     */
    private GuaranteeOrderConfrimViewHolder viewHolder;
    /**
     * Each successful upload replaces the file IDs held here.
     */
    ArrayList<AttachFile> attachFiles = new ArrayList<>();
    /**
     * Opened in onCreate and closed in onDestroy; every draft query and transaction here goes
     * through it.
     */
    private Realm realm;
    /**
     * Draft for this order found in initData, or null when there is none or when the IDs were
     * empty; submit and display both check it for null.
     */
    private GuaranteeOrderConfirmCache cacheObject;

    /**
     * The work order ID travels as the "workOrderId" extra, which initData reads back.
     */
    public static void startActivity(Context mContext, String workOrderId){
        Bundle bundle = new Bundle();
        bundle.putString("workOrderId", workOrderId);
        ActivityUtils.startActivity(mContext,GuaranteeOrderConfrimActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // The view must exist before initData, since the response that initData triggers fills it.
        initView();
        initData();
    }

    private void initData() {
        String userId = PreferencesUtils.getFieldStringValue("userId");
        String workOrderId = getIntent().getStringExtra("workOrderId");
        // Both IDs are required; if either is empty, no request is sent, a toast is shown and
        // cacheObject stays null.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(workOrderId)){
            // Looked up before the request is sent, so the response callback can overlay the
            // draft.
            cacheObject = realm.where(GuaranteeOrderConfirmCache.class).equalTo("orderId",workOrderId).findFirst();
            LoadingUtils.showLoading(mActivity);
            // The last argument is the bus tag and must match the subscriber on action1.
            MaintenanceRecordBiz.getDtoByIdNew(GuaranteeOrderConfrimActivity.this,userId,workOrderId,"eventTagsMaintenanceRecordGetDtoByIdNew");
        }else {
            YSToast.showToast(GuaranteeOrderConfrimActivity.this,"用户ID或者工单ID为空");
        }
    }

    @Override
    public void didOnResume() {

    }

    private void initView() {
        viewHolder = new GuaranteeOrderConfrimViewHolder(GuaranteeOrderConfrimActivity.this,GuaranteeOrderConfrimActivity.this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    /**
     * Unlike the other callbacks, this one accepts "true" in any letter case. The draft is filled
     * in after the server data, and a failed result only hides the loading view.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();
            if (objectInfo.getResult().equalsIgnoreCase("true")){
                String objectJson = objectInfo.getData();
                GuaranteeOrderDetail objectDetail = JSON.parseObject(objectJson,GuaranteeOrderDetail.class);
                viewHolder.fillData(objectJson,objectDetail);

                if (cacheObject != null){
                    viewHolder.fillCacheData(cacheObject);
                }
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any OK result that carries
        // "EXTRA_RESULT_SELECTION" adds images; an empty selection is ignored.
        if (resultCode == RESULT_OK) {
            ArrayList<String> resultList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (resultList.size() > 0) {
                viewHolder.fillImageList(resultList);
            }
        }
    }


    /**
     * Second half of submitting: the loading view is hidden and then shown again only when the
     * form data is about to be sent. Offline or a failed upload leaves the page open with a toast.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();
            if (objectInfo.getResult().equals("true")){
                List<QualityListObject> imgUlrObject = JSON.parseArray(objectInfo.getData(), QualityListObject.class);
                attachFiles.clear();
                if (imgUlrObject != null && imgUlrObject.size() >0){
                    for (int i = 0; i < imgUlrObject.size(); i++) {
                        AttachFile file = new AttachFile();
                        file.setFileGuid(imgUlrObject.get(i).getID());
                        attachFiles.add(file);
                    }
                }
                if (CommonUtils.isNetworkConnected(mActivity)){
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.setAttachFileData(attachFiles);
                    viewHolder.commitStringInfo();
                }else {
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                }
            }else {
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }


    @Override
    public void commitImg(ArrayList<String> resultList) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity,resultList,PreferencesUtils.getFieldStringValue("userId"));
    }


    @Override
    public void commitStringInfo(JSONObject jobjcet) {
        LoadingUtils.showLoading(mActivity);
        MaintenanceRecordBiz.commitBuildUnitConfirm(GuaranteeOrderConfrimActivity.this,jobjcet);
    }


    /**
     * On success the draft is deleted only if one was loaded with a non-empty cacheId, then the
     * page closes. On failure the page stays open, so the user can submit again.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCommitBuildUnitConfirm")
    public Action1 action8 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();
            if (objectInfo.getResult().equals("true")){
                YSToast.showToast(mActivity,"提交成功");

                if (cacheObject != null && !CommonTextUtils.isEmpty(cacheObject.getCacheId())){
                    deleteCache();
                }
                finish();
            }else {
                YSToast.showToast(mActivity,"提交失败");
            }
        }
    };

    /**
     * 保存修改到本地缓存
     * @param cacheObject
     */
    @Override
    public void cacheData(GuaranteeOrderConfirmCache cacheObject) {
        // The delete and insert share one transaction, so afterwards at most one draft exists for
        // this orderId. The page closes once it is saved.
        realm.beginTransaction();
        realm.where(GuaranteeOrderConfirmCache.class).equalTo("orderId",cacheObject.getOrderId()).findAll().deleteAllFromRealm();
        realm.insert(cacheObject);
        realm.commitTransaction();

        finish();
    }

    /**
     * 删除本地缓存
     */
    public void deleteCache(){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Queries through the transaction's own Realm, using the cacheId of the draft
                // loaded at start; the caller has already checked that this draft is not null.
                GuaranteeOrderConfirmCache cacheObject = realm.where(GuaranteeOrderConfirmCache.class).equalTo("cacheId",GuaranteeOrderConfrimActivity.this.cacheObject.getCacheId()).findFirst();
                cacheObject.deleteFromRealm();
            }
        });
    }
}
