/*
 * Screen showing an existing notepad entry. onCreate copies the entry's fields from Intent extras
 * into mObject, builds a NotepadDetailViewHolder, and fills the project and state pickers from
 * Realm. mObject is passed to the holder only after the first successful owner list has been set
 * on it, and isFirst keeps that to a single time. Building and house lookups read synchronously,
 * while owner lookup and saving go through biz calls answered by the subscriber fields. Saving
 * uses the same create call as the create screen, and a successful save closes the screen.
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
import com.pelrolio.palmtoplib.bean.model.NotepadListObject;
import com.pelrolio.palmtoplib.bean.model.OwnerObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.CustomerAskBiz;
import com.pelrolio.palmtoplib.biz.NotepadBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.notepad.viewholder.INotepadImpl;
import com.pelrolio.palmtoplib.ui.activity.notepad.viewholder.NotepadDetailViewHolder;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NotepadDetailActivity extends BaseSwipeBackActivity implements INotepadImpl {

    private NotepadDetailViewHolder mViewHolder;
    private Realm realm;
    /**
     * Starts empty, and each field is set only when its extra is present; an absent extra leaves
     * that field at the NotepadListObject default.
     */
    private NotepadListObject mObject = new NotepadListObject();
    /**
     * True until the first owner list with Items arrives; it makes action0 call initData once, so
     * later owner lookups, such as after choosing another house, do not re-apply mObject to the
     * holder.
     */
    private boolean isFirst = true;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, NotepadDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("StateText")) {
            String text = getIntent().getStringExtra("StateText");
            mObject.setStateText(text);
        }
        if (getIntent().hasExtra("Content")) {
            String content = getIntent().getStringExtra("Content");
            mObject.setContent(content);
        }
        if (getIntent().hasExtra("ProjectName")) {
            String projectName = getIntent().getStringExtra("ProjectName");
            mObject.setProjectName(projectName);
        }
        if (getIntent().hasExtra("BuildingName")) {
            String bdName = getIntent().getStringExtra("BuildingName");
            mObject.setBuildingName(bdName);
        }
        if (getIntent().hasExtra("HouseNum")) {
            String houseNum = getIntent().getStringExtra("HouseNum");
            mObject.setHouseNum(houseNum);
        }
        if (getIntent().hasExtra("OwnerName")) {
            String name = getIntent().getStringExtra("OwnerName");
            mObject.setOwnerName(name);
        }
        if (getIntent().hasExtra("Contact")) {
            String contact = getIntent().getStringExtra("Contact");
            mObject.setContact(contact);
        }
        if (getIntent().hasExtra("NotepadID")) {
            String notepadID = getIntent().getStringExtra("NotepadID");
            mObject.setNotepadID(notepadID);
        }
        if (getIntent().hasExtra("OwnerID")) {
            String ownerID = getIntent().getStringExtra("OwnerID");
            mObject.setOwnerID(ownerID);
        }
        if (getIntent().hasExtra("PropertyID")) {
            String occupyId = getIntent().getStringExtra("PropertyID");
            mObject.setPropertyID(occupyId);
        }

        // Extras are read before the view is built, so mObject is already complete by the time any
        // owner response can trigger initData.
        initView();

        realm = Realm.getDefaultInstance();
        List<DataDiscKey> pros = CcpgRealmUtil.getProjectList(realm);
        // On an empty dictionary this returns with the pickers unfilled; realm is already
        // assigned, so onDestroy can still close it.
        if (pros == null || pros.size() == 0) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        // Two fixed state choices, done and not done, whose id equals their label, so the value
        // reported back is the shown text.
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
        mViewHolder = new NotepadDetailViewHolder(this, this, true);
        mViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(mViewHolder.getContentView());
    }

    /**
     * Called only from action0 on the first owner list that has Items; if no such response comes,
     * the holder never receives mObject.
     */
    private void initData() {
        mViewHolder.setDetailObj(mObject);
    }

    @Override
    protected void onDestroy() {
        // Realm is closed before the superclass teardown; no callback may read through realm after
        // this.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void getBuildings(String projectId) {
        // Synchronous Realm read; the result replaces the holder's building list straight away.
        List<DataDiscKey> buildings = CcpgRealmUtil.getBuildingList(realm, projectId);
        mViewHolder.setBuildings(buildings);
    }

    @Override
    public void getHouses(String buildingId) {
        // The house lookup is given the activity rather than this screen's Realm instance.
        List<DataDiscKey> houses = CcpgRealmUtil.getHouseList(mActivity, buildingId);
        mViewHolder.setHouses(houses);
    }

    @Override
    public void getOwnersByHouseId(String houseId) {
        // The result is not returned here; it arrives in action0 and, the first time, also
        // triggers initData.
        String userID = PreferencesUtils.getFieldStringValue("userId");
        CustomerAskBiz.getOwnersByHouseId(mActivity, userID, houseId);
    }

    @Override
    public void submit(NoteCreateParam object) {
        // Loading is hidden in action1 when the create result arrives, on either outcome.
        LoadingUtils.showLoading(mActivity);
        NotepadBiz.createNote(mActivity, object);
    }

    @Override
    public void didOnResume() {

    }

    @Override
    public void deleteCacheNote(String noteID){}

    /**-----------------------------------CallBack-------------------------------------*/

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            // Only a "true" result in any letter case whose data holds a non-empty Items array
            // changes anything; a failure toasts the server message and leaves isFirst set.
            if (response.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(response.getData())) {
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                        // Each owner maps to a DataDiscKey with its id, its name, and its first
                        // phone as description, or "" when there are none. For example, phones [a,
                        // b] give a.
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
                        // The owner list is set before initData, so mObject is applied to a holder
                        // that already has its owner choices; isFirst is then cleared, so a second
                        // response only refreshes the owners.
                        if (isFirst) {
                            initData();
                        }
                        isFirst = false;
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
            // Loading is hidden first so it clears on both branches; only an exact "true" counts
            // as success.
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
            // Hides loading and toasts whether the note query succeeded or failed; the form is
            // left unchanged.
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                YSToast.showToast(mActivity, "查询笔记成功");
            } else {
                YSToast.showToast(mActivity, "查询笔记失败");
            }
        }
    };
}
