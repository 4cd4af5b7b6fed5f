/*
 * Shows a list of sub-app modules passed in as a JSON string extra, using the order-create layout
 * with its ll_all section hidden and a "工作预览" title. onCreate parses the extra into preArray
 * first, then builds the views and hands that array to a CreateOrderAdapter. Tapping an item reads
 * its "Name" field and passes it to judgeIntent, which shows the name in a toast.
 */
package com.pelrolio.palmtop.main.secondmain;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.PullToRefreshAndLoadmore.PullableRecyclerView;
import com.ralrizo.base.percent.PercentLinearLayout;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.main.adapter.CreateOrderAdapter;

/**
 * 工作预览
 */
@Route(path = "/secondmain/WorkPreviewActivity")
public class WorkPreviewActivity extends BaseSwipeBackActivity {
    private CreateOrderAdapter adapter;
    private PullableRecyclerView recyclerView;
    private PercentLinearLayout ll_all;
    /**
     * Replaced by the parsed extra in initData; the adapter receives whatever array this field
     * holds at the moment initView runs.
     */
    private JSONArray preArray = new JSONArray();

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, WorkPreviewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);

        // initData must run before initView, because the adapter is constructed from preArray;
        // reversing them would bind the adapter to the empty placeholder array instead of the
        // parsed modules.
        initData();
        initView();
    }

    private void initView() {
        TextView centerTV = (TextView) findViewById(R.id.txt_title_center);
        centerTV.setText("工作预览");
        PercentRelativeLayout title_leftRL = (PercentRelativeLayout) findViewById(R.id.title_leftRL);
        title_leftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_all = (PercentLinearLayout) findViewById(R.id.ll_all);
        // The shared order-create layout contains this section, and this screen hides it.
        ll_all.setVisibility(View.GONE);

        recyclerView = (PullableRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreateOrderAdapter(this, preArray);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CreateOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the name from the adapter's own data list at the tapped position, e.g.
                // position 1 of [{Name:A},{Name:B}] yields "B".
                judgeIntent(adapter.returnDatalist().getJSONObject(position).getString("Name"));
            }
        });
    }

    private void initData() {
        String subAppModulesString = getIntent().getStringExtra("SubAppModulesArray");
        preArray = JSONArray.parseArray(subAppModulesString);
    }

    private void judgeIntent(String name) {
        if (name.equals("工程服务")) {

        } else if (name.equals("保洁服务")) {

        } else if (name.equals("园艺")) {

        } else if (name.equals("综合事务")) {

        } else if (name.equals("顾客服务")) {

        } else if (name.equals("秩序服务")) {

        }
        YSToast.showToast(this, name);
    }

}
