/*
 * Search reply whose data list holds entries that carry only an empName; the list stays null until
 * set.
 */
package com.ralrizo.bean;

import java.util.List;

/**
 * Person search reply.
 */
public class BnPerson {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String empName;

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }
    }

}
