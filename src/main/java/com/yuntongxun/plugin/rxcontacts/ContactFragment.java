/*
 * Contacts tab holding an entrance header with counts above a list of recent conversation
 * partners, plus a second list that shows search results. On activity creation it builds both
 * lists, registers for a group-sync broadcast, asks the presenter to download the enterprise
 * directory and asks the enterprise callback for official accounts and the group count. Each
 * resume refreshes the counts and recent contacts; a downloaded directory goes to the presenter
 * for insertion, and onInsertEnterprise reloads the recent list when the data changed. Typing in
 * the search view sets mSearching, which decides which adapter onItemClick reads and whether
 * onQueryContacts shows results.
 */
package com.yuntongxun.plugin.rxcontacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.yuntongxun.plugin.common.common.base.CCPPullToRefreshListView;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.UITabFragment;
import com.yuntongxun.plugin.common.view.SearchView;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.common.IEnterpriseCallBack;
import com.yuntongxun.plugin.rxcontacts.contact.ContactEntranceView;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.enterprise.EnterpriseContactApapter;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ContactsCache;
import com.yuntongxun.plugin.rxcontacts.localcontacts.ECContacts;
import com.yuntongxun.plugin.rxcontacts.localcontacts.Phone;
import com.yuntongxun.plugin.rxcontacts.localcontacts.SearchContactApapter;
import com.yuntongxun.plugin.rxcontacts.net.model.EnterpriseResponse;
import com.yuntongxun.plugin.rxcontacts.net.presenter.EnterprisePresenter;
import com.yuntongxun.plugin.rxcontacts.net.view.IEnterpriseView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *联系人模块主界面
 */
