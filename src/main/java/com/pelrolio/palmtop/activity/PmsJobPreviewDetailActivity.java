/*
 * Shows a single work preview item. onCreate finds the views, fills them from the Bundle that
 * PmsJobPreviewActivity stores under the detail extra, and attaches the back listener.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

/**
 * 工作预览：详情
 */

public class PmsJobPreviewDetailActivity extends BaseActivity {

	private ImageView backImage;
	// 执行区域
	private TextView guidNameText;
	// 计划时间
	private TextView planTimeText;
	// 计划名称
	private TextView planNameText;
	// 计划类型
	private TextView typeNameText;
	// 工作分类
	private TextView categoryNameText;
	// 工作内容
	private TextView contentText;

	/**
	 * 初始化View
	 */
	private void initViews() {

		// Title
		TextView title = (TextView) this.findViewById(R.id.util_title_tv);
		title.setText("工作预览");

		backImage = (ImageView) this.findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		guidNameText = (TextView) this
				.findViewById(R.id.pms_job_preview_detail_tva);
		planTimeText = (TextView) this
				.findViewById(R.id.pms_job_preview_detail_tvb);
		planNameText = (TextView) this
				.findViewById(R.id.pms_job_preview_detail_tvc);
		typeNameText = (TextView) this
				.findViewById(R.id.pms_job_preview_detail_tvd);
		categoryNameText = (TextView) this
				.findViewById(R.id.pms_job_preview_detail_tve);
		contentText = (TextView) this
				.findViewById(R.id.pms_job_preview_detail_tvf);
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		Intent intent = this.getIntent();
		// getBundleExtra returns null when there is no detail extra, and the lines below
		// dereference the result, so this screen must be started with that Bundle.
		Bundle bundle = intent.getBundleExtra("detail");

		guidNameText.setText(bundle.getString("guidName"));
		planTimeText.setText(bundle.getString("planTime"));
		planNameText.setText(bundle.getString("planName"));
		typeNameText.setText(bundle.getString("typeName"));
		categoryNameText.setText(bundle.getString("categoryName"));
		// Empty or null content leaves the content view at its layout text. The other five fields
		// are set unconditionally, and a null value shows as empty text.
		if (!CommonUtils.isEmpty(bundle.getString("content"))) {
			contentText.setText(bundle.getString("content"));
		}

	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {

		backImage.setOnClickListener(new JobPreviewDetailBackListener(
				PmsJobPreviewDetailActivity.this));
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.activity_pms_job_preview_detail);
		// initViews must come before bindData and bindListeners, because both use the view fields
		// it assigns.
		initViews();
		bindData();
		bindListeners();
	}

}
