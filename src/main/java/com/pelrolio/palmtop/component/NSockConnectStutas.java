package com.pelrolio.palmtop.component;

/**
 * 套接字连接结果回调
 */
interface NSockConnectStutas {

    void connectSuccess();

    /** code：1 连接失败，2 连接时出现异常 */
    void connectException(int code);
}
