/*
 * Stores push notification settings in a Realm database: a push switch, a do-not-disturb switch,
 * and start and end values for that window. Each public getter and setter goes through a realmGet$
 * or realmSet$ accessor, which reads or writes the plain field on an unmanaged instance; a
 * Realm-managed proxy can override those accessors so the same public calls reach the stored row.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.PushConfigObjectRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PushConfigObject extends RealmObject implements PushConfigObjectRealmProxyInterface {

    /**
     * "PushEnabled":true,
     * "NoDisturbEnabled":true,
     * "StartTime":21,
     * "EndTime":8
     */

    private boolean PushEnabled;

    private boolean NoDisturbEnabled;

    /**
     * The sample above has StartTime 21 and EndTime 8, so the start can be larger than the end;
     * neither setter checks or orders the two.
     */
    private int EndTime;

    private int StartTime;

    /**
     * A Realm proxy subclass runs this constructor as well, and the injection call gives it its
     * Realm context before any field is used; on a plain instance the check is false and nothing
     * happens.
     */
    public PushConfigObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isPushEnabled() {
        return realmGet$PushEnabled();
    }

    public void setPushEnabled(boolean pushEnabled) {
        realmSet$PushEnabled(pushEnabled);
    }

    public boolean isNoDisturbEnabled() {
        return realmGet$NoDisturbEnabled();
    }

    public void setNoDisturbEnabled(boolean noDisturbEnabled) {
        realmSet$NoDisturbEnabled(noDisturbEnabled);
    }

    public int getEndTime() {
        return realmGet$EndTime();
    }

    public void setEndTime(int endTime) {
        realmSet$EndTime(endTime);
    }

    public int getStartTime() {
        return realmGet$StartTime();
    }

    public void setStartTime(int startTime) {
        realmSet$StartTime(startTime);
    }

    @Override
    public int realmGet$EndTime() {
        return EndTime;
    }

    @Override
    public boolean realmGet$NoDisturbEnabled() {
        return NoDisturbEnabled;
    }

    @Override
    public boolean realmGet$PushEnabled() {
        return PushEnabled;
    }

    @Override
    public int realmGet$StartTime() {
        return StartTime;
    }

    @Override
    public void realmSet$EndTime(int endTime) {
        EndTime = endTime;
    }

    @Override
    public void realmSet$NoDisturbEnabled(boolean noDisturbEnabled) {
        NoDisturbEnabled = noDisturbEnabled;
    }

    @Override
    public void realmSet$PushEnabled(boolean pushEnabled) {
        PushEnabled = pushEnabled;
    }

    @Override
    public void realmSet$StartTime(int startTime) {
        StartTime = startTime;
    }

}
