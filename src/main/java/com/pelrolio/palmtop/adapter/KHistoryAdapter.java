package com.pelrolio.palmtop.adapter;

import android.app.Activity;

import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeKActivity;

import java.util.List;

/** The meter-reading drafts (their cache keys): shows each draft's house, meter and reading; a tap reopens it. */
public class KHistoryAdapter extends HHistoryAdapter {
	public KHistoryAdapter(Activity activity, List list) {
		super(activity, list, OcrmCreatWorkTypeKActivity.class);
	}

	@Override
	protected String line(String cacheKey) {
		return cached("five", cacheKey) + " " + cached("one", cacheKey) + " " + cached("two", cacheKey) + " "
				+ cached("four", cacheKey) + "：" + cached("defalut", cacheKey);
	}
}
