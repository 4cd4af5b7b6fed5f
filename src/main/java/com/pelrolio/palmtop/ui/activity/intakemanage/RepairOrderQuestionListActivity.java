/*
 * Shows a list of repair-order questions that the caller hands over as a JSON array string in the
 * "dataArray" intent extra. onCreate builds the view holder and toolbar first, then parses the
 * extra and passes the array to the holder; no network request is made here.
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
import com.pelrolio.palmtop.ui.activity.intakemanage.viewholder.RepairOrderQuestionListHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/intakemanage/RepairOrderQuestionListActivity")
public class RepairOrderQuestionListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private RepairOrderQuestionListHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, RepairOrderQuestionListActivity.class);
    }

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
        // The caller must send the list as JSON text, because this screen shows only what the
        // intent carried and does not fetch anything.
        JSONArray dataArray = JSONArray.parseArray(this.getIntent().getStringExtra("dataArray"));
        viewHolder.setListData(dataArray);
    }

    @Override
    public void didOnResume() {

    }

}
