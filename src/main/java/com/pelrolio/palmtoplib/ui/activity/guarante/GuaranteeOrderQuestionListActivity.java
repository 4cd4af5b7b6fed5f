/*
 * Displays the pre-check questions that the caller supplies as JSON. onCreate builds the view
 * holder first. requestData then reads the "questionJSON" intent extra, lets fastjson turn the
 * array text into a list of PreCheck and hands that list to fillListData. Nothing is fetched or
 * stored.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.PreCheck;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderQuestionListViewHolder;

import java.util.List;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 保修工单-预约确认页-问题列表项-Activity
 */
public class GuaranteeOrderQuestionListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private GuaranteeOrderQuestionListViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderQuestionListActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        requestData();
    }

    private void requestData() {
        // The list is filled only when the extra is present and not empty. startActivity(Context)
        // sets no extras, so a launch through it alone shows no items.
        if (getIntent().hasExtra("questionJSON")) {
            String questionJSON = getIntent().getStringExtra("questionJSON");
            if (!TextUtils.isEmpty(questionJSON)) {
                // Each array element becomes one PreCheck, so an array of three objects yields
                // three list items.
                List<PreCheck> list = JSONArray.parseArray(questionJSON, PreCheck.class);
                viewHolder.fillListData(list);
            }
        }
    }

    private void initView() {
        viewHolder = new GuaranteeOrderQuestionListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void didOnResume() {

    }
}
