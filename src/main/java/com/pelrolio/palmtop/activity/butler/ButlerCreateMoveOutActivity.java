/*
 * Specialises ButlerBaseActivity to register a new move-out. onCreate sets the layout before
 * calling super so that initViews finds the views, and initViews may retitle the screen from the
 * "name" extra and attaches a date picker to the move time. submit validates the form, then runs
 * MoveOutSubmitter on a new thread, and the reply goes to MoveOutHandler.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;

/** 物品搬出: the butler registers a new article move-out for a house (the move-out form, empty). */
public class ButlerCreateMoveOutActivity extends ButlerBaseActivity {

	/**
	 * Created with the activity on the main thread, so its messages are handled there.
	 */
	Handler handler = new MoveOutHandler(this);

	@Override
	public void initViews() {
		super.initViews();
		if (getIntent().hasExtra("name")) {
			((TextView) findViewById(R.id.util_title_tv)).setText(getIntent().getStringExtra("name"));
		}
		new DatePickerHelper(this, moveTimeView, true);
	}

	@Override
	public void submit() {
		// The checks run in order (house, mover, phone, goods list) and stop at the first failure;
		// the move time is not required here.
		if (CommonUtils.isEmpty(houseView.getValue())) {
			CommonUtils.showToast(this, "房号不能为空");
		} else if (CommonUtils.isEmpty(moveOwnerView.getText().toString().trim())) {
			CommonUtils.showToast(this, "搬迁户不能为空");
		} else if (!CommonUtils.isPhoneNumber(ownerContactView.getText().toString())) {
			CommonUtils.showToast(this, "联系电话不正确");
		} else if (CommonUtils.isEmpty(goodsListView.getText().toString().trim())) {
			CommonUtils.showToast(this, "物品清单不能为空");
		} else {
			loadingHelper.show();
			new Thread(new MoveOutSubmitter(this)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, which calls initViews and looks the views up in this
		// layout.
		setContentView(R.layout.activity_butler_moveout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog if the screen is destroyed while the submit is still pending.
		if (loadingHelper != null && loadingHelper.isShowing()) loadingHelper.dismiss();
	}
}
