/*
 * Checks, each time a broadcast arrives, whether either the Wi-Fi or the mobile network reports
 * the CONNECTED state, and shows a short toast only when neither does; nothing is stored between
 * broadcasts.
 */
package com.pelrolio.palmtop.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean isConnected = wifiInfo != null
				&& wifiInfo.getState() == NetworkInfo.State.CONNECTED;
		NetworkInfo mobileInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A null NetworkInfo for either type counts as that type being down, so the toast appears
		// only when both are down or absent.
		isConnected = isConnected
				|| (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED);
		if (!isConnected) {
			Toast.makeText(context, "网络已断开", Toast.LENGTH_SHORT).show();
		}
	}

}
