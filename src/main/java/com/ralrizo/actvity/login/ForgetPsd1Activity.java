/*
 * Collects a phone number as the first step of password recovery and asks the server to send a
 * verification SMS. The next button becomes usable only at 11 characters. A click then checks that
 * the text is all digits and starts with 1 before calling FindPasswordBiz.sendSMSCode. The reply
 * arrives through the bus subscriber action1. On success it opens ForgetPsd2Activity with the
 * typed phone and the captchaId taken from the reply's data.
 */
package com.ralrizo.actvity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.biz.FindPasswordBiz;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;

import java.util.regex.Pattern;

import rx.functions.Action1;

/*******************************************************************************
 * 描述:忘记密码第一步
 *******************************************************************************/
public class ForgetPsd1Activity extends BaseActivity{
    public static final String EVENTTAGS_USER_CHECKPHONE="eventTagsCheckPhoneNum";

    public static final String EVENTTAGS_USER_SEND_REGISTER_SMS ="eventTagsSendCaptchaSMS";
	private EditText phoneEdit;
	private Button nextBtn;

	/**
	 * Opens this screen with no extras; the phone number is gathered here rather than passed in.
	 */
	public static void startActivity(Context context){
        ActivityUtils.startActivity(context,ForgetPsd1Activity.class);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget1);
		initView();
	}

	private void initView(){
		TitleBarHolder titleBarHolder = new TitleBarHolder(this);
		titleBarHolder.mTitle.setText(getString(R.string.retrieve_password));
		titleBarHolder.setmStatusBarGong();
		titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		nextBtn = findViewById(R.id.forgetpsd1_nextBtn);
		// Clicks go to this activity's onClick, which dispatches on the view id.
		nextBtn.setOnClickListener(this);
		phoneEdit = findViewById(R.id.forgetpsd1_phoneEdit);
		phoneEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only the length is checked here, and it must be exactly 11; digits and the
				// leading 1 are checked in onClick. Example: 10 characters keeps the button
				// disabled and 11 enables it.
				if(s.length()==11){
					nextBtn.setEnabled(true);
				}else{
					nextBtn.setEnabled(false);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.forgetpsd1_nextBtn://审核手机号码
			String phone = phoneEdit.getText().toString();
			// Guard for an empty field, shown as a prompt to enter the account.
			if(TextUtils.isEmpty(phone)){
                YSToast.showToast(this,"请输入账号");
				return;
			}
			// All three checks must hold. Example: "12345678901" passes and triggers the SMS
			// request. "22345678901" fails startsWith and "1234567890a" fails isNumeric, so both
			// show the format toast.
			if(phone.length()==11&&isNumeric(phone)&&phone.startsWith("1")){
				FindPasswordBiz.sendSMSCode(mActivity, phone);
			}else{
                YSToast.showToast(this,"请输入正确格式的手机号");
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Matches the whole string against zero or more ASCII digits, so an empty string returns true;
	 * onClick rules that case out with its own empty and length checks.
	 */
	public boolean isNumeric(String str){
	    Pattern pattern = Pattern.compile("[0-9]*");
	    if(!pattern.matcher(str).matches()){
	       return false;
	    }
	    return true;
	}

	/**
	 * 描述:发送验证码成功的回调则启动第二个界面
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = EVENTTAGS_USER_SEND_REGISTER_SMS)
	public Action1 action1= new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject responseObject) {
			try {
				// The result is compared as the string "true"; any other value, including "false",
				// goes to the message branch.
				if(responseObject.getResult().equals("true")){
					// The phone is read again from the field when the reply arrives, so editing
					// the field after sending changes what step two receives.
					String phone = phoneEdit.getText().toString();
					// The data is a JSON object whose captchaId becomes step two's smsCodeId; a
					// parse failure lands in the catch below.
					JSONObject ary = JSON.parseObject(responseObject.getData());
					ForgetPsd2Activity.startActivity(mActivity, phone, ary.getString("captchaId"));//发送验证码成功后，跳入第二步
				}else {
					String msg = responseObject.getMessage();
					if (!TextUtils.isEmpty(msg)) {
						YSToast.showLongToast(mActivity, msg);
					} else {
						YSToast.showToast(mActivity, responseObject.getMessage());
					}
				}
			} catch (Exception ex) {
				// Any exception in the handling above, such as unparseable data, ends with a toast
				// of the server message.
				ex.printStackTrace();
				YSToast.showToast(mActivity,responseObject.getMessage());
			}
		}
	};
}
