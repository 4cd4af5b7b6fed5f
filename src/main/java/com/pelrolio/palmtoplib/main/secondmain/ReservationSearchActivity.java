/*
 * Shows the CSS sub-app modules passed in as JSON and opens the reservation list for the one that
 * is tapped. initData sorts the SubAppModulesArray extra into BMS and CSS arrays. initView then
 * hides the ll_all container and binds cssArray to the list. No tab listener is attached, so the
 * list stays on the CSS entries. Each tap sends the entry's Name to judgeIntent, which navigates
 * by ARouter, shows a toast, or does nothing.
 */
package com.pelrolio.palmtoplib.main.secondmain;

import android.content.Context;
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
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.main.adapter.CreateOrderAdapter;

public class ReservationSearchActivity extends BaseSwipeBackActivity {

    private PercentRelativeLayout ll_property;
    private PercentRelativeLayout ll_service;
    private TextView tv_property;
    private TextView tv_service;
    private View view_property;
    private View view_service;
    private CreateOrderAdapter adapter;
    private JSONArray bmsArray = new JSONArray();
    private JSONArray cssArray = new JSONArray();

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, ReservationSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the order-creation layout; the part not used here, ll_all, is hidden in initView.
        setContentView(R.layout.activity_order_create);

        // The arrays are filled first because initView passes cssArray straight to the adapter.
        initData();
        initView();
    }

    private void initView() {

        //标题
        TextView txt_title_center = findViewById(R.id.txt_title_center);
        txt_title_center.setText("预约查询");

        //左返回
        PercentRelativeLayout title_leftRL = findViewById(R.id.title_leftRL);
        title_leftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        PercentLinearLayout ll_all = findViewById(R.id.ll_all);
        // Hides the ll_all container of the shared layout; with no tab clicks handled here, the
        // list cannot be switched to the BMS entries.
        ll_all.setVisibility(View.GONE);

        PullableRecyclerView recyclerView = findViewById(R.id.recyclerView);

        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Unlike the other two screens on this layout, the list is bound to the CSS entries.
        adapter = new CreateOrderAdapter(this, cssArray);
        recyclerView.setAdapter(adapter);

        //点击item事件
        adapter.setOnItemClickListener(new CreateOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped entry's Name is read from the adapter's current list and picks the
                // destination.
                judgeIntent(adapter.returnDatalist().getJSONObject(position).getString("Name"));
            }
        });
    }

    /**
     * Uses the same split as the other screens: an ItsSystem of exactly "BMS" or "CSS" picks the
     * array, empty or other values are skipped, and a missing extra leaves both arrays empty.
     */
    private void initData() {
        String appArrayStr = getIntent().getStringExtra("SubAppModulesArray");
        JSONArray appArray = JSONArray.parseArray(appArrayStr);
        if (appArray == null) {
            return;
        }
        for (int i = 0; i < appArray.size(); i++) {
            JSONObject appObj = appArray.getJSONObject(i);
            if(!TextUtils.isEmpty(appObj.getString("ItsSystem"))) {
                if (appObj.getString("ItsSystem").equals("BMS")) {
                    bmsArray.add(appObj);
                } else if (appObj.getString("ItsSystem").equals("CSS")) {
                    cssArray.add(appObj);
                }
            }
        }
    }

    /**
     * Maps a module Name to its reservation list by exact string match, tested top to bottom. Two
     * names only show a toast saying there is no reservation list, and a name not listed here
     * causes no navigation and no message.
     */
    private void judgeIntent(String appName) {
        if (appName.equals("装修申报")) {
            ARouter.getInstance().build("/decorationappointment/DecorationReservationInquireListActivity").navigation();
        } else if (appName.equals("搬家登记")) {
            ARouter.getInstance().build("/mhouseregist/MoveHouseRegistListHistoryActivity").navigation();
        } else if (appName.equals("顾客问询")) {
            ARouter.getInstance().build("/customerask/CustomerAskOrderReservationListHistoryActivity").navigation();
        } else if (appName.equals("装修验收")) {
            ARouter.getInstance().build("/decorationaccept/DecorationAcceptReservationInquireListActivity").navigation();
        } else if (appName.equals("物品搬出")) {
            ARouter.getInstance().build("/articlemregist/ArticleMoveRegistListHistoryActivity").navigation();
        } else if (appName.equals("访客放行")) {
            YSToast.showToast(mActivity, "无预约列表");
        } else if (appName.equals("动火申报")) {
            // Sends the string extra judgeIntent = "history_todo" along with this route; the order
            // search screen sends "wait_todo" to a different flare route.
            ARouter.getInstance().build("/flaredeclaration/FireReservationSearchListActivity")
                .withString("judgeIntent","history_todo")
                .navigation();
        } else if (appName.equals("顾客报修")) {
            ARouter.getInstance().build("/customerrepair/CustomerRepairOrderReservationListHistoryActivity").navigation();
        }  else if (appName.equals("入住审核")) {
            YSToast.showToast(mActivity, "无预约列表");
        }  else if (appName.equals("顾客投诉")) {
            ARouter.getInstance().build("/customercomplain/CustomerComplainOrderReservationListHistoryActivity").navigation();
        }
    }
}
