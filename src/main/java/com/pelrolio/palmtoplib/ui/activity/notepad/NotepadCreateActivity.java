/*
 * Screen for creating a notepad entry. It builds a NotepadCreateViewHolder, fills its project and
 * state pickers from the local Realm store, then answers the holder's INotepadImpl callbacks.
 * Building and house lists are read synchronously and set straight back on the holder. Owner
 * lookup and note creation go through biz calls, and their results come back as ZnResponseObject
 * events to the subscriber fields at the bottom. The Realm instance opened in onCreate serves the
 * building lookup and is closed in onDestroy. A successful create closes the screen.
 */
package com.pelrolio.palmtoplib.ui.activity.notepad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.NoteCreateParam;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.NotepadBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.notepad.viewholder.INotepadImpl;
import com.pelrolio.palmtoplib.ui.activity.notepad.viewholder.NotepadCreateViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NotepadCreateActivity extends BaseSwipeBackActivity implements INotepadImpl {

    private NotepadCreateViewHolder mViewHolder;
    /**
     * Opened in onCreate and closed in onDestroy; getBuildings reads through it, so it has to stay
     * open while the holder can still call back.
     */
    private Realm realm;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, NotepadCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // initView has already run, so on an empty dictionary the toast shows over a laid-out
        // screen whose pickers stay empty; realm is still assigned, so onDestroy can close it.
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> pros = CcpgRealmUtil.getProjectList(realm);
        if (pros == null || pros.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        // Two fixed state choices, done and not done, whose id equals their label, so the value
        // the holder reports back is the same text it shows.
        List<DataDiscKey> states = new ArrayList<>();
        DataDiscKey object1 = new DataDiscKey();
        DataDiscKey object2 = new DataDiscKey();
        object1.setId("已办");
        object1.setName("已办");
        object2.setId("未办");
        object2.setName("未办");
        states.add(object1);
        states.add(object2);

        mViewHolder.setProjects(pros);
        mViewHolder.setNoteState(states);
    }

    private void initView() {
        mViewHolder = new NotepadCreateViewHolder(this, this, false);
        mViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(mViewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void getBuildings(String projectId) {
        List<DataDiscKey> buildings = CcpgRealmUtil.getBuildingList(realm, projectId);
        mViewHolder.setBuildings(buildings);
    }

    @Override
    public void deleteCacheNote(String noteID){}

    @Override
    public void getOwnersByHouseId(String houseId) {
        // Owners are requested remotely with the stored user id; the result does not come back
        // here but arrives later in action0.
        String userID = PreferencesUtils.getFieldStringValue("userId");
        CustomerAskBiz.getOwnersByHouseId(mActivity, userID, houseId);
    }

    @Override
    public void getHouses(String buildingId) {
        // Unlike the building lookup, the house lookup is given the activity rather than this
        // screen's Realm instance.
        List<DataDiscKey> houses = CcpgRealmUtil.getHouseList(mActivity, buildingId);
        mViewHolder.setHouses(houses);
    }

    @Override
    public void submit(NoteCreateParam object) {
        // The loading indicator shown here is hidden in action1 when the create result arrives,
        // whether it succeeded or failed.
        LoadingUtils.showLoading(mActivity);
        NotepadBiz.createNote(mActivity, object);
    }

    @Override
    public void didOnResume() {

    }

    /**-----------------------------------CallBack-------------------------------------*/

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Owners are updated only for a "true" result in any letter case whose data holds a
            // non-empty Items array; a success without Items changes nothing, and a failure toasts
            // the server message.
            if (response.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(response.getData())) {
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                        // Each owner becomes a DataDiscKey carrying its id and name, with the
                        // first phone as description. For example, phones [a, b] give description
                        // a, while null or an empty list give "".
                        List<OwnerObject> objects = JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"), OwnerObject.class);
                        List<DataDiscKey> dataDiscKeyList = new ArrayList<>();
                        for (OwnerObject object : objects) {
                            DataDiscKey key = new DataDiscKey();
                            key.setId(object.getOwnerId());
                            key.setName(object.getOwnerName());
                            if (object.getOwnerPhones() != null && object.getOwnerPhones().size() > 0) {
                                key.setDescription(object.getOwnerPhones().get(0));
                            } else {
                                key.setDescription("");
                            }
                            dataDiscKeyList.add(key);
                        }
                        mViewHolder.setOwnerObjects(dataDiscKeyList);
                    }
                }
            } else {
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateNote")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Loading is hidden before the check so it clears on both branches; only an exact
            // "true" counts as success here, unlike the case-insensitive check in action0.
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.order_create_success));
                finish();
            } else {
                YSToast.showToast(mActivity, getString(R.string.order_create_fail));
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMLookNoteDetail")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Hides loading and toasts whether the note query succeeded or failed; nothing else on
            // the screen changes.
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                YSToast.showToast(mActivity, "查询笔记成功");
            } else {
                YSToast.showToast(mActivity, "查询笔记失败");
            }
        }
    };
}
