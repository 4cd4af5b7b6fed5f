/*
 * Shows the saved question drafts and an entry for starting a new one. loadHistory reads the
 * comma-joined draft key list that the create screen writes under
 * pms_create_question_history_list. onResume calls it, so drafts that were saved or removed
 * elsewhere appear when the user returns.
 */
package com.pelrolio.palmtop.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.adapter.QuestionHistoryAdapter;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CacheUtil;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PmsCreatQuestionAndHistoryActivity extends BaseActivity {
    private ImageView backImage;
    private ListView historyListView;
    private RelativeLayout createLayout;
    private QuestionHistoryAdapter historyAdapter;
    /**
     * The adapter holds this same list, so loadHistory refills it in place and then notifies the
     * adapter instead of assigning a new list.
     */
    private List historyList = new ArrayList();

    private void loadHistory() {
        historyList.clear();
        String str = CacheUtil.getValue(this, "pms_cache", "pms_create_question_history_list");
        historyList.addAll(CommonUtils.splitToList(str,
                ","));
        historyAdapter.notifyDataSetChanged();
    }


    private void initViews() {
        TextView titleTextView = (TextView)findViewById(R.id.util_title_tv);
        titleTextView.setText(getString(R.string.creat_work));

        backImage = (ImageView)findViewById(R.id.util_title_back_iv);
        backImage.setVisibility(View.VISIBLE);
        createLayout = (RelativeLayout)findViewById(R.id.pms_create_work_ll);
        historyListView = (ListView)findViewById(R.id.cache_listview_lv);
        historyAdapter = new QuestionHistoryAdapter(this, historyList);
        historyListView.setAdapter(historyAdapter);
    }

    private void bindListeners() {
        backImage.setOnClickListener(new HistoryBackClickListener(this));
        createLayout.setOnClickListener(new CreateClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pms_creat_questionhistory);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        // Reloading here rather than in onCreate also covers the first display, because onResume
        // follows onCreate, and it refreshes the list after the user returns from the create
        // screen.
        loadHistory();
        super.onResume();
    }
}
