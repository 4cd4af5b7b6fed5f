/*
 * Lets the user pick a community (project) from a server list filtered by a search string.
 * onCreate opens a Realm and builds the title bar, search box and list, then initData calls
 * getData. getData either shows a network toast, or shows the loading view and asks
 * OwnerQueryBiz.getProjects for data. action1, registered with RxBus on the main thread under the
 * eventTagsCRMGetProjects tag, parses the reply's Items array into CommunityObject entries,
 * refreshes the adapter and switches the load frame. Tapping a row returns that row's id and
 * project name as ProjectId and ProjectName with RESULT_OK.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.OwnerQueryBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.CommunityAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.CommunityObject;
import com.pelrolio.palmtop.ui.activity.ownerquery.views.IndexBar;
import com.pelrolio.palmtop.ui.activity.ownerquery.views.LoadFrameLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 切换社区
 */
@Route(path = "/ownerquery/CommunitySwitchActivity")
public class CommunitySwitchActivity extends BaseSwipeBackActivity {
    private LoadFrameLayout loadFrameLayout;
    private PercentLinearLayout topSearchView;
    private RecyclerView recyclerView;
    private IndexBar indexBar;
    private TextView indexTV;
    private TextView cityTV;

    private EditText searchEdit;
    private TextView mSearchBtn;

    private List<CommunityObject> data;
    private CommunityAdapter communityAdapter;

    /**
     * Static and set by startActivity before launching, so it holds the last code passed and is
     * shared by every instance.
     */
    static int requestCode = 0;
    private CommunityObject curCommunityObject;

    public static void startActivity(Context context, int requestCode) {
        CommunitySwitchActivity.requestCode = requestCode;
        ActivityUtils.startActivity(context, CommunitySwitchActivity.class, requestCode);
    }

    private String AddressOrProjectName = "";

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
        mSearchBtn = (TextView) findViewById(R.id.community_searchBtn);
        recyclerView = (RecyclerView) findViewById(R.id.community_recyclerView);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.community_loadFrameLayout);
        topSearchView = (PercentLinearLayout) findViewById(R.id.community_topSearchView);
        initRecycler();

        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is stored in searchStr, which getData reads; the first load
                // from initData therefore uses the empty default.
                searchStr = searchEdit.getText().toString().trim();
                getData();
            }
        });
    }

    private void initRecycler() {
        communityAdapter = new CommunityAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(communityAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // dataList is the one list handed to the adapter, cleared and refilled in place by each
        // non-empty response.
        dataList = new ArrayList<>();
        data = new ArrayList<>();

        communityAdapter.setOnItemClickLitener(new CommunityAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the adapter's own list so the position matches the displayed rows; if
                // that list is null or empty, curCommunityObject keeps its previous value.
                ArrayList<CommunityObject> list = communityAdapter.getDataList();
                if (list != null && list.size() > 0)
                    curCommunityObject = list.get(position);
                Intent intent = new Intent();
                intent.putExtra("ProjectId", curCommunityObject.getId());
                intent.putExtra("ProjectName", curCommunityObject.getProjectName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private String searchStr = "";

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.titleRL.setBackgroundColor(Color.parseColor("#ffffff"));
        mTitleBar.mLeftImg.setBackgroundResource(R.drawable.titlebar_left_selector_community);
        mTitleBar.mStatusBar.setVisibility(View.GONE);
        mTitleBar.mTitle.setText(getString(R.string.switch_management));
        mTitleBar.mTitle.setTextColor(Color.parseColor("#000000"));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private Realm mRealm;
    private List<CommunityObject> mReqList;
    private ArrayList<CommunityObject> dataList;


    private void initData() {
        getData();
    }

    private void getData() {
        // A network type of 0 is treated as offline: only a toast is shown, no request is made,
        // and the load frame is left as it was.
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            loadFrameLayout.showLoadingView();
            // Makes the project request for searchStr; action1 below handles the
            // eventTagsCRMGetProjects bus event on the main thread.
            OwnerQueryBiz.getProjects(mActivity, searchStr);
        }
    }

    /**
     * A result of "true" with a non-empty Items string either shows the empty view for an empty
     * array or replaces dataList and shows content. A "true" result without Items only shows
     * content, and any other result toasts the server message. The "true".equals form also handles
     * a null result.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetProjects")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if ("true".equals(responseObj.getResult())) {
                //返回接口解析
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    // Items is a JSON array string inside the data object; parseArray maps each
                    // element to a CommunityObject.
                    mReqList = (ArrayList) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), CommunityObject.class);
                    if (mReqList.size() == 0) {
                        loadFrameLayout.showEmptyView();
                    } else {//有数据展示数据
                        dataList.clear();
                        dataList.addAll(mReqList);
                        communityAdapter.setData(dataList);
                        loadFrameLayout.showContentView();
                    }
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };
}
