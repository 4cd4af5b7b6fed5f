/*
 * Read-only screen listing the processing records of a repair order: onCreate builds the view
 * holder and, when the intent carries a serializable "ProcessObjs" extra, passes that list to it.
 * The static startActivity helper starts the screen without extras, so a screen opened that way
 * shows no records.
 */
package com.pelrolio.palmtop.ui.activity.customerrepair;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.RepairProcessObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.CustomerRepairWorkRecordListViewHolder;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Description: 操作登记/处理流程
 **/
@Route(path = "/customerrepair/CustomerRepairWorkRecordListActivity")
public class CustomerRepairWorkRecordListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CustomerRepairWorkRecordListViewHolder viewHolder;

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,CustomerRepairWorkRecordListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("ProcessObjs")){
            // The cast assumes the extra was stored as an ArrayList of RepairProcessObject;
            // another type fails here with ClassCastException.
            ArrayList<RepairProcessObject> processObjs=(ArrayList<RepairProcessObject>)getIntent().getSerializableExtra("ProcessObjs");
            viewHolder.setProcessObjs(processObjs);
        }
    }

    private void initView() {
        viewHolder = new CustomerRepairWorkRecordListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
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
