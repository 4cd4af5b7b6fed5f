/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

public class PersonInfo {
    public enum Sex { MALE, FEMALE }

    private final String nickName;

    public PersonInfo(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() { return nickName; }
    public Sex getSex() { return Sex.MALE; }
    public String getBirth() { return ""; }
    public int getVersion() { return 0; }
}
