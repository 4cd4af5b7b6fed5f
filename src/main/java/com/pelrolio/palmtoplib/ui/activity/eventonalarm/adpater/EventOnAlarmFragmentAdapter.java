/*
 * Pager adapter for the event-alarm tabs. It maps page i to fragmentList[i] and its label to
 * titleList[i]. FragmentPagerAdapter keeps the created fragments in the given FragmentManager and
 * calls getItem only for pages it has not created yet.
 */
package com.pelrolio.palmtoplib.ui.activity.eventonalarm.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prinero.life.lib.base.BaseFragment;

import java.util.List;

/**
 * 事件告警列表的分页：第 i 页显示 fragmentList[i]，标签为 titleList[i]。
 */
public class EventOnAlarmFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragmentList;
    private List<String> titleList;

    public EventOnAlarmFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // Does no bounds or null check; it relies on the pager asking only for positions below
        // getCount.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so an empty pager is shown instead of an error.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter title list yields an empty label, e.g. three fragments with two titles
        // gives "" for position 2.
        return titleList == null || position >= titleList.size() ? "" : titleList.get(position);
    }
}
