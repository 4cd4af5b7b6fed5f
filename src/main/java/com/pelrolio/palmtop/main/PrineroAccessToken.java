/*
 * Supplies the access token by reading the "token" preference, which MainActivity's refresh-token
 * handler writes.
 */
package com.pelrolio.palmtop.main;

import com.caltavel.worknote.http.hinterface.TokenGet;
import com.pelrolio.palmtop.utils.PreferencesUtils;

public class PrineroAccessToken implements TokenGet {
    @Override
    public String accessToken() {
        return PreferencesUtils.getFieldStringValue("token");
    }
}
