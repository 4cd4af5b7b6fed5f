/*
 * Shows the processing records of a complaint order. onCreate builds the view through the view
 * holder. If the "ProcessObjs" extra is present, it reads that extra as a serialized list and
 * hands it to the view holder. The static startActivity passes no extras, so the records appear
 * only when a caller supplies that extra itself.
 */
package com.pelrolio.palmtop.ui.activity.customercomplain;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.ComplainProcessObj;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.CustomerComplainWorkRecordListViewHolder;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/***
 * 描述：客诉单-处理记录
 */

@Route(path = "/customercomplain/CustomerComplainWorkRecordListActivity")
public class CustomerComplainWorkRecordListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CustomerComplainWorkRecordListViewHolder viewHolder;

    /**
     * Starts the screen with no extras, so it opens with an empty record list.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CustomerComplainWorkRecordListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Without the extra the view holder is never given any records. The cast is unchecked, so
        // the extra must be an ArrayList of ComplainProcessObj.
        if (getIntent().hasExtra("ProcessObjs")) {
            ArrayList<ComplainProcessObj> processObjs = (ArrayList<ComplainProcessObj>) getIntent().getSerializableExtra("ProcessObjs");
            viewHolder.setProcessObjs(processObjs);
        }
    }

    /**
     * The toolbar is attached before setContentView so that it is part of the content view being
     * installed.
     */
    private void initView() {
        viewHolder = new CustomerComplainWorkRecordListViewHolder(this, this);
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
