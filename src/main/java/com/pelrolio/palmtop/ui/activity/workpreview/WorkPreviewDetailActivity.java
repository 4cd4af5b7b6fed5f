/*
 * Shows one work-plan entry read-only. onCreate builds the screen through
 * WrokPreviewDetailViewHolder. It then copies up to six string extras from the launching Intent
 * into a fresh WorkPreviewListObject and hands that object to the holder. The extras use the same
 * keys that WorkPreviewListActivity writes when a row is tapped, so renaming a key on one side
 * breaks the other.
 */
package com.pelrolio.palmtop.ui.activity.workpreview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.WorkPreviewListObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.workpreview.viewholder.WrokPreviewDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/workpreview/WorkPreviewDetailActivity")
public class WorkPreviewDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    WorkPreviewListObject detailObject;
    private WrokPreviewDetailViewHolder viewHolder;

    public static void startActivity(Context mContext) {
        ActivityUtils.startActivity(mContext, WorkPreviewDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setDetailObj below, because viewHolder is only created inside initView.
        initView();
        WorkPreviewListObject object = new WorkPreviewListObject();

        // Each field is set only when its key is present, so a missing extra leaves that field as
        // the new object had it instead of overwriting it.
        if (getIntent().hasExtra("CategoryName")){
            object.setCategoryName(getIntent().getStringExtra("CategoryName"));
        }
        if (getIntent().hasExtra("Content")){
            object.setContent(getIntent().getStringExtra("Content"));
        }

        if (getIntent().hasExtra("PlanName")){
            object.setPlanName(getIntent().getStringExtra("PlanName"));
        }

        if (getIntent().hasExtra("PlanTime")){
            object.setPlanTime(getIntent().getStringExtra("PlanTime"));
        }

        if (getIntent().hasExtra("TypeName")){
            object.setTypeName(getIntent().getStringExtra("TypeName"));
        }

        if (getIntent().hasExtra("WorkGuidName")){
            object.setWorkGuidName(getIntent().getStringExtra("WorkGuidName"));
        }

        viewHolder.setDetailObj(object);


    }

    private void initView() {
        viewHolder = new WrokPreviewDetailViewHolder(this, this);
        // The shared comm_title_bar layout is inflated without a parent and given to the holder;
        // setContentView then uses the view the holder assembled.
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
