/*
 * Base fragment that hands its title bar, content layout, soft keyboard and resume/pause/destroy
 * work to a CCPFragmentImpl held in mBaseActivity, and ties an optional presenter to the
 * fragment's lifetime. When the host activity implements OnGetViewListener, onAttach captures it,
 * and it supplies the title layout used when onCreate builds the base layout. onCreateView then
 * returns that prebuilt layout instead of inflating a new one. Subclasses can listen for
 * broadcasts through registerReceiver and handleReceiver. finish either closes the host activity
 * or pops the back stack, depending on the isFinish flag.
 */
package com.yuntongxun.plugin.common.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yuntongxun.plugin.common.R;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.view.SwipeBackLayout;
import com.yuntongxun.plugin.common.presentercore.IBase;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;

/**
 * @className: CCPFragment
 * @packageName: com.yuntongxun.plugin.common.ui
 * @description: CCPhone fragment 基类
 */

public abstract class CCPFragment<V, T extends BasePresenter<V>> extends Fragment implements IBase<V, T> {

    private static final String TAG = "RongXin.CCPFragment";

    protected T mPresenter;

    /**
     * When true, finish closes the whole host activity; when false (the default), it only pops
     * this fragment off the back stack.
     */
    private boolean isFinish = false;

    /**
     * Helper that builds and owns the base layout; every title bar, content view and keyboard call
     * of this class goes through it.
     */
    private CCPActivityBase mBaseActivity = new CCPFragmentImpl(this);

    public SwipeBackLayout mSwipeBackLayout;

    /**
     * Created on the first registerReceiver call and reused by later calls; unregistered in
     * onDetach.
     */
    private InternalReceiver internalReceiver;

    /**
     * CustomTopBarView 的回调接口
     */
    protected OnGetViewListener mOnGetCustomTopBarListener;

    public abstract int getLayoutId();

    final Handler mSupperHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which returns the layout built here. getTitleLayoutId can
        // already see the host listener because onAttach runs before onCreate.
        mBaseActivity.init(getActivity(), getTitleLayoutId());
        onFragmentInit();
        // The presenter is attached after the layout is initialised and is detached and cleared in
        // onDestroy; a null presenter is allowed.
        mPresenter = getPresenter();
        if (null != mPresenter) {
            mPresenter.attach(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView");
        // The inflater and container are not used; the returned view is the base layout built in
        // onCreate.
        ViewGroup viewGroup = (ViewGroup) mBaseActivity.mBaseLayoutView;
        if (mOnGetCustomTopBarListener != null) {
            mOnGetCustomTopBarListener.initCustomTopBar(this);
        }
        return viewGroup;
    }

    public void onBaseContentViewAttach(View view) {

    }

    @Override
    public void onDetach() {
        LogUtil.d(TAG, "onDetach");
        super.onDetach();
        // Exceptions are swallowed so that detaching also works when registerReceiver was never
        // called or the receiver is not registered.
        try {
            getActivity().unregisterReceiver(internalReceiver);
        } catch (Exception e) {
        }
        if (mOnGetCustomTopBarListener != null) {
            mOnGetCustomTopBarListener = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBaseActivity.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mBaseActivity.onKeyDown(keyCode, event);
    }

    /**
     * Registers the shared receiver with the host activity for every given action, and ignores a
     * null array. Each call registers again with a new filter, while onDetach unregisters the
     * receiver once.
     */
    protected final void registerReceiver(String actionArray[]) {
        if (actionArray == null) {
            return;
        }
        IntentFilter intentfilter = new IntentFilter();
        String actions[] = actionArray;
        int length = actions.length;
        for (int i = 0; i < length; i++) {
            String action = actions[i];
            intentfilter.addAction(action);
        }

        if (internalReceiver == null) {
            internalReceiver = new InternalReceiver();
        }
        getActivity().registerReceiver(internalReceiver, intentfilter);
    }

    private class InternalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped, so handleReceiver always gets a non-null
            // action.
            if (intent == null || intent.getAction() == null) {
                return;
            } else {
                handleReceiver(context, intent);
            }
        }
    }

    protected void handleReceiver(Context context, Intent intent) {

    }

    public Handler getSupperHandler() {
        return mSupperHandler;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * 为Fragment处理退出
     */
    public void finish() {
        // Does nothing once the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            if(isFinish){
                getActivity().finish();
            }else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onResume() {
        // Logs how many milliseconds the super call and the base resume took together.
        long timeNow = System.currentTimeMillis();
        super.onResume();
        mBaseActivity.onResume();
        LogUtil.d(TAG, "KEVIN MMActivity onPause:"
                + (System.currentTimeMillis() - timeNow));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        long timeNow = System.currentTimeMillis();
        super.onPause();
        mBaseActivity.onPause();
        LogUtil.d(TAG, "KEVIN MMActivity onPause:"
                + (System.currentTimeMillis() - timeNow));
    }

    /**
     * Only valid while the fragment has a view, between onCreateView and onDestroyView; at other
     * times getView returns null.
     */
    public final View findViewById(int id) {
        return getView().findViewById(id);
    }

    public int getTitleLayoutId() {
        // A listener value above zero wins. Zero or a negative value falls back to the default, so
        // a listener returning 0 gets ytx_ec_title_view_base.
        if (mOnGetCustomTopBarListener != null) {
            return mOnGetCustomTopBarListener.getTitleLayoutId(this) > 0
                    ? mOnGetCustomTopBarListener.getTitleLayoutId(this) : R.layout.ytx_ec_title_view_base;
        }

        return R.layout.ytx_ec_title_view_base;

    }

    public void onFragmentInit() {
        if (mBaseActivity != null) {
            // Hides the translucent layer only when it exists and is currently visible.
            if (mBaseActivity.mTransLayerView != null && mBaseActivity.mTransLayerView.getVisibility() == View.VISIBLE) {
                mBaseActivity.mTransLayerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取公共 title bar
     *
     * @return
     */
    public View getTopBarView() {
        return mBaseActivity.getTopBarView();
    }

    /**
     * 获取自定是父布局
     *
     * @return
     */
    public View getContentView() {
        return mBaseActivity.getContentView();
    }

    /**
     * 设置标题
     *
     * @param resid
     */
    public void setActionBarTitle(int resid) {
        mBaseActivity.setActionBarTitle(getString(resid));
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setActionBarTitle(CharSequence title) {
        mBaseActivity.setActionBarTitle(title);
    }

    /**
     * 获取标题
     */
    public final CharSequence getActionBarTitle() {
        return mBaseActivity.getActionBarTitle();
    }

    public void toggleSoftInput() {
        mBaseActivity.toggleSoftInput();
    }

    public void displaySoftKeyboard() {
        mBaseActivity.displaySoftKeyboard();
    }

    public void hideSoftKeyboard() {
        mBaseActivity.hideSoftKeyboard();
    }

    @Override
    public void onAttach(Context context) {
        LogUtil.d(TAG, "onAttach");
        super.onAttach(context);
        // Only a host that implements OnGetViewListener provides the custom top bar; onDetach
        // clears the reference again.
        if (context instanceof OnGetViewListener) {
            mOnGetCustomTopBarListener = (OnGetViewListener) context;
        }

    }
}
