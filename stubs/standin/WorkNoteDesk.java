// Stand-in for the work-notes back ends of com.caltavel.worknote (HttpConstant): the daily-log server
// (gateway.worknote.example/api/dlp: dailylog, auditconf, user white list), the permission server
// (gateway.worknote.example/api/auth: auth/permit) and the attachment lookup on int.worknote.example.
// Callers are named by the gateway "token" header; notes, audit settings, white list and grants live in memory.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorkNoteDesk implements BackendServer.Desk {
    public static final int OK = 13000, REPEAT_LIKE = 13207, DENIED = 13403;
    private static WorkNoteDesk current;

    /** account -> permission codes (DLP_DALIYLOG_CHECK / _DELETE / _CONFIG) of DLP_CONF. */
    private final Map<String, Set<String>> grants = new HashMap<>();
    private final List<Map<String, Object>> notes = new ArrayList<>();
    private final Map<String, Map<String, Object>> auditConfs = new LinkedHashMap<>(); // serviceId -> conf
    private final Map<String, Map<String, Object>> whiteList = new LinkedHashMap<>(); // employerId -> entry
    private final Map<String, List<String>> attachments = new HashMap<>(); // relation id -> file urls
    private int seq;

    public WorkNoteDesk() {
        current = this;
    }

    /** The desk of the last BackendServer made (tests reach their data through it). */
    public static WorkNoteDesk current() {
        return current;
    }

    public synchronized void grant(String account, String... codes) {
        grants.computeIfAbsent(account, k -> new LinkedHashSet<>()).addAll(List.of(codes));
    }

    public synchronized List<Map<String, Object>> notes() {
        return new ArrayList<>(notes);
    }

    public synchronized Map<String, Map<String, Object>> whiteList() {
        return new LinkedHashMap<>(whiteList);
    }

    public synchronized Map<String, Map<String, Object>> auditConfs() {
        return new LinkedHashMap<>(auditConfs);
    }

    public synchronized void addAttachment(String relationId, String fileUrl) {
        attachments.computeIfAbsent(relationId, k -> new ArrayList<>()).add(fileUrl);
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User ignored,
                                      String body, Map<String, String> form) {
        boolean dlp = host.equals("gateway.worknote.example") && path.startsWith("api/dlp/");
        boolean auth = host.equals("gateway.worknote.example") && path.startsWith("api/auth/auth/permit/");
        boolean photos = host.equals("int.worknote.example") && path.equals("Attachment/GetAttachId");
        if (!dlp && !auth && !photos) return null;
        BackendServer.User u = caller(server);
        if (u == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> req = Json.obj(Json.parse(body));
        if (photos) {
            List<Object> files = new ArrayList<>();
            String relation = Json.str(Json.obj(req.get("requestInfo")), "RelationID");
            for (String url : attachments.getOrDefault(relation, List.of())) files.add(Json.map("fileUrl", url));
            return Json.write(Json.map("code", 0, "message", "", "data", files));
        }
        if (auth) {
            if (!path.startsWith("api/auth/auth/permit/getOperatorByUser/DLP_CONF/")) return null;
            List<Object> ops = new ArrayList<>();
            for (String c : grants.getOrDefault(u.account, Set.of())) ops.add(Json.map("code", c));
            return Json.write(Json.map("code", 0, "msg", "success", "data", ops));
        }
        String p = path.substring("api/dlp/".length());
        Matcher list = Pattern.compile("dailylog/([123])/list").matcher(p);
        if (list.matches()) return reply(list(u, Integer.parseInt(list.group(1)), req));
        switch (p) {
            case "dailylog/full":
                return add(u, body, form);
            case "dailylog/review":
                return may(u, "CHECK") ? reply(review(req)) : denied();
            case "dailylog/list": // POST {ids}: deletes
                if (!may(u, "DELETE")) return denied();
                int deleted = 0;
                for (Object id : list(req.get("ids"))) if (notes.remove(note(String.valueOf(id)))) deleted++;
                return reply(deleted);
            case "dailylog/favour": {
                Map<String, Object> n = note(Json.str(req, "postId"));
                if (n == null) return reply(Json.map("result", 1));
                List<Object> favours = list(n.get("favours"));
                for (Object f : favours)
                    if (Json.str(Json.obj(f), "userId").equals(Json.str(req, "userId")))
                        return Json.write(Json.map("code", REPEAT_LIKE, "msg", "已点赞", "data", null));
                favours.add(Json.map("userId", Json.str(req, "userId"), "userName", Json.str(req, "userName")));
                return reply(Json.map("result", 0));
            }
            case "dailylog/comment": {
                Map<String, Object> n = note(Json.str(req, "postId"));
                if (n == null || Json.str(req, "comment").trim().isEmpty()) return reply(1);
                list(n.get("comments")).add(Json.map("id", "C" + (++seq), "comment", Json.str(req, "comment"),
                        "userId", Json.str(req, "userId"), "userName", Json.str(req, "userName"),
                        "targetUserId", Json.str(req, "targetUserId"), "targetUserName", Json.str(req, "targetUserName")));
                return reply(0);
            }
            case "auditconf/list": {
                if (req.containsKey("auditconfs")) { // PUT: save
                    if (!may(u, "CONFIG")) return denied();
                    for (Object o : list(req.get("auditconfs"))) {
                        Map<String, Object> c = Json.obj(o);
                        String id = Json.str(c, "idstr").isEmpty() ? "A" + (++seq) : Json.str(c, "idstr");
                        auditConfs.put(Json.str(c, "serviceId"), Json.map("idstr", id, "serviceId", Json.str(c, "serviceId"),
                                "serviceName", Json.str(c, "serviceName"), "dailyCheckType", num(c.get("dailyCheckType"))));
                    }
                    return reply(new ArrayList<>());
                }
                List<Object> confs = new ArrayList<>();
                for (Object id : list(req.get("serviceIds")))
                    if (auditConfs.containsKey(String.valueOf(id))) confs.add(auditConfs.get(String.valueOf(id)));
                return reply(confs);
            }
            case "user/employers/list": {
                List<Object> people = new ArrayList<>();
                List<Object> orgs = list(req.get("mdmOrganizationInfoIds"));
                for (BackendServer.User e : server.users())
                    if (orgs.contains(e.orgId)) people.add(Json.map("employerId", e.userId, "employerName", e.name));
                return reply(people);
            }
            case "user/white/list": {
                List<Object> orgs = list(req.get("mdmOrganizationInfoIds")), out = new ArrayList<>();
                for (Map<String, Object> w : whiteList.values()) if (orgs.contains(w.get("org"))) out.add(w);
                return reply(out);
            }
            case "user/white": {
                if (!may(u, "CONFIG")) return denied();
                for (Object id : list(req.get("deleteEmployerIds"))) whiteList.remove(String.valueOf(id));
                for (Object o : list(req.get("whiteUsers"))) {
                    Map<String, Object> w = Json.obj(o);
                    BackendServer.User e = server.byUserId(Json.str(w, "employerId"));
                    if (e == null) return reply(1);
                    whiteList.put(e.userId, Json.map("id", "W" + (++seq), "employerId", e.userId, "employerName", e.name,
                            "employerPhoto", e.avatarUrl, "org", e.orgId));
                }
                return reply(0);
            }
        }
        return null;
    }

    private List<Object> list(BackendServer.User u, int state, Map<String, Object> req) {
        List<Object> ids = list(req.get("communityIds"));
        String userId = Json.str(req, "userId");
        boolean all = userId.isEmpty() && (state == 2 || may(u, "CHECK"));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> n : notes)
            if (num(n.get("checkState")) == state && ids.contains(n.get("communityId"))
                    && (all ? true : userId.isEmpty() ? n.get("account").equals(u.account) : n.get("userId").equals(userId)))
                hits.add(n);
        hits.sort((a, b) -> Long.compare((Long) b.get("creationDate"), (Long) a.get("creationDate")));
        int size = Math.max(1, num(req.get("pageSize"))), from = (Math.max(1, num(req.get("pageNum"))) - 1) * size;
        return new ArrayList<>(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size())));
    }

    /** Form (multipart/form-data with files): "json" = {dailyLogFullInfo, userInfo}, "file" parts a{i}.jpg for list index i. */
    private String add(BackendServer.User u, String body, Map<String, String> form) {
        Matcher m = Pattern.compile("name=\"json\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(body);
        String json = form.containsKey("json") ? form.get("json") : m.find() ? m.group(1) : "";
        Map<String, Object> info = Json.obj(Json.obj(Json.parse(json)).get("dailyLogFullInfo"));
        String content = Json.str(info, "content");
        if (content.trim().isEmpty() || Json.str(info, "communityId").isEmpty()) return reply(Json.map("result", 1));
        String id = "N" + (++seq);
        List<Object> photos = new ArrayList<>();
        for (Object o : list(info.get("photos"))) {
            Map<String, Object> ph = Json.obj(o);
            photos.add(Json.map("id", "P" + (++seq), "postId", id, "url", Json.str(ph, "url"), "type", 1, "sortNo", num(ph.get("sortNo"))));
        }
        Matcher f = Pattern.compile("name=\"file\"; filename=\"a(\\d+)\\.jpg\"").matcher(body);
        while (f.find())
            photos.add(Json.map("id", "P" + (++seq), "postId", id, "url", "http://int.worknote.example/files/" + id + "_" + f.group(1) + ".jpg",
                    "type", 1, "sortNo", Integer.parseInt(f.group(1)) + 1));
        store(u, id, info, photos, System.currentTimeMillis());
        return reply(Json.map("result", 0));
    }

    /** A note as the add screen posts it, written at the given time (tests seed older notes and others' with it). */
    public synchronized Map<String, Object> post(BackendServer.User u, String communityId, String communityName, String text, long time) {
        return store(u, "N" + (++seq), Json.map("communityId", communityId, "communityName", communityName, "userId", u.userId,
                "userName", u.name, "content", text, "dailyLogType", 2), new ArrayList<>(), time);
    }

    private Map<String, Object> store(BackendServer.User u, String id, Map<String, Object> info, List<Object> photos, long time) {
        int type = num(info.get("dailyLogType"));
        Map<String, Object> conf = auditConfs.get(u.orgId);
        int check = conf == null ? 2 : num(conf.get("dailyCheckType"));
        boolean review = !whiteList.containsKey(u.userId) && (check == 2 || check == 3 && type == 2 || check == 4 && type == 1);
        Map<String, Object> n = Json.map("id", id, "account", u.account, "communityId", Json.str(info, "communityId"),
                "communityName", Json.str(info, "communityName"), "userId", Json.str(info, "userId"),
                "userName", Json.str(info, "userName"), "userProfilePhoto", Json.str(info, "userProfilePhoto"),
                "displayContent", Json.str(info, "content"), "creationDate", time, "checkeTime", 0L,
                "dailyLogType", type, "checkerLogo", "", "checkerId", "", "checkerName", "", "checkState", review ? 1 : 2,
                "rejectContent", "", "orderId", Json.str(info, "orderId"), "photos", photos,
                "favours", new ArrayList<>(), "comments", new ArrayList<>());
        notes.add(n);
        return n;
    }

    /** Each entry moves a note awaiting review (state 1) to 2 (approved) or 3 (rejected); others fail. */
    private Map<String, Object> review(Map<String, Object> req) {
        List<Object> failed = new ArrayList<>();
        for (Object o : list(req.get("dailyLogs"))) {
            Map<String, Object> r = Json.obj(o);
            Map<String, Object> n = note(Json.str(r, "id"));
            int state = num(r.get("checkState"));
            if (n == null || num(n.get("checkState")) != 1 || (state != 2 && state != 3)) {
                failed.add(Json.map("id", Json.str(r, "id"), "checkState", n == null ? 0 : num(n.get("checkState"))));
                continue;
            }
            n.putAll(Json.map("checkState", state, "checkerId", Json.str(r, "checkerId"), "checkerName", Json.str(r, "checkerName"),
                    "checkerLogo", Json.str(r, "checkerLogo"), "rejectContent", state == 3 ? Json.str(r, "rejectContent") : "",
                    "checkeTime", System.currentTimeMillis()));
        }
        return Json.map("faildata", failed);
    }

    private boolean may(BackendServer.User u, String what) {
        return grants.getOrDefault(u.account, Set.of()).contains("DLP_DALIYLOG_" + what);
    }

    private Map<String, Object> note(String id) {
        for (Map<String, Object> n : notes) if (n.get("id").equals(id)) return n;
        return null;
    }

    private static String reply(Object data) {
        return Json.write(Json.map("code", OK, "msg", "success", "data", data));
    }

    private static String denied() {
        return Json.write(Json.map("code", DENIED, "msg", "无操作权限", "data", null));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    /** The gateway token (from gateway.corp.example/accessToken) in the "token" header names the caller. */
    private static BackendServer.User caller(BackendServer server) {
        return server.userForToken(server.header("token"));
    }
}
