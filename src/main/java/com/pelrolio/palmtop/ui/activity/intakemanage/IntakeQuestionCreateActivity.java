/*
 * Builds a new intake inspection question from local Realm lookup data and server lists, then
 * uploads its photos and submits it. One default Realm instance, opened in onCreate and closed in
 * onDestroy, serves every lookup and the draft cache. The view holder calls back through
 * QuestionCreateImpl to send requests through IntakeBiz or SystemBiz. Each reply arrives on the
 * main thread in an Action1 field subscribed by tag. Submitting has two steps: commitImg uploads
 * the images and stores a tag, and the upload reply gives the attachment IDs and that tag back to
 * the view holder.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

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
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.IntakeBiz;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.IntakeQuestionCreateViewHolder;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.QuestionCreateImpl;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/intakemanage/IntakeQuestionCreateActivity")
public class IntakeQuestionCreateActivity extends BaseSwipeBackActivity implements QuestionCreateImpl {
    private List<DataDiscKey> officeList;
    private IntakeQuestionCreateViewHolder viewHolder;
    /**
     * This list is cleared on each upload reply and then filled with that reply's attachment IDs,
     * which are handed to setImgList.
     */
    ArrayList<String> imgIdList = new ArrayList<>();
    /**
     * Set by commitImg and read by action7 when the upload reply arrives; a second commitImg
     * before that reply replaces it.
     */
    private String imgTag;
    /**
     * Read once in initData and kept so action6 can refill the reset form without another Realm
     * query.
     */
    private List<DataDiscKey> houseTypeList;

    private String treeid = "";
    /**
     * Empty unless the activity was opened with a "cacheId" extra; while it stays empty,
     * deleteCache does nothing.
     */
    private String cacheId = "";
    /**
     * Owned by this activity; the lookups, cacheToLocal and deleteCache all need it open, so it
     * lives from onCreate to onDestroy.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeQuestionCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm must be open before initData, which queries it straight away.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new IntakeQuestionCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this,
                R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // A "cacheId" extra means the form restores a saved draft; the first cached object with
        // that ID is passed on, and it is null if none matches.
        if (getIntent().hasExtra("cacheId")) {
            cacheId = getIntent().getStringExtra("cacheId");
            InspectionQuestCacheObject cacheObject = realm.where(InspectionQuestCacheObject.class).equalTo("cacheId", cacheId).findFirst();
            viewHolder.setCacheObj(cacheObject);
        }
        // 项目
        List<DataDiscKey> projectList = CcpgRealmUtil.getProjectList(realm);
        // A null project list means no local lookup data, so house types are not loaded either and
        // the user is only told to sync.
        if (projectList != null) {
            viewHolder.fillOrgData(projectList);
            houseTypeList = CcpgRealmUtil.getHouseType(realm);
            viewHolder.fillhouseType(houseTypeList);
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }

    /**
     * Reads the chosen project's buildings from Realm synchronously and hands them straight to the
     * view holder; no request or loading indicator is involved.
     */
    @Override
    public void getBuildList(String projectId) {
        List<DataDiscKey> buildingList = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.fillBuildData(buildingList);
    }

    @Override
    public void getHouseList(String buildId) {
        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(realm, buildId);
        viewHolder.fillHouseData(houseList);
    }

    /**
     * Shows the loading indicator and asks the server for the parts of a house type; the reply
     * arrives in action2, and the indicator is hidden by action3, not by action2.
     */
    @Override
    public void getQuestionSiteList(String houseTypeId) {
        LoadingUtils.showLoading(mActivity);
        JSONObject object = new JSONObject();
        object.put("RoomTypeID", houseTypeId);
        IntakeBiz.getQuestionSite(mActivity, object);
    }

    /**
     * Requests the questions for one part; the reply arrives in action3.
     */
    @Override
    public void getQuestionList(String roomPartID) {
        JSONObject object = new JSONObject();
        object.put("RoomPartID", roomPartID);
        IntakeBiz.getQuestion(mActivity, object);
    }

    /**
     * 获取点位列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestionSite")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // getResult is a string, so success means exactly "true"; any other value only shows a
            // failure toast.
            if (responseObject.getResult().equals("true")) {
                JSONArray jsonArray = JSONObject.parseObject(responseObject.getData()).getJSONArray("Items");
                List<DataDiscKey> questionSiteList = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    DataDiscKey discKey = new DataDiscKey();
                    // PartCode goes into id and the server row ID into ID, so the two setters hold
                    // different values; an item with PartCode "P1" and ID "42" gives id "P1" and
                    // ID "42".
                    discKey.setId(obj.getString("PartCode"));
                    discKey.setID(obj.getString("ID"));
                    discKey.setName(obj.getString("PartName"));
                    questionSiteList.add(discKey);
                }
                viewHolder.fillQuestionSiteData(questionSiteList);
            } else {
                YSToast.showToast(mActivity, "网络请求失败");
            }
        }
    };

    /**
     * 获取问题列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestion")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                JSONArray jsonArray = JSONObject.parseObject(responseObject.getData()).getJSONArray("Items");
                List<DataDiscKey> questionList = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    DataDiscKey discKey = new DataDiscKey();
                    // Here id holds RoomProblemTypeID, while code holds ProblemCode.
                    discKey.setCode(obj.getString("ProblemCode"));
                    discKey.setID(obj.getString("ID"));
                    discKey.setId(obj.getString("RoomProblemTypeID"));
                    discKey.setName(obj.getString("ProblemName"));
                    // Every question starts with description set to the string "false" before the
                    // view holder receives it.
                    discKey.setDescription("false");
                    questionList.add(discKey);
                }
                viewHolder.fillQuestionData(questionList);
            } else {
                YSToast.showToast(mActivity, "网络请求失败");
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is handled the same way: a RESULT_OK result is read as picked image
        // paths under "EXTRA_RESULT_SELECTION", and an empty list leaves the images unchanged.
        if (resultCode == RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (pathList.size() > 0) {
                viewHolder.fillImageList(pathList);
            }
        }
    }

    /**
     * Uploads the picked images under the stored user ID; imgTag must be set before the reply so
     * action7 can pass it on.
     */
    @Override
    public void commitImg(ArrayList<String> imageList, String tag) {
        LoadingUtils.showLoading(mActivity);
        imgTag = tag;
        SystemBiz.addAttachmentInfo(mActivity, imageList, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * 上传图片后回调,返回ID在提交时使用
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                // Clearing before filling keeps only this reply's IDs, even after an earlier
                // upload; a null or empty item list leaves it empty.
                imgIdList.clear();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        imgIdList.add(items.get(i).getID());
                    }
                }
                // The network is checked again after the upload; offline, the IDs stay in
                // imgIdList but are not handed over and nothing is submitted.
                if (CommonUtils.isNetworkConnected(mActivity)) {
                    viewHolder.setImgList(imgIdList);
                    LogUtils.e("imgTag:", imgTag);
                    viewHolder.commitStringInfo(imgTag);
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }
            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Override
    public void commitQuestionCreate(JSONObject object, String tag) {
        // The indicator shown here is hidden by action5 or action6 when a reply arrives.
        LoadingUtils.showLoading(mActivity);
        IntakeBiz.commitQuestionCreate(mActivity, object, tag);
    }

    /**
     * 新增查验结果提交返回
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitQuestionCreate")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            // Only a "true" result removes the draft and closes the activity; otherwise the
            // indicator is hidden and the form stays as filled, with no message.
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "新增查验结果成功");
                deleteCache();
                mActivity.finish();
            }
        }
    };

    /**
     * 继续添加
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitQuestionCreate_continue")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "新增查验结果成功");
                // After a successful submit the draft is deleted, the form is reset through
                // continueCreate, and the kept house types are refilled so another question can be
                // entered here.
                deleteCache();
                viewHolder.continueCreate();
                viewHolder.fillhouseType(houseTypeList);
            }
        }
    };

    @Override
    public void cacheToLocal(final InspectionQuestCacheObject cacheObject) {
        // copyToRealmOrUpdate replaces an existing row with the same primary key, so saving a
        // restored draft overwrites it instead of adding a copy; the activity then closes.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cacheObject);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        finish();
    }


    /**
     * Removes the draft this form was opened from, in one transaction.
     */
    public void deleteCache() {
        if (!TextUtils.isEmpty(cacheId)) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    InspectionQuestCacheObject question = realm.where(InspectionQuestCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                    // The null check covers a draft that is already gone, for example one deleted
                    // by an earlier submit in this session.
                    if (question != null) {
                        question.deleteFromRealm();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; Realm throws if a closed instance is queried
        // again.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }
}
