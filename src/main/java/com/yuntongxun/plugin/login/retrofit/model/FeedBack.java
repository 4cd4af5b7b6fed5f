/*
 * Pairs an account with feedback text, both set by the constructor and held in package-private
 * fields.
 */
package com.yuntongxun.plugin.login.retrofit.model;

public class FeedBack {
    String account;
    String feedback;

    public FeedBack( String account,String feedback) {
        this.account = account;
        this.feedback = feedback;
    }
}
