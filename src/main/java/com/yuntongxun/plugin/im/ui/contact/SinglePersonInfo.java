/*
 * Shows the settings screen for a one-to-one chat with the contact passed in the "recipients"
 * intent extra: avatar, nickname, toggles for new-message notification and pinning the chat,
 * clearing history, opening chat-info lookup, and adding members to start a group chat. The two
 * toggles read and write a per-contact RXUserSetting record through DBRXUserSettingTools. initView
 * must find the recipient before any view is wired, and initBaseChatEnableSetting then loads the
 * stored switch states. The mClearChatmsg flag is shared between the clear-history callback and
 * goBack, which returns it to the caller as an activity result.
 */
package com.yuntongxun.plugin.im.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.common.view.SettingItem;
import com.yuntongxun.plugin.common.view.TopBarView;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.bean.RXUserSetting;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXUserSettingTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.manager.OnCreateGroupStateListener;
import com.yuntongxun.plugin.im.manager.OnReturnIdsCallback;
import com.yuntongxun.plugin.im.manager.RETURN_TYPE;
import com.yuntongxun.plugin.im.ui.chatting.SelectChatInfoActivity;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;

/**
 * One onClick method serves the avatar, the clear-history row, the chat-info row, the add button
 * and the top bar's left button, because each registers this activity as its listener.
 */
public class SinglePersonInfo extends BaseECSuperActivity implements View.OnClickListener {

