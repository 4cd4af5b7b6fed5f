/*
 * Holds one displayed check result as seven independent strings: item name, log content, check
 * content, result, area, path and method. It has no annotations, validation or derived values, so
 * every getter returns exactly what its setter last stored, or null.
 */
package com.pelrolio.palmtoplib.bean.model;

public class CheckResultsBean {

    /**
     * Field names start with capitals, but the accessors follow normal bean naming, so a
     * bean-based mapper sees properties such as itemName.
     */
    private String ItemName;
    private String LogContent;
    private String CheckContent;
    private String CheckResult;
    private String Area;
    private String Path;
    private String Method;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getLogContent() {
        return LogContent;
    }

    public void setLogContent(String logContent) {
        LogContent = logContent;
    }

    public String getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(String checkContent) {
        CheckContent = checkContent;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }
}
