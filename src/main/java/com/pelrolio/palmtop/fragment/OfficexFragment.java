/*
 * Shows a grid of app modules fetched from the server, with title-bar buttons that route through
 * ARouter to a scanner screen and to settings. The view is inflated once and kept. On that first
 * build the module request is sent with the tag "eventTagsThirdGetAppModules". The reply comes
 * back over RxBus to action1, which parses its data and passes it to analyseZMKData. That method
 * keeps only the QYXT sub-modules of channel 2, drops the one coded QYXT-TXL, and binds the rest
 * to the grid through ZnModularAdapter.
 */
package com.pelrolio.palmtop.fragment;

import android.os.Bundle;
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
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.ZnModularAdapter;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SystemBiz;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.main.adapter.NoScrollGridView;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import rx.functions.Action1;

public class OfficexFragment extends BaseFragment {

    private static final String TAG = "OfficexFragment";
    private View view;
    NoScrollGridView gv_modual;

    public static OfficexFragment newInstance() {
        return new OfficexFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping the first view means inflation, the module request and the RxBus registration
        // each happen once per fragment instance, even when onCreateView is called again.
        if (view == null) {
            view = inflater.inflate(R.layout.officex_fragment, container,false);
            initview(view);
            RxBus.getInstance().register(this);
        }
        return view;
    }

    private void initview(View view) {
        TextView txttitle = (TextView) view.findViewById(R.id.txt_title_center);
        txttitle.setText(getString(R.string.bottom_cor));
        view.findViewById(R.id.title_leftRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/scan/HomepageScannerActivity").navigation();
            }
        });
        view.findViewById(R.id.title_rightRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/setting/SettingActivity").navigation();
            }
        });
        gv_modual = (NoScrollGridView) view.findViewById(R.id.third_modularGV);
        gv_modual.setAddLine(true);//添加边框
        // The reply arrives later at action1 through the matching tag, so no adapter is set on the
        // grid until it comes.
        SystemBiz.getAppModules(getActivity(), PreferencesUtils.getFieldStringValue("userId"), "eventTagsThirdGetAppModules");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(this);
    }

    private void initData() {
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsThirdGetAppModules")
    public Action1 action1 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject znResponseObject) {
            // A result other than "true", in any letter case, shows the server message and leaves
            // the grid untouched.
            if (znResponseObject.getResult().equalsIgnoreCase("true")) {
                com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(znResponseObject.getData());
                analyseZMKData(jsonArray);
            } else {
                YSToast.showToast(getActivity(), znResponseObject.getMessage());
            }
        }
    };

    /**
     * 取出渠道2中QYXT的子模块并显示
     */
    private void analyseZMKData(com.alibaba.fastjson.JSONArray jsonObject) {
        com.alibaba.fastjson.JSONArray jsonArray_Novi = new com.alibaba.fastjson.JSONArray();
        com.alibaba.fastjson.JSONArray jsonArray_QYXT = new com.alibaba.fastjson.JSONArray();
        // Scans every channel "2" entry for a module coded QYXT. Each match replaces the previous
        // one, so the last QYXT found is the one used. If none is found, the empty array stays and
        // the grid is bound with no items.
        for (int i = 0; i < jsonObject.size(); i++) {
            if (jsonObject.getJSONObject(i).getString("Channel").equals("2")) {
                com.alibaba.fastjson.JSONArray innerArray = jsonObject.getJSONObject(i).getJSONArray("AppModuleResponse");
                for (int j = 0; j < innerArray.size(); j++) {
                    if (innerArray.getJSONObject(j).getString("Code").equals("QYXT")) {
                        jsonArray_QYXT = innerArray.getJSONObject(j).getJSONArray("SubAppModules");
                    }
                }
            }

        }
        // The code test ignores case. Example: sub-modules coded QYXT-TXL, QYXT-A and QYXT-B leave
        // only QYXT-A and QYXT-B for the adapter.
        if (jsonArray_QYXT.size() > 0) {
            for (int k = 0; k < jsonArray_QYXT.size(); k++) {
                JSONObject jsonObject1 = jsonArray_QYXT.getJSONObject(k);
                if (!jsonObject1.getString("Code").equalsIgnoreCase("QYXT-TXL"))//自营平台的通訊錄屏蔽掉
                jsonArray_Novi.add(jsonObject1);
            }
        }
        ZnModularAdapter modularAdapter = new ZnModularAdapter(getActivity(), jsonArray_Novi);
        gv_modual.setAdapter(modularAdapter);
    }

}
