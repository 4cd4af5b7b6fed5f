/*
 * Stores a check content ID and its result as a Realm object, mirroring the two values of
 * PmsCheckContent.
 */
package com.pelrolio.palmtoplib.bean.model;

import io.realm.RealmObject;

/**
 * No field is marked as a primary key, so Realm does not stop two rows from sharing the same
 * ContentID.
 */
public class PmsCheckContentCache extends RealmObject {

    public String CheckResult;
    public String ContentID;

    public String getContentID() {
        return ContentID;
    }

    public void setContentID(String ContentID) {
        this.ContentID = ContentID;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }
}
