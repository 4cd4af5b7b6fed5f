/*
 * Base activity for picking enterprise contacts. Subclasses supply handleSelectContacts, and
 * onCreate reads the mode, preselected and always-selected contacts and limits from intent extras.
 * The selection is a list of keys, each a mobile number or an account depending on filtrateMobile.
 * RXMultiSelectContactView mirrors the list as chips. Row clicks (onEmployeeClick), chip removal
 * (onContactDeselect) and chip avatar taps each change both the list and the chips and then
 * refresh the confirm label. The confirm button passes the list to handleSelectContacts. Back
 * returns it as a comma-joined "Select_Conv_User" extra when it is non-empty. Search text goes to
 * the presenter and to doSearchAction.
 */
package com.yuntongxun.plugin.rxcontacts.stub.selectEmploy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.yuntongxun.plugin.common.common.BackwardSupportUtil;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.stub.EnterpriseChartActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class EnterpriseSelectUI extends EnterpriseChartActivity implements RXMultiSelectContactView.OnSearchTextChangeListener,
        RXMultiSelectContactView.OnContactDeselectListener, RXMultiSelectContactView.OnContactLoadAvatarListener, RXMultiSelectContactView.OnSearchTextFocusChangeListener {
    private static final String TAG = "RongXin.EnterpriseSelectUI";
    private RXMultiSelectContactView mSelectView;
    /**
     * When the "enterprise_select_type" extra is false, no preselection or always-selected extras
     * are read and the confirm button is not prepared.
     */
    private boolean mSelectType = true;
    private int listType;
    private String title;
    private boolean multiSelect = false;
    private boolean filtrateMobile = false;
    private View mShadowView;
    private List<String> mAlwaysSelects = new ArrayList<>();
    private int maxLimit;
    private List<String> mAlreadySelects = new LinkedList<>();
    private boolean needResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass hook that runs before any extras are read.
        onActivityAttch();
        // Fixed here; it decides the confirm label format through SelectFlag.isContain.
        listType = SelectFlag.TYPE_MEETING_NETWORK;
        mSelectType = getIntent().getBooleanExtra("enterprise_select_type", true);
        needResult = getIntent().getBooleanExtra("enterprise_select_need_result", false);
        multiSelect = getIntent().getBooleanExtra("enterprise_multi_select", false);
        filtrateMobile = getIntent().getBooleanExtra("enterprise_select_mobile", false);
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "企业通讯录";
        }
        getTopBarView().setTopBarToStatus(1, R.drawable.cc_title_bar_back,
                -1, title, this);

        if (mSelectType) {
            if (isMultiSelect()) {
                // A comma-separated string such as "a,b" becomes the list [a, b]; it is read only
                // in multi-select mode.
                String arrays = getIntent().getStringExtra("already_select_contact");
                if (BackwardSupportUtil.isNullOrNil(arrays)) {
                    mAlreadySelects = new LinkedList<>();
                } else {
                    mAlreadySelects = BackwardSupportUtil.stringsToList(arrays.split(","));
                }
                maxLimit = getIntent().getIntExtra("max_limit_num", 0);
            } else {
                mAlreadySelects = new LinkedList<>();
            }

            String alwaysSelectContact = getIntent().getStringExtra("always_select_contact");
            mAlwaysSelects = new ArrayList<>();
            // Always-selected contacts stay checked and are skipped by every toggle path below.
            if (!BackwardSupportUtil.isNullOrNil(alwaysSelectContact)) {
                mAlwaysSelects.addAll(BackwardSupportUtil.stringtoList(alwaysSelectContact, ","));
            }
            if (isMultiSelect()) {
                setRighitButtonEnabled(1, true);
                initSureButton();
            }
        }
        // Must come before the loop, because initView assigns the mSelectView that the loop binds
        // chips into.
        initView();
        for (String contact : mAlreadySelects) {
            mSelectView.bindFixUserView(contact, false);
        }

    }

    public void onActivityAttch() {

    }

    @Override
    public void onClick(View v) {
        // Back sets RESULT_OK only when something is selected; otherwise the activity's default
        // result (RESULT_CANCELED) is returned.
        if (v.getId() == R.id.btn_left) {
            Intent intent = new Intent();
            if (mAlreadySelects.size() > 0) {
                intent.putExtra("Select_Conv_User", BackwardSupportUtil.listToString(mAlreadySelects, ","));
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (v.getId() == R.id.text_right) { //处理后期操作
            Intent intent = new Intent();
            intent.putExtra("Select_Conv_User", BackwardSupportUtil.listToString(mAlreadySelects, ","));
            intent.putExtra("Do_Action_Next", true);
            setResult(RESULT_OK, intent);
            handleSelectContacts(mAlreadySelects);
        }
    }

    public boolean isRetransmitAction() {
        return true;
    }

    private void initView() {
        // 内容搜索框
        mSelectView = (RXMultiSelectContactView) findViewById(R.id.ytx_multi_select_et);
        if (mSelectView != null) {
            mShadowView = findViewById(R.id.ytx_line);
            mSelectView.setVisibility(View.VISIBLE);
            mSelectView.setOnSearchTextChangeListener(this);
            mSelectView.setOnContactDeselectListener(this);
            mSelectView.setOnContactLoadAvatarListener(this);
        }
    }

    public abstract void handleSelectContacts(List<String> contacts);

    private void initSureButton() {
        // Called only from onCreate, for the starting label; ensureActionMenu rebuilds the label
        // after later changes.
        if (isMultiSelect()) {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.app_ok));
            if (SelectFlag.isContain(listType, SelectFlag.TYPE_ENSURE_NO_TEXT_LIMIT)) {
                // With this flag the label reads e.g. "OK(3)", or plain "OK" when empty. Otherwise it
                // shows count and limit, e.g. "OK(3/50)".
                String countText = mAlreadySelects.size() > 0 ? String.format("(%s)", mAlreadySelects.size()) : "";
                sb.append(countText);
                setRightButton(sb.toString());
            } else {
                // The label falls back to a limit of 50 when "max_limit_num" is absent.
                int maxLimitNum = getIntent().getIntExtra("max_limit_num", 50);
                String countText = String.format("(%s/%s)", mAlreadySelects.size(), maxLimitNum);
                sb.append(countText);
                setRightButton(sb.toString());
            }
        }
    }

    @Override
    public boolean isFiltrateMobile() {
        return filtrateMobile;
    }

    @Override
    public boolean isMultiSelect() {
        return multiSelect;
    }

    @Override
    public void onScrollStateChanged() {
        super.onScrollStateChanged();
        clearViewFocus();
    }

    @Override
    public void clearSearch() {
        super.clearSearch();
        if (mSelectView != null) {
            mSelectView.clearText();
        }
        clearViewFocus();
    }

    @Override
    public boolean onEmployeeClick(RXEmployee employee) {
        if (employee != null) {
            // Uses the same key rule as the list rows, so chips, list and checkboxes agree.
            String account = isFiltrateMobile() ? employee.getMtel() : employee.getAccount();
            LogUtil.d(TAG, "ClickUser= " + account);
            if (isMultiSelect()) {
                // Read on each click; with no extra the limit is Integer.MAX_VALUE, so this branch
                // is never blocked.
                int maxLimit = getIntent().getIntExtra("max_limit_num", Integer.MAX_VALUE);

                // At the limit a selected contact can still be removed, but a new one only
                // triggers a toast. For example, with limit 3 and 3 selected, tapping a selected
                // row leaves 2; tapping any other row shows the tip.
                if (mAlreadySelects.size() >= maxLimit) {
                    if (!mAlwaysSelects.contains(account)) {
                        clearInput();
                        if (mAlreadySelects.contains(account)) {
                            mSelectView.addOrRemoveFixedUser(account);
                            mAlreadySelects.remove(account);
                        } else {
                            // A caller-supplied tip replaces the default message built from the
                            // limit.
                            String errorTip = getIntent().getStringExtra("too_many_member_tip_string");
                            if (BackwardSupportUtil.isNullOrNil(errorTip)) {
                                errorTip = getString(R.string.ytx_max_select_limit_tips,
                                        getIntent().getIntExtra("max_limit_num", 10));
                            }
                            ToastUtil.showMessage(errorTip);
                        }
                    }
                } else {
                    dealWithContactClick(employee);
                }
                ensureActionMenu();
                // Returning true reports that the click was handled as a selection.
                return true;
            } else {
                // Single-select hands over only the account, even when filtrateMobile is set, and
                // only if the caller asked for a result.
                if (needResult) {
                    ArrayList<String> userNames = new ArrayList<>();
                    userNames.add(employee.getAccount());
                    handleSelectContacts(userNames);
                    hideSoftKeyboard();
                }
            }
        }
        return false;
    }

    /**
     * Toggles one contact: the chip and the list are flipped together, so they stay in step. The
     * search box is cleared first.
     */
    private void dealWithContactClick(RXEmployee employee) {
        if (employee != null) {
            String account = isFiltrateMobile() ? employee.getMtel() : employee.getAccount();
            if (mAlwaysSelects.contains(account)) {
                LogUtil.v(TAG, "dealWithContactClick account always select .");
                return;
            }
            clearInput();
            mSelectView.addOrRemoveFixedUser(account);

            if (mAlreadySelects.contains(account)) {
                mAlreadySelects.remove(account);
            } else {
                mAlreadySelects.add(account);
            }
        }
    }

    /**
     * Clears focus only when the search view holds it.
     */
    public final void clearViewFocus() {
        if (mSelectView != null && mSelectView.hasFocus()) {
            mSelectView.clearFocus();
        }
    }

    @Override
    public void onScrolling(boolean isTop) {
        super.onScrolling(isTop);
        if (mSelectView != null) {
            // mShadowView is looked up only when mSelectView exists, so the null check covers
            // both.
            mShadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isSelectMode() {
        // Always true, so the search fragment routes every row click to onEmployeeClick.
        return true;
    }

    @Override
    public boolean isAlreadySelect(String contact) {
        // Null contacts fall back to the parent's answer; others are looked up in the local
        // selection list.
        return contact != null ? mAlreadySelects.contains(contact) : super.isAlreadySelect(contact);
    }

    @Override
    public boolean isAlwaysSelect(String contact) {
        return contact != null ? mAlwaysSelects.contains(contact) : super.isAlwaysSelect(contact);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ytx_enterprise_chart_layout;
    }

    @Override
    public void onContactDeselect(String account) {
        // Reached by removing a chip. The list is refreshed so the matching row's checkbox
        // unchecks, and the label count updates.
        mAlreadySelects.remove(account);
        mSelectView.removeFixUserNoAnimation(account);
        notifyDataSetChanged();
        ensureActionMenu();
    }

    /**
     * Refreshes the confirm label after every change. With TYPE_ENSURE_NO_TEXT_LIMIT the count is
     * hidden while empty.
     */
    private void ensureActionMenu() {
        if (SelectFlag.isContain(listType, SelectFlag.TYPE_ENSURE_NO_TEXT_LIMIT)) {
            if (mAlreadySelects.size() > 0) {
                setRightButton(getString(R.string.app_ok) + "(" + mAlreadySelects.size() + ")");
                setRighitButtonEnabled(1, true);
            } else {
                setRightButton(getString(R.string.app_ok));
                setRighitButtonEnabled(1, false);
            }
        } else {
            // Without the flag the label always shows count and limit, e.g. 2 of 50 gives
            // "OK(2/50)". The button is disabled while nothing is selected.
            int maxLimitNum = getIntent().getIntExtra("max_limit_num", 50);
            setRightButton(getString(R.string.app_ok) + "(" + mAlreadySelects.size() + "/" + maxLimitNum + ")");
            if (mAlreadySelects.size() > 0) {
                setRighitButtonEnabled(1, true);
            } else {
                setRighitButtonEnabled(1, false);
            }
        }
    }

    private void setRightButton(String righttext) {
        // Redraws the whole top bar with the back icon, the given right label and the stored
        // title.
        getTopBarView().setTopBarToStatus(1,
                R.drawable.cc_title_bar_back,
                -1, righttext, title, this);
    }

    public void setRighitButtonEnabled(int buttonBit, boolean enabled) {
        // Only bit 1 (the right button) is acted on; other bits are ignored.
        if ((buttonBit & 1) != 0) {
            getTopBarView().setRightBtnEnable(enabled);
        }
    }

    public void clearInput() {
        // Only a non-empty search box is cleared.
        if (mSelectView != null && !BackwardSupportUtil.isNullOrNil(mSelectView.getSearchContent())) {
            mSelectView.mEditText.setText("");
        }
    }

    @Override
    public void onSearchTextChange(String text) {
        // The presenter comes from the parent class and may be null; doSearchAction runs either
        // way.
        if (mPresenter != null) {
            mPresenter.searchContact(text, false);
        }
        doSearchAction(text);
    }

    @Override
    public void onSearchTextFocusChange(boolean gainOrLoss) {

    }

    @Override
    public void onContactLoadAvatar(String account, ImageView imageView) {
        // Empty accounts and accounts that isPeerChat matches get no avatar load.
        if (BackwardSupportUtil.isNullOrNil(account) || BackwardSupportUtil.isPeerChat(account)) {
            return;
        }
        RXEmployee rxEmployee = DBRXEmployeeTools.getInstance().queryEmployeeByAccount(account);
        // An account not found in the local employee table is loaded with an empty URL.
        ImageLoaderUtils.loadImage(R.drawable.personal_center_head_portrait, rxEmployee == null ? "" : rxEmployee.getUrl(), imageView);
    }

    @Override
    public void onContactAvatarClicked(String account) {
        // Tapping a chip's avatar deselects that contact, the same as removing the chip.
        onContactDeselect(account);
    }
}
