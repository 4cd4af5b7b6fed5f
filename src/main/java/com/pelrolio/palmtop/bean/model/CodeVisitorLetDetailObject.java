/*
 * Pairs a count and an order type with one nested pass registration record held by reference.
 * Reading any pass field means calling getPassRegister first and checking the result for null,
 * since it stays null until setPassRegister runs. Neither class validates or converts what it
 * stores.
 */
package com.pelrolio.palmtop.bean.model;

/**
 * 访客放行查询
 *
 */
public class CodeVisitorLetDetailObject {

  private String Count;
  private String OrderType;
  /**
   * Unlike the other fields, this one starts in lower case, so its field name and its bean
   * property name are both passRegister.
   */
  private PassRegister passRegister;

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

  /**
   * Because this nested class is static, it needs no outer instance. It can be created and filled
   * on its own before it is handed to setPassRegister.
   */
  public static class PassRegister {

    /**
     * EffectiveDate and ExpiryDate are unchecked strings. Nothing here ensures that the expiry
     * falls after the effective date, or that either can be parsed.
     */
    private String EffectiveDate;
    private String ExpiryDate;
    private String Identification;
    private String Name;
    private String PassId;
    private String PassRegisterId;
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
}
