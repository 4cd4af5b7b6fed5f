/*
 * Cashier screen that turns an entered amount into a WeChat payment QR code and polls until the
 * payment is reported as paid. Tapping the make-code button converts the amount to fen, sends a
 * pay-URL request through GoodsBiz and starts a Timer. The action1 subscriber stores receiptCode
 * and draws the QR code from payUrl. The timer only queries the order once receiptCode is
 * non-null, and action0 stops it when isPay is true and opens CollectionSuccessActivity. The timer
 * fields are shared by the click handlers, both subscribers and onDestroy, and each of these
 * cancels the timer and clears both fields.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HttpPrineroCountWechatItem;
import com.pelrolio.palmtoplib.bean.model.HttpObject;
import com.pelrolio.palmtoplib.bean.model.HttpReceiptOrderQueryItem;
import com.pelrolio.palmtoplib.bean.model.HttpWechatQRCodeItem;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.Arith;
import com.pelrolio.palmtoplib.utils.EditInputFilter;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.utils.QRcodeHelper;

import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * 收银台页面(Activity)
 */
public class PrineroCountActivity extends BaseExActivity {

    private Context mContext;

    private String userId ;
    private String orgId ;
    private String sessionKey ;
    private String orgName, receiptCode;
    /**
     * Fixed to "1" in onCreate; it is sent with every pay-URL request and decides payType.
     */
    private String codeType;//展示的二维码类型，1：微信二维码
    /**
     * Set only when codeType is "1"; it is sent with every order-status query.
     */
    private String payType;//支付类型，1：微信

    private EditText prinero_count_money, prinero_count_note;
    private Button prinero_count_make_code, prinero_count_delete_code;
    private ImageView prinero_count_img;

    /**
     * Product of the entered yuan amount and 100; totalFeeInt is its truncated int form, which is
     * the value sent as the order total.
     */
    private double totalFee;//支付金额（单位：分）
    private int totalFeeInt;

