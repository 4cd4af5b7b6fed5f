/*
 * Form for adding a check result, filled partly from the local Realm store and partly from the
 * server. onCreate opens Realm, builds the view holder, fills offices, fault types and process
 * types from Realm, then requests the object type tree. The tree reply (action1) fills department
 * data and requests the creator list; the creator reply (action2) fills the checker choices and,
 * if a cacheId extra is present, restores that cached draft. To submit, commitImg uploads photos
 * and action7 collects their GUIDs and asks the view holder to send the fields; action5 then
 * deletes the draft and closes. cacheToLocal instead saves the form as a draft and closes.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion;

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
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.AttachFile;
import com.pelrolio.palmtoplib.bean.model.AvaliableObject;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.QuestionAddCacheObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MaintenanceRecordBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.guarante.IGQuestionCreateImpl;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionDivisionListViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CheckVerifyQuestionCreateActivity extends BaseSwipeBackActivity  implements IGQuestionCreateImpl {
    private CheckVerifyQuestionCreateViewHolder viewHolder;
    /**
     * Opened in onCreate and shared by initData, action2, cacheToLocal and deleteCache.
     */
    private Realm realm ;
    /**
     * Refilled by action7 from each successful upload reply.
     */
    ArrayList<AttachFile> attachFiles = new ArrayList<>();
    /**
     * Loaded from Realm in initData; getCreater reads its first entry.
     */
    private List<DataDiscKey> officeList;
    /**
     * Set by action6 to the id of the tree node posted on the bus.
     */
    private String treeid="";
    /**
     * Stays "" unless action2 finds a cacheId extra; while empty, deleteCache does nothing, so a
     * form not opened from a draft deletes nothing after submit.
     */
    private String cacheId ="";
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,CheckVerifyQuestionCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initData, which queries it straight away.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new CheckVerifyQuestionCreateViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * 区域信息，部门信息，故障类型
     */
    private void initData() {
        officeList = CcpgRealmUtil.getOffice(realm);
        // Each of the three lists is checked on its own, so before a sync the same toast can
        // appear up to three times.
        if (officeList != null && officeList.size() > 0) {
            viewHolder.fillOrgData(officeList);
        }else{
            YSToast.showToast(mActivity,"请先同步数据");
        }
        List<DataDiscKey> faultTypeList = CcpgRealmUtil.getFaultTypeList(realm);
        if (faultTypeList != null && faultTypeList.size() > 0) {
            viewHolder.fillFaultType(faultTypeList);
        }else{
            YSToast.showToast(mActivity,"请先同步数据");
        }
        List<DataDiscKey> processTypes = CcpgRealmUtil.getFaultProcessList(realm);
        if (processTypes != null && processTypes.size() > 0) {
            viewHolder.fillProcessType(processTypes);
        }else{
            YSToast.showToast(mActivity,"请先同步数据");
        }
        // Request body: {"requestInfo":{"UserId":<stored userId>}}.
        JSONObject params = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        params.put("requestInfo", requestInfo);
        MaintenanceRecordBiz.getObjectTypeTree(mActivity, params);
        // Hidden only in action2, because action1 chains straight on to the creator request.
        LoadingUtils.showLoading(mActivity);
    }

    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsMaintenanceRecordSetArgument")
    public Action1 action6 = new Action1<CheckVerifyQuestionDivisionListViewHolder.Tree>() {
        @Override
        public void call(CheckVerifyQuestionDivisionListViewHolder.Tree response) {
           // The bus delivers the selected Tree node; its id is kept and its id and text go to the
           // view holder.
           treeid =response.getId();
           viewHolder.fillDepartmentData(response.getId(),response.getText());
        }
    };

    private void getCreater(){
        // Request body: {"requestInfo":{}, "ownerUnitID":<office id or "">, "majorCategoryId":""}.
        JSONObject obj = new JSONObject();
        obj.put("requestInfo",new JSONObject());
        // The creator list is scoped to the first office in the local data, or to none before a sync.
        obj.put("ownerUnitID",(officeList != null && officeList.size() > 0) ? officeList.get(0).getId() : "");
        obj.put("majorCategoryId","");

        MaintenanceRecordBiz.getQuestionCreater(mActivity,obj);
    }
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetObjectTypeTree")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Called before the result check, so the creator list and draft restore still run when
            // the tree request fails.
            getCreater();
            if(response.getResult().equals("true")){
                // Parsed and written back to a string, so the view holder receives the array as
                // JSON text.
                JSONArray data = JSONArray.parseArray(response.getData());
                viewHolder.setDepartmentData(data.toString());
            }else{
                YSToast.showToast(mActivity,"部门系统获取失败");
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetQuestionresult")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Ends the loading started in initData, whatever the result.
            LoadingUtils.hidengLoading();
            if(response.getResult().equals("true")){
                JSONArray data = JSONArray.parseArray(response.getData());
                // An empty array leaves the checker list unfilled; each element such as
                // {"ID":"a","Nickname":"b"} becomes a DataDiscKey with id "a" and name "b".
                if(data.size()>0){
                    List<DataDiscKey> creaters = new ArrayList<>();
                    for(int i=0;i<data.size();i++){
                        DataDiscKey key=  new DataDiscKey();
                        String ID =  data.getJSONObject(i).getString("ID");
                        String Nickname =  data.getJSONObject(i).getString("Nickname");
                        key.setID(ID);
                        key.setName(Nickname);
                        creaters.add(key);
                    }
                    viewHolder.fillCheckMan(creaters);
                }
            }
            // Runs whether or not the creator request succeeded. findFirst gives null when no row
            // has this cacheId, and that null goes to setCacheObj as is.
            if(getIntent().hasExtra("cacheId")){
                cacheId = getIntent().getStringExtra("cacheId");
                QuestionAddCacheObject qo = realm.where(QuestionAddCacheObject.class).equalTo("cacheId",cacheId).findFirst();
                viewHolder.setCacheObj(qo);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetQuestionSymptom")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Touches no loading indicator; a failed or empty reply leaves the symptom list
            // unchanged.
            if(response.getResult().equals("true")){
                JSONArray data = JSONArray.parseArray(response.getData());
                if(data.size()>0){
                    List<DataDiscKey> symptoms = new ArrayList<>();
                    for(int i=0;i<data.size();i++){
                        DataDiscKey key=  new DataDiscKey();
                        // Each element maps ID to the key's id and FaultPhenomenonDesc to its
                        // name.
                        String ID =  data.getJSONObject(i).getString("ID");
                        String FaultPhenomenonDesc =  data.getJSONObject(i).getString("FaultPhenomenonDesc");
                        key.setID(ID);
                        key.setName(FaultPhenomenonDesc);
                        symptoms.add(key);
                    }
                    viewHolder.fillFaultSymptom(symptoms);
                }
            }
        }
    };
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCheckAvaliableObject")
    public Action1 action4 = new Action1<AvaliableObject>() {
        @Override
        public void call(AvaliableObject list) {
            // A null object posted on this tag is ignored.
            if(list!=null){
                viewHolder.fillAvalibleObject(list);
            }
        }
    };

    @Override
    public void didOnResume() {

    }

    @Override
    public void getQuestionCreateData(String treeid) {

    }

    @Override
    public void commitImg(ArrayList<String> photos) {
        // Loading shown here is hidden in action7 on failure or when offline, and otherwise in
        // action5.
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity,photos,PreferencesUtils.getFieldStringValue("userId"));
    }
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsCommitQuestionInfo")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            // Any result other than "true" only hides the loading and keeps the draft.
            if(response.getResult().equals("true")){
                YSToast.showToast(mActivity,"新增查验结果成功");
                deleteCache();//提交成功，删除缓存
                mActivity.finish();
            }
        }
    };
    /**
     * Loading from commitImg is hidden here only when offline. Once the form is sent it stays up
     * until action5 handles the submit result.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if(response.getResult().equals("true")){
                // Cleared before refilling so only this upload's GUIDs are attached; a null or
                // empty reply array leaves it empty.
                attachFiles.clear();
                List<QualityListObject> objects= JSON.parseArray(response.getData(), QualityListObject.class);
                if(objects!=null&&objects.size()>0){
                    for(int i=0;i<objects.size();i++){
                        AttachFile file = new AttachFile();
                        file.setFileGuid(objects.get(i).getID());
                        attachFiles.add(file);
                    }
                }
                if(CommonUtils.isNetworkConnected(mActivity)){
                    LoadingUtils.showLoading(mActivity);
                    // The attachment list is handed over before commitStringInfo so the submitted
                    // fields can carry the new GUIDs.
                    viewHolder.setAttachFileData(attachFiles);
                    viewHolder.commitStringInfo();
                }else{
                    LoadingUtils.hidengLoading();
                    YSToast.showToast(mActivity,"请检查您的网络链接!");
                }
            }else{
                LoadingUtils.hidengLoading();
                YSToast.showToast(mActivity,"图片上传失败,无法提交!");
            }
        }
    };

    @Override
    public void getFaultSymptom(String faultid, String typeid) {
        JSONObject params = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        params.put("requestInfo", requestInfo);
        params.put("faultTypeId", faultid);
        params.put("objId", typeid);
        MaintenanceRecordBiz.getQuestionSymptom(mActivity, params);
    }

    @Override
    public void commitStringInfo(JSONObject params) {
        // Sends params unchanged; the reply arrives in action5.
        MaintenanceRecordBiz.commitQuestionInfo(mActivity, params);
    }

    @Override
    public void cacheToLocal(final QuestionAddCacheObject q) {
        // executeTransaction runs synchronously, and copyToRealmOrUpdate replaces any row with the
        // same primary key, so saving a restored draft again updates it instead of adding a copy.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(q);
            }
        });
        // The toast and finish come after the transaction has been committed.
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        finish();
    }
    public void deleteCache(){
        // Nothing to delete when the form was not opened from a draft.
        if(TextUtils.isEmpty(cacheId)) return;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Looks up the draft row inside the transaction, since Realm allows deletion only
                // there.
                QuestionAddCacheObject objects = realm.where(QuestionAddCacheObject.class).equalTo("cacheId",cacheId).findFirst();
                objects.deleteFromRealm();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Only the superclass teardown runs here.
        super.onDestroy();
    }
}
