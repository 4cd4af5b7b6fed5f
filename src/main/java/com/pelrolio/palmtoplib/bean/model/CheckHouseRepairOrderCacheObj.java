/*
 * Stores, through Realm, a local draft of one inspection repair order for one user. It keeps the
 * fetched order detail as one string, along with the values entered so far: advice, rating ID and
 * text, completion time, pass result, photos, acceptance advice and failed options. Every value is
 * a String, so the caller must encode structured data such as the detail or the photo collection
 * before set and decode it after get. No primary key or index is declared, so Realm allows several
 * rows with the same userId and orderId, and readers must filter on both.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

//查房维修单实体缓存
public class CheckHouseRepairOrderCacheObj extends RealmObject {

    //用户Id
    private String userId;
    //订单id
    private String orderId;
    // 详情实体类数据
    private String detailString;
    //维修建议 MaintenanceAdvice
    private String maintenanceAdvice;
    //维修评级Id
    private String maintenanceRatingId;
    //维修评级文字
    private String maintenanceRatingText;
    //任务完成时间
    private String endTime;
    //是否合格 result
    private String result;
    //照片上传集合 ImgList
    private String imgList;
    //验收建议 AcceptanceAdvice
    private String acceptanceAdvice;
    //未通过选项 notPass
    private String notPass;

    public String getUserId() {
        return userId;
    }

    /**
     * On a managed instance these accessors go through Realm's generated proxy, so setters must
     * run inside a write transaction and the object must stay on the thread of its Realm.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDetailString() {
        return detailString;
    }

    public void setDetailString(String detailString) {
        this.detailString = detailString;
    }

    public String getMaintenanceAdvice() {
        return maintenanceAdvice;
    }

    public void setMaintenanceAdvice(String maintenanceAdvice) {
        this.maintenanceAdvice = maintenanceAdvice;
    }

    public String getMaintenanceRatingId() {
        return maintenanceRatingId;
    }

    public void setMaintenanceRatingId(String maintenanceRatingId) {
        this.maintenanceRatingId = maintenanceRatingId;
    }

    public String getMaintenanceRatingText() {
        return maintenanceRatingText;
    }

    public void setMaintenanceRatingText(String maintenanceRatingText) {
        this.maintenanceRatingText = maintenanceRatingText;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getAcceptanceAdvice() {
        return acceptanceAdvice;
    }

    public void setAcceptanceAdvice(String acceptanceAdvice) {
        this.acceptanceAdvice = acceptanceAdvice;
    }

    public String getNotPass() {
        return notPass;
    }

    public void setNotPass(String notPass) {
        this.notPass = notPass;
    }
}
