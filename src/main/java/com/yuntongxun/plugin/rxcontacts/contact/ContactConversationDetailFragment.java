/*
 * Shows one contact's details and action buttons, for either an enterprise employee or a
 * phone-book contact, chosen by the isEmployee argument. onActivityCreated reads the arguments,
 * initView binds the views and enables or greys out chat and video, and initActivityState fills in
 * the fields for the chosen kind of contact. Every button press goes through one shared listener,
 * which builds a number and a display name and forwards them to the host's IEnterpriseCallBack for
 * phone, SMS, chat or video. For a phone-book contact, MultiCallSelector may first let the user
 * pick one of several numbers. Department names are resolved through DBRXDepartmentTools from the
 * employee's comma-separated department ids.
 */
package com.yuntongxun.plugin.rxcontacts.contact;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.utils.CheckUtil;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.CCPFragment;
import com.yuntongxun.plugin.common.view.SettingItem;
import com.yuntongxun.plugin.login.common.UserManager;
import com.yuntongxun.plugin.login.dao.bean.RXClientInfo;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXDepartmentTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXDepartment;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ECContacts;
import com.yuntongxun.plugin.rxcontacts.localcontacts.Phone;

import java.util.List;

/**
 * 联系人详情
 */
public class ContactConversationDetailFragment extends CCPFragment {
    /**
     * The phone-book contact read from "mobilecontact", used on the non-employee path.
     */
    private ECContacts mobileContact;
    public static final String DISPLAY_NAME = "display_name";
    public static final String MOBILE = "mobile";
    public static final String RAW_ID = "raw_id";
    protected static final int RESULT_OK = 0;
    private TextView mNumber;
    private LinearLayout mContactDetailLayout;
    private LinearLayout mMobileRootLayout;
    private SettingItem mEnterName;
    private SettingItem mDepartment;
    private SettingItem mPerssion;
    private SettingItem mMobile;
    private SettingItem contact_emal;
    private TextView chat;
    private TextView vedio;
    private TextView sms;
    private TextView phone;
    private TextView textViewPrompt;
    private RXEmployee employee;
    private boolean isEmployee;
    private ECContacts mContacts;

    @Override
    public int getLayoutId() {
        return R.layout.layout_contact_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters. isEmployee must be read before initView, which uses it to choose
        // which buttons are enabled, and initActivityState needs the views that initView binds.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        employee = bundle.getParcelable("voip");
        isEmployee = bundle.getBoolean("isEmployee", false);
        mobileContact = bundle.getParcelable("mobilecontact");
        initView();
        initActivityState(savedInstanceState);


    }

    /**
     * 直接打电话或者发短信如果有多个则显示列表
     *
     * @param phoneCall
     */
    private boolean initCellCall(final boolean phoneCall) {
        // Returns false without showing anything when there is no phone-book contact. Otherwise it
        // returns MultiCallSelector's result, and a true result makes the click listener stop at
        // that point. The number picked is sent to onPhoneClick when phoneCall is true, otherwise
        // to onSmsClick. The display value is the contact's name, or its contact id when the name
        // is empty.
        if (mobileContact == null) {
            return false;
        }
        boolean showMulti = MultiCallSelector.showMultiCall(this.getActivity(), mobileContact, new MultiCallSelector.OnMultiCellsListener() {

            @Override
            public void onMultiCellSelect(String cell) {
                String display = null;
                if (TextUtil.isEmpty(mobileContact.getUnm())) {
                    display = mobileContact.getContactid();
                } else {
                    display = mobileContact.getUnm();
                }
                if (phoneCall) {
                    if (EnterpriseManager.getEnterpriseCallBack() != null) {
                        EnterpriseManager.getEnterpriseCallBack().onPhoneClick(getActivity(), isEmployee, cell, display);
                    }
                } else {
                    if (EnterpriseManager.getEnterpriseCallBack() != null) {
                        EnterpriseManager.getEnterpriseCallBack().onSmsClick(getActivity(), cell);
                    }
                }
            }
        });
        return showMulti;
    }

