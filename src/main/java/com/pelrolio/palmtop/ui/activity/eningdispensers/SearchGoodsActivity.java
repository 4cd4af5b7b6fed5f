/*
 * Searches the user's goods orders by keyword and shows the results page by page in a
 * pull-to-refresh list. onCreate and onNewIntent read the user ids from preferences and the sort
 * key from the intent, then init binds the views and listeners and setClick wires the search
 * button. Every fetch goes through requestData, which hands a request to GoodsBiz; the reply
 * arrives later on the main thread at the action0 subscriber, which fills or replaces the shared
 * goodsLists depending on pageNo. pageNo is set to 1 by a new search or a refresh, incremented by
 * load-more, and stepped back by finishLoadFailed when a page cannot be loaded.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableListView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsListItemObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsSearchListItem;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.ZGGoodsOrderAdapter;
import com.pelrolio.palmtop.utils.PrineroDialogHelper;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 搜索订单
 *
 */
public class SearchGoodsActivity extends BaseExActivity{

    private Context mContext;
    private EditText search_edt;
    private RelativeLayout search_back;
    private TextView main_head_search;
    private TextView search_tips;

    private PullableListView search_pull_refresh_listview;
    
    private PullToRefreshLayout mPullToRefreshLayout;
    private ArrayList<GoodsListItemObject> goodsLists;
    
    private GoodsListItemObject goodsObj;
    private ZGGoodsOrderAdapter goodsOrderAdapter;

