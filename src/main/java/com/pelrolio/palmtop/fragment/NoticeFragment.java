/*
 * Inflates the message tab layout and routes taps on its two text views to activity launches, with
 * the fragment itself as the one click listener for both.
 */
package com.pelrolio.palmtop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.OcrmMessageListActivity;
import com.pelrolio.palmtop.activity.PmsMessageBoxListActivity;

/** "消息" tab of the older home screen: the work-order message box and the quality message box. */
public class NoticeFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_old_notice, container, false);
		view.findViewById(R.id.notice_ocrm_tv).setOnClickListener(this);
		view.findViewById(R.id.notice_pms_tv).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The choice tests only for the OCRM view, so any other registered view, here just
		// notice_pms_tv, falls to the PMS message box list.
		Class screen = v.getId() == R.id.notice_ocrm_tv ? OcrmMessageListActivity.class : PmsMessageBoxListActivity.class;
		startActivity(new Intent(getActivity(), screen));
	}
}
