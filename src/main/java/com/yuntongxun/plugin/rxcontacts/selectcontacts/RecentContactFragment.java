/*
 * Shows entry rows for mobile contacts, groups and enterprise contacts above a list of recent
 * conversation partners. newInstance stores three flags in the arguments, and initView reads them
 * to show or hide the rows. The recent list is built by mapping each account from the enterprise
 * callback to a stored employee. It is then handed to the adapter through runOnUiThread. Tapping a
 * recent contact passes its account to an EnterpriseSelectUI host, or opens the contact's detail
 * page for any other host.
 */
package com.yuntongxun.plugin.rxcontacts.selectcontacts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.plugin.common.view.SettingItem;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.enterprise.EnterpriseContactApapter;
import com.yuntongxun.plugin.rxcontacts.stub.selectEmploy.EnterpriseSelectUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 最近联系人的 fragment
 */
public class RecentContactFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final int REQUEST_CODE_SELECT_GROUP = 2;
    private EnterpriseSelectUI mActivity;
    private EnterpriseContactApapter mAdapter;
    /**
     * In onActivityCreated this is replaced by the host's list when the host is an
     * EnterpriseSelectUI, so both share one instance.
     */
    public ArrayList<RXEmployee> selectContacts = new ArrayList<RXEmployee>();

    private ListView mListView;
    private TextView recentContactTv;

    private List<RXEmployee> recentContacts;

    /**
     * Same as the three-flag form with the group entrance hidden.
     */
    static RecentContactFragment newInstance(boolean isSelectedMode, boolean checkEanble) {
        return newInstance(isSelectedMode, checkEanble, false);
    }

    static RecentContactFragment newInstance(boolean isSelectedMode, boolean checkEanble, boolean showGroups) {
        RecentContactFragment f = new RecentContactFragment();
        Bundle b = new Bundle();
        // The isSelectedMode flag is stored under the key showMobileContacts, which controls the
        // mobile contacts row.
        b.putBoolean("showMobileContacts", isSelectedMode);
        b.putBoolean("checkEanble", checkEanble);
        b.putBoolean("showGroupEntrance", showGroups);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_selectcontact_default, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        mListView = (ListView) v.findViewById(R.id.mobile_friend_lv);

        View headView = View.inflate(getActivity(), R.layout.recent_contacts_headview, null);
        // The header is added before setAdapter, which older Android versions require. It shifts
        // every list position by one, which onItemClick undoes.
        mListView.addHeaderView(headView);
        // The list must exist before getRecentContacts posts the job that clears and fills it.
        recentContacts = new ArrayList<>();


        SettingItem mobileSI = (SettingItem) v.findViewById(R.id.item_mobilecontacts);
        mobileSI.setOnClickListener(this);
        mobileSI.setTitleText("手机联系人");
        mobileSI.setAccessoryType(1);
        boolean isSelectedMode = false;
        // Arguments are null when the fragment is built without newInstance, so each flag defaults
        // to false.
        if (getArguments() != null) {
            isSelectedMode = getArguments().getBoolean("showMobileContacts", false);
        }
        mobileSI.setVisibility(isSelectedMode ? View.VISIBLE : View.GONE);


        boolean ShowGroupEntrance = false;
        if (getArguments() != null) {
            ShowGroupEntrance = getArguments().getBoolean("showGroupEntrance", false);
        }
        SettingItem groups = (SettingItem) v.findViewById(R.id.item_groups);
        // Without the flag the group row is hidden and gets no click listener.
        if (ShowGroupEntrance) {
            groups.setOnClickListener(this);
            groups.setTitleText("选择一个群");
            groups.setAccessoryType(1);
        } else {
            groups.setVisibility(View.GONE);
        }

        SettingItem enterpriseSI = (SettingItem) v.findViewById(R.id.item_enterprisecontacts);
        enterpriseSI.setOnClickListener(this);
        enterpriseSI.setTitleText("企业联系人");
        enterpriseSI.setAccessoryType(1);
        recentContactTv = (TextView) v.findViewById(R.id.tv_recent_contact);
        if (getArguments() != null) {
            getArguments().getBoolean("checkEanble");
        }
        mAdapter = new EnterpriseContactApapter(getActivity(), 1);
        // The fill happens later, so the adapter is set while the list is still empty.
        getRecentContacts();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is kept only when it is an EnterpriseSelectUI. Otherwise selectContacts stays
        // this fragment's own list.
        if (mActivity == null && getActivity() instanceof EnterpriseSelectUI) {
            mActivity = (EnterpriseSelectUI) getActivity();
        }
        if (mActivity != null) {
            selectContacts = mActivity.selectContacts;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_groups) {
            if (EnterpriseManager.getEnterpriseCallBack() != null) {
                EnterpriseManager.getEnterpriseCallBack().onMyGroupClick(getActivity());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view.
        if (position <= 0) {
            return;
        }
        int headerCount = mListView.getHeaderViewsCount();
        if (position >= headerCount) {
            // Turns a list position into an adapter index. With one header, tapping position 3
            // reads adapter item 2.
            position -= headerCount;
        } else {
            return;
        }
        RXEmployee employee = mAdapter.getItem(position);
        // The selecting host receives a one-element list holding the tapped contact's account.
        if (getActivity() instanceof EnterpriseSelectUI) {
            ArrayList<String> contacts = new ArrayList<>();
            contacts.add(employee.getAccount());
            ((EnterpriseSelectUI) getActivity()).handleSelectContacts(contacts);
        } else {
            EnterpriseManager.doViewContactDetail(getContext(), employee);
        }
    }

    private void getRecentContacts() {
        // The lookup is posted through ECHandlerHelper, and the result is brought back with
        // runOnUiThread.
        new ECHandlerHelper().postRunnOnThead(new Runnable() {
            @Override
            public void run() {
                recentContacts.clear();
                if (EnterpriseManager.getEnterpriseCallBack() != null) {
                    List<String> recentConversations = EnterpriseManager.getEnterpriseCallBack().getRecentConversation();
                    Iterator<String> iter = recentConversations.iterator();
                    while (iter.hasNext()) {
                        String next = iter.next();
                        // Accounts with no stored employee are dropped. The rest keep the order of
                        // the conversation list.
                        RXEmployee employee = DBRXEmployeeTools.getInstance().queryEmployeeByAccount(next);
                        if (employee != null) {
                            recentContacts.add(employee);
                        }
                    }
                    // If the fragment is detached by then, the list is filled but the views are
                    // not updated.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (recentContacts == null || recentContacts.size() <= 0) {
                                    // Hides the recent-contacts label when no account matched an
                                    // employee.
                                    recentContactTv.setVisibility(View.GONE);
                                }
                                if (mAdapter != null) {
                                    mAdapter.setData(recentContacts);
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