    /**
     * Stays null until the search button is first pressed, so a pull-to-refresh before any search
     * passes null as the keyword.
     */
    private String keyWord;//关键词
    private String userId;//用户编码
    private String userOrgId;//用户所属机构编码
    /**
     * Left empty on first creation; only onNewIntent reads it from preferences.
     */
    private String sessionKey;//session key
    private String sortBy;
    private String isAll;//是否查询所有
    /**
     * One-based page index sent with each request; load-more raises it before requesting, and
     * finishLoadFailed lowers it again so it keeps pointing at the last page that actually loaded.
     */
    private int pageNo = 1;//页号
    /**
     * Kept as a string because the request bean's setPageSize receives it directly.
     */
    private String pageSize = "20";//每页显示条数
    private FrameLayout error_frame;
    private LinearLayout no_data_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = SearchGoodsActivity.this;
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        userOrgId = PreferencesUtils.getFieldStringValue("UmallOrgId");
        sessionKey = "";
        sortBy = getIntent().getStringExtra("sortBy");
        init();
        setClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mContext = SearchGoodsActivity.this;
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        userOrgId = PreferencesUtils.getFieldStringValue("UmallOrgId");
        sessionKey = PreferencesUtils.getFieldStringValue("sessionKey");
        sortBy = intent.getStringExtra("sortBy");
        init();
        setClick();
    }

    /**
     * Binds the header, list, refresh layout, error and empty views; must run before setClick and
     * requestData, which use these fields.
     */
    private void init() {
        main_head_search = (TextView) findViewById(R.id.main_head_search);
        search_back = (RelativeLayout) findViewById(R.id.search_back);
        search_edt = (EditText) findViewById(R.id.search_edt);
        search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Also drops this activity from the App's activity list after finishing.
                App.getInstance().removeActivity(SearchGoodsActivity.this);
            }
        });

        search_tips = (TextView) findViewById(R.id.search_tips);
        search_pull_refresh_listview = (PullableListView) findViewById(R.id.search_pull_refresh_listview);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.search_service_pull_refresh_layout);

        //设置搜索列表数据
        goodsLists = new ArrayList();

        // Maps the tapped order's status text to its detail screen and passes only the orderId;
        // the adapter exists once results have loaded, since it is created only when action0 has
        // items to show.
        search_pull_refresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodsObj = (GoodsListItemObject) goodsOrderAdapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", goodsObj.getOrderId());
                intent.putExtras(bundle);
                if (goodsObj.getOrderStatus().equalsIgnoreCase("待发货")) {
                    intent.setClass(mContext, ShipGoodsDetailActivity.class);
                } else if (goodsObj.getOrderStatus().equalsIgnoreCase("待收货")) {
                    intent.setClass(mContext, DeliveryGoodsDetailActivity.class);
                } else if (goodsObj.getOrderStatus().equalsIgnoreCase("待确认")) {
                    intent.setClass(mContext, ConfirmGoodsDetailActivity.class);
                } else if (goodsObj.getOrderStatus().equalsIgnoreCase("已完成") || goodsObj.getOrderStatus().equalsIgnoreCase("已关闭") || goodsObj.getOrderStatus().equalsIgnoreCase("已取消")) {
                    intent.setClass(mContext, HistoryGoodsDetailActivity.class);
                }
                // A status matching none of the branches leaves the intent without a component, so
                // the tap does nothing.
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        });

        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reloads from the first page; action0 then clears the list before
                // adding results.
                pageNo = 1;
                requestData();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up asks for the next page; action0 appends results to the existing list.
                pageNo += 1;
                requestData();
            }
        });

        error_frame = (FrameLayout)findViewById(R.id.error_frame);
        error_frame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                Intent localIntent = new Intent();
                // Opens the system Wi-Fi picker so the user can reconnect; the catch covers
                // devices where that settings activity does not exist.
                localIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity"));
                try {
                    startActivity(localIntent);
                } catch (ActivityNotFoundException e) {
                    // The settings app on this device has no Wi-Fi picker.
                }
            }
        });

        no_data_ll = (LinearLayout)findViewById(R.id.no_data_ll);
    }

    private void setClick() {
        main_head_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The keyword is captured only here, so later refresh and load-more requests reuse
                // it even if the text box changes.
                keyWord = search_edt.getText().toString();
                //新的搜索从第一页开始，并清空列表数据
                pageNo = 1;
                goodsLists.clear();
                // The adapter is null before the first successful search, so there is nothing to
                // refresh yet.
                if (goodsOrderAdapter != null) {
                    goodsOrderAdapter.notifyDataSetChanged();
                }
                requestData();
            }
        });
    }

    private void requestData() {
        // Offline: show the network error frame and stop the refresh or load-more animation,
        // rolling pageNo back if this was a load-more.
        if(!MethodUtil.networkConnected(mContext)){
            error_frame.setVisibility(View.VISIBLE);
            finishLoadFailed();
        }else{
            error_frame.setVisibility(View.GONE);
            // The loading dialog stays up until action0 dismisses it on the reply.
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
            HttpGoodsSearchListItem httpGoodsSearchListItem = new HttpGoodsSearchListItem();
            httpGoodsSearchListItem.setCallSource("3");
            httpGoodsSearchListItem.setKeyWord(keyWord);
            httpGoodsSearchListItem.setPageNo(""+pageNo);
            httpGoodsSearchListItem.setPageSize(pageSize);
            httpGoodsSearchListItem.setSessionKey(sessionKey);
            httpGoodsSearchListItem.setSortBy(sortBy);
            httpGoodsSearchListItem.setUserId(userId);
            httpGoodsSearchListItem.setUserOrgId(userOrgId);
            httpGoodsSearchListItem.setIsAll("1");
            HttpGoodsObject httpGoodsObject = new HttpGoodsObject();
            httpGoodsObject.setProductOrderParam(httpGoodsSearchListItem);
            // No value comes back here; the result is posted to the event bus and handled by
            // action0.
            GoodsBiz.searchGoodsOrderList(mActivity, httpGoodsObject);
        }
    }

    /**
     * Example: load-more from page 2 raises pageNo to 3; if that fails, pageNo returns to 2 and
     * only the load-more spinner stops, while a failure on page 1 stops the refresh spinner.
     */
    private void finishLoadFailed() {
        if (pageNo > 1) {
            pageNo -= 1;
            mPullToRefreshLayout.loadmoreFinish(0);
        } else {
            mPullToRefreshLayout.refreshFinish(0);
        }
    }



    /**
     * Receives the search reply on the main thread through the event bus tag used by GoodsBiz for
     * order search.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSearchGoodsOrderList")
    public Action1<ResponseObject> action0 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObj) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                //获取返回的各订单状态的订单列表用于渲染
                if(pageNo == 1){
                    mPullToRefreshLayout.refreshFinish(0);
                    goodsLists.clear();
                }else{
                    mPullToRefreshLayout.loadmoreFinish(0);
                }
                // Each array entry is parsed into an order object, and entries with an empty
                // orderId are skipped so every listed item has an order to open.
                JSONArray goodsOrder = JSON.parseArray(responseObj.getResultValue());
                for(int i = 0; i < goodsOrder.size(); i++){
                    GoodsListItemObject object = JSON.parseObject(goodsOrder.get(i).toString(), GoodsListItemObject.class);
                    if(!MethodUtil.judgeEmpty(object.getOrderId())){
                        goodsLists.add(object);
                    }
                }
                //加载对应订单状态的列表数据
                if(goodsLists != null && goodsLists.size() > 0){
                    // A new adapter is built over the same goodsLists on every successful reply,
                    // which also resets the list's scroll position.
                    goodsOrderAdapter = new ZGGoodsOrderAdapter(mContext, goodsLists);
                    search_pull_refresh_listview.setAdapter(goodsOrderAdapter);
                    mPullToRefreshLayout.setVisibility(View.VISIBLE);
                    search_tips.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                }else{
                    // No orders after filtering: hide the list and show the no-data view.
                    mPullToRefreshLayout.setVisibility(View.GONE);
                    search_tips.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            } else {
                // A failed reply stops the spinner and rolls back pageNo, then shows the server
                // message or a generic search-failed toast.
                finishLoadFailed();
                //获取返回信息
                if (!MethodUtil.judgeEmpty(responseObj.getResultMsg())) {
                    YSToast.showToast(mContext,responseObj.getResultMsg());
                } else {
                    YSToast.showToast(mContext,"搜索失败");
                }
            }
        }
    };

}
