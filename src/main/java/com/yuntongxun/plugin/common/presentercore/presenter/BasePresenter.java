/* Presenter base: holds its view between attach and detachView. */
package com.yuntongxun.plugin.common.presentercore.presenter;

public abstract class BasePresenter<V> {
    protected V mView;

    @SuppressWarnings("unchecked")
    public void attach(Object view) {
        mView = (V) view;
    }

    public void detachView() {
        mView = null;
    }
}
