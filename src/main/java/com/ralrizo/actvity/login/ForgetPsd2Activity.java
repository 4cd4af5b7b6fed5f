/*
 * Second step of password recovery: shows the phone number handed over from step one and sends the
 * typed verification code to the server. initData stores the phone and smsCodeId extras in fields,
 * both on creation and when a new intent arrives. onClick passes them with the code to
 * FindPasswordBiz.checkSMSCode. The subscriber action0 receives the check result and on success
 * calls FindPasswordBiz.resetPwd with the phone. action1 receives the reset result on the tag
 * "eventTagsUserResetPwd", the same string ForgetPsd3Activity subscribes to.
 */
package com.ralrizo.actvity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.base.BaseStack;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.biz.FindPasswordBiz;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;

import rx.functions.Action1;

/*******************************************************************************
 * 描述:忘记密码第二步
 *******************************************************************************/
public class ForgetPsd2Activity extends BaseActivity{
    public static final String EVENTTAGS_USER_CHECK_VCODE="eventTagsUserCaptcha";//验证验证码

    public static final String EVENTTAGS_USER_RESET_PWD="eventTagsUserResetPwd";//重置密码
	private EditText vcodeText;
	private Button nextBtn;
	private String phone,smsCodeId;

	/**
	 * Both values travel as Bundle extras under the keys "phone" and "smsCodeId", which initData
	 * reads back by the same names.
	 */
	public static void startActivity(Context context, String phone, String smsCodeId){
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
		bundle.putString("smsCodeId", smsCodeId);
        ActivityUtils.startActivity(context,ForgetPsd2Activity.class,bundle);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget2);
		initView();
		// Runs after initView so the layout exists when the phone text view is looked up.
		initData(getIntent());
	}
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes phone and smsCodeId when the activity is reused with a new intent, so the next
        // check uses the newest captcha id.
        initData(intent);
    }
	/**
	 * 描述:获取第一步传入的手机号码并显示
	 */
	private void initData(Intent intent){
        TextView phoneTv= findViewById(R.id.forgetpsd2_phoneTv);
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            phone = bundle.getString("phone");
			smsCodeId = bundle.getString("smsCodeId");
            // Splitting assumes at least 7 characters, and step one sends only 11-digit numbers.
            // Example: "12345678901" is shown as "+86 123 4567 8901".
            String area = String.valueOf(phone.subSequence(0, 3));
            String area2 = String.valueOf(phone.subSequence(3, 7));
            String area3 = String.valueOf(phone.subSequence(7, phone.length()));
            phoneTv.setText("+86 "+area + " "+area2+" "+area3);
        }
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
		nextBtn = findViewById(R.id.forgetpsd2_nextBtn);
		nextBtn.setOnClickListener(this);
		vcodeText = findViewById(R.id.forgetpsd2_vcodeEdit);
		vcodeText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Enabled only at exactly 6 characters, so 5 or 7 keep the button disabled; the
				// content itself is not checked here.
				if(editable.length()==6){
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
		case R.id.forgetpsd2_nextBtn://审核验证码
			String vcode = vcodeText.getText().toString();
			// The outcome comes back later through action0 on the check tag, not as a return
			// value.
			FindPasswordBiz.checkSMSCode(mActivity,phone,vcode,smsCodeId);
			break;

		default:
			break;
		}
	}

	/**
	 * 描述:查看验证码是否正确，正确的话，重置密码
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = EVENTTAGS_USER_CHECK_VCODE)
	public Action1 action0= new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject responseObject) {
			// Only a result of exactly "true" counts as success, and the phone stored by initData
			// is the one passed to the reset request.
			if(responseObject.getResult().equals("true")){
				FindPasswordBiz.resetPwd(mActivity, phone);
			}else {
				String msg=responseObject.getMessage();
				// An empty server message falls back to the local verification-code error text.
				if(!TextUtils.isEmpty(msg)){
					YSToast.showToast(mActivity,responseObject.getMessage());
				}else {
					YSToast.showToast(mActivity, getString(R.string.changepsd1_vcode_errorTip));
				}
			}
		}
	};

	/**
	 * 描述:用户重新登录
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = EVENTTAGS_USER_RESET_PWD)
	public Action1 action1= new Action1<ZnResponseObject>() {
		@Override
		public void call(ZnResponseObject responseObject) {
			try{
				// Success shows the toast, then ends the flow through BaseStack's finishTopTwoActivities. Any
				// exception shows the generic verification-code tip.
				if(responseObject.getResult().equals("true")){
					YSToast.showToast(mActivity, getString(R.string.modify_password_success));
                    BaseStack.newIntance().finishTopTwoActivities();
				}else {
					// Same fallback as action0: the server message if present, otherwise the local
					// verification-code tip.
					String msg=responseObject.getMessage();
					if(!TextUtils.isEmpty(msg)){
						YSToast.showToast(mActivity,responseObject.getMessage());
					}else {
						YSToast.showToast(mActivity, getString(R.string.changepsd1_vcode_errorTip));
					}
				}
			}catch (Exception ex){
				ex.printStackTrace();
				YSToast.showToast(mActivity, getString(R.string.changepsd1_vcode_errorTip));
			}
		}
	};
}
