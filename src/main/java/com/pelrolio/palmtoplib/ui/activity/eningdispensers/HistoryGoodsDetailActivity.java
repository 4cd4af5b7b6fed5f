/*
 * Shows the detail of one past goods order. onCreate reads the order id from the launching intent
 * and the user id from preferences, binds the views, then requests the detail through GoodsBiz.
 * That call returns nothing here: the reply is handled in action0, which fills the header,
 * consignee, payment, delivery info, fee, item list and operation history. getData must run after
 * init, because it toggles the error, content and bottom views that init finds. Without a network
 * connection the retry layout is shown instead, and its button runs getData again.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsDeliveryDetailObject;
import com.pelrolio.palmtoplib.bean.model.GoodsItemListObject;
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
 * Goods for history detail
 *
 */
public class HistoryGoodsDetailActivity extends BaseExActivity {

    private ScrollView goods_sv;
    private TextView history_goods_detail_id; //订单编号
    private TextView history_goods_detail_order_time; //下单时间
    private ImageView history_goods_detail_state_iv;
    private TextView history_goods_detail_name; //收件人
    private TextView history_goods_detail_tel;
    private TextView history_goods_detail_address_tv1;
    private TextView history_goods_detail_address_tv2;
    private ListViewForScrollView history_goods_detail_lv; //商品列表
    private TextView history_goods_detail_pay_method; //支付方式
    private TextView history_goods_delivery_method; //配送方式
    private TextView history_goods_delivery_name_tv; //配送公司或配送人tv
    private TextView history_goods_delivery_name; 
    private TextView history_goods_delivery_tel_tv;
    private TextView history_goods_delivery_tel;
    private TextView history_goods_delivery_date; //发货时间
    private TextView history_goods_detail_note; //订单备注
    private LinearLayout history_goods_detail_remarks_ll; //处理详情
    private ListViewForScrollView history_goods_remarks_lv; //处理详情
    private TextView history_goods_detail_orderfee; //金额
    private Context mContext;
    private String userId;
    private String sessionKey;
    private String orderId;
    /**
     * Kept from the reply so that initItemList can pass it to GoodsDetailItemAdapter; action0 also
     * picks the state icon from the three values listed here.
     */
    private String orderStatus; //已完成，已取消，已关闭
    private LinearLayout goods_bottom_ll;
    private LinearLayout goods_content;
    private LinearLayout error_network_retry_ll;
    private String qrString, scanResult, cashResult;
    private AlertView mAlertView;
    //订单项
    private ArrayList<GoodsItemListObject> goodsItemListObjects;
    //操作详情
    private ArrayList<RemarkListItemObject> operationObjects;
    private FrameLayout error_frame;

