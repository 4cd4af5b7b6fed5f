/*
 * Runs a single or group chat screen around a ChattingFragment. onCreate reads the recipient from
 * the intent, puts the panel item list into the fragment arguments and attaches the fragment. It
 * also asks the SDK for the peer's online state so the top bar can show it. Plugin panels that
 * need contacts go through MultiTalkSelectContactUI and return in onActivityResult under request
 * code 26. For customer-service sessions, lastOperate ends the consultation and, when a
 * "customeraccount" preference is stored, opens an assessment dialog that loads grades and labels,
 * filters labels by star rating and submits them; that preference is cleared after a submit or a
 * skip.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECUserState;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertBuilder;
import com.yuntongxun.plugin.common.common.dialog.CCPAlertDialog;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.ui.CCPFragment;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;
import com.yuntongxun.plugin.common.ui.OnGetViewListener;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.common.view.TopBarView;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.manager.IMPanel;
import com.yuntongxun.plugin.im.manager.IMPanel.PANELTYPE;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.manager.OnIMPanelClickListener;
import com.yuntongxun.plugin.im.ui.chatting.AppPanelControl.Item;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerServiceHelper;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.chatting.view.MyRatingBar;
import com.yuntongxun.plugin.im.ui.contact.MultiTalkSelectContactUI;
import com.yuntongxun.plugin.login.dao.DBRXVoipUserInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.LableInfo;
import com.yuntongxun.plugin.login.retrofit.model.VoipUserInfoList;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXStewardTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardInfo;
import com.yuntongxun.plugin.rxcontacts.phone.PhoneNumUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the assessment dialog's clear and commit buttons.
 */
