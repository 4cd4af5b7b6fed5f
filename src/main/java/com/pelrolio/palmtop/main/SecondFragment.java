package com.pelrolio.palmtop.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.DataDiscKey;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SystemBiz;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.main.adapter.IntentImpl;
import com.pelrolio.palmtop.main.adapter.ModularAdapter;
import com.pelrolio.palmtop.main.adapter.NoScrollGridView;
import com.pelrolio.palmtop.main.adapter.TodoAdapter;
import com.pelrolio.palmtop.utils.CcpgRealmUtil;
import com.pelrolio.palmtop.utils.LoadingUtils;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class SecondFragment extends LazyFragment implements View.OnClickListener, IntentImpl {

    /**
     * gv_todo lists order types beyond the first four, and gv_modual lists the sub-modules of the
     * "工作任务" module.
     */
    private NoScrollGridView gv_todo, gv_modual;

    private PullToRefreshLayout pullToRefreshLayout;

    private Realm realm;

    private PercentLinearLayout ll_one, ll_two, ll_three, ll_four, ll_gv_todo, ll_four_parent, ll_parent_parent;

    private TextView tv_number_one, tv_number_two, tv_number_three, tv_number_four;

    private TextView tv_name_one, tv_name_two, tv_name_three, tv_name_four, tv_update;

    private PercentRelativeLayout title_leftRL, title_rightRL, rl_refresh_Img;

    private CheckPopupWindow checkPopupWindow;

    private ImageView refreshImg;

    /**
     * Set only after onCreateView has looked up every view, so lazyLoad cannot touch view fields
     * before they exist.
     */
    private boolean isPrepared;

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    public static SecondFragment newInstance() {
        Bundle args = new Bundle();
        SecondFragment fragment = new SecondFragment();
        fragment.setArguments(args);
        RxBus.getInstance().register(fragment);
        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in newInstance.
        RxBus.getInstance().unRegister(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before the pull layout and grids are looked up; it only binds the header,
        // tiles and title bar, so this order has no effect on it.
        View view = inflater.inflate(R.layout.fragment_second, container, false);

        initView(view);

        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.speciality_refresh);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-to-refresh starts the same request chain as the first load, under the
                // same event tag, so action1 handles both.
                SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId"), "eventTagsSecondGetAppModules");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // There is no paging here, so a load-more gesture is finished at once with status
                // 0, the value the success paths use.
                pullToRefreshLayout.refreshFinish(0);
            }
        });

        refreshImg = (ImageView) view.findViewById(R.id.refresh_Img);
        rl_refresh_Img = (PercentRelativeLayout) view.findViewById(R.id.rl_refresh_Img);

        gv_todo = (NoScrollGridView) view.findViewById(R.id.gv_todo);
        gv_todo.setAddLine(false);
        gv_modual = (NoScrollGridView) view.findViewById(R.id.gv_modular);
        gv_modual.setAddLine(true);

        // The view is ready at this point. lazyLoad is called directly in case the fragment is
        // already visible and no later visibility change would trigger it.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold: the views must be inflated (isPrepared) and the fragment must be
        // visible (isVisible, inherited). Otherwise nothing is requested.
        if (!isPrepared || !isVisible) {
            return;
        }

        // Starts the spinner on refreshImg. Its container is hidden once the orders response
        // arrives or a request fails.
        showLoading();
        // The response is delivered under the tag "eventTagsSecondGetAppModules", which action1
        // subscribes to.
        SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId"), "eventTagsSecondGetAppModules");


    }

    private void initView(View view) {
        ll_four_parent = (PercentLinearLayout) view.findViewById(R.id.ll_four_parent);
        ll_parent_parent = (PercentLinearLayout) view.findViewById(R.id.ll_parent_parent);
        ll_gv_todo = (PercentLinearLayout) view.findViewById(R.id.ll_gv_todo);
        ll_one = (PercentLinearLayout) view.findViewById(R.id.ll_one);
        ll_two = (PercentLinearLayout) view.findViewById(R.id.ll_two);
        ll_three = (PercentLinearLayout) view.findViewById(R.id.ll_three);
        ll_four = (PercentLinearLayout) view.findViewById(R.id.ll_four);
        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        ll_four.setOnClickListener(this);

        tv_number_one = (TextView) view.findViewById(R.id.tv_number_one);
        tv_number_two = (TextView) view.findViewById(R.id.tv_number_two);
        tv_number_three = (TextView) view.findViewById(R.id.tv_number_three);
        tv_number_four = (TextView) view.findViewById(R.id.tv_number_four);
        tv_name_one = (TextView) view.findViewById(R.id.tv_name_one);
        tv_name_two = (TextView) view.findViewById(R.id.tv_name_two);
        tv_name_three = (TextView) view.findViewById(R.id.tv_name_three);
        tv_name_four = (TextView) view.findViewById(R.id.tv_name_four);
        tv_update = (TextView) view.findViewById(R.id.tv_update);

        title_leftRL = (PercentRelativeLayout) view.findViewById(R.id.title_leftRL);
        title_rightRL = (PercentRelativeLayout) view.findViewById(R.id.title_rightRL);
        title_leftRL.setOnClickListener(this);
        // Each clickable view carries a tag string, because onClick routes only by tag. The title
        // buttons get fixed tags here, and the tiles get theirs in analyseNeedHandleOrderData.
        title_leftRL.setTag("扫一扫");
        title_rightRL.setOnClickListener(this);
        title_rightRL.setTag("设置");

    }

    /**
     * 解析需要处理的工单返回的数据
     *
     * @param jsonArray
     */
    private void analyseNeedHandleOrderData(JSONArray jsonArray) {

        // ArrayComparator sorts in place by Count, largest first. The top four positions therefore
        // hold the biggest counts before the split below.
        Collections.sort(jsonArray, new ArrayComparator());

        JSONArray fourJsonArray = new JSONArray();
        JSONArray gridJSONArray = new JSONArray();
        // The split is by position after sorting, then zero counts are dropped. Counts 9, 5, 2, 0,
        // 0, 3 sort to 9, 5, 3, 2, 0, 0. The tiles get 9, 5, 3, 2 and the grid gets nothing,
        // because both remaining entries are zero.
        for (int i = 0; i < jsonArray.size(); i++) {

            if (i < 4) {
                if (jsonArray.getJSONObject(i).getIntValue("Count") != 0) {
                    fourJsonArray.add(jsonArray.getJSONObject(i));
                }
            } else {
                if (jsonArray.getJSONObject(i).getIntValue("Count") != 0) {
                    gridJSONArray.add(jsonArray.getJSONObject(i));
                }
            }
        }

        ll_parent_parent.setVisibility(View.VISIBLE);
        // A single tile gets wide side margins (300 through CommonUtils.pixelsToDp), so it is not
        // stretched across the row. No tiles hides the whole header, and two to four tiles use
        // margins of 40.
        if (fourJsonArray.size() == 1) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = (int) CommonUtils.pixelsToDp(300, getActivity());
            layoutParams.rightMargin = (int) CommonUtils.pixelsToDp(300, getActivity());
            ll_four_parent.setLayoutParams(layoutParams);
        } else if (fourJsonArray.size() == 0) {
            ll_parent_parent.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = (int) CommonUtils.pixelsToDp(40, getActivity());
            layoutParams.rightMargin = (int) CommonUtils.pixelsToDp(40, getActivity());
            ll_four_parent.setLayoutParams(layoutParams);
        }


        // All four tiles are hidden first, so a tile filled by an earlier refresh does not stay
        // visible when this response has fewer entries.
        ll_one.setVisibility(View.GONE);
        ll_two.setVisibility(View.GONE);
        ll_three.setVisibility(View.GONE);
        ll_four.setVisibility(View.GONE);
        for (int i = 0; i < fourJsonArray.size(); i++) {

            JSONObject jsonObject = fourJsonArray.getJSONObject(i);
            int count = jsonObject.getIntValue("Count");
            String OrderTypeName = jsonObject.getString("OrderTypeName");

            if (i == 0) {
                // Zero counts were already filtered out, so only a negative Count reaches the else
                // branch. That tile stays hidden.
                if (count > 0) {
                    ll_one.setVisibility(View.VISIBLE);
                    ll_one.setTag(OrderTypeName);
                    tv_number_one.setText(count + "");
                    tv_name_one.setText(OrderTypeName);
                } else {
                    ll_one.setVisibility(View.GONE);
                }
            } else if (i == 1) {
                if (count > 0) {
                    ll_two.setVisibility(View.VISIBLE);
                    ll_two.setTag(OrderTypeName);
                    tv_number_two.setText(count + "");
                    tv_name_two.setText(OrderTypeName);
                } else {
                    ll_two.setVisibility(View.GONE);
                }
            } else if (i == 2) {
                if (count > 0) {
                    ll_three.setVisibility(View.VISIBLE);
                    ll_three.setTag(OrderTypeName);
                    tv_number_three.setText(count + "");
                    tv_name_three.setText(OrderTypeName);
                } else {
                    ll_three.setVisibility(View.GONE);
                }
            } else if (i == 3) {
                if (count > 0) {
                    ll_four.setVisibility(View.VISIBLE);
                    ll_four.setTag(OrderTypeName);
                    tv_number_four.setText(count + "");
                    tv_name_four.setText(OrderTypeName);
                } else {
                    ll_four.setVisibility(View.GONE);
                }
            }

        }
        if (gridJSONArray.size() == 0) {
            ll_gv_todo.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            LoadingUtils.hidengLoading();
        } else {
            ll_gv_todo.setVisibility(View.VISIBLE);
            TodoAdapter adapter = new TodoAdapter(getActivity(), gridJSONArray);
            gv_todo.setAdapter(adapter);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            LoadingUtils.hidengLoading();
        }

        // Stamps the refresh with the local clock from getCurrentTime, e.g. "上次更新时间:14:05:09".
        tv_update.setText("上次更新时间:" + getCurrentTime());

    }

    /**
     * 解析应用模块的数据
     *
     * @param jsonArray
     */
    private void analyseZMKData(JSONArray jsonArray) {
        JSONArray zmkArray = new JSONArray();
        JSONArray gdcxArray = new JSONArray();
        JSONArray gdcjArray = new JSONArray();
        JSONArray gzylArray = new JSONArray();
        JSONArray gdyyArray = new JSONArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            // Only entries whose Channel is "1" are searched. Inside them, each of the five named
            // modules supplies its SubAppModules array. If a name occurs more than once, the last
            // match wins, and a name never found leaves an empty array.
            if (jsonArray.getJSONObject(i).getString("Channel").equals("1")) {

                JSONArray temArray = jsonArray.getJSONObject(i).getJSONArray("AppModuleResponse");
                for (int j = 0; j < temArray.size(); j++) {
                    if (temArray.getJSONObject(j).getString("Name").equals("工作任务")) {
                        zmkArray = temArray.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                    if (temArray.getJSONObject(j).getString("Name").equals("工单查询")) {
                        gdcxArray = temArray.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                    if (temArray.getJSONObject(j).getString("Name").equals("工单创建")) {
                        gdcjArray = temArray.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                    if (temArray.getJSONObject(j).getString("Name").equals("工作预览")) {
                        gzylArray = temArray.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                    if (temArray.getJSONObject(j).getString("Name").equals("预约查询")) {
                        gdyyArray = temArray.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                }
            }

        }

        // Drops the "业主管理" sub-module from the work-task list before it reaches the grid.
        for (int i = 0; i < zmkArray.size(); i++) {
            if (zmkArray.getJSONObject(i).getString("Name").equals("业主管理")) {
                zmkArray.remove(i);
            }
        }

        // The adapter shows zmkArray as grid cells and also gets the four other module lists.
        // Passing this as IntentImpl lets it call back into intentMonitorWebActivity.
        ModularAdapter modularAdapter = new ModularAdapter(getActivity(), zmkArray);
        modularAdapter.setDataArray(gdcxArray, gdcjArray, gzylArray, gdyyArray);
        modularAdapter.setIntentImpl(this);
        gv_modual.setAdapter(modularAdapter);


    }

    @Override
    public void onClick(View v) {
        // Every view registered with this listener gets its tag first: the title views in
        // initView, and the tiles when they are made visible. A tile without a tag would make
        // toString throw.
        String tag = v.getTag().toString();
        TodoAdapter.judgeIntent(tag);
    }

    @Override
    public void intentMonitorWebActivity() {
        // Organisations are read from the default Realm through CcpgRealmUtil. One organisation
        // requests its alarm URL at once, and several open a picker anchored at the bottom of the
        // screen. A null or empty list only shows the "组织为空" toast.
        realm = Realm.getDefaultInstance();
        final List<DataDiscKey> orglist = CcpgRealmUtil.getOrgs(realm);
        if (null != orglist && orglist.size() > 0) {
            if (orglist.size() == 1) {
                SystemBiz.getAlarmUrl(getActivity(), orglist.get(0).getId());
            } else {
                checkPopupWindow = new CheckPopupWindow(getActivity());
                checkPopupWindow.setPicker(orglist);
                checkPopupWindow.showAtLocation(pullToRefreshLayout, Gravity.BOTTOM, 0, 0);
                checkPopupWindow.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the index into orglist of the chosen row. An empty id is
                        // ignored, so no request is sent.
                        String orgCode = orglist.get(options1).getId();
                        if (!CommonTextUtils.isEmpty(orgCode)) {
                            SystemBiz.getAlarmUrl(getActivity(), orgCode);
                        }
                    }
                });
            }
        } else {
            YSToast.showToast(getActivity(), "组织为空");
        }
    }

    private String getCurrentTime() {
        // A 24-hour time with no date, e.g. 09:03:41, because the label only shows when the data
        // was last refreshed.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String time = formatter.format(curDate);
        return time;
    }

    /**
     * Handles the alarm-URL response requested by intentMonitorWebActivity. On success the
     * returned data is passed as "efos_url" to the monitoring page through ARouter. Otherwise the
     * server message is shown.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsPMSAlarmGetUrl")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                ARouter.getInstance().build("/operationmonitor/MonitorWebActivity").withString("efos_url", responseObj.getData()).navigation();
            } else {
                YSToast.showToast(getActivity(), responseObj.getMessage());
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSecondGetAppModules")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // On success, the pending-orders request is sent before the module data is parsed. The
            // spinner keeps turning until action2 or action4 handles that second response.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                SystemBiz.GetNeedHandleOrder(getActivity(), PreferencesUtils.getFieldStringValue("userId"), PreferencesUtils.getFieldStringValue("UmallUserId"));
                JSONArray parentArray = JSONArray.parseArray(responseObj.getData());
                analyseZMKData(parentArray);
            } else {
                // On a failed module response the chain stops here: the pull is finished with
                // status 1, the spinner container is hidden and the server message is shown.
                pullToRefreshLayout.refreshFinish(1);
                rl_refresh_Img.setVisibility(View.GONE);
                YSToast.showToast(getActivity(), responseObj.getMessage());
            }

        }
    };

    /**
     * Error path for the module request. It only ends the pull gesture with status 1 and hides the
     * spinner container, and no toast is shown.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetAppModulesError")
    public Action1 action3 = new Action1<String>() {
        @Override
        public void call(String response) {
            pullToRefreshLayout.refreshFinish(1);
            if (rl_refresh_Img.getVisibility() == View.VISIBLE) {
                rl_refresh_Img.setVisibility(View.GONE);
            }
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetNeedHandleOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // Ends the pull gesture and hides the spinner whether or not the result is "true",
            // since this is the last step of the chain.
            pullToRefreshLayout.refreshFinish(0);
            if (rl_refresh_Img.getVisibility() == View.VISIBLE) {
                rl_refresh_Img.setVisibility(View.GONE);
            }
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                // getData is turned into a string and parsed as a JSON array of order types, each
                // with Count and OrderTypeName.
                analyseNeedHandleOrderData(JSONArray.parseArray(responseObj.getData().toString()));
            } else {
                YSToast.showToast(getActivity(), responseObj.getMessage());
            }

        }
    };

    /**
     * Error path for the pending-orders request. It ends the pull with status 1 and hides the
     * spinner container, leaving the tiles and grids from the last successful refresh in place.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetNeedHandleOrderError")
    public Action1 action4 = new Action1<String>() {
        @Override
        public void call(String response) {
            pullToRefreshLayout.refreshFinish(1);
            rl_refresh_Img.setVisibility(View.GONE);
        }
    };

    /**
     * Orders JSONObjects by descending Count, and equal counts compare as 0. Counts 2 and 7 return
     * 1, so 7 is placed first. getIntValue treats a missing Count as 0.
     */
    private class ArrayComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            JSONObject obj1 = (JSONObject) o1;
            JSONObject obj2 = (JSONObject) o2;
            return (obj1.getIntValue("Count") < obj2.getIntValue("Count") ? 1 : (obj1.getIntValue("Count") > obj2.getIntValue("Count") ? -1 : 0));
        }
    }

    private void showLoading() {
        // The rotation comes from R.anim.rotating, and the LinearInterpolator makes it turn at a
        // constant speed instead of easing in and out.
        RotateAnimation refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        refreshingAnimation.setInterpolator(lir);
        refreshImg.startAnimation(refreshingAnimation);
    }
}
