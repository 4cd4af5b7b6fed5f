/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class ECDevice {
    public enum ECConnectState { CONNECTING, CONNECT_SUCCESS, CONNECT_FAILED }

    public interface InitListener {
        void onInitialized();
        void onError(Exception exception);
    }

    public interface OnECDeviceConnectListener {
        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    public interface OnGetUsersStateListener {
        void onGetUsersState(ECError error, ECUserState... states);
    }

    private static boolean initialized;
    private static String account;
    private static OnCustomChatListener chatListener;
    private static OnECDeviceConnectListener connectListener;
    private static ECChatManager chatManager;
    private static ECGroupManager groupManager;
    private static ECDeskManager deskManager;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initial(Context context, InitListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitialized();
        }
    }

    public static void setOnDeviceConnectListener(OnECDeviceConnectListener l) {
        connectListener = l;
    }

    public static void setOnChatReceiveListener(OnCustomChatListener l) {
        chatListener = l;
        if (account != null) {
            Hub.online(account, l);
        }
    }

    /** Connects the account given in the params; offline messages are handed over after the connect. */
    public static void login(final ECInitParams params) {
        if (!initialized) {
            throw new IllegalStateException("ECDevice not initialized");
        }
        if (connectListener != null) {
            connectListener.onConnectState(ECConnectState.CONNECTING, new ECError(0, ""));
        }
        if (params == null || !params.validate()) {
            if (connectListener != null) {
                connectListener.onConnectState(ECConnectState.CONNECT_FAILED, new ECError(171139, "params invalid"));
            }
            return;
        }
        account = params.getUserid();
        chatManager = new ECChatManager(account);
        groupManager = new ECGroupManager(account);
        deskManager = new ECDeskManager();
        // No connection is made in this stub: CONNECT_SUCCESS is reported before login returns and
        // offline messages come from the process-wide Hub, whereas the SDK connects to its server
        // and reports the connect state from there.
        Hub.online(account, chatListener);
        if (connectListener != null) {
            connectListener.onConnectState(ECConnectState.CONNECT_SUCCESS, new ECError(200, ""));
        }
        Hub.deliverOffline(account);
    }

    public static String getAccount() {
        return account;
    }

    public static void logout(OnLogoutListener l) {
        if (account != null) {
            Hub.offline(account);
        }
        account = null;
        chatManager = null;
        groupManager = null;
        deskManager = null;
        if (l != null) {
            l.onLogout();
        }
    }

    public static void unInitial() {
        if (account != null) {
            Hub.offline(account);
        }
        account = null;
        chatManager = null;
        groupManager = null;
        deskManager = null;
        initialized = false;
    }

    public static ECChatManager getECChatManager() {
        return chatManager;
    }

    public static ECGroupManager getECGroupManager() {
        return groupManager;
    }

    public static ECDeskManager getECDeskManager() {
        return deskManager;
    }

    /**
     * Online here means only that the account has a listener registered in this process's Hub, and
     * the answer comes before the call returns, whereas the SDK asks its server for each user's
     * state.
     */
    public static void getUsersState(String[] users, OnGetUsersStateListener l) {
        List<ECUserState> list = new ArrayList<>();
        for (String u : users) {
            list.add(new ECUserState(u, Hub.isOnline(u)));
        }
        if (l != null) {
            l.onGetUsersState(new ECError(200, ""), list.toArray(new ECUserState[0]));
        }
    }

    /** The server side of the stand-in: accounts, their listeners, offline boxes and groups (kept for the JVM). */
    public static final class Hub {
        private static final Map<String, OnCustomChatListener> ONLINE = new HashMap<>();
        private static final Map<String, List<ECMessage>> OFFLINE = new HashMap<>();
        private static final Map<String, ECGroup> GROUPS = new LinkedHashMap<>();
        private static final Map<String, Set<String>> MEMBERS = new HashMap<>();
        private static final AtomicLong SEQ = new AtomicLong(1);
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private Hub() {
        }

        /** Another user's device in the same process: messages to that account reach this listener. */
        public static synchronized void online(String acc, OnCustomChatListener l) {
            if (l != null) {
                ONLINE.put(acc, l);
            }
        }

        public static synchronized void offline(String acc) {
            ONLINE.remove(acc);
        }

        public static synchronized boolean isOnline(String acc) {
            return ONLINE.containsKey(acc);
        }

        public static synchronized List<ECMessage> offlineBox(String acc) {
            List<ECMessage> l = OFFLINE.get(acc);
            return l == null ? new ArrayList<ECMessage>() : new ArrayList<>(l);
        }

        static String nextId(String prefix) {
            return prefix + SEQ.getAndIncrement();
        }

        static void deliverOffline(String acc) {
            final OnCustomChatListener l;
            final List<ECMessage> box;
            synchronized (Hub.class) {
                l = ONLINE.get(acc);
                box = OFFLINE.remove(acc);
            }
            if (l == null || box == null || box.isEmpty()) {
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    l.onOfflineMessageCount(box.size());
                    l.onReceiveOfflineMessage(box);
                    l.onReceiveOfflineMessageCompletion();
                }
            });
        }

        /** Routes a sent message: to each member of a group (sender excluded) or to the one receiver. */
        static void route(ECMessage sent) {
            String to = sent.getTo();
            Set<String> targets = new LinkedHashSet<>();
            synchronized (Hub.class) {
                if (MEMBERS.containsKey(to)) {
                    targets.addAll(MEMBERS.get(to));
                    targets.remove(sent.getForm());
                } else {
                    targets.add(to);
                }
            }
            for (String t : targets) {
                ECMessage m = sent.copyForReceiver();
                m.setSessionId(MEMBERS.containsKey(to) ? to : sent.getForm());
                deliver(t, m);
            }
        }

        static void deliver(String acc, final ECMessage m) {
            final OnCustomChatListener l;
            synchronized (Hub.class) {
                l = ONLINE.get(acc);
                if (l == null) {
                    List<ECMessage> box = OFFLINE.get(acc);
                    if (box == null) {
                        box = new ArrayList<>();
                        OFFLINE.put(acc, box);
                    }
                    box.add(m);
                    return;
                }
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    l.OnReceivedMessage(m);
                }
            });
        }

        static void notify(String acc, final ECMessageNotify n) {
            final OnCustomChatListener l;
            synchronized (Hub.class) {
                l = ONLINE.get(acc);
            }
            if (l != null) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onReceiveMessageNotify(n);
                    }
                });
            }
        }

        static void groupNotice(String groupId, String except, final ECGroupNoticeMessage notice) {
            List<OnCustomChatListener> ls = new ArrayList<>();
            synchronized (Hub.class) {
                Set<String> mem = MEMBERS.get(groupId);
                if (mem == null) {
                    return;
                }
                for (String a : mem) {
                    if (!a.equals(except) && ONLINE.containsKey(a)) {
                        ls.add(ONLINE.get(a));
                    }
                }
            }
            for (final OnCustomChatListener l : ls) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        l.OnReceiveGroupNoticeMessage(notice);
                    }
                });
            }
        }

        public static synchronized ECGroup group(String groupId) {
            return GROUPS.get(groupId);
        }

        public static synchronized Set<String> members(String groupId) {
            Set<String> s = MEMBERS.get(groupId);
            return s == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(s);
        }

        static synchronized void putGroup(ECGroup g, Set<String> members) {
            GROUPS.put(g.getGroupId(), g);
            MEMBERS.put(g.getGroupId(), members);
            g.setCount(members.size());
        }

        static synchronized void removeGroup(String groupId) {
            GROUPS.remove(groupId);
            MEMBERS.remove(groupId);
        }

        static synchronized List<ECGroup> groupsOf(String acc) {
            List<ECGroup> l = new ArrayList<>();
            for (Map.Entry<String, Set<String>> e : MEMBERS.entrySet()) {
                if (e.getValue().contains(acc)) {
                    l.add(GROUPS.get(e.getKey()).copy());
                }
            }
            return l;
        }

        /** Another user's phone sends a text (tests): it is routed like a message sent through the SDK. */
        public static ECMessage sendText(String from, String to, String text) {
            return sendText(from, to, text, null);
        }

        /** The same with user data on the message (tests). */
        public static ECMessage sendText(String from, String to, String text, String userData) {
            ECMessage m = ECMessage.createECMessage(ECMessage.Type.TXT);
            m.setUserData(userData);
            m.setFrom(from);
            m.setTo(to);
            m.setMsgId(nextId(from + "|"));
            m.setBody(new com.yuntongxun.ecsdk.im.ECTextMessageBody(text));
            m.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
            route(m);
            return m;
        }

        /** Forgets everything (tests). */
        public static synchronized void reset() {
            ONLINE.clear();
            OFFLINE.clear();
            GROUPS.clear();
            MEMBERS.clear();
        }
    }
}
