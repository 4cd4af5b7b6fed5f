/*
 * Shows a list of work objects belonging to a plan order. onCreate builds the screen through
 * PlanOrderDetailLinkObjViewHolder, then passes it the list found in the serializable extra
 * "objs"; a missing or null extra leaves the holder without data.
 */
package com.pelrolio.palmtop.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkObjObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.PlanOrderDetailLinkObjViewHolder;

import java.util.List;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/planOrder/PlanOrderDetailLinkObjActivity")
public class PlanOrderDetailLinkObjActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private PlanOrderDetailLinkObjViewHolder viewHolder;
    private List<PlanorderDetailWorkObjObject> objs;

    /**
     * Passes no list, so the screen only has data when the caller puts the "objs" extra on its own
     * intent.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderDetailLinkObjActivity.class);
    }

    @Override
    public void didOnResume() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (getIntent().hasExtra("objs")) {
            // The cast to List is unchecked, so elements of another type are not caught here and
            // would fail later, where they are read as PlanorderDetailWorkObjObject.
            objs = (List<PlanorderDetailWorkObjObject>) getIntent().getSerializableExtra("objs");
            if (objs != null) {
                viewHolder.notifyDataChange(objs);
            }
        }
    }

    private void initView() {
        viewHolder = new PlanOrderDetailLinkObjViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
