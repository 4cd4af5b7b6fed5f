/*
 * Collects the courier company, tracking number, date and time for an express shipment of one
 * order, then submits it and moves to the delivery detail screen. onCreate or onNewIntent reads
 * the order id and note from the intent extras, then init builds the views and pickers and
 * setClickListen wires the taps. Tapping the company label fetches a company list whose reply
 * arrives in action1, which opens a chooser. The confirm button validates the form and opens a
 * confirmation dialog, whose confirm path calls requestData. The submission reply arrives in
 * action0, and both replies share the loading dialog shown before each request.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.pickerview.TimePopupWindow;
import com.prinero.life.lib.view.alertview.AlertView;
import com.prinero.life.lib.view.alertview.OnAlertItemClickListener;
import com.prinero.life.lib.view.alertview.OnDismissListener;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsLogisticsObject;
import com.pelrolio.palmtop.bean.model.HttpDeliveryObject;
import com.pelrolio.palmtop.bean.model.HttpGetLogistics;
import com.pelrolio.palmtop.bean.model.HttpGoodsExpressDeliveryObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsShipObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.utils.PrineroDialogHelper;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

/**
 * 快递发货
 */
public class ExpressDeliveryActivity extends BaseExActivity implements OnAlertItemClickListener, OnDismissListener {
    private EditText express_delivery_name_edt;
    private TextView express_delivery_name_tv;
    private EditText express_delivery_tel;
    private TextView express_delivery_date;
    private TextView express_delivery_time;
    private Button express_delivery_sure_btn;
    private Context mContext;
    private LinearLayout main_head;
    private RelativeLayout main_head_backRL;
    private TextView headTitleTv;
    private ImageView main_head_search;

