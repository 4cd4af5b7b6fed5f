/*
 * First step of password recovery: the user types a phone number and the answer to an image
 * captcha, and a successful code request opens SettingVerifyCodeActivity. A captcha is loaded on
 * open and on each refresh tap, each time under a new random codeKey, and submitVerifyCode sends
 * that same key with the answer. A rejected submit loads a fresh captcha before showing the error.
 */
package com.yuntongxun.plugin.login.pcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.yuntongxun.plugin.common.common.base.CCPClearEditText;
import com.yuntongxun.plugin.common.common.utils.Base64;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.login.R;
import com.yuntongxun.plugin.login.common.LoginCheckUtils;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.ImgCodeBase;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;

import java.util.UUID;

/**
 * 找回密码，输入手机号
 */
public class SettingPhoneNumInputActivity extends BaseECSuperActivity implements View.OnClickListener {

    /**
     * Holds the phone number that is sent with the captcha answer and passed on to the next
     * screen.
     */
    private CCPClearEditText mobileView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initResourceRefs();

        getTopBarView().setTopBarToStatus(1, R.drawable.title_bar_back, -1,getString(R.string.str_write_phonenum), this);
        // The first captcha is requested only after initResourceRefs, because getImgCode clears
        // verifyCodeEt and needs that view already bound.
        getImgCode();
    }


    private void initResourceRefs() {
        findViewById(R.id.next_button).setOnClickListener(this);
        mobileView = (CCPClearEditText) findViewById(R.id.mobile);
        verifyCodeEt = (CCPClearEditText) findViewById(R.id.verifyCodeEt);
        verifyCodePic = (ImageView) findViewById(R.id.verifyCodePic);
        refreshVerifyCode = (ImageView) findViewById(R.id.refreshVerifyCode);
        refreshVerifyCode.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonenum_input;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        } else if (v.getId() == R.id.next_button) {
            hideSoftKeyboard();
            submitVerifyCode();
        } else if (v.getId() == R.id.refreshVerifyCode){
            getImgCode();
        }
    }


    /**
     * Pairs the captcha image with its answer. getImgCode sets it and submitVerifyCode reads it,
     * so it names the most recently requested image.
     */
    private String codeKey = "";
    private ImageView refreshVerifyCode;
    private ImageView verifyCodePic;
    private CCPClearEditText verifyCodeEt;

    private void getImgCode() {
        // A fresh random key per request, and the old answer is cleared, so an entry typed for a
        // previous image is not sent against the new key.
        codeKey = UUID.randomUUID().toString();
        verifyCodeEt.setText("");
        RequestUtils.getImgCode(codeKey, new SimpleCallBack<ImgCodeBase>() {
            @Override
            public void onGetResult(ResponseHead head, ImgCodeBase imgCodeBase) {
                // The shown image is replaced only when the status is success and Base64 data is
                // present. A failed decode or a null bitmap keeps the previous picture, and errors
                // are only printed.
                if (ResponseHead.SUCCESS_CODE.equals(head.getStatusCode()) && imgCodeBase != null && !TextUtils.isEmpty(imgCodeBase.getImgBase64())) {
                    try {
                        byte[] decode = Base64.decode(imgCodeBase.getImgBase64());
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        if (bitmap != null) {
                            verifyCodePic.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void submitVerifyCode() {
        // Both inputs are checked only for emptiness and without trimming; the phone number is
        // trimmed only when handed to the next screen.
        final String mobile = mobileView.getText().toString();
        String verifyCode = verifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            ToastUtil.showMessage("手机号不能为空");
        } else if (TextUtils.isEmpty(verifyCode)){
            ToastUtil.showMessage("请填写图形验证码");
        } else {
            RequestUtils.getVerifyCode("1",
                    LoginCheckUtils.VerifyCodeType.SmsValicode.value(),mobile, codeKey, verifyCode, new SimpleCallBack<Object>() {
                        @Override
                        public void onGetResult(ResponseHead head, Object obj) {
                            // On any non-success status a new captcha and key are fetched, so the
                            // next attempt uses a fresh image, then the server message is shown.
                            if (!ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())){
                                getImgCode();
                                ToastUtil.showMessage(head.getStatusMsg());
                            } else {
                                ToastUtil.showMessage("获取验证码成功");
                                Intent intent = new Intent(SettingPhoneNumInputActivity.this, SettingVerifyCodeActivity.class);
                                // FIND_PASSWORD makes SettingVerifyCodeActivity show the
                                // find-password title and call checkSMSCode on its OK button.
                                intent.putExtra("flag", SettingAccountInfoActivity.FIND_PASSWORD);
                                intent.putExtra("mobile", mobile.trim());
                                startActivity(intent);
                            }
                        }
                    });
        }
    }
}
