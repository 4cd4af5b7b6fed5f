/*
 * Plain bean for one owner, with getters and setters for its name, picture, sex, project,
 * building, house number, address and pinyin fields. toString prints a subset of the fields for
 * logging.
 */
package com.ralrizo.bean;

/**
 * Owner entry of the cached owner list (JSON). imId comes as a JSON number, so it stays an Object.
 */
public class BnOwers {
    /**
     * Typed as Object rather than String, so whatever numeric object is filled in is kept as is.
     * Callers must convert it themselves before using it as text.
     */
    private Object imId;
    private String name;
    private String nickName;
    private String head;
    private String sex;
    private String projectName;
    private String buildingName;
    private String houseNum;
    private String addr;
    private String pinyin;
    private String firstPinyin;

    public Object getImId() {
        return imId;
    }

    public void setImId(Object imId) {
        this.imId = imId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstPinyin() {
        return firstPinyin;
    }

    public void setFirstPinyin(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }

    @Override
    public String toString() {
        // Prints imId, the names, the project, the building and the house number. head, sex, addr
        // and the two pinyin fields are left out.
        return "BnOwers{imId=" + imId + ", name='" + name + "', nickName='" + nickName + "', projectName='" + projectName
                + "', buildingName='" + buildingName + "', houseNum='" + houseNum + "'}";
    }

}
