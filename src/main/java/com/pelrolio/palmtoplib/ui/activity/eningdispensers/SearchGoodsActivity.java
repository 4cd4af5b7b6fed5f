/*
 * Searches goods orders by keyword and shows the results in a pull-to-refresh list that loads
 * pages of 20. Tapping the search text reads the keyword, resets to page one, empties the list and
 * calls requestData. Pulling down reloads page one and pulling up asks for the next page, both
 * through requestData, which sends the keyword, page and stored user fields through GoodsBiz. The
 * reply is handled by searchGoodsOrderListAction, which replaces the list on page one or appends
 * to it otherwise, then rebuilds the adapter. pageNo is shared between request and reply, so each
 * reply is read against the page most recently requested. Tapping a row opens a detail screen
 * chosen by that order's status text.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsListItemObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsSearchListItem;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ZGGoodsOrderAdapter;
import com.pelrolio.palmtoplib.utils.PrineroDialogHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 搜索
 */
public class SearchGoodsActivity extends BaseExActivity {
    /**
     * Request fields copied into every search; userId and userOrgId come from stored preferences,
     * and sessionKey is empty after onCreate but read from preferences in onNewIntent.
     */
    private String sessionKey;
    private String userId;
    private String userOrgId;
    private String orderStatus;
    private String sortBy;
    private String isAll;
    private String keyWord;
    /**
     * One-based page index; refresh and a new search set it to 1, load-more raises it, and
     * finishLoadFailed lowers it again when a load-more cannot be sent or fails.
     */
    private int pageNo = 1;

    private TextView main_head_search;
    private PullableListView search_pull_refresh_listview;
    private PullToRefreshLayout mPullToRefreshLayout;

    //网络请求错误提示
    private FrameLayout error_frame;
    //搜索框
    private EditText search_edt;
    /**
     * Accumulates rows across pages; it is cleared when a new search starts and again when a
     * successful page-one reply arrives, and the adapter is built over this same list.
     */
    private ArrayList<GoodsListItemObject> goodsLists;
    //货品Adapter
    private ZGGoodsOrderAdapter goodsOrderAdapter;
    private Context mContext;
    //无数据提示布局
    private LinearLayout no_data_ll;
    private TextView search_tips;
    private GoodsListItemObject goodsObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        mContext = this;
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        userOrgId = PreferencesUtils.getFieldStringValue("UmallOrgId");
        sessionKey = "";
        // The sort order comes only from the launching intent and is passed unchanged into each
        // request.
        sortBy = getIntent().getStringExtra("sortBy");

        init();
        setClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused with a new intent, views and listeners are looked up and
        // attached again, and the user fields and sort order are reloaded.
        mContext = this;
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        userOrgId = PreferencesUtils.getFieldStringValue("UmallOrgId");
        sessionKey = PreferencesUtils.getFieldStringValue("sessionKey");
        sortBy = intent.getStringExtra("sortBy");

