/*
 * Screen for writing a new note tied to a project, building, house and owner. onCreate builds the
 * view holder and opens a Realm. When the local project dictionary has entries, it hands the
 * projects and a fixed two-item state list to the view holder; otherwise it only asks the user to
 * sync the dictionary first. Through the INotepadImpl callbacks the view holder pulls buildings
 * and houses from that same Realm, asks the server for a house's owners and submits the finished
 * note. Server replies arrive on RxBus subscribers that fill the owner picker or report the create
 * result, closing the screen on success.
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
import com.pelrolio.palmtop.bean.model.OwnerObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.CustomerAskBiz;
import com.pelrolio.palmtop.biz.NotepadBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.notepad.viewholder.INotepadImpl;
import com.pelrolio.palmtop.ui.activity.notepad.viewholder.NotepadCreateViewHolder;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Route(path = "/notepad/NotepadCreateActivity")
public class NotepadCreateActivity extends BaseSwipeBackActivity implements INotepadImpl {

    /**
     * Created in initView before the Realm is opened; the picker callbacks and every subscriber
     * write into it.
     */
    private NotepadCreateViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, NotepadCreateActivity.class);
    }

    /**
     * Opened in onCreate and closed in onDestroy; getBuildings and getHouses query it, so they
     * rely on onCreate having run.
     */
    private Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        realm=Realm.getDefaultInstance();
        List<DataDiscKey> orgList= CcpgRealmUtil.getProjectList(realm);
        // A null or empty project list means the dictionary has not been synced; then no picker is
        // filled, not even the state list, and only a toast appears.
        if(orgList!=null&&orgList.size()!=0) {
            List<DataDiscKey> mStateList=new ArrayList<>();
            // Each state entry uses the same text as id and name, so either field yields the same
            // label, e.g. 已办 for both.
            DataDiscKey discKey1=new DataDiscKey(),discKey2=new DataDiscKey();
            discKey1.setId("已办");
            discKey1.setName("已办");
            discKey2.setId("未办");
            discKey2.setName("未办");
            mStateList.add(discKey1);
            mStateList.add(discKey2);
            viewHolder.setProjects(orgList);
            viewHolder.setNoteState(mStateList);
        }else {
            YSToast.showToast(mActivity,"请先同步数据库字典!");
        }
    }

    private void initView() {
        viewHolder = new NotepadCreateViewHolder(this, this,false);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with Realm.getDefaultInstance in onCreate; each instance obtained that way must be
        // closed once.
        realm.close();
    }

    @Override
    public void getBuildings(String projectId) {
        // Queries the Realm synchronously and replaces the view holder's building list with the
        // result for that project.
        List<DataDiscKey> structList= CcpgRealmUtil.getBuildingList(realm,projectId);
        viewHolder.setBuildings(structList);
    }

    @Override
    public void getHouses(String projectId) {
        // The id passed in is handed to getHouseList as is, and the result replaces the view
        // holder's house list.
        List<DataDiscKey> structList= CcpgRealmUtil.getHouseList(realm,projectId);
        viewHolder.setHouses(structList);
    }

    @Override
    public void getOwnersByHouseId(String houseId) {
        // Only starts the request with the stored user id and returns nothing; the owner picker is
        // filled by action0, which listens for eventTagsGetOwnersByHouseId.
        CustomerAskBiz.getOwnersByHouseId(mActivity, PreferencesUtils.getFieldStringValue("userId"), houseId);
    }

    @Override
    public void deleteCacheNote(String NotepadID) {
    }

    @Override
    public void submit(NoteCreateParam createParam) {
        // The create outcome is handled in action1, which listens for eventTagsCRMCreateNote.
        NotepadBiz.createNote(mActivity,createParam);
    }
    /**
     * Runs on the main thread, so it can update the view holder directly. Each owner in the
     * reply's Items array becomes a picker entry with the owner's id and name; the description is
     * the first phone. Example: an owner with phones [p1, p2] gets p1, and one with null or no
     * phones gets an empty string. Matching "true" ignores case here. A successful reply with
     * empty data or empty Items leaves the owner picker unchanged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOwnersByHouseId")
    public Action1 action0=new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if(responseObj.getResult().equalsIgnoreCase("true")){
                if(!CommonTextUtils.isEmpty(responseObj.getData())&&
                        !CommonTextUtils.isEmpty( JSON.parseObject(responseObj.getData()).getString("Items"))){
                    List<OwnerObject> ownerObjects=JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"),OwnerObject.class);
                    List<DataDiscKey> datas=new ArrayList<>();
                    for(OwnerObject ownerObject:ownerObjects){
                        DataDiscKey discKey=new DataDiscKey();
                        discKey.setId(ownerObject.getOwnerId());
                        discKey.setName(ownerObject.getOwnerName());
                        if(ownerObject.getOwnerPhones()!=null&&ownerObject.getOwnerPhones().size()>0){
                            discKey.setDescription(ownerObject.getOwnerPhones().get(0));
                        }else{
                            discKey.setDescription("");
                        }
                        datas.add(discKey);
                    }
                    viewHolder.setOwnerObjects(datas);
                }
            }else{
                // On any result other than "true", in any letter case, the server's own message is
                // shown.
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        };
    };

    @Override
    public void didOnResume() {}

    /**
     * 创建笔记结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMCreateNote")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        // Loading is hidden first so the spinner clears on either outcome. The "true" check is
        // case-sensitive, so a result of TRUE counts as failure here, unlike in action0.
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if(responseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,getString(R.string.order_create_success));
                // The screen closes only after a confirmed create; on failure it stays open with
                // its inputs.
                finish();
            }else{
                YSToast.showToast(mActivity,getString(R.string.order_create_fail));
            }
        }
    };
    /**
     * 获取单个信息
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMLookNoteDetail")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        // Only reports the lookup outcome by toast after hiding loading; the reply's data is not
        // read.
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if(responseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,"查询笔记成功");
            }else{
                YSToast.showToast(mActivity,"查询笔记失败");
            }
        }
    };
}
