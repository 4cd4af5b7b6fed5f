/*
 * Shows one move-in application from the butler history as a read-only form. onCreate sets the
 * layout, then initViews looks up the widgets and puts the shared form into view mode: the code,
 * status and register-time rows are shown and the submit button is hidden. initData then shows a
 * loading indicator, reads the ButlerHistoryOrder extra and starts ApplyMoveLoadTask on a new
 * thread, and bindListeners attaches the back handler. showDetail parses orderJson into the
 * widgets, greying and disabling each input, so the views from initViews must already exist when
 * it runs.
 */
package com.pelrolio.palmtop.activity.butler;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;
import com.pelrolio.palmtop.view.SpinnerTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ButlerHistoryApplyMoveActivity
 * @Description: 入住申请历史记录界面
 */
public class ButlerHistoryApplyMoveActivity extends BaseActivity {

	private ImageView backIcon;
	//工单参数
	private LinearLayout codeLayout;
	private TextView workCode;
	private LinearLayout projectLayout;
	protected SpinnerTextView projectName;
	protected SpinnerTextView buildingName;
	protected SpinnerTextView houseNum;
	private TextView customerName;
	protected EditText customerPhone;
	private TextView moveTime;
	private EditText carNumber;
	private EditText feeMemo;
	private SpinnerTextView moveType;
	private EditText assist;
	private EditText moveOwner;
	private EditText ownerPhone;
	private EditText goodsList;
	private EditText comment;
	private LinearLayout statusLayout;
	private TextView status;
	private LinearLayout registTimeLayout;
	private TextView registTime;
	private Button submitBtn;

	//对象
	ButlerHistoryOrder butlerOrder;
	/**
	 * Created and shown in initData, just before the background load thread starts.
	 */
	LoadingHelper loadingHelper = null;
	/**
	 * Raw JSON reply for the order detail; showDetail does nothing at all while this is null.
	 */
	String orderJson = null;

	Handler handler = new ApplyMoveHandler(ButlerHistoryApplyMoveActivity.this);

	/**
	 * 加载申请搬入详情
	 */
	private void loadDetail() {
		// 启动线程来加载数据
		new Thread(new ApplyMoveLoadTask(ButlerHistoryApplyMoveActivity.this)).start();
	}

