/*
 * Builds the body for a new log as two nested parts, the log itself and the caller's credentials.
 * None of the classes has getters or setters, so every field is fixed by its constructor. Lists
 * are stored by reference, not copied, so changing a passed list afterward changes the request.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /dailylog/full 新建日志时作为 "json" 表单参数提交的内容。
 */
public class RequestAddNoteBean {
    private DailyLogFullInfoBean dailyLogFullInfo;
    private UserInfoBean userInfo;

    /**
     * Neither part is checked, and either may be null.
     */
    public RequestAddNoteBean(DailyLogFullInfoBean dailyLogFullInfo, UserInfoBean userInfo) {
        this.dailyLogFullInfo = dailyLogFullInfo;
        this.userInfo = userInfo;
    }

    public static class UserInfoBean {
        private String businessId;
        private String userName;
        private String password;
        private String token;

        /**
         * All four values are stored exactly as given, with no trimming or checks.
         */
        public UserInfoBean(String businessId, String userName, String password, String token) {
            this.businessId = businessId;
            this.userName = userName;
            this.password = password;
            this.token = token;
        }
    }

    public static class DailyLogFullInfoBean {
        private String communityId;
        private String communityName;
        private String createdBy;
        private String content;
        private String remark;
        private String userId;
        private String userName;
        private String userAccount;
        private String userProfilePhoto;
        private String orderId;
        private String orderNum;
        private int dailyLogType;
        private int orderType;
        private List<PhotosBean> photos;

        /**
         * Fourteen positional arguments. userId, userName and userAccount are adjacent Strings,
         * and dailyLogType and orderType are adjacent ints, so swapping a pair still compiles.
         */
        public DailyLogFullInfoBean(String communityId, String communityName, String createdBy, String content,
                                    String remark, String userId, String userName, String userAccount,
                                    String userProfilePhoto, String orderId, String orderNum, int dailyLogType,
                                    int orderType, List<PhotosBean> photos) {
            this.communityId = communityId;
            this.communityName = communityName;
            this.createdBy = createdBy;
            this.content = content;
            this.remark = remark;
            this.userId = userId;
            this.userName = userName;
            this.userAccount = userAccount;
            this.userProfilePhoto = userProfilePhoto;
            this.orderId = orderId;
            this.orderNum = orderNum;
            this.dailyLogType = dailyLogType;
            this.orderType = orderType;
            // The photos list is kept by reference, so later edits to it show up in this request.
            this.photos = photos;
        }

        /**
         * 已在服务器上的图片（按地址引用）；本地图片以文件上传，不在此列。
         */
        public static class PhotosBean {
            private String url;
            private int type;
            private int sortNo;
            private int size;

            /**
             * sortNo gives the photo's position among the photos. type and size are ints stored as
             * given, with no range check.
             */
            public PhotosBean(String url, int type, int sortNo, int size) {
                this.url = url;
                this.type = type;
                this.sortNo = sortNo;
                this.size = size;
            }
        }
    }
}
