/*
 * Plain holder for one check result row: a heading item name, the logged result, the check
 * content, a result value, an area, a path and a method, all as strings. It has no annotations,
 * validation or derived values; each setter stores the given reference and each getter returns it.
 * Unset fields read as null.
 */
package com.pelrolio.palmtop.bean.model;

public class CheckResultsBean {
    private String ItemName;//表头
    private String LogContent;//巡检结果
    private String CheckContent;//巡检内容
    /**
     * CheckResult and LogContent are separate fields; nothing here copies or reconciles one into
     * the other.
     */
    private String CheckResult;
    private String Area;
    private String Path;//巡检路径
    private String Method;

    public String getItemName() {
        return ItemName;
    }

    /**
     * Parameter names repeat the capitalized field names, so this. is what makes each assignment
     * reach the field rather than the parameter.
     */
    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getLogContent() {
        return LogContent;
    }

    public void setLogContent(String LogContent) {
        this.LogContent = LogContent;
    }

    public String getCheckContent() {
        return CheckContent;
    }

    public void setCheckContent(String CheckContent) {
        this.CheckContent = CheckContent;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }
}
