/*
 * Creates a check/verification question record from a form. The office, fault type and fault
 * processing pickers are filled from locally synced Realm data, while the object type tree, the
 * inspector list and the fault symptoms come from server calls whose results arrive in the tagged
 * subscriber fields. initData requests the tree, action1 then requests the inspectors, and action2
 * fills them and, when the screen was opened with a cacheId, restores that draft. Picking a tree
 * node (action6) sets treeid, which later scopes getFaultSymptom. Submission first uploads the
 * images (commitImg, then action7), then sends the text (commitStringInfo, then action5), which
 * deletes the draft and closes the screen; cacheToLocal instead saves the form to Realm and
 * closes.
 */
package com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.AttachFile;
import com.pelrolio.palmtop.bean.model.AvaliableObject;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.QuestionAddCacheObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.guarante.IGQuestionCreateImpl;
import com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionDivisionListViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * ARouter path; an optional "cacheId" extra makes the screen reopen a saved draft.
 */
@Route(path = "/checkverify/CheckVerifyQuestionCreateActivity")
public class CheckVerifyQuestionCreateActivity extends BaseSwipeBackActivity implements IGQuestionCreateImpl {
    private CheckVerifyQuestionCreateViewHolder viewHolder;
    /**
     * Offices read from Realm in initData; the first one is sent as the owner unit in getCreater.
     */
    private List<DataDiscKey> officeList;
    /**
     * Opened in onCreate and used for the picker lookups, saving drafts, restoring them and
     * deleting them.
     */
    private Realm realm;
    /**
     * Rebuilt from each successful image upload before the form text is submitted.
     */
    ArrayList<AttachFile> attachFiles = new ArrayList<>();
    /**
     * Stays empty until a tree node is picked in action6; it is sent as objId by getFaultSymptom.
     */
    private String treeid = "";

