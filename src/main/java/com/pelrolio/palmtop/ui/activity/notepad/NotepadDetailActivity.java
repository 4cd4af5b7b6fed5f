/*
 * Screen showing an existing note with the same project, building, house, owner and state pickers
 * as the create screen. onCreate copies up to ten string extras from the launching intent into
 * mObject. It then builds the view holder, opens a Realm and fills the project and state pickers
 * from the local dictionary. The stored note values are pushed to the view holder only once, after
 * the first non-empty owner list comes back from the server, so the owner picker already holds its
 * options when the details are applied. Buildings and houses come from the Realm and owners from
 * the server. submit sends the same create request as the new-note screen.
 */
package com.pelrolio.palmtop.ui.activity.notepad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.NoteCreateParam;
import com.pelrolio.palmtop.bean.model.NotepadListObject;
import com.pelrolio.palmtop.bean.model.OwnerObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.NotepadBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.notepad.viewholder.INotepadImpl;
import com.pelrolio.palmtop.ui.activity.notepad.viewholder.NotepadDetailViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/notepad/NotepadDetailActivity")
public class NotepadDetailActivity extends BaseSwipeBackActivity implements INotepadImpl {

    private NotepadDetailViewHolder viewHolder;
    /**
     * Starts as an empty object and is filled field by field from intent extras; any extra the
     * caller leaves out keeps the object's default value. Only initData reads it.
     */
    private NotepadListObject mObject = new NotepadListObject();
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, NotepadDetailActivity.class);
    }

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is copied only when present, so a caller can pass any subset; e.g. an intent
        // carrying just NotepadID and Content sets those two fields and nothing else.
        if (getIntent().hasExtra("StateText")) {
            String StateText = getIntent().getStringExtra("StateText");
            mObject.setStateText(StateText);
        }
        if (getIntent().hasExtra("Content")) {
            String Content = getIntent().getStringExtra("Content");
            mObject.setContent(Content);
        }
        if (getIntent().hasExtra("ProjectName")) {
            String ProjectName = getIntent().getStringExtra("ProjectName");
            mObject.setProjectName(ProjectName);
        }
        if (getIntent().hasExtra("BuildingName")) {
            String BuildingName = getIntent().getStringExtra("BuildingName");
            mObject.setBuildingName(BuildingName);
        }
        if (getIntent().hasExtra("HouseNum")) {
            String HouseNum = getIntent().getStringExtra("HouseNum");
            mObject.setHouseNum(HouseNum);
        }
        if (getIntent().hasExtra("OwnerName")) {
            String OwnerName = getIntent().getStringExtra("OwnerName");
            mObject.setOwnerName(OwnerName);
        }
        if (getIntent().hasExtra("Contact")) {
            String Contact = getIntent().getStringExtra("Contact");
            mObject.setContact(Contact);
        }
        if (getIntent().hasExtra("NotepadID")) {
            String NotepadID = getIntent().getStringExtra("NotepadID");
            mObject.setNotepadID(NotepadID);
        }
        if (getIntent().hasExtra("OwnerID")) {
            String OwnerID = getIntent().getStringExtra("OwnerID");
            mObject.setOwnerID(OwnerID);
        }
        if (getIntent().hasExtra("PropertyID")) {
            String PropertyID = getIntent().getStringExtra("PropertyID");
            mObject.setPropertyID(PropertyID);
        }
        // The view holder is built after mObject is filled, but the details reach it only later,
        // through initData in action0.
        initView();
        realm = Realm.getDefaultInstance();
        List<DataDiscKey> orgList = CcpgRealmUtil.getProjectList(realm);
        // Without synced dictionary data, no picker is filled and only a toast appears, so
        // initData can still run later if an owner reply arrives.
        if (orgList != null && orgList.size() != 0) {
            List<DataDiscKey> mStateList = new ArrayList<>();
            // Both state entries use the same text as id and name, e.g. 未办 for both.
            DataDiscKey discKey1 = new DataDiscKey(), discKey2 = new DataDiscKey();
            discKey1.setId("已办");
            discKey1.setName("已办");
            discKey2.setId("未办");
            discKey2.setName("未办");
            mStateList.add(discKey1);
            mStateList.add(discKey2);
            viewHolder.setProjects(orgList);
            viewHolder.setNoteState(mStateList);
        } else {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        }
    }

    /**
     * Guards initData so the stored details are applied at most once. It turns false only after a
     * reply with a non-empty Items list, so an empty or failed reply leaves it true and a later
     * reply can still apply them.
     */
    private boolean isFirst=true;

    private void initView() {
        viewHolder = new NotepadDetailViewHolder(this, this,true);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    /**
     * Pushes the intent-derived values in mObject to the view holder; called from action0 rather
     * than from onCreate.
     */
    private void initData() {
        viewHolder.setDetailObj(mObject);
    }

    @Override
    protected void onDestroy() {
        // Pairs with Realm.getDefaultInstance in onCreate and is closed before the superclass
        // teardown.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void getBuildings(String projectId) {
        // Synchronous Realm query; the result replaces the view holder's building list.
        List<DataDiscKey> structList = CcpgRealmUtil.getBuildingList(realm, projectId);
        viewHolder.setBuildings(structList);
    }

    @Override
    public void getHouses(String projectId) {
        // The id passed in goes to getHouseList unchanged, and the result replaces the house list.
        List<DataDiscKey> structList = CcpgRealmUtil.getHouseList(realm, projectId);
        viewHolder.setHouses(structList);
    }

    @Override
    public void getOwnersByHouseId(String houseId) {
        // Returns nothing; action0 below, subscribed to eventTagsGetOwnersByHouseId, fills the
        // owner picker and may trigger initData.
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);
    }

    @Override
    public void deleteCacheNote(String NotepadID) {
    }

    @Override
    public void submit(NoteCreateParam createParam) {
        // Uses the same create request as the new-note screen; action1 handles the reply.
        NotepadBiz.createNote(mActivity, createParam);
    }

    /**
     * Runs on the main thread. Each owner in the reply's Items array maps to an entry with the
     * owner's id, name and first phone as description. Example: phones [p1, p2] give p1, while
     * null or empty phones give an empty string. A successful reply with empty data or Items
     * changes nothing, not even isFirst.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    List<OwnerObject> ownerObjects = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), OwnerObject.class);
                    List<DataDiscKey> datas = new ArrayList<>();
                    for (OwnerObject ownerObject : ownerObjects) {
                        DataDiscKey discKey = new DataDiscKey();
                        discKey.setId(ownerObject.getOwnerId());
                        discKey.setName(ownerObject.getOwnerName());
                        if (ownerObject.getOwnerPhones() != null && ownerObject.getOwnerPhones().size() > 0) {
                            discKey.setDescription(ownerObject.getOwnerPhones().get(0));
                        } else {
                            discKey.setDescription("");
                        }
                        datas.add(discKey);
                    }
                    viewHolder.setOwnerObjects(datas);
                    // Fill in the note details only once, after the owner list first arrives
                    if(isFirst){
                        initData();
                    }
                    // Cleared after the check, so every later owner reply, e.g. one triggered by
                    // choosing another house, only refreshes the owner list and does not reapply
                    // the stored note.
                    isFirst=false;
                }
            } else {
                // For any result other than "true", ignoring case, the server message is shown as
                // is.
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    public void didOnResume() {}

    /**
     * 创建笔记结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateNote")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Loading is hidden on both outcomes. The result must be exactly "true" here, so TRUE
            // is treated as failure, unlike in action0.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, getString(R.string.order_create_success));
                // Closing happens only after a confirmed save; on failure the detail screen stays
                // open.
                finish();
            } else {
                YSToast.showToast(mActivity, getString(R.string.order_create_fail));
            }
        }
    };
    /**
     * 获取单个信息
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMLookNoteDetail")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            // Only reports the lookup outcome by toast; the reply's data is not read.
            LoadingUtils.hidengLoading();
            if (responseObject.getResult().equals("true")) {
                YSToast.showToast(mActivity, "查询笔记成功");
            } else {
                YSToast.showToast(mActivity, "查询笔记失败");
            }
        }
    };
}
