/*
 * Shows one goods order, named by the "orderId" intent extra, and lets the operator accept or
 * close it. Both onCreate and onNewIntent bind the views with init, request the order details with
 * getData and attach the click handlers. GoodsBiz sends each request. Each reply is handled by the
 * Action1 field whose @Subscriber tag matches that request, in main-thread mode. The detail reply
 * fills the screen and decides whether the accept and close buttons appear. Closing needs a
 * remark; accepting first goes through a confirmation AlertView and then opens
 * ShipGoodsDetailActivity. The orderId and note fields are shared state that every request builder
 * reads.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.base.percent.PercentRelativeLayout;
import com.prinero.life.lib.view.alertview.AlertView;
import com.prinero.life.lib.view.alertview.OnAlertItemClickListener;
import com.prinero.life.lib.view.alertview.OnDismissListener;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsConfirmDetailObject;
import com.pelrolio.palmtoplib.bean.model.GoodsItemListObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsDetailRefuseItem;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.GoodsDetailItemAdapter;
import com.pelrolio.palmtoplib.utils.PrineroDialogHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.ListViewForScrollView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Implements OnAlertItemClickListener to receive the accept-confirmation choice. It implements
 * OnDismissListener only because the AlertView takes a dismiss listener; that method is empty.
 */
public class ConfirmGoodsDetailActivity extends BaseExActivity implements OnAlertItemClickListener, OnDismissListener {

