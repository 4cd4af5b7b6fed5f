/*
 * Serves a fixed list of prepared page views to a pager. Each page is attached when instantiated
 * and detached when destroyed. Only the last page gets a click listener, which opens the login
 * screen and closes this activity.
 */
package com.pelrolio.palmtop.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.palmtop.activity.UserLandActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.List;

/** Pages of the guide; tapping the last page goes on to the login screen. */
public class GuidePagerAdapter extends PagerAdapter {
	private final List pages;
	private final Activity activity;

	public GuidePagerAdapter(List pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page's key object is its own view, so matching is identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) pages.get(position);
		// The page view itself is added to the container, so it must have no other parent at that
		// moment; destroyItem removes it again.
		container.addView(page);
		// Only the last page, position size - 1, reacts to a tap. With 3 pages that is position 2.
		if (position == pages.size() - 1) {
			page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtils.startActivity(activity, UserLandActivity.class);
					// Finishing means Back from the login screen doesn't return to the guide.
					activity.finish();
				}
			});
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
