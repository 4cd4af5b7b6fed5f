// Stand-in for the linphone-based SIP engine org.linphone.squirrel.squirrelCallImpl (native, not available):
// keeps the call state the app asks for, places no real call and never receives one.
package org.linphone.squirrel;

public class squirrelCallImpl {
    private boolean networkReachable;
    private String currentNumber;

    public void squirrelSetNetworkReachable(int reachable) {
        networkReachable = reachable != 0;
    }

    public void squirrelCall(String number, int videoEnabled) {
        currentNumber = networkReachable ? number : null;
    }

    /** 1 when an incoming call is waiting; there never is one. */
    public int isReceivedCall() {
        return 0;
    }

    public void squirrelAnswer(long callId, int videoEnabled) {
    }

    public void squirrelTerminate(long callId) {
        currentNumber = null;
    }

    public void squirrelAccountExit(String proxy, int port, String username) {
        currentNumber = null;
    }
}
