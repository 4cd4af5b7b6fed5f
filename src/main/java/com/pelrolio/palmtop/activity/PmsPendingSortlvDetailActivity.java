/*
 * Shows the step description and job requirement of one list-control item, taken from the "detail"
 * JSON string passed in the starting intent, with a back button to leave.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单详情-列表控件的详情
 */

public class PmsPendingSortlvDetailActivity extends BaseActivity
{
    private ImageView backView;							//返回按钮
    private TextView stepDescView;						//步骤描述说明
    private TextView requireView;						//作业要求
    private String detailJson = null;					//列表控件详情

    /**
     * 初始化相关组件
     */
    private void initViews()
    {
        TextView titleView = (TextView) findViewById(R.id.util_title_tv);
        titleView.setText(getString(R.string.check_detail));
        backView = (ImageView) findViewById(R.id.util_title_back_iv);
        backView.setVisibility(View.VISIBLE);
        stepDescView = (TextView) findViewById(R.id.pms_pending_sort_check_lv_detail_tva);
        requireView = (TextView) findViewById(R.id.pms_pending_sort_check_lv_detail_tvb);
    }



    /**
     * 获取列表控件详情
     */
    private void loadDetail()
    {
        Intent intent = getIntent();
        // The extra may be absent, which leaves detailJson null.
        detailJson = intent.getStringExtra("detail");
        showDetail();
    }

    /**
     * 显示列表控件详情
     */
    private void showDetail()
    {
        try
        {
            // Null or empty JSON leaves both views blank. A missing key throws after any earlier
            // setText, so StepDesc can show while Require stays empty.
            if (!CommonUtils.isEmpty(detailJson))
            {
                JSONObject json = new JSONObject(detailJson);
                stepDescView.setText(json.getString("StepDesc"));
                requireView.setText(json.getString("Require"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 绑定相应组件监听器
     */
    private void bindListeners()
    {
        backView.setOnClickListener(new DetailBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pms_pending_sort_check_lv_detail);
        // The views must be found before loadDetail, because showDetail writes into them.
        initViews();
        loadDetail();
        bindListeners();
    }
}
