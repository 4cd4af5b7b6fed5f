/*
 * Shows the details of one contact, taken from a BnAddress that arrives in the "dataBundle" intent
 * bundle under "data". The send button opens a chat, or finishes the screen when the intent's
 * fromType is 1. A menu button appears only when a chat history with this contact exists. It opens
 * a popup whose single action, after a confirmation dialog, clears that history. Clearing deletes
 * the messages' local media files, removes the message rows, blanks the preview in the
 * conversation list, and broadcasts CLEAR_MESSAGE_ACTION. isShow and onDismiss keep track of
 * whether the popup is open.
 */
package com.ralrizo.actvity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

public class DetailsOwner extends BaseActivity implements PopupWindow.OnDismissListener{
    private PopupWindow pWindow;
    private BnAddress bnAddress;
    private View menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_detailsowner);
       Bundle bundle= getIntent().getBundleExtra("dataBundle");

      // A missing bundle or a wrong type throws here, and the screen closes instead of running on
      // without its data.
      try {
          bnAddress = (BnAddress) bundle.getSerializable("data");

      }catch (Exception e){
          e.printStackTrace();
          finish();
          return;
      }


        TextView popItemName = (TextView) findViewById(R.id.tvName);
        TextView address = (TextView) findViewById(R.id.address);
        TextView personPlace = (TextView) findViewById(R.id.person_place);
        TextView nickName=(TextView)findViewById(R.id.nickName);

        popItemName.setText(bnAddress.getNickname());
        nickName.setText(bnAddress.getNickname());
        address.setText(bnAddress.getAddress());
        personPlace.setText(bnAddress.getRoomNumber());


        TextView commtitle = (TextView) findViewById(R.id.comm_title);
        commtitle.setText("详细资料");

        commtitle.setTextColor(Color.BLACK);
       final ImageButton menuBtn = (ImageButton) findViewById(R.id.menuBtn);


        ImageView imgsex = (ImageView) findViewById(R.id.imgsex);
        ImageView popItemImg = (ImageView) findViewById(R.id.owerimg);
        findViewById(R.id.send_message).setOnClickListener(this);
        // The avatar is loaded only when a URL is present; otherwise the layout's default image
        // stays.
        if(bnAddress.getImgurl()!=null){
            MyGlide.displayCircleImage(this,popItemImg,bnAddress.getImgurl());

        }

        String sex=bnAddress.getSex();
        // Only "1" and "2" pick an icon; any other value or null leaves the layout default.
        if(sex!=null&&sex.equals("1")){
            imgsex.setImageResource(R.drawable.sex_1);
        }else if(sex!=null&&sex.equals("2")){
            imgsex.setImageResource(R.drawable.sex_0);
        }

        // Uses the same id arguments as the selectAllPage query in the clear action. The menu is
        // offered only when that action has something to remove.
        if (FriendInfoActivity.checkChatHistory("" + currentUser.getImId(),
                "" + bnAddress.getImId(), "0",
                "3")) {//如果有聊天记录
            menuBtn.setVisibility(View.VISIBLE);
        } else {
            menuBtn.setVisibility(View.GONE);
        }

        menuBtn.setOnClickListener(this);

        // The menu view is inflated once and reused by every popup built in showMenu. Its item
        // click goes to this activity's onClick.
        menu =getLayoutInflater().inflate( R.layout.friend_menu_box, null);
        menu. findViewById(R.id.menu_exportChatRecord).setOnClickListener(this);


    }






    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.menuBtn:
                showMenu(v);
                break;
            case R.id.menu_exportChatRecord:
                // The popup can only be clicked after showMenu has created pWindow, so it is set
                // by this point.
                pWindow.dismiss();
                DialogUtil.showClieMessageList(mActivity, "清空聊天记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("", "清空聊天记录  onClick: " + bnAddress.toString());
                        // imid stays 0 when the contact's ImId is empty or the literal text
                        // "null"; otherwise it is parsed as a long.
                        long imid = 0;
                        if (!TextUtils.isEmpty(bnAddress.getImId()) && !"null".equals(bnAddress.getImId())) {
                            imid = Long.parseLong(bnAddress.getImId());
                        }
                        EmpMsgDB mEmpMsgDB = new EmpMsgDB();
                        mEmpMsgDB.open();
                        // Acts as the key for delAllMessageNew: the contact as sender, the current
                        // user as receiver, public id "0" and friend type 0.
                        EmpMessage msg = new EmpMessage();


                        msg.setSendEmpId(imid);
                        msg.setPublicId("0");
                        msg.setFriendType(0);
                        msg.setRecvEmpId(currentUser.getImId());

                        // The messages are read before the rows are deleted, because their local
                        // file paths are lost once delAllMessageNew has run.
                        ArrayList<EmpMessage> msgs=mEmpMsgDB.selectAllPage(""+currentUser.getImId(),""+bnAddress.getImId(),"0", "3");
                        if(msgs!=null&&msgs.size()>0){
                            for (int i = 0; i < msgs.size(); i++) {
                                EmpMessage empMessage=msgs.get(i);

                                if(empMessage!=null){
                                    String locImg=empMessage.getLocalImg();
                                    String locVideo=empMessage.getLocalVideo();
                                    String locVoice=empMessage.getLocalVoice();
                                    // The else-if chain deletes at most one file per message,
                                    // checking image first, then video, then voice.
                                    if(!TextUtils.isEmpty(locImg)){
                                        //删文件
                                        File file =new File(locImg);
                                        if(file.exists()){
                                            file.delete();
                                        }
                                    }else  if(!TextUtils.isEmpty(locVideo)){
                                        //删文件

                                        File file =new File(locVideo);
                                        if(file.exists()){
                                            file.delete();
                                        }
                                    }else  if(!TextUtils.isEmpty(locVoice)){
                                        //删文件

                                        File file =new File(locVoice);
                                        if(file.exists()){
                                            file.delete();
                                        }
                                    }


                                }
                            }
                        }

                        mEmpMsgDB.delAllMessageNew(msg);
                        mEmpMsgDB.close();



                        // The conversation-list entry is kept; only its preview text is set to
                        // empty, and only if the entry exists.
                        MessageListDB mMessageListDB = new MessageListDB(mActivity);
                        mMessageListDB.open();
                        MessageInfo msgInfo = new MessageInfo();
                        msgInfo.setSendImId(imid);
                        msgInfo.setRecvImId(currentUser.getImId());
                        msgInfo.setMsgType(0);
                        msgInfo = mMessageListDB.fetchMsg(msgInfo);
                        if (null != msgInfo) {
                            msgInfo.setMsgDetail("");
                            mMessageListDB.updateMessageInfo(msgInfo);
                        }
                        mMessageListDB.close();
                        T.showShort(mActivity, "清空成功");


                        // 更新聊天界面
                        Intent broadIntent = new Intent();
                        broadIntent.setAction("CLEAR_MESSAGE_ACTION");
                        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(broadIntent);
                    }
                });
                break;
            case R.id.send_message:
                //聊天
                if(getIntent().getIntExtra("fromType",0)==1){
                    finish();
                }else {
                    NActivityUtils.startChat(DetailsOwner.this, bnAddress, 0);

                }
                break;
        }
    }


    /**
     * Whether the popup is showing. showMenu sets it, and onDismiss clears it.
     */
    private boolean isShow;

    private void showMenu(View view) {
        // A new PopupWindow is built on every press. If isShow is still true, the new window is
        // dismissed instead of shown.
        pWindow = new PopupWindow(menu,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ui_bg)));
        pWindow.setOutsideTouchable(true);
        pWindow.setFocusable(true);
        pWindow.setOnDismissListener(this);

        if (pWindow != null) {
            if (!isShow) {
                pWindow.showAsDropDown(view, 0, 5);
                isShow = true;
            } else {
                pWindow.dismiss();
            }
        }
    }




    @Override
    public void onDismiss() {
        // Reset here so that the next menu press opens the popup again.
        isShow = false;

    }
}
