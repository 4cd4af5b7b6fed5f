/*
 * Declares the login model contract: storing a logged-in account, which returns a status, and
 * handling SDK connect broadcasts.
 */
package com.yuntongxun.plugin.login.model;

import android.content.Context;
import android.content.Intent;

import com.yuntongxun.plugin.common.presentercore.model.BaseModel;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;

public interface ILoginModel extends BaseModel {
    long saveAccount(RXClientInfo rxClientInfo);

    void handleSDKConnect(Context context, Intent intent);
}
