/*
 * Edits one profile field (nickname, signature or mobile number), chosen by the "mEditMode" extra,
 * and returns the changed RXClientInfo to the caller as the activity result under "clientInfo".
 * onCreate closes the screen at once if there is no user ID or no client info, so initView and
 * onClick can rely on clientInfo being set. A TextWatcher applies the field's length limit and
 * shows a remaining/limit counter. Nothing is stored here; the caller receives the result and
 * decides what to do with it.
 */
package com.yuntongxun.plugin.login.pcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.common.UserManager;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;

public class SettingModifyActivity extends ECSuperActivity implements View.OnClickListener {

    private EditText modifyText;
    private String mEditMode;
    private TextView limit;
    private RXClientInfo clientInfo;
    /**
     * Maximum length of the field being edited. initView sets 32 for nickname, 30 for signature
     * and 11 for mobile; other modes keep 32.
     */
    private int limitCount = 32;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mobileNum = AppMgr.getUserId();
        if (mobileNum == null) {
            finish();
        } else {
            clientInfo = UserManager.getClientInfo();
            if (clientInfo == null) {
                finish();
            } else {
                initView();
            }
        }

    }

    private void initView() {
        String title = getString(R.string.str_account);
        String defaultValue = "";
        // Callers must supply this extra, and its value is compared against the MODIFY_ constants
        // of SettingAccountInfoActivity.
        mEditMode = getIntent().getExtras().getString("mEditMode");
        limit = (TextView) findViewById(R.id.limit);
        modifyText = (EditText) findViewById(R.id.modify_text);


        if (mEditMode.equals(SettingAccountInfoActivity.MODIFY_NICK)) {
            title = getString(R.string.str_nick);
            limitCount = 32;
            defaultValue = clientInfo.getNickname().trim();
        } else if (mEditMode.equals(SettingAccountInfoActivity.MODIFY_SIGNATURE)) {
            title = getString(R.string.str_signature).trim();
            limitCount = 30;
            defaultValue = clientInfo.getSignature();
        } else if (mEditMode.equals(SettingAccountInfoActivity.MODIFY_MOBILE)) {
            title = getString(R.string.str_mobile);
            limitCount = 11;
        }

        // The initial "limit/limit" text is replaced as soon as setText below runs the watcher on
        // the prefilled value.
        limit.setText(limitCount + "/" + limitCount);

        modifyText.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int start;
            private int end;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, a 12-character nickname shows 20/32.
                int restLength = limitCount - s.length();
                limit.setText(restLength + "/" + limitCount);
                start = modifyText.getSelectionStart();
                end = modifyText.getSelectionEnd();
                if (temp.length() > limitCount) {
                    s.delete(start - 1, end);
                    int tempSelection = start;
                    modifyText.setText(s);
                    modifyText.setSelection(tempSelection);
                }
            }
        });
        // Set only after the watcher is attached, so the counter reflects the prefilled text.
        modifyText.setText(defaultValue);
        // Places the cursor at the end of the prefilled text.
        modifyText.setSelection(defaultValue.length());
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, null, getString(R.string.str_save),
                title, null, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_modify;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        } else if (view.getId() == R.id.text_right) {
            hideSoftKeyboard();
            Intent intent = new Intent();
            // The text is stored untrimmed into the same RXClientInfo obtained in onCreate and
            // returned with RESULT_OK. An unmatched mode returns the info unchanged.
            if (mEditMode.equals(SettingAccountInfoActivity.MODIFY_NICK)) {
                clientInfo.setNickname(modifyText.getText().toString());
            } else if (mEditMode.equals(SettingAccountInfoActivity.MODIFY_SIGNATURE)) {
                clientInfo.setSignature(modifyText.getText().toString());
            } else if (mEditMode.equals(SettingAccountInfoActivity.MODIFY_MOBILE)) {
                clientInfo.setPhonenum(modifyText.getText().toString());
            }
            intent.putExtra("clientInfo", clientInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
