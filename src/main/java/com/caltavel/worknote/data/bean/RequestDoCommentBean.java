/*
 * Holds one comment on a post, with its author and reply target. All six strings are set once by
 * the constructor, and none has a getter.
 */
package com.caltavel.worknote.data.bean;

/**
 * /dailylog/comment 评论请求；回复他人时带上被回复人的 id 和姓名，否则为空串。
 */
public class RequestDoCommentBean {
    private String postId;
    private String userId;
    private String userName;
    private String comment;
    private String targetUserId;
    private String targetUserName;

    public RequestDoCommentBean(String postId, String userId, String userName, String comment,
                                String targetUserId, String targetUserName) {
        this.postId = postId;
        this.userId = userId;
        this.userName = userName;
        this.comment = comment;
        this.targetUserId = targetUserId;
        this.targetUserName = targetUserName;
    }
}
