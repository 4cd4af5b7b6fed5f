/*
 * One editable row. id and name are fixed by the constructor, while idStr and approveType have
 * setters so the row can be updated in place once a setting is saved.
 */
package com.caltavel.worknote.data.bean;

/**
 * 审核配置页的一行：一个管理处及其审核方式（1全不审核 2全部审核 3随机性日志 4计划性日志）。
 * idStr 为服务器上该配置的 id，尚无配置时为空串。
 */
public class SetupBean {
    private String idStr;
    private String id;
    /**
     * Not range-checked; a value outside 1–4 is stored as given.
     */
    private int approveType;
    private String name;

    public SetupBean(String idStr, String id, int approveType, String name) {
        this.idStr = idStr;
        this.id = id;
        this.approveType = approveType;
        this.name = name;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getId() {
        return id;
    }

    public int getApproveType() {
        return approveType;
    }

    public void setApproveType(int approveType) {
        this.approveType = approveType;
    }

    public String getName() {
        return name;
    }
}
