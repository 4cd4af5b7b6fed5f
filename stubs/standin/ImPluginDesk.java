// Stand-in for the IM plugin's server (BASE_IM_URL, imsys.*:7773): the login through the app's own token
// (pbs/adapter/loginAuthByThirdServer), the IM accounts of users (common/userInfo/getVoipUserInfo) and the company
// address book (common/compcontact/getAllUserInfo). Signed calls carry Authorization = md5(Date + account + clientPwd).
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImPluginDesk implements BackendServer.Desk {
    private static ImPluginDesk current;
    /** IM account (the user's phone number) -> client password issued at the plugin login. */
    private final Map<String, String> clientPwds = new HashMap<>();
    private final List<String> logins = new ArrayList<>();

    public ImPluginDesk() {
        current = this;
    }

    /** The desk of the server started last (tests). */
    public static ImPluginDesk current() {
        return current;
    }

    /** IM accounts that logged in through the plugin, in order. */
    public synchronized List<String> logins() {
        return new ArrayList<>(logins);
    }

    @Override
    public String answer(BackendServer server, String host, String path, BackendServer.User user, String body,
                         Map<String, String> form) {
        switch (path) {
            case "pbs/adapter/loginAuthByThirdServer":
                return login(server, Json.obj(Json.parse(body)));
            case "common/userInfo/getVoipUserInfo": {
                Map<String, Object> req = body(body);
                if (!signed(server, server.header("Account"))) return reply("520011", "鉴权失败", null);
                List<Object> infos = new ArrayList<>();
                for (Object id : (List<?>) req.getOrDefault("userAccounts", new ArrayList<>())) {
                    BackendServer.User u = server.byUserId(String.valueOf(id));
                    if (u == null) u = server.user(String.valueOf(id));
                    if (u != null) infos.add(Json.map("account", u.account, "username", u.name, "mobilenum", u.account,
                            "sex", "男".equals(u.sex) ? "1" : "2", "voipaccount", u.account, "nickname", u.name));
                }
                return reply("000000", "", Json.map("voipinfo", infos));
            }
            case "common/compcontact/getAllUserInfo": {
                Map<String, Object> req = body(body);
                if (!signed(server, Json.str(req, "account"))) return reply("520011", "鉴权失败", null);
                return reply("000000", "", addressBook(server));
            }
            default:
                return null;
        }
    }

    /** The app's token (sent as the password) names the user; the answer gives that user's IM account. */
    private synchronized String login(BackendServer server, Map<String, Object> req) {
        BackendServer.User u = server.userForToken(Json.str(req, "password"));
        if (u == null) return Json.write(Json.map("statusCode", "520002", "statusMsg", "token无效,请重新登录"));
        String clientPwd = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        clientPwds.put(u.account, clientPwd);
        logins.add(u.account);
        List<Object> lvs = new ArrayList<>();
        lvs.add("https://imsys.service.example:7773");
        List<Object> connector = new ArrayList<>();
        connector.add("imsys.service.example:8085");
        List<Object> files = new ArrayList<>();
        files.add("http://file.example/im");
        return Json.write(Json.map("statusCode", "000000", "statusMsg", "成功", "account", u.account,
                "clientPwd", clientPwd, "appId", "ytx" + Json.str(req, "tenantId"), "appToken", md5(u.account + clientPwd),
                "userName", u.name, "companyid", u.orgId, "companyname", server.orgName(u.orgId),
                "restHost", "//imsys.service.example:7773", "connector", connector, "lvs", lvs, "fileserver", files,
                "agentId", "", "serviceIds", "", "upServiceId", "", "upServiceTimeout", "",
                "confMap", Json.map("LoginAuthByThirdServerResp_uniteServiceNum", "")));
    }

    private synchronized boolean signed(BackendServer server, String account) {
        String pwd = account == null ? null : clientPwds.get(account);
        String date = server.header("Date");
        return pwd != null && date != null && md5(date + account + pwd).equals(server.header("Authorization"));
    }

    /** Every staff member as an employee of the department of their organisation. */
    private static Map<String, Object> addressBook(BackendServer server) {
        Map<String, Long> deptIds = new LinkedHashMap<>();
        List<Object> persons = new ArrayList<>();
        for (BackendServer.User u : server.users()) {
            Long did = deptIds.computeIfAbsent(u.orgId, k -> (long) deptIds.size() + 1);
            String py = u.pinyin == null ? "" : u.pinyin;
            persons.add(Json.map("uid", u.userId, "unm", u.name, "account", u.account, "mtel", u.account,
                    "voip", u.account, "py", py, "fnm", py.isEmpty() ? "#" : py.substring(0, 1).toUpperCase(),
                    "sex", "男".equals(u.sex) ? "1" : "2", "mail", u.mail, "udid", String.valueOf(did),
                    "udpid", String.valueOf(did), "type", 1, "userStatus", "1"));
        }
        List<Object> depts = new ArrayList<>();
        for (Map.Entry<String, Long> e : deptIds.entrySet())
            depts.add(Json.map("did", e.getValue(), "dnm", server.orgName(e.getKey()), "dpid", 0, "order", e.getValue().intValue()));
        return Json.map("synctime", String.valueOf(System.currentTimeMillis()), "isZip", "0", "person", persons, "dept", depts);
    }

    private static Map<String, Object> body(String raw) {
        Map<String, Object> request = Json.obj(Json.obj(Json.parse(raw)).get("Request"));
        return Json.obj(request.get("body"));
    }

    private static String reply(String code, String msg, Object body) {
        Map<String, Object> r = Json.map("head", Json.map("statusCode", code, "statusMsg", msg));
        if (body != null) r.put("body", body);
        return Json.write(Json.map("Response", r));
    }

    private static String md5(String s) {
        return BackendServer.md5(s).toLowerCase();
    }
}
