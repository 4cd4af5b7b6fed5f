package com.pelrolio.palmtop.activity.butler;

import java.util.HashMap;

/** The fixed part of the history-list query (page size); the loader adds user, type, page and cursor. */
class HistoryQueryParams extends HashMap<String, Object> {

	HistoryQueryParams(ButlerHistoryListActivity activity) {
		put("PageSize", activity.pageSize);
	}
}
