/*
 * Lists the owners of a chosen management office, with keyword search, pull-to-refresh and paging.
 * The user first picks an office in CommunitySwitchActivity (request code 1), which sets ProjectId
 * and the name shown at the top. The search button, pull-down refresh and load-more all go through
 * getData, which checks the network and asks OwnerQueryBiz.searchOwners for one page. Replies come
 * back on the main thread through the RxBus subscriber tagged "eventTagsCRMSearchOwners", which
 * either resets or extends datas and hands it to the adapter. pageNo is shared by both sides:
 * load-more raises it before the request, and it is lowered again when the request can't be made
 * or a page brings nothing. Tapping a row opens the personal or enterprise owner screen through
 * ARouter.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.OwnerQueryBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.activity.ownerquery.adpater.OwnerRvAdapter;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.CommunityObject;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.EnterpriseOwnerInfo;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.OwnerQueryListItem;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtop.ui.adapter.SpecialityRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 业主查询
 */
@Route(path = "/ownerquery/OwnerQueryActivity")
public class OwnerQueryActivity extends BaseSwipeBackActivity {
    private static final String TAG = "OwnerQueryActivity";
    private List<DataDiscKey> list;
    private PersonalOwnerInfo mIndividualOwnerInfo;//个人业主详情
    private EnterpriseOwnerInfo mBusinesOwnerInfo;//企业业主详情
    private PullToRefreshLayout mRefreshLayout;
    private SpecialityRecyclerViewAdapter mSpecialityRecyclerViewAdapter;
    private ImageView ivLoading;
    private TextView tvLoading;
    private CheckPopupWindow checkPopupWindow;
    private Realm realm;
    private List<OwnerQueryListItem> reqList;
    private PercentLinearLayout mSearch_all;//管辖处选择栏
    private LoadFrameLayout mLoadFrameLayout;
    private ImageView ivRefresh;
    private TextView mTv;                        //提示选择管理处
    private ImageView mTopIvDown;
    private ImageView mTopCommunityIv;//下拉列表的图标
    private TextView mTopCommunityTv;//下拉列表显示小区名
    private EditText mEtSearch;
    private OwnerRvAdapter mOwnerRvAdapter;
    /**
     * Opens this screen through ActivityUtils without extras.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, OwnerQueryActivity.class);
    }

    private CommunityObject curCommunityObject;
    /**
     * Holds every row loaded so far. A successful page-1 reply clears it and later pages are
     * appended, and row clicks index into it by adapter position.
     */
    private List<OwnerQueryListItem> datas;
    private String status = "";
    private boolean isDateFilter = false;
    private String startDate = "";
    private String endDate = "";
    private String keyWord = "";
    /**
     * An empty string means no office has been chosen yet; the search button then only shows a
     * toast.
     */
    private String ProjectId = "";//管辖处id
    private String ProjectName = "";//管辖处名字
    /**
     * The page being requested, starting at 1; the reply handler reads it to decide between
     * refresh and load-more handling.
     */
    private int pageNo=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ownerquery_info1);
        realm = Realm.getDefaultInstance();
        initView();
        initData();
    }
    private void initView(){
        initTitleBar();
        PullableRecyclerView  mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.owner_refresh);
        mLoadFrameLayout = findViewById(R.id.owner_loadFrameLayout);
        mEtSearch = findViewById(R.id.et_search);
        mTopCommunityIv = (ImageView)findViewById(R.id.top_community_iv);
        mTopCommunityTv = (TextView)findViewById(R.id.top_community_tv);
        mTopIvDown = (ImageView)findViewById(R.id.top_community_iv_dowm);
        mTv = findViewById(R.id.tv);
        mSearch_all = findViewById(R.id.ll_all);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mOwnerRvAdapter = new OwnerRvAdapter(this);
        mRecyclerView.setAdapter(mOwnerRvAdapter);
        //管辖处选择跳转
        mSearch_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OwnerQueryActivity.this, CommunitySwitchActivity.class);
                // Request code 1 is what onActivityResult matches to read back the chosen office.
                startActivityForResult(intent, 1);
            }
        });
        //搜素
        PercentLinearLayout query_search_pll = (PercentLinearLayout) findViewById(R.id.query_search_pll);
        query_search_pll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search needs an office. It stores the trimmed keyword so that later
                // refresh and load-more calls reuse it, and it restarts from page 1.
                if (ProjectId.equals("")) {
                    YSToast.showToast(mActivity, "请先选择管理处");
                } else {
                    //刷新当前状态
                    keyWord = mEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getData(ProjectId, keyWord, pageNo + "");
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down always reloads page 1 with the last searched keyword.
                pageNo=1;
                getData(ProjectId, keyWord, pageNo + "");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request; if that page fails or comes back
                // without data, it is stepped back (for example 3 returns to 2).
                pageNo++;
                getData(ProjectId, keyWord, pageNo + "");
            }
        });
        mOwnerRvAdapter.setOnItemClickListener(new OwnerRvAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // An owner type text of "个人业主" routes to the personal screen and any other value
                // to the enterprise screen. Both routes receive the owner id as "OwnerID" and the
                // type as "ownerType".
                if (datas != null && datas.size() > 0) {
                    OwnerQueryListItem ownerQueryListItem = datas.get(position);
                    String OwnerID = ownerQueryListItem.getOwnerId();
                    String ownerTypeText = ownerQueryListItem.getOwnerTypeText();
                    String ownerType = ownerQueryListItem.getOwnerType();
                    String skipRoute;
                    if (ownerTypeText.equals("个人业主")) {
                        skipRoute = "/ownerquery/PersonalOwnerQueryActivity";

                    } else {
                        skipRoute = "/ownerquery/EnterPeriseOwnerQueryActivity";
                    }
                    ARouter.getInstance().build(skipRoute)
                            .withString("OwnerID", OwnerID)
                            .withString("ownerType", ownerType)
                            .navigation();

                }
            }
        });
        // When this runs during onCreate, ProjectId still holds its initial empty value. So the
        // hint is shown and the list area hidden until the first search reply swaps them.
        if (ProjectId.equals("")) {
            mTv.setVisibility(View.VISIBLE);
            mLoadFrameLayout.setVisibility(View.INVISIBLE);

        } else {
            mTv.setVisibility(View.INVISIBLE);
            mLoadFrameLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Closes whichever indicator is running: the refresh spinner on page 1, otherwise the
     * load-more spinner. In the load-more case it also undoes the earlier pageNo++, so the same
     * page is asked for next time.
     */
    private void finishPullAndStepBack() {
        if (pageNo == 1) {
            mRefreshLayout.refreshFinish(0);
        } else {
            mRefreshLayout.loadmoreFinish(0);
            pageNo--;
        }
    }
    /**
     * A network type of 0 counts as no connection: a toast is shown and the pull state is rolled
     * back. Otherwise the loading view is shown and the search is sent with the stored "userId",
     * and action0 hides the loading view when the reply arrives.
     */
    private void getData(String ProjectID, String OwnerName, String pageNo) {
        if (CommonUtils.getNetworkType(this) == 0) {
            YSToast.showToast(this, R.string.networkError_tip1);
            finishPullAndStepBack();
        } else {
            LoadingUtils.showLoading(mActivity);

            OwnerQueryBiz.searchOwners(mActivity, PreferencesUtils.getFieldStringValue("userId"), ProjectID, OwnerName, pageNo);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int tag, int resultCode, Intent data) {
        switch (tag) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Picking an office does not start a search by itself. The label changes
                        // only when the returned name is non-empty; otherwise the previous label
                        // stays.
                        ProjectId = data.getStringExtra("ProjectId");
                        ProjectName = data.getStringExtra("ProjectName");
                        if (ProjectName != null && !ProjectName.equals("")) {
                            mTopCommunityTv.setText(ProjectName);
                        }
                        break;
                    default:
                        break;
                }
                break;
        }

    }
    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.ownerquery));
        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Creates the empty lists the reply handler fills. Without a network it only ends the refresh
     * state and shows a toast; no request is sent from here.
     */
    private void initData() {
        reqList = new ArrayList<>();
        datas = new ArrayList<>();
        if (CommonUtils.getNetworkType(this) == 0) {
            mRefreshLayout.refreshFinish(0);
            YSToast.showToast(this, R.string.networkError_tip1);

        }
    }
    /**
     * Listens for the owner-info reply tag. It first parses the data as personal info and tries
     * enterprise info only when that parse gives null; the results are only stored in the fields.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAllOwnersInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if ("true".equals(responseObj.getResult())) {

                String responseJSON = responseObj.getData();
                if (responseJSON != null) {

                    mIndividualOwnerInfo = JSON.parseObject(
                            responseJSON.toString(),
                            PersonalOwnerInfo.class);
                    if (mIndividualOwnerInfo == null) {
                        mBusinesOwnerInfo = JSON.parseObject(responseJSON.toString(), EnterpriseOwnerInfo.class);

                    }

                }
                if (mIndividualOwnerInfo != null) {


                }

            }

        }
    };
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMSearchOwners")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            // Every search reply, successful or not, replaces the "choose an office" hint with the
            // list area.
            mTv.setVisibility(View.INVISIBLE);
            mLoadFrameLayout.setVisibility(View.VISIBLE);
            // A result other than "true" ends the pull state and rolls back a load-more page
            // through finishPullAndStepBack.
            if (responseObj.getResult().equals("true")) {
                if (pageNo == 1) {
                    mRefreshLayout.refreshFinish(0);
                    datas.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(0);
                }
                // Empty data, or data without an "Items" field, ends handling here. The current
                // content is kept, a page number above 1 is stepped back, and the server's message
                // is shown.
                if (CommonTextUtils.isEmpty(responseObj.getData()) || CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {
                    mLoadFrameLayout.showContentView();
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    YSToast.showToast(mActivity, responseObj.getMessage());
                    return;
                }
                reqList = JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), OwnerQueryListItem.class);
                // An empty array on page 1 shows the empty view with "没有相关信息". On a later page an
                // empty array goes to the else branch, which appends nothing and leaves pageNo as
                // it was.
                if (reqList.size() == 0 && pageNo == 1) {
                    mLoadFrameLayout.showEmptyView();
                    mLoadFrameLayout.getEmptyTv().setText("没有相关信息");
                } else {
                    mLoadFrameLayout.showContentView();
                    // For example, page 1 with 10 items gives 10 rows, and page 2 with 10 more
                    // makes 20. The whole accumulated list is handed to the adapter each time.
                    datas.addAll(reqList);
                    mOwnerRvAdapter.setDatas(datas);
                }

            } else {
                finishPullAndStepBack();
            }


        }
    };

}
