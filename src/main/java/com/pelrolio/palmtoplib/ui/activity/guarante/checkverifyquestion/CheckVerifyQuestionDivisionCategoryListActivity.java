/*
 * Opens the category-selection screen. startActivity launches it with no extras, and onCreate
 * builds its content from CheckVerifyQuestionDivisionCategoryListViewHolder, which gets this
 * activity as both its Context and its IBaseViewImpl.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionDivisionCategoryListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 描述：查验隐患问题_选择专业
 */
public class CheckVerifyQuestionDivisionCategoryListActivity extends BaseSwipeBackActivity implements IBaseViewImpl{


    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckVerifyQuestionDivisionCategoryListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        CheckVerifyQuestionDivisionCategoryListViewHolder viewHolder = new CheckVerifyQuestionDivisionCategoryListViewHolder(this,this);
        View view = View.inflate(this, R.layout.comm_title_bar,null);
        // The inflated comm_title_bar view is handed to the holder before its content view is
        // installed, so the holder, not this activity, wires up the title and back buttons.
        viewHolder.attchToolBar(view);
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
