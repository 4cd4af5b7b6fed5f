package com.yuntongxun.plugin.rxcontacts.stub;

/**
 * Rows pass a mobile number as value when isFiltrateMobile is true, otherwise the account.
 */
public interface OnSelectAttachListener {
    /**
     * 是否多选
     */
    boolean isMultiSelect();

    /**
     * 处于多选模式
     */
    boolean isSelectMode();

    /**
     * 是否过滤掉手机号码
     */
    boolean isFiltrateMobile();

    /**
     * 该内容是否已经选中
     * @param value 可能返回的是手机号，也可能是通讯号
     */
    boolean isAlreadySelect(String value);


    /**
     * 该内容是否已经选中，且不可改变
     * @param value 可能返回的是手机号，也可能是通讯号
     */
    boolean isAlwaysSelect(String value);
}
