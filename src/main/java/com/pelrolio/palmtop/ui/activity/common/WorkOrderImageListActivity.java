/*
 * Lists the images of one work order. `onCreate` sets the layout and builds the title bar, the
 * recycler list and the `LoadFrameLayout` state. It requests data only when an "orderId" extra is
 * present: `initData` creates `dataList` and `getData` calls `PmsBiz.getAPPWorkOrderImageList`.
 * The reply comes back on the RxBus tag "eventTagsGetWorkOrderImageList" to `action0`, which
 * switches the `LoadFrameLayout` to its empty or content view and feeds the adapter. The frame's
 * buttons retry the request or open the Wi-Fi settings.
 */
package com.pelrolio.palmtop.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GetAPPWorkOrderImageListParam;
import com.pelrolio.palmtop.bean.model.WorkOrderImageObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.PmsBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.WorkOrderImageListAdapter;
import com.pelrolio.palmtop.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/common/WorkOrderImageListActivity")
public class WorkOrderImageListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    /**
     * Created only in `initData`, which runs only when "orderId" is present; `action0` clears it
     * and refills it on each successful reply.
     */
    ArrayList<WorkOrderImageObject> dataList;
    WorkOrderImageListAdapter imageListAdapter;
    String orderId;
    LoadFrameLayout loadFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_imagelist);
        initView();
        // Without "orderId" no request is made, so the frame keeps the loading or error view that
        // `initView` chose.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            initData();
        }
    }

    @Override
    public void didOnResume() {
    }

    private void initView() {
        initTitleBar();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.orderImageList_recyclerView);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.orderImageList_loadFrameLayout);

        imageListAdapter = new WorkOrderImageListAdapter(this);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(imageListAdapter);

        // The empty-view click shows loading and requests again. The settings click opens the
        // Wi-Fi settings. The reload click requests again only when the network type is not 0; a
        // type of 0 gets a toast instead.
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    loadFrameLayout.showLoadingView();
                    getData();
                }
            }
        });

        // The first state depends on `getNetworkType`: 0 shows the error view, and any other value
        // shows the loading view until `action0` replaces it.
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
        // A network type of 0 gets a toast and no request, so nothing reaches `action0` and the
        // current view stays.
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this,R.string.networkError_tip1);
        } else {
            GetAPPWorkOrderImageListParam getAPPWorkOrderImageListParam = new GetAPPWorkOrderImageListParam();
            getAPPWorkOrderImageListParam.setOrderId(orderId);
            PmsBiz.getAPPWorkOrderImageList(mActivity,getAPPWorkOrderImageListParam);
        }
    }

    private void initTitleBar () {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.order_worklist_title));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWorkOrderImageList")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Only a result of exactly "true" changes the list; any other result shows the server
            // message and leaves the view as it was. Clearing first makes each successful reply
            // replace the earlier images rather than add to them.
            if (responseObj.getResult().equals("true")) {
                dataList.clear();
                if (responseObj.getData() != null) {
                    List<WorkOrderImageObject> reqList = JSON.parseArray(responseObj.getData(), WorkOrderImageObject.class);
                    if (reqList.size() == 0) {
                        loadFrameLayout.showEmptyView();
                        // The empty text view may be null, so the custom message is set only when
                        // it exists.
                        if (loadFrameLayout.getEmptyTv() != null) {
                            loadFrameLayout.getEmptyTv().setText("没有相关图片");
                        }
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        // The adapter is given the same `dataList` instance on every load.
                        imageListAdapter.setData(dataList);
                    }
                } else {
                    // Null data shows the content view without passing a new list to the adapter.
                    loadFrameLayout.showContentView();
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
