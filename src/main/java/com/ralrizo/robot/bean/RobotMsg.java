package com.ralrizo.robot.bean;

/**
 * Robot reply: type 1/3 is an answer text in msg, other types carry a command code in msg and a person name.
 */
public class RobotMsg {
    private int type;
    private String msg;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
