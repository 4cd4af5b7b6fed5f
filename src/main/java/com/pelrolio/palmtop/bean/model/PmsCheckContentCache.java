/*
 * Stores a content ID and its check result as a Realm record with plain accessors. No field is
 * annotated, so neither field acts as a primary key and duplicates are allowed.
 */
package com.pelrolio.palmtop.bean.model;

import io.realm.RealmObject;

public class PmsCheckContentCache extends RealmObject {

    public String ContentID;
    public String CheckResult;

    public String getContentID() {
        return ContentID;
    }

    public void setContentID(String contentID) {
        ContentID = contentID;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }
}
