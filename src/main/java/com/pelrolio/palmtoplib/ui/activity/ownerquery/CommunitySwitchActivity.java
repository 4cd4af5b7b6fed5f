/*
 * Lets the user pick a project (community) and hands the choice back to the caller as "ProjectId"
 * and "ProjectName" extras with RESULT_OK before finishing. The intent extra "type" selects one of
 * two modes. When it is set, the list is a JSON array read from preferences and shown with
 * CodeAddressAdapter, and searching filters that list in memory through findAddress. When it is
 * empty, OwnerQueryBiz.getProjects requests the list from the server with the current search text.
 * The reply arrives asynchronously in the RxBus subscriber action1, which fills the shared
 * dataList behind CommunityAdapter.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.OwnerQueryBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.CodeAddressAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.CommunityAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CodeAddressObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CommunityObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.views.IndexBar;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class CommunitySwitchActivity extends BaseSwipeBackActivity {
    private LoadFrameLayout loadFrameLayout;

    private RecyclerView recyclerView;

    private CommunityAdapter communityAdapter;

    private CommunityObject curCommunityObject;

    private ArrayList<CommunityObject> dataList;

    /**
     * Static, so startActivity sets it before launch and every instance sees the same value.
     */
    static int requestCode;

    private EditText searchEdit;

    private IndexBar indexBar;
    private TextView indexTV;

    private String AddressOrProjectName = "";

    /**
     * Opened in onCreate and closed in onDestroy, so it lives exactly as long as the activity.
     */
    private Realm mRealm;

    /**
     * Filled from the intent in getData; a non-empty value means local-address mode, and null or
     * empty means server mode.
     */
    private String type;
    private CodeAddressAdapter codeAddressAdapter;
    /**
     * Full list parsed from preferences; searches filter against it without changing it, so each
     * search starts from every entry.
     */
    private List<CodeAddressObject> codeAddressObjectList;
    private TextView cityTV;

    public static void startActivity(Context context, int _requestCode) {
        requestCode = _requestCode;
        ActivityUtils.startActivity(context, CommunitySwitchActivity.class, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        mRealm = Realm.getDefaultInstance();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRealm.close();
    }

    private void initView() {
        initTitleBar();
        searchEdit = (EditText) findViewById(R.id.community_searchEdit);

        TextView searchBtn = (TextView) findViewById(R.id.community_searchBtn);

        recyclerView = (RecyclerView) findViewById(R.id.community_recyclerView);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.community_loadFrameLayout);
        PercentLinearLayout mSearchView = (PercentLinearLayout) findViewById(R.id.community_topSearchView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Runs before initData, so type is still null at this point.
        initRecycler();
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because getData sends it to the server in server mode.
                searchStr = searchEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(type)) {
                    // In local mode an empty search box or an empty or missing list returns early,
                    // so the list on screen stays as it was.
                    if (TextUtils.isEmpty(searchStr) || codeAddressObjectList == null || codeAddressObjectList.size() < 1) {
                        return;
                    }
                    List<CodeAddressObject> listByFind = findAddress(searchStr, codeAddressObjectList);
                    codeAddressAdapter.setData(listByFind);
                } else {
                    // Server mode asks the server again, using the new searchStr.
                    getData();
                }
            }
        });
    }

    /**
     * Returns matching entries in their original order and leaves the input list unchanged; for
     * example "park" matches both "North Park" and "PARKSIDE", and quoting makes characters such
     * as "." match only themselves.
     */
    public static List<CodeAddressObject> findAddress(String find, List<CodeAddressObject> list) {
        List<CodeAddressObject> findList = new ArrayList<>();
        // Case-insensitive literal match of the search text within each name
        Pattern pattern = Pattern.compile(Pattern.quote(find), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < list.size(); i++) {
            Matcher matcher = pattern.matcher(list.get(i).getName().toString());
            if (matcher.find()) {
                findList.add(list.get(i));
            }
        }
        return findList;
    }

    private void initRecycler() {
        // Because type is set later by getData, this branch always runs, so communityAdapter and
        // dataList always exist; local mode later replaces this adapter in getLocalData.
        if (TextUtils.isEmpty(type)) {
            communityAdapter = new CommunityAdapter(this);
            recyclerView.setAdapter(communityAdapter);
            dataList = new ArrayList<>();
            List<CommunityObject> dataList1 = new ArrayList<>();
            communityAdapter.setOnItemClickLitener(new CommunityAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position refers to the adapter's current list, which action1 replaces on
                    // each server reply.
                    ArrayList<CommunityObject> cities = communityAdapter.getDataList();
                    if (cities != null && cities.size() > 0) {
                        curCommunityObject = cities.get(position);
                    }

                    Intent intent = new Intent();
                    // getLocalData's click handler returns the same two extra keys, so the caller
                    // gets one result shape from both modes.
                    intent.putExtra("ProjectId", curCommunityObject.getId());
                    intent.putExtra("ProjectName", curCommunityObject.getProjectName());
                    CommunitySwitchActivity.this.setResult(RESULT_OK, intent);
                    CommunitySwitchActivity.this.finish();
                }
            });
        }
    }

    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.titleRL.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBarHolder.mLeftImg.setBackgroundResource(R.drawable.titlebar_left_selector_community);
        titleBarHolder.mStatusBar.setVisibility(View.GONE);
        titleBarHolder.mTitle.setText(getString(R.string.switch_management));
        titleBarHolder.mTitle.setTextColor(Color.BLACK);

        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunitySwitchActivity.this.finish();
            }
        });
    }

    private void initData() {
        getData();
    }

    private void getLocalData() {
        // This preference field holds a JSON array of CodeAddressObject.
        String addressCodeId = PreferencesUtils.getFieldStringValue("MDMOrganizationInfoId");
        codeAddressObjectList = JSONArray.parseArray(addressCodeId, CodeAddressObject.class);
        codeAddressAdapter = new CodeAddressAdapter(this);
        // Replaces the CommunityAdapter that initRecycler installed.
        recyclerView.setAdapter(codeAddressAdapter);
        codeAddressAdapter.setData(codeAddressObjectList);
        // No request is made here, so the content view is shown straight away, with no loading
        // view first.
        loadFrameLayout.showContentView();
        codeAddressAdapter.setItemClick(new CodeAddressAdapter.ItemClick() {
            @Override
            public void OnItemClick(String ProjectId, String ProjectName) {
                Intent intent = new Intent();
                intent.putExtra("ProjectId", ProjectId);
                intent.putExtra("ProjectName", ProjectName);
                CommunitySwitchActivity.this.setResult(RESULT_OK, intent);
                CommunitySwitchActivity.this.finish();
            }
        });
    }

    private String searchStr = "";

    private void getData() {
        // Read again on every call, so a search in server mode passes through the same mode check.
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            getLocalData();
        } else {
            int netType = CommonUtils.getNetworkType(CommunitySwitchActivity.this);
            // With no network, only a toast is shown; no request is sent and the view is left as
            // it was.
            if (netType != CommonUtils.NETWORK_NONE) {
                loadFrameLayout.showLoadingView();
                // The reply comes back through action1 under the tag "eventTagsCRMGetProjects".
                OwnerQueryBiz.getProjects(mActivity, searchStr);
            } else {
                YSToast.showToast(CommunitySwitchActivity.this, R.string.networkError_tip1);
            }
        }
    }

    /**
     * Runs on the main thread, so it can update the views directly; the result must be the string
     * "true" before the data is read.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetProjects")
    public Action1<ZnResponseObject> action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject resObject) {
            if ("true".equals(resObject.getResult())) {
                // If the data or its "Items" field is empty, the content view is shown and the
                // current list is kept.
                if (CommonTextUtils.isEmpty(resObject.getData()) ||
                        CommonTextUtils.isEmpty(JSON.parseObject(resObject.getData()).getString("Items"))) {
                    loadFrameLayout.showContentView();
                    return;
                }
                List<CommunityObject> list = (ArrayList<CommunityObject>) JSON.parseArray(JSON.parseObject(resObject.getData())
                        .getString("Items"), CommunityObject.class);
                // An "Items" array with no entries shows the empty view instead of a blank list.
                if (list.size() == 0) {
                    loadFrameLayout.showEmptyView();
                } else {
                    // Clearing and refilling the same dataList instance replaces any earlier
                    // search results with the new ones.
                    dataList.clear();
                    dataList.addAll(list);
                    communityAdapter.setData(dataList);
                    loadFrameLayout.showContentView();
                }
            } else {
                // On failure, the server's message is shown as a toast.
                YSToast.showToast(mActivity, resObject.getMessage());
            }
        }
    };
}
