// Stand-in for the IM socket server at Constant.MESSAGE_HOST:8851 (palmtop.utils.socket / component.MessageService):
// frames are a 61-byte little-endian header plus usLength body bytes. It answers the login (checking the IM token
// the BackendServer issued), heartbeats and logout, and relays private chat messages, keeping them for a user who
// is offline until that user logs in again. Friends: a request (259) reaches the other user as 260, their answer
// (261, agree flag in body byte 0) reaches the requester as 262, and an agreed pair is kept; a deletion (263) ends the pair and
// reaches the other as 264. Teams: it keeps each team's members from the add/remove frames (520,
// TeamPojo bodies), acks them and tells the members (521), and relays team texts (518) to the other members as 519. The owner's
// dismissal (526) and a member's quit (529) are acked, told to the other members and kept, also in ChatDesk's team records.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatServer {
    public static final int HEAD = 61;
    public static final int LOGIN = 1, BACKGROUND = 2, LOGOUT = 3, HEARTBEAT = 21, TAKEN_OVER = 48;
    public static final int CHAT_SEND = 257, CHAT_RECV = 258;
    public static final int FRIEND_ASK = 259, FRIEND_ASKED = 260, FRIEND_ANSWER = 261, FRIEND_ANSWERED = 262;
    public static final int FRIEND_DELETE = 263, FRIEND_DELETED = 264;
    public static final int TEAM_SEND = 518, TEAM_RECV = 519, TEAM_ALTER = 520, TEAM_ALTERED = 521;
    public static final int TEAM_DISMISS = 526, TEAM_QUIT = 529;
    private static final Pattern IM_TOKEN = Pattern.compile("im[0-9a-f]{24}");

    /** One relayed message: private (258), friend notice (260, 262, 264), team text (519, team set) or team notice (521, 526, 529). */
    public static class Message {
        public final int cmd, from, to, team;
        public final String msgId;
        public final byte[] body;
        public volatile boolean delivered;

        Message(int from, int to, String msgId, byte[] body) {
            this(CHAT_RECV, from, to, 0, msgId, body);
        }

        Message(int cmd, int from, int to, int team, String msgId, byte[] body) {
            this.cmd = cmd;
            this.from = from;
            this.to = to;
            this.team = team;
            this.msgId = msgId;
            this.body = body;
        }

        /** The message text (ChatData body: type 0:1, team id 1:4, length 5:4, UTF-8 text from 9). */
        public String text() {
            if (body.length < 9) return "";
            int len = Math.max(0, Math.min(i32(body, 5), body.length - 9));
            return new String(body, 9, len, StandardCharsets.UTF_8);
        }
    }

    private final BackendServer backend;
    private final Map<Integer, Conn> online = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, Set<Integer>> teams = new HashMap<>();
    private final Set<String> friends = new TreeSet<>();
    private ServerSocket server;

    public ChatServer(BackendServer backend) {
        this.backend = backend;
    }

    public ChatServer start() throws IOException {
        return start(8851);
    }

    public synchronized ChatServer start(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread t = new Thread(this::acceptLoop, "standin-chat-accept");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        List<Conn> all;
        synchronized (this) {
            try {
                if (server != null) server.close();
            } catch (IOException ignored) {
            }
            all = new ArrayList<>(online.values());
            online.clear();
        }
        for (Conn c : all) c.close();
    }

    public synchronized boolean isOnline(int imId) {
        return online.containsKey(imId);
    }

    /** Every private message the server has taken in, in order. */
    public synchronized List<Message> messages() {
        return ofCommand(CHAT_RECV);
    }

    /** Every team text the server has handed (or holds) for a member, one entry per receiving member. */
    public synchronized List<Message> teamMessages() {
        return ofCommand(TEAM_RECV);
    }

    /** The members of a team as the add/remove frames left them. */
    public synchronized Set<Integer> teamMembers(int team) {
        return new TreeSet<>(teams.getOrDefault(team, Collections.emptySet()));
    }

    /** Friend requests (260) the server has handed or holds, one per request. */
    public synchronized List<Message> friendRequests() {
        return ofCommand(FRIEND_ASKED);
    }

    /** Whether one of the two accepted the other's friend request. */
    public synchronized boolean areFriends(int a, int b) {
        return friends.contains(Math.min(a, b) + "-" + Math.max(a, b));
    }

    private List<Message> ofCommand(int cmd) {
        List<Message> l = new ArrayList<>();
        for (Message m : messages) if (m.cmd == cmd) l.add(m);
        return l;
    }

    /** Sends a private text message to {@code to} as if user {@code from} had sent it from another phone. */
    public void relay(int from, int to, String msgId, String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[9 + t.length];
        put32(body, 5, t.length);
        System.arraycopy(t, 0, body, 9, t.length);
        forward(new Message(from, to, msgId, body));
    }

    /** Sends a friend request (260) to {@code to} as if user {@code from} had asked from another phone. */
    public void askFriend(int from, int to, String msgId, String name) {
        byte[] body = new byte[325]; // AddFriendPojo: group 0:100, name 100:20, ...
        putStr(body, 0, 100, "我的好友");
        putStr(body, 100, 20, name);
        forward(new Message(FRIEND_ASKED, from, to, 0, msgId, body));
    }

    // ---- connections ----

    private void acceptLoop() {
        while (true) {
            try {
                Socket s = server.accept();
                Conn c = new Conn(s);
                Thread t = new Thread(c::run, "standin-chat-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private class Conn {
        final Socket socket;
        final OutputStream out;
        int imId = -1;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] head = new byte[HEAD];
                    in.readFully(head);
                    // An ack (command | 0x8000) is a bare header: the app copies the acked frame's length into it.
                    byte[] body = new byte[(u16(head, 1) & 0x8000) != 0 ? 0 : u16(head, 3)];
                    in.readFully(body);
                    onFrame(this, head, body);
                }
            } catch (IOException e) {
                // peer closed
            } finally {
                synchronized (ChatServer.this) {
                    if (imId >= 0 && online.get(imId) == this) online.remove(imId);
                }
                close();
            }
        }

        synchronized void send(int cmd, int sender, int receiver, String msgId, byte[] body) throws IOException {
            out.write(frame(cmd, sender, receiver, msgId, body));
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void onFrame(Conn c, byte[] head, byte[] body) throws IOException {
        int cmd = (short) u16(head, 1);
        String msgId = cstr(head, 22, 39);
        if (cmd == LOGIN) {
            login(c, msgId, body);
        } else if (c.imId < 0) {
            return; // nothing else is accepted before a login
        } else if (cmd == HEARTBEAT) {
            c.send(HEARTBEAT, 0, c.imId, msgId, new byte[0]);
        } else if (cmd == LOGOUT) {
            synchronized (this) {
                if (online.get(c.imId) == c) online.remove(c.imId);
            }
            c.close();
        } else if (cmd == CHAT_SEND) {
            int to = i32(head, 9);
            c.send((short) (CHAT_SEND | 0x8000), c.imId, to, msgId, new byte[0]);
            synchronized (this) {
                for (Message m : messages) if (m.from == c.imId && m.msgId.equals(msgId)) return; // a resend
            }
            forward(new Message(c.imId, to, msgId, body));
        } else if (cmd == FRIEND_ASK || cmd == FRIEND_ANSWER) {
            int to = i32(head, 9);
            c.send((short) (cmd | 0x8000), c.imId, to, msgId, new byte[0]);
            synchronized (this) {
                for (Message m : messages) if (m.from == c.imId && m.msgId.equals(msgId)) return; // a resend
                if (cmd == FRIEND_ANSWER) {
                    boolean asked = false;
                    for (Message m : messages) asked |= m.cmd == FRIEND_ASKED && m.from == to && m.to == c.imId;
                    if (!asked) return; // an answer to nobody's request
                    if (body.length > 0 && body[0] == 1) friends.add(Math.min(to, c.imId) + "-" + Math.max(to, c.imId));
                }
            }
            forward(new Message(cmd + 1, c.imId, to, 0, msgId, body));
        } else if (cmd == FRIEND_DELETE) {
            // The ack names the deleted friend as its receiver; the other is told (264) if they were friends.
            int to = i32(head, 9);
            c.send((short) (FRIEND_DELETE | 0x8000), c.imId, to, msgId, new byte[0]);
            synchronized (this) {
                if (!friends.remove(Math.min(to, c.imId) + "-" + Math.max(to, c.imId))) return;
            }
            forward(new Message(FRIEND_DELETED, c.imId, to, 0, msgId, body));
        } else if (cmd == TEAM_DISMISS || cmd == TEAM_QUIT) {
            leaveTeam(c, cmd, i32(head, 9), msgId, body);
        } else if (cmd == TEAM_ALTER) {
            alterTeam(c, head, msgId, body);
        } else if (cmd == TEAM_SEND) {
            int team = i32(head, 9);
            List<Integer> others = new ArrayList<>();
            synchronized (this) {
                Set<Integer> members = teams.get(team);
                if (members == null || !members.contains(c.imId)) return; // not a member: no ack, the app resends
                boolean resend = false;
                for (Message m : messages) resend |= m.cmd == TEAM_RECV && m.from == c.imId && m.msgId.equals(msgId);
                if (!resend) for (int m : members) if (m != c.imId) others.add(m);
            }
            c.send((short) (TEAM_SEND | 0x8000), c.imId, team, msgId, new byte[0]);
            for (int m : others) forward(new Message(TEAM_RECV, c.imId, m, team, msgId, body));
        }
        // BACKGROUND, acks of delivered messages (258|0x8000, 519|0x8000 ...) need no answer here.
    }

    /**
     * A TeamPojo body (type 0:4, member 4:4, team 8:4, ...): type 1 or 3 adds the member, 0 or 2 removes them. The
     * sender gets the ack carrying the body; every member but the sender, and a removed member, gets it as 521.
     */
    private void alterTeam(Conn c, byte[] head, String msgId, byte[] body) throws IOException {
        if (body.length < 12) return;
        int type = i32(body, 0), member = i32(body, 4), team = i32(body, 8);
        List<Integer> told = new ArrayList<>();
        synchronized (this) {
            Set<Integer> members = teams.computeIfAbsent(team, k -> new LinkedHashSet<>());
            if (!members.isEmpty() && !members.contains(c.imId)) return; // only a member changes a team
            if (type == 1 || type == 3) members.add(member);
            else if (members.remove(member)) told.add(member);
            members.add(c.imId);
            for (int m : members) if (m != c.imId) told.add(m);
        }
        c.send((short) (TEAM_ALTER | 0x8000), c.imId, team, msgId, body);
        for (int m : told) forward(new Message(TEAM_ALTERED, c.imId, m, team, msgId, body));
    }

    /**
     * The owner's dismissal (526, body: team 0:4, team name 4:100) or a member's quit (529, body: team 0:4, member name
     * 4:31) of the team the header names. The sender gets the ack (its receiver the team); every other member gets the
     * frame from the sender: a dismissal with the type byte the app reads after the name (104) and the team as its
     * receiver, a quit as sent. The chat desk's record goes too, or loses the member.
     */
    private void leaveTeam(Conn c, int cmd, int team, String msgId, byte[] body) throws IOException {
        ChatDesk desk = ChatDesk.current();
        ChatDesk.Team record = desk.team(team);
        if (cmd == TEAM_DISMISS && record != null && record.masterImId != c.imId) return; // only the owner dismisses
        List<Integer> told = new ArrayList<>();
        synchronized (this) {
            Set<Integer> members = teams.getOrDefault(team, new LinkedHashSet<>());
            if (!members.isEmpty() && !members.contains(c.imId)) return; // only a member leaves a team
            for (int m : members) if (m != c.imId) told.add(m);
            if (cmd == TEAM_DISMISS) teams.remove(team);
            else members.remove(c.imId);
        }
        if (cmd == TEAM_DISMISS) desk.removeTeam(team);
        else desk.removeMember(team, c.imId);
        c.send((short) (cmd | 0x8000), c.imId, team, msgId, new byte[0]);
        byte[] notice = cmd == TEAM_DISMISS ? Arrays.copyOf(body, 105) : body;
        for (int m : told) forward(new Message(cmd, c.imId, m, team, msgId, notice));
    }

    private void login(Conn c, String msgId, byte[] body) throws IOException {
        Matcher m = IM_TOKEN.matcher(new String(body, StandardCharsets.ISO_8859_1));
        BackendServer.User u = null;
        while (u == null && m.find()) u = backend.userForImToken(m.group());
        byte[] reply = new byte[8 + 569];
        if (u == null) {
            put32(reply, 0, 1); // LOGIN_AUTHORISE_ERROR
            c.send(LOGIN, 0, 0, msgId, reply);
            return;
        }
        Conn old;
        List<Message> waiting = new ArrayList<>();
        synchronized (this) {
            c.imId = u.imId;
            old = online.put(u.imId, c);
            for (Message msg : messages) if (msg.to == u.imId && !msg.delivered) waiting.add(msg);
        }
        if (old != null && old != c) {
            try {
                old.send(TAKEN_OVER, 0, u.imId, "", new byte[0]);
            } catch (IOException ignored) {
            }
            old.close();
        }
        put32(reply, 8, u.imId);
        String[] fields = {u.name, u.userId, u.sex, backend.orgName(u.orgId), u.mail, "", "", "", ""};
        int[] widths = {20, 50, 20, 100, 100, 25, 30, 20, 200};
        int at = 12;
        for (int k = 0; k < fields.length; k++) {
            putStr(reply, at, widths[k], fields[k]);
            at += widths[k];
        }
        c.send(LOGIN, 0, u.imId, msgId, reply);
        for (Message msg : waiting) forward(msg);
    }

    /** Delivers (as the message's command) if the receiver is online; otherwise it waits for the receiver's next login. */
    private void forward(Message msg) {
        Conn to;
        synchronized (this) {
            if (!messages.contains(msg)) messages.add(msg);
            to = online.get(msg.to);
        }
        if (to == null) return;
        try {
            // A dismissal names the team as its receiver (the app keys the team's notice by it), as the owner sent it.
            to.send(msg.cmd, msg.from, msg.cmd == TEAM_DISMISS ? msg.team : msg.to, msg.msgId, msg.body);
            msg.delivered = true;
        } catch (IOException e) {
            to.close();
        }
    }

    // ---- frame codec (layout of palmtop.utils.socket.HeadPojo) ----

    static byte[] frame(int cmd, int sender, int receiver, String msgId, byte[] body) {
        byte[] f = new byte[HEAD + body.length];
        f[0] = 13;
        f[1] = (byte) cmd;
        f[2] = (byte) (cmd >> 8);
        f[3] = (byte) body.length;
        f[4] = (byte) (body.length >> 8);
        put32(f, 5, sender);
        put32(f, 9, receiver);
        put32(f, 13, (int) (System.currentTimeMillis() / 1000));
        putStr(f, 22, 39, msgId);
        System.arraycopy(body, 0, f, HEAD, body.length);
        return f;
    }

    static int u16(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    static int i32(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    static void put32(byte[] b, int at, int v) {
        for (int k = 0; k < 4; k++) b[at + k] = (byte) (v >> (8 * k));
    }

    /** Writes UTF-8 text into a fixed field, cut at a character boundary. */
    static void putStr(byte[] b, int at, int width, String s) {
        byte[] t = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        int n = Math.min(t.length, width);
        while (n > 0 && n < t.length && (t[n] & 0xc0) == 0x80) n--;
        System.arraycopy(t, 0, b, at, n);
    }

    static String cstr(byte[] b, int at, int width) {
        int n = 0;
        while (n < width && b[at + n] != 0) n++;
        return new String(Arrays.copyOfRange(b, at, at + n), StandardCharsets.UTF_8);
    }
}
