/*
 * Shows the detail of a single complaint work record. The record arrives as a serializable
 * "ProcessObj" extra, is cast to ComplainProcessObj and is passed to the view holder. The view
 * holder builds the content view and hosts the shared title bar. Nothing is fetched or saved here,
 * so the page shows exactly the object it was given.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ComplainProcessObj;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.CustomerComplainWorkRecordListDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CustomerComplainWorkRecordListDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private CustomerComplainWorkRecordListDetailViewHolder viewHolder;

    /**
     * Starts the page with no extras, so a page opened this way finds no "ProcessObj" and shows no
     * record.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CustomerComplainWorkRecordListDetailActivity.class);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // When the extra is absent, setDetailDate is never called; when present, it must be a
        // ComplainProcessObj or the cast throws.
        if (getIntent().hasExtra("ProcessObj")) {
            ComplainProcessObj complainProcessObj= (ComplainProcessObj) getIntent().getSerializableExtra("ProcessObj");
            viewHolder.setDetailDate(complainProcessObj);
        }
    }

    private void initView() {
        // The title bar is attached before setContentView, because the view holder's content view
        // is what gets installed.
        viewHolder = new CustomerComplainWorkRecordListDetailViewHolder(this, this);
        View view = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(view);
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
