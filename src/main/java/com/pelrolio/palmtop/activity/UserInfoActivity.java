/*
 * Shows the signed-in user's profile, including username, organizations, nickname and phone, plus
 * a butler row that is made visible only when isButler() returns true. onCreate binds the views
 * and reads UserId. Each onResume with a non-null UserId shows the loading dialog and starts
 * LoadUserInfoRunnable on a background thread. parseUserInfo then fills the views from the JSON
 * string held in userInfoResult.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.LoadingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* Class Description：用户信息
 */
public class UserInfoActivity extends BaseActivity {

	private ImageView backButton;
	
	/**
	 * 账号
	 */
	private LinearLayout accountLayout;
	/**
	 * 姓名
	 */
	private LinearLayout nameLayout;
	/**
	 * 所管理的楼栋
	 */
	private LinearLayout butlerLayout;
	private View butlerLine;
	
	private TextView usernameView;
	private TextView orgView;
	private TextView nicknameView;
	private TextView phoneView;
	
	/**
	 * Package-private, like userInfoResult and progressDialog, so the helper runnable and handler
	 * built with this activity can reach them.
	 */
	String userId = null;
	String userInfoResult = null;
	LoadingHelper progressDialog = null;
	
	Handler handler = new UserInfoHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_user_info);
		initViews();
		initData();
		setListeners();
	}
	
	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.util_title_tv);
		titleView.setText("个人信息");
		backButton = (ImageView) findViewById(R.id.util_title_back_iv);
		backButton.setVisibility(View.VISIBLE);
		accountLayout = (LinearLayout) findViewById(R.id.user_info_lla);
		nameLayout = (LinearLayout) findViewById(R.id.user_info_llb);
		usernameView = (TextView) findViewById(R.id.user_info_tva);
		orgView = (TextView) findViewById(R.id.user_info_tvb);
		nicknameView = (TextView) findViewById(R.id.user_info_tvc);
		phoneView = (TextView) findViewById(R.id.user_info_tvd);
		butlerLayout = (LinearLayout) findViewById(R.id.bulter_info_llb);
		butlerLine = findViewById(R.id.bulter_info_llb_line);
	}
	
	private void initData() {
		SharedPreferences app = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		userId = app.getString("UserId", null);
		progressDialog = new LoadingHelper(this);
		if (isButler()) {
			butlerLayout.setVisibility(View.VISIBLE);
			butlerLine.setVisibility(View.VISIBLE);
		}
	}
	
	private void loadUserInfo() {
		new Thread(new LoadUserInfoRunnable(this)).start();
	}
	
	/**
	 * Does nothing, with no message, when there is no result or Result is false. A missing Data
	 * key throws JSONException to the caller. Organization names are joined with commas and the
	 * trailing comma is removed, so A and B become "A,B". An empty Orgs array leaves an empty
	 * string, and the organization view keeps its old text.
	 */
	final void parseUserInfo() throws JSONException {
		if (userInfoResult != null) {
			JSONObject result = new JSONObject(userInfoResult);
			boolean isSuccessful = result.getBoolean("Result");
			if (isSuccessful) {
				String name = result.getJSONObject("Data").getString("Username");
				usernameView.setText(name);
				JSONArray organizations = result.getJSONObject("Data").getJSONArray("Orgs");
				String orgs = "";
				for (int i = 0; i < organizations.length(); i++) {
					orgs += organizations.getJSONObject(i).getString("Name") + ",";
				}
				if (orgs != null && orgs.endsWith(",")) {
					orgs = orgs.substring(0, orgs.length() - 1);
					orgView.setText(orgs);
				}
				String nickname = result.getJSONObject("Data").getString("Nickname");
				nicknameView.setText(nickname);
				String phone = result.getJSONObject("Data").getString("CellPhone");
				phoneView.setText(phone);
			}
		}
	}
	
	private void setListeners() {
		backButton.setOnClickListener(new UserInfoBackClickListener(this));
		nameLayout.setOnClickListener(new UserInfoNameLayoutClickListener(this));
		accountLayout.setOnClickListener(new UserInfoAccountLayoutClickListener(this));
		butlerLayout.setOnClickListener(new UserInfoButlerLayoutClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, not just the first one. Without a stored UserId, no request
		// starts and the views keep their layout text.
		if (userId != null) {
			progressDialog.show();
			loadUserInfo();
		}
	}
}
