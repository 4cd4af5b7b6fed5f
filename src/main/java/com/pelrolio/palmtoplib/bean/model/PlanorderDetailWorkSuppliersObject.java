/*
 * Holds one supplier's ID and name as a Serializable pair, with a toString for logging.
 */
package com.pelrolio.palmtoplib.bean.model;

import java.io.Serializable;

/**
 * With no serialVersionUID, the id is computed from the class shape and changes whenever members
 * change.
 */
@SuppressWarnings("serial")
public class PlanorderDetailWorkSuppliersObject implements Serializable {

    private String ID;
    private String Name;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @Override
    public String toString() {
        return "PlanorderDetailWorkSuppliersObject{" +
                "ID='" + ID + '\'' +
                ", Name='" + Name + '\'' +
                '}';
    }
}
