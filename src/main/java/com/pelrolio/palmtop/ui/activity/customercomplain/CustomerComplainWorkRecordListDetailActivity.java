/*
 * Shows the detail of a single complaint processing record. onCreate builds the view through the
 * view holder. If the "ProcessObj" extra is present, it passes that serialized record to
 * setDetailDate. The static startActivity passes no extras, so a caller wanting content must
 * supply the record itself.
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
import com.pelrolio.palmtop.ui.activity.customercomplain.viewholder.CustomerComplainWorkRecordListDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/***
 * 描述：客诉单-处理记录详情
 */

@Route(path = "/customercomplain/CustomerComplainWorkRecordListDetailActivity")
public class CustomerComplainWorkRecordListDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    private CustomerComplainWorkRecordListDetailViewHolder viewHolder;

    /**
     * Opens the screen without the "ProcessObj" extra, so nothing is filled in.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CustomerComplainWorkRecordListDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // When the extra is missing, the view holder never receives a record and shows only its
        // default layout.
        if (getIntent().hasExtra("ProcessObj")) {
            ComplainProcessObj obj = (ComplainProcessObj) getIntent().getSerializableExtra("ProcessObj");
            viewHolder.setDetailDate(obj);
        }
    }

    /**
     * The toolbar is attached before the content view is installed, so it becomes part of the
     * screen.
     */
    private void initView() {
        viewHolder = new CustomerComplainWorkRecordListDetailViewHolder(this, this);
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
