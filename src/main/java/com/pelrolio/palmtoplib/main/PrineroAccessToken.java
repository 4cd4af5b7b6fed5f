/*
 * Returns whatever is stored under the "token" preference, read fresh on each call, so a token
 * saved by the refresh handler is used next time.
 */
package com.pelrolio.palmtoplib.main;

import com.caltavel.worknote.http.hinterface.TokenGet;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

public class PrineroAccessToken implements TokenGet {

    @Override
    public String accessToken() {
        //这里获取最新保存的accessToken
        String accessToken = PreferencesUtils.getFieldStringValue("token");
        return accessToken;
    }
}
