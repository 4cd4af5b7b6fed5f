/*
 * Shows the work-preview categories for the signed-in user and opens WorkPreviewListActivity for a
 * tapped category, passing its categoryID. Each onResume recreates the lists and calls getData,
 * which sends one request carrying only the user id. The action0 subscriber then replaces the rows
 * or switches LoadFrameLayout to the empty or error view. No paging or pull listener is set here,
 * so every load replaces the whole menu.
 */
package com.pelrolio.palmtop.ui.activity.workpreview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.WorkPreviewListParam;
import com.pelrolio.palmtop.bean.model.WorkPreviewMenuListObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.WorkPreviewBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.workpreview.viewholder.WorkPreViewMainViewHolder;
import com.pelrolio.palmtop.ui.adapter.WorkPreviewMenuListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import java.util.ArrayList;
import java.util.Date;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/workpreview/WorkPreviewMaintActivity")
public class WorkPreviewMaintActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    /**
     * 界面模型
     */
    private WorkPreViewMainViewHolder viewHolder;
    private WorkPreviewMenuListRecyclerViewAdapter adapter;
    private ArrayList<WorkPreviewMenuListObject> dataList;//适配器用的列表
    private ArrayList<WorkPreviewMenuListObject> reqList;//请求列表
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private int pageNo = 1;
    private int pageSize = 20;
    private TwoDatePopupWindow twoDatePopupWindow;
    private String beginTime;
    private String endTime;



    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, WorkPreviewMaintActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_preview_menu_list);

        Date beginDate = new Date();
        beginDate.setDate(beginDate.getDate() + 1);
        beginTime = CommonUtils.getTime(beginDate,"yyyy-MM-dd");
        Date endDate = new Date();
        endDate.setDate(endDate.getDate() + 30);
        endTime = CommonUtils.getTime(endDate,"yyyy-MM-dd");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the menu on every resume, so returning from a category list fetches it again.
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
                // Ignores taps while no menu has loaded, since initData replaces dataList with an
                // empty list on each resume.
                if (dataList == null || dataList.size() <= 0){
                    return;
                }
                WorkPreviewMenuListObject object = dataList.get(position);
                // Only the category id is passed on; WorkPreviewListActivity reads it under the
                // same categoryID key and sends it as its request filter.
                ARouter.getInstance().build("/workpreview/WorkPreviewListActivity")
                        .withString("categoryID",object.getCategoryID())
                        .navigation();
            }
        });

        // Sets the state before the first request: the error view when the network type is 0, the
        // loading view otherwise. initData here does not reset it, so an offline start keeps the
        // error view.
        if (0 == CommonUtils.getNetworkType(mActivity)){
            loadFrameLayout.showErrorView();
        }else {
            loadFrameLayout.showLoadingView();
        }

    }


    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.workpreview_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * The lists are recreated before the request so the response starts from empty.
     */
    private void initData() {
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        getData();

    }

    private void getData(){
        WorkPreviewListParam searchParam = new WorkPreviewListParam();
        // When offline, no request is sent; any pull spinner is stopped and a toast is shown.
        if(0 == CommonUtils.getNetworkType(this)){
            refreshLayout.refreshFinish(0);
            YSToast.showToast(this, R.string.networkError_tip1);
        }else{
            //准备数据
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            // Only the user id is set on the param; the menu comes back through action0 on the
            // eventTagsGetWorkPreviewMenu tag.
            WorkPreviewBiz.getWorkPreviewMenuBySearch(mActivity,searchParam);
        }
    }

    /**
     * 请求结果
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWorkPreviewMenu")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        // Runs on the main thread and calls LoadingUtils.hidengLoading before looking at the
        // result, on success and failure alike.
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")){

                // A success with empty data shows the empty view.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && responseObj.getData() != null){
                    reqList = (ArrayList<WorkPreviewMenuListObject>)JSON.parseArray(responseObj.getData(),
                            WorkPreviewMenuListObject.class);
                    // A parsed but empty array on the first and only page also shows the empty
                    // view.
                    if (reqList.size() == 0 && pageNo == 1){
                        loadFrameLayout.showEmptyView();
                    }else {
                        loadFrameLayout.showContentView();
                        // Clearing before addAll keeps a reload triggered by resume from
                        // duplicating rows; the adapter then gets the full list.
                        dataList.clear();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }

                }else {
                    loadFrameLayout.showEmptyView();
                }

            }else {
                // pageNo never rises above 1 here; the error view is shown when no menu has loaded yet.
                if (pageNo > 1){
                    pageNo--;
                }
                // A failure after a menu has loaded keeps that menu on screen; the toast below
                // still shows the server's message.
                if (adapter.getItemCount() == 0){
                    loadFrameLayout.showErrorView();
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