    /**
     * The polling task and the Timer that runs it on a background thread; whichever handler stops
     * polling nulls both fields.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;
    private int mTimerID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prinero_count_activity);
        mContext = this;
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        orgId = PreferencesUtils.getFieldStringValue("UmallOrgId");
        sessionKey = "";
        orgName = PreferencesUtils.getFieldStringValue("UmallOrgName");
        codeType = "1";
        // Only type "1" is handled, so payType stays null for any other codeType.
        if(codeType.equalsIgnoreCase("1")){
            payType = "1";
        }
        init();

        setClick();

    }

    /**
     * 初始化标题栏
     */
    private void init() {
        LinearLayout headLayout = (LinearLayout) findViewById(R.id.prinero_count_main_head);
        TextView head_tv = headLayout.findViewById(R.id.main_head_tv);
        RelativeLayout backLayout = headLayout.findViewById(R.id.main_head_backRL);
        ImageView searchImg = (ImageView) headLayout.findViewById(R.id.main_head_search);
        searchImg.setVisibility(View.INVISIBLE);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_tv.setText("收银台");

        TextView bld_txt =(TextView) findViewById(R.id.prinero_count_bld);
        prinero_count_money = (EditText) findViewById(R.id.prinero_count_money);
        prinero_count_note = (EditText) findViewById(R.id.prinero_count_note);
        prinero_count_make_code = (Button) findViewById(R.id.prinero_count_make_code);
        prinero_count_delete_code = (Button) findViewById(R.id.prinero_count_delete_code);
        prinero_count_img = (ImageView) findViewById(R.id.prinero_count_img);

        LinearLayout countent_ll = (LinearLayout) findViewById(R.id.prinero_count_countent_ll);
        // Keeps the content block at least half the screen height.
        countent_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext)/2);

        bld_txt.setText(orgName);

        InputFilter[] filters = { new EditInputFilter() };//自定义过滤器
        // The money field accepts only what EditInputFilter lets through.
        prinero_count_money.setFilters(filters);

    }

    private void setClick(){
        prinero_count_make_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = prinero_count_money.getText().toString();
                // Empty input and non-positive amounts get separate toasts, and neither starts a
                // request or a timer.
                if (!MethodUtil.judgeEmpty(money)) {
                    double temp = Double.parseDouble(money);
                    if(temp >0){
                        totalFee = Arith.mul(temp,100);//支付金额（单位：分）
                        // The cast truncates toward zero, so a product of 1233.9999 would be sent
                        // as 1233.
                        totalFeeInt= (int)totalFee;
                        // Cleared before the new request so that the new timer does not query the
                        // previous order before action1 stores the new code.
                        receiptCode = null;
                        getWeChatQRCode();
                        mTimerTask = new TimerTask() {

                            @Override
                            public void run() {
                                // Runs on the Timer thread and only queries once action1 has set
                                // receiptCode, so the early ticks before the reply do nothing.
                                mTimerID ++;
                                if (receiptCode != null) {
                                    receiptOrderQuery(receiptCode);
                                }
                            }
                        };//计时器控制
                        // Cancels any timer left by an earlier tap so that two pollers never run
                        // at once.
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        mTimer = new Timer();
                        // The first query runs after 3 seconds and then every 5 seconds, until a
                        // handler cancels the timer.
                        mTimer.schedule(mTimerTask,3000,5000);//计时器3秒之后执行查询任务，每5秒执行一次
                    }else{
                        Toast.makeText(mContext,"应收金额为0.00元，不能使用扫码收款",Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(mContext,"请填写应收金额",Toast.LENGTH_LONG).show();
                }

            }
        });
        /**
         * 点击删除按钮，生成二维码消失，删除按钮隐藏，生成按钮显示，清除计时任务
         */
        prinero_count_delete_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prinero_count_img.setImageBitmap(null);
                prinero_count_img.setVisibility(View.GONE);
                prinero_count_make_code.setVisibility(View.VISIBLE);
                prinero_count_delete_code.setVisibility(View.GONE);
                // Stops polling only when both the timer and the task exist, that is, after a
                // make-code tap that has not yet been cancelled.
                if(mTimer != null && mTimerTask != null){
                    mTimer.cancel();
                    mTimerTask = null;
                    mTimer =null;
                }
            }
        });

    }

    /**
     * 获取微信二维码信息
     */
    private void getWeChatQRCode(){
        HttpWechatQRCodeItem wechatItem = new HttpWechatQRCodeItem();
        wechatItem.setBody("一应生活收银台");
        wechatItem.setRemark(prinero_count_note.getText().toString());
        // The total is sent as an integer string of fen; for example 12.34 is sent as "1234",
        // provided the multiplication gives exactly 1234.0.
        wechatItem.setTotalFee("" + totalFeeInt);
        HttpPrineroCountWechatItem httpPrineroWechatItem = new HttpPrineroCountWechatItem();
        httpPrineroWechatItem.setCallSource("3");
        httpPrineroWechatItem.setCodeType(codeType);
        httpPrineroWechatItem.setOrgId(orgId);
        httpPrineroWechatItem.setSessionKey(sessionKey);
        httpPrineroWechatItem.setUserId(userId);
        httpPrineroWechatItem.setWechat(wechatItem);
        HttpObject httpObject = new HttpObject();
        httpObject.setAppParam(httpPrineroWechatItem);
        GoodsBiz.getGeneratePayUrl(mActivity,httpObject);
    }

    /**
     * Called from the Timer thread with the receiptCode captured at that tick.
     */
    private void receiptOrderQuery(String receiptCode){
        HttpReceiptOrderQueryItem receiptOrderQueryItem = new HttpReceiptOrderQueryItem();
        receiptOrderQueryItem.setCallSource("3");
        receiptOrderQueryItem.setSessionKey(sessionKey);
        receiptOrderQueryItem.setUserId(userId);
        receiptOrderQueryItem.setReceiptCode(receiptCode);
        receiptOrderQueryItem.setPayType(payType);
        HttpObject httpObject = new HttpObject();
        httpObject.setAppParam(receiptOrderQueryItem);
        GoodsBiz.receiptOrderQuery(mActivity,httpObject);
    }

    @Subscriber(tag = "eventTagsReceiptOrderQuery", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ResponseObject>() {

        @Override
        public void call(ResponseObject o) {
            // Ignores any reply whose result code is not "1", so polling simply continues.
            if (o.getResultCode().equalsIgnoreCase("1")) {
                JSONObject result = JSON.parseObject(o.getResultValue());
                if(result != null){
                    //查询支付状态
                    boolean isPay=	result.getBoolean("isPay");
                    if(isPay){
                        // The timer is stopped before opening the success screen so that no
                        // further queries run for this receipt.
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        mTimerTask = null;
                        mTimer =null;
                        Intent intent = new Intent();
                        intent.setClass(mContext,CollectionSuccessActivity.class);
                        intent.putExtra("from","count");//从哪里进入收款成功页面，count：收银台
                        // The amount passed on comes from the reply, not from the local
                        // totalFeeInt; fastjson's getIntValue gives 0 when the key is missing.
                        intent.putExtra("orderFee",result.getIntValue("totalFee")+"");
                        Log.e("dev_log","totalFee:"+result.getIntValue("totalFee"));
                        intent.putExtra("payType",result.getString("payType"));//支付类型

                        startActivity(intent);
                        // Resets the form so a new amount can be entered, and swaps the buttons
                        // back to make-code mode.
                        prinero_count_money.setText("");
                        prinero_count_note.setText("");
                        prinero_count_make_code.setVisibility(View.VISIBLE);
                        prinero_count_img.setImageBitmap(null);
                        prinero_count_delete_code.setVisibility(View.GONE);
                    }
                }

            }
        }
    };

    @Subscriber(tag = "eventTagsGetGeneratePayUrl", mode = ThreadMode.MAIN)
    public Action1 action1 = new Action1<ResponseObject>() {

        @Override
        public void call(ResponseObject o) {
            if (o.getResultCode().equalsIgnoreCase("1")) {
                JSONObject result = JSON.parseObject(o.getResultValue());
                /**
                 * receiptId 收银交易流水号
                 * receiptCode 收银码
                 * payUrl
                 */
                result.getString("receiptId");
                // Once this is set, the running timer starts querying the order on its next tick.
                receiptCode = result.getString("receiptCode");
                // The QR bitmap is sized to half the screen width and one third of the screen
                // height.
                Bitmap twoCodeBitmap = QRcodeHelper.createQRImage(result.getString("payUrl"), MethodUtil.getScreenWidth(mContext) / 2, MethodUtil.getScreenHeight(mContext) / 3);
                prinero_count_img.setImageBitmap(twoCodeBitmap);
                prinero_count_img.setVisibility(View.VISIBLE);
                prinero_count_delete_code.setVisibility(View.VISIBLE);
                prinero_count_make_code.setVisibility(View.GONE);
            } else {
                // On failure the timer is stopped, and because receiptCode is still null it has
                // not sent any query.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimerTask = null;
                mTimer =null;
                YSToast.showToast(mContext, o.getResultMsg());
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the Timer thread so that it does not keep polling after the activity is gone.
        if(mTimer != null && mTimerTask != null){
            mTimer.cancel();
            mTimerTask = null;
            mTimer =null;
        }
        super.onDestroy();
    }

}