    /**
     * The order id must be in the intent extras under "orderId", because getExtras() is
     * dereferenced directly. init runs first because getData and setClickListen both use the views
     * it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_goods_detail_activity);
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");

        sessionKey = "";
        // The user id is read from preferences under "UmallUserId" and is sent with the detail
        // request built in getData.
        userId = PreferencesUtils.getFieldStringValue("UmallUserId");
        init();
        getData();
        setClickListen();
    }

    /**
     * Wires the shared title bar and finds each view used later. In the title bar the back area
     * closes the activity and the search icon is hidden. It also sets up the two error actions:
     * opening the Wi-Fi settings and retrying the load.
     */
    private void init() {
        LinearLayout frameTitleBar = (LinearLayout) findViewById(R.id.history_goods_main_head);
        TextView textView = (TextView) frameTitleBar
                .findViewById(R.id.main_head_tv);
        RelativeLayout rl = (RelativeLayout) frameTitleBar.findViewById(R.id.main_head_backRL);
        ImageView searchImg = (ImageView) frameTitleBar.findViewById(R.id.main_head_search);
        searchImg.setVisibility(View.INVISIBLE);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView.setText("商品订单详情");

        goods_sv = (ScrollView) findViewById(R.id.goods_sv);
        history_goods_detail_id = (TextView) findViewById(R.id.history_goods_detail_id);
        history_goods_detail_order_time = (TextView) findViewById(R.id.history_goods_detail_order_time);
        history_goods_detail_state_iv = (ImageView) findViewById(R.id.history_goods_detail_state_iv);
        history_goods_detail_name = (TextView) findViewById(R.id.history_goods_detail_name);
        history_goods_detail_tel = (TextView) findViewById(R.id.history_goods_detail_tel);
        history_goods_detail_address_tv1 = (TextView) findViewById(R.id.history_goods_detail_address_tv1);
        history_goods_detail_address_tv2 = (TextView) findViewById(R.id.history_goods_detail_address_tv2);
        history_goods_detail_lv = (ListViewForScrollView) findViewById(R.id.history_goods_detail_lv);
        history_goods_detail_pay_method = (TextView) findViewById(R.id.history_goods_detail_pay_method);
        history_goods_delivery_method = (TextView) findViewById(R.id.history_goods_delivery_method);
        history_goods_delivery_name_tv = (TextView) findViewById(R.id.history_goods_delivery_name_tv);
        history_goods_delivery_name = (TextView) findViewById(R.id.history_goods_delivery_name);
        history_goods_delivery_tel_tv = (TextView) findViewById(R.id.history_goods_delivery_tel_tv);
        history_goods_delivery_tel = (TextView) findViewById(R.id.history_goods_delivery_tel);
        history_goods_delivery_date = (TextView) findViewById(R.id.history_goods_delivery_date);
        history_goods_detail_note = (TextView) findViewById(R.id.history_goods_detail_note);
        history_goods_detail_remarks_ll = (LinearLayout) findViewById(R.id.history_goods_detail_remarks_ll);
        history_goods_remarks_lv = (ListViewForScrollView) findViewById(R.id.history_goods_remarks_lv);
        history_goods_detail_orderfee = (TextView) findViewById(R.id.history_goods_detail_orderfee);
        error_frame = (FrameLayout) findViewById(R.id.error_frame);
        error_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转网络设置页面
                Intent wifiSettingsIntent = new Intent();
                // Opens the Wi-Fi picker of the system settings app by explicit component. If the
                // settings app lacks that activity, startActivity throws
                // ActivityNotFoundException, which is caught, so the tap does nothing.
                wifiSettingsIntent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.wifi.WifiPickerActivity"));
                try {
                    startActivity(wifiSettingsIntent);
                } catch (ActivityNotFoundException e) {
                    // The settings app on this device has no Wi-Fi picker.
                }
            }
        });

        goods_bottom_ll = (LinearLayout) findViewById(R.id.goods_bottom_ll);
        goods_content = (LinearLayout) findViewById(R.id.goods_content);
        error_network_retry_ll = (LinearLayout) findViewById(R.id.error_network_retry_ll);
        // Gives the retry layout at least a full screen of height, so it fills the page while the
        // content and bottom bar are hidden.
        error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext));
        Button error_network_retry_btn = (Button) findViewById(R.id.error_network_retry_btn);
        error_network_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole flow, including the network check, so a device that is
                // still offline just shows the error views again.
                getData();
            }
        });
    }

    private void setClickListen() {

        //联系方式
        history_goods_detail_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The number is whatever action0 last wrote into the view, e.g. text 12345
                // becomes tel:12345.
                Uri data = Uri.parse("tel:" + history_goods_detail_tel.getText().toString());
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * When offline, hides the content and bottom bar and shows the error frame and retry layout.
     * When online, hides the error frame, shows a loading dialog and sends the request, leaving
     * the content visibility for action0 to set.
     */
    private void getData() {
        if (!MethodUtil.networkConnected(mContext)) {
            error_frame.setVisibility(View.VISIBLE);
            goods_bottom_ll.setVisibility(View.GONE);
            goods_content.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
        } else {
            error_frame.setVisibility(View.GONE);
            // The dialog stays up until action0 dismisses it when the reply arrives.
            PrineroDialogHelper.createLoadingDialog(
                    mContext, "加载中", true, R.drawable.prinero_loading).show();
            HttpGoodsDetailItem goodsDetailItem = new HttpGoodsDetailItem();
            goodsDetailItem.setCallSource("3");
            goodsDetailItem.setSessionKey(sessionKey);
            goodsDetailItem.setOrderId(orderId);
            goodsDetailItem.setUserId(userId);
            // The detail parameters are wrapped in an op object, and that object is what GoodsBiz
            // receives.
            HttpGoodsOpObject opObject = new HttpGoodsOpObject();
            opObject.setProductOrderOpParam(goodsDetailItem);
            GoodsBiz.getShipOrderDetails(mActivity, opObject);
        }
    }

    /**
     * Registered as subscriber for the tag eventTagsGetShipOrderDetails in main-thread mode, so it
     * can update views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetShipOrderDetails")
    public Action1 action0 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject resultMap) {
            // The loading dialog is dismissed for every result code before the code is checked.
            PrineroDialogHelper.dismissDialog(mContext);
            // Result code "0" shows the retry layout and "1" shows the content. Any other code
            // leaves the views as they were.
            if (resultMap.getResultCode().equals("0")) {
                goods_bottom_ll.setVisibility(View.GONE);
                goods_content.setVisibility(View.GONE);
                error_network_retry_ll.setVisibility(View.VISIBLE);
            } else if (resultMap.getResultCode().equalsIgnoreCase("1")) {
                goods_bottom_ll.setVisibility(View.VISIBLE);
                goods_content.setVisibility(View.VISIBLE);
                error_network_retry_ll.setVisibility(View.GONE);
                // resultValue is JSON parsed by fastjson into GoodsDeliveryDetailObject. A null
                // result skips all filling below, leaving the content visible but unfilled.
                GoodsDeliveryDetailObject itemObject = JSON.parseObject(resultMap.getResultValue(),
                        GoodsDeliveryDetailObject.class);
                if (itemObject != null) {
                    history_goods_detail_id.setText(itemObject.getOrderNum());
                    history_goods_detail_order_time.setText(MethodUtil.getShortDateTime(itemObject.getOrderTime()));
                    orderStatus = itemObject.getOrderStatus();
                    // Only the three statuses listed at orderStatus set an icon, each compared
                    // ignoring case. Any other status keeps the image the layout gives.
                    if (itemObject.getOrderStatus().equalsIgnoreCase("已完成")) {
                        history_goods_detail_state_iv.setImageResource(R.mipmap.finished_icon);
                    } else if (itemObject.getOrderStatus().equalsIgnoreCase("已取消")) {
                        history_goods_detail_state_iv.setImageResource(R.mipmap.cancelled_icon);
                    } else if (itemObject.getOrderStatus().equalsIgnoreCase("已关闭")) {
                        history_goods_detail_state_iv.setImageResource(R.mipmap.closed_icon);
                    }
                    history_goods_detail_name.setText(itemObject.getConsignee());
                    history_goods_detail_tel.setText(itemObject.getTelPhone());
                    // The four region names are joined with no separator, so province A, city B,
                    // district C and community D show as ABCD. The street address goes on the
                    // second line.
                    history_goods_detail_address_tv1.setText(itemObject.getProvinceName()
                            + itemObject.getCityName() + itemObject.getDistrictName()
                            + itemObject.getCommunityName());
                    history_goods_detail_address_tv2.setText(itemObject.getAddress());
                    itemObject.getPayMethod();
                    history_goods_detail_pay_method.setText(itemObject.getPayMethod());

                    history_goods_detail_note.setText(itemObject.getNote());

                    String orderFee = itemObject.getOrderFee() + "";
                    // The fee is prefixed with the yuan sign, e.g. a fee of 12.5 shows as ¥12.5.
                    history_goods_detail_orderfee.setText("¥" + itemObject.getOrderFee());

                    // Both lists are stored in fields because initItemList and initOperationList
                    // read them from there rather than taking parameters.
                    goodsItemListObjects = itemObject.getItemList(); //商品列表
                    operationObjects = itemObject.getOperations(); //操作详情
                    //只取其中一个
                    if (goodsItemListObjects != null && goodsItemListObjects.size() > 0) {
                    // Delivery details come from the first order item only; the delivery fields of
                    // later items are not shown.
                    GoodsItemListObject goodsItemListObject = goodsItemListObjects.get(0);
                    // Express shows the courier company and tracking number, and Delivery shows
                    // the courier person and phone; both are matched ignoring case. Any other
                    // value, or null, falls to the last branch, which shows the type as given with
                    // the person labels.
                    if (goodsItemListObject.getDeliveryType() != null
                            && goodsItemListObject.getDeliveryType().equalsIgnoreCase("Express")) {
                        history_goods_delivery_method.setText("快递发货");
                        history_goods_delivery_name_tv.setText("快递公司：");
                        history_goods_delivery_name.setText(goodsItemListObject.getLogisticsName());
                        history_goods_delivery_tel_tv.setText("快递单号：");
                        history_goods_delivery_tel.setText(goodsItemListObject.getLogisticsNo());
                    } else if (goodsItemListObject.getDeliveryType() != null
                            && goodsItemListObject.getDeliveryType().equalsIgnoreCase("Delivery")) {
                        history_goods_delivery_method.setText("自营配送");
                        history_goods_delivery_name_tv.setText("配送人：");
                        history_goods_delivery_name.setText(goodsItemListObject.getDeliveryPersonName());
                        history_goods_delivery_tel_tv.setText("联系电话：");
                        history_goods_delivery_tel.setText(goodsItemListObject.getDeliveryPersonTel());
                    } else {
                        history_goods_delivery_method.setText(goodsItemListObject.getDeliveryType());
                        history_goods_delivery_name_tv.setText("配送人：");
                        history_goods_delivery_name.setText(goodsItemListObject.getDeliveryPersonName());
                        history_goods_delivery_tel_tv.setText("联系电话：");
                        history_goods_delivery_tel.setText(goodsItemListObject.getDeliveryPersonTel());
                    }

                    // The delivery time is formatted with MethodUtil.getShortDateTime, the same
                    // way as the order time above.
                    history_goods_delivery_date.setText(MethodUtil.getShortDateTime
                            (goodsItemListObject.getDeliveryTime()));
                    }

                    // Both lists are filled after orderStatus is set, so the item adapter receives
                    // it. This runs even when the item list was null or empty.
                    initItemList(); //初始化订单项
                    initOperationList(); //操作详情
                }
            }
        }
    };

    /**
     * A null list leaves the item ListView without an adapter. Otherwise the adapter receives the
     * order status along with the items, and the ScrollView is then returned to its top.
     */
    private void initItemList() {
        if (goodsItemListObjects != null) {
            GoodsDetailItemAdapter goodsDeliveryAdapter =
                    new GoodsDetailItemAdapter(mContext, goodsItemListObjects, orderStatus);
            history_goods_detail_lv.setAdapter(goodsDeliveryAdapter);
            goods_sv.smoothScrollTo(0, 0);
        }
    }

    /**
     * A null or empty operation list hides the whole processing-details section instead of showing
     * an empty list.
     */
    private void initOperationList() {
        if (operationObjects != null && operationObjects.size() > 0) {
            RemarksAdapter remarksAdapter = new RemarksAdapter(mContext, operationObjects);
            history_goods_remarks_lv.setAdapter(remarksAdapter);
        } else {
            history_goods_detail_remarks_ll.setVisibility(View.GONE);
        }
    }



}