	/**
	 * 展示申请搬入详情
	 */
	final void showDetail() {
		// A missing key or malformed value throws JSONException, which is only printed; filling
		// stops at that field and the later widgets keep their layout text, and a false Result
		// leaves the whole form untouched.
		try {
			if (orderJson != null) {
				JSONObject jsonObject = new JSONObject(orderJson);
				if (jsonObject.getBoolean("Result")) {
					JSONObject dataObject = jsonObject.getJSONObject("Data");

					// One drawable instance is set as the background of every greyed field below.
					Drawable drawable = getResources().getDrawable(R.drawable.set_gray_side_select);

					workCode.setText(dataObject.getString("BusinessId"));
					projectName.setText(dataObject.getString("ProjectName"));
					projectName.setBackground(drawable);
					buildingName.setText(dataObject.getString("BuildingName"));
					buildingName.setBackground(drawable);
					houseNum.setText(dataObject.getString("HouseNum"));
					houseNum.setBackground(drawable);
					// Optional fields keep their layout text when CommonUtils.isEmpty reports the
					// value empty, but they are still greyed and disabled either way.
					if (!CommonUtils.isEmpty(dataObject.getString("CustomerName"))) {
						customerName.setText(dataObject.getString("CustomerName"));
					}
					customerName.setBackground(drawable);
					customerName.setEnabled(false);
					customerPhone.setText(dataObject.getString("CustomerPhoneNumber"));
					customerPhone.setBackground(drawable);
					customerPhone.setEnabled(false);
					if (!CommonUtils.isEmpty(dataObject.getString("MoveTime"))) {
						moveTime.setText(dataObject.getString("MoveTime"));
					}
					moveTime.setBackground(drawable);
					moveTime.setEnabled(false);
					if (!CommonUtils.isEmpty(dataObject.getString("CarNumber"))) {
						carNumber.setText(dataObject.getString("CarNumber"));
					}
					carNumber.setBackground(drawable);
					carNumber.setEnabled(false);

					if (!CommonUtils.isEmpty(dataObject.getString("FeeMemo"))) {
						feeMemo.setText(dataObject.getString("FeeMemo"));
					}
					feeMemo.setBackground(drawable);
					feeMemo.setEnabled(false);

					if (!CommonUtils.isEmpty(dataObject.getString("MoveType"))) {
						moveType.setText(dataObject.getString("MoveType"));
					}
					moveType.setBackground(drawable);
					moveType.setEnabled(false);
					if (!CommonUtils.isEmpty(dataObject.getString("Assist"))) {
						assist.setText(dataObject.getString("Assist"));
					}
					assist.setBackground(drawable);
					assist.setEnabled(false);
					if (!CommonUtils.isEmpty(dataObject.getString("MoveOwner"))) {
						moveOwner.setText(dataObject.getString("MoveOwner"));
					}
					moveOwner.setBackground(drawable);
					moveOwner.setEnabled(false);

					if (!CommonUtils.isEmpty(dataObject.getString("OwnerPhone"))) {
						ownerPhone.setText(dataObject.getString("OwnerPhone"));
					}
					ownerPhone.setBackground(drawable);
					ownerPhone.setEnabled(false);
					if (!CommonUtils.isEmpty(dataObject.getString("GoodsList"))) {
						goodsList.setText(dataObject.getString("GoodsList"));
					}
					goodsList.setBackground(drawable);
					goodsList.setEnabled(false);

					if (!CommonUtils.isEmpty(dataObject.getString("Comment"))) {
						comment.setText(dataObject.getString("Comment"));
					}
					comment.setBackground(drawable);
					comment.setEnabled(false);

					// Status is tested as a string but read with getInt, so it must be numeric or
					// JSONException is thrown here; 1 shows 已确认 and any other number, for example
					// 0 or 2, shows 待确认.
					if (!CommonUtils.isEmpty(dataObject.getString("Status"))) {
						int statusType = dataObject.getInt("Status");
						status.setText(statusType == 1 ? "已确认" : "待确认");
					}
					if (!CommonUtils.isEmpty(dataObject.getString("RegistTime"))) {
						registTime.setText(dataObject.getString("RegistTime"));
					}
				}
			}
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	public void initViews() {
		((TextView) this.findViewById(R.id.util_title_tv)).setText(this.getString(R.string.butler_apply_move));
		this.backIcon = (ImageView) this.findViewById(R.id.util_title_back_iv);
		this.backIcon.setVisibility(View.VISIBLE);

		//Code
		this.codeLayout = (LinearLayout) this.findViewById(R.id.butler_apply_move_code_ll);
		this.codeLayout.setVisibility(View.VISIBLE);
		this.workCode = (TextView) this.findViewById(R.id.butler_apply_move_work_code);

		//两块输入服务框设置上边距
		this.projectLayout = (LinearLayout) this.findViewById(R.id.butler_apply_move_property_project_ll);
		// Adds a 10dp top margin converted to pixels with rounding: at density 2.0, 10 * 2.0 + 0.5
		// = 20.5 truncates to 20px, and at density 1.5 it gives 15.5, so 15px.
		LinearLayout.LayoutParams tmpParams = (LinearLayout.LayoutParams) this.projectLayout.getLayoutParams();
		tmpParams.topMargin = (int) (10 * this.getResources().getDisplayMetrics().density + 0.5f);
		this.projectLayout.setLayoutParams(tmpParams);
		//项目工单相关
		this.projectName = (SpinnerTextView) this.findViewById(R.id.ocrm_creat_work_type_a_tva);
		this.buildingName = (SpinnerTextView) this.findViewById(R.id.ocrm_creat_work_type_a_tvb);
		this.houseNum = (SpinnerTextView) this.findViewById(R.id.ocrm_creat_work_type_a_tvc);
		this.customerName = (EditText) this.findViewById(R.id.spinner_et);
		// Turning focus off keeps these inputs from taking keyboard input; showDetail later also
		// disables them and swaps their background.
		this.customerName.setFocusable(false);
		this.customerPhone = (EditText) this.findViewById(R.id.ocrm_creat_work_type_a_tve);
		this.customerPhone.setFocusable(false);
		this.moveTime = (TextView) this.findViewById(R.id.ocrm_creat_work_type_a_tvf);
		this.carNumber = (EditText) this.findViewById(R.id.ocrm_creat_work_type_a_tvh);
		this.carNumber.setFocusable(false);
		this.feeMemo = (EditText) this.findViewById(R.id.ocrm_creat_work_type_a_tvi);
		this.feeMemo.setFocusable(false);
		this.moveType = (SpinnerTextView) this.findViewById(R.id.ocrm_creat_work_type_a_tvj);
		this.assist = (EditText) this.findViewById(R.id.ocrm_creat_work_type_a_tvk);
		this.assist.setFocusable(false);
		this.moveOwner = (EditText) this.findViewById(R.id.ocrm_creat_work_type_a_tvl);
		this.moveOwner.setFocusable(false);
		this.ownerPhone = (EditText) this.findViewById(R.id.ocrm_creat_work_type_a_tvm);
		this.ownerPhone.setFocusable(false);
		this.goodsList = (EditText) this.findViewById(R.id.ocrm_creat_work_type_a_etb);
		this.goodsList.setFocusable(false);
		this.comment = (EditText) this.findViewById(R.id.ocrm_creat_work_type_a_etc);
		this.comment.setFocusable(false);
		this.statusLayout = (LinearLayout) this.findViewById(R.id.butler_apply_move_status_ll);
		this.statusLayout.setVisibility(View.VISIBLE);
		this.status = (TextView) this.findViewById(R.id.butler_apply_move_status);
		this.registTimeLayout = (LinearLayout) this.findViewById(R.id.butler_apply_move_register_time_ll);
		this.registTimeLayout.setVisibility(View.VISIBLE);
		this.registTime = (TextView) this.findViewById(R.id.butler_apply_move_register_time);

		this.submitBtn = (Button) this.findViewById(R.id.ocrm_creat_work_type_a_btn);
		// INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
		this.submitBtn.setVisibility(View.INVISIBLE);
	}

	public void initData() {
		loadingHelper = new LoadingHelper(ButlerHistoryApplyMoveActivity.this);
		loadingHelper.show();
		// butlerOrder is set before loadDetail starts the background thread.
		this.butlerOrder = (ButlerHistoryOrder) this.getIntent().getSerializableExtra("butlerHistoryOrder");
		loadDetail();
	}

	public void bindListeners() {
		this.backIcon.setOnClickListener(new ApplyMoveBackListener(ButlerHistoryApplyMoveActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_butler_applymove);
		// initViews must run before bindListeners, which needs backIcon, and before any call to
		// showDetail writes into the widgets.
		this.initViews();
		this.initData();
		this.bindListeners();
	}

}
