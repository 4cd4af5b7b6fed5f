/*
 * Shows five guide pages in a ViewPager. Each page is its own layout, inflated up front and handed
 * to GuidePagerAdapter as a view list.
 */
package com.pelrolio.palmtop.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.GuidePagerAdapter;
import com.pelrolio.palmtop.util.BaseActivity;

import java.util.ArrayList;

/**
 * 
 * 页面指引图片
 * 
 */
public class GuidActivity extends BaseActivity {

	//滚动vp
	private ViewPager viewPager;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guid);
		initViews();
		initPages();
	}
	
	private void initViews(){
		viewPager = (ViewPager) findViewById(R.id.guid_vp);
	}
	
	private void initPages(){
		// Pages are inflated with no parent and added in order from one to five, the order in
		// which the adapter receives them.
		LayoutInflater inflater = LayoutInflater.from(this);
		ArrayList pageArray = new ArrayList();
		pageArray.add(inflater.inflate(R.layout.activity_guide_one, null));
		pageArray.add(inflater.inflate(R.layout.activity_guide_two, null));
		pageArray.add(inflater.inflate(R.layout.activity_guide_three, null));
		pageArray.add(inflater.inflate(R.layout.activity_guide_four, null));
		pageArray.add(inflater.inflate(R.layout.activity_guide_five, null));
		GuidePagerAdapter adapter = new GuidePagerAdapter(pageArray,this);
		viewPager.setAdapter(adapter);
	}
}
