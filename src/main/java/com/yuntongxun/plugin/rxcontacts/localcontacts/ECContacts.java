/* A phone-book contact shown like an employee: its id, numbers and the pinyin keys used to sort and search it. */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.ArrayList;
import java.util.List;

public class ECContacts extends RXEmployee {
    private String contactid;
    private String qpNameStr;
    private String sortKey = "#";
    private final List<Phone> phoneList = new ArrayList<>();

    public ECContacts() {
    }

    public ECContacts(String contactid) {
        this.contactid = contactid;
    }

    public String getContactid() {
        return contactid;
    }

    public List<Phone> getPhoneList() {
        return phoneList;
    }

    public void addPhone(String number) {
        Phone p = new Phone(number);
        if (!phoneList.contains(p)) {
            phoneList.add(p);
        }
        if (getTel() == null) {
            setTel(number);
        }
    }

    public String getQpNameStr() {
        return qpNameStr;
    }

    public void setQpNameStr(String qpNameStr) {
        this.qpNameStr = qpNameStr;
    }

    /** "A".."Z" from the name's pinyin, "#" for anything else. */
    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
