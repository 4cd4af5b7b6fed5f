/*
 * Third step of password recovery: takes a new password, checks its strength and handles the
 * server's reset reply. initData stores the phone, smsCode and smsCodeId extras on creation and on
 * every new intent. The finish button is enabled at 8 or more characters, and a click runs
 * isPasswordInvalid, showing a tip when the password fails. A second image toggles whether the
 * text is visible. The subscriber action0 treats result code "1" as success and closes two screens
 * through BaseStack.
 */
package com.ralrizo.actvity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralrizo.base.BaseStack;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.utils.Mlog;
import com.prinero.life.lib.utils.ActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtoplib.bean.model.ResponseObject;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;

import java.util.regex.Pattern;

import rx.functions.Action1;

/*******************************************************************************
 * 描述:忘记密码第三步
 *******************************************************************************/
public class ForgetPsd3Activity extends BaseActivity{
	/**
	 * Same string value as ForgetPsd2Activity.EVENTTAGS_USER_RESET_PWD, so events posted under
	 * either constant carry the same tag.
	 */
	public static final String EVENTTAGS_USER_RESET_PWD="eventTagsUserResetPwd";
	private EditText psdEdit;
	private Button nextBtn;
	/**
	 * Starts false; each tap on the show image flips it and picks the matching input type.
	 */
	private boolean psdIsShow;
	private String phone,smsCode,smsCodeId;

	/**
	 * Extras are stored under the keys "phone", "smsCodeId" and "smsCode", matching what initData
	 * reads.
	 */
	public static void startActivity(Context context, String phone, String smsCode, String smsCodeId){
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
		bundle.putString("smsCodeId", smsCodeId);
		bundle.putString("smsCode", smsCode);
        ActivityUtils.startActivity(context,ForgetPsd3Activity.class,bundle);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget3);
		initView();
		initData(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initData(intent);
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
		ImageView psdShowImg = findViewById(R.id.changepsd3_psd_showImg);
		psdShowImg.setOnClickListener(this);
		nextBtn = findViewById(R.id.changepsd3_overBtn);
		nextBtn.setOnClickListener(this);
		psdEdit = findViewById(R.id.changepsd3_psdEdit);
		psdEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// At 8 characters or more the button is enabled. The 16-character cap and the
				// letter-plus-digit rule are enforced by isPasswordInvalid on click.
				if(s.length()>7){
					nextBtn.setEnabled(true);
				}else{
					nextBtn.setEnabled(false);
				}
			}
		});
	}
	/**
	 * 描述:读取传入的手机号码和验证码
	 */
	private void initData(Intent intent){
		Bundle bundle = intent.getExtras();
		// Without extras the fields keep their previous values, which are null on first creation.
		if (bundle != null){
			phone = bundle.getString("phone");
			smsCodeId = bundle.getString("smsCodeId");
			smsCode = bundle.getString("smsCode");
		}
	}

	/**
	 * @return true 为不满足8-16位且同时包含字母和数字
	 */
	public static boolean isPasswordInvalid(String str) {
		// The first lookahead rejects strings made only of non-letters, the second rejects strings
		// made only of non-digits, and .{8,16} bounds the length. Example: "abcd1234" matches, so
		// the result is false. "abcdefgh" has no digit and "abc123" is 6 long, so both return
		// true.
		return isPatternNotFound( "^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$",  str);
	}

	public static boolean isPatternNotFound(String reg, CharSequence str) {
		// Compiles the pattern on every call and uses find, which with the anchored pattern above
		// acts on the whole string.
		return !Pattern.compile(reg).matcher(str).find();
	}

	/**
	 * @return true 同时包含数字、小写和大写字母且只含字母和数字
	 */
	public static boolean isContainAll(String str) {
		// Logs the length before any check runs.
		Mlog.logshow(str.length());
		boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
		boolean isLowerCase = false;//定义一个boolean值，用来表示是否包含小写字符
		boolean isUpperCase = false;//定义一个boolean值，用来表示是否包含大写字符
		for (int i = 0; i < str.length(); i++) {//循环遍历字符串
			if (Character.isDigit(str.charAt(i))) {//用char包装类中的判断数字的方法判断每一个字符
				isDigit = true;
			}else if (Character.isLowerCase(str.charAt(i))) {//用char包装类中的判断小写字母的方法判断每一个字符
				isLowerCase = true;
			}else if (Character.isUpperCase(str.charAt(i))) {//用char包装类中的判断大写字母的方法判断每一个字符
				isUpperCase = true;
			}
		}
		// Character.isDigit and isLowerCase also accept non-ASCII characters, so this ASCII-only
		// pattern is what limits the input. Example: "Abc123" returns true. "abc123" lacks an
		// uppercase letter and "Abc12_" fails the pattern, so both return false, as does an empty
		// string.
		if (isDigit && isLowerCase && isUpperCase && str.matches("^[a-zA-Z0-9]+$")) {//判断是否包含全部三种类型的字符
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.changepsd3_overBtn://密码8位以上,包含字母+数字
			// Example: "abcdefg1" passes and falls through to break, while "abcdefgh" has no digit
			// and shows the simple-password tip.
			if(isPasswordInvalid(psdEdit.getText().toString())){
                YSToast.showLongToast(this, getString(R.string.tip_pwd_simple));
				return;
			}
			break;
		case R.id.changepsd3_psd_showImg://显示或者隐藏密码
			// The flag is flipped together with the input type so that psdIsShow matches what the
			// field currently shows.
			if(psdIsShow){
				psdIsShow=false;
				psdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}else {
				psdIsShow=true;
				psdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			// Changing the input type can move the cursor, so it is put back after the last
			// character.
			psdEdit.setSelection(psdEdit.getText().length());
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 描述:密码修改成功
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = EVENTTAGS_USER_RESET_PWD)
	public Action1 action0= new Action1<ResponseObject>() {
		@Override
		public void call(ResponseObject responseObject) {
			try{
				// This reply is read as ResponseObject, where success is result code "1", unlike
				// ForgetPsd2Activity's result "true".
				if(responseObject.getResultCode().equals("1")){
                    YSToast.showToast(mActivity, getString(R.string.modify_password_success));
                    // Closes the top two activities on BaseStack's stack after a successful reset.
                    BaseStack.newIntance().finishTopTwoActivities();
				}else {
					if(!TextUtils.isEmpty(responseObject.getResultMsg())){
                        YSToast.showToast(mActivity,responseObject.getResultMsg());
					}else {
                        YSToast.showToast(mActivity, getString(R.string.changepsd1_vcode_errorTip));
					}
				}
			}catch (Exception ex){
				// Any exception while reading the reply ends with the generic verification-code
				// tip.
				ex.printStackTrace();
                YSToast.showToast(mActivity, getString(R.string.changepsd1_vcode_errorTip));
			}
		}
	};
}
