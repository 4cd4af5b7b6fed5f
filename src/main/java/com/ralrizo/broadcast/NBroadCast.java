/*
 * Turns incoming chat, group-chat and work-order messages into system notifications, and installs
 * downloaded update packages. The static notify method, run inside MessageService, finds a display
 * title in local caches (an ACache JSON list, the Realm NStewards table, the in-memory team list
 * or TeamDB). It rewrites the bean's title and content, then broadcasts the bean under the
 * Nnotification action. onReceive picks it up, and showNotification chooses a tap target and id
 * per message type before show posts it on a single channel. The updataVersion action instead
 * carries a file path that installNormal hands to the package installer.
 */
package com.ralrizo.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralrizo.bean.BnOwers;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.Mlog;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.MainActivity;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.db.TeamDB;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.utils.SPUtil;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtoplib.bean.jsdb.NStewards;
import com.pelrolio.palmtoplib.ui.activity.common.ReceiverGetDetailActivity;

import io.realm.Realm;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义 通知的广播
 */

public class NBroadCast extends BroadcastReceiver {
    /**
     * Extra key under which notify stores the serializable NotificationBean and onReceive reads it
     * back.
     */
    public static final String notifyTag = "notifyTag";//通知信息
    public static final String updataVersion = "ccpg.updataVersion";//更新apk当前版本信息
    /**
     * Extra key for the absolute path of the downloaded package, read only in the updataVersion
     * branch of onReceive.
     */
    public static final String updataFilePath = "updataFilePath";
    private String TAG = "NBroadCast";
    /**
     * Action name that the sending intent in notify and the matching branch in onReceive must
     * share for a bean to be shown.
     */
    public static final String Nnotification = "ccpg.notify.jason";
    public static final String tagSymbol = "##";

    //聊天
    int chatNotifyId = 0x1111;
    //群聊
    int teamChatNotifyId = 0x2222;
    //工单
    int workOrder = 0x3333;

    /**
     * true退到后台
     *
     * @param context
     */
    public static boolean isAppBackAndNotHuaweiOrXiaomi(Context context) {
        // Reads the app_background flag, where a missing value counts as foreground, so the result
        // is true only when that flag is set and SystemUtil.otherDevices() also returns true.
        SPUtil spUtil = new SPUtil(context);
        boolean isAppBackground = spUtil.getBoolean("app_background", false);
        if (SystemUtil.otherDevices() && isAppBackground) {//非华为 小米设备
            return true;
        }
        return false;
    }

