/*
 * Receives push-service callbacks. Binding stores the device and channel identity in the
 * application object and records the bound flag; the tag and unbind callbacks mostly log; each
 * pass-through message becomes a system notification. onMessage parses the message into the title,
 * description and customContent fields, and showNotification then reads those fields, so the two
 * must run in that order on the same instance. The custom content's Type and Id decide which
 * extras the tap intent carries to PushInfoGetDetail. Each notification gets a random id that is
 * also its PendingIntent request code.
 */
package com.pelrolio.palmtop.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.model.PushAccountInfo;
import com.pelrolio.palmtop.activity.vacanthousing.PushInfoGetDetail;
import com.pelrolio.palmtop.util.BaseApplication;
import com.pelrolio.palmtop.util.LogUtil;
import com.pelrolio.palmtop.util.MetaDataUtil;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

	/** TAG to Log */
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
	/**
	 * onMessage writes these three fields in this order, and showNotification reads them. If
	 * parsing stops at bad JSON or a missing key, the fields from that key onward keep whatever
	 * they held before, which may be null.
	 */
	public String title;
	public String description;
	public String customContent; 
	/**
	 * Set in onBind from BaseApplication.getInstance() and not read anywhere else in this class.
	 */
	BaseApplication app; 
	/**
	 * Supplies a fresh int for each notification, so each one gets its own id and PendingIntent
	 * request code.
	 */
	private Random           random  = new Random();

	/**
	 * 绑定的返回结果
	 * @param context 上下文
	 * @param errorCode 错误码。0表示成功
	 * @param appid 应用id
	 * @param userId 应用user id
	 * @param channelId 应用channel id
	 * @param requestId 向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId) {

		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid
				+ " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;
		// The account info is built and handed to the application before errorCode is checked, so
		// it is stored even when binding failed. getInstance() returns null until the
		// application's onCreate has run.
		app = BaseApplication.getInstance();
		PushAccountInfo pushAccountInfo = new PushAccountInfo();
		pushAccountInfo.setModel(Build.MODEL);
		pushAccountInfo.setDeviceType("android");
		// The os value is "android:" followed by the release string, for example "android:4.4.2".
		pushAccountInfo.setOs("android:"+Build.VERSION.RELEASE);
		pushAccountInfo.setRequestId(requestId);
		pushAccountInfo.setUserId(userId);
		pushAccountInfo.setChannelId(channelId);
		app.setAccountInfo(pushAccountInfo);
		
		Log.d(TAG, responseString);

		// 绑定成功，设置已绑定flag
		if (errorCode == 0) {
			MetaDataUtil.setPushBound(context, true);
		}
	}

	/**
	 * delTags() 的返回结果
	 *
	 * @param context 上下文
	 * @param errorCode 错误码
	 * @param sucessTags 成功删除的tag
	 * @param failTags 删除失败的tag
	 * @param requestId 向服务端发起的请求id
	 */
	@Override
	public void onDelTags(Context context, int errorCode, List sucessTags,
			List failTags, String requestId) {
		// Like onListTags and onSetTags, this only logs; no tag state is kept in this class.
		String responseString = "onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags
				+ " failTags=" + failTags + " requestId=" + requestId;
		Log.d(TAG, responseString);

	}

	/**
	 * listTags() 的返回结果
	 *
	 * @param context 上下文
	 * @param errorCode 错误码
	 * @param tags 当前应用设置的所有tag。
	 * @param requestId 向服务端发起的请求id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Log.d(TAG, responseString);

	}

	/**
	 * 接收透传消息的函数。
	 *
	 * @param context 上下文
	 * @param message 推送的消息
	 * @param customContentString 自定义内容
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		// org.json getString throws JSONException for a missing key, and new JSONObject fails on
		// null or non-JSON text. Catching Exception lets the notification still be shown from the
		// raw message.
		try{
			JSONObject json = new JSONObject(message);
			title = json.getString("title");
			description = json.getString("description");
			customContent = json.getString("custom_content");  
		}catch(Exception e){
			e.printStackTrace();
		}

		LogUtil.log("push ---  onMessage");
		//显示通知
		showNotification(context, message);
	}

	/**
	 * 接收通知点击的函数。
	 *
	 * @param context 上下文
	 * @param title 推送的通知的标题
	 * @param description 推送的通知的描述
	 * @param customContentString 自定义内容
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {

		// Only logs. Notifications posted by showNotification already carry a PendingIntent that
		// opens PushInfoGetDetail when tapped.
		LogUtil.log("push ---  onNotificationClicked");


	}

	/**
	 * setTags() 的返回结果
	 *
	 * @param context 上下文
	 * @param errorCode 错误码
	 * @param sucessTags 设置成功的tag
	 * @param failTags 设置失败的tag
	 * @param requestId 向服务端发起的请求id
	 */
	@Override
	public void onSetTags(Context context, int errorCode, List sucessTags,
			List failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode + " sucessTags=" + sucessTags
				+ " failTags=" + failTags + " requestId=" + requestId;
		Log.d(TAG, responseString);
	}

	/**
	 * 解绑定的返回结果
	 *
	 * @param context 上下文
	 * @param errorCode 错误码。0表示解绑定成功
	 * @param requestId 向服务端发起的请求id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		Log.d(TAG, responseString);

		// 解绑定成功，设置未绑定flag，
		if (errorCode == 0) {
			MetaDataUtil.setPushBound(context, false);
		}
	}


	/**
	 * Builds and posts one notification from the fields set by onMessage. The ticker is the title,
	 * or a fixed fallback text when the title is null or empty. Tapping opens PushInfoGetDetail
	 * with CLEAR_TOP and extras chosen from customContent.
	 */
	private void showNotification(Context context, String message) {
		Log.d(TAG, "updateContent");
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(ns);
		Notification notification = null;
		if(title!=null&&!"".equals(title)){
			notification = new Notification(R.drawable.ic_launcher, title,
				System.currentTimeMillis());
		}else{
			notification = new Notification(R.drawable.ic_launcher, "来自:示例应用",
					System.currentTimeMillis());
		}
		notification.defaults = Notification.DEFAULT_SOUND;
		// FLAG_AUTO_CANCEL removes the notification once it is tapped. Assigning flags overwrites
		// any earlier flags rather than ORing with them.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		//点击通知跳转到推送详情
		Intent notificationIntent = new Intent();
		notification.defaults = Notification.DEFAULT_SOUND;
		
		notificationIntent.setClass(context, PushInfoGetDetail.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		//解析json
		try {
			// Type and Id are both read before any extra is put. So with no customContent, or when
			// Type or Id is missing (the JSONException is caught below), the intent carries no
			// extras and still opens the detail screen.
			if(customContent!=null&&!"".equals(customContent)){
				JSONObject pushJson = new JSONObject(customContent);
				String typeCode = pushJson.getString("Type");
				String Id = pushJson.getString("Id");
				// The codes from PM through EM put the code, plus the Id under "id". The order
				// codes after them put the code, an int OrderType and the Id under "OrderId". A
				// Type that matches none of the branches adds no extras.
				if("PM".equals(typeCode)){
					notificationIntent.putExtra("code","PM");
					notificationIntent.putExtra("id", Id);
				}else if("SC".equals(typeCode)){
					notificationIntent.putExtra("code","SC");
					notificationIntent.putExtra("id", Id);
				}else if("QC".equals(typeCode)){
					notificationIntent.putExtra("code","QC");
					notificationIntent.putExtra("id", Id);
				}else if("DC".equals(typeCode)){
					notificationIntent.putExtra("code","DC");
					notificationIntent.putExtra("id", Id);
				}else if("PD".equals(typeCode)){
					notificationIntent.putExtra("code","PD");
					notificationIntent.putExtra("id", Id);
				}else if("FN".equals(typeCode)){
					notificationIntent.putExtra("code","FN");
					notificationIntent.putExtra("id", Id);
				}else if("FD".equals(typeCode)){
					notificationIntent.putExtra("code","FD");
					notificationIntent.putExtra("id", Id);
				}else if("FS".equals(typeCode)){
					notificationIntent.putExtra("code","FS");
					notificationIntent.putExtra("id", Id);
				}else if("EM".equals(typeCode)){
					notificationIntent.putExtra("code","EM");
					notificationIntent.putExtra("id", Id);
				}else if("WX".equals(typeCode)){
					notificationIntent.putExtra("code","WX");
					notificationIntent.putExtra("OrderType", 5);
					notificationIntent.putExtra("OrderId", Id);
				}else if("BX".equals(typeCode)){
					notificationIntent.putExtra("code","BX");
					notificationIntent.putExtra("OrderType", 6);
					notificationIntent.putExtra("OrderId", Id);
				}else if("TS".equals(typeCode)){
					notificationIntent.putExtra("code","TS");
					notificationIntent.putExtra("OrderType", 4);
					notificationIntent.putExtra("OrderId", Id);
				}else if("SB".equals(typeCode)){
					// Example: custom content {"Type":"SB","Id":"42"} takes this branch and yields
					// code "SB", OrderType 1 and OrderId "42".
					notificationIntent.putExtra("code","SB");
					notificationIntent.putExtra("OrderType", 1);
					notificationIntent.putExtra("OrderId", Id);
				}else if("YS".equals(typeCode)){
					notificationIntent.putExtra("code","YS");
					notificationIntent.putExtra("OrderType", 2);
					notificationIntent.putExtra("OrderId", Id);
				}else if("DH".equals(typeCode)){
					notificationIntent.putExtra("code","DH");
					notificationIntent.putExtra("OrderType", 3);
					notificationIntent.putExtra("OrderId", Id);
				}else if("ZG".equals(typeCode)){
					notificationIntent.putExtra("code","ZG");
					notificationIntent.putExtra("OrderType", 7);
					notificationIntent.putExtra("OrderId", Id);
				}else if("BeConfirmedDecorationApplication".equals(typeCode)){
					notificationIntent.putExtra("code","BeConfirmedDecorationApplication");
					notificationIntent.putExtra("OrderType", 8);
					notificationIntent.putExtra("OrderId", Id);
				}else if("BeConfirmedCheckRegister".equals(typeCode)){
					notificationIntent.putExtra("code","BeConfirmedCheckRegister");
					notificationIntent.putExtra("OrderType", 8);
					notificationIntent.putExtra("OrderId", Id);
				}else if("BeConfirmedFireApplication".equals(typeCode)){
					notificationIntent.putExtra("code","BeConfirmedFireApplication");
					notificationIntent.putExtra("OrderType", 8);
					notificationIntent.putExtra("OrderId", Id);
				}else if("BeConfirmedMovingOutInfo".equals(typeCode)){
					notificationIntent.putExtra("code","BeConfirmedMovingOutInfo");
					notificationIntent.putExtra("OrderType", 8);
					notificationIntent.putExtra("OrderId", Id);
				}else if("BeConfirmedMoveHouseInfo".equals(typeCode)){
					notificationIntent.putExtra("code","BeConfirmedMoveHouseInfo");
					notificationIntent.putExtra("OrderType", 8);
					notificationIntent.putExtra("OrderId", Id);
				}
								
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The same random value is the PendingIntent request code and the notification id. Each
		// message therefore normally gets its own notification and its own intent extras;
		// FLAG_UPDATE_CURRENT overwrites extras only if two values collide.
		int notiId = random.nextInt();
		PendingIntent contentIntent = PendingIntent.getActivity(context, notiId,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The heading is always the from_app_name string; only the text line switches between the
		// description and the raw message, used when the description is null or empty.
		if(description!=null&&!"".equals(description)){
			notification.setLatestEventInfo(context, context.getResources()
					.getString(R.string.from_app_name), description, contentIntent);
		}else{
			notification.setLatestEventInfo(context, context.getResources()
					.getString(R.string.from_app_name), message, contentIntent);
		}
		// 把Notification传递给NotificationManager

		mNotificationManager.notify(notiId, notification);
	}

}
