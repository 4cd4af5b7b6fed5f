/*
 * Serializable holder for a coordinate string, a location and a department, with getters, setters
 * and a toString that quotes each value.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class CoordinatesMBO  implements  Serializable{
    /**
     * Fixed serialVersionUID, so edits that keep the fields compatible do not change the stream
     * class id.
     */
    private static final long serialVersionUID = 6927567675438042849L;
    private String coordinate;
    private String location;
    private String dept;

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getCoordinate() {
        return this.coordinate;
    }

    public String getLocation() {
        return this.location;
    }

    public String getDept() {
        return this.dept;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside the quotes.
        return "CoordinatesMBO{" +
                "coordinate='" + coordinate + '\'' +
                ", location='" + location + '\'' +
                ", dept='" + dept + '\'' +
                '}';
    }
}
