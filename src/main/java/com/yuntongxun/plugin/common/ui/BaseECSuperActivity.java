/* Base of the plugin's screens: the shared frame (top bar + content), a presenter and a broadcast hook. */
package com.yuntongxun.plugin.common.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.view.TopBarView;
import com.yuntongxun.plugin.common.presentercore.IBase;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;

/**
 * V is the view type the presenter expects and T is the presenter. Subclasses supply their layout,
 * optional receiver actions and a presenter, and the CCPActivityImpl frame builds the screen.
 */
public abstract class BaseECSuperActivity<V, T extends BasePresenter<V>> extends RongXinFragmentActivity implements IBase<V, T> {
    protected T mPresenter;
    /**
     * The frame calls back into this activity for the layout id, the content view and the attach
     * step.
     */
    private final CCPActivityImpl mBaseActivity = new CCPActivityImpl(this);
    /**
     * One receiver instance, created on first registration and unregistered in onDestroy.
     */
    private BroadcastReceiver internalReceiver;

    public abstract int getLayoutId();

    public int getTitleLayoutId() {
        return R.layout.ytx_ec_title_view_base;
    }

    public View getContentLayoutView() {
        return null;
    }

    /**
     * The frame hands the assembled view over here; overriding this lets a subclass wrap or
     * replace it before setContentView.
     */
    public void onBaseContentViewAttach(View view) {
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before the frame is built, so code run during init already
        // finds it. Registering the receiver last means no broadcast arrives before the screen
        // exists.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
        mBaseActivity.init(this, getTitleLayoutId());
        registerReceiver(getReceiverAction());
    }

    public CCPActivityImpl getActivityImpl() {
        return mBaseActivity;
    }

    /**
     * A null action list registers nothing. Otherwise each call registers the one shared receiver
     * with a new filter built from these actions.
     */
    protected final void registerReceiver(String[] actions) {
        if (actions == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String a : actions) {
            filter.addAction(a);
        }
        if (internalReceiver == null) {
            internalReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts without an action are dropped before they reach handleReceiver.
                    if (intent != null && intent.getAction() != null) {
                        handleReceiver(context, intent);
                    }
                }
            };
        }
        registerReceiver(internalReceiver, filter);
    }

    /** A screen answering true has handled its own start-up and skips the default one. */
    protected boolean onStartAction() {
        return false;
    }

    /**
     * Subclasses list the broadcast actions they want; null, the default, means no receiver is
     * registered.
     */
    protected String[] getReceiverAction() {
        return null;
    }

    /**
     * Runs on the main thread for each registered action; it does nothing by default.
     */
    protected void handleReceiver(Context context, Intent intent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBaseActivity.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBaseActivity.onPause();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered first; the catch swallows the exception Android throws when
        // it is no longer registered.
        if (internalReceiver != null) {
            try {
                unregisterReceiver(internalReceiver);
            } catch (Exception ignored) {
            }
        }
        mBaseActivity.onDestroy();
        // Detaching the presenter drops its reference to this activity once the screen is gone.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The frame sees the key first; when it answers true, the default handling is skipped.
        return mBaseActivity.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    public TopBarView getTopBarView() {
        // The cast fails if the frame's top bar is not a TopBarView.
        return (TopBarView) mBaseActivity.getTopBarView();
    }

    public View getActivityLayoutView() {
        return mBaseActivity.getActivityLayoutView();
    }

    public View getBaseView() {
        return mBaseActivity.mBaseLayoutView;
    }

    public void setActionBarTitle(CharSequence title) {
        mBaseActivity.setActionBarTitle(title);
    }

    public void hideSoftKeyboard() {
        mBaseActivity.hideSoftKeyboard();
    }

    public void hideSoftKeyboard(View view) {
        mBaseActivity.hideSoftKeyboard(view);
    }

    public void displaySoftKeyboard() {
        mBaseActivity.displaySoftKeyboard();
    }

    public void showSoftKeyboard() {
        displaySoftKeyboard();
    }

    public void addDialog(android.app.Dialog dialog) {
        mBaseActivity.addDialog(dialog);
    }
}
