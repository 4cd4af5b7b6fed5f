/*
 * Holds one customer revisit record as a Realm model with six string fields covering comment,
 * grade, punctuality, politeness, time and type. Each public getter and setter delegates to the
 * matching realmGet$ or realmSet$ method, which in this class reads or writes the field directly.
 * Because those calls dispatch dynamically, a RealmObjectProxy subclass that overrides them
 * receives every access made through the public accessors.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;
import io.realm.RevisitObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RevisitObject extends RealmObject implements RevisitObjectRealmProxyInterface {

    /**
     * 回访用户评价
     */
    String CustomerComment;

    /**
     * 用户评级
     */
    String CustomerGrade;

    /**
     * 是否准时上门
     */
    String IsOnTime;

    /**
     * 维修员是否礼貌
     */
    String IsPolite;

    /**
     * 回访时间
     */
    String RevisitTime;

    /**
     * 回访类型
     */
    String RevisitType;

    /**
     * Calls realm$injectObjectContext only when the runtime object is a RealmObjectProxy subclass;
     * a plain new RevisitObject skips this and stays an ordinary in-memory object.
     */
    public RevisitObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$CustomerComment rather than the field, so any override of that method
     * decides the returned value.
     */
    public String getCustomerComment() {
        return realmGet$CustomerComment();
    }

    public void setCustomerComment(String customerComment) {
        realmSet$CustomerComment(customerComment);
    }

    public String getCustomerGrade() {
        return realmGet$CustomerGrade();
    }

    public void setCustomerGrade(String customerGrade) {
        realmSet$CustomerGrade(customerGrade);
    }

    public String getIsOnTime() {
        return realmGet$IsOnTime();
    }

    public void setIsOnTime(String isOnTime) {
        realmSet$IsOnTime(isOnTime);
    }

    public String getIsPolite() {
        return realmGet$IsPolite();
    }

    public void setIsPolite(String isPolite) {
        realmSet$IsPolite(isPolite);
    }

    public String getRevisitTime() {
        return realmGet$RevisitTime();
    }

    public void setRevisitTime(String revisitTime) {
        realmSet$RevisitTime(revisitTime);
    }

    public String getRevisitType() {
        return realmGet$RevisitType();
    }

    public void setRevisitType(String revisitType) {
        realmSet$RevisitType(revisitType);
    }

    /**
     * This base version just returns the field; an overriding subclass replaces it for every
     * public getter that delegates here.
     */
    @Override
    public String realmGet$CustomerComment() {
        return CustomerComment;
    }

    @Override
    public String realmGet$CustomerGrade() {
        return CustomerGrade;
    }

    @Override
    public String realmGet$IsOnTime() {
        return IsOnTime;
    }

    @Override
    public String realmGet$IsPolite() {
        return IsPolite;
    }

    @Override
    public String realmGet$RevisitTime() {
        return RevisitTime;
    }

    @Override
    public String realmGet$RevisitType() {
        return RevisitType;
    }

    /**
     * Writes the field only; package code that assigns the fields directly skips this method and
     * any override of it.
     */
    @Override
    public void realmSet$CustomerComment(String customerComment) {
        CustomerComment = customerComment;
    }

    @Override
    public void realmSet$CustomerGrade(String customerGrade) {
        CustomerGrade = customerGrade;
    }

    @Override
    public void realmSet$IsOnTime(String isOnTime) {
        IsOnTime = isOnTime;
    }

    @Override
    public void realmSet$IsPolite(String isPolite) {
        IsPolite = isPolite;
    }

    @Override
    public void realmSet$RevisitTime(String revisitTime) {
        RevisitTime = revisitTime;
    }

    @Override
    public void realmSet$RevisitType(String revisitType) {
        RevisitType = revisitType;
    }

}
