/*
 * Holds one chat row: its text and a type, ROBOT (0) or TALK (1). ListviewAdapter uses the type to
 * choose the left or right layout.
 */
package com.ralrizo.robot.ui;

public  class MsgInfo {
    public final static int ROBOT = 0;
    public final static int TALK = 1;
    public String leftMsg;

    public MsgInfo(String leftMsg, int type) {
        this.leftMsg = leftMsg;
        this.type = type;
    }

    public String getLeftMsg() {
        return leftMsg;
    }

    public void setLeftMsg(String leftMsg) {
        this.leftMsg = leftMsg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int type;
}
