/*
 * Builds, posts and cancels the status-bar notification for incoming chat messages. A lazily
 * created singleton keeps the application context. showCustomNewMessageNotification builds the tap
 * Intent, gets title and body text from getContentTitle and getContentText, and picks sound,
 * vibrate or light defaults from two preference flags. It then posts the notification under
 * NOTIFY_ID_PUSHCONTENT, so each new message notification replaces the one before.
 * forceCancelNotification removes that id together with id 0.
 */
package com.yuntongxun.plugin.im.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.NotificationUtil;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.ui.chatting.ChattingActivity;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerServiceHelper;

public class ECNotificationManager {

    /*** Notification通知 id*/
    public final static int CCP_NOTIFICATOIN_ID_CALLING = 1;
    /**
     * Holds the application context passed in by getInstance; used for the PendingIntent and the
     * system service lookups.
     */
    private Context mContext;

    /**
     * Created on the first getInstance call with the application context; later calls return the
     * same object.
     */
    public static ECNotificationManager mInstance;
    public static ECNotificationManager getInstance() {
        if(mInstance == null) {
            mInstance = new ECNotificationManager(RongXinApplicationContext.getContext());
        }
        return mInstance;
    }
    /**
     * Static and shared; it stays null until checkNotification fills it.
     */
    private static NotificationManager mNotificationManager;
    /**
     * Getting the instance first guarantees mContext exists, so checkNotification can look up the
     * service before cancel runs.
     */
    public static void cancelCCPNotification(int id) {
        ECNotificationManager instance = ECNotificationManager.getInstance();
        instance.checkNotification();
        mNotificationManager.cancel(id);
    }

