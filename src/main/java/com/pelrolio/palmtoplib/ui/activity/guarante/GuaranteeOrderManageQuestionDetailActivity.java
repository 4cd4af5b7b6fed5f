/*
 * Shows the detail page of one pre-check question. startActivity packs the PreCheck as a
 * Serializable into an inner Bundle under "preCheckStr" and nests that Bundle in the extras under
 * "preCheckStrBundle". After initView has built the view holder, requestData unwraps the same two
 * levels and passes the object to fillData.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderManageQuestionDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 保修工单-预约确认页-详细说明页-Activity
 */
public class GuaranteeOrderManageQuestionDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private GuaranteeOrderManageQuestionDetailViewHolder viewHolder;

    /**
     * Both key names must match the ones read in requestData. If either key changes, the lookups
     * there find no value.
     */
    public static void startActivity(Context context, PreCheck preCheck) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("preCheckStr", preCheck);
        Bundle extras = new Bundle();
        extras.putBundle("preCheckStrBundle", bundle);
        ActivityUtils.startActivity(context, GuaranteeOrderManageQuestionDetailActivity.class, extras);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        requestData();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderManageQuestionDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void requestData() {
        // There is no null check here, so the activity has to be started through startActivity
        // above, which always supplies the nested bundle.
        PreCheck questionObject = (PreCheck) getIntent().getBundleExtra("preCheckStrBundle")
            .getSerializable("preCheckStr");
        viewHolder.fillData(questionObject);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void didOnResume() {

    }
}
