// Stand-in server desk for the old IM web service (Constant.SERVER_URL, imweb.company.example:8080/im-web/<action>):
// GET requests signed with imid, aestime and aes (the imid AES-encrypted under the time stamp, utils.EncrypAES).
// Friend groups (friendGroup!add/updateGroupName/removeGroup...Android.action, answered with one byte, 1 = done),
// the enterprise phone book search (empInfo!findEnterpriseVoiceAndroid.action, a path of our choosing: the code
// names none; a JSON array of EnterpriseVoice, ten a page from pageIndex 0), the same search for the chat search
// screens in FriendInfo's fields, the caller left out (empInfo!findFriendInfoAndroid.action, also of our choosing),
// the same for UserSearchActivity in UserDO's fields, pages from 1 as it counts them (empInfo!findUserAndroid.action,
// ours too) and the call/SMS log (billLog!billLogForVoice.action).
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ImWebDesk implements BackendServer.Desk {
    private static ImWebDesk current;
    private static final int PAGE = 10;
    /** imId -> that user's friend group names; every user starts with 我的好友 */
    private final Map<Integer, List<String>> groups = new LinkedHashMap<>();
    /** call and SMS logs: imid and billLogStr as sent */
    public final List<Map<String, Object>> billLogs = new ArrayList<>();

    public ImWebDesk() {
        current = this;
    }

    public static ImWebDesk current() {
        return current;
    }

    public synchronized List<String> groups(int imId) {
        return groups.computeIfAbsent(imId, k -> new ArrayList<>(List.of("我的好友")));
    }

    /** Query parameters: aes as sent (Base64), the others URL-decoded once. */
    private static Map<String, String> params(String query) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            String k = kv.substring(0, eq), v = kv.substring(eq + 1);
            p.put(k, k.equals("aes") ? v : URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    /** Whether aes is imid encrypted under aestime as EncrypAES does it. */
    private static boolean signed(Map<String, String> p) {
        try {
            StringBuilder key = new StringBuilder(p.getOrDefault("aestime", ""));
            while (key.length() < 16) key.append('0');
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(p.getOrDefault("aes", ""))), StandardCharsets.UTF_8)
                    .equals(p.get("imid"));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("imweb.") || !path.startsWith("im-web/")) return null;
        String action = path.substring(7);
        if (!action.matches("friendGroup!(addFriendGroup|updateGroupName|removeGroup)Android\\.action"
                + "|empInfo!find(EnterpriseVoice|FriendInfo|User)Android\\.action|billLog!billLogForVoice\\.action")) return null;
        Map<String, String> p = params(server.query());
        BackendServer.User me;
        try {
            me = server.userByImId(Integer.parseInt(p.getOrDefault("imid", "")));
        } catch (NumberFormatException e) {
            me = null;
        }
        boolean ok = me != null && signed(p);
        if (action.startsWith("billLog!")) {
            if (!ok) return "0";
            billLogs.add(Json.map("imid", me.imId, "billLogStr", URLDecoder.decode(p.getOrDefault("billLogStr", ""), StandardCharsets.UTF_8)));
            return "1";
        }
        if (action.startsWith("empInfo!")) {
            if (!ok) return "[]";
            String condition = URLDecoder.decode(p.getOrDefault("condition", ""), StandardCharsets.UTF_8).trim();
            boolean friends = action.contains("FriendInfo"), users = action.contains("User");
            int page = Math.max(0, Integer.parseInt(p.getOrDefault("pageIndex", "0")) - (users ? 1 : 0));
            List<Object> rows = new ArrayList<>();
            for (BackendServer.User u : server.users())
                if (!((friends || users) && u == me) && (u.name.contains(condition) || u.account.contains(condition) || u.pinyin.contains(condition.toLowerCase())))
                    rows.add(users ? Json.map("imId", u.imId, "empName", u.name, "empNo", u.userId, "empDept", server.orgName(u.orgId),
                            "empHead", u.avatarUrl, "empMPhone", u.account, "empMail", u.mail)
                            : friends ? Json.map("friendImid", u.imId, "friendName", u.name, "friendNo", u.userId, "friendHead",
                            u.avatarUrl, "friendDept", server.orgName(u.orgId), "friendTel", u.account, "friendMail", u.mail, "execute", 1)
                            : Json.map("empNo", u.account, "empName", u.name, "empHead", u.avatarUrl.isEmpty() ? null : u.avatarUrl,
                            "deptName", server.orgName(u.orgId), "telNumber", u.account, "execute", 1));
            return Json.write(rows.subList(Math.min(rows.size(), page * PAGE), Math.min(rows.size(), (page + 1) * PAGE)));
        }
        if (!ok) return "\0";
        List<String> mine = groups(me.imId);
        String name = URLDecoder.decode(p.getOrDefault("groupName", ""), StandardCharsets.UTF_8);
        if (action.startsWith("friendGroup!addFriendGroup")) {
            if (name.isEmpty() || mine.contains(name)) return "\0";
            mine.add(name);
        } else if (action.startsWith("friendGroup!updateGroupName")) {
            int at = mine.indexOf(URLDecoder.decode(p.getOrDefault("oldGroupName", ""), StandardCharsets.UTF_8));
            if (at < 0 || name.isEmpty() || mine.contains(name)) return "\0";
            mine.set(at, name);
        } else if (!mine.remove(name)) {
            return "\0";
        }
        return "\u0001";
    }
}
