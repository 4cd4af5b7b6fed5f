/*
 * Host callbacks for the enterprise contacts views, adding scroll, employee click, search-finished
 * and search-cleared events to the inherited selection queries.
 */
package com.yuntongxun.plugin.rxcontacts.stub;

import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

public interface OnEnterpriseAttachListener extends OnSelectAttachListener {

    void onScrollStateChanged();

    void onScrolling(boolean isTop);

    /**
     * 用户点击了企业通讯录项
     * @param employee
     */
    boolean onEmployeeClick(RXEmployee employee);

    /**
     * 搜素完成之后通知
     * @param keywords
     * @param resultSize
     */
    void onSearchEnd(String keywords, int resultSize);

    void clearSearch();
}
