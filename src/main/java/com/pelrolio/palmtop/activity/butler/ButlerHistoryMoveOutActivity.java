/*
 * Shows one move-out record inside a layout made of edit and spinner controls, all greyed out and
 * locked. initViews binds the views, reveals the code, status and register-time rows, hides the
 * action button and turns off focus on the inputs. initData shows a loading dialog, reads the
 * passed order and starts MoveOutDetailLoader on a new thread. When handler receives a message, it
 * closes the dialog and fillDetail parses responseText into the fields, disabling each one.
 * responseText is written outside the main thread and read on it, so it must be set before the
 * message is handled.
 */
package com.pelrolio.palmtop.activity.butler;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pelrolio.palmtop.view.SpinnerEditText;
import com.pelrolio.palmtop.view.SpinnerTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家服务-物品搬出历史记录
 */
public class ButlerHistoryMoveOutActivity extends BaseActivity{
    private ImageView backIcon;
    /**
     * Created and shown in initData and dismissed in handler, so initData must run before any
     * message arrives.
     */
    LoadingHelper loader=null;
    private LinearLayout
            codeLayout;
    private TextView
            workCodeText,moveTimeText,statusText,registerTimeText;
    private SpinnerTextView
            projectSpinner,buildingSpinner,houseSpinner;
    private SpinnerEditText
            ownerSpinner;
    private EditText
            customerNameEdit,moveOwnerEdit,ownerContactEdit,
            ownerIdEdit,carNumberEdit,
            feeMemoEdit,goodsListEdit;
    private LinearLayout projectLayout,statusLayout,registerTimeLayout;
    private Button
            actionButton;
    ButlerHistoryOrder historyOrder;

    private void loadDetail(){
        // Fetches the detail in the background and posts the result to handler
        Thread searchThread = new Thread(new MoveOutDetailLoader(this));
        searchThread.start();
    }

