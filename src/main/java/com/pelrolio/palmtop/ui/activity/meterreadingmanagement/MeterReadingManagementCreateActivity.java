/*
 * Screen for entering a new meter reading, optionally prefilled from a locally cached reading
 * passed as the cacheId extra. It keeps one Realm instance open from onCreate to onDestroy, reads
 * project, type, building and house lists from it, and hands them to the view holder. The view
 * holder calls back through the MeterReadingImpl methods. Server calls go through MeterBiz and
 * SettingBiz, and their responses come back as tagged RxBus events handled by the three Action1
 * fields. A reading is either submitted, which on success asks the list screen to delete the
 * cached copy, or cached locally before the screen closes.
 */
package com.pelrolio.palmtop.ui.activity.meterreadingmanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.MeterCacheObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.MeterBiz;
import com.pelrolio.palmtop.biz.SettingBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.meterreadingmanagement.viewholder.MeterReadingImpl;
import com.pelrolio.palmtop.ui.activity.meterreadingmanagement.viewholder.MeterReadingManagementCreateViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

/**
 * 抄表管理--创建抄表
 */
@Route(path = "/mrmanagement/MeterReadingManagementCreateActivity")
public class MeterReadingManagementCreateActivity extends BaseSwipeBackActivity implements MeterReadingImpl {

    private MeterReadingManagementCreateViewHolder viewHolder;

    /**
     * Managed objects such as cacheObject, and the lists passed to the view holder, are only valid
     * while this instance is open.
     */
    private Realm realm;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, MeterReadingManagementCreateActivity.class);
    }

    /**
     * Non-null only when the screen was opened from a cached task. After a successful submit it
     * names the cached row to delete.
     */
    private String cacheId;

    private MeterCacheObject cacheObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // Must run before the cache lookup, because fillCacheData needs the view holder created
        // here.
        initView();
        if (getIntent().hasExtra("cacheId")) {
            //缓存抄表任务中的某个任务创建抄表
            cacheId = getIntent().getStringExtra("cacheId");
            // findFirst returns null if no cached row has this id, and that null is passed on to
            // the view holder.
            cacheObject = realm.where(MeterCacheObject.class).equalTo("cacheId", cacheId).findFirst();
            viewHolder.fillCacheData(cacheObject);
        }
        requestData();
    }

    @Override
    public void didOnResume() {

    }

    private void initView() {
        viewHolder = new MeterReadingManagementCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void requestData() {
        List<DataDiscKey> list = CcpgRealmUtil.getProjectList(realm);
        // With no projects stored locally, the user is told to sync first, and the type list is
        // not loaded either.
        if (list == null || list.size() <= 0) {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        } else {
            viewHolder.fillOrgData(list);

            List<DataDiscKey> typeList = CcpgRealmUtil.getTypeList(realm);
            viewHolder.fillTypeData(typeList);

        }
    }

    /**
     * 获取工程楼栋
     *
     * @param projectId 项目ID
     */
    @Override
    public void getBuildList(String projectId) {
        List<DataDiscKey> list = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.fillBuildData(list);
    }

    @Override
    public void getHouseList(String id) {
        List<DataDiscKey> list = CcpgRealmUtil.getHouseList(realm, id);
        viewHolder.fillHouseData(list);
        viewHolder.fillMonthData();
    }

    @Override
    public void getLastData(String houseInfoId, String MeterType) {
        // Builds {"requestInfo": {"UserId", "HouseInfoId", "MeterType"}}. The reply arrives as the
        // eventTagsCRMGetLastData event handled by action1.
        JSONObject jsonStrObject = new JSONObject();
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        jsonobject.put("HouseInfoId", houseInfoId);
        jsonobject.put("MeterType", MeterType);
        jsonStrObject.put("requestInfo", jsonobject);
        MeterBiz.getLastData(mActivity, jsonStrObject);
    }

    @Override
    public void commitOrderData(JSONObject jsonObject) {

        // The loading indicator stays up until action3 receives the commit result and hides it.
        LoadingUtils.showLoading(mActivity);
        MeterBiz.commitMeterData(mActivity, jsonObject);
    }

    @Override
    public void cacheData(final MeterCacheObject obj) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Inserts the reading, or replaces the stored one with the same primary key, so
                // re-caching an edited task overwrites it.
                realm.copyToRealmOrUpdate(obj);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        // Closes the screen after caching. The list screen re-reads the cache in its onResume.
        finish();

    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetLastData")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {

            String data = znResponseObject.getData();
            JSONObject jsonObject = JSONObject.parseObject(data);
            viewHolder.fillLastData(jsonObject);
            SettingBiz.selectUserInAuth(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        }
    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsUserSelectUserInAuth")
    private Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            String data = znResponseObject.getData();
            JSONArray jsonArray = JSONArray.parseArray(data);
            viewHolder.fillManData(jsonArray);
        }
    };

    /**
     * 提交抄表数据结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitMeterData")
    private Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            LoadingUtils.hidengLoading();
            // Only the exact string "true" counts as success. Any other result shows the server
            // message and keeps the screen open for another try.
            if (znResponseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "数据提交成功");
                if (!CommonTextUtils.isEmpty(cacheId)) {
                    // Tells the list screen, which listens for DelMeterReadingCache, to delete the
                    // cached copy that was just submitted.
                    RxBus.getInstance().post(cacheId, "DelMeterReadingCache");
                }
                mActivity.finish();
            } else {
                YSToast.showToast(mActivity, znResponseObject.getMessage());
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Closing here invalidates cacheObject and any other managed objects still held by the
        // view holder.
        realm.close();
        super.onDestroy();
    }
}
