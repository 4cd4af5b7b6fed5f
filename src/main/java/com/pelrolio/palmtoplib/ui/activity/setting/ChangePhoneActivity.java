/*
 * Shows the change-phone form with a title bar whose left area closes the screen. initView finds
 * the original-phone field, the verification-code field, the get-code text and the next button,
 * but it attaches no listeners to them, so the back area is the only control that reacts here.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.view.materialedittext.MaterialEditText;

public class ChangePhoneActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    /**
     * Starts the screen with no extras, because nothing here reads the intent.
     */
    public static void startActivity(Context context){
        ActivityUtils.startActivity(context, ChangePhoneActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_phone);
        initView();
    }

    /**
     * The looked-up views are held only in local variables, so nothing outside initView can reach
     * them afterwards.
     */
    private void initView(){
        initTitleBar();
        MaterialEditText oriPhone = (MaterialEditText) findViewById(R.id.ori_phone);
        MaterialEditText verCode = (MaterialEditText) findViewById(R.id.ver_code);
        TextView getVerCode = (TextView) findViewById(R.id.get_ver_code);

        Button changePhoneNext = (Button) findViewById(R.id.change_phone_next);

    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.mTitle.setText(getString(R.string.change_phone));

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData(){

    }

    @Override
    public void onClick(View view) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
