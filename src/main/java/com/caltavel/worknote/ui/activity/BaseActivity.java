/*
 * Gives subclass screens a toolbar with a back arrow and one loading dialog. The dialog is created
 * on first use, reused by later show calls and dismissed in onDestroy so it does not outlive the
 * page.
 */
package com.caltavel.worknote.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.caltavel.worknote.R;
import com.caltavel.worknote.widget.ProgressDialog;

/**
 * 工作日志各页面的基类：带返回键的标题栏和加载中对话框。
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;

    /**
     * Shows title in the centred title view (the toolbar's own title stays empty) and makes the
     * navigation icon finish the page.
     */
    protected void setupBackToolbar(Toolbar toolbar, TextView titleView, String title) {
        toolbar.setTitle("");
        if (titleView != null) {
            titleView.setText(title);
        }
        toolbar.setNavigationIcon(R.drawable.worknote_ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed rather than finish, so subclasses that override back
                // handling also see toolbar taps.
                onBackPressed();
            }
        });
    }

    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.createDialog(this);
        }
        // The dialog may still be created while the page is finishing, but it is not shown then.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left on the destroyed page's
        // window.
        hideProgress();
        super.onDestroy();
    }
}
