/*
 * Collects a rejection reason and returns it to the calling screen. A blank entry shows a prompt
 * and keeps the page open. Otherwise the trimmed text goes back in the result intent and the page
 * closes.
 */
package com.caltavel.worknote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltavel.worknote.R;
import com.caltavel.worknote.uitls.ToastUtils;

/**
 * 填写驳回原因：提交时以 resultCode 200 返回，原因放在 "reason" 中。
 */
public class InputUnapproveReasionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_unapprove_reason);
        setupBackToolbar((Toolbar) findViewById(R.id.toolbar), (TextView) findViewById(R.id.toolbar_title), "驳回原因");
        final EditText reason = (EditText) findViewById(R.id.reason_et);
        Button submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty, and "  ok " is returned
                // as "ok".
                String text = reason.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(InputUnapproveReasionActivity.this, "请输入驳回原因");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("reason", text);
                // Callers must test for 200, not RESULT_OK; leaving by the back arrow sets no
                // result, so the caller gets the default canceled code and no data.
                setResult(200, data);
                finish();
            }
        });
    }
}
