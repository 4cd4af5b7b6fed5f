/*
 * Offers the same two-tab module menu as CreateOrderActivity, built from the SubAppModulesArray
 * extra and split by ItsSystem into bmsArray and cssArray, but routes a tapped module to its
 * history or query screen. initData runs before initView, so the adapter starts on a complete
 * bmsArray. onClick swaps the tab styling and the adapter's list. A row tap looks up Name in the
 * adapter's current list and passes it to judgeIntent.
 */
package com.pelrolio.palmtop.main.secondmain;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.main.adapter.CreateOrderAdapter;
import com.pelrolio.palmtop.utils.FitVirtualUtils;

/**
 * 工单查询
 */
@Route(path = "/secondmain/SearchOrderActivity")
public class SearchOrderActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * The property tab pairs with bmsArray and the service tab with cssArray; onClick recolours
     * each tab's label and underline view together.
     */
    private PercentRelativeLayout ll_property, ll_service;
    private TextView tv_property, tv_service;
    private View view_property, view_service;
    private PullableRecyclerView recyclerView;
    private CreateOrderAdapter adapter;
    /**
     * Holds the modules whose ItsSystem is exactly "BMS"; this is the opening list.
     */
    private JSONArray bmsArray = new JSONArray();
    /**
     * Holds the modules whose ItsSystem is exactly "CSS"; the list shows them once the service tab
     * is tapped.
     */
    private JSONArray cssArray = new JSONArray();

    /**
     * Launches this screen through ActivityUtils; the list content comes only from the
     * SubAppModulesArray extra read by initData.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, SearchOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        FitVirtualUtils.assistActivity(findViewById(android.R.id.content));   //适配底部虚拟导航栏
        // Sorting the modules first means both arrays are full before initView creates the
        // adapter.
        initData();
        initView();
    }

    private void initView() {

        TextView textView_title = (TextView) findViewById(R.id.txt_title_center);
        textView_title.setText("工单查询");
        PercentRelativeLayout title_leftRL = (PercentRelativeLayout) findViewById(R.id.title_leftRL);
        title_leftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_property = (PercentRelativeLayout) findViewById(R.id.ll_property);
        ll_service = (PercentRelativeLayout) findViewById(R.id.ll_service);
        ll_property.setOnClickListener(this);
        ll_service.setOnClickListener(this);

        tv_property = (TextView) findViewById(R.id.tv_property);
        tv_service = (TextView) findViewById(R.id.tv_service);
        view_property = findViewById(R.id.view_property);
        view_service = findViewById(R.id.view_service);


        recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list opens on the BMS modules, matching the property tab.
        adapter = new CreateOrderAdapter(this, bmsArray);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CreateOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current list, so the same row number means a
                // different module after a tab switch. Name must be non-null because judgeIntent
                // calls equals on it.
                judgeIntent(adapter.returnDatalist().getJSONObject(position).getString("Name"));
            }
        });
    }

    /**
     * Parses the extra and sorts by ItsSystem, returning early with both arrays empty when parsing
     * yields null. For [{ItsSystem:"CSS"},{ItsSystem:"BMS"},{ItsSystem:""}], one entry lands in
     * each array and the empty one is skipped. Matching is case-sensitive, so "Bms" would also be
     * dropped.
     */
    private void initData() {
        String subAppModulesString = getIntent().getStringExtra("SubAppModulesArray");
        JSONArray SubAppModulesArray = JSONArray.parseArray(subAppModulesString);
        if (SubAppModulesArray == null) {
            return;
        }

        for (int i = 0; i < SubAppModulesArray.size(); i++) {
            JSONObject obj = SubAppModulesArray.getJSONObject(i);
            // The emptiness check keeps the equals calls from running on a missing ItsSystem.
            if (!TextUtils.isEmpty(obj.getString("ItsSystem"))) {
                if (obj.getString("ItsSystem").equals("BMS")) {
                    bmsArray.add(obj);
                } else if (obj.getString("ItsSystem").equals("CSS")) {
                    cssArray.add(obj);
                }
            }
        }

    }

    /**
     * Only the two tab ids are handled. The tapped tab turns #47a8ef in text and underline, the
     * other turns #666666 text with a white underline, and the adapter switches to that tab's
     * array.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_property) {
            tv_property.setTextColor(Color.parseColor("#47a8ef"));
            tv_service.setTextColor(Color.parseColor("#666666"));
            view_property.setBackgroundColor(Color.parseColor("#47a8ef"));
            view_service.setBackgroundColor(Color.parseColor("#ffffff"));
            adapter.setDataList(bmsArray);

        } else if (v.getId() == R.id.ll_service) {
            tv_property.setTextColor(Color.parseColor("#666666"));
            tv_service.setTextColor(Color.parseColor("#47a8ef"));
            view_property.setBackgroundColor(Color.parseColor("#ffffff"));
            view_service.setBackgroundColor(Color.parseColor("#47a8ef"));
            adapter.setDataList(cssArray);
        }
    }

    /**
     * Maps a module name to a history or query screen by exact match. Two pairs of names share
     * routes: 纠正工单 and 纠正派工单 both open the dispatch-order history, and 保修管理 and 维保单 both open the
     * guarantee history. The 动火申报 route receives "wait_todo" under the key judgeIntent, while
     * ReservationSearchActivity sends "history_todo" to a different fire-declaration route.
     */
    private void judgeIntent(String clickName) {
        if (clickName.equals("定期工作")) {
            // 定期工作
            ARouter.getInstance().build("/planOrder/PlanOrderHistoryActivity").navigation();
        } else if (clickName.equals("专业检查")) {
            // 专业检查
            ARouter.getInstance().build("/specialityCheck/SpecialityCheckHistoryActivity").navigation();
        } else if (clickName.equals("品质检验")) {
            // 品质检验
            ARouter.getInstance().build("/qualityInspection/QualityInspectionHistoryActivity").navigation();
        } else if (clickName.equals("纠正工单") || clickName.equals("纠正派工单")) {
            //纠正工单
            ARouter.getInstance().build("/distributeOrder/DistributeOrderHistoryActivity").navigation();
        } else if (clickName.equals("不合格单")) {
            //不合格单
            ARouter.getInstance().build("/failedOrder/FailedOrderHistoryActivity").navigation();
        } else if (clickName.equals("品质检验")) {
            //品质检验
            ARouter.getInstance().build("/qualityInspection/QualityInspectionHistoryActivity").navigation();
        } else if (clickName.equals("综合巡查")) {
            //综合巡查
            ARouter.getInstance().build("/comprehensive/ComprehensiveActivity").navigation();
        } else if (clickName.equals("保修管理") || clickName.equals("维保单")) {
            //保修管理、维保单
            ARouter.getInstance().build("/guarantee/GuaranteeHistoryActivity").navigation();
        } else if (clickName.equals("顾客问询")) {
            //顾客问询
            ARouter.getInstance().build("/customerask/CustomerAskOrderListHistoryActivity").navigation();
        } else if (clickName.equals("顾客投诉")) {
            //顾客投诉
            ARouter.getInstance().build("/customercomplain/CustomerComplainOrderListHistoryActivity").navigation();
        } else if (clickName.equals("顾客报修")) {
            //顾客报修
            ARouter.getInstance().build("/customerrepair/CustomerRepairOrderListHistoryActivity").navigation();
        } else if (clickName.equals("装修申报")) {
            //装修申请
            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentInquireListActivity").navigation();
        } else if (clickName.equals("装修验收")) {
            //装修验收
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptInquireListActivity").navigation();
        } else if (clickName.equals("违规整改")) {
            //违规整改
            ARouter.getInstance().build("/violationrectification/ViolationHistorySearchActivity").navigation();
        } else if (clickName.equals("动火申报")) {
            //动火申报
            ARouter.getInstance().build("/flaredeclaration/FireHistoryListActivity")
                    .withString("judgeIntent", "wait_todo").navigation();
        } else if (clickName.equals("入住审核")) {
            //入住审核
            ARouter.getInstance().build("/intakemanage/IntakeManageQueryListActivity").navigation();
        } else if (clickName.equals("搬家登记")) {
            //搬家登记
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistListHistoryActivity").navigation();
        } else if (clickName.equals("访客放行")) {
            //放行列表
            ARouter.getInstance().build("/visitorlet/VisitorLetListActivity").navigation();
        } else if (clickName.equals("物品搬出")) {
            //物品搬出登记
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistListHistoryActivity").navigation();
        } else if (clickName.equals("验房问题单")) {
            //验房问题单—历史
            ARouter.getInstance().build("/intakemanage/IntakeHistoryListActivity").navigation();
        } else if (clickName.equals("验房保修单")) {
            //验房保修单
            ARouter.getInstance().build("/intakemanage/CheckHouseRepairOrderHistoryListActivity").navigation();
        } else {
            // Unmatched names only show a "开发中" toast. For example, 派工单, which CreateOrderActivity
            // routes, ends here, because this method matches only 纠正工单 and 纠正派工单 among the
            // dispatch names.
            YSToast.showToast(mActivity, "开发中");
        }
    }
}
