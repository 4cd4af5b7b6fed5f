/*
 * Lists the sub-app modules passed in as JSON and routes a tap on one of them to the screen that
 * creates or locally lists that kind of work order. initData splits the SubAppModulesArray extra
 * into a BMS array and a CSS array before initView builds the list, so the adapter opens on the
 * BMS entries. The two tab headers, handled in onClick, swap the adapter between the arrays. An
 * item tap reads the tapped entry's Name from the adapter's current list, and judgeIntent maps it
 * to an ARouter path, showing a toast when no name matches.
 */
package com.pelrolio.palmtoplib.main.secondmain;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.main.adapter.CreateOrderAdapter;
import com.pelrolio.palmtoplib.utils.FitVirtualUtils;

public class CreateOrderActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    private TextView tv_property;
    private TextView tv_service;
    private View view_property;
    private View view_service;
    private CreateOrderAdapter adapter;
    /**
     * Entries whose ItsSystem is exactly "BMS"; filled once in initData and shown under the
     * ll_property tab.
     */
    private JSONArray bmsArray = new JSONArray();
    /**
     * Entries whose ItsSystem is exactly "CSS"; shown after the ll_service tab is tapped.
     */
    private JSONArray cssArray = new JSONArray();

    /**
     * Passes only the class to ActivityUtils; the list content comes from the SubAppModulesArray
     * extra read in initData, so a launch without that extra shows empty tabs.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CreateOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        FitVirtualUtils.assistActivity(findViewById(android.R.id.content));//未占满全屏修复方法
        // initData has to run before initView, because initView hands bmsArray to the adapter as
        // its starting list.
        initData();
        initView();
    }

    private void initView() {

        //标题
        TextView txt_title_center = findViewById(R.id.txt_title_center);
        txt_title_center.setText("工单创建");

        //左返回
        PercentRelativeLayout title_leftRL = findViewById(R.id.title_leftRL);
        title_leftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        PercentRelativeLayout ll_property = findViewById(R.id.ll_property);
        // Both tab headers share this activity's onClick, which tells them apart by view id.
        PercentRelativeLayout ll_service = findViewById(R.id.ll_service);
        ll_property.setOnClickListener(this);
        ll_service.setOnClickListener(this);

        tv_property = findViewById(R.id.tv_property);
        tv_service = findViewById(R.id.tv_service);
        view_property  = findViewById(R.id.view_property);
        view_service  = findViewById(R.id.view_service);

        PullableRecyclerView recyclerView = findViewById(R.id.recyclerView);

        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list opens on the BMS entries; onClick later replaces the adapter's data through
        // setDataList.
        adapter = new CreateOrderAdapter(this, bmsArray);
        recyclerView.setAdapter(adapter);

        //点击item事件
        adapter.setOnItemClickListener(new CreateOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entry is looked up in returnDatalist() rather than in a field, so the
                // position resolves against whichever array the selected tab put in the adapter;
                // after switching to the CSS tab, position 0 is cssArray's first entry.
                judgeIntent(adapter.returnDatalist().getJSONObject(position).getString("Name"));
            }
        });
    }

    /**
     * Sorts the parsed entries by ItsSystem: for
     * [{"ItsSystem":"BMS"},{"ItsSystem":"CSS"},{"ItsSystem":""}] the first goes to bmsArray, the
     * second to cssArray, and the third is skipped. Matching is case-sensitive, so any other
     * system value is dropped as well.
     */
    private void initData() {
        String appArrayStr = getIntent().getStringExtra("SubAppModulesArray");
        JSONArray appArray = JSONArray.parseArray(appArrayStr);
        // A missing extra parses to null here and leaves both arrays empty, so both tabs show no
        // items.
        if (appArray == null) {
            return;
        }
        for (int i = 0; i < appArray.size(); i++) {
            JSONObject appObj = appArray.getJSONObject(i);
            // The isEmpty check screens out a null or "" ItsSystem before equals is called on it.
            if(!TextUtils.isEmpty(appObj.getString("ItsSystem"))) {
                if (appObj.getString("ItsSystem").equals("BMS")) {
                    bmsArray.add(appObj);
                } else if (appObj.getString("ItsSystem").equals("CSS")) {
                    cssArray.add(appObj);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Selecting a tab gives its label and underline the highlight colour, sets the other tab
        // back to the plain colours, and swaps the adapter's data to that tab's array.
        if(v.getId() == R.id.ll_property){
            tv_property.setTextColor(Color.parseColor("#47a8ef"));
            tv_service.setTextColor(Color.parseColor("#666666"));
            view_property.setBackgroundColor(Color.parseColor("#47a8ef"));
            view_service.setBackgroundColor(Color.parseColor("#ffffff"));
            adapter.setDataList(bmsArray);
        }else if(v.getId() == R.id.ll_service){
            tv_property.setTextColor(Color.parseColor("#666666"));
            tv_service.setTextColor(Color.parseColor("#47a8ef"));
            view_property.setBackgroundColor(Color.parseColor("#ffffff"));
            view_service.setBackgroundColor(Color.parseColor("#47a8ef"));
            adapter.setDataList(cssArray);
         }
    }

    /**
     * Compares the module Name against fixed strings from top to bottom, and the first exact match
     * picks the ARouter path. The first two names share one route, and any name not listed gets
     * the toast instead of navigation.
     */
    private void judgeIntent(String appName) {
        if(appName.equals("派工单") || appName.equals("纠正派工单")) {
            ARouter.getInstance().build("/distributeOrder/DistributeOrderLocalListActivity").navigation();
        }else if(appName.equals("不合格单")){
            ARouter.getInstance().build("/failedOrder/FailedOrderLocalListActivity").navigation();
        }else if(appName.equals("维保单")){
            ARouter.getInstance().build("/guarantee/GuaranteeOrderLocalListActivity").navigation();
        } else if (appName.equals("顾客问询")) {
            ARouter.getInstance().build("/customerask/CustomerAskCreateActivity").navigation();
        } else if (appName.equals("顾客投诉")) {
            ARouter.getInstance().build("/customercomplain/CustomerComplainCreateActivity").navigation();
        } else if (appName.equals("顾客报修")) {
            ARouter.getInstance().build("/customerrepair/CustomerRepairCreateActivity").navigation();
        } else if (appName.equals("装修申报")) {
            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentCreateActivity").navigation();
        } else if (appName.equals("装修验收")) {
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptCreateActivity").navigation();
        } else if (appName.equals("违规整改")) {
            ARouter.getInstance().build("/violationrectification/ViolationRectificationLocalListActivity").navigation();
        } else if (appName.equals("动火申报")) {
            ARouter.getInstance().build("/flaredeclaration/FlareDeclarationCreateActivity").navigation();
        }else if (appName.equals("抄表管理")){
            ARouter.getInstance().build("/mrmanagement/MeterReadingManagementListActivity").navigation();
        }else if(appName.equals("搬家登记")){
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistCreateActivity").navigation();
        }else if(appName.equals("物品搬出")){
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistCreateActivity").navigation();
        }else if(appName.equals("验房问题单")){
            ARouter.getInstance().build("/intakemanage/IntakeAddQuestionOrderActivity").navigation();
        } else {
            // Fallback for every name that has no route in the chain above.
            YSToast.showToast(mActivity, "开发中");
        }
    }
}
