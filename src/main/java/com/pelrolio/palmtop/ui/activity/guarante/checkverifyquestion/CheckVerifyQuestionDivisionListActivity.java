/*
 * Hosts the division list screen. Beyond the shared view-holder and title-bar setup, it forwards
 * an optional "children" string extra to the view holder, and that extra is the only input this
 * activity reads.
 */
package com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionDivisionListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/checkverify/CheckVerifyQuestionDivisionListActivity")
public class CheckVerifyQuestionDivisionListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {


    /**
     * Starting through this helper adds no "children" extra, so setDataStr is never called for a
     * screen opened this way.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckVerifyQuestionDivisionListActivity.class);
    }

    private CheckVerifyQuestionDivisionListViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        this.viewHolder = new CheckVerifyQuestionDivisionListViewHolder(this, this);
        this.viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(this.viewHolder.getContentView());

        // getStringExtra returns null when the extra is absent.
        String departmentStr = getIntent().getStringExtra("children");

        // TextUtils.isEmpty covers both null and "", so an absent or empty extra leaves the view
        // holder without a data string. The read runs after setContentView, so the content view is
        // already in place when the data arrives.
        if(!TextUtils.isEmpty(departmentStr)){
            this.viewHolder.setDataStr(departmentStr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {

    }
}
