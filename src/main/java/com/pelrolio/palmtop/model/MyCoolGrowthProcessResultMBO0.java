/*
 * Holds one personal growth-history result, as the class comment says. It has two plain strings,
 * flage and bonusPenaltyEmno, and two lists of entries: punish entries and reward entries. Each
 * entry carries a bonusFlag, an applicantDate and a subject, all as strings. Callers fill the
 * object through setters and read it through getters. No method validates, copies or derives
 * anything, so lists are stored and returned by reference and any field never set stays null.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.List;

/**
 * 个人-成长历程返回 MBO对象
 *
 */
public class MyCoolGrowthProcessResultMBO0 implements Serializable {

    /**
     * Fixed so the outer object's serialized form stays readable across builds while this value is
     * left unchanged; altering it makes earlier serialized copies fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private List<BonusPenaltyPunishStrListEntity> bonusPenaltyPunishStrList;

	private String flage;
	private List<BonusPenaltyRewardStrListEntity> bonusPenaltyRewardStrList;
	private String bonusPenaltyEmno;

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getBonusPenaltyPunishStrList; null is accepted and kept.
	 */
	public void setBonusPenaltyPunishStrList(List<BonusPenaltyPunishStrListEntity> bonusPenaltyPunishStrList) {
		this.bonusPenaltyPunishStrList = bonusPenaltyPunishStrList;
	}

	public void setFlage(String flage) {
		this.flage = flage;
	}

	public void setBonusPenaltyRewardStrList(List<BonusPenaltyRewardStrListEntity> bonusPenaltyRewardStrList) {
		this.bonusPenaltyRewardStrList = bonusPenaltyRewardStrList;
	}

	public void setBonusPenaltyEmno(String bonusPenaltyEmno) {
		this.bonusPenaltyEmno = bonusPenaltyEmno;
	}

	public List<BonusPenaltyPunishStrListEntity> getBonusPenaltyPunishStrList() {
		return bonusPenaltyPunishStrList;
	}

	public String getFlage() {
		return flage;
	}

	public List<BonusPenaltyRewardStrListEntity> getBonusPenaltyRewardStrList() {
		return bonusPenaltyRewardStrList;
	}

	public String getBonusPenaltyEmno() {
		return bonusPenaltyEmno;
	}

	@Override
	public String toString() {
		// Strings are printed in single quotes and lists through List.toString, which calls each
		// entry's own toString; a null string prints as flage='null'.
		return "MyCoolGrowthProcessResultMBO0{" +
				"bonusPenaltyPunishStrList=" + bonusPenaltyPunishStrList +
				", flage='" + flage + '\'' +
				", bonusPenaltyRewardStrList=" + bonusPenaltyRewardStrList +
				", bonusPenaltyEmno='" + bonusPenaltyEmno + '\'' +
				'}';
	}

	/**
	 * Static nested class, so an entry can be built with new
	 * MyCoolGrowthProcessResultMBO0.BonusPenaltyPunishStrListEntity() without any outer instance.
	 */
	public static class BonusPenaltyPunishStrListEntity implements Serializable {

		private String bonusFlag;
		private String applicantDate;
		private String punishSubject;

		public void setBonusFlag(String bonusFlag) {
			this.bonusFlag = bonusFlag;
		}

		public void setApplicantDate(String applicantDate) {
			this.applicantDate = applicantDate;
		}

		public void setPunishSubject(String punishSubject) {
			this.punishSubject = punishSubject;
		}

		public String getBonusFlag() {
			return bonusFlag;
		}

		public String getApplicantDate() {
			return applicantDate;
		}

		public String getPunishSubject() {
			return punishSubject;
		}

		@Override
		public String toString() {
			return "BonusPenaltyPunishStrListEntity{" +
					"bonusFlag='" + bonusFlag + '\'' +
					", applicantDate='" + applicantDate + '\'' +
					", punishSubject='" + punishSubject + '\'' +
					'}';
		}
	}

	/**
	 * This is an inner class, not a static one, so each instance needs an enclosing
	 * MyCoolGrowthProcessResultMBO0 (outer.new BonusPenaltyRewardStrListEntity()) and keeps a
	 * reference to it. Its implicit constructor takes that outer object as a hidden parameter, and
	 * serializing an entry also serializes the enclosing object.
	 */
	public class BonusPenaltyRewardStrListEntity implements Serializable {

		private String bonusFlag;
		private String applicantDate;
		private String rewardSubject;

		public void setBonusFlag(String bonusFlag) {
			this.bonusFlag = bonusFlag;
		}

		public void setApplicantDate(String applicantDate) {
			this.applicantDate = applicantDate;
		}

		public void setRewardSubject(String rewardSubject) {
			this.rewardSubject = rewardSubject;
		}

		public String getBonusFlag() {
			return bonusFlag;
		}

		public String getApplicantDate() {
			return applicantDate;
		}

		public String getRewardSubject() {
			return rewardSubject;
		}

		@Override
		public String toString() {
			return "BonusPenaltyRewardStrListEntity{" +
					"bonusFlag='" + bonusFlag + '\'' +
					", applicantDate='" + applicantDate + '\'' +
					", rewardSubject='" + rewardSubject + '\'' +
					'}';
		}
	}

}
