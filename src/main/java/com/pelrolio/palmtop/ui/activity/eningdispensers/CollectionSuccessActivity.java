/*
 * Shows a payment-received confirmation built from three intent extras: from, orderFee and
 * payType. onCreate fills the screen through init only when all three extras are present;
 * otherwise the layout is shown unfilled. The value of from selects how the amount and payment
 * method are rendered. For "service", payType is shown as given. For "goods", a known payType code
 * is mapped to a display label. For "count", orderFee is treated as an amount in cents and
 * converted before display.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.utils.Arith;

public class CollectionSuccessActivity extends BaseExActivity {

    private LinearLayout main_head;
    private TextView tv;
    private RelativeLayout main_head_backRL;
    private ImageView main_head_search;
    private TextView pay_way;
    private TextView pay_money;
    private String from;
    private String orderFee;
    private String payType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_success_activity);
        // All three extras must be present; if any is missing, init is skipped and the header,
        // back button and amounts are never set up.
        if (getIntent().hasExtra("from") && getIntent().hasExtra("orderFee") && getIntent().hasExtra("payType")){
            Intent intent = getIntent();
            from = intent.getStringExtra("from");
            orderFee = intent.getStringExtra("orderFee");
            payType = intent.getStringExtra("payType");
            init();
        }
    }

    private void init() {
        main_head = (LinearLayout) findViewById(R.id.collection_success_main_head);
        tv = (TextView) main_head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout) main_head.findViewById(R.id.main_head_backRL);
        main_head_search = (ImageView) main_head.findViewById(R.id.main_head_search);
        // Made invisible rather than gone, so the header keeps its layout spacing.
        main_head_search.setVisibility(View.INVISIBLE);
        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                App.getInstance().removeActivity(CollectionSuccessActivity.this);
            }
        });
        tv.setText("收款成功");
        pay_way = (TextView) findViewById(R.id.pay_way);
        pay_money = (TextView) findViewById(R.id.pay_money);
        // Matching ignores case, and any other value of from leaves both payment fields empty.
        if (from.equalsIgnoreCase("service")){//服务费
            pay_way.setText(payType);
            pay_money.setText("¥"+orderFee);
        }else if (from.equalsIgnoreCase("goods")){//商品
            if (payType.equalsIgnoreCase("QRCodeWeChat")){//扫码微信支付
                pay_way.setText("微信扫码支付");
            }else if (payType.equalsIgnoreCase("AppQRCodeAliPay")){//app扫码支付宝
                pay_way.setText("App扫码-支付宝");
            }else if (payType.equalsIgnoreCase("AppQRCodeBestPay")){//app扫码网银
                pay_way.setText("App扫码-网银");
            }else if (payType.equalsIgnoreCase("AppQRCodeWeChat")){//app扫码微信
                pay_way.setText("App扫码-微信");
            }else if (payType.equalsIgnoreCase("CashPay")){//现金
                pay_way.setText("现金支付");
            }else if (payType.equalsIgnoreCase("WechatPay")){//微信
                pay_way.setText("微信");
            }else if (payType.equalsIgnoreCase("BestPay")){//翼支付
                pay_way.setText("翼支付");
            }else if (payType.equalsIgnoreCase("Bill99")){//快钱
                pay_way.setText("快钱");
            }else if (payType.equalsIgnoreCase("Alipay")){//支付宝
                pay_way.setText("支付宝");
            }else if (payType.equalsIgnoreCase("CashOnDelivery")){//货到付款
                pay_way.setText("货到付款");
            }else if (payType.equalsIgnoreCase("Tenpay")) {
                pay_way.setText("APP扫码-微信");
            }
            // The goods amount is shown exactly as received, with no unit conversion.
            pay_money.setText("¥"+orderFee);
        }else if (from.equalsIgnoreCase("count")){//计件，金额以分为单位
            pay_way.setText(payType);
            // Double.parseDouble throws NumberFormatException for a non-numeric orderFee, which
            // would crash this screen.
            double feeYuan = Double.parseDouble(orderFee);
            Log.e("CollectionSuccess","feeYuan"+feeYuan);
            // Divides the cents amount by 100 through Arith.div to get yuan, so an orderFee of
            // "1250" is shown as ¥12.5.
            feeYuan= Arith.div(feeYuan,100,100);
            pay_money.setText("¥"+ feeYuan);

        }
    }
}
