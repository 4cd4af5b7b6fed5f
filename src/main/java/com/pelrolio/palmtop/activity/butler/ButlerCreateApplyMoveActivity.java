/*
 * Specialises BaseFormActivity to register a new move-in. onCreate sets the layout before calling
 * super so initViews finds the views, and initViews may retitle the screen from the "name" extra
 * and attaches a date picker to the move time. submitApplication validates the form, then runs
 * ApplyMoveCommitTask on a new thread; ApplyMoveHandler reports the reply and closes the screen
 * with RESULT_OK on success.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.DatePickerHelper;

/** 搬家登记: the butler registers a new move-in for a house (the move application form, empty). */
public class ButlerCreateApplyMoveActivity extends BaseFormActivity {

	/**
	 * Created with the activity on the main thread, so its messages are handled there;
	 * ApplyMoveCommitTask reads it when constructed.
	 */
	Handler handler = new ApplyMoveHandler(this);

	@Override
	public void initViews() {
		super.initViews();
		if (getIntent().hasExtra("name")) {
			((TextView) findViewById(R.id.util_title_tv)).setText(getIntent().getStringExtra("name"));
		}
		new DatePickerHelper(this, moveTimeText, true);
	}

	@Override
	public void submitApplication() {
		// The checks run in order (house, customer, phone, move time) and stop at the first
		// failure, so one tap shows only one toast.
		if (CommonUtils.isEmpty(houseSelectView.getValue())) {
			CommonUtils.showToast(this, "房号不能为空");
		} else if (CommonUtils.isEmpty(customerSelectView.view.getText().toString().trim())) {
			CommonUtils.showToast(this, "客户不能为空");
		} else if (!CommonUtils.isPhoneNumber(customerPhoneEdit.getText().toString())) {
			CommonUtils.showToast(this, "联系电话不正确");
		} else if (CommonUtils.isEmpty(moveTimeText.getText().toString())) {
			CommonUtils.showToast(this, "搬家时间不能为空");
		} else {
			loadingHelper.show();
			new Thread(new ApplyMoveCommitTask(this)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate, which calls initViews and looks the views up in this
		// layout.
		setContentView(R.layout.activity_butler_applymove);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog if the screen is destroyed before the reply arrives, so it does not
		// outlive the screen.
		if (loadingHelper != null && loadingHelper.isShowing()) loadingHelper.dismiss();
	}
}
