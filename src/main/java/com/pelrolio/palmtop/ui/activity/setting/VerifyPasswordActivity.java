/*
 * Asks for the current password and checks it with the server before the new one can be set. The
 * next button sends the entered text, and action0 handles the answer under
 * eventTagsSystemVerifyPassword. It hides the loader and then either opens SetNewPasswordActivity
 * with the text as oldPassword or toasts the server's message. The forget link opens
 * ModifyPasswordActivity instead.
 */
package com.pelrolio.palmtop.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.view.materialedittext.MaterialEditText;

import rx.functions.Action1;

@Route(path = "/setting/VerifyPasswordActivity")
public class VerifyPasswordActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    private MaterialEditText old_pwd;
    private TextView forget_pwd;
    private Button verify_next;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, VerifyPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_old_password);
        initView();
    }

    private void initView() {
        initTitleBar();
        old_pwd = (MaterialEditText) findViewById(R.id.old_pwd);
        forget_pwd = (TextView) findViewById(R.id.forget_pwd);
        verify_next = (Button) findViewById(R.id.verify_next);
        verify_next.setOnClickListener(this);
        forget_pwd.setOnClickListener(this);
    }


    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.mTitle.setText(getString(R.string.verify_old_pwd));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd:
                //前往密码找回界面。
                ARouter.getInstance().build("/setting/ModifyPasswordActivity").navigation();
                break;
            case R.id.verify_next:
                // Empty input stops here with the not_check_success toast and no request. The
                // loader is shown only when a request is actually sent.
                if (!CommonTextUtils.isEmpty(old_pwd.getText().toString())) {
                    //验证原始密码是否正确。
                    LoadingUtils.showLoading(mActivity);
                    SystemBiz.verifyPassword(mActivity, old_pwd.getText().toString());
                } else {
                    YSToast.showToast(mActivity, mActivity.getString(R.string.not_check_success));
                }
                break;
        }
    }

    /**
     * oldPassword is read from the field when the answer arrives, not captured when the request
     * was sent.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSystemVerifyPassword")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Only an exact "true" result opens the next screen; anything else shows the server's
            // message.
            if (responseObj.getResult().equals("true")) {
                //跳转至“密码设置”页面
                ARouter.getInstance().build("/setting/SetNewPasswordActivity").
                        withString("oldPassword", old_pwd.getText().toString()).navigation();
            } else {
                //提示错误。
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
