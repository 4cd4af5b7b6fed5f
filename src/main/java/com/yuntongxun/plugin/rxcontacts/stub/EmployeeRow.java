/*
 * Builds and fills list rows for employees in the enterprise hierarchy list, using the same
 * holder-type check as department rows before reusing a view. EmployeeHolder looks up the avatar,
 * name, title, phone and check box views once per inflated view. init then loads the avatar, shows
 * the name, bracketed title and mobile number, and asks the fragment's callback how the check box
 * should look. As with department rows, the divider found at inflation is stored on the row object
 * and toggled by setLinerView.
 */
package com.yuntongxun.plugin.rxcontacts.stub;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.stub.fragment.EnterpriseHierarchyFragment;

public class EmployeeRow implements IOrganizationRow {

    private int mRowType;

    public EmployeeRow(int type) {
        this.mRowType = type;
    }

    @Override
    public View buildView(LayoutInflater inflater, View convertView) {
        if (convertView == null || ((IHolder) convertView.getTag()).getType() != mRowType) {
            convertView = inflater.inflate(R.layout.ytx_employee_list_item, null);
            EmployeeHolder holder = new EmployeeHolder(mRowType);
            convertView.setTag(holder.initHolder(convertView));
        }
        return convertView;
    }

    @Override
    public void buildData(EnterpriseHierarchyFragment context, IHolder holder,
                          RXOrganization organization, int position) {
        // The cast relies on buildView having tagged the view with an EmployeeHolder for this row
        // type.
        EmployeeHolder eHolder = (EmployeeHolder) holder;

        eHolder.init(context, organization.getEmployee());
    }

    @Override
    public int getViewType() {
        return mRowType;
    }

    private class EmployeeHolder extends IHolder {

        View rootView;
        ImageView mAvatar;
        TextView name_tv;
        TextView post;
        TextView account;
        CheckBox checkBox;

        EmployeeHolder(int type) {
            super(type);
        }

        @Override
        public IHolder initHolder(View convertView) {
            rootView = convertView.findViewById(R.id.ytx_employee_root);
            mAvatar = (ImageView) convertView.findViewById(R.id.ytx_avatar_iv);
            name_tv = (TextView) convertView.findViewById(R.id.ytx_name_tv);
            post  = (TextView) convertView.findViewById(R.id.ytx_post);
            account = (TextView) convertView.findViewById(R.id.ytx_account);
            checkBox = (CheckBox) convertView.findViewById(R.id.ytx_select_cb);
            employee_liner = convertView.findViewById(R.id.employee_liner);
            return super.initHolder(convertView);
        }

        public void init(EnterpriseHierarchyFragment context, RXEmployee employee) {

            // With no employee nothing is bound.
            if (employee == null) {
                return;
            }

            ImageLoaderUtils.loadImage(R.drawable.personal_center_head_portrait, employee.getUrl(), mAvatar);
            name_tv.setText(employee.getUnm());
            // The title is shown in brackets, so "Manager" becomes "(Manager)". With no title, the
            // post text is cleared.
            if (!BackwardSupportUtil.isNullOrNil(employee.getUp())) {
                String title = employee.getUp();
                title = BackwardSupportUtil.isNullOrNil(title) ? "" : "(" + title + ")";
                post.setText(title);
            } else {
                post.setText("");
            }
            account.setText(employee.getMtel());
            // With no callback the check box is left as it was. In single-select mode it is
            // hidden. In multi-select mode the selection key is the mobile number when
            // isFiltrateMobile is true and the account otherwise, and the box shows only while
            // isSelectMode holds.
            OnEnterpriseAttachListener mCallback = context.getCallback();
            if(mCallback != null) {
                boolean isMultiSelect = mCallback.isMultiSelect();
                if (isMultiSelect) {
                    String selectMode = mCallback.isFiltrateMobile() ? employee.getMtel() : employee.getAccount();
                    checkBox.setVisibility(mCallback.isSelectMode() ? View.VISIBLE : View.GONE);
                    // An always-selected entry is shown checked and disabled so it can't be
                    // unticked; any other entry mirrors isAlreadySelect and stays enabled.
                    if (mCallback.isAlwaysSelect(selectMode)) {
                        checkBox.setChecked(true);
                        checkBox.setEnabled(false);
                    } else {
                        checkBox.setChecked(mCallback.isAlreadySelect(selectMode));
                        checkBox.setEnabled(true);
                    }
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        }
    }

    private View employee_liner;

    @Override
    public void setLinerView(boolean isVISIBLE)
    {
        // Same rule as department rows: true makes the divider INVISIBLE, false makes it VISIBLE.
        if(isVISIBLE && employee_liner != null){
            employee_liner.setVisibility(View.INVISIBLE);
        }else if (employee_liner != null){
            employee_liner.setVisibility(View.VISIBLE);
        }
    }
}
