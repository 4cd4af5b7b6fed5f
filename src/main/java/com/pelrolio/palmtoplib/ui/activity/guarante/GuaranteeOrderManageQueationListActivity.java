/*
 * Shows a list of pre-check questions passed in by the caller. onCreate builds the view holder
 * first. requestData then reads the "questionJSON" intent extra, parses it with fastjson as a JSON
 * array of PreCheck objects and gives the list to the view holder. No network or storage is
 * involved.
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
import com.pelrolio.palmtoplib.ui.activity.guarante.viewholder.GuaranteeOrderManageQuestionListViewHolder;

import java.util.List;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 保修工单-预约确认页-问题列表项-Activity
 */
public class GuaranteeOrderManageQueationListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private GuaranteeOrderManageQuestionListViewHolder viewHolder;

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderManageQueationListActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        requestData();
    }

    private void requestData() {
        // A missing extra or an empty string leaves the list unfilled. The plain startActivity
        // helper adds no extras, so a launch through it shows an empty list.
        if (getIntent().hasExtra("questionJSON")) {
            String questionJSON = getIntent().getStringExtra("questionJSON");
            if (!TextUtils.isEmpty(questionJSON)) {
                // Each array element becomes one PreCheck, so text holding two objects yields a
                // list of two items.
                List<PreCheck> list = JSONArray.parseArray(questionJSON, PreCheck.class);
                viewHolder.fillListData(list);
            }
        }
    }

    private void initView() {
        viewHolder = new GuaranteeOrderManageQuestionListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
        setContentView(viewHolder.getContentView());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void didOnResume() {

    }
}
