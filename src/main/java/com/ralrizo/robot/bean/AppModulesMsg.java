/*
 * Groups a list of module entries with four further values held as plain strings. The setters
 * store the given references directly, so the list is shared with the caller and later changes to
 * it show through the getter.
 */
package com.ralrizo.robot.bean;

import java.util.List;

public class AppModulesMsg {

    /**
     * Stays null until setAppModulesBeans is called, so callers should check it before iterating.
     */
    List<AppModulesBean> appModulesBeans;
    String gdcxArray;
    String gdcjArray;
    String gzylArray;
    String gdyyArray;

    public List<AppModulesBean> getAppModulesBeans() {
        return appModulesBeans;
    }

    public void setAppModulesBeans(List<AppModulesBean> appModulesBeans) {
        this.appModulesBeans = appModulesBeans;
    }

    public String getGdcxArray() {
        return gdcxArray;
    }

    public void setGdcxArray(String gdcxArray) {
        this.gdcxArray = gdcxArray;
    }

    public String getGdcjArray() {
        return gdcjArray;
    }

    public void setGdcjArray(String gdcjArray) {
        this.gdcjArray = gdcjArray;
    }

    public String getGzylArray() {
        return gzylArray;
    }

    public void setGzylArray(String gzylArray) {
        this.gzylArray = gzylArray;
    }

    public String getGdyyArray() {
        return gdyyArray;
    }

    public void setGdyyArray(String gdyyArray) {
        this.gdyyArray = gdyyArray;
    }
}
