/*
 * Shows a paged list of inspection orders fetched from the server, with a text search, a status
 * filter, a date range and an ascending or descending date order. Every filter, refresh and
 * load-more path sets pageNo, and most also change the stored filter fields, before calling
 * didRequest. didRequest merges its arguments with that stored state into a SearchParam and sends
 * it through PmsBiz. The reply arrives later on the main thread through the RxBus subscriber,
 * which replaces the rows on page 1 and appends them on later pages. Realm is opened in onCreate
 * before the views are built, because the adapter and the status dictionary both use it, and it is
 * closed in onDestroy.
 */
package com.pelrolio.palmtoplib.ui.activity.specialitycheck;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.SearchParam;
import com.pelrolio.palmtoplib.bean.model.SpecialityCheckListItem;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.PmsBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityRecyclerViewAdapter;
import com.pelrolio.palmtoplib.ui.adapter.SpecialityStatusSortRecyclerViewAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.Util;
import com.pelrolio.palmtoplib.view.DividerLine;
import com.pelrolio.palmtoplib.view.LoadFrameLayout;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;
import com.pelrolio.palmtoplib.view.hourpick.TwoDatePopupWindow;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class SpecialityCheckActivity extends BaseSwipeBackActivity implements TextWatcher {

    private PullToRefreshLayout mRefreshLayout;
    private TextView date_sort_textView, status_sort_textView;
    private EditText search_edittext;
    private ImageView date_sort_imageView;
    private PopupWindow pw_status;
    /**
     * Id of the chosen status dictionary entry. The empty string means no status filter and
     * matches the "all statuses" entry at index 0 of list.
     */
    private String status = "";
    private SpecialityRecyclerViewAdapter mSpecialityRecyclerViewAdapter;
    private LoadFrameLayout mLoadFrameLayout;
    /**
     * Rows gathered across all loaded pages. The whole list is handed to the adapter after each
     * successful page.
     */
    private List<SpecialityCheckListItem> datas;
    /**
     * When true, didRequest reads the search text from search_edittext and ignores the text
     * argument. It is set by a search and cleared only when the field becomes empty, so refresh
     * and load-more keep the search.
     */
    private boolean isSearchFilter = false;
    /**
     * One-based page number sent to the server. Page 1 means the reply replaces the list; higher
     * pages append to it.
     */
    private int pageNo = 1;
    /**
     * When true, didRequest replaces whatever dates it is given with the stored startDate and
     * endDate. It is set by didDateFilter and cleared only by the date popup's clear callback.
     */
    private boolean isDateFilter = false;
    private String startDate = "";
    private String endDate = "";
    private Realm realm;
    /**
     * Status options for the picker, with an added "all statuses" entry at index 0. It stays null
     * if the dictionary is missing, which makes the status click do nothing.
     */
    private List<DataDiscKey> list;
    private CheckPopupWindow checkPopupWindow;
    TwoDatePopupWindow twoDatePopupWindow;

    //下面执行被通知的请求返回
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetInspectionOrdersBySearch")
    public Action1 searchResultSubscriber = new Action1<ZnResponseObject>() {
        // Handles every search reply, whichever path sent it. pageNo at arrival time decides
        // whether the refresh or the load-more gesture is finished, and whether the rows replace
        // or extend datas.
        @Override
        public void call(ZnResponseObject obj) {
            {
                LoadingUtils.hidengLoading();
                if (obj.getResult().equals("true")) {
                    if (pageNo == 1) {
                        mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        datas.clear();
                    } else {
                        mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    List<SpecialityCheckListItem> list = JSON.parseArray(obj.getData(), SpecialityCheckListItem.class);
                    // An empty first page shows the empty view, with a toast only in search mode.
                    // An empty later page adds nothing and keeps the rows already shown.
                    if (list.size() == 0 && pageNo == 1) {
                        if (isSearchFilter) {
                            YSToast.showToast(mActivity, "没有相关工单!");
                        }
                        mLoadFrameLayout.showEmptyView();

                    } else {
                        mLoadFrameLayout.showContentView();
                        datas.addAll(list);
                        mSpecialityRecyclerViewAdapter.setDatas(datas);
                    }

                } else {
                    // On failure the gesture is ended and the page counter steps back, so the
                    // next load-more asks for the same page again instead of skipping it.
                    if (pageNo > 1) {
                        mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        pageNo--;
                    } else {
                        mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        mLoadFrameLayout.showErrorView();
                    }
                    // The server message is shown on both failure paths, after the gesture has
                    // been finished.
                    YSToast.showToast(mActivity, obj.getMessage());
                }

            }

        }
    };


    /**
     * Starts this screen from any Context.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SpecialityCheckActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened first because initView hands this instance to the adapter and initData queries
        // it.
        realm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_speciality);
        initView();
        initData();

    }

    private void initView() {
        initTitleBar();
        // 动态初始化
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.speciality_refresh);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.speciality_loadFrameLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSpecialityRecyclerViewAdapter = new SpecialityRecyclerViewAdapter(this, "work");
        recyclerView.setAdapter(mSpecialityRecyclerViewAdapter);

        // 将Realm注入进去
        mSpecialityRecyclerViewAdapter.setRealm(realm);

        twoDatePopupWindow = new TwoDatePopupWindow(mActivity);
        // Allows years from 100 before to 100 after the current year. For example, a current year
        // of 2000 gives 1900 to 2100.
        twoDatePopupWindow.setRange(Calendar.getInstance().get(Calendar.YEAR) - 100, Calendar.getInstance().get(Calendar.YEAR) + 100);
        //设置可以循环滚动
        twoDatePopupWindow.setCyclic(true);
        twoDatePopupWindow.setOnTimeSelectListener(new TwoDatePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String startDate, String endDate) {
                // Qualified with the outer class because the listener's parameters hide the fields
                // of the same names.
                SpecialityCheckActivity.this.startDate = startDate;
                SpecialityCheckActivity.this.endDate = endDate;
                didDateFilter();
            }

            @Override
            public void clear() {
                // Clearing only resets the stored range and flag. No request is sent, so the rows
                // stay until the next refresh or filter.
                startDate = "";
                endDate = "";
                isDateFilter = false;
            }
        });
        // The empty view stays until the first reply. That first load comes from onResume, which
        // runs after onCreate.
        mLoadFrameLayout.showEmptyView();
        initSearch();
        initFilter();
    }

    /**
     * 初始化查询
     */
    private void initSearch() {
        final View orderSearchLayout = findViewById(R.id.btn_speciality_did_search);
        search_edittext = (EditText) findViewById(R.id.btn_speciality_search_edittext);
        orderSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didOrderSearch();
            }
        });
        search_edittext.addTextChangedListener(this);
    }

    /**
     * 执行查找
     */
    private void didOrderSearch() {
        // A search starts from page 1 and drops any stored dates. resetFilterStatus sets status to
        // "" and the order icon to descending, so the request goes out with no status filter, and
        // didRequest fills in "desc" from the icon.
        String orderCodeOrTitle = search_edittext.getText().toString().trim();
        isSearchFilter = true;
        pageNo = 1;
        startDate = "";
        endDate = "";
        resetFilterStatus();
        didRequest("", "", orderCodeOrTitle, "", status);
    }

    /**
     * 重置过滤条件
     */
    private void resetFilterStatus() {
        // Puts the order icon back to descending and the status back to all. The date control then
        // gets the active colour and the status control the dimmed one.
        date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
        date_sort_imageView.setSelected(false);

        status_sort_textView.setText("全部状态");
        status = "";

        status_sort_textView.setTextColor(0xffbcbcbc);
        date_sort_textView.setTextColor(0xff47a8ef);
    }

    /**
     * 初始化过滤
     */
    private void initFilter() {
        // 初始化状态排序
        status_sort_textView = (TextView) findViewById(R.id.btn_speciality_did_status_sort).findViewById(R.id.btn_speciality_did_status_sort_textview);

        status_sort_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPopupWindow and list are both set only when initData finds the status
                // dictionary.
                if (checkPopupWindow != null && list != null) {
                    checkPopupWindow.setPicker(list);
                    checkPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    //设置选择监听
                    checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 indexes list. Picking index 0 gives the empty id, so for
                            // example choosing "全部状态" sends statusId "".
                            status_sort_textView.setText(list.get(options1).getName());
                            status = list.get(options1).getId();
                            pageNo = 1;
                            // Sequence "" lets didRequest keep the current order from the icon. A
                            // new selection listener is set on each click, replacing the old one.
                            didRequest("", "", "", "", status);
                        }
                    });
                }
            }
        });

        // 初始化时间排序
        View date_sort_view = findViewById(R.id.btn_speciality_did_sort_of_date);
        date_sort_textView = (TextView) date_sort_view.findViewById(R.id.btn_speciality_did_date_sort_textview);
        date_sort_imageView = (ImageView) date_sort_view.findViewById(R.id.btn_speciality_did_sort_of_date_iv);
        date_sort_imageView.setSelected(false); // false 为降序 true为升序
        date_sort_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didDateSortClick();
            }
        });


        mRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            /**
             * 刷新操作
             */
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh reloads page 1 with the stored status. Search text and dates still
                // apply through isSearchFilter and isDateFilter.
                pageNo = 1;

                didRequest("", "", "", "", status);
            }

            /**
             * 加载操作
             */
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is increased before the request. The failure branch of the subscriber
                // steps it back.
                pageNo++;

                didRequest("", "", "", "", status);
            }
        });
    }


    /**
     * 时间排序点击
     */
    private void didDateSortClick() {
        if (date_sort_textView != null) {
            if (status_sort_textView != null) {
                status_sort_textView.setTextColor(0xffbcbcbc);
                date_sort_textView.setTextColor(0xff47a8ef);
            }
        }
        // Each click flips the order and requests with it at once from page 1; the stored status
        // filter is kept.
        pageNo = 1;
        // Selected means ascending. For example, a click while it is selected switches to "desc",
        // and the next click switches back to "asc".
        if (date_sort_imageView.isSelected()) {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_desc);
            date_sort_imageView.setSelected(false);
            didRequest("", "", "", "desc", status);
        } else {
            date_sort_imageView.setImageResource(R.mipmap.icon_speciality_sort_date_asc);
            date_sort_imageView.setSelected(true);
            didRequest("", "", "", "asc", status);
        }
    }

    /**
     * 点击状态筛选出弹框
     */
    private void didShowStatusFilterPopupWindow() {
        if (date_sort_textView != null) {
            if (status_sort_textView != null) {
                date_sort_textView.setTextColor(0xffbcbcbc);
                status_sort_textView.setTextColor(0xff47a8ef);
            }
        }
        // The popup is built once, on the first call, and then reused. Later calls only show or
        // hide it.
        if (pw_status == null) {
            View view = View.inflate(mActivity, R.layout.popup_speciality_sort_status, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.addItemDecoration(new DividerLine(1));
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            // Fixed labels with no ids. An item click updates the label and requests with an empty
            // status id, and does not change the status field.
            List<String> list = Arrays.asList("全部状态", "新生成", "进行中", "处理完成");
            SpecialityStatusSortRecyclerViewAdapter adapter = new SpecialityStatusSortRecyclerViewAdapter(mActivity, list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickLitener(new SpecialityStatusSortRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(String statusName) {
                    if (!TextUtils.isEmpty(statusName) && pw_status != null) {
                        status_sort_textView.setText(statusName);
                        pw_status.dismiss();
                        didRequest("", "", "", "", "");
                    }
                }
            });
            pw_status = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            pw_status.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pw_status.setTouchable(true);
            pw_status.setOutsideTouchable(true);
        }
        if (pw_status.isShowing()) {
            pw_status.dismiss();
        } else {
            // Both offsets scale with the screen width, so the popup sits in the same relative
            // spot on any device.
            pw_status.showAsDropDown(status_sort_textView, -Util.getWidthRate(mActivity, 0.018f), Util.getWidthRate(mActivity, 0.036f));
        }
    }

    /**
     * Sets up the title bar. Back finishes the screen, and the calendar icon on the right opens
     * the date-range popup.
     */
    private void initTitleBar() {
        TitleBarHolder titleBarHolder = new TitleBarHolder(mActivity);
        titleBarHolder.mTitle.setText(getString(R.string.speciality_title));
        titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBarHolder.mRightImg.setImageResource(R.mipmap.icon_speciality_calender);
        titleBarHolder.mRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoDatePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list reloads from page 1 with the current
        // status.
        pageNo = 1;
        didRequest("", "", "", "", status);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        datas = new ArrayList<>();
        pageNo = 1;

        // Status entries are the children of the dictionary entry whose Code is "OrderState". If
        // that parent is missing, the method returns early and leaves list and checkPopupWindow
        // null.
        DataDiscKey statusDataDiscKey = realm.where(DataDiscKey.class).equalTo("Code", "OrderState").findFirst();
        if (statusDataDiscKey == null) {
            YSToast.showToast(mActivity, "请先同步数据库字典!");
            return;
        }
        RealmResults<DataDiscKey> realmResults = realm.where(DataDiscKey.class).equalTo("ParentId", statusDataDiscKey.getId()).findAll();
        // Sorted by Code, then copied into an ArrayList so entries can be removed and one inserted
        // at the front.
        realmResults = realmResults.sort("Code");
        list = new ArrayList<>(realmResults);

        // 移除特定状态
        if (list != null && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                // Leaves one specific status id out of the picker's options.
                if (list.get(j).getId().equalsIgnoreCase("93c7c477-65a8-4e73-b35f-345536c7bbf4")) {
                    list.remove(j);
                }
            }
        }

        // An entry with an empty id, placed first, stands for "all statuses". The empty id matches
        // the default value of status.
        DataDiscKey dataDiscKey=new DataDiscKey();
        dataDiscKey.setId("");
        dataDiscKey.setName("全部状态");
        list.add(0,dataDiscKey);
        checkPopupWindow = new CheckPopupWindow(mActivity);


    }

    /**
     * 日期过滤
     */
    private void didDateFilter() {
        // Sets the date flag before the request so didRequest uses the stored range.
        // resetFilterStatus clears status first, so the range request goes out in descending order
        // with no status filter.
        isDateFilter = true;
        pageNo = 1;
        resetFilterStatus();
        didRequest(startDate, endDate, "", "desc", status);
    }

    /**
     * 执行请求
     *
     * @param startDate        开始日期
     * @param endDate          结束日期
     * @param orderCodeOrTitle 搜索条件 （forderCode or ftitle）
     * @param sequence         排序
     * @param statusId         状态ID
     */
    private void didRequest(String startDate, String endDate, String orderCodeOrTitle, String sequence, String statusId) {
        // An empty sequence takes the order from the icon's selected state. This keeps the order
        // the user last chose.
        if (TextUtils.isEmpty(sequence)) {
            if (date_sort_imageView.isSelected()) {
                sequence = "asc";
            } else {
                sequence = "desc";
            }
        }
        if (isDateFilter) {
            startDate = this.startDate;
            endDate = this.endDate;
        }
        SearchParam searchParam = new SearchParam();
        searchParam.setUserId(PreferencesUtils.getFieldStringValue("userId"));
        searchParam.setEndDate(endDate);
        // In search mode the live field text wins. For example, a refresh passes "" but still
        // sends the typed order code.
        searchParam.setOrderNoOrTitle(isSearchFilter ? search_edittext.getText().toString().trim() : orderCodeOrTitle);
        // Page and size are sent as strings, and the size is always 20. For example, the third
        // load-more sends page "4" with size "20".
        searchParam.setRequestPage(pageNo + "");
        searchParam.setSequence(sequence);
        searchParam.setSize(20 + "");
        searchParam.setStartDate(startDate);
        searchParam.setStatusId(statusId);
        // The loading indicator shown here is hidden again when the subscriber receives the reply.
        LoadingUtils.showLoading(mActivity);
        PmsBiz.getInspectionOrdersBySearch(mActivity, searchParam);
        mLoadFrameLayout.showLoadingView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after the superclass teardown and set to null, since the adapter was given this
        // same instance.
        realm.close();
        realm = null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Emptying the field turns search mode off. Typing alone never sends a request; that waits
        // for the search button.
        if (TextUtils.isEmpty(charSequence.toString())) {
            isSearchFilter = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

}
