/*
 * Shows one property's project name, building name and house number, with its list of owners
 * below. onCreate builds the views first and then calls initData. initData reads the "PropertyID"
 * extra and asks SettingBiz for that property's detail, passing the stored userId. The reply
 * arrives later through the action0 subscriber tagged "eventTagsGetButlerCoverageDetail". That
 * subscriber writes into the text views and the adapter, which is why initView must run before the
 * request is made.
 */
package com.pelrolio.palmtop.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ButlerCoverageDetailObject;
import com.pelrolio.palmtop.bean.model.ZnResponseObject;
import com.pelrolio.palmtop.biz.SettingBiz;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.TitleBarHolder;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.OwnerListAdapter;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import rx.functions.Action1;

/**
 * 业主信息
 */
@Route(path = "/setting/OwnerInformationActivity")
public class OwnerInformationActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * 业主信息列表
     */
    private RecyclerView custom_list;
    private OwnerListAdapter adapter;//列表适配器
    private TextView owner_info_project, owner_info_structure, owner_info_property;//小区，楼栋，户号
    /**
     * Comes from the "PropertyID" intent extra. ServiceAreaActivity's item click sets it through
     * the router.
     */
    private String propertyId;

    /**
     * Starts the screen without a PropertyID extra, so in that case initData reads null for
     * propertyId.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, OwnerInformationActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_info);
        // The fields that action0 fills must be set before initData sends the request.
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        initTitleBar();
        owner_info_project = (TextView) findViewById(R.id.owner_info_project);
        owner_info_structure = (TextView) findViewById(R.id.owner_info_structure);
        owner_info_property = (TextView) findViewById(R.id.owner_info_property);
        custom_list = (RecyclerView) findViewById(R.id.custom_list);
        adapter = new OwnerListAdapter(mActivity);
        custom_list.setLayoutManager(new LinearLayoutManager(custom_list.getContext()));
        custom_list.setAdapter(adapter);
        custom_list.setItemAnimator(new DefaultItemAnimator());
    }

    private void initTitleBar() {
        TitleBarHolder mTitleBar = new TitleBarHolder(this);
        mTitleBar.mTitle.setText(getString(R.string.owner_info));
        mTitleBar.titleLeftRL.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initData() {
        // getStringExtra gives null when the extra is absent, and that null is passed on to the
        // request as is.
        propertyId = getIntent().getStringExtra("PropertyID");
        // Nothing is returned here; the server reply is delivered to action0 by its event tag.
        SettingBiz.getButlerCoverageDetail(mActivity, PreferencesUtils.getFieldStringValue("userId"), propertyId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取业主信息详情
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetButlerCoverageDetail")
    public Action1 action0 = new Action1<ZnResponseObject>() {
        @Override
        public void call(ZnResponseObject responseObj) {
            // The match ignores case, so "TRUE" also counts as success; any other result only
            // shows the server's message.
            if (responseObj.getResult().equalsIgnoreCase("true")) {
                ButlerCoverageDetailObject butlerCoverageDetailObject = JSON.parseObject(responseObj.getData(), ButlerCoverageDetailObject.class);
                // A parse that yields no object leaves the screen as it was, and no message is
                // shown.
                if (butlerCoverageDetailObject != null) {
                    owner_info_project.setText(butlerCoverageDetailObject.getProjectName());
                    owner_info_structure.setText(butlerCoverageDetailObject.getBuildingName());
                    owner_info_property.setText(butlerCoverageDetailObject.getHouseNum());
                    // Only this owner list goes to the adapter; the other three values go straight
                    // into the text views.
                    adapter.setData(butlerCoverageDetailObject.getOwnerList());
                }
            } else {
                YSToast.showToast(mActivity, responseObj.getMessage());
            }
        }
    };


}
