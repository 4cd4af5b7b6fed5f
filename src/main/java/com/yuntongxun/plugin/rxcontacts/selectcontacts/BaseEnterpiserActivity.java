/*
 * An abstract activity that holds the list of employees picked across its fragments and caps how
 * many may be chosen. Fragments report taps through OnClickInFragment, which branches on the
 * tapped view's id. Employee check boxes add or remove an RXEmployee in selectContacts. Department
 * boxes and the select-all button go to department handling. After each change, subclasses are
 * told through onMemberClick and setSelectContacts, and fragments that keep a reference to
 * selectContacts see the same list.
 */
package com.yuntongxun.plugin.rxcontacts.selectcontacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.localcontacts.DepartmentInfo;
import com.yuntongxun.plugin.rxcontacts.net.model.EnterpriseResponse;
import com.yuntongxun.plugin.rxcontacts.net.presenter.EnterprisePresenter;
import com.yuntongxun.plugin.rxcontacts.net.view.IEnterpriseView;

import java.util.ArrayList;

public abstract class BaseEnterpiserActivity extends BaseECSuperActivity<IEnterpriseView, EnterprisePresenter> implements OnClickInFragmentListener, IEnterpriseView {
    private static final String TAG = ".BaseEnterpiserActivity";

    /**
     * Returns the field itself rather than a copy, so a caller that changes the list changes the
     * activity's selection.
     */
    public ArrayList<RXEmployee> getSelectContacts() {
        return selectContacts;
    }

    protected Fragment newFragment;
    /**
     * Each add is preceded by a contains check, so one contact is not added twice.
     */
    protected ArrayList<RXEmployee> selectContacts = new ArrayList<>();
    // 最多只能选择10个联系人
    protected int limitCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public EnterprisePresenter getPresenter() {
        // Builds the presenter on first request and returns the same instance afterwards.
        if (mPresenter == null) {
            mPresenter = new EnterprisePresenter();
        }
        return mPresenter;
    }