    /**
     * Set only in action2 when the intent carries "cacheId"; while it is empty, deleteCache does
     * nothing.
     */
    private String cacheId = "";

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckVerifyQuestionCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm has to be open before initData, which queries it straight away.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }



    private void initView() {
        viewHolder = new CheckVerifyQuestionCreateViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        officeList = CcpgRealmUtil.getOffice(realm);
        // Each of the three local lists is checked on its own: if one is null or empty, a "sync
        // data first" toast appears and that picker stays empty, but the later steps still run, so
        // up to three toasts can appear.
        if(officeList!=null && officeList.size() >0){
            viewHolder.fillOrgData(officeList);
        }else{
            YSToast.showToast(mActivity,"请先同步数据");
        }
        List<DataDiscKey> faultTypeList = CcpgRealmUtil.getFaultTypeList(realm);
        if(faultTypeList!=null && faultTypeList.size() >0){
            viewHolder.fillFaultType(faultTypeList);
        }else{
            YSToast.showToast(mActivity,"请先同步数据");
        }

        List<DataDiscKey> faultProcessList = CcpgRealmUtil.getFaultProcessList(realm);
        if(faultProcessList!=null && faultProcessList.size() >0){
            viewHolder.fillProcessType(faultProcessList);
        }else{
            YSToast.showToast(mActivity,"请先同步数据");
        }
        // Request body shape: {"requestInfo":{"UserId":<id from preferences>}}.
        JSONObject params = new JSONObject();
        JSONObject userObject = new JSONObject();
        userObject.put("UserId",PreferencesUtils.getFieldStringValue("userId"));
        params.put("requestInfo",userObject);
        MaintenanceRecordBiz.getObjectTypeTree(mActivity,params);
        // This loading indicator is not hidden by action1; it is hidden in action2, after the
        // inspector request that action1 starts.
        LoadingUtils.showLoading(mActivity);
    }

    /**
     * Uses the first entry of officeList as the owner unit, or an empty id when there is none.
     */
    private void getCreater(){
        JSONObject params = new JSONObject();
        JSONObject userObject = new JSONObject();
        // Unlike the other requests, requestInfo is sent here as an empty object without a UserId,
        // and majorCategoryId is an empty string.
        params.put("requestInfo",userObject);
        params.put("ownerUnitID",(officeList!=null && officeList.size()>0) ? officeList.get(0).getId() : "");
        params.put("majorCategoryId","");
        MaintenanceRecordBiz.getQuestionCreater(mActivity,params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and the picked paths are passed on only when at least one was
        // returned.
        if(resultCode == Activity.RESULT_OK){//如果返回码是可以用的
            List<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if(pathList.size()>0){
                viewHolder.fillImageList(pathList);
            }
        }
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void getQuestionCreateData(String treeid) {

    }
    @Override
    public void commitImg(ArrayList<String> images) {
        // The loading indicator shown here is hidden in action7 when the upload fails or there is
        // no network.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity,images, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void getFaultSymptom(String faultTypeId){
        JSONObject params = new JSONObject();
        JSONObject userObject = new JSONObject();
        userObject.put("UserId",PreferencesUtils.getFieldStringValue("userId"));
        params.put("requestInfo",userObject);
        params.put("faultTypeId",faultTypeId);
        // objId is an empty string if no tree node has been picked yet; the symptom list is
        // handled by action3.
        params.put("objId",treeid);
        MaintenanceRecordBiz.getQuestionSymptom(mActivity,params);
    }

    @Override
    public void commitStringInfo(JSONObject jsonObject) {
        // The submission result is handled by action5.
        MaintenanceRecordBiz.commitQuestionInfo(mActivity,jsonObject);
    }

    @Override
    public void cacheToLocal(QuestionAddCacheObject cacheObject) {
        // copyToRealmOrUpdate replaces an object with the same primary key, so saving again
        // updates the stored draft; the transaction is synchronous, so the toast and finish come
        // after the write.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cacheObject);
            }
        });
        YSToast.showToast(mActivity,mActivity.getString(R.string.cache_date_success));
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsMaintenanceRecordSetArgument")
    public Action1 action6 = new Action1<CheckVerifyQuestionDivisionListViewHolder.Tree>() {
        @Override
        public void call(CheckVerifyQuestionDivisionListViewHolder.Tree tree1) {
            CheckVerifyQuestionCreateActivity.this.treeid = tree1.getId();
            viewHolder.fillDepartmentData(tree1.getId(),tree1.getText());
        }
    };


    /**
     * 获取对象类型树
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetObjectTypeTree")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        // getCreater is called before the result is checked, so the inspector request is sent even
        // when the tree fails to load. On success, the data is parsed as a JSONArray and passed to
        // the holder as a string again.
        @Override
        public void call(ZnResponseObject responseObject) {
            getCreater();
            if(responseObject.getResult().equals("true")){
                String data = responseObject.getData();
                JSONArray jsonArray = JSONArray.parseArray(data);
                viewHolder.setDepartmentData(jsonArray.toString());
            }else{
                YSToast.showToast(mActivity,"部门系统获取失败");
                return;
            }
        }
    };

    /**
     * 检验员列表
     */

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetQuestionresult")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        // Each element becomes a DataDiscKey made from its "ID" and "Nickname"; for example,
        // [{"ID":"a","Nickname":"b"}] gives one entry with id "a" and name "b". An empty array
        // leaves the inspector picker unfilled.
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if(responseObject.getResult().equals("true")){
                String jsonStr = responseObject.getData();
                JSONArray jsonArray = JSONArray.parseArray(jsonStr);
                if(jsonArray.size()>0){
                    List<DataDiscKey> dataDiscKeyList = new ArrayList<DataDiscKey>();
                    for (int i =0;i<jsonArray.size();i++) {
                        DataDiscKey datakey = new DataDiscKey();
                        String ID = jsonArray.getJSONObject(i).getString("ID");
                        String Nickname = jsonArray.getJSONObject(i).getString("Nickname");
                        datakey.setID(ID);
                        datakey.setName(Nickname);
                        dataDiscKeyList.add(datakey);
                    }
                    viewHolder.fillCheckMan(dataDiscKeyList);
                }

            }
            // The draft is restored whatever the server result was, so a cached form can still be
            // reopened when the inspector list fails to load.
            if(getIntent().hasExtra("cacheId")){
                cacheId = getIntent().getStringExtra("cacheId");
                QuestionAddCacheObject cacheObject = realm.where(QuestionAddCacheObject.class)
                        .equalTo("cacheId",cacheId)
                        .findFirst();
                viewHolder.setCacheObj(cacheObject);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Same flow as the verify screen: the returned IDs become AttachFile entries, then the
            // text is submitted. Loading shown by commitImg is hidden here only when offline.
            if (responseObj.getResult().equals("true")) {
                attachFiles.clear();
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        AttachFile attachFile = new AttachFile();
                        attachFile.setFileGuid(items.get(i).getID());
                        attachFiles.add(attachFile);
                    }
                }
                // The connection is checked again before the second request; the loading indicator
                // is shown again for the text submission.
                if(CommonUtils.isNetworkConnected(mActivity)){
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.setAttachFileData(attachFiles);
                    viewHolder.commitStringInfo();
                }else{
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                    return;
                }

            }else{
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
                return;
            }
        }
    };

    /**
     * 获取故障列表
     */

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetQuestionSymptom")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        // Same mapping as the inspector list, except the name comes from "FaultPhenomenonDesc"; an
        // empty or failed result leaves the symptom picker unchanged.
        @Override
        public void call(ZnResponseObject responseObject) {
            if(responseObject.getResult().equals("true")){
                String jsonStr = responseObject.getData();
                JSONArray jsonArray = JSONArray.parseArray(jsonStr);
                if(jsonArray.size()>0){
                    List<DataDiscKey> dataDiscKeyList = new ArrayList<DataDiscKey>();
                    for (int i =0;i<jsonArray.size();i++) {
                        DataDiscKey datakey = new DataDiscKey();
                        String ID = jsonArray.getJSONObject(i).getString("ID");
                        String Nickname = jsonArray.getJSONObject(i).getString("FaultPhenomenonDesc");
                        datakey.setID(ID);
                        datakey.setName(Nickname);
                        dataDiscKeyList.add(datakey);
                    }
                    viewHolder.fillFaultSymptom(dataDiscKeyList);
                }

            }
        }
    };


    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCheckAvaliableObject")
    public Action1 action4 = new Action1<AvaliableObject>() {
        @Override
        public void call(AvaliableObject avaliableObject) {
            if(avaliableObject!=null){
                viewHolder.fillAvalibleObject(avaliableObject);
            }
        }
    };

    /**
     * 提交字符串返回结果
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCommitQuestionInfo")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        // Only an exact "true" shows the success toast, deletes the draft this form was opened
        // from and closes the screen; any other result just hides the loading indicator.
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if(responseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,"新增查验结果成功");
                deleteCache();
                mActivity.finish();
            }
        }
    };

    /**
     * Runs only when the screen was opened from a draft: it looks up the stored object by cacheId
     * and deletes it inside a write transaction.
     */
    public void deleteCache(){
        if(!TextUtils.isEmpty(cacheId)){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    QuestionAddCacheObject cacheObject =  realm.where(QuestionAddCacheObject.class)
                            .equalTo("cacheId",cacheId)
                            .findFirst();
                    cacheObject.deleteFromRealm();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
