/*
 * Handles taps on chat list rows. It reads the ViewHolderTag attached to the tapped view and first
 * marks unread burn-after-reading messages as read. It then dispatches on the tag's numeric type
 * to open a file in an external viewer, play or stop a voice clip, show images or videos, resend,
 * show a location, open a link preview, or pass red packets, meetings and call records to plugin
 * listeners. Voice playback state is shared with the fragment's ChattingListAdapter2 through its
 * mVoicePosition field, which holds the playing row or -1. Gallery launches go through
 * startChattingImageViewAction2, with transition options from buildCompats when they apply.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECLocationMessageBody;
import com.yuntongxun.ecsdk.im.ECPreviewMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.plugin.common.common.utils.ECPreferenceSettings;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.MimeTypesTools;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.common.utils.MediaPlayTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.manager.IMRedPacketManager;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.chatting.model.ViewHolderTag;

import java.io.File;

public class ChattingListClickListener implements View.OnClickListener {

    /**
     * Owning fragment; supplies the host activity, the list adapter, the resend prompt, the chat
     * kind and startActivity for every branch below.
     */
    private ChattingFragment mContext;

    public ChattingListClickListener(ChattingFragment context, String from) {
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("ChattingListClickListener onClick");
        // The tag carries the message (detail), the kind of element tapped (type) and the row
        // index (position); views without a tag are ignored.
        ViewHolderTag viewHolder = (ViewHolderTag) v.getTag();
        if (viewHolder == null) {
            return;
        }

        ECMessage iMessage = viewHolder.detail;

        // Runs for every click kind before dispatch: a burn message whose status is not READ is
        // reported read through the helper.
        if (DBECMessageTools.getInstance().isBurnMessage(iMessage)
                && iMessage.getMsgStatus() != ECMessage.MessageStatus.READ) {
            IMChattingHelper.getInstance().readMessage(iMessage);
        }
        UserData.messagType type = DBECMessageTools.getInstance().getMessageType(iMessage.getMsgId());
        // A received text message whose stored type is BurnMsg is only switched to BurnMsg_OPEN on
        // this tap, and no other action runs. A later tap sees BurnMsg_OPEN and reaches the switch
        // with type 0.
        if (iMessage.getDirection() == ECMessage.Direction.RECEIVE && iMessage.getType() == ECMessage.Type.TXT
                && type == UserData.messagType.BurnMsg) {
            DBECMessageTools.getInstance().updataMessageType(iMessage.getMsgId(), UserData.messagType.BurnMsg_OPEN.ordinal());
        }else {
            // Handled tag types are 0, 1, 2, 3, 4, 7, 8, 9 and 11; any other value falls to
            // default and does nothing.
            switch (viewHolder.type) {
                case 0: // content
                    contentClick(iMessage);
                    break;
                case 1: // file
                    // The local path is handed to the system as a file URI, with the MIME type
                    // derived from that path; any exception from the launch, such as no app able
                    // to view the type, is only printed.
                    ECFileMessageBody body = (ECFileMessageBody) viewHolder.detail.getBody();
                    try {
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setAction(Intent.ACTION_VIEW);
                        String url = body.getLocalUrl(); // 文件路径
                        String mime = MimeTypesTools.getMimeType(mContext.getActivity(), url);
                        File file = new File(url);// 从文件路径创建一个文件对象
                        Uri place = Uri.fromFile(file); // 从文件对象获取Uri对象
                        i.setDataAndType(place, mime);
                        mContext.getActivity().startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: // voice
                    if (iMessage != null) {

                        // A voice tap reports the message read through the helper. A received clip
                        // that is not READ is also set to READ and saved, so a second tap finds it
                        // already READ and skips the database write.
                        IMChattingHelper.getInstance().readMessage(iMessage);
                        if (iMessage.getDirection() == ECMessage.Direction.RECEIVE) {
                            if (iMessage.getMsgStatus() != ECMessage.MessageStatus.READ) {
                                iMessage.setMsgStatus(ECMessage.MessageStatus.READ);
                                DBECMessageTools.getInstance().update(iMessage);
                            }

                        }


                        MediaPlayTools mediaPlayTools = MediaPlayTools.getInstance();
                        final ChattingListAdapter2 adapterForce = mContext.getChattingAdapter();
                        // Any clip already playing is stopped first, whatever row it belongs to.
                        // If the tapped message is a received burn voice, stopping also stores it
                        // as BurnMsg_OPEN.
                        if (mediaPlayTools.isPlaying()) {
                            mediaPlayTools.stop();
                            if (iMessage.getDirection() == ECMessage.Direction.RECEIVE) {
                                if (type == UserData.messagType.BurnMsg) {

                                    DBECMessageTools.getInstance().updataMessageType(iMessage.getMsgId(), UserData.messagType.BurnMsg_OPEN.ordinal());
                                }

                            }

                        }

                        // Tapping the row that is playing acts as a stop toggle: playback has just
                        // been stopped, so the marker is cleared and nothing new starts. Example:
                        // with mVoicePosition 5, a tap on row 5 stops the clip, sets -1 and
                        // returns; a tap on row 7 stops row 5's clip, then plays row 7 and sets
                        // the marker to 7.
                        if (adapterForce.mVoicePosition == viewHolder.position) {
                            adapterForce.mVoicePosition = -1;
                            adapterForce.notifyDataSetChanged();
                            return;
                        }
                        // The completion listener is set again before each play. On completion it
                        // clears the playing marker, redraws the list and, for a received burn
                        // clip, stores BurnMsg_OPEN.
                        mediaPlayTools.setOnVoicePlayCompletionListener(new MediaPlayTools.OnVoicePlayCompletionListener() {
                            @Override
                            public void OnVoicePlayCompletion() {
                                adapterForce.mVoicePosition = -1;
                                adapterForce.notifyDataSetChanged();

                                if (iMessage.getDirection() == ECMessage.Direction.RECEIVE) {
                                    if (type == UserData.messagType.BurnMsg) {

                                        DBECMessageTools.getInstance().updataMessageType(iMessage.getMsgId(), UserData.messagType.BurnMsg_OPEN.ordinal());
                                    }

                                }

                            }
                        });

                        ECMessage message = viewHolder.detail;
                        String fileLocalPath = ((ECVoiceMessageBody) message.getBody()).getLocalUrl();

                        // The second argument comes from the head-set preference read by
                        // isEarpiece.
                        mediaPlayTools.playVoice(fileLocalPath, isEarpiece());
                        // The row is marked as playing only after playback starts, and the adapter
                        // redraws so the row can show its playing state.
                        adapterForce.setVoicePosition(viewHolder.position);
                        adapterForce.notifyDataSetChanged();
                    }

                    break;
                case 3: // image
                    if (iMessage != null) {
                        Bundle activityOptions = null;
                        // Burn images keep activityOptions null, so the gallery opens with a plain
                        // startActivity and no shared-element transition. Other images animate
                        // from the content image view.
                        boolean isBurnMsg = DBECMessageTools.getInstance().isBurnMessage(iMessage);
                        if (!isBurnMsg) {
                            View iv = v.findViewById(R.id.chatting_content_iv);
                            activityOptions = buildCompats(iv);
                        }

                        startChattingImageViewAction2(mContext.getActivity(), activityOptions, iMessage.getMsgId());
                    }
                    break;
                case 4: // resend
                    // Resend is delegated to the fragment's retry prompt together with the row
                    // position.
                    mContext.doResendMsgRetryTips(iMessage, viewHolder.position);
                    break;

                case 7: // location
                    if (iMessage != null && iMessage.getBody() instanceof ECLocationMessageBody) {
                        ECLocationMessageBody msgBody = (ECLocationMessageBody) iMessage.getBody();
                        Intent intent = new Intent();
                        intent.putExtra("com.yuntongxun.rongxin.location_lat", msgBody.getLatitude());
                        intent.putExtra("com.yuntongxun.rongxin.location_lng", msgBody.getLongitude());
                        intent.putExtra("com.yuntongxun.rongxin.location_addr", msgBody.getTitle());
                        // The message id is added only when the location body has an empty local
                        // URL; otherwise the screen gets just latitude, longitude and title.
                        if (TextUtil.isEmpty(msgBody.getLocalUrl())) {
                            intent.putExtra("com.yuntongxun.rongxin.location_msgId", iMessage.getMsgId());
                        }

                        // The location and web preview screens are launched by class-name string,
                        // so renaming either class breaks these taps only at run time.
                        intent.setClassName(mContext.getActivity(), "com.yuntongxun.plugin.im.ui.location.RongXinProxyUI");
                        mContext.startActivity(intent);

                    }
                    break;
                case 8: // preview
                    if (iMessage != null && iMessage.getBody() instanceof ECPreviewMessageBody) {
                        Intent intent = new Intent();
                        intent.setClassName(mContext.getActivity(), "com.yuntongxun.plugin.common.view.webview.RongXinWebViewUI");
                        intent.putExtra("com.yuntongxun.rongxin_rawUrl", ((ECPreviewMessageBody) iMessage.getBody()).getUrl());
                        mContext.startActivity(intent);
                    }
                    break;

                case 9: // video
                    if (iMessage != null && iMessage.getBody() instanceof ECVideoMessageBody) {
                        //标记视频消息为已读
                        IMChattingHelper.getInstance().readMessage(iMessage);
                        ECVideoMessageBody videoBody = (ECVideoMessageBody) iMessage.getBody();
                        String path = ((ECVideoMessageBody) iMessage.getBody()).getLocalUrl();
                        // isDown is true only for a received video whose local file is missing or
                        // empty. Such videos go to the sight player; sent videos and received
                        // videos already on disk open in the gallery pager with a transition from
                        // the video view.
                        boolean isDown = false;
                        if (iMessage.getDirection() == ECMessage.Direction.RECEIVE) {
                            File file = new File(videoBody.getLocalUrl());
                            if (!file.exists() || file.length() == 0) {
                                isDown = true;
                            }
                        }

                        if (isDown) {
                            Intent intent = new Intent();
                            intent.putExtra("com.yuntongxun.rongxin.msgId", iMessage.getMsgId());
                            File file = new File(videoBody.getLocalUrl());
                            // Within the isDown branch, the local path is chosen only if it ends
                            // in .mp4 and the file exists; otherwise the remote URL is passed.
                            // Example: an existing zero-length a.mp4 sets isDown, then passes this
                            // test, so its local path is sent.
                            if (videoBody.getLocalUrl() != null && videoBody.getLocalUrl().endsWith(".mp4") && file.exists()) {
                                intent.putExtra("com.yuntongxun.rongxin.sightUrl", videoBody.getLocalUrl());
                            } else {
                                intent.putExtra("com.yuntongxun.rongxin.sightUrl", videoBody.getRemoteUrl());
                            }

                            intent.setClassName(mContext.getActivity(), "com.yuntongxun.plugin.im.ui.sight.SightVideoPlayUI");

                            // A local path that is not an .mp4 but contains "thumb_" is passed as
                            // the thumbnail path; the thumbnail URL is always added after it.
                            if (videoBody.getLocalUrl() != null && !videoBody.getLocalUrl().endsWith(".mp4") && videoBody.getLocalUrl().contains("thumb_")) {
                                intent.putExtra("com.yuntongxun.rongxin.sighThumbnailPath", videoBody.getLocalUrl());
                            }

                            intent.putExtra("com.yuntongxun.rongxin.sighThumbnailUrl", videoBody.getThumbnailUrl());
                            mContext.startActivity(intent);
                        } else {
                            View iv = v.findViewById(R.id.chatting_content_sv);
                            Bundle activityOptions = buildCompats(iv);
                            startChattingImageViewAction2(mContext.getActivity(), activityOptions, iMessage.getMsgId());
                        }
                    }
                    break;
                case 11: // red packet
                    //通过插件形式 开启红包模块相关代码 业务逻辑
                    //第一个参数 IM's Activity;
                    //第二个参数 消息ECMessage
                    //第三个参数 点对点or群组
                    boolean isPeerChat = mContext.isPeerChat();
                    // Red packets are handed to the listener registered on IMRedPacketManager,
                    // with the host activity, the message and whether the chat is one-to-one.
                    IMRedPacketManager.getInstance().getOnIMRedPacketListener().onIMOpenRedPacket(mContext.getActivity(), iMessage, isPeerChat);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * On API 21 and above this builds a shared-element transition that names the view
     * "share_image". On API 16 to 20 it builds a scale-up animation from the view. Below API 16 it
     * returns null, which makes startChattingImageViewAction2 fall back to a plain startActivity.
     */
    private Bundle buildCompats(View v) {
        Bundle activityOptions = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair<View, String> pair = new Pair<View, String>(v, "share_image");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(mContext.getActivity()
                    , pair);
            activityOptions = optionsCompat.toBundle();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(v, v.getLeft(), v.getRight(), v.getWidth(), v.getHeight());
            activityOptions = optionsCompat.toBundle();
        }
        return activityOptions;
    }

    /**
     * Returns the SETTINGS_USE_HEAD_SET boolean, using the setting's declared default when nothing
     * is stored; playVoice receives it to choose the audio route.
     */
    private boolean isEarpiece() {
        SharedPreferences preferences = ECPreferences.getSharedPreferences();
        return preferences.getBoolean(ECPreferenceSettings.SETTINGS_USE_HEAD_SET.getId(), (Boolean) ECPreferenceSettings.SETTINGS_USE_HEAD_SET.getDefaultValue());
    }

    /**
     * Parses message_type from userData. "1" and "2" map to voice and video meetings. Any other
     * non-empty value is looked up as the exact name of a messagType constant; an unknown name
     * leaves type null. An empty value leaves type null and the click does nothing.
     */
    public void contentClick(ECMessage item) {
        String userData = item.getUserData();
        String message_type = UserData.getInstance().getResultByKey(userData, "com.yuntongxun.rongxin.message_type");
        UserData.messagType type = null;
        if (!TextUtils.isEmpty(message_type)) {
            if (message_type.equals("1")) {
                type = UserData.messagType.VOICE_MEETING;
            } else if (message_type.equals("2")) {
                type = UserData.messagType.VIDEO_MEETING;
            } else {
                try {
                    type = Enum.valueOf(UserData.messagType.class, message_type);
                } catch (IllegalArgumentException e) {
                    LogUtil.d("contentClick unknown message_type " + message_type);
                }
            }

        }
        // VIDEO_MEETING opens the meeting screen, passing the message's session id as the creator
        // and the meeting id read from the same userData. VOICE_MEETING, like any type with no
        // branch here, does nothing.
        if (type == UserData.messagType.VIDEO_MEETING) {
            Intent intent = new Intent();
            intent.setClassName(mContext.getActivity(), "com.yuntongxun.rongxin.ui.videomeeting.VideoMeetingActivity");
            String mId = UserData.getInstance().getResultByKey(userData, "com.yuntongxun.rongxin.meeting_id");
            intent.putExtra("EXTRA_Meeting_creator", item.getSessionId());
            intent.putExtra("EXTRA_Meetingid", mId);
            mContext.getActivity().startActivity(intent);
        } else if (type == UserData.messagType.WBSS_SHOWMSG) {
            // WBSS_SHOWMSG passes the raw userData string to the plugin's message click listener,
            // but only when one is registered.
            if (IMPluginManager.getManager().getmOnMessageClickListener() != null) {
                IMPluginManager.getManager().getmOnMessageClickListener().onWbssClick(userData);
            }

        } else if (type == UserData.messagType.VOICE_CALL) {
            String sessionId = item.getSessionId();
            String userDateMsg = item.getUserData();
            // A voice call record needs both a non-empty session id and non-empty userData before
            // the call-log listener is told. The video-call branch below checks the session id
            // only.
            if (!TextUtils.isEmpty(sessionId) && (!TextUtil.isEmpty(userDateMsg))) {
                if (IMPluginManager.getManager().onCallLogClickListener != null && mContext != null) {
                    IMPluginManager.getManager().onCallLogClickListener.onVoiceCallLogClick(mContext.getContext(), sessionId);
                }
            }

        } else if (type == UserData.messagType.VIDEO_CALL) {
            String sessionId = item.getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                if (IMPluginManager.getManager().onCallLogClickListener != null && mContext != null) {
                    IMPluginManager.getManager().onCallLogClickListener.onVideoCallLogClick(mContext.getContext(), sessionId);
                }
            }

        }
    }

    /**
     * Opens ECImageGralleryPagerActivity2 for the message id stored under "message_id". Non-null
     * options go through ActivityCompat so the transition built by buildCompats is applied; null
     * options mean a plain launch.
     */
    public void startChattingImageViewAction2(Activity ctx, Bundle optionsCompat, String tId) {
        ctx.overridePendingTransition(0, 0);
        Intent intent = new Intent(ctx, ECImageGralleryPagerActivity2.class);
        intent.putExtra("message_id", tId);

        if (optionsCompat != null) {
            ActivityCompat.startActivity(ctx, intent, optionsCompat);
        } else {
            ctx.startActivity(intent);
        }

    }

}
