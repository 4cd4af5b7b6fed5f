/*
 * Shows a contact's detail screen, built from a serialized BnAddress passed in the launching
 * intent's "dataBundle" extra, with name, phone, department, avatar and a sex icon. From it the
 * user can start a chat, place a phone call, or use a popup menu to clear the stored chat history
 * with this contact. The call asks for the CALL_PHONE permission first, and when the grant arrives
 * the call is placed in onRequestPermissionsResult. onCreate must run first: it fills the
 * bnAddress field that every click handler and the permission callback read, and it inflates the
 * menu view that showMenu wraps in a popup.
 */
package com.ralrizo.actvity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrizo.bean.BnAddress;
import com.ralrizo.utils.NActivityUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.friend.FriendInfoActivity;
import com.pelrolio.palmtop.db.MessageListDB;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.model.MessageInfo;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtoplib.utils.DialogUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements OnDismissListener so that closing the popup, by any route, resets isShow through
 * onDismiss.
 */
public class DetailsSteward extends BaseActivity implements PopupWindow.OnDismissListener {
    private View menu;
    /**
     * Tags the CALL_PHONE permission request, and onRequestPermissionsResult places the call only
     * when the returned code matches it.
     */
    private int REQUESTCODE = 20;
    /**
     * showMenu replaces this with a new window on every menu-button tap, and the menu item handler
     * dismisses it.
     */
    private PopupWindow pWindow;
    /**
     * Set to true by showMenu when the popup opens and set back to false by onDismiss.
     */
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_detailstewward);
        // Any exception while reading the extras or binding views is caught at the end and only
        // printed, so the screen is left as far as it got.
        try {
            bnAddress = (BnAddress) this.getIntent().getBundleExtra("dataBundle").getSerializable("data");
            // finish() does not return from onCreate, so the lines below still run; with a null
            // bnAddress the first dereference throws and the catch takes over.
            if (null == bnAddress) {
                finish();
            }
            TextView commtitle = (TextView) findViewById(R.id.comm_title);
            TextView stewardDepart = (TextView) findViewById(R.id.stewardDepart);
            ImageView stewardHead = (ImageView) findViewById(R.id.stewardHead);
            TextView stewardName = (TextView) findViewById(R.id.stewardName);
            TextView stewardName2 = (TextView) findViewById(R.id.stewardName2);
            TextView stewardPhone = (TextView) findViewById(R.id.stewardPhone);
            ImageView stewardSex = (ImageView) findViewById(R.id.stewardSex);
            stewardHead.setOnClickListener(this);

            Button send = (Button) findViewById(R.id.send_message);
            // The send button is hidden when the contact is the logged-in user. The comparison is
            // done on strings, because currentUser's IM id is turned into text by appending "", so
            // an id of 42 matches "42".
            if (bnAddress.getImId().equals(currentUser.getImId() + "")) {
                send.setVisibility(View.GONE);
            } else {
                send.setOnClickListener(this);
            }

            stewardName.setText(bnAddress.getName());
            stewardName2.setText(bnAddress.getName());
            stewardPhone.setText(bnAddress.getPhoneNumber());
            stewardDepart.setText(bnAddress.getDepartment());
            imgurl = bnAddress.getImgurl();
            // The avatar is loaded only when a URL exists; otherwise the layout's default image
            // stays.
            if (!TextUtils.isEmpty(imgurl)) {
                MyGlide.displayCircleImage(this, stewardHead, bnAddress.getImgurl());
            }

            String sex = bnAddress.getSex();
            // Code "1" maps to drawable sex_1 and "2" to sex_0; null or any other value leaves the
            // layout's image unchanged.
            if (sex != null && sex.equals("1")) {
                stewardSex.setImageResource(com.pelrolio.palmtop.R.drawable.sex_1);
            } else if (sex != null && sex.equals("2")) {
                stewardSex.setImageResource(com.pelrolio.palmtop.R.drawable.sex_0);
            }

            findViewById(R.id.callPhone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_CALL needs the runtime CALL_PHONE grant. Without it, this asks for
                    // the permission and leaves the call to onRequestPermissionsResult.
                    int hasPermission = ActivityCompat
                            .checkSelfPermission(DetailsSteward.this, Manifest.permission.CALL_PHONE);
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) { // 没有拨打电话权限
                        ActivityCompat.requestPermissions(DetailsSteward.this,
                                new String[]{Manifest.permission.CALL_PHONE}, REQUESTCODE);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The raw phone number is appended to the tel: scheme, and ACTION_CALL
                        // dials it straight away instead of opening the dialer.
                        Uri data = Uri.parse("tel:" + bnAddress.getPhoneNumber());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            });
            commtitle.setText("详细资料");
            commtitle.setTextColor(Color.BLACK);
            ImageButton comm_menu = (ImageButton) findViewById(com.pelrolio.palmtop.R.id.menuBtn);
            comm_menu.setVisibility(View.VISIBLE);
            comm_menu.setOnClickListener(this);

            // Inflated once with no parent and reused as the content of every PopupWindow that
            // showMenu creates. Its menu_exportChatRecord item is routed to onClick, which offers
            // to clear the chat history.
            menu = getLayoutInflater().inflate(R.layout.friend_menu_box, null);
            menu.findViewById(R.id.menu_exportChatRecord).setOnClickListener(this);

            // The menu button stays visible only when checkChatHistory reports stored history for
            // this user and contact pair. It passes the same "0", "0" arguments that the clearing
            // code later uses for selectAllPage.
            if (FriendInfoActivity.
                    checkChatHistory(currentUser.getImId() + "", bnAddress.getImId() + "", "0", "0")) {
                comm_menu.setVisibility(View.VISIBLE);
            } else {
                comm_menu.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in onCreate and read later by the click handlers and the permission callback.
     */
    BnAddress bnAddress;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // The call is placed only when the code matches and the first result is a grant. Any
            // other result, including one for a different request code, shows the refusal toast.
            if (requestCode == REQUESTCODE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + bnAddress.getPhoneNumber());
                intent.setData(data);
                startActivity(intent);
            } else {
                Toast.makeText(DetailsSteward.this, "用户拒绝拨打电话", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String imgurl;

    @Override
    public void onClick(View view) {
        // super.onClick runs first for every view, and the switch then handles this screen's own
        // ids.
        super.onClick(view);
        switch (view.getId()) {
            case com.pelrolio.palmtop.R.id.send_message:
                NActivityUtils.startChat(this, bnAddress, 1);
                break;
            case com.pelrolio.palmtop.R.id.menuBtn://更多
                showMenu(view);
                break;
            case com.pelrolio.palmtop.R.id.menu_exportChatRecord:
                // The item lives inside the popup content, so showMenu has always set pWindow
                // before this case can be reached.
                pWindow.dismiss();
                // All of the clearing work is in the listener below, which is handed to
                // DialogUtil.showClieMessageList to decide when to call it.
                DialogUtil.showClieMessageList(mActivity, "清空聊天记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("", "清空聊天记录  onClick: " + bnAddress.toString());
                        long sendempid = 0;
                        // The contact's IM id is parsed to a long unless it is empty or the
                        // literal text "null", in which case 0 is kept. A non-numeric id makes
                        // Long.parseLong throw NumberFormatException.
                        if (!TextUtils.isEmpty(bnAddress.getImId()) && !"null".equals(bnAddress.getImId())) {
                            sendempid = Long.parseLong(bnAddress.getImId());
                        }
                        EmpMsgDB empMsg = new EmpMsgDB();
                        empMsg.open();
                        // msg only serves as the delete key for delAllMessageNew: sender is the
                        // contact id, receiver is the current user, public id is "0" and friend
                        // type is 0.
                        EmpMessage msg = new EmpMessage();
                        msg.setSendEmpId(sendempid);
                        msg.setPublicId("0");
                        msg.setFriendType(0);
                        msg.setRecvEmpId(currentUser.getImId());

                        // The pair's messages are read before the rows are deleted, so that the
                        // local media paths are still available for removing the files from disk.
                        ArrayList<EmpMessage> list = empMsg.selectAllPage(currentUser.getImId() + "", bnAddress.getImId() + "", "0", "0");
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                EmpMessage mess = list.get(i);
                                if (mess != null) {
                                    String localImg = mess.getLocalImg();
                                    String localVideo = mess.getLocalVideo();
                                    String localVoice = mess.getLocalVoice();
                                    // The checks are exclusive: the first non-empty path, tried in
                                    // the order image, video, voice, decides which single file is
                                    // deleted for this message.
                                    if (!TextUtils.isEmpty(localImg)) {
                                        File file = new File(localImg);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    } else if (!TextUtils.isEmpty(localVideo)) {
                                        File file = new File(localVideo);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    } else if (!TextUtils.isEmpty(localVoice)) {
                                        File file = new File(localVoice);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                }
                            }
                        }

                        // Rows are deleted only after the file loop, and this database is closed
                        // before the message list database is opened.
                        empMsg.delAllMessageNew(msg);
                        empMsg.close();
                        MessageListDB db = new MessageListDB(mActivity);
                        db.open();
                        // Looks up the conversation-list entry for this pair (sender is the
                        // contact, receiver is the user, type 0). If found, its preview text is
                        // blanked and the entry is kept.
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.setSendImId(sendempid);
                        messageInfo.setRecvImId(currentUser.getImId());
                        messageInfo.setMsgType(0);
                        MessageInfo fetchMsg = db.fetchMsg(messageInfo);
                        if (fetchMsg != null) {
                            fetchMsg.setMsgDetail("");
                            db.updateMessageInfo(fetchMsg);
                        }

                        db.close();
                        T.showShort(mActivity, "清空成功");
                        Intent intent = new Intent();
                        // Receivers registered with LocalBroadcastManager for this action string
                        // are told in-process that the history was cleared.
                        intent.setAction("CLEAR_MESSAGE_ACTION");
                        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);

                    }
                });

                break;
        }
    }

    private void showMenu(View v) {
        // A new window is built around the shared menu view on every call and replaces the
        // previous pWindow.
        pWindow = new PopupWindow(menu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ui_bg)));
        pWindow.setOutsideTouchable(true);
        // With focusable and outside-touchable set, a tap outside or the back key dismisses the
        // popup, which fires onDismiss and resets isShow.
        pWindow.setFocusable(true);
        pWindow.setOnDismissListener(this);

        if (pWindow != null) {
            if (!isShow) {
                System.out.println("打开了");
                // Anchored under the tapped button with a 5-pixel downward offset; isShow then
                // records that the popup is open.
                pWindow.showAsDropDown(v, 0, 5);
                isShow = true;
            } else {
                pWindow.dismiss();
            }
        }
    }

    @Override
    public void onDismiss() {
        // Clearing the flag lets the next menu tap open the popup again.
        isShow = false;
    }
}
