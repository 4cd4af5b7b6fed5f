/*
 * Changes the signed-in user's password. checkInput validates the three fields, submit runs
 * ChangePasswordSubmitRunnable on a new thread, and handleResult reads the shared responseJson
 * field. On success the user is sent to UserLandActivity and BaseApplication.finishAll is called.
 */
package com.pelrolio.palmtop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.BaseActivity;
import com.pelrolio.palmtop.util.BaseApplication;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePassWordActivity extends BaseActivity {
	//返回按钮
	private ImageView backIv;
	EditText oldPwdEt,newPwdEt;
	//密码验证
	private EditText confirmPwdEt;
	//提交按钮
	private Button submitBtn;
	//视图加载
	LoadingHelper requestHelper = null;
	//返回结果
	String responseJson = null;
	//用户信息
	String userName = null;
	// handler 
	Handler handler = new ChangePasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the activity_repair_password layout, whose field ids initViews looks up.
		setContentView(R.layout.activity_repair_password);
		initViews();
		initData();
		initListener();
	}
	//title
	private void initViews(){
		((TextView) findViewById(R.id.util_title_tv)).setText(getString(R.string.change_pwd));
		//返回按钮
		backIv = (ImageView) findViewById(R.id.util_title_back_iv); 
		backIv.setVisibility(View.VISIBLE);
		//原密码
		oldPwdEt = ((EditText)findViewById(R.id.repair_password_eta));
		//新密码
		newPwdEt = ((EditText)findViewById(R.id.repair_password_etb));
		//重复密码
		confirmPwdEt = ((EditText)findViewById(R.id.repair_password_etc));
		//submit
		submitBtn = ((Button)findViewById(R.id.repair_password_btn));
	}
	//加载数据信息
	private void initData(){
		//获取用户信息
		userName = this.getSharedPreferences("user_info", MODE_PRIVATE).getString("UserName", null);
		//加载视图
		requestHelper = new LoadingHelper(this);
	}
	//验证输入信息
	final boolean checkInput(){
		// Checks run in order and stop at the first failure, returning true after its toast; false
		// means every check passed. For example, old abc123 and new abc12 pass the first three
		// checks and fail the length check, since 5 is under 6.
		if(CommonUtils.isEmpty(oldPwdEt.getText().toString())){
			CommonUtils.showToast(this, "旧密码不能为空");
		}else if(CommonUtils.isEmpty(newPwdEt.getText().toString())){
			CommonUtils.showToast(this, "新密码不能为空");
		}else if(oldPwdEt.getText().toString().equals(newPwdEt.getText().toString())){
			CommonUtils.showToast(this, "新旧密码不能一样");
		}else if(newPwdEt.getText().toString().length() < 6){
			CommonUtils.showToast(this, "新密码的位数必须大于等于6位");
		}else if(CommonUtils.isEmpty(confirmPwdEt.getText().toString())){
			CommonUtils.showToast(this, "确认新密码不能为空");
		}else if(!newPwdEt.getText().toString().equals(confirmPwdEt.getText().toString())){
			CommonUtils.showToast(this, "新密码两次输入不一致");
		}else{
			return false;
		}
		return true;
	}
	
	final void submit(){
		new Thread(new ChangePasswordSubmitRunnable(this)).start();
	}
	//处理返回结果信息
	final void handleResult() throws JSONException{
		// A null response shows a generic failure; a false Result shows the server Message and
		// leaves the screen open for another try.
		if(responseJson != null){
			JSONObject json = new JSONObject(responseJson);
			if(json.getBoolean("Result")){
				CommonUtils.showToast(this, "密码更改成功，请重新登陆");
				//跳转
				CommonUtils.startActivity(this, UserLandActivity.class);
				((BaseApplication)this.getApplication()).finishAll();
			}else{
				CommonUtils.showToast(this, json.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "密码更改失败，未知错误");
		}
	}
	
	private void initListener(){
		//返回按钮
		backIv.setOnClickListener(new ChangePasswordBackListener(this));
		//提交
		submitBtn.setOnClickListener(new ChangePasswordSubmitListener(this));
	}
}
