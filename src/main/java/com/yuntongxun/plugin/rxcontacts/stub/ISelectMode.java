package com.yuntongxun.plugin.rxcontacts.stub;

/**
 * Selection queries a list can make about one entry, keyed by account.
 */
public interface ISelectMode {

    /**
     * 是否处于多选模式
     */
    boolean isSelectMode();

    /**
     * 是否已经选择
     * @param account
     */
    boolean isAlreadySelect(String account);

    /**
     * 是否一直选择
     * @param account
     */
    boolean isAlwaysSelect(String account);
}
