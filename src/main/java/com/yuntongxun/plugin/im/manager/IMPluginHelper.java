/*
 * Static helpers that pass IM nickname and avatar lookups to the listener held by the
 * IMPluginManager singleton. When no listener is set, they fall back to the account string or to
 * default drawables. It also fetches one account's VoIP profile from the server. On a successful
 * reply it may tag the name by steward or owner role, stores the profile locally and notifies
 * database listeners keyed by its account.
 */
package com.yuntongxun.plugin.im.manager;

import android.content.Context;
import android.widget.ImageView;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.SDKCoreHelper;
import com.yuntongxun.plugin.common.common.utils.ECPreferences;
import com.yuntongxun.plugin.common.common.utils.ImageLoaderUtils;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.login.dao.DBRXVoipUserInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.login.retrofit.RequestUtils;
import com.yuntongxun.plugin.login.retrofit.SimpleCallBack;
import com.yuntongxun.plugin.login.retrofit.model.VoipUserInfoList;
import com.yuntongxun.plugin.login.retrofit.model.base.ResponseHead;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXOnweInfoTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXStewardTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardInfo;

import java.util.ArrayList;
import java.util.List;

public class IMPluginHelper {
    /**
     * Same as the three-argument form with flags set to false.
     */
    public static String initNickName(Context context, final String account) {
        return initNickName(context, account, false);
    }

    public static String initNickName(Context context, String account, boolean flags) {
        String nickname = account;
        // A null or empty account is returned as is, without asking the listener.
        if (account == null || account.length() == 0) {
            return nickname;
        }
        if (IMPluginManager.getManager().onImBindViewListener != null) {
            nickname = IMPluginManager.getManager().onImBindViewListener.onBindNickName(context, account, flags);
            // A listener that returns null yields the account, so callers get null only when the
            // account itself is null.
            if (nickname == null) {
                // fall back to the account itself
                nickname = account;
            }
        }
        return nickname;
    }

    public static void initAvatarClickListener(Context context, final String accout) {
        if (IMPluginManager.getManager().onImBindViewListener != null) {
            IMPluginManager.getManager().onImBindViewListener.OnAvatarClickListener(context, accout);
        }
    }

    /**
     * With a listener, the image is loaded only if it returns a non-null URL, using a placeholder
     * chosen by SDKCoreHelper.isOwner(). A null URL leaves the ImageView untouched. With no
     * listener, that role's default drawable is set directly.
     */
    public static void initAvatarBindCallBack(Context context, ImageView imageView, final String accout) {
        if (IMPluginManager.getManager().onImBindViewListener != null) {
            String headurl = IMPluginManager.getManager().onImBindViewListener.onBindAvatarByUrl(context, accout);
            if (headurl != null) {
                if (SDKCoreHelper.isOwner()) {
                    ImageLoaderUtils.loadImage(R.drawable.default_person_img, headurl, imageView);
                } else {
                    ImageLoaderUtils.loadImage(R.drawable.personal_center_head_portrait, headurl, imageView);
                }
            }
        } else {
            if (SDKCoreHelper.isOwner()) {
                imageView.setImageResource(R.drawable.default_person_img);
            } else {
                imageView.setImageResource(R.drawable.personal_center_head_portrait);
            }

        }

    }

    /**
     * Returns null when no listener is registered or when the listener returns no URL.
     */
    public static String getHeadUrlbyId(Context context, String account) {
        String headurl = null;
        if (IMPluginManager.getManager().onImBindViewListener != null) {
            headurl = IMPluginManager.getManager().onImBindViewListener.onBindAvatarByUrl(context, account);
        }
        return headurl;
    }

    public static void getVOIPUserInfo(final String account, final boolean flags) {
        List<String> accountlist = new ArrayList<String>();
        accountlist.add(account);
        // flags picks the first request argument, "0" when true and "2" when false, and is
        // forwarded as the last argument of insertVOIPUserInfo. Data is stored only when the
        // callback sees SUCCESS_CODE and a non-null result.
        RequestUtils.getVOIPUserInfo(flags?"0":"2", AppMgr.getUserId(), accountlist, new SimpleCallBack<VoipUserInfoList>() {
            @Override
            public void onGetResult(ResponseHead head, VoipUserInfoList result) {
                if (ResponseHead.SUCCESS_CODE.equals(head.getStatusCode())) {
                    if (result != null) {
                        insertVOIPUserInfo(account, result, flags);
                    }
                }
            }
        });
    }

    private static void insertVOIPUserInfo(String account, VoipUserInfoList result, boolean isowner) {
        List<RXVoipUserInfo> voipUserInfoList = result.getVoipinfo();
        // A null or empty list stores nothing. Only the first entry is used, even if the server
        // returns several.
        if (voipUserInfoList != null && voipUserInfoList.size() >= 1) {
            RXVoipUserInfo voipUserInfo = voipUserInfoList.get(0);
            RXStewardInfo rxStewardInfo = DBRXStewardTools.getInstance().queryStewardByAccountOrMTel(account);
            // For an owner-side user, when the account matches a local steward record, the VoIP
            // name gets a fixed steward tag. The steward row is then updated with that tagged
            // name, photo URL, URL hash and sex.
            if (CustomserviceManger.getInstance().isOwner()) {
                if (rxStewardInfo != null) {
                    voipUserInfo.setUsername("[管家]" + voipUserInfo.getUsername());
                    rxStewardInfo.setUsername(voipUserInfo.getUsername());
                    rxStewardInfo.setPhotourl(voipUserInfo.getPhotourl());
                    rxStewardInfo.setUrlmd5(voipUserInfo.getUrlmd5());
                    rxStewardInfo.setSex(voipUserInfo.getSex());
                    DBRXStewardTools.getInstance().update(rxStewardInfo);
                }
            }
            String accountmyself = ECPreferences.getSharedPreferences().getString("customeraccount", "");
            RXOwnerInfo rxOwnerInfo = DBRXOnweInfoTools.getInstance().queryOwnerInfoByAccountOrMTel(account);
            // A non-owner user looking up another account (not the one saved under
            // "customeraccount") that has a local owner record gets an owner tag prefixed to the
            // name.
            if (!account.equals(accountmyself)) {
                if (!CustomserviceManger.getInstance().isOwner()) {
                    if (rxOwnerInfo != null) {
                        voipUserInfo.setUsername("[业主]" + voipUserInfo.getUsername());
                    }
                }
            }
            // The insert and the change notice for the profile's account run whenever the list is
            // non-empty, whether or not a tag was added.
            DBRXVoipUserInfoTools.getInstance().insert(voipUserInfo, true);
            DaoMasterHelper.getInstance().notifyChanged(voipUserInfo.getAccount());
        }
    }
}
