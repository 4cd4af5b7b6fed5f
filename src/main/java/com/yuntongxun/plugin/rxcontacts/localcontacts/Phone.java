/* One phone number of a phone-book contact. */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

public class Phone {
    private final String phoneNum;

    public Phone(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    @Override
    public boolean equals(Object o) {
        // Two Phones are equal when their numbers have the same text; the result is false whenever
        // this number is null.
        return o instanceof Phone && phoneNum != null && phoneNum.equals(((Phone) o).phoneNum);
    }

    @Override
    public int hashCode() {
        // Null hashes to 0 and any other number hashes as its text does.
        return phoneNum == null ? 0 : phoneNum.hashCode();
    }
}
