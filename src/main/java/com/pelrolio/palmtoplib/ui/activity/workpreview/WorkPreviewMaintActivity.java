/*
 * Loads the work-preview category menu and opens the plan list for the category the user taps.
 * Every onResume calls initData, which recreates both lists and calls getData. getData sends a
 * request that carries only the user id. The reply arrives on an RxBus tag at action0, which swaps
 * the whole menu for the parsed rows. No refresh or load-more listener is registered here, and
 * pageNo is never raised above 1.
 */
package com.pelrolio.palmtoplib.ui.activity.workpreview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewListParam;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewMenuListObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.WorkPreviewBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.workpreview.viewholder.WorkPreViewMainViewHolder;
import com.pelrolio.palmtoplib.ui.adapter.WorkPreviewMenuListRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import java.util.ArrayList;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 工作计划预览模块首页
 */
public class WorkPreviewMaintActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private WorkPreViewMainViewHolder viewHolder;
    private WorkPreviewMenuListRecyclerViewAdapter adapter;
    private LoadFrameLayout loadFrameLayout;
    private PullToRefreshLayout refreshLayout;
    private TwoDatePopupWindow twoDatePopupWindow;
    /**
     * pageNo is only read and lowered in action0 and is never incremented in this class, so it
     * stays 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, WorkPreviewMaintActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the plan list's layout, so the view ids looked up in initView are the same
        // ones WorkPreviewListActivity uses.
        setContentView(R.layout.activity_work_preview_menu_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.work_preview_list_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.wokr_preview_list_loadFrameLayout);
        adapter = new WorkPreviewMenuListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new WorkPreviewMenuListRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes into dataList, which is the same list the adapter was given in
                // action0.
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                WorkPreviewMenuListObject object = dataList.get(position);
                // The categoryID extra is read by WorkPreviewListActivity's onCreate and sent with
                // its list requests. The route string must match that activity's @Route path.
                ARouter.getInstance().build("/workpreview/WorkPreviewListActivity")
                        .withString("categoryID", object.getCategoryID()).
                        navigation();
            }
        });

        // This sets only the starting state. The fetch starts later from onResume.
        if (CommonUtils.getNetworkType(mActivity) == CommonUtils.NETWORK_NONE) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.workpreview_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private ArrayList<WorkPreviewMenuListObject> reqList;
    private ArrayList<WorkPreviewMenuListObject> dataList;

    /**
     * Both lists are recreated on every resume. action0 also clears dataList before filling it.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        getData();
    }

    private void getData() {
        WorkPreviewListParam param = new WorkPreviewListParam();
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            // When offline, this ends any refresh gesture, shows a toast and returns, and the
            // load-state view keeps whatever it showed.
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // Only the user id is set, so the menu request carries no dates, page or category.
        param.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        WorkPreviewBiz.getWorkPreviewMenuBySearch(mActivity, param);
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //工作预览菜单
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWorkPreviewMenu")
    public Action1<ZnResponseObject> action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject object) {
            // This is called before the result check, so it runs for both successful and failed
            // replies.
            LoadingUtils.hidengLoading();
            if (object.getResult().equals("true")) {
                // An empty data string shows the empty view.
                if (!CommonTextUtils.isEmpty(object.getData()) && object.getData() != null) {
                    reqList = (ArrayList<WorkPreviewMenuListObject>) JSON.parseArray(
                            object.getData(), WorkPreviewMenuListObject.class);
                    // Because pageNo is 1 here, an empty array always shows the empty view.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        // Clearing before adding replaces the menu as a whole on each reply, so it
                        // never grows across resumes.
                        dataList.clear();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else {
                    loadFrameLayout.showEmptyView();
                }
            } else {
                // With pageNo fixed at 1, this branch leaves it unchanged.
                if (pageNo > 1) {
                    pageNo--;
                }
                // The error view replaces the loading view when no menu has loaded yet.
                if (adapter.getItemCount() == 0) {
                    loadFrameLayout.showErrorView();
                }
                // The server's message is shown whether or not the error view appeared.
                YSToast.showToast(mActivity, object.getMessage());
            }
        }
    };
}
