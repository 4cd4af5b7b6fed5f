// Stand-in for the linphone-based SIP engine org.linphone.squirrel.squirrelCallImpl (native, not available): one
// SIP account on the proxy (in-process, standin.SipServer); registration and call states (linphone's numbers:
// 1 incoming, 2 outgoing, 6 connected, 12 failed, 13 ended) reach the listener on the main thread.
package org.linphone.squirrel;

import android.os.Handler;
import android.os.Looper;

import standin.SipServer;

public class squirrelCallImpl {
    /** What the engine reports. */
    public interface Listener {
        void registrationState(boolean registered);

        void callState(int state, long callId, String username, String nickname);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String username, displayName;
    private final Listener listener;
    private long receivedCall = -1;
    private final SipServer.Phone phone = new SipServer.Phone() {
        @Override
        public void callState(final long callId, final int state, final String peer, final String peerName) {
            synchronized (squirrelCallImpl.this) {
                if (state == SipServer.INCOMING) {
                    receivedCall = callId;
                } else if (callId == receivedCall && state != SipServer.CONNECTED) {
                    receivedCall = -1;
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.callState(state, callId, peer, peerName);
                }
            });
        }
    };

    public squirrelCallImpl(String proxy, int port, String username, String displayName, Listener listener) {
        this.username = username;
        this.displayName = displayName;
        this.listener = listener;
    }

    /** 1 (re)registers the account with the proxy, 0 drops it. */
    public void squirrelSetNetworkReachable(int reachable) {
        final boolean up = reachable != 0 && username != null && !username.isEmpty();
        if (up) {
            SipServer.get().register(username, displayName, phone);
        } else {
            SipServer.get().unregister(username, phone);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.registrationState(up);
            }
        });
    }

    public void squirrelCall(String number, int videoEnabled) {
        if (SipServer.get().isRegistered(username)) {
            SipServer.get().invite(username, number);
        }
    }

    /** 1 while an incoming call is waiting to be answered. */
    public synchronized int isReceivedCall() {
        return receivedCall != -1 ? 1 : 0;
    }

    public void squirrelAnswer(long callId, int videoEnabled) {
        synchronized (this) {
            if (callId != receivedCall) return;
            receivedCall = -1;
        }
        SipServer.get().answer(callId);
    }

    public void squirrelTerminate(long callId) {
        SipServer.get().hangUp(callId);
    }

    public void squirrelAccountExit(String proxy, int port, String username) {
        squirrelSetNetworkReachable(0);
    }
}
