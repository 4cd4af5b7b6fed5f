/*
 * Shows a paged list of house records for a chosen project, requested through
 * OwnerQueryBiz.listHouseBasic and delivered back through RxBus subscribers instead of return
 * values. Requests come from four places: the search button, pull-to-refresh, load-more and a
 * project chosen in CommunitySwitchActivity. Each sets pageNo, isClear and the keyword before
 * asking for data. action2 then reads those same fields to finish the right pull gesture, replace
 * or append rows, and roll pageNo back when a later page fails. onCreate registers with RxBus
 * before any request is sent, and initData runs after initView because it uses mRefreshLayout.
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

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.bean.model.response.DataResponse;
import com.pelrolio.palmtoplib.biz.OwnerQueryBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater.CodeHouseAdapter;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CodeHouseObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CommunityObject;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.EnterpriseOwnerInfo;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.PersonalOwnerInfo;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CodeHouseListActivity extends BaseSwipeBackActivity {

    private PullToRefreshLayout mRefreshLayout;
    private LoadFrameLayout mLoadFrameLayout;
    /**
     * True makes the next successful page replace the list; false makes it append, as load-more
     * does.
     */
    private boolean isClear;
    private EditText mEtSearch;
    private String keyWord = "";
    /**
     * Empty means no project is chosen; search then shows a toast instead of querying.
     */
    private String ProjectId = "";
    /**
     * 1-based page for the latest request; action2 reads it to tell a refresh from a load-more.
     */
    private int pageNo = 1;
    private List<CodeHouseObject> list;
    private CodeHouseAdapter adapter;
    private TextView mTopCommunityTv;
    private TextView mTv;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CodeHouseListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_hose_list);
        // Registration makes the @Subscriber fields below receive their tagged events.
        RxBus.getInstance().register(this);
        initView();
        initData();

    }

    private void initTitleBar() {
        TitleBarHolder holder = new TitleBarHolder(mActivity);
        holder.mTitle.setText("缴费码查询");

        holder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView mRecyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.owner_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.owner_loadFrameLayout);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        ImageView mTopCommunityIv = (ImageView) findViewById(R.id.top_community_iv);
        mTopCommunityTv = (TextView) findViewById(R.id.top_community_tv);
        ImageView mTopCommunityIvDowm = (ImageView) findViewById(R.id.top_community_iv_dowm);
        mTv = (TextView) findViewById(R.id.tv);
        PercentLinearLayout mAllLayout = (PercentLinearLayout) findViewById(R.id.ll_all);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CodeHouseAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the project picker with type "local" and request code 1, which
                // onActivityResult matches.
                Intent mIntent1 = new Intent(CodeHouseListActivity.this, CommunitySwitchActivity.class);
                mIntent1.putExtra("type", "local");
                startActivityForResult(mIntent1, 1);
            }
        });
        PercentLinearLayout mQuery_search_pll = (PercentLinearLayout) findViewById(R.id.query_search_pll);
        mQuery_search_pll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search with no project only shows a toast; otherwise it resets to page 1 with
                // the trimmed keyword and empties the list at once.
                if (ProjectId.equals("")) {
                    YSToast.showToast(mActivity, "请先输入房号");
                } else {
                    isClear = true;
                    pageNo = 1;
                    keyWord = mEtSearch.getText().toString().trim();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getListData(ProjectId, keyWord, pageNo);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                isClear = true;
                getListData(ProjectId, keyWord, pageNo);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pageNo is raised before the request; action2 lowers it again if that page fails.
                pageNo++;
                isClear = false;
                getListData(ProjectId, keyWord, pageNo);
            }
        });
        // initData has not run yet, so ProjectId is still empty here and the hint shows until
        // action2 handles its first response.
        if (ProjectId.equals("")) {
            mTv.setVisibility(View.VISIBLE);
            mLoadFrameLayout.setVisibility(View.INVISIBLE);
        } else {
            mTv.setVisibility(View.INVISIBLE);
            mLoadFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // ProjectId comes from the picker's result; the label changes only when a non-empty
            // name is returned.
            ProjectId = data.getStringExtra("ProjectId");
            String mProjectName = data.getStringExtra("ProjectName");
            if (mProjectName != null && !mProjectName.equals("")) {
                mTopCommunityTv.setText(mProjectName);
            }
            isClear = true;
            pageNo = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            // A newly chosen project is loaded from page 1 with an empty keyword, replacing the
            // current rows.
            getListData(ProjectId, "", pageNo);
        }
    }

    private void initData() {
        list = new ArrayList<>();
        // With no network, the refresh is finished and a toast shown, and no project id is read or
        // requested.
        if (CommonUtils.getNetworkType(this) == CommonUtils.NETWORK_NONE) {
            mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            YSToast.showToast(this, R.string.networkError_tip1);
            return;
        }
        // The starting project id is the MdmID preference value.
        ProjectId = PreferencesUtils.getFieldStringValue("MdmID");
        getListData(ProjectId, "", pageNo);
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetAllOwnersInfo")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject response) {
            if ("true".equals(response.getResult())) {
                String mData = response.getData();
                if (mData != null) {
                    PersonalOwnerInfo personalOwnerInfo = JSON.parseObject(mData.toString(), PersonalOwnerInfo.class);
                    if (personalOwnerInfo != null) {
                        return;
                    } else {
                        EnterpriseOwnerInfo enterpriseOwnerInfo = JSON.parseObject(mData.toString(), EnterpriseOwnerInfo.class);
                    }
                }
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMListhouseBasic")
    public Action1 action2 = new Action1<DataResponse>() {
        @Override
        public void call(DataResponse dataResponse) {
            LoadingUtils.hidengLoading();
            mTv.setVisibility(View.INVISIBLE);
            mLoadFrameLayout.setVisibility(View.VISIBLE);
            if (dataResponse.getCode().equals("0")) {
                // Page 1 came from the initial load, a search or a pull-down, so the refresh
                // gesture is finished; any later page finishes load-more.
                if (pageNo == 1) {
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                // The data is a JSON object whose "rows" field holds the house array; missing data
                // or rows goes to the branch that shows the server message.
                if (!CommonTextUtils.isEmpty(dataResponse.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(dataResponse.getData()).getString("rows"))) {
                    String rowsJson = JSON.parseObject(dataResponse.getData()).getString("rows");
                    List<CodeHouseObject> listTemp = JSON.parseArray(rowsJson, CodeHouseObject.class);
                    // An empty first page shows the empty view; an empty later page keeps the
                    // content view and appends nothing.
                    if (listTemp.size() == 0 && pageNo == 1) {
                        mLoadFrameLayout.showEmptyView();
                        mLoadFrameLayout.getEmptyTv().setText("没有相关信息");
                    } else {
                        mLoadFrameLayout.showContentView();
                        // isClear set by refresh, search or project change replaces the old rows;
                        // load-more leaves it false so rows are appended.
                        if (isClear) {
                            list.clear();
                        }
                        list.addAll(listTemp);
                        adapter.setData(list);
                    }
                } else {
                    mLoadFrameLayout.showContentView();
                    YSToast.showToast(mActivity, dataResponse.getMsg());
                }
            } else {
                // A failed first page shows the empty view; a failed later page rolls pageNo back,
                // so after page 3 fails the next load-more asks for page 3 again.
                if (pageNo == 1) {
                    mLoadFrameLayout.showEmptyView();
                    mLoadFrameLayout.getEmptyTv().setText("没有相关信息");
                    mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    pageNo--;
                }
            }
        }

    };


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCRMGetProjects")
    public Action1 action3 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject mZnResponseObject) {
            if ("true".equals(mZnResponseObject.getResult())) {
                String selCommunityDataStr = mZnResponseObject.getData();
                if (!CommonTextUtils.isEmpty(selCommunityDataStr) && !CommonTextUtils.isEmpty(JSON.parseObject(mZnResponseObject.getData()).getString("Items"))) {
                    String itemsJson = JSON.parseObject(mZnResponseObject.getData()).getString("Items");
                    List<CommunityObject> communityObjectList = JSON.parseArray(itemsJson, CommunityObject.class);
                    // A null or empty project list stops here without a request or a message.
                    if (communityObjectList == null || communityObjectList.isEmpty()) {
                        return;
                    }
                    String projectId = communityObjectList.get(0).getId();
                    getListData(projectId, "", pageNo);
                }
            } else {
                YSToast.showToast(mActivity, mZnResponseObject.getMessage());
            }
        }
    };

    /**
     * The same unid is sent in two argument positions, with the community id read from
     * preferences; nothing is returned, and the list changes only when action2 handles the
     * response.
     */
    public void getListData(String unid, String keyWord, int pageNo) {
        OwnerQueryBiz.listHouseBasic(mActivity, "", unid, unid, keyWord, "", PreferencesUtils.getFieldStringValue("communityId"), "", "", pageNo);
    }
}
