/*
 * Serializable holder of a trip expense form: employee number, area, city, per-transport and
 * lodging amounts as strings, and a list of explanation lines. Only empNo and area have setters;
 * the other fields are exposed by getters alone.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.List;

public class EvectionBO  implements Serializable{
    private static final long serialVersionUID = 1L;
    /** 出差经理员工号 */
    private String empNo;
    /** 出差经手员工区域 */
    private String area;
    /** 汽车费用 */
    private String car;
    /**
     * Amounts are held as strings, so no numeric parsing or validation happens in this class.
     */
    private String subsidyAmount;
    /** 飞机费用 */
    private String plane;
    /** 船费用 */
    private String ship;
    /** 动车费用 */
    private String train;
    /** 住宿费用 */
    private String bedAmount;
    private String otherTrafficAmount;
    /** 费用说明*/
    private List<String> explain;
    /** 出差城市 */
    private String city;
    /**
     * Like the other amount fields, these have getters but no setter in this class.
     */
    private String bedAmountTwo;
    private String bedAmountThree;
    
    public String getCity() {
		return city;
	}

	public String getBedAmountTwo() {
		return bedAmountTwo;
	}

	public String getBedAmountThree() {
		return bedAmountThree;
	}

	public String getCar() {
        return car;
    }

    public String getSubsidyAmount() {
        return subsidyAmount;
    }

    public String getPlane() {
        return plane;
    }

    public String getShip() {
        return ship;
    }

    public String getTrain() {
        return train;
    }

    public String getBedAmount() {
        return bedAmount;
    }

    public String getOtherTrafficAmount() {
        return otherTrafficAmount;
    }

    /**
     * Returns the stored list itself, so changes made by a caller affect this object.
     */
    public List<String> getExplain() {
        return explain;
    }

    /**
     * empNo has a setter but no getter; within this class it is read only by toString.
     */
    public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	@Override
	public String toString() {
		return "EvectionBO [empNo=" + empNo + ", area=" + area + ", car="
				+ car + ", subsidyAmount=" + subsidyAmount + ", plane=" + plane
				+ ", ship=" + ship + ", train=" + train + ", bedAmount="
				+ bedAmount + ", otherTrafficAmount=" + otherTrafficAmount
				+ ", explain=" + explain + ", city=" + city
				+ ", bedAmountTwo=" + bedAmountTwo + ", bedAmountThree="
				+ bedAmountThree + "]";
	}
	
}
