/*
 * Reports a login only when the app has both a current user and its friend infos; if either is
 * null, check returns false.
 */
package com.pelrolio.palmtop.fragment;

import com.pelrolio.palmtop.QEApp;

/**
 * 判断登录类
 */
public class CheckLogin {


    private QEApp app;

    /**
     * 构造方法
     *
     * @param app
     */
    public CheckLogin(QEApp app) {
        this.app = app;
    }

    /**
     * 判断是否登录
     */
    public boolean check() {
        if (app.getCurrentUser() == null || app.getFriendInfos() == null) {
            return false;
        }
        return true;
    }


}
