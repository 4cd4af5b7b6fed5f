/*
 * Shows one maintenance work order, uploads photos the user picks and then submits completion data
 * for that order. onCreate builds the view holder and requests the order by the stored userId and
 * the intent's workOrderId. The reply arrives on an RxBus tag handled by action1, which fills the
 * view. commitImg uploads photos; action7 turns the returned ids into AttachFile entries, gives
 * them to the view holder and asks it to send the text fields. commitData forwards a parameter
 * object to completeOrder, and action6 reacts to the eventTagsCompleteOrder result by closing the
 * screen.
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
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.GuaranteeOrderDetail;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderVerifyViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 维修记录完成验证页
 */
public class GuaranteeOrderVerifyActivity extends BaseSwipeBackActivity implements GuaranteeOrderVerifyImpl{

    /**
     * Created in initView; every RxBus callback below writes into it, so it must exist before any
     * request is sent.
     */
    private GuaranteeOrderVerifyViewHolder viewHolder ;
    /**
     * Each successful upload replaces the file GUIDs held here.
     */
    ArrayList<AttachFile> attachFiles = new ArrayList<AttachFile>();
    /**
     * Launches the screen through ActivityUtils. initData expects a workOrderId string extra on
     * the launching intent.
     */
    public static void startActivity(Context context) {

        ActivityUtils.startActivity(context, GuaranteeOrderVerifyActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so viewHolder is set before the order request in initData can get a
        // reply.
        initView();
        initData();
    }

    private void initData() {
        String userId = PreferencesUtils.getFieldStringValue("userId");
        String workOrderId = getIntent().getStringExtra("workOrderId");
        // Both ids must be non-empty: if either is null or "", no request is sent, no loading is
        // shown and only a toast appears.
        if(!TextUtils.isEmpty(userId)&&!TextUtils.isEmpty(workOrderId)){
            LoadingUtils.showLoading(mActivity);
            // The last argument is the RxBus tag that action1 subscribes to; renaming one without
            // the other means the reply never reaches this screen.
            MaintenanceRecordBiz.getDtoByIdNew(this,userId,workOrderId,"eventTagsMaintenanceRecordGetDtoByIdNew");
        }else{
            YSToast.showToast(this,"用户ID或者工单ID为空");
        }
    }
    private void initView() {
        viewHolder = new GuaranteeOrderVerifyViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The picked paths come from the "EXTRA_RESULT_SELECTION" list,
        // and an empty selection leaves the image list untouched.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos =
                    data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if(photos.size()>0){
                viewHolder.fillImageList(photos);
            }
        }
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void commitData(JSONObject params) {
        // Passes params to completeOrder unchanged; action6 handles the eventTagsCompleteOrder
        // reply.
        MaintenanceRecordBiz.completeOrder(mActivity,params);
    }

    /**
     * rx bus callback
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordGetDtoByIdNew")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {

            // Hides the loading from initData whatever the result; on failure nothing else happens
            // and the view stays unfilled.
            LoadingUtils.hidengLoading();
            // Compared case-insensitively here, while action6 and action7 need the exact string
            // "true".
            if(response.getResult().equalsIgnoreCase("true")){
                String data = response.getData();
                GuaranteeOrderDetail object = JSON.parseObject(data,GuaranteeOrderDetail.class);
                // The view holder gets both the raw JSON string and the parsed
                // GuaranteeOrderDetail.
                viewHolder.fillData(data,object);
            }
        }
    };

    @Override
    public void commitImg(ArrayList<String> photos) {
        // Loading shown here is hidden in action7; it is shown again there only if the text submit
        // starts.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity,photos,PreferencesUtils.getFieldStringValue("userId"));
    }
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCompleteOrder")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {

            LoadingUtils.hidengLoading();
            // Only an exact "true" shows the success toast and closes; any other result just hides
            // the loading.
            if(response.getResult().equals("true")){
                YSToast.showToast(mActivity,"数据提交成功");
                finish();
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if(response.getResult().equals("true")){
                // Cleared before refilling so the list holds only this upload's GUIDs; for
                // example, a reply with 3 objects gives 3 AttachFile entries, each with FileGuid
                // set to that object's ID.
                attachFiles.clear();
                List<QualityListObject> objects= JSON.parseArray(response.getData(), QualityListObject.class);
                // A null or empty array leaves attachFiles empty, and the text submit still goes
                // ahead when online.
                if(objects!=null&&objects.size()>0){
                    for(int i=0;i<objects.size();i++){
                        AttachFile file = new AttachFile();
                        file.setFileGuid(objects.get(i).getID());
                        attachFiles.add(file);
                    }
                }
                // The connection is checked only before the text submit. When offline, the
                // uploaded GUIDs stay in attachFiles until the next upload replaces them.
                if(CommonUtils.isNetworkConnected(mActivity)){
                    LoadingUtils.showLoading(mActivity);
                    // The attachment list is handed over before commitStringInfo so the submitted
                    // fields can carry the new GUIDs.
                    viewHolder.setAttachFileData(attachFiles);
                    viewHolder.commitStringInfo();
                }else{
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                }
            }else{
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view holder reset runs on every destroy, after the superclass teardown.
        viewHolder.resetBool();
    }
}
