/*
 * Four String setters with empty bodies; the class has no fields or getters to hold the values.
 */
package com.pelrolio.palmtop.model.office;

public class ForgetCheckMBO {

    public void setForgetTime(String currentTime) {

    }

    public void setForgetDate(String clockDate) {

    }

    public void setReason(String spinnerReasonStr) {

    }

    public void setEmpNo(String userCode) {

    }
}
