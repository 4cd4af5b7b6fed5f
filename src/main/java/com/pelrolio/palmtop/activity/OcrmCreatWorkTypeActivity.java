/*
 * Shows the list of work-order types and opens the matching creation screen for a chosen position.
 * loadItems reads the titles from a string array and, for butler users, appends two move-related
 * entries. openCreateActivity maps a position to a screen and passes that position's title as the
 * "name" extra, which OcrmCreatWorkTypeAActivity uses as its title.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.ButlerCreateApplyMoveActivity;
import com.pelrolio.palmtop.activity.butler.ButlerCreateMoveOutActivity;
import com.pelrolio.palmtop.util.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建工单-二级界面
 *
 */
public class OcrmCreatWorkTypeActivity extends BaseActivity{
	private ImageView backImageView;
	private ListView listView;
	/**
	 * Titles in display order. A position indexes this array and also selects the screen in
	 * openCreateActivity.
	 */
	private String[] itemTitles;
	/**
	 * 打开具体的创建工单界面
	 */
	final void openCreateActivity(int pagerPos){
		Intent intent = new Intent();
		// Positions 0 to 7 set the class on the intent made above, while 8 and 9 replace that
		// intent. The title always comes from itemTitles[pagerPos], so pagerPos must be below its
		// length.
		switch (pagerPos) {
			case 0:
				intent.setClass(this, OcrmCreatWorkTypeAActivity.class);break;
			case 1:
				intent.setClass(this,OcrmCreatWorkTypeBActivity.class); break;
			case 2:
				intent.setClass(this,OcrmCreatWorkTypeCActivity.class);break;
			case 3:
				intent.setClass(this,OcrmCreatWorkTypeEActivity.class);break;
			case 4:
				intent.setClass(this,OcrmCreatWorkTypeGActivity.class);break;
			case 5:
				intent.setClass(this,OcrmCreatWorkTypeHHistoryActivity.class);break;
			case 6:
				intent.setClass(this,OcrmCreatWorkTypeIActivity.class);break;
			case 7:
				intent.setClass(this,OcrmCreatWorkTypeKHistoryActivity.class);break;
			case 8:
				intent = new Intent(this,ButlerCreateApplyMoveActivity.class);break;
			case 9:
				intent = new Intent(this,ButlerCreateMoveOutActivity.class);break;
			default:
				break;
		}
		intent.putExtra("name", itemTitles[pagerPos]);
		startActivity(intent);
	}
	private void initTitle(){
		TextView titleTv = (TextView) findViewById(R.id.util_title_tv);
		titleTv.setText(getResources().getString(R.string.create_sale));
		backImageView = (ImageView) findViewById(R.id.util_title_back_iv);
		backImageView.setVisibility(View.VISIBLE);
		listView = (ListView) findViewById(R.id.util_listview_lv);
	}
	private void loadItems(){
		List<Map<String, ?>> datas = new ArrayList<Map<String, ?>>();
		// For butler users, the array is copied into one two slots longer, and the extra titles
		// fill the last two slots. For example, an array of 8 puts them at positions 8 and 9,
		// which are the two extra cases in openCreateActivity.
		if (isButler()) {
			String[] temp = getResources().getStringArray(R.array.ocrm_creat_work_lv_items);
			itemTitles = new String[temp.length+2];
			for (int i = 0; i < temp.length; i++) {
				itemTitles[i] = temp[i];
			}
			itemTitles[temp.length] = "搬家登记";
			itemTitles[temp.length+1] = "物品搬出";
		}else {
			itemTitles = getResources().getStringArray(R.array.ocrm_creat_work_lv_items);
		}
		// Each row map has only a "title" key, and that key is the one the adapter below displays.
		for (int i = 0; i < itemTitles.length; i++) {
			Map map = new HashMap();
			map.put("title", itemTitles[i]);
			datas.add(map);
		}
		SimpleAdapter saAdapter = new SimpleAdapter(this, datas, R.layout.ocrm_creat_work_type_lv_item,
				new String[]{"title"}, new int[]{R.id.ocrm_creat_work_type_lv_item_tv});
		listView.setAdapter(saAdapter);
	}
	
	private void bindListeners(){
		// Listeners get this activity. They are bound after loadItems, so itemTitles is already
		// filled before any row can be chosen.
		backImageView.setOnClickListener(new BackPressListener(this));
		listView.setOnItemClickListener(new WorkTypeItemClickListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_util_listview);
		initTitle();
		loadItems();
		bindListeners();
	}
}
