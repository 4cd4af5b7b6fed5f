/*
 * Collects the delivery person's name and phone and a delivery date and time for an order
 * delivered by the seller's own staff, asks for confirmation, and submits the shipment. Name and
 * phone are prefilled from preferences keyed by the user id, while date and time default to the
 * current clock and can be changed with two TimePopupWindow pickers. The confirm button checks
 * that all four fields are filled and shows an AlertView; choosing its confirm item calls
 * requestData, which nests the delivery details inside the order operation request and sends it
 * through GoodsBiz. The action0 subscriber then opens the delivery detail screen for the same
 * order and closes the ship detail screen and this one.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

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
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsSelfDistributionObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsShipObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroDialogHelper;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

/**
 * 自营配送Activity
 *
 */
public class SelfDistributionActivity extends BaseExActivity implements OnAlertItemClickListener, OnDismissListener{

    private LinearLayout main_head;
    private TextView tv;
    private RelativeLayout main_head_backRL;
    private ImageView main_head_search;
    private EditText self_distribution_name;//配送人姓名
    private EditText self_distribution_tel;//配送人电话
    private TextView self_distribution_date;//配送日期
    private TextView self_distribution_time;//配送时间
    private Button self_distribution_sure_btn;//确定按钮

    /**
     * Snapshot of the four form fields taken when the confirm button is pressed; requestData sends
     * these values rather than re-reading the views.
     */
    private String name;
    private String tel;
    private String date;
    private String time;
    /**
     * Read from the intent extras under "orderId" and sent with the request and to the next
     * screen.
     */
    private String orderId;//订单id
    private String note;//备注
    private String userId;//用户编码
    private String sessionKey;//session key

    /**
     * Hours-and-minutes picker that rewrites the time field when a time is chosen.
     */
    TimePopupWindow pvTime;
    /**
     * Year-month-day picker that rewrites the date field when a date is chosen.
     */
    TimePopupWindow pvDateTime;

    private Context mContext;
    /**
     * Last delivery person for this user, stored under the user id plus a suffix, for example
     * userId "42" reads key "42name" and "42tel".
     */
    private String deliveryPersonName;
    private String deliveryPersonTel;
    /**
     * Kept so onKeyDown can tell whether the confirmation dialog is open.
     */
    private AlertView alertView;

