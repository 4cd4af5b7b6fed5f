/* Finds a cached phone-book contact by its contact id or one of its numbers. */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

public class ContactLogic {
    public static ECContacts getCacheContact(String idOrTel) {
        if (idOrTel == null) {
            return null;
        }
        for (ECContacts c : ContactsCache.getInstance().getContacts()) {
            if (idOrTel.equals(c.getContactid()) || c.getPhoneList().contains(new Phone(idOrTel))) {
                return c;
            }
        }
        return null;
    }
}