    /**
     * 初始化联系人详情显示
     *
     * @param savedInstanceState
     */
    private void initActivityState(Bundle savedInstanceState) {
        // A phone-book contact only gets its phone rows built. For an employee, a null record
        // shows a toast and closes the screen.
        if (!isEmployee) {
            //本地
            initMobileMultiCells();
        } else {
            if (employee == null) {
                ToastUtil.showMessage(R.string.contact_none);
                finish();
                return;
            }
            // On the signed-in user's own card, video, phone and SMS lose their listeners, so chat
            // is the only action left.
            if (AppMgr.getUserId().equals(employee.getAccount())) {
                vedio.setOnClickListener(null);
                phone.setOnClickListener(null);
                sms.setOnClickListener(null);
            }
            // Prefixing "" turns getMtel() into a String whatever its type. The email row is
            // filled from getUnm().
            mMobile.setCheckText("" + employee.getMtel());
            contact_emal.setCheckText(employee.getUnm());
            // isEmployee is already true in this branch, so only a non-empty udid decides whether
            // the company, department and position rows are filled. Without one, company and
            // position are hidden but the department row stays visible.
            if (isEmployee && !TextUtils.isEmpty(employee.getUdid())) {
                RXClientInfo clientInfo = UserManager.getClientInfo();
                if (null != clientInfo) {
                    mEnterName.setCheckText(clientInfo.getCompanyname());
                }
                StringBuilder departBuilder = new StringBuilder();
                String udids = employee.getUdid();
                // udid holds department ids joined by commas. Each id is looked up, and ids with
                // no stored department are logged and skipped.
                String[] did = udids.split(",");
                for (String pid : did) {
                    RXDepartment department = DBRXDepartmentTools.getInstance().queryDepartment(pid);
                    if (department != null) {
                        LogUtil.e("pid " + pid + " dnm " + department.getDnm());
                        departBuilder.append(department.getDnm() + ",");
                    } else {
                        LogUtil.e("pid " + pid + ",department==null");
                    }
                }
                // Every name found is followed by a comma, so the last character is cut off. For
                // example, ids "3,7" resolving to Sales and HR build "Sales,HR,", which is shown
                // as "Sales,HR". When no name is found the builder is empty and the row shows an
                // empty string.
                if (departBuilder.length() > 1) {
                    mDepartment.setCheckText(departBuilder.substring(0, departBuilder.length() - 1));
                } else {
                    mDepartment.setCheckText("");
                }
                mPerssion.setCheckText(employee.getUp());
            } else {
                mEnterName.setVisibility(View.GONE);
                mPerssion.setVisibility(View.GONE);
            }
        }


    }

