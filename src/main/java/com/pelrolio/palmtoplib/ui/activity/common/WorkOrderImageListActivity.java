/*
 * Shows the images attached to one work order in a vertical RecyclerView, wrapped in a
 * LoadFrameLayout that switches between loading, content, empty and error views. A request is made
 * only when an "orderId" extra is present. getData checks the network, shows a loading dialog and
 * asks PmsBiz for the list. The reply comes back on the "eventTagsGetWorkOrderImageList" bus tag,
 * where the handler refills dataList and picks the layout state. The empty view's click and the
 * error view's reload both repeat the same request.
 */
package com.pelrolio.palmtoplib.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GetAPPWorkOrderImageListParam;
import com.pelrolio.palmtoplib.bean.model.WorkOrderImageObject;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.WorkOrderImageListAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class WorkOrderImageListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    WorkOrderImageListAdapter imageListAdapter;
    LoadFrameLayout loadFrameLayout;
    /**
     * Created only in initData, so it exists only when the "orderId" extra was given.
     */
    ArrayList<WorkOrderImageObject> dataList;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_imagelist);
        initView();
        // Without "orderId", no request is made and the layout keeps the state chosen in initView.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            initData();
        }
    }

    private void initView() {
        initTitleBar();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.orderImageList_recyclerView);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.orderImageList_loadFrameLayout);
        imageListAdapter = new WorkOrderImageListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(imageListAdapter);
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {

            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void errorSettingClick() {
                // The error view's settings action opens the system Wi-Fi settings.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // A network type of 0 counts as offline, as in getData and the initial state
                // below. In that case only a toast is shown and the error view stays.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    getData();
                }
            }
        });
        // Initial state: the error view when offline, otherwise the loading view until the reply
        // arrives.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }
    }

    private void initData() {
        dataList = new ArrayList<>();
        getData();
    }

    private void getData() {
        // When offline, getData shows a toast and returns without showing a dialog, leaving the
        // layout in its current state.
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // Hidden again in getWorkOrderImageListAction when the reply arrives.
        LoadingUtils.showLoading(mActivity);
        GetAPPWorkOrderImageListParam param = new GetAPPWorkOrderImageListParam();
        param.setOrderId(orderId);
        PmsBiz.getAPPWorkOrderImageList(mActivity, param);
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.order_worklist_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWorkOrderImageList")
    public Action1 getWorkOrderImageListAction = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            LoadingUtils.hidengLoading();
            // Any result other than the string "true" only toasts the server message, keeping the
            // earlier list and layout state.
            if (response.getResult().equals("true")) {
                // Cleared before refilling so that a retry does not add duplicate items.
                dataList.clear();
                if (response.getData() != null) {
                    List<WorkOrderImageObject> workOrderImageObjects = JSON.parseArray(response.getData(), WorkOrderImageObject.class);
                    // A parse that yields null or an empty list shows the empty view with its own
                    // text instead of an empty RecyclerView.
                    if (workOrderImageObjects == null || workOrderImageObjects.size() == 0) {
                        loadFrameLayout.showEmptyView();
                        if (loadFrameLayout.getEmptyTv() != null) {
                            loadFrameLayout.getEmptyTv().setText("没有相关图片");
                        }
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(workOrderImageObjects);
                        // The adapter receives the same dataList instance on every successful
                        // reply.
                        imageListAdapter.setData(dataList);
                    }
                } else {
                    // A null data field shows the content view without calling setData.
                    loadFrameLayout.showContentView();
                }
            } else {
                YSToast.showToast(mActivity, response.getMessage());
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
