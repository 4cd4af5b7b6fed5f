/*
 * Lists item-move registrations page by page, with a text search, a status filter, a date range
 * and a date sort order kept in fields and sent with every request. getData packs the current
 * filters and pageNo into a SearchParam and asks ArticleMoveBiz for the list. The tagged response
 * handler, run on the main thread, either replaces the list for page 1 or appends to it, and
 * switches the frame between content and empty views. Each filter change that triggers a request,
 * as well as pull-to-refresh and reload, resets pageNo to 1, while load-more increments it and a
 * failed load-more undoes the increment. The status filter and the first load wait for initData to
 * find the status dictionary in the local Realm.
 */
package com.pelrolio.palmtop.ui.activity.articlemregist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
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
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.MoveHouseListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.ArticleMoveBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.MoveHouseRegistListRecyclerViewAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/*
 *搬物登记
 */
@Route(path = "/articlemregist/ArticleMoveRegistListActivity")
public class ArticleMoveRegistListActivity extends BaseSwipeBackActivity {

    private LoadFrameLayout loadFrameLayout;
    private MoveHouseRegistListRecyclerViewAdapter adapter;
    private PullToRefreshLayout refreshLayout;

    /**
     * One-based page sent as RequestPage. The response handler reads it when the response arrives
     * to decide between replacing and appending, so it should not change between a request and its
     * response.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Filter values are sent as they stand, and an unset filter is sent as an empty string.
     */
    private String startDate = "", endDate = "";
    private String status = "";
    private String OrderNoOrTitle = "";
    private String sequence = ""; //排序


    /**
     * reqList holds the page last parsed. dataList accumulates every page since the last page-1
     * load and is the list that both the adapter and the item-click handler index into.
     */
    private ArrayList<MoveHouseListObject> reqList;
    private ArrayList<MoveHouseListObject> dataList;

    //dialog选择时间
    private TwoDatePopupWindow twoDatePopupWindow;

