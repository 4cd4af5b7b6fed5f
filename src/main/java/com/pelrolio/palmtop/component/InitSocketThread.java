/*
 * The thread reports through NSockConnectStutas: connectSuccess once, then it ends, or
 * connectException with code 1 or 2 on each failed attempt. Stopping through the volatile flag
 * takes effect at the next loop check or during a sleep, and interrupting the thread ends it at
 * once.
 */
package com.pelrolio.palmtop.component;

import android.content.Context;

import com.pelrolio.palmtop.utils.socket.UdpClientSocket;

/**
 * 连接消息服务器的线程：失败后每 5 秒重试，直到连上或被 setThreadIsrun(false) 停止
 */
class InitSocketThread extends Thread {

    private static final long RETRY_DELAY = 5000;
    private final NSockConnectStutas callback;
    /**
     * Volatile so a stop request made on another thread is seen by this loop.
     */
    private volatile boolean threadIsrun = true;

    InitSocketThread(Context context, NSockConnectStutas callback) {
        this.callback = callback;
    }

    public void setThreadIsrun(boolean threadIsrun) {
        this.threadIsrun = threadIsrun;
    }

    @Override
    public void run() {
        while (threadIsrun) {
            try {
                if (UdpClientSocket.getInstance().startConnection()) {
                    // Checked again after a successful connect, so a stop requested meanwhile
                    // suppresses connectSuccess.
                    if (threadIsrun) {
                        callback.connectSuccess();
                    }
                    return;
                }
                // Code 1 means startConnection returned false, and code 2 below means it threw.
                // The thread retries after either one.
                callback.connectException(1);
            } catch (Exception e) {
                e.printStackTrace();
                callback.connectException(2);
            }
            try {
                Thread.sleep(RETRY_DELAY);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
