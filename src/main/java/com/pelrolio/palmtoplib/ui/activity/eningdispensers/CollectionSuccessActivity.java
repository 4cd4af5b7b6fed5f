/*
 * Shows a payment-success screen for an amount and payment type passed in the starting Intent.
 * onCreate fills the screen only when the from, orderFee and payType extras are all present;
 * otherwise the layout stays as inflated. init sets the header title, hides the search icon and
 * lets the back area finish the activity. It then formats the payment line according to from:
 * service and count show payType as given, goods maps known type codes to Chinese labels, and
 * count also converts the fee before showing it.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.utils.Arith;

public class CollectionSuccessActivity extends BaseExActivity {

    private String from;
    private String orderFee;
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_success_activity);
        // If any of the three extras is missing, init never runs, so the fields stay null and the
        // views keep their layout text.
        if (getIntent().hasExtra("from") && getIntent().hasExtra("orderFee") && getIntent().hasExtra("payType")) {
            Intent intent =  getIntent();
            from = intent.getStringExtra("from");
            orderFee = intent.getStringExtra("orderFee");
            payType = intent.getStringExtra("payType");
            init();
        }
    }

    private void init() {
        LinearLayout main_head= (LinearLayout) findViewById(R.id.collection_success_main_head);
        TextView main_head_tv=(TextView)main_head.findViewById(R.id.main_head_tv);
        RelativeLayout main_head_backRL = (RelativeLayout)main_head.findViewById(R.id.main_head_backRL);
        ImageView main_head_search=(ImageView)main_head.findViewById(R.id.main_head_search);
        main_head_search.setVisibility(View.INVISIBLE);

        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectionSuccessActivity.this.finish();
            }
        });
        main_head_tv.setText("收款成功");
        TextView payWay = (TextView) findViewById(R.id.pay_way);
        final TextView payMoney = (TextView) findViewById(R.id.pay_money);
        // A from value other than service, goods or count leaves both payWay and payMoney as the
        // layout set them.
        if (from.equalsIgnoreCase("service")) {
            payWay.setText(payType);
            payMoney.setText("¥" + orderFee);
        } else if (from.equalsIgnoreCase("goods")) {
            // Codes are matched ignoring case. A code not listed here leaves payWay unchanged
            // while the amount is still shown.
            if (payType.equalsIgnoreCase("QRCodeWeChat")) {
                payWay.setText("微信扫码支付");
            } else if (payType.equalsIgnoreCase("AppQRCodeAliPay")) {
                payWay.setText("App扫码-支付宝");
            } else if (payType.equalsIgnoreCase("AppQRCodeBestPay")) {
                payWay.setText("App扫码-网银");
            } else if (payType.equalsIgnoreCase("AppQRCodeWeChat")) {
                payWay.setText("App扫码-微信");
            } else if (payType.equalsIgnoreCase("CashPay")) {
                payWay.setText("现金支付");
            } else if (payType.equalsIgnoreCase("WechatPay")) {
                payWay.setText("微信");
            } else if (payType.equalsIgnoreCase("BestPay")) {
                payWay.setText("翼支付");
            } else if (payType.equalsIgnoreCase("Bill99")) {
                payWay.setText("快钱");
            } else if (payType.equalsIgnoreCase("Alipay")) {
                payWay.setText("支付宝");
            } else if (payType.equalsIgnoreCase("CashOnDelivery")) {
                payWay.setText("货到付款");
            } else if (payType.equalsIgnoreCase("Tenpay")) {
                payWay.setText("APP扫码-微信");
            }
            payMoney.setText("¥" + orderFee);
        } else if (from.equalsIgnoreCase("count")) {
            payWay.setText(payType);
            // fee arrives in fen; show it in yuan
            double feeYuan = Double.parseDouble(orderFee);
            Log.e("CollectionSuccess","feeYuan"+feeYuan);
            payMoney.setText("¥" + Arith.div(feeYuan, 100, 100));
        }
    }
}
