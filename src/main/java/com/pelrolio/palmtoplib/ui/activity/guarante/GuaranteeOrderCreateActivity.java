/*
 * Builds and submits a new maintenance record. Start-up reads an optional draft ID, a restart
 * detail JSON and an images JSON from the Intent, and fills the organisation list from the local
 * Realm. Choosing an organisation starts a chain of requests: contacts, then unit lists, then unit
 * contacts. Each reply arrives as a tagged bus event on the main thread and may send the next
 * request, reading the organisation ID stored in orgId. The last callback in the chain fills in
 * the draft and the restart data. Submitting uploads images first, then merges the uploaded file
 * IDs with the question attachments and sends the record. Success deletes the draft and finishes.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.CreateMaintenanceRecordParam;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.GetUsersParam;
import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateCacheObject;
import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateChargeUser;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.UserIdObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderCreateViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GuaranteeOrderCreateActivity extends BaseSwipeBackActivity implements IGuaranteeOrderCreateExecutorImpl{
    /**
     * Built in initView before initDatas, which already writes organisation data into it.
     */
    private GuaranteeOrderCreateViewHolder viewHolder;
    private Realm realm;
    /**
     * Set by the most recent didgetUsers call; the later unit requests in action1 and action3 read
     * it.
     */
    private String orgId;
    /**
     * File IDs of the picked questions; the pre-question event replaces them. The upload callback
     * adds each upload's IDs to a copy of this list, for that submit only.
     */
    ArrayList<AttachFile> attachFiles = new ArrayList<>();

    /**
     * When present, the question list is built from its "PMSPreChecks" array instead of a server
     * request. It is also applied to the form each time the build unit contacts load.
     */
    private String restartDetailJson;
    /**
     * JSON array of strings shown as images, used only together with restartDetailJson.
     */
    private String imagesJson;
    /**
     * When non-empty, saving replaces the draft with this ID and a successful create deletes it.
     */
    public  String cacheId;
    /**
     * Draft loaded by cacheId; null when the extra is missing or no row matches.
     */
    private GuaranteeCreateCacheObject cacheObject;
    /**
     * Static, so one value is shared by every instance and outlives this activity; finish sets it
     * back to false. While it is false, action3 requests another unit list.
     */
    public static Boolean isClick = false;

    /**
     * Passes no extras, so the form starts without a draft or restart data, and the questions are
     * requested from the server.
     */
    public static void startActivity(Context mContext){
        ActivityUtils.startActivity(mContext,GuaranteeOrderCreateActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm must be open before initDatas queries the draft and the organisations.
        realm = Realm.getDefaultInstance();
        initView();
        initDatas();
    }

    @Override
    public void didOnResume() {

    }


    private void initView() {
        viewHolder = new GuaranteeOrderCreateViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }


    private void initDatas() {
        if (getIntent().hasExtra("cacheId")){
            cacheId  = getIntent().getStringExtra("cacheId");

            cacheObject = realm.where(GuaranteeCreateCacheObject.class).equalTo("cacheId",cacheId).findFirst();
        }

        if (getIntent().hasExtra("restartDetailJson")){
            restartDetailJson = getIntent().getStringExtra("restartDetailJson");
        }

        if (getIntent().hasExtra("imagesJson")){
            imagesJson = getIntent().getStringExtra("imagesJson");
        }

        // Organisations come only from the local database; no request is sent until one is chosen
        // through didgetUsers.
        List<DataDiscKey> tmpList = CcpgRealmUtil.getOffice(realm);

        viewHolder.fillOrgData(tmpList);
    }



    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }


    @Override
    public void finish() {
        // Every close resets isClick, including the ones after saving a draft and after a
        // successful create.
        super.finish();
        isClick = false;
    }

    //加载组织机构下属人员和维保单位
    @Override
    public void didgetUsers(String orgId) {
        this.orgId = orgId;
        LoadingUtils.showLoading(mActivity);
        //获取联系人
        GetUsersParam paramObject = new GetUsersParam();
        paramObject.setOwnerUnitID(orgId);
        paramObject.setMajorCategoryId("");
        UserIdObject userInfo = new UserIdObject();
        userInfo.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        paramObject.setRequestInfo(userInfo);
        MaintenanceRecordBiz.getUsers(mActivity,paramObject);
        if (!TextUtils.isEmpty(restartDetailJson)){
            JSONObject detailObject = JSONObject.parseObject(restartDetailJson);
            JSONArray tmpPreCheck = detailObject.getJSONArray("PMSPreChecks");

            // For example, a detail of {"PMSPreChecks":[{...},{...}]} yields a two-item string
            // that is passed both raw and as a parsed list of two PreCheck objects.
            String tmp = tmpPreCheck.toString();

            List<PreCheck> tmpList = JSONArray.parseArray(tmp,PreCheck.class);

            viewHolder.fillQuestionListData(tmp,tmpList);

            if (!CommonTextUtils.isEmpty(imagesJson)){
                List<String> images = JSON.parseArray(imagesJson,String.class);
                viewHolder.fillImageList(images);
            }

        }else{
            //获取前期评估
            MaintenanceRecordBiz.getPreCheck(mActivity,orgId);
        }
    }

    /**
     * The maintenance unit request for type "0" goes out before the contacts are filled, so the
     * chain continues even when the contact list is empty.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordGetUsers")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();
            if (objectInfo.getResult().equals("true")){
                MaintenanceRecordBiz.getMaintenanceUnit(GuaranteeOrderCreateActivity.this.mActivity,"0",orgId);
                String chargePersons = objectInfo.getData();
                if (!TextUtils.isEmpty(chargePersons)){
                    List<GuaranteeCreateChargeUser> userList = JSON.parseArray(chargePersons,GuaranteeCreateChargeUser.class);
                    viewHolder.fillChargePerson(userList);
                }
            }
        }
    };


    //查询建设单位
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordGetMaintenanceUnitBuild")
    public Action1 action4 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();
            if (objectInfo.getResult().equals("true")){
                JSONArray buildUnitList = JSONArray.parseArray(objectInfo.getData());
                if (buildUnitList != null && buildUnitList.size() > 0){
                    viewHolder.fillBuildUnit(buildUnitList);
                }
            }
        }
    };

    //查询保修单位
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordGetMaintenanceUnitGuaranteeUnit")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();
            if (objectInfo.getResult().equals("true")){
                JSONArray guaranteeUnitList = JSONArray.parseArray(objectInfo.getData());
                if (guaranteeUnitList != null && guaranteeUnitList.size() > 0){
                    viewHolder.fillGuaranteeUnit(guaranteeUnitList);
                }
            }
        }
    };

    //根据保修单位ID查询负责人
    @Override
    public void getGuaranteeUnitCharge(String orgId) {
        MaintenanceRecordBiz.getUnitUser(mActivity,"0",orgId);
    }

    //根据保修单位ID查询负责人回调
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordGetUnitUserGuaranteeUnit")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();
            if (objectInfo.getResult().equals("true")){
                if (!isClick){
                    MaintenanceRecordBiz.getMaintenanceUnit(GuaranteeOrderCreateActivity.this.mActivity,"1",orgId);
                }

                JSONArray guaranteeUnitCharge = JSONArray.parseArray(objectInfo.getData());
                if (guaranteeUnitCharge != null && guaranteeUnitCharge.size() > 0){
                    viewHolder.fillGuaranteeUnitCharge(guaranteeUnitCharge);
                }
            }else {
                YSToast.showToast(GuaranteeOrderCreateActivity.this,objectInfo.getMessage());
            }
        }
    };




    //根据建设单位ID查询负责人
    @Override
    public void getBuildUnitCharge(String orgId) {
        MaintenanceRecordBiz.getUnitUser(mActivity,"1",orgId);
    }

    //根据建设单位ID查询负责人回调
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordGetUnitUserBuildUnit")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();

            if (objectInfo.getResult().equals("true")){
                LoadingUtils.hidengLoading();

                JSONArray buildUnitCharge = JSONArray.parseArray(objectInfo.getData());
                if (buildUnitCharge != null && buildUnitCharge.size() > 0){
                    viewHolder.fillBuilUnitCharge(buildUnitCharge);
                }
                if (cacheObject != null){
                    viewHolder.fillCacheData(cacheObject);
                }
                if (!TextUtils.isEmpty(restartDetailJson)){
                    viewHolder.fillRestartGuaranteeOrder(JSONObject.parseObject(restartDetailJson));
                }
            }else {
                YSToast.showToast(GuaranteeOrderCreateActivity.this,objectInfo.getMessage());
            }

        }
    };


    //提交数据
    @Override
    public void commitData(CreateMaintenanceRecordParam paramObject) {
        // Sends the finished record; the reply arrives on action6.
        LoadingUtils.showLoading(GuaranteeOrderCreateActivity.this);
        MaintenanceRecordBiz.createMaintenanceRecord(mActivity,paramObject);
    }



    /**
     * Success deletes the draft when cacheId is set, and finish also resets isClick. On failure
     * the server message is shown and the form stays open for another try.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordCreateMaintenanceRecord")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();
            if (objectInfo.getResult().equals("true")){
                YSToast.showToast(mActivity,"新增维保单成功！");
                if (!CommonTextUtils.isEmpty(cacheId)){
                    deleteCache();
                }
                finish();
            }else {
                YSToast.showToast(GuaranteeOrderCreateActivity.this,objectInfo.getMessage());
            }
        }
    };


    /**
     * 删除缓存
     */
    public void deleteCache(){
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A draft that is already gone is ignored, so a second delete does nothing.
                GuaranteeCreateCacheObject cacheObject = realm.where(GuaranteeCreateCacheObject.class).equalTo("cacheId",cacheId).findFirst();
                if (cacheObject != null){
                    cacheObject.deleteFromRealm();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the result code is checked; an empty selection is ignored.
            ArrayList<String> resultList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (resultList.size() > 0) {
                viewHolder.fillImageList(resultList);

            }
        }
    }

    @Override
    public void commitImg(ArrayList<String> resultList) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity,resultList,PreferencesUtils.getFieldStringValue("userId"));
    }


    /**
     * On success the loading view stays up, because the submit continues; it is hidden only when
     * offline or when the upload fails.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            if (objectInfo.getResult().equals("true")){
                // A resubmit uploads the images again, so only this upload's IDs join the
                // question files; those of an earlier attempt are not sent too.
                ArrayList<AttachFile> files = new ArrayList<>(attachFiles);
                // For example, two question attachments plus three uploaded IDs give five files to
                // submit, while attachFiles still holds two.
                List<QualityListObject> imgUlrObject = JSON.parseArray(objectInfo.getData(), QualityListObject.class);
                if (imgUlrObject != null && imgUlrObject.size() >0){
                    for (int i = 0; i < imgUlrObject.size(); i++) {
                        AttachFile file = new AttachFile();
                        file.setFileGuid(imgUlrObject.get(i).getID());
                        files.add(file);
                    }
                }

                // Without a network connection nothing is submitted.
                if (CommonUtils.isNetworkConnected(mActivity)){
                    viewHolder.setAttachFileData(files);
                    viewHolder.commitStringInfo();
                }else {
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                }
            }else {
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
            }
        }
    };

    @Override
    public void cacheLocal(GuaranteeCreateCacheObject obejct) {

        realm.beginTransaction();
        if (!CommonTextUtils.isEmpty(cacheId)){
            realm.where(GuaranteeCreateCacheObject.class).equalTo("cacheId",cacheId).findAll().deleteAllFromRealm();
        }
        realm.insert(obejct);
        realm.commitTransaction();

        finish();
    }

    /**
     * The event's Intent carries two JSON strings, "pres" and "attachFile". The attachments' "ID"s
     * replace those in attachFiles before the questions are shown.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGuaranteeQuestion")
    public Action1 action8 = new Action1<Intent>() {
        @Override
        public void call(Intent intent) {
            LoadingUtils.hidengLoading();
            JSONArray qList = JSONArray.parseArray(intent.getStringExtra("pres"));
            JSONArray attachFile = JSONArray.parseArray(intent.getStringExtra("attachFile"));

            attachFiles.clear();
            // The "attachFile" array must be present, since the loop reads its size without a null
            // check.
            for (int i = 0; i < attachFile.size(); i++) {
                AttachFile file = new AttachFile();
                JSONObject objectFile = attachFile.getJSONObject(i);
                file.setFileGuid(objectFile.getString("ID"));
                attachFiles.add(file);
            }
            viewHolder.setPreQuestionData(qList);
        }
    };

    /**
     * The raw JSON and the parsed list are both handed to the view holder. Empty data shows a
     * toast, and a failed result shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordGetPreCheck")
    public Action1 action9 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject objectInfo) {
            LoadingUtils.hidengLoading();
            if (objectInfo.getResult().equals("true")){
                String preCheck = objectInfo.getData();
                if (!TextUtils.isEmpty(preCheck)){
                    List<PreCheck> preCheckList = JSONArray.parseArray(preCheck,PreCheck.class);
                    viewHolder.fillQuestionListData(preCheck,preCheckList);
                }else {
                    YSToast.showToast(mActivity,"请求数据为空");
                }
            }else{
                YSToast.showToast(GuaranteeOrderCreateActivity.this,objectInfo.getMessage());
            }

        }
    };


}
