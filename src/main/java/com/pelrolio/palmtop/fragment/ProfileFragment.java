/*
 * Builds the profile tab from a layout, fills in the name from saved preferences, and sends each
 * of four tapped rows to its own activity; the logout row also closes the app's open activities
 * through the application object.
 */
package com.pelrolio.palmtop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.ChangePassWordActivity;
import com.pelrolio.palmtop.activity.FeedBackActivity;
import com.pelrolio.palmtop.activity.UserInfoActivity;
import com.pelrolio.palmtop.activity.UserLandActivity;
import com.pelrolio.palmtop.util.BaseApplication;

/** "我的" tab of the older home screen: the user's name, own info, password change, feedback, logout. */
public class ProfileFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The name is read once each time the view is created, from the "user_info" NickName
		// entry, and the label stays empty when none is saved, so a rename appears only after the
		// view is rebuilt.
		View view = inflater.inflate(R.layout.fragment_old_profile, container, false);
		((TextView) view.findViewById(R.id.profile_name_tv)).setText(
				getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("NickName", ""));
		view.findViewById(R.id.profile_user_info_tv).setOnClickListener(this);
		view.findViewById(R.id.profile_change_pwd_tv).setOnClickListener(this);
		view.findViewById(R.id.profile_feedback_tv).setOnClickListener(this);
		view.findViewById(R.id.profile_logout_tv).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profile_user_info_tv) {
			startActivity(new Intent(getActivity(), UserInfoActivity.class));
		} else if (id == R.id.profile_change_pwd_tv) {
			startActivity(new Intent(getActivity(), ChangePassWordActivity.class));
		} else if (id == R.id.profile_feedback_tv) {
			startActivity(new Intent(getActivity(), FeedBackActivity.class));
		} else if (id == R.id.profile_logout_tv) {
			// Logout opens the login screen with the init flag set to true and then asks
			// BaseApplication to finish its activities, so the new screen is requested before the
			// others are closed.
			startActivity(new Intent(getActivity(), UserLandActivity.class).putExtra("init", true));
			((BaseApplication) getActivity().getApplication()).finishAll();
		}
	}
}
