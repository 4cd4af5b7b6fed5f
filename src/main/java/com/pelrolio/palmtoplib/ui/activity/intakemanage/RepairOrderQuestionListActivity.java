/*
 * Lists the questions of a repair order from a JSON array that the caller passes in the intent,
 * with no network request or loading indicator. initView builds the view holder and its toolbar
 * first; initData then parses the dataArray extra and gives the result to the holder.
 */
package com.pelrolio.palmtoplib.ui.activity.intakemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.intakemanage.viewholder.RepairOrderQuestionListHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 *  维修工单问题列表
 */
public class RepairOrderQuestionListActivity extends BaseSwipeBackActivity  implements IBaseViewImpl{

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, RepairOrderQuestionListActivity.class);
    }

    private RepairOrderQuestionListHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        viewHolder = new RepairOrderQuestionListHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void initData() {
        Intent intent = getIntent();
        // The caller must supply the array as a JSON string under the dataArray extra, and the
        // parsed array goes to the view holder as is.
        JSONArray dataArray = JSONArray.parseArray(intent.getStringExtra("dataArray"));

        viewHolder.setListData(dataArray);
    }

    @Override
    public void didOnResume() {

    }
}
