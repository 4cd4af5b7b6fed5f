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

	/** The fault kinds (data dictionary under Code 'FaultKind'), as "id"/"text" rows. */
	public java.util.ArrayList<java.util.Map<String, String>> getFaultKinds() {
		return query("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='FaultKind') order by Code");
	}

	/** The question stages (data dictionary under Code 'QuestionProcess'), as "id"/"text" rows. */
	public java.util.ArrayList<java.util.Map<String, String>> getQuestionProcesses() {
		return query("select ID,Text from data_dict where ID_Parent = (select ID from data_dict where Code ='QuestionProcess') order by Code");
	}
}
