/*
 * Shows a header with a status-bar spacer and two buttons that open screens through ARouter
 * routes, plus a grid of modules. newInstance registers the fragment with RxBus. initview builds
 * the views and requests app modules with a tag that action1 receives on the main thread.
 * analyseZMKData then picks one module's sub-entries and puts them in the grid. Nothing is cached,
 * so each new view waits for the server.
 */
package com.pelrolio.palmtoplib.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.RxBus;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.theme.ColorView;
import com.prinero.life.lib.utils.SystemUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.main.adapter.IntentImpl;
import com.pelrolio.palmtoplib.main.adapter.ModularAdapter;
import com.pelrolio.palmtoplib.main.adapter.NoScrollGridView;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

/**
 * 第三页面Fragment
 */
public class ThirdFragment extends Fragment implements IntentImpl {


    /**
     * Filled only by analyseZMKData; it stays empty until a successful response arrives.
     */
    NoScrollGridView gv_modual;

    public static ThirdFragment newInstance() {
        Bundle args = new Bundle();
        ThirdFragment fragment = new ThirdFragment();
        fragment.setArguments(args);
        // Registered here so action1 can receive the tagged reply; onDestroy unregisters it.
        RxBus.getInstance().register(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_third, container, false);
        initview(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in newInstance.
        RxBus.getInstance().unRegister(this);
    }

    private void initview(View rootView) {
        ColorView status_bar = (ColorView) rootView.findViewById(R.id.status_bar);
        // Above API 18 the spacer is shown and sized to the status bar height, so the header sits
        // below it. On older versions the spacer is hidden.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN_MR2){
            status_bar.setVisibility(View.VISIBLE);
            status_bar.getLayoutParams().height = SystemUtils.getStatusHeight(getActivity());
            status_bar.setLayoutParams(status_bar.getLayoutParams());
        }else {
            status_bar.setVisibility(View.GONE);
        }
        TextView txt_title_center = (TextView) rootView.findViewById(R.id.txt_title_center);
        txt_title_center.setText(getString(R.string.bottom_cor));

        rootView.findViewById(R.id.title_leftRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/scan/HomepageScannerActivity").
                        navigation();
            }
        });

        rootView.findViewById(R.id.title_rightRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/setting/SettingActivity").
                        navigation();
            }
        });
        gv_modual = (NoScrollGridView) rootView.findViewById(R.id.third_modularGV);
        gv_modual.setAddLine(true);
        // Sent last, after gv_modual is bound, because the reply is drawn into that grid.
        SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId"),
                "eventTagsThirdGetAppModules");
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsThirdGetAppModules")
    public Action1 action1=new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject resObj) {
            // A non-"true" result shows the server message and leaves the grid unchanged.
            if (resObj.getResult().equalsIgnoreCase("true")) {
                JSONArray result = JSONArray.parseArray(resObj.getData());
                analyseZMKData(result);
            } else {
                YSToast.showToast(getActivity(), resObj.getMessage());
            }
        }
    };

    /**
     * Reads only groups whose Channel is "2" and takes SubAppModules from the module whose Code is
     * "QYXT"; a later match replaces an earlier one. Sub-entries whose Code equals "QYXT-TXL",
     * ignoring case, are left out. For example, codes QYXT-A, qyxt-txl and QYXT-B show A and B.
     * When nothing matches, an empty adapter clears the grid.
     */
    private void analyseZMKData(JSONArray result){
        JSONArray loginh5qyxt = new JSONArray();
        for (int i=0;i<result.size();i++){
            JSONObject jsobj = result.getJSONObject(i);
            String channel = jsobj.getString("Channel");
            if (channel.equals("2")){
                JSONArray array = jsobj.getJSONArray("AppModuleResponse");

                for (int j=0;j<array.size();j++){
                    JSONObject object = array.getJSONObject(j);
                    String code = object.getString("Code");
                    if (code.equals("QYXT")){
                        loginh5qyxt = object.getJSONArray("SubAppModules");
                    }
                }
            }
        }

        JSONArray showArray = new JSONArray();
        if (loginh5qyxt.size()>0){
            for (int j=0;j<loginh5qyxt.size();j++){
                JSONObject object = loginh5qyxt.getJSONObject(j);
                String code_one = object.getString("Code");
                if (!code_one.equalsIgnoreCase("QYXT-TXL")) {
                    showArray.add(object);
                }
            }
        }
        ModularAdapter madapter = new ModularAdapter(getActivity(),showArray);
        gv_modual.setAdapter(madapter);
    }

    /**
     * Required by IntentImpl; this page's adapter is never given an IntentImpl, so it is left
     * empty.
     */
    @Override
    public void intentMonitorWebActivity() {
    }
}
