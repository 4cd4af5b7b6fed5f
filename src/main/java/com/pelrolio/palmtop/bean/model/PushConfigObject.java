/*
 * Realm record holding the push settings: whether push is on, whether a no-disturb window applies,
 * and that window's start and end as ints. A fresh object has both flags false and both times 0.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;

public class PushConfigObject extends RealmObject {

    private boolean PushEnabled;

    private boolean NoDisturbEnabled;

    /**
     * Nothing here checks that StartTime is before EndTime, so a window such as 22 to 7 is stored
     * as given.
     */
    private int StartTime;

    private int EndTime;

    public boolean isPushEnabled() {
        return PushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        PushEnabled = pushEnabled;
    }

    public boolean isNoDisturbEnabled() {
        return NoDisturbEnabled;
    }

    public void setNoDisturbEnabled(boolean noDisturbEnabled) {
        NoDisturbEnabled = noDisturbEnabled;
    }

    public int getEndTime() {
        return EndTime;
    }

    public void setEndTime(int endTime) {
        EndTime = endTime;
    }

    public int getStartTime() {
        return StartTime;
    }

    public void setStartTime(int startTime) {
        StartTime = startTime;
    }
}
