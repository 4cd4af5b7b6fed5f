package com.pelrolio.palmtop.activity.butler;

import java.util.HashMap;

/** The fixed part of the pending-list query (page size); the fetch task adds user, type, page and cursor. */
class RequestParams extends HashMap<String, Object> {

	RequestParams(ButlerPendingWorkListActivity activity) {
		put("PageSize", activity.pageSize);
	}
}