    String responseText=null;

    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed before fillDetail so it closes even if parsing fails;
            // fillDetail catches its own JSONException.
            loader.dismiss();
            fillDetail();
        }};

    final void fillDetail(){
        if(responseText!=null){
            try {
                JSONObject info=new JSONObject(responseText);
                if(info.getBoolean("Result")){
                    // The record is read from Data as a single object, unlike the list replies,
                    // which wrap records in an Items array. ProjectName, BuildingName, HouseNum
                    // and CustomerName are read without a check, so a missing key throws and every
                    // field after it is skipped.
                    JSONObject itemJsonObj=info.getJSONObject("Data");

                    // Each optional field is written only when non-empty, which keeps the layout's
                    // text otherwise. The grey background and disabling are applied either way.
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("BusinessId")))
                        workCodeText.setText(itemJsonObj.getString("BusinessId"));//业务单号
                    // A grey background that marks each field below as not editable.
                    Drawable unableDrawable=getResources().getDrawable(R.drawable.set_gray_side_select);//不可操作
                    //关联物业
                    projectSpinner.setText(itemJsonObj.getString("ProjectName"));
                    projectSpinner.setBackground(unableDrawable);
                    buildingSpinner.setText(itemJsonObj.getString("BuildingName"));
                    buildingSpinner.setBackground(unableDrawable);
                    houseSpinner.setText(itemJsonObj.getString("HouseNum"));
                    houseSpinner.setBackground(unableDrawable);

                    //申请人信息
                    customerNameEdit.setText(itemJsonObj.getString("CustomerName"));//姓名
                    customerNameEdit.setBackground(unableDrawable);
                    // setEnabled(false) here, together with setFocusable(false) in initViews,
                    // stops the edit fields from taking input.
                    customerNameEdit.setEnabled(false);
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("MoveOwner")))
                        moveOwnerEdit.setText(itemJsonObj.getString("MoveOwner"));//动迁人
                    moveOwnerEdit.setBackground(unableDrawable);
                    moveOwnerEdit.setEnabled(false);
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("OwnerContact")))
                        ownerContactEdit.setText(itemJsonObj.getString("OwnerContact"));//联系电话
                    ownerContactEdit.setBackground(unableDrawable);
                    ownerContactEdit.setEnabled(false);
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("OwnerID")))
                        ownerIdEdit.setText(itemJsonObj.getString("OwnerID"));//身份证号
                    ownerIdEdit.setBackground(unableDrawable);
                    ownerIdEdit.setEnabled(false);
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("MoveTime")))
                        moveTimeText.setText(itemJsonObj.getString("MoveTime"));//迁出时间
                    // moveTimeText is a plain TextView, so it is only greyed, not disabled.
                    moveTimeText.setBackground(unableDrawable);
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("CarNumber")))
                        carNumberEdit.setText(itemJsonObj.getString("CarNumber"));//车牌号
                    carNumberEdit.setBackground(unableDrawable);
                    carNumberEdit.setEnabled(false);
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("FeeMemo")))
                        feeMemoEdit.setText(itemJsonObj.getString("FeeMemo"));//费用备注
                    feeMemoEdit.setBackground(unableDrawable);
                    feeMemoEdit.setEnabled(false);
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("GoodsList")))
                        goodsListEdit.setText(itemJsonObj.getString("GoodsList"));//搬物品清单
                    goodsListEdit.setBackground(unableDrawable);
                    goodsListEdit.setEnabled(false);

                    // Status is compared as a number: 1 shows "已确认" and any other integer shows
                    // "待确认". A non-numeric value makes getInt throw, so the register time below is
                    // not shown.
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("Status")))
                        statusText.setText(itemJsonObj.getInt("Status")==1?"已确认":"待确认");
                    if(!CommonUtils.isEmpty(itemJsonObj.getString("RegistTime")))
                        registerTimeText.setText(itemJsonObj.getString("RegistTime"));
                } else{
                    // When Result is false, the server Message is shown and the fields keep their
                    // layout text.
                    CommonUtils.showToast(this,info.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            CommonUtils.showToast(this,"物品搬出数据获取失败");
        }
    }

    public void initViews() {
        ((TextView) findViewById(R.id.util_title_tv))
                .setText(getString(R.string.butler_move_out));
        backIcon = ((ImageView) findViewById(R.id.util_title_back_iv));
        backIcon.setVisibility(View.VISIBLE);

        codeLayout=(LinearLayout) findViewById(R.id.butler_move_out_code_ll);
        codeLayout.setVisibility(View.VISIBLE);
        projectLayout=(LinearLayout) findViewById(R.id.butler_move_out_property_project_ll);
        //编辑页面上下固定差
        LinearLayout.LayoutParams projectParams=(LinearLayout.LayoutParams) projectLayout.getLayoutParams();
        // Converts 10dp to pixels, rounded to the nearest pixel. Density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28px; density 1.5 gives 15.5, which truncates to 15.
        int distance=(int) (getResources().getDisplayMetrics().density * 10.0f + 0.5f);
        // The layout params object is changed and then handed back through setLayoutParams so the
        // view lays out again with the new margin.
        projectParams.topMargin=distance;
        projectLayout.setLayoutParams(projectParams);

        workCodeText=(TextView) findViewById(R.id.butler_move_out_work_code);
        projectSpinner=(SpinnerTextView) findViewById(R.id.ocrm_creat_work_type_a_tva);
        buildingSpinner=(SpinnerTextView) findViewById(R.id.ocrm_creat_work_type_a_tvb);
        houseSpinner=(SpinnerTextView)findViewById(R.id.ocrm_creat_work_type_a_tvc);
        ownerSpinner=(SpinnerEditText)findViewById(R.id.ocrm_creat_work_type_a_tvd);
        // Focus is turned off while binding, before any data arrives, so the inputs cannot be
        // edited even while the record is loading.
        ownerSpinner.setFocusable(false);
        customerNameEdit=(EditText) findViewById(R.id.spinner_et);
        customerNameEdit.setFocusable(false);
        moveOwnerEdit=(EditText) findViewById(R.id.ocrm_creat_work_type_a_tvf);
        moveOwnerEdit.setFocusable(false);
        ownerContactEdit=(EditText) findViewById(R.id.ocrm_creat_work_type_a_tvo);
        ownerContactEdit.setFocusable(false);
        ownerIdEdit=(EditText) findViewById(R.id.ocrm_creat_work_type_a_tvp);
        ownerIdEdit.setFocusable(false);
        moveTimeText=(TextView) findViewById(R.id.ocrm_creat_work_type_a_tvg);
        carNumberEdit=(EditText) findViewById(R.id.ocrm_creat_work_type_a_tvh);
        carNumberEdit.setFocusable(false);
        feeMemoEdit=(EditText) findViewById(R.id.ocrm_creat_work_type_a_tvi);
        feeMemoEdit.setFocusable(false);
        goodsListEdit=(EditText) findViewById(R.id.ocrm_creat_work_type_a_etb);
        goodsListEdit.setFocusable(false);
        statusLayout=(LinearLayout) findViewById(R.id.butler_move_out_status_ll);
        statusLayout.setVisibility(View.VISIBLE);
        statusText=(TextView) findViewById(R.id.butler_move_out_status);
        registerTimeLayout=(LinearLayout)findViewById(R.id.butler_move_out_register_time_ll);
        registerTimeLayout.setVisibility(View.VISIBLE);
        registerTimeText=(TextView)findViewById(R.id.butler_move_out_register_time);
        actionButton=(Button) findViewById(R.id.ocrm_creat_work_type_a_btn);
        // INVISIBLE rather than GONE, so the button's space stays in the layout.
        actionButton.setVisibility(View.INVISIBLE);
    }

    public void initData(){
        loader = new LoadingHelper(this);
        loader.show();

        // The order the caller passed under "butlerHistoryOrder", or null if the extra is missing.
        historyOrder=(ButlerHistoryOrder) getIntent().getSerializableExtra("butlerHistoryOrder");

        loadDetail();
    }

    public void bindListeners(){
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews binds the fields that fillDetail writes, so it must run before initData starts
        // the load.
        setContentView(R.layout.activity_butler_moveout);

        initViews();
        initData();
        bindListeners();
    }
}
