/*
 * Screen that sets up its view holder with the shared title bar layout and shows it. No data is
 * loaded or submitted here and no RxBus subscribers are declared, so everything on screen comes
 * from the view holder.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionDivisionCategoryDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

public class CheckVerifyQuestionDivisionCategoryDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {
    /**
     * Starts the screen through ActivityUtils.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context,CheckVerifyQuestionDivisionCategoryDetailActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The view holder is kept only as a local; the activity passes itself as both constructor
        // arguments and keeps no reference afterwards.
        CheckVerifyQuestionDivisionCategoryDetailViewHolder viewHolder = new CheckVerifyQuestionDivisionCategoryDetailViewHolder(this,this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar,null));
        setContentView(viewHolder.getContentView());
    }

    @Override
    public void didOnResume() {

    }

    @Override
    protected void onDestroy() {
        // Only the superclass teardown runs here.
        super.onDestroy();
    }
}
