/*
 * Serializable holder for a friend group: id, imId, name, level and member count, with getters,
 * setters and toString.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class FriendGroup implements Serializable {
	/**
	 * Explicit serialVersionUID keeps the serialized class id fixed across edits.
	 */
	private static final long serialVersionUID = 5684830310344060776L;
	/**
	 * id, imId and level are Long wrappers, so each can be null when unset, while memberSize is an
	 * int that defaults to 0.
	 */
	private Long id;
    private Long imId;
    private String friendGroupName;//好友组名称
    private Long level;
    private int memberSize;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getImId() {
        return imId;
    }

    public void setImId(Long imId) {
        this.imId = imId;
    }

    public String getFriendGroupName() {
        return friendGroupName;
    }

    public void setFriendGroupName(String friendGroupName) {
        this.friendGroupName = friendGroupName;
    }

    public Long getLevel() {
        return level;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public int getMemberSize() {
        return memberSize;
    }

    public void setMemberSize(int memberSize) {
        this.memberSize = memberSize;
    }

    @Override
    public String toString() {
        // Only the group name is quoted; numbers and null values print bare.
        return "FriendGroup{" +
                "id=" + id +
                ", imId=" + imId +
                ", friendGroupName='" + friendGroupName + '\'' +
                ", level=" + level +
                ", memberSize=" + memberSize +
                '}';
    }
}
