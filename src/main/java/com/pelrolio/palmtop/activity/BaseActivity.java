/*
 * Provides the common setup and teardown for the app's screens. onCreate adds the screen to
 * BaseStack and registers it with RxBus. It then sets a see-through status bar, reads the
 * logged-in user from the application object, binds to MessageService and picks a font-size theme
 * from the "user" preferences. onDestroy undoes this work: it removes the screen from BaseStack,
 * closes any Realm the screen holds, unbinds the service and cancels MyOkHttp calls tagged with
 * this screen. messageService stays null until the binding callback runs, so subclasses must check
 * it before use.
 */
package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralrizo.base.BaseStack;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.utils.Mlog;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.component.MessageService;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.okhttp.MyOkHttp;
import com.pelrolio.palmtop.utils.SystemUtil;

import io.realm.Realm;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected final String tag = getClass().getName();//TAG标记activity名
    protected Activity mActivity = null;
    private Intent mServiceIntent;
    /**
     * Keeps messageService in step with the binding, and the disconnect callback clears it so a
     * dead service is not used.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            messageService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            messageService = ((MessageService.MessageServiceBinder) service).getMessageService();
        }
    };

    protected MessageService messageService;

    protected User currentUser;// 用于获取当前登录的User实体类

    protected QEApp app;

    protected LocalBroadcastManager mLocalBroadcastManager;

    protected Realm realm;

    /**
     * Opens the default Realm on the first call and reuses it after that.
     */
    public Realm getRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            return realm;
        }
        return realm;
    }

    /**
     * onDestroy closes whatever instance this field holds, including one passed in here.
     */
    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    /**
     * 设置状态栏为沉浸式
     */
    protected void setStatusBar() {
        // From Lollipop on, content is laid out under the status bar and the bar is drawn
        // transparent; on KitKat the translucent-status window flag is set instead.
        int currentapiVersor = Build.VERSION.SDK_INT;
        if (currentapiVersor >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        else if (currentapiVersor >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            Toast.makeText(this, "低于4.4的android系统版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
        }
        // This call replaces the earlier flags rather than adding to them, so LAYOUT_STABLE is
        // dropped and dark status-bar icons are turned on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * setStatusBar reads this during onCreate, so a subclass has to change it before calling
     * super.onCreate.
     */
    protected boolean useStatusBarColor = true;// 默认全局设置状态栏颜色

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Mlog.logshow(tag, "current Activity!");
        mActivity = this;
        // Paired with the finishActivity call in onDestroy.
        BaseStack.newIntance().addActivity(this.mActivity);
        super.onCreate(savedInstanceState);
        setStatusBar();
        RxBus.getInstance().register(this);
        // Read once, so an open screen keeps the user that was current when it was created.
        app = (QEApp) this.getApplication(); // 应用程序实例
        currentUser = app.getCurrentUser();
        this.mServiceIntent = new Intent(this, MessageService.class);
        // BIND_AUTO_CREATE creates MessageService if it is not running; the binding completes
        // asynchronously, so messageService is still null when onCreate returns.
        bindService(this.mServiceIntent, conn, Context.BIND_AUTO_CREATE);
        SharedPreferences settings = getSharedPreferences("user", MODE_PRIVATE);
        // The default of 1 gives the medium theme when nothing is stored, and values outside 0 to
        // 3 keep the manifest theme. Because setTheme runs after super.onCreate, it only affects
        // views inflated later, such as a subclass's setContentView.
        int fontSize = settings.getInt("sizeType", 1);
        switch (fontSize) {
            case 0:
                // 设置APP字体大小主题
                setTheme(R.style.Theme_Small);
                break;
            case 1:
                // 设置APP字体大小主题
                setTheme(R.style.Theme_Medium);
                break;
            case 2:
                // 设置APP字体大小主题
                setTheme(R.style.Theme_Large);
                break;
            case 3:
                // 设置APP字体大小主题
                setTheme(R.style.Theme_SuperLarge);
                break;
            default:
                break;
        }
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getApplication());// 初始化L广播；
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pelrolio.palmtop.SET_FONT_SIZE");
    }

    public void imgBack(View v) {
        // Taps that SystemUtil reports as a rapid repeat are ignored.
        if (SystemUtil.isFastDoubleClick()) return;
        finish();
    }

    /**
     * 让界面布局适配状态栏
     */
    public void setTagViewGroup() {

        // Makes the first child of the content frame fit system windows, so its padding keeps it
        // clear of the transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //获取content布局里面的View
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            if (contentView != null) {
                View content = contentView.getChildAt(0);
                if (content != null) {
                    content.setFitsSystemWindows(true);
                }
            }
        }
    }

    private boolean nisFirst = true;
    // 是否使用
    protected boolean nisSwith = true;

    @Override
    protected void onResume() {
        // Runs once, on the first resume, after subclasses have set their layout in onCreate; a
        // subclass can turn it off by setting nisSwith to false.
        if (nisFirst && nisSwith) {
            nisFirst = false;
            setTagViewGroup();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //隐藏虚拟键盘
        SystemUtil.cancleKeyBoard(this);
    }

    @Override
    protected void onDestroy() {
        BaseStack.newIntance().finishActivity(this.mActivity);
        super.onDestroy();
        // 关闭数据库
        if (realm != null)
            realm.close();
        //unbindService
        if (conn != null) {
            unbindService(conn);
        }
        // Exceptions from these cleanup calls are printed and swallowed, so destruction still
        // completes.
        try {
            MyOkHttp.getInstance().cancel(this);
            RxBus.getInstance().unRegister(this);
            SystemUtil.cancleKeyBoard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (SystemUtil.isFastDoubleClick()) {
        }
    }
}
