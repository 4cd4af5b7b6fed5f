// Stand-in for the IM service's public-number and team endpoints on gw.corp.example/api/imc/ (addressbook,
// addressUser, shuttle, teaminfo): public numbers, who follows which, each number's articles, and the teams created
// with their members and the settings their owner changes (teaminfo/updateTeamInfoApp), societies (社团: a team with
// a society record id, CommunityInfoActivity's TeamInfo.id) whose manager changes their name, notice, add method, check and
// member limit (teaminfo/updateCommunityTeamInfoApp) or dismisses them (teaminfo/deleteCommunityTeamInfoApp; both paths of
// our choosing: the code names none), colleagues found by name or phone to add as friends (api/friend/findSou), one colleague's details (api/user/getEmpInfoAndroid), and the owners each steward serves (im/mdm/postStewardIdByOwnerId), kept in memory.
// ChatServer takes out a team its owner dismisses and a member who quits over the chat socket.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatDesk implements BackendServer.Desk {

    /** A public number (an enterprise account staff can follow) and its articles. */
    public static class PublicNumber {
        public final int id;
        public final String name, description;
        public final int imId;
        public final Set<Integer> followers = new LinkedHashSet<>();
        public final List<String[]> articles = new ArrayList<>(); // {id, title, time in ms; answered in s}

        PublicNumber(int id, String name, String description, int imId) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.imId = imId;
        }
    }

    /** A team (group chat) as saveTeamInfoApp created it. */
    public static class Team {
        public final long id;
        public String name, description;
        public int limit, addCheck, addMethod;
        public final int masterImId, status;
        public final long time;
        /** The society record id (0: a plain team). */
        public int societyId;
        public final Set<Integer> members = new LinkedHashSet<>();

        Team(long id, Map<String, Object> req) {
            this.id = id;
            name = Json.str(req, "teamName");
            description = Json.str(req, "teamDesc");
            masterImId = intOf(req.get("imId"));
            limit = intOf(req.get("limit"));
            addCheck = intOf(req.get("teamAddCheck"));
            addMethod = intOf(req.get("teamAddMethod"));
            status = intOf(req.get("teamStatus"));
            time = System.currentTimeMillis() / 1000;
        }
    }

    private static ChatDesk current;
    private final Map<Long, Team> teams = new LinkedHashMap<>();
    private long nextTeam = 30001;
    private int nextSociety = 701;
    private final Map<Integer, PublicNumber> numbers = new LinkedHashMap<>();
    private int nextArticle = 1;
    private final Map<String, List<Map<String, Object>>> owners = new LinkedHashMap<>();

    public ChatDesk() {
        current = this;
        addNumber(501, "物业服务中心", "小区通知与服务公告", 20501).followers.add(10002);
        addNumber(502, "安全管理部", "消防与安防资讯", 20502);
    }

    /** The desk of the server started last (tests add their data through it). */
    public static ChatDesk current() {
        return current;
    }

    public synchronized PublicNumber addNumber(int id, String name, String description, int imId) {
        PublicNumber n = new PublicNumber(id, name, description, imId);
        numbers.put(id, n);
        return n;
    }

    public synchronized PublicNumber number(int id) {
        return numbers.get(id);
    }

    public synchronized void publish(int numberId, String title, long timeMillis) {
        numbers.get(numberId).articles.add(0, new String[]{"A" + nextArticle++, title, String.valueOf(timeMillis)});
    }

    /** An owner the steward (by MdmID, the user id) serves; imId 0 = the owner has no IM account. */
    public synchronized void addOwner(String stewardUserId, int imId, String nickName, String projectName,
                                      String buildingName, String houseNum) {
        owners.computeIfAbsent(stewardUserId, k -> new ArrayList<>()).add(Json.map("imId", imId == 0 ? null : imId,
                "name", nickName, "nickName", nickName, "projectName", projectName, "buildingName", buildingName,
                "houseNum", houseNum, "addr", projectName + buildingName + houseNum, "sex", "1"));
    }

    public synchronized Team team(long id) {
        return teams.get(id);
    }

    /** A team its owner dismissed over the chat socket. */
    public synchronized void removeTeam(long id) {
        teams.remove(id);
    }

    /** A member who quit a team over the chat socket. */
    public synchronized void removeMember(long teamId, int imId) {
        Team t = teams.get(teamId);
        if (t != null) t.members.remove(imId);
    }

    /** Makes a team a society (社团) and returns its record id. */
    public synchronized int makeSociety(long teamId) {
        Team t = teams.get(teamId);
        t.societyId = nextSociety++;
        return t.societyId;
    }

    private Team society(int id) {
        for (Team t : teams.values()) if (id > 0 && t.societyId == id) return t;
        return null;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (path.equals("api/friend/findSou")) {
            // The IM token comes in a "token" header; page counts from 1.
            BackendServer.User me = server.userForImToken(String.valueOf(server.header("token")));
            if (me == null) return BackendServer.im(401, "token无效", null);
            Map<String, Object> req = Json.obj(Json.parse(body));
            String condition = Json.str(req, "condition");
            int page = Math.max(1, intOf(req.get("page"))), size = Math.max(1, intOf(req.get("pageSize")));
            List<Object> rows = new ArrayList<>();
            for (BackendServer.User u : server.users()) {
                if (u.imId == me.imId || !(u.name.contains(condition) || u.account.contains(condition))) continue;
                rows.add(Json.map("imId", u.imId, "empName", u.name, "empNo", u.account, "empSex", u.sex,
                        "empMPhone", u.account, "empMail", u.mail, "empHead", u.avatarUrl));
            }
            return BackendServer.im(0, "success", Json.write(rows.subList(Math.min(rows.size(), (page - 1) * size),
                    Math.min(rows.size(), page * size))));
        }
        if (path.equals("api/user/getEmpInfoAndroid")) {
            // One colleague by imId, in the app's User fields (empNo: the user id the voice account signs in with).
            if (server.userForImToken(String.valueOf(server.header("token"))) == null) return BackendServer.im(401, "token无效", null);
            BackendServer.User u = server.userByImId(intOf(Json.obj(Json.parse(body)).get("imId")));
            if (u == null) return BackendServer.im(1, "用户不存在", null);
            return BackendServer.im(0, "success", Json.write(Json.map("imId", u.imId, "empName", u.name, "empNo", u.userId,
                    "empSex", u.sex, "empTel", u.account, "empMPhone", u.account, "empMail", u.mail, "empHead", u.avatarUrl,
                    "empDept", server.orgName(u.orgId))));
        }
        if (!path.startsWith("api/imc/")) return null;
        String p = path.substring(8);
        if (!p.equals("addressbook/selectAddressBookAll") && !p.equals("addressUser/insertOrUpdate")
                && !p.equals("shuttle/queryPublicNumberList") && !p.startsWith("teaminfo/")
                && !p.equals("im/mdm/postStewardIdByOwnerId")) return null;
        if (user == null) return BackendServer.im(401, "token无效", null);
        Map<String, Object> req = Json.obj(Json.parse(body));
        switch (p) {
            case "teaminfo/saveTeamInfoApp": {
                // listF: the members' imIds joined by "#", the creator's own last.
                Team t = new Team(nextTeam++, req);
                if (t.name.isEmpty()) return BackendServer.im(1, "群名称不能为空", null);
                for (String id : Json.str(req, "listF").split("#")) if (intOf(id) > 0) t.members.add(intOf(id));
                t.members.add(user.imId);
                teams.put(t.id, t);
                return BackendServer.im(0, "success", String.valueOf(t.id));
            }
            case "teaminfo/updateTeamInfoApp": {
                // Only the fields sent change (the app leaves out those it keeps).
                Team t = teams.get((long) intOf(req.get("imTeamId")));
                if (t == null) return BackendServer.im(1, "群不存在", null);
                if (req.containsKey("teamName")) t.name = Json.str(req, "teamName");
                if (req.containsKey("teamDesc")) t.description = Json.str(req, "teamDesc");
                if (req.containsKey("limit")) t.limit = intOf(req.get("limit"));
                if (req.containsKey("teamAddCheck")) t.addCheck = intOf(req.get("teamAddCheck"));
                if (req.containsKey("teamAddMethod")) t.addMethod = intOf(req.get("teamAddMethod"));
                return BackendServer.im(0, "success", null);
            }
            case "teaminfo/updateCommunityTeamInfoApp": {
                // id and imTeamId name the society; only the one setting sent changes.
                Team t = society(intOf(req.get("id")));
                if (t == null || t.id != intOf(req.get("imTeamId"))) return BackendServer.im(1, "社团不存在", null);
                if (req.containsKey("name")) t.name = Json.str(req, "name");
                if (req.containsKey("description")) t.description = Json.str(req, "description");
                if (req.containsKey("limit")) t.limit = intOf(req.get("limit"));
                if (req.containsKey("societyAddCheck")) t.addCheck = intOf(req.get("societyAddCheck"));
                if (req.containsKey("societyAddMethod")) t.addMethod = intOf(req.get("societyAddMethod"));
                return BackendServer.im(0, "success", null);
            }
            case "teaminfo/deleteCommunityTeamInfoApp": {
                Team t = society(intOf(req.get("id")));
                if (t == null) return BackendServer.im(1, "社团不存在", null);
                teams.remove(t.id);
                return BackendServer.im(0, "success", null);
            }
            case "teaminfo/getTeamListApp": {
                int imId = req.containsKey("imId") ? intOf(req.get("imId")) : user.imId;
                List<Object> rows = new ArrayList<>();
                for (Team t : teams.values()) {
                    if (!t.members.contains(imId)) continue;
                    if (req.containsKey("teamStatus") && intOf(req.get("teamStatus")) != t.status) continue;
                    rows.add(Json.map("imTeamId", t.id, "teamName", t.name, "teamDesc", t.description,
                            "teamTime", t.time, "imId", t.masterImId, "limit", t.limit, "addCheck", t.addCheck,
                            "addMethod", t.addMethod, "userCount", t.members.size(), "teamStatus", t.status,
                            "enable", "Y"));
                }
                return BackendServer.im(0, "success", Json.write(rows));
            }
            case "addressbook/selectAddressBookAll": {
                // requestCode 1: every number, with the caller's follow flag; 2: only those the caller follows.
                // type: "2" followed, "0" not (the app reads "1"/"3" as may publish, "2"/"3" as followed).
                boolean mine = "2".equals(Json.str(req, "requestCode"));
                String condition = Json.str(req, "condition");
                List<Object> rows = new ArrayList<>();
                for (PublicNumber n : numbers.values()) {
                    boolean follows = n.followers.contains(user.imId);
                    if (mine && !follows) continue;
                    if (!condition.isEmpty() && !n.name.contains(condition)) continue;
                    rows.add(Json.map("id", n.id, "addressName", n.name, "description", n.description,
                            "imId", String.valueOf(n.imId), "enabledFlag", 1, "useType", 1, "startType", "1",
                            "type", follows ? "2" : "0", "follow", follows, "sImage", ""));
                }
                return BackendServer.im(0, "success", Json.write(rows));
            }
            case "addressUser/insertOrUpdate": {
                PublicNumber n = numbers.get(intOf(req.get("id")));
                if (n == null) return BackendServer.im(1, "公众号不存在", null);
                // index 1: the follow state changed; 0: it already was so.
                boolean changed = "Y".equals(Json.str(req, "type")) ? n.followers.add(user.imId) : n.followers.remove(user.imId);
                return BackendServer.im(0, "success", Json.write(Json.map("index", changed ? 1 : 0)));
            }
            case "shuttle/queryPublicNumberList": {
                PublicNumber n = numbers.get(intOf(req.get("id")));
                if (n == null) return BackendServer.im(1, "公众号不存在", null);
                int page = Math.max(1, intOf(req.get("pageIndex"))), size = Math.max(1, intOf(req.get("pageSize")));
                List<Object> rows = new ArrayList<>();
                for (int k = (page - 1) * size; k < Math.min(n.articles.size(), page * size); k++) {
                    String[] a = n.articles.get(k);
                    rows.add(Json.map("id", a[0], "tetle", a[1], "time", String.valueOf(Long.parseLong(a[2]) / 1000), "imgNameT", ""));
                }
                return BackendServer.im(0, "success", Json.write(rows));
            }
            case "im/mdm/postStewardIdByOwnerId": {
                List<Map<String, Object>> rows = owners.get(Json.str(req, "mdmId"));
                return BackendServer.im(0, "success", rows == null ? "" : Json.write(rows));
            }
            default:
                return null;
        }
    }

    private static int intOf(Object o) {
        try {
            return o == null ? 0 : Integer.parseInt(String.valueOf(o).replaceFirst("\\.0$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
