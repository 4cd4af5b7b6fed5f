/*
 * Shows the phone's address book from ContactsCache as a list and marks the entries already picked
 * in the host activity. The host is captured in onCreateView or onActivityCreated. The
 * MobileFriendAdapter is then built on the host's own selectContacts list, so both read the same
 * selection. Tapping a row with a contact id opens that contact's detail page.
 */
package com.yuntongxun.plugin.rxcontacts.selectcontacts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ContactsCache;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ECContacts;
import com.yuntongxun.plugin.rxcontacts.localcontacts.MobileFriendAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机通讯录列表
 */
public class MobileContactListFragment extends ListFragment {
    private MobileFriendAdapter mAdapter;
    private BaseEnterpiserActivity mActivity;
    private List<ECContacts> resultList;
    public ArrayList<RXEmployee> selectContacts = new ArrayList<RXEmployee>();

    static MobileContactListFragment newInstance() {
        return new MobileContactListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mActivity == null) {
            // The host must be a BaseEnterpiserActivity, or this cast throws.
            mActivity = (BaseEnterpiserActivity) getActivity();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mActivity == null) {
            mActivity = (BaseEnterpiserActivity) getActivity();
        }
        resultList = ContactsCache.getInstance().getContacts();
        // Drops the fragment's own empty list in favour of the host's list.
        selectContacts = mActivity.selectContacts;
        mAdapter = new MobileFriendAdapter(getActivity(), true, selectContacts);
        mAdapter.setData(resultList, null);
        setListAdapter(mAdapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        ECContacts contact = mAdapter.getItem(position);
        // Rows without a contact id open nothing.
        if (contact != null && contact.getContactid() != null) {
            EnterpriseManager.doMobileContactDetail(getContext(), contact, false);
        }
    }

    public void notifyDataSetChanged() {
        // mAdapter exists only after onActivityCreated, so calling this earlier throws.
        mAdapter.notifyDataSetChanged();
    }

    public void setFilter(CharSequence key) {
    }
}
