/*
 * Collects a delivery person's name and phone number and a delivery date and time, then submits
 * them as self-delivery for one order. The order id and note come from the launching intent, and
 * the name and phone fields are prefilled from preferences stored under the user id. Date and time
 * start at the current moment and can be changed through two picker popups. Confirm checks that
 * all four fields are filled, asks again in an alert dialog, and only the dialog's confirm button
 * calls requestData. requestData wraps the delivery details inside a ship-operation request and
 * sends it through GoodsBiz. On a successful reply selfDistributionAction opens the delivery
 * detail screen for the same order, closes the shipping detail screen when it is still registered,
 * and finishes itself.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.view.alertview.AlertView;
import com.prinero.life.lib.view.alertview.OnAlertItemClickListener;
import com.prinero.life.lib.view.alertview.OnDismissListener;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsSelfDistributionObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsShipObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroDialogHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

/**
 * 自营配送
 */
public class SelfDistributionActivity extends BaseExActivity implements OnAlertItemClickListener, OnDismissListener {

    /**
     * Stored delivery person's name and phone, read from preferences using keys formed by
     * appending "name" or "tel" to the user id; they are only used to prefill the inputs.
     */
    private String deliveryPersonName;
    private String deliveryPersonTel;

    private RelativeLayout main_head_backRL;
    //网络请求错误提示
    private FrameLayout error_frame;

    //配送员姓名
    private EditText self_distribution_name;
    //配送员电话
    private EditText self_distribution_tel;
    //配送日期
    private TextView self_distribution_date;
    //配送时间
    private TextView self_distribution_time;
    //确定按钮
    private Button self_distribution_sure_btn;
    /**
     * Holds the confirm dialog so that onKeyDown can close it on a back press; it stays null until
     * confirm passes the empty check.
     */
    private AlertView alertView;

    /**
     * 时间弹出框
     **/
    TimePopupWindow pvTime;
    /**
     * 日期弹出框
     **/
    TimePopupWindow pvDateTime;

    private Context mContext;
    private String sessionKey;
    private String userId;
    private String orderId;
    private String note;

