/*
 * Carries four delivery details as Strings: a date, a person's name and phone number, and a time.
 * Each has a getter and setter and no validation. Date and time are kept in separate fields.
 * Because the phone number is text, formatting such as leading zeros or a plus sign is preserved
 * exactly as set.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

public class HttpGoodsSelfDistributionObject implements Serializable {
    private static final long serialVersionUID = 3295813756327180234L;
    private String deliveryDate;
    private String deliveryPersonName;
    private String deliveryPersonTel;
    private String deliveryTime;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryPersonName() {
        return deliveryPersonName;
    }

    public void setDeliveryPersonName(String deliveryPersonName) {
        this.deliveryPersonName = deliveryPersonName;
    }

    public String getDeliveryPersonTel() {
        return deliveryPersonTel;
    }

    public void setDeliveryPersonTel(String deliveryPersonTel) {
        this.deliveryPersonTel = deliveryPersonTel;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
