package com.pelrolio.palmtop.util;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the older screens: registers each screen with BaseApplication (when that is the application) so
 * finishAll can close them, and gives the signed-in user's id from the "user_info" preferences.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getApplication() instanceof BaseApplication) {
			((BaseApplication) getApplication()).addActivity(this);
		}
	}

	public String getLoginUserId() {
		return getSharedPreferences("user_info", MODE_PRIVATE).getString("UserId", null);
	}

	/** The projects kept from the last sync (maps with "id", "text" and "managerId"). */
	public java.util.List getProjectList() {
		com.pelrolio.palmtop.database.DbHelper db = new com.pelrolio.palmtop.database.DbHelper(this);
		java.util.List list = db.queryProjects("select ProjectId,ProjectName,ManagementId from project", 0);
		db.close();
		return list;
	}

	/** The signed-in account (login name), the key the butler screens send for the user. */
	public String getUserKey() {
		return getSharedPreferences("user_info", MODE_PRIVATE).getString("UserName", null);
	}

	/** The signed-in user's token, as the login keeps it. */
	public String getToken() {
		return com.pelrolio.palmtoplib.utils.PreferencesUtils.getFieldStringValue("token");
	}

	/** The Code of the data-dictionary entry with this ID ("" if none). */
	public String getDictCode(String id) {
		com.pelrolio.palmtop.database.DbHelper db = new com.pelrolio.palmtop.database.DbHelper(this);
		String code = db.queryString("select Code from data_dict where ID='" + id + "'");
		db.close();
		return code == null ? "" : code;
	}

	/** The Code of a status given by its data-dictionary ID (e.g. "New", "Processing"). */
	public String getStatusCode(String id) {
		return getDictCode(id);
	}

	/** The signed-in user's id. */
	public String getCurrentUser() {
		return getLoginUserId();
	}

	/** Whether the signed-in user is a butler (IsButler "1" in the login data). */
	public boolean isButler() {
		return "1".equals(getSharedPreferences("user_info", MODE_PRIVATE).getString("IsButler", "0"));
	}

	@Override
	protected void onDestroy() {
		if (getApplication() instanceof BaseApplication) {
			((BaseApplication) getApplication()).removeActivity(this);
		}
		super.onDestroy();
	}
}
