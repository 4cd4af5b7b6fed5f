/*
 * Hosts the enterprise contacts screen: a hierarchy fragment in a shared container, a search box
 * wired to it, a title bar with a back button, and a receiver that refreshes the hierarchy when
 * the enterprise directory download finishes. It answers every selection query of
 * OnEnterpriseAttachListener with false, so employee rows that use it as their callback hide their
 * check boxes. Search text goes to the hierarchy fragment. When contact results arrive through
 * onQueryContacts, a search fragment is created on demand, swapped into the same container and
 * handed the results. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.yuntongxun.plugin.rxcontacts.stub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.ui.CCPFragment;
import com.yuntongxun.plugin.common.view.SearchView;
import com.yuntongxun.plugin.rxcontacts.R;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.net.presenter.EnterprisePresenter;
import com.yuntongxun.plugin.rxcontacts.net.view.IEnterpriseView;
import com.yuntongxun.plugin.rxcontacts.net.view.OnQueryEnterprise;
import com.yuntongxun.plugin.rxcontacts.selectcontacts.BaseEnterpiserActivity;
import com.yuntongxun.plugin.rxcontacts.stub.fragment.EnterpriseHierarchyFragment;
import com.yuntongxun.plugin.rxcontacts.stub.fragment.SearchContactFragment;

import java.util.List;

public class EnterpriseChartActivity extends BaseEnterpiserActivity
        implements OnEnterpriseAttachListener, OnQueryEnterprise,IEnterpriseView ,View.OnClickListener{

    private static final String TAG = "RongXin.EnterpriseChartActivity";
    protected EnterpriseHierarchyFragment mHierarchyFragment;
    private SearchContactFragment mSearchFragment;
    private boolean mCollapse = true;
    private LoadReceiver loadReceiver;
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLoadReceiver();
        initTitleBar();
        showNormalFragment(true);
        initSearch();
    }

    private void registerLoadReceiver() {
        // The receiver and filter are created once; each call adds the download-success action and
        // registers the receiver.
        if(loadReceiver == null){
            loadReceiver = new LoadReceiver();
            intentFilter = new IntentFilter();
        }
        //企业通讯录下载完成
        intentFilter.addAction("com.yuntongxun.action.intent.downloadenterprise.success");
        registerReceiver(loadReceiver, intentFilter);
    }

    private void initSearch() {
        SearchView searchview = (SearchView) findViewById(R.id.ytx_searchview);
        searchview.setHintText(R.string.search_contact);
        searchview.setTextChangeListener(new SearchView.SearchContentChangeListener() {
            @Override
            public void OnSearchContentChange(CharSequence s, int start, int before, int count) {
                // Every text change, including clearing the box, is forwarded as the full current
                // string.
                doSearchAction(s.toString());
            }
        });
    }

    @Override
    public boolean isMultiSelect() {
        // Where this activity is the callback, false here makes employee rows hide their check
        // box, so they do not reach the other selection queries below.
        return false;
    }

    @Override
    public boolean isSelectMode() {
        return false;
    }

    @Override
    public boolean isFiltrateMobile() {
        return false;
    }

    @Override
    public boolean isAlreadySelect(String account) {
        return false;
    }

    @Override
    public boolean isAlwaysSelect(String account) {
        return false;
    }

    @Override
    public void onScrollStateChanged() {
        // Scrolling the list dismisses the keyboard.
        hideSoftKeyboard();
    }

    @Override
    public void onScrolling(boolean isTop) {
    }

    @Override
    public boolean onEmployeeClick(RXEmployee employee) {
        return false;
    }

    @Override
    public void onSearchEnd(String kwd, int size) {

    }

    @Override
    public void clearSearch() {
        hideSoftKeyboard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hierarchy fragment gets the key first; only when it declines does the activity
        // handle it.
        if (mHierarchyFragment != null && mHierarchyFragment.onKeyDown(keyCode, event)) {
            LogUtil.d(TAG, "jorstin onKeyDown ignore");
            return true;
        } else {
            LogUtil.d(TAG, "jorstin super.onKeyDown");
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onQueryEnterprise(List<RXEmployee> contacts) {

    }

    protected void doSearchAction(String str) {
        if (mHierarchyFragment != null) {
            mHierarchyFragment.onSearchTextChange(str);
        }
    }

    @Override
    public void onQueryContacts(List<RXEmployee> contacts, String query) {
        // The search fragment is created and committed with the first results, so later results
        // only refresh it.
        if (mSearchFragment == null) {
            showNormalFragment(false);
        }
        mSearchFragment.notifyChange(contacts, query);
    }

    /**
     * true commits the hierarchy fragment, false the search fragment; each is created once and
     * kept in its field, and both use the same container.
     */
    protected void showNormalFragment(boolean show) {
        if (show) {
            if (mHierarchyFragment == null) {
                mHierarchyFragment = EnterpriseHierarchyFragment.newInstance(0);
            }
            commitFragment(mHierarchyFragment);
        } else {
            if (mSearchFragment == null) {
                mSearchFragment = new SearchContactFragment();
            }
            commitFragment(mSearchFragment);
        }
    }

    private void commitFragment(CCPFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment not yet added replaces whatever the container holds and the transaction is
        // committed; an added fragment that is not finishing is marked shown on the transaction.
        if (!fragment.isAdded()) {
            ft.replace(R.id.ytx_hierarchy_container, fragment);
            ft.commit();
        } else if (!fragment.isFinish()) {
            ft.show(fragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ytx_enterprise_chart_layout;
    }

    @Override
    public EnterprisePresenter getPresenter() {
        // Falls back to a fresh presenter when the inherited mPresenter is null; that new instance
        // is not stored.
        return mPresenter != null ? mPresenter : new EnterprisePresenter();
    }

    @Override
    public void setSelectContacts() {

    }

    @Override
    public void onDownloadEnterpriseFailed(String code, String msg) {

    }

    @Override
    public void onInsertEnterprise(boolean resultCode) {

    }

    protected void notifyDataSetChanged() {
        if (mHierarchyFragment != null) {
            mHierarchyFragment.notifyChange();
        }
    }

    private void initTitleBar() {
        getTopBarView().setTopBarToStatus(1,
                R.drawable.cc_title_bar_back,
                -1,
                "企业通讯录",
                this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        // The back button finishes the activity only when the hierarchy fragment's goBack returns
        // true; otherwise the activity stays open.
        if (v.getId() == R.id.btn_left) {
            if (mHierarchyFragment != null
                    && mHierarchyFragment.goBack()) {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        if(loadReceiver != null){
            unregisterReceiver(loadReceiver);
        }
    }

    private class LoadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the download-success action triggers a refresh of the hierarchy fragment.
            if(intent != null && intent.getAction() != null && intent.getAction().equals("com.yuntongxun.action.intent.downloadenterprise.success")){
                if (mHierarchyFragment != null) {
                    mHierarchyFragment.notifyChange();
                }
            }
        }
    }
}
