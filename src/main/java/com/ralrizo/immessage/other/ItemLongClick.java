/*
 * Builds and shows a long-press menu for one chat message. The menu depends on the chat kind (0
 * private, 1 group, 2 public account), on whether the message's JSON payload has messageType "1"
 * (text), and on whether the current user sent it. onLongClick creates a themed
 * AlertDialog.Builder, and privateChat, teamChat or publicDesc fills it with an item adapter and a
 * click handler before the dialog is shown. Items route to ShareActivity to forward, to the
 * clipboard to copy, to the host activity to recall, to deleteMessage or deleteTeamMessage to
 * remove locally, and to shareUM to share. The recall and delete paths cast ctx to ChatNewActivity
 * or ChatTeamActivity, so the host must be the activity that matches type.
 */
package com.ralrizo.immessage.other;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.ralrizo.immessage.actvity.ChatTeamActivity;
import com.ralrizo.utils.Mlog;
import com.prinero.life.share.SystemShareUtil;
import com.prinero.life.share.UMShareUtil;
import com.prinero.life.utils.LogUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.activity.my.ShareActivity;
import com.pelrolio.palmtop.db.chat.EmpMsgDB;
import com.pelrolio.palmtop.db.chat.TeamMsgDB;
import com.pelrolio.palmtop.model.chat.EmpMessage;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.wxapi.Share2;
import com.pelrolio.palmtoplib.App;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * 长按事件
 */

public class ItemLongClick implements View.OnLongClickListener {

    /**
     * Host activity. It backs the dialog, intents and clipboard, and the recall and delete
     * handlers cast it to the chat activity that matches type.
     */
    BaseActivity ctx;
    /**
     * The message that was long-pressed. onLongClick casts it to EmpMessage for type 0 and 2 and
     * to TeamMessage for type 1, so a mismatch throws ClassCastException.
     */
    Object object;
    /**
     * Set from the constructor's from argument and sent to ShareActivity as the "imid" extra on
     * every forward.
     */
    String imid;
    //  0 私聊  1群聊  2公众号
    private int type;
    /**
     * Index of the message in the host's list, used only by the delete methods to tell whether the
     * removed item was the last one. With the four-argument constructor it stays 0, so a delete
     * counts as removing the last message only when the list holds exactly one item.
     */
    private int position;

    /**
     * Both stores are created for every listener whatever the type. Only deleteMessage uses
     * empMsgDB and only deleteTeamMessage uses teamMsgDB.
     */
    EmpMsgDB empMsgDB;
    TeamMsgDB teamMsgDB;

    /**
     * Leaves position at its default of 0. See the position field for how that affects deleting.
     */
    public ItemLongClick(BaseActivity ctx, Object obj, String from,int type) {

        this.object = obj;
        this.ctx = ctx;
        this.imid = from;
        this.type = type;
        empMsgDB = new EmpMsgDB();
        teamMsgDB = new TeamMsgDB(ctx);
    }

    /**
     * Use this form when the delete item must correctly detect removal of the newest message and
     * refresh the conversation's last-message entry.
     */
    public ItemLongClick(BaseActivity ctx, Object obj, String from,int type,int position) {

        this.object = obj;
        this.ctx = ctx;
        this.imid = from;
        this.type = type;
        this.position = position;
        empMsgDB = new EmpMsgDB();
        teamMsgDB = new TeamMsgDB(ctx);
    }

    @Override
    public boolean onLongClick(View v) {

        // The ContextThemeWrapper applies R.style.AlertDialogCustom to the dialog without changing
        // the host activity's own theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.AlertDialogCustom));

        // A type other than 0, 1 or 2 matches no branch, so the builder gets no items.
        if (type == 0) { //私聊
            privateChat((EmpMessage)object,builder);

        }  else if (type == 1) { //群聊
            teamChat((TeamMessage)object,builder);

        }  else if (type == 2) { //公众号
            publicDesc((EmpMessage)object,builder);

        }


        // The builder is shown even when the chosen helper added no adapter, for example when the
        // payload is empty, which gives a dialog with no items.
        builder.show();
        // Returning true marks the long press as consumed, so the view's normal click does not
        // also fire.
        return true;
    }



