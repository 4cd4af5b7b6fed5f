/*
 * Shows a grid of app modules taken from the "QYXT" entry of channel "2" in an app-module JSON
 * payload, and swaps in a status layout when there is nothing to show. On view creation it first
 * renders any payload cached under "OfficeFragment", then starts a pull refresh whose listener
 * asks SystemBiz for fresh modules. The reply comes back on the main thread through the RxBus
 * subscriber bound to "eventTagsThirdGetAppModules", which reparses and caches it. A message on
 * the shared "eventTagsGetAppModulesError" tag switches the view to the failure state. Views are
 * looked up in initView and must exist before any parsing touches them.
 */
package com.ralrizo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullToRefreshLayout;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.utils.ACache;
import com.ralrizo.utils.Mlog;
import com.prinero.life.lib.utils.CommonUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ZnModularAdapter;
import com.pelrolio.palmtop.fragment.BaseFragment;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.json.NNetdataLayout;
import com.pelrolio.palmtoplib.main.adapter.NoScrollGridView;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

public class OfficeFragment extends BaseFragment {

    NoScrollGridView gv_modual;
    /**
     * 状态显示
     */
    private NNetdataLayout nNetdataLayout;
    PullToRefreshLayout pullToRefreshLayout ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_office_backup, container,false);

        // initView has to run before initData, because initData may parse the cache straight away
        // into gv_modual and nNetdataLayout and then calls autoRefresh on pullToRefreshLayout.
        initView(view);

        initData();

        return view;
    }




    /**
     * Replaces the grid with the status layout for the given code; only 273 also checks
     * connectivity and shows a toast when no network is present. Callers here pass 273 for request
     * errors and 274 for an empty or unsuccessful reply.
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
        gv_modual.setVisibility(View.GONE);
    }

    /**
     * Inverse of initlayoutStatus, used once parsing has found at least one module.
     */
    public void hidelayoutStatus() {
        nNetdataLayout.setVisibility(View.GONE);
        gv_modual.setVisibility(View.VISIBLE);
    }

    public void initView(View view) {
        gv_modual = (NoScrollGridView) view.findViewById(R.id.third_modularGV);
        nNetdataLayout =  (NNetdataLayout) view.findViewById(R.id.nnetdata);
        gv_modual.setAddLine(true);

        pullToRefreshLayout = (PullToRefreshLayout)view.findViewById(R.id.speciality_refresh);

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                Mlog.logshow("onRefresh");
                // The tag passed here names the RxBus event the reply is posted under, which is
                // what routes it to action1 below.
                SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId")
                        ,"eventTagsThirdGetAppModules");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                // Loading more has nothing to fetch here, so the footer is closed as succeeded at
                // once.
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        });
    }

    /**
     * Shared by the cache path and the network reply; the string must be a JSON array of channel
     * objects.
     */
    public void setValue(String json){
        JSONArray jsonArray = JSONArray.parseArray(json);
        analyseZMKData(jsonArray);
    }
    /**
     * 解析应用模块数据
     * @param array
     */
    private void analyseZMKData(JSONArray array){
        // Scans every channel whose "Channel" is "2" for module entries with "Code" "QYXT", and if
        // several match, the last one's "SubAppModules" wins. Example: channels [Channel "1",
        // Channel "2" with modules A and QYXT holding subs x,y] yield x,y.
        JSONArray subAppModuleResponses = new JSONArray();
        JSONArray subAppModuleResponsesqyxt = new JSONArray();
        for (int i=0;i<array.size();i++){
            if (array.getJSONObject(i).getString("Channel").equals("2")){
                JSONArray appModuleResponses = array.getJSONObject(i).getJSONArray("AppModuleResponse");
                for (int j=0;j<appModuleResponses.size();j++){
                    if (appModuleResponses.getJSONObject(j).getString("Code").equals("QYXT")){
                        subAppModuleResponsesqyxt = appModuleResponses.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                }
            }
        }

        //subAppModuleResponsesqyxt有值，添加至subAppModuleResponses
        if (subAppModuleResponsesqyxt.size()>0){
            // Entries are copied one by one into a fresh array, so the adapter receives its own
            // list rather than the parsed sub-array.
            for (int i=0;i<subAppModuleResponsesqyxt.size();i++){
                subAppModuleResponses.add(subAppModuleResponsesqyxt.getJSONObject(i));
            }
        }

        // An empty result still gets an adapter below, so the grid is emptied while the status
        // layout shows.
        if (subAppModuleResponses.size() > 0) {
            hidelayoutStatus();
        }else {
            initlayoutStatus(274);
        }
        ZnModularAdapter adapter = new ZnModularAdapter(getActivity(), subAppModuleResponses);
        adapter.setImid(user.getImId());
        gv_modual.setAdapter(adapter);
    }

    private void initData() {

        // Cached payloads of ten characters or fewer are skipped, e.g. "[]" is never parsed;
        // anything longer is rendered before the network replies.
        String jsonMaintenance = ACache.get(getContext()).getAsString("OfficeFragment");
        if (jsonMaintenance != null && jsonMaintenance.length() > 10) {
            setValue(jsonMaintenance);
        }

        pullToRefreshLayout.autoRefresh();

    }

    /**
     * 获取数据返回值
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsThirdGetAppModules")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            Mlog.logshow("data====:"+znResponseObject.getData());

            // Only a result of "true" in any letter case is parsed. Otherwise the empty state, a
            // failed refresh and the server message are shown, and the cache keeps its previous
            // content.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {

                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                Mlog.logshow("responseObj.getData()"+znResponseObject.getData());

                setValue(znResponseObject.getData());
                // The cache is written only after the payload parsed, so the next onCreateView
                // never starts from one that fails.
                ACache.get(getContext()).put("OfficeFragment", znResponseObject.getData());

            }else{
                initlayoutStatus(274);
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);

                YSToast.showToast(getActivity(), znResponseObject.getMessage());
            }
        }
    };

    /**
     * 获取数据失败
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetAppModulesError")
    public Action1 action2 = new Action1<String>() {
        @Override
        public void call(String error) {

            // SecondFragment subscribes to the same tag, so when both are subscribed, one
            // app-module failure marks both screens as failed.
            initlayoutStatus(273);
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
