/*
 * Wraps the host Application and keeps it in a static field, so any class can reach a Context
 * through getContext. The constructor records the singleton and the context, then sets up the
 * default Realm database and OkHttp timeouts. A later call to init starts the X5 web kernel,
 * Bugly, logging, Fresco, ARouter, the image picker, work-note globals and ZXing, in that order.
 * getTracker builds the Piwik tracker lazily and caches it. Each of these reads the static
 * context, so the constructor must run before any other member is used.
 */
package com.pelrolio.palmtoplib;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.OkHttpUtils.OkHttpUtils;
import com.caltavel.worknote.config.GlobalInit;
import com.prinero.life.lib.utils.FileUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;
import com.pelrolio.palmtoplib.config.BaseURLConfig;
import com.pelrolio.palmtoplib.domain.ConfigConstants;
import com.pelrolio.palmtoplib.ui.activity.common.PrineroGlideImageLoader;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.net.MalformedURLException;

import org.piwik.sdk.Piwik;
import org.piwik.sdk.Tracker;

import timber.log.Timber;

public class App {

    public static final String TAG = "Tinker.SampleApplicationLike";

    /**
     * Null until the constructor runs; getContext and every SDK setup here read this field.
     */
    private static Application context;
    /**
     * Replaced by each construction, so getInstance returns the most recently created instance, or
     * null if none exists yet.
     */
    private static App mInstance;

    private Tracker mPiwikTracker;
    private String packageName = "com.pelrolio.palmtop";//TODO 替换自己的包名

    public App(Application context) {
        mInstance = this;
        // The context is assigned before initOKHttp because Realm.init in that method needs it.
        App.context = context;
        initOKHttp();
    }

    public static App getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Must run after the constructor, since every initializer here receives the static context.
     */
    public void init() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                // arg0   x5内核是否初始化成功
                Log.e("0912", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d("0912", "onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d("0912", "onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d("0912", "onDownloadProgress:" + i);
            }
        });
        // Any exception from the X5 setup is only printed, so the remaining SDKs are still
        // initialized.
        try {
            QbSdk.initX5Environment(context, cb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 初始化Bugly SDK
        Bugly.setIsDevelopmentDevice(context, false);

        // 初始化Log
        LogUtils.setCanLog(true);

        //初始化Fresco
        Fresco.initialize(context, ConfigConstants.getImagePipelineConfig(context));

        ARouter.init(context);

        FileUtils.createDirectory(FileUtils.FAMILYSAFER);

        SImagePicker.init(new PickerConfig.Builder().setAppContext(context)
                .setImageLoader(new PrineroGlideImageLoader())
                .setToolbaseColor(Color.parseColor("#47a8ef"))
                .build());

        // 初始化工作笔记信息
        GlobalInit.init(context);

        ZXingLibrary.initDisplayOpinion(context);
    }

    /**
     * Synchronized so concurrent callers share one tracker. If the URL is malformed, the method
     * returns null and leaves the field null, so the next call attempts creation again.
     */
    public synchronized Tracker getTracker() {
        if (mPiwikTracker != null) {
            return mPiwikTracker;
        }

        try {
            Timber.plant(new Timber.DebugTree());
            Piwik piwok = Piwik.getInstance(context);
            piwok.setDryRun(false); // 关闭dryRun，数据正常发送
            // 设置追踪的服务器url和站点id
            mPiwikTracker = Piwik.getInstance(context).newTracker(BaseURLConfig.BASE_PIWIK_URL, BaseURLConfig.BASE_PIWIK_SITE);
        } catch (MalformedURLException e) {
            Log.w("PiwikTracker", "url is malformed", e);
            return null;
        }
        return mPiwikTracker;
    }

    /**
     * 初始化okhttprealm
     */
    private void initOKHttp() {
        Realm.init(context);
        // When the schema no longer matches the stored file, Realm deletes that file instead of
        // migrating it, so locally stored data is lost.
        RealmConfiguration defaultConfig = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(defaultConfig);

        OkHttpUtils.debug(false, "MyOkHttp");

        //设置请求配置-可选
        try {
            // Each timeout is 45000 milliseconds, which is 45 seconds. A failure here is printed
            // and the library keeps its defaults.
            OkHttpUtils.getInstance()
                    .setConnectTimeout(45000)
                    .setReadTimeOut(45000)
                    .setWriteTimeOut(45000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
