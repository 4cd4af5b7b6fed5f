/*
 * Updates the user's phone number. checkInput rejects an empty or invalid number, submit starts
 * ChangePhoneNumSubmitRunnable on its own thread, and handleResult reads the shared responseJson
 * to toast the outcome. The user id comes from the private user_info preferences and is null if
 * none is stored.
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
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.LoadingHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneNumActivity extends BaseActivity{
	//返回按钮
	private ImageView backIv;
	EditText phoneEt;
	//提交按钮
	private Button submitBtn;
	//加载视图
	LoadingHelper requestHelper = null;
	//反馈结果
	String responseJson = null;
	//用户ID
	String userId = null;
	//处理更改信息反馈
	Handler handler = new ChangePhoneNumHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_phone_num);
		initViews();
		initData();
		initListener();
	}
	
	private void initViews(){
		((TextView) findViewById(R.id.util_title_tv)).setText("更改手机号码");
		//返回按钮
		backIv = (ImageView) findViewById(R.id.util_title_back_iv); 
		backIv.setVisibility(View.VISIBLE);
		//新手机号码
		phoneEt = (EditText) findViewById(R.id.change_phone_num_et);
		//提交按钮
		submitBtn = (Button) findViewById(R.id.change_phone_num_btn);
	}
	//加载用户数据与视图
	private void initData(){
		//加载视图
		requestHelper = new LoadingHelper(this);
		//用户id
		userId = this.getSharedPreferences("user_info", MODE_PRIVATE).getString("UserId", null);
	}
	//手机号码验证
	final boolean checkInput(){
		// Returns true, after a toast, when the number is empty or fails CommonUtils.isValidPhone;
		// false means it may be sent.
		if(CommonUtils.isEmpty(phoneEt.getText().toString())){
			CommonUtils.showToast(this, "手机号码不能为空");
		}else if(!CommonUtils.isValidPhone(phoneEt.getText().toString())){
			CommonUtils.showToast(this, "手机号码输入不正确");
		}else{
			return false;
		}
		return true;
	}
	//提交新手机号码修改
	final void submit(){
		new Thread(new ChangePhoneNumSubmitRunnable(this)).start();
	}
	//处理返回的信息
	final void handleResult() throws JSONException{
		// Only a true Result closes the screen. A server error shows its Message and a null
		// response shows a generic failure, and both leave the number editable.
		if(responseJson != null){
			JSONObject json = new JSONObject(responseJson);
			if(json.getBoolean("Result")){
				CommonUtils.showToast(this, "手机号码更改成功");
				this.finish();
			}else{
				CommonUtils.showToast(this, json.getString("Message"));
			}
		}else{
			CommonUtils.showToast(this, "手机号码更改失败，未知错误");
		}
	}
	
	private void initListener(){
		backIv.setOnClickListener(new ChangePhoneNumBackListener(this));
		submitBtn.setOnClickListener(new ChangePhoneNumSubmitListener(this));
	}
}
