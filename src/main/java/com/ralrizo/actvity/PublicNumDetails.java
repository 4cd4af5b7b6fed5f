/*
 * Shows the details of a public account from the BnPublicNumberBean passed in the FROMID extra.
 * From here the user can follow or unfollow it, chat with it, open its article list, clear its
 * messages, or, for some account types, publish an article through PubWorkWebActivity. The follow
 * state is kept both in the instatus flag and in the follow button's text. focus() sets the flag
 * and sends the request, the subscriber tagged EVENT_Detals_PUBLIC_NUMBER reads the reply and
 * calls upUi() to redraw, and ngoBack reports the final state to the caller with result code 100.
 */
package com.ralrizo.actvity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralrizo.base.RxBus.ThreadMode;
import com.ralrizo.base.RxBus.annotation.Subscriber;
import com.ralrizo.bean.BnPublicNumberBean;
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.utils.Mlog;
import com.prinero.life.activity.publicNumber.PublicArticleListActivity;
import com.prinero.life.lib.utils.PreferencesUtil;
import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.ResponseBean;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.utils.http.HttpUrlHelper;
import com.pelrolio.palmtop.widget.dialog.MyAlertDialog;
import com.pelrolio.palmtoplib.Nconstants;
import com.pelrolio.palmtoplib.utils.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class PublicNumDetails extends BaseActivity {
	public static final String FROMID = "FROMID";
	BnPublicNumberBean publicNumberBean;
	Button isFoucs;
	ImageView imgIsFoucs;
	TextView isGuanzhu;
	private String hasFollow = "已关注";
	private String noFollow = "未关注";
	/**
	 * focus() and ngoBack compare the follow button's text with cancelFoucs, so that label also
	 * acts as the follow state.
	 */
	private String cancelFoucs = "取消关注";
	private Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicnumdetails);
		publicNumberBean = (BnPublicNumberBean) getIntent().getSerializableExtra(FROMID);
		// With no bean the screen closes at once; the return keeps the lines below from using a
		// null bean.
		if (publicNumberBean == null) {
			finish();
			return;
		}
		TextView textView = (TextView) findViewById(R.id.public_details_tvContent);
		TextView textView_ = (TextView) findViewById(R.id.comm_title);
		findViewById(R.id.public_details_llAllMessage).setOnClickListener(this);
		findViewById(R.id.public_details_llClearMessage).setOnClickListener(this);
		TextView textView_name = (TextView) findViewById(R.id.public_details_tvName);
		textView_.setText("服务号详情");
		textView_.setTextColor(Color.BLACK);
		if (publicNumberBean.getAddressName() != null) {
			textView_name.setText(publicNumberBean.getAddressName());
		}
		if (publicNumberBean.getDescription() != null) {
			textView.setText(publicNumberBean.getDescription());
		}
		isFoucs = (Button) findViewById(R.id.public_details_btUnFocus);
		button = (Button) findViewById(R.id.public_details_btSendMessage);
		button.setOnClickListener(this);
		isFoucs.setOnClickListener(this);
		imgIsFoucs = (ImageView) findViewById(R.id.public_details_ivFocusIcon);
		isGuanzhu = (TextView) findViewById(R.id.public_details_tvFocus);
		// Must come after button is assigned, because nisFouces may relabel that button.
		if (nisFouces(publicNumberBean.getType())) {
			isGuanzhu.setText(hasFollow);
			imgIsFoucs.setImageResource(R.drawable.yiguanzhu);
			isFoucs.setText(cancelFoucs);
		} else {
			isGuanzhu.setText(noFollow);
			imgIsFoucs.setImageResource(R.drawable.weiguanzhu);
			isFoucs.setText("关 注");
		}
		MyGlide.displayCircleImage(this, (ImageView) findViewById(R.id.public_details_ivHead), publicNumberBean.getsImage());
	}

	/**
	 * When the button shows the unfollow label, the request with "N" is built into the dialog's
	 * confirm action; otherwise "Y" is sent at once. instatus is set before each request so the
	 * reply handler knows which action it answers.
	 */
	private void focus() {
		if (isFoucs.getText().toString().equals(cancelFoucs)) {
			final MyAlertDialog ad = new MyAlertDialog(this, (int) (getResources().getDisplayMetrics().widthPixels * 0.8));
			ad.setTitle("提示");
			ad.setMessage("确定要取消关注?");
			ad.setNegativeButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ad.dismiss();

				}
			});
			ad.setPositiveButton("不再关注", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ad.dismiss();
					instatus = false;
					HttpUrlHelper.focusPublicNumberById(PublicNumDetails.this, currentUser.getImId(), publicNumberBean.getId(), "N", "EVENT_Detals_PUBLIC_NUMBER");
				}
			});
		} else {
			QEApp qeApp = (QEApp) getApplication();
			instatus = true;
			HttpUrlHelper.focusPublicNumberById(this, currentUser.getImId(), publicNumberBean.getId(), "Y", "EVENT_Detals_PUBLIC_NUMBER");
		}
	}

	private boolean instatus = true;

	/**
	 * Gets the follow request's reply on the main thread by tag; only a non-empty body whose code
	 * is 0 and whose data holds an index changes anything.
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_Detals_PUBLIC_NUMBER")
	Action1<String> action1 = new Action1<String>() {
		@Override
		public void call(String result) {
			if (!TextUtils.isEmpty(result)) {
				ResponseBean responseBean = JSON.parseObject(result, ResponseBean.class);
				if (responseBean != null && responseBean.getCode() == 0) {
					try {
						JSONObject jsonObject = new JSONObject(responseBean.getData());
						int index = jsonObject.getInt("index");
						// When following, index 1 shows a newly-followed toast and any other value
						// shows already-followed; when unfollowing, this account's messages are
						// deleted as well.
						if (instatus) {
							if (index == 1) {
								T.showShortToCenter(PublicNumDetails.this, "关注成功");
							} else {
								T.showShortToCenter(PublicNumDetails.this, "你已关注");
							}
						} else {
							T.showShortToCenter(PublicNumDetails.this, "已取消关注");
							deleteMessageByPublicId(publicNumberBean.getId());
						}
						// The screen is redrawn from instatus only on success; after a failed or
						// unparsable reply the labels stay as they were.
						upUi();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	public void upUi() {
		if (instatus) {
			isGuanzhu.setText(hasFollow);
			imgIsFoucs.setImageResource(R.drawable.yiguanzhu);
			isFoucs.setText(cancelFoucs);
		} else {
			isGuanzhu.setText(noFollow);
			imgIsFoucs.setImageResource(R.drawable.weiguanzhu);
			isFoucs.setText("关 注");
		}
	}

	/**
	 * 删除服务问消息
	 */
	private void deleteMessageByPublicId(int id) {
		// A non-numeric imId is logged and 0 is passed instead; e.g. "12345" gives 12345 and "abc"
		// gives 0.
		if (publicNumberBean != null) {
			long imId = 0;
			try {
				imId = Long.parseLong(publicNumberBean.getImId());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			FriendInfoActivity.deleteMessage(mActivity, currentUser.getImId(), imId, "" + publicNumberBean.getId(), "2");
		}
	}

	// 类型1、3可发布文章；类型2、3视为已关注
	public boolean nisFouces(String yisFouces) {
		// Worked cases: "3" relabels the send button and returns true, "1" relabels it and returns
		// false, "2" returns true without relabeling, and null returns false.
		if (yisFouces == null) {
			return false;
		}
		if (yisFouces.equals("1") || yisFouces.equals("3")) {
			button.setText("发布文章");
		}
		return yisFouces.equals("2") || yisFouces.equals("3");
	}

	/**
	 * 清空聊天信息
	 */
	private void clearMessage() {
		// The chat history is cleared only from the confirm action of this dialog, using the same
		// imId parsing as deleteMessageByPublicId.
		DialogUtil.showClieMessageList(mActivity, "清空聊天记录", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (publicNumberBean != null) {
					long imId = 0;
					try {
						imId = Long.parseLong(publicNumberBean.getImId());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					FriendInfoActivity.clearMessage(mActivity, currentUser.getImId(), imId, "" + publicNumberBean.getId(), "2");
				}
			}


		});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.public_details_btSendMessage:
				// The send button's text chooses between publishing and chatting, so the
				// relabeling done in nisFouces decides which branch runs.
				if (button.getText().toString().equals("发布文章")) {
					// The parameters are appended directly to Nconstants.publishArticle, so that
					// string has to end where a query parameter can start.
					String url = Nconstants.publishArticle +
							"imId=" + publicNumberBean.getImId() +
							"&empNo=" + publicNumberBean.getId() +
							"&token=" + PreferencesUtil.getFieldStringValue(this, "imtoken");
					Mlog.logshow("web" + Nconstants.publishArticle);
					PubWorkWebActivity.startActivity(this, url, "发布文章");
				} else {
					//发消息
					if (isGuanzhu.getText().toString().trim().equals(hasFollow)) {
						startChat(this, publicNumberBean);
					} else {
						T.showShort(this, "请先关注");
					}
				}
				break;
			case R.id.public_details_btUnFocus:
				Mlog.logshow("public_details_btUnFocus");
				focus();
				break;
			case R.id.public_details_llAllMessage:
				// The article list is keyed by the account id, passed as the friend number.
				FriendInfo friendInfo = new FriendInfo();
				friendInfo.setFriendNo("" + publicNumberBean.getId());
				PublicArticleListActivity.skipActivity(this, friendInfo);
				break;
			case R.id.public_details_llClearMessage:
				clearMessage();
				break;
			default:
				break;
		}
	}

	public void startChat(Context activity, BnPublicNumberBean bean) {
		FriendInfo friend = new FriendInfo();
		if (bean.getAddressName() != null) {
			friend.setFriedName(bean.getAddressName());
			friend.setFriendName(bean.getAddressName());
		}
		// Long.valueOf throws NumberFormatException on a non-numeric imId, unlike the guarded
		// parsing used for deleting and clearing.
		friend.setFriendImid(Long.valueOf(bean.getImId()));
		friend.setImId(currentUser.getImId());
		friend.setFriendHead(bean.getsImage());
		friend.setFriendNo(bean.getId() + "");
		friend.setFriendDept(bean.getDescription());
		// A charType of "N" sets execute to 1 on the friend handed to the chat screen.
		if ("N".equals(bean.getCharType())) {
			friend.setExecute(1);
		}
		Intent intent = new Intent(activity, ChatNewActivity.class);
		intent.putExtra("friend", friend);
		intent.putExtra("isPublicNumber", true);
		intent.putExtra("fromType", 1);
		activity.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		ngoBack();
	}

	@Override
	public void imgBack(View v) {
		ngoBack();
	}

	/**
	 * Both the back key and the header back button end here; the isFoucs extra is true when the
	 * button shows the unfollow label, meaning the account is followed.
	 */
	public void ngoBack() {
		Intent intent = new Intent();
		if (isFoucs.getText().toString().equals(cancelFoucs)) {
			intent.putExtra("isFoucs", true);
		} else {
			intent.putExtra("isFoucs", false);
		}
		setResult(100, intent);
		finish();
	}
}