    /**
     * Runs on the sending side: the bean arrives with type, sender im id and content (and, for
     * group chat, the team id in its title field) and leaves with a display title and final
     * content before being broadcast. A null bean is ignored, while a type other than 0, 1 or 2 is
     * still broadcast with both fields replaced by empty strings.
     */
    public static void notify(MessageService service, NotificationBean bean) {

        if (bean != null) {
            String title = "";//通知的标题
            String content = "";//通知的内容
            switch (bean.getType()) {
                case 0://私聊
                    // Owners are looked up in the cached JSON list, everyone else in the local
                    // Realm steward table; if neither finds the sender, the title stays empty.
                    if (!SystemUtil.isEmpty(bean.getSendType()) && bean.getSendType().equals("owner")) {
                        try {
                            String stewardinfo = ACache.get(QEApp.ctx).getAsString("jasonpostStewardIdByOwnerId");
                            // The contains check skips parsing when the cached text cannot hold
                            // any im id; the first entry whose im id, as text, equals the sender
                            // id supplies the name.
                            if (!TextUtils.isEmpty(stewardinfo) && stewardinfo.contains("imId")) {
                                List<BnOwers> list = JSON.parseArray(stewardinfo, BnOwers.class);
                                if (list != null && list.size() > 0) {
                                    for (BnOwers user : list) {
                                        if (user != null && user.getImId() != null) {
                                            if (user.getImId().toString().equals(bean.getSendImId())) {
                                                title += user.getName();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // The finally block closes this Realm instance even if the query
                            // throws, and the outer catch leaves the title empty on any failure.
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                NStewards user = realm.where(NStewards.class).equalTo("imId", bean.getSendImId()).findFirst();
                                if (user != null && bean.getSendImId().equals(user.getImId())) {
                                    title = user.getName();
                                }
                            } finally {
                                realm.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    content = bean.getContent();


                    break;
                case 1://群聊
                    TeamInfo teamInfo = null;
                    long teamIdTemp = 0;
                    try {
                        // Looks first in the in-memory team list for an entry whose team id equals
                        // the id carried in the title and whose owner is the current user, so an
                        // entry stored for another user of the same team is not used.
                        if (QEApp.getInstance().getTeams() != null && QEApp.getInstance().getTeams().size() > 0) {
                            for (int i = 0; i < QEApp.getInstance().getTeams().size(); i++) {
                                TeamInfo teamInf = QEApp.getInstance().getTeams().get(i);
                                if (teamInf != null && bean.getTitle().equals(teamInf.getImTeamId())) {
                                    if (QEApp.getInstance().getCurrentUser().getImId().equals(teamInf.getUserImId())) {
                                        teamInfo = teamInf;
                                        break;
                                    }
                                }
                            }
                        }
                        // Falls back to TeamDB. If the title is not a number, the parse fails, the
                        // id stays 0 and the lookup runs with id 0; a null result then leads to
                        // the generic group title below.
                        if (teamInfo == null) {
                            try {
                                teamIdTemp = Long.parseLong(bean.getTitle());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            TeamInfo teamInf = new TeamInfo();
                            teamInf.setImTeamId(teamIdTemp);
                            teamInf.setUserImId(QEApp.getInstance().getCurrentUser().getImId());
                            TeamDB tdb = new TeamDB(QEApp.ctx);
                            tdb.open();
                            //通过群id获取对应群信息
                            teamInfo = tdb.fetchByTeamId(teamInf);
                            //关闭数据库
                            tdb.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (teamInfo != null) {
                        title += teamInfo.getTeamName();
                    } else {
                        title += "群聊";
                    }

                    content = bean.getContent();
                    // Content that starts with the unnamed-sender prefix gets the sender's name
                    // from findUserByImId; substring(3) drops only the first three characters, so
                    // 未命名:hi becomes the name followed by :hi. If no name is found the content is
                    // kept as it was.
                    if (!SystemUtil.isEmpty(bean.getContent()) && bean.getContent().startsWith("未命名:")) {
                        String u = findUserByImId(bean.getSendImId());
                        if (!SystemUtil.isEmpty(u)) {
                            content = u + bean.getContent().substring(3, bean.getContent().length());
                        }
                    }

                    break;

                case 2://工单

                    // Work orders get a fixed title; their order type and id stay in the sendType
                    // and sendImId fields for showNotification to use.
                    title += "一应智能";
                    content = bean.getContent();
                    break;
            }
            // The resolved values overwrite the bean, so by the time the receiver sees it, the
            // title field no longer holds the team id.
            bean.setTitle(title);
            bean.setContent(content);

            try {
                Intent intent;
                // From Android N the intent names this class explicitly, so delivery does not rest
                // on matching the action alone; older versions send an implicit intent carrying
                // only the action.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    intent = new Intent(service, NBroadCast.class);
                } else {
                    intent = new Intent();
                }
                intent.setAction(Nnotification);
                Mlog.logshow("工单信息=" + "开始通知");
                intent.putExtra(notifyTag, bean);

                // Delivery goes to onReceive, which posts the notification; any failure while
                // sending is only logged.
                service.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Mlog.logshow("NBroadCastException");
            }


        }
    }

    /***
     * 构建进入消息管理设置界面的intent,构建后并未跳转
     */
    public void openNotify(Context context) {

        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only two actions are handled and any other is ignored. The update branch installs only
        // when a non-empty path is given and the file at that path exists.
        if (intent.getAction().equals(NBroadCast.updataVersion)) {//有更新版本
            if (!TextUtils.isEmpty(intent.getStringExtra(NBroadCast.updataFilePath))) {
                File updateUrl = new File(intent.getStringExtra(NBroadCast.updataFilePath));
                if (updateUrl.exists()) {
                    try {
                        installNormal(context, updateUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (intent.getAction().equals(Nnotification)) {
            try {
                // The bean comes back through Java serialization, so NotificationBean has to stay
                // Serializable; a missing extra yields null and nothing is shown.
                NotificationBean bean = (NotificationBean) intent.getSerializableExtra(notifyTag);
                if (bean != null) {
                    showNotification(context, bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Chooses the tap target and notification id per type: chat and group chat open MainActivity,
     * while work orders open the detail screen built from sendType and sendImId. Each kind has its
     * own counter, pre-incremented so the first id is one above the base, which keeps successive
     * notifications from one receiver instance distinct. Unknown types post nothing.
     */
    public void showNotification(Context context, NotificationBean bean) {
        if (bean != null) {
            switch (bean.getType()) {
                case 0:
                    Intent intent = new Intent(context, MainActivity.class);
                    show(context, bean, ++chatNotifyId, intent);
                    break;
                case 1:


                    Intent intent1 = new Intent(context, MainActivity.class);
                    show(context, bean, ++teamChatNotifyId, intent1);
                    break;
                case 2:

                    String type = bean.getSendType();
                    String oId = bean.getSendImId();
                    Mlog.logshow("工单信息=" + type + "id" + oId);
                    Intent detailIntent = ReceiverGetDetailActivity.getIntent1(context, type, oId);

                    show(context, bean, ++workOrder, detailIntent);
                    break;
            }
        }
    }

    /**
     * Posts one notification with the bean's title and content under the given id; posting again
     * with an id that is still shown replaces that notification.
     */
    public void show(Context context, NotificationBean bind, int id, Intent detailIntent) {
        //获取系统通知管理器
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //构建Notification.Builder对象
        Notification.Builder builder;
        // On Android O and later every notification needs a channel. Creating a channel whose id
        // already exists does not reset settings the user changed, so re-creating it on each call
        // only keeps it registered.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelID = "1";
            String channelNAME = "Channel1";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelID, channelNAME, importance);
            notificationChannel.enableLights(true);//开启指示灯
            notificationChannel.setLightColor(Color.GREEN);//指示灯颜色
            notificationChannel.setShowBadge(true); //显示桌面角标
            mNotificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(context, channelID);
        } else {
            builder = new Notification.Builder(context);
        }
        //利用PendingIntent来包装我们的intent对象,使其延迟跳转
        PendingIntent intentPend = PendingIntent.getActivity(context, 198, detailIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

        // Auto-cancel removes the notification once it is tapped, and DEFAULT_ALL asks for the
        // default sound, vibration and lights.
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.prinero_logo)
                .setDefaults(Notification.DEFAULT_ALL)
                /**设置通知显示的时间*/
                .setWhen(System.currentTimeMillis())
                /**设置通知标题*/
                .setContentTitle(bind.getTitle())
                /**设置通知内容*/
                .setContentText(bind.getContent())
                /*跳转的消息体*/
                .setContentIntent(intentPend);


        //发布通知
        mNotificationManager.notify(id, builder.build());

    }


    /**
     * 通过imid查找用户
     *
     * @param imId
     * @return
     */
    private static String findUserByImId(String imId) {
        // Tries the Realm steward table first and falls back to the cached owner list only when
        // that yields no name; every error is swallowed, and the empty string is returned when
        // neither source matches.
        String name = "";
        try {
            NStewards user = Realm.getDefaultInstance().where(NStewards.class).equalTo("imId", imId).findFirst();
            if (user != null) {
                name = user.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SystemUtil.isEmpty(name)) {
            try {
                String stewardinfo = ACache.get(QEApp.ctx).getAsString("jasonpostStewardIdByOwnerId");
                if (!TextUtils.isEmpty(stewardinfo) && stewardinfo.contains("imId")) {
                    List<BnOwers> list = JSON.parseArray(stewardinfo, BnOwers.class);
                    if (list != null && list.size() > 0) {
                        for (BnOwers user : list) {
                            if (user != null && user.getImId() != null) {
                                if (user.getImId().toString().equals(imId)) {
                                    name = "" + user.getName();
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return name;
    }


    /**
     * 安装apk
     */
    private void installNormal(Context context, File file) {

        // Opens the package installer on the file; the new-task flag is needed because the context
        // here comes from a receiver, not an activity.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            //版本在7.0以上是不能直接通过uri访问的
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android N a file URI cannot be handed to another app, so the file is shared
                // through a FileProvider with this authority, which has to match the provider the
                // app declares, and read permission is granted to the installer.
                Uri fileUri = FileProvider.getUriForFile(context,
                        "com.pelrolio.palmtop.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Older versions accept a plain file URI for the package.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
