/*
 * Builds a work dashboard from two server replies: to-do order counts, shown as up to four count
 * tiles plus an overflow grid, and app modules for channel "1", shown in a module grid. Both
 * replies arrive on the main thread through RxBus subscribers, are cached in NACache, and are
 * parsed by setSecondGetAppModules and setGetNeedHandleOrder. Pull-to-refresh requests the orders
 * and load-more requests the modules. The flags isData1 and isData2 record whether each grid ended
 * up non-empty, and setStatus shows the status layout only when both are false. Cached replies are
 * rendered at start-up without touching those flags.
 */
package com.ralrizo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.utils.Mlog;
import com.ralrizo.utils.Nutils;
import com.prinero.life.lib.utils.CommonUtils;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.fragment.BaseFragment;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.json.NNetdataLayout;
import com.pelrolio.palmtoplib.main.adapter.IntentImpl;
import com.pelrolio.palmtoplib.main.adapter.ModularAdapter;
import com.pelrolio.palmtoplib.main.adapter.NoScrollGridView;
import com.pelrolio.palmtoplib.main.adapter.TodoAdapter;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.NACache;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import rx.functions.Action1;

public class SecondFragment extends BaseFragment  implements View.OnClickListener ,IntentImpl{


    /**
     * 状态显示
     */
    private NNetdataLayout nNetdataLayout = null;
    private NoScrollGridView gv_modual;
    private NoScrollGridView gv_todo;
    private PercentLinearLayout percentLinearLayout,ll_parent_parent,ll_four_parent,ll_gv_todo,ll_one,ll_two,ll_three,ll_four;

    private TextView tv_number_one,tv_number_two,tv_number_three,tv_number_four,tv_name_one,tv_name_two,tv_name_three,tv_name_four,tv_update;

    private PullToRefreshLayout pullToRefreshLayout;
    private View subview2;
    /**
     * Set when load-more sent the module request, so that the matching reply closes the load-more
     * footer.
     */
    private boolean startSecondModules = false;
    private int isHasData = 0;

    /**
     * Both start true, so one reply alone cannot switch to the empty state before the other has
     * reported; each is rewritten only by a parse with setStatus true.
     */
    private boolean isData1 = true;
    private boolean isData2 = true;

