/*
 * Lists only the CSS modules from the launching Intent's SubAppModulesArray extra, and routes a
 * tapped module to its reservation or history list. It reuses the create-order layout and hides
 * its ll_all view instead of offering tabs. onCreate sorts the modules in initData before initView
 * builds the adapter on cssArray. A row tap reads that row's Name, and judgeIntent maps it to an
 * ARouter path, a toast, or nothing.
 */
package com.pelrolio.palmtop.main.secondmain;

import android.content.Context;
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
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.main.adapter.CreateOrderAdapter;

/**
 * 预约查询
 */
@Route(path = "/secondmain/ReservationSearchActivity")
public class ReservationSearchActivity extends BaseSwipeBackActivity{

    /**
     * ll_all is hidden in initView; this screen has no tab handling, so the adapter keeps
     * cssArray.
     */
    private PercentLinearLayout ll_all;
    private PercentRelativeLayout ll_property,ll_service;
    private TextView tv_property,tv_service;
    private View view_property,view_service;
    private PullableRecyclerView recyclerView;
    private CreateOrderAdapter adapter;
    private JSONArray bmsArray = new JSONArray();
    private JSONArray cssArray = new JSONArray();


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ReservationSearchActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_order_create with CreateOrderActivity and SearchOrderActivity, so its
        // view ids match theirs.
        setContentView(R.layout.activity_order_create);
        // initData fills cssArray before initView creates the adapter on it.
        initData();
        initView();
    }


    private void initView() {

        TextView textView_title = (TextView) findViewById(R.id.txt_title_center);
        textView_title.setText("预约查询");
        PercentRelativeLayout title_leftRL = (PercentRelativeLayout) findViewById(R.id.title_leftRL);
        title_leftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_all = (PercentLinearLayout) findViewById(R.id.ll_all);
        // GONE also frees the space that ll_all would take in the layout, not just its drawing.
        ll_all.setVisibility(View.GONE);


        recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only CSS modules are shown; nothing in this class swaps the adapter's list afterwards.
        adapter = new CreateOrderAdapter(this, cssArray);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CreateOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every entry needs a non-null Name, since judgeIntent calls equals on it.
                judgeIntent(adapter.returnDatalist().getJSONObject(position).getString("Name"));
            }
        });

    }

    /**
     * Uses the same parse and sort as the create screen. A null parse result leaves both arrays
     * empty, and an entry is kept only if ItsSystem is exactly "BMS" or "CSS"; for example, an
     * entry with ItsSystem "css" is dropped.
     */
    private void initData() {
        String subAppModulesString = getIntent().getStringExtra("SubAppModulesArray");
        JSONArray SubAppModulesArray = JSONArray.parseArray(subAppModulesString);
        if (SubAppModulesArray == null) {
            return;
        }

        for (int i = 0; i < SubAppModulesArray.size(); i++) {
            JSONObject obj = SubAppModulesArray.getJSONObject(i);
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
     * Exact-match dispatch from module name to a reservation or history list route. 动火申报 also
     * passes "history_todo" under the key judgeIntent to its target. There is no final else, so a
     * name not listed, such as 派工单, does nothing at all, unlike the other two screens, which show
     * a toast.
     */
    private void judgeIntent(String clickName) {
        if (clickName.equals("装修申报")) {
            //装修申报预约
            ARouter.getInstance().build("/decorationappointment/DecorationReservationInquireListActivity").navigation();
        } else if (clickName.equals("搬家登记")) {
            //搬家登记
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistListHistoryActivity").navigation();
        } else if (clickName.equals("顾客问询")) {
            //顾客问询
            ARouter.getInstance().build("/customerask/CustomerAskOrderReservationListHistoryActivity").navigation();
        } else if (clickName.equals("装修验收")) {
            //装修验收预约
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptReservationInquireListActivity").navigation();
        } else if (clickName.equals("物品搬出")) {
            //物品搬出
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistListHistoryActivity").navigation();
        } else if (clickName.equals("访客放行")) {
            // Visitor release has no reservation list, so the user gets only a toast.
            YSToast.showToast(mActivity, "无预约列表");
        } else if (clickName.equals("动火申报")) {
            //动火申报
            ARouter.getInstance().build("/flaredeclaration/FireReservationSearchListActivity")
                    .withString("judgeIntent", "history_todo")
                    .navigation();

        } else if (clickName.equals("顾客报修")) {
            //顾客报修
            ARouter.getInstance().build("/customerrepair/CustomerRepairOrderReservationListHistoryActivity").navigation();
        } else if (clickName.equals("入住审核")) {
            // Check-in review likewise has no reservation list and only shows a toast.
            YSToast.showToast(mActivity, "无预约列表");
        } else if (clickName.equals("顾客投诉")) {
            //顾客投诉
            ARouter.getInstance().build("/customercomplain/CustomerComplainOrderReservationListHistoryActivity").navigation();
        }
    }
}
