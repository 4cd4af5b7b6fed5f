/*
 * Base activity that adds each instance to the shared BaseStack in onCreate and removes it through
 * finishActivity in onDestroy. On creation it also applies BrownTheme. On KitKat and later it
 * makes the status bar translucent. It then sets the status bar light mode from the mode
 * SystemUtils reports. Subclasses get an empty click handler they can override.
 */
package com.prinero.life.lib.base;

import android.app.Activity;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralrizo.base.BaseStack;
import com.prinero.life.lib.R;
import com.prinero.life.lib.utils.SystemUtils;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener{
    protected Activity mActivity = null;
    /**
     * Holds the runtime subclass's full class name, so the log line identifies the concrete
     * screen.
     */
    protected String tag = getClass().getName();
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Assigned before addActivity so the stack receives this instance.
        mActivity = this;
        BaseStack.newIntance().addActivity(mActivity);
        super.onCreate(savedInstanceState);
        Log.e(tag,tag);
        // Subclasses that call super.onCreate first get this theme before inflating their own
        // layouts.
        setTheme(R.style.BrownTheme);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

            // 根据当前状态栏模式设置亮色状态栏
            SystemUtils.StatusBarLightMode(mActivity, SystemUtils.getStatusBarMode(mActivity));

    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    /**
     * 设置状态栏是否透明
     *
     * @param on
     */
    private void setTranslucentStatus(boolean on) {
        // Flips only the FLAG_TRANSLUCENT_STATUS bit and keeps the other window flags.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Writing the params back with setAttributes applies the changed flag to the window.
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        BaseStack.newIntance().finishActivity(mActivity);
        super.onDestroy();

    }

    @Override
    public void onClick(View arg0) {

    }

}
