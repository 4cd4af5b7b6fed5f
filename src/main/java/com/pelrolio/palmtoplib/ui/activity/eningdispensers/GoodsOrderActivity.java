/*
 * Shows a paged, pull-to-refresh list of goods orders in one of two modes, pending or history,
 * chosen by the "isHistory" intent extra. onCreate builds the status filter options for the mode,
 * findIds binds the views, and init restores the saved sort, all-orders and status choices from
 * preferences and wires the controls. Each onResume runs initData, which resets to page 1, sends a
 * request through GoodsBiz and builds a fresh list and adapter. The two subscriber fields share
 * pageNo, clearResultList and goodsLists with the request methods to decide whether a response
 * replaces the list or appends to it.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableListView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsListItemObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsListItem;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.ZGGoodsOrderAdapter;
import com.pelrolio.palmtoplib.utils.PrineroDialogHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 商品订单
 */
public class GoodsOrderActivity extends BaseExActivity {
    private Context mContext;
    private TextView tv;
    private RelativeLayout main_head_backRL;
    private ImageView main_head_search;
    //textview的下拉窗口
    private PopupWindow pending_order_pop = null;
    private SimpleAdapter pending_order_pop_adapter;
    /**
     * Filter options for the status popup; each map's "id" is sent as orderStatus and its "text"
     * is shown on the header label.
     */
    private ArrayList<Map<String, String>> pending_order_pop_lists = null;
    private TextView goods_order_pending_order, goods_order_single_time;
    private LinearLayout goods_order_all_order;
    private CheckBox goods_order_all_order_cb;
    private PullableListView mPullListView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private ZGGoodsOrderAdapter goodsOrderAdapter;
    private ArrayList<GoodsListItemObject> goodsLists;
    private GoodsListItemObject goodsObj;
    /**
     * Drives sortBy through changeSingleTime: true gives "0", false gives "1"; saved per user and
     * mode.
     */
    private boolean chronologicalOrder = false;//正序,默认false
    private String sortBy = "1";//响应参数
    /**
     * Kept in step with isAll ("1" when true, "0" when false) and with the unclickable checkbox.
     */
    private boolean isAllOrder = false;//全部订单,默认false
    private String isAll = "0";//响应参数
    private LinearLayout no_data_ll;//数据为空的布局
    private FrameLayout error_frame;//网络异常的布局
    private LinearLayout error_network_retry_ll;//重试的布局
    /**
     * Filled from the chosen popup option's "id", or from preferences on start; the first option
     * in either mode carries an empty id.
     */
    private String orderStatus = "";//待处理订单响应参数
    /**
     * Raised on load-more and moved back down when a page fails, comes back empty or cannot be
     * sent offline, so the next load-more asks for the same page again.
     */
    private int pageNo = 1;//页数
    private String pageSize = "20";//每页显示条数
    private String userId;
    private String result;
    /**
     * Set by every filter or sort change so the next successful response clears the list even if
     * it arrives for a page other than 1; the handlers reset it after clearing.
     */
    private boolean clearResultList = false;//默认不会重置集合

