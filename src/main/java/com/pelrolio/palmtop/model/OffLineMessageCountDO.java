/*
 * Holds an int sum beside two string fields, friend and team, with plain accessors. Nothing ties
 * sum to the other two; an unset sum reads 0 and unset strings read null.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class OffLineMessageCountDO implements Serializable {
	private static final long serialVersionUID = 5137792008087784997L;
	private int sum;
	private String friend;
	private String team;

	public int getSum() {
		return sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}

	public String getFriend() {
		return friend;
	}

	public void setFriend(String friend) {
		this.friend = friend;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

}
