/*
 * Shows four fixed labels in a three-column grid under a titled header with a back button.
 * initViews builds the grid with FullyGridLayoutManager and a 1dp divider colored from ui_bg, then
 * attaches a SunShineAdapter over a list made in place. onClick only finishes on the back button.
 */
package com.pelrolio.palmtop.activity.service;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.chat.video.DisplayUtil;
import com.pelrolio.palmtop.adapter.service.GridDivider;
import com.pelrolio.palmtop.adapter.service.SunShineAdapter;
import com.pelrolio.palmtop.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SunShineActivity extends BaseActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_shine);
        initViews();
    }


    private void initViews() {
        TextView tvTitle = findViewById(R.id.head_tvTitle);
        tvTitle.setText("阳光物业");

        findViewById(R.id.goBack).setOnClickListener(this);


        recyclerView = findViewById(R.id.sun_shine_recyclerView);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        // One dp converted to pixels keeps the gap between cells the same across screen densities.
        // Four labels in three columns leave the second row with a single cell.
        int spacing = DisplayUtil.dip2px(this, 1);
        GridDivider dividerItemDecoration = new GridDivider(spacing, getResources().getColor(R.color.ui_bg));
        recyclerView.addItemDecoration(dividerItemDecoration);

        List<String> strings = new ArrayList<>();
        strings.add("业主大会表决");
        strings.add("临时业主大会");
        strings.add("社区意见调查");
        strings.add("业主委员会信息");

        // The adapter receives the complete list before it is attached, so one notify call is
        // enough.
        SunShineAdapter adapter = new SunShineAdapter(this, strings);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
        }
    }
}
