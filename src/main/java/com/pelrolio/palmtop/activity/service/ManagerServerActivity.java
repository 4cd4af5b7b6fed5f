/*
 * Shows a fixed grid of six service labels under a titled header with a back button. onCreate
 * inflates the layout and hands off to initViews, which wires the header, builds a three-column
 * grid with 1dp dividers and attaches a ManagerServerAdapter over a list built in place. onClick
 * only acts on the back button, by finishing.
 */
package com.pelrolio.palmtop.activity.service;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.chat.video.DisplayUtil;
import com.pelrolio.palmtop.adapter.service.GridDivider;
import com.pelrolio.palmtop.adapter.service.ManagerServerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ManagerServerActivity extends BaseActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_server);
        initViews();
    }

    private void initViews() {
        TextView tvTitle = findViewById(R.id.head_tvTitle);
        tvTitle.setText("管家服务");

        findViewById(R.id.goBack).setOnClickListener(this);
        findViewById(R.id.head_ivAdd).setVisibility(View.VISIBLE);
        findViewById(R.id.head_ivAdd).setOnClickListener(this);

        recyclerView = findViewById(R.id.manager_server_recyclerView);
        // The grid reports that it can never scroll vertically, so the list itself never scrolls
        // and lays its rows out as they are; six labels over three columns give two full rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        // One density-independent pixel converted to pixels for the current screen, so the gap
        // between cells looks the same on screens of different density; the divider is painted
        // with the ui_bg color resource.
        int spacing = DisplayUtil.dip2px(this, 1);
        GridDivider dividerItemDecoration = new GridDivider(spacing, getResources().getColor(R.color.ui_bg));
        recyclerView.addItemDecoration(dividerItemDecoration);

        List<String> strings = new ArrayList<>();
        strings.add("搬家登记");
        strings.add("物品搬出");
        strings.add("动火申报");
        strings.add("访客放行");
        strings.add("装修登记");
        strings.add("装修验收");

        // The adapter is built over the finished list, so the notify call that follows has all six
        // labels to show.
        ManagerServerAdapter adapter = new ManagerServerAdapter(this, strings);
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
