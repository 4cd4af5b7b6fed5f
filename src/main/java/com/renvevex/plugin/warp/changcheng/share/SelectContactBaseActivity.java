/*
 * Holds shared intent-extra keys and integer codes for contact-selection screens: which section to
 * enter, single or multiple selection, and related flags. ShareLinkSelectContacts reads
 * EXTRA_SELECT_TYPE from its launching intent and falls back to TYPE_ENTER_DEFAULT when the extra
 * is absent.
 */
package com.renvevex.plugin.warp.changcheng.share;

public class SelectContactBaseActivity {

    public static final String EXTRA_REST = "extra_rest";

    public static final String EXTRA_SELECT_TYPE = "extra_select_type";

    public static final String EXTRA_IS_IN_SELECT = "extra_is_in_select";

    public static final int TYPE_ENTER_DEFAULT = 0;

    /**
     * 跳转至通讯录好友界面
     */
    public static final int TYPE_ENTER_MOBILE_CONTACT = 1;

    /**
     * 跳转至企业通讯录
     */
    public static final int TYPE_ENTER_ENTERPRISE_CONTACT = 2;

    /**
     * 跳转至群组
     */
    public static final int TYPE_ENTER_GROUP = 3;

    public static final int TYPE_ENTER_SERACH = 4;

    public static final int TYPE_ENTER_OFFICIAL_ACCOUNT = 5;

    public static final int TYPE_SHARE_URL_SELECT = 5;

    public static final String EXTRA_SELECT_MODE = "extra_select_mode";

    public static final int SELECT_MODE_SINGLE = 1;

    public static final int SELECT_MODE_MULTI = 2;
}
