/*
 * Shows the details of one goods order awaiting shipment and lets the user choose how to ship it.
 * On create, or on a new intent, it reads the order id, binds the views and, when a network is
 * available, sends a detail request through GoodsBiz behind a loading dialog. The reply arrives on
 * the main thread at the subscriber field action0. action0 fills the views and caches the pay
 * method, the delivery person and the item and remark lists. The ship button opens an AlertView
 * whose choices depend on that cached pay method. The picked choice goes to onAlertItemClick,
 * which starts the express or self-distribution screen with the order data.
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
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.view.alertview.AlertView;
import com.prinero.life.lib.view.alertview.OnAlertItemClickListener;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsItemListObject;
import com.pelrolio.palmtoplib.bean.model.GoodsShipDetailObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtoplib.bean.model.RemarkListItemObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.ui.adapter.GoodsDetailItemAdapter;
import com.pelrolio.palmtoplib.ui.adapter.RemarksAdapter;
import com.pelrolio.palmtoplib.utils.PrineroDialogHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.ListViewForScrollView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 商品订单配送页面
 */
public class ShipGoodsDetailActivity extends BaseExActivity implements OnAlertItemClickListener {
    private FrameLayout error_frame;
    private TextView ship_goods_detail_id;
    private TextView ship_goods_detail_order_time;
    private ImageView ship_goods_detail_state_iv;
    private TextView ship_goods_detail_name;
    private TextView ship_goods_detail_tel;
    private TextView ship_goods_detail_address_tv1;
    private TextView ship_goods_detail_address_tv2;
    private ListViewForScrollView ship_goods_detail_lv;
    private TextView ship_goods_detail_pay_method;
    private TextView ship_goods_detail_note;
    private LinearLayout ship_goods_detail_remarks_ll;
    private ListViewForScrollView ship_goods_detail_remarks_lv;
    private EditText ship_goods_detail_remark_edt;
    private TextView ship_goods_detail_orderfee;
    private Button ship_goods_detail_ship;
    private ScrollView goods_sv;

    private LinearLayout goods_bottom_ll;
    private LinearLayout goods_content;
    private LinearLayout error_network_retry_ll;
    private Button error_network_retry_btn;

    private String userId;
    private String sessionKey;
    private Context mContext;

    private String orderId;
    private AlertView mAlertView;
    private String orderStatus;

    /**
     * Item and remark lists taken from the last successful reply; the item list also supplies the
     * delivery person fields.
     */
    private ArrayList<GoodsItemListObject> goodsItemListObjects;
    private ArrayList<RemarkListItemObject> operationObjects;

    private int isOperation;
    /**
     * Set only from a successful detail reply; both the ship button handler and onAlertItemClick
     * read it to decide which delivery screens are offered.
     */
    private String payMethod;
    /**
     * Copied from the first item of the order, or left unchanged when the item list is null or
     * empty, and passed on to the chosen delivery screen.
     */
    private String deliveryPersonName;
    private String deliveryPersonTel;

