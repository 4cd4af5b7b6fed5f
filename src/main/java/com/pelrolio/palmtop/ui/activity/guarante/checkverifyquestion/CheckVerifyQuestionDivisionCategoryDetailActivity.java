/*
 * Hosts the division category detail screen. onCreate builds the view holder, hands it a freshly
 * inflated comm_title_bar view, and then shows its content view as the screen. The route string on
 * the class is the exact path the category list rows navigate to through ARouter, so the two
 * strings must stay identical.
 */
package com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionDivisionCategoryDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/checkverify/CheckVerifyQuestionDivisionCategoryDetailActivity")
public class CheckVerifyQuestionDivisionCategoryDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {


    /**
     * Starts this screen with no extras, which is enough because nothing here reads the intent.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckVerifyQuestionDivisionCategoryDetailActivity.class);
    }

    private CheckVerifyQuestionDivisionCategoryDetailViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The activity passes itself twice, once as the context and once as the IBaseViewImpl
        // callback.
        this.viewHolder = new CheckVerifyQuestionDivisionCategoryDetailViewHolder(this, this);
        // The title bar is inflated with a null parent and handed over before getContentView is
        // read on the next line.
        this.viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(this.viewHolder.getContentView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty body, so the IBaseViewImpl contract is met without extra work.
     */
    @Override
    public void didOnResume() {

    }
}
