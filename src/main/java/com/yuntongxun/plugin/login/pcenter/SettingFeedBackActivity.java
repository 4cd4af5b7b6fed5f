/*
 * Lets the user type feedback of up to 150 characters and send it with the top bar's right button.
 * A TextWatcher keeps a remaining-characters counter in step with the text and cuts any excess
 * just before the cursor. The text is submitted through RequestUtils.feedBack, and the screen
 * closes only when the response head carries the success code.
 */
package com.yuntongxun.plugin.login.pcenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;

public class SettingFeedBackActivity extends ECSuperActivity implements View.OnClickListener {

    private EditText feedBack_content;
    private EditText address;
    private TextView feedBackWords;
    /**
     * Character limit, used for the initial counter, the live counter and the overflow check.
     */
    private int num = 150;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, null, getString(R.string.str_commit_feedback),
                getString(R.string.str_feedback), null, this);
        initView();

    }

    private void initView() {
        feedBack_content = (EditText) findViewById(R.id.feedBack_content);
        feedBack_content.requestFocus();
        feedBackWords = (TextView) findViewById(R.id.feed_back_words);
        // The counter starts at the full limit of 150 because the field begins empty.
        feedBackWords.setText(getString(R.string.str_back_in, num));
        feedBack_content.addTextChangedListener(mTextWatcher);
        showSoftKeyboard();
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            temp = s;

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // For example, pasting enough to reach 160 characters briefly shows -10; the trim
            // below then brings the counter back to 0.
            int number = num - s.length();

            feedBackWords.setText(getString(R.string.str_back_in, number));

            editStart = feedBack_content.getSelectionStart();
            editEnd = feedBack_content.getSelectionEnd();

            if (temp.length() > num) {
                ToastUtil.showMessage("输入的字数不能超过150个字");
                // Removes the excess characters just before the cursor. setText runs this watcher again,
                // so the counter and the length check are redone on the shorter text.
                int deleteStart = Math.max(0, editStart - (temp.length() - num));
                s.delete(deleteStart, editEnd);
                int tempSelection = deleteStart;
                feedBack_content.setText(s);
                feedBack_content.setSelection(tempSelection);
            }

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        } else if (view.getId() == R.id.text_right) {
            // The text is sent as typed, even when empty. On a null head or a non-success code
            // nothing happens and the screen stays open.
            RequestUtils.feedBack(feedBack_content.getText().toString(), new SimpleCallBack() {
                @Override
                public void onGetResult(ResponseHead head, Object result) {
                    if (head != null && ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())) {
                        ToastUtil.showMessage("提交反馈信息成功");
                        hideSoftKeyboard();
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard here as well, for exits that don't go through the top bar's back
        // button.
        hideSoftKeyboard();
        super.onDestroy();
    }
}
