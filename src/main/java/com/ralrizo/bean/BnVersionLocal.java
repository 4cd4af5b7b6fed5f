/*
 * Plain holder for the sync reply fields. personlist and orList stay as unparsed text, so callers
 * must parse them, and the sync type comparison is left to callers.
 */
package com.ralrizo.bean;

/**
 * Contact-book sync reply: syncType "0" is a full load, otherwise personlist and orList (JSON arrays as text) are changes.
 */
public class BnVersionLocal {
    private String syncType;
    private String versionNum;
    private String topNode;
    private String personlist;
    private String orList;

    public String getSyncType() {
        return syncType;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getTopNode() {
        return topNode;
    }

    public void setTopNode(String topNode) {
        this.topNode = topNode;
    }

    public String getPersonlist() {
        return personlist;
    }

    public void setPersonlist(String personlist) {
        this.personlist = personlist;
    }

    public String getOrList() {
        return orList;
    }

    public void setOrList(String orList) {
        this.orList = orList;
    }

    @Override
    public String toString() {
        // Includes both list strings in full, so the output grows with the size of the sync
        // payload.
        return "BnVersionLocal{syncType='" + syncType + "', versionNum='" + versionNum + "', topNode='" + topNode
                + "', personlist='" + personlist + "', orList='" + orList + "'}";
    }

}
