/*
 * Shows one work-plan entry in detail. onCreate builds the view holder and its title bar first. It
 * then copies up to six string extras from the launching intent into a new WorkPreviewListObject
 * and hands that object to the view holder. The list screen's item click sends exactly these six
 * keys to this route through ARouter.
 */
package com.pelrolio.palmtoplib.ui.activity.workpreview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewListObject;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.workpreview.viewholder.WrokPreviewDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 工作预览详情
 */
@Route(path = "/workpreview/WorkPreviewDetailActivity")
public class WorkPreviewDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private WrokPreviewDetailViewHolder viewHolder;

    /**
     * Only the class is passed here, so nothing on this path supplies the extras that onCreate
     * reads.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, WorkPreviewDetailActivity.class);
    }

    WorkPreviewListObject detailObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the extras are read, because it creates the viewHolder that
        // receives the object at the end of onCreate. Swapping the order would throw a
        // NullPointerException.
        initView();
        WorkPreviewListObject object = new WorkPreviewListObject();
        // Each key is checked with hasExtra, so a key missing from the intent skips its setter.
        // That field then keeps whatever value the WorkPreviewListObject constructor gave it.
        if(getIntent().hasExtra("CategoryName")){
            object.setCategoryName(getIntent().getStringExtra("CategoryName"));
        }

        if(getIntent().hasExtra("Content")){
            object.setContent(getIntent().getStringExtra("Content"));
        }

        if(getIntent().hasExtra("PlanName")){
            object.setPlanName(getIntent().getStringExtra("PlanName"));
        }

        if(getIntent().hasExtra("PlanTime")){
            object.setPlanTime(getIntent().getStringExtra("PlanTime"));
        }

        if(getIntent().hasExtra("TypeName")){
            object.setTypeName(getIntent().getStringExtra("TypeName"));
        }

        if(getIntent().hasExtra("WorkGuidName")){
            object.setWorkGuidName(getIntent().getStringExtra("WorkGuidName"));
        }
        viewHolder.setDetailObj(object);
    }

    private void initView() {
        viewHolder = new WrokPreviewDetailViewHolder(this,this);
        // The title bar is inflated with no parent and handed to the view holder before its
        // content view is set on the activity.
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null)); //额外增加titlebar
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
