/*
 * Lets the user pick one of four chat text sizes and saves the choice as the integer "sizeType" (0
 * small, 1 medium, 2 large, 3 super large) in the private "user" preferences. onCreate builds the
 * views and wires the four option rows and the back button, then initData marks the stored option
 * as selected. Each click rewrites the preference and resizes the sample bubbles at once. finish
 * reads the stored value back and returns it to the caller.
 */
package com.pelrolio.palmtop.activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;

public class SetFontSizeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four option rows; their selected state shows which size is active.
     */
    private View themeSuperLarge, themeSmall, themeMedium, themeLarge;//主题文字大小
    /**
     * Sample chat bubbles that are resized on every click, so the choice can be previewed before
     * leaving.
     */
    private TextView sendchar, sendchar0, sendchar1;
    /**
     * The option row currently marked selected, kept so onClick can clear it before marking the
     * clicked row.
     */
    private View curText;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_fontsize);
        // initViews must run first because initData uses the option views it looks up.
        initViews();
        initData();
    }

    private void initViews() {
        this.themeSmall = findViewById(R.id.themeSmall);
        this.themeMedium = findViewById(R.id.themeMedium);
        this.themeLarge = findViewById(R.id.themeLarge);
        themeSuperLarge = findViewById(R.id.themeSuperLarge);
        //聊天界面气泡内容字体大小		
        sendchar = (TextView) findViewById(R.id.chart_send_msg);
        sendchar0 = (TextView) findViewById(R.id.chart_send_msg0);
        sendchar1 = (TextView) findViewById(R.id.chart_send_msg1);
        ImageView imageView = (ImageView) findViewById(R.id.chart_send_msg_face);

        themeSmall.setOnClickListener(this);
        themeMedium.setOnClickListener(this);
        themeLarge.setOnClickListener(this);
        themeSuperLarge.setOnClickListener(this);
        TextView titleName = findViewById(R.id.head_tvTitle);
        titleName.setText("字体大小");
        findViewById(R.id.goBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        QEApp application = (QEApp) getApplication();
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        // The default of 1 means a user who never chose a size sees medium selected.
        int sizeType = sharedPreferences.getInt("sizeType", 1);
        // A stored value outside 0..3 matches no case, so no row is selected and curText stays
        // null.
        switch (sizeType) {
            case 3:
                this.themeSuperLarge.setSelected(true);
                curText = themeSuperLarge;
                break;
            case 2:
                this.themeLarge.setSelected(true);
                curText = themeLarge;
                break;
            case 1:
                this.themeMedium.setSelected(true);
                curText = themeMedium;
                break;
            case 0:
                this.themeSmall.setSelected(true);
                curText = themeSmall;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing the old row before the switch marks the new one leaves a single selected row.
        curText.setSelected(false);
        switch (v.getId()) {
            // The one-argument setTextSize uses scaled pixels, so the cases step through 18, 16,
            // 14 and 12 sp from super large down to small.
            case R.id.themeSuperLarge:
                editor.putInt("sizeType", 3);
                this.themeSuperLarge.setSelected(true);
                curText = themeSuperLarge;
                sendchar.setTextSize(18);
                sendchar0.setTextSize(18);
                sendchar1.setTextSize(18);
                break;
            case R.id.themeLarge:
                editor.putInt("sizeType", 2);
                this.themeLarge.setSelected(true);
                curText = themeLarge;
                sendchar.setTextSize(16);
                sendchar0.setTextSize(16);
                sendchar1.setTextSize(16);
                break;
            case R.id.themeMedium:
                editor.putInt("sizeType", 1);
                this.themeMedium.setSelected(true);
                curText = themeMedium;
                sendchar.setTextSize(14);
                sendchar0.setTextSize(14);
                sendchar1.setTextSize(14);
                break;
            case R.id.themeSmall:
                editor.putInt("sizeType", 0);
                this.themeSmall.setSelected(true);
                curText = themeSmall;
                sendchar.setTextSize(12);
                sendchar0.setTextSize(12);
                sendchar1.setTextSize(12);
                break;
        }
        // commit writes synchronously, so the value finish reads back already reflects this click.
        editor.commit();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // the caller maps the size type (0-3) to its label
        intent.putExtra("fontSizeType", getSharedPreferences("user", MODE_PRIVATE).getInt("sizeType", 1));
        // Result code 10 is used rather than RESULT_OK; SettingActivity's handler for request 2
        // does not check the code.
        setResult(10, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
