/* The plugin's preference keys with their default values. */
package com.yuntongxun.plugin.common.common.utils;

/**
 * Each constant pairs the key stored in the shared preferences file with the value to assume when
 * nothing is stored. The default's type, String or Boolean here, tells callers which typed read to
 * use.
 */
public enum ECPreferenceSettings {
    SETTINGS_REGIST_AUTO("com.yuntongxun.ecdemo_account", ""),
    SETTINGS_LOGINED_USER("com.yuntongxun.logined_user", ""),
    SETTINGS_FIRST_USE("com.yuntongxun.first_use", Boolean.TRUE),
    SETTINGS_FULLY_EXIT("com.yuntongxun.fully_exit", Boolean.FALSE),
    SETTINGS_NEW_MSG_SOUND("com.yuntongxun.new_msg_sound", Boolean.TRUE),
    SETTINGS_NEW_MSG_SHAKE("com.yuntongxun.new_msg_shake", Boolean.TRUE),
    SETTINGS_SHOW_NOTIFY("com.yuntongxun.show_notify", Boolean.TRUE),
    SETTINGS_NEW_UPDATE("com.yuntongxun.new_update", Boolean.FALSE),
    SETTINGS_OTHER_APP("com.yuntongxun.other_app", Boolean.FALSE),
    SETTINGS_USE_HEAD_SET("com.yuntongxun.use_head_set", Boolean.FALSE),
    SETTINGS_PREVIEW_SELECTED("com.yuntongxun.preview_selected", Boolean.FALSE),
    SETTINGS_CROPIMAGE_OUTPUTPATH("com.yuntongxun.cropimage_outputpath", ""),
    SETTINGS_CustomerService_Parameter("com.yuntongxun.customerservice_parameter", ""),
    SETTING_CHATTING_CONTACTID("com.yuntongxun.chatting_contactid", "");

    /**
     * The stored key; renaming it leaves any value already saved under the old key unread.
     */
    private final String id;
    /**
     * Held as Object so one enum can carry both Boolean and String defaults; readers must cast it.
     */
    private final Object defaultValue;

    ECPreferenceSettings(String id, Object defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public String getId() { return id; }
    public Object getDefaultValue() { return defaultValue; }
}
