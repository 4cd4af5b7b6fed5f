/*
 * Single-method callback interface that takes one string argument named customName.
 */
package com.yuntongxun.plugin.im.manager;

public interface OnReceiveLastMessageListener {

    void onReceiveLastMessage(String customName);
}
