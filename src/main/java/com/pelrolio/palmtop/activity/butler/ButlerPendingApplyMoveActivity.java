/*
 * Shows an existing move application in the shared form, with its project, building, house,
 * customer and phone fields locked and filled from a detail response. onCreate sets the layout and
 * reads the "butlerPendingWork" extra before calling super.onCreate, so whatever the base class
 * does in its onCreate already has both. initData runs the base version, shows the loading helper
 * and starts ApplyMoveDetailLoader on a new thread. onDetailResult parses the detail reply and
 * fills the form. submitApplication starts ApplyMoveCommitTask on its own thread.
 */
package com.pelrolio.palmtop.activity.butler;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerPendingWork;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ButlerPendingApplyMoveActivity extends BaseFormActivity {

	ButlerPendingWork butlerWork;
	private LinearLayout codeLayout;
	private TextView businessIdText;

	@Override
	public void initViews() {
		super.initViews();
		codeLayout = (LinearLayout) findViewById(R.id.butler_apply_move_code_ll);
		codeLayout.setVisibility(View.VISIBLE);
		businessIdText = (TextView) findViewById(R.id.butler_apply_move_work_code);
		// These five fields are disabled here. onDetailResult later sets their values and gray
		// backgrounds.
		projectSelectView.setEnabled(false);
		buildingSelectView.setEnabled(false);
		houseSelectView.setEnabled(false);
		customerSelectView.setEnabled(false);
		customerPhoneEdit.setEnabled(false);
		submitButton.setText(getResources().getString(R.string.commit));
	}

	Handler handler = new ApplyMoveHandler(this);

	/**
	 * The loading helper is dismissed first, so it closes whether the response is null, has a
	 * false Result or fails to parse. On success every required key, from BusinessId through
	 * CustomerPhoneNumber, must be present, or getString throws and the fields after it stay
	 * unset; the exception is only logged.
	 */
	final void onDetailResult(Object response) {
		if(loadingHelper!=null)
			loadingHelper.dismiss();
		if (response != null) {
			try {
				JSONObject jsonObject = new JSONObject(response.toString());
				if (jsonObject.getBoolean("Result")) {
					JSONObject data = jsonObject.getJSONObject("Data");
					Drawable disabledDrawable = this.getResources()
							.getDrawable(R.drawable.set_gray_side_select);
					businessIdText.setText(data.getString("BusinessId"));
					projectSelectView.setValue(data.getString("ProjectId"),
							data.getString("ProjectName"));
					projectSelectView.setBackground(disabledDrawable);
					buildingSelectView.setValue(data.getString("BuildingId"),
							data.getString("BuildingName"));
					buildingSelectView.setBackground(disabledDrawable);
					houseSelectView.setValue(
							data.getString("HouseInfoId"),
							data.getString("HouseNum"));
					houseSelectView.setBackground(disabledDrawable);
					customerSelectView.setValue(data.getString("CustomerId"),
							data.getString("CustomerName"));
					customerSelectView.setEditTextBackGround(disabledDrawable);
					customerSelectView.setEditable(false);
					customerPhoneEdit.setText(data
							.getString("CustomerPhoneNumber"));
					customerPhoneEdit.setBackground(disabledDrawable);
					customerPhoneEdit.setEnabled(false);
					// Optional fields are written only when non-empty, so an empty value leaves
					// whatever the view already showed. MoveType is passed as both the id and the
					// label of its picker.
					if (!CommonUtils.isEmpty(data.getString("MoveTime")))
						moveTimeText.setText(data.getString("MoveTime"));
					if (!CommonUtils.isEmpty(data.getString("CarNumber")))
						carNumberText.setText(data.getString("CarNumber"));
					if (!CommonUtils.isEmpty(data.getString("FeeMemo")))
						feeMemoText.setText(data.getString("FeeMemo"));
					if (!CommonUtils.isEmpty(data.getString("MoveType")))
						moveTypeSelectView.setValue(data.getString("MoveType"),
								data.getString("MoveType"));
					if (!CommonUtils.isEmpty(data.getString("Assist")))
						assistText.setText(data.getString("Assist"));
					if (!CommonUtils.isEmpty(data.getString("MoveOwner")))
						moveOwnerText.setText(data.getString("MoveOwner"));
					if (!CommonUtils.isEmpty(data.getString("OwnerPhone")))
						ownerPhoneText.setText(data.getString("OwnerPhone"));
					if (!CommonUtils.isEmpty(data.getString("GoodsList")))
						goodsListText.setText(data.getString("GoodsList"));
					if (!CommonUtils.isEmpty(data.getString("Comment")))
						commentText.setText(data.getString("Comment"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void loadDetail() {
		new Thread(new ApplyMoveDetailLoader(this)).start();
	}

	@Override
	public void initData() {
		super.initData();
		loadingHelper.show();
		this.loadDetail();
	}

	@Override
	public void releaseData() {
		super.releaseData();
	}
	
	@Override
	public void submitApplication() {
		new Thread(new ApplyMoveCommitTask(this)).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.setContentView(R.layout.activity_butler_applymove);
		this.butlerWork = (ButlerPendingWork) getIntent().getSerializableExtra(
				"butlerPendingWork");
		// finish() only marks the activity to close. Execution still continues into super.onCreate
		// below.
		if (butlerWork == null) {
			this.finish();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The base teardown runs first; the helper is then dismissed only if it is still showing.
		if(loadingHelper!=null && loadingHelper.isShowing())
			loadingHelper.dismiss();
	}

}