    private SettingItem mNewsNotify;
    private SettingItem mTopChat;
    private ImageView head;
    private TextView nameTV;
    private ImageView add;
    /**
     * Set to true only after the chat history is deleted without an exception; goBack sends it
     * back to the caller under the reload extra.
     */
    private boolean mClearChatmsg = false;
    private boolean isBurnAfterRead;
    private String recipients;
    /**
     * A new dialog is created for each clear action, and dismissPostingDialog sets this back to
     * null.
     */
    private ECProgressDialog mPostingdialog;
    private RXUserSetting mUserSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getTopBarView() instanceof TopBarView) {
            // Passing this as the listener sends taps on the top bar's left button to onClick,
            // where btn_left leads to goBack.
            getTopBarView().setTopBarToStatus(1, R.drawable.cc_title_bar_back, -1, getString(R.string.str_single_info_title, "1"), this);
        }
        initView();
    }

    private void initView() {
        recipients = getIntent().getStringExtra("recipients");
        // If the extra is missing, the screen closes before any view or listener is set up, so the
        // other fields stay null.
        if (recipients == null) {
            finish();
        } else {
            String name = IMPluginHelper.initNickName(this, recipients);
            mNewsNotify = (SettingItem) findViewById(R.id.news_notify);//新消息通知
            mTopChat = (SettingItem) findViewById(R.id.top_chat);//聊天置顶
            head = (ImageView) findViewById(R.id.member_head);
            head.setOnClickListener(this);
            IMPluginHelper.initAvatarBindCallBack(this, head, recipients);
            nameTV = (TextView) findViewById(R.id.member_name);
            nameTV.setText(name);
            add = (ImageView) findViewById(R.id.add);
            add.setOnClickListener(this);
            // The listener sits on the SettingItem's inner checked view. toggle runs first so that
            // isChecked already holds the new state; the record is then read fresh from the
            // database, changed and written back.
            mNewsNotify.getCheckedTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNewsNotify.toggle();
                    RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(recipients);
                    userSetting.setNewMsgNotification(mNewsNotify.isChecked());
                    userSetting.setUsername(recipients);
                    DBRXUserSettingTools.getInstance().update(userSetting);
                }
            });

            mTopChat.getCheckedTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTopChat.toggle();
                    RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(recipients);
                    userSetting.setStickyTop(mTopChat.isChecked());
                    // The pin change also stores the current time in milliseconds as a decimal
                    // string.
                    userSetting.setUpdateTime(System.currentTimeMillis() + "");
                    userSetting.setUsername(recipients);
                    DBRXUserSettingTools.getInstance().update(userSetting);
                }
            });

            findViewById(R.id.clear_msg).setOnClickListener(this);
            findViewById(R.id.select_chatinfo).setOnClickListener(this);
            // This must run after the findViewById calls above, because it sets the checked state
            // on both SettingItems.
            initBaseChatEnableSetting();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_person_info;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // btn_left is the top bar's back button. It behaves like the hardware back key, so the
        // clear flag is returned either way.
        if (id == R.id.btn_left) {
            goBack();
        } else if (id == R.id.member_head) {
            if (recipients != null) {
                IMPluginHelper.initAvatarClickListener(this, recipients);
            }
        } else if (id == R.id.clear_msg) {
            // Nothing is deleted until the user confirms in this dialog. The deletion runs inside
            // the positive-button callback.
            final ECAlertDialog buildAlert = ECAlertDialog.buildAlert(
                    SinglePersonInfo.this, R.string.fmt_delcontactmsg_confirm, null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 清空消息
                            mPostingdialog = new ECProgressDialog(
                                    SinglePersonInfo.this,
                                    R.string.im_clear_chat);
                            mPostingdialog.show();
                            try {
                                // The deletion runs right here inside the callback. The success
                                // toast and the reload flag are only reached if it throws nothing;
                                // on failure the stack trace is printed and the dialog is
                                // dismissed.
                                DBRXConversationTools.getInstance().deleteChatting(recipients, true);
                                ToastUtil.showMessage(R.string.im_clear_msg_success);
                                mClearChatmsg = true;
                                dismissPostingDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissPostingDialog();
                            }
                        }
                    });
            buildAlert.setTitle(R.string.app_tip);
            buildAlert.show();
        } else if (id == R.id.select_chatinfo) {
            // The same recipient is passed on, and this screen then finishes, so going back from
            // the next screen does not return here.
            Intent intent = new Intent(getApplicationContext(), SelectChatInfoActivity.class);
            intent.putExtra("recipients", recipients);
            startActivity(intent);
            finish();
        } else if (id == R.id.add) {
            // This needs a host-registered onReturnIdsClickListener; without one, tapping add does
            // nothing. The current contact is passed in as the starting ID list.
            if (IMPluginManager.getManager().onReturnIdsClickListener != null) {
                IMPluginManager.getManager().onReturnIdsClickListener.onReturnIdsClick(this, new String[]{recipients}, RETURN_TYPE.ADDMEMBER_USERID, new OnReturnIdsCallback() {
                    @Override
                    public void returnIds(final String... idsdata) {
                        // The returned IDs are copied and the contact is appended last. For
                        // example, idsdata {"a","b"} gives strs {"a","b",recipients}, a length of
                        // 3, so the contact is always in the new group.
                        String[] strs = new String[idsdata.length + 1];
                        for (int i = 0; i < idsdata.length; i++) {
                            strs[i] = idsdata[i];
                        }
                        strs[idsdata.length] = recipients;
                        IMPluginManager.getManager().startChatting(SinglePersonInfo.this, new OnCreateGroupStateListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(Context context, String groupId) {
                                ToastUtil.showMessage("群组创建成功");
                                // The group name defaults to the group ID. It is replaced by the
                                // current user's nickname plus a suffix only when an
                                // onImBindViewListener is registered.
                                String groupName = groupId;
                                if (IMPluginManager.getManager().onImBindViewListener != null) {
                                    String nickName = IMPluginHelper.initNickName(SinglePersonInfo.this, AppMgr.getUserId()) + "创建的群组";
                                    if (nickName != null) {
                                        groupName = nickName;
                                    }
                                }
                                // The conversation screen opens only if this group is not already
                                // the current chat. In both cases this screen finishes afterwards.
                                if (!DBECMessageTools.getInstance().isChattingCurrent(groupId)) {
                                    IMChattingHelper.getInstance().startConversationActivity(context, groupId, groupName);
                                }
                                finish();
                            }

                            @Override
                            public void onFailed() {
                            }
                        }, strs);
                    }
                });
            }
        }

    }

    /**
     * The result always uses RESULT_OK. The intent names its target class by string and carries
     * mClearChatmsg under the reload key.
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.setClassName(this, "com.yuntongxun.rongxin.ui.chatting.ChattingActivity");
        intent.putExtra("com.yuntongxun.rongxin_reload", mClearChatmsg);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through goBack so the result is set before finishing. Returning true
        // consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Safe to call when no dialog exists or it is already hidden. The reference is cleared only
     * after an actual dismiss.
     */
    private void dismissPostingDialog() {
        if (mPostingdialog != null && mPostingdialog.isShowing()) {
            mPostingdialog.dismiss();
            mPostingdialog = null;
        }
    }

    /**
     * Notification state is applied from the loaded record first. If the record has no username,
     * it is treated as not yet stored: it is given the contact's name and inserted before the pin
     * state is applied.
     */
    private void initBaseChatEnableSetting() {
        RXUserSetting userSetting = DBRXUserSettingTools.getInstance().getUserSetting(recipients);
        mNewsNotify.setChecked(userSetting.getNewMsgNotification());
        if (TextUtil.isEmpty(userSetting.getUsername())) {
            userSetting.setUsername(recipients);
            DBRXUserSettingTools.getInstance().insert(userSetting);
        }
        mTopChat.setChecked(userSetting.getStickyTop());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