    /**
     *   公众号
     */
    private void publicDesc(final EmpMessage bean, AlertDialog.Builder builder) {

        // This parse serves only the log line and sits outside any try block, so an exception from
        // it leaves onLongClick before the dialog is shown.
        Mlog.logshow("+转发----------" + JSON.parseObject(bean.getMsg(), MessageBean.class).toString());

        // Public-account messages get the same three items whoever sent them. The switch index i
        // follows this array order: 0 forward, 1 delete, 2 share.
        String[] funcs = {"转发", "删除", "分享"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.chat_long_menu, funcs);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case 0:
                                        //跳转到选择人员页面
                                        Intent intent = new Intent(ctx, ShareActivity.class);
                                        // The whole EmpMessage goes into the intent as an extra,
                                        // together with its publicId, for the recipient picker in
                                        // ShareActivity.
                                        intent.putExtra("messageBean", bean);
                                        intent.putExtra("imid", imid);
                                        intent.putExtra("publicId", bean.getPublicId());
                                        // This action tags the intent as a forward. The picker's
                                        // result comes back to ctx's onActivityResult under
                                        // request code 257.
                                        intent.setAction("com.pelrolio.palmtop.MESSAGE_FORWARD_ACTION");
                                        ctx.startActivityForResult(intent, 257);
                                        break;
                                    case 1:
                                        //删除
                                        deleteMessage(bean);
                                        break;
                                    case 2:
                                        // Trace through shareUM: a status of 1 passes its status
                                        // gate, but type "8" starts no share, so shareTure stays
                                        // false and the not-supported message is shown.
                                        shareUM(bean,"8",bean.getMsg());
                                        break;

                                }
                            }
                        });
    }


    /**
     * 分享友盟朋友圈
     * (微信，钉盯，微博，QQ，)
     */
    private void shareUM(Object object,String type,String content) {

        // These defaults are kept when object is neither message class. A status of 0 then fails
        // the gate below, so such an object is always rejected.
        int status= 0;
        String localImg= "";
        String localVideo= "";
        String msg = "";

        // Both message classes expose the same getters. Only the status, local image path, local
        // video path and raw payload are needed.
        if(object instanceof EmpMessage){
            EmpMessage obj = (EmpMessage) object;
            status= obj.getStatus();
            localImg= obj.getLocalImg();
            localVideo= obj.getLocalVideo();
            msg = obj.getMsg();
        }else if(object instanceof TeamMessage){
            TeamMessage obj = (TeamMessage) object;
            status= obj.getStatus();
            localImg= obj.getLocalImg();
            localVideo= obj.getLocalVideo();
            msg = obj.getMsg();
        }

        String imgUrl = "";
        String videoUrl = "";
        // Parse errors are caught and printed. They leave imgUrl and videoUrl as empty strings,
        // which only the video branch reads.
        if (!SystemUtil.isEmpty(msg)) {
            MessageBean messageBean = null;
            try {
                messageBean = JSON.parseObject(msg, MessageBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (messageBean != null) {
                imgUrl = messageBean.getImgUrl();
                videoUrl = messageBean.getVideoUrl();
                messageBean.getWebUrl();
                messageBean.getWebTitle();
            }
        }

        // Only a status of exactly 1 gets past this check. For example, 0 or 5 both stop here with
        // the not-supported message.
        if (status != 1 || status==5) {
            T.showShort(ctx, "此消息暂不支持分享!");
            return;
        }

        // Records whether a share was actually started. Every branch that starts none falls
        // through to the same not-supported message at the end.
        boolean shareTure = false;
        //判断分享内容是否正确
        if(!SystemUtil.isEmpty(type)){
            // Text share: content is handed to the listener as well, so onError can resend the
            // same text through SystemShareUtil.shareQQ.
            if(type.equals("1")){
                UMShareUtil.shareText(ctx,content,new MyUMShareListener(content));
                shareTure = true;
            }else if(type.equals("2")){
                // Image share needs the local image path to name an existing regular file, and
                // that file is what gets shared.
                if(!SystemUtil.isEmpty(localImg)){
                    File file = new File(localImg);
                    if(file.exists() && file.isFile()){
                        UMShareUtil.shareImage(ctx, file, new MyUMShareListener());
                        shareTure = true;
                    }
                }
            }else if(type.equals("4")){
                // The local video file only has to exist. The share itself sends the payload's
                // remote videoUrl with imgUrl as its picture, so empty URLs from a failed parse
                // reach UMShareUtil as they are.
                if(!SystemUtil.isEmpty(localVideo)){
                    File file = new File(localVideo);
                    if(file.exists() && file.isFile()){
                        UMShareUtil.shareVideo(ctx, videoUrl, imgUrl, new MyUMShareListener());
                        shareTure = true;
                    }
                }
            }else if(type.equals("8")){
                // 暂不支持分享
            }else if(type.equals("5")){
                // 暂不支持分享
            }
        }

        if(!shareTure){
            T.showShort(ctx, "此消息暂不支持分享!");
        }
    }


    /**
     * Callback for the UMShareUtil calls. It logs each stage and reports the outcome through
     * T.showShort. content is set only by the one-argument constructor used for text shares and is
     * null otherwise.
     */
    class MyUMShareListener implements UMShareListener {
        private String TAG = "----聊天内容分享----";
        String content;
        public MyUMShareListener() {
        }
        public MyUMShareListener(String content) {
            this.content = content;
        }

        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            LogUtils.i(TAG, "onStart()---" + share_media);
        }
        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            LogUtils.i(TAG, "onResult()---" + share_media);
            T.showShort(ctx, "分享成功");
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.i(TAG, "onError()---" + share_media + " throwable: " + throwable.getMessage());
            boolean isFailTip = true;
            if(throwable!=null){
                try {
                    String message = throwable.getMessage();
                    if(!SystemUtil.isEmpty(message)){
                        // If the error text says the platform does not support plain-text sharing
                        // and the target is QQ, the text is resent through SystemShareUtil.shareQQ
                        // and the failure message is suppressed.
                        if(message.contains("该平台不支持纯文本分享") && share_media.equals(SHARE_MEDIA.QQ)){
                            SystemShareUtil.shareQQ(ctx, content);
                            isFailTip = false;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the fallback leaves isFailTip true, so the failure message
                    // is still shown.
                    e.printStackTrace();
                }
            }
            // Reached for every error that did not take the QQ plain-text fallback.
            if(isFailTip)T.showShort(ctx, "分享失败");
        }
        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            LogUtils.i(TAG, "onCancel()---" + share_media);
        }
    }



    /**
     * 分享
     */
    private void shareSystem(TeamMessage teamMessage)
    {
        // Maps the payload's messageType to a system share sheet built with Share2: "1" shares
        // text, "2" an image and "4" a video, and any other type shows a toast. Every exception in
        // here is caught and printed, including a payload that fails to parse or has no
        // messageType.
        try{
            MessageBean messageBean = JSON.parseObject(teamMessage.getMsg(), MessageBean.class);
            if(messageBean.getMessageType().equals("1")){
                Share2 build = new Share2.Builder(ctx)
                        .setContentType("text/plain")
                        .setTextContent(messageBean.getMessage())
                        .build();
                build.shareBySystem();
            }else if(messageBean.getMessageType().equals("2")){

                // If the local image file does not exist, nothing is shared and nothing is shown.
                File img = new File(teamMessage.getLocalImg());
                if(img.exists()){
                    Uri uri;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(App.getContext(), App.getContext().getApplicationContext().getPackageName() + ".fileprovider", img);
                    } else {
                        uri = Uri.fromFile(img);
                    }
                    Share2 build = new Share2.Builder(ctx)
                            .setContentType("image/*")
                            .setShareFileUri(uri)
                            .build();
                    build.shareBySystem();
                }

            }else if(messageBean.getMessageType().equals("4")){

                File video = new File(teamMessage.getLocalVideo());
                if(video.exists()){
                    Uri uri;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(App.getContext(), App.getContext().getApplicationContext().getPackageName() + ".fileprovider", video);
                    } else {
                        uri = Uri.fromFile(video);
                    }
                    // This replaces the Uri chosen just above, so the video share always uses
                    // whatever getVideoContentUri returns.
                    uri = getVideoContentUri(ctx, video);
                    Share2 build = new Share2.Builder(ctx)
                            .setContentType("video/*")
                            .setShareFileUri(uri)
                            .build();
                    build.shareBySystem();
                }
            }else{
                Toast.makeText(App.getContext(), "不支持该类型分享", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 将video文件转换为Content Uri
     */
    private static Uri getVideoContentUri(Context context, File videoFile) {
        String filePath = videoFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Video.Media._ID }, MediaStore.Video.Media.DATA + "=?", new String[] { filePath }, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
            }
            // The cursor is closed whether or not a row matched, before any insert is tried.
            cursor.close();
        }
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            // The new row holds only the file path. The Uri that insert returns is shared as is.
            uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (uri == null) {
            uri = FileProvider.getUriForFile(context, App.getContext().getApplicationContext().getPackageName() + ".fileProvider", videoFile);
        }
        return uri;
    }


    /**
     * 分享
     */
    private void shareSystem(EmpMessage teamMessage)
    {
        // Same mapping as the TeamMessage overload but for private messages. The image path here
        // uses the ".fileProvider" authority, and FileProvider compares authorities exactly,
        // including case, against the manifest declaration.
        try{
            MessageBean messageBean = JSON.parseObject(teamMessage.getMsg(), MessageBean.class);
            if(messageBean.getMessageType().equals("1")){
                Share2 build = new Share2.Builder(ctx)
                        .setContentType("text/plain")
                        .setTextContent(messageBean.getMessage())
                        .build();
                build.shareBySystem();
            }else if(messageBean.getMessageType().equals("2")){

                File img = new File(teamMessage.getLocalImg());
                if(img.exists()){
                    Uri uri;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(App.getContext(), App.getContext().getApplicationContext().getPackageName() + ".fileProvider", img);
                    } else {
                        uri = Uri.fromFile(img);
                    }
                    Share2 build = new Share2.Builder(ctx)
                            .setContentType("image/*")
                            .setShareFileUri(uri)
                            .build();
                    build.shareBySystem();
                }

            }else if(messageBean.getMessageType().equals("4")){

                File video = new File(teamMessage.getLocalVideo());
                if(video.exists()){
                    Uri uri;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(App.getContext(), App.getContext().getApplicationContext().getPackageName() + ".fileProvider", video);
                    } else {
                        uri = Uri.fromFile(video);
                    }
                    // The Uri handed to the share sheet is the result of getVideoContentUri(ctx,
                    // video), not the Uri chosen in the version check above.
                    Share2 build = new Share2.Builder(ctx)
                            .setContentType("video/*")
                            .setShareFileUri(getVideoContentUri(ctx, video))
                            .build();
                    build.shareBySystem();
                }
            }else{
                Toast.makeText(App.getContext(), "不支持该类型分享", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }







    /**
     * 群聊消息长按菜单
     *
     * @param messageBean1
     */
    private void teamChat(final TeamMessage messageBean1, AlertDialog.Builder builder) {

        // Group menu. Its four variants depend on text versus other payloads and on whether this
        // user sent the message. Forwards carry the TeamMessage as the "teamMessageBean" extra.
        Mlog.logshow("转发-----------" + messageBean1.toString());

        // No items are added unless the message has a non-empty payload that parses. Otherwise the
        // dialog shows empty.
        if(messageBean1!=null && !TextUtils.isEmpty(messageBean1.getMsg())){
            final MessageBean messageBean = JSON.parseObject(messageBean1.getMsg(), MessageBean.class);

            if(messageBean!=null){
                // Only text payloads get the copy item. Only the user's own messages get the
                // recall item.
                if ("1".equals(messageBean.getMessageType())) { //文字
                    if (messageBean1.isMe()) {
                        // The switch cases below must stay in this order: 0 forward, 1 copy, 2
                        // recall, 3 delete, 4 share.
                        String[] funcs = new String[]{"转发", "复制", "撤回", "删除","分享"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.chat_long_menu, funcs);
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {

                                    case 0:
                                        // Own group messages can be forwarded only with status 1.
                                        // Any other status shows a message and returns, and the
                                        // dialog still closes on the item click.
                                        if (messageBean1.getStatus() != 1 || messageBean1.getStatus() == 5) {
                                            T.showShort(ctx, " ，不支持转发!");
                                            return;
                                        }

                                        //跳转到选择人员页面
                                        Intent intent = new Intent(ctx, ShareActivity.class);
                                        intent.putExtra("teamMessageBean", messageBean1);
                                        intent.putExtra("imid", imid);
                                        intent.setAction("com.pelrolio.palmtop.MESSAGE_FORWARD_ACTION");
                                        ctx.startActivityForResult(intent, 257);

                                        break;
                                    case 1:
                                        //复制
                                        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // Copies the parsed message text, not the raw JSON
                                        // payload.
                                        ClipData data = ClipData.newPlainText("message", messageBean.getMessage());
                                        cm.setPrimaryClip(data);
                                        break;
                                    case 2:
                                        //撤回
                                        ChatTeamActivity cta = (ChatTeamActivity) ctx;
                                        cta.sendRecallMessage(messageBean1);
                                        break;
                                    case 3:
                                        //删除
                                        deleteTeamMessage(messageBean1);
                                        break;
                                    case 4:
                                        // messageType is "1" on this path, so shareUM takes its
                                        // text branch with the message text.
                                        shareUM(messageBean1,messageBean.getMessageType(),messageBean.getMessage());
                                        break;
                                }
                            }
                        });
                    } else {
                        // Text received from others: no recall item, and forwarding has no status
                        // check.
                        String[] funcs = new String[]{"转发", "复制", "删除", "分享"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.chat_long_menu, funcs);
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {

                                    case 0:
                                        //跳转到选择人员页面
                                        Intent intent = new Intent(ctx, ShareActivity.class);
                                        intent.putExtra("teamMessageBean", messageBean1);
                                        intent.putExtra("imid", imid);
                                        intent.setAction("com.pelrolio.palmtop.MESSAGE_FORWARD_ACTION");
                                        ctx.startActivityForResult(intent, 257);
                                        break;
                                    case 1:
                                        //复制
                                        ClipboardManager cm = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData data = ClipData.newPlainText("message",  messageBean.getMessage());
                                        cm.setPrimaryClip(data);
                                        break;
                                    case 2:
                                        //删除
                                        deleteTeamMessage(messageBean1);
                                        break;
                                    case 3:
                                        shareUM(messageBean1,messageBean.getMessageType(),messageBean.getMessage());
                                        break;
                                }
                            }
                        });

                    }
                } else {
                    // Own non-text messages: forward, recall, delete and share. Share passes the
                    // real messageType, so "2" and "4" reach shareUM's image and video branches,
                    // and any other type ends in its not-supported message.
                    if (messageBean1.isMe()) {
                        String[] funcs = new String[]{"转发", "撤回", "删除", "分享"};
                        // Parses the payload a second time just for this log line.
                        Mlog.logshow("+转发---------2-" + JSON.parseObject(messageBean1.getMsg(), MessageBean.class).toString());
                        Mlog.logshow("+转发---------1-" + messageBean1);

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.chat_long_menu, funcs);
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {

                                    case 0:
                                        if (messageBean1.getStatus() != 1 || messageBean1.getStatus() == 5) {
                                            T.showShort(ctx, "消息未发送成功，不支持转发!");
                                            return;
                                        }

                                        //跳转到选择人员页面
                                        Intent intent = new Intent(ctx, ShareActivity.class);
                                        intent.putExtra("teamMessageBean", messageBean1);
                                        intent.putExtra("imid", imid);
                                        intent.setAction("com.pelrolio.palmtop.MESSAGE_FORWARD_ACTION");
                                        ctx.startActivityForResult(intent, 257);

                                        break;
                                    case 1:
                                        //撤回
                                        ChatTeamActivity cta = (ChatTeamActivity) ctx;
                                        cta.sendRecallMessage(messageBean1);
                                        break;
                                    case 2:
                                        //删除
                                        deleteTeamMessage(messageBean1);
                                        break;
                                    case 3:
                                        shareUM(messageBean1,messageBean.getMessageType(),messageBean.getMessage());
                                        break;
                                }
                            }
                        });

                    } else {
                        // Non-text messages received from others: three items, and forwarding has
                        // no status check.
                        String[] funcs = new String[]{"转发", "删除", "分享"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.chat_long_menu, funcs);
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {

                                    case 0:
                                        //跳转到选择人员页面
                                        Intent intent = new Intent(ctx, ShareActivity.class);
                                        intent.putExtra("teamMessageBean", messageBean1);
                                        intent.putExtra("imid", imid);
                                        intent.setAction("com.pelrolio.palmtop.MESSAGE_FORWARD_ACTION");
                                        ctx.startActivityForResult(intent, 257);


                                        break;
                                    case 1:
                                        //删除
                                        deleteTeamMessage(messageBean1);
                                        break;
                                    case 2:
                                        shareUM(messageBean1,messageBean.getMessageType(),messageBean.getMessage());
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        }

    }



    /**
     * 私聊消息长按菜单
     *
     * @param bean1
     */
    private void privateChat(final EmpMessage bean1, AlertDialog.Builder builder) {

        // Private menu, built like teamChat. Forwards carry the EmpMessage as "messageBean" plus
        // its publicId. Here all four variants refuse to forward unless status is 1, including
        // messages from others.
        Mlog.logshow(bean1.toString());

        // Without a non-empty payload that parses, the builder gets no items.
        if(bean1!=null && !TextUtils.isEmpty(bean1.getMsg())){
            final MessageBean messageBean = JSON.parseObject(bean1.getMsg(), MessageBean.class);

            if(messageBean!=null){
                if ("1".equals(messageBean.getMessageType())) { //文字
                    if (bean1.isMe()) {
                        // Indexes map to 0 forward, 1 copy, 2 recall, 3 delete, 4 share, and must
                        // match the switch below.
                        String[] funcs = new String[]{"转发", "复制", "撤回", "删除","分享"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.chat_long_menu, funcs);
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {

                                    case 0:
                                        // A status other than 1 blocks forwarding in every private
                                        // variant.
                                        if (bean1.getStatus() != 1) {
                                            T.showShort(ctx, "消息未发送成功，不支持转发!");
                                            return;
                                        }

                                        //跳转到选择人员页面
                                        Intent intent = new Intent(ctx, ShareActivity.class);
                                        intent.putExtra("messageBean", bean1);
                                        intent.putExtra("imid", imid);
                                        intent.putExtra("publicId", bean1.getPublicId());
                                        intent.setAction("com.pelrolio.palmtop.MESSAGE_FORWARD_ACTION");
                                        ctx.startActivityForResult(intent, 257);

                                        break;
                                    case 1:
                                        //复制
                                        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData data = ClipData.newPlainText("message", messageBean.getMessage());
                                        cm.setPrimaryClip(data);
                                        break;
                                    case 2:
                                        //撤回
                                        ChatNewActivity cta = (ChatNewActivity) ctx;
                                        cta.messageHelper.sendRecallMessage(cta.getMessageService(), bean1);
                                        break;
                                    case 3:
                                        //删除
                                        deleteMessage(bean1);
                                        break;
                                    case 4:
                                        shareUM(bean1,messageBean.getMessageType(),messageBean.getMessage());
                                        break;
                                }
                            }
                        });
                    } else {
                        // Text received from others: no recall, so delete moves to index 2 and
                        // share to 3.
                        String[] funcs = new String[]{"转发", "复制", "删除","分享"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.chat_long_menu, funcs);
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {

                                    case 0:
                                        if (bean1.getStatus() != 1) {
                                            T.showShort(ctx, "消息未发送成功，不支持转发!");
                                            return;
                                        }

                                        //跳转到选择人员页面
                                        Intent intent = new Intent(ctx, ShareActivity.class);
                                        intent.putExtra("messageBean", bean1);
                                        intent.putExtra("imid", imid);
                                        intent.putExtra("publicId", bean1.getPublicId());
                                        intent.setAction("com.pelrolio.palmtop.MESSAGE_FORWARD_ACTION");
                                        ctx.startActivityForResult(intent, 257);
                                        break;
                                    case 1:
                                        //复制
                                        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData data = ClipData.newPlainText("message", messageBean.getMessage());
                                        cm.setPrimaryClip(data);
                                        break;
                                    case 2:
                                        //删除
                                        deleteMessage(bean1);
                                        break;
                                    case 3:
                                        shareUM(bean1,messageBean.getMessageType(),messageBean.getMessage());
                                        break;
                                }
                            }
                        });
                    }
                } else {
                    if (bean1.isMe()) {
                        // Own non-text message: no copy item, so recall is index 1, delete 2 and
                        // share 3.
                        String[] funcs = new String[]{"转发", "撤回", "删除","分享"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.chat_long_menu, funcs);
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {

                                    case 0:
                                        if (bean1.getStatus() != 1) {
                                            T.showShort(ctx, "消息未发送成功，不支持转发!");
                                            return;
                                        }

                                        //跳转到选择人员页面
                                        Intent intent = new Intent(ctx, ShareActivity.class);
                                        intent.putExtra("messageBean", bean1);
                                        intent.putExtra("imid", imid);
                                        intent.putExtra("publicId", bean1.getPublicId());
                                        intent.setAction("com.pelrolio.palmtop.MESSAGE_FORWARD_ACTION");
                                        ctx.startActivityForResult(intent, 257);


                                        break;
                                    case 1:
                                        //撤回
                                        ChatNewActivity cta = (ChatNewActivity) ctx;
                                        cta.messageHelper.sendRecallMessage(cta.getMessageService(), bean1);
                                        break;
                                    case 2:
                                        //删除
                                        deleteMessage(bean1);
                                        break;
                                    case 3:
                                        // Passes the payload's messageType, so shareUM picks its
                                        // branch by the message kind and reads the local image or
                                        // video path from bean1.
                                        shareUM(bean1,messageBean.getMessageType(),messageBean.getMessage());
                                        break;
                                }
                            }
                        });
                    } else {
                        // Non-text messages received from others: only forward, delete and share.
                        String[] funcs = new String[]{"转发", "删除","分享"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, R.layout.chat_long_menu, funcs);
                        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {

                                    case 0:
                                        if (bean1.getStatus() != 1) {
                                            T.showShort(ctx, "消息未发送成功，不支持转发!");
                                            return;
                                        }


                                        //跳转到选择人员页面
                                        Intent intent = new Intent(ctx, ShareActivity.class);
                                        intent.putExtra("messageBean", bean1);
                                        intent.putExtra("imid", imid);
                                        intent.putExtra("publicId", bean1.getPublicId());
                                        intent.setAction("com.pelrolio.palmtop.MESSAGE_FORWARD_ACTION");
                                        ctx.startActivityForResult(intent, 257);


                                        break;
                                    case 1:
                                        //删除
                                        deleteMessage(bean1);
                                        break;
                                    case 2:
                                        shareUM(bean1,messageBean.getMessageType(),messageBean.getMessage());
                                        break;
                                }
                            }
                        });

                    }
                }
            }
        }
    }




    /**
     * 删除本地消息
     *
     * @param bean1
     */
    private void deleteMessage(EmpMessage bean1) {

        // Removes the message from the local store and the activity's in-memory list, stops any
        // playback, deletes at most one local media file, and refreshes the list. If the removed
        // message was the newest, it then updates the conversation's latest-message entry.
        ChatNewActivity chatNewActivity = (ChatNewActivity) ctx;
        boolean isReGetLastMsg = false;  //是否重新获取消息
        // Must run before the removal below changes the size. For example, with 5 messages,
        // position 4 marks the newest one.
        if (position == chatNewActivity.getMsglist().size() - 1) {
            Log.i("", "onClick: 点击的是最后一条消息");
            isReGetLastMsg = true;
        }

        empMsgDB.delMessage(bean1);
        // Removes the element equal to bean1 from the shown list, independent of the position
        // field.
        chatNewActivity.msglist.remove(bean1);

        //停止播放
        chatNewActivity.stopMusic();
        chatNewActivity.stopVoiceAnima();

        String localVideo = bean1.getLocalVideo();
        // Only the first non-empty path is deleted, checked in the order video, image, voice. A
        // message holding both a video and an image path keeps its image file.
        if (!TextUtils.isEmpty(localVideo)) {
            File f = new File(localVideo);
            if (f.exists()) {
                f.delete();
            }
        } else if (!TextUtils.isEmpty(bean1.getLocalImg())) {
            File f = new File(bean1.getLocalImg());
            if (f.exists()) {
                f.delete();
            }
        } else if (!TextUtils.isEmpty(bean1.getLocalVoice())) {
            File f = new File(bean1.getLocalVoice());
            if (f.exists()) {
                f.delete();
            }
        }


        // Called after the list change so the adapter redraws without the removed row.
        chatNewActivity.msgListAdapter.notifyDataSetChanged();
        // For example, deleting c from [a, b, c] at position 2 sends b to updateMessageList. If
        // the list is now empty, bean1's payload is cleared and bean1 itself is sent, so the entry
        // shows no content.
        if (isReGetLastMsg) {
            if (null != chatNewActivity.msglist && chatNewActivity.msglist.size() > 0) {
                EmpMessage empMessage = chatNewActivity.msglist.get(chatNewActivity.msglist.size() - 1);
                if (empMessage != null) {
                    chatNewActivity.updateMessageList(empMessage);
                }
            } else if (bean1 != null) {
                bean1.setMsg("");
                chatNewActivity.updateMessageList(bean1);
            }
        }
    }


    /**
     * 删除本地讨论组消息
     *
     * @param bean1
     */
    private void deleteTeamMessage(TeamMessage bean1) {
        // Same sequence as deleteMessage for group chats. The list, the adapter and the playback
        // controls all come from ChatTeamActivity getters.
        ChatTeamActivity ct = (ChatTeamActivity) ctx;
        boolean isReGetLastMsg = false;  //是否重新获取消息
        // Evaluated before the removal, while the list still contains bean1.
        if (position == ct.getMsglist().size() - 1) {
            Log.i("", "onClick: 点击的是最后一条消息");
            isReGetLastMsg = true;
        }

        teamMsgDB.delMessage(bean1);
        ct.getMsglist().remove(bean1);

        //停止播放
        ct.stopMusic();
        ct.stopVoiceAnima();

        // Deletes at most one file, in the order video, image, voice, as in deleteMessage.
        String localVideo = bean1.getLocalVideo();
        if (!TextUtils.isEmpty(localVideo)) {
            File f = new File(localVideo);
            if (f.exists()) {
                f.delete();
            }
        } else if (!TextUtils.isEmpty(bean1.getLocalImg())) {
            File f = new File(bean1.getLocalImg());
            if (f.exists()) {
                f.delete();
            }
        } else if (!TextUtils.isEmpty(bean1.getLocalVoice())) {
            File f = new File(bean1.getLocalVoice());
            if (f.exists()) {
                f.delete();
            }
        }


        ct.getTeamMsgListViewAdapter().notifyDataSetChanged();
        // A new last message refreshes the group's latest-message entry. An emptied list sends
        // bean1 with its payload cleared.
        if (isReGetLastMsg) {
            if (null != ct.getMsglist() && ct.getMsglist().size() > 0) {
                TeamMessage teamMessage = ct.getMsglist().get(ct.getMsglist().size() - 1);
                if (teamMessage != null) {
                    ct.updateMessageList(teamMessage);
                }
            } else if (bean1 != null) {
                bean1.setMsg("");
                ct.updateMessageList(bean1);
            }
        }
    }


}
