/*
 * Shows a list of intake questions that the caller passes in. onCreate builds the view holder.
 * initData then forwards the optional "from" extra and parses the "dataArray" extra as a fastjson
 * JSONArray for the holder. This screen makes no network or database calls.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.IntakeQuestionListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class IntakeQuestionListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private IntakeQuestionListViewHolder viewHolder;

    public static void startActivity(Context pContext) {
        ActivityUtils.startActivity(pContext, IntakeQuestionListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new IntakeQuestionListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // from is forwarded only when the extra exists, so otherwise the holder keeps its own
        // default.
        if (getIntent().hasExtra("from")){
            String from=getIntent().getStringExtra("from");
            viewHolder.setFrom(from);
        }
        // The caller must pass the question list as JSON array text under "dataArray".
        String responStr = getIntent().getStringExtra("dataArray");
        JSONArray array = JSONArray.parseArray(responStr);
        viewHolder.setListData(array);
    }

    @Override
    public void didOnResume() {

    }
}