public class ContactFragment extends UITabFragment<IEnterpriseView,EnterprisePresenter> implements AdapterView
		.OnItemClickListener,
		SearchView.SearchContentChangeListener,IEnterpriseView, IEnterpriseCallBack.OnRequestOfficialAccount {

	private ListView mSimpleContactListView;
	private ListView mSearchContactListView;
	private EnterpriseContactApapter mAdapter;
	private SearchContactApapter mSearchAdapter;
	private ContactEntranceView contactEntranceView;
	private SearchView searchLayout;
	private View frameLayout;
	/**
	 * True from the first non-empty search text until the text is cleared by deleting; it selects
	 * the adapter in onItemClick and makes onQueryContacts ignore results that arrive after the
	 * search was cleared.
	 */
	private boolean mSearching = false;
    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Starting a finger drag on either list hides the keyboard.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
				hideSoftKeyboard();
			}
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.e("ContactFragment onActivityCreated");
		initHeadView();
		initSearchView();
		// This action is the one handleReceiver checks, and it triggers a recount of the entrance
		// counts.
		registerReceiver(new String[]{"com.yuntongxun.rongxin.ACTION_SYNC_GROUP"});
		mPresenter.downLoadEnterprise();
		// The enterprise callback may be absent, so each use of it in this class checks for null
		// first.
		if (EnterpriseManager.getEnterpriseCallBack() != null) {
			EnterpriseManager.getEnterpriseCallBack().onRequetOfficialAccount(getContext(),this);
			EnterpriseManager.getEnterpriseCallBack().onRequestGroupCount(getContext());
		}
	}

	private void initHeadView() {
		frameLayout = findViewById(R.id.frameLayout);
		// If an earlier list exists from a previous call, its adapter and header are detached
		// before a fresh list and header are built.
		if(mSimpleContactListView != null) {
			mSimpleContactListView.setAdapter(null);
			if(contactEntranceView != null) {
				mSimpleContactListView.removeHeaderView(contactEntranceView);
			}
		}
		CCPPullToRefreshListView mPullRefreshListView = (CCPPullToRefreshListView) findViewById(R.id
				.pull_refresh_list);
		mPullRefreshListView.setListView(getActivity(),R.layout.local_contact,false);
		mSimpleContactListView = mPullRefreshListView.getRefreshableView();
		mSimpleContactListView.setOnScrollListener(mOnScrollListener);
		mAdapter = new EnterpriseContactApapter(getActivity(),1);
		contactEntranceView = new ContactEntranceView(getActivity());
		// The header takes list position 0, so onItemClick subtracts the header count before
		// reading mAdapter.
		mSimpleContactListView.addHeaderView(contactEntranceView);
		mSimpleContactListView.setAdapter(mAdapter);
		mSimpleContactListView.setOnItemClickListener(this);
	}

	private void initSearchView() {
		searchLayout=(SearchView) findViewById(R.id.search_ll);
		searchLayout.setTextChangeListener(this);
		if(mSearchContactListView != null) {
			mSearchContactListView.setAdapter(null);
		}
		CCPPullToRefreshListView mPullRefreshListView = (CCPPullToRefreshListView) findViewById(R.id
				.search_pull_refresh_list);
		mPullRefreshListView.setListView(getActivity(),R.layout.local_contact,false);
		mSearchContactListView = mPullRefreshListView.getRefreshableView();
		mSearchContactListView.setOnScrollListener(mOnScrollListener);
		mSearchAdapter = new SearchContactApapter(getActivity());
		mSearchContactListView.setAdapter(mSearchAdapter);
		mSearchContactListView.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		searchLayout.setHintText(R.string.search);
		contactCount();
		getRecentContacts();
	}

	private void getRecentContacts() {
		// Single.just(null) only starts the chain: the database lookups run on the io scheduler
		// and the result arrives on the main thread, where views can be touched. Each recent
		// conversation account is looked up in order, and accounts with no stored employee are
		// dropped; without a callback the list is empty.
		Single.just(null).map(new Func1<Object, List<RXEmployee>>() {
			@Override
			public List<RXEmployee> call(Object o) {
				List<RXEmployee> emList = new ArrayList<RXEmployee>();
				if(EnterpriseManager.getEnterpriseCallBack() != null){
					List<String> list = EnterpriseManager.getEnterpriseCallBack().getRecentConversation();
					Iterator<String> iter = list.iterator();
					while (iter.hasNext()) {
						String s =  iter.next();
						RXEmployee employee = DBRXEmployeeTools.getInstance().queryEmployeeByAccount(s);
						if(employee != null){
							emList.add(employee);
						}
					}
				}
				return emList;
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<List<RXEmployee>>() {
			@Override
			public void call(List<RXEmployee> employees) {
					   if(contactEntranceView != null) {
						   // The recent section is revealed only when at least one employee was
						   // found, but the adapter always receives the list, even when empty.
						   if(employees != null &&employees.size()>0){
							   contactEntranceView.showRecentContact();
						   }
					   }
				mAdapter.setData(employees);
			}
		});
	}

	public void contactCount() {

			// Phone contacts are counted once per distinct phone list, compared with List.equals,
			// so two entries holding the same numbers in the same order count as one.
			ArrayList<ECContacts> mobileContacts = ContactsCache.getInstance().getContacts();
			List<ECContacts> resultList = new ArrayList<>();
			List<List<Phone>> ids = new ArrayList<>();
			if(mobileContacts != null) {
				for (ECContacts ecContacts : mobileContacts) {
					List<Phone> phoneList = ecContacts.getPhoneList();
					if (!ids.contains(phoneList)) {
						resultList.add(ecContacts);
						ids.add(phoneList);
					}
				}
			}
			// Once detached, getActivity returns null and the counts cannot be formatted, so this
			// call only logs.
			if(getActivity() == null) {
				LogUtil.e("getActivity()==null " + (getActivity() == null));
			} else {
				// Each count is written only when it has a source: phone contacts when the cache
				// is non-empty, group and official-account counts when a callback exists,
				// enterprise counts when non-zero; otherwise the earlier text stays.
				if (getActivity() != null && mobileContacts != null && mobileContacts.size() != 0) {
					contactEntranceView.setSpecialFocusContactCount(getActivity().getString(R.string.enterprise_count, resultList.size()));
				}
				if(EnterpriseManager.getEnterpriseCallBack() != null) {
					long groupCount = EnterpriseManager.getEnterpriseCallBack().getGroupCount();
					contactEntranceView.setMyGroupCount(getActivity().getString(R.string.enterprise_count,groupCount));
				}

				long enterpriseContactCount = DBRXEmployeeTools.getInstance().getCount();
				if(enterpriseContactCount != 0) {
					contactEntranceView.setEnterpriseContactCount(getActivity().getString(R.string.enterprise_count, enterpriseContactCount));
					contactEntranceView.setEnterpriseCount(getActivity().getString(R.string.enterprise_count, enterpriseContactCount));
				}
				if(EnterpriseManager.getEnterpriseCallBack() != null) {
					long officialAccountCount = EnterpriseManager.getEnterpriseCallBack().getOfficialAccountCount();
					contactEntranceView.setOfficialAccountCount(getActivity().getString(R.string.enterprise_count, officialAccountCount));
				}

			}
	}

	@Override
	public void onTabFragmentClick() {

	}

	@Override
	public void onReleaseTabUI() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!mSearching) {
			// Header rows come first, so positions are shifted: with one header, position 3 maps
			// to adapter item 2.
			if (position > 0) {
				int headerViewsCount = mSimpleContactListView.getHeaderViewsCount();
				if(position >= headerViewsCount) {
					final int _position = position - headerViewsCount;
					if(mAdapter != null && mAdapter.getItem(_position) != null) {
						RXEmployee employee = mAdapter.getItem(_position);
						if(employee == null){
							ToastUtil.showMessage(R.string.contact_none);
						}else {
							EnterpriseManager.doViewContactDetail(getContext(), employee);
						}
					}
				}
			}
		} else {
			// The search list has no header, so position indexes the adapter directly; items with
			// an empty udid open as phone contacts, others as enterprise contacts.
			RXEmployee employee = mSearchAdapter.getItem(position);
			if(employee != null) {
				if(TextUtils.isEmpty(employee.getUdid())) {
					EnterpriseManager.doMobileContactDetail(getContext(), (ECContacts) employee, false);
				} else {
					EnterpriseManager.doViewContactDetail(getContext(), employee);
				}
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.tab_contact;
	}

	@Override
	protected void handleReceiver(Context context, Intent intent) {
		super.handleReceiver(context,intent);
		if("com.yuntongxun.rongxin.ACTION_SYNC_GROUP".equals(intent.getAction())) {
			contactCount();
		}
	}
	@Override
	public void OnSearchContentChange(CharSequence s, int start, int before, int count) {
		// Non-empty text starts a search whose results come back in onQueryContacts; empty text
		// after a deletion (before > 0) restores the normal view, while empty text with nothing
		// deleted changes nothing.
		if(!TextUtils.isEmpty(s)){
			mSearching = true;
			mPresenter.searchContact(s.toString(),true);
		}else if(before > 0){
			mSearchContactListView.setAdapter(null);
			frameLayout.setVisibility(View.VISIBLE);
			mSearching = false;
		}
	}
	@Override
	public EnterprisePresenter getPresenter() {
		return new EnterprisePresenter();
	}

	@Override
	public void onDownloadEnterpriseFailed(String erroCode,String msg) {
		ToastUtil.showMessage("下载企业通讯录失败"+msg);
	}

	@Override
	public void onDownloadEnterprise(EnterpriseResponse enterprise) {
		if(enterprise != null) {
			mPresenter.insertDepartmentNdEmployee(enterprise);
		}
	}

	@Override
	public void onInsertEnterprise(boolean noChnage) {
		// The recent list is rebuilt only when insertion reported a change, since the unchanged
		// case would show the same data.
		if(!noChnage){
			getRecentContacts();
		}
	}

	@Override
	public void onQueryEnterprise(List<RXEmployee> employees) {

	}

	@Override
	public void onQueryContacts(List<RXEmployee> employees,String key) {

		   if(mSearching){
			   // Results hide the normal view, and the adapter is set again because clearing the
			   // search set it to null.
			   frameLayout.setVisibility(View.GONE);
			   mSearchAdapter.setData(employees,null,key);
			   mSearchContactListView.setAdapter(mSearchAdapter);
		   }
	}

	@Override
	public void onRequestOfficialAccountSuccess() {
		// A successful official-account request refreshes the counts so the new official-account
		// number appears.
		contactCount();
	}

	@Override
	public void onRequestOfficialAccountError() {

	}

}
