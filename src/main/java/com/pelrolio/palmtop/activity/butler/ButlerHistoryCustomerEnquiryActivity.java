/*
 * Shows one historical customer enquiry as a read-only form. onCreate binds the views, and
 * initData then hides the submit button and reads the ButlerHistoryOrder extra. With that extra
 * present it starts an EnquiryLoadRunnable on a background thread; without it, it only shows a
 * toast. The reply comes back through handler on the UI thread: what 1 makes showEnquiry parse
 * enquiryJson into the text views, and what 0 shows a failure toast. The response box is filled
 * and then greyed and disabled, so nothing on the screen can be edited.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButlerHistoryCustomerEnquiryActivity extends BaseActivity {

	private TextView projectNameTv,businessIdTv,structureNameTv,houseNumTv,customerNameTv,customerPhoneTv,inquiryTypeTv,sourceTv,statusTv,contentTv;
	private EditText responseEt;
	private Button submitBtn;
	LoadingHelper progressHelper=null;
	/**
	 * Comes from the butlerHistoryOrder intent extra. While it is null, loadEnquiry starts no
	 * load.
	 */
	ButlerHistoryOrder butlerOrder = null;
	private ImageView backImageView;
	
	/**
	 * Raw reply text parsed by showEnquiry. It must be set before handler receives what 1,
	 * otherwise showEnquiry shows the failure toast.
	 */
	String enquiryJson = null;

	String currentUser = null;

	/**
	 * The order matters: initData hides submitBtn and initListeners uses backImageView, and both
	 * views are only looked up in initViews.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ocrm_pending_a);
		initViews();
		initData();
		initListeners();

	}

	private void initViews() {
		((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.butler_customer_enquiry));
		backImageView = (ImageView) findViewById(R.id.util_title_back_iv);
		backImageView.setVisibility(View.VISIBLE);
		responseEt = (EditText) findViewById(R.id.ocrm_pending_a_et);
		projectNameTv = (TextView) findViewById(R.id.ocrm_pending_a_tva);
		businessIdTv = (TextView) findViewById(R.id.ocrm_pending_a_tvb);
		structureNameTv = (TextView) findViewById(R.id.ocrm_pending_a_tvc);
		houseNumTv = (TextView) findViewById(R.id.ocrm_pending_a_tvd);
		customerNameTv = (TextView) findViewById(R.id.ocrm_pending_a_tve);
		customerPhoneTv = (TextView) findViewById(R.id.ocrm_pending_a_tvf);
		inquiryTypeTv = (TextView) findViewById(R.id.ocrm_pending_a_tvg);
		sourceTv = (TextView) findViewById(R.id.ocrm_pending_a_tvh);
		contentTv = (TextView) findViewById(R.id.ocrm_pending_a_tvi);
		statusTv = (TextView) findViewById(R.id.ocrm_pending_a_status);
		
		submitBtn = (Button) findViewById(R.id.ocrm_pending_a_btn);
	}

	private void initData() {
		progressHelper = new LoadingHelper(this);

		// INVISIBLE rather than GONE, so the button keeps its place in the layout while being
		// hidden.
		submitBtn.setVisibility(View.INVISIBLE);
		
		currentUser = getCurrentUser();
		
		butlerOrder = (ButlerHistoryOrder) getIntent().getSerializableExtra("butlerHistoryOrder");

		loadEnquiry();
	}

	private void initListeners() {
		
		backImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void loadEnquiry() {
		if (butlerOrder != null) {
			// Loading runs off the UI thread. Views are only touched later, when handler calls
			// showEnquiry.
			new Thread(new EnquiryLoadRunnable(this)).start();
		}else {
			CommonUtils.showToast(ButlerHistoryCustomerEnquiryActivity.this, "未知工单");
		}
	}
	
	/**
	 * Built during field initialisation on the UI thread, so handleMessage runs there and may
	 * touch views. Any what other than 0 or 1 still dismisses the loading helper but does nothing
	 * else.
	 */
	Handler handler = new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			
			progressHelper.dismiss();
			
			switch (msg.what) {
			case 0:
				CommonUtils.showToast(ButlerHistoryCustomerEnquiryActivity.this, "问询内容获取失败");
				break;
			case 1:
				showEnquiry();
				break;

			default:
				break;
			}
		};
	};
	
	final void showEnquiry(){
		if (enquiryJson != null) {
			
			try {
				JSONObject jsonObject = new JSONObject(enquiryJson);
				// When Result is false the server's Message is shown. A missing key throws a
				// JSONException, which is only logged.
				if (jsonObject.getBoolean("Result")) {
					JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("Items");
					if (jsonArray.length() == 0) {
						CommonUtils.showToast(this, getResources().getString(R.string.history_no_items));
					}else {
						// Every item writes into the same views, so with several items the last
						// one's values stay on screen.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject itemJsonObject = jsonArray.getJSONObject(i);
							//项目名称
							projectNameTv.setText(itemJsonObject.getString("ProjectName"));
							//业务编号
							businessIdTv.setText(itemJsonObject.getString("BusinessId"));
							//房号
							structureNameTv.setText(itemJsonObject.getString("StructureName"));
							//房屋编号
							houseNumTv.setText(itemJsonObject.getString("HouseNum"));
							//客户姓名
							customerNameTv.setText(itemJsonObject.getString("CustomerName"));
							//电话
							customerPhoneTv.setText(itemJsonObject.getString("CustomerPhoneNumber"));
							//问询方式
							inquiryTypeTv.setText(itemJsonObject.getString("InquiryTypeText"));
							//来源
							sourceTv.setText(itemJsonObject.getString("SourceText"));
							//状态
							statusTv.setText(itemJsonObject.getString("StatusText"));
							//问询内容
							if (!CommonUtils.isEmpty(itemJsonObject.getString("Content"))) {
								contentTv.setText(itemJsonObject.getString("Content"));
							}
							//回访内容
							if (!CommonUtils.isEmpty(itemJsonObject.getString("ProcessObj")) && !CommonUtils.isEmpty(itemJsonObject.getJSONObject("ProcessObj").getString("Response"))) {								
								responseEt.setText(itemJsonObject.getJSONObject("ProcessObj").getString("Response"));
							}
							//不可点击
							responseEt.setBackground(getResources().getDrawable(R.drawable.set_gray_side_select));
							// Disabled after filling, so the shown reply stays read-only.
							responseEt.setEnabled(false);
						}
					}
				}else {
					CommonUtils.showToast(this, jsonObject.getString("Message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			CommonUtils.showToast(ButlerHistoryCustomerEnquiryActivity.this, "问询内容获取失败");
		}
	}
}