    private void checkNotification() {
        if(mNotificationManager == null)
            mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ECNotificationManager(Context context) {
        mContext = context;
    }

    public final static int NOTIFY_ID_PUSHCONTENT = 35;
    /**
     * Removes only the notification with id 0; the null check covers getSystemService returning no
     * manager.
     */
    private void cancel() {
        NotificationManager manager =
                (NotificationManager) RongXinApplicationContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager != null) {
            manager.cancel(0);
        }
    }
    /**
     * 彻底取消Notification
     */
    public final void forceCancelNotification() {
        // Clears id 0 and then NOTIFY_ID_PUSHCONTENT, the id that message notifications are posted
        // under.
        cancel();
        NotificationManager manager =
                (NotificationManager) RongXinApplicationContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager != null) {
            manager.cancel(NOTIFY_ID_PUSHCONTENT);
        }
    }


    public final Looper getLooper() {
        return Looper.getMainLooper();
    }

    public final void showCustomNewMessageNotification(Context context,
            String msgBody, String talker, String sessionId, int msgType, int unreadSession, int unreadMsgCount,boolean isCMPPush) {

        //不显示会话 10089 的通知
        if("10089".equals(sessionId)){
            return ;
        }


        //是否有注册第三方的点击事件
        Intent mainIntent = new Intent() ;
        //添加默认的跳转页面
        if(IMPluginManager.getManager().onNotificationClickListener == null){
        	CustomerServiceHelper helper = CustomerServiceHelper.getInstance();
        	// The customer-service session gets a fixed contact name and the desk flag; every
        	// other session uses the talker as contact name.
        	if(helper != null && helper.getCustom_service().equals(sessionId)){
        		 mainIntent.setClass(context , ChattingActivity.class);
                 mainIntent.setAction(Intent.ACTION_MAIN);
                 mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                 mainIntent.putExtra("recipients", sessionId);
                 mainIntent.putExtra("contact_user", "我的管家");
                 mainIntent.putExtra("desk" , true);
        	}else{
	              mainIntent.setClass(context , ChattingActivity.class);
	              mainIntent.setAction(Intent.ACTION_MAIN);
	              mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	              mainIntent.putExtra("recipients", sessionId);
	              mainIntent.putExtra("contact_user", talker);
        	}
        }else{
            IMPluginManager.getManager().onNotificationClickListener.
                    onNotificationClick(context , sessionId , mainIntent);
        }
      
      
      
        // A fixed request code combined with FLAG_UPDATE_CURRENT makes a newer notification
        // overwrite the extras of the earlier PendingIntent, so a tap opens the latest session.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, NOTIFY_ID_PUSHCONTENT, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String ticker = getTickerText(mContext, talker, msgType);
        // A talker matching the customer-service id is shown as "管家". With more than one unread
        // session the title becomes the app name instead.
        String title = getContentTitle(context, unreadSession , (talker.equals(CustomerServiceHelper.getInstance().getCustom_service()) ? "管家" : talker));
          // Both preferences count as enabled when they have never been set.
          boolean isShake = ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE.getId(), true);
        boolean isSound = ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND.getId(), true);


        //更新通知栏
        //区分当前通知的状态
        String content = getContentText(context, unreadSession , unreadMsgCount ,msgBody, msgType);
        
        int defaultNotification = 0 ;
          boolean isVibrate = false ;
        // Sound and shake map to DEFAULT_ALL, sound only to DEFAULT_SOUND, shake only to
        // DEFAULT_VIBRATE, and neither to DEFAULT_LIGHTS. The last two also set isVibrate before
        // it is passed to NotificationUtil.
        if(isSound && isShake){
            defaultNotification = Notification.DEFAULT_ALL;
      
        }else if(isSound && !isShake){
            defaultNotification = Notification.DEFAULT_SOUND;
             
        }else if(!isSound && isShake){
            defaultNotification = Notification.DEFAULT_VIBRATE;
             isVibrate = true ;
        }else if(!isSound && !isShake){
            defaultNotification = Notification.DEFAULT_LIGHTS;
             isVibrate = true ;
        }
        //标识通知类型
        if(isCMPPush) {
            content = "你收到一条悄悄话";
        }
        // The same drawable serves as the small icon and, decoded to a bitmap, as the large icon.
        int smallIcon = R.drawable.cc_desk_logo;
        if(CustomserviceManger.getInstance().isOwner()) {
            smallIcon = R.drawable.cc_owner_logo;
        }
        
        Notification notification = NotificationUtil.buildNotification(context,
                smallIcon, defaultNotification,isVibrate, ticker, title, content,
                BitmapFactory.decodeResource(context.getResources(), smallIcon), contentIntent);
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ID_PUSHCONTENT, notification);
    }

    
    public final void showCustomNewMessageNotification(Context context,
            String msgBody, String talker, String sessionId, int msgType, int unreadSession, int unreadMsgCount) {
    	
        
      
    }

    public final void showKickoffNotification(Context context, String kickofftext) {
    }

    public final String getTickerText(Context contex, String sender, int msgType) {
        return null;
    }

   

    /**
     * Example: 3 unread sessions gives the app name; 1 unread session gives the sender.
     */
    public final String getContentTitle(Context context, int unreadSessionMessagesTotal, String sender) {
      
    	return (unreadSessionMessagesTotal > 1) ?
                context.getString(R.string.app_name) : sender;
    }

    /**
     * More than one unread session uses the multi-talker plural with quantity 1, formatted with
     * both counts. Example: one session with 4 messages uses the one-talker plural with quantity
     * 4. A single message maps its type to a short label.
     */
    public final String getContentText(Context context, int unreadSession , int unreadMsgCount, String msgBody, int msgType) {
        if (unreadSession > 1) {
            return context.getResources().getQuantityString(R.plurals.notification_fmt_multi_msg_and_talker, 1,
                    unreadSession, unreadMsgCount);
        } else if (unreadMsgCount > 1) {
            return context.getResources().getQuantityString(R.plurals.notification_fmt_multi_msg_and_one_talker, unreadMsgCount,
                    unreadMsgCount);
        } else {
            // msgType must be the ordinal of an ECMessage.Type; any type not listed falls through
            // to the generic "消息".
            if(msgType == ECMessage.Type.TXT.ordinal() ) {
            	return msgBody ;
                
            }else if(msgType == ECMessage.Type.FILE.ordinal()) {
            	return context.getResources().getString(R.string.app_file) ;
            }else if(msgType == ECMessage.Type.VOICE.ordinal()) {
            	return context.getResources().getString(R.string.app_voice) ;
            }else if(msgType == ECMessage.Type.IMAGE.ordinal()) {
            	return context.getResources().getString(R.string.app_pic) ;
            }else if(msgType == ECMessage.Type.VIDEO.ordinal()) {
            	return context.getResources().getString(R.string.app_video) ;
            }else if(msgType == ECMessage.Type.LOCATION.ordinal()) {
                return context.getResources().getString(R.string.app_location) ;
            }else if(msgType == ECMessage.Type.RICH_TEXT.ordinal()) {
                return context.getResources().getString(R.string.app_rich);
            }
            return "消息";
        }
    }
}
