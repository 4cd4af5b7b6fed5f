/*
 * Listens to a RadioGroup and keeps one fragment visible in a container, matching the checked
 * button's child index to a fragment index. Each switch runs one transaction that hides the
 * current fragment and shows, or first adds, the next one. current records which one is visible.
 */
package com.pelrolio.palmtop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Bottom tabs: the i-th radio button of the group shows the i-th fragment in the container; the
 * fragments are added once and then shown or hidden.
 */
public class TabPagerAdapter implements RadioGroup.OnCheckedChangeListener {

	public interface OnTabChangeListener {
		void onTabChanged(int checkedId, int index);
	}

	private final FragmentActivity activity;
	private final List fragments;
	private final RadioGroup group;
	private final int containerId;
	/**
	 * Stays -1 until the first show, so nothing is hidden then.
	 */
	private int current = -1;
	private OnTabChangeListener listener;

	public TabPagerAdapter(FragmentActivity activity, List fragments, RadioGroup group, int containerId) {
		this.activity = activity;
		this.fragments = fragments;
		this.group = group;
		this.containerId = containerId;
		// Registered before the first show; the tab-change listener is not told about that first
		// show.
		group.setOnCheckedChangeListener(this);
		// With no button checked the id is -1, findViewById returns null and indexOfChild gives
		// -1, so the first fragment is shown.
		int checked = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
		show(checked < 0 ? 0 : checked);
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		// Ignores buttons that are not direct children or have no fragment, e.g. a fourth button
		// with only three fragments.
		if (index < 0 || index >= fragments.size()) return;
		show(index);
		if (listener != null) listener.onTabChanged(checkedId, index);
	}

	private void show(int index) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		Fragment next = (Fragment) fragments.get(index);
		if (current >= 0) ft.hide((Fragment) fragments.get(current));
		if (next.isAdded()) ft.show(next);
		else ft.add(containerId, next);
		// Commits even after the activity's state was saved, at the cost that the switch may be
		// lost on restore.
		ft.commitAllowingStateLoss();
		current = index;
	}
}
