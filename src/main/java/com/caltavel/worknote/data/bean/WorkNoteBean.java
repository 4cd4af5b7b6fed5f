/*
 * Holds one log together with its photos, likes and comments. All three nested classes are also
 * Serializable, which Java serialization needs for every object in the graph. Most fields are set
 * once by the eighteen-argument constructor. Only favours, comments and selected have setters, so
 * a like or comment change can be applied by swapping in a new list.
 */
package com.caltavel.worknote.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条工作日志（列表、详情、批量操作共用），通过 Intent 以 Serializable 传递。
 * dailylogType: 1计划 2随机；checkState: 2通过 3驳回。selected 只在本地多选时使用。
 */
public class WorkNoteBean implements Serializable {
    private String id;
    /**
     * communityId, checkerId and checkState are filled by the constructor and travel with the
     * object, but they have no getters here.
     */
    private String communityId;
    private String communityName;
    private String userId;
    private String userName;
    private String employerLogo;
    private String displayContent;
    private long creationDate;
    private long checkeTime;
    private int dailylogType;
    private String checkeLogo;
    private String checkerId;
    private String checkerName;
    private int checkState;
    private String rejectContent;
    private List<PhotosBean> photos;
    private List<FavoursBean> favours;
    private List<CommentsBean> comments;
    /**
     * Not a constructor argument, so it starts as false. It is not transient, so a serialized copy
     * keeps its selection.
     */
    private boolean selected;

    /**
     * Arguments are positional, with long runs of adjacent Strings and the two longs creationDate
     * then checkeTime. Swapping any such pair compiles without error.
     */
    public WorkNoteBean(String id, String communityId, String communityName, String userId, String userName,
                        String employerLogo, String displayContent, long creationDate, long checkeTime, int dailylogType,
                        String checkeLogo, String checkerId, String checkerName, int checkState, String rejectContent,
                        List<PhotosBean> photos, List<FavoursBean> favours, List<CommentsBean> comments) {
        this.id = id;
        this.communityId = communityId;
        this.communityName = communityName;
        this.userId = userId;
        this.userName = userName;
        this.employerLogo = employerLogo;
        this.displayContent = displayContent;
        this.creationDate = creationDate;
        this.checkeTime = checkeTime;
        this.dailylogType = dailylogType;
        this.checkeLogo = checkeLogo;
        this.checkerId = checkerId;
        this.checkerName = checkerName;
        this.checkState = checkState;
        this.rejectContent = rejectContent;
        // The lists are kept by reference. If a list's own class is not Serializable, serializing
        // the whole WorkNoteBean fails.
        this.photos = photos;
        this.favours = favours;
        this.comments = comments;
    }

    public String getId() {
        return id;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmployerLogo() {
        return employerLogo;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public long getCheckeTime() {
        return checkeTime;
    }

    public int getDailylogType() {
        return dailylogType;
    }

    public String getCheckeLogo() {
        return checkeLogo;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public String getRejectContent() {
        return rejectContent;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public List<FavoursBean> getFavours() {
        return favours;
    }

    public void setFavours(List<FavoursBean> favours) {
        this.favours = favours;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class PhotosBean implements Serializable {
        private String id;
        private String postId;
        private String url;
        /**
         * A String here, so both the server's int type and a String can be stored.
         */
        private String type;
        private int sortNo;

        public PhotosBean(String id, String postId, String url, String type, int sortNo) {
            this.id = id;
            this.postId = postId;
            this.url = url;
            this.type = type;
            this.sortNo = sortNo;
        }

        /**
         * Accepts the int type used by ResponseMainNoteListBean's photos and delegates to the
         * String constructor; for example, 1 is stored as "1".
         */
        public PhotosBean(String id, String postId, String url, int type, int sortNo) {
            this(id, postId, url, String.valueOf(type), sortNo);
        }

        public String getUrl() {
            return url;
        }

        /**
         * Exposes sortNo so callers can order photos. The list itself stays in the order it was
         * given.
         */
        public int getSortNo() {
            return sortNo;
        }
    }

    /**
     * Has no getters, so from outside only the list's size and entries as whole objects can be
     * seen.
     */
    public static class FavoursBean implements Serializable {
        private String userId;
        private String userName;

        public FavoursBean(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }
    }

    public static class CommentsBean implements Serializable {
        private String id;
        private String comment;
        private String userId;
        private String userName;
        private String targetUserId;
        private String targetUserName;
        /**
         * A long timestamp with no getter, unlike the other comment fields.
         */
        private long creationDate;

        public CommentsBean(String id, String comment, String userId, String userName,
                            String targetUserId, String targetUserName, long creationDate) {
            this.id = id;
            this.comment = comment;
            this.userId = userId;
            this.userName = userName;
            this.targetUserId = targetUserId;
            this.targetUserName = targetUserName;
            this.creationDate = creationDate;
        }

        public String getComment() {
            return comment;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getTargetUserId() {
            return targetUserId;
        }

        public String getTargetUserName() {
            return targetUserName;
        }
    }
}
