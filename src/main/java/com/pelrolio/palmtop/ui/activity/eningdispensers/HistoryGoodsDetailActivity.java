/*
 * Shows the details of one past goods order, fetched by the id passed in the launching intent.
 * onCreate reads the order id and the stored user id, binds the views in init, and then calls
 * getData. getData either shows the offline retry panel or shows a loading dialog and hands a
 * request to GoodsBiz.getShipOrderDetails. The reply comes back through the RxBus subscriber
 * action0 on the main thread. action0 dismisses the dialog, parses the JSON, fills the views and
 * stores the item and operation lists in fields. Only after that does it call initItemList and
 * initOperationList, which build their adapters from those fields.
 */
package com.pelrolio.palmtop.ui.activity.eningdispensers;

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
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsDeliveryDetailObject;
import com.pelrolio.palmtop.bean.model.GoodsItemListObject;
import com.pelrolio.palmtop.bean.model.HttpGoodsDetailItem;
import com.pelrolio.palmtop.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtop.bean.model.RemarkListItemObject;
import com.pelrolio.palmtop.bean.model.ResponseObject;
import com.pelrolio.palmtop.biz.GoodsBiz;
import com.pelrolio.palmtop.common.BaseExActivity;
import com.pelrolio.palmtop.ui.adapter.GoodsDetailItemAdapter;
import com.pelrolio.palmtop.ui.adapter.RemarksAdapter;
import com.pelrolio.palmtop.utils.PrineroDialogHelper;
import com.pelrolio.palmtop.utils.MethodUtil;
import com.pelrolio.palmtop.utils.PreferencesUtils;
import com.pelrolio.palmtop.view.ListViewForScrollView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 历史商品订单详情
 *
 */
public class HistoryGoodsDetailActivity extends BaseExActivity {

    /**
     * The activity itself, set in onCreate; used for the network check, the loading dialog and
     * both adapters.
     */
    private Context mContext;
    private RelativeLayout main_head_backRL;

    private LinearLayout main_head;
    private TextView tv;
    private ImageView main_head_search;
    /**
     * Taken from the launching intent's "orderId" extra and sent in every detail request,
     * including retries.
     */
    private String orderId;
    private String sessionKey;
    private TextView history_goods_detail_id;
    private TextView history_goods_detail_order_time;
    private ImageView history_goods_detail_state_iv;
    private TextView history_goods_detail_name;
    private TextView history_goods_detail_tel;
    private TextView history_goods_detail_address_tv1;
    private TextView history_goods_detail_address_tv2;
    private ListViewForScrollView history_goods_detail_lv;
    private TextView history_goods_detail_pay_method;
    private TextView history_goods_delivery_method;
    private TextView history_goods_delivery_name;
    private TextView history_goods_delivery_tel;
    private TextView history_goods_delivery_date;
    private TextView history_goods_detail_orderfee;
    private TextView history_goods_detail_note;
    private TextView history_goods_delivery_name_tv;
    private TextView history_goods_delivery_tel_tv;
    private LinearLayout history_goods_detail_remarks_ll;
    private ListViewForScrollView history_goods_remarks_lv;
    private FrameLayout error_frame;
    private LinearLayout goods_bottom_ll;

    private LinearLayout goods_content;
    private LinearLayout error_network_retry_ll;

    private Button error_network_retry_btn;
    private ScrollView goods_sv;
    /**
     * Replaced on each successful response; the fields below it are copied out of it in action0.
     */
    private GoodsDeliveryDetailObject deliveryDetailObject;
    /**
     * The next two lists are written by action0 and read by initItemList and initOperationList, so
     * they must be assigned before those methods run.
     */
    private ArrayList<GoodsItemListObject> goodsItemListObjects;
    private ArrayList<RemarkListItemObject> operationObjects;
    private GoodsDetailItemAdapter goodsDetailItemAdapter;
    private RemarksAdapter remarksAdapter;
    /**
     * Passed to GoodsDetailItemAdapter so item rows can depend on the order's status.
     */
    private String orderStatus;
    private String payMethod;
    private String orderFee;

    private String cashResult;
    private String qrString;
    private String scanResult;
    private String userId;

