/*
 * Records an express shipment for one order. The order id and note come from the intent extras,
 * and the date and time fields start at the current moment. The courier can be picked from a
 * server list, which always ends in a "其他" entry for typing a name by hand. After the user
 * confirms, the delivery info is submitted. Replies come back on the main thread through the two
 * RxBus subscriber fields. On success the screen opens the delivery detail for the order and
 * closes itself and the ship detail screen.
 */
package com.pelrolio.palmtoplib.ui.activity.eningdispensers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.ralrizo.base.pickerview.TimePopupWindow.OnTimeSelectListener;
import com.ralrizo.base.pickerview.TimePopupWindow.Type;
import com.prinero.life.lib.view.alertview.AlertView;
import com.prinero.life.lib.view.alertview.OnAlertItemClickListener;
import com.prinero.life.lib.view.alertview.OnDismissListener;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.GoodsLogisticsObject;
import com.pelrolio.palmtoplib.bean.model.HttpDeliveryObject;
import com.pelrolio.palmtoplib.bean.model.HttpGetLogistics;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsExpressDeliveryObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsOpObject;
import com.pelrolio.palmtoplib.bean.model.HttpGoodsShipObject;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.biz.GoodsBiz;
import com.pelrolio.palmtoplib.common.BaseExActivity;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.PrineroDialogHelper;
import com.pelrolio.palmtoplib.utils.MethodUtil;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * One onAlertItemClick serves both the confirmation dialog and the courier list, telling them
 * apart by object identity.
 */
