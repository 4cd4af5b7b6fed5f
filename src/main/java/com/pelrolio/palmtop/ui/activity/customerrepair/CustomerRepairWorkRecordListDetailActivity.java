/*
 * Read-only screen showing one repair processing record: onCreate builds the view holder and, when
 * the intent carries a serializable "ProcessObj" extra, passes it to setDetailDate. The static
 * startActivity helper starts the screen without extras, so a screen opened that way shows no
 * detail.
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
import com.pelrolio.palmtop.ui.activity.customerrepair.viewholder.CustomerRepairWorkRecordListDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * Description: 订单流转
 **/
@Route(path = "/customerrepair/CustomerRepairWorkRecordListDetailActivity")
public class CustomerRepairWorkRecordListDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CustomerRepairWorkRecordListDetailViewHolder viewHolder;

    public static void startActivity(Context context){
        ActivityUtils.startActivity(context,CustomerRepairWorkRecordListDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("ProcessObj")){
            // The cast assumes the extra was stored as a RepairProcessObject; another type fails
            // here with ClassCastException.
            RepairProcessObject obj=(RepairProcessObject)getIntent().getSerializableExtra("ProcessObj");
            viewHolder.setDetailDate(obj);
        }
    }

    private void initView() {
        viewHolder = new CustomerRepairWorkRecordListDetailViewHolder(this, this);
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
