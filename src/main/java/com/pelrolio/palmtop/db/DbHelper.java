package com.pelrolio.palmtop.db;

import android.content.Context;

/**
 * The older screens' name for the local basic-data database (palmtop.database.DbHelper: the same file and
 * tables), with the look-ups these screens add.
 */
public class DbHelper extends com.pelrolio.palmtop.database.DbHelper {

	public DbHelper(Context context) {
		super(context);
	}

	/** The data-dictionary text of a Code, or "" when there is none. */
	public String getTextByCode(String code) {
		return queryString("select Text from data_dict where Code='" + code + "'");
	}

	/** The data-dictionary text of a status id. */
	public String getStatusText(String statusId) {
		return getDictText(statusId);
	}
}