    //状态筛选
    private List<DataDiscKey> statuList;
    //status
    private CheckPopupWindow checkPopupWindow;
    /**
     * Kept in a field so that repeated resumes reuse one instance instead of opening another.
     */
    private Realm realm;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, ArticleMoveRegistListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_order);
        initView();
    }


    /**
     * initData runs on every resume, not in onCreate, so the list reloads each time the screen
     * returns. Only the lists are recreated and pageNo restarts at 1; the Realm is opened once.
     * Filters and sort order keep their current values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        initTitleBar();
        PullableRecyclerView recyclerView = (PullableRecyclerView) this.findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) this.findViewById(R.id.distributeorder_refresh);
        loadFrameLayout = (LoadFrameLayout) this.findViewById(R.id.distributeorder_loadFrameLayout);
        adapter = new MoveHouseRegistListRecyclerViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        final EditText distributeorder_search_edt = (EditText) this.findViewById(R.id.distributeorder_search_edt);
        distributeorder_did_search = (TextView) this.findViewById(R.id.distributeorder_did_search);
        distributeorder_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text replaces the previous search even when empty, which drops the
                // text filter from the next request.
                OrderNoOrTitle = distributeorder_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });

        //cheak sort
        status_sort_parent = this.findViewById(R.id.distributeorder_did_status_sort);
        status_sort_textView = (TextView) status_sort_parent.findViewById(R.id.distributeorder_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup exists only after initData found the status dictionary, so before that
                // a tap on the status filter does nothing.
                if (checkPopupWindow != null) {
                    checkPopupWindow.setPicker(statuList);
                    checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes statuList: picking the first entry sets status to
                            // its empty id, and picking the second sets "0".
                            status_sort_textView.setText(statuList.get(options1).getName());
                            status = statuList.get(options1).getId();
                            pageNo = 1;
                            getData();
                        }
                    });
                }
            }
        });

        //dateSort
        date_sort_parent = this.findViewById(R.id.distributeorder_did_sorttime);
        date_sort_textView = (TextView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_tv);
        date_sort_imageView = (ImageView) date_sort_parent.findViewById(R.id.distributeorder_did_sorttime_iv);
        // Starting unselected means the first tap in didDateSortClick switches to ascending.
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        //时间选择器
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The picker spans 100 years on either side of the current year, and cyclic scrolling
        // wraps from one end to the other.
        twoDatePopupWindow.setRange(currentYear - 100, currentYear + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date", startdate + " " + enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                startDate = "";
                endDate = "";
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advanced before the request; getData or the failure branch of the response
                // handler steps it back if the page cannot be loaded.
                pageNo++;
                getData();
            }
        });
        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                loadFrameLayout.showLoadingView();
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // Connectivity is checked here as well, so an offline tap only shows a toast and
                // leaves pageNo unchanged.
                if (CommonUtils.getNetworkType(mActivity) == 0) {
                    YSToast.showToast(mActivity, getString(R.string.networkError_pleaseConnect));
                } else {
                    pageNo = 1;
                    getData();
                }
            }
        });
        adapter.setOnItemClickLitener(new MoveHouseRegistListRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into dataList, which is the same list the
                // adapter received in setData.
                if (dataList != null && dataList.size() > 0) {
                    MoveHouseListObject object = dataList.get(position);
                    LogUtils.i("id", object.getID());
                    // Only rows with a non-empty status open the confirmation screen, which
                    // receives the row's id as its "orderId" extra.
                    if (!CommonTextUtils.isEmpty(object.getStatus())) {
                        ARouter.getInstance().build("/articlemregist/ArticleMoveRegistConfirmActivity").withString("orderId", object.getID()).navigation();
                    }

                }
            }
        });
        // When offline at creation, the error view with its settings and reload actions replaces
        // the list.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        }
    }

    private TextView date_sort_textView,
            status_sort_textView,
            distributeorder_did_search; //查询

    private ImageView date_sort_imageView;
    private View date_sort_parent, status_sort_parent;

    /**
     * Toggles the sort on each tap, using the image's selected flag as the current order, where
     * selected means ascending. A tap from ascending sends "desc", and a tap from descending or
     * the initial state sends "asc". The label is recoloured to mark the date sort as active, and
     * the list reloads from page 1.
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        if (date_sort_imageView.isSelected()) { //true=升序
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc"; //降序
        } else {            //false=降序
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc"; //升序
        }
        getData();
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.move_article_list));

        mTitleBar.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        mTitleBar.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoDatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    private void initData() {
        // Fresh lists drop the rows from the previous visit, and the first page that arrives
        // repopulates them.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        pageNo = 1;
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        // The DistributeOrderStatus entry serves only as a check that the dictionary was synced.
        // The status options below are built by hand, not read from it.
        DataDiscKey checkResult = realm.where(DataDiscKey.class).equalTo("Code", "DistributeOrderStatus").findFirst();
        // Without that entry no request is made, and the list keeps whatever view it already
        // shows.
        if (checkResult == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
        } else {
            statuList = new ArrayList<>();
            DataDiscKey dataDiscKey0 = new DataDiscKey();
            dataDiscKey0.setName("全部状态");
            dataDiscKey0.setId("");
            DataDiscKey dataDiscKey2 = new DataDiscKey();
            dataDiscKey2.setName("待确认");
            dataDiscKey2.setId("0");
            statuList.add(dataDiscKey0);
            statuList.add(dataDiscKey2);
            // A new popup is created on every resume that passes the check.
            checkPopupWindow = new CheckPopupWindow(mActivity);
            getData();
        }
    }

    private void getData() {
        // A network type of 0 is taken as offline. The refresh or load-more spinner is stopped here
        // because no response will arrive to stop it, and a load-more page is undone.
        if (CommonUtils.getNetworkType(this) == 0) {
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.loadmoreFinish(0);
            } else {
                refreshLayout.refreshFinish(0);
            }
            YSToast.showToast(this, R.string.networkError_tip1);
        } else {
            // Every field reflects the current state, so filters set earlier stay in force for
            // paging and refresh.
            SearchParam searchParam = new SearchParam();
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStaus(status);
            LoadingUtils.showLoading(mActivity);
            ArticleMoveBiz.getArticleMoveListBySearch(mActivity, searchParam);

        }
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetWaitTodoMovingOutInfoOrders")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if (responseObj.getResult().equals("true")) {
                // Old rows are cleared only once a successful page-1 response arrives, so a failed
                // refresh keeps the previous rows on screen.
                if (pageNo == 1) {
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                // The data is parsed twice: first to check that the Items field is present and
                // non-empty, then to read it as a list.
                if (!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))) {

                    reqList = (ArrayList<MoveHouseListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"), MoveHouseListObject.class);
                    // An empty page 1 shows the empty view. An empty later page appends nothing
                    // and keeps the current content.
                    if (reqList.size() == 0 && pageNo == 1) {
                        loadFrameLayout.showEmptyView();
                    } else {
                        loadFrameLayout.showContentView();
                        dataList.addAll(reqList);
                        adapter.setData(dataList);
                    }
                } else if (pageNo == 1) {
                    loadFrameLayout.showEmptyView();
                } else {
                    loadFrameLayout.showContentView();
                }
            } else {
                // For example, a load-more from page 2 to 3 that fails sets pageNo back to 2, so
                // the next load-more asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                }
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm that initData opened once.
        realm.close();
    }
}
