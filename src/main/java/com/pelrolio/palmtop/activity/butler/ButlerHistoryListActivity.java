/*
 * Lists past orders of a single type in a pull-to-refresh list. initData takes the order type from
 * the intent and starts HistoryPageLoader for the first load. uiHandler passes the reply in
 * msg.obj to showOrders, which turns each JSON item into a ButlerHistoryOrder in the orders list
 * that the adapter displays directly. A pull-to-refresh resets the paging values and loads again
 * from the start.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;
import com.pelrolio.palmtop.adapter.OrderListAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.LogUtil;
import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshBase;
import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButlerHistoryListActivity extends BaseActivity{
    private PullToRefreshListView listView;
    private ImageView backIcon;
    LoadingHelper loader=null;
    String userId=null;
    int pageIndex=1;
    int pageSize=10;
    /**
     * This same list instance is given to OrderListAdapter. Rows change by mutating this list and
     * then calling notifyDataSetChanged; the field is never reassigned.
     */
    ArrayList orders=new ArrayList();//工单对象按顺序所在集合
    private OrderListAdapter adapter;

    /**
     * Overwritten in initData by the "orderType" extra, which is null if the caller sent none.
     * Every loaded order is stamped with this value.
     */
    String orderType="1";//工单类型
    /**
     * After each reply, this holds the ExcuteDate of the last order in the list; for example, ten
     * loaded orders give the tenth one's date. It is the value passed to loadOrders, and a refresh
     * resets it to an empty string. A reply with no orders while the list is empty leaves it
     * unchanged.
     */
    String lastExecuteDate="";//上次执行日期
    Map requestParams=new HistoryQueryParams(this);
    private void initViews() {
        ((TextView) findViewById(R.id.util_title_tv))
                .setText(getString(R.string.history_order));
        backIcon = ((ImageView) findViewById(R.id.util_title_back_iv));
        backIcon.setVisibility(View.VISIBLE);
        listView=(PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        adapter=new OrderListAdapter(this,orders);
        listView.setAdapter(adapter);
    }

    private void showOrders(Object response) throws JSONException{
        // The refresh indicator is stopped before any checks, so it also stops on a null or failed
        // reply.
        if(listView.isRefreshing()){
            listView.onRefreshComplete();
        }
        if(response!=null){
            JSONObject info=new JSONObject(response.toString());
            if(info.getBoolean("Result")){
                // While pageIndex is 1, the reply replaces the list: old orders are cleared before
                // the new ones are added.
                if(pageIndex==1){
                    orders.clear();//清空
                    adapter.notifyDataSetChanged();
                }
                JSONArray items=info.getJSONObject("Data").getJSONArray("Items");
                for(int i=0;i<items.length();i++){
                    JSONObject itemJsonObj=items.getJSONObject(i);

                    ButlerHistoryOrder order=new ButlerHistoryOrder();
                    order.setBuildingName(itemJsonObj.getString("BuildingName"));//楼宇名称
                    order.setBusinessId(itemJsonObj.getString("BusinessId"));//业务单号
                    order.setExecuteDate(itemJsonObj.getString("ExcuteDate"));//执行时间
                    order.setHouseNum(itemJsonObj.getString("HouseNum"));//房号
                    order.setId(itemJsonObj.getString("ID"));//工单执行id
                    order.setProjectName(itemJsonObj.getString("ProjectName"));//项目名称
                    order.setStatusText(itemJsonObj.getString("StatusText"));//状态
                    order.setOrderType(orderType);//工单类型
                    orders.add(order);
                }
                //获取最后执行时间
                if(orders.size()>0)
                    lastExecuteDate=((ButlerHistoryOrder)orders.get(orders.size()-1)).getExecuteDate();
                LogUtil.log(response+"");
                adapter.notifyDataSetChanged();
                return;
            }
            CommonUtils.showToast(this,
                    info.getString("Message"));
        }else{
            CommonUtils.showToast(this, "未知原因，无数据返回");
        }
    }

    private void loadOrders(String lastExecuteDate){
        // Fetches one page in the background and posts the result to uiHandler
        Thread searchThread = new Thread(new HistoryPageLoader(this, lastExecuteDate));
        searchThread.start();
    }

    private void initData(){
        loader = new LoadingHelper(this);
        loader.show();
        userId=getLoginUserId();

        orderType=getIntent().getStringExtra("orderType");//工单类型

        loadOrders("");
    }

    private void bindListeners(){
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting both values before loading makes showOrders treat the reply as page 1
                // and clear the current list.
                pageIndex = 1;
                lastExecuteDate="";
                loadOrders(lastExecuteDate);
            }
        });
        listView.getRefreshableView().setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butler_history_list);

        initViews();
        initData();
        bindListeners();
    }

    class ListHandler2 extends Handler{
        @Override
        public void handleMessage(Message msg) {
            // Closes the dialog opened in initData when a reply arrives. A JSONException from a
            // malformed reply is only printed, and the list keeps whatever it already holds.
            loader.dismiss();
            try{
                showOrders(msg.obj);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    Handler uiHandler=new ListHandler2();

}
