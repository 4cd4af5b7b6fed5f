/* A screen with a presenter. */
package com.yuntongxun.plugin.common.presentercore;

import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;

public interface IBase<V, T extends BasePresenter<V>> {
    T getPresenter();
}
