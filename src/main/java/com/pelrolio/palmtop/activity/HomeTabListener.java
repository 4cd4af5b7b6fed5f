package com.pelrolio.palmtop.activity;

import android.widget.RadioButton;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.TabPagerAdapter;

/** Tab switch on the home screen: the title shows the chosen tab's name. */
class HomeTabListener implements TabPagerAdapter.OnTabChangeListener {
	private final HomeActivity activity;

	HomeTabListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(int checkedId, int index) {
		RadioButton tab = (RadioButton) activity.findViewById(checkedId);
		((TextView) activity.findViewById(R.id.util_title_tv)).setText(tab.getText());
	}
}
