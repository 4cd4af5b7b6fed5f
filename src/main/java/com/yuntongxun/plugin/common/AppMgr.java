/* Holds the logged-in IM user (kept in the plugin's preferences so it survives a restart). */
package com.yuntongxun.plugin.common;

import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.view.ClientUser;

public class AppMgr {
    /**
     * In-memory copy of the user. It is null until it is set or first read back from the
     * preferences.
     */
    private static ClientUser clientUser;

    /**
     * Only assembles a ClientUser from the four values and doesn't store it. Pass the result to
     * setClientUser to make it current.
     */
    public static ClientUser builder(String account, String clientPwd, String appId, String appToken) {
        ClientUser user = new ClientUser(account);
        user.setPassword(clientPwd);
        user.setAppKey(appId);
        user.setAppToken(appToken);
        return user;
    }

    public static void setClientUser(ClientUser user) {
        clientUser = user;
        try {
            // A null user saves an empty string, which getClientUser treats as no stored user.
            ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, user == null ? "" : user.toJson(), true);
        } catch (java.io.InvalidClassException e) {
            e.printStackTrace();
        }
    }

    public static ClientUser getClientUser() {
        // Restores the user from the preferences only when none is in memory and the plugin
        // context has been set. An empty saved string leaves it null.
        if (clientUser == null && RongXinApplicationContext.getContext() != null) {
            String json = ECPreferences.getSharedPreferences().getString(ECPreferenceSettings.SETTINGS_REGIST_AUTO.getId(), "");
            if (json.length() > 0) {
                clientUser = ClientUser.fromJson(json);
            }
        }
        return clientUser;
    }

    public static String getUserId() {
        ClientUser user = getClientUser();
        // Returns "" rather than null when no user is known.
        return user == null ? "" : user.getUserId();
    }
}
