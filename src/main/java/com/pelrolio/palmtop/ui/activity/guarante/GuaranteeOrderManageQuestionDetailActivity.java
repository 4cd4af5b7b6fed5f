/*
 * Shows a single PreCheck item in detail. startActivity wraps the serializable PreCheck in an
 * inner Bundle stored under "preCheckStrBundle" and passes that as the intent extras. onCreate
 * builds the view holder, then requestData unwraps the same two keys and hands the object to the
 * view holder.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PreCheck;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.GuaranteeOrderManageQuestionDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/guarantee/GuaranteeOrderManageQuestionDetailActivity")
public class GuaranteeOrderManageQuestionDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private GuaranteeOrderManageQuestionDetailViewHolder viewHolder;

    public static void startActivity(Context context, PreCheck preCheck) {
        Bundle bundle = new Bundle();
        // The key names used here and in requestData must stay identical, because the object can
        // only be found through them.
        bundle.putSerializable("preCheckStr", preCheck);
        Bundle extras = new Bundle();
        extras.putBundle("preCheckStrBundle", bundle);
        ActivityUtils.startActivity(context, GuaranteeOrderManageQuestionDetailActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView, since it fills the view holder created there.
        requestData();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderManageQuestionDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void requestData() {
        // Requires the nested bundle written by startActivity. A launch that skips that method has
        // no "preCheckStrBundle" extra to read from.
        PreCheck preCheck = (PreCheck) getIntent().getBundleExtra("preCheckStrBundle").getSerializable("preCheckStr");
        viewHolder.fillData(preCheck);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void didOnResume() {
    }
}
