/*
 * Shows one work step of a plan order. onCreate first builds the screen through
 * PlanOrderDetailLinkCheckDetailViewHolder, then hands it the step object passed as the
 * serializable extra "PlanOrderWorkStep"; with no such extra, or a null one, the holder gets no
 * data.
 */
package com.pelrolio.palmtop.ui.activity.planorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PlanorderDetailWorkStepObject;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.planorder.viewholder.PlanOrderDetailLinkCheckDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/planOrder/PlanOrderDetailLinkCheckDetailActivity")
public class PlanOrderDetailLinkCheckDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private PlanOrderDetailLinkCheckDetailViewHolder viewHolder;
    private PlanorderDetailWorkStepObject obj;

    /**
     * This call passes no step object, so a caller that needs one must put the "PlanOrderWorkStep"
     * extra on its own intent.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, PlanOrderDetailLinkCheckDetailActivity.class);
    }

    @Override
    public void didOnResume() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before the extra is read, because notifyDataChange needs viewHolder to
        // exist.
        initView();
        if (getIntent().hasExtra("PlanOrderWorkStep")) {
            // A value of another type stored under this key makes this cast throw
            // ClassCastException.
            obj = (PlanorderDetailWorkStepObject) getIntent().getSerializableExtra("PlanOrderWorkStep");
            if (obj != null) {
                viewHolder.notifyDataChange(obj);
            }
        }
    }

    private void initView() {
        viewHolder = new PlanOrderDetailLinkCheckDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
