/*
 * Wraps a list of RXVoipUserInfo records. The getter and setter pass the list reference straight
 * through, so no copy is made.
 */
package com.yuntongxun.plugin.login.retrofit.model;

import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;

import java.util.List;

public class VoipUserInfoList {
    private List<RXVoipUserInfo> voipinfo;

    public List<RXVoipUserInfo> getVoipinfo() {
        return voipinfo;
    }

    public void setVoipinfo(List<RXVoipUserInfo> voipinfo) {
        this.voipinfo = voipinfo;
    }
}
