/*
 * Shows a paged, filterable list of decoration reservation orders, and opens an order's detail
 * screen when a row is tapped. The search box, status picker, date-range popup and date sort
 * button each store one filter field, reset pageNo to 1 and call getData. getData sends all stored
 * filters together in one SearchParam. getData only issues the request. Rows change in action0
 * when an event with the search-result tag arrives on the main thread, and action0 either replaces
 * the rows (page 1) or appends to them. A second subscriber, refreshList, reloads the list from
 * page 1.
 */
package com.pelrolio.palmtop.ui.activity.decorationappointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.pelrolio.palmtop.bean.model.DecorationListObject;
import com.pelrolio.palmtop.bean.model.SearchParam;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.DecorationBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.DecorationListAdapter;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.LoadFrameLayout;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtop.view.hourpick.TwoDatePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

/*
 *   装修预约
 */

@Route(path = "/decorationappointment/DecorationReservationListActivity")
public class DecorationReservationListActivity extends BaseSwipeBackActivity {
    private PullToRefreshLayout refreshLayout;
    private LoadFrameLayout loadFrameLayout;
    private DecorationListAdapter adapter;
    private View status_sort_parent;
    private TextView status_sort_textView;
    private PopupWindow pw_status;
    //发布时间
    private View date_sort_parent;
    private TextView date_sort_textView;
    private ImageView date_sort_imageView;