    private void initMobileMultiCells() {
        // The single mobile row is always hidden. Instead, one phone_multi_cells row per number is
        // inflated into mMobileRootLayout, and the whole block is hidden when the contact has no
        // numbers. The enterprise-only rows are hidden only when a contact is present.
        mMobile.setVisibility(View.GONE);
        if (mobileContact != null) {
            List<Phone> phoneList = mobileContact.getPhoneList();
            if (null == phoneList || phoneList.size() <= 0) {
                mMobileRootLayout.setVisibility(View.GONE);
            } else {
                for (Phone p : phoneList) {
                    final String phoneNumber = p.getPhoneNum();
                    SettingItem v = (SettingItem) this.getActivity().getLayoutInflater().inflate(R.layout.phone_multi_cells, null);
                    v.setCheckText(phoneNumber);
                    // CheckUtil.isMobileNO decides whether each row is titled mobile or landline.
                    v.setTitleText(CheckUtil.isMobileNO(phoneNumber) ? R.string.str_mobile : R.string.str_landline);
                    // Tapping a row always places a call, never an SMS, to that row's own number.
                    // The display name is the contact's name, or its contact id when the name is
                    // empty, because this method runs only on the non-employee path.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String displayName = null;
                            if (isEmployee) {
                                displayName = TextUtil.isEmpty(employee.getUnm()) ? employee.getMtel() + "" : employee.getUnm();
                            } else {
                                displayName = TextUtil.isEmpty(mobileContact.getUnm()) ? mobileContact.getContactid() : mobileContact.getUnm();
                            }
                            if (EnterpriseManager.getEnterpriseCallBack() != null) {
                                EnterpriseManager.getEnterpriseCallBack().onPhoneClick(getActivity(), isEmployee, phoneNumber, displayName);
                            }

                        }
                    });
                    mMobileRootLayout.addView(v);
                }
            }

            mEnterName.setVisibility(View.GONE);
            mDepartment.setVisibility(View.GONE);
            mPerssion.setVisibility(View.GONE);

        }
    }

    private void initView() {
        mContactDetailLayout = (LinearLayout) findViewById(R.id.contact_info);
        mMobileRootLayout = (LinearLayout) findViewById(R.id.mobile_ly);
        mMobile = (SettingItem) findViewById(R.id.contact_mobile);
        contact_emal = (SettingItem) findViewById(R.id.contact_emal);
        mEnterName = (SettingItem) findViewById(R.id.contact_enterprise_name);
        mDepartment = (SettingItem) findViewById(R.id.contact_department);
        mPerssion = (SettingItem) findViewById(R.id.contact_position);
        textViewPrompt = (TextView) findViewById(R.id.non_enterprise_prompt);
        phone = (TextView) findViewById(R.id.phone);
        sms = (TextView) findViewById(R.id.sms);
        chat = (TextView) findViewById(R.id.entrance_chat);
        vedio = (TextView) findViewById(R.id.vedio);
        // setCompoundDrawables draws nothing without bounds, so each grey icon is given bounds
        // from its own minimum size first. Phone and SMS get the shared listener in both cases.
        if (isEmployee) {
            chat.setTextColor(getActivity().getResources().getColor(R.color.footer_text_color));
            chat.setOnClickListener(onClickListener);
            vedio.setTextColor(getActivity().getResources().getColor(R.color.footer_text_color));
            vedio.setOnClickListener(onClickListener);
        } else {
            textViewPrompt.setVisibility(View.VISIBLE);

            chat.setEnabled(false);
            chat.setOnClickListener(null);
            vedio.setEnabled(false);
            vedio.setOnClickListener(null);

            chat.setTextColor(getActivity().getResources().getColor(R.color.disable));
            Drawable img_on_chat = getResources().getDrawable(R.drawable.contact_details_icon_03);
            img_on_chat.setBounds(0, 0, img_on_chat.getMinimumWidth(), img_on_chat.getMinimumHeight());
            chat.setCompoundDrawables(null, img_on_chat, null, null);
            Drawable img_on_vedio = getResources().getDrawable(R.drawable.contact_details_icon_04);
            img_on_vedio.setBounds(0, 0, img_on_vedio.getMinimumWidth(), img_on_vedio.getMinimumHeight());
            vedio.setCompoundDrawables(null, img_on_vedio, null, null);
            vedio.setTextColor(getActivity().getResources().getColor(R.color.disable));
        }
        phone.setOnClickListener(onClickListener);
        sms.setOnClickListener(onClickListener);

    }


    /**
     * Handles every button press by view id. Chat needs a non-null employee and sends its account
     * and name. Video sends the same two values.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.entrance_chat) {
                if (employee != null && EnterpriseManager.getEnterpriseCallBack() != null) {
                    EnterpriseManager.getEnterpriseCallBack().onIMClick(getActivity(), employee.getAccount(), employee.getUnm());
                }
            } else if (viewId == R.id.phone || viewId == R.id.sms) {
                String call = null;
                String display = null;
                // A phone-book contact first goes through the multi-number picker. Only when that
                // returns false are the contact's tel and its name, or contact id, used.
                if (!isEmployee) {
                    //本地联系人
                    if (initCellCall(R.id.phone == view.getId())) {
                        return;
                    }
                    call = mobileContact.getTel();
                    if (TextUtil.isEmpty(mobileContact.getUnm())) {
                        display = mobileContact.getContactid();
                    } else {
                        display = mobileContact.getUnm();
                    }
                } else {
                    // An employee's number is tel, or mtel when tel is empty. With tel empty, mtel
                    // 12345 and an empty name, both call and display become "12345".
                    call = TextUtils.isEmpty(employee.getTel()) ? employee.getMtel() + "" : employee.getTel();
                    display = TextUtil.isEmpty(employee.getUnm()) ? employee.getMtel() + "" : employee.getUnm();
                }

                if (R.id.phone == view.getId()) {
                    if (EnterpriseManager.getEnterpriseCallBack() != null) {
                        EnterpriseManager.getEnterpriseCallBack().onPhoneClick(getActivity(), isEmployee, call, display);
                    }
                } else if (R.id.sms == view.getId()) {
                    if (EnterpriseManager.getEnterpriseCallBack() != null) {
                        EnterpriseManager.getEnterpriseCallBack().onSmsClick(getActivity(), call);
                    }
                }
            } else if (viewId == R.id.vedio) {
                if (EnterpriseManager.getEnterpriseCallBack() != null) {
                    EnterpriseManager.getEnterpriseCallBack().onVideoClick(getActivity(), employee.getAccount(), employee.getUnm());
                }
            }

        }
    };


    @Override
    public void onDestroy() {
        // Clears the shared listener field and the employee reference when the fragment is
        // destroyed.
        super.onDestroy();
        onClickListener = null;
        employee = null;
    }
}
