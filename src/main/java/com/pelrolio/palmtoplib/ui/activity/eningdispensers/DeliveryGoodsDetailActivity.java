/*
 * An Android screen for one delivery goods order: it shows the order's details and lets the
 * courier collect payment by QR code or cash, or mark the order finished. onCreate and onNewIntent
 * read the orderId extra, bind the views, send the detail request through GoodsBiz and attach
 * click listeners. Each request's result is handled by the public Action1 field whose @Subscriber
 * tag matches, on the main thread. The cash and finish buttons first open a confirm AlertView, and
 * onAlertItemClick sends the request. The handlers share orderId, orderStatus, orderFee and
 * qrString, and the detail reply must arrive before the item and remark lists are filled.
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsDeliveryDetailObject;
import com.pelrolio.palmtoplib.bean.model.GoodsItemListObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsPayItem;
import com.pelrolio.palmtoplib.bean.model.RemarkListItemObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.ui.adapter.GoodsDetailItemAdapter;
import com.pelrolio.palmtoplib.ui.adapter.RemarksAdapter;
import com.pelrolio.palmtoplib.utils.PrineroDialogHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.ListViewForScrollView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Implements both alert listener interfaces so the cash and finish confirm dialogs report their
 * clicks back to this activity.
 */
public class DeliveryGoodsDetailActivity extends BaseExActivity implements OnAlertItemClickListener, OnDismissListener {
/**
 * The retry layout, error frame and retry button are shown by getData when there is no network,
 * and are hidden again when a detail reply arrives.
 */
private LinearLayout error_network_retry_ll;
    private FrameLayout error_frame;
    private Button error_network_retry_btn;

    private ScrollView goods_sv;
    private TextView delivery_goods_detail_id, delivery_goods_detail_order_time, delivery_goods_detail_name,
            delivery_goods_detail_tel, delivery_goods_detail_address_tv1, delivery_goods_detail_address_tv2,
            delivery_goods_detail_pay_method, delivery_goods_delivery_method, delivery_goods_delivery_name_tv,
            delivery_goods_delivery_name, delivery_goods_delivery_tel_tv, delivery_goods_delivery_tel,
            delivery_goods_delivery_date, delivery_goods_detail_note, delivery_goods_detail_orderfee;
    private ImageView delivery_goods_detail_state_iv;
    private ListViewForScrollView delivery_goods_detail_lv, delivery_goods_remarks_lv;
    private EditText delivery_goods_detail_remark_edt;
    /**
     * goods_bottom_ll holds the action buttons and goods_content holds the order body; both are
     * hidden while offline and shown by the detail handler.
     */
    private LinearLayout delivery_goods_detail_remarks_ll, goods_bottom_ll, goods_content;
    private Button delivery_goods_detail_scan_btn, delivery_goods_detail_cash_btn, delivery_goods_detail_finish_btn;

    /**
     * orderId comes from the launching intent's extras and is sent with every request; orderStatus
     * is filled by the detail reply and passed to the item adapter.
     */
    private String orderId, orderStatus;
    private int isOperation;
    private ArrayList<GoodsItemListObject> goodsItemListObjects;
    private ArrayList<RemarkListItemObject> operationObjects;

    /**
     * Static reference that onCreate and onNewIntent set to the latest instance, so other code can
     * reach this screen.
     */
    public static DeliveryGoodsDetailActivity deliveryGoodsDetailActivityInstance;

    private Context mContext;
    /**
     * The two dialogs are kept as fields because onAlertItemClick and onKeyDown tell them apart by
     * object identity.
     */
    private AlertView mAlertView;
    private AlertView finishAlertView;
    /**
     * orderFee is the detail reply's fee as text, forwarded to the success screen after a cash
     * payment; qrString holds the decoded payment QR content.
     */
    private String orderFee, qrString;

