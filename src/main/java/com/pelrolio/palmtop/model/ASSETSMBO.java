/*
 * Serializable request holder carrying an employee number through userId accessors, plus a
 * bonusPenaltyEmno value.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class ASSETSMBO  implements Serializable{

    private static final long serialVersionUID = 1L;
    private String empNo;
    private String bonusPenaltyEmno;
    
    public void setBonusPenaltyEmno(String bonusPenaltyEmno) {
        this.bonusPenaltyEmno = bonusPenaltyEmno;
    }

    /**
     * The userId accessors read and write the empNo field; there is no separate userId field.
     */
    public String getUserId() {
        return empNo;
    }

    public void setUserId(String userId) {
        this.empNo = userId;
    }

    @Override
    public String toString() {
        return "ASSETSMBO{" +
                "empNo='" + empNo + '\'' +
                ", bonusPenaltyEmno='" + bonusPenaltyEmno + '\'' +
                '}';
    }
}
