/*
 * Presents work-order modules from the launching Intent's SubAppModulesArray JSON extra as a
 * two-tab list, and opens the screen that creates, or lists, the tapped kind of order. onCreate
 * runs initData, which sorts the modules into bmsArray or cssArray by their ItsSystem value,
 * before initView builds the adapter on bmsArray. Tapping a tab in onClick recolours both tabs and
 * swaps the adapter's list. Tapping a row reads that row's Name from the adapter's current list
 * and hands it to judgeIntent, which maps known names to ARouter paths and shows a toast for the
 * rest.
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
 * 工单创建
 */
@Route(path = "/secondmain/CreateOrderActivity")
public class CreateOrderActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * The property tab pairs with bmsArray and the service tab with cssArray; onClick styles each
     * tab's label and underline view together.
     */
    private PercentRelativeLayout ll_property, ll_service;
    private TextView tv_property, tv_service;
    private View view_property, view_service;
    private PullableRecyclerView recyclerView;
    private CreateOrderAdapter adapter;
    /**
     * Holds the modules whose ItsSystem is exactly "BMS"; initData fills it before initView hands
     * it to the adapter as the opening list.
     */
    private JSONArray bmsArray = new JSONArray();
    /**
     * Holds the modules whose ItsSystem is exactly "CSS"; the list shows them only after the
     * service tab is tapped.
     */
    private JSONArray cssArray = new JSONArray();


    /**
     * Launches this screen through ActivityUtils; the module list itself comes only from the
     * SubAppModulesArray extra that initData reads.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CreateOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        FitVirtualUtils.assistActivity(findViewById(android.R.id.content));   //适配底部虚拟导航栏
        // initData runs first so both arrays are complete when initView creates the adapter and
        // the list is first laid out.
        initData();
        initView();
    }


    private void initView() {

        TextView textView_title = (TextView) findViewById(R.id.txt_title_center);
        textView_title.setText("工单创建");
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
        // The list opens on the BMS modules, the set that the property tab selects.
        adapter = new CreateOrderAdapter(this, bmsArray);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CreateOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes returnDatalist(), the list the adapter holds now, so after a
                // tab switch the same row number resolves against the CSS modules. judgeIntent
                // calls equals on the name, so every entry needs a non-null Name.
                judgeIntent(adapter.returnDatalist().getJSONObject(position).getString("Name"));
            }
        });
    }

    /**
     * Parses the extra and sorts the entries by ItsSystem; if parsing yields null, the method
     * returns and both lists stay empty. For
     * [{ItsSystem:"BMS"},{ItsSystem:"CSS"},{ItsSystem:"bms"},{}], the first entry goes to bmsArray
     * and the second to cssArray. The last two are dropped, because the match is case-sensitive
     * and empty or missing values are skipped.
     */
    private void initData() {
        String subAppModulesString = getIntent().getStringExtra("SubAppModulesArray");
        JSONArray SubAppModulesArray = JSONArray.parseArray(subAppModulesString);
        if (SubAppModulesArray == null) {
            return;
        }

        for (int i = 0; i < SubAppModulesArray.size(); i++) {
            JSONObject obj = SubAppModulesArray.getJSONObject(i);
            // The emptiness check keeps the equals calls below from running on a missing
            // ItsSystem.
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
     * Handles only the two tabs. The tapped tab gets blue (#47a8ef) text and underline, the other
     * gets grey text and a white underline, and the adapter switches to that tab's array. Clicks
     * from any other view id are ignored.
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
     * Matches the tapped name exactly against a fixed set of module names. Most names go to a
     * create screen, while a few, such as 派工单, 违规整改 and 抄表管理, go to list screens. 派工单 and 纠正派工单
     * share one route.
     */
    private void judgeIntent(String clickName) {
        if (clickName.equals("派工单")
                || clickName.equals("纠正派工单")) {//纠正派工单和派工单处理流程一样
            //派工单
            ARouter.getInstance().build("/distributeOrder/DistributeOrderLocalListActivity").navigation();
        } else if (clickName.equals("不合格单")) {
            //不合格单
            ARouter.getInstance().build("/failedOrder/FailedOrderLocalListActivity").navigation();
        } else if (clickName.equals("维保单")) {
            //维保单
            ARouter.getInstance().build("/guarantee/GuaranteeOrderLocalListActivity").navigation();
        } else if (clickName.equals("顾客问询")) {
            //顾客问询
            ARouter.getInstance().build("/customerask/CustomerAskCreateActivity").navigation();
        } else if (clickName.equals("顾客投诉")) {
            //顾客投诉
            ARouter.getInstance().build("/customercomplain/CustomerComplainCreateActivity").navigation();
        } else if (clickName.equals("顾客报修")) {
            //顾客报修
            ARouter.getInstance().build("/customerrepair/CustomerRepairCreateActivity").navigation();
        } else if (clickName.equals("装修申报")) {
            //装修申请
            ARouter.getInstance().build("/decorationappointment/DecorationAppointmentCreateActivity").navigation();
        } else if (clickName.equals("装修验收")) {
            //装修验收
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptCreateActivity").navigation();
        } else if (clickName.equals("违规整改")) {
            //违规整改
            ARouter.getInstance().build("/violationrectification/ViolationRectificationLocalListActivity").navigation();
        } else if (clickName.equals("动火申报")) {
            //动火申报
            ARouter.getInstance().build("/flaredeclaration/FlareDeclarationCreateActivity").navigation();
        } else if (clickName.equals("抄表管理")) {
            //抄表管理
            ARouter.getInstance().build("/mrmanagement/MeterReadingManagementListActivity").navigation();
        } else if (clickName.equals("搬家登记")) {
            //搬家登记
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistCreateActivity").navigation();
        } else if (clickName.equals("物品搬出")) {
            //物品搬出登记
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistCreateActivity").navigation();
        } else if (clickName.equals("验房问题单")) {
            //验房问题单新建
            ARouter.getInstance().build("/intakemanage/IntakeAddQuestionOrderActivity").navigation();
        } else {
            // Any name not listed above only shows a "开发中" toast and leaves this screen open; for
            // example, 定期工作, which SearchOrderActivity routes, ends here.
            YSToast.showToast(mActivity, "开发中");
        }
    }
}
