/*
 * Names the post being liked and the user liking it; the three strings are stored unchecked.
 */
package com.caltavel.worknote.data.bean;

/**
 * /dailylog/favour 点赞请求。
 */
public class RequestDoLikeBean {
    private String postId;
    private String userId;
    private String userName;

    public RequestDoLikeBean(String postId, String userId, String userName) {
        this.postId = postId;
        this.userId = userId;
        this.userName = userName;
    }
}