    /**
     * NACache keys for the two raw replies, which setDataValue reads back on the next creation.
     */
    private String SecondGetAppModules = "SecondGetAppModules";
    private String GetNeedHandleOrder = "GetNeedHandleOrder";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second, container, false);

        initView(view);

        // setDataValue needs the views and the refresh listener from initView, since it parses the
        // cache into them and starts a refresh.
        setDataValue();

        return view;
    }


    /**
     * Code 273 is used for request errors and 274 for the case where neither grid has data; only
     * 273 checks the network for the extra toast.
     */
    public void initlayoutStatus(int status) {
        // 273: 请求失败，无网络时提示
        if (status == 273) {
            if (CommonUtils.getNetworkType(getContext()) == CommonUtils.NETWORK_NONE){
                YSToast.showToast(getContext(),R.string.networkError_tip1);
            }
        }
        nNetdataLayout.init(status);
        nNetdataLayout.setVisibility(View.VISIBLE);
        percentLinearLayout.setVisibility(View.GONE);

    }

    public void hidelayoutStatus() {
        nNetdataLayout.setVisibility(View.GONE);
        percentLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initView(View view) {

        nNetdataLayout = (NNetdataLayout) view.findViewById(R.id.nnetdata);
        percentLinearLayout = (PercentLinearLayout) view.findViewById(R.id.percentLinearLayout);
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
        subview2 = view.findViewById(R.id.subview2);

        pullToRefreshLayout = (PullToRefreshLayout)view.findViewById(R.id.speciality_refresh);

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                SystemBiz.GetNeedHandleOrder(getActivity(), PreferencesUtils.getFieldStringValue("userId")
                        ,PreferencesUtils.getFieldStringValue("UmallUserId"));
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                startSecondModules = true;
                SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId")
                        ,"eventTagsSecondGetAppModules");
            }
        });

        gv_todo = (NoScrollGridView) view.findViewById(R.id.gv_todo);
        gv_todo.setAddLine(false);

        gv_modual = (NoScrollGridView) view.findViewById(R.id.gv_modular);
        gv_modual.setAddLine(true);

        // Shows the time of the last order reply, as stored by action2; getCurrentTime turns a
        // stored -1 into empty text.
        tv_update.setText("上次更新时间: "+getCurrentTime(PreferencesUtil.getFieldLongValue(getContext(),"nserverTime")));
    }

    /**
     * Shows the empty state only if both grids are empty; e.g. isData1 false with isData2 true
     * keeps the content visible.
     */
    private synchronized void setStatus(){

        if (!isData1 && !isData2){
            initlayoutStatus(274);
        }else {
            hidelayoutStatus();
        }
    }

    /**
     *
     * @param num 控件展示的数量
     */
    public void showllLayout(int num){
        // The count comes from analyseNeedHandleOrderData, which caps it at four; any other value
        // leaves the tiles as they were.
        switch (num){
            case 0:
                ll_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.GONE);
                ll_three.setVisibility(View.GONE);
                ll_four.setVisibility(View.GONE);
                break;
            case 1:
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.GONE);
                ll_three.setVisibility(View.GONE);
                ll_four.setVisibility(View.GONE);
                break;
            case 2:
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.GONE);
                ll_four.setVisibility(View.GONE);
                break;
            case 3:
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.VISIBLE);
                ll_four.setVisibility(View.GONE);
                break;
            case 4:
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.VISIBLE);
                ll_four.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 解析数据
     * @param jsonArray
     */
    private void analyseNeedHandleOrderData(JSONArray jsonArray,boolean setStatus){

        // Sorting by descending Count puts the largest counts into the tiles. E.g. counts
        // 2,7,0,5,1,3 sort to 7,5,3,2,1,0, so the tiles show 7,5,3,2, the grid gets 1, and the 0
        // is dropped.
        Collections.sort(jsonArray,new ArrayComparator());

        JSONArray subJsonArray1 = new JSONArray();
        JSONArray subJsonArray2 = new JSONArray();

        // Position is judged after sorting, so a zero among the first four lowers the tile count
        // rather than moving a later entry up.
        for (int i=0;i<jsonArray.size();i++){
            if (i<4){
                if (jsonArray.getJSONObject(i).getIntValue("Count") != 0){
                    subJsonArray1.add(jsonArray.getJSONObject(i));
                }

            }else {
                if (jsonArray.getJSONObject(i).getIntValue("Count") != 0){
                    subJsonArray2.add(jsonArray.getJSONObject(i));
                }

            }
        }

        showllLayout(subJsonArray1.size());
        for (int i=0;i<subJsonArray1.size();i++){
            JSONObject object = subJsonArray1.getJSONObject(i);
            int Count = object.getIntValue("Count");
            String OrderTypeName = object.getString("OrderTypeName");
            if (i==0){
                ll_one .setTag(OrderTypeName);
                tv_number_one .setText(""+Count);
                tv_name_one .setText(OrderTypeName);
            }else if (i==1){
                ll_two .setTag(OrderTypeName);
                tv_number_two.setText(""+Count);
                tv_name_two.setText(OrderTypeName);
            }else if (i==2){
                ll_three.setTag(OrderTypeName);
                tv_number_three.setText(""+Count);
                tv_name_three.setText(OrderTypeName);
            }else if (i==3){
                ll_four.setTag(OrderTypeName);
                tv_number_four.setText(""+Count);
                tv_name_four.setText(OrderTypeName);
            }
        }
        // Runs after every parse, whether it came from the cache or the network.
        LoadingUtils.hidengLoading();

        // With no overflow entries, the grid block and its divider subview2 are hidden.
        if (subJsonArray2.size() == 0){
            ll_gv_todo.setVisibility(View.GONE);
            subview2.setVisibility(View.GONE);
        }else {
            ll_gv_todo.setVisibility(View.VISIBLE);
            subview2.setVisibility(View.VISIBLE);
            TodoAdapter adapter = new TodoAdapter(getActivity(),subJsonArray2);
            gv_todo.setAdapter(adapter);

        }



        // isData1 is judged from gv_todo's adapter alone, not from the four tiles.
        if(setStatus){
            if (gv_todo.getAdapter() != null && gv_todo.getAdapter().getCount() != 0){
                isData1 = true;
            }else {
                isData1 = false;
            }
            setStatus();
        }
    }

    /**
     * 解析应用模块数据
     * @param array
     */
    private void analyseZMKData(JSONArray array,boolean setStatus){
        // The five arrays start empty, so a name that never appears gives an empty list. For each
        // name, the last channel-"1" match wins.
        JSONArray subAppModuleResponses1 = new JSONArray();
        JSONArray subAppModuleResponses2 = new JSONArray();
        JSONArray subAppModuleResponses3 = new JSONArray();
        JSONArray subAppModuleResponses4 = new JSONArray();
        JSONArray subAppModuleResponses5 = new JSONArray();
        for (int i=0;i<array.size();i++){
            if (array.getJSONObject(i).getString("Channel").equals("1")){
                JSONArray appModuleResponses = array.getJSONObject(i).getJSONArray("AppModuleResponse");
                for (int j=0;j<appModuleResponses.size();j++){
                    if (appModuleResponses.getJSONObject(j).getString("Name").equals("工作任务")){
                        subAppModuleResponses1 = appModuleResponses.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                    if (appModuleResponses.getJSONObject(j).getString("Name").equals("工单查询")){
                        subAppModuleResponses2 = appModuleResponses.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                    if (appModuleResponses.getJSONObject(j).getString("Name").equals("工单创建")){
                        subAppModuleResponses3 = appModuleResponses.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                    if (appModuleResponses.getJSONObject(j).getString("Name").equals("工作预览")){
                        subAppModuleResponses4 = appModuleResponses.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                    if (appModuleResponses.getJSONObject(j).getString("Name").equals("预约查询")){
                        subAppModuleResponses5 = appModuleResponses.getJSONObject(j).getJSONArray("SubAppModules");
                    }


                }

            }
        }

        // Entries named "业主管理" are removed from the first list before it feeds the grid.
        for (int i=0;i<subAppModuleResponses1.size();i++){
            if (subAppModuleResponses1.getJSONObject(i).getString("Name").equals("业主管理")){
                subAppModuleResponses1.remove(i);
            }
        }

        // The grid is driven by the first list. The other four reach the adapter through
        // setDataArray, and this fragment is handed over as its IntentImpl.
        ModularAdapter adapter = new ModularAdapter(getActivity(),subAppModuleResponses1);
        adapter.setCallBack(new ModularAdapter.CallBack() {
            @Override
            public void callback(String str) {
                // Each callback string is written to the default Realm instance by
                // Nutils.writeLogToDb together with user.getImId().
                Nutils.writeLogToDb(getContext(),Realm.getDefaultInstance(),str,String.valueOf(user.getImId()));
            }
        });
        adapter.setDataArray(subAppModuleResponses2,subAppModuleResponses3,subAppModuleResponses4,subAppModuleResponses5);
        adapter.setIntentImpl(SecondFragment.this);
        gv_modual.setAdapter(adapter);

        if (setStatus){
            if (gv_modual.getAdapter() != null && gv_modual.getAdapter().getCount() != 0){
                isData2 = true;
            }else {
                isData2 = false;

            }
            setStatus();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the order type name set when the tile was filled, and judgeIntent routes
        // by that name.
        TodoAdapter.judgeIntent(v.getTag().toString());
    }

    @Override
    public void intentMonitorWebActivity() {
        // Made available to ModularAdapter through setIntentImpl; navigation goes through ARouter
        // by path.
        ARouter.getInstance().build("/collectionrate/ChoiseWebActivity")
                .navigation();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setDataValue(){
        // Cached to-do orders are shown only when a usable module reply is also cached. Both are
        // parsed with setStatus false, so the flags and status layout stay untouched until network
        // replies arrive.
        ZnResponseObject responseObject = (ZnResponseObject) NACache.get(getContext()).getAsObject(SecondGetAppModules);
        if (responseObject != null && responseObject.getResult().equalsIgnoreCase("true")){
            setSecondGetAppModules(responseObject,false);

            ZnResponseObject responseObject1 = (ZnResponseObject) NACache.get(getContext()).getAsObject(GetNeedHandleOrder);
            if (responseObject1 != null && responseObject1.getResult().equalsIgnoreCase("true")){
                setGetNeedHandleOrder(responseObject1,false);
            }
        }

        // The module list is requested directly below with startSecondModules still false, so its
        // reply does not close the load-more footer.
        pullToRefreshLayout.autoRefresh();

        SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId")
                ,"eventTagsSecondGetAppModules");
    }

    /**
     * 获取数据返回值
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSecondGetAppModules")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {

            if (startSecondModules){

                startSecondModules = false;
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);

            }
            // The raw reply is cached before its result is checked; setDataValue checks the result
            // again when it reads the reply back.
            NACache.get(getContext()).put(SecondGetAppModules,responseObj);

            setSecondGetAppModules(responseObj,true);

        }
    };

    public synchronized void setSecondGetAppModules(ZnResponseObject responseObj,boolean setStatus){

        Mlog.logshow("setSecondGetAppModules","setSecondGetAppModules");

        // A result other than "true" only shows the server message and leaves the grids and flags
        // as they were.
        if (responseObj.getResult().equalsIgnoreCase("true")) {

            JSONArray array = JSONArray.parseArray(responseObj.getData());
            analyseZMKData(array,setStatus);

        }else{
            YSToast.showToast(getActivity(), responseObj.getMessage());
        }
    }

    /**
     * 获取数据返回值
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetNeedHandleOrder")
    public Action1 action2 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

            // Stores the device clock at reply time, which initView shows on the next creation.
            PreferencesUtil.setFieldLongValue(getContext(),"nserverTime",System.currentTimeMillis());
            tv_update.setText("上次更新时间: "+getCurrentTime(System.currentTimeMillis()));
            NACache.get(getContext()).put(GetNeedHandleOrder,responseObj);
            setGetNeedHandleOrder(responseObj,true);

        }
    };

    public synchronized void setGetNeedHandleOrder(ZnResponseObject responseObj,boolean setStatus){
        if (responseObj.getResult().equalsIgnoreCase("true")) {
            JSONArray array = JSONArray.parseArray(responseObj.getData().toString());
            analyseNeedHandleOrderData(array,setStatus);

        }else{
            YSToast.showToast(getActivity(), responseObj.getMessage());
        }
    }

    /**
     * 获取应用模块失败
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetAppModulesError")
    public Action1 action3 = new Action1<String>() {
        @Override
        public void call(String error) {

            if (startSecondModules){
                startSecondModules = false;
            }
            // The footer is closed as failed even when the request came from setDataValue rather
            // than load-more. The same tag is also subscribed in OfficeFragment.
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            initlayoutStatus(273);
        }
    };

    /**
     * 获取待办工单失败
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetNeedHandleOrderError")
    public Action1 action4 = new Action1<String>() {
        @Override
        public void call(String error) {

            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            // Either failure shows status 273 and hides the whole content layout, even if the
            // other grid has data.
            initlayoutStatus(273);

        }
    };


    //自定义比较器
    private class ArrayComparator implements Comparator{
        @Override
        public int compare(Object o1, Object o2) {
            JSONObject s1 = (JSONObject) o1 ;
            JSONObject s2 = (JSONObject) o2 ;
            if(s1.getIntValue("Count") < s2.getIntValue("Count")){
                return 1;
            }else if(s1.getIntValue("Count") > s2.getIntValue("Count")){
                return -1;
            }else{
                return 0;
            }
        }
    }

    /**
     * Formats only the time of day in the device's default time zone, e.g. a timestamp at 09:05:30
     * local time gives "09:05:30"; -1 gives an empty string.
     */
    private String getCurrentTime(long time){
        if (time == -1){
            return "";
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(time);
            return sdf.format(curDate);
        }

    }

}