    /**
     * Hour-and-minute picker that writes its choice into express_delivery_time.
     */
    TimePopupWindow pvTime;
    /**
     * Year-month-day picker that writes its choice into express_delivery_date.
     */
    TimePopupWindow pvDateTime;
    /**
     * Confirmation dialog, told apart from logisticsAlertView by reference identity in
     * onAlertItemClick.
     */
    private AlertView alertView;
    private AlertView logisticsAlertView;
    /**
     * Company names shown in the chooser, with "其他" added as the last entry, so its length is the
     * list size plus one.
     */
    private String[] logisticsArray;
    /**
     * Rebuilt as a new, empty list on every logistics reply, including failed ones.
     */
    private ArrayList<GoodsLogisticsObject> logisticsLists;
    private String orderId;
    private String note;
    private String sessionKey;
    private String userId;
    private String communityId;
    /**
     * The fields below are captured from the form when the confirm button is tapped and read later
     * by requestData, so they hold the values from the last valid tap.
     */
    private String logisticsName;
    private String logisticsNo;
    private String deliveryPersonName;
    private String deliveryPersonTel;
    private String date;
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_delivery_activity);
        mContext = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is dereferenced directly, so this screen expects to be started with a bundle
        // that carries orderId and note.
        orderId = bundle.getString("orderId");
        note = bundle.getString("note");
        sessionKey = "";
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        communityId = PreferencesUtils.getFieldStringValue("communityId");
        init();
        setClickListen();
    }

    /**
     * A reused instance takes the new order here, reads the session key from preferences, and
     * rebuilds the views, pickers and listeners through the same init and setClickListen sequence
     * as onCreate.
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
        communityId = PreferencesUtils.getFieldStringValue("communityId");
        init();
        setClickListen();
    }

    /**
     * Must run before setClickListen, because that method attaches listeners to the views and
     * pickers created here.
     */
    private void init() {
        main_head = (LinearLayout) findViewById(R.id.express_delivery_main_head);
        headTitleTv = (TextView) main_head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout) main_head.findViewById(R.id.main_head_backRL);
        main_head_search = (ImageView) main_head.findViewById(R.id.main_head_search);
        // INVISIBLE rather than GONE keeps the search icon's space, so the header layout does not
        // shift.
        main_head_search.setVisibility(View.INVISIBLE);

        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                App.getInstance().removeActivity(ExpressDeliveryActivity.this);
            }
        });
        headTitleTv.setText("快递发货");
        express_delivery_name_edt = (EditText) findViewById(R.id.express_delivery_name_edt);
        express_delivery_name_tv = (TextView) findViewById(R.id.express_delivery_name_tv);
        express_delivery_tel = (EditText) findViewById(R.id.express_delivery_tel);
        express_delivery_date = (TextView) findViewById(R.id.express_delivery_date);
        express_delivery_time = (TextView) findViewById(R.id.express_delivery_time);

        // Prefills the date and time fields with the current moment so the form starts valid; the
        // pickers below can overwrite these.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Calendar.MONTH counts from zero, hence the +1: March returns 2 and is written as 3, and
        // the day is not padded, so the seventh of March ends in "-3-7".
        express_delivery_date.setText(year + "-" + String.valueOf(month + 1) + "-" + day);
        // Only minutes are padded: 9:05 gives minute 5, written as "05" to make "9:05", while the
        // hour stays unpadded.
        if (minute < 10) {
            String temp = 0 + String.valueOf(minute);
            express_delivery_time.setText(hours + ":" + temp);
        } else {
            express_delivery_time.setText(hours + ":" + minute);
        }
        express_delivery_sure_btn = (Button) findViewById(R.id.express_delivery_sure_btn);

        /**
         * 时间选择器弹出窗体
         */
        pvTime = new TimePopupWindow(this, TimePopupWindow.Type.HOURS_MINS);
        //时间默认选中为系统时间
        pvTime.setTime(new Date());
        //设置是否循环
        pvTime.setCyclic(false);
        //设置选择监听
        pvTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                express_delivery_time.setText(MethodUtil.getHMTime(date));
            }
        });

        pvDateTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //时间默认选中为系统时间
        pvDateTime.setTime(new Date());
        //设置是否循环
        pvDateTime.setCyclic(false);
        //设置选择监听
        pvDateTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                express_delivery_date.setText(MethodUtil.getYMDTime(date));
            }
        });
    }

    private void setClickListen() {
        // Both picker listeners hide the soft keyboard after showing the popup, so the keyboard
        // from the tracking number field does not sit over the picker.
        express_delivery_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvDateTime.showAtLocation(main_head_backRL, Gravity.BOTTOM, 0, 0);
                MethodUtil.hideKeyboard(ExpressDeliveryActivity.this);
            }
        });


        express_delivery_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.showAtLocation(main_head_backRL, Gravity.BOTTOM, 0, 0);
                MethodUtil.hideKeyboard(ExpressDeliveryActivity.this);
            }
        });

        express_delivery_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the chosen company label is "其他", the company name comes from the free-text
                // field that onAlertItemClick made visible; otherwise the label text itself is the
                // name.
                if (!MethodUtil.judgeEmpty(express_delivery_name_tv.getText().toString()) && express_delivery_name_tv.getText().toString().equalsIgnoreCase("其他")) {
                    logisticsName = express_delivery_name_edt.getText().toString();
                } else {
                    logisticsName = express_delivery_name_tv.getText().toString();
                }
                logisticsNo = express_delivery_tel.getText().toString();
                date = express_delivery_date.getText().toString();
                time = express_delivery_time.getText().toString();

                // Any single empty value blocks the dialog and shows a toast; requestData is only
                // reachable through the confirmation dialog opened below.
                if (MethodUtil.judgeEmpty(logisticsName) || MethodUtil.judgeEmpty(logisticsNo) || MethodUtil.judgeEmpty(date) || MethodUtil.judgeEmpty(time)) {
                    Toast.makeText(mContext, "请完善配送信息", Toast.LENGTH_LONG).show();
                } else {
                    // This activity is both the item listener and the dismiss listener;
                    // onAlertItemClick decides what the buttons do.
                    alertView = new AlertView("温馨提示", "确定货品已发出？确认后将变为待配送订单", "取消", new String[]{"确认"}, null, ExpressDeliveryActivity.this, AlertView.Style.Alert, ExpressDeliveryActivity.this).setCancelable(true).setOnDismissListener(ExpressDeliveryActivity.this);
                    alertView.show();
                }
            }
        });
        express_delivery_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown before the request and dismissed in action1 when the
                // company list reply comes back.
                PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
                getLogistics();
            }
        });
    }

    @Override
    public void onAlertItemClick(Object o, int position) {
        if (o == alertView) {
            // Only position 0 sends the shipment; the dialog was built with just the single "确认"
            // entry besides its cancel label.
            if (position == 0) {
                PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
                requestData();
            }
        } else if (o == logisticsAlertView) {
            // Picking "其他" reveals the free-text name field, and any other choice hides it again,
            // keeping the field in step with the confirm button's name rule.
            if (logisticsArray[position].equalsIgnoreCase("其他")) {
                express_delivery_name_edt.setVisibility(View.VISIBLE);
            } else {
                express_delivery_name_edt.setVisibility(View.GONE);
            }
            express_delivery_name_tv.setText(logisticsArray[position]);
        }
    }

    @Override
    public void onDismiss(Object o) {
    }

    /**
     * Nests the form values into the shipment parameter and then the operation wrapper before
     * passing it to GoodsBiz; date, time and logisticsName come from the fields captured on the
     * confirm tap.
     */
    private void requestData() {
        HttpGoodsExpressDeliveryObject httpGoodsExpressDeliveryObject = new HttpGoodsExpressDeliveryObject();
        httpGoodsExpressDeliveryObject.setDeliveryDate(date);
        httpGoodsExpressDeliveryObject.setLogisticsName(logisticsName);
        httpGoodsExpressDeliveryObject.setLogisticsNo(logisticsNo);
        httpGoodsExpressDeliveryObject.setDeliveryTime(time);

        HttpGoodsShipObject httpGoodsShipObject = new HttpGoodsShipObject();
        httpGoodsShipObject.setCallSource("3");
        httpGoodsShipObject.setNote(note);
        httpGoodsShipObject.setOrderId(orderId);
        httpGoodsShipObject.setSessionKey(sessionKey);
        httpGoodsShipObject.setUserId(userId);
        httpGoodsShipObject.setDeliveryInfo(httpGoodsExpressDeliveryObject);

        HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
        httpGoodsOpObject.setProductOrderOpParam(httpGoodsShipObject);
        GoodsBiz.expressDelivery(mActivity, httpGoodsOpObject);
    }

    /**
     * Requests the company list for the stored user and community; the reply is handled in
     * action1, which builds the chooser.
     */
    private void getLogistics() {
        HttpGetLogistics httpGetLogistics = new HttpGetLogistics();
        httpGetLogistics.setUserId(userId);
        httpGetLogistics.setCommunityId(communityId);
        httpGetLogistics.setSessionKey(sessionKey);
        httpGetLogistics.setCallSource("3");

        HttpDeliveryObject httpDeliveryObject = new HttpDeliveryObject();
        httpDeliveryObject.setDeliveryParam(httpGetLogistics);
        GoodsBiz.getLogistics(mActivity, httpDeliveryObject);
    }

    /**
     * Handles the shipment reply on the main thread; it first closes the loading dialog shown in
     * onAlertItemClick, whether the call succeeded or failed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsExpressDelivery")
    public Action1 action0 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            PrineroDialogHelper.dismissDialog(mContext);
            // Result code "1" counts as success: the screen opens the delivery detail for the same
            // order, closes the ShipGoodsDetailActivity instance if one is held, and then finishes
            // itself.
            if (responseObject.getResultCode().equalsIgnoreCase("1")) {
                Intent intent = new Intent(mContext, DeliveryGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                intent.putExtras(bundle);
                startActivity(intent);
                if (ShipGoodsDetailActivity.shipGoodsDetailActivityInstance != null) {
                    ShipGoodsDetailActivity.shipGoodsDetailActivityInstance.finish();
                }
                finish();
            } else {
                // Any other result code keeps this screen open with the form intact and shows the
                // server message.
                YSToast.showToast(mContext, responseObject.getResultMsg());
            }
        }
    };

    /**
     * Handles the company list reply on the main thread and closes the loading dialog shown by the
     * company label tap.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetLogistics")
    public Action1 action1 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            PrineroDialogHelper.dismissDialog(mContext);
            logisticsLists = new ArrayList<GoodsLogisticsObject>();
            if (responseObject.getResultCode().equalsIgnoreCase("1")) {
                // The result value is parsed as a JSON array of company objects, one per chooser
                // entry.
                JSONArray logistics = JSON.parseArray(responseObject.getResultValue());
                // An empty list shows no chooser and leaves logisticsArray as it was from any
                // earlier reply.
                if (logistics.size() > 0) {
                    // One slot is reserved past the companies for "其他": two companies give an
                    // array of three, with "其他" at index 2.
                    logisticsArray = new String[logistics.size() + 1];
                    for (int i = 0; i < logistics.size(); i++) {
                        GoodsLogisticsObject logisticsObject = JSON.parseObject(logistics.get(i).toString(), GoodsLogisticsObject.class);
                        logisticsLists.add(logisticsObject);
                        logisticsArray[i] = logisticsObject.getLogisticsName();
                    }
                    logisticsArray[logistics.size()]="其他";
                    // Built with the names as its item list, so the position passed to
                    // onAlertItemClick indexes logisticsArray directly.
                    logisticsAlertView = new AlertView("请选择快递公司", null, null, null, logisticsArray, mContext, AlertView.Style.Alert, ExpressDeliveryActivity.this);
                    logisticsAlertView.show();
                }
            } else {
                YSToast.showToast(mContext, "获取快递公司失败");
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 回退键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            } else if (logisticsAlertView != null && logisticsAlertView.isShowing()) {
                logisticsAlertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
