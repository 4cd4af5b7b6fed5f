/*
 * Builds a service dashboard. On the first view creation it starts a rotating image and asks
 * SystemBiz for the user's app modules. RxBus, joined in newInstance and left in onDestroy,
 * delivers each reply to one of the annotated Action1 fields by tag. A successful module reply
 * fills the module grid and triggers a pending-order request. The order reply sorts order types by
 * count, shows up to four count tiles and puts the remaining non-zero types in a second grid.
 * Clicks on tiles and title buttons pass the view's tag to ZnTodoAdapter.judgeIntent.
 */
package com.pelrolio.palmtop.fragment;

import android.os.Bundle;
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
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ZnModularAdapter;
import com.pelrolio.palmtop.adapter.ZnTodoAdapter;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.main.adapter.IntentImpl;
import com.pelrolio.palmtoplib.main.adapter.NoScrollGridView;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import rx.functions.Action1;

/**
 * Because it is passed to setOnClickListener, IntentImpl carries onClick here. The module adapter
 * also calls back into this fragment through setIntentImpl.
 */
public class ServicexFragment extends BaseFragment implements IntentImpl {
    /**
     * ll_one to ll_four are the four top count tiles. ll_parent_parent wraps the whole tile row
     * and is hidden when no type has a count. ll_four_parent receives the side margins, and
     * ll_gv_todo holds the grid of types beyond the first four.
     */
    private PercentLinearLayout ll_three, ll_four, ll_parent_parent, ll_gv_todo, ll_four_parent;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Cached root view; onCreateView inflates it and issues the first module request only while
     * this is null.
     */
    private View view;
    private ImageView refreshImg;
    private static final String TAG = "ServicexFragment";
    private PercentRelativeLayout rl_refresh_Img;
    private NoScrollGridView gv_todo, gv_modual;
    /**
     * 工单
     */
    private PercentLinearLayout ll_one, ll_two;

    private TextView tv_number_one, tv_name_one, tv_number_two, tv_name_two, tv_number_three, tv_number_four,
            tv_name_three, tv_name_four, tv_update;