    /**
     * Public static reference to the most recent instance, reassigned in both onCreate and
     * onNewIntent.
     */
    public static ShipGoodsDetailActivity shipGoodsDetailActivityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ship_goods_detail_activity);
        mContext = this;
        shipGoodsDetailActivityInstance = this;

        // Assumes the launching intent carries extras with an "orderId" string; getExtras()
        // returns null when no extras were set.
        orderId = getIntent().getExtras().getString("orderId");
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        sessionKey = "";

        init();
        getData();
        setClickListen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mContext = this;
        shipGoodsDetailActivityInstance = this;
        orderId = intent.getExtras().getString("orderId");
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        sessionKey = "";
        // A reused instance repeats the whole setup: views are looked up again, listeners are
        // replaced and the detail for the new order id is requested.
        init();
        getData();
        setClickListen();
    }

    private void init() {
        LinearLayout head = (LinearLayout) findViewById(R.id.goods_detail_main_head);
        TextView headText = (TextView) head.findViewById(R.id.main_head_tv);
        RelativeLayout headBackRL = (RelativeLayout) head.findViewById(R.id.main_head_backRL);
        ImageView headSearch = (ImageView) head.findViewById(R.id.main_head_search);
        headSearch.setVisibility(View.INVISIBLE);
        headBackRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShipGoodsDetailActivity.this.finish();
            }
        });
        headText.setText("商品订单详情");

        goods_sv = (ScrollView) findViewById(R.id.goods_sv);
        ship_goods_detail_id = (TextView) findViewById(R.id.ship_goods_detail_id);
        ship_goods_detail_order_time = (TextView) findViewById(R.id.ship_goods_detail_order_time);
        ship_goods_detail_state_iv = (ImageView) findViewById(R.id.ship_goods_detail_state_iv);
        ship_goods_detail_name = (TextView) findViewById(R.id.ship_goods_detail_name);
        ship_goods_detail_tel = (TextView) findViewById(R.id.ship_goods_detail_tel);
        ship_goods_detail_address_tv1 = (TextView) findViewById(R.id.ship_goods_detail_address_tv1);
        ship_goods_detail_address_tv2 = (TextView) findViewById(R.id.ship_goods_detail_address_tv2);
        ship_goods_detail_lv = (ListViewForScrollView) findViewById(R.id.ship_goods_detail_lv);
        ship_goods_detail_pay_method = (TextView) findViewById(R.id.ship_goods_detail_pay_method);
        ship_goods_detail_note = (TextView) findViewById(R.id.ship_goods_detail_note);
        ship_goods_detail_remarks_ll = (LinearLayout) findViewById(R.id.ship_goods_detail_remarks_ll);
        ship_goods_detail_remarks_lv = (ListViewForScrollView) findViewById(R.id.ship_goods_detail_remarks_lv);
        ship_goods_detail_remark_edt = (EditText) findViewById(R.id.ship_goods_detail_remark_edt);
        ship_goods_detail_orderfee = (TextView) findViewById(R.id.ship_goods_detail_orderfee);
        ship_goods_detail_ship = (Button) findViewById(R.id.ship_goods_detail_ship);

        error_frame = (FrameLayout) findViewById(R.id.error_frame);
        error_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Targets the system settings Wi-Fi picker by explicit component, so tapping the
                // offline banner lets the user connect. The catch keeps a device without that
                // activity from crashing.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiPickerActivity"));
                try {
                    ShipGoodsDetailActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The settings app on this device has no Wi-Fi picker.
                }
            }
        });

        goods_bottom_ll = (LinearLayout) findViewById(R.id.goods_bottom_ll);
        goods_content = (LinearLayout) findViewById(R.id.goods_content);
        error_network_retry_ll = (LinearLayout) findViewById(R.id.error_network_retry_ll);
        // Gives the retry panel a minimum height of the screen height minus 100, so it fills most
        // of the screen while the content is hidden.
        error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext) - 100);
        error_network_retry_btn = (Button) findViewById(R.id.error_network_retry_btn);
    }

    private void getData() {
        // Offline path: no request is sent. The error banner and the retry panel replace the
        // content and the bottom bar until the retry button calls getData again.
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
            goods_bottom_ll.setVisibility(View.GONE);
            goods_content.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
        } else {
            error_frame.setVisibility(View.GONE);

            // The dialog stays up until action0 dismisses it when the reply arrives.
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

            HttpGoodsDetailItem detailItem = new HttpGoodsDetailItem();
            detailItem.setCallSource("3");
            detailItem.setSessionKey(sessionKey);
            detailItem.setOrderId(orderId);
            detailItem.setUserId(userId);

            HttpGoodsOpObject opObject = new HttpGoodsOpObject();
            opObject.setProductOrderOpParam(detailItem);
            // Returns without a result; the response is delivered later to action0, which
            // subscribes under the tag "eventTagsGetDeliveryGoodsDetail".
            GoodsBiz.getDeliveryGoodsDetail(mActivity, opObject);
        }
    }

    private void setClickListen() {
        ship_goods_detail_ship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads payMethod, which only a successful reply sets. For "货到付款" the only choice
                // is self distribution. Otherwise express is at index 0 and self distribution at
                // index 1, the order onAlertItemClick relies on.
                if (payMethod.equalsIgnoreCase("货到付款")) {
                    mAlertView = new AlertView(null, null, null, null, new String[]{"自营配送"}, ShipGoodsDetailActivity.this, AlertView.Style.Alert, ShipGoodsDetailActivity.this);
                    mAlertView.show();
                } else {
                    mAlertView = new AlertView(null, null, null, null, new String[]{"快递发货", "自营配送"}, ShipGoodsDetailActivity.this, AlertView.Style.Alert, ShipGoodsDetailActivity.this);
                    mAlertView.show();
                }
            }
        });

        error_network_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });

        ship_goods_detail_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in from the shown phone
                // text; it does not place the call.
                intent.setData(Uri.parse("tel:" + ship_goods_detail_tel.getText().toString()));
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new adapter from the cached items and orderStatus, then scrolls the outer
     * ScrollView back to the top after the list is filled.
     */
    private void initItemList() {
        if (goodsItemListObjects != null) {
            GoodsDetailItemAdapter adapter = new GoodsDetailItemAdapter(mContext, goodsItemListObjects, orderStatus);
            ship_goods_detail_lv.setAdapter(adapter);
            goods_sv.smoothScrollTo(0, 0);
        }
    }

    private void initOperationList() {
        // A null or empty remark list hides the whole remarks section instead of showing an empty
        // list.
        if (operationObjects != null && operationObjects.size() > 0) {
            RemarksAdapter adapter = new RemarksAdapter(mContext, operationObjects);
            ship_goods_detail_remarks_lv.setAdapter(adapter);
        } else {
            ship_goods_detail_remarks_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAlertItemClick(Object o, int position) {

        // Every delivery screen gets the same extras: order id, the note typed in the remark field
        // and the delivery person cached from the first item.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("note", ship_goods_detail_remark_edt.getText().toString());
        bundle.putString("deliveryPersonName", deliveryPersonName);
        bundle.putString("deliveryPersonTel", deliveryPersonTel);
        intent.putExtras(bundle);

        // In the cash-on-delivery case the dialog offers one choice, so position is ignored and
        // self distribution always starts.
        if (payMethod.equalsIgnoreCase("货到付款")) {
            intent.setClass(mContext, SelfDistributionActivity.class);
            startActivity(intent);
            return;
        }

        // For example, with online payment, position 0 ("快递发货") opens ExpressDeliveryActivity and
        // position 1 ("自营配送") opens SelfDistributionActivity.
        if (position == 0) {
            intent.setClass(mContext, ExpressDeliveryActivity.class);
        } else {
            intent.setClass(mContext, SelfDistributionActivity.class);
        }
        startActivity(intent);
    }

    // 点击返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, with no key repeat, closes an open ship dialog and consumes
        // nothing else. When no dialog is showing, back falls through to the default handling,
        // which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mAlertView != null && mAlertView.isShowing()) {
                mAlertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscriber(tag = "eventTagsGetDeliveryGoodsDetail", mode = ThreadMode.MAIN)
    public Action1 action0 = new Action1<ResponseObject>() {

        @Override
        public void call(ResponseObject o) {

            PrineroDialogHelper.dismissDialog(mContext);

            // Compares on getResultCode(), so a reply without a result code would throw here.
            if (o.getResultCode().equals("0")) {
                goods_bottom_ll.setVisibility(View.GONE);
                goods_content.setVisibility(View.GONE);
                error_network_retry_ll.setVisibility(View.VISIBLE);
            } else if (o.getResultCode().equals("1")) {

                // Parses the result value as JSON into GoodsShipDetailObject. When that yields
                // null, the content panels are still made visible but no field is filled.
                GoodsShipDetailObject goodsShipDetailObject = JSON.parseObject(o.getResultValue(), GoodsShipDetailObject.class);

                goods_bottom_ll.setVisibility(View.VISIBLE);
                goods_content.setVisibility(View.VISIBLE);
                error_network_retry_ll.setVisibility(View.GONE);

                if (goodsShipDetailObject != null) {
                    ship_goods_detail_id.setText(goodsShipDetailObject.getOrderNum());
                    ship_goods_detail_order_time.setText(MethodUtil.getShortDateTime(goodsShipDetailObject.getOrderTime()));
                    // Stored before the adapters are built, because initItemList passes
                    // orderStatus to the item adapter.
                    orderStatus = goodsShipDetailObject.getOrderStatus();
                    // The state image is changed only for status "待发货"; for any other status the
                    // image keeps whatever the layout or an earlier reply set.
                    if (goodsShipDetailObject.getOrderStatus().equalsIgnoreCase("待发货")) {
                        ship_goods_detail_state_iv.setImageResource(R.mipmap.pending_ship_icon);
                    }
                    ship_goods_detail_name.setText(goodsShipDetailObject.getConsignee());
                    ship_goods_detail_tel.setText(goodsShipDetailObject.getTelPhone());
                    // Joins province, city, district and community with no separator, so "A", "B",
                    // "C" and "D" show as "ABCD". The street address goes to the second line.
                    ship_goods_detail_address_tv1.setText(goodsShipDetailObject.getProvinceName() + goodsShipDetailObject.getCityName() +
                            goodsShipDetailObject.getDistrictName() + goodsShipDetailObject.getCommunityName());
                    ship_goods_detail_address_tv2.setText(goodsShipDetailObject.getAddress());
                    payMethod = goodsShipDetailObject.getPayMethod();
                    ship_goods_detail_pay_method.setText(goodsShipDetailObject.getPayMethod());
                    ship_goods_detail_note.setText(goodsShipDetailObject.getNote());
                    ship_goods_detail_orderfee.setText("¥" + goodsShipDetailObject.getOrderFee());

                    goodsItemListObjects = goodsShipDetailObject.getItemList();
                    operationObjects = goodsShipDetailObject.getOperations();

                    // The delivery person comes from the first item only; later items are not
                    // consulted.
                    if (goodsItemListObjects != null && goodsItemListObjects.size() > 0) {
                        GoodsItemListObject listObject = goodsItemListObjects.get(0);
                        deliveryPersonName = listObject.getDeliveryPersonName();
                        deliveryPersonTel = listObject.getDeliveryPersonTel();
                    }

                    // An operation flag of 0 makes the order read-only: INVISIBLE hides the ship
                    // button but keeps its layout space, and the remark field cannot take focus.
                    // Any other value shows the button and restores both focus flags, so the note
                    // can be typed.
                    if (goodsShipDetailObject.getIsOperation() == 0) {
                        ship_goods_detail_ship.setVisibility(View.INVISIBLE);
                        ship_goods_detail_remark_edt.setFocusable(false);
                    } else {
                        ship_goods_detail_ship.setVisibility(View.VISIBLE);
                        ship_goods_detail_remark_edt.setFocusable(true);
                        ship_goods_detail_remark_edt.setFocusableInTouchMode(true);
                    }

                    // Runs after all cached fields are set, so both lists are built from this
                    // reply's data.
                    initItemList();
                    initOperationList();
                }
            }
        }
    };
}
