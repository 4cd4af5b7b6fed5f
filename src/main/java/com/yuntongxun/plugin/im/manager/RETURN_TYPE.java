/* What the ids handed to OnReturnIdsClickListener are for: members to add, or a contact to forward to. */
package com.yuntongxun.plugin.im.manager;

public enum RETURN_TYPE {
    ADDMEMBER_USERID, TRANSMIT_CONTACTID
}