    /**
     * Snapshot of the four inputs taken when confirm is tapped; requestData sends these values
     * rather than reading the views again.
     */
    private String name;
    private String tel;
    private String date;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_distribution_activity);

        mContext = this;
        Bundle bundle = getIntent().getExtras();
        // The order id and note must be in the launching intent's extras and are sent unchanged
        // with the request.
        orderId = bundle.getString("orderId");
        note = bundle.getString("note");
        sessionKey = "";
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        deliveryPersonName = PreferencesUtils.getFieldStringValue(userId + "name");
        deliveryPersonTel = PreferencesUtils.getFieldStringValue(userId + "tel");

        init();
        setClickListen();
    }

    /**
     * A reused instance reloads the order and user data and rebuilds the views and listeners for
     * the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mContext = this;
        Bundle bundle = intent.getExtras();
        orderId = bundle.getString("orderId");
        note = bundle.getString("note");
        sessionKey = PreferencesUtils.getFieldStringValue("sessionKey");
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        deliveryPersonName = PreferencesUtils.getFieldStringValue(userId + "name");
        deliveryPersonTel = PreferencesUtils.getFieldStringValue(userId + "tel");

        init();
        setClickListen();
    }

    /**
     * 初始化数据
     */
    private void init() {
        //标题栏
        LinearLayout mainHead = (LinearLayout) findViewById(R.id.self_distribution_main_head);
        //标题
        TextView tv = (TextView) mainHead.findViewById(R.id.main_head_tv);
        //返回
        main_head_backRL = (RelativeLayout) mainHead.findViewById(R.id.main_head_backRL);
        //搜索
        ImageView search = (ImageView) mainHead.findViewById(R.id.main_head_search);
        // The shared header's search icon stays invisible but keeps its space, so the title does
        // not shift.
        search.setVisibility(View.INVISIBLE);

        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置标题
        tv.setText("自营配送");

        //错误提示
        error_frame = (FrameLayout) findViewById(R.id.error_frame);
        //跳转到setting网络设置界面
        error_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                //系统API，直接跳转到系统的wifi连接界面
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The settings app on this device has no Wi-Fi picker.
                }
            }
        });

        //配送员姓名
        self_distribution_name = (EditText) findViewById(R.id.self_distribution_name);
        self_distribution_name.setText(deliveryPersonName);
        //配送员电话
        self_distribution_tel = (EditText) findViewById(R.id.self_distribution_tel);
        self_distribution_tel.setText(deliveryPersonTel);
        //配送日期
        self_distribution_date = (TextView) findViewById(R.id.self_distribution_date);
        //配送时间
        self_distribution_time = (TextView) findViewById(R.id.self_distribution_time);
        //现在的时间
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Calendar months count from zero, so one is added: for March MONTH is 2 and 3 is shown;
        // the month and day are not zero-padded.
        self_distribution_date.setText(year + "-" + String.valueOf(month + 1) + "-" + date);
        // Only the minutes are padded: 9 hours and 5 minutes show as "9:05", and the hour gets no
        // leading zero.
        if (minute < 10) {
            self_distribution_time.setText(hour + ":" + "0" + minute);
        } else {
            self_distribution_time.setText(hour + ":" + minute);
        }

        //确定按钮
        self_distribution_sure_btn = (Button) findViewById(R.id.self_distribution_sure_btn);

        //时间选择器
        pvTime = new TimePopupWindow(this, TimePopupWindow.Type.HOURS_MINS);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                self_distribution_time.setText(MethodUtil.getHMTime(date));
            }
        });


        //日期选择器
        pvDateTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        pvDateTime.setTime(new Date());
        pvDateTime.setCyclic(false);
        //日期选择后回调
        pvDateTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                self_distribution_date.setText(MethodUtil.getYMDTime(date));
            }
        });
    }

    /**
     * 设置监听事件
     */
    private void setClickListen() {
        self_distribution_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both popups are anchored to the header's back button and shown at the bottom of
                // the window, and the keyboard is hidden so it does not cover the wheels.
                pvDateTime.showAtLocation(main_head_backRL, Gravity.BOTTOM, 0, 0);
                MethodUtil.hideKeyboard(SelfDistributionActivity.this);
            }
        });

        self_distribution_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTime.showAtLocation(main_head_backRL, Gravity.BOTTOM, 0, 0);
                MethodUtil.hideKeyboard(SelfDistributionActivity.this);
            }
        });

        //确定按钮
        self_distribution_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = self_distribution_name.getText().toString();
                tel = self_distribution_tel.getText().toString();
                date = self_distribution_date.getText().toString();
                time = self_distribution_time.getText().toString();

                // A field counts as missing when MethodUtil.judgeEmpty says so; any missing field
                // shows a "please complete the delivery information" toast and sends nothing.
                if(MethodUtil.judgeEmpty(name) || MethodUtil.judgeEmpty(tel) || MethodUtil.judgeEmpty(date) || MethodUtil.judgeEmpty(time)) {
                    Toast.makeText(mContext, "请完善配送信息", Toast.LENGTH_LONG).show();
                } else {
                    // The dialog asks whether the goods have really been sent and warns that the
                    // order will then await delivery; it has a cancel button, a single confirm
                    // entry, and this activity as both item listener and dismiss listener.
                    alertView = new AlertView("温馨提示", "确定货品已发出？确认后将变为待配送订单", "取消", new String[]{"确认"}, null, SelfDistributionActivity.this, AlertView.Style.Alert, SelfDistributionActivity.this).setCancelable(true).setOnDismissListener(SelfDistributionActivity.this);
                    alertView.show();
                }
            }
        });
    }

    @Override
    public void onAlertItemClick(Object o, int position) {
        //确认
        if (position == 0) {
            requestData();
        }
    }

    @Override
    public void onDismiss(Object o) {
    }

    /**
     * 请求数据
     */
    private void requestData() {
        //没有网络连接
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
        } else {
            error_frame.setVisibility(View.GONE);
            //显示加载对话框
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

            HttpGoodsSelfDistributionObject postHttpGoodsSelfDistributionObject = new HttpGoodsSelfDistributionObject();
            postHttpGoodsSelfDistributionObject.setDeliveryDate(date);
            postHttpGoodsSelfDistributionObject.setDeliveryPersonName(name);
            postHttpGoodsSelfDistributionObject.setDeliveryPersonTel(tel);
            postHttpGoodsSelfDistributionObject.setDeliveryTime(time);

            // The delivery details go inside the ship-operation parameters, which also carry the
            // order id, note, session key and user id, and these are wrapped once more below.
            HttpGoodsShipObject postHttpGoodsConfirmObject = new HttpGoodsShipObject();
            postHttpGoodsConfirmObject.setCallSource("3");
            postHttpGoodsConfirmObject.setNote(note);
            postHttpGoodsConfirmObject.setOrderId(orderId);
            postHttpGoodsConfirmObject.setSessionKey(sessionKey);
            postHttpGoodsConfirmObject.setUserId(userId);
            postHttpGoodsConfirmObject.setDeliveryInfo(postHttpGoodsSelfDistributionObject);

            //请求数据的对象
            HttpGoodsOpObject httpCurrentGoodsOrderObject = new HttpGoodsOpObject();
            httpCurrentGoodsOrderObject.setProductOrderOpParam(postHttpGoodsConfirmObject);
            //调用接口
            GoodsBiz.selfDistribution(mActivity, httpCurrentGoodsOrderObject);
        }
    }

    /**
     * 自营配送Action
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSelfDistribution")
    public Action1 selfDistributionAction = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObject.getResultCode().equalsIgnoreCase("1")) {

                // On success the delivery detail screen for the same order is opened before the
                // screens that led here are closed.
                Intent i = new Intent(mContext, DeliveryGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                i.putExtras(bundle);
                startActivity(i);
                //关闭上个页面
                if (ShipGoodsDetailActivity.shipGoodsDetailActivityInstance != null) {
                    ShipGoodsDetailActivity.shipGoodsDetailActivityInstance.finish();
                }
                //关闭本页面
                finish();
            } else {
                // On failure the server's message is toasted and the form stays open for another
                // try.
                YSToast.showToast(mContext, responseObject.getResultMsg());
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press while the confirm dialog is showing is taken here; repeated
        // presses, and presses with no dialog showing, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && alertView != null && alertView.isShowing()) {
            alertView.dismiss();
            // Returning without calling super keeps the activity from starting its own back
            // handling, so this press only closes the dialog.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
