/*
 * Creates a meter reading, either from scratch or from a cached draft passed in as a "cacheId"
 * extra. A Realm instance opened in onCreate and closed in onDestroy supplies project, type and
 * building lists and the cached drafts. The view holder calls back through MeterReadingImpl.
 * Lookups of last data and commits go out through MeterBiz, and their responses come back on RxBus
 * tags handled by the Action1 fields. A successful commit of a draft posts its cacheId on
 * "DelMeterReadingCache" so the list screen deletes that draft. Saving a draft writes it to Realm
 * and closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.MeterCacheObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.MeterBiz;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement.viewholder.MeterReadingImpl;
import com.pelrolio.palmtoplib.ui.activity.meterreadingmanagement.viewholder.MeterReadingManagementCreateViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.List;

import rx.functions.Action1;

public class MeterReadingManagementCreateActivity extends BaseSwipeBackActivity implements MeterReadingImpl {

    /**
     * The view holder owns the layout and receives this activity as its callback.
     */
    private MeterReadingManagementCreateViewHolder viewHolder;
    /**
     * This one instance serves every query and write on this screen, and it must stay open until
     * onDestroy.
     */
    private Realm realm;
    /**
     * This is null for a new reading. When editing a draft it holds the draft's id, which is used
     * after a successful commit to delete that draft.
     */
    private String cacheId;

    public static void startActivity(Context activity) {
        ActivityUtils.startActivity(activity, MeterReadingManagementCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        initView();
        // The draft is filled in before requestData loads the selection lists.
        if (getIntent().hasExtra("cacheId")) {
            cacheId = getIntent().getStringExtra("cacheId");
            MeterCacheObject cacheObj = realm.where(MeterCacheObject.class).equalTo("cacheId", cacheId).findFirst();
            viewHolder.fillCacheData(cacheObj);
        }
        requestData();
    }

    private void initView() {
        viewHolder = new MeterReadingManagementCreateViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void requestData() {
        List<DataDiscKey> projectData = CcpgRealmUtil.getProjectList(realm);
        // An empty or missing project list means the local data has not been synced. In that case
        // the user gets a sync prompt and the type list is not loaded.
        if (projectData != null && projectData.size() > 0) {
            viewHolder.fillOrgData(projectData);
            List<DataDiscKey> typeData = CcpgRealmUtil.getTypeList(realm);
            viewHolder.fillTypeData(typeData);
        } else {
            YSToast.showToast(mActivity, mActivity.getString(R.string.sync_pls));
        }
    }


    @Override
    public void didOnResume() {

    }


    /**
     * RxBus delivers the "eventTagsCRMGetLastData" response on the main thread. This handler hides
     * the loading shown in getLastData, fills the last reading, and then requests the authorised
     * users, whose reply arrives at action2.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetLastData")
    private Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponse) {
            LoadingUtils.hidengLoading();
            JSONObject resJo = JSONObject.parseObject(znResponse.getData());
            viewHolder.fillLastData(resJo);
            SettingBiz.selectUserInAuth(mActivity, PreferencesUtils.getFieldStringValue("userId"));
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsUserSelectUserInAuth")
    private Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponse) {
            // Unlike the last-data response, this payload is parsed as a JSON array.
            JSONArray resJa = JSONArray.parseArray(znResponse.getData());
            viewHolder.fillManData(resJa);
        }
    };

    /**
     * Handles the commit response and hides the loading shown in commitOrderData. Only the result
     * string "true" counts as success.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCommitMeterData")
    private Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponse) {
            LoadingUtils.hidengLoading();
            if (znResponse.getResult().equals("true")) {
                YSToast.showToast(mActivity, "\u6570\u636e\u63d0\u4ea4\u6210\u529f");
                // A draft is deleted only when this screen was opened from one; a new reading has
                // no cacheId.
                if (!CommonTextUtils.isEmpty(cacheId)) {
                    RxBus.getInstance().post(cacheId, "DelMeterReadingCache");
                }
                mActivity.finish();
            } else {
                YSToast.showToast(mActivity, znResponse.getMessage());
            }
        }
    };

    @Override
    public void getBuildList(String orgId) {
        // Buildings are read from Realm, filtered by the selected project id.
        List<DataDiscKey> houseList = CcpgRealmUtil.getBuildingList(realm, orgId);
        viewHolder.fillBuildData(houseList);
    }

    @Override
    public void getHouseList(String hbId) {
        // This lookup takes the activity instead of the Realm instance. The month choices are
        // filled once a building's houses are known.
        List<DataDiscKey> houseList = CcpgRealmUtil.getHouseList(mActivity, hbId);
        viewHolder.fillHouseData(houseList);
        viewHolder.fillMonthData();
    }

    @Override
    public void getLastData(String houseId, String meterType) {
        // Sends {"requestInfo":{"UserId","HouseInfoId","MeterType"}}; action1 hides the loading
        // again.
        LoadingUtils.showLoading(mActivity);
        JSONObject reqJo = new JSONObject();
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("UserId", PreferencesUtils.getFieldStringValue("userId"));
        requestInfo.put("HouseInfoId", houseId);
        requestInfo.put("MeterType", meterType);
        reqJo.put("requestInfo", requestInfo);
        MeterBiz.getLastData(mActivity, reqJo);
    }

    @Override
    public void commitOrderData(JSONObject orderData) {
        LoadingUtils.showLoading(mActivity);
        MeterBiz.commitMeterData(mActivity, orderData);
    }

    @Override
    public void cacheData(MeterCacheObject obj) {
        // copyToRealmOrUpdate overwrites a row with the same primary key, so saving an edited
        // draft again replaces it.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(obj);
            }
        });
        YSToast.showToast(mActivity, mActivity.getString(R.string.cache_date_success));
        // The screen closes after caching; the list screen re-queries in its onResume.
        finish();
    }


    @Override
    protected void onDestroy() {
        // The Realm instance is closed before super.onDestroy, after any last use by this screen.
        realm.close();
        super.onDestroy();
    }
}