    @Override
    public void OnClickInFragment(View v, boolean isChecked) {
        // The tapped view's id picks the branch, and each branch expects a different tag type on
        // the view.
        if (v.getId() == R.id.contactitem_select_cb) {
            // The row must tag the check box with an RXEmployee, or this cast throws.
            RXEmployee contact = (RXEmployee) v.getTag();
            // item_select_checkbox
            CheckBox checkBox = (CheckBox) v;
            // This branch reads the state from the box itself and ignores the isChecked argument.
            boolean isCheck = checkBox.isChecked();
            if (isCheck) {
                // 超过上限时不再允许选择
                if (selectContacts.size() >= limitCount && !selectContacts.contains(contact)) {
                    ToastUtil.showMessage("一次最多选择" + limitCount + "人");
                    // Unticks the box so it agrees with the list after a rejected pick. For
                    // example, with limitCount 10 and 10 contacts held, ticking an eleventh shows
                    // the toast and clears the tick.
                    checkBox.setChecked(false);
                    return;
                } else {
                    if (selectContacts.contains(contact)) {
                        // An already selected contact returns here, before setSelectContacts and
                        // contactItemChecked run.
                        return;
                    }
                    selectContacts.add(contact);
                    onMemberClick(contact);
                }
            } else {
                if (selectContacts.contains(contact)) {
                    selectContacts.remove(contact);
                    onMemberClick(contact);
                }
            }
            setSelectContacts();
            if (contact != null && !TextUtils.isEmpty(contact.getUdid())) {
                // A udid may hold several ids joined by commas. "12,34" calls contactItemChecked
                // with 12 and then 34, and a part that is not a number is skipped by the catch.
                String[] udId = contact.getUdid().split(",");
                for (String s : udId) {
                    try {
                        long sdf = Long.parseLong(s);
                        contactItemChecked(isCheck, sdf);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (v.getId() == R.id.grouptitem_select_cb) {
            RXDepartment contact = (RXDepartment) v.getTag();

            boolean isCheck = ((CompoundButton) v).isChecked();
            // The parent department id is read through intValue and widened back to long.
            long pDid = contact.getDpid().intValue();
            long did = contact.getDid();
            // 处理 当前部门和所有有关联部门的选中状态
            hanldeDepartmentChecked(did, isCheck);

            // 处理部门和父部门的关联
            groupItemChecked(isCheck, pDid);
        } else if (v.getId() == R.id.ll_cb) {
            // An RXEmployee tag is handled here, subject to limitCount. Any other tag goes to
            // handleSelectEmployee.
            Object obj = v.getTag();
            if (obj instanceof RXEmployee) {
                RXEmployee contact = (RXEmployee) v.getTag();
                // Unlike the first branch, this one uses the isChecked argument, and it leaves the
                // view untouched when the cap rejects a pick.
                if (isChecked) {
                    // 超过上限时不再允许选择
                    if (selectContacts.size() >= limitCount && !selectContacts.contains(contact)) {
                        ToastUtil.showMessage("一次最多选择" + limitCount + "人");
                        return;
                    }
                    if (selectContacts.contains(contact)) {
                        return;
                    }
                    selectContacts.add(contact);
                    onMemberClick(contact);
                } else {
                    if (selectContacts.contains(contact)) {
                        selectContacts.remove(contact);
                        onMemberClick(contact);
                    }
                }
                setSelectContacts();
            } else {
                handleSelectEmployee(v, isChecked);
            }
        } else if (v.getId() == R.id.btn_selectall) {
            TextView btn = (TextView) v;
            // isAll is true only when the button's label equals the app_cancel string. The
            // button's tag must be an Integer department id.
            boolean isAll = btn.getText().equals(getResources().getString(R.string.app_cancel));
            int did = (Integer) btn.getTag();
            // 处理 当前部门和所有有关联部门的选中状态
            hanldeDepartmentChecked(did, isAll);

            // 处理部门和父部门的关联
            groupItemChecked(isAll, did);
        } else if (v.getId() == R.id.ccp_list || v.getId() == R.id.search_pull_refresh_list) {
            v.getTag();
        }
    }

    /**
     * Here the cap has no exemption for contacts already held, so at the limit even a repeated
     * pick is refused. The whole udid is parsed as a single number.
     */
    private void handleSelectEmployee(View v, boolean isChecked) {
        RXEmployee contact = (RXEmployee) v.getTag();
        boolean isCheck = isChecked;
        if (isCheck) {
            // 超过上限时不再允许选择
            if (selectContacts.size() >= limitCount) {
                ToastUtil.showMessage("一次最多选择" + limitCount + "人");
                return;
            } else {
                if (selectContacts.contains(contact)) {
                    return;
                }
                selectContacts.add(contact);
                onMemberClick(contact);
            }
        } else {
            if (selectContacts.contains(contact)) {
                selectContacts.remove(contact);
                onMemberClick(contact);
            }
        }
        setSelectContacts();
        long sdf = Long.parseLong(contact.getUdid());
        contactItemChecked(isCheck, sdf);
    }

    private void groupItemChecked(boolean isCheck, long pDid) {
    }

    public void contactItemChecked(boolean isCheck, long sdf) {
    }

    private void hanldeDepartmentChecked(long did, boolean isCheck) {
        // A negative department id does nothing, not even setSelectContacts.
        if (did >= 0) {
            if (isCheck) {
                doAddEmpsInDepartment(did);
            } else {
                removeSelects(did);
            }
            setSelectContacts();
        }
    }

    private void removeSelects(long did) {

    }

    public void doAddEmpsInDepartment(long d) {
    }

    public void refeactor(DepartmentInfo departmentInfo, boolean isCheck) {
    }

    /**
     * Walks up the parent chain and clears each department's checked flag until
     * getParentDepartmentInfo gives null. The recursion depth equals the length of the chain.
     */
    public void removeParentCheck(DepartmentInfo info) {
        if (info != null) {
            info.setChecked(false);
            DepartmentInfo dInfo = info.getParentDepartmentInfo();
            removeParentCheck(dInfo);
        }
    }

    public void addParentCheck(DepartmentInfo info) {

    }


    /**
     * Subclasses refresh their display here. It runs after each change that reaches the end of a
     * selection branch.
     */
    public abstract void setSelectContacts();

    // 当成员选择时候
    public void onMemberClick(RXEmployee contact) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes department id 0 to removeSelects when the activity ends.
        removeSelects(0);
    }

    @Override
    public void onDownloadEnterpriseFailed(String errorCode, String name) {

    }

    @Override
    public void onDownloadEnterprise(EnterpriseResponse contact) {

    }

    @Override
    public void onInsertEnterprise(boolean isSuccess) {

    }

}
