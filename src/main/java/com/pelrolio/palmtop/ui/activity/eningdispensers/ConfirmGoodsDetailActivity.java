/*
 * Shows one goods order, fetched by the id in the launching intent, and lets the operator either
 * close it with a written reason or accept it. getData sends a detail request through GoodsBiz,
 * and action0, subscribed on the main thread, fills the views from the reply, shows or hides the
 * action buttons by the order's operation flag, and binds the item list. The refuse button posts a
 * close request answered in action1. The accept button opens a confirmation AlertView whose
 * confirm item posts an accept request answered in action2, which opens ShipGoodsDetailActivity
 * for the same order. Each request shows a loading dialog first, and the matching subscriber
 * dismisses it, while the note field carries the remark text into either request.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.view.alertview.AlertView;
import com.prinero.life.lib.view.alertview.OnAlertItemClickListener;
import com.prinero.life.lib.view.alertview.OnDismissListener;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsConfirmDetailObject;
import com.pelrolio.palmtop.bean.model.GoodsItemListObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtop.bean.model.HttpGoodsDetailRefuseItem;
import com.pelrolio.palmtop.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.GoodsDetailItemAdapter;
import com.pelrolio.palmtop.utils.PrineroDialogHelper;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.ListViewForScrollView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Implements the alert item-click and dismiss listeners so mAlertView can call back into this
 * screen; onDismiss has an empty body.
 */
public class ConfirmGoodsDetailActivity extends BaseExActivity implements OnAlertItemClickListener, OnDismissListener{
    // 获取控件
    private LinearLayout main_head;
    private RelativeLayout main_head_backRL;
    private ImageView main_head_search;
    private TextView tv;

    private TextView confirm_goods_detail_address_tv1;
    private TextView confirm_goods_detail_address_tv2;
    private TextView confirm_goods_detail_name;
    private TextView confirm_goods_detail_tel;
    private TextView confirm_goods_detail_note;
    private TextView confirm_goods_detail_order_time;
    private TextView confirm_goods_detail_pay_method;
    private TextView confirm_goods_detail_orderfee;
    private ImageView confirm_goods_detail_state_iv;
    private ListViewForScrollView confirm_goods_detail_lv;
    private EditText confirm_goods_detail_remark_edt;
    private Button confirm_goods_detail_refuse;
    private Button confirm_goods_detail_accept;
    private TextView goods_detail_id;
    private AlertView mAlertView;

    private Button error_network_retry_btn;
    private FrameLayout error_frame; // 网络设置
    /**
     * Bottom bar holding the refuse and accept buttons; getData hides it when offline and action0
     * shows it again once a detail reply arrives.
     */
    private PercentRelativeLayout confirm_goods_bottom_ll;
    private LinearLayout goods_content;
    private LinearLayout error_network_retry_ll;

    /** 本地参数 */
    private Context mContext;
    private int isOperation;
    /**
     * Read from the "orderId" extra; the same id goes into the detail, close and accept requests
     * and is passed on to ShipGoodsDetailActivity.
     */
    private String orderId;
    /**
     * Snapshot of the remark box, taken when refuse or accept is pressed; it becomes the note
     * field of whichever request is sent.
     */
    private String note;
    /**
     * Status from the last detail reply, handed to the item adapter in initItemList.
     */
    private String orderStatus;
    private ArrayList<GoodsItemListObject> goodsItemListObjects;
    private GoodsDetailItemAdapter goodsDetailItemAdapter;

