/*
 * Shows the splash layout, starts the Baidu push service and, two seconds later, sends the
 * SplashHandler a message whose code depends on stored launch state. Code 1 is sent when the app's
 * version code has risen since the last launch or on first login. Code 3 is sent when remind_pwd
 * is set, and code 0 otherwise. goHome, goUserLogin and goGuide each start one screen and finish
 * this one.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.MetaDataUtil;

/**
 * 
* Class Description：启动页面
 */
public class SplashActivity extends BaseActivity {

	private Handler handler = new SplashHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);	
		navigate();
		
		initPush();
	}
	
	private void navigate() {
		SharedPreferences user_info = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// A fresh install reads the stored code as 0, so it takes this branch whenever the package
		// reports a version above 0.
		if (getVersionCode() > user_info.getInt("app_versionCode", 0)) {
			SharedPreferences.Editor editor = user_info.edit();
			editor.putInt("app_versionCode", getVersionCode());
			// commit() writes synchronously before the delayed message is scheduled, so the next
			// launch sees the new version.
			editor.commit();
			handler.sendEmptyMessageDelayed(1, 2000L);
			
		} else {
			
			if (user_info.getBoolean("first_login", true)) {
				
				handler.sendEmptyMessageDelayed(1, 2000L);
				
			} else if (user_info.getBoolean("remind_pwd", false)) {
				
				handler.sendEmptyMessageDelayed(3, 2000L);
				
			} else {
				handler.sendEmptyMessageDelayed(0, 2000L);
			}
		}
	}
	
	final void goHome() {
		CommonUtils.startActivity(SplashActivity.this, HomeActivity.class);
		finish();
	}
	
	final void goUserLogin() {
		CommonUtils.startActivity(SplashActivity.this, UserLandActivity.class);
		finish();
	}
	
	final void goGuide() {
		CommonUtils.startActivity(SplashActivity.this, GuidActivity.class);
		finish();
	}
	
	// 初始化Push服务
	private void initPush() {
		PushManager.startWork(getApplicationContext(),
				0, 
				MetaDataUtil.getMetaData(this, "api_key"));
		PushSettings.enableDebugMode(this, false);
	}

	// 返回版本号
	public int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
}
