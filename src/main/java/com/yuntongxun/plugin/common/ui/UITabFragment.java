/* A fragment shown as one tab of the main screen. */
package com.yuntongxun.plugin.common.ui;

import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;

public abstract class UITabFragment<V, T extends BasePresenter<V>> extends CCPFragment<V, T> {
    public abstract void onTabFragmentClick();

    public abstract void onReleaseTabUI();
}
