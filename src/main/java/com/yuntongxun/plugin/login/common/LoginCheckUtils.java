/*
 * Validates phone-number and password input on the login screens and defines the string codes sent
 * for purpose, password-update and verification-code types. Each check shows a toast for the first
 * rule that fails and returns true meaning the input is invalid, false meaning it passed.
 */
package com.yuntongxun.plugin.login.common;

import android.text.TextUtils;

import com.yuntongxun.plugin.common.common.utils.CheckUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.login.R;

public class LoginCheckUtils {
    public final static String TAG = ".LoginCheckUtils";

    /**
     * Uses short-circuit OR, so when the account fails the password is not checked and only one
     * toast appears; for example an empty account shows input_mobile and returns true.
     */
    public boolean checkAcountNdPsw(String account,String password){
        return checkAcount(account)|| checkPsw(password);
    }

    public static boolean checkAcount(String account){
        boolean isResult = false;
        if(TextUtils.isEmpty(account)) {
            isResult = true;
            ToastUtil.showMessage(R.string.input_mobile);
        }else if(!CheckUtil.isMobileNO(account)) {
            isResult = true;
            ToastUtil.showMessage(R.string.input_mobile_error);
        }
        return isResult;
    }

    /**
     * Checks run in order and stop at the first failure: empty, then the two CheckUtil length
     * rules, which share the input_psw_length message.
     */
    public static boolean checkPsw(String password){
        boolean isResult = false;
        if(TextUtils.isEmpty(password)) {
            isResult = true;
            ToastUtil.showMessage(R.string.input_psw_error);
        }else if(!CheckUtil.checkPswLengthzero(password)) {
            isResult = true;
            ToastUtil.showMessage(R.string.input_psw_length);
        }else if(!CheckUtil.checkPswLength(password)){
            isResult = true;
            ToastUtil.showMessage(R.string.input_psw_length);
        }
        return isResult;
    }

    /**
     * Each constant carries the string code returned by value(): "0" for registration, "1" for
     * login.
     */
    public enum PurposeType {
        RegType("0"), LoginType("1");
        private String value;
        private PurposeType(String value){
            this.value = value;
        }
        public String value(){
            return value;
        }
    }

    public enum UpdatePswType {
        SetPassword("0"), UpdatePassword("1");

        private String value;
        private UpdatePswType(String value) {
            this.value = value;
        }
        public String value() {
            return value;
        }
    }

    /**
     * 语音验证码-"1"
     * 短信验证码-"0"
     */
    public enum VerifyCodeType {
        SmsValicode("0"), VoiceValicode("1");

        private String value;
        private VerifyCodeType(String value) {
            this.value = value;
        }
        public String value() {
            return value;
        }
    }
}
