/*
 * Lists PreCheck question items handed over by the caller, with no network request. onCreate
 * builds the view holder first. requestData then parses the intent's "questionJSON" string with
 * fastjson into a PreCheck list and passes it to the view holder.
 */
package com.pelrolio.palmtop.ui.activity.guarante;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.PreCheck;
import com.pelrolio.palmtop.common.BaseSwipeBackActivity;
import com.pelrolio.palmtop.ui.activity.guarante.viewholder.GuaranteeOrderManageQuestionListViewHolder;

import java.util.List;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

@Route(path = "/guarantee/GuaranteeOrderManageQueationListActivity")
public class GuaranteeOrderManageQueationListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    private GuaranteeOrderManageQuestionListViewHolder viewHolder;

    /**
     * Adds no extras, so a screen opened only through this method finds no "questionJSON" and
     * leaves the list unfilled.
     */
    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, GuaranteeOrderManageQueationListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView because it writes into viewHolder.
        requestData();
    }

    private void requestData() {
        if (getIntent().hasExtra("questionJSON")) {
            String questionJSON = getIntent().getStringExtra("questionJSON");
            // A missing or empty extra skips parsing entirely. A JSON array of two objects yields
            // two PreCheck items in the same order.
            if (!TextUtils.isEmpty(questionJSON)) {
                List<PreCheck> preCheckList = JSONArray.parseArray(questionJSON, PreCheck.class);
                viewHolder.fillListData(preCheckList);
            }
        }
    }

    private void initView() {
        viewHolder = new GuaranteeOrderManageQuestionListViewHolder(this, this);
        viewHolder.attchToolBar(View.inflate(this, R.layout.comm_title_bar, null));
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
