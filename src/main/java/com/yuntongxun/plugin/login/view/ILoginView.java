/* What the login presenter reports to its screen. */
package com.yuntongxun.plugin.login.view;

import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;

/**
 * Callbacks for one login screen. A verification-code request ends in getVerifyCodeSucees or
 * getVerifyCodeFailed, and a login ends in onLoginSucees or onLoginFailed.
 */
public interface ILoginView {
    void getVerifyCodeSucees();

    void getVerifyCodeFailed(String erroCode, String msg);

    void onLoginSucees(RXClientInfo info);

    void onLoginFailed(String erroCode, String msg);

    void showLoginedImage(RXVoipUserInfo info);
}
