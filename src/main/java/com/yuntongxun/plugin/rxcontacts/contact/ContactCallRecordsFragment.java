/*
 * Shows the call history of one contact in a pull-to-refresh list whose rows are filled by the
 * host through IEnterpriseCallBack.getUserCallLog. The contact comes from the fragment arguments:
 * an RXEmployee under "voip" or an ECContacts under "mobilecontact", with isEmployee choosing
 * which one is used. The log reloads on every onResume and after a confirmed clear. The host's
 * success or failure callback switches between the list and an empty message. When no callback is
 * registered, every host call is skipped.
 */
package com.yuntongxun.plugin.rxcontacts.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.common.base.CCPPullToRefreshListView;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.CCPFragment;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.common.IEnterpriseCallBack;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ECContacts;

/**
 * 通话记录
 *
 */
public class ContactCallRecordsFragment extends CCPFragment implements AdapterView.OnItemClickListener {
    /**
     * Read from the "voip" argument. It is used as the log key only when isEmployee is true, but
     * it is passed to onItemClick in both cases.
     */
    private RXEmployee employee;
    private ECContacts mobileContact;
    /**
     * This outer view is shown or hidden by the log callbacks. mListView is its inner list, which
     * is handed to the host to fill.
     */
    private CCPPullToRefreshListView mPullRefreshListView;
    private ListView mListView;
    private boolean isEmployee;
    private TextView mCallEmptyView;
    private TextView clear;

    @Override
    public int getLayoutId() {
        return R.layout.layout_call_records;
    }

    /**
     * Requires arguments to be set before the fragment is attached. A missing isEmployee flag
     * defaults to false, which selects the phone-book contact path.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        employee = bundle.getParcelable("voip");
        isEmployee = bundle.getBoolean("isEmployee", false);
        mobileContact = bundle.getParcelable("mobilecontact");
        initView();
    }

    @Override
    public void onResume() {
        // On first show this runs after onActivityCreated, so the views are bound before the first
        // load. Coming back to the screen reloads the log each time.
        super.onResume();
        getUserCallLog();
    }

    /**
     * The mListView null check keeps the list setup from running twice. The clear button, however,
     * is looked up and given a fresh listener on every call.
     */
    private void initView() {
        if (mListView == null) {
            mPullRefreshListView = (CCPPullToRefreshListView) findViewById(R.id.pull_refresh_list);
            mPullRefreshListView.setListView(getActivity(), R.layout.dial_listview);
            mListView = mPullRefreshListView.getRefreshableView();
            mCallEmptyView = (TextView) (findViewById(R.id.tv_call_log_empty));
            mListView.setOnItemClickListener(this);
            if (EnterpriseManager.getEnterpriseCallBack() != null) {
            }
        }

        clear = (TextView) findViewById(R.id.clear_call_log);
        clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The log is cleared only after the user confirms. The key sent is the employee's
                // account or the contact id, which differs from the employee's mobile number used
                // to load the log.
                ECAlertDialog build = ECAlertDialog.buildAlert(getActivity(), "确认清空通话记录?", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (EnterpriseManager.getEnterpriseCallBack() != null) {
                            EnterpriseManager.getEnterpriseCallBack().onClearCallRecord(getActivity(), isEmployee ? employee.getAccount() : mobileContact.getContactid());
                            // Reloads straight away so the visible list and the empty/clear views
                            // match the host's data after clearing.
                            getUserCallLog();
                        }
                    }
                });
                build.setTitle(R.string.app_tip);
                build.show();
            }
        });

    }

    /**
     * The host fills mListView itself, and this fragment only reacts to the outcome. For an
     * employee the lookup key is getMtel(); for a phone-book contact it is getContactid().
     */
    private void getUserCallLog() {
        if (EnterpriseManager.getEnterpriseCallBack() != null) {
            EnterpriseManager.getEnterpriseCallBack().getUserCallLog(getActivity(), isEmployee ? employee.getMtel() : mobileContact.getContactid(), mListView, new IEnterpriseCallBack.GetUserCallLogCallBack() {
                @Override
                public void onSuccess() {
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                    mCallEmptyView.setVisibility(View.GONE);
                    findViewById(R.id.ll_clear).setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure() {
                    // The mirror of onSuccess: hides the list and the clear bar, and shows the
                    // empty-log text.
                    mPullRefreshListView.setVisibility(View.GONE);
                    mCallEmptyView.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_clear).setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (EnterpriseManager.getEnterpriseCallBack() != null) {
            EnterpriseManager.getEnterpriseCallBack().onItemClick(getActivity(), position, employee);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used here; all data work goes through the host callback.
        return null;
    }
}