        init();
        setClick();
    }

    /**
     * 初始化数据
     */
    private void init() {
        //搜索栏
        main_head_search = (TextView) findViewById(R.id.main_head_search);

        //返回
        RelativeLayout back = (RelativeLayout) findViewById(R.id.search_back);
        //搜索输入框
        search_edt = (EditText) findViewById(R.id.search_edt);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //搜索提示
        search_tips = (TextView) findViewById(R.id.search_tips);

        //货品列表
        search_pull_refresh_listview = (PullableListView) findViewById(R.id.search_pull_refresh_listview);
        //货品列表刷新
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.search_service_pull_refresh_layout);
        // A fresh empty list, so the result rows of any earlier search are dropped.
        goodsLists = new ArrayList<GoodsListItemObject>();
        //当点击搜索列表中的某一条，跳转到对应的订单详情
        search_pull_refresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is mapped back to the order row held by the adapter.
                goodsObj = (GoodsListItemObject) goodsOrderAdapter.getItem(i);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", goodsObj.getOrderId());
                intent.putExtras(bundle);
                // Status text picks the screen: awaiting shipment, awaiting receipt and awaiting
                // confirmation each have their own detail page, and completed, closed or cancelled
                // all share the history page.
                if (goodsObj.getOrderStatus().equalsIgnoreCase("待发货")) {
                    intent.setClass(mContext, ShipGoodsDetailActivity.class);
                } else if (goodsObj.getOrderStatus().equalsIgnoreCase("待收货")) {
                    intent.setClass(mContext, DeliveryGoodsDetailActivity.class);
                } else if (goodsObj.getOrderStatus().equalsIgnoreCase("待确认")) {
                    intent.setClass(mContext, ConfirmGoodsDetailActivity.class);
                } else if (goodsObj.getOrderStatus().equalsIgnoreCase("已完成") || goodsObj.getOrderStatus().equalsIgnoreCase("已关闭") || goodsObj.getOrderStatus().equalsIgnoreCase("已取消")) {
                    intent.setClass(mContext, HistoryGoodsDetailActivity.class);
                }

                // An unrecognised status leaves the intent without a target class, so nothing is
                // started rather than launching an empty intent.
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        });
        //货品列表上拉刷新和下拉加载
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh always starts again from the first page; the reply then clears the
                // list before adding rows.
                pageNo = 1;
                requestData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Example: with pages 1 and 2 already shown, pageNo becomes 3 before the request,
                // and it drops back to 2 if the request fails.
                pageNo++;
                requestData();
            }
        });
        //错误提示
        error_frame = (FrameLayout) findViewById(R.id.error_frame);
        //跳转到setting网络设置界面
        error_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                //系统API，直接跳转到系统的wifi连接界面
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity"));
                // The picker activity may not exist on every device, so the launch failure is
                // caught and ignored.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The settings app on this device has no Wi-Fi picker.
                }
            }
        });
        //无数据提示
        no_data_ll = (LinearLayout) findViewById(R.id.no_data_ll);

    }

    /**
     * 设置点击响应
     */
    private void setClick() {
        //点击搜索按钮，获取搜索框中要搜索的关键字
        main_head_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is read only when search is tapped; later refreshes and load-mores
                // reuse it even if the text box has changed.
                keyWord = search_edt.getText().toString();
                pageNo = 1;
                //清除本地缓存
                goodsLists.clear();
                // The adapter is null until the first successful reply, so it is only notified
                // once it exists.
                if (goodsOrderAdapter != null) {
                    goodsOrderAdapter.notifyDataSetChanged();
                }
                requestData();
            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData() {
        //没有网络连接
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
            finishLoadFailed();
        } else {
            error_frame.setVisibility(View.GONE);
            //显示加载对话框
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
            HttpGoodsSearchListItem param = new HttpGoodsSearchListItem();
            param.setCallSource("3");
            param.setKeyWord(keyWord);
            // The page number is sent as a string, as are the fixed page size of 20 and the isAll
            // flag below.
            param.setPageNo(pageNo + "");
            param.setPageSize("20");
            param.setSessionKey(sessionKey);
            param.setSortBy(sortBy);
            param.setUserId(userId);
            param.setUserOrgId(userOrgId);
            param.setIsAll("1");

            //请求数据的对象
            HttpGoodsObject httpGoodsListObject = new HttpGoodsObject();
            httpGoodsListObject.setProductOrderParam(param);
            //调用接口
            GoodsBiz.searchGoodsOrderList(mActivity, httpGoodsListObject);
        }
    }

    /**
     * Ends whichever gesture was active: a load-more (pageNo above 1) also rolls pageNo back by
     * one so the same page is asked for next time, while a refresh keeps page 1.
     */
    private void finishLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        } else {
            mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    /**
     * 搜索货品订单Action
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSearchGoodsOrderList")
    public Action1 searchGoodsOrderListAction = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            PrineroDialogHelper.dismissDialog(mContext);
            // A result code of "1" means success; any other code keeps the rows already shown and
            // only ends the gesture.
            if (responseObject.getResultCode().equalsIgnoreCase("1")) {
                //刷新
                if (pageNo == 1) {
                    mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    //清除本地缓存
                    goodsLists.clear();
                } else {
                    //加载更多
                    mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                //解析json
                JSONArray jsonArray = JSON.parseArray(responseObject.getResultValue());
                for (int i = 0; i < jsonArray.size(); i++) {
                    GoodsListItemObject goodsObject = JSON.parseObject(jsonArray.get(i).toString(), GoodsListItemObject.class);
                    // Rows without an order id are skipped, because a row click needs that id to
                    // open its detail screen.
                    if(!MethodUtil.judgeEmpty(goodsObject.getOrderId())) {
                        goodsLists.add(goodsObject);
                    }
                }
                //设置adapter
                if (goodsLists != null && goodsLists.size() > 0) {
                    goodsOrderAdapter = new ZGGoodsOrderAdapter(mContext, goodsLists);
                    search_pull_refresh_listview.setAdapter(goodsOrderAdapter);
                    mPullToRefreshLayout.setVisibility(View.VISIBLE);
                    search_tips.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    mPullToRefreshLayout.setVisibility(View.GONE);
                    search_tips.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            } else {
                finishLoadFailed();
                // When the server sends no message, a generic "search failed" toast is shown.
                if (MethodUtil.judgeEmpty(responseObject.getResultMsg())) {
                    YSToast.showToast(mContext, "搜索失败");
                } else {
                    YSToast.showToast(mContext, responseObject.getResultMsg());
                }
            }
        }
    };
}
