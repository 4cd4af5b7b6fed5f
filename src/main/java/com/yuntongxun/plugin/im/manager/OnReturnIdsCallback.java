/*
 * Callback that takes any number of contact id strings, including none.
 */
package com.yuntongxun.plugin.im.manager;

public interface OnReturnIdsCallback {

    void returnIds(String... contactIds);
}
