/*
 * Shows a work page with two parts: up to four order-count tiles with a grid of the remaining
 * counts, and a grid of app modules. newInstance registers the fragment with RxBus, and the four
 * Action1 fields receive tagged responses on the main thread. onCreateView binds the views, draws
 * the last cached responses from NACache, then asks SystemBiz for fresh modules. Module responses
 * are cached and passed through setSecondGetAppModules to analyseZMKData. Order-count responses
 * are cached and passed through setGetNeedHandleOrder to analyseNeedHandleOrderData. Every handler
 * writes to views and pullToRefreshLayout, so they rely on onCreateView having run first.
 */
package com.pelrolio.palmtoplib.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.main.adapter.IntentImpl;
import com.pelrolio.palmtoplib.main.adapter.ModularAdapter;
import com.pelrolio.palmtoplib.main.adapter.NoScrollGridView;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.utils.CcpgRealmUtil;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.NACache;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.hourpick.CheckPopupWindow;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 第二页面Fragment
 */
public class SecondFragment extends Fragment implements View.OnClickListener,IntentImpl{

    private PullToRefreshLayout pullToRefreshLayout;//下拉刷新控件
    /**
     * gv_todo lists the non-zero counts after the first four; gv_modual lists the module cells
     * built by analyseZMKData.
     */
    private NoScrollGridView gv_todo,gv_modual;
    private boolean isPrepared; //标志是否进行了初始化

    /**
     * ll_parent_parent wraps the strip of up to four count tiles and is hidden when none have a
     * count. ll_four_parent is that strip, and its side margins depend on how many tiles show.
     */
    private PercentLinearLayout ll_parent_parent;
    private PercentLinearLayout ll_four_parent;
    private PercentLinearLayout ll_gv_todo;
    private PercentLinearLayout ll_one,ll_two,ll_three,ll_four;
    private TextView tv_number_one,tv_number_two,tv_number_three,tv_number_four;
    private TextView tv_name_one,tv_name_two,tv_name_three,tv_name_four;
    private TextView tv_update;



    /** 缓存Key **/
    private String SecondGetAppModules = "SecondGetAppModules", GetNeedHandleOrder = "GetNeedHandleOrder";


