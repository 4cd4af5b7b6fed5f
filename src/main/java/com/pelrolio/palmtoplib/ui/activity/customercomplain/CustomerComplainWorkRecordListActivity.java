/*
 * Shows the work-record list of a complaint. The list is read from a serializable "ProcessObjs"
 * extra and handed to a view holder, which supplies the content view and hosts the shared title
 * bar. No data is loaded over the network here; whatever the caller puts in the intent is all that
 * is shown.
 */
package com.pelrolio.palmtoplib.ui.activity.customercomplain;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.customercomplain.viewholder.CustomerComplainWorkRecordListViewHolder;

import java.util.ArrayList;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CustomerComplainWorkRecordListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private CustomerComplainWorkRecordListViewHolder viewHolder;

    /**
     * Starts the page with no extras, so a page opened this way finds no "ProcessObjs" and its
     * list stays unset.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CustomerComplainWorkRecordListActivity.class);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Read as a raw ArrayList, so element types are not checked here and the view holder gets
        // the list as it is.
        if (getIntent().hasExtra("ProcessObjs")) {
            ArrayList complainProcessObjs = (ArrayList) getIntent().getSerializableExtra("ProcessObjs");
            viewHolder.setProcessObjs(complainProcessObjs);
        }
    }

    private void initView() {
        // The title bar is attached before setContentView, because the view holder's content view
        // is what gets installed.
        viewHolder = new CustomerComplainWorkRecordListViewHolder(this, this);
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