public class ExpressDeliveryActivity extends BaseExActivity implements OnAlertItemClickListener,OnDismissListener{
	private RelativeLayout main_head_backRL;
	private TextView express_delivery_date,express_delivery_time,express_delivery_name_tv;
	private Button express_delivery_sure_btn;
	private EditText express_delivery_name_edt,express_delivery_tel;
	/**
	 * Courier names from the last successful lookup, with "其他" in the last slot; its indexes match
	 * the positions in logisticsAlertView.
	 */
	private String[] logisticsArray;
	private	Context mContext;
	/**
	 * logisticsName, logisticsNo, date and time are copied from the form in the confirm click
	 * handler, and requestData reads them later, so that click must run first.
	 */
	private	String orderId,sessionKey,userId,communityId,logisticsName,logisticsNo,date,time,deliveryPersonName,deliveryPersonTel,note;
    private AlertView alertView,logisticsAlertView;
    TimePopupWindow pvTime,pvDateTime;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.express_delivery_activity);
		mContext = this;
		Bundle mBundle = getIntent().getExtras();
		// orderId and note are sent unchanged with the shipment request and orderId is passed on
		// to the detail screen.
		orderId = mBundle.getString("orderId");
		note = mBundle.getString("note");
		sessionKey = "";
		userId = PreferencesUtils.getFieldStringValue("UmallUserId");
		communityId = PreferencesUtils.getFieldStringValue("communityId");
		init();
		setClickListen();
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mContext = this;
		Bundle mBundle = intent.getExtras();
		orderId = mBundle.getString("orderId");
		note = mBundle.getString("note");
		sessionKey = PreferencesUtils.getFieldStringValue("sessionKey");
		userId = PreferencesUtils.getFieldStringValue("UmallUserId");
		communityId = PreferencesUtils.getFieldStringValue("communityId");
		init();
		setClickListen();
	}

    private void init(){
    	LinearLayout title_head = (LinearLayout) findViewById(R.id.express_delivery_main_head);
    	TextView title_head_tv = (TextView) title_head.findViewById(R.id.main_head_tv);
    	main_head_backRL = (RelativeLayout) title_head.findViewById(R.id.main_head_backRL);
    	ImageView main_head_search = (ImageView) title_head.findViewById(R.id.main_head_search);
    	main_head_search.setVisibility(View.INVISIBLE);
    	main_head_backRL.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				finish();
			}});
    	title_head_tv.setText("快递发货");

    	express_delivery_name_edt = (EditText) findViewById(R.id.express_delivery_name_edt);
    	express_delivery_name_tv = (TextView) findViewById(R.id.express_delivery_name_tv);
    	express_delivery_tel = (EditText) findViewById(R.id.express_delivery_tel);
    	express_delivery_date = (TextView) findViewById(R.id.express_delivery_date);
    	express_delivery_time = (TextView) findViewById(R.id.express_delivery_time);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so the month index 2 is shown as 3, giving "year-3-5" for
		// the fifth day; month and day are not zero-padded.
		int month = cal.get(Calendar.MONTH); // 返回值0表示1月
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY); // 24小时制
		int minute = cal.get(Calendar.MINUTE);
		express_delivery_date.setText(String.valueOf(year)+"-"+String.valueOf(month+1)+"-"+String.valueOf(day));
		// Only minutes are padded: hour 9 and minute 5 give "9:05", while hour 14 and minute 30
		// give "14:30".
		if(minute<10){
			express_delivery_time.setText(String.valueOf(hour)+":"+"0"+String.valueOf(minute));
		}else{
			express_delivery_time.setText(String.valueOf(hour)+":"+String.valueOf(minute));
		}
    	express_delivery_sure_btn = (Button) findViewById(R.id.express_delivery_sure_btn);
		// Hour/minute picker; a selection replaces the time text with MethodUtil.getHMTime's
		// output for the chosen Date.
		pvTime = new TimePopupWindow(this, Type.HOURS_MINS);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setOnTimeSelectListener(new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				express_delivery_time.setText((MethodUtil.getHMTime(date)));
			}
		});
		// Year/month/day picker; a selection replaces the date text through MethodUtil.getYMDTime.
		pvDateTime = new TimePopupWindow(this, Type.YEAR_MONTH_DAY);
		pvDateTime.setTime(new Date());
		pvDateTime.setCyclic(false);
		pvDateTime.setOnTimeSelectListener(new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				express_delivery_date.setText((MethodUtil.getYMDTime(date)));
			}
		});
    }
	private void setClickListen(){
		express_delivery_date.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Both pickers pop up at the bottom of the window, anchored on the header view,
				// and the keyboard is hidden so it does not sit over the wheel.
				pvDateTime.showAtLocation(main_head_backRL, Gravity.BOTTOM, 0, 0);
				MethodUtil.hideKeyboard(ExpressDeliveryActivity.this);
			}});
		express_delivery_time.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				pvTime.showAtLocation(main_head_backRL, Gravity.BOTTOM, 0, 0);
				MethodUtil.hideKeyboard(ExpressDeliveryActivity.this);
			}});
		express_delivery_sure_btn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// If the chosen courier text is "其他", the name is taken from the manual entry
				// field; otherwise the displayed courier name is used.
				if(!MethodUtil.judgeEmpty(express_delivery_name_tv.getText().toString())&&express_delivery_name_tv.getText().toString().equalsIgnoreCase("其他")){
					logisticsName = express_delivery_name_edt.getText().toString();
				}else{
					logisticsName = express_delivery_name_tv.getText().toString();
				}
				logisticsNo = express_delivery_tel.getText().toString();
				date = express_delivery_date.getText().toString();
				time = express_delivery_time.getText().toString();
				// All four values are required; if MethodUtil.judgeEmpty flags any of them, only a
				// toast is shown and nothing is sent.
				if(MethodUtil.judgeEmpty(logisticsName)||MethodUtil.judgeEmpty(logisticsNo)||MethodUtil.judgeEmpty(date)||MethodUtil.judgeEmpty(time)){
					Toast.makeText(mContext, "请完善配送信息", Toast.LENGTH_LONG).show();
				}else{
					String[] item = new String[]{"确认"};
					// The dialog has a single item "确认" at position 0, which onAlertItemClick
					// treats as the go-ahead.
					alertView = new AlertView("温馨提示", "确定货品已发出？确认后将变为待配送订单", "取消", item, null, ExpressDeliveryActivity.this, AlertView.Style.Alert, ExpressDeliveryActivity.this).setCancelable(true).setOnDismissListener(ExpressDeliveryActivity.this);
					alertView.show();
				}
			}});
		express_delivery_name_tv.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The loading dialog stays up until action1 dismisses it when the courier reply
				// arrives.
				PrineroDialogHelper.createLoadingDialog(mContext, "加载中",true,R.drawable.prinero_loading).show();
				getLogistics();
			}});
	}
	@Override
	public void onAlertItemClick(Object obj, int position) {
		if(obj == alertView){
			if(position==0){
				// The loading dialog is dismissed by action0 when the shipment reply arrives.
				PrineroDialogHelper.createLoadingDialog(mContext, "加载中",true,R.drawable.prinero_loading).show();
				requestData();
			}
	    }else if(obj == logisticsAlertView){
	    	// The position indexes logisticsArray. Choosing the trailing "其他" reveals the manual
	    	// name field, and any other choice hides it again.
	    	if(logisticsArray[position].equalsIgnoreCase("其他")){
	    		express_delivery_name_edt.setVisibility(View.VISIBLE);
	    	}else{
	    		express_delivery_name_edt.setVisibility(View.GONE);
	    	}
	    	express_delivery_name_tv.setText(logisticsArray[position]);
	    }
	}
    /**
     * Wraps the delivery info in a ship object and that in an op object, then submits it. The
     * outcome arrives through action0, not as a return value.
     */
    private void requestData() {
		HttpGoodsExpressDeliveryObject deliveryInfo = new HttpGoodsExpressDeliveryObject();
		deliveryInfo.setDeliveryDate(date);
		deliveryInfo.setLogisticsName(logisticsName);
		deliveryInfo.setLogisticsNo(logisticsNo);
		deliveryInfo.setDeliveryTime(time);
		
    	HttpGoodsShipObject mObject = new HttpGoodsShipObject();
    	mObject.setCallSource("3");
    	mObject.setNote(note);
    	mObject.setOrderId(orderId);
    	mObject.setSessionKey(sessionKey);
    	mObject.setUserId(userId);
    	mObject.setDeliveryInfo(deliveryInfo);
    	HttpGoodsOpObject paramObject = new HttpGoodsOpObject();
    	paramObject.setProductOrderOpParam(mObject);
		GoodsBiz.expressDelivery(mActivity, paramObject);
    }
    /**
     * Asks for the courier list for this user and community; the reply arrives through action1.
     */
    private void getLogistics(){
    	HttpGetLogistics mObject = new HttpGetLogistics();
    	mObject.setUserId(userId);
    	mObject.setCommunityId(communityId);
    	mObject.setSessionKey(sessionKey);
    	mObject.setCallSource("3");
    	HttpDeliveryObject paramObject = new HttpDeliveryObject();
    	paramObject.setDeliveryParam(mObject);
		GoodsBiz.getLogistics(mActivity, paramObject);
    }
	@Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsExpressDelivery")
    public Action1 action0 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject value) {
            PrineroDialogHelper.dismissDialog(mContext);
            // Result code "1" means success; any other code shows the server's message and keeps
            // the form open.
            if(value.getResultCode().equalsIgnoreCase("1")){
            	Intent mIntent = new Intent(mContext,DeliveryGoodsDetailActivity.class);
            	Bundle mBundle = new Bundle();
            	mBundle.putString("orderId", orderId);
            	mIntent.putExtras(mBundle);
            	startActivity(mIntent);
            	// Closes the ship detail screen through its static instance when one is set, then
            	// this screen, so going back from the new detail screen skips both.
            	if(ShipGoodsDetailActivity.shipGoodsDetailActivityInstance !=null){
            		ShipGoodsDetailActivity.shipGoodsDetailActivityInstance.finish();
            	}
            	finish();
            }else{
            	YSToast.showToast(mContext, value.getResultMsg());
            }
        }
    };
	@Subscriber(mode = ThreadMode.MAIN,tag = "eventTagsGetLogistics")
    public Action1 action1 = new Action1<ResponseObject>() {
        @Override
        public void call(ResponseObject value) {
            PrineroDialogHelper.dismissDialog(mContext);
            List<GoodsLogisticsObject> logisticsList = new ArrayList<GoodsLogisticsObject>();
            if(value.getResultCode().equalsIgnoreCase("1")){
            	JSONArray jsonArray = JSON.parseArray(value.getResultValue());
                // An empty array shows no dialog and leaves any earlier logisticsArray as it was.
                if(jsonArray.size()>0){
                	// 末尾追加"其他"选项，用于手动输入快递公司
                	logisticsArray = new String[jsonArray.size()+1];
                	// Each element is parsed into a GoodsLogisticsObject and its name stored. With
                	// 3 couriers the array has length 4: indexes 0–2 hold names and index 3 holds
                	// "其他".
                	for(int i=0;i<jsonArray.size();i++){
                		GoodsLogisticsObject mBean = JSON.parseObject(jsonArray.get(i).toString(), GoodsLogisticsObject.class);
                		logisticsList.add(mBean);
                		logisticsArray[i] = mBean.getLogisticsName();
                	}
                	logisticsArray[jsonArray.size()] = "其他";
        			// The courier dialog has no cancel button, so it closes through a selection or
        			// the back key.
        			logisticsAlertView = new AlertView("请选择快递公司", null, null, null,
        					logisticsArray,
        					mContext, AlertView.Style.Alert, ExpressDeliveryActivity.this);
        			logisticsAlertView.show();
                } 
            }else{
            	// A failed lookup shows a fixed message and leaves any earlier courier list
            	// untouched.
            	YSToast.showToast(mContext, "获取快递公司失败");
            }
        }
    };
    /**
     * Required by OnDismissListener; the confirmation dialog's dismissal needs no action here.
     */
    @Override
    public void onDismiss(Object o) {
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the first back-key event counts, not auto-repeats. An open dialog is dismissed and
    	// the method returns without calling super, so the activity stays open; otherwise the
    	// default handling applies.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
    		if(alertView!=null&&alertView.isShowing()){
    			alertView.dismiss();
    			return false;
    		}else if(logisticsAlertView!=null&&logisticsAlertView.isShowing()){
    			logisticsAlertView.dismiss();
    			return false;
    		}
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
