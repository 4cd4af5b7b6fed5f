/*
 * Lists the objects linked to a work order from a JSON array passed in the "linkObjs" intent
 * extra. Each element's ObjectName becomes "content" and its Position becomes "time", replaced by
 * a fixed no-position text when empty. The rows go into a LinkObjAdapter with selection turned
 * off, and the back image is wired to LinkBackClickListener.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.LinkObjAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 关联对象
 */
public class PmsPendingOrderLinkObjActivity extends BaseActivity {

	private ListView listView;
	private ImageView backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_listview);
		initViews();
		loadLinkObjs();
		initListeners();
	}

	/** 初始化视图 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.associate_object));
		listView = (ListView) findViewById(R.id.util_listview_lv);
		backView = (ImageView) findViewById(R.id.util_title_back_iv);
		backView.setVisibility(View.VISIBLE);
	}

	/** 加载 关联对象 数据 */
	private void loadLinkObjs() {
		Intent intent = getIntent();
		String linkObjs = intent.getStringExtra("linkObjs");
		try {
			// A missing or empty extra leaves the list with no adapter.
			if (!CommonUtils.isEmpty(linkObjs)) { // 如果json串不为空
				JSONArray array = new JSONArray(intent.getStringExtra("linkObjs"));
				ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
				Map<String, String> item;
				for (int i = 0; i < array.length(); i++) {
					item = new HashMap<String, String>();
					item.put("content", array.getJSONObject(i).getString("ObjectName"));
					// getString throws if "Position" is absent, which ends the loop before any
					// adapter is set.
					if (CommonUtils.isEmpty(array.getJSONObject(i).getString("Position"))) {
						item.put("time", getString(R.string.have_no_position_info));
					} else {
						item.put("time", array.getJSONObject(i).getString("Position"));
					}
					list.add(item);
				}
				LinkObjAdapter adapter = new LinkObjAdapter(this, list);
				// Items are shown as read-only; rows cannot be selected.
				adapter.setSelectable(false);
				listView.setAdapter(adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 初始化监听事件 */
	private void initListeners() {
		backView.setOnClickListener(new LinkBackClickListener(this));
	}
}
