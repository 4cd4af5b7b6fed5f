/*
 * Bit flags that configure a contact-selection screen: single-bit constants name entrances,
 * selection modes and filters, and composite constants OR several of them together for particular
 * entry points. setFlags builds a combined value, isContain tests it and remove clears bits from
 * it. No constant uses bit 0.
 */
package com.yuntongxun.plugin.rxcontacts.stub.selectEmploy;

public class SelectFlag {


    /**
     * 设置相关flag的方法
     */
    public static int setFlags(int... flags) {
        // ORs all arguments; no arguments gives 0. Example: setFlags(1 << 3, 1 << 8) = 8 | 256 =
        // 264.
        int flag = 0;
        for (int i : flags) {
            flag |= i;
        }
        return flag;
    }

    /**
     * 选人入口的组选
     */
    public static final int TYPE_GROUP_ENTRANCE = 1 << 1;
    /**
     * 选人入口的通讯录
     */
    public static final int TYPE_MOBILE_ENTRANCE = 1 << 2;
    /**
     * 选人入口的公司
     */
    public static final int TYPE_ENTERPRISE_ENTRANCE = 1 << 3;
    /**
     * 选人入口的品牌服务
     */
    public static final int TYPE_BRAND_SERVICE_ENTRANCE = 1 << 4;
    /**
     * 选人类型——是手机号
     */
    public static final int TYPE_SELECT_MOBILE = 1 << 5;
    /**
     * 选人结束需要结果
     */
    public static final int TYPE_SELECT_NEED_RESULT = 1 << 6;
    /**
     * 选人类型——新聊天
     */
    public static final int TYPE_NEW_CHAT = 1 << 7;
    /**
     * 选人类型——多选
     */
    public static final int TYPE_SELECT_MULTI = 1 << 8;
    /**
     * 单人组选
     */
    public static final int TYPE_SINGLE_GROUP = 1 << 9;
    /**
     * 多人组选
     */
    public static final int TYPE_MULTI_GROUP = 1 << 10;
    /**
     * 可选联系人中排除当前用户类型
     */
    public static final int TYPE_SELF = 1 << 12;
    /**
     * 不需要文件传输助手
     */
    public static final int FILTER_FILE_HELPER = 1 << 11;


    /**
     * 重点关注联系人类型
     */
    public static final int TYPE_FOCUS_FRIEND = 1 << 14;

    /**
     * 2 | 8 | 256 | 512 | 4096 = 4874.
     */
    public static final int TYPE_START_CHAT = setFlags(TYPE_GROUP_ENTRANCE, TYPE_ENTERPRISE_ENTRANCE, TYPE_SELECT_MULTI, TYPE_SINGLE_GROUP, TYPE_SELF);
    //会议入口选人标识
    public static final int TYPE_MEETING_NETWORK = setFlags(TYPE_ENTERPRISE_ENTRANCE, TYPE_SELECT_MULTI);
    /**
     * The same as TYPE_MEETING_NETWORK plus TYPE_SELECT_MOBILE: 8 | 256 | 32 = 296.
     */
    public static final int TYPE_MEETING_LAND = setFlags(TYPE_ENTERPRISE_ENTRANCE, TYPE_SELECT_MULTI, TYPE_SELECT_MOBILE);
    public static final int TYPE_SEND_CARD = setFlags(TYPE_ENTERPRISE_ENTRANCE, TYPE_BRAND_SERVICE_ENTRANCE);
    //更多联系人选择标识
    public static final int TYPE_MORE_CONTACT = setFlags(TYPE_GROUP_ENTRANCE, TYPE_ENTERPRISE_ENTRANCE, TYPE_SELECT_NEED_RESULT, TYPE_SELECT_MULTI);
    /**
     * 确保列表无可选文字
     */
    public static final int TYPE_ENSURE_NO_TEXT_LIMIT = 1 << 13;


    public static boolean isContain(int flags, int value) {
        // For the positive flags here, true when flags and value share at least one bit. With a
        // composite value any one shared bit is enough, not all of them.
        return (flags & value) > 0;
    }

    public static int remove(int flags, int value) {
        // XOR with all ones inverts value, so this clears value's bits. Example: remove(264, 256)
        // = 8.
        return flags & (value ^ 0xFFFFFFFF);
    }
}
