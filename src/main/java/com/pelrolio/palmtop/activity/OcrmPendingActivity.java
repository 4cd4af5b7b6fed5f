/*
 * Lists the pending-order categories with a count for each, in a pull-to-refresh list. onCreate
 * and every onResume show the loading indicator and start a CountRequestThread through onRefresh.
 * requestCounts posts the user id to the wait-count endpoint and keeps the reply in countResponse.
 * applyCounts maps each OrderType onto a fixed row of countList and refreshes the adapter. Tapping
 * a row opens the sorted list for that category, using the row index as the request code. The
 * "size" it returns replaces that row's count.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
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
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.OnRefreshListener;
import com.pelrolio.palmtop.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrmPendingActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnRefreshListener {
    RefreshListView listView;
    /**
     * Count strings indexed by menu row, shared with countAdapter. Only applyCounts and
     * onActivityResult change it.
     */
    List countList;
    private ImageView backView;
    private String[] itemNames;
    /**
     * Reply text from the last requestCounts. Null makes applyCounts do nothing.
     */
    private String countResponse = null;
    private String userId = null;
    LoadingHelper loadingHelper = null;
    MenuAdapter countAdapter = null;

    Handler handler = new CountHandler(this);

    /**
     * The position doubles as the request code, so onActivityResult knows which row to update.
     */
    private void openSortList(int position) {
        Intent toSortListIntent = new Intent();
        toSortListIntent.putExtra("index", position);
        toSortListIntent.putExtra("name", itemNames[position]);
        toSortListIntent.setClass(this, OcrmPendingSortListActivity.class);
        startActivityForResult(toSortListIntent, position);
    }

    private void initViews() {
        TextView tv_title = (TextView) findViewById(R.id.util_title_tv);
        tv_title.setText(getResources().getString(R.string.ocrm_pending_title));
        listView = (RefreshListView) findViewById(R.id.util_refresh_listview_lv);
        backView = (ImageView) findViewById(R.id.util_title_back_iv);
        backView.setVisibility(View.VISIBLE);
    }

    /**
     * countList and itemNames are handed to the adapter, so later changes to countList show after
     * notifyDataSetChanged.
     */
    private void initAdapter() {
        loadingHelper = new LoadingHelper(this);
        countList = new ArrayList();
        itemNames = getResources().getStringArray(R.array.ocrm_pending_lv_items);
        countAdapter = new MenuAdapter(OcrmPendingActivity.this, countList, itemNames);
        listView.setAdapter(countAdapter);
        userId = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("UserId", null);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        backView.setOnClickListener(new ListBackClickListener(this));
    }

    /**
     * The body is {"requestInfo":{"UserId":...}}. With a null userId, org.json's put removes the
     * key, so the request goes out without it.
     */
    final void requestCounts() {

        JSONObject bodyObject = new JSONObject();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", userId);
            bodyObject.put("requestInfo", requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest request = new ApiRequest("OCRM/Order/CRM_GetWaitCount", bodyObject.toString(),
                OcrmPendingActivity.this);
        // Whatever execute returns is stored unchecked. applyCounts treats null as no data.
        countResponse = request.execute();
    }

    /**
     * Any exception, including an out-of-range set, is caught and logged. In that case the adapter
     * is not notified for this call.
     */
    final void applyCounts() {
        try {
            if (countResponse != null) {
                JSONObject botsObject = new JSONObject(countResponse);
                JSONObject dataObject = botsObject.getJSONObject("Data");
                JSONArray counts = dataObject.getJSONArray("Items");
                // Each call appends one "0" per returned item, and at least seven, before the
                // counts are placed.
                if (counts != null && counts.length() > 0) {
                    for (int i = 0; i < Math.max(counts.length(), 7); i++) {
                        countList.add("0");
                    }
                    for (int i = 0; i < counts.length(); i++) {
                        JSONObject countObject = counts.getJSONObject(i);
                        if (countObject != null && countObject.has("Count")
                                && countObject.has("OrderType")) {
                            String count = String.valueOf(countObject.getInt("Count"));
                            // Rows go up to index 6, so at least seven slots must exist.
                            switch (countObject.getInt("OrderType")) {
                            case 1:
                                countList.set(3, count);
                                break;
                            case 2:
                                countList.set(4, count);
                                break;
                            case 3:
                                countList.set(6, count);
                                break;
                            case 4:
                                countList.set(1, count);
                                break;
                            case 5:
                                countList.set(0, count);
                                break;
                            case 6:
                                countList.set(2, count);
                                break;
                            case 7:
                                countList.set(5, count);
                                break;
                            default:
                                countList.set(0, count);
                                break;
                            }

                        }
                    }
                }
                countAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading helper is checked for null, since onResume can run this too.
     */
    private void refreshCounts() {
        if (loadingHelper != null) {
            loadingHelper.show();
        }
        onRefresh();
    }

    /**
     * 刷新数量
     */
    @Override
    public void onRefresh() {
        new CountRequestThread(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            int dataSize = data.getIntExtra("size", 0);
            // If the child returns no Intent, data.getIntExtra throws, the catch swallows it, and
            // the counts stay as they were. A returned size of 4 puts "4" in the row that was
            // opened.
            countList.set(requestCode, "" + dataSize);
            countAdapter.notifyDataSetChanged();
        } catch (Exception e) {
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
        // onResume also runs right after onCreate, so opening the screen starts two count
        // requests.
        refreshCounts();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifted down by one, so list position 1 opens itemNames[0] with row index 0.
        openSortList(position - 1);
    }

    @Override
    protected void onResume() {
        refreshCounts();
        super.onResume();
    }
}
