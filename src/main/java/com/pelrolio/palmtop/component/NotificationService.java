/*
 * A started service that builds one reusable notification when created. Each start request
 * launches a thread that increments a shared counter and calls showNotification on every fifth
 * increment.
 */
package com.pelrolio.palmtop.component;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.pelrolio.palmtop.R;

public class NotificationService extends Service {
	/* Service类的ACTION */
	public static final String ACTION = "com.pelrolio.palmtop.component.NotificationService";
	/* Notificatio对象 */
	private Notification mNotification;
	/* 继承于系统服务的管理Notificatio的对象 */
	private NotificationManager mManager;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only used through start
		// requests.
		return null;
	}

	@Override
	public void onCreate() {
		Log.i("create", "noti");
		initNotifiManager();
	}

	/**
	 * Shared by every PollingThread and never reset, so the 5th, 10th, 15th and later start
	 * requests reach showNotification.
	 */
	int count = 0;

	@Override
	public void onStart(Intent intent, int startId) {
		// Each start request makes a new thread that runs once and ends; nothing loops.
		new PollingThread().start();

	}

	/**
	 * 初始化系统通知
	 * */
	private void initNotifiManager() {
		/* 创建一个新的通知 */
		mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotification = new Notification();
		mNotification.icon = R.drawable.qelogo; // 设置图标
		mNotification.tickerText = "New Message"; // 设置状态栏文本
		// The OR keeps any existing defaults and adds the default sound.
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		mNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击后会消失掉

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		System.out.println("Service:onDestroy");
	}

	/**
	 * 显示通知
	 * */
	private void showNotification() {
	}

	class PollingThread extends Thread {
		@Override
		public void run() {
			System.out.println("Polling...");
			count++;
			if (count % 5 == 0) {
				showNotification();
			}
		}
	}
}
