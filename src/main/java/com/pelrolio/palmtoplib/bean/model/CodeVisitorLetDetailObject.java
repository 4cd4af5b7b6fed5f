/*
 * Holds a count, an order type and one nested PassRegister record describing a single pass
 * registration. That record holds the dates, identification, name, ids, an image value,
 * registration time and a register value. Everything is a String behind plain accessors. Nothing
 * checks that EffectiveDate comes before ExpiryDate, and neither date is parsed.
 */
package com.pelrolio.palmtoplib.bean.model;

public class CodeVisitorLetDetailObject {
	private String Count;
	private String OrderType;
	/**
	 * This field is null until setPassRegister is called, and getPassRegister returns the same
	 * object that was set, not a copy.
	 */
	private PassRegister passRegister ;

	/**
	 * The class is static, so a PassRegister can be created without an enclosing
	 * CodeVisitorLetDetailObject, which lets plain code and reflection-based mappers build one on
	 * its own.
	 */
	public static class PassRegister {

		private String EffectiveDate;
		private String ExpiryDate;
		private String Identification;
		private String Name;
		private String PassId;
		private String PassRegisterId;
		/**
		 * The value is held as a String, and the class keeps whatever text is set without loading
		 * or checking any image.
		 */
		private String PassRegisterImg;
		private String RegTime;
		private String Register;

		public String getEffectiveDate() {
			return EffectiveDate;
		}

		public void setEffectiveDate(String effectiveDate) {
			EffectiveDate = effectiveDate;
		}

		public String getExpiryDate() {
			return ExpiryDate;
		}

		public void setExpiryDate(String expiryDate) {
			ExpiryDate = expiryDate;
		}

		public String getIdentification() {
			return Identification;
		}

		public void setIdentification(String identification) {
			Identification = identification;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getPassId() {
			return PassId;
		}

		public void setPassId(String passId) {
			PassId = passId;
		}

		public String getPassRegisterId() {
			return PassRegisterId;
		}

		public void setPassRegisterId(String passRegisterId) {
			PassRegisterId = passRegisterId;
		}

		public String getPassRegisterImg() {
			return PassRegisterImg;
		}

		public void setPassRegisterImg(String passRegisterImg) {
			PassRegisterImg = passRegisterImg;
		}

		public String getRegTime() {
			return RegTime;
		}

		public void setRegTime(String regTime) {
			RegTime = regTime;
		}

		public String getRegister() {
			return Register;
		}

		public void setRegister(String register) {
			Register = register;
		}
	}

	public String getCount() {
		return Count;
	}

	public void setCount(String count) {
		Count = count;
	}

	public String getOrderType() {
		return OrderType;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public PassRegister getPassRegister() {
		return passRegister;
	}

	public void setPassRegister(PassRegister passRegister) {
		this.passRegister = passRegister;
	}

}
