/*
 * Contract for one kind of hierarchy list row: make or reuse its view, bind an RXOrganization into
 * the view's holder, report its type, and toggle its divider.
 */
package com.yuntongxun.plugin.rxcontacts.stub;

import android.view.LayoutInflater;
import android.view.View;

import com.yuntongxun.plugin.rxcontacts.stub.fragment.EnterpriseHierarchyFragment;

public interface IOrganizationRow {

    View buildView(LayoutInflater inflater, View convertView);

    void buildData(EnterpriseHierarchyFragment context, IHolder holder,
                   RXOrganization organization, int position);

    int getViewType();
    /**
     * 是否隐藏底部横线
     * @param isVISIBLE
     */
    void setLinerView(boolean isVISIBLE);
}
