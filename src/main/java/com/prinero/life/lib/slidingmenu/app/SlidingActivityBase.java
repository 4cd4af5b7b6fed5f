package com.prinero.life.lib.slidingmenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.prinero.life.lib.slidingmenu.SlidingMenu;

/**
 * Methods an activity hosting a SlidingMenu exposes. All three setBehindContentView overloads set
 * the view shown behind the content. Menu visibility is changed through toggle, showContent,
 * showMenu and showSecondaryMenu.
 */
public interface SlidingActivityBase {
	/**
	 * Sets the behind content view.
	 * 
	 * @param view
	 *            the new behind content view
	 * @param layoutParams
	 *            the layout params for the new view
	 */
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

	/**
	 * Sets the behind content view.
	 * 
	 * @param view
	 *            the new behind content view
	 */
	public void setBehindContentView(View view);

	/**
	 * Sets the behind content view.
	 * 
	 * @param layoutResID
	 *            the new behind content view res id
	 */
	public void setBehindContentView(int layoutResID);

	/**
	 * Gets the sliding menu.
	 * 
	 * @return the sliding menu
	 */
	public SlidingMenu getSlidingMenu();

	/**
	 * Toggle. If the menu is closed, open it. If the menu is open, close it.
	 */
	public void toggle();

	/**
	 * Show content.
	 */
	public void showContent();

	/**
	 * Show menu.
	 */
	public void showMenu();

	/**
	 * Show secondary menu.
	 */
	public void showSecondaryMenu();

	/**
	 * If SlidingActivity is not using an action bar set via the
	 * Activity.setActionBar(ActionBar) method, the SlidingActivity using
	 * SlidingMenu as SlidingActionBar needs to call this method in onCreate().
	 * 
	 * @param enableSlide
	 *            true if enable sliding the whole screen, false if disable it.
	 */
	public void setSlidingActionBarEnabled(boolean enableSlide);
}
