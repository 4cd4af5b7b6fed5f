/*
 * Shows a read-only summary of one pre-check record passed in the launching Intent under
 * "preCheck", and turns its JSON attachment string into a list of ImageInfo entries. onCreate
 * finds the views, fills them from the record, then binds the back image and the attachment button
 * to listeners that receive the activity itself. With no record in the Intent the screen finishes
 * instead of showing anything.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.v2.model.PreCheckInfo;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PmsCreateGCWBQuestionShowActivity extends BaseActivity {
	private TextView tvWorkA;
	private TextView tvWorkSys;
	private TextView tvWorkF;
	private TextView tvWorkKind;
	private TextView tvWorkType;
	private TextView tvWorkDate;
	private TextView tvWorkMan;
	private TextView tvWorkEtb;
	private TextView tvWorkAddress;
	private PreCheckInfo preCheckInfo;
	
	private Button attachButton;
	/**
	 * Raw list of ImageInfo filled only by loadPreCheck; it stays empty when the attachment string
	 * is empty, and keeps the entries already added if a later array element fails to parse.
	 */
	List attachments = new ArrayList();

	private ImageView backImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pms_create_gcwb_question_show);
		initViews();
		// Must run after initViews because it writes into the TextViews and attachButton;
		// bindListeners still runs afterwards even when finish() was called.
		loadPreCheck();
		bindListeners();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv))
				.setText(R.string.tv_question_show);
		backImage = (ImageView) findViewById(R.id.util_title_back_iv);
		backImage.setVisibility(View.VISIBLE);
		tvWorkA = (TextView) findViewById(R.id.pms_creat_work_tva);
		tvWorkSys = (TextView) findViewById(R.id.pms_creat_work_sys);
		tvWorkF = (TextView) findViewById(R.id.pms_creat_work_tvf);
		tvWorkKind = (TextView) findViewById(R.id.pms_creat_work_kind);
		tvWorkType = (TextView) findViewById(R.id.pms_creat_work_type);
		tvWorkDate = (TextView) findViewById(R.id.pms_creat_work_date);
		tvWorkMan = (TextView) findViewById(R.id.pms_creat_work_man);
		tvWorkEtb = (TextView) findViewById(R.id.pms_creat_work_etb);
		tvWorkAddress = (TextView) findViewById(R.id.pms_creat_work_address);
		
		
		attachButton = (Button) findViewById(R.id.btn_attach);
	}

	/**
	 * 绑定事件监听者
	 */
	private void bindListeners() {
		backImage.setOnClickListener(new QuestionShowBackListener(this));
		attachButton.setOnClickListener(new AttachClickListener2(this));
	}

	/**
	 * 加载数据
	 */
	private void loadPreCheck() {
		Intent i = getIntent();
		preCheckInfo = (PreCheckInfo) i.getSerializableExtra("preCheck");
		if (preCheckInfo != null) {
			tvWorkA.setText(preCheckInfo.getWorkA());
			tvWorkSys.setText(preCheckInfo.getWorkSys());
			tvWorkF.setText(preCheckInfo.getWorkF());
			tvWorkKind.setText(preCheckInfo.getWorkKind());
			tvWorkType.setText(preCheckInfo.getWorkType());
			tvWorkDate.setText(preCheckInfo.getWorkDate());
			tvWorkMan.setText(preCheckInfo.getWorkMan());
			tvWorkEtb.setText(preCheckInfo.getWorkEtb());
			
			tvWorkAddress.setText(CommonUtils.formatAddress(preCheckInfo.getAddress()));
			
			String checkResultAttachs = preCheckInfo.getAttachments();
			// An empty attachment string ends loading here, so the button keeps its layout text
			// and the list stays empty.
			if(CommonUtils.isEmpty(checkResultAttachs)){
				return;
			}
			try {
				JSONArray attachLists = new JSONArray(checkResultAttachs);
				// The label shows the full array length, e.g. "(3)" for three elements, and is set
				// before the loop, so a bad element can leave fewer entries in attachments than
				// the label shows.
				attachButton.setText(getResources().getString(
						R.string.image_list_info)
						+ "(" + attachLists.length() + ")");
				for (int j = 0; j < attachLists.length(); j++) {
					ImageInfo attach = new ImageInfo();
					// Each element must carry FileUrl, AttachType and Name; AttachType is stored
					// as the nickname and Name as the time field.
					attach.setUrl(attachLists.getJSONObject(j).getString("FileUrl"));
					attach.setNickname(attachLists.getJSONObject(j)
							.getString("AttachType"));
					attach.setTime(attachLists.getJSONObject(j).getString("Name"));
					attachments.add(attach);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A missing or non-PreCheckInfo extra closes the screen.
			finish();
		}
	}
}
