/*
 * nreceiveMessage passes a byte array together with a HeadPojo, and sendMessage pairs an object
 * with an int message type.
 */
package com.pelrolio.palmtop.component;

import com.pelrolio.palmtop.utils.socket.HeadPojo;

/**
 * 接收线程的回调：收到消息、需要重连、需要发送（如重连后重新登录）
 */
interface NSockMessage {

    void reConnect();

    void sendMessage(Object obj, int msgTyp);

    void nreceiveMessage(byte[] pojo, HeadPojo headp);
}