    /**
     * Last parsed detail reply; it stays null until a reply with result code "1" parses to an
     * object.
     */
    private GoodsConfirmDetailObject confirmGoodsObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_goods_detail_activity);
        mContext = this;

        Intent intent = getIntent();
        // The launching intent must carry an extras bundle, because getExtras() is dereferenced
        // directly here.
        orderId = intent.getExtras().getString("orderId");

        // init must run first: getData touches error_frame and the content layouts, and
        // setClickListen uses the buttons that init looks up.
        init();
        getData();
        setClickListen();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mContext = this;

        // An intent delivered to an existing instance replaces orderId and repeats the same view
        // lookup, fetch and listener setup as onCreate, so the screen reloads for the new order.
        orderId = intent.getExtras().getString("orderId");

        init();
        getData();
        setClickListen();

    }

    private void init() {
        main_head = (LinearLayout) findViewById(R.id.goods_detail_main_head);
        tv = (TextView) main_head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout) main_head.findViewById(R.id.main_head_backRL);
        main_head_search = (ImageView) main_head.findViewById(R.id.main_head_search);
        // INVISIBLE rather than GONE keeps the search icon's space in the header while hiding it.
        main_head_search.setVisibility(View.INVISIBLE);

        main_head_backRL.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Besides finishing, the activity is removed from the App-wide activity list.
                finish();
                App.getInstance().removeActivity(ConfirmGoodsDetailActivity.this);
            }
        });

        tv.setText("商品订单详情");

        goods_detail_id = (TextView) findViewById(R.id.confirm_goods_detail_id);
        confirm_goods_detail_order_time = (TextView) findViewById(R.id.confirm_goods_detail_order_time);
        confirm_goods_detail_state_iv = (ImageView) findViewById(R.id.confirm_goods_detail_state_iv);
        confirm_goods_detail_name = (TextView) findViewById(R.id.confirm_goods_detail_name);
        confirm_goods_detail_tel = (TextView) findViewById(R.id.confirm_goods_detail_tel);
        confirm_goods_detail_address_tv1 = (TextView) findViewById(R.id.confirm_goods_detail_address_tv1);
        confirm_goods_detail_address_tv2 = (TextView) findViewById(R.id.confirm_goods_detail_address_tv2);
        confirm_goods_detail_lv = (ListViewForScrollView) findViewById(R.id.confirm_goods_detail_lv);
        confirm_goods_detail_pay_method = (TextView) findViewById(R.id.confirm_goods_detail_pay_method);
        confirm_goods_detail_note = (TextView) findViewById(R.id.confirm_goods_detail_note);
        confirm_goods_detail_remark_edt = (EditText) findViewById(R.id.confirm_goods_detail_remark_edt);
        confirm_goods_detail_orderfee = (TextView) findViewById(R.id.confirm_goods_detail_orderfee);
        confirm_goods_detail_refuse = (Button) findViewById(R.id.confirm_goods_detail_refuse);
        confirm_goods_detail_accept = (Button) findViewById(R.id.confirm_goods_detail_accept);

        // The dialog is built once and reused for every accept press. It is not cancelable, so it
        // closes through its buttons or through the back-key handling in onKeyDown, and
        // onAlertItemClick treats position 0 as the confirm choice.
        mAlertView = new AlertView("温馨提示", "确认接受订单吗？确认后该订单将变为待发货订单", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert,
                this).setCancelable(false).setOnDismissListener(this);


        error_frame = (FrameLayout) findViewById(R.id.error_frame);
        error_frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the network error frame opens the system settings Wi-Fi picker by its
                // explicit component name.
                Intent localIntent = new Intent();
                localIntent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.wifi.WifiPickerActivity"));
                startActivity(localIntent);
            }
        });

        confirm_goods_bottom_ll = (PercentRelativeLayout) findViewById(R.id.confirm_goods_bottom_ll);
        goods_content = (LinearLayout) findViewById(R.id.goods_content);
        error_network_retry_ll = (LinearLayout) findViewById(R.id.error_network_retry_ll);
        // The minimum height is 100 less than what MethodUtil.getScreenHeight returns, so the
        // retry area fills most of the screen; a value of 1920 gives 1820.
        error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext) - 100);
        error_network_retry_btn = (Button) findViewById(R.id.error_network_retry_btn);

    }

    private void setClickListen() {

        confirm_goods_detail_refuse.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                note = confirm_goods_detail_remark_edt.getText().toString();
                // Closing an order needs a reason: if judgeEmpty reports the remark as empty, a
                // toast asks for one and no request or loading dialog is started.
                if (!MethodUtil.judgeEmpty(note)) {
                    PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
                    refuseGoodsOrder();
                } else {
                    Toast.makeText(mContext, "请在订单备注填写关闭理由", Toast.LENGTH_LONG).show();
                }
            }
        });

        confirm_goods_detail_accept.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The note is captured now, but the accept request waits until the user confirms
                // in the dialog.
                note = confirm_goods_detail_remark_edt.getText().toString();
                mAlertView.show();

            }
        });

        error_network_retry_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the whole connectivity check, so it either shows the error layout
                // again or starts a new fetch.
                getData();
            }
        });

        confirm_goods_detail_tel.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the shown number filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + confirm_goods_detail_tel.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    private void getData() {
        // When offline, no request is sent: the error frame and retry area are shown, and the
        // content and bottom bar are hidden.
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
            confirm_goods_bottom_ll.setVisibility(View.GONE);
            goods_content.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
        } else {
            // Only the error frame is hidden here; content hidden by an earlier offline check
            // stays hidden until action0 reveals it.
            error_frame.setVisibility(View.GONE);

            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
            HttpGoodsDetailItem httpGoodsDetailItem = new HttpGoodsDetailItem();
            // The detail, close and accept requests all set the same call source, session key,
            // order id and the user id stored under the "UmallUserId" preference.
            httpGoodsDetailItem.setCallSource("3");
            httpGoodsDetailItem.setSessionKey("");
            httpGoodsDetailItem.setOrderId(orderId);
            httpGoodsDetailItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));

            HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
            httpGoodsOpObject.setProductOrderOpParam(httpGoodsDetailItem);
            // The reply is handled by action0, which subscribes to the
            // "eventTagsGetConfirmOrderDetails" tag on the main thread.
            GoodsBiz.getConfirmGoodsDetail(mActivity, httpGoodsOpObject);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetConfirmOrderDetails")
    public Action1 action0 = new Action1<ResponseObject>() {

        @Override
        public void call(ResponseObject responseObj) {
            // The dialog is dismissed and the content is revealed before the result code is
            // checked. A failed reply therefore still shows the content area with whatever the
            // views held before.
            PrineroDialogHelper.dismissDialog(mContext);

            goods_content.setVisibility(View.VISIBLE);
            error_network_retry_ll.setVisibility(View.GONE);
            confirm_goods_bottom_ll.setVisibility(View.VISIBLE);

            // "1", compared ignoring case, is the success code in all three subscribers.
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                // fastjson maps the result value onto GoodsConfirmDetailObject; if it yields null,
                // none of the views are updated.
                confirmGoodsObj = JSON.parseObject(responseObj.getResultValue(), GoodsConfirmDetailObject.class);
                if (confirmGoodsObj != null) {
                    goods_detail_id.setText(confirmGoodsObj.getOrderNum());
                    confirm_goods_detail_order_time.setText(MethodUtil.getShortDateTime(confirmGoodsObj.getOrderTime()));
                    orderStatus = confirmGoodsObj.getOrderStatus();
                    // Only the "待确认" status sets an icon; any other status leaves the state image
                    // as it was.
                    if(confirmGoodsObj.getOrderStatus().equalsIgnoreCase("待确认")){
                        confirm_goods_detail_state_iv.setImageResource(R.mipmap.pending_confirm_icon);
                    }
                    confirm_goods_detail_name.setText(confirmGoodsObj.getConsignee());
                    confirm_goods_detail_tel.setText(confirmGoodsObj.getTelPhone());
                    confirm_goods_detail_address_tv1
                            .setText(confirmGoodsObj.getProvinceName() + confirmGoodsObj.getCityName() + confirmGoodsObj.getDistrictName() + confirmGoodsObj.getCommunityName());
                    confirm_goods_detail_address_tv2.setText(confirmGoodsObj.getAddress());
                    confirm_goods_detail_pay_method.setText(confirmGoodsObj.getPayMethod());
                    confirm_goods_detail_note.setText(confirmGoodsObj.getNote());
                    // A fee of 12.5 displays as "¥12.5".
                    confirm_goods_detail_orderfee.setText("¥" + confirmGoodsObj.getOrderFee());
                    goodsItemListObjects = confirmGoodsObj.getItemList();
                    // An operation flag of 0 hides both buttons while keeping their space and
                    // makes the remark read-only. Any other value shows the buttons and makes the
                    // remark editable by key and by touch.
                    if (confirmGoodsObj.getIsOperation() == 0) {
                        confirm_goods_detail_refuse.setVisibility(View.INVISIBLE);
                        confirm_goods_detail_accept.setVisibility(View.INVISIBLE);
                        confirm_goods_detail_remark_edt.setFocusable(false);
                    } else {
                        confirm_goods_detail_refuse.setVisibility(View.VISIBLE);
                        confirm_goods_detail_accept.setVisibility(View.VISIBLE);
                        confirm_goods_detail_remark_edt.setFocusable(true);
                        confirm_goods_detail_remark_edt.setFocusableInTouchMode(true);
                    }
                    // A new adapter is built on every reply from the freshly parsed item list and
                    // status.
                    initItemList();
                }

            }

        }
    };



    /**
     * Builds the close request with the same identifying fields plus the note, wrapped in the
     * shared op object; action1 receives the reply.
     */
    private void refuseGoodsOrder() {

        HttpGoodsDetailRefuseItem httpGoodsDetailRefuseItem = new HttpGoodsDetailRefuseItem();
        httpGoodsDetailRefuseItem.setCallSource("3");
        httpGoodsDetailRefuseItem.setSessionKey("");
        httpGoodsDetailRefuseItem.setOrderId(orderId);
        httpGoodsDetailRefuseItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
        httpGoodsDetailRefuseItem.setNote(note);

        HttpGoodsOpObject httpGoodsCloseObject = new HttpGoodsOpObject();
        httpGoodsCloseObject.setProductOrderOpParam(httpGoodsDetailRefuseItem);
        GoodsBiz.closeGoodsOrder(mActivity, httpGoodsCloseObject);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCloseGoodsOrder")
    public Action1 action1 = new Action1<ResponseObject>() {

        @Override
        public void call(ResponseObject responseObj) {
            PrineroDialogHelper.dismissDialog(mContext);
            // On success the user is told the order was closed and the screen finishes. Otherwise
            // the server's message is shown and the screen stays open.
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                Toast.makeText(mContext, "关闭订单成功", Toast.LENGTH_LONG).show();
                finish();
            } else {
                YSToast.showToast(mContext, responseObj.getResultMsg());
            }

        }
    };

    /**
     * The accept request reuses the refuse item type because it carries the same fields, including
     * the note.
     */
    private void acceptGoodsOrder() {

        HttpGoodsDetailRefuseItem refuseItem = new HttpGoodsDetailRefuseItem();
        refuseItem.setCallSource("3");
        refuseItem.setSessionKey("");
        refuseItem.setOrderId(orderId);
        refuseItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
        refuseItem.setNote(note);

        HttpGoodsOpObject acceptOpObject = new HttpGoodsOpObject();
        acceptOpObject.setProductOrderOpParam(refuseItem);
        GoodsBiz.acceptGoodsOrder(mActivity, acceptOpObject);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAcceptGoodsOrder")
    public Action1 action2 = new Action1<ResponseObject>() {

        @Override
        public void call(ResponseObject responseObj) {
            PrineroDialogHelper.dismissDialog(mContext);
            // On success the same order id is forwarded to ShipGoodsDetailActivity. This screen
            // then finishes, so going back does not return to it.
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                Intent intent = new Intent();
                intent.setClass(mContext, ShipGoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                YSToast.showToast(mContext, responseObj.getResultMsg());
            }

        }
    };

    @Override
    public void onAlertItemClick(Object o, int position) {
        // Any other position sends nothing.
        if (position == 0) {
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
            acceptGoodsOrder();
        }
    }

    private void initItemList() {
        goodsDetailItemAdapter = new GoodsDetailItemAdapter(mContext, goodsItemListObjects, orderStatus);
        confirm_goods_detail_lv.setAdapter(goodsDetailItemAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The first back press while the confirm dialog is showing only closes the dialog and
        // returns false. Repeated key events and presses with no dialog showing go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            if (mAlertView != null && mAlertView.isShowing()) {
                mAlertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onDismiss(Object o) {

    }
}
