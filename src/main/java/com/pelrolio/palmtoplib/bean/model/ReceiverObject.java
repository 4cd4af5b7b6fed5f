/*
 * Person who takes an order: an id and a nickname, both strings, serializable with a fixed version
 * id.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * 接单人
 */
public class ReceiverObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field is named ID in capitals, so its bean accessors are getID and setID.
     */
    private String ID;
    private String nickName;

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
