/*
 * Shows and edits the settings of one group chat, loaded from the local group table by the id
 * passed in the intent. onCreate reads the group, binds the views and starts a paged member sync.
 * onResume asks for a group info sync. Results arrive through the GroupMemberService and
 * GroupService listener callbacks, which dismiss the shared progress dialog and reload the group
 * from the database before redrawing. Name and notice edits go through EditConfigureActivity under
 * request code 10, with the field chosen by mEditMode. Leaving, dissolving or quitting sets a
 * result for the chat screen carrying a reload or quit flag.
 */
package com.yuntongxun.plugin.im.ui.group;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.dialog.ECListDialog;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.common.view.SettingItem;
import com.yuntongxun.plugin.common.view.TopBarView;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.common.view.HeadGridView;
import com.yuntongxun.plugin.im.dao.bean.ECGroupMemberDao;
import com.yuntongxun.plugin.im.dao.bean.RXUserSetting;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupMemberTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXUserSettingTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.manager.OnReturnIdsCallback;
import com.yuntongxun.plugin.im.manager.RETURN_TYPE;
import com.yuntongxun.plugin.im.ui.chatting.SelectChatInfoActivity;
import com.yuntongxun.plugin.im.ui.contact.AtSomeoneUI;
import com.yuntongxun.plugin.im.ui.group.model.GroupMemberService;
import com.yuntongxun.plugin.im.ui.group.model.GroupService;
import com.yuntongxun.plugin.im.ui.settings.EditConfigureActivity;

import de.greenrobot.event.EventBus;

