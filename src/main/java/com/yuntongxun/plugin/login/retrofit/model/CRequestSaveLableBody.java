/* Body of an owner's rating of a manager: stars, comment and chosen labels. */
package com.yuntongxun.plugin.login.retrofit.model;

import java.util.List;

public class CRequestSaveLableBody {
    private String account;
    private String managerAccount;
    private String grade;
    private String content;
    private List<String> labelIds;

    public CRequestSaveLableBody(String account, String managerAccount, String grade, String content, List<String> labelIds) {
        this.account = account;
        this.managerAccount = managerAccount;
        this.grade = grade;
        this.content = content;
        this.labelIds = labelIds;
    }

}
