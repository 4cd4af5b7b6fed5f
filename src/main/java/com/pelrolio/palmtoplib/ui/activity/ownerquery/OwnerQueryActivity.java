/*
 * Shows a paged, searchable list of property owners for one selected management office, and opens
 * a detail screen when a row is tapped. The user first picks an office through
 * CommunitySwitchActivity, whose result sets ProjectId. The search button, pull-to-refresh and
 * load-more then call getData, which checks the network and hands the query to
 * OwnerQueryBiz.searchOwners. Results come back on the main thread as an RxBus event to action0,
 * which hides the loading dialog, updates the list and ends the pull indicator. The pageNo field
 * is shared by these paths: callers set or bump it before a request, and the offline and failure
 * paths step it back so a later load-more asks for the same page again.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.bean.model.response.DataResponse;
import com.pelrolio.palmtoplib.biz.OwnerQueryBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.OwnerRvAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CommunityObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.EnterpriseOwnerInfo;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.OwnerQueryListItem;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 业主信息
 */

public class OwnerQueryActivity extends BaseSwipeBackActivity {
    private static final String TAG = "OwnerQueryActivity";

    private EditText mEtSearch;

    /**
     * Rows parsed from the latest response only, replaced on each successful parse.
     */
    private List<OwnerQueryListItem> reqList;
    /**
     * All rows currently shown across loaded pages. It is cleared when page 1 succeeds or fails,
     * appended to on later pages, and handed whole to the adapter; item clicks index into it.
     */
    private List<OwnerQueryListItem> datas;
    private OwnerRvAdapter mOwnerRvAdapter;

    private ImageView ivRefresh, ivLoading;

    private TextView tvLoading;

    private String status = "";
    private boolean isDateFilter = false;
    private List<DataDiscKey> list;
    private SpecialityRecyclerViewAdapter mSpecialityRecyclerViewAdapter;
    private CheckPopupWindow checkPopupWindow;

    private String startDate = "";//开始时间
    private String endDate = "";//结束时间
    /**
     * Search text captured when the search button is pressed. Refresh and load-more reuse it, so
     * they repeat the last search, not whatever is typed now.
     */
    private String keyWord = "";
    /**
     * Page to request, starting at 1. The response handler reads this field, not the text passed
     * to getData, to choose between refresh and load-more handling.
     */
    private int pageNo = 1;
    private TextView mTopCommunityTv;

