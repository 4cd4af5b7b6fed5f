/*
 * Classifies messages by the message-type value stored in their user data under the key
 * com.yuntongxun.rongxin.message_type, read through UserData. Each check returns false when the
 * user data or the type value is empty. The voice and video checks convert the value to a
 * UserData.messagType constant, while the whiteboard check compares the text with the constant's
 * toString.
 */
package com.yuntongxun.plugin.im.ui.chatting.helper;

import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.plugin.common.common.utils.UserData;

public class ECMessageFilterHelper {

    /**
     * Created lazily, without locking.
     */
    private static ECMessageFilterHelper instance;

    public static ECMessageFilterHelper getInstance() {
        if (instance == null) {
            instance = new ECMessageFilterHelper();
        }
        return instance;
    }

    public boolean isVoiceCallNotifyMessage(ECMessage ecMessage) {
        boolean ret =false;
        String userdata = ecMessage.getUserData();
        if(TextUtils.isEmpty(userdata)){
            return ret;
        }
        String messagetype= UserData.getInstance().getResultByKey(userdata, "com.yuntongxun.rongxin.message_type");
        if(TextUtils.isEmpty(messagetype)){
            return  ret;
        }
        else{
            try {
                // Enum.valueOf needs the exact constant name. An unknown value throws
                // IllegalArgumentException, and the check returns false.
                UserData.messagType type =  Enum.valueOf(UserData.messagType.class,messagetype);
                if(type == UserData.messagType.VOICE_CALL){
                    ret = true;
                }
            } catch (IllegalArgumentException e) {
                return ret;
            }
        }
        return  ret;
    }

    public boolean isVideoCallNotifyMessage(ECMessage ecMessage) {
        boolean ret =false;
        String userdata = ecMessage.getUserData();
        if(TextUtils.isEmpty(userdata)){
            return ret;
        }
        String messagetype= UserData.getInstance().getResultByKey(userdata, "com.yuntongxun.rongxin.message_type");
        if(TextUtils.isEmpty(messagetype)){
            return  ret;
        }
        else{
            try {
                // Same as the voice check, but matching VIDEO_CALL.
                UserData.messagType type =  Enum.valueOf(UserData.messagType.class,messagetype);
                if(type == UserData.messagType.VIDEO_CALL){
                    ret = true;
                }
            } catch (IllegalArgumentException e) {
                return ret;
            }
        }
        return  ret;
    }

    public boolean isWbssNotifyMessage(ECMessage ecMessage) {
        boolean ret =false;
        String userdata = ecMessage.getUserData();
        if(TextUtils.isEmpty(userdata)){
            return ret;
        }
        String messagetype= UserData.getInstance().getResultByKey(userdata, "com.yuntongxun.rongxin.message_type");
        if(TextUtils.isEmpty(messagetype)){
            return  ret;
        }
        else if (messagetype.equals(UserData.messagType.WBSS_SHOWMSG.toString())){
            ret = true;
        }
        return  ret;
    }

}
