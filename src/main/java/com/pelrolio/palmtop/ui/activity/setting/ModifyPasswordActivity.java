/*
 * Shows a phone field, a verification code field and two buttons, and leads on to the new-password
 * screen. Both buttons are wired to onClick, but only the next button has a case there. It
 * navigates through ARouter without reading either field.
 */
package com.pelrolio.palmtop.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.DisplayUtil;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.view.materialedittext.MaterialEditText;

@Route(path = "/setting/ModifyPasswordActivity")
public class ModifyPasswordActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    private MaterialEditText binded_phone;
    private MaterialEditText ver_code;
    private TextView get_ver_code;
    private Button modify_pwd_next;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ModifyPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initView();
    }

    private void initView() {
        initTitleBar();
        binded_phone = (MaterialEditText) findViewById(R.id.binded_phone);
        // Multiplying before dividing keeps integer precision: on a window 1080 px wide, the
        // clear-button area is 1080*63/100 = 680 px.
        binded_phone.setClearButtonOuterWidth(DisplayUtil.getWindowWidth(mActivity)*63/100);
        ver_code = (MaterialEditText) findViewById(R.id.ver_code);
        get_ver_code = (TextView) findViewById(R.id.get_ver_code);
        modify_pwd_next = (Button) findViewById(R.id.modify_pwd_next);
        get_ver_code.setOnClickListener(this);
        modify_pwd_next.setOnClickListener(this);
    }

    private void initTitleBar(){
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.mTitle.setText(getString(R.string.change_pwd));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A tap on get_ver_code falls to the default case and does nothing.
        switch (v.getId()) {
            case R.id.modify_pwd_next:
                ARouter.getInstance().build("/ui/setting/SetNewPasswordActivity").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Only calls the superclass; the screen holds nothing of its own to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
