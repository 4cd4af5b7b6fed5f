/*
 * A result holder pairing an rsCode string with a results list of UserRole entries, each wrapping
 * one USERROLE string.
 */
package com.pelrolio.palmtop.model.office;

import java.util.List;

public class GetTProductSeriesResult {
    private List<UserRole> results;
    private String rsCode;

    public String getRsCode() {
        return rsCode;
    }

    public void setRsCode(String rsCode) {
        this.rsCode = rsCode;
    }

    public List<UserRole> getResults() {
        return results;
    }

    public void setResults(List<UserRole> results) {
        this.results = results;
    }


    /**
     * This is a static nested class, so entries can be created without a GetTProductSeriesResult
     * instance. USERROLE stays null until it is set.
     */
    public static class UserRole {
        private String USERROLE; //角色

        public String getUSERROLE() {
            return USERROLE;
        }

        public void setUSERROLE(String USERROLE) {
            this.USERROLE = USERROLE;
        }
    }
}