public class GroupInfoActivity extends BaseECSuperActivity implements 
View.OnClickListener, GroupMemberService.OnSynsGroupMemberListener , GroupService.Callback {

	private static final String TAG = "ECDemo.GroupInfoActivity";
	/**
	 * Intent extra key for the group id read in onCreate. The group must already be stored
	 * locally, or the screen closes at once.
	 */
	public static final String GROUP_ID = "group_id";
	/**
	 * Result extra written by goBack. It is true only when the chat history was cleared on this
	 * screen.
	 */
	public static final String EXTRA_RELOAD = "com.yuntongxun.rongxin_reload";
	/**
	 * Result extra set to true by onGroupDel when the shown group has been dissolved or left.
	 */
	public static final String EXTRA_QUEIT = "com.yuntongxun.rongxin_quit";

	private SettingItem mAllowAdd;
	private SettingItem mNameItem;
	private SettingItem mGroupCount;
	private SettingItem mNoticeItem;
	private SettingItem mNewsNotify;
	private SettingItem mTopChat;
	private SettingItem mGroupAll;
	private TextView mMiddleButton;
	private HeadGridView headGrid;
	private HeadAdapter headAdapter;
	private ECGroup mGroup;
	private String groupId;
	
	/**
	 * Set to true only after the local chat delete succeeds. goBack reports it through
	 * EXTRA_RELOAD.
	 */
	private boolean mClearChatmsg = false;
	/**
	 * One progress dialog shared by every request. Each new request replaces the reference, and
	 * every listener callback dismisses whichever dialog is current.
	 */
	private ECProgressDialog mPostingdialog;
	private ScrollView mScrollView;
	/**
	 * 用于标识当前是修改群名称还是群公告
	 */
	private int mEditMode = -1;
	private RXUserSetting mUserSetting;
	@Override
	public int getLayoutId() {
		return R.layout.group_info_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the group is not in the local table, the screen finishes before any view is bound, so
		// later code can rely on mGroup being set until onDestroy clears it.
		groupId = getIntent().getStringExtra(GROUP_ID);
		mGroup = DBECGroupTools.getInstance().getECGroup(groupId);
		if (mGroup == null) {
			finish();
			return;
		}
		// initView must run before refeshGroupInfo, because the refresh writes into the items it
		// looks up.
		initView();
		refeshGroupInfo();
		// The result of this paged member sync comes back through onSynsGroupMember.
		GroupMemberService.synsGroupMemberPage(mGroup.getGroupId());
		GroupMemberService.addListener(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume requests fresh group info. onSyncGroupInfo then reloads mGroup from the
		// database and redraws the screen.
		GroupService.syncGroupInfo(mGroup.getGroupId());
		GroupService.addListener(this);
	}
	
	private void initView() {
		mNoticeItem = (SettingItem) findViewById(R.id.group_notice2);
		mNameItem = (SettingItem) findViewById(R.id.group_name);
		
		mGroupCount = (SettingItem) findViewById(R.id.group_count);
		mNewsNotify = (SettingItem) findViewById(R.id.news_notify);
		mTopChat = (SettingItem) findViewById(R.id.top_chat);
		mAllowAdd = (SettingItem) findViewById(R.id.allow_add);
		mMiddleButton = (TextView) findViewById(R.id.btn_middle);
		
		// Only the check box reacts to taps. It flips the switch first and then sends the new rule
		// to the server.
		mNewsNotify.getCheckedTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateGroupNewMsgNotify();
			}
		});
		
		mTopChat.getCheckedTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch flips before the stored setting is read. If the group has no stored
				// setting, the new state is shown but nothing is saved.
				mTopChat.toggle();
				RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(groupId);
				if (userSetting == null) {
					return;
				}
				userSetting.setStickyTop(mTopChat.isChecked());
				// The update time is stored as a millisecond timestamp turned into a string.
				userSetting.setUpdateTime("" + System.currentTimeMillis());
				userSetting.setUsername(groupId);
				DBRXUserSettingTools.getInstance().update(userSetting);
			}
		});
		
		mAllowAdd.getCheckedTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This switch only changes what is shown. Nothing is stored or sent.
				mAllowAdd.toggle();
			}
		});
		
		initBaseChatEnableSetting();
		
		headGrid = (HeadGridView) findViewById(R.id.head_grid);
		mScrollView = (ScrollView) findViewById(R.id.info_content);
		// The grid shows member heads in four columns. For the owner, mItemClickListener treats
		// the last two cells as actions rather than members.
		headAdapter = new HeadAdapter(this, new ECGroupMember(), groupId);
		headGrid.setNumColumns(4);
		headGrid.setAdapter(headAdapter);
		headGrid.setOnItemClickListener(mItemClickListener);
		
		if(isOwner()) {
		}

		findViewById(R.id.red_btn).setOnClickListener(this);
		findViewById(R.id.clear_msg).setOnClickListener(this);
		findViewById(R.id.select_chatinfo).setOnClickListener(this);
		TextView button = (TextView) findViewById(R.id.red_btn);
		// The owner sees dissolve and everyone else sees quit. The confirm handler in onClick
		// repeats the same ownership check to pick the request.
		button.setText(isOwner() ? R.string.str_group_dissolution : R.string.str_group_quit);
		
		// Calls the member callback directly so the grid fills from stored data at once. That
		// callback also requests a group info sync.
		onSynsGroupMember(mGroup.getGroupId());
	}

	/**
	 * 设置发送群@合入口的可见性
	 */
	private void setGroupAllEntranceVisibility() {
		// Looked up again on each refresh, so mGroupAll is assigned before refeshGroupInfo sets
		// its title.
		mGroupAll = (SettingItem) findViewById(R.id.group_all);
		mGroupAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent action = new Intent();
				action.setClass(GroupInfoActivity.this, AtSomeoneUI.class);
				action.putExtra("extra_purpose_type", 1);
				action.putExtra("at_group_id", mGroup.getGroupId());
				startActivity(action);
			}
		});
		// The entrance shows only for groups of more than 50 members. For example, a count of 50
		// hides it and 51 shows it.
		if (mGroup != null && mGroup.getCount() > 50) {
			mGroupAll.setVisibility(View.VISIBLE);
		} else {
			mGroupAll.setVisibility(View.GONE);
		}
	}
	
	private void initBaseChatEnableSetting() {
		RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(groupId);
		if(userSetting != null) {
			// A stored setting that has no username is given the group id and inserted.
			if(TextUtil.isEmpty(userSetting.getUsername())) {
				userSetting.setUsername(groupId);
				DBRXUserSettingTools.getInstance().insert(userSetting);
			}
			
			mNewsNotify.setChecked(userSetting.getNewMsgNotification());
			// The group's own notice flag is applied last, so it decides the switch state shown.
			mNewsNotify.setChecked(mGroup.isNotice());
			mTopChat.setChecked(userSetting.getStickyTop());
		}
	}
	
	private void updateGroupNewMsgNotify() {
		// Without a group id there is no target for the option request.
		if(mGroup == null || mGroup.getGroupId() == null) {
			return ;
		}
		try {
			if(mNewsNotify != null) {
				// The switch flips before it is read, so checked is the wanted new state. Checked
				// maps to NORMAL and unchecked to SILENCE. The progress dialog stays until a
				// listener callback dismisses it.
				mNewsNotify.toggle();
				boolean checked = mNewsNotify.isChecked();
				showProcessDialog(getString(R.string.im_login_posting_submit));
				ECGroupOption option = new ECGroupOption();
				option.setGroupId(mGroup.getGroupId());
				option.setRule((checked ? ECGroupOption.Rule.NORMAL : ECGroupOption.Rule.SILENCE));
				GroupService.setGroupMessageOption(option);
				LogUtil.d(TAG, "updateGroupNewMsgNotify: " + checked);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void refeshGroupInfo() {
		if (mGroup != null) {
			// Must run first, since it assigns mGroupAll, which is used further down.
			setGroupAllEntranceVisibility();
			mGroupCount.setCheckText("500");
			mNoticeItem.setCheckText(mGroup.getDeclare());
			mNewsNotify.setChecked(mGroup.isNotice());
			mNameItem.setCheckText(mGroup.getName());
			if(getTopBarView() instanceof TopBarView) {
				// The top bar title embeds the current member count.
				getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, getString(R.string.str_group_info_title, "" + mGroup.getCount()), this);
			}
			mGroupAll.setTitleText(getString(R.string.group_title_all, mGroup.getCount()));
			
			// Type 4 edits the name and type 5 edits the notice. The clicked type is stored in
			// mEditMode so onActivityResult knows which field to change.
			mNameItem.setOnClickListener(new OnItemClickListener(4));
			mNoticeItem.setOnClickListener(new OnItemClickListener(5));
			
		}
	}
	
	
	/**
	 * Click handler bound to one edit type. It opens the editor prefilled with the current value
	 * and a flag telling it whether the user owns the group.
	 */
	private final class OnItemClickListener implements View.OnClickListener {
		private int mType;
		
		public OnItemClickListener(int type) {
			mType = type;
		}

		@Override
		public void onClick(View v) {
			GroupInfoActivity.this.mEditMode = mType;
			// Mode 6 opens nothing. Every other mode opens the editor, and any mode other than 4
			// is treated as the notice.
			if(GroupInfoActivity.this.mEditMode != 6 ) {
				Intent intent = new Intent(GroupInfoActivity.this, EditConfigureActivity.class);
				if(GroupInfoActivity.this.mEditMode == 4) {
					// The item is disabled to block a second tap while the editor is open.
					// onActivityResult enables both items again.
					mNameItem.setEnabled(false);
					intent.putExtra("edit_title", getString(R.string.edit_group_name));
					intent.putExtra("edit_default_data", GroupInfoActivity.this.mGroup.getName());
				} else {
					mNoticeItem.setEnabled(false);
					intent.putExtra("edit_title", getString(R.string.edit_group_notice));
					intent.putExtra("edit_default_data", GroupInfoActivity.this.mGroup.getDeclare());
				}
				intent.putExtra("is_owner", isOwner());
				// Request code 10 sends the result to the name or notice branch of
				// onActivityResult.
				startActivityForResult(intent, 10);
			}
		}
		
	}
	
	private boolean isOwner() {
		// Ownership is decided by matching the signed-in user id against the group owner.
		return AppMgr.getUserId().equals(mGroup.getOwner());
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.btn_left) {
			goBack();
		} else if (id == R.id.red_btn) {
			int titleId = R.string.fmt_confirm_quit_group;
			if(isOwner()) {
				titleId = R.string.fmt_confirm_dismiss_group;
			}
			ECAlertDialog dialog = ECAlertDialog.buildAlert(this, titleId, null, 
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The dialog stays up until onGroupDel or onError dismisses it.
					mPostingdialog = new ECProgressDialog(GroupInfoActivity.this, R.string.group_exit_posting);
					mPostingdialog.show();
					if(isOwner()) {
						GroupService.disGroup(mGroup.getGroupId());
					} else {
						GroupService.quitGroup(mGroup.getGroupId());
					}
				}
			});
			dialog.setTitle(R.string.app_tip);
			// Gives the dialog window a plain ColorDrawable background.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
			dialog.show();
		} else if (id == R.id.clear_msg) {
			ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, R.string.fmt_delcontactmsg_confirm_group, null,
					new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mPostingdialog = new ECProgressDialog(GroupInfoActivity.this, R.string.im_clear_chat);
				mPostingdialog.show();
				
				try {
					// Deletes the group's local chat. Success sets the reload flag, and the
					// finally block closes the dialog whether the delete succeeds or throws.
					DBRXConversationTools.getInstance().deleteChatting(GroupInfoActivity.this.mGroup.getGroupId(), true);
					ToastUtil.showMessage(R.string.im_clear_msg_success);
					mClearChatmsg = true;
					
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					dismissPostingDialog();
				}
			}
		});
			buildAlert.setTitle(R.string.app_tip);
			buildAlert.show();
		} else if (id == R.id.select_chatinfo) {
			Intent intent = new Intent(getApplicationContext(), SelectChatInfoActivity.class);
			intent.putExtra("recipients", mGroup.getGroupId());
			startActivity(intent);
			// This screen closes after the picker opens, so no result is set for the caller.
			finish();
		} else if (id == R.id.btn_middle) {
			if(mScrollView != null) {
				// Posting defers the scroll to the top until pending layout has run.
				getTopBarView().post(new Runnable() {
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
			}
		}
	}
	
	/**
	 * 显示加载对话框
	 */
	void showProcessDialog(String tips) {
		// Replaces the shared dialog reference with a newly shown dialog.
		mPostingdialog = new ECProgressDialog(this, R.string.im_login_posting_submit);
		mPostingdialog.show();
	}
	
	
	/** 关闭加载对话框 */
	private void dismissPostingDialog() {
		// Does nothing when no dialog is showing. Otherwise it dismisses the dialog and clears the
		// reference.
		if (mPostingdialog == null || !mPostingdialog.isShowing()) {
			return;
		}
		mPostingdialog.dismiss();
		mPostingdialog = null;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.d(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
		// Both items are enabled again before any early return, since opening the editor disabled
		// one of them.
		mNameItem.setEnabled(true);
		mNoticeItem.setEnabled(true);
		// Requests 42 and 10 go on whenever data is not null, whatever the result code. Other
		// requests need RESULT_OK. For example, request 10 with RESULT_CANCELED and non-null data
		// still goes on.
		if (requestCode != 42 && requestCode != 10) {
			if (resultCode != RESULT_OK) {
				LogUtil.d("onActivityResult: bail due to resultCode=" + resultCode);
				return;
			}
		} else if (data == null) {
			return;
		}
		
		if(requestCode == 42) {
			String[] selectUser = data.getStringArrayExtra("Select_Conv_User");
			// If no users were selected, nothing is sent and no dialog is shown.
			if (selectUser == null || selectUser.length <= 0) {
				return;
			}
			mPostingdialog = new ECProgressDialog(this, R.string.invite_join_group_posting);
			mPostingdialog.show();
			String reason = getString(R.string.group_invite_reason, AppMgr.getClientUser().getUserName(), mGroup.getName());
			GroupMemberService.inviteMembers(mGroup.getGroupId(), reason, ECGroupManager.InvitationMode.FORCE_PULL, selectUser);
			return;
		} else if(requestCode == 10) {
			String result_data = data.getStringExtra("result_data");
			if (mGroup != null) {
				// Empty text is rejected with a toast, and the group is left unchanged.
				if (TextUtils.isEmpty(result_data)) {
					ToastUtil.showMessage("不允许为空");
					return ;
				}
				
				// The local group object is changed before the request is sent. Mode 4 sets the
				// name and any other mode sets the notice.
				if(mEditMode == 4) {
					mGroup.setName(result_data);
				} else {
					mGroup.setDeclare(result_data);
				}
				doModifyGroup(mEditMode);
			}
		}
		
	}

	private void doModifyGroup(int mode) {
		 showProcessDialog(getString(R.string.im_login_posting_submit));
		 // The edit mode is passed on so the service knows which field changed.
		 GroupService.modifyGroup(mGroup, mode);
	}

	@Override
	public void onSyncGroup() {
		
	}

	@Override
	public void onSyncGroupInfo(String groupId) {
		dismissPostingDialog();
		// The group id is posted on the EventBus for every synced group, before the check that it
		// matches this screen.
		EventBus.getDefault().post(groupId);
		if (mGroup != null && mGroup.getGroupId().equals(groupId)) {
			// Reloads the group from the database. The stored setting decides the notice flag, and
			// with no setting it defaults to true.
			mGroup = DBECGroupTools.getInstance().getECGroup(groupId);
			RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(groupId);
			mGroup.setIsNotice(userSetting == null ? true : userSetting.getNewMsgNotification());
			refeshGroupInfo();
			
		}
	}

	@Override
	public void onGroupDel(String groupId) {
		// Deletions of other groups are ignored.
		if (mGroup == null || !(mGroup.getGroupId().equals(groupId))) {
			return;
		}
		dismissPostingDialog();
		ECGroup ecGroup = DBECGroupTools.getInstance().getECGroup(mGroup.getGroupId());
		Intent intent = new Intent();
		// The result names the chat activity class and sets the quit flag. Both branches below
		// finish the screen.
		intent.setClassName(this, "com.yuntongxun.rongxin.ui.chatting.ChattingActivity");
		intent.putExtra(EXTRA_QUEIT,true);
		setResult(RESULT_OK, intent);
		
		if(ecGroup == null) {
			finish();
			return ;
		}
		finish();
	}


	@Override
	public void onSynsGroupMember(String groupId) {
		dismissPostingDialog();
		// Members of other groups, or a destroyed adapter, are ignored.
		if (mGroup == null || !(mGroup.getGroupId().equals(groupId)) || headAdapter == null) {
			return;
		}
		headAdapter.notifyChange();
		// Setting the adapter again makes the grid rebuild its cells.
		headGrid.setAdapter(headAdapter);
		// A member sync is followed by a group info sync, which ends in onSyncGroupInfo.
		GroupService.syncGroupInfo(mGroup.getGroupId());
	}

	@Override
	public void onError(ECError error) {
		dismissPostingDialog();
	}
	
	
	/**
	 * For the owner, the second-to-last cell starts an invite and the last cell toggles delete
	 * mode. Any other cell opens that member's avatar action.
	 */
	private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if(isOwner()) {
				if(position == parent.getCount() - 2) {
					if(IMPluginManager.getManager().onReturnIdsClickListener != null) {
						// Reads the stored members' VoIP accounts into an array sized by the
						// cursor count, then closes the cursor.
						Cursor cur = DBECGroupMemberTools.getInstance().querySubAll(GroupInfoActivity.this.mGroup.getGroupId(), 50);
						if(cur == null) {
							return ;
						}
						String[] ids = new String[cur.getCount()];
						int i = 0;
						while(cur.moveToNext()) {
							ids[i] = cur.getString(cur.getColumnIndex(ECGroupMemberDao.Properties.VoipAccount.columnName));
							i++;
						}
						if(!cur.isClosed()) {
							cur.close();
						}
						// The plugin hands back the chosen ids. Invites are sent as a forced pull,
						// and this screen finishes right after the request.
						IMPluginManager.getManager().onReturnIdsClickListener.onReturnIdsClick(GroupInfoActivity.this, ids, RETURN_TYPE.ADDMEMBER_USERID, new OnReturnIdsCallback() {
							
							@Override
							public void returnIds(String... ids) {
								if(ids == null || ids.length <= 0 ) {
									return ;
								}
								
								mPostingdialog = new ECProgressDialog(GroupInfoActivity.this, R.string.invite_join_group_posting);
								mPostingdialog.show();
								String reason = getString(R.string.group_invite_reason, AppMgr.getClientUser().getUserName(), mGroup.getName());
								GroupMemberService.inviteMembers(mGroup.getGroupId(), reason, ECGroupManager.InvitationMode.FORCE_PULL, ids);
								GroupInfoActivity.this.finish();
							}
						});
					}
	                return ;
	            }
	            if(position == parent.getCount() - 1) {
	            	// Delete mode is not entered when the group has a single member.
	            	if(mGroup.getCount() != 1) {
		            	headAdapter.changeDelMode();
	            	}
	                return ;
	            }
			}
			// A null item at position 0 stands for the current user, whose account is filled in. A
			// null item at any other position is ignored.
			ECGroupMember item = (ECGroupMember)parent.getItemAtPosition(position);
			if(item == null) {
				if(position != 0) {
					return ;
				}
				item = new ECGroupMember();
				try {
					item.setVoipAccount(AppMgr.getUserId());
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
			IMPluginHelper.initAvatarClickListener(GroupInfoActivity.this, item.getDisplayName());
		}
	};
	
	/**
	 * Long-press menu offering mute or unmute and remove for a member.
	 */
	private final AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final ECGroupMember item = (ECGroupMember) headAdapter.getItem(position);
            // The owner's entry gets no menu. The event is consumed in every case.
            if (!item.getVoipAccount().equals(mGroup.getOwner())) // 群主属性不能操作
            {
                final String[] operations = new String[] { getString(R.string.str_group_speak_disenable),
                		getString(R.string.str_group_remove), };
                
                // For a member who is already banned, the first option becomes enabling speech.
                if (item.isBan()) {
                    operations[0] = getString(R.string.str_group_speak_enable);
                }
                ECListDialog dialog = new ECListDialog(GroupInfoActivity.this, operations);
                dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
                    @Override
					public void onDialogItemClick(Dialog d, int position) {
                        if (position == 0)
                        {
                            doSetMemberSpeakStatus(item);
                        }
                        else if (position == 1)
                        {
                            headAdapter.doRemoveMember(GroupInfoActivity.this, item);
                        }
                    }
                });
                dialog.setTitle("操作");
                dialog.show();
            }
            return true;
        }
    };
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves delete mode. A second back press then leaves the screen.
            if(headAdapter.isDelMode) {
            	headAdapter.changeDelMode();
            }else {
            	goBack();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    
    private void goBack() {
    	Intent intent = new Intent();
    	intent.setClassName(GroupInfoActivity.this, "com.yuntongxun.rongxin.ui.chatting.ChattingActivity");
        // Tells the chat screen whether its history was cleared here.
        intent.putExtra(EXTRA_RELOAD, mClearChatmsg);
        setResult(RESULT_OK, intent);
        finish();
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both services so they stop calling back into this destroyed activity.
        GroupMemberService.removeListener(this);
        GroupService.removeListener(this);
        if (headAdapter != null) {
        	headAdapter = null;
        }
        mGroup = null;
        mPostingdialog = null;
        System.gc();
    }
	
	/**
	 * Sizes a list to show every row. Each row is measured unconstrained and the heights are
	 * summed, then the divider height is added count + 2 times. For example, 3 rows of 40 px with
	 * 1 px dividers give 120 + 5 = 125. The list's layout params must be MarginLayoutParams, or
	 * the cast throws.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 2));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        int margin = 10;
		((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
        listView.setLayoutParams(params);
        getActivityLayoutView().invalidate();
    }

	@Override
	public BasePresenter getPresenter() {
		// This screen works without a presenter.
		return null;
	}
	
	/**
     * 设置群成员禁言方法
     */
    private void doSetMemberSpeakStatus(final ECGroupMember item) {
        // The prompt depends on the ban state: already banned members get the unmute text.
        String msg = getString(R.string.str_group_member_speak_tips, item.getDisplayName());
        if (item.isBan())
        {
            msg = getString(R.string.str_group_member_unspeak_tips, item.getDisplayName());
        }
        ECAlertDialog buildAlert = ECAlertDialog.buildAlert(GroupInfoActivity.this, msg, 
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProcessDialog(getString(R.string.im_login_posting_submit));
               
            }
        });
        buildAlert.setTitle(R.string.app_tip);
        buildAlert.show();
    }

}