    private AlertView mAlertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_goods_detail_activity);

        mContext = this;
        Intent intent = getIntent();
        orderId = intent.getExtras().getString("orderId");
        // The session key is always empty here; the request identifies the caller by user id
        // instead.
        sessionKey = "";
        // Read from preferences under "UmallUserId" and sent with the request.
        userId= PreferencesUtils.getFieldStringValue("UmallUserId");
        // The order matters: init binds every view that getData and setClickListen touch, so both
        // must run after it.
        init();
        getData();
        setClickListen();
    }

    private void init() {
        main_head = (LinearLayout) findViewById(R.id.history_goods_main_head);

        tv = (TextView) main_head.findViewById(R.id.main_head_tv);
        main_head_backRL = (RelativeLayout) main_head.findViewById(R.id.main_head_backRL);
        main_head_search = (ImageView) main_head.findViewById(R.id.main_head_search);
        // INVISIBLE rather than GONE, so the search icon's slot still takes space in the shared
        // header layout.
        main_head_search.setVisibility(View.INVISIBLE);

        main_head_backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Besides finishing, the activity is dropped from the App-wide activity list.
                App.getInstance().removeActivity(HistoryGoodsDetailActivity.this);
            }
        });
        tv.setText("商品订单详情");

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
        error_frame.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //Setting界面
                Intent localIntent = new Intent();
                // Opens the system Wi-Fi picker by its explicit component name, so the user can
                // connect and then retry.
                localIntent.setComponent(new ComponentName("com.android.settings","com.android.settings.wifi.WifiPickerActivity"));
                startActivity(localIntent);
            }
        });

        goods_bottom_ll = (LinearLayout) findViewById(R.id.goods_bottom_ll);
        goods_content = (LinearLayout) findViewById(R.id.goods_content);
        error_network_retry_ll = (LinearLayout) findViewById(R.id.error_network_retry_ll);
        // Stretches the retry panel to at least the full screen height, so it fills the page when
        // the content is hidden.
        error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext));

        error_network_retry_btn = (Button) findViewById(R.id.error_network_retry_btn);
        error_network_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying re-runs the whole network check, so the user stays on the retry panel
                // while still offline.
                getData();
            }
        });
    }

    private void setClickListen(){
        history_goods_detail_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拨打收货人电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + history_goods_detail_tel.getText().toString()));
                // ACTION_DIAL only opens the dialer with the number filled in. The number is
                // whatever the consignee phone view shows, which action0 sets from the response.
                startActivity(intent);
            }
        });
    }

    //获取数据
    private void getData(){
        // When offline, no request is sent. The content and bottom bar are hidden, and the error
        // frame and retry panel are shown.
        if(!MethodUtil.networkConnected(mContext)){
            error_frame.setVisibility(View.VISIBLE);
            goods_bottom_ll.setVisibility(View.GONE);
            goods_content.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
        }else{
            error_frame.setVisibility(View.GONE);

            // The dialog shown here is dismissed only in action0, when a response is posted.
            PrineroDialogHelper.createLoadingDialog(mContext, "加载中",true,R.drawable.prinero_loading).show();

            HttpGoodsDetailItem httpItem = new HttpGoodsDetailItem();
            httpItem.setCallSource("3");
            httpItem.setSessionKey(sessionKey);
            httpItem.setOrderId(orderId);//订单在平台的ID
            httpItem.setUserId(userId);

            HttpGoodsOpObject opObject = new HttpGoodsOpObject();
            opObject.setProductOrderOpParam(httpItem);

            // Returns nothing here; the result is posted on the "eventTagsGetShipOrderDetails" tag
            // and handled by action0.
            GoodsBiz.getShipOrderDetails(mActivity, opObject);
        }
    }

    /**
     * Runs on the main thread, so it can change views directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetShipOrderDetails")
public Action1 action0 = new Action1<ResponseObject>() {
    @Override
    public void call(ResponseObject responseObj) {
        PrineroDialogHelper.dismissDialog(mContext);
        // Code "0" swaps the content for the retry panel. Any code other than "0" or "1" only
        // closes the dialog and leaves the views as they were.
        if(responseObj.getResultCode().equals("0")){
            goods_bottom_ll.setVisibility(View.GONE);
            goods_content.setVisibility(View.GONE);
            error_network_retry_ll.setVisibility(View.VISIBLE);
        }else if(responseObj.getResultCode().equalsIgnoreCase("1")){
            goods_bottom_ll.setVisibility(View.VISIBLE);
            goods_content.setVisibility(View.VISIBLE);
            error_network_retry_ll.setVisibility(View.GONE);

            // If parsing yields null, the previous contents stay on screen and neither list is
            // rebuilt.
            deliveryDetailObject = JSON.parseObject(responseObj.getResultValue(), GoodsDeliveryDetailObject.class);

            if(deliveryDetailObject!=null){
                //订单号
                history_goods_detail_id.setText(deliveryDetailObject.getOrderNum());
                //订单时间
                history_goods_detail_order_time.setText(MethodUtil.getShortDateTime(deliveryDetailObject.getOrderTime()));
                //订单状态
                orderStatus = deliveryDetailObject.getOrderStatus();
                // Status is matched case-insensitively against three values that map to the
                // finished, cancelled and closed icons. Any other status leaves the icon
                // unchanged.
                if(deliveryDetailObject.getOrderStatus().equalsIgnoreCase("已完成")){
                    history_goods_detail_state_iv.setImageResource(R.mipmap.finished_icon);
                }else if(deliveryDetailObject.getOrderStatus().equalsIgnoreCase("已取消")){
                    history_goods_detail_state_iv.setImageResource(R.mipmap.cancelled_icon);
                }else if(deliveryDetailObject.getOrderStatus().equalsIgnoreCase("已关闭")){
                    history_goods_detail_state_iv.setImageResource(R.mipmap.closed_icon);
                }

                //地址顾客姓名
                history_goods_detail_name.setText(deliveryDetailObject.getConsignee());
                //地址顾客手机号
                history_goods_detail_tel.setText(deliveryDetailObject.getTelPhone());
                //地址
                history_goods_detail_address_tv1.setText(deliveryDetailObject.getProvinceName()+deliveryDetailObject.getCityName()+deliveryDetailObject.getDistrictName()+deliveryDetailObject.getCommunityName());
                // The region names above are joined without separators, and the detailed street
                // address goes on a second line.
                history_goods_detail_address_tv2.setText(deliveryDetailObject.getAddress());

                //支付方式
                payMethod = deliveryDetailObject.getPayMethod();
                history_goods_detail_pay_method.setText(deliveryDetailObject.getPayMethod());

                //订单备注
                history_goods_detail_note.setText(deliveryDetailObject.getNote());

                //订单金额
                orderFee=deliveryDetailObject.getOrderFee()+"";
                // The fee is shown with a yuan sign in front, so a fee of 12.5 displays as
                // "¥12.5". The same value is also kept as text in orderFee.
                history_goods_detail_orderfee.setText("¥"+deliveryDetailObject.getOrderFee());

                goodsItemListObjects = deliveryDetailObject.getItemList();
                operationObjects = deliveryDetailObject.getOperations();

                // An absent or empty item list leaves the delivery fields as they are. Delivery method, name, phone
                // and time all come from the first item only.
                if(goodsItemListObjects != null && !goodsItemListObjects.isEmpty()){
                GoodsItemListObject itemObject = goodsItemListObjects.get(0);
                // For "Express" (any case), the two delivery rows are relabelled as courier
                // company and tracking number. "Delivery" and any other type use the delivery
                // person's name and phone. For other types, the raw type text is shown as the
                // method.
                if(itemObject.getDeliveryType()!=null && itemObject.getDeliveryType().equalsIgnoreCase("Express")) {
                    //配送方式
                    history_goods_delivery_method.setText("快递发货");
                    history_goods_delivery_name_tv.setText("快递公司：");
                    history_goods_delivery_name.setText(itemObject.getLogisticsName());
                    history_goods_delivery_tel_tv.setText("快递单号：");
                    history_goods_delivery_tel.setText(itemObject.getLogisticsNo());
                }else if(itemObject.getDeliveryType()!=null && itemObject.getDeliveryType().equalsIgnoreCase("Delivery")){
                    //配送方式
                    history_goods_delivery_method.setText("自营配送");
                    history_goods_delivery_name_tv.setText("配送人：");
                    history_goods_delivery_name.setText(itemObject.getDeliveryPersonName());
                    history_goods_delivery_tel_tv.setText("联系电话：");
                    history_goods_delivery_tel.setText(itemObject.getDeliveryPersonTel());
                }else{
                    //配送方式
                    history_goods_delivery_method.setText(itemObject.getDeliveryType());
                    history_goods_delivery_name_tv.setText("配送人：");
                    history_goods_delivery_name.setText(itemObject.getDeliveryPersonName());
                    history_goods_delivery_tel_tv.setText("联系电话：");
                    history_goods_delivery_tel.setText(itemObject.getDeliveryPersonTel());
                }


                //配送时间
                history_goods_delivery_date.setText(MethodUtil.getShortDateTime(itemObject.getDeliveryTime()));
                }

                // Both list builders run after the fields above are set and only when parsing
                // succeeded.
                initItemList();
                initOperationList();
            }
        }
    }};


    //加载商品列表
    private void initItemList(){
        // A null list leaves any earlier adapter in place. An empty list installs an adapter with
        // no rows.
        if(goodsItemListObjects != null){
            goodsDetailItemAdapter = new GoodsDetailItemAdapter(mContext,goodsItemListObjects,orderStatus);
            history_goods_detail_lv.setAdapter(goodsDetailItemAdapter);
            // Returns the outer scroll view to the top once the item list has been filled.
            goods_sv.smoothScrollTo(0,0);
        }
    }

    //加载操作列表
    private void initOperationList(){
        // With no operations, the whole remarks section is hidden. Nothing in this activity shows
        // it again, even if a later retry returns operations.
        if(operationObjects != null && operationObjects.size()>0){
            remarksAdapter = new RemarksAdapter(mContext,operationObjects);
            history_goods_remarks_lv.setAdapter(remarksAdapter);
        }else{
            history_goods_detail_remarks_ll.setVisibility(View.GONE);
        }

    }


}
