/*
 * Shows a screen for choosing a decoration approval status, read from the local data dictionary,
 * and entering text before submitting. onCreate finds the views, then loads the status list and
 * shows its first entry, then attaches the click listeners. The status and submit listeners are
 * separate objects that receive this activity, and loadInBackground starts a submit task on a new
 * thread. Package-visible fields such as dictList, statusTv and handler let classes in the same
 * package reach this state.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.util.ValueSelector;

import java.util.ArrayList;
import java.util.Map;

/**
 * @类名 OcrmCreatWorkTypeFActivity.java
 * @包名 com.pelrolio.palmtop.activity
 * @说明 创建工单类型选择F的Activity
 */
public class OcrmCreatWorkTypeFActivity extends BaseActivity {

	/** 返回按钮 */
	private ImageView backIv = null;
	/** 工单状态文本框 */
	TextView statusTv = null;
	/** 输入内容的文本框 */
	private EditText inputEt = null;
	/** 提交按钮 */
	private Button submitBtn = null;
	/** 选择器 */
	ValueSelector valueSelector = null;
	/** 数据库工具类 */
	private DbHelper dictDb = null;
	/** 数据字典查询结果 */
	ArrayList dictList = null;
	/** 工单状态 */
	String statusText = null;
	/** 加载工具类 */
	LoadingHelper loadingHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_creat_work_type_f);
		// The order matters: initData writes into statusTv and bindListeners attaches to backIv,
		// statusTv and submitBtn, so both need initViews to have run first.
		initViews();
		initData();
		bindListeners();
	}

	/** 初始化页面 */
	private void initViews() {
		TextView titleTv = (TextView) findViewById(R.id.util_title_tv);
		Intent intent = getIntent();
		// Without a name extra, the title keeps whatever text the layout gives it.
		if (intent.hasExtra("name"))
			titleTv.setText(intent.getStringExtra("name")); // 显示标题文本
		backIv = (ImageView) findViewById(R.id.util_title_back_iv); // 显示返回按钮
		backIv.setVisibility(View.VISIBLE);
		statusTv = (TextView) findViewById(R.id.ocrm_creat_work_type_f_tva); // 工单状态文本框
		inputEt = (EditText) findViewById(R.id.ocrm_creat_work_type_f_et); // 输入内容文本框
		submitBtn = (Button) findViewById(R.id.ocrm_creat_work_type_f_btn); // 提交按钮
	}

	/** 获取工单状态数据 */
	private void initData() {
		dictDb = new DbHelper(this);
		// 从数据字典里面获取装修审批状态数据
		dictList = dictDb.query("select ID,Text from " +
                "data_dict where ID_Parent = (select ID from data_dict where Code='DecorationApprovalStatus') order by Code");
		// A null or empty result leaves statusTv with its layout text; otherwise the first row in
		// Code order is shown, read through its lowercase text key.
		if (dictList != null && dictList.size() > 0) {
			statusTv.setText((CharSequence)((Map)dictList.get(0)).get("text"));// 显示第一条状态数据
		}
		loadingHelper = new LoadingHelper(this);
	}

	/** 注册监听事件 */
	private void bindListeners() {
		backIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		statusTv.setOnClickListener(new WorkTypeFStatusClickListener(this));
		submitBtn.setOnClickListener(new WorkTypeFSubmitClickListener(this));
	}

	/** 在子线程中执行后台任务 */
	final void loadInBackground() {
		// Each call starts a separate thread, so two calls run two submit tasks at the same time.
		new Thread(new WorkTypeFSubmitTask(this)).start();
	}

	/** 接收子线程消息的handler对象 */
	Handler handler = new WorkTypeFHandler(this);

}
