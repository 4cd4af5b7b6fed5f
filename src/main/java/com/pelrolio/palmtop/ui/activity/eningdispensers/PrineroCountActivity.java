/*
 * Lets the cashier enter an amount and a note, requests a payment QR code for that amount, and
 * polls until the bill is reported paid. The make-code button scales the amount to an integer
 * total, sends the QR request and starts a Timer. action1 takes the QR response, stores
 * receiptCode and draws the QR image. Each timer tick queries the bill by receiptCode once it is
 * set, and action0 stops the timer and opens CollectionSuccessActivity when isPay is true. The
 * delete button, a failed QR response and onDestroy also stop the timer, so receiptCode, mTimer
 * and mTimerTask are the state these paths share.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.HttpPrineroCountWechatItem;
import com.pelrolio.palmtop.bean.model.HttpObject;
import com.pelrolio.palmtop.bean.model.HttpReceiptOrderQueryItem;
import com.pelrolio.palmtop.bean.model.HttpWechatQRCodeItem;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.Arith;
import com.pelrolio.palmtop.utils.EditInputFilter;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.utils.QRcodeHelper;

import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * 收银台页面：生成收款二维码并轮询支付结果
 */
@Route(path = "/eningdispensers/PrineroCountActivity")
public class PrineroCountActivity extends BaseExActivity {
    private Context mContext;
    private LinearLayout main_head;
    private TextView tv, prinero_count_bld;
    private RelativeLayout main_head_backRL;
    private ImageView main_head_search;

    // 用户与机构参数
    private String userId, orgId, sessionKey, orgName, codeType, payType;

    private EditText prinero_count_money, prinero_count_note;
    private Button prinero_count_make_code;
    private Button prinero_count_delete_code;
    private LinearLayout prinero_count_countent_ll;
    private ImageView prinero_count_img;

    /**
     * Filled from the QR response. receiptCode also controls polling: the timer task only sends a
     * query while it is non-null.
     */
    private String payUrl, receiptId, receiptCode;
    /**
     * totalFee holds the entered amount scaled by 100 as a double, and totalFeeInt holds its
     * truncated integer form, which is the value the QR request sends.
     */
    private double totalFee;
    private int totalFeeInt;

