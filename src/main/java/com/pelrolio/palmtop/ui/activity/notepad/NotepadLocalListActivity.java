/*
 * Screen listing the current user's notes from the server and letting the user delete a cached
 * note. The list is requested on every onResume, so it reloads each time the screen returns to the
 * front, and again after each successful delete. Replies arrive on RxBus subscribers. One fills
 * the view holder with the parsed Items, and the other reports the delete and reloads.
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
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.NoteCreateParam;
import com.pelrolio.palmtop.bean.model.NotepadListObject;
import com.pelrolio.palmtop.bean.model.NotepadParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.NotepadBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.notepad.viewholder.INotepadImpl;
import com.pelrolio.palmtop.ui.activity.notepad.viewholder.NotepadListViewHolder;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;

import rx.functions.Action1;

@Route(path = "/notepad/NotepadLocalListActivity")
public class NotepadLocalListActivity extends BaseSwipeBackActivity implements INotepadImpl {

    private NotepadListViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, NotepadLocalListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initView() {
        viewHolder = new NotepadListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }



    /**
     * Holds the most recently parsed page from action0; each successful non-empty reply replaces
     * it rather than appending to it.
     */
    private ArrayList<NotepadListObject> reqList;

    /**
     * Page number sent with each request; with pageNo 1 and pageSize 20, the request covers the
     * first 20 notes.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    private void getData() {
        // 0 means no network connection
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Shown only when a request is actually sent; action0 hides it when the list reply
            // arrives.
            LoadingUtils.showLoading(mActivity);
            NotepadParam searchParam = new NotepadParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setFilterTime("");
            searchParam.setPageNo(pageNo);
            searchParam.setPageSize(pageSize);
            NotepadBiz.getNoteList(mActivity,searchParam);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void submit(NoteCreateParam createParam) {
    }

    @Override
    public void getBuildings(String projectId) {
    }

    @Override
    public void getHouses(String buildingId) {
    }

    @Override
    public void getOwnersByHouseId(String houseId) {
    }

    @Override
    public void didOnResume() {}

    @Override
    public void deleteCacheNote(String NotepadID) {
        // The spinner is hidden in action1, which also reloads the list after a successful delete.
        LoadingUtils.showLoading(mActivity);
        NotepadBiz.deleteCacheNote(mActivity,NotepadID);
    }

    /**
     * 获取笔记列表
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetNoteList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        // Runs on the main thread. It parses the Items array of the reply's data into note rows
        // and hands them to the view holder. If data or Items is empty, the view holder is not
        // touched and keeps what it showed before.
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(responseObj.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    reqList = (ArrayList<NotepadListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), NotepadListObject.class);
                    viewHolder.setData(reqList);
                }
            } else {
                // Steps the page back only when above 1, so a failed request never drives pageNo
                // below the first page; e.g. 3 becomes 2, while 1 stays 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
    /**
     * 删除本地缓存
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMDeleteCacheNote")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            LoadingUtils.hidengLoading();
            if(responseObject.getResult().equals("true")){
                YSToast.showToast(mActivity,"删除成功");
                // Refetches the same page so the list reflects the delete, provided the reply
                // carries a non-empty Items list.
                getData();
            }else{
                YSToast.showToast(mActivity,"删除失败");
            }
        }
    };
}
