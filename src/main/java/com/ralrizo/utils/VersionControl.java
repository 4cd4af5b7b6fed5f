/*
 * Asks a server for the latest release info, stores the download URL in preferences and decides
 * whether to push an update. A forced update starts a download at once, and an optional one shows
 * a download dialog at most once per announced version. The decision runs inside the asynchronous
 * response callback and is gated by judgeVersion, which compares dotted versions with a hard-coded
 * current version. A separate private chain downloads an APK with the system DownloadManager: it
 * opens the download app's settings if that app is disabled; otherwise it enqueues the file, polls
 * progress once a second on a background thread and, at 100 percent, starts the package installer.
 */
package com.ralrizo.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.ralrizo.base.OkHttpUtils.callback.BeanCallBack;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.prinero.share.R;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtoplib.BodyUtils;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.utils.DialogUtil;

import java.io.File;

import org.json.JSONException;

public class VersionControl {

    /**
     * Preference key holding the latest versionUrl reported by the server.
     */
    public static final String nversionUrl = "nversionUrl";
    /**
     * Preference key holding the last version number for which the optional-update dialog was
     * shown, so the same version does not prompt twice.
     */
    private static final String versionNumCtrl = "versionNumCtrl";

    /**
     * 版本控制接口
     * pmessage：{systeamInfo:YYZN_ANDROID}
     */
    public static void versionControl(final Activity activity, final MessageService service) {
        JSONObject pmessage = new JSONObject();
        pmessage.put("systeamInfo","YYZN_ANDROID");
        String url = Nconstants.Nbase + Nconstants.versionControl;
        // The activity is used as the request tag, and the token header from BodyUtils is attached
        // to the post.
        OkHttpUtils.post(url)
                .headers(BodyUtils.getTockenHead())
                .tag(activity)
                .postJson(pmessage.toString())
                .execute(new BeanCallBack<ResponseBean>(){
                    @Override
                    public void onResponse(final ResponseBean result) {
                        // A version equal to this default never prompts, and the default also
                        // stands in when no prompted version has been recorded yet.
                        String defalt_versionNumCtrl = "6.3.3";//默认控制版本号
                        final String data = result.getData();
                        if(data!=null){
                            Mlog.logshow(data);
                        }
                        // Only a success code with a payload that mentions versionNum is parsed;
                        // any other response is at most logged and then ignored.
                        if(result.getCode() == 0 && data!=null && data.contains("versionNum")){
                            try {
                                // Bad JSON or any missing key throws JSONException, which is
                                // caught below and ends the check with only a stack trace.
                                org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                                if(jsonObject.getString("versionUrl")!=null){
                                    // The URL is saved before the version gate, so it is refreshed
                                    // even when no update is offered.
                                    PreferencesUtil.setFieldStringValue(activity, nversionUrl,jsonObject.getString("versionUrl"));
                                }

                                // judgeVersion must report this version as above 6.3.3 before
                                // anything else happens; for example, 6.3.3 or 6.2.9 returns at
                                // the next check.
                                final String versionNum = jsonObject.getString("versionNum");
                                //先拆分，如果当前的升级版本小于或者等于公共库的版本，就不弹窗
                                if(judgeVersion(versionNum) == false) {
                                    return;
                                }
                                if (versionNum != null && !versionNum.equals(defalt_versionNumCtrl)) {
                                    final String versionUrl = jsonObject.getString("versionUrl");
                                    int forceFlag = jsonObject.getInt("forceFlag");
                                    // A forceFlag of 1 downloads right away with no dialog and
                                    // records nothing, while any other value takes the optional
                                    // path; an empty URL means nothing is downloaded.
                                    if (1 == forceFlag) {
                                        //强制更新
                                        if(!CommonTextUtils.isEmpty(versionUrl))
                                        service.downloadAPK(versionUrl, activity.getString(R.string.app_name), "更新版本");
                                    } else {
                                        //可选择更新
                                        String newversionNumCtrl = "";
                                        // An empty stored value falls back to the default, so the
                                        // first newer version always prompts.
                                        String value = PreferencesUtil.getFieldStringValue(activity, versionNumCtrl);
                                        //判断是否弹框过，避免每次提醒

                                        newversionNumCtrl = value.equals("")?defalt_versionNumCtrl:value;
                                        // The version is stored before the dialog is shown, so
                                        // dismissing or ignoring the dialog still suppresses it
                                        // for that version; for example, stored 6.4.0 with server
                                        // 6.4.0 shows nothing, while server 6.4.1 prompts once.
                                        if(!versionNum.equals(newversionNumCtrl)){
                                            PreferencesUtil.setFieldStringValue(activity, versionNumCtrl,versionNum);
                                            String versionDesc = jsonObject.getString("versionDesc");
                                            // The button texts are cancel and download. One
                                            // listener starts the download through the
                                            // MessageService when a URL is present, and the other
                                            // records the version again.
                                            DialogUtil.showTwoDialog2(activity, versionDesc, activity.getString(com.pelrolio.palmtop.R.string.cancel), activity.getString(com.pelrolio.palmtop.R.string.download),
                                                    Gravity.CENTER,
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if(!CommonTextUtils.isEmpty(versionUrl))
                                                            service.downloadAPK(versionUrl, activity.getString(R.string.app_name), "更新版本");
                                                        }
                                                    },
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        PreferencesUtil.setFieldStringValue(activity, versionNumCtrl,versionNum);
                                                        }
                                                    });
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 下载apk
     * @param url
     * @param title
     * @param description
     */
    private static void downloadAPK(final Activity activity, String url, String title, String description) {

        //创建下载请求
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置下载中通知栏提示的标题
        request.setTitle(title);
        //设置下载中通知栏提示的介绍
        request.setDescription(description);
        //设置下载的文件存放在哪里
        final File destFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-update.apk");
        request.setDestinationUri(Uri.fromFile(destFile));

        //获取DownloadManager
        final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        //下载管理器被禁用时，跳转到其应用设置页
        if(!canDownloadState(activity)){
            // When the system download provider is disabled, the user is sent to its app settings
            // page and nothing is enqueued.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
            activity.startActivity(intent);

            return;
        }
        //enqueue开始一个下载任务，并且将其放到下载队列中
        final long downloadId = downloadManager.enqueue(request);

        //每秒轮询进度，下载完成后安装
        new Thread(){
            @Override
            public void run() {
                // Starting at -1 forces at least one poll. The loop sleeps a second between
                // queries and ends only when getProgress reports exactly 100, then starts
                // installation from this background thread.
                int progress = -1;
                while (progress != 100) {
                    progress = getProgress(downloadId, downloadManager);
                    SystemClock.sleep(1000);
                }
                installNormal(activity, destFile);
            }
        }.start();

    }

    /**
     * 检查设置是否支持下载
     *
     * @return
     */
    private static boolean canDownloadState(Activity activity) {
        try {
            // Any of the three disabled states, or any exception such as the package being
            // unknown, counts as unable to download; enabled and default states pass.
            int state = activity.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER){
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 普通安装
     *
     * @param context
     * @param file
     */
    private static void installNormal(Context context, File file) {
        Mlog.logshow(file);
        Intent i = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 a file URI cannot be handed to another app, so a FileProvider content
        // URI with a temporary read grant is used; older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上需要通过FileProvider提供文件
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a FileProvider declared by the app, otherwise getUriForFile
            // throws IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(context, "jjp.ccpg.myapplication.fileprovider", file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //设置临时访问的权限
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(i);
    }

    /**
     * 获取进度
     * @param downloadId
     * @param downloadManager
     * @return  下载百分比，查询不到时返回0
     */
    private static int getProgress(long downloadId, DownloadManager downloadManager) {
        // Filtering by id returns at most the single row for this download.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {

            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int progress = 0;
                int index = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int bytes_downloaded = cursor.getInt(index);
                int bytes_total = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // The percentage is truncated toward zero: 512 of 1024 bytes gives 50, 1023 of
                // 1024 gives 99, and only a complete file gives 100.
                progress = (int) ((bytes_downloaded * 1.0f / bytes_total) * 100);
                return progress;
            }
        } finally {
            // The cursor is closed on every path, including the early return above.
            if (cursor != null) {
                cursor.close();
            }
        }
        // When no row is found, for example for an unknown id, the method reports 0 percent.
        return 0;
    }

    /**
     * 进行版本号的比对
     * @param newversion
     * @return 新版本号大于当前版本号时返回 true
     */
    public static boolean judgeVersion(String newversion){
        try {
            //点拆分后逐段判断对应的数值是否大于当前的数值
            String currversion = "6.3.3";
            String[] split = newversion.split("\\.");
            String[] splitCurr = currversion.split("\\.");
            if(splitCurr.length == 3 && split.length == 3){
                int newAndroid = Integer.valueOf(split[0]);
                int currAndroid = Integer.valueOf(splitCurr[0]);
                int newIOS = Integer.valueOf(split[1]);
                int currIOS = Integer.valueOf(splitCurr[1]);
                int newOther = Integer.valueOf(split[2]);
                int currrOther = Integer.valueOf(splitCurr[2]);
                // Parts are compared left to right as integers: 6.10.0 beats 6.3.3, 6.4.0 wins at
                // the middle part, and 6.3.3 ties on every part and returns false.
                if(newAndroid>currAndroid){
                    return true;
                } else if(newAndroid == currAndroid){
                    if(newIOS>currIOS){
                        return true;
                    } else if(newIOS == currIOS){
                        if(newOther > currrOther){
                            return true;
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric part, as in 6.3.x, is logged and treated as not newer.
            e.printStackTrace();
        }

        return false;
    }

}
