/*
 * Hosts an issue-entry form built by IntakeQuestionCreateViewHolder and acts as its
 * QuestionCreateImpl back end. The holder calls back for cascading choices. Buildings and houses
 * come from local Realm data, while question sites and questions are fetched over the network and
 * delivered to the action2 and action3 subscribers. Submission goes in two steps: commitImg
 * uploads pictures, and action7 collects the returned attachment IDs and calls
 * viewHolder.commitStringInfo with the saved tag. commitQuestionCreate replies under one of two
 * tags, which decide whether to finish or reset for another entry. A draft can be loaded from and
 * saved to Realm by cacheId, and a successful commit deletes it.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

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
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.InspectionQuestCacheObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.IntakeBiz;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.IntakeQuestionCreateViewHolder;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.QuestionCreateImpl;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class IntakeQuestionCreateActivity extends BaseSwipeBackActivity implements QuestionCreateImpl {
    private Realm realm;
    private IntakeQuestionCreateViewHolder viewHolder;
    /**
     * Attachment IDs returned by the last upload. They are cleared on each upload reply and handed
     * to the view holder before the form is submitted.
     */
    ArrayList<String> imgIdList = new ArrayList<>();
    /**
     * Tag passed to commitImg; it is kept because the upload reply in action7 does not carry it.
     */
    private String imgTag;
    /**
     * Kept so the house-type options can be refilled after a "continue" submission resets the
     * form.
     */
    private List<DataDiscKey> houseTypeList;
    private List<DataDiscKey> officeList;
    private String treeid = "";
    /**
     * Empty when the screen was not opened from a draft; deleteCache then does nothing.
     */
    private String cacheId = "";

    public static void startActivity(Context con) {
        ActivityUtils.startActivity(con, IntakeQuestionCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened before initData, which queries it, and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new IntakeQuestionCreateViewHolder(this, this);
        View v = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(v);
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // Opening with a "cacheId" extra loads that saved draft; Realm's findFirst returns null
        // when no draft matches, and the result is passed on unchanged.
        if (getIntent().hasExtra("cacheId")) {
            cacheId = getIntent().getStringExtra("cacheId");

            InspectionQuestCacheObject cacheObj = realm.where(InspectionQuestCacheObject.class).equalTo("cacheId", cacheId).findFirst();
            viewHolder.setCacheObj(cacheObj);
        }
        // A null project list means local data was not synced, so house types are also skipped and
        // the user is asked to sync.
        List<DataDiscKey> mList = CcpgRealmUtil.getProjectList(realm);
        if (mList != null) {
            viewHolder.fillOrgData(mList);
            houseTypeList = CcpgRealmUtil.getHouseType(realm);
            viewHolder.fillhouseType(houseTypeList);
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }

    }

    @Override
    public void getBuildList(String orgId) {
        // Building and house lists are read synchronously from local data, so these callbacks fill
        // the holder right away.
        List<DataDiscKey> mList = CcpgRealmUtil.getBuildingList(realm, orgId);
        viewHolder.fillBuildData(mList);
    }

    @Override
    public void getHouseList(String buildingId) {
        List<DataDiscKey> mList = CcpgRealmUtil.getHouseList(mActivity, buildingId);
        viewHolder.fillHouseData(mList);
    }

    @Override
    public void getQuestionSiteList(String roomId) {
        // The reply arrives asynchronously in action2, which hides the loading indicator.
        LoadingUtils.showLoading(mActivity);
        JSONObject jo = new JSONObject();
        jo.put("RoomTypeID", roomId);
        IntakeBiz.getQuestionSite(mActivity, jo);
    }

    @Override
    public void getQuestionList(String treeId) {
        JSONObject jo = new JSONObject();
        jo.put("RoomPartID", treeId);
        // The reply arrives in action3; that subscriber hides the loading indicator even though
        // none is shown here.
        IntakeBiz.getQuestion(mActivity, jo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as an image selection, whatever the requestCode, and an empty
        // selection changes nothing.
        if (resultCode == RESULT_OK) {
            List<String> imgList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imgList.size() > 0) {
                viewHolder.fillImageList(imgList);
            }
        }
    }

    @Override
    public void commitImg(ArrayList<String> urls, String tag) {
        LoadingUtils.showLoading(mActivity);
        // The upload reply is handled in action7, which passes this tag on to the holder.
        this.imgTag = tag;
        SystemBiz.addAttachmentInfo(mActivity, urls, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void commitQuestionCreate(JSONObject obj, String tag) {
        LoadingUtils.showLoading(mActivity);
        IntakeBiz.commitQuestionCreate(mActivity, obj, tag);
    }


    @Override
    public void cacheToLocal(final InspectionQuestCacheObject cacheObject) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cacheObject);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        finish();
    }

    @Override
    public void didOnResume() {

    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestionSite")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                JSONObject data = JSONObject.parseObject(object.getData());
                JSONArray array = data.getJSONArray("Items");
                List<DataDiscKey> problemList = new ArrayList<DataDiscKey>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    DataDiscKey d = new DataDiscKey();
                    // Two fields differing only in case hold different values: id takes PartCode
                    // and ID takes the server ID.
                    d.setId(obj.getString("PartCode"));
                    d.setID(obj.getString("ID"));
                    d.setName(obj.getString("PartName"));
                    problemList.add(d);
                }
                viewHolder.fillQuestionSiteData(problemList);
            } else {
                YSToast.showToast(mActivity,"网络请求失败");
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetQuestion")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                JSONObject data = JSONObject.parseObject(object.getData());
                JSONArray array = data.getJSONArray("Items");
                List<DataDiscKey> problemList = new ArrayList<DataDiscKey>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    DataDiscKey d = new DataDiscKey();
                    d.setCode(obj.getString("ProblemCode"));
                    d.setID(obj.getString("ID"));
                    // For questions, id holds the problem type ID, code the problem code, and
                    // description starts as the string "false" for every entry.
                    d.setId(obj.getString("RoomProblemTypeID"));
                    d.setName(obj.getString("ProblemName"));
                    d.setDescription("false");
                    problemList.add(d);
                }
                viewHolder.fillQuestionData(problemList);
            } else {
                YSToast.showToast(mActivity,"网络请求失败");
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                List<QualityListObject> mList = JSON.parseArray(object.getData(), QualityListObject.class);
                // The list is cleared first so IDs from an earlier upload are never submitted
                // again; an empty reply leaves it empty.
                imgIdList.clear();
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        imgIdList.add(mList.get(i).getID());
                    }
                }
                // The network is checked again before the form is submitted; offline, the pictures
                // stay uploaded but the form is not sent.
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

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitQuestionCreate")
    public Action1 action5 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            // On failure only the loading indicator is hidden; the form and any draft stay as they
            // are.
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, "新增查验结果成功");
                deleteCache();
                mActivity.finish();
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitQuestionCreate_continue")
    public Action1 action6 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                YSToast.showToast(mActivity, "新增查验结果成功");
                deleteCache();
                // The house-type options are filled again after continueCreate so the next entry
                // can start from house type.
                viewHolder.continueCreate();
                viewHolder.fillhouseType(houseTypeList);
            }
        }
    };

    /**
     * Removes the draft this screen was opened from, so a submitted entry does not remain in the
     * local cache.
     */
    public void deleteCache() {
        if (!TextUtils.isEmpty(cacheId)) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    InspectionQuestCacheObject cacheObj = realm.where(InspectionQuestCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                    // the cached entry is already gone after an earlier successful commit
                    if (cacheObj != null) {
                        cacheObj.deleteFromRealm();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();
    }
}
