/*
 * Shows a list handed over by the caller. onCreate builds the view holder and content view first,
 * then initData reads the intent's optional "from" extra and its "dataArray" JSON text and passes
 * both to the holder, which renders them.
 */
package com.pelrolio.palmtop.ui.activity.intakemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.IntakeQuestionListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 验房问题列表
 */
@Route(path = "/intakemanage/IntakeQuestionListActivity")
public class IntakeQuestionListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private IntakeQuestionListViewHolder viewHolder;

    /**
     * Adds no extras, so a caller that needs the list must put the "dataArray" extra on its own
     * intent.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, IntakeQuestionListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData writes into the viewHolder it creates.
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new IntakeQuestionListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        // "from" is optional, and setFrom is skipped when it is absent.
        if (getIntent().hasExtra("from")) {
            String from = getIntent().getStringExtra("from");
            viewHolder.setFrom(from);
        }

        // The extra is read as JSON array text and handed on as a fastjson JSONArray without
        // further checks.
        JSONArray dataArray = JSONArray.parseArray(getIntent().getStringExtra("dataArray"));
        viewHolder.setListData(dataArray);
    }

    /**
     * Required by IBaseViewImpl; nothing is refreshed on resume.
     */
    @Override
    public void didOnResume() {

    }
}