    /**
     * Registration happens here rather than in onCreateView, so tagged events can reach the
     * instance as soon as it exists; onDestroy removes it.
     */
    public static SecondFragment newInstance() {
        Bundle args = new Bundle();
        SecondFragment fragment = new SecondFragment();
        fragment.setArguments(args);
        RxBus.getInstance().register(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_second, container, false);
        initView(rootView);
        pullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.speciality_refresh);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh re-requests only the modules, using the same tag as setDataValue
                // so the reply lands in action1, which ends the gesture.
                SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId"),
                        "eventTagsSecondGetAppModules");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // There is nothing to page, so load-more ends the gesture at once as a success.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        });

        //待办事项
        gv_todo = (NoScrollGridView)rootView.findViewById(R.id.gv_todo);
        gv_todo.setAddLine(false);

        //模块功能
        gv_modual = (NoScrollGridView)rootView.findViewById(R.id.gv_modular);
        gv_modual.setAddLine(true);
        //显示加载动画
        showLoading();
        // Runs after both grids are found, because cached data is drawn into them straight away.
        setDataValue();
        return rootView;
    }


    private void initView(View view) {
        ll_four_parent = (PercentLinearLayout)view.findViewById(R.id.ll_four_parent);
        ll_parent_parent = (PercentLinearLayout)view.findViewById(R.id.ll_parent_parent);
        ll_gv_todo = (PercentLinearLayout)view.findViewById(R.id.ll_gv_todo);
        ll_one = (PercentLinearLayout)view.findViewById(R.id.ll_one);
        ll_two = (PercentLinearLayout)view.findViewById(R.id.ll_two);
        ll_three = (PercentLinearLayout)view.findViewById(R.id.ll_three);
        ll_four = (PercentLinearLayout)view.findViewById(R.id.ll_four);
        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
        ll_three.setOnClickListener(this);
        ll_four.setOnClickListener(this);
        tv_number_one = (TextView)view.findViewById(R.id.tv_number_one);
        tv_number_two = (TextView)view.findViewById(R.id.tv_number_two);
        tv_number_three = (TextView)view.findViewById(R.id.tv_number_three);
        tv_number_four = (TextView)view.findViewById(R.id.tv_number_four);
        tv_name_one = (TextView)view.findViewById(R.id.tv_name_one);
        tv_name_two = (TextView)view.findViewById(R.id.tv_name_two);
        tv_name_three = (TextView)view.findViewById(R.id.tv_name_three);
        tv_name_four = (TextView)view.findViewById(R.id.tv_name_four);
        tv_update = (TextView)view.findViewById(R.id.tv_update);
        // The title tile is tagged "扫一扫", so a tap goes through the same onClick and judgeIntent
        // path as the count tiles.
        PercentRelativeLayout percent_rightrl = (PercentRelativeLayout) view.findViewById(R.id.title_rightRL);
        percent_rightrl.setOnClickListener(this);
        percent_rightrl.setTag("扫一扫");
    }


    /**
     * Sorts the counts from highest to lowest. The first four positions with a non-zero Count go
     * to the tiles, and later non-zero items go to the grid. For example, counts 0,5,2,9,0,3 sort
     * to 9,5,3,2,0,0, so the tiles show 9,5,3,2 and the grid is hidden.
     */
    private void analyseNeedHandleOrderData(JSONArray data){

        //对数据进行排序
        Collections.sort(data,new ArrayComparator());

        JSONArray zhuyaogongzuo= new JSONArray();//前四项中数量不为0的数据，显示在上方
        JSONArray tododata = new JSONArray();//其余数量不为0的数据，显示在下方
        for (int i=0;i<data.size();i++){
            // The split is by position after sorting, so an item at index four or later never
            // moves into an empty tile slot.
            if (i<4){
                if (data.getJSONObject(i).getIntValue("Count")!=0){
                    zhuyaogongzuo.add(data.getJSONObject(i));
                }
            }else {
                if (data.getJSONObject(i).getIntValue("Count")!=0){
                    tododata.add(data.getJSONObject(i));
                }
            }
        }

        ll_parent_parent.setVisibility(View.VISIBLE);
        // With a single tile, wide side margins keep it narrow. With none, the whole strip is
        // hidden. With two to four tiles, narrow margins let them spread out.
        if (zhuyaogongzuo.size()==1){
            LinearLayout.LayoutParams lp = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            lp.leftMargin= (int)CommonUtils.pixelsToDp(300, getActivity());
            lp.rightMargin=(int) CommonUtils.pixelsToDp(300, getActivity());
            ll_four_parent.setLayoutParams(lp);
        }else if (zhuyaogongzuo.size()==0){
            ll_parent_parent.setVisibility(View.GONE);
        }else {
            LinearLayout.LayoutParams lp = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            lp.leftMargin=(int)CommonUtils.pixelsToDp(40, getActivity());
            lp.rightMargin=(int)CommonUtils.pixelsToDp(40, getActivity());
            ll_four_parent.setLayoutParams(lp);
        }
        // Always visits four slots. A missing entry becomes an empty JSONObject whose Count reads
        // as 0, so its tile is hidden. For example, two non-zero items leave tiles three and four
        // GONE.
        for (int i=0;i<4;i++){
            JSONObject array = i<zhuyaogongzuo.size() ? zhuyaogongzuo.getJSONObject(i) : new JSONObject();

            int num = array.getIntValue("Count");
            String name = array.getString("OrderTypeName");
            if (i==0){
                if (num>0){
                    ll_one.setVisibility(View.VISIBLE);
                    ll_one.setTag(name);
                    tv_number_one.setText(num+"");
                    tv_name_one.setText(name);
                }else {
                    ll_one.setVisibility(View.GONE);
                }
            }else if (i==1){
                if (num>0){
                    ll_two.setVisibility(View.VISIBLE);
                    ll_two.setTag(name);
                    tv_number_two.setText(num+"");
                    tv_name_two.setText(name);
                }else {
                    ll_two.setVisibility(View.GONE);
                }

            }else if (i==2){
                if (num>0){
                    ll_three.setVisibility(View.VISIBLE);
                    ll_three.setTag(name);
                    tv_number_three.setText(num+"");
                    tv_name_three.setText(name);
                }else {
                    ll_three.setVisibility(View.GONE);
                }
            }else if (i==3){
                if (num>0){
                    ll_four.setVisibility(View.VISIBLE);
                    ll_four.setTag(name);
                    tv_number_four.setText(num+"");
                    tv_name_four.setText(name);
                }else {
                    ll_four.setVisibility(View.GONE);
                }
            }
        }

        if (tododata.size()==0){
            ll_gv_todo.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            LoadingUtils.hidengLoading();
        }else {
            ll_gv_todo.setVisibility(View.VISIBLE);
            // A new adapter replaces whatever the grid showed before, so each response fully
            // redraws the list.
            TodoAdapter todoAdapter = new TodoAdapter(getActivity(), tododata);
            gv_todo.setAdapter(todoAdapter);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
            LoadingUtils.hidengLoading();
        }
    }

    /**
     * Orders by Count, descending: it returns 1 when the first count is smaller. For example, 3
     * against 7 gives 1, so 7 comes first. Equal counts return 0, and Collections.sort is stable,
     * so ties keep their server order.
     */
    private class ArrayComparator implements  Comparator{

        @Override
        public int compare(Object o1, Object o2) {
            JSONObject node1 = (JSONObject) o1;
            JSONObject node2 = (JSONObject) o2;

            if (node1.getIntValue("Count") < node2.getIntValue("Count")){
                return   1;
            }else if(node1.getIntValue("Count") > node2.getIntValue("Count")){
                return   - 1;
            }else {
                return   0;
            }
        }
    }

    /**
     * Reads only groups whose Channel is "1" and takes SubAppModules from five modules matched by
     * Name. If a name repeats, the later match wins. A module that is absent leaves its array
     * empty.
     */
    private void analyseZMKData(JSONArray result){
        JSONArray mokuaih5 = new JSONArray();
        JSONArray gongdanchaxun = new JSONArray();
        JSONArray gongdanchuangjian = new JSONArray();
        JSONArray gongzuoyulan = new JSONArray();
        JSONArray yuyuechaxun = new JSONArray();

        for (int i=0;i<result.size();i++){
            JSONObject jsobj = result.getJSONObject(i);
            String channel = jsobj.getString("Channel");
            if (channel.equals("1")){
                JSONArray array = jsobj.getJSONArray("AppModuleResponse");

                for (int j=0;j<array.size();j++){
                    JSONObject object = array.getJSONObject(j);
                    String code = object.getString("Name");
                    if (code.equals("工作任务")){
                        mokuaih5 = object.getJSONArray("SubAppModules");
                    }
                    if (code.equals("工单查询")){
                        gongdanchaxun = object.getJSONArray("SubAppModules");
                    }
                    if (code.equals("工单创建")){
                        gongdanchuangjian = object.getJSONArray("SubAppModules");
                    }
                    if (code.equals("工作预览")){
                        gongzuoyulan = object.getJSONArray("SubAppModules");
                    }
                    if (code.equals("预约查询")){
                        yuyuechaxun = object.getJSONArray("SubAppModules");
                    }
                }
            }
        }
        // Drops entries named 业主管理 from the list used as grid cells.
        for (int i=0;i<mokuaih5.size();i++){
            JSONObject object = mokuaih5.getJSONObject(i);
            String name = object.getString("Name");
            if (name.equals("业主管理")){
                mokuaih5.remove(i);
            }
        }

        // Items from 工作任务 become the grid cells. The other four arrays go to the adapter
        // separately, and this fragment is passed as IntentImpl so the adapter can call
        // intentMonitorWebActivity.
        ModularAdapter modularAdapter = new ModularAdapter(getActivity(),mokuaih5);
        modularAdapter.setCallBack(new ModularAdapter.CallBack() {
            @Override
            public void callback(String msg) {

            }
        });
        modularAdapter.setDataArray(gongdanchaxun,gongdanchuangjian,gongzuoyulan,yuyuechaxun);
        modularAdapter.setIntentImpl(this);
        gv_modual.setAdapter(modularAdapter);
    }


    @Override
    public void onClick(View v) {
        // Every view registered with this listener carries a String tag: tiles get theirs in
        // analyseNeedHandleOrderData and the title tile in initView. Dispatch is by that text
        // alone.
        TodoAdapter.judgeIntent(v.getTag().toString());
    }

    @Override
    public void intentMonitorWebActivity() {
       // Reads organisations from the default Realm. With exactly one, its id is requested at
       // once. With several, a picker anchored at the bottom of the refresh layout lets the user
       // choose. With none, a toast appears.
       final List orglist = CcpgRealmUtil.getOrgs(Realm.getDefaultInstance());
        if (orglist!=null&&orglist.size()>0) {
            if (orglist.size() == 1) {
                SystemBiz.getAlarmUrl(getActivity(),((DataDiscKey) orglist.get(0)).getId());
            } else {
                CheckPopupWindow window = new CheckPopupWindow(getActivity());
                window.setPicker(orglist);
                window.showAtLocation(pullToRefreshLayout, Gravity.BOTTOM, 0, 0);
                window.setOnoptionsSelectListener(new CheckPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the picked row index and maps straight back into orglist. An
                        // empty id sends no request.
                        String orgid = ((DataDiscKey) orglist.get(options1)).getId();
                        if (!CommonTextUtils.isEmpty(orgid)) {
                        SystemBiz.getAlarmUrl(getActivity(),orgid);
                        }
                    }
                });
            }
        }else {
            YSToast.showToast(getActivity(), "组织为空");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in newInstance.
        RxBus.getInstance().unRegister(this);
    }

    public void setDataValue() {
        // Draws cached data first. The order-count cache is read only when the module cache holds
        // a "true" result.
        ZnResponseObject resObj = (ZnResponseObject) NACache.get(getContext()).getAsObject(SecondGetAppModules);
        if (resObj!=null && resObj.getResult().equalsIgnoreCase("true")) {
            setSecondGetAppModules(resObj,false);
            ZnResponseObject gnho = (ZnResponseObject) NACache.get(getContext()).getAsObject(GetNeedHandleOrder);
            if (gnho!=null && gnho.getResult().equalsIgnoreCase("true")) {
                setGetNeedHandleOrder(gnho);
            }
        }
        // Always requests fresh modules, whether or not the cache had anything.
        SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId"),
                "eventTagsSecondGetAppModules");
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSecondGetAppModules")
    public Action1 action1=new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject resObj) {
            // Caches every response, including failed ones. setDataValue checks Result when
            // reading, so a failed response is not redrawn on the next start.
            NACache.get(getContext()).put(SecondGetAppModules, resObj);
            setSecondGetAppModules(resObj,true);
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetAppModulesError")
    public Action1 action3=new Action1<String>() {
        @Override
        public void call(String resObj) {
            // On error only the gesture ends. Content already on screen stays.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };


    /**
     * Result is compared case-insensitively with "true". Data is then parsed as a JSON array, and
     * the refresh gesture ends as succeeded or failed to match.
     */
    public synchronized void setSecondGetAppModules(ZnResponseObject res,boolean fromServer) {
        if (res.getResult().equalsIgnoreCase("true")) {
            JSONArray data = JSONArray.parseArray(res.getData());
            analyseZMKData(data);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        } else {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            YSToast.showToast(getActivity(), res.getMessage());
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetNeedHandleOrder")
    public Action1 action2=new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject res) {
            // Caches before drawing, like action1, so the counts reappear from NACache the next
            // time the view is created.
            NACache.get(getContext()).put(GetNeedHandleOrder, res);
            setGetNeedHandleOrder(res);
        }
    };

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetNeedHandleOrderError")
    public Action1 action4=new Action1<String>() {
        @Override
        public void call(String resObj) {
            // Only the gesture ends as failed; tiles and grid keep their current content.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };

    public synchronized void setGetNeedHandleOrder(ZnResponseObject res) {
        // The gesture is closed as succeeded before Result is checked. A non-"true" result only
        // shows the server message and leaves the counts as they were.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        if (res.getResult().equalsIgnoreCase("true")) {
            analyseNeedHandleOrderData(JSONArray.parseArray(res.getData().toString()));
        } else {
            YSToast.showToast(getActivity(), res.getMessage());
        }
    }

    private String getCurrentTime(){
        // Formats the time in 24-hour form, for example 14:05:09.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm:ss");
        Date currentTime=new Date(System.currentTimeMillis());
        return simpleDateFormat.format(currentTime);
    }


    /**
     * 显示加载动画
     */
    private void showLoading() {
        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotating);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
    }
}