    /**
     * Holds only the rows parsed from the latest successful response. It is replaced on each
     * success and then appended into dataList.
     */
    private ArrayList<DecorationListObject> reqList;
    /**
     * All rows currently shown. The adapter receives this same list through setData, and the item
     * click handler indexes it by adapter position.
     */
    private ArrayList<DecorationListObject> dataList;
    /**
     * Page to request next, starting at 1. Every filter change resets it to 1 and load-more raises
     * it. A failed later page lowers it back, so if page 3 fails it returns to 2 and the next
     * load-more asks for 3 again.
     */
    private int pageNo=1;
    private int pageSize=20;
    private String startDate="";
    private String endDate="";
    /**
     * Status options for the picker, filled in initData. The picked index selects an entry whose
     * id becomes the statusId filter.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    private String status="";
    private String OrderNoOrTitle="";
    //        排序         desc  asc
    private String sequence = "";
    private EditText reservation_search_edt;
    private TwoDatePopupWindow twoDatePopupWindow;

    /**
     * Opens this screen with an explicit class start, as an alternative to the ARouter route path
     * declared on the class.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, DecorationReservationListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_reservation);

        // initView must run first because initData ends with getData, and getData and its response
        // handler use refreshLayout, loadFrameLayout and adapter, which initView assigns.
        initView();
        initData();
    }

    private void initView(){

        initTitleBar();

        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.reservation_refresh);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.reservation_loadFrameLayout);

        adapter = new DecorationListAdapter(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        TextView decoration_did_search = (TextView) findViewById(R.id.reservation_did_search);
        reservation_search_edt = (EditText) findViewById(R.id.reservation_search_edt);
        // Search reads the trimmed text at click time. The status and date filters keep their
        // values, so a search is combined with them.
        decoration_did_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderNoOrTitle = reservation_search_edt.getText().toString().trim();
                pageNo = 1;
                getData();
            }
        });




        status_sort_parent = findViewById(R.id.reservation_did_status_sort);
        status_sort_textView = status_sort_parent.findViewById(R.id.reservation_did_status_sort_tv);
        status_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPopupWindow is created in initData, after initView. This works because it
                // is read only when the user clicks. The select listener is set again on every
                // click and replaces the previous one.
                checkPopupWindow.setPicker(list);
                checkPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the picked row. For example, index 1 shows the second
                        // entry's name and sends id "1" as the status filter.
                        status_sort_textView.setText(list.get(options1).getName());
                        status = list.get(options1).getId();
                        pageNo =1;
                        getData();
                    }
                });
            }
        });

        //        日期筛选
        date_sort_parent = findViewById(R.id.reservation_did_sorttime);
        date_sort_textView = date_sort_parent.findViewById(R.id.reservation_did_sorttime_tv);
        date_sort_imageView = date_sort_parent.findViewById(R.id.reservation_did_sorttime_iv);
        date_sort_imageView.setSelected(false);
        date_sort_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                didDateSortClick();
            }
        });

        // Built after initTitleBar even though the calendar button opens it, which is fine because
        // the button reads it only on click. The range spans 100 years either side of the current
        // year, and cyclic lets the wheels wrap around.
        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        twoDatePopupWindow.setRange(year - 100, year + 100);
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startdate, String enddate) {
                LogUtils.i("date",startdate+" "+enddate);
                startDate = startdate;
                endDate = enddate;
                pageNo = 1;
                getData();
            }

            @Override
            public void clear() {
                startDate = "";
                endDate = "";
                pageNo =1;
                getData();
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down always restarts at page 1 with the current filters.
                pageNo = 1;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // When offline the page number is kept, so getData's offline branch only stops the
                // load-more spinner and no page is skipped.
                if (CommonUtils.getNetworkType(mActivity) != 0) {
                    pageNo++;
                }
                getData();
            }
        });



        loadFrameLayout.setListener(new LoadFrameLayout.OnClickListener() {
            @Override
            public void emptyClick() {
                // 空视图被点击
                loadFrameLayout.showLoadingView();
                // Retrying from the empty view shows the loading view and asks for page 1 again.
                pageNo = 1;
                getData();
            }

            @Override
            public void errorSettingClick() {
                // 出错视图被点击 设置
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }

            @Override
            public void errorReloadClick() {
                // 出错视图被点击 重新加载
                if(CommonUtils.getNetworkType(mActivity) == 0){
                    YSToast.showToast(mActivity,getString(R.string.networkError_pleaseConnect));
                }else {
                    loadFrameLayout.showLoadingView();
                    pageNo = 1;
                    getData();
                }

            }
        });

        adapter.setOnItemClickLitener(new DecorationListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataList, the same list the adapter was given. The guard skips
                // the lookup when no rows are held.
                if(dataList != null&& dataList.size()>0){
                    DecorationListObject object = dataList.get(position);
                    LogUtils.i("id",object.getID());
                    // Opens the detail screen by route path and passes the row's ID under the key
                    // "orderId".
                    ARouter.getInstance().build("/decorationappointment/DecorationAppointmentDetailActivity")
                            .
                            withString("orderId", object.getID()).navigation();

                }
            }

        });

        // Sets the frame's first state before initData sends its request: the error view when
        // there is no network, the loading view otherwise.
        if (CommonUtils.getNetworkType(mActivity) == 0) {
            loadFrameLayout.showErrorView();
        } else {
            loadFrameLayout.showLoadingView();
        }

    }

    /**
     * 发布时间排序
     */
    private void didDateSortClick() {
        // Recolours the label to mark date sorting as active. No code here sets the colour back.
        if (date_sort_textView != null) {
            date_sort_textView.setTextColor(0xff47a8ef);
        }
        // The arrow's selected state holds the current direction and starts false. So the first
        // click gives "asc" and the next gives "desc", and each click reloads from page 1.
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            pageNo = 1;
            sequence = "desc";
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            pageNo = 1;
            sequence = "asc";
        }
        getData();
    }

    private void initTitleBar() {
        // The left title area closes the screen. The right calendar icon opens the date-range
        // popup built in initView.
        TitleBarHolder mTitleBar = new TitleBarHolder(mActivity);
        mTitleBar.mTitle.setText(getString(R.string.decorationdeclare_appointment));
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

    private void initData(){
        // reqList and dataList start empty here so that action0 can clear and append to them. list
        // gets the three status entries shown by the picker, with ids "", "1" and "2" in picker
        // order.
        reqList = new ArrayList<>();
        dataList = new ArrayList<>();
        list = new ArrayList<>();
        DataDiscKey dataDiscKey = new DataDiscKey();
        dataDiscKey.setName("全部状态");
        dataDiscKey.setId("");
        DataDiscKey dataDiscKey1 = new DataDiscKey();
        dataDiscKey1.setName("待接收");
        dataDiscKey1.setId("1");
        DataDiscKey dataDiscKey2 = new DataDiscKey();
        dataDiscKey2.setName("已接收");
        dataDiscKey2.setId("2");

        list.add(dataDiscKey);
        list.add(dataDiscKey1);
        list.add(dataDiscKey2);

        // Created before the first getData so that the status click handler finds it set.
        checkPopupWindow = new CheckPopupWindow(mActivity);
        getData();
    }

    /**
     * 根据条件获取预约装修接收订单
     *
     */
    private void getData() {
        // When offline, both pull spinners are stopped and a toast is shown. No loading dialog is
        // opened and pageNo is left as it was.
        if(CommonUtils.getNetworkType(this) == 0){
            refreshLayout.refreshFinish(0);
            refreshLayout.loadmoreFinish(0);
            YSToast.showToast(this,R.string.networkError_tip1);
        }else {
            // The loading dialog opened here is hidden at the start of action0, whether the result
            // succeeds or fails.
            LoadingUtils.showLoading(mActivity);
            SearchParam searchParam = new SearchParam();
            // The user id comes from the stored preference field "userId". Page number and size
            // are sent as strings, for example "2" and "20".
            searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
            searchParam.setEndDate(endDate);
            searchParam.setOrderNoOrTitle(OrderNoOrTitle);
            searchParam.setRequestPage(pageNo + "");
            searchParam.setSequence(sequence);
            searchParam.setSize(pageSize + "");
            searchParam.setStartDate(startDate);
            searchParam.setStatusId(status);
            DecorationBiz.getBeConfirmedOrdersBySearch(mActivity,searchParam);
        }

    }


    /**
     * Handles the search-result event on the main thread. Success means a result string equal to
     * "true" in any letter case. Any other result counts as failure, and the response message is
     * toasted.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetBeConfirmedOrdersBySearch")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            LoadingUtils.hidengLoading();
            if(responseObj.getResult().equalsIgnoreCase("true")){
                // Page 1 is a fresh load, so old rows are cleared and the refresh spinner is
                // stopped. Later pages keep their rows and stop the load-more spinner.
                if(pageNo == 1){
                    refreshLayout.refreshFinish(0);
                    dataList.clear();
                }else {
                    refreshLayout.loadmoreFinish(0);
                }
                reqList = new ArrayList<>();
                // Rows come from the "Items" field of the JSON object in data. If data or Items is
                // empty, reqList stays the empty list created just above.
                if(!CommonTextUtils.isEmpty(responseObj.getData()) && !CommonTextUtils.isEmpty(JSON.parseObject(responseObj.getData()).getString("Items"))){
                    reqList = (ArrayList<DecorationListObject>) JSON.parseArray(JSON.parseObject(responseObj.getData()).getString("Items"),DecorationListObject.class);
                }
                // An empty first page shows the empty view. An empty later page shows content and
                // appends nothing, so the existing rows stay.
                if(reqList.size() ==0 && pageNo ==1){
                    loadFrameLayout.showEmptyView();
                }else {
                    loadFrameLayout.showContentView();
                    dataList.addAll(reqList);
                    adapter.setData(dataList);
                }
            }else {
                // A failed later page steps pageNo back so the same page is requested next time. A
                // failed first page shows the error view only when no rows are held, so earlier
                // rows stay visible.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.loadmoreFinish(0);
                } else {
                    refreshLayout.refreshFinish(0);
                    if (dataList.isEmpty()) {
                        loadFrameLayout.showErrorView();
                    } else {
                        loadFrameLayout.showContentView();
                    }
                }
                YSToast.showToast(mActivity,responseObj.getMessage());
            }
        }
    };

    /**
     * Clears the current rows and requests again with the current filters, from page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "refreshDecorationResList")
    public Action1 refreshList = new Action1<String>() {
        @Override
        public void call(String responseObj) {
            // Rows are dropped before the request is sent. If page 1 then fails, dataList is empty
            // and action0 shows the error view.
            dataList.clear();
            pageNo = 1;
            getData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
