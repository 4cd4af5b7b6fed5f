/*
 * Callbacks that deliver employee lists: one for a department query, one for a search along with
 * its text.
 */
package com.yuntongxun.plugin.rxcontacts.net.view;

import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.List;

public interface OnQueryEnterprise{
    void onQueryEnterprise(List<RXEmployee> contacts);
    void onQueryContacts(List<RXEmployee> contacts,String searchContent);

}
