/*
 * Holds one module entry as eight string fields with getters, setters and a text dump. Every
 * field, including Order, is kept as a String, so callers must parse any numeric value themselves;
 * nothing here validates or converts.
 */
package com.ralrizo.robot.bean;

public class AppModulesBean {
    /**
     * Fields are package-private, so classes in the same package can read them without the
     * accessors; the capitalised names are used as they stand.
     */
    String  ParentId;
    String Order;
    String ModuleType;
    String IconPath;
    String Channel;
    String Code;
    String Url;
    String Name;

    public String getParentId() {
        return ParentId;
    }
    /**
     * Setters assign without checks, so null and empty strings are stored as given.
     */
    public void setParentId(String parentId) {
        ParentId = parentId;
    }
    public String getOrder() {
        return Order;
    }
    public void setOrder(String order) {
        Order = order;
    }
    public String getModuleType() {
        return ModuleType;
    }
    public void setModuleType(String moduleType) {
        ModuleType = moduleType;
    }
    public String getIconPath() {
        return IconPath;
    }
    public void setIconPath(String iconPath) {
        IconPath = iconPath;
    }
    public String getChannel() {
        return Channel;
    }
    public void setChannel(String channel) {
        Channel = channel;
    }
    public String getCode() {
        return Code;
    }
    public void setCode(String code) {
        Code = code;
    }
    public String getUrl() {
        return Url;
    }
    public void setUrl(String url) {
        Url = url;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    @Override
    public String toString() {
        // Builds the text by plain concatenation in field order, so an unset field prints as the
        // word null inside its quotes, for example ParentId='null'.
        return "AppModulesBean{" +
                "ParentId='" + ParentId + '\'' +
                ", Order='" + Order + '\'' +
                ", ModuleType='" + ModuleType + '\'' +
                ", IconPath='" + IconPath + '\'' +
                ", Channel='" + Channel + '\'' +
                ", Code='" + Code + '\'' +
                ", Url='" + Url + '\'' +
                ", Name='" + Name + '\'' +
                ", ParentId='" + ParentId + '\'' +
                ", Order='" + Order + '\'' +
                ", ModuleType='" + ModuleType + '\'' +
                ", IconPath='" + IconPath + '\'' +
                ", Channel='" + Channel + '\'' +
                ", Code='" + Code + '\'' +
                ", Url='" + Url + '\'' +
                ", Name='" + Name + '\'' +
                '}';
    }
}
