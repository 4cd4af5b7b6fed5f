/*
 * Screen listing the user's notepad entries, fetched from the server, and deleting cached entries.
 * Each onResume requests page pageNo with 20 items for the stored user id, so returning from
 * another screen reloads the list. Results arrive as events in action0 and are handed to
 * NotepadListViewHolder. Deleting shows loading and calls the biz layer, and on success action1
 * fetches the list again. The lookup and submit callbacks of INotepadImpl have no role here and
 * are left empty.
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
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.NoteCreateParam;
import com.pelrolio.palmtoplib.bean.model.NotepadListObject;
import com.pelrolio.palmtoplib.bean.model.NotepadParam;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.NotepadBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.notepad.viewholder.INotepadImpl;
import com.pelrolio.palmtoplib.ui.activity.notepad.viewholder.NotepadListViewHolder;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NotepadLocalListActivity extends BaseSwipeBackActivity implements INotepadImpl {

    private NotepadListViewHolder mViewHolder;
    /**
     * One-based page index sent with each request. Nothing here raises it, and a failed response
     * lowers it by one only when it is above 1, so it never drops below 1.
     */
    private int pageNo = 1;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, NotepadLocalListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate, so the list is refreshed
        // each time the screen comes back.
        getData();
    }

    private void initView() {
        mViewHolder = new NotepadListViewHolder(this, this);
        mViewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(mViewHolder.getContentView());
    }

    private void getData() {
        // Without a network this toasts and returns before showing loading, so no indicator is
        // left to hide.
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        LoadingUtils.showLoading(mActivity);
        NotepadParam param = new NotepadParam();
        String userID = PreferencesUtils.getFieldStringValue("userId");
        param.setUserId(userID);
        // An empty filter time and a fixed page size of 20 are sent; for example, pageNo 1 asks
        // for the first 20 entries.
        param.setFilterTime("");
        param.setPageNo(pageNo);
        param.setPageSize(20);
        NotepadBiz.getNoteList(mActivity, param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getBuildings(String projectId) {
    }

    @Override
    public void getOwnersByHouseId(String houseId) {
    }

    @Override
    public void getHouses(String buildingId) {
    }

    @Override
    public void submit(NoteCreateParam object) {
    }

    @Override
    public void deleteCacheNote(String noteID) {
        // Loading is hidden in action1 when the delete result arrives.
        LoadingUtils.showLoading(mActivity);
        NotepadBiz.deleteCacheNote(mActivity, noteID);
    }

    @Override
    public void didOnResume() {

    }

    /**-----------------------------------CallBack-------------------------------------*/

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetNoteList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            // Only an exact "true" whose data holds a non-empty Items array reaches the holder;
            // the parsed list is cast to ArrayList because setData takes that type.
            if (response.getResult().equals("true")) {
                if (!CommonTextUtils.isEmpty(response.getData())) {
                    if (!CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                        List<NotepadListObject> objects = JSON.parseArray(JSON.parseObject(response.getData()).getString("Items"), NotepadListObject.class);
                        mViewHolder.setData((ArrayList<NotepadListObject>) objects);
                    }
                }
            } else {
                // On failure pageNo steps back by one but stays at least 1: for example, 3 becomes
                // 2, while 1 stays 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                YSToast.showToast(mActivity, response.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMDeleteCacheNote")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            if (response.getResult().equals("true")) {
                YSToast.showToast(mActivity, "删除成功");
                // After a successful delete the list is fetched again so the removed entry drops
                // out; getData checks the network again and shows loading anew.
                getData();
            } else {
                YSToast.showToast(mActivity, "删除失败");
            }
        }
    };
}
