/*
 * Shows the detail of one pre-check question handed over by the caller. startActivity stores the
 * PreCheck as a Serializable in an inner Bundle under "preCheckStr" and nests that Bundle in the
 * extras as "preCheckStrBundle". After initView has built the view holder, requestData takes the
 * object out through the same two keys and passes it to fillData.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderQuestionDetailViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 保修工单-预约确认页-详细说明页-Activity
 */
public class GuaranteeOrderQuestionDetailActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private GuaranteeOrderQuestionDetailViewHolder viewHolder;

    public static void startActivity(Context context, PreCheck preCheck) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("preCheckStr", preCheck);
        Bundle extras = new Bundle();
        extras.putBundle("preCheckStrBundle", bundle);
        ActivityUtils.startActivity(context, GuaranteeOrderQuestionDetailActivity.class, extras);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        requestData();
    }

    private void initView() {
        viewHolder = new GuaranteeOrderQuestionDetailViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    private void requestData() {
        Bundle bundle = getIntent().getBundleExtra("preCheckStrBundle");
        // An activity started without the nested bundle returns here, so the page keeps its empty
        // layout and fillData is never called.
        if (bundle == null) {
            return;
        }
        // If the inner key is absent, the cast yields null, and that null is passed to fillData
        // unchanged.
        PreCheck questionObject = (PreCheck) bundle.getSerializable("preCheckStr");
        viewHolder.fillData(questionObject);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void didOnResume() {

    }
}
