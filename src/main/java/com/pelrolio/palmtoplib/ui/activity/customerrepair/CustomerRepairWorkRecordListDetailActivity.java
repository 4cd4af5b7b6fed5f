/*
 * Shows a single work log entry in detail. The entry is read as a RepairProcessObject from the
 * "ProcessObj" intent extra and passed to the view holder.
 */
package com.pelrolio.palmtoplib.ui.activity.customerrepair;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.RepairProcessObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.customerrepair.viewholder.CustomerRepairWorkRecordListDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 客户报修 - 历史工作日志 - 详情
 */
public class CustomerRepairWorkRecordListDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CustomerRepairWorkRecordListDetailViewHolder viewHolder;

    /**
     * Starts the screen without any extras, so no entry is shown when it is launched this way.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CustomerRepairWorkRecordListDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("ProcessObj")) {
            // The cast expects the extra to be a RepairProcessObject; the view holder is given
            // data only when the extra is present.
            RepairProcessObject obj = (RepairProcessObject) getIntent().getSerializableExtra("ProcessObj");
            viewHolder.setDetailDate(obj);
        }
    }

    private void initView() {
        // Must run before the extra is read, because setDetailDate needs the view holder built
        // here.
        viewHolder = new CustomerRepairWorkRecordListDetailViewHolder(this, this);
        View toolbar = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(toolbar);
        setContentView(viewHolder.getContentView());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
