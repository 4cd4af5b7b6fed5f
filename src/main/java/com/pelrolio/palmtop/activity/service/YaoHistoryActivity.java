/*
 * Shows a history list with a count banner and a footer button that appends more rows. initView
 * fills the list with twenty placeholder entries and wraps a YaoHistoryAdapter in
 * HeaderRecyclerAndFooterWrapperAdapter so a footer view can follow the rows. It then attaches the
 * wrapper. The footer's button and the back button both route through onClick. The banner count is
 * the fixed value 5, not the list size.
 */
package com.pelrolio.palmtop.activity.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.pelrolio.palmtop.adapter.ViewHolder;
import com.pelrolio.palmtop.adapter.service.YaoHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class YaoHistoryActivity extends BaseActivity {

    RecyclerView recyclerView;
    TextView tvCount;
    List<String> array;
    /**
     * Holds the wrapper, not the inner adapter, because the wrapper is what the RecyclerView shows
     * and what must be notified.
     */
    private HeaderRecyclerAndFooterWrapperAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yao_history);
        initView();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.head_tvTitle);
        tvTitle.setText("摇一摇的历史");

        findViewById(R.id.goBack).setOnClickListener(this);
        recyclerView = findViewById(R.id.yao_history_recyclerView);
        tvCount = findViewById(R.id.yao_history_tvCount);

        // Html.fromHtml renders the <big> tag, so the count appears enlarged inside the sentence.
        tvCount.setText(Html.fromHtml("摇一摇的历史，当前共摇到 <big>" + 5 + "</big>次"));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        array = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            array.add(1 + "");
        }
        YaoHistoryAdapter adapter = new YaoHistoryAdapter(this, array);
        this.adapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {

            }
        };
        // Inflated against the RecyclerView with attachToRoot false, so it gets the list's layout
        // parameters without being added to the list directly; the wrapper places it after the
        // rows.
        View view = LayoutInflater.from(this).inflate(R.layout.item_yao_history_list_footer, recyclerView, false);
        view.findViewById(R.id.item_yao_addMore).setOnClickListener(this);
        this.adapter.setFooterView(view);
        recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.item_yao_addMore:
                loadData();
                break;
        }
    }

    /**
     * Appends ten more placeholders to the list passed to the inner adapter, then notifies the
     * wrapper. After the first tap the list grows from 20 to 30 entries, and after the second tap
     * it holds 40.
     */
    private void loadData() {
        for (int i = 0; i < 10; i++) {
            array.add(1 + "");
        }
        adapter.notifyDataSetChanged();
    }
}
