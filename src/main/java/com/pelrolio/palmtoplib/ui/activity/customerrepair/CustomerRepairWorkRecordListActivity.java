/*
 * Shows the history of work log entries for a repair order. It takes the list from the
 * "ProcessObjs" intent extra and passes it to the view holder.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.CustomerRepairWorkRecordListViewHolder;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 客户报修 - 工作日志历史记录
 */
public class CustomerRepairWorkRecordListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CustomerRepairWorkRecordListViewHolder viewHolder;

    /**
     * Launches the screen with no extras, so the list is left unset when started this way.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CustomerRepairWorkRecordListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("ProcessObjs")) {
            // The extra is read as a raw ArrayList; its element type is not checked here and is
            // left to the view holder.
            ArrayList list = (ArrayList) getIntent().getSerializableExtra("ProcessObjs");
            viewHolder.setProcessObjs(list);
        }
    }

    private void initView() {
        // Must be built before onCreate reads the extra, since setProcessObjs needs this view
        // holder.
        viewHolder = new CustomerRepairWorkRecordListViewHolder(this, this);
        View toolbar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolbar);
        setContentView(viewHolder.getContentView());
    }


    @Override
    protected void onDestroy() {
        // Only calls through to the superclass; nothing here holds resources to release.
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
