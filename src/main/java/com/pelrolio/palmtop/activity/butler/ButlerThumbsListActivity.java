/*
 * Shows the list of comments on the logged-in butler with pull-to-refresh. initData builds the
 * thumbs list and its ThumbsAdapter, shows the loading indicator and starts ThumbsLoader on a new
 * thread. showList parses the JSON kept in response and appends one map per comment to thumbs.
 * Back, item clicks and refresh are handled by separate listener classes built with this activity.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ThumbsAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家点赞评价列表页面
 * 
 */
public class ButlerThumbsListActivity extends BaseActivity {
	PullToRefreshListView listView;
	private ImageView backButton;
	private ThumbsAdapter adapter;
	/**
	 * Each entry is a String map keyed by the JSON field names, such as "Level" or "CommentID".
	 * showList only appends to this list and never clears it.
	 */
	List thumbs;
	
	String userId;
	int pageSize = 10;
	int pageIndex = 1;
	/**
	 * Raw JSON reply text that showList reads; null or empty counts as no reply.
	 */
	String response = null;
	LoadingHelper loader = null;
	String pageCursor = "";

	Handler handler = new ThumbsListHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_butler_thumbs_list);

		initViews();
		initData();
		bindListeners();
	}
	
	private void initViews() {
		TextView textView = (TextView) this.findViewById(R.id.util_title_tv);
		textView.setText(this.getResources().getString(R.string.butler_thumbs_list));
		this.backButton = (ImageView) this.findViewById(R.id.util_title_back_iv);
		this.backButton.setVisibility(View.VISIBLE);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.butler_thumbs_list);
	}
	
	private void initData() {
		// Taken from the login user id, so the list is for the current user.
		this.userId = getLoginUserId();
		this.thumbs = new ArrayList();
		this.adapter = new ThumbsAdapter(this, thumbs);
		// The adapter is set on the inner list view, not on the pull-to-refresh wrapper.
		this.listView.getRefreshableView().setAdapter(adapter);
		loader = new LoadingHelper(this);
		loader.show();
		
		this.loadData();
	}
	
	private void bindListeners() {
		this.backButton.setOnClickListener(new ThumbsListBackListener(this));
		this.listView.getRefreshableView().setOnItemClickListener(new ThumbsItemClickListener(this));
		this.listView.setOnRefreshListener(new ThumbsRefreshListener(this));
	}
	
	final void loadData() {
		new Thread(new ThumbsLoader(ButlerThumbsListActivity.this)).start();
	}
	
	final void showList() {
		if (!TextUtils.isEmpty(this.response)) {
			try {
				JSONObject json = new JSONObject(this.response);
				if (json.getBoolean("Result")) {
					JSONObject data = json.getJSONObject("Data");
					// Rows are read for indexes 0 to Count-1 of Items, so a Count of 3 reads items
					// 0, 1 and 2.
					int count = data.getInt("Count");
					JSONArray items = data.getJSONArray("Items");
					for (int index = 0; index < count; index++) {
						Map<String, String> temp = new HashMap<String, String>();
						// Each entry of Items has to be a JSON object for this cast to work.
						JSONObject jsonObject = (JSONObject) items.get(index);
						temp.put("HouseNum", jsonObject.getString("HouseNum"));
						temp.put("Level", jsonObject.getString("Level"));
						temp.put("CommentTime", jsonObject.getString("CommentTime"));
						temp.put("ProjectName", jsonObject.getString("ProjectName"));
						temp.put("BuildingName", jsonObject.getString("BuildingName"));
						temp.put("CommentName", jsonObject.getString("CommentName"));
						temp.put("Content", jsonObject.getString("Content"));
						temp.put("Created_Time", jsonObject.getString("Created_Time"));
						temp.put("CommentID", jsonObject.getString("CommentID"));
						this.thumbs.add(temp);
					}
					
					// The adapter is notified only when Items is not empty.
					if (items.length() > 0) {
						adapter.notifyDataSetChanged();
					}
					
					// The spinner is stopped here only on Result true; ThumbsListHandler stops it after
					// every reply.
					if (this.listView.isRefreshing()) {
						this.listView.onRefreshComplete();
					}				
				} else {
					// Result false shows the error_butler message and adds no rows.
					CommonUtils.showToast(ButlerThumbsListActivity.this, this.getString(R.string.error_butler));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			CommonUtils.showToast(ButlerThumbsListActivity.this, this.getString(R.string.error_server_no_response));
		}
		// The list is enabled again on every path through this method, including errors and an
		// empty reply.
		this.listView.setEnabled(true);
	}
}
