/*
 * Shows two payment QR codes for an order and waits for the order to be paid. onCreate reads
 * qrString from the intent and pulls out two values: the WeChat value as it is, and the AppQRCode
 * entry rewrapped with the business code. Both are drawn as bitmaps on two swipeable pages, above
 * the consignee greeting and the amount. When opened from "goods", a Timer asks for the order
 * status every 5 seconds. action1 receives each reply, and on OrderFinished it cancels the timer,
 * opens CollectionSuccessActivity and closes this screen and the delivery detail screen.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsPayItem;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.QRcodeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class SweepCodeCollectionActivity extends BaseExActivity {

    private Context mContext;

    private boolean getQRCodeResult = true;

    /**
     * mTimer and mTimerTask are both set to null once cancelled, here or in onDestroy; action1
     * tests mTimer for null to tell whether polling has already stopped.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private int mTimerID = 0;

    private String from;    // 页面跳转的来源


    private String orderId;     // 订单ID
    private String userId;      // 用户ID
    /**
     * Set to an empty string in onCreate and sent as-is with every status request.
     */
    private String sessionKey;
    private String wechatString;    // 微信二维码
    private String prineroString;     // App 二维码

    private String consignee;
    private String spareMoney;
    private String serviceQRResult;

    private List<View> viewList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweep_code_collection_activity);
        mContext = this;

        Intent intent = getIntent();
        from = intent.getStringExtra("from");

        // qrString must be a JSON object with businessCode and a codeParameter array of {Key,
        // Value} entries; a null string or a missing array makes the parsing below throw.
        String qrString = intent.getStringExtra("qrString");
        consignee = intent.getStringExtra("consignee");
        spareMoney = intent.getStringExtra("spareMoney");
        orderId = intent.getStringExtra("orderId");
        userId = intent.getStringExtra("userId");
        sessionKey = "";

        JSONObject jsonObject = (JSONObject) JSON.parse(qrString);
        String businessCode = jsonObject.getString("businessCode");
        Log.e("sweepcode", "businessCode:" + businessCode);
        JSONArray allCodeParameter = (JSONArray) jsonObject.get("codeParameter");
        // Keys are matched ignoring case, other keys are skipped, and a repeated key overwrites
        // the earlier value; without a WeChatQRCode entry wechatString stays null.
        for (int i = 0; i < allCodeParameter.size(); i++) {
            JSONObject object = (JSONObject) allCodeParameter.get(i);
            String keyValue = object.getString("Key");
            if (keyValue.equalsIgnoreCase("WeChatQRCode")) {
                wechatString = object.getString("Value");
            } else if (keyValue.equalsIgnoreCase("AppQRCode")) {
                // Builds a new object rather than using the entry's value directly, e.g.
                // businessCode "B" and {"Key":"AppQRCode","Value":"V"} become an object with
                // businessCode "B" and codeParameter holding that single Key/Value object instead
                // of an array.
                JSONObject paramObj = new JSONObject();
                JSONObject prineroObj = new JSONObject();
                paramObj.put("Key",object.getString("Key"));
                paramObj.put("Value",object.getString("Value"));
                prineroObj.put("businessCode", businessCode);
                prineroObj.put("codeParameter",paramObj);
                prineroString = JSON.toJSONString(prineroObj);
                Log.e("sweepcode", "prineroString:" + prineroString);
            }
        }

        // Both calls must follow the parsing loop: init reads consignee and spareMoney, and
        // InitViewPager encodes prineroString and wechatString.
        init();
        InitViewPager();

        /**
         * 定时请求服务
         */
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mTimerID++;

                if (from.equalsIgnoreCase("goods")) {
                    orderQRCodeResult();
                }

            }
        };

        mTimer = new Timer();
        // The first check runs after 3000 ms, then every 5000 ms, so requests go out at about 3 s,
        // 8 s, 13 s and so on.
        mTimer.schedule(mTimerTask, 3000, 5000);
    }


    /**
     * 订单状态
     */
    private void orderQRCodeResult() {
        // Call source "3" and an empty note are fixed; only userId, orderId and the session key
        // vary between screens.
        HttpGoodsPayItem httpGoodsPayitem = new HttpGoodsPayItem();
        httpGoodsPayitem.setCallSource("3");
        httpGoodsPayitem.setUserId(userId);
        httpGoodsPayitem.setOrderId(orderId);
        httpGoodsPayitem.setNote("");
        httpGoodsPayitem.setSessionKey(sessionKey);
        HttpGoodsObject httpGoodsItem = new HttpGoodsObject();
        httpGoodsItem.setProductOrderParam(httpGoodsPayitem);
        GoodsBiz.orderQRCodeResult(mActivity, httpGoodsItem);
    }

    /**
     * 订单状态
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsOrderQRCodeResult")
    public Action1 action1 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject ob) {
            if (ob.getResultCode().equalsIgnoreCase("1")) {

                JSONObject codeObject = JSON.parseObject(ob.getResultValue());
                if (codeObject.getString("orderStatusCode") != null) {
                    if (codeObject.getString("orderStatusCode").equalsIgnoreCase("OrderFinished")) {
                        // A null timer means a finished reply was already handled or the screen
                        // was destroyed, so a second reply that is still in flight cannot open the
                        // success screen twice.
                        if (mTimer == null) {
                            return;
                        }
                        mTimer.cancel();
                        mTimerTask = null;
                        mTimer = null;
                        Intent intent = new Intent();
                        intent.setClass(mContext, CollectionSuccessActivity.class);
                        intent.putExtra("from", "goods");
                        // The fee shown on the success screen is the spareMoney string passed in,
                        // not a value from the reply.
                        intent.putExtra("orderFee", spareMoney);
                        intent.putExtra("payType", codeObject.getString("paymentMethodType"));
                        startActivity(intent);

                        // The detail screen is reached through its static instance and finished,
                        // so going back from the success screen skips it.
                        if (DeliveryGoodsDetailActivity.deliveryGoodsDetailActivityInstance != null) {
                            DeliveryGoodsDetailActivity.deliveryGoodsDetailActivityInstance.finish();
                        }
                        finish();
                    }
                }

            }
        }
    };

    /**
     * Sets up the header with the search icon hidden and back closing the screen. The amount is
     * prefixed with the yen sign U+00A5, e.g. spareMoney "12.50" shows "¥12.50".
     */
    private void init() {
        LinearLayout orderHead = (LinearLayout) findViewById(R.id.sweep_code_main_head);
        TextView tv_head = (TextView) orderHead.findViewById(R.id.main_head_tv);
        RelativeLayout rl_head = (RelativeLayout) orderHead.findViewById(R.id.main_head_backRL);
        ImageView img_search = (ImageView) orderHead.findViewById(R.id.main_head_search);

        img_search.setVisibility(View.INVISIBLE);
        rl_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_head.setText("扫码收款");

        TextView moneyTV = (TextView) findViewById(R.id.sweep_code_collection_money);
        TextView nameTV = (TextView) findViewById(R.id.sweep_code_collection_name);

        Log.e("sweepcode", "consignee:" + consignee);
        nameTV.setText(String.format(getString(R.string.sweep_code_hello), consignee));
        moneyTV.setText("\u00a5" + spareMoney);
    }


    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        ViewPager vp_content = (ViewPager) findViewById(R.id.sweep_code_collection_vp);

        // Integer arithmetic: a 1920-pixel-high screen gives a minimum height of 1280.
        vp_content.setMinimumHeight(MethodUtil.getScreenHeight(mContext) * 2 / 3);

        getLayoutInflater();
        LayoutInflater mInflater = LayoutInflater.from(this);
        View yyCodeLayout = mInflater.inflate(R.layout.layout_yy_code, null);
        ImageView yyCode = (ImageView) yyCodeLayout
                .findViewById(R.id.yy_code_img);

        Bitmap bitmap = null;
        // Multiplication happens before division, so a 1080-wide screen gives a 640x640 code and a
        // 720-wide one gives 426x426.
        bitmap = QRcodeHelper.createQRImage(
                prineroString,
                MethodUtil.getScreenWidth(mContext) * 640 / 1080,
                MethodUtil.getScreenWidth(mContext) * 640 / 1080);
        yyCode.setImageBitmap(bitmap);

        final View wxCodeLayout = mInflater.inflate(R.layout.layout_wx_code, null);

        ImageView wxCode = (ImageView) wxCodeLayout
                .findViewById(R.id.wx_code_img);
        bitmap = QRcodeHelper.createQRImage(
                wechatString,
                MethodUtil.getScreenWidth(mContext) * 640 / 1080,
                MethodUtil.getScreenWidth(mContext) * 640 / 1080);
        wxCode.setImageBitmap(bitmap);

        // Page 0 is the app code and page 1 the WeChat code.
        viewList = new ArrayList<View>();
        viewList.add(yyCodeLayout);
        viewList.add(wxCodeLayout);


        // The two pages are built once; instantiateItem adds the prebuilt view and returns it as
        // the page key, so isViewFromObject compares by identity, and destroyItem removes the same
        // view so it can be added again later.
        vp_content.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops polling when the screen is left before the order finishes.
        super.onDestroy();
        if (mTimer != null & mTimerTask != null) {
            mTimer.cancel();
            mTimerTask = null;
            mTimer = null;
        }
    }
}
