/* A plugin screen without a presenter; adds a shared progress dialog. */
package com.yuntongxun.plugin.common.ui;

import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;

public abstract class ECSuperActivity extends BaseECSuperActivity<Object, BasePresenter<Object>> {
    private ECProgressDialog mPostingdialog;

    @Override
    public BasePresenter<Object> getPresenter() {
        // There is no presenter, so the base class skips both attach and detach.
        return null;
    }

    public void onActivityCreate() {
    }

    protected void showDialog() {
        // Created once on first use and reused, so repeated calls show the same dialog.
        if (mPostingdialog == null) {
            mPostingdialog = new ECProgressDialog(this);
        }
        mPostingdialog.show();
    }

    protected void dismissDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mPostingdialog != null && mPostingdialog.isShowing()) {
            mPostingdialog.dismiss();
        }
    }
}