    /**-----------------------------获取订单详情订阅------------------------------------*/
    @Subscriber(mode= ThreadMode.MAIN,tag = "eventTagsGetShipOrderDetails")
    public Action1 action0 = new Action1<ResponseObject>() {
        // Handles the order detail reply: it fills the header, consignee, payment, delivery and
        // fee views, chooses which action buttons appear, then builds the item and remark lists.
        @Override
        public void call(ResponseObject ro) {
            // The loading dialog from getData is closed and the content is revealed before the
            // result code is checked, so a failed reply still leaves the screen visible (with
            // empty fields) rather than stuck behind the dialog.
            PrineroDialogHelper.dismissDialog(mContext);
            goods_bottom_ll.setVisibility(View.VISIBLE);
            goods_content.setVisibility(View.VISIBLE);
            error_network_retry_ll.setVisibility(View.GONE);
            // Only result code "1" is treated as success; any other code shows no message here.
            if (ro.getResultCode().equalsIgnoreCase("1")) {
                GoodsDeliveryDetailObject detailObject = JSON.parseObject(ro.getResultValue(), GoodsDeliveryDetailObject.class);
                if (detailObject != null) {
                    /**设置基本信息*/
                    delivery_goods_detail_id.setText(detailObject.getOrderNum());
                    delivery_goods_detail_order_time.setText(MethodUtil.getShortDateTime(detailObject.getOrderTime()));
                    // Saved in a field because initItemList runs later and hands it to
                    // GoodsDetailItemAdapter.
                    orderStatus = detailObject.getOrderStatus();
                    // Only the status "待收货" swaps in the pending icon; any other status keeps
                    // whatever image the layout set.
                    if (detailObject.getOrderStatus().equalsIgnoreCase("待收货")) {
                        delivery_goods_detail_state_iv.setImageResource(R.mipmap.pending_delivery_icon);
                    }
                    /**收件人信息*/
                    delivery_goods_detail_name.setText(detailObject.getConsignee());
                    delivery_goods_detail_tel.setText(detailObject.getTelPhone());
                    // The four region parts are joined with no separator into the first address
                    // line; the street address goes on the second line.
                    delivery_goods_detail_address_tv1.setText(detailObject.getProvinceName() + detailObject.getCityName() + detailObject.getDistrictName() + detailObject.getCommunityName());
                    delivery_goods_detail_address_tv2.setText(detailObject.getAddress());
                    /**支付信息*/
                    String payType = detailObject.getPayMethod();
                    delivery_goods_detail_pay_method.setText(detailObject.getPayMethod());
                    /**订单备注*/
                    delivery_goods_detail_note.setText(detailObject.getNote());
                    /**订单金额*/
                    orderFee = detailObject.getOrderFee() + "";
                    delivery_goods_detail_orderfee.setText("¥" + detailObject.getOrderFee());

                    goodsItemListObjects = detailObject.getItemList();
                    operationObjects = detailObject.getOperations();
                    // Delivery method, deliverer, tracking number and delivery time are all read
                    // from the first item only, and are skipped when the reply carries no items.
                    if (goodsItemListObjects != null && goodsItemListObjects.size() > 0) {
                    GoodsItemListObject goodsItemListObject = goodsItemListObjects.get(0);

                    /**配送信息*/
                    if (goodsItemListObject.getDeliveryType() != null && goodsItemListObject.getDeliveryType().equalsIgnoreCase("Express")) {
                        delivery_goods_delivery_method.setText("快递发货");
                        delivery_goods_delivery_name_tv.setText("快递公司：");
                        delivery_goods_delivery_name.setText(goodsItemListObject.getLogisticsName());
                        delivery_goods_delivery_tel_tv.setText("快递单号：");
                        delivery_goods_delivery_tel.setText(goodsItemListObject.getLogisticsNo());
                    } else if (goodsItemListObject.getDeliveryType() != null && goodsItemListObject.getDeliveryType().equalsIgnoreCase("Delivery")) {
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
                    /**发货时间*/
                    delivery_goods_delivery_date.setText(MethodUtil.getShortDateTime(goodsItemListObject.getDeliveryTime()));
                    }
                    /**按钮的显示与隐藏，是否可操作*/
                    if (detailObject.getIsOperation() == 1) {
                        //支持操作
                        if (payType.equalsIgnoreCase("货到付款")) {
                            delivery_goods_detail_scan_btn.setVisibility(View.VISIBLE);
                            delivery_goods_detail_cash_btn.setVisibility(View.VISIBLE);
                            delivery_goods_detail_finish_btn.setVisibility(View.GONE);
                        } else {
                            delivery_goods_detail_scan_btn.setVisibility(View.GONE);
                            delivery_goods_detail_cash_btn.setVisibility(View.GONE);
                            delivery_goods_detail_finish_btn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //不支持操作
                        delivery_goods_detail_scan_btn.setVisibility(View.GONE);
                        delivery_goods_detail_cash_btn.setVisibility(View.GONE);
                        delivery_goods_detail_finish_btn.setVisibility(View.GONE);
                    }
                    /**设置商品*/
                    initItemList();
                    /**设置备注列表*/
                    initOperationList();
                }
            }
        }
    };
    /**-----------------------------获取订单详情订阅结束------------------------------------*/

    /**-----------------------------获取收款二维码订阅------------------------------------*/
    @Subscriber(mode= ThreadMode.MAIN,tag = "eventTagsOrderQRCode")
    public Action1 action1 = new Action1<ResponseObject>() {
        // Handles the QR code reply: the QRCodesString value is Base64 text, decoded to a UTF-8
        // string and passed with the order data to SweepCodeCollectionActivity.
        @Override
        public void call(ResponseObject ro) {
            // Closes the loading dialog opened by the scan button before any branch runs.
            PrineroDialogHelper.dismissDialog(mContext);
            if (ro.getResultCode().equalsIgnoreCase("1")) {
                JSONObject resultJSON = JSON.parseObject(ro.getResultValue());
                String data = resultJSON.getString("QRCodesString");
                // An empty QR string counts as no data, and the server message is shown instead of
                // opening the collection screen.
                if (!MethodUtil.judgeEmpty(data)) {
                    byte[] encodeByte=Base64.decodeFast(data);
                    // If decoding fails, the trace is printed and qrString keeps its previous
                    // value (null on the first try), and the collection screen still opens.
                    try {
                        qrString = new String(encodeByte, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent();
                    intent.setClass(mContext, SweepCodeCollectionActivity.class);
                    intent.putExtra("from","goods");
                    intent.putExtra("qrString", qrString);
                    intent.putExtra("consignee", delivery_goods_detail_name.getText().toString());
                    // The amount comes from this reply's orderFee, not from the orderFee field set
                    // by the detail reply.
                    intent.putExtra("spareMoney", resultJSON.getString("orderFee"));
                    intent.putExtra("userId", PreferencesUtils.getFieldStringValue("UmallUserId"));
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    //没有返回数据，显示提示信息
                    YSToast.showToast(mContext, ro.getResultMsg());
                }
            } else {
                //操作失败
                YSToast.showToast(mContext, ro.getResultMsg());
            }
        }
    };
    /**-----------------------------获取收款二维码订阅------------------------------------*/

    /**-----------------------------现金收款订阅------------------------------------*/
    @Subscriber(mode= ThreadMode.MAIN,tag = "eventTagsOrderCash")
    public Action1 action2 = new Action1<ResponseObject>() {
        // Handles the cash collection reply: on success it opens CollectionSuccessActivity with
        // the stored fee and payType "CashPay", then closes this screen.
        @Override
        public void call(ResponseObject ro) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (ro.getResultCode().equalsIgnoreCase("1")) {
                YSToast.showToast(mContext, "现金收款成功");
                Intent intent = new Intent();
                intent.setClass(mContext, CollectionSuccessActivity.class);
                intent.putExtra("from", "goods");
                intent.putExtra("orderFee", orderFee);
                intent.putExtra("payType", "CashPay");

                startActivity(intent);
                // Closing here means Back from the success screen does not return to this order's
                // detail.
                finish();
            } else {
                //操作失败
                YSToast.showToast(mContext, ro.getResultMsg());
            }
        }
    };
    /**-----------------------------现金收款订阅------------------------------------*/

    /**-----------------------------完成订单订阅------------------------------------*/
    @Subscriber(mode= ThreadMode.MAIN,tag = "eventTagsOrderFinished")
    public Action1 action3 = new Action1<ResponseObject>() {
        // Handles the finish-order reply; on success it toasts and closes the screen, otherwise it
        // shows the server message.
        @Override
        public void call(ResponseObject ro) {
            PrineroDialogHelper.dismissDialog(mContext);
            if (ro.getResultCode().equalsIgnoreCase("1")) {
                YSToast.showToast(mContext, "完成订单成功");
                finish();
            } else {
                //操作失败
                YSToast.showToast(mContext, ro.getResultMsg());
            }
        }
    };
    /**-----------------------------完成订单订阅------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: init must bind the views before getData touches the error and
        // content layouts, and setClickListen needs the buttons already found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_goods_detail_activity);
        mContext = this;
        deliveryGoodsDetailActivityInstance = DeliveryGoodsDetailActivity.this;

        Bundle bundle = getIntent().getExtras();
        // The orderId extra is read from the launching intent's bundle and sent with every later
        // request.
        orderId = bundle.getString("orderId");

        init();
        getData();
        setClickListen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats the onCreate setup for a new orderId when the activity is brought back with a
        // fresh intent; the layout is not set again, so init finds the same views and
        // setClickListen replaces their listeners.
        super.onNewIntent(intent);
        mContext = this;
        deliveryGoodsDetailActivityInstance = DeliveryGoodsDetailActivity.this;

        Bundle bundle = intent.getExtras();
        orderId = bundle.getString("orderId");

        init();
        getData();
        setClickListen();
    }

    /**
     * Binds the header (title set, search icon hidden, back area closes the screen) and finds
     * every view the handlers and listeners use.
     */
    private void init() {
        LinearLayout headLL = (LinearLayout) findViewById(R.id.delivery_goods_main_head);
        TextView headTV = (TextView) headLL.findViewById(R.id.main_head_tv);
        RelativeLayout backRL = (RelativeLayout) headLL.findViewById(R.id.main_head_backRL);
        ImageView searchIV = (ImageView) headLL.findViewById(R.id.main_head_search);
        searchIV.setVisibility(View.INVISIBLE);
        backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headTV.setText("商品订单");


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

        error_frame = (FrameLayout) findViewById(R.id.error_frame);
        // Tapping the error frame opens the settings app's Wi-Fi picker through an explicit
        // component; the ActivityNotFoundException catch keeps a device without that screen from
        // crashing.
        error_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity"));
                try {
                    DeliveryGoodsDetailActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The settings app on this device has no Wi-Fi picker.
                }
            }
        });

        goods_bottom_ll = (LinearLayout) findViewById(R.id.goods_bottom_ll);
        goods_content = (LinearLayout) findViewById(R.id.goods_content);
        error_network_retry_ll = (LinearLayout) findViewById(R.id.error_network_retry_ll);
        // Minimum height is the screen height minus 100 pixels, so the retry layout fills most of
        // the screen even though it sits in scrolling content.
        error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext)-100);
        error_network_retry_btn = (Button) findViewById(R.id.error_network_retry_btn);
    }

    /**
     * When offline, shows the error frame and retry layout and hides the content; when online,
     * hides the frame, shows a loading dialog that action0 closes, and sends the detail request.
     */
    private void getData() {
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
            goods_bottom_ll.setVisibility(View.GONE);
            goods_content.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
        } else {
            error_frame.setVisibility(View.GONE);

            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

            HttpGoodsOpObject productOrderOpObject = new HttpGoodsOpObject();

            HttpGoodsDetailItem getGoodsDetailItem = new HttpGoodsDetailItem();
            // Every request from this screen uses call source "3", an empty session key and the
            // user id stored under "UmallUserId" in preferences.
            getGoodsDetailItem.setCallSource("3");
            getGoodsDetailItem.setSessionKey("");
            getGoodsDetailItem.setOrderId(orderId);
            getGoodsDetailItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
            productOrderOpObject.setProductOrderOpParam(getGoodsDetailItem);

            GoodsBiz.getShipOrderDetails(mActivity, productOrderOpObject);
        }
    }

    private void setClickListen() {
        // The scan button requests a payment QR code for the order, sending the remark box text as
        // the note; action1 handles the reply.
        delivery_goods_detail_scan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

                HttpGoodsOpObject productOrderOpObject = new HttpGoodsOpObject();

                HttpGoodsPayItem getGoodsPayItem = new HttpGoodsPayItem();
                getGoodsPayItem.setCallSource("3");
                getGoodsPayItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
                getGoodsPayItem.setOrderId(orderId);
                getGoodsPayItem.setNote(delivery_goods_detail_remark_edt.getText().toString());
                getGoodsPayItem.setSessionKey("");
                productOrderOpObject.setProductOrderOpParam(getGoodsPayItem);

                GoodsBiz.orderQRCode(mActivity, productOrderOpObject);
            }
        });

        // The cash button sends nothing itself; it only opens a confirm dialog, and the cash
        // request goes out from onAlertItemClick.
        delivery_goods_detail_cash_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings = {"确认"};
                mAlertView = new AlertView("温馨提示", "确认您已现金收款吗？确认后订单将自动完成",
                        "取消", strings, null, mContext, AlertView.Style.Alert, DeliveryGoodsDetailActivity.this)
                        .setCancelable(true).setOnDismissListener(DeliveryGoodsDetailActivity.this);
                mAlertView.show();
            }
        });

        /**网络错误重试*/
        error_network_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the same network check and request again, so a still-offline device
                // just shows the retry layout again.
                getData();
            }
        });
        /**拨打电话*/
        delivery_goods_detail_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the dialer with the shown number, so the user still has
                // to press call; the task flag is added to the dial intent.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + delivery_goods_detail_tel.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        /**完成订单*/
        delivery_goods_detail_finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish button opens its own confirm dialog; the finish request is sent from
                // onAlertItemClick.
                String[] strings = {"确认"};
                finishAlertView = new AlertView("温馨提示", "确认完成订单吗？",
                        "取消", strings, null, mContext, AlertView.Style.Alert, DeliveryGoodsDetailActivity.this)
                        .setCancelable(true).setOnDismissListener(DeliveryGoodsDetailActivity.this);
                finishAlertView.show();
            }
        });
    }

    /**
     * A null item list leaves the list view unchanged; otherwise the adapter is replaced and the
     * outer scroll view is moved back to the top.
     */
    private void initItemList() {
        if (goodsItemListObjects != null) {
            GoodsDetailItemAdapter goodsDetailItemAdapter = new GoodsDetailItemAdapter(mContext, goodsItemListObjects, orderStatus);
            delivery_goods_detail_lv.setAdapter(goodsDetailItemAdapter);
            goods_sv.smoothScrollTo(0, 0);
        }
    }

    /**
     * When the reply has no operation remarks, the whole remarks block is hidden instead of
     * showing an empty list.
     */
    private void initOperationList() {
        if (operationObjects != null && operationObjects.size() > 0) {
            RemarksAdapter remarksAdapter = new RemarksAdapter(mContext, operationObjects);
            delivery_goods_remarks_lv.setAdapter(remarksAdapter);
        } else {
            delivery_goods_detail_remarks_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAlertItemClick(Object o, int position) {
        // Position 0 is the single "确认" entry; cash confirm sends orderCash and finish confirm
        // sends orderFinished, both with the remark box text as the note, and their replies go to
        // action2 and action3.
        if (o == mAlertView) {
            if (position == 0) {
                PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

                HttpGoodsOpObject productOrderOpObject = new HttpGoodsOpObject();

                HttpGoodsPayItem getGoodsPayItem = new HttpGoodsPayItem();
                getGoodsPayItem.setCallSource("3");
                getGoodsPayItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
                getGoodsPayItem.setOrderId(orderId);
                getGoodsPayItem.setNote(delivery_goods_detail_remark_edt.getText().toString());
                getGoodsPayItem.setSessionKey("");
                productOrderOpObject.setProductOrderOpParam(getGoodsPayItem);

                GoodsBiz.orderCash(mActivity, productOrderOpObject);
            }
        } else if (o == finishAlertView) {
            if (position == 0) {
                PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

                HttpGoodsOpObject productOrderOpObject = new HttpGoodsOpObject();

                HttpGoodsPayItem getGoodsPayItem = new HttpGoodsPayItem();
                getGoodsPayItem.setCallSource("3");
                getGoodsPayItem.setUserId(PreferencesUtils.getFieldStringValue("UmallUserId"));
                getGoodsPayItem.setOrderId(orderId);
                getGoodsPayItem.setNote(delivery_goods_detail_remark_edt.getText().toString());
                getGoodsPayItem.setSessionKey("");
                productOrderOpObject.setProductOrderOpParam(getGoodsPayItem);

                GoodsBiz.orderFinished(mActivity, productOrderOpObject);
            }
        }
    }

    /**
     * Empty: required by OnDismissListener, and dismissing a dialog needs no extra work here.
     */
    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first Back press while either confirm dialog is showing closes that dialog and returns
        // without calling super.onKeyDown, so the press goes to the dialog instead of the default
        // Back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mAlertView != null && mAlertView.isShowing()) {
                mAlertView.dismiss();

                return false;
            }

            if (finishAlertView != null && finishAlertView.isShowing()) {
                finishAlertView.dismiss();

                return false;
            }
        }

        // With no dialog showing, or on a repeated key event, the default handling applies.
        return super.onKeyDown(keyCode, event);
    }

}