    private boolean isHistory;//判断是否是商品历史订单


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_zg);
        mContext = this;
        // Defaults to false, so an intent without the extra opens the pending-orders mode.
        isHistory = getIntent().getBooleanExtra("isHistory",false);
        pending_order_pop_lists = new ArrayList<>();
        // History mode offers finished, closed and cancelled states; pending mode offers the
        // awaiting states. Index 0 in both is the "all" option.
        if(isHistory){
            HashMap<String, String> map0 = new HashMap<>();
            map0.put("id", "");
            map0.put("text", "全部");
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("id", "OrderFinished");
            map1.put("text", "已完成");
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("id", "ClosedState");
            map2.put("text", "已关闭");
            HashMap<String, String> map3 = new HashMap<>();
            map3.put("id", "Canceled");
            map3.put("text", "已取消");
            pending_order_pop_lists.add(map0);
            pending_order_pop_lists.add(map1);
            pending_order_pop_lists.add(map2);
            pending_order_pop_lists.add(map3);
        }else {
            HashMap<String, String> map0 = new HashMap<>();
            map0.put("id", "");
            map0.put("text", "全部待办");
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("id", "BeforeConfirm");
            map1.put("text", "待确认");
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("id", "BeforeDelivery");
            map2.put("text", "待发货");
            HashMap<String, String> map3 = new HashMap<>();
            map3.put("id", "BeforeReceipt");
            map3.put("text", "待配送");
            pending_order_pop_lists.add(map0);
            pending_order_pop_lists.add(map1);
            pending_order_pop_lists.add(map2);
            pending_order_pop_lists.add(map3);
        }
        // Read once here and used as part of every preference key, so each user keeps separate
        // saved filters.
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        findIds();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void findIds() {
        LinearLayout headLayout = findViewById(R.id.goods_list_head);
        tv = headLayout.findViewById(R.id.main_head_tv);
        main_head_backRL = headLayout.findViewById(R.id.main_head_backRL);
        main_head_search = headLayout.findViewById(R.id.main_head_search);
        mPullListView = findViewById(R.id.pull_refresh_listview);
        goods_order_pending_order = findViewById(R.id.goods_order_pending_order);
        goods_order_single_time = findViewById(R.id.goods_order_single_time);
        goods_order_all_order = findViewById(R.id.goods_order_all_order);
        mPullToRefreshLayout = findViewById(R.id.goods_pull_refresh_layout);
        goods_order_all_order_cb = findViewById(R.id.goods_order_all_order_cb);
        // The checkbox only mirrors isAllOrder; taps go to the surrounding row, whose listener
        // flips the flag and then updates the box.
        goods_order_all_order_cb.setClickable(false);
        no_data_ll = findViewById(R.id.no_data_ll);
        error_frame = findViewById(R.id.error_frame);
        // Tapping the network-error area opens the system Wi-Fi picker by explicit component name;
        // if the device has no such activity, the exception is caught and nothing happens.
        error_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity");
                intent.setComponent(cn);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The settings app on this device has no Wi-Fi picker.
                }
            }
        });
        error_network_retry_ll = findViewById(R.id.error_network_retry_ll);
        // Keeps the retry area about as tall as the screen, minus 100 pixels.
        error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext) - 100);
        Button error_network_retry_btn = findViewById(R.id.error_network_retry_btn);
        error_network_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through initData, so it restarts at page 1 and replaces the
                // adapter.
                initData();
            }
        });
    }

    /**
     * Runs on every onResume, so returning from a detail screen reloads page 1 with the current
     * filters. Listeners are set again each time, which replaces the previous ones.
     */
    private void initData() {
        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(isHistory){
            tv.setText("商品历史订单");
        }else {
            tv.setText("商品订单");
        }

        main_head_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, SearchGoodsActivity.class);
                // The search screen receives the current sort direction ("0" or "1").
                intent.putExtra("sortBy", sortBy);
                startActivity(intent);
            }
        });
        // pageNo 1 makes the response handler clear the list, even though clearResultList is not
        // set here.
        pageNo = 1;
        if (isHistory){
            requestHistoryData(true);
        }else {
            requestData(true);
        }
        // A new list and adapter are made on each call after the request is sent; the handlers
        // then clear or fill whichever list is current when they run.
        goodsLists = new ArrayList<>();
        goodsOrderAdapter = new ZGGoodsOrderAdapter(mContext, goodsLists);
        mPullListView.setAdapter(goodsOrderAdapter);
        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picks the detail screen from the order's status text: the three active states
                // each have their own screen, and finished, closed and cancelled orders share the
                // history screen.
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
                } else if(goodsObj.getOrderStatus().equalsIgnoreCase("已完成")||goodsObj.getOrderStatus().equalsIgnoreCase("已关闭")
                        ||goodsObj.getOrderStatus().equalsIgnoreCase("已取消")){
                    intent.setClass(mContext,HistoryGoodsDetailActivity.class);
                }
                // Any other status leaves no target component, so the tap is ignored.
                if (intent.getComponent() == null) {
                    return;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Handles results for the pending-orders list on the main thread. A result code of "1" is
     * success; anything else shows the error layout and a toast with the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetGoodsOrderList")
    public Action1 action0 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            // Closes any loading dialog opened by requestData with dialog set to true.
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObject.getResultCode().equals("1")) {
                // A first page or a filter change ends the pull-to-refresh indicator and replaces
                // the list; any later page ends the load-more indicator and appends.
                if (pageNo == 1 || clearResultList) {
                    mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    goodsLists.clear();
                    clearResultList = false;
                } else {
                    mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                List<GoodsListItemObject> goodsList = JSON.parseArray(responseObject.getResultValue(), GoodsListItemObject.class);
                // An empty later page undoes the increment made by onLoadMore, e.g. a load-more
                // from page 2 asks for page 3, gets nothing, and pageNo goes back to 2.
                if (goodsList.size() == 0 && pageNo>1) {
                    pageNo--;
                }
                goodsLists.addAll(goodsList);
                // Toggles between the list and the empty-data layout based on the merged list, not
                // on this page alone.
                if (goodsLists != null && goodsLists.size() > 0) {
                    goodsOrderAdapter.notifyDataSetChanged();
                    mPullToRefreshLayout.setVisibility(View.VISIBLE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    mPullToRefreshLayout.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            } else {
                error_frame.setVisibility(View.VISIBLE);
                mPullToRefreshLayout.setVisibility(View.GONE);
                error_network_retry_ll.setVisibility(View.VISIBLE);
                // A failed load-more rolls the page back so the same page is requested next time;
                // page 1 is left as is.
                if (pageNo > 1) {
                    pageNo--;
                }
                YSToast.showToast(mActivity, responseObject.getResultMsg());
            }
        }
    };
    /**
     * Handles history-list results; the steps match action0 exactly, so changes to one usually
     * belong in both.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetOrderHistoryList")
    public Action1 action1 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObject.getResultCode().equals("1")) {
                if (pageNo == 1 || clearResultList) {
                    mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    goodsLists.clear();
                    clearResultList = false;
                } else {
                    mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                List<GoodsListItemObject> goodsList = JSON.parseArray(responseObject.getResultValue(), GoodsListItemObject.class);
                if (goodsList.size() == 0 && pageNo>1) {
                    pageNo--;
                }
                goodsLists.addAll(goodsList);
                if (goodsLists != null && goodsLists.size() > 0) {
                    goodsOrderAdapter.notifyDataSetChanged();
                    mPullToRefreshLayout.setVisibility(View.VISIBLE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    mPullToRefreshLayout.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            } else {
                error_frame.setVisibility(View.VISIBLE);
                mPullToRefreshLayout.setVisibility(View.GONE);
                error_network_retry_ll.setVisibility(View.VISIBLE);
                if (pageNo > 1) {
                    pageNo--;
                }
                YSToast.showToast(mActivity, responseObject.getResultMsg());
            }
        }
    };


    /**
     * Restores the saved choices before any request, using keys built from a prefix, the user id
     * and the mode flag, e.g. user "u1" in history mode reads "goodChronologicalOrderu1true".
     */
    private void init() {
        chronologicalOrder = PreferencesUtils.getFieldBooleanValue("goodChronologicalOrder" + userId + isHistory);
        // Besides updating the icon, this sets sortBy from the restored flag and writes the flag
        // back to preferences.
        changeSingleTime();
        isAllOrder = PreferencesUtils.getFieldBooleanValue("goodIsAllOrder" + userId + isHistory);
        isAll = isAllOrder ? "1" : "0";
        goods_order_all_order_cb.setChecked(isAllOrder);
        // The label text and the status id are stored under separate keys, both written when a
        // popup option is chosen.
        String orderStatusText = PreferencesUtils.getFieldStringValue("goodPendingOrderText" + userId + isHistory);
        orderStatus = PreferencesUtils.getFieldStringValue("goodPendingOrderId" + userId + isHistory);
        if (isHistory){
            // With no saved label, the default text for the mode is shown; orderStatus then comes
            // from its own saved id.
            goods_order_pending_order.setText(MethodUtil.judgeEmpty(orderStatusText) ? "全部" : orderStatusText);
        }else {
            goods_order_pending_order.setText(MethodUtil.judgeEmpty(orderStatusText) ? "待办订单" : orderStatusText);
        }

        goods_order_pending_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A new adapter over the same option list is made on every tap; the popup's
                // ListView keeps the adapter it got when first built, while item clicks read from
                // this field, and both give the same item at each position.
                pending_order_pop_adapter = new SimpleAdapter(GoodsOrderActivity.this, pending_order_pop_lists,
                        R.layout.simple_adapter_item, new String[]{"text"},
                        new int[]{R.id.simple_adapter_item_tv});
                pendingOrderPop(v);
            }
        });


        goods_order_single_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the sort order also saves it, through changeSingleTime, before the list
                // is reloaded.
                chronologicalOrder = !chronologicalOrder;
                changeSingleTime();
                // The sort restarts at page 1, and clearResultList makes the response replace
                // the list.
                clearResultList = true;//删除原来集合中的所有数据，重新请求
                pageNo = 1;
                if(isHistory){
                    requestHistoryData(true);
                }else {
                    requestData(true);
                }
            }
        });
        // Toggles between all orders and the default set, saves the choice, and reloads from page
        // 1 with a replacing response.
        goods_order_all_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllOrder = !isAllOrder;
                isAll = isAllOrder ? "1" : "0";
                clearResultList = true;//删除原来集合中的所有数据，重新请求
                pageNo = 1;
                PreferencesUtils.setFieldBooleanValue("goodIsAllOrder" + userId+ isHistory, isAllOrder);
                if(isHistory){
                    requestHistoryData(true);
                }else {
                    requestData(true);
                }
                goods_order_all_order_cb.setChecked(isAllOrder);
            }
        });
        // Pull gestures request without the loading dialog, since the layout shows its own
        // indicator.
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh always restarts at page 1, which is enough for the handler to replace
                // the list.
                pageNo = 1;
                result = null;
                if(isHistory){
                    requestHistoryData(false);
                }else {
                    requestData(false);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request; the handlers or the offline path lower it
                // again if the page cannot be loaded.
                pageNo++;
                result = null;
                if(isHistory){
                    requestHistoryData(false);
                }else {
                    requestData(false);
                }
            }
        });
    }

    /**
     * 展示popUtilPop下拉框
     *
     * @param v
     */
    private void pendingOrderPop(final View v) {
        // The popup is built once, on first tap, and later taps only show it again, so its size is
        // fixed by the screen size at that first build.
        if (pending_order_pop == null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // The popup height is the screen height minus 0.2666 of the screen width, e.g. a
            // 1080-wide, 1920-tall screen gives 1920 − 287 = 1633 pixels.
            double popHeight = width * 0.2666;
            LinearLayout ll_popup = (LinearLayout) LayoutInflater.from(this).inflate(
                    R.layout.pop_util_listview, null);
            ListView pop_util_lv = ll_popup.findViewById(R.id.pop_util_lv);
            pop_util_lv.setAdapter(pending_order_pop_adapter);
            pending_order_pop = new PopupWindow(v);
            pending_order_pop.setWidth(width);
            pending_order_pop.setHeight(height - (int) popHeight);
            pending_order_pop.setOutsideTouchable(true);
            pending_order_pop.setFocusable(true);
            // A background drawable is set so the focusable, outside-touchable popup closes when
            // the user taps outside it.
            pending_order_pop.setBackgroundDrawable(new BitmapDrawable());
            pending_order_pop.setContentView(ll_popup);
            // Shown just below the anchor label, offset by one pixel.
            pending_order_pop.showAsDropDown(v, 0, 1);
            pop_util_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen option becomes the new status filter; both its text and id are
                    // saved so init can restore them on the next start.
                    HashMap<String, String> map = (HashMap<String, String>) pending_order_pop_adapter.getItem(position);
                    goods_order_pending_order.setText(map.get("text"));
                    // 作为响应参数发送的参数值
                    orderStatus = map.get("id");
                    PreferencesUtils.setFieldStringValue("goodPendingOrderText" + userId+ isHistory, map.get("text"));
                    PreferencesUtils.setFieldStringValue("goodPendingOrderId" + userId+ isHistory, map.get("id"));
                    pending_order_pop.dismiss();
                    clearResultList = true;//删除原来集合中的所有数据，重新请求
                    pageNo = 1;
                    if(isHistory){
                        requestHistoryData(true);
                    }else {
                        requestData(true);
                    }
                }
            });

            // Resets the label arrow and color whenever the popup closes, by selection, outside
            // tap or background tap.
            pending_order_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    changeState();
                }
            });
            // Taps on the popup's own layout outside the list rows close it.
            ll_popup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pending_order_pop.dismiss();
                }
            });
        } else {
            pending_order_pop.showAsDropDown(v, 0, 1);
        }
        // Called after showing, so changeState sees the popup showing and uses the pressed arrow
        // and highlight color.
        changeState();
    }

    /*
     *改变textView的上下的箭头
     */
    private void changeState() {
        // Styles the status label from the popup's state: the pressed arrow and popup color while
        // it is showing, the normal arrow and menu color otherwise.
        Drawable downDrawablePress;
        Drawable downDrawableNormol;
        // API 21 and above use the getDrawable overload that takes a theme; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            downDrawablePress = getResources().getDrawable(
                    R.mipmap.arr_down_click, null);
            downDrawableNormol = getResources().getDrawable(
                    R.mipmap.arr_down, null);
        } else {
            downDrawablePress = getResources().getDrawable(
                    R.mipmap.arr_down_click);
            downDrawableNormol = getResources().getDrawable(
                    R.mipmap.arr_down);
        }
        // setCompoundDrawables draws using the drawable's bounds, so bounds must be set to the
        // drawable's minimum size or the arrow does not show.
        downDrawablePress.setBounds(0, 0, downDrawablePress
                .getMinimumWidth(), downDrawablePress.getMinimumHeight());
        downDrawableNormol.setBounds(0, 0, downDrawableNormol
                .getMinimumWidth(), downDrawableNormol.getMinimumHeight());
        if (pending_order_pop != null && pending_order_pop.isShowing()) {
            goods_order_pending_order.setCompoundDrawables(null, null, downDrawablePress, null);
            goods_order_pending_order.setTextColor(getResources().getColor(R.color.popwin_color));
        } else {
            goods_order_pending_order.setCompoundDrawables(null, null, downDrawableNormol, null);
            goods_order_pending_order.setTextColor(getResources().getColor(R.color.menu_text_color));
        }
    }

    /**
     * Maps the sort flag to the request value and icon: true sends "0" with the plain icon, false
     * sends "1" with the highlighted one. It saves the flag every time it runs, including during
     * init.
     */
    private void changeSingleTime() {
        Drawable sequenceClick = getResources().getDrawable(R.mipmap.sequence_click_icon);
        Drawable sequence = getResources().getDrawable(R.mipmap.sequence_icon);
        sequenceClick.setBounds(0, 0, sequenceClick.getMinimumWidth(), sequenceClick.getMinimumHeight());
        sequence.setBounds(0, 0, sequence.getMinimumWidth(), sequence.getMinimumHeight());
        if (chronologicalOrder) {
            goods_order_single_time.setCompoundDrawables(null, null, sequence, null);
            sortBy = "0";//正序
        } else {
            goods_order_single_time.setCompoundDrawables(null, null, sequenceClick, null);
            sortBy = "1";//倒序
        }
        PreferencesUtils.setFieldBooleanValue("goodChronologicalOrder" + userId+ isHistory, chronologicalOrder);
    }

    /**
     * 请求数据
     *
     * @param dialog
     */
    private void requestData(boolean dialog) {
        // Offline, the error layout replaces the list and no request is sent; a pending load-more
        // is ended and its page increment undone.
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
            no_data_ll.setVisibility(View.GONE);
            mPullToRefreshLayout.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
            if (pageNo > 1) {
                pageNo--;
                mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        } else {
            error_frame.setVisibility(View.GONE);
            mPullToRefreshLayout.setVisibility(View.VISIBLE);
            error_network_retry_ll.setVisibility(View.GONE);

            // Only user-started reloads pass true; the dialog is dismissed by the response
            // handlers.
            if (dialog) {
                Dialog mDialog = PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading);
                mDialog.show();
            }

            HttpGoodsListItem goodsListItem = new HttpGoodsListItem();
            // The user id is read again from preferences here rather than taken from the userId
            // field.
            goodsListItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
            goodsListItem.setIsAll(isAll);
            // Page number and size are sent as strings; the handlers treat a short or empty page
            // as the end of the data.
            goodsListItem.setPageNo("" + pageNo);
            goodsListItem.setOrderStatus(orderStatus);
            goodsListItem.setPageSize(pageSize);
            goodsListItem.setSortBy(sortBy);
            goodsListItem.setCallSource("3");
            goodsListItem.setSessionKey("");
            goodsListItem.setUserOrgId(PreferencesUtils.getFieldStringValue("UmallOrgId"));
            HttpGoodsObject httpGoodsObj = new HttpGoodsObject();
            httpGoodsObj.setProductOrderParam(goodsListItem);
            GoodsBiz.getGoodsOrderList(mActivity,httpGoodsObj);
        }
    }

    /**
     * Same flow and request fields as requestData, but sent through the history-list call; the two
     * are kept in step so both modes filter, sort and page the same way.
     */
    private void requestHistoryData(boolean dialog){
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
            no_data_ll.setVisibility(View.GONE);
            mPullToRefreshLayout.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
            if (pageNo > 1) {
                pageNo--;
                mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        } else {
            error_frame.setVisibility(View.GONE);
            mPullToRefreshLayout.setVisibility(View.VISIBLE);
            error_network_retry_ll.setVisibility(View.GONE);

            if (dialog) {
                Dialog mDialog = PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading);
                mDialog.show();
            }

            HttpGoodsListItem goodsListItem = new HttpGoodsListItem();
            goodsListItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
            goodsListItem.setIsAll(isAll);
            goodsListItem.setPageNo("" + pageNo);
            goodsListItem.setOrderStatus(orderStatus);
            goodsListItem.setPageSize(pageSize);
            goodsListItem.setSortBy(sortBy);
            goodsListItem.setCallSource("3");
            goodsListItem.setSessionKey("");
            goodsListItem.setUserOrgId(PreferencesUtils.getFieldStringValue("UmallOrgId"));
            HttpGoodsObject httpGoodsObj = new HttpGoodsObject();
            httpGoodsObj.setProductOrderParam(goodsListItem);
            GoodsBiz.getOrderHistoryList(mActivity,httpGoodsObj);
        }
    }
}
