/*
 * Sets a new password. Two entries of the new password are checked for emptiness, equality and
 * strength, then sent together with the old password taken from the launching intent and the
 * stored user ID. On a successful response the stored token is cleared and the login screen is
 * opened, so the user signs in again; on failure the server message is shown as a toast.
 */
package com.pelrolio.palmtoplib.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralrizo.base.BaseStack;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.prinero.life.lib.utils.ActivityUtils;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.ZnResponseObject;
import com.pelrolio.palmtoplib.biz.SettingBiz;
import com.pelrolio.palmtoplib.common.BaseSwipeBackActivity;
import com.pelrolio.palmtoplib.common.TitleBarHolder;
import com.pelrolio.palmtoplib.common.YSToast;
import com.pelrolio.palmtoplib.utils.LoadingUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;
import com.pelrolio.palmtoplib.view.materialedittext.MaterialEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/***
 * 新密码
 */
public class SetNewPasswordActivity extends BaseSwipeBackActivity
		implements View.OnClickListener {

	private MaterialEditText setpwd_new, setpwd_new_again;
	/**
	 * Read from the "oldPassword" intent extra after initView runs; it is null if the launcher
	 * omitted that extra.
	 */
	private String oldPwd;

	public static void startActivity(Context context) {
		ActivityUtils.startActivity(context, SetNewPasswordActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_new_pwd);

		initView();
		oldPwd = this.getIntent().getStringExtra("oldPassword");
	}

	private void initView(){
		initTitleBar();
		setpwd_new = (MaterialEditText)findViewById(R.id.setpwd_new);
		setpwd_new_again = (MaterialEditText)findViewById(R.id.setpwd_new_again);
		Button setpwdNext = (Button)findViewById(R.id.set_pwd_next);
		setpwdNext.setOnClickListener(this);
	}

	private void initTitleBar() {
		TitleBarHolder titleBarHolder = new TitleBarHolder(this);
		titleBarHolder.mTitle.setText(getString(R.string.set_new_pwd));
		titleBarHolder.titleLeftRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				finish();
			}
		});
	}

	/**
	 * Returns true when the text fails the rule of 8 to 16 characters containing at least one
	 * ASCII letter and at least one digit. The two lookaheads reject strings made only of
	 * non-letters or only of non-digits. Example: "abcdefgh" has no digit and is invalid,
	 * "abcd1234" is valid, and "a1" is too short.
	 */
	public boolean isPasswordInvalid(String str) {
		String regex = "^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$";
		return isPatternNotFound(regex, str);

	}

	public boolean isPatternNotFound(final String reg, final CharSequence input) {
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(input);
		// The pattern is anchored at both ends, so find tests the whole input and no match means
		// the password is invalid.
		return !m.find();
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.set_pwd_next) {// 下一步
			// Checks run in the order empty, mismatch, strength, so a mismatch is reported before
			// a weak password; the loading indicator is shown only once all three pass.
			if(CommonTextUtils.isEmpty(setpwd_new.getText().toString()) || CommonTextUtils.isEmpty(setpwd_new_again.getText().toString())){
				YSToast.showToast(mActivity, "新密码为空");
				return;
			}
			if(!setpwd_new.getText().toString().equals(setpwd_new_again.getText().toString())){
				YSToast.showToast(mActivity, "新密码两次输入不一致");
				return;
			}
			if(isPasswordInvalid(setpwd_new.getText().toString())){
				YSToast.showLongToast(this, "密码过于简单，请重新输入");
				return;
			}
			LoadingUtils.showLoading(mActivity);
			SettingBiz.modifyPasswordNew(mActivity, setpwd_new.getText().toString(), oldPwd,
					PreferencesUtils
							.getFieldStringValue("userId"));

		}
	}

	@Subscriber(mode = ThreadMode.MAIN, tag = "eventTagsModifyPasswordNew")
	public Action1 action0 = new Action1<ZnResponseObject>() {
		@Override
		public void call(final ZnResponseObject response) {
			// Hides the loading indicator shown by onClick on both outcomes.
			LoadingUtils.hidengLoading();
			if (response.getResult().equalsIgnoreCase("true")) {
				//重新登录
				YSToast.showToast(SetNewPasswordActivity.this.mActivity, SetNewPasswordActivity.this.mActivity.getString(R.string.modify_success));
				PreferencesUtils.clearToken();
				//登录页面
				BaseStack.newIntance().login(SetNewPasswordActivity.this);
			} else {
				YSToast.showToast(SetNewPasswordActivity.this.mActivity, response.getMessage());
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Performs the same three checks as onClick but tests strength before equality, and reports a
	 * weak password with a short toast instead of a long one.
	 */
	private boolean checkNewPwd(){
		if(CommonTextUtils.isEmpty(setpwd_new.getText().toString()) || CommonTextUtils.isEmpty(setpwd_new_again.getText().toString())){
			YSToast.showToast(mActivity, "新密码为空");
			return false;
		}

		String pwd = setpwd_new.getText().toString();
		if(isPasswordInvalid(pwd)){
			YSToast.showToast(this, "密码过于简单，请重新输入");
			return false;
		}
		if(!setpwd_new.getText().toString().equals(setpwd_new_again.getText().toString())){
			YSToast.showToast(mActivity, "新密码两次输入不一致");
			return false;
		}
		return true;
	}
}
