/*
 * Shows the shipping detail of one goods order and lets the user choose how to ship it. The order
 * id comes from the launching intent, and getData sends a detail request through GoodsBiz. The
 * response comes back separately, through the bus subscriber action0, which fills the views and
 * stores payMethod and the delivery person fields. The ship button and onAlertItemClick later read
 * those stored fields to pick the next screen and the extras passed to it. init must run before
 * getData and setClickListen, because both use the views that init binds.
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
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.view.alertview.AlertView;
import com.prinero.life.lib.view.alertview.OnAlertItemClickListener;
import com.pelrolio.palmtop.App;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.GoodsItemListObject;
import com.pelrolio.palmtop.bean.model.GoodsShipDetailObject;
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

public class ShipGoodsDetailActivity extends BaseExActivity  implements OnAlertItemClickListener {
	private Context mContext;
	/**
	 * Reassigned in both onCreate and onNewIntent, so it refers to the latest instance that
	 * received an intent, and it keeps that reference until overwritten.
	 */
	public static ShipGoodsDetailActivity shipGoodsDetailActivityInstance=null;
	
	private LinearLayout main_head;
	private RelativeLayout main_head_backRL;
	private TextView tv;
	private ImageView main_head_search;

	private ScrollView goods_sv;
	private TextView ship_goods_detail_id;
	private TextView ship_goods_detail_order_time;

	private ImageView ship_goods_detail_state_iv;
	private TextView ship_goods_detail_name;
	private TextView ship_goods_detail_tel;
	private TextView ship_goods_detail_address_tv1;
	private TextView ship_goods_detail_address_tv2;
	private TextView ship_goods_detail_pay_method;

	private TextView ship_goods_detail_note;
	private EditText ship_goods_detail_remark_edt;
	private LinearLayout ship_goods_detail_remarks_ll;
	private ListViewForScrollView ship_goods_detail_remarks_lv;

	private TextView ship_goods_detail_orderfee;
	private Button ship_goods_detail_ship;
  private FrameLayout error_frame;
  private LinearLayout goods_bottom_ll;
  private LinearLayout error_network_retry_ll;
	private LinearLayout goods_content;
	private ListViewForScrollView ship_goods_detail_lv;

	private GoodsDetailItemAdapter goodsDetailItemAdapter;
	private RemarksAdapter remarksAdapter;

	private GoodsShipDetailObject shipGoodsObj;
	private ArrayList<GoodsItemListObject> goodsItemListObjects;
	private ArrayList<RemarkListItemObject>  operationObjects;

	private String orderId;
	private String userId;
	private String sessionKey;
	private String orderStatus;
	private Button error_network_retry_btn;

	/**
	 * Filled only by the response handler, and read by both the ship button click and
	 * onAlertItemClick to decide the delivery options.
	 */
	private String payMethod;
	private String deliveryPersonName;
	private String deliveryPersonTel;

	//弹出框
	private AlertView mAlertView;

	private int isOperation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ship_goods_detail_activity);
		mContext=this;
		shipGoodsDetailActivityInstance=this;

		Intent intent = getIntent();
		// This id is sent with the detail request and forwarded unchanged to the chosen delivery
		// screen.
		orderId = intent.getExtras().getString("orderId");
		userId = PreferencesUtils.getFieldStringValue("UmallUserId");
		// The session key is always sent blank; the user id is read from stored preferences.
		sessionKey = "";

		init();
		getData();
		setClickListen();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mContext=this;
		shipGoodsDetailActivityInstance=this;

		orderId = intent.getExtras().getString("orderId");
		userId = PreferencesUtils.getFieldStringValue("UmallUserId");
		sessionKey = "";

		init();
		getData();
		setClickListen();
	}

	private void init() {
		main_head = (LinearLayout) findViewById(R.id.goods_detail_main_head);
		tv = (TextView) main_head.findViewById(R.id.main_head_tv);
		main_head_backRL = (RelativeLayout) main_head
				.findViewById(R.id.main_head_backRL);
		main_head_search = (ImageView) main_head
				.findViewById(R.id.main_head_search);
		// INVISIBLE rather than GONE, so the header keeps its layout spacing.
		main_head_search.setVisibility(View.INVISIBLE);
		main_head_backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Besides finishing, the activity is removed from the App's own activity list.
				finish();
				App.getInstance().removeActivity(ShipGoodsDetailActivity.this);
			}
		});
		tv.setText("商品订单详情");

		goods_sv=(ScrollView)findViewById(R.id.goods_sv);

		ship_goods_detail_id=(TextView)findViewById(R.id.ship_goods_detail_id);
		ship_goods_detail_order_time=(TextView)findViewById(R.id.ship_goods_detail_order_time);
		ship_goods_detail_state_iv=(ImageView)findViewById(R.id.ship_goods_detail_state_iv);
		ship_goods_detail_name=(TextView)findViewById(R.id.ship_goods_detail_name);
		ship_goods_detail_tel=(TextView)findViewById(R.id.ship_goods_detail_tel);
		ship_goods_detail_address_tv1=(TextView)findViewById(R.id.ship_goods_detail_address_tv1);
		ship_goods_detail_address_tv2=(TextView)findViewById(R.id.ship_goods_detail_address_tv2);
		ship_goods_detail_lv=(ListViewForScrollView)findViewById(R.id.ship_goods_detail_lv);
		ship_goods_detail_pay_method=(TextView)findViewById(R.id.ship_goods_detail_pay_method);
		ship_goods_detail_note=(TextView)findViewById(R.id.ship_goods_detail_note);

		//订单操作记录
		ship_goods_detail_remarks_ll=(LinearLayout)findViewById(R.id.ship_goods_detail_remarks_ll);
		ship_goods_detail_remarks_lv=(ListViewForScrollView)findViewById(R.id.ship_goods_detail_remarks_lv);
		ship_goods_detail_remark_edt=(EditText)findViewById(R.id.ship_goods_detail_remark_edt);

		ship_goods_detail_orderfee=(TextView)findViewById(R.id.ship_goods_detail_orderfee);
		ship_goods_detail_ship=(Button)findViewById(R.id.ship_goods_detail_ship);

		error_frame=(FrameLayout)findViewById(R.id.error_frame);

		//错误提示
		error_frame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent localIntent = new Intent();
				localIntent.setComponent(new ComponentName(
						"com.android.settings",
						"com.android.settings.wifi.WifiPickerActivity"));
				startActivity(localIntent);
			}
		});
		goods_bottom_ll=(LinearLayout)findViewById(R.id.goods_bottom_ll);

		//订单内容
		goods_content=(LinearLayout)findViewById(R.id.goods_content);

		//网络异常
		error_network_retry_ll=(LinearLayout)findViewById(R.id.error_network_retry_ll);
		// Sized to the screen height minus 100 px, so the retry area fills most of the screen when
		// content is hidden.
		error_network_retry_ll.setMinimumHeight(MethodUtil.getScreenHeight(mContext) -100);
		error_network_retry_btn =(Button)findViewById(R.id.error_network_retry_btn);

	}

	private void getData() {
		// When offline, no request is sent; content and bottom bar are hidden and the retry area
		// is shown instead.
		if (MethodUtil.networkConnected(mContext)){
			error_frame.setVisibility(View.GONE);
			// The loading dialog shown here is dismissed in action0 when the response arrives.
			PrineroDialogHelper.createLoadingDialog(mContext, "加载中", true, R.drawable.prinero_loading).show();

			HttpGoodsDetailItem httpGoodsDetailItem = new HttpGoodsDetailItem();
			httpGoodsDetailItem.setCallSource("3");
			httpGoodsDetailItem.setSessionKey(sessionKey);
			httpGoodsDetailItem.setOrderId(orderId);
			httpGoodsDetailItem.setUserId(userId);

			HttpGoodsOpObject httpGoodsOpObject = new HttpGoodsOpObject();
			httpGoodsOpObject.setProductOrderOpParam(httpGoodsDetailItem);

			// Returns no data here; the result is posted on the bus under the tag that action0
			// subscribes to.
			GoodsBiz.getDeliveryGoodsDetail(mActivity, httpGoodsOpObject);
		}else {
			error_frame.setVisibility(View.VISIBLE);

			goods_bottom_ll.setVisibility(View.GONE);
			goods_content.setVisibility(View.GONE);
			error_network_retry_ll.setVisibility(View.VISIBLE);
		}
	}
	private void setClickListen() {

		ship_goods_detail_ship.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cash on delivery offers only self delivery at position 0; other pay methods
				// offer express at 0 and self delivery at 1, the order onAlertItemClick relies on.
				if(payMethod.equalsIgnoreCase("货到付款")){
					mAlertView = new AlertView(null, null, null, null, new String[] { "自营配送"},
							ShipGoodsDetailActivity.this, AlertView.Style.Alert, ShipGoodsDetailActivity.this);
					mAlertView.show();
				}else{
					mAlertView = new AlertView(null, null, null, null, new String[] { "快递发货","自营配送"},
						ShipGoodsDetailActivity.this, AlertView.Style.Alert, ShipGoodsDetailActivity.this);
				  mAlertView.show();
				}
			}
		});

		error_network_retry_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the request is repeated; listeners attached by setClickListen stay in
				// place.
				getData();
			}
		});

		ship_goods_detail_tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(Intent.ACTION_DIAL);
				// Dials whatever number is currently shown, which the response handler set from
				// the order's phone field.
				intent.setData(Uri.parse("tel:" + ship_goods_detail_tel.getText().toString()));
				startActivity(intent);
			}
		});
	}

	/**
	 * Runs on the main thread for responses tagged eventTagsGetDeliveryGoodsDetail. Code "0" shows
	 * the retry area, code "1" fills the page, and any other code only dismisses the dialog and
	 * leaves the views unchanged.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsGetDeliveryGoodsDetail")
	public Action1 action0 = new Action1<ResponseObject>() {
		@Override
		public void call(ResponseObject responseObj) {
			PrineroDialogHelper.dismissDialog(mContext);
			if (responseObj.getResultCode().equals("0")) {
					goods_bottom_ll.setVisibility(View.GONE);
					goods_content.setVisibility(View.GONE);
					error_network_retry_ll.setVisibility(View.VISIBLE);
			} else if (responseObj.getResultCode().equals("1")) {
				// The result value is parsed as JSON into the order detail object; the null check
				// below skips all filling if parsing yields null.
				shipGoodsObj =JSON.parseObject(responseObj.getResultValue(),GoodsShipDetailObject.class);
				goods_bottom_ll.setVisibility(View.VISIBLE);
				goods_content.setVisibility(View.VISIBLE);
				error_network_retry_ll.setVisibility(View.GONE);

				if(null!=shipGoodsObj){
					//订单详情
					ship_goods_detail_id.setText(shipGoodsObj.getOrderNum());
					ship_goods_detail_order_time.setText(MethodUtil.getShortDateTime(shipGoodsObj.getOrderTime()));

					//订单状态
					orderStatus=shipGoodsObj.getOrderStatus();
					// Only the pending-ship status changes the icon; any other status keeps the
					// image already in the view.
					if(shipGoodsObj.getOrderStatus().equalsIgnoreCase("待发货")) {
						ship_goods_detail_state_iv.setImageResource(R.mipmap.pending_ship_icon);
					}
					//送货至
					ship_goods_detail_name.setText(shipGoodsObj.getConsignee());
					ship_goods_detail_tel.setText(shipGoodsObj.getTelPhone());
					// Region parts are joined with no separator, for example province, city,
					// district and community names run together into one line.
					ship_goods_detail_address_tv1.setText(shipGoodsObj.getProvinceName() + shipGoodsObj.getCityName() + shipGoodsObj.getDistrictName() + shipGoodsObj.getCommunityName());
					ship_goods_detail_address_tv2.setText(shipGoodsObj.getAddress());

					//支付方式
					payMethod=shipGoodsObj.getPayMethod();
					ship_goods_detail_pay_method.setText(shipGoodsObj.getPayMethod());
					ship_goods_detail_note.setText(shipGoodsObj.getNote());

					//总计
					ship_goods_detail_orderfee.setText("¥" + (shipGoodsObj.getOrderFee()));

					goodsItemListObjects=shipGoodsObj.getItemList();
					operationObjects=shipGoodsObj.getOperations();
					// Delivery person details come from the first item only; an empty or null list
					// leaves the previous values, null on first load.
					if (goodsItemListObjects != null && goodsItemListObjects.size() > 0) {
						GoodsItemListObject goodsObj=goodsItemListObjects.get(0);
						deliveryPersonName=goodsObj.getDeliveryPersonName();
						deliveryPersonTel=goodsObj.getDeliveryPersonTel();
					}

					//isOperation为0时不可发货
					if (shipGoodsObj.getIsOperation() ==0){
						ship_goods_detail_ship.setVisibility(View.INVISIBLE);
						ship_goods_detail_remark_edt.setFocusable(false);
					}else {
						ship_goods_detail_ship.setVisibility(View.VISIBLE);
						ship_goods_detail_remark_edt.setFocusable(true);
						ship_goods_detail_remark_edt.setFocusableInTouchMode(true);
					}

					//商品列表
					initItemList();
					//操作记录
					initOperationList();
				}
			}
		}
	};

	private void initItemList() {
		if (goodsItemListObjects != null) {
			// The adapter receives the order status as well as the items.
			goodsDetailItemAdapter = new GoodsDetailItemAdapter(mContext, goodsItemListObjects,orderStatus);
			ship_goods_detail_lv.setAdapter(goodsDetailItemAdapter);
			// Scrolls back to the top after the list is filled, so the page opens at the order
			// header.
			goods_sv.smoothScrollTo(0, 0);
		}
	}
  //订单操作记录
	private void initOperationList() {
		// With no operation records the whole remarks section is hidden, not just left with an
		// empty list.
		if (operationObjects != null && operationObjects.size() > 0) {
			remarksAdapter = new RemarksAdapter(mContext, operationObjects);
			ship_goods_detail_remarks_lv.setAdapter(remarksAdapter);
		}else{
			ship_goods_detail_remarks_ll.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAlertItemClick(Object o, int position) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		// The remark typed on this page goes forward as the note extra, together with the delivery
		// person taken from the first item.
		bundle.putString("note", ship_goods_detail_remark_edt.getText().toString());
		bundle.putString("deliveryPersonName",deliveryPersonName);
		bundle.putString("deliveryPersonTel",deliveryPersonTel);
		intent.putExtras(bundle);

		if(payMethod.equalsIgnoreCase("货到付款")){
			intent.setClass(mContext,SelfDistributionActivity.class);
		}else{
			//0:快递发货 ,1：自配送
			if (position == 0) {
				intent.setClass(mContext,ExpressDeliveryActivity.class);
			} else {
				intent.setClass(mContext,SelfDistributionActivity.class);
			}
		}
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDown;
		// Only the first press of a held back key is handled here, and only while the
		// delivery-option alert is showing.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)
				&& mAlertView != null && mAlertView.isShowing()) {
			// The press closes the alert and returns false without calling super.onKeyDown, so
			// this press does not reach the default back handling.
			isKeyDown=false;
			mAlertView.dismiss();
		} else {
			isKeyDown= super.onKeyDown(keyCode, event);
		}
		return isKeyDown;
	}
}
