/*
 * Holds a user's Id, Name, NickName and Sex as strings with plain accessors. The fields have
 * package access, so code in this package can read or set them without the getters and setters.
 */
package com.pelrolio.palmtoplib.bean.model;

public class UserInAuthObject {
    String Id;
    String Name;
    String NickName;
    String Sex;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }
}
