/*
 * Lists the sub-modules passed in as a JSON array string under the intent extra
 * "SubAppModulesArray" and shows the tapped row's name in a toast. onCreate parses that extra into
 * preArray, then builds the screen on the shared order-create layout. The rows are drawn by
 * CreateOrderAdapter in a vertical RecyclerView, and a click handler reads the row's "Name" back
 * from the adapter's list.
 */
package com.pelrolio.palmtoplib.main.secondmain;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.main.adapter.CreateOrderAdapter;

public class WorkPreviewActivity extends BaseSwipeBackActivity {
    private CreateOrderAdapter adapter;
    /**
     * Starts empty, but initData replaces it with the parsed extra before the adapter is built.
     */
    private JSONArray preArray = new JSONArray();

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, WorkPreviewActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        // initData must run first: initView hands preArray to the adapter, so reversing the order
        // would bind the adapter to the empty initial array.
        initData();
        initView();

    }

    private void initView() {
        TextView txtTitle = (TextView) findViewById(R.id.txt_title_center);
        txtTitle.setText("工作预览");
            PercentRelativeLayout btnBack = (PercentRelativeLayout) findViewById(R.id.title_leftRL);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        PercentLinearLayout countLinear = (PercentLinearLayout) findViewById(R.id.ll_all);
        // The shared layout has a count section that has no meaning for a preview, so it is
        // hidden.
        countLinear.setVisibility(View.GONE);
        PullableRecyclerView recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(WorkPreviewActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CreateOrderAdapter(this, preArray);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CreateOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v,int position) {
                // Reads the row by its adapter position from the adapter's own list, so the name
                // matches what the user tapped.
                judgeIntent(adapter.returnDatalist().getJSONObject(position).getString("Name"));
            }
        });



    }

    private void initData() {
        String prevoewString =  getIntent().getStringExtra("SubAppModulesArray");
        preArray = JSONArray.parseArray(prevoewString);

    }
    /**
     * Every path ends in a toast showing the name. equals is called on name, so a row with no
     * "Name" field throws a NullPointerException here.
     */
    private void judgeIntent(String name){
        if(!name.equals("工程服务")&&!name.equals("保洁服务")&&!name.equals("园艺")&&!name.equals("综合事务")
                &&!name.equals("顾客服务")) {
            name.equals("秩序服务");
        }
        YSToast.showToast(this,name);
    }


}