    private Context mContext;
    private ListViewForScrollView confirm_goods_detail_lv;
    /**
     * Filled from the detail reply in action0 and handed to the list adapter in initItemList.
     */
    private ArrayList<GoodsItemListObject> goodsItemListObjects;
    private TextView confirm_goods_detail_address_tv1;
    private TextView confirm_goods_detail_address_tv2;
    private TextView confirm_goods_detail_order_time;
    private PercentRelativeLayout confirm_goods_bottom_ll;
    private TextView confirm_goods_detail_pay_method;
    private TextView confirm_goods_detail_name;
    private TextView confirm_goods_detail_tel;
    /**
     * Read from the launching intent and sent with every request. On a successful accept it is
     * also forwarded to ShipGoodsDetailActivity.
     */
    private String orderId;
    private TextView goods_detail_id;
    private ImageView confirm_goods_detail_state_iv;
    private TextView confirm_goods_detail_orderfee;
    /**
     * Status text from the last detail reply, passed to GoodsDetailItemAdapter.
     */
    private String orderStatus;
    private int isOperation;
    private EditText confirm_goods_detail_remark_edt;
    private Button confirm_goods_detail_refuse;
    private Button confirm_goods_detail_accept;
    /**
     * Remark text captured when either action button is tapped, then sent as the note of the close
     * or accept request.
     */
    private String note;
    private String result;
    private TextView confirm_goods_detail_note;
    /**
     * Confirmation dialog built in init. onKeyDown also checks it so the back key can close it.
     */
    private AlertView mAlertView;
    private FrameLayout error_frame;
    private LinearLayout goods_content;
    private Button error_network_retry_btn;
    private LinearLayout error_network_retry_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_goods_detail_activity);
        mContext = this;
        // The launching intent must carry extras with an "orderId" string, because every request
        // and the hand-off after acceptance use it.
        orderId = getIntent().getExtras().getString("orderId");
        init();
        getData();
        setClickListen();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mContext = this;
        // When an existing instance receives a new intent, the whole setup is rerun so the screen
        // switches to the new order.
        orderId = intent.getExtras().getString("orderId");
        init();
        getData();
        setClickListen();

    }

    /**
     * Must run before getData and the subscribers, since they use the view fields assigned here.
     */
    private void init() {
        RelativeLayout main_head_backRL;
        ImageView imageSearch;
        TextView main_head_tv;
        LinearLayout head = (LinearLayout) findViewById(R.id.goods_detail_main_head);
        main_head_tv = (TextView) head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout) head.findViewById(R.id.main_head_backRL);
        imageSearch = (ImageView) head.findViewById(R.id.main_head_search);
        // Invisible rather than gone, so the header keeps its layout space.
        imageSearch.setVisibility(View.INVISIBLE);

        main_head_backRL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        main_head_tv.setText("商品订单详情");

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

        // Only one extra button, "确认", is passed, so it arrives as position 0 in onAlertItemClick.
        // Because the dialog is not cancelable, only its buttons or the back-key handling close
        // it.
        mAlertView = new AlertView("温馨提示", "确认接受订单吗？确认后该订单将变为待发货订单"
                , "取消",
                new String[]{"确认"},
                null, this, AlertView.Style.Alert, this).setCancelable(false).
                setOnDismissListener(this);

        error_frame = (FrameLayout) findViewById(R.id.error_frame);
        // Tapping the offline error area tries to open the system Wi-Fi picker through an explicit
        // component. Devices that lack that activity throw ActivityNotFoundException, which is
        // swallowed so nothing happens.
        error_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The settings app on this device has no Wi-Fi picker.
                }
            }
        });
        confirm_goods_bottom_ll = (PercentRelativeLayout) findViewById(R.id.confirm_goods_bottom_ll);
        goods_content = (LinearLayout) findViewById(R.id.goods_content);
        error_network_retry_ll = (LinearLayout) findViewById(R.id.error_network_retry_ll);
        // Makes the retry layout nearly fill the screen: the height from
        // MethodUtil.getScreenHeight minus 100.
        error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext) - 100);
        error_network_retry_btn = (Button) findViewById(R.id.error_network_retry_btn);


    }

    /**
     * Attached after init because every listener uses view fields that init assigns.
     */
    private void setClickListen() {
        confirm_goods_detail_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                note = confirm_goods_detail_remark_edt.getText().toString();
                // The close request is sent only when judgeEmpty rejects the remark as empty.
                // Otherwise a long toast asks for a reason and nothing is sent.
                if (!MethodUtil.judgeEmpty(note)) {
                    // This loading dialog stays up until action1 dismisses it when the close reply
                    // arrives.
                    PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
                    refuseGoodsOrder();
                } else {
                    Toast.makeText(mContext, "请在订单备注填写关闭理由", Toast.LENGTH_LONG).show();
                }
            }
        });

        confirm_goods_detail_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is captured here so the accept request carries it too. Nothing is
                // sent until the user confirms in the dialog.
                note = confirm_goods_detail_remark_edt.getText().toString();
                mAlertView.show();
            }
        });

        error_network_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry simply reruns getData, which checks connectivity again before requesting.
                getData();
            }
        });

        confirm_goods_detail_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a tel: URI from the phone text that action0 displayed and opens the
                // dialer with it; it does not place the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + confirm_goods_detail_tel.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
    }

    /**
     * Offline: shows the error frame and retry layout and hides the content and bottom bar.
     * Online: hides the error frame, shows a loading dialog and sends the detail request. Only
     * action0 makes the content and bottom bar visible again, so they stay hidden until a reply
     * arrives.
     */
    private void getData() {
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
            confirm_goods_bottom_ll.setVisibility(View.GONE);
            goods_content.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
        } else {
            error_frame.setVisibility(View.GONE);
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
            HttpGoodsDetailItem httpGoodsDetailItem = new HttpGoodsDetailItem();
            httpGoodsDetailItem.setCallSource("3");
            httpGoodsDetailItem.setSessionKey("");
            httpGoodsDetailItem.setOrderId(orderId);
            // The user id comes from stored preferences under the key shown. The same lookup is
            // repeated in every request builder.
            httpGoodsDetailItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
            HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
            httpGoodsOpObject.setProductOrderOpParam(httpGoodsDetailItem);
            // The reply is handled by action0, tagged "eventTagsGetConfirmOrderDetails".
            GoodsBiz.getConfirmGoodsDetail(mActivity, httpGoodsOpObject);
        }


    }

    /**
     * Sends the order id and the required remark. The reply is handled by action1, tagged
     * "eventTagsCloseGoodsOrder".
     */
    private void refuseGoodsOrder() {
        HttpGoodsDetailRefuseItem httpGoodsOrderListRequestItem = new HttpGoodsDetailRefuseItem();
        httpGoodsOrderListRequestItem.setCallSource("3");
        httpGoodsOrderListRequestItem.setSessionKey("");
        httpGoodsOrderListRequestItem.setOrderId(orderId);
        httpGoodsOrderListRequestItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
        httpGoodsOrderListRequestItem.setNote(note);
        HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
        httpGoodsOpObject.setProductOrderOpParam(httpGoodsOrderListRequestItem);
        GoodsBiz.closeGoodsOrder(mActivity, httpGoodsOpObject);

    }

    /**
     * Builds exactly the same payload type and fields as refuseGoodsOrder; only the GoodsBiz call
     * differs. The reply goes to action2, tagged "eventTagsAcceptGoodsOrder".
     */
    private void acceptGoodsOrder() {
        HttpGoodsDetailRefuseItem httpGoodsOrderListRequestItem = new HttpGoodsDetailRefuseItem();
        httpGoodsOrderListRequestItem.setCallSource("3");
        httpGoodsOrderListRequestItem.setSessionKey("");
        httpGoodsOrderListRequestItem.setOrderId(orderId);
        httpGoodsOrderListRequestItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
        httpGoodsOrderListRequestItem.setNote(note);
        HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
        httpGoodsOpObject.setProductOrderOpParam(httpGoodsOrderListRequestItem);
        GoodsBiz.acceptGoodsOrder(mActivity, httpGoodsOpObject);
    }


    /**
     * Handles the accept reply. The loading dialog opened in onAlertItemClick is dismissed before
     * the result code is checked.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsAcceptGoodsOrder")
    public Action1 action2 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            PrineroDialogHelper.dismissDialog(mContext);
            // A result code of "1", compared ignoring case, counts as success; any other code
            // shows the server's message.
            if (responseObject.getResultCode().equalsIgnoreCase("1")) {
                Intent intent = new Intent();
                intent.setClass(mContext, ShipGoodsDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("orderId", orderId);//压入数据
                intent.putExtras(mBundle);
                // On success the same order is opened in ShipGoodsDetailActivity and this screen
                // is finished, so Back does not return to the order that was already accepted.
                startActivity(intent);
                finish();

            } else {
                YSToast.showToast(mContext, responseObject.getResultMsg());
            }
        }
    };

    @Override
    public void onAlertItemClick(Object o, int position) {
        // Position 0 is the single confirm button. Any other position starts nothing.
        if (position == 0) {
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();
            acceptGoodsOrder();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event, with repeat count 0, is checked, so holding the key does
        // not repeatedly hit the dialog check.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (mAlertView != null && mAlertView.isShowing()) {
                // While the dialog is showing, Back closes only the dialog. Returning without
                // calling super keeps the activity open.
                mAlertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty: nothing needs resetting when the dialog closes.
     */
    @Override
    public void onDismiss(Object o) {

    }

    /**
     * Handles the detail reply from getData. The content, the bottom bar and the hidden retry
     * layout are switched back for any result code. Views are filled only when the code is "1" and
     * the JSON result value parses to a non-null object.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetConfirmOrderDetails")
    public Action1 action0 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            PrineroDialogHelper.dismissDialog(mContext);
            goods_content.setVisibility(View.VISIBLE);
            error_network_retry_ll.setVisibility(View.GONE);
            confirm_goods_bottom_ll.setVisibility(View.VISIBLE);
            if (responseObject.getResultCode().equalsIgnoreCase("1")) {
                GoodsConfirmDetailObject goodsConfirmDetailObject = JSON.parseObject(responseObject.getResultValue(), GoodsConfirmDetailObject.class);
                if (goodsConfirmDetailObject != null) {
                    goods_detail_id.setText(goodsConfirmDetailObject.getOrderNum());
                    confirm_goods_detail_order_time.setText(MethodUtil.getShortDateTime(goodsConfirmDetailObject.getOrderTime()));
                    orderStatus = goodsConfirmDetailObject.getOrderStatus();

                    // The status icon is set only for the pending-confirmation status text; for
                    // other statuses the image keeps whatever the layout or an earlier reply left.
                    if (goodsConfirmDetailObject.getOrderStatus().equalsIgnoreCase("待确认")) {
                        confirm_goods_detail_state_iv.setImageResource(R.mipmap.pending_confirm_icon);
                    }
                    confirm_goods_detail_name.setText(goodsConfirmDetailObject.getConsignee());
                    confirm_goods_detail_tel.setText(goodsConfirmDetailObject.getTelPhone());
                    // Province, city, district and community names are joined with no separator
                    // into the first address line; the street address goes on the second.
                    confirm_goods_detail_address_tv1.setText(goodsConfirmDetailObject.getProvinceName() + goodsConfirmDetailObject.getCityName() + goodsConfirmDetailObject.getDistrictName() + goodsConfirmDetailObject.getCommunityName());
                    confirm_goods_detail_address_tv2.setText(goodsConfirmDetailObject.getAddress());

                    confirm_goods_detail_pay_method.setText(goodsConfirmDetailObject.getPayMethod());
                    confirm_goods_detail_note.setText(goodsConfirmDetailObject.getNote());
                    // The fee is shown as returned, with only a "¥" prefix and no formatting.
                    confirm_goods_detail_orderfee.setText("¥" + goodsConfirmDetailObject.getOrderFee());
                    goodsItemListObjects = goodsConfirmDetailObject.getItemList();

                    // An isOperation of 0 hides both action buttons but keeps their space, since
                    // they are INVISIBLE rather than GONE, and locks the remark box. Any other
                    // value shows the buttons and makes the remark editable again, which also
                    // covers a reload after an earlier 0.
                    if (goodsConfirmDetailObject.getIsOperation() == 0) {
                        confirm_goods_detail_refuse.setVisibility(View.INVISIBLE);
                        confirm_goods_detail_accept.setVisibility(View.INVISIBLE);
                        confirm_goods_detail_remark_edt.setFocusable(false);
                    } else {
                        confirm_goods_detail_refuse.setVisibility(View.VISIBLE);
                        confirm_goods_detail_accept.setVisibility(View.VISIBLE);
                        confirm_goods_detail_remark_edt.setFocusable(true);
                        confirm_goods_detail_remark_edt.setFocusableInTouchMode(true);
                    }

                    // Runs last, so the adapter receives the item list and status just read from
                    // this reply.
                    initItemList();
                }
            }
        }
    };
    /**
     * Handles the close reply: on "1" it shows a success toast and finishes this screen; otherwise
     * it shows the server message and keeps the screen open.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsCloseGoodsOrder")
    public Action1 action1 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject responseObject) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObject.getResultCode().equalsIgnoreCase("1")) {
                Toast.makeText(mContext,"关闭订单成功",Toast.LENGTH_LONG).show();
                finish();
            } else {
                YSToast.showToast(mContext, responseObject.getResultMsg());
            }
        }
    };


    /**
     * Builds a new adapter on every detail reply, so a reload replaces the list instead of
     * appending to it.
     */
    private void initItemList() {
        GoodsDetailItemAdapter goodsDetailItemAdapter = new GoodsDetailItemAdapter(mContext, goodsItemListObjects, orderStatus);
        confirm_goods_detail_lv.setAdapter(goodsDetailItemAdapter);
    }
}
