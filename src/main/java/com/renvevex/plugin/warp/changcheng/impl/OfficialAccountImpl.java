/*
 * Reacts to a share result coming from an official account. For result type 0, it opens a
 * single-select contact picker that carries the link's URL, title, description, CDN URL and local
 * image path. Any other type is ignored.
 */
package com.renvevex.plugin.warp.changcheng.impl;

import android.app.Activity;
import android.content.Intent;

import com.renvevex.plugin.warp.changcheng.share.SelectContactBaseActivity;
import com.renvevex.plugin.warp.changcheng.share.ShareLinkSelectContacts;
import com.yuntongxun.plugin.common.common.OfficialAccountShareManger;
import com.yuntongxun.plugin.common.common.ShareResultInfo;

public class OfficialAccountImpl implements OfficialAccountShareManger.OnOfficialAccountShareResultListener {
    private static OfficialAccountImpl instance;
    private static final String TAG = ChattingImpl.class.getSimpleName();

    private OfficialAccountImpl() {
    }

    /**
     * Creates the instance only when none exists yet; the constructor is private.
     */
    public static OfficialAccountImpl getInstance() {
        if (instance == null) {
            synchronized (OfficialAccountImpl.class) {
                instance = new OfficialAccountImpl();
            }
        }
        return instance;
    }

    @Override
    public void onOfficialAccountShareResult(Activity activity, ShareResultInfo resultInfo) {
        // Only type 0 is handled; any other result type opens nothing.
        if (resultInfo.getType() == 0) {
            Intent intent = new Intent(activity, ShareLinkSelectContacts.class);
            intent.putExtra("extra_select_type", SelectContactBaseActivity.TYPE_SHARE_URL_SELECT);
            intent.putExtra("extra_is_in_select", true);
            // Single-select mode, matching enterprise_multi_select false below, so the link goes
            // to one contact.
            intent.putExtra("extra_select_mode", SelectContactBaseActivity.SELECT_MODE_SINGLE);
            intent.putExtra("extra_share_url", resultInfo.getUrl());
            intent.putExtra("extra_share_url_title", resultInfo.getTitle());
            intent.putExtra("extra_share_url_desc", resultInfo.getDesc());
            intent.putExtra("extra_share_url_cnd", resultInfo.getCdnUrl());
            intent.putExtra("extra_share_url_local_path", resultInfo.getImagePath());
            intent.putExtra("enterprise_select_type", true);
            intent.putExtra("enterprise_select_need_result", true);
            intent.putExtra("enterprise_multi_select", false);
            intent.putExtra("enterprise_select_mobile", false);
            activity.startActivity(intent);
        }
    }
}