public class ChattingActivity extends ECSuperActivity implements OnGetViewListener, ChattingFragment.OnChattingAttachListener,
		View.OnClickListener {
	private static final String TAG = "RongXin.ChattingActivity";
	/**
	 * Peer or group id from the extras. A leading 'g' in any case marks a group chat (isPeerChat),
	 * and a leading "KF" in any case skips the online-state query.
	 */
	protected String mRecipients;
	public static final int REQUEST_SELECT_CONTACT = 8;
	private File mTmpFile;
	protected String name;
	public static final String MsgTime = "msgtime";
	public static final String StewardsId = "stewardsId";
	public static final String UserDeskFlag = "userdesk";

	public static final String DeskFlag = "desk";
	private boolean isTransferFile = false;
	private EditText et_advise;
	private ImageView iv_search_clear;
	private MyRatingBar ratingBar;
	private AssessAdapter assessAdapter;
	private Dialog dialog;
	private TextView tv_name;
	private TextView tv_desc;
	private ImageView iv_head;
	/**
	 * Read straight from the intent in onCreate; used to end the customer-service session and to
	 * match the finish-consultation broadcast.
	 */
	private String recipients;
	/**
	 * Filled asynchronously by getAllManagerLable together with gradeVOs; both stay null until
	 * that call succeeds.
	 */
	private List<LableInfo.LabelVOsBean> labelVOs;
	private List<LableInfo.GradeVOsBean> gradeVOs;
	/**
	 * Set from the "customeraccount" preference when the user chooses to end the service; onSubmit
	 * sends the assessment for this account.
	 */
	private String managerAccount;
	/**
	 * -1 means no star has been chosen yet, and onSubmit refuses to send while it is -1; otherwise
	 * it holds the truncated rating, e.g. 3.5 stars becomes 3.
	 */
	private int countRatingBar = -1;
	private ImageView right;

	/**
	 * Labels matching the current rating. The same instance is handed to AssessAdapter, so
	 * clearing and refilling it, then calling notifyDataSetChanged, refreshes the grid.
	 */
	private ArrayList<LableInfo.LabelVOsBean> list= new ArrayList<LableInfo.LabelVOsBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSmiley();
        getWindow().setFormat(PixelFormat.TRANSPARENT);
		// Without a recipient there is nothing to chat with, so the activity finishes before any
		// view is inflated.
		recipients = getIntent().getStringExtra("recipients");
		if(recipients == null) {
			finish();
			LogUtil.e(TAG, "recipients is null !!");
			return;
		}
		
		View rootView = View.inflate(this, R.layout.chattingui_activity_container, null);
		setContentView(rootView);
		mChattingFragment = new ChattingFragment();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isTransferFile = getIntent().getBooleanExtra("is_file_transfer", false);
			mRecipients= extras.getString("recipients");
			name = extras.getString("contact_user");
			// The extras gain the message time (-1 when absent), a marker that the fragment was
			// opened from this activity, and the file-transfer flag before they become fragment
			// arguments.
			long  msgTime =   getIntent().getLongExtra(MsgTime,-1);

			extras.putLong(MsgTime,msgTime);
			extras.putBoolean("from_chatting_activity", true);
			extras.putBoolean("is_file_transfer",isTransferFile);
			// Adds the panel items under key "item" to the same bundle, so it must run before
			// setArguments for the fragment to see them.
			initChatToolItem(extras);
			mChattingFragment.setArguments(extras);
			LogUtil.e(TAG, "start im to id is " + mRecipients + " name is " + name );
		}else{
			long  msgTime =   getIntent().getLongExtra(MsgTime,-1);
			extras.putLong(MsgTime,msgTime);
			mChattingFragment.setArguments(extras);
		}

		try{
			// Any exception from the prefix check or the query is only printed, so activity setup
			// continues.
			if(!mRecipients.toUpperCase().startsWith("KF")){
				aysnUserState();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		getSupportFragmentManager().beginTransaction().add(rootView.getId(), mChattingFragment).commit();

		onActivityCreate();
	}

    @Override
    public int getLayoutId() {
        return R.layout.chattingui_activity_container;
    }
    @Override
    public void initCustomTopBar(CCPFragment fragment) {
    	View mTopView = fragment.getTopBarView();
    	right = (ImageView) mTopView.findViewById(R.id.btn_right);
    	// The right button gets a phone icon only for desk conversations (deskflag). Tapping it
    	// looks up the steward by the recipient's account or mobile number and dials its service
    	// phone; it does nothing when no steward is found. The left button hides the keyboard
    	// before finishing.
    	if (mTopView != null && mTopView instanceof TopBarView) {
			((TopBarView) mTopView).setTopBarToStatus(1,
					R.drawable.cc_title_bar_back,
					mChattingFragment.deskflag ? R.drawable.cc_atitle_bar_phone : -1,
					name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.btn_left) {
                                hideSoftKeyboard();
								finish();
                            } else if (v.getId() == R.id.btn_right) {
								RXStewardInfo rxStewardInfo = DBRXStewardTools.getInstance().queryStewardByAccountOrMTel(mRecipients);
								if (rxStewardInfo != null){
									PhoneNumUtils.startCalling(rxStewardInfo.getServiceTel(),ChattingActivity.this);
								}
							}
						}
                    });
        }
    }

    @Override
    public int getTitleLayoutId(CCPFragment fragment) {
        return 0;
    }

	@Override
	public boolean onPanleItemClick(int pos, int btnRes, String panelName) {
		// Plugins that need contacts first open the selector with the group id, the panel name and
		// the plugin's limit; the choice returns under request code 26. Other plugins are invoked
		// at once. Always returns false.
		OnIMPanelClickListener pannellistener = getOnIMPanelClickListener(panelName);
		if (pannellistener != null) {
			if (pannellistener.onPanelSelectContacts()) {
				Intent intent = new Intent(this, MultiTalkSelectContactUI.class);
				intent.putExtra("multi_group_id", mRecipients);
				intent.putExtra("panel_event_name", panelName);
				intent.putExtra("multi_count_limit", pannellistener.onPanelSelectLimit());
				startActivityForResult(intent, 26);
			} else {
				pannellistener.onIMPannelClick(this, mRecipients);
			}
		}
		return false;
	}

	/**
	 * Linear search over IMPluginManager.panelList that returns the first panel whose name equals
	 * pluginsName, or null when the list is null or nothing matches.
	 */
	OnIMPanelClickListener getOnIMPanelClickListener(String pluginsName) {
		OnIMPanelClickListener result = null;
		if (IMPluginManager.panelList != null) {
			for (IMPanel ele : IMPluginManager.panelList) {
				if (ele.getPannelName().equals(pluginsName)){
					result = ele.getOnimPannelClicklistener();
					break;
				}
			}
		}
		return result;
	}

    public void initChatToolItem(Bundle args) {
		// Builds three built-in items, then appends plugin panels filtered by chat type.
		Item[] systemModelItems =null;
    	ArrayList<Item> customItem = new ArrayList<>();
		if (isPeerChat()) {
			// 群聊模式
			systemModelItems = new Item[] { new Item(R.string.app_panel_pic),
					new Item(R.string.app_panel_photo_pic), new Item(R.string.app_panel_location)};
		} else {
			// 单聊模式
			systemModelItems = new Item[] { new Item(R.string.app_panel_pic),
					new Item(R.string.app_panel_photo_pic), new Item(R.string.app_panel_location)};
			// File-transfer chats replace the photo-picture and location items with take-picture
			// and file items.
			if (isTransferFile) {
				systemModelItems = new Item[] { new Item(R.string.app_panel_pic),
						new Item(R.string.app_panel_tackpic),new Item(R.string.app_panel_file)};
			}
		}
		for (Item ele : systemModelItems) {
			customItem.add(ele);
		}

		// Called before panelList is read; its return value is unused.
		IMPluginManager.getManager();
		if (isPeerChat()) {
			// 群聊模式
			for (IMPanel ele : IMPluginManager.panelList) {
				// Group chats take panels typed BOTH or GROUPCHAT.
				if(ele.getPanelType() == PANELTYPE.BOTH || ele.getPanelType() == PANELTYPE.GROUPCHAT) {
					Item item = new Item(ele.getPannelName(), ele.getPannelIcon());
					customItem.add(item);
				}
			}
			args.putParcelableArrayList("item", customItem);
		} else {
			for (IMPanel ele : IMPluginManager.panelList) {
				// In file-transfer mode the panel named 红包 is skipped and only BOTH panels are
				// added. Otherwise BOTH and SINGLECHAT panels are both added.
				if (isTransferFile && ele.getPannelName().equals("红包")) continue;
				if(ele.getPanelType() == PANELTYPE.BOTH
						|| (ele.getPanelType() == PANELTYPE.SINGLECHAT && !isTransferFile)) {
					Item item = new Item(ele.getPannelName(), ele.getPannelIcon());
					customItem.add(item);
				}
			}
			args.putParcelableArrayList("item", customItem);
		}
    }

	private void initSmiley() {
    }

	public boolean isPeerChat() {
		// True when mRecipients starts with 'g' or 'G': e.g. "g8001" is a group and "kf01" is not.
		return mRecipients != null && mRecipients.toLowerCase().startsWith("g");
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	LogUtil.d(TAG, "chatting ui dispatch key event :" + event);
    	// The fragment sees every key event first; a true from its onKeyDown consumes the event
    	// before the activity's default handling.
    	if(mChattingFragment!=null && mChattingFragment.onKeyDown(event.getKeyCode(), event)) {
    		return true;
    	}
    	return super.dispatchKeyEvent(event);
    }

    public ChattingFragment mChattingFragment;
    /**
     * 异步查询用户状态
     */
    public void aysnUserState() {

		// Groups and file-transfer chats have no single peer whose state could be shown, so no
		// query is sent.
		if(isPeerChat()||isTransferFile){
			return;
		}
    	ECDevice.getUsersState(new String[] { mRecipients },
				new ECDevice.OnGetUsersStateListener() {
					@Override
					public void onGetUsersState(ECError error,
												ECUserState... user) {
						LogUtil.e("---用户在线状态---" + error.errorCode);
						// Only error code 200 updates anything. The subtitle defaults to the
						// offline text and becomes device name plus network name only when the
						// entry for mRecipients is online.
						if (error.errorCode == 200) {
							String userState = "对方不在线";
							for (ECUserState mState : user) {
								if (mState.getUserId()
										.equals(mRecipients)) {
									if (mState.isOnline()) {
										int deviceType = mState
												.getDeviceType();
										String device = DemoUtils
												.getDeviceWithType(deviceType);
										String netWorkType = DemoUtils
												.getNetWorkWithType(mState
														.getNetworkType());
										userState = device + netWorkType;
									}
								}
							}
							if (mChattingFragment != null) {
								TopBarView bar = (TopBarView) mChattingFragment.getTopBarView();
								if (bar != null) {
									// Customer-service chats keep their existing subtitle.
									final boolean isCustomService = CustomerServiceHelper.getInstance().isCustomService(mRecipients);
									if (!isCustomService) {
										bar.setMiddleSubTitle(userState);
									}
								}
							}
						}
					}
				});
    }
    
    @Override
    public void hideSoftKeyboard() {
		InputMethodManager inputManger = (InputMethodManager) RongXinApplicationContext.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManger != null) {
			View localView = getCurrentFocus();
			// The keyboard can only be closed through the focused view's window token; with no
			// focus or no token nothing happens.
			if (localView != null && localView.getWindowToken() != null) {
				IBinder windowToken = localView.getWindowToken();
				inputManger.hideSoftInputFromWindow(windowToken, 0);
			}
		}
	}

    @Override
	protected boolean isEnableSwipe() {
		return false;
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-enables the top-bar right button on every result.
		right.setEnabled(true);
		// Results that are not OK or carry no data stop here. Inside this branch, request 1 with
		// RESULT_OK (so data was null) sends the fragment's temporary image file as an image
		// message; any other result code deletes mTmpFile if it exists.
		if (resultCode != RESULT_OK || data == null) {
			LogUtil.d(getClass().getName(), "resultCode!= Activity.RESULT_OK||data==null");

			 switch(requestCode){
				 case 1:
					 if(resultCode == Activity.RESULT_OK) {
						 mTmpFile = mChattingFragment.mTmpFile;
						 if(mTmpFile != null){
							 mChattingFragment.sendImageMessgaeByTask(mTmpFile.getAbsolutePath());
						 }
					 }else{
						 if(mTmpFile != null&&mTmpFile.exists()){
							 mTmpFile.delete();
						 }
					 }
					break;
			 }

			return;
		}

		// Request 6 finishes the activity when the returned intent carries the quit flag.
		if (requestCode == 6 && data != null) {
			boolean quit = data.getBooleanExtra(
					"com.yuntongxun.rongxin_quit", false);
			if (quit) {
				finish();
			}
		} else if (requestCode == 26) {
			String[] selectArray = data.getStringArrayExtra("Select_Contact");
			String event = data.getStringExtra("panel_event_name");
			OnIMPanelClickListener pannellistener = getOnIMPanelClickListener(event);
			if (pannellistener != null) {
				pannellistener.onIMPannelClick(this, selectArray);
			}
		}
	}

	public void lastOperate()
	{
		lastOperate(this);
	}

	public void lastOperate(final Activity chattingActivity) {
		// Non-cancelable confirm dialog. The negative button (app_desk_cancle) ends the service
		// and may open the assessment; the positive button (app_desk_ok) only finishes the given
		// activity.
		final CCPAlertBuilder builder = new CCPAlertBuilder(chattingActivity);
		builder.setMessage("  请问是要结束本次咨询？");
		builder.setNegativeButton(R.string.app_desk_cancle, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDialog();
                // managerAccount is read before finishCustomerService runs. An empty value closes
                // at once through onDismiss(true); any other value opens the assessment dialog.
                managerAccount = ECPreferences.getSharedPreferences().getString("customeraccount", "");
				finishCustomerService();

				if (TextUtil.isEmpty(managerAccount)){
					onDismiss(true);
				}else{
					crateAssess();
				}

			}
		});
		builder.setPositiveButton(R.string.app_desk_ok, R.color.cc_owner_red, getResources().getColor(R.color.white), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				chattingActivity.finish();
			}
		});

		CCPAlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();
	}

	/**
	 * 创建dialog
	 */
	private void crateAssess() {
		// Drops labels from an earlier assessment. initview must run before initdata, because
		// initdata writes into the views and rating bar that initview creates.
		list.clear();
		initview() ;
		initdata();
	}


	private void initdata() {
		String accountmageer = ECPreferences.getSharedPreferences().getString("customeraccount", "");
		// Name and avatar come from the local database when the account is cached. Otherwise a
		// remote lookup of that one account fills them and stores the first returned record in the
		// database.
		RXVoipUserInfo rxVoipUserInfo = DBRXVoipUserInfoTools.getInstance().queryEmployeeByAccountOrMTel(accountmageer);
		if (rxVoipUserInfo != null) {
			tv_name.setText(rxVoipUserInfo.getUsername());
			ImageLoaderUtils.loadImage(R.drawable.head_toshizil,rxVoipUserInfo.getPhotourl(),iv_head);
		}else {
			List<String> list = new ArrayList<>();

			list.add(accountmageer);
			RequestUtils.getVOIPUserInfo("2", AppMgr.getUserId(), list, new SimpleCallBack<VoipUserInfoList>() {
				@Override
				public void onGetResult(ResponseHead head, VoipUserInfoList requstInfo) {
					if (ResponseHead.SUCCESS_CODE.equals(head.getStatusCode()) && requstInfo !=null){
						List<RXVoipUserInfo> voipinfo = requstInfo.getVoipinfo();
						if (voipinfo!=null && voipinfo.size()>=1) {
							RXVoipUserInfo rxVoipUserInfo = voipinfo.get(0);
							DBRXVoipUserInfoTools.getInstance().insert(rxVoipUserInfo, true);
							tv_name.setText(rxVoipUserInfo.getUsername());
							ImageLoaderUtils.loadImage(R.drawable.head_toshizil,rxVoipUserInfo.getPhotourl(),iv_head);
						}
					}
				}
			});
		}


		// Grades and labels load asynchronously; until both arrive, a rating change only updates
		// countRatingBar.
		RequestUtils.getAllManagerLable(AppMgr.getUserId(), new SimpleCallBack<LableInfo>() {
			@Override
			public void onGetResult(ResponseHead head, LableInfo requstInfo) {
				if (ResponseHead.SUCCESS_CODE.equals(head.getStatusCode()) && requstInfo!=null) {
					gradeVOs = requstInfo.getGradeVOs();
					labelVOs = requstInfo.getLabelVOs();
				}
			}
		});



		ratingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
			@Override
			public void onRatingChange(float RatingCount) {
				// The rating is truncated to an int and used as a 1-based grade index. For
				// example, 3 stars shows the description of gradeVOs.get(2), then keeps labels
				// whose grade is "3".
				countRatingBar = (int) RatingCount;
				if (gradeVOs != null && labelVOs !=null && gradeVOs.size()>0 && countRatingBar > -1){
					tv_desc.setText(gradeVOs.get(countRatingBar-1).getGradeDescribe());
					updateData();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
		if (connectState != null && connectState != ECDevice.ECConnectState.CONNECT_FAILED
				|| CustomserviceManger.getInstance().isOwner()) {
		}
	}

	private void updateData() {
		list.clear();
		// Compares each label's grade string with the rating written as text, so grade "3" matches
		// rating 3.
		for (LableInfo.LabelVOsBean info : labelVOs) {
			String grade = info.getGrade();
			if (grade.equals(""+countRatingBar )){
				list.add(info);
			}
		}

		assessAdapter.setList(list);
		assessAdapter.notifyDataSetChanged();
	}

	private void initview() {
		// Each call builds a new dialog and views, replacing the fields that initdata, updateData
		// and onSubmit use.
		dialog = new Dialog(this,R.style.ccpalertdialog);
		View layout = View.inflate(this, R.layout.dialog_desk, null);
		tv_desc = (TextView) layout.findViewById(R.id.desk_desc);
		tv_name = (TextView) layout.findViewById(R.id.desk_name);
		iv_head = (ImageView) layout.findViewById(R.id.desk_head);
		ratingBar = (MyRatingBar) layout.findViewById(R.id.desk_ratingBar);
		et_advise = (EditText) layout.findViewById(R.id.desk_advise);
		iv_search_clear = (ImageView) layout.findViewById(R.id.search_clear);
		iv_search_clear.setOnClickListener(this);
		Button bt = (Button) layout.findViewById(R.id.bt_commit);
		bt.setOnClickListener(this);
		GridView gv = (GridView) layout.findViewById(R.id.desk_gv);
		assessAdapter = new AssessAdapter(this);
		assessAdapter.setList(list);

        gv.setAdapter(assessAdapter);

		dialog.setCancelable(false);//点击dialog以外的区域不会dismiss
		dialog.show();
		dialog.setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// The clear button skips the assessment: it closes the dialog, finishes the activity and
		// clears the stored customer account.
		if(v.getId() == R.id.search_clear) {
			onDismiss(true);
            ECPreferences.getSharedPreferences().edit().putString("customeraccount", null).commit();
		}
		else if (v.getId() == R.id.bt_commit) {
			onSubmit();
		}
	}
	public void finishCustomerService(){
		// The server is asked to end the service only while the SDK is connected. Success, error
		// and the disconnected case all end in onDismiss(), which does not finish the activity.
		if(SDKCoreHelper.getConnectState()== ECDevice.ECConnectState.CONNECT_SUCCESS){
			CustomerServiceHelper.getInstance().finishService(recipients, new CustomerServiceHelper.OnAgentServiceListener() {
				@Override
				public void onSuccess(Object result) {
					onDismiss();
				}

				@Override
				public void onError(ECError error) {
					onDismiss();
				}
			});
		}else{
			onDismiss();
		}
	}
	private void onDismiss() {
		onDismiss(false);
	}
	private void onDismiss(boolean removeRecords) {
		// Sets IMChattingHelper.Flag_Up on every call. With removeRecords true, the assessment
		// dialog is dismissed and the activity finishes; with false, only dismissDialog runs.
		IMChattingHelper.Flag_Up = true;
		if (dialog != null && removeRecords)
            dialog.dismiss();
		dismissDialog();
		if(removeRecords)
			finish();
	}
	private void onSubmit() {
		String content = et_advise.getText().toString();
		// A star rating is required before anything is sent.
		if (countRatingBar == -1){
			ToastUtil.showMessage("提交失败请评价");
			return;
		}
		showDialog();
		// Sends the account, the rating as text, the advice text and the adapter's selected tags.
		// Success closes everything and clears the stored account. Status 900003 asks the user to
		// pick a label, and other failures show the status code; on any failure the dialog stays
		// open for another try.
		RequestUtils.saveManagerLable(managerAccount,countRatingBar+"",content,assessAdapter.getTagcontent(),new SimpleCallBack() {
			@Override
			public void onGetResult(ResponseHead head, Object requstInfo) {

				if (ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())){
					onDismiss(true);
					ECPreferences.getSharedPreferences().edit().putString("customeraccount", null).commit();
				}else{
					if (head.getStatusCode().equals("900003")){
						ToastUtil.showMessage("请选择标签");
					}else {
						ToastUtil.showMessage("提交失败"+head.getStatusCode());
					}
					dismissDialog();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed unless the chat is a desk conversation. dispatchKeyEvent has already
		// offered the key to the fragment by the time this runs.
		if(keyCode == KeyEvent.KEYCODE_BACK && !mChattingFragment.deskflag) {
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	/*************************************客服部分***********************************/
	@Override
	protected String[] getReceiverAction() {
		// Registers for the finish-consultation broadcast handled in handleReceiver.
		return new String[]{
				"com.yuntongxun.action.intent.finishconsultation"
		};
	}

	@Override
	protected void handleReceiver(Context context, Intent intent) {
		super.handleReceiver(context,intent);
		if(intent.getAction().equals("com.yuntongxun.action.intent.finishconsultation")){
			String stweardId=  intent.getStringExtra(ChattingActivity.StewardsId);
			// Only a broadcast whose steward id equals this chat's recipient closes the screen and
			// shows the timeout toast.
			if(stweardId.equals(recipients)){
				finish();
				ToastUtil.showMessage("咨询超时，结束会话!");
			}
		}
	}

}
