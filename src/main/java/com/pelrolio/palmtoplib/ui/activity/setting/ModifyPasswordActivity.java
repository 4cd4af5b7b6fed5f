/*
 * First step of changing a password: a bound-phone field, a verification-code field, a get-code
 * text and a next button under a title bar whose left area closes the screen. Both the get-code
 * text and the next button report to onClick, but only the next button leads anywhere, opening
 * SetNewPasswordActivity through ARouter.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.DisplayUtil;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.view.materialedittext.MaterialEditText;

public class ModifyPasswordActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, ModifyPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initView();
    }

    private void initView(){
        initTitleBar();

        MaterialEditText bindedPhone = (MaterialEditText)findViewById(R.id.binded_phone);

        // The clear button's outer width is 63% of the window width. The multiplication runs first
        // so integer division keeps precision; for example, 1080 px gives 1080*63/100 = 680.
        bindedPhone.setClearButtonOuterWidth(DisplayUtil.getWindowWidth(mActivity)*63/100);

        MaterialEditText verCode = (MaterialEditText)findViewById(R.id.ver_code);
        TextView getVerCode = (TextView)findViewById(R.id.get_ver_code);
        Button modify_pwd_next = (Button)findViewById(R.id.modify_pwd_next);
        getVerCode.setOnClickListener(this);
        modify_pwd_next.setOnClickListener(this);
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.mTitle.setText(getString(R.string.change_pwd));

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.modify_pwd_next) {
            // The next screen opens with no extras, and this screen is not finished, so Back
            // returns here. A tap on the get-code text matches no branch.
            ARouter.getInstance().build("/ui/setting/SetNewPasswordActivity").navigation();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
