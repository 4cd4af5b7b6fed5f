/*
 * Builds and fills list rows for departments in the enterprise hierarchy list. buildView reuses a
 * recycled view only when the IHolder in its tag carries this row's type; otherwise it inflates
 * the department layout and tags it with a new DepartmentHolder. buildData then casts the holder
 * back and binds the department's name. The divider found by the holder is kept on the row object,
 * so setLinerView acts on the divider of the view this row last inflated.
 */
package com.yuntongxun.plugin.rxcontacts.stub;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.stub.fragment.EnterpriseHierarchyFragment;

public class DepartmentRow implements IOrganizationRow {

    /**
     * Type number compared against a recycled view's holder type; getViewType returns the same
     * value.
     */
    private int mRowType;

    public DepartmentRow(int type) {
        this.mRowType = type;
    }


    @Override
    public View buildView(LayoutInflater inflater, View convertView) {
        // A view tagged by a row of another type has different child views, so it is replaced
        // rather than reused.
        if (convertView == null || ((IHolder) convertView.getTag()).getType() != mRowType) {
            convertView = inflater.inflate(R.layout.ytx_organization_item, null);
            DepartmentHolder holder = new DepartmentHolder(mRowType);
            convertView.setTag(holder.initHolder(convertView));
        }
        return convertView;
    }

    @Override
    public void buildData(EnterpriseHierarchyFragment context, IHolder holder,
                          RXOrganization organization, int position) {
        DepartmentHolder dHolder = (DepartmentHolder) holder;
        dHolder.init(context, organization.getDepartment());
    }

    @Override
    public int getViewType() {
        return mRowType;
    }

    private class DepartmentHolder extends IHolder {

        TextView nickname_tv;
        TextView count_tv;
        ImageView nav;
        CheckBox ck;
        DepartmentHolder(int type) {
            super(type);
        }

        @Override
        public IHolder initHolder(View convertView) {
            nickname_tv = (TextView) convertView.findViewById(R.id.ytx_name_tv);
            nav = (ImageView) convertView.findViewById(R.id.ytx_enter_iv);
            count_tv = (TextView) convertView.findViewById(R.id.ytx_all_count_tv);
            ck = (CheckBox) convertView.findViewById(R.id.ytx_select_cb);
            department_liner = convertView.findViewById(R.id.department_liner);
            return super.initHolder(convertView);
        }

        public void init(EnterpriseHierarchyFragment context, RXDepartment department) {
            nickname_tv.setText(department.getDnm());
            count_tv.setText(context.getString(R.string.ytx_enterprise_desc, String.valueOf(department.getDeptNum())));
            // The count text is filled but the count view is hidden, while the enter arrow is
            // shown.
            count_tv.setVisibility(View.GONE);
            nav.setVisibility(View.VISIBLE);
        }
    }

    private View department_liner;

    @Override
    public void setLinerView(boolean isVISIBLE)
    {
        // true hides the divider but keeps its space (INVISIBLE), false shows it; nothing happens
        // before a view has been inflated.
        if(isVISIBLE && department_liner != null){
            department_liner.setVisibility(View.INVISIBLE);
        }else if (department_liner != null){
            department_liner.setVisibility(View.VISIBLE);
        }
    }
}
