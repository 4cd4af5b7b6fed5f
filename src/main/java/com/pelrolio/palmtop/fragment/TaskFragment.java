/*
 * Shows a single count label, refreshed from shared preferences each time the fragment resumes or
 * is shown again.
 */
package com.pelrolio.palmtop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import org.json.JSONArray;
import org.json.JSONException;

/** "任务" tab of the older home screen: how many regular jobs wait, as the home screen last loaded them. */
public class TaskFragment extends Fragment {
	private TextView countView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_old_task, container, false);
		countView = (TextView) view.findViewById(R.id.task_regular_job_tv);
		return view;
	}

	/**
	 * Hiding and showing the fragment through a transaction does not resume it, so the count is
	 * refreshed here as well.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) showCount();
	}

	@Override
	public void onResume() {
		super.onResume();
		showCount();
	}

	private void showCount() {
		// The resource text serves both as the key in "pms_pending_order" and as the label; for
		// example, two saved entries show as the label, a full-width colon and 2, a missing key
		// reads as "[]" giving 0, and invalid JSON leaves the count at 0.
		String key = getString(R.string.regular_job);
		String saved = getActivity().getSharedPreferences("pms_pending_order", Context.MODE_PRIVATE).getString(key, "[]");
		int count = 0;
		try {
			count = new JSONArray(saved).length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		countView.setText(key + "：" + count);
	}
}
