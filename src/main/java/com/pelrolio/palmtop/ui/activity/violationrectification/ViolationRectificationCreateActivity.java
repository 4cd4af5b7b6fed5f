/*
 * Lets the user create a violation record, either from scratch or by reopening a locally saved
 * draft. On start it reads status, type and project dictionaries from Realm into the view holder.
 * Through ViolationCreateImpl the view holder then calls back for buildings, houses and decoration
 * projects, and to cache the draft. Submission runs in two steps: commitImg uploads images, the
 * attachment-upload subscriber stores the returned IDs and makes the view holder call
 * commitStringInfo, and the commit subscriber finishes the screen. A single Realm instance, opened
 * in onCreate and closed in onDestroy, serves every query and write.
 */
package com.pelrolio.palmtop.ui.activity.violationrectification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.QualityListObject;
import com.pelrolio.palmtop.bean.model.ViolationCreateCacheObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.biz.ViolationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.violationrectification.viewholder.ViolationCreateImpl;
import com.pelrolio.palmtop.ui.activity.violationrectification.viewholder.ViolationRectificationCreateViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/violationrectification/ViolationRectificationCreateActivity")
public class ViolationRectificationCreateActivity extends BaseSwipeBackActivity implements ViolationCreateImpl {

    /**
     * Builds and owns the form views; it receives this activity both as context and as the
     * ViolationCreateImpl callback target.
     */
    private ViolationRectificationCreateViewHolder viewHolder;
    /**
     * Attachment IDs from the latest successful image upload, in the order the server returned
     * them; rebuilt on each upload response.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Opened in onCreate before any dictionary query and closed in onDestroy, so it is only valid
     * between those two callbacks.
     */
    private Realm realm;
    /**
     * Set only when the activity is started with a "cacheId" extra; a non-empty value makes a
     * successful submit delete that draft.
     */
    private String cacheId;
    /**
     * Realm-managed draft matched by cacheId; stays null for a new record or when no draft has
     * that id.
     */
    private ViolationCreateCacheObject cacheObject;//缓存对象

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ViolationRectificationCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Realm must be open before requestRealmData and requestData query it, and initView must
        // run first because both fill the view holder.
        realm = Realm.getDefaultInstance();
        initView();
        requestRealmData();
        requestData();
    }

    private void initView() {
        viewHolder = new ViolationRectificationCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * Restores the draft first, then loads statuses and types; when the dictionaries are empty the
     * user gets a toast instead of options.
     */
    private void requestRealmData() {
        if (getIntent().hasExtra("cacheId")) {
            cacheId = getIntent().getStringExtra("cacheId");
            cacheObject = realm.where(ViolationCreateCacheObject.class).equalTo("cacheId", cacheId).findFirst();
            if (cacheObject != null) {
                viewHolder.fillCacheData(cacheObject);
            }
        }

        List<DataDiscKey> violationStautsList = CcpgRealmUtil.getViolationStauts(realm);
        // Types are read only when statuses exist, so an empty status list skips the type query,
        // and either empty list shows the same toast.
        if (violationStautsList != null && violationStautsList.size() != 0) {
            viewHolder.fillStatusData(violationStautsList);
            List<DataDiscKey> tepmTypeList = CcpgRealmUtil.getViolationType(realm);
            if (tepmTypeList != null && tepmTypeList.size() != 0) {
                List<DataDiscKey> violationTypeList = new ArrayList<>();
                // Each type is rebuilt as a new DataDiscKey with seven fields copied, so the view
                // holder gets a list separate from the one CcpgRealmUtil returned.
                for (int i = 0; i < tepmTypeList.size(); i++) {
                    DataDiscKey dataDiscKey = new DataDiscKey();
                    dataDiscKey.setName(tepmTypeList.get(i).getName());
                    dataDiscKey.setId(tepmTypeList.get(i).getId());
                    dataDiscKey.setID(tepmTypeList.get(i).getID());
                    dataDiscKey.setCode(tepmTypeList.get(i).getCode());
                    dataDiscKey.setLevel(tepmTypeList.get(i).getLevel());
                    dataDiscKey.setParentId(tepmTypeList.get(i).getParentId());
                    dataDiscKey.setDescription(tepmTypeList.get(i).getDescription());
                    // add(i, …) appends, because i always equals the list's current size at this
                    // point.
                    violationTypeList.add(i, dataDiscKey);
                }
                viewHolder.fillTypeData(violationTypeList);
            } else {
                YSToast.showToast(mActivity, "请先同步数据库字典!");
            }
        } else {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        }

    }

    /**
     * Fills the project (organisation) picker; project choice later drives getBuildList and
     * getDecorationList.
     */
    private void requestData() {
        List<DataDiscKey> projectList = CcpgRealmUtil.getProjectList(realm);
        if (projectList != null && projectList.size() != 0) {
            viewHolder.fillOrgData(projectList);
        } else {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        }
    }


    @Override
    public void getBuildList(String id) {
        // The result goes to the view holder without an empty check, unlike the status, type and
        // project lists.
        List<DataDiscKey> buildingList = CcpgRealmUtil.getBuildingList(realm, id);
        viewHolder.fillBuildData(buildingList);
    }

    @Override
    public void getHouseList(String id) {
        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(realm, id);
        viewHolder.fillHouseData(houseList);
    }

    @Override
    public void getDecorationList(String projectId, String houseId) {
        // Builds {"requestInfo":{"UserId":…,"ProjectId":…,"HouseId":…}}; the reply comes back
        // asynchronously through the "eventTagsGetDecorationList" subscriber below, which hides
        // the loading shown here.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));//用户id
        jsonObject.put("ProjectId", projectId);//项目id
        jsonObject.put("HouseId", houseId);//房屋id
        jsonObject1.put("requestInfo", jsonObject);
        LoadingUtils.showLoading(mActivity);
        ViolationBiz.getDecorationList(mActivity, jsonObject1);
    }


    /**
     * 室内装修监听
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDecorationList")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        // Expects data shaped like {"Items":[{"Id":"a","DecorationProjectName":"X"}]}, which
        // yields one option with id "a" and name "X". A result other than "true" only hides the
        // loading.
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                String data = response.getData();
                JSONArray jsonArray = JSONObject.parseObject(data).getJSONArray("Items");
                List<DataDiscKey> dataDiskeyList = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    DataDiscKey datadisckey = new DataDiscKey();
                    datadisckey.setId(object.getString("Id"));
                    datadisckey.setName(object.getString("DecorationProjectName"));
                    dataDiskeyList.add(datadisckey);
                }
                viewHolder.fillDecoration(dataDiskeyList);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any OK result is read as an image-picker selection under
        // "EXTRA_RESULT_SELECTION"; an empty selection leaves the view holder unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> imageList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (imageList.size() > 0) {
                viewHolder.fillImageList(imageList);
            }
        }
    }

    /**
     * First submit step: uploads the local image paths, and the reply arrives at the
     * "eventTagsAddAttachmentInfo" subscriber.
     */
    @Override
    public void commitImg(ArrayList<String> imagelist) {
        LoadingUtils.showLoading(mActivity);
        SystemBiz.addAttachmentInfo(mActivity, imagelist, PreferencesUtils.getFieldStringValue("userId"));
    }

    /**
     * Second submit step, reached through the view holder once attachment IDs are set; the reply
     * arrives at the "eventTagsCommitViolationCreate" subscriber.
     */
    @Override
    public void commitStringInfo(JSONObject jsonObject) {
        LoadingUtils.showLoading(mActivity);
        ViolationBiz.commitViolationCreate(mActivity, jsonObject);
    }

    @Override
    public void cacheLocal(final ViolationCreateCacheObject cacheObject) {
        // copyToRealmOrUpdate inserts the draft or overwrites the stored one with the same primary
        // key, so saving a reopened draft replaces it. The transaction runs synchronously, so the
        // write is done before finish.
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
     * 图片提交后台监听
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAddAttachmentInfo")
    public Action1 action7 = new Action1<ZnResponseObject>() {
        // Loading is hidden first and shown again only when the second step starts. Returned
        // attachment IDs replace those of an earlier attempt in imgList and are handed to the view
        // holder before it sends the form. With no network or a failed upload, the form is not sent.
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // Each item's ID is appended in order, so two returned items give two IDs. Null or
                // empty data leaves imgList empty, and the form is still sent without attachments.
                List<QualityListObject> items = JSON.parseArray(responseObj.getData(), QualityListObject.class);
                imgList.clear();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        imgList.add(items.get(i).getID());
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

    /**
     * 报事提交结果监听
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCommitViolationCreate")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // On success, the draft is removed only when the screen was opened from a cache. On
            // failure the server message is shown and the screen stays open for another attempt.
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                YSToast.showToast(mActivity, "数据提交成功！");
                //提交后删除原缓存数据
                if (!CommonTextUtils.isEmpty(cacheId)) {
                    deleteCache();
                }
                finish();
            } else {
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };

    /**
     * Finds the draft by cacheId inside a write transaction; when no draft matches, nothing is
     * deleted.
     */
    public void deleteCache() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the getDefaultInstance call made in onCreate.
        realm.close();
    }

    @Override
    public void didOnResume() {

    }
}
