/*
 * Lists the sub-app modules passed in as JSON under two tabs and opens the history or query screen
 * for the one that is tapped. initData sorts the SubAppModulesArray extra into BMS and CSS arrays
 * before initView builds the list on bmsArray. The tab headers, handled in onClick, swap the
 * adapter between the two arrays. A tap reads Name from the adapter's current list, and
 * judgeIntent turns it into an ARouter navigation, with a toast for names it does not know.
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

public class SearchOrderActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    private TextView tv_property;
    private TextView tv_service;
    private View view_property;
    private View view_service;
    private CreateOrderAdapter adapter;
    /**
     * Entries with ItsSystem exactly "BMS"; these are the list's starting data.
     */
    private JSONArray bmsArray = new JSONArray();
    /**
     * Entries with ItsSystem exactly "CSS"; shown after the ll_service tab is tapped.
     */
    private JSONArray cssArray = new JSONArray();

    /**
     * Passes only the class to ActivityUtils; what the list shows depends on the
     * SubAppModulesArray extra read in initData.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SearchOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        FitVirtualUtils.assistActivity(findViewById(android.R.id.content));//未占满全屏修复方法
        // The arrays must be filled before initView gives bmsArray to the adapter.
        initData();
        initView();
    }

    private void initView() {

        //标题
        TextView txt_title_center = findViewById(R.id.txt_title_center);
        txt_title_center.setText("工单查询");

        //左返回
        PercentRelativeLayout title_leftRL = findViewById(R.id.title_leftRL);
        title_leftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        PercentRelativeLayout ll_property = findViewById(R.id.ll_property);
        PercentRelativeLayout ll_service = findViewById(R.id.ll_service);
        // Both headers go to onClick below, which distinguishes them by view id.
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
        // The list opens on the BMS entries until the ll_service tab is tapped.
        adapter = new CreateOrderAdapter(this, bmsArray);
        recyclerView.setAdapter(adapter);

        //点击item事件
        adapter.setOnItemClickListener(new CreateOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looking the entry up in returnDatalist() makes the position refer to the array
                // currently shown; after a switch to the CSS tab, position 2 is cssArray's third
                // entry, not bmsArray's.
                judgeIntent(adapter.returnDatalist().getJSONObject(position).getString("Name"));
            }
        });
    }

    /**
     * Sorts the parsed entries into the two arrays by ItsSystem: for
     * [{"ItsSystem":"CSS"},{"ItsSystem":"BMS"},{}] the first goes to cssArray, the second to
     * bmsArray, and the third is skipped because its ItsSystem is null.
     */
    private void initData() {
        String appArrayStr = getIntent().getStringExtra("SubAppModulesArray");
        JSONArray appArray = JSONArray.parseArray(appArrayStr);
        // A missing extra parses to null, so both arrays stay empty and neither tab shows items.
        if (appArray == null) {
            return;
        }
        for (int i = 0; i < appArray.size(); i++) {
            JSONObject appObj = appArray.getJSONObject(i);
            // Skips entries whose ItsSystem is null or "", so equals is only called on a non-empty
            // value; values other than the two exact names are dropped too.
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
        // The tapped tab's label and underline take the highlight colour, the other tab returns to
        // the plain colours, and the adapter's data is replaced with that tab's array.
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
     * Routes a module Name to its history or query screen by exact string comparison, tested top
     * to bottom so the first equal branch wins. Some names share a destination: both
     * corrective-order names open DistributeOrderHistoryActivity, and both maintenance names open
     * GuaranteeHistoryActivity. Unlisted names reach the toast at the end.
     */
    private void judgeIntent(String appName) {
        if(appName.equals("定期工作")){
            ARouter.getInstance().build("/planOrder/PlanOrderHistoryActivity").navigation();
        }else if(appName.equals("专业检查")){
            ARouter.getInstance().build("/specialityCheck/SpecialityCheckHistoryActivity").navigation();
        }else if(appName.equals("品质检验")){
            ARouter.getInstance().build("/qualityInspection/QualityInspectionHistoryActivity").navigation();
        }else if (appName.equals("纠正工单") || appName.equals("纠正派工单") ) {
            ARouter.getInstance().build("/distributeOrder/DistributeOrderHistoryActivity").navigation();
        }else if (appName.equals("不合格单")) {
            ARouter.getInstance().build("/failedOrder/FailedOrderHistoryActivity").navigation();
        }else if (appName.equals("品质检验")) {
            ARouter.getInstance().build("/qualityInspection/QualityInspectionHistoryActivity").navigation();
        } else if (appName.equals("综合巡查")) {
            ARouter.getInstance().build("/comprehensive/ComprehensiveActivity").navigation();
        } else if (appName.equals("保修管理") || appName.equals("维保单")) {
            //维保单
            ARouter.getInstance().build("/guarantee/GuaranteeHistoryActivity").navigation();
        } else if (appName.equals("顾客问询")) {
            ARouter.getInstance().build("/customerask/CustomerAskOrderListHistoryActivity").navigation();
        } else if (appName.equals("顾客投诉")) {
            ARouter.getInstance().build("/customercomplain/CustomerComplainOrderListHistoryActivity").navigation();
        } else if (appName.equals("顾客报修")) {
            ARouter.getInstance().build("/customerrepair/CustomerRepairOrderListHistoryActivity").navigation();
        } else if (appName.equals("装修申报")) {
            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentInquireListActivity").navigation();
        } else if (appName.equals("装修验收")) {
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptInquireListActivity").navigation();
        } else if (appName.equals("违规整改")) {
            ARouter.getInstance().build("/violationrectification/ViolationHistorySearchActivity").navigation();
        } else if (appName.equals("动火申报")) {
            // Sends the string extra judgeIntent = "wait_todo" with this route, while the
            // reservation search screen sends "history_todo" to FireReservationSearchListActivity.
            ARouter.getInstance().build("/flaredeclaration/FireHistoryListActivity")
                .withString("judgeIntent","wait_todo")
                .navigation();
        }  else if (appName.equals("入住审核")) {
            ARouter.getInstance().build("/intakemanage/IntakeManageQueryListActivity").navigation();
        }  else if (appName.equals("搬家登记")) {
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistListHistoryActivity").navigation();
        } else if (appName.equals("访客放行")) {
            ARouter.getInstance().build("/visitorlet/VisitorLetListActivity").navigation();
        } else if(appName.equals("物品搬出")){
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistListHistoryActivity").navigation();
        } else if(appName.equals("验房问题单")){
            ARouter.getInstance().build("/intakemanage/IntakeHistoryListActivity").navigation();
        } else if(appName.equals("验房保修单")){
            ARouter.getInstance().build("/intakemanage/CheckHouseRepairOrderHistoryListActivity").navigation();
        } else {
            // Fallback toast for any name not matched above; no navigation takes place.
            YSToast.showToast(mActivity, "开发中");
        }
    }
}