    // 轮询支付结果的定时器
    private int mTimerID = 0;
    /**
     * Both are replaced on every make-code click and set to null when polling stops. cancel is
     * called before they are dropped, so no stale task keeps querying.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prinero_count_activity);
        mContext = this;
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        orgId = PreferencesUtils.getFieldStringValue("UmallOrgId");
        // sessionKey stays empty and is sent that way in both the QR request and the bill query.
        sessionKey = "";
        orgName = PreferencesUtils.getFieldStringValue("UmallOrgName");
        // codeType is fixed to "1" here, so the branch below always runs and payType is "1" for
        // every bill query.
        codeType = "1";
        if (codeType.equalsIgnoreCase("1")) {
            payType = "1";
        }
        init();
        setClick();
    }

    private void init() {
        main_head = (LinearLayout) findViewById(R.id.prinero_count_main_head);
        tv = (TextView) main_head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout) main_head.findViewById(R.id.main_head_backRL);
        main_head_search = (ImageView) main_head.findViewById(R.id.main_head_search);
        main_head_search.setVisibility(View.INVISIBLE);// 隐藏搜索按钮
        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                App.getInstance().removeActivity(PrineroCountActivity.this);
            }
        });
        tv.setText("收银台");

        prinero_count_bld = (TextView) findViewById(R.id.prinero_count_bld);
        prinero_count_money = (EditText) findViewById(R.id.prinero_count_money);
        prinero_count_note = (EditText) findViewById(R.id.prinero_count_note);
        prinero_count_make_code = (Button) findViewById(R.id.prinero_count_make_code);
        prinero_count_delete_code = (Button) findViewById(R.id.prinero_count_delete_code);
        prinero_count_img = (ImageView) findViewById(R.id.prinero_count_img);
        prinero_count_countent_ll = (LinearLayout) findViewById(R.id.prinero_count_countent_ll);
        // The content area is kept at least half the screen height.
        prinero_count_countent_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext) / 2);
        // 机构信息
        prinero_count_bld.setText(orgName);
        // 限制金额输入
        InputFilter[] filters = {new EditInputFilter()};
        prinero_count_money.setFilters(filters);
    }

    // 点击事件
    private void setClick() {
        prinero_count_make_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String totalFeeString = prinero_count_money.getText().toString();
                // An empty amount is rejected before parsing. Any other text goes to
                // Double.parseDouble.
                if (MethodUtil.judgeEmpty(totalFeeString)) {
                    Toast.makeText(mContext, "请填写应收金额", Toast.LENGTH_LONG).show();
                } else {
                    double feeYuan = Double.parseDouble(totalFeeString);
                    if (feeYuan > 0) {
                        // Scales the amount by 100 via Arith.mul, and the int cast below drops any
                        // fraction. For example, 12.34 gives 1234, which getWeChatQRCode then
                        // sends as totalFee.
                        totalFee = Arith.mul(feeYuan, 100);
                        totalFeeInt = (int) totalFee;
                        // Clearing receiptCode before the new request keeps the timer from
                        // querying the previous bill until the new response sets a fresh code.
                        receiptCode = null;
                        getWeChatQRCode();
                        // 重新生成前先停止上一次的轮询
                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                        // The task runs on the Timer's own thread, not the UI thread, and only
                        // sends a query once receiptCode is known.
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                mTimerID++;
                                if (receiptCode != null) {
                                    receiptOrderQuery(receiptCode);
                                }
                            }
                        };
                        mTimer = new Timer();
                        // The first tick comes after 3 s, then one every 5 s until cancelled. For
                        // example, if the code is set 4 s after the click, ticks run at 3 s (no
                        // code yet) and 8 s, so the first query goes out at 8 s.
                        mTimer.schedule(mTimerTask, 3000, 5000);
                    } else {
                        Toast.makeText(mContext, "应收金额为0.00元，不能使用扫码收款", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        prinero_count_delete_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discarding the code hides the image, brings back the make-code button and stops
                // polling. receiptCode itself is left as it is, but with no timer it is no longer
                // queried.
                prinero_count_img.setImageBitmap(null);
                prinero_count_img.setVisibility(View.GONE);
                prinero_count_make_code.setVisibility(View.VISIBLE);
                prinero_count_delete_code.setVisibility(View.GONE);
                if (mTimer != null && mTimerTask != null) {
                    mTimer.cancel();//将原任务从队列中移除
                    mTimerTask = null;
                    mTimer = null;
                }
            }
        });
    }

    // 获取微信二维码
    private void getWeChatQRCode() {
        HttpWechatQRCodeItem httpWechatQRCodeItem = new HttpWechatQRCodeItem();
        httpWechatQRCodeItem.setBody("一应生活收银台");
        httpWechatQRCodeItem.setRemark(prinero_count_note.getText().toString());
        // The amount goes out as the integer string built from totalFeeInt, for example "1234".
        httpWechatQRCodeItem.setTotalFee("" + totalFeeInt);

        HttpPrineroCountWechatItem httpPrineroCountWechatItem = new HttpPrineroCountWechatItem();

        // The same callSource "3" is also sent in the bill query and in the record-list request.
        httpPrineroCountWechatItem.setCallSource("3");
        httpPrineroCountWechatItem.setCodeType(codeType);
        httpPrineroCountWechatItem.setOrgId(orgId);//默认当前机构
        httpPrineroCountWechatItem.setSessionKey(sessionKey);
        httpPrineroCountWechatItem.setUserId(userId);//默认当前用户

        httpPrineroCountWechatItem.setWechat(httpWechatQRCodeItem);
        HttpObject httpObject = new HttpObject();
        httpObject.setAppParam(httpPrineroCountWechatItem);
        // This method returns without a result. The response is handled by action1, whose
        // subscriber tag is eventTagsGetGeneratePayUrl.
        GoodsBiz.getGeneratePayUrl(mActivity, httpObject);
    }

    /**
     * Handles the pay-URL response on the main thread. Result code "1" is success: the JSON
     * resultValue supplies receiptId, receiptCode and payUrl, and payUrl is drawn as a QR bitmap
     * half the screen wide and a third of the screen high. Any other code stops the polling timer
     * the click already started and shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetGeneratePayUrl")
    public Action1 action1 = new Action1<ResponseObject>() {
        @Override
        public void call(final ResponseObject responseObj) {
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                JSONObject payurlObj = JSON.parseObject(responseObj.getResultValue());
                receiptId = payurlObj.getString("receiptId");
                // Setting receiptCode here is what lets the next timer tick start querying.
                receiptCode = payurlObj.getString("receiptCode");
                payUrl = payurlObj.getString("payUrl");
                Bitmap bitmap = QRcodeHelper.createQRImage(payUrl, MethodUtil.getScreenWidth(mContext) / 2, MethodUtil.getScreenHeight(mContext) / 3);
                prinero_count_img.setImageBitmap(bitmap);
                prinero_count_img.setVisibility(View.VISIBLE);
                prinero_count_delete_code.setVisibility(View.VISIBLE);
                prinero_count_make_code.setVisibility(View.GONE);
            } else {
                if (mTimer != null) {
                    mTimer.cancel();//将原任务从队列中移除
                }
                mTimerTask = null;
                mTimer = null;
                YSToast.showToast(mContext, responseObj.getResultMsg());
            }
        }
    };

    // 通过receiptCode获取账单状态
    private void receiptOrderQuery(String receiptCode) {
        // Builds the bill query for one receiptCode. It is called from the timer thread on each
        // tick, and its response is handled by action0 under the eventTagsReceiptOrderQuery tag.
        HttpReceiptOrderQueryItem httpReceiptOrderQueryItem = new HttpReceiptOrderQueryItem();
        httpReceiptOrderQueryItem.setCallSource("3");
        httpReceiptOrderQueryItem.setSessionKey(sessionKey);
        httpReceiptOrderQueryItem.setUserId(userId);
        httpReceiptOrderQueryItem.setReceiptCode(receiptCode);
        httpReceiptOrderQueryItem.setPayType(payType);

        HttpObject httpObject = new HttpObject();
        httpObject.setAppParam(httpReceiptOrderQueryItem);
        GoodsBiz.receiptOrderQuery(mActivity, httpObject);
    }

    /**
     * Handles bill queries on the main thread. Nothing happens unless the result code is "1",
     * resultValue parses to an object and isPay is true. An unpaid answer leaves the timer
     * running, so the next tick asks again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsReceiptOrderQuery")
    public Action1 action0 = new Action1<ResponseObject>() {
        @Override
        public void call(final ResponseObject responseObj) {
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                JSONObject object = JSON.parseObject(responseObj.getResultValue());
                if (object != null) {
                    if (object.getBoolean("isPay")) {
                        // Polling stops before leaving this screen, so the paid bill is not
                        // queried again.
                        if (mTimer != null) {
                            mTimer.cancel();//将原任务从队列中移除
                        }
                        mTimerTask = null;
                        mTimer = null;
                        Intent intent = new Intent();
                        intent.setClass(mContext, CollectionSuccessActivity.class);
                        intent.putExtra("from", "count");
                        // totalFee from the query is passed on as a string, and payType comes
                        // straight from the response.
                        intent.putExtra("orderFee", object.getIntValue("totalFee") + "");
                        Log.e("jdoe", "totalFee:" + object.getIntValue("totalFee"));
                        intent.putExtra("payType", object.getString("payType"));
                        startActivity(intent);
                        // The form is reset for the next sale while the success screen opens.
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

    @Override
    protected void onDestroy() {
        // Stops polling when the activity is destroyed, so the timer thread does not keep sending
        // queries for a screen that is gone.
        if (mTimer != null && mTimerTask != null) {
            mTimer.cancel();//将原任务从队列中移除
            mTimerTask = null;
            mTimer = null;
        }
        super.onDestroy();
    }
}
