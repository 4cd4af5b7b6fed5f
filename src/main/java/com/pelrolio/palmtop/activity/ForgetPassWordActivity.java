/*
 * Requests a password reset: requestReset runs RequestResetRunnable on a new thread, and
 * handleResult turns the shared responseJson into feedback. On success the server's Data.Message
 * is shown in a dialog whose OK button is handled by DialogOkListener. On failure the same field
 * is shown as a toast.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPassWordActivity extends BaseActivity {
	//返回按钮
	private ImageView backIv;
	//提交按钮
	private Button submitBtn;
	//账户，企业代码
	EditText accountEt,companyCodeEt;
	//加载视图
	LoadingHelper requestHelper = null;
	//结果反馈
	String responseJson = null;
	//用户id
	private String userId = null;
	//处理值
	Handler handler = new ForgetPasswordHandler(this);
	//连接sharedpref
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass_word);
		initViews();
		initData();
		initListener();
	}
	//title
	private void initViews(){
		((TextView) findViewById(R.id.util_title_tv)).setText("密码重置");
		//返回按钮
		backIv = (ImageView) findViewById(R.id.util_title_back_iv); 
		backIv.setVisibility(View.VISIBLE);
		//提交按钮
		submitBtn = (Button) findViewById(R.id.forget_pwd_btn);
		//账户
		accountEt = (EditText) findViewById(R.id.forget_pwd_et);
		//企业代码
		companyCodeEt = (EditText) findViewById(R.id.forget_pwd_comny_code);
	}
	
	/**
	 * prefs is kept as a field, while userId is read once here and is null if no UserId is stored.
	 */
	private void initData(){
		//获取用户信息
		prefs = getSharedPreferences("user_info", MODE_PRIVATE); 
		//用户id
		userId = prefs.getString("UserId", null);
		//视图加载
		requestHelper = new LoadingHelper(this);
	}
	
	private void initListener(){
		//title返回监听
		backIv.setOnClickListener(new ForgetPasswordBackListener(this));
		//提交监听
		submitBtn.setOnClickListener(new ForgetPasswordSubmitListener(this));
	}
	
	final void requestReset(){
		new Thread(new RequestResetRunnable(this)).start();
	}
	
	final void handleResult() throws JSONException{
		// Both branches read Message from the Data object, not from the top level; a null response
		// shows a fixed failure toast.
		if(responseJson != null){
			JSONObject json = new JSONObject(responseJson);
			if(json.getBoolean("Result")){
				CommonUtils.showToast(this, "重置密码成功！");
				// The dialog is built first and then handed to DialogOkListener together with this
				// activity.
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				dialog.setTitle("提示");
				dialog.setMessage(json.getJSONObject("Data").getString("Message"));
				dialog.setButton("确定", new DialogOkListener(this,dialog));
				dialog.show();
			}else{
				CommonUtils.showToast(this, json.getJSONObject("Data").getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "企业代码查询失败!");
		}
	}
}
