/*
 * Menu screen for past orders: a header with a title and a back button, plus one entry for service
 * orders and one for goods orders. Only the goods entry navigates. It opens GoodsOrderActivity
 * flagged to show history instead of current orders.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseExActivity;

/**
 * 历史订单
 *
 */
public class HistoryOrderActivity extends BaseExActivity {
    private Context mContext;
    private RelativeLayout main_head_backRL;

    private LinearLayout main_head;
    private TextView tv;
    private ImageView main_head_search;
    private LinearLayout history_goods_order;
    private LinearLayout history_service_order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_home);

        mContext = this;

        init();
    }

    private void init() {
        main_head = (LinearLayout) findViewById(R.id.history_main_head);

        tv = (TextView) main_head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout) main_head.findViewById(R.id.main_head_backRL);
        main_head_search = (ImageView) main_head.findViewById(R.id.main_head_search);
        // INVISIBLE keeps the search icon's space in the shared header while hiding it.
        main_head_search.setVisibility(View.INVISIBLE);

        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Finishing alone is not enough; the activity is also removed from the App-wide
                // activity list.
                App.getInstance().removeActivity(HistoryOrderActivity.this);
            }
        });
        tv.setText("历史订单");

        history_service_order = (LinearLayout) findViewById(R.id.history_service_order);
        history_service_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //商品
        history_goods_order = (LinearLayout)findViewById(R.id.history_goods_order);
        history_goods_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳入商品订单
                Intent intent=new Intent(mContext,GoodsOrderActivity.class);
                // The "isHistory" flag set to true tells GoodsOrderActivity to list past orders.
                intent.putExtra("isHistory",true);
                startActivity(intent);
            }
        });
    }


}
