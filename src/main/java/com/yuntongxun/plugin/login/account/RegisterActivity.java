/*
 * Registration screen that binds the phone, password, register button and terms link, and routes
 * clicks by view id. The top-bar back button hides the keyboard and closes the screen, and the
 * register button hides the keyboard and runs the account check. The terms link opens the web view
 * with a title and an agreement URL taken from resources. getPresenter returns null, so no
 * presenter backs this screen.
 */
package com.yuntongxun.plugin.login.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.base.CCPClearEditText;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.common.view.webview.RongXinWebViewUI;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.common.LoginCheckUtils;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseECSuperActivity implements View.OnClickListener {

    private TextView useinfoTv;
    private CCPClearEditText mobileEt;
    private CCPClearEditText passwordEt;
    private Button registerBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initResourceRefs();
        // The top bar gets this activity as its click listener, which is how btn_left reaches
        // onClick; views are bound before this step.
        getTopBarView().setTopBarToStatus(1, R.drawable.title_bar_back, -1, getString(R.string.str_register), this);
    }

    /**
     * 初始化布局
     */
    private void initResourceRefs() {
        mobileEt = (CCPClearEditText) findViewById(R.id.mobile);
        passwordEt = (CCPClearEditText) findViewById(R.id.password);
        registerBtn = (Button) findViewById(R.id.register_button);
        registerBtn.setOnClickListener(this);

        useinfoTv = (TextView) findViewById(R.id.tv_rongxin_useinfo);
        useinfoTv.setOnClickListener(this);
    }

    /**
     * The activity extends the raw BaseECSuperActivity type, with no view or presenter type
     * arguments.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        } else if (view.getId() == R.id.register_button) {
            hideSoftKeyboard();
            //todo 注册验证
            if (LoginCheckUtils.checkAcount(mobileEt.getText().toString())){

            }
        } else if (view.getId() == R.id.tv_rongxin_useinfo) {
            Intent i = new Intent(this, RongXinWebViewUI.class);
            // The title and URL go to the web view as string extras under the rongxin_title and
            // rongxin_rawUrl keys, and NEW_TASK is added to the launch.
            i.putExtra("com.yuntongxun.rongxin_title", getResources().getString(R.string.str_rongxin_use));
            i.putExtra("com.yuntongxun.rongxin_rawUrl", getResources().getString(R.string.str_url_agreement));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }
}
