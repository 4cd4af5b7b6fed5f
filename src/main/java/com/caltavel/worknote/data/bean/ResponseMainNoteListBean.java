/*
 * Maps one page of logs from the server, with each log's photos, likes and comments nested as
 * lists. Every field is private with a getter only and no constructor, so a reflection-based JSON
 * mapper fills the object. The field names must match the reply's keys exactly; renaming one, such
 * as checkeTime, means that value is no longer filled.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /dailylog/{type}/list 的返回：一页工作日志。
 */
public class ResponseMainNoteListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String communityId;
        private String communityName;
        private String userId;
        private String userName;
        private String userProfilePhoto;
        private String displayContent;
        /**
         * A long timestamp. WorkNoteBean's constructor takes creationDate and then checkeTime in
         * the same order.
         */
        private long creationDate;
        private long checkeTime;
        /**
         * Like every int and long field here, it keeps the Java default of 0 if the reply leaves
         * it out.
         */
        private int dailyLogType;
        /**
         * checkerLogo here corresponds by name to checkeLogo in WorkNoteBean, so copying between
         * them must be done by hand.
         */
        private String checkerLogo;
        private String checkerId;
        private String checkerName;
        private int checkState;
        private String rejectContent;
        /**
         * The nested lists stay null, not empty, when the reply omits them, so check before
         * iterating.
         */
        private List<PhotosBean> photos;
        private List<FavoursBean> favours;
        private List<CommentsBean> comments;

        public String getId() {
            return id;
        }

        public String getCommunityId() {
            return communityId;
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

        public String getUserProfilePhoto() {
            return userProfilePhoto;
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

        public int getDailyLogType() {
            return dailyLogType;
        }

        public String getCheckerLogo() {
            return checkerLogo;
        }

        public String getCheckerId() {
            return checkerId;
        }

        public String getCheckerName() {
            return checkerName;
        }

        public int getCheckState() {
            return checkState;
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

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * Photo details as sent by the server; id and postId link the photo back to its log.
         */
        public static class PhotosBean {
            private String id;
            private String postId;
            private String url;
            /**
             * An int here, while WorkNoteBean.PhotosBean stores type as a String. Its int
             * constructor converts with String.valueOf, so 2 becomes "2".
             */
            private int type;
            private int sortNo;

            public String getId() {
                return id;
            }

            public String getPostId() {
                return postId;
            }

            public String getUrl() {
                return url;
            }

            public int getType() {
                return type;
            }

            public int getSortNo() {
                return sortNo;
            }
        }

        /**
         * Each like is just the liking user's id and name.
         */
        public static class FavoursBean {
            private String userId;
            private String userName;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }
        }

        /**
         * Has no creationDate, though WorkNoteBean.CommentsBean takes one in its constructor.
         */
        public static class CommentsBean {
            private String id;
            private String comment;
            private String userId;
            private String userName;
            /**
             * The reply target fields; a comment that is not a reply carries whatever the server
             * sends for them.
             */
            private String targetUserId;
            private String targetUserName;

            public String getId() {
                return id;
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
}
