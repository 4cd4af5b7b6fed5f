/*
 * Builds intents that open detail screens and chat screens, either from an address-book entry
 * (BnAddress) or from a bare account number. skipOwerAndSteward wraps the entry in a Bundle under
 * "dataBundle" with the key "data", then picks the steward or owner detail screen by type. Each
 * startChat overload fills a FriendInfo, puts it in the extras under "friend", adds role flags and
 * "fromType", and starts ChatNewActivity with the caller's context. Nothing is kept between calls.
 */
package com.ralrizo.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrizo.actvity.DetailsOwner;
import com.ralrizo.actvity.DetailsSteward;
import com.ralrizo.bean.BnAddress;
import com.ralrizo.immessage.actvity.ChatNewActivity;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.T;

/**
 * 一些通过界面跳转的转发处理..
 */
public class NActivityUtils {
    /**
     * 跳转到物管跟管家的详细信息页面...
     *
     * @param context
     * @param type
     * @param bnAddress1
     */
    public static void skipOwerAndSteward(Context context, int type, BnAddress bnAddress1) {
        // A null entry starts nothing.
        if (bnAddress1 == null)
            return;
        Intent intent;
        // Only type 1 opens the steward screen; 0, 2 or any other value opens the owner detail
        // screen.
        if (type == 1) {//跳转到管家...
            intent = new Intent(context, DetailsSteward.class);
        } else
            intent = new Intent(context, DetailsOwner.class);
        // NEW_TASK lets this start from a context that is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bunde = new Bundle();
        bunde.putSerializable("data", bnAddress1);
        intent.putExtra("dataBundle", bunde);
        context.startActivity(intent);
    }


    /**
     * 跳转到业主和管家的聊天界面... 从通讯录点击跳转...
     *
     * @param context
     * @param bnAddress
     * @param type      1是跳转到管家,0是跳转到业主...
     */
    public static void startChat(Context context, BnAddress bnAddress, int type) {
        FriendInfo friend = new FriendInfo();
        Intent intent = new Intent(context, ChatNewActivity.class);
        // A type other than 0 or 1 matches no case, so the chat still opens with an empty
        // FriendInfo and no role flags.
        switch (type) {
            case 1: //跳转到管家...
                friend.setFriendName(bnAddress.getName());
                // Unlike case 0, this case does not check the imId first, so an empty or
                // non-numeric imId makes Long.valueOf throw NumberFormatException.
                friend.setFriendImid(Long.valueOf(bnAddress.getImId()));
                friend.setFriendHead(bnAddress.getImgurl());
                friend.setBuildingName(bnAddress.getBuildingName());
                friend.setFriendTel(bnAddress.getPhoneNumber());
                friend.setFriendType(0);
                intent.putExtra("isManager", true);
                intent.putExtra("fromType", 2);
                break;
            case 0: //跳转到业主...
                // The literal "null" check catches imIds built by string concatenation from a
                // missing value, as nstewardsBnAddress(BnOwers) does with getImId() + "".
                if (TextUtils.isEmpty(bnAddress.getImId()) || "null".equals(bnAddress.getImId().toString())) {
                    T.show(context, "该用户不支持聊天.", Toast.LENGTH_SHORT);
                    return;
                }
                friend.setFriendImid(Long.valueOf(bnAddress.getImId()));
                // Appending "" turns a null field into the text "null" instead of passing null on.
                friend.setHouseNum(bnAddress.getRoomNumber() + "");
                friend.setFriendHead(bnAddress.getImgurl() + "");
                friend.setBuildingName(bnAddress.getBuildingName() + "");
                friend.setFriendTel(bnAddress.getPhoneNumber() + "");
                friend.setFriendName(bnAddress.getNickname() + "");
                intent.putExtra("isOwner", true);
                intent.putExtra("fromType", 2);
                break;
        }
        intent.putExtra("friend", friend);
        context.startActivity(intent);
    }


    /**
     * @param context
     * @param type    1是跳转到管家，0是跳转到业主 2是公众号
     */
    public static void startChat(Context context, int type, long accout) {
        FriendInfo friend = new FriendInfo();
        friend.setFriedName("王小明");
        friend.setFriendImid(accout);
        friend.setBuildingName("");
        friend.setHouseNum("");
        friend.setFriendTel("");
        Intent intent = new Intent(context, ChatNewActivity.class);
        // The friend extra goes in before the switch, so it is present for every type.
        intent.putExtra("friend", friend);
        switch (type) {
            case 0:

                break;
            case 1:  //物管助手
                intent.putExtra("isManager", true);
                break;
            case 2:
                intent.putExtra("isPublicNumber", true);
                break;
        }
        context.startActivity(intent);
    }


}
