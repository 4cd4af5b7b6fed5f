/*
 * Shows the about-us screen. onCreate inflates the layout, sets the shared title bar's text, shows
 * its back icon and wires that icon to AboutUsBackListener. initData is empty, so nothing beyond
 * the layout is loaded.
 */
package com.pelrolio.palmtop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;

/**
 * 
 * 关于我们
 * 
 */
public class AboutUsActivity extends BaseActivity{
	//返回
	private ImageView backIv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initTitle();
		initData();
		initListener();
	}
	
	private void initTitle(){
		//title
		((TextView)findViewById(R.id.util_title_tv)).setText(getString(R.string.about_us));
		//返回图标
		backIv = (ImageView) findViewById(R.id.util_title_back_iv); 
		backIv.setVisibility(View.VISIBLE);
	}
	
	private void initData(){
		
	}
	
	private void initListener(){
		backIv.setOnClickListener(new AboutUsBackListener(this));
	}

}
