/*
 * Shows a menu of butler order-history categories, each with a count beside it. Every onResume
 * shows the loading dialog and calls onRefresh, which starts MenuCountThread. requestHistoryCount
 * sends the user id to the history-count endpoint and stores the reply in countResponse.
 * applyHistoryCounts then writes the per-row counts into orderCounts, the list that MenuAdapter
 * shows. Tapping a row turns its index into an order type and opens ButlerHistoryListActivity with
 * it, so the row order of the string array, mapIndexToOrderType and the count switch must stay in
 * step.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.MenuAdapter;
import com.pelrolio.palmtop.net.ApiRequest;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnRefreshListener;
import com.pelrolio.palmtop.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class ButlerHistoryMenuListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnRefreshListener{
    MenuAdapter adapter=null;
    private ImageView backIcon;
    RefreshListView listView;
    /**
     * A raw list of count strings, shared with MenuAdapter and rebuilt in place by
     * applyHistoryCounts.
     */
    List orderCounts;
    private String[] menuItems;
    private String countResponse=null;
    private String userId=null;
    LoadingHelper loader=null;
    private void openHistoryList(int index){
        Intent intent=new Intent();
        intent.putExtra("orderType",mapIndexToOrderType(index));
        intent.setClass(ButlerHistoryMenuListActivity.this, ButlerHistoryListActivity.class);
        startActivity(intent);
    }

    /**
     * Maps a menu row index to its server order type: 0→"5", 1→"4", 2→"6", 3→"1", 4→"2", 5→"3",
     * 6→"9", 7→"8". Any other index gives an empty string. This is the inverse of the switch in
     * applyHistoryCounts.
     */
    private String mapIndexToOrderType(int index){
        String type="";
        switch (index){
            case 0:
                type="5";
                break;
            case  1:
                type="4";
                break;
            case 2:
                type="6";
                break;
            case 3:
                type="1";
                break;
            case 4:
                type="2";
                break;
            case 5:
                type="3";
                break;
            case 6:
                type="9";
                break;
            case 7:
                type="8";
                break;
        }
        return type;
    }

    private void initViews() {
        ((TextView) findViewById(R.id.util_title_tv))
                .setText(getString(R.string.butler_history_menu_title));
        listView=(RefreshListView)findViewById(R.id.util_refresh_listview_lv);
        backIcon = ((ImageView) findViewById(R.id.util_title_back_iv));
        backIcon.setVisibility(View.VISIBLE);
    }

    private void initAdapter(){
        loader=new LoadingHelper(this);
        orderCounts=new ArrayList();
        menuItems = getResources().getStringArray(R.array.butler_history_list_items);
        adapter=new MenuAdapter(this,orderCounts,menuItems);
        listView.setAdapter(adapter);
        userId=getLoginUserId();
    }

    private void bindListeners(){
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
    }

    /**
     * The request body is {"requestInfo":{"UserId":...}}. execute() returns the reply text
     * directly, so this method waits for the network and would block the UI if run on the main
     * thread.
     */
    final void requestHistoryCount(){
        JSONObject requestInfo=new JSONObject();
        JSONObject data=new JSONObject();
        try {
            data.put("UserId",userId);
            requestInfo.put("requestInfo",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest apiRequest=new ApiRequest("OCRM/ButlerOrder/CRM_GetHistoryCount",requestInfo.toString(),this);
        String responseText=apiRequest.execute();
        countResponse=responseText;
    }

    final void applyHistoryCounts(){
        try {
            // A null reply does nothing here: no toast is shown and the previous counts stay.
            if (countResponse != null) {
                JSONObject resultJsonObj=new JSONObject(countResponse);
                if(resultJsonObj.getBoolean("Result")){
                    JSONArray datas=resultJsonObj.getJSONObject("Data").getJSONArray("Items");
                    // An empty or absent Items array also leaves the previous counts unchanged.
                    if (datas != null && datas.length() > 0) {
                        // The list is rebuilt with one "0" placeholder per returned item, and at
                        // least one per mapped row (0–7); counts are then written by row index.
                        orderCounts.clear();
                        for (int i = 0; i < Math.max(datas.length(), 8); i++) {
                            orderCounts.add("0");
                        }
                        // Maps each order type to its row in the menu
                        for(int i=0;i<datas.length();i++){
                            JSONObject tmp=datas.getJSONObject(i);
                            if(tmp!=null && tmp.has("Count")&& tmp.has("OrderType")){
                                // Items that lack Count or OrderType are skipped, and a type
                                // outside the switch, such as 7, leaves its slot at "0". For
                                // example, {OrderType:4, Count:12} sets slot 1 to "12", which is
                                // the row that opens type "4".
                                String count=String.valueOf(tmp.getInt("Count"));
                                switch (tmp.getInt("OrderType")){
                                    case 1:
                                        orderCounts.set(3, count);
                                        break;
                                    case 2:
                                        orderCounts.set(4, count);
                                        break;
                                    case 3:
                                        orderCounts.set(5, count);
                                        break;
                                    case 4:
                                        orderCounts.set(1, count);
                                        break;
                                    case 5:
                                        orderCounts.set(0, count);
                                        break;
                                    case 6:
                                        orderCounts.set(2, count);
                                        break;
                                    case 8:
                                        orderCounts.set(7, count);
                                        break;
                                    case 9:
                                        orderCounts.set(6, count);
                                        break;
                                }
                            }
                        }
                    }
                }else{
                    // When Result is false, the server message is shown and the menu screen
                    // closes.
                    CommonUtils.showToast(this,resultJsonObj.getString("Message"));
                    finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_util_refresh_listview);

        initViews();
        initAdapter();
        bindListeners();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one to get the menu index. Position 1 opens index
        // 0, which is type "5"; position 0 gives -1 and so an empty type.
        openHistoryList(position-1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loader is created in initAdapter during onCreate, which runs before onResume, so this
        // check only guards against null. Counts reload each time the screen comes back to the
        // front, for example after returning from a history list.
        if(loader!=null)
            loader.show();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        new MenuCountThread(this).start();
    }

    Handler handler=new MenuHandler(this);
}