    /**
     * Selected office id. It stays empty until CommunitySwitchActivity returns one, and the search
     * button refuses to query while it is empty.
     */
    private String ProjectId = "";
    private CommunityObject curCommunityObject;
    private PullToRefreshLayout mRefreshLayout;
    private LoadFrameLayout mLoadFrameLayout;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, OwnerQueryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ownerquery_info1);
        Realm mRealm = Realm.getDefaultInstance();

        initView();

        initData();
    }

    /**
     * Hint shown in place of the list until a search response arrives.
     */
    private TextView mTv;

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.owner_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.owner_loadFrameLayout);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        ImageView ivCommunity = (ImageView) findViewById(R.id.top_community_iv);
        mTopCommunityTv = (TextView) findViewById(R.id.top_community_tv);
        ImageView ivCommunityDown = (ImageView) findViewById(R.id.top_community_iv_dowm);
        mTv = (TextView) findViewById(R.id.tv);
        PercentLinearLayout llAll = (PercentLinearLayout) findViewById(R.id.ll_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(OwnerQueryActivity.this, LinearLayoutManager.VERTICAL, false));
        mOwnerRvAdapter = new OwnerRvAdapter(OwnerQueryActivity.this);
        recyclerView.setAdapter(mOwnerRvAdapter);

        // Opens the office picker with request code 1, which onActivityResult matches.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OwnerQueryActivity.this, CommunitySwitchActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        PercentLinearLayout mPercentLinearLayout = (PercentLinearLayout) findViewById(R.id.query_search_pll);
        mPercentLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ProjectId.equals("")) {
                    YSToast.showToast(mActivity, "请先选择管理处");
                } else {
                    // Trims the typed text and restarts at page 1, so a new search replaces the
                    // list instead of appending to it.
                    keyWord = mEtSearch.getText().toString().trim();
                    pageNo = 1;
                    getData(ProjectId, keyWord, pageNo + "");
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData(ProjectId, keyWord, pageNo + "");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Moves to the next page before asking. If the request is skipped or fails, the
                // page is stepped back again.
                pageNo += 1;
                getData(ProjectId, keyWord, pageNo + "");
            }
        });





        mOwnerRvAdapter.setOnItemClickListener(new OwnerRvAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The position indexes datas, which mirrors the list the adapter was last given.
                if (datas != null) {
                    if (datas.size() > 0) {
                        OwnerQueryListItem item = datas.get(position);
                        String ownerId = item.getOwnerId();
                        String ownerTypeText = item.getOwnerTypeText();
                        String ownerType = item.getOwnerType();
                        String path;
                        // Only the exact owner type text for personal owners opens the personal
                        // detail screen; any other text goes to the enterprise screen. Both
                        // screens get the owner id and owner type as extras.
                        if (ownerTypeText.equals("个人业主")) {
                            path = "/ownerquery/PersonalOwnerQueryActivity";
                        } else {
                            path = "/ownerquery/EnterPeriseOwnerQueryActivity";
                        }
                        ARouter.getInstance().build(path).withString("OwnerID", ownerId).withString("ownerType", ownerType).navigation();

                    }
                }

            }
        });
        // ProjectId is still empty when onCreate reaches this point, so the hint is shown and the
        // list area hidden until the first response.
        if (ProjectId.equals("")) {
            mTv.setVisibility(View.VISIBLE);
            mLoadFrameLayout.setVisibility(View.INVISIBLE);
        } else {
            mTv.setVisibility(View.INVISIBLE);
            mLoadFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends whichever pull gesture started the skipped request and, for load-more, undoes the page
     * increment. For example, after a load-more moves from page 2 to 3 while offline, pageNo
     * returns to 2 and the next load-more asks for 3 again.
     */
    private void finishPullAndStepBack() {
        if (pageNo == 1) {
            mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        } else {
            mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            pageNo--;
        }
    }

    /**
     * The parameters shadow the fields of the same names. The page arrives here as text, while the
     * response handler later reads the int field.
     */
    private void getData(String ProjectId, String KeyWord, String pageNo) {
        int networkType = CommonUtils.getNetworkType(this);
        // A network type of 0 is treated as offline. The request is skipped and no loading dialog
        // is opened; the pull indicator is finished and a load-more step is undone.
        if (networkType == CommonUtils.NETWORK_NONE) {
            YSToast.showToast(OwnerQueryActivity.this, R.string.networkError_tip1);
            finishPullAndStepBack();
        } else {
            // The dialog opened here is closed at the top of action0 when the search response
            // event arrives.
            LoadingUtils.showLoading(mActivity);
            OwnerQueryBiz.searchOwners(mActivity, PreferencesUtils.getFieldStringValue("userId"),
                    ProjectId, KeyWord, pageNo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Storing the office id does not start a search; the user must press search, which then
        // uses the new id. The title keeps its old text when no name comes back.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ProjectId = data.getStringExtra("ProjectId");

            String ProjectName = data.getStringExtra("ProjectName");

            if (ProjectName != null && !ProjectName.equals("")) {
                mTopCommunityTv.setText(ProjectName);
            }
        }

    }

    private void initTitleBar() {
        TitleBarHolder mTitlebar = new TitleBarHolder(mActivity);
        mTitlebar.mTitle.setText(getString(R.string.ownerquery));

        mTitlebar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Creates both lists so the first response and item clicks find them non-null. When offline at
     * start, it only ends the refresh indicator and shows a toast; no request is made here.
     */
    private void initData() {
        reqList = new ArrayList<>();
        datas = new ArrayList<>();
        int networkType = CommonUtils.getNetworkType(this);
        if (networkType == CommonUtils.NETWORK_NONE) {
            mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            YSToast.showToast(OwnerQueryActivity.this, R.string.networkError_tip1);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAllOwnersInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObject) {
            String result = responseObject.getResult();
            if ("true".equals(result)) {
                String data = responseObject.getData();
                if (data != null) {
                    PersonalOwnerInfo personalOwnerInfo = JSON.parseObject(data.toString(), PersonalOwnerInfo.class);
                    if (personalOwnerInfo == null) {
                        EnterpriseOwnerInfo ownerInfo = JSON.parseObject(data.toString(), EnterpriseOwnerInfo.class);
                    }
                }

            }
        }
    };

    /**
     * Receives the search result posted under this tag on the main thread. On each path it hides
     * the loading dialog opened in getData and ends the pull indicator.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMSearchOwners")
    public Action1 action0 = new Action1<DataResponse>() {
        @Override
        public void call(DataResponse response) {
            LoadingUtils.hidengLoading();
            // Any response, even a failed one, replaces the hint with the list area.
            mTv.setVisibility(View.INVISIBLE);
            mLoadFrameLayout.setVisibility(View.VISIBLE);
            if (response.getCode().equals("200")) {
                // A successful first page clears datas before appending, so refreshes and new
                // searches replace the list while later pages add to it.
                if (pageNo == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    datas.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }

                if (!CommonTextUtils.isEmpty(response.getData()) &&
                        !CommonTextUtils.isEmpty(JSON.parseObject(response.getData()).getString("Items"))) {
                    // The data text is parsed again to take Items, this time as a list of
                    // OwnerQueryListItem.
                    reqList = (ArrayList<OwnerQueryListItem>) JSON.parseArray(
                            JSON.parseObject(
                                    response.getData()).getString("Items"), OwnerQueryListItem.class);

                    // Only an empty first page shows the empty text. An empty later page goes to
                    // the other branch, which adds nothing and leaves pageNo where load-more put
                    // it.
                    if (reqList.size() == 0 && pageNo == 1) {
                        mLoadFrameLayout.showEmptyView();
                        mLoadFrameLayout.getEmptyTv().setText("没有相关信息");
                    } else {

                        mLoadFrameLayout.showContentView();
                        datas.addAll(reqList);
                        // The adapter gets the whole accumulated list, not just the new page.
                        mOwnerRvAdapter.setDatas(datas);
                    }
                } else {
                    // With no Items, a later page is stepped back so the next load-more retries
                    // it. The server message is toasted when present; otherwise the empty text is
                    // shown.
                    mLoadFrameLayout.showContentView();
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    if (CommonTextUtils.isEmpty(response.getMsg())) {
                        mLoadFrameLayout.showEmptyView();
                        mLoadFrameLayout.getEmptyTv().setText("没有相关信息");

                    } else {
                        YSToast.showToast(mActivity, response.getMsg());
                    }


                }
            } else {
                // On a failed first page the list is cleared and the empty text is shown. On a
                // failed later page the load-more spinner stops and the page steps back, so the
                // rows already loaded stay and the next load-more asks for that page again.
                if (pageNo == 1) {
                    mLoadFrameLayout.showEmptyView();
                    mLoadFrameLayout.getEmptyTv().setText("没有相关信息");
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    datas.clear();
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                }
            }
        }
    };

}