    public static ServicexFragment newInstance() {
        ServicexFragment t = new ServicexFragment();
        RxBus.getInstance().register(t);
        return t;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.servicex_fragment, container, false);
            initView(view);
            pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.speciality_refresh);
            pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    // Repeats the first request with the same tag, so a pull runs the same chain
                    // through action1 and action2. The pull is finished there with SUCCEED or
                    // FAIL.
                    SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId"), "eventTagsSecondGetAppModules");
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Nothing is paged here, so load-more completes at once.
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            });

            refreshImg = (ImageView) view.findViewById(R.id.refresh_Img);
            rl_refresh_Img = (PercentRelativeLayout) view.findViewById(R.id.rl_refresh_Img);
            gv_todo = (NoScrollGridView) view.findViewById(R.id.gv_todo);
            gv_todo.setAddLine(true);
            gv_modual = (NoScrollGridView) view.findViewById(R.id.gv_modular);
            gv_modual.setAddLine(true);
            // The spinner keeps rotating until orders arrive or a request fails.
            showLoading();
            // The result comes back through RxBus to action1, not as a return value, so this
            // method returns the view before any data is shown.
            SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId"), "eventTagsSecondGetAppModules");
        }

        return view;
    }

    /**
     * Binds the tile, count and name views. The tiles get their click tags later in
     * analyseNeedHandleOrderData. The two title buttons get fixed text tags here, which onClick
     * hands to judgeIntent.
     */
    private void initView(View v) {
        /** 工单模块*/
        ll_four_parent = (PercentLinearLayout) v.findViewById(R.id.ll_four_parent);
        ll_parent_parent = (PercentLinearLayout) v.findViewById(R.id.ll_parent_parent);
        ll_gv_todo = (PercentLinearLayout) v.findViewById(R.id.ll_gv_todo);
        ll_one = (PercentLinearLayout) v.findViewById(R.id.ll_one);
        ll_two = (PercentLinearLayout) v.findViewById(R.id.ll_two);
        ll_three = (PercentLinearLayout) v.findViewById(R.id.ll_three);
        ll_four = (PercentLinearLayout) v.findViewById(R.id.ll_four);
        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        ll_four.setOnClickListener(this);
        tv_number_one = (TextView) v.findViewById(R.id.tv_number_one);
        tv_number_two = (TextView) v.findViewById(R.id.tv_number_two);
        tv_number_three = (TextView) v.findViewById(R.id.tv_number_three);
        tv_number_four = (TextView) v.findViewById(R.id.tv_number_four);
        tv_name_one = (TextView) v.findViewById(R.id.tv_name_one);
        tv_name_two = (TextView) v.findViewById(R.id.tv_name_two);
        tv_name_three = (TextView) v.findViewById(R.id.tv_name_three);
        tv_name_four = (TextView) v.findViewById(R.id.tv_name_four);
        tv_update = (TextView) v.findViewById(R.id.tv_update);

        PercentRelativeLayout rl_froms =(PercentRelativeLayout)v.findViewById(R.id.title_leftRL);
        rl_froms.setOnClickListener(this);
        rl_froms.setTag("扫一扫");
        PercentRelativeLayout title_rightRL = (PercentRelativeLayout)v.findViewById(R.id.title_rightRL);
        title_rightRL.setOnClickListener(this);
        title_rightRL.setTag("设置");

    }

    /**
     * 处理需要办理的工单数据
     */
    private void analyseNeedHandleOrderData(JSONArray array) {
        /** 上部 前4个 记录数不0的情况 */
        Collections.sort(array, new ArrayComparator());
        // After the descending sort, positions 0 to 3 with a non-zero Count go to newArray for the
        // tiles, and later non-zero positions go to newArrayothers for the grid. Example: counts
        // 0,5,2,7,1,3 sort to 7,5,3,2,1,0, giving tiles 7,5,3,2 and grid entry 1; the 0 is
        // dropped.
        JSONArray newArray = new JSONArray();
        JSONArray newArrayothers = new JSONArray();
        for (int i = 0; i < array.size(); i++) {
            if (i < 4) {
                if (array.getJSONObject(i).getIntValue("Count") != 0) {
                    newArray.add(array.getJSONObject(i));
                }
            } else {
                if (array.getJSONObject(i).getIntValue("Count") != 0) {
                    newArrayothers.add(array.getJSONObject(i));
                }
            }
        }
        /** 根据一个还是两个调整距离 */
        ll_parent_parent.setVisibility(View.VISIBLE);
        // The row has just been made visible, so a row hidden by an earlier empty reply comes
        // back. A single tile gets margins from pixelsToDp(300f) on both sides to narrow the row.
        // Two to four tiles get pixelsToDp(40f), and zero tiles hide the row again.
        if (newArray.size() == 1) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayoutParams.leftMargin = (int) CommonUtils.pixelsToDp(300f, getActivity());
            linearLayoutParams.rightMargin = (int) CommonUtils.pixelsToDp(300f, getActivity());
            ll_four_parent.setLayoutParams(linearLayoutParams);
        } else if (newArray.size() == 0) {
            ll_parent_parent.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayoutParams.leftMargin = (int) CommonUtils.pixelsToDp(40f, getActivity());
            linearLayoutParams.rightMargin = (int) CommonUtils.pixelsToDp(40f, getActivity());
            ll_four_parent.setLayoutParams(linearLayoutParams);
        }
        // Always walks all four tiles. Past the end of newArray an empty JSONObject stands in,
        // whose Count reads as 0, so that tile is set GONE. Example: with two entries, tiles one
        // and two show count and name and take the name as click tag, while tiles three and four
        // are hidden.
        for (int i = 0; i < 4; i++) {
            JSONObject obj = i < newArray.size() ? newArray.getJSONObject(i) : new JSONObject();
            int count = obj.getIntValue("Count");
            String name = obj.getString("OrderTypeName");
            if (i == 0) {
                if (count > 0) {
                    ll_one.setVisibility(View.VISIBLE);
                    ll_one.setTag(name);
                    tv_number_one.setText(count + "");
                    tv_name_one.setText(name);
                } else {
                    ll_one.setVisibility(View.GONE);
                }
            } else if (i == 1) {
                if (count > 0) {
                    ll_two.setVisibility(View.VISIBLE);
                    ll_two.setTag(name);
                    tv_number_two.setText(count + "");
                    tv_name_two.setText(name);
                } else {
                    ll_two.setVisibility(View.GONE);
                }
            } else if (i == 2) {
                if (count > 0) {
                    ll_three.setVisibility(View.VISIBLE);
                    ll_three.setTag(name);
                    tv_number_three.setText(count + "");
                    tv_name_three.setText(name);
                } else {
                    ll_three.setVisibility(View.GONE);
                }
            } else if (i == 3) {
                if (count > 0) {
                    ll_four.setVisibility(View.VISIBLE);
                    ll_four.setTag(name);
                    tv_number_four.setText(count + "");
                    tv_name_four.setText(name);
                } else {
                    ll_four.setVisibility(View.GONE);
                }
            }
        }
               /*  记录数不为0的情况*/
        if (newArrayothers.size() == 0) {
            ll_gv_todo.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            LoadingUtils.hidengLoading();
        } else {
            ll_gv_todo.setVisibility(View.VISIBLE);
            ZnTodoAdapter znTodoAdapter = new ZnTodoAdapter(getActivity(), newArrayothers);
            gv_todo.setAdapter(znTodoAdapter);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            LoadingUtils.hidengLoading();
        }
        // Stamps the label with the local clock time of this reply, from getCurrentTime.
        tv_update.setText("上次更新时间:" + getCurrentTime());
    }

    /**
     * 处理 znmodual的数据
     */
    private void analyseZMKData(JSONArray array) {
        // Each list starts empty. If no Channel "1" entry contains a module named "工作任务", the grid
        // still gets an adapter, built over an empty list.
        JSONArray array1 = new JSONArray();
        JSONArray array2 = new JSONArray();
        JSONArray array3 = new JSONArray();
        JSONArray array4 = new JSONArray();
        JSONArray array5 = new JSONArray();

        for (int i = 0; i < array.size(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // Only entries whose Channel is "1" are searched. When several carry the same module
            // name, the last match overwrites earlier ones.
            if (obj.getString("Channel").equals("1")) {
                JSONArray arrayFinal = obj.getJSONArray("AppModuleResponse");
                for (int iy = 0; iy < arrayFinal.size(); iy++) {
                    JSONObject linshiObj = arrayFinal.getJSONObject(iy);
                    if (linshiObj.getString("Name").equals("工作任务")) {
                        array1 = linshiObj.getJSONArray("SubAppModules");
                    }
                    if (linshiObj.getString("Name").equals("工单查询")) {
                        array2 = linshiObj.getJSONArray("SubAppModules");
                    }
                    if (linshiObj.getString("Name").equals("工单创建")) {
                        array3 = linshiObj.getJSONArray("SubAppModules");
                    }
                    if (linshiObj.getString("Name").equals("工作预览")) {
                        array4 = linshiObj.getJSONArray("SubAppModules");
                    }
                    if (linshiObj.getString("Name").equals("预约查询")) {
                        array5 = linshiObj.getJSONArray("SubAppModules");
                    }
                }
            }
        }
        /** 去掉业主管理模块 */
        for (int i = 0; i < array1.size(); i++) {
            JSONObject obj = array1.getJSONObject(i);
            if (obj.getString("Name").equals("业主管理")) {
                array1.remove(i);
            }
        }
        // The adapter gets this fragment as its IntentImpl, so one of its items can open the page
        // routed in intentMonitorWebActivity.
        ZnModularAdapter znModularAdapter = new ZnModularAdapter(getActivity(), array1);
        znModularAdapter.setIntentImpl(this);
        gv_modual.setAdapter(znModularAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in newInstance, so the bus stops calling the action fields
        // of a destroyed fragment.
        RxBus.getInstance().unRegister(this);
    }

    /**
     * On a "true" result it first requests pending orders, whose reply is handled in action2, and
     * then fills the module grid. On any other result it fails the pull, hides rl_refresh_Img and
     * shows the server message. In that case no order request is made, so the tiles keep whatever
     * they showed before.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSecondGetAppModules")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            if (o.getResult().equalsIgnoreCase("true")) {
                SystemBiz.GetNeedHandleOrder(getActivity(), PreferencesUtils.getFieldStringValue("userId"), PreferencesUtils.getFieldStringValue("UmallUserId"));
                JSONArray array = JSONArray.parseArray(o.getData());
                analyseZMKData(array);
            } else {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                rl_refresh_Img.setVisibility(View.GONE);
                YSToast.showToast(getActivity(), o.getMessage());
            }
        }
    };

    /**
     * Handles the error tag of the module request. It ends the pull with FAIL and hides
     * rl_refresh_Img, but shows no toast.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetAppModulesError")
    public Action1 action3 = new Action1<String>() {
        @Override
        public void call(String o) {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            rl_refresh_Img.setVisibility(View.GONE);
        }
    };

    /**
     * The pull is marked SUCCEED whenever a reply arrives, even if its result is not "true",
     * because the request itself completed. Only a "true" result rebuilds the tiles and grid;
     * otherwise the message is toasted.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetNeedHandleOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject o) {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            if (rl_refresh_Img.getVisibility() == View.VISIBLE) {
                rl_refresh_Img.setVisibility(View.GONE);
            }
            if (o.getResult().equalsIgnoreCase("true")) {
                JSONArray array = JSONArray.parseArray(o.getData().toString());
                analyseNeedHandleOrderData(array);
            } else {
                YSToast.showToast(getActivity(), o.getMessage());
            }
        }
    };

    /**
     * Handles the error tag of the order request, ending the pull with FAIL and hiding
     * rl_refresh_Img as action3 does.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetNeedHandleOrderError")
    public Action1 action4 = new Action1<String>() {
        @Override
        public void call(String o) {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            rl_refresh_Img.setVisibility(View.GONE);
        }
    };

    /**
     * Orders objects by Count, largest first. Example: Count 3 against Count 7 returns 1, so the 7
     * entry sorts ahead. Equal counts return 0, and a missing Count reads as 0.
     */
    private class ArrayComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            JSONObject jo1 = (JSONObject) o1;
            JSONObject jo2 = (JSONObject) o2;
            if (jo1.getIntValue("Count") < jo2.getIntValue("Count")) {
                return 1;
            } else if (jo1.getIntValue("Count") > jo2.getIntValue("Count")) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        // The cast requires R.anim.rotating to define a rotate animation. Replacing its
        // interpolator with a linear one keeps the rotation speed constant instead of easing at
        // each turn.
        RotateAnimation operatingAnim = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.rotating);
        operatingAnim.setInterpolator(new LinearInterpolator());
        refreshImg.startAnimation(operatingAnim);
    }


    @Override
    public void onClick(View v) {
        // Every clickable view registered here carries a string tag: a tile's tag is its order
        // type name and a title button's tag is its fixed label. That string alone picks the
        // destination through the static ZnTodoAdapter.judgeIntent.
        ZnTodoAdapter.judgeIntent(v.getTag().toString());
    }

    @Override
    public void intentMonitorWebActivity() {
        // Opens the page registered under this ARouter path. The call comes from ZnModularAdapter
        // through the IntentImpl set in analyseZMKData.
        ARouter.getInstance().build("/collectionrate/ChoiseWebActivity").navigation();
    }

    /**
     * 获取当前时间
     * <p/>
     * HH:mm:ss
     *
     * @return
     */
    private String getCurrentTime() {
        // Formats the current time with the device's default time zone and locale, for example
        // 14:05:09; no date is included.
        String currentTime = new java.text.SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
        return currentTime;
    }
}
