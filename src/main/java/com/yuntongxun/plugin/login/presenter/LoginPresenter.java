/*
 * Turns login and VoIP account lookups into RequestUtils network calls and reports their outcome
 * to the attached ILoginView held in mView. A login succeeds only when the server returns the
 * success status and a client record with a non-empty phone number; the account is then saved
 * through LoginModel before the view is told. Every other outcome, including transport errors,
 * goes to onLoginFailed. Each callback checks mView first, so with no view attached nothing is
 * reported.
 */
package com.yuntongxun.plugin.login.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.login.model.LoginModel;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.VoipUserInfoList;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;
import com.yuntongxun.plugin.login.view.ILoginView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

/**
 * des:登录模块MVP模式的presenter层控制类
 */
public class LoginPresenter extends BasePresenter<ILoginView> {
    private static final String TAG = ".LoginPresenter";
    private LoginModel mLoginModel;

    public LoginPresenter() {
        mLoginModel = new LoginModel();
    }

    public void getVerifyCode(String mobile, String loginType, String verifyType){
    }

    /**
     * Passes the caller's callback straight through, so the caller handles the response and any
     * error.
     */
    public void queryAppInfoByAccount(String sysid, String token, String account, Callback callback) {
        RequestUtils.getAppInfo(sysid, token, account, callback);
    }

    public void login(String purposeType, String account, String psw, String codeKey, String imgCode) {

        // RequestUtils takes the arguments in a different order from this method's parameters:
        // account, purpose type, code key, image code, then password.
        RequestUtils.doClientAuth(account, purposeType, codeKey, imgCode, psw, new SimpleCallBack<RXClientInfo>() {
            @Override
            public void onGetResult(ResponseHead responseHead, RXClientInfo rxClientInfo) {
                // Comparing from the constant means a null status code counts as failure instead
                // of throwing.
                if (ResponseHead.SUCCESS_CODE.equals(responseHead.getStatusCode())){
                    // This check runs before anything is saved. An empty or missing phone number
                    // reports failure "-2" only.
                    if (TextUtils.isEmpty(rxClientInfo == null ? null : rxClientInfo.getPhonenum())) {
                        if (mView != null) {
                            mView.onLoginFailed("-2", "client account exception");
                        }
                    } else if (mView != null) {
                        // Saving depends on the view being present: with mView null, a successful
                        // auth is neither saved nor reported.
                        mLoginModel.saveAccount(rxClientInfo);
                        mView.onLoginSucees(rxClientInfo);
                    }
                } else {
                    // Server-side failures pass the server's own code and message on to the view.
                    if (mView != null) {
                        mView.onLoginFailed(responseHead.getStatusCode(), responseHead.getStatusMsg());
                    }
                    // The toast is shown whether or not a view is attached.
                    ToastUtil.showMessage(responseHead.getStatusMsg());
                }
            }
            @Override
            protected void onFail (Throwable t){
                // Transport or parsing errors use the same "-2" code as a missing phone number, so
                // the view receives the same code and message for both cases.
                super.onFail(t);
                //登录报错
                if (mView != null) {
                    mView.onLoginFailed("-2", "client account exception");
                }
            }
        });
    }

    public void handleReceiver(Context context, Intent intent){

    }

    /**
     * 获取VoIP账号信息
     */
    public void getVOIPUserInfo(final String mPhoneNumber) {
        // The single number is sent both as its own argument and as a one-element list.
        List<String> phonenum = new ArrayList<>();
        phonenum.add(mPhoneNumber);
        RequestUtils.getVOIPUserInfo("2", mPhoneNumber, phonenum, new SimpleCallBack<VoipUserInfoList>() {
            @Override
            public void onGetResult(ResponseHead responseHead, VoipUserInfoList voipUserInfoList) {
                if(ResponseHead.SUCCESS_CODE.equals(responseHead.getStatusCode())){
                    if (null != voipUserInfoList) {
                        List<RXVoipUserInfo> list = voipUserInfoList.getVoipinfo();
                        // Only an exact single match is shown; zero or several entries, a
                        // non-success status, or a null body end silently without notifying the
                        // view.
                        if (list != null && list.size() == 1){
                            RXVoipUserInfo userInfo = list.get(0);

                            //展示已登陆的界面部分
                            if (mView != null) {
                                mView.showLoginedImage(userInfo);
                            }
                        }
                    }
                }

            }
        });
    }
}
