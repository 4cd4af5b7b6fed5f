/*
 * Shows one goods delivery order, loaded by the order id passed in the intent, and lets the user
 * collect payment by QR code or cash, or mark the order finished. onCreate and onNewIntent run the
 * same sequence: init binds the views, getData checks the network and sends the detail request,
 * and setClickListen wires the buttons. The detail reply reaches action0, which fills the views,
 * stores orderStatus, payMethod and orderFee, and picks which action buttons to show. Each button
 * builds a request from orderId, the stored user id and the remark box. The RxBus subscribers
 * action1, action2 and action3 handle the QR, cash and finish replies.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.Base64;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.view.alertview.AlertView;
import com.prinero.life.lib.view.alertview.OnAlertItemClickListener;
import com.prinero.life.lib.view.alertview.OnDismissListener;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsDeliveryDetailObject;
import com.pelrolio.palmtop.bean.model.GoodsItemListObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtop.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsPayItem;
import com.pelrolio.palmtop.bean.model.RemarkListItemObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.common.YSToast;
import com.pelrolio.palmtop.ui.adapter.GoodsDetailItemAdapter;
import com.pelrolio.palmtop.ui.adapter.RemarksAdapter;
import com.pelrolio.palmtop.utils.PrineroDialogHelper;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.ListViewForScrollView;

import java.util.ArrayList;

import rx.functions.Action1;

public class DeliveryGoodsDetailActivity extends BaseExActivity implements OnAlertItemClickListener, OnDismissListener {
    /**
     * Public static handle to the activity. It is assigned in both onCreate and onNewIntent, so it
     * points at whichever instance last received an order id.
     */
    public static DeliveryGoodsDetailActivity deliveryGoodsDetailActivityInstance = null;
    private Context mContext;
    private GoodsDeliveryDetailObject deliveryDetailObject;
    /**
     * Taken from the "orderId" intent extra. It is sent as the order id in the detail, QR, cash
     * and finish requests.
     */
    private String orderId;//订单编号
    /**
     * String form of the order fee from the last detail reply, built in action0. It stays null
     * until that reply arrives, and action2 forwards it to CollectionSuccessActivity.
     */
    private String orderFee;//确认收款金额
    /**
     * Status text from the detail reply. initItemList passes it to GoodsDetailItemAdapter, so it
     * must be set before the item list is built.
     */
    private String orderStatus;
    /**
     * Payment method text from the detail reply. action0 compares it with "货到付款" to choose between
     * the two collect buttons and the finish button.
     */
    private String payMethod;
    /**
     * Text decoded from the Base64 QRCodesString in action1's reply. It is passed to
     * SweepCodeCollectionActivity as "qrString".
     */
    private String qrString;

    private ScrollView goods_sv;
    private LinearLayout main_head;
    private TextView delivery_goods_detail_id;//订单号
    private TextView delivery_goods_detail_order_time;//下单时间
    private ImageView delivery_goods_detail_state_iv;
    private TextView delivery_goods_detail_name;//收货人
    private TextView delivery_goods_detail_tel;//电话
    private TextView delivery_goods_detail_address_tv1;//地址
    private TextView delivery_goods_detail_address_tv2;//地址
    private ListViewForScrollView delivery_goods_detail_lv;

    private TextView tv, delivery_goods_detail_pay_method, delivery_goods_detail_note, delivery_goods_detail_orderfee,
            delivery_goods_delivery_method, delivery_goods_delivery_name_tv, delivery_goods_delivery_name,
            delivery_goods_delivery_tel_tv, delivery_goods_delivery_tel, delivery_goods_delivery_date;
    private RelativeLayout main_head_backRL;
    private ImageView main_head_search;

    private GoodsDetailItemAdapter goodsDetailItemAdapter;
    private ArrayList<GoodsItemListObject> goodsItemListObjects;

    private RemarksAdapter remarksAdapter;
    private ArrayList<RemarkListItemObject> operationObjects;

    private LinearLayout delivery_goods_detail_remarks_ll;//处理备注整体布局
    private ListViewForScrollView delivery_goods_remarks_lv;//处理备注
    private EditText delivery_goods_detail_remark_edt;//备注信息输入框
    private Button delivery_goods_detail_scan_btn;//扫码领取按钮
    private Button delivery_goods_detail_cash_btn;//现金收款按钮
    private Button delivery_goods_detail_finish_btn;//完成订单按钮

    private int isOperation;//可操作标记（ 0 不可操作 1可操作
    /**
     * mAlertView confirms cash collection and finishAlertView confirms finishing the order.
     * onAlertItemClick tells them apart by reference, and onKeyDown closes whichever one is
     * showing.
     */
    private AlertView mAlertView, finishAlertView;

    //网络异常状态控件
    private FrameLayout error_frame;
    /**
     * goods_bottom_ll, goods_content and error_network_retry_ll are switched between the offline
     * state set in getData and the loaded state set in action0.
     */
    private LinearLayout goods_bottom_ll;
    private LinearLayout goods_content;
    private LinearLayout error_network_retry_ll;
    private Button error_network_retry_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before getData, because getData toggles views that init binds.
        // setClickListen must come after init, because it attaches listeners to those bound
        // buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_goods_detail_activity);
        mContext = DeliveryGoodsDetailActivity.this;
        deliveryGoodsDetailActivityInstance = DeliveryGoodsDetailActivity.this;
        Intent intent = getIntent();
        // The intent must carry extras. getExtras() returns null when there are none, and this
        // call would then throw.
        orderId = intent.getExtras().getString("orderId");
        init();
        getData();
        setClickListen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats the onCreate sequence for an instance that is being reused. The order id is read
        // from the new intent's extras, because getIntent() keeps returning the original intent
        // unless setIntent is called. Views are rebound, the detail is refetched and all listeners
        // are replaced.
        super.onNewIntent(intent);
        mContext = DeliveryGoodsDetailActivity.this;
        deliveryGoodsDetailActivityInstance = DeliveryGoodsDetailActivity.this;
        orderId = intent.getExtras().getString("orderId");
        init();
        getData();
        setClickListen();
    }

    /**
     * 初始化控件
     */
    private void init() {
        main_head = (LinearLayout) findViewById(R.id.delivery_goods_main_head);
        tv = (TextView) main_head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout) main_head.findViewById(R.id.main_head_backRL);
        main_head_search = (ImageView) main_head.findViewById(R.id.main_head_search);
        // INVISIBLE rather than GONE, so the hidden search icon still takes up its space in the
        // shared header layout.
        main_head_search.setVisibility(View.INVISIBLE);
        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the screen and also removes it from the App's activity list, so that
                // list does not keep a finished activity.
                finish();
                App.getInstance().removeActivity(DeliveryGoodsDetailActivity.this);
            }
        });
        tv.setText("商品订单");

        goods_sv = (ScrollView) findViewById(R.id.goods_sv);
        delivery_goods_detail_id = (TextView) findViewById(R.id.delivery_goods_detail_id);
        delivery_goods_detail_order_time = (TextView) findViewById(R.id.delivery_goods_detail_order_time);
        delivery_goods_detail_state_iv = (ImageView) findViewById(R.id.delivery_goods_detail_state_iv);
        delivery_goods_detail_name = (TextView) findViewById(R.id.delivery_goods_detail_name);
        delivery_goods_detail_tel = (TextView) findViewById(R.id.delivery_goods_detail_tel);
        delivery_goods_detail_address_tv1 = (TextView) findViewById(R.id.delivery_goods_detail_address_tv1);
        delivery_goods_detail_address_tv2 = (TextView) findViewById(R.id.delivery_goods_detail_address_tv2);
        delivery_goods_detail_lv = (ListViewForScrollView) findViewById(R.id.delivery_goods_detail_lv);
        delivery_goods_detail_pay_method = (TextView) findViewById(R.id.delivery_goods_detail_pay_method);
        delivery_goods_delivery_method = (TextView) findViewById(R.id.delivery_goods_delivery_method);
        delivery_goods_delivery_name_tv = (TextView) findViewById(R.id.delivery_goods_delivery_name_tv);
        delivery_goods_delivery_name = (TextView) findViewById(R.id.delivery_goods_delivery_name);
        delivery_goods_delivery_tel_tv = (TextView) findViewById(R.id.delivery_goods_delivery_tel_tv);
        delivery_goods_delivery_tel = (TextView) findViewById(R.id.delivery_goods_delivery_tel);
        delivery_goods_delivery_date = (TextView) findViewById(R.id.delivery_goods_delivery_date);
        delivery_goods_detail_note = (TextView) findViewById(R.id.delivery_goods_detail_note);

        delivery_goods_detail_remarks_ll = (LinearLayout) findViewById(R.id.delivery_goods_detail_remarks_ll);
        delivery_goods_remarks_lv = (ListViewForScrollView) findViewById(R.id.delivery_goods_remarks_lv);
        delivery_goods_detail_remark_edt = (EditText) findViewById(R.id.delivery_goods_detail_remark_edt);
        delivery_goods_detail_orderfee = (TextView) findViewById(R.id.delivery_goods_detail_orderfee);
        delivery_goods_detail_scan_btn = (Button) findViewById(R.id.delivery_goods_detail_scan_btn);
        delivery_goods_detail_cash_btn = (Button) findViewById(R.id.delivery_goods_detail_cash_btn);
        delivery_goods_detail_finish_btn = (Button) findViewById(R.id.delivery_goods_detail_finish_btn);

        //网络异常状态控件初始化
        error_frame = (FrameLayout) findViewById(R.id.error_frame);
        error_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent localIntent = new Intent();
                // Opens the system Wi-Fi picker by its explicit component in the
                // com.android.settings package, so the user can reconnect from the offline screen.
                localIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity"));
                startActivity(localIntent);
            }
        });
        goods_bottom_ll = (LinearLayout) findViewById(R.id.goods_bottom_ll);
        goods_content = (LinearLayout) findViewById(R.id.goods_content);
        error_network_retry_ll = (LinearLayout) findViewById(R.id.error_network_retry_ll);
        // Gives the retry panel a minimum height of the screen height minus 100 pixels, so it
        // fills most of the screen while the content is hidden.
        error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext) - 100);
        error_network_retry_btn = (Button) findViewById(R.id.error_network_retry_btn);
    }

    /**
     * 获取数据
     * 请求网络数据
     */
    private void getData() {
        // When offline, shows the error frame and retry panel, hides the content and bottom bar,
        // and returns without sending a request. When online, only the error frame is hidden here;
        // the content becomes visible again in action0.
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
            goods_bottom_ll.setVisibility(View.GONE);
            goods_content.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
            return;
        } else {
            error_frame.setVisibility(View.GONE);
        }

        // Shows the loading dialog, which action0 dismisses when the detail reply arrives.
        PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

        HttpGoodsDetailItem httpGoodsDetailItem = new HttpGoodsDetailItem();
        // Call source "3" is set on every request built in this activity.
        httpGoodsDetailItem.setCallSource("3");
        httpGoodsDetailItem.setSessionKey("");
        httpGoodsDetailItem.setOrderId(orderId);
        // Reads the user id from preferences under the key "UmallUserId". The same key is used for
        // every request and for the QR screen's extras.
        httpGoodsDetailItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));

        HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
        httpGoodsOpObject.setProductOrderOpParam(httpGoodsDetailItem);
        // The detail item is wrapped as productOrderOpParam of an HttpGoodsOpObject. The same
        // wrapping is used for the QR, cash and finish requests.
        GoodsBiz.getShipOrderDetails(mActivity, httpGoodsOpObject);
    }

    /**
     * 设置点击事件
     */
    private void setClickListen() {
        // Requests a payment QR code straight away, with no confirmation dialog. The remark box
        // text goes along as the note, and action1 handles the reply.
        delivery_goods_detail_scan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

                HttpGoodsPayItem httpGoodsPayItem = new HttpGoodsPayItem();
                httpGoodsPayItem.setCallSource("3");
                httpGoodsPayItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
                httpGoodsPayItem.setOrderId(orderId);
                httpGoodsPayItem.setNote(delivery_goods_detail_remark_edt.getText().toString());
                httpGoodsPayItem.setSessionKey("");

                HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
                httpGoodsOpObject.setProductOrderOpParam(httpGoodsPayItem);
                GoodsBiz.orderQRCode(mActivity, httpGoodsOpObject);
            }
        });

        // Only opens the confirm dialog. The cash request itself is sent from onAlertItemClick
        // when the confirm entry is chosen.
        delivery_goods_detail_cash_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertView = new AlertView("温馨提示", "确认您已现金收款吗？确认后订单将自动完成",
                        "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, DeliveryGoodsDetailActivity.this).
                        setCancelable(true).setOnDismissListener(DeliveryGoodsDetailActivity.this);
                mAlertView.show();
            }
        });

        error_network_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reruns getData, which checks the network again before sending the request.
                getData();
            }
        });

        delivery_goods_detail_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number currently shown in the phone field
                // filled in. It does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + delivery_goods_detail_tel.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Like the cash button, this only asks for confirmation. The finish request is sent from
        // onAlertItemClick.
        delivery_goods_detail_finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAlertView = new AlertView("温馨提示", "确认完成订单吗？",
                        "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, DeliveryGoodsDetailActivity.this).
                        setCancelable(true).setOnDismissListener(DeliveryGoodsDetailActivity.this);
                finishAlertView.show();
            }
        });
    }

    /**
     * 初始化商品List
     */
    private void initItemList() {
        // Does nothing when the reply had no item list. Otherwise it builds a new adapter each
        // time, then scrolls the outer ScrollView back to the top once the list is filled.
        if (null != goodsItemListObjects) {
            goodsDetailItemAdapter = new GoodsDetailItemAdapter(mContext, goodsItemListObjects, orderStatus);
            delivery_goods_detail_lv.setAdapter(goodsDetailItemAdapter);
            goods_sv.smoothScrollTo(0, 0);
        }
    }

    /**
     * 业务操作记录
     */
    private void initOperationList() {
        // Hides the remarks section when the operations list is null or empty. Otherwise it shows
        // the records through a new RemarksAdapter.
        if (null == operationObjects || operationObjects.size() <= 0) {
            delivery_goods_detail_remarks_ll.setVisibility(View.GONE);
        } else {
            remarksAdapter = new RemarksAdapter(mContext, operationObjects);
            delivery_goods_remarks_lv.setAdapter(remarksAdapter);
        }
    }

    /**
     * RxBus subscriber for the order detail reply, delivered on the main thread for its tag. It is
     * held in a field rather than declared as a method.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetShipOrderDetails")
    public Action1 action0 = new Action1<ResponseObject>() {
        @Override
        public void call(final ResponseObject responseObj) {
            // The dialog is dismissed and the content is shown for any result code. Only code "1"
            // fills the views, so on any other code the views keep whatever they held before.
            PrineroDialogHelper.dismissDialog(mContext);
            goods_bottom_ll.setVisibility(View.VISIBLE);

            goods_content.setVisibility(View.VISIBLE);
            error_network_retry_ll.setVisibility(View.GONE);
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                // Parses resultValue as JSON into a GoodsDeliveryDetailObject. A null parse result
                // leaves the views unchanged.
                deliveryDetailObject = JSON.parseObject(responseObj.getResultValue(), GoodsDeliveryDetailObject.class);
                if (null != deliveryDetailObject) {
                    delivery_goods_detail_id.setText(deliveryDetailObject.getOrderNum());
                    delivery_goods_detail_order_time.setText(MethodUtil.getShortDateTime(deliveryDetailObject.getOrderTime()));
                    orderStatus = deliveryDetailObject.getOrderStatus();
                    // Only the status "待收货" sets the status icon. Any other status leaves the
                    // image view as it was.
                    if (deliveryDetailObject.getOrderStatus().equalsIgnoreCase("待收货")) {
                        delivery_goods_detail_state_iv.setImageResource(R.mipmap.pending_delivery_icon);
                    }
                    delivery_goods_detail_name.setText(deliveryDetailObject.getConsignee());
                    delivery_goods_detail_tel.setText(deliveryDetailObject.getTelPhone());
                    // Joins province, city, district and community with no separator into the
                    // first address line. The street address goes on the second line.
                    delivery_goods_detail_address_tv1.setText(deliveryDetailObject.getProvinceName() +
                            deliveryDetailObject.getCityName() + deliveryDetailObject.getDistrictName() + deliveryDetailObject.getCommunityName());
                    delivery_goods_detail_address_tv2.setText(deliveryDetailObject.getAddress());

                    payMethod = deliveryDetailObject.getPayMethod();
                    delivery_goods_detail_pay_method.setText(deliveryDetailObject.getPayMethod());
                    delivery_goods_detail_note.setText(deliveryDetailObject.getNote());

                    // Appending "" turns the fee into a string for the cash-success screen. The
                    // displayed copy gets a "¥" prefix instead.
                    orderFee = deliveryDetailObject.getOrderFee() + "";
                    delivery_goods_detail_orderfee.setText("¥" + deliveryDetailObject.getOrderFee());
                    goodsItemListObjects = deliveryDetailObject.getItemList();
                    operationObjects = deliveryDetailObject.getOperations();

                    // Delivery details come from the first item only, and are skipped when the
                    // reply carries no items.
                    if (null != goodsItemListObjects && goodsItemListObjects.size() > 0) {
                    // The first item's delivery type chooses the labels, compared
                    // case-insensitively. "Express" shows the courier company and tracking number.
                    // "Delivery" shows the delivery person and phone. Any other value, null
                    // included, falls to the last branch, which shows the raw type text with the
                    // person labels.
                    GoodsItemListObject goodsItemListObject = goodsItemListObjects.get(0);
                    if (null != goodsItemListObject.getDeliveryType() &&
                            goodsItemListObject.getDeliveryType().equalsIgnoreCase("Express")) {
                        delivery_goods_delivery_method.setText("快递发货");
                        delivery_goods_delivery_name_tv.setText("快递公司：");
                        delivery_goods_delivery_name.setText(goodsItemListObject.getLogisticsName());
                        delivery_goods_delivery_tel_tv.setText("快递单号：");
                        delivery_goods_delivery_tel.setText(goodsItemListObject.getLogisticsNo());
                    } else if (null != goodsItemListObject.getDeliveryType() &&
                            goodsItemListObject.getDeliveryType().equalsIgnoreCase("Delivery")) {
                        delivery_goods_delivery_method.setText("自营配送");
                        delivery_goods_delivery_name_tv.setText("配送人：");
                        delivery_goods_delivery_name.setText(goodsItemListObject.getDeliveryPersonName());
                        delivery_goods_delivery_tel_tv.setText("联系电话：");
                        delivery_goods_delivery_tel.setText(goodsItemListObject.getDeliveryPersonTel());
                    } else {
                        delivery_goods_delivery_method.setText(goodsItemListObject.getDeliveryType());
                        delivery_goods_delivery_name_tv.setText("配送人：");
                        delivery_goods_delivery_name.setText(goodsItemListObject.getDeliveryPersonName());
                        delivery_goods_delivery_tel_tv.setText("联系电话：");
                        delivery_goods_delivery_tel.setText(goodsItemListObject.getDeliveryPersonTel());
                    }

                    // The delivery time also comes from the first item and is formatted with the
                    // same short date-time helper as the order time.
                    delivery_goods_delivery_date.setText(MethodUtil.getShortDateTime(goodsItemListObject.getDeliveryTime()));
                    }

                    // An isOperation of 1 with payment method "货到付款" shows the scan and cash
                    // buttons. An isOperation of 1 with any other method shows only the finish
                    // button. Any other isOperation value hides all three buttons.
                    if (deliveryDetailObject.getIsOperation() == 1) {
                        if (payMethod.equalsIgnoreCase("货到付款")) {
                            delivery_goods_detail_scan_btn.setVisibility(View.VISIBLE);
                            delivery_goods_detail_cash_btn.setVisibility(View.VISIBLE);
                            delivery_goods_detail_finish_btn.setVisibility(View.GONE);
                        } else {
                            delivery_goods_detail_scan_btn.setVisibility(View.GONE);
                            delivery_goods_detail_cash_btn.setVisibility(View.GONE);
                            delivery_goods_detail_finish_btn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        delivery_goods_detail_scan_btn.setVisibility(View.GONE);
                        delivery_goods_detail_cash_btn.setVisibility(View.GONE);
                        delivery_goods_detail_finish_btn.setVisibility(View.GONE);
                    }

                    // Runs after orderStatus is stored, because the item adapter is built with it.
                    initItemList();
                    initOperationList();
                }
            }
        }
    };

    /**
     * RxBus subscriber for the QR code reply. On success with a non-empty QRCodesString, it
     * Base64-decodes the string, reads it as UTF-8 and opens SweepCodeCollectionActivity.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsOrderQRCode")
    public Action1 action1 = new Action1<ResponseObject>() {
        @Override
        public void call(final ResponseObject responseObj) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                JSONObject goodsScanOrder = JSON.parseObject(responseObj.getResultValue());

                String qrCodeString = goodsScanOrder.getString("QRCodesString");
                if (!MethodUtil.judgeEmpty(qrCodeString)) {
                    byte[] qrCodeBytes = Base64.decodeFast(qrCodeString);
                    try {
                        // If decoding throws, the exception is only printed. qrString keeps its
                        // earlier value, null on first use, and the scan screen still opens.
                        qrString = new String(qrCodeBytes, "utf-8");//解码QRCodesString
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent qrIntent = new Intent();
                    qrIntent.setClass(mContext, SweepCodeCollectionActivity.class);
                    qrIntent.putExtra("from", "goods");
                    qrIntent.putExtra("qrString", qrString);
                    qrIntent.putExtra("consignee", delivery_goods_detail_name.getText().toString());
                    // The amount shown on the scan screen comes from this reply's orderFee, not
                    // from the orderFee field set by the detail reply.
                    qrIntent.putExtra("spareMoney", goodsScanOrder.getString("orderFee"));
                    qrIntent.putExtra("userId", PreferencesUtils.getFieldStringValue("UmallUserId"));
                    qrIntent.putExtra("orderId", orderId);
                    startActivity(qrIntent);
                } else {
                    // A success code with an empty QR string is handled like a failure: the
                    // server's result message is shown.
                    YSToast.showToast(mContext, responseObj.getResultMsg());
                }
            } else {
                YSToast.showToast(mContext, responseObj.getResultMsg());
            }
        }
    };

    /**
     * RxBus subscriber for the cash collection reply. On code "1" it shows a toast, opens
     * CollectionSuccessActivity with the stored orderFee and payType "CashPay", then finishes this
     * screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsOrderCash")
    public Action1 action2 = new Action1<ResponseObject>() {
        @Override
        public void call(final ResponseObject responseObj) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                YSToast.showToast(mContext, "现金收款成功");
                Intent intent = new Intent();
                intent.setClass(mContext, CollectionSuccessActivity.class);
                intent.putExtra("from", "goods");
                intent.putExtra("orderFee", orderFee);
                intent.putExtra("payType", "CashPay");
                startActivity(intent);
                finish();
            } else {
                YSToast.showToast(mContext, responseObj.getResultMsg());
            }
        }
    };

    /**
     * RxBus subscriber for the finish-order reply. On success it only shows a toast and closes the
     * screen; on failure it shows the server message.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsOrderFinished")
    public Action1 action3 = new Action1<ResponseObject>() {
        @Override
        public void call(final ResponseObject responseObj) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (responseObj.getResultCode().equalsIgnoreCase("1")) {
                YSToast.showToast(mContext, "完成订单成功");
                finish();
            } else {
                YSToast.showToast(mContext, responseObj.getResultMsg());
            }
        }
    };

    @Override
    public void onAlertItemClick(Object o, int position) {
        // Dialogs are matched by reference. Position 0 is treated as the confirm choice, the
        // single entry of the others array passed when each dialog was built.
        if (o == mAlertView) {
            if (position == 0) {
                PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

                HttpGoodsPayItem httpGoodsPayItem = new HttpGoodsPayItem();
                httpGoodsPayItem.setCallSource("3");
                httpGoodsPayItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
                httpGoodsPayItem.setOrderId(orderId);
                httpGoodsPayItem.setNote(delivery_goods_detail_remark_edt.getText().toString());
                httpGoodsPayItem.setSessionKey("");

                HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
                httpGoodsOpObject.setProductOrderOpParam(httpGoodsPayItem);
                // Sends the same payload as the scan request, with orderId, user id and remark
                // note, but through GoodsBiz.orderCash. action2 handles the result.
                GoodsBiz.orderCash(mActivity, httpGoodsOpObject);
            }
        } else if (o == finishAlertView) {
            if (position == 0) {
                PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

                HttpGoodsPayItem httpGoodsPayItem = new HttpGoodsPayItem();
                httpGoodsPayItem.setCallSource("3");
                httpGoodsPayItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
                httpGoodsPayItem.setOrderId(orderId);
                httpGoodsPayItem.setNote(delivery_goods_detail_remark_edt.getText().toString());
                httpGoodsPayItem.setSessionKey("");

                HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
                httpGoodsOpObject.setProductOrderOpParam(httpGoodsPayItem);
                // The finish request uses the same payload, and action3 handles the result.
                GoodsBiz.orderFinished(mActivity, httpGoodsOpObject);
            }
        }
    }

    /**
     * Nothing to do on dismiss. The body is empty, but the method is needed because this activity
     * is registered as each dialog's OnDismissListener.
     */
    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press, with no key repeat, an open confirm dialog is closed. The
        // method then returns without calling super, so that press does not also leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (mAlertView != null && mAlertView.isShowing()) {
                mAlertView.dismiss();
                return false;
            } else if (finishAlertView != null && finishAlertView.isShowing()) {
                finishAlertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
