/*
 * Runs the screen for creating a violation record, backed by a Realm instance that is opened in
 * onCreate and closed in onDestroy. Start-up fills the form's pickers from the locally synced
 * dictionaries and, when launched with a "cacheId" extra, prefills the form from that saved draft.
 * The view holder calls back through ViolationCreateImpl for cascading lookups, photo upload,
 * submit and saving a draft. Server replies arrive as RxBus events on the main thread. A
 * successful upload reply starts the form submit with the returned attachment ids, and a
 * successful submit deletes the draft it came from and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.violationrectification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.bean.model.ViolationCreateCacheObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.biz.ViolationBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder.ViolationCreateImpl;
import com.pelrolio.palmtoplib.ui.activity.violationrectification.viewholder.ViolationRectificationCreateViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 违章整改创建界面
 */

public class ViolationRectificationCreateActivity extends BaseSwipeBackActivity implements ViolationCreateImpl {

    private ViolationRectificationCreateViewHolder viewHolder;

    /**
     * Every query and transaction here goes through this instance, so it must not be used after
     * onDestroy closes it.
     */
    private Realm realm;

    /**
     * Set only when the activity was started with a "cacheId" extra. While it stays null or empty,
     * a successful submit skips deleteCache.
     */
    private String cacheId;

    /**
     * Ids returned by the last successful attachment upload. It is cleared and refilled on each
     * upload reply, then handed to the view holder before submitting.
     */
    List<String> imgList = new ArrayList<>();


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ViolationRectificationCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm must be open and the view holder built before the two loaders run, since both
        // query Realm and fill the view holder.
        realm = Realm.getDefaultInstance();
        initView();
        requestRealmData();
        requestData();

    }

    @Override
    public void didOnResume() {

    }

    private void initView() {
        viewHolder = new ViolationRectificationCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * The draft is applied before the pickers are filled. If no statuses are stored, the method
     * returns early, so types are not filled even when they exist.
     */
    private void requestRealmData() {

        if (getIntent().hasExtra("cacheId")) {
            cacheId = getIntent().getStringExtra("cacheId");
            ViolationCreateCacheObject cacheObject = realm.where(ViolationCreateCacheObject.class).equalTo("cacheId", cacheId).findFirst();

            if (cacheObject != null) {
                viewHolder.fillCacheData(cacheObject);
            }
        }

        List<DataDiscKey> statuses = CcpgRealmUtil.getViolationStauts(realm);

        if (statuses == null || statuses.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }

        viewHolder.fillStatusData(statuses);

        List<DataDiscKey> types = CcpgRealmUtil.getViolationType(realm);

        if (types == null || types.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            // Copy the Realm-managed entries into plain objects
            List<DataDiscKey> newTypes = new ArrayList<>();

            for (int i = 0; i < types.size(); i++) {
                DataDiscKey item = new DataDiscKey();
                item.setName(types.get(i).getName());
                item.setId(types.get(i).getId());
                item.setID(types.get(i).getID());
                item.setCode(types.get(i).getCode());
                item.setLevel(types.get(i).getLevel());
                item.setParentId(types.get(i).getParentId());
                item.setDescription(types.get(i).getDescription());
                // Index i always equals the list's current size here, so this is a plain append in
                // the same order as types.
                newTypes.add(i, item);
            }

            viewHolder.fillTypeData(newTypes);
        }
    }

    /**
     * This runs even after requestRealmData has warned about empty dictionaries, so the user can
     * see the same toast twice.
     */
    private void requestData() {
        List<DataDiscKey> projects = CcpgRealmUtil.getProjectList(realm);

        if (projects == null || projects.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            viewHolder.fillOrgData(projects);
        }
    }

    @Override
    public void getBuildList(String projectId) {
        // Synchronous local lookup; the result is passed on unchecked, including an empty or null
        // list.
        List<DataDiscKey> buildings = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.fillBuildData(buildings);
    }

    @Override
    public void getHouseList(String buildingId) {
        // Unlike the building lookup, this one is given the activity rather than the open Realm.
        List<DataDiscKey> houses = CcpgRealmUtil.getHouseList(mActivity, buildingId);
        viewHolder.fillHouseData(houses);
    }

    @Override
    public void getDecorationList(String projectId, String houseId) {
        // Sends {"requestInfo":{"UserId":…, "ProjectId":…, "HouseId":…}}. The loading shown here
        // is hidden by action1, which handles eventTagsGetDecorationList.
        JSONObject jsonObject = new JSONObject();
        JSONObject baseJson = new JSONObject();
        jsonObject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        jsonObject.put("ProjectId", projectId);
        jsonObject.put("HouseId", houseId);
        baseJson.put("requestInfo", jsonObject);
        LoadingUtils.showLoading(mActivity);
        ViolationBiz.getDecorationList(mActivity, baseJson);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any result returned with RESULT_OK is read for the
        // "EXTRA_RESULT_SELECTION" list. An empty selection leaves the image list unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> photoSelections = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");

            if (photoSelections.size() > 0) {
                viewHolder.fillImageList(photoSelections);
            }
        }
    }

    /**
     * Second step of a submit with photos: commitImg uploads, and this reply turns the upload into
     * attachment ids. The form is submitted only if the network is up. Otherwise the loading stays
     * hidden and nothing is sent.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();

            // The result is compared as the string "true"; any other value counts as a failed
            // upload.
            if (znResponseObject.getResult().equals("true")) {
                List<QualityListObject> qualityListObjects = JSON.parseArray(znResponseObject.getData(), QualityListObject.class);

                // Collect the uploaded attachment ids before submitting the form, replacing those
                // of an earlier attempt
                imgList.clear();
                if (qualityListObjects != null && qualityListObjects.size() > 0) {
                    for (int i = 0; i < qualityListObjects.size(); i++) {
                        imgList.add(qualityListObjects.get(i).getID());
                    }
                }

                if (CommonUtils.isNetworkConnected(mActivity)) {
                    LoadingUtils.showLoading(mActivity);
                    viewHolder.setImgList(imgList);
                    viewHolder.commitStringInfo();
                } else {
                    YSToast.showToast(mActivity, "请检查您的网络链接!");
                }

            } else {
                YSToast.showToast(mActivity, "图片上传失败,无法提交!");
            }
        }
    };

    @Override
    public void commitImg(ArrayList<String> photoSelections) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, photoSelections, PreferencesUtils.getFieldStringValue("userId"));
    }

    @Override
    public void commitStringInfo(JSONObject params) {
        LoadingUtils.showLoading(mActivity);
        ViolationBiz.commitViolationCreate(mActivity, params);
    }

    @Override
    public void cacheLocal(final ViolationCreateCacheObject cacheObject) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cacheObject);
            }
        });
        YSToast.showToast(mActivity, "缓存成功");
        finish();
    }

    /**
     * On success, deletes the draft this form was opened from, if any, and closes. On failure,
     * shows the server message and keeps the form open for another try.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitViolationCreate")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();

            if (znResponseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "数据提交成功！");

                if (!CommonTextUtils.isEmpty(cacheId))
                    deleteCache();

                finish();
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };

    public void deleteCache() {
        // The draft is looked up again by cacheId inside the transaction. A draft that is already
        // gone is ignored.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ViolationCreateCacheObject cacheObject = realm.where(ViolationCreateCacheObject.class).equalTo("cacheId", cacheId).findFirst();
                if (cacheObject != null) {
                    cacheObject.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Expects data to be an object with an "Items" array. Each item becomes a DataDiscKey carrying
     * only "Id" and "DecorationProjectName". A failed result only hides the loading.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationList")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();

            if (znResponseObject.getResult().equals("true")) {
                JSONObject jsonObject = JSONObject.parseObject(znResponseObject.getData());
                JSONArray jsonArray = jsonObject.getJSONArray("Items");
                List<DataDiscKey> decorations = new ArrayList<>();

                for (int i = 0; i < jsonArray.size(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    DataDiscKey decoration = new DataDiscKey();
                    decoration.setId(jsonObject.getString("Id"));
                    decoration.setName(jsonObject.getString("DecorationProjectName"));
                    decorations.add(decoration);
                }

                viewHolder.fillDecoration(decorations);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing after super releases this activity's Realm instance. Queried results must not be
        // touched afterwards.
        realm.close();
    }
}
