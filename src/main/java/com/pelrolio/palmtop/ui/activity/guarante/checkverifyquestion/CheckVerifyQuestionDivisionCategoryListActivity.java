/*
 * Hosts the division category list screen with the same setup as the detail screen. The view
 * holder is created with this activity as context and callback, receives an inflated
 * comm_title_bar view, and its content view becomes the screen. Row taps inside it open the detail
 * screen by route.
 */
package com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionDivisionCategoryListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/checkverify/CheckVerifyQuestionDivisionCategoryListActivity")
public class CheckVerifyQuestionDivisionCategoryListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {


    /**
     * Launch helper that carries no extras.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckVerifyQuestionDivisionCategoryListActivity.class);
    }

    private CheckVerifyQuestionDivisionCategoryListViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        this.viewHolder = new CheckVerifyQuestionDivisionCategoryListViewHolder(this, this);
        // The toolbar is attached before setContentView, so the view holder already has it when
        // its content view is taken.
        this.viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(this.viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty; no extra work is done for this callback.
     */
    @Override
    public void didOnResume() {

    }
}
