/*
 * Watches system connectivity broadcasts, keeps a shared "socketLogin" flag in SPUtil and relays
 * the result as a local broadcast. When WiFi or mobile data is connected and the flag is false,
 * the relayed intent gets the "APPLICATION_NET_WORK_OPEN" action. When there is no active network,
 * the flag is cleared and the action is "APPLICATION_NET_WORK_CLOSE". In other cases the intent is
 * sent without an action, and the relay goes out for every broadcast that has an action.
 */
package com.pelrolio.palmtop.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.utils.SPUtil;

/**
 * 网络状态
 */
public class NetworkChangeReceiver extends BroadcastReceiver
{
	private static final String TAG = "网络状态";
	/**
	 * Replaced on each onReceive, so it only ever holds the intent for the latest broadcast.
	 */
	Intent serviceIntent;

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		// Returns before any flag change or local relay when the broadcast carries no action.
		if (intent.getAction() == null) return;
		SPUtil sputil = new SPUtil(context);
		serviceIntent = new Intent();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
		{
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			LogUtils.i(TAG, "CONNECTIVITY_ACTION");
			// 获取当前网络状态
			NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
			if (activeInfo != null)
			{ //判断网络状态
				// 网络连接可用
				if (activeInfo.isConnected())
				{
					//1.Wifi网络可用
					if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI)
					{
						LogUtils.e(TAG, "当前WiFi连接可用 ");
						// A missing key reads as false, so a first connection before any login
						// asks for the network-open action.
						boolean  socketLogin = sputil.getBoolean("socketLogin", false);
						LogUtils.i(TAG, "onReceive:socket登录是否成功： "+socketLogin);
						if (!socketLogin)
						{
							serviceIntent.setAction("com.pelrolio.palmtop.APPLICATION_NET_WORK_OPEN");
						}
					}
					//2.蜂窝网络可用
					else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE)
					{
						LogUtils.e(TAG, "当前移动网络连接可用 ");
						boolean socketLogin = sputil.getBoolean("socketLogin", false);
						LogUtils.i(TAG, "onReceive:socket登录是否成功： "+socketLogin);
						if (!socketLogin)
						{
							serviceIntent.setAction("com.pelrolio.palmtop.APPLICATION_NET_WORK_OPEN");
						}

					}
				} else
				{
					// 网络断开 
					LogUtils.e(TAG,  "当前没有网络连接，请确保你已经打开网络 0000");
					// The network exists but is not connected, so the flag is cleared but no
					// action is set, and the relay goes out without one.
					sputil.putBoolean("socketLogin", false);
				}
				LogUtils.e(TAG, "info.getTypeName()" + activeInfo.getTypeName());
				LogUtils.e(TAG, "getSubtypeName()" + activeInfo.getSubtypeName());
				LogUtils.e(TAG, "getState()" + activeInfo.getState());
				LogUtils.e(TAG, "getDetailedState()" + activeInfo.getDetailedState().name());
				LogUtils.e(TAG, "getDetailedState()" + activeInfo.getExtraInfo());
				LogUtils.e(TAG, "getType()" + activeInfo.getType());
			} else
			{ // 网络断开 
				// No active network at all, so the login flag is cleared and listeners get the
				// explicit close action.
				sputil.putBoolean("socketLogin", false);
				LogUtils.e(TAG, "当前没有网络连接，请确保你已经打开网络 111111");
				serviceIntent.setAction("APPLICATION_NET_WORK_CLOSE");
			}
		}
		// 发送本地广播通知网络状态
		LocalBroadcastManager.getInstance(context).sendBroadcast(serviceIntent);
	}

}
