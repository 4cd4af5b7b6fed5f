/*
 * Shows one level of the management-office tree. The previous level passes that level's nodes as a
 * JSON string in the "children" extra, and the view holder parses it into rows. startActivity
 * sends no such extra, so a screen opened that way starts with zero rows.
 */
package com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.ui.activity.guarante.checkverifyquestion.viewholder.CheckVerifyQuestionDivisionListViewHolder;

import track.com.ccpgccuifactory.base.IBaseViewImpl;

/**
 * 描述：查验隐患_专业选择列表
 */
public class CheckVerifyQuestionDivisionListActivity extends BaseSwipeBackActivity implements IBaseViewImpl {

    public static void startActivity(Context context) {
        ActivityUtils.startActivity(context, CheckVerifyQuestionDivisionListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        CheckVerifyQuestionDivisionListViewHolder viewHolder = new CheckVerifyQuestionDivisionListViewHolder(this, this);
        View view = View.inflate(this, R.layout.comm_title_bar, null);
        viewHolder.attchToolBar(view);
        setContentView(viewHolder.getContentView());
        //拿到管理处数据
        String self_data = getIntent().getStringExtra("children");
        // A missing or empty extra skips setDataStr entirely, so the JSON parser is never given
        // null or an empty string and the list simply stays empty.
        if (!TextUtils.isEmpty(self_data)) {
            viewHolder.setDataStr(self_data);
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
