// Stand-in for the SIP proxy on media.example:7887 that the app's voice engine (org.linphone.squirrel) registers
// with: relays calls in-process between registered phones, with linphone's call states (1 incoming, 2 outgoing,
// 6 connected, 12 failed, 13 ended). A test's other users are phones here too (remote(...)).
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SipServer {
    public static final int INCOMING = 1, OUTGOING = 2, CONNECTED = 6, FAILED = 12, ENDED = 13;

    /** A registered phone: hears its calls' states (peer is the other side's user name). */
    public interface Phone {
        void callState(long callId, int state, String peer, String peerName);
    }

    public static class Call {
        public final long id;
        public final String from, to;
        public volatile int state;

        Call(long id, String from, String to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    /** Another user's phone, held by the test: records what it hears and can call, answer and hang up. */
    public static class Remote implements Phone {
        public final String user, name;
        public final List<Integer> states = new ArrayList<>();
        public volatile long callId = -1;

        Remote(String user, String name) {
            this.user = user;
            this.name = name;
        }

        @Override
        public synchronized void callState(long callId, int state, String peer, String peerName) {
            this.callId = callId;
            states.add(state);
        }

        public synchronized List<Integer> states() {
            return new ArrayList<>(states);
        }

        public Call call(String to) {
            return PROXY.invite(user, to);
        }

        public void answer() {
            PROXY.answer(callId);
        }

        public void hangUp() {
            PROXY.hangUp(callId);
        }
    }

    private static final SipServer PROXY = new SipServer();
    private final Map<String, Phone> phones = new HashMap<>();
    private final Map<String, String> names = new HashMap<>();
    private final Map<Long, Call> calls = new LinkedHashMap<>();
    private long nextId = 1;

    public static SipServer get() {
        return PROXY;
    }

    /** A fresh proxy: no phones, no calls. */
    public synchronized void reset() {
        phones.clear();
        names.clear();
        calls.clear();
    }

    public Remote remote(String user, String name) {
        Remote r = new Remote(user, name);
        register(user, name, r);
        return r;
    }

    public synchronized void register(String user, String name, Phone phone) {
        phones.put(user, phone);
        names.put(user, name);
    }

    public synchronized void unregister(String user, Phone phone) {
        if (phones.get(user) == phone) phones.remove(user);
    }

    public synchronized boolean isRegistered(String user) {
        return phones.containsKey(user);
    }

    public synchronized List<Call> calls() {
        return new ArrayList<>(calls.values());
    }

    /** to is a user name or a SIP address "sip:user@host:port;...". An unregistered callee fails the call. */
    public Call invite(String from, String to) {
        String callee = to.replaceFirst("^sip:", "").replaceFirst("[@;].*$", "");
        Call call;
        Phone caller, target;
        synchronized (this) {
            call = new Call(nextId++, from, callee);
            calls.put(call.id, call);
            caller = phones.get(from);
            target = phones.get(callee);
            call.state = target == null ? FAILED : OUTGOING;
        }
        tell(caller, call, OUTGOING, callee);
        if (target == null) {
            tell(caller, call, FAILED, callee);
        } else {
            tell(target, call, INCOMING, from);
        }
        return call;
    }

    public void answer(long id) {
        change(id, INCOMING, CONNECTED);
    }

    public void hangUp(long id) {
        change(id, -1, ENDED);
    }

    private void change(long id, int from, int to) {
        Call call;
        Phone a, b;
        synchronized (this) {
            call = calls.get(id);
            if (call == null || call.state == ENDED || call.state == FAILED
                    || (from == INCOMING && call.state != OUTGOING)) return;
            call.state = to;
            a = phones.get(call.from);
            b = phones.get(call.to);
        }
        tell(a, call, to, call.to);
        tell(b, call, to, call.from);
    }

    private void tell(Phone phone, Call call, int state, String peer) {
        String peerName;
        synchronized (this) {
            peerName = names.get(peer);
        }
        if (phone != null) phone.callState(call.id, state, peer, peerName);
    }
}