    private FrameLayout error_frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_distribution_activity);
        mContext = SelfDistributionActivity.this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        orderId = bundle.getString("orderId");
        note = bundle.getString("note");
        // Left empty on first creation; only onNewIntent reads it from preferences.
        sessionKey = "";
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        deliveryPersonName = PreferencesUtils.getFieldStringValue(userId+"name");
        deliveryPersonTel = PreferencesUtils.getFieldStringValue(userId+"tel");
        init();
        setClickListen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mContext = SelfDistributionActivity.this;
        Bundle bundle = intent.getExtras();
        orderId = bundle.getString("orderId");
        note = bundle.getString("note");
        sessionKey = PreferencesUtils.getFieldStringValue("sessionKey");
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        deliveryPersonName = PreferencesUtils.getFieldStringValue(userId+"name");
        deliveryPersonTel = PreferencesUtils.getFieldStringValue(userId+"tel");
        init();
        setClickListen();
    }

    private void init(){

        main_head = (LinearLayout)this.findViewById(R.id.self_distribution_main_head);
        tv = (TextView)main_head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout)main_head.findViewById(R.id.main_head_backRL);
        main_head_search = (ImageView)main_head.findViewById(R.id.main_head_search);
        // INVISIBLE rather than GONE keeps the header layout spaced as on screens that show the
        // search icon.
        main_head_search.setVisibility(View.INVISIBLE);
        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                App.getInstance().removeActivity(SelfDistributionActivity.this);
            }
        });

        tv.setText("自营配送");
        this.error_frame = (FrameLayout)this.findViewById(R.id.error_frame);
        this.error_frame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                Intent localIntent = new Intent();
                // Opens the system Wi-Fi picker so the user can reconnect after the offline error
                // frame appears.
                localIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity"));
                startActivity(localIntent);
            }
        });

        self_distribution_name = (EditText)this.findViewById(R.id.self_distribution_name);
        self_distribution_name.setText(deliveryPersonName);
        self_distribution_tel = (EditText)this.findViewById(R.id.self_distribution_tel);
        self_distribution_tel.setText(deliveryPersonTel);
        self_distribution_date = (TextView)this.findViewById(R.id.self_distribution_date);
        self_distribution_time = (TextView)this.findViewById(R.id.self_distribution_time);
        // Defaults the form to the current date and time; Calendar.MONTH is zero-based, so month
        // index 2 is shown as "3", and only minutes are padded, so 9 hours 7 minutes shows as
        // "9:07".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        self_distribution_date.setText(year+"-"+String.valueOf(month+1)+"-"+day);
        if(minute < 10){
            self_distribution_time.setText(hours+":"+"0"+minute);
        }else{
            self_distribution_time.setText(hours+":"+minute);
        }
        self_distribution_sure_btn = (Button)this.findViewById(R.id.self_distribution_sure_btn);

        //时间选择器
        pvTime = new TimePopupWindow(this, TimePopupWindow.Type.HOURS_MINS);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        //监听确定选择按钮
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
        //监听确定选择按钮
        pvDateTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //设置选好后的配送日期text
                self_distribution_date.setText(MethodUtil.getYMDTime(date));
            }
        });
    }

    private void setClickListen(){
        self_distribution_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the picker at the bottom of the window and hides the soft keyboard so it
                // does not cover the wheels.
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

        self_distribution_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = self_distribution_name.getText().toString();
                tel = self_distribution_tel.getText().toString();
                date = self_distribution_date.getText().toString();
                time = self_distribution_time.getText().toString();
                // All four fields must be non-empty before confirmation is offered; otherwise a
                // toast asks the user to complete the delivery details.
                if(MethodUtil.judgeEmpty(name) || MethodUtil.judgeEmpty(tel) || MethodUtil.judgeEmpty(date) || MethodUtil.judgeEmpty(time)){
                    Toast.makeText(mContext,"请完善配送信息",Toast.LENGTH_LONG).show();
                }else{
                    // Confirmation dialog with a cancel button and a single confirm item; this
                    // activity receives both the item click and the dismiss callback.
                    alertView = new AlertView("温馨提示", "确定货品已发出？确认后将变为待配送订单", "取消",
                            new String[]{"确认"}, null, SelfDistributionActivity.this,
                            AlertView.Style.Alert, SelfDistributionActivity.this).setCancelable(true).
                            setOnDismissListener(SelfDistributionActivity.this);
                    alertView.show();
                }
            }
        });
    }

    @Override
    public void onAlertItemClick(Object o, int position) {
        // Only position 0 submits; with one entry in the dialog's item array that entry is the
        // confirm choice.
        if(position==0){
            requestData();
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    private void requestData(){
        // Offline: show the network error frame and send nothing; the user has to confirm again
        // once connected.
        if(!MethodUtil.networkConnected(mContext)){
            error_frame.setVisibility(View.VISIBLE);
        }else{
            error_frame.setVisibility(View.GONE);
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
            // Delivery details go into the ship request, which is wrapped in the order operation
            // request that GoodsBiz sends.
            HttpGoodsSelfDistributionObject httpGoodsSelfDistributionObject = new HttpGoodsSelfDistributionObject();
            httpGoodsSelfDistributionObject.setDeliveryDate(date);//配送日期
            httpGoodsSelfDistributionObject.setDeliveryPersonName(name);//配送人
            httpGoodsSelfDistributionObject.setDeliveryPersonTel(tel);//配送人电话
            httpGoodsSelfDistributionObject.setDeliveryTime(time);//配送时间

            HttpGoodsShipObject httpGoodsShipObject = new HttpGoodsShipObject();
            httpGoodsShipObject.setCallSource("3");
            httpGoodsShipObject.setNote(note);
            httpGoodsShipObject.setOrderId(orderId);
            httpGoodsShipObject.setSessionKey(sessionKey);
            httpGoodsShipObject.setUserId(userId);
            httpGoodsShipObject.setDeliveryInfo(httpGoodsSelfDistributionObject);
            HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
            httpGoodsOpObject.setProductOrderOpParam(httpGoodsShipObject);
            // The result is posted to the event bus and handled by action0, not returned here.
            GoodsBiz.selfDistribution(mActivity, httpGoodsOpObject);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsSelfDistribution")
    public Action1<ResponseObject> action0 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObj) {
            // Closes the loading dialog opened in requestData before either branch runs.
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                //跳转到待收货
                Intent goodsSelfDistributionIntent = new Intent(mContext,DeliveryGoodsDetailActivity.class);
                Bundle goodsSelfDistributionBundle = new Bundle();
                goodsSelfDistributionBundle.putString("orderId",orderId);
                goodsSelfDistributionIntent.putExtras(goodsSelfDistributionBundle);
                startActivity(goodsSelfDistributionIntent);
                //关闭发货详情页和自己
                if(ShipGoodsDetailActivity.shipGoodsDetailActivityInstance!=null){
                    ShipGoodsDetailActivity.shipGoodsDetailActivityInstance.finish();
                }
                finish();
            }else{
                //获取返回信息
                YSToast.showToast(mContext,responseObj.getResultMsg());
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Key code 4 is the Back key; on its first press, with the confirmation dialog open, Back
        // only closes the dialog and the event is consumed.
        if (keyCode == 4 && event.getRepeatCount() == 0 && this.alertView != null && this.alertView.isShowing()) {
            this.alertView.dismiss();
            flag = false;
            return flag;
        } else {
        	flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
