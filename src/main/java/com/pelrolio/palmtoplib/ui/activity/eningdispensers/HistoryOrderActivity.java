/*
 * Shows the history-orders menu. It has a title bar whose back area closes the activity, and two
 * entries; only the goods entry acts, opening GoodsOrderActivity with a history flag.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseExActivity;

public class HistoryOrderActivity extends BaseExActivity {
    
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_home);  
        mContext = this;
        init();
    }

    private void init() {
        LinearLayout frameTitleBar = (LinearLayout) findViewById(R.id.history_main_head);
        TextView textView = (TextView) frameTitleBar
                .findViewById(R.id.main_head_tv);
        RelativeLayout rl = (RelativeLayout) frameTitleBar.findViewById(R.id.main_head_backRL);
        ImageView searchImg = (ImageView) frameTitleBar.findViewById(R.id.main_head_search);
        // INVISIBLE rather than GONE keeps the search icon's space in the shared header while
        // hiding it.
        searchImg.setVisibility(View.INVISIBLE);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView.setText("历史订单");
        
        LinearLayout history_service_order = (LinearLayout)findViewById(R.id.history_service_order);
        history_service_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LinearLayout history_goods_order = (LinearLayout)findViewById(R.id.history_goods_order);
        history_goods_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the boolean extra isHistory set to true, so the opened GoodsOrderActivity
                // receives the history flag in its intent.
                Intent gOrderIntent = new Intent(mContext, GoodsOrderActivity.class);
                gOrderIntent.putExtra("isHistory", true);
                startActivity(gOrderIntent);
            }
        });
    }
}
