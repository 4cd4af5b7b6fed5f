// Stand-in for the app's HTTP back ends (int.vendor.example BASE_URL, the token gateways gateway.corp.example and
// gw.corp.example, the IM service gw.corp.example/api/imc/): one loopback HTTP server keeping users, tokens and logs
// in memory. Run with -Djdk.net.hosts.file=stubs/hosts so every host name the code names reaches it.
// Listens through OkHttp's MockWebServer, which takes request paths as sent ("//x/y" included); on the ports the code's
// https URLs name it speaks TLS with the key build/standin-tls.sh makes (-Dstandin.keyStore).
package standin;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class BackendServer {

    /** A staff account: the phone number is the login name. */
    public static class User {
        public final String account, name, userId, orgId;
        public final int imId;
        public String password, sex = "男", avatarUrl = "", mail = "", pinyin = "", franchiseeCode = "PM01";
        public String isButler = "0", isWyyUser = "1";
        /** Names of the menu entries this user may see; empty = all. */
        public final Set<String> modules = new LinkedHashSet<>();

        User(String account, String password, String name, String userId, int imId, String orgId) {
            this.account = account;
            this.password = password;
            this.name = name;
            this.userId = userId;
            this.imId = imId;
            this.orgId = orgId;
        }
    }

    /**
     * A house of the property file, the houses the app's synced house file (House.db) is served from: ids as the
     * file has them, names as order details give them (BuildingName 1栋, HouseNum 101室).
     */
    public static class House {
        public final String id, projectId, buildingId, buildingName, houseNum;
        /** The number owners pay the house's fees under (缴费码). */
        public final String paymentCode;

        House(String id, String projectId, String buildingId, String buildingName, String houseNum, String paymentCode) {
            this.id = id;
            this.projectId = projectId;
            this.buildingId = buildingId;
            this.buildingName = buildingName;
            this.houseNum = houseNum;
            this.paymentCode = paymentCode;
        }
    }

    /** An owner of a house, as the customer file holds them: sex "0" female, "1" male; with an industry, a company. */
    public static class Owner {
        public final String id, houseId, name, phone, createdTime;
        public String sex = "1", industry = "";

        Owner(String id, String houseId, String name, String phone, String createdTime) {
            this.id = id;
            this.houseId = houseId;
            this.name = name;
            this.phone = phone;
            this.createdTime = createdTime;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String[]> orgs = new LinkedHashMap<>(); // id -> {name, parentId}
    private final Map<String, List<String[]>> projects = new LinkedHashMap<>(); // orgId -> {id, name}
    private final Map<String, String[]> tokens = new HashMap<>(); // token -> {realm, account}
    private final Map<String, String[]> refreshTokens = new HashMap<>(); // refresh -> {realm, account, current token}
    private final Map<String, House> houses = new LinkedHashMap<>();
    private final List<Owner> owners = new ArrayList<>();
    private final List<Object> userLogs = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final Map<String, Object> appVersion = Json.map("versionNum", "6.3.3",
            "versionUrl", "http://file.company.example/download/yyzn.apk", "forceFlag", 0, "versionDesc", "");
    private int directoryVersion = 1;
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private final List<MockWebServer> servers = new ArrayList<>();
    private final List<Desk> desks = new ArrayList<>();
    private final ThreadLocal<RecordedRequest> current = new ThreadLocal<>();

    /** One module's endpoints; the server asks each desk in turn for a path the core does not serve. */
    public interface Desk {
        /**
         * The reply body, or null when this desk does not serve host/path. user is the caller named by
         * the UserName/AuthToken headers of the business API (null if absent or wrong); body is the raw
         * request body, form the decoded form fields.
         */
        String answer(BackendServer server, String host, String path, User user, String body, Map<String, String> form);

        /**
         * Adds to counts (OrderTypeName -> number) the orders of this desk waiting for the user (the to-do tiles): those the
         * list a tile opens shows as waiting.
         */
        default void count(String userId, Map<String, Integer> counts) {
        }

        /**
         * The steps of an order of this desk, oldest first ({Action, From, To, Text, Time, AttachIds}: AttachmentDesk's flow log
         * and picture list); null if it keeps no order of this id.
         */
        default List<Map<String, Object>> flow(String orderId) {
            return null;
        }
    }

    public BackendServer() {
        addOrg("ORG0", "星河物业集团", "");
        addOrg("ORG1", "滨江项目部", "ORG0");
        addOrg("ORG2", "城南项目部", "ORG0");
        addProject("ORG1", "P1001", "滨江花园");
        addProject("ORG1", "P1002", "滨江壹号");
        addProject("ORG2", "P2001", "城南雅苑");
        // The property file: two buildings of two houses in each project.
        for (List<String[]> l : projects.values())
            for (String[] p : l)
                for (int b = 1; b <= 2; b++)
                    for (int h = 1; h <= 2; h++) addHouse(p[0] + "-B" + b + "-H" + h, p[0], p[0] + "-B" + b, b + "栋", (h * 100 + 1) + "室");
        addUser("13800000001", "123456", "张伟", "U1001", 10001, "ORG1").pinyin = "zhangwei";
        addUser("13800000002", "123456", "李娜", "U1002", 10002, "ORG1").pinyin = "lina";
        addUser("13800000003", "123456", "王强", "U1003", 10003, "ORG2").pinyin = "wangqiang";
        // Each part's endpoints (one desk a part).
        desks.addAll(List.of(new AttachmentDesk(), new CustomerDesk(), new DecorationDesk(), new PmsDesk(), new ScanDesk(), new LoginDesk(),
                new WorkNoteDesk(), new ChatDesk(), new OldScreensDesk()));
        for (String name : new String[]{"IntakeDesk", "RobotDesk", "ImPluginDesk", "ButlerDesk", "OcrmPmsDesk",
                "OcrmPendingDesk", "OcrmHandleDesk", "PmsPendingDesk", "PmsCheckDesk", "PmsCreateDesk", "ButlerFormDesk", "OcrmCreateDesk", "FileDesk",
                "ImWebDesk"}) {
            try { // desks of parts still coming into the build
                desks.add((Desk) Class.forName("standin." + name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException absent) {
                // not in this build
            }
        }
        desks.add(new ServiceAreaDesk());
    }

    // ---- test API ----

    /** Ports the code's https URLs name (gateway.example, api.property-service.example; the IM server's 7773). */
    private static final Set<Integer> HTTPS_PORTS = Set.of(443, 7773);

    /**
     * Starts one listener per port on loopback (the code's URLs name port 80 and 443; 8081, 8080 and 7773 also occur);
     * those of HTTPS_PORTS speak TLS.
     */
    public synchronized BackendServer start(int... ports) throws IOException {
        if (ports.length == 0) ports = new int[]{80, 443};
        SERVER_LOG.setLevel(Level.WARNING); // not a line per request
        for (int port : ports) {
            MockWebServer s = new MockWebServer();
            s.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return handle(request);
                }
            });
            if (HTTPS_PORTS.contains(port)) {
                s.useHttps(tls(), false);
                s.setProtocols(List.of(Protocol.HTTP_1_1)); // HTTP/2 would carry the host as :authority, not Host
            }
            s.start(InetAddress.getLoopbackAddress(), port);
            servers.add(s);
        }
        return this;
    }

    /** The server side of TLS: the key store -Dstandin.keyStore names (a certificate for every host in stubs/hosts). */
    private static SSLSocketFactory tls() throws IOException {
        char[] password = System.getProperty("standin.keyStorePassword", "").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("standin.keyStore"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Not synchronized: a request still being answered needs this server's lock to finish. */
    public void stop() {
        List<MockWebServer> running;
        synchronized (this) {
            running = new ArrayList<>(servers);
            servers.clear();
        }
        for (MockWebServer s : running) {
            try {
                s.shutdown();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public synchronized User addUser(String account, String password, String name, String userId, int imId, String orgId) {
        User u = new User(account, password, name, userId, imId, orgId);
        users.put(account, u);
        directoryVersion++;
        return u;
    }

    public synchronized void addOrg(String id, String name, String parentId) {
        orgs.put(id, new String[]{name, parentId});
        directoryVersion++;
    }

    public synchronized void addProject(String orgId, String projectId, String name) {
        projects.computeIfAbsent(orgId, k -> new ArrayList<>()).add(new String[]{projectId, name});
    }

    /** A house of a project's building in the property file; returns it. */
    public synchronized House addHouse(String id, String projectId, String buildingId, String buildingName, String houseNum) {
        House h = new House(id, projectId, buildingId, buildingName, houseNum,
                projectId.replaceAll("\\D", "") + String.format("%04d", houses.size() + 1));
        houses.put(id, h);
        return h;
    }

    /** The house of this id, else null. */
    public synchronized House house(String id) {
        return houses.get(id);
    }

    /** Every house of the property file, in the order added. */
    public synchronized List<House> houses() {
        return new ArrayList<>(houses.values());
    }

    /** The houses of the projects of an organisation, project by project. */
    public synchronized List<House> housesOf(String orgId) {
        List<House> l = new ArrayList<>();
        for (String[] p : projects.getOrDefault(orgId, List.of()))
            for (House h : houses.values()) if (h.projectId.equals(p[0])) l.add(h);
        return l;
    }

    /** What an order's detail names its house by: ProjectId, ProjectName, BuildingId, BuildingName, HouseNum (none if unknown). */
    public synchronized Map<String, Object> houseNames(String houseId) {
        House h = houses.get(houseId);
        return h == null ? new LinkedHashMap<>() : Json.map("ProjectId", h.projectId, "ProjectName", projectName(h.projectId),
                "BuildingId", h.buildingId, "BuildingName", h.buildingName, "HouseNum", h.houseNum);
    }

    /** An owner of a house of the property file; returns the owner (its id: the house's id, "-O" and its number there). */
    public synchronized Owner addOwner(String houseId, String name, String phone) {
        Owner o = new Owner(houseId + "-O" + (ownersOf(houseId).size() + 1), houseId, name, phone,
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        owners.add(o);
        return o;
    }

    /** Every owner, in the order added. */
    public synchronized List<Owner> owners() {
        return new ArrayList<>(owners);
    }

    public synchronized List<Owner> ownersOf(String houseId) {
        List<Owner> l = new ArrayList<>();
        for (Owner o : owners) if (o.houseId.equals(houseId)) l.add(o);
        return l;
    }

    /** The name of a project ("" if none). */
    public synchronized String projectName(String projectId) {
        for (List<String[]> l : projects.values()) for (String[] p : l) if (p[0].equals(projectId)) return p[1];
        return "";
    }

    public synchronized User user(String account) {
        return users.get(account);
    }

    public synchronized User userByImId(int imId) {
        for (User u : users.values()) if (u.imId == imId) return u;
        return null;
    }

    /** The projects of an organisation: {projectId, name}. */
    public synchronized List<String[]> projectsOf(String orgId) {
        return new ArrayList<>(projects.getOrDefault(orgId, List.of()));
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The users of an organisation, or of the organisation a project (its id) belongs to. */
    public synchronized List<User> usersOf(String orgOrProjectId) {
        String org = orgOrProjectId;
        for (Map.Entry<String, List<String[]>> e : projects.entrySet())
            for (String[] p : e.getValue()) if (p[0].equals(orgOrProjectId)) org = e.getKey();
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (u.orgId.equals(org)) l.add(u);
        return l;
    }

    /** The user holding this main-gateway token (gateway.corp.example/accessToken or its refresh), else null. */
    public synchronized User userForToken(String token) {
        String[] t = tokens.get(token);
        return t != null && t[0].equals("main") ? users.get(t[1]) : null;
    }

    /** Ends the session of this token (main gateway or IM); its refresh token no longer renews it. */
    public synchronized boolean retireToken(String token) {
        refreshTokens.values().removeIf(r -> r[2].equals(token));
        return tokens.remove(token) != null;
    }

    /** Sets a user's password (the account must exist). */
    public synchronized void setPassword(String account, String password) {
        users.get(account).password = password;
    }

    /** A header of the request being answered (for desks, on the server's thread). */
    public String header(String name) {
        RecordedRequest ex = current.get();
        return ex == null ? null : ex.getHeader(name);
    }

    /** The body of the request being answered as sent (for desks, on the server's thread: uploaded files), else none. */
    public byte[] bodyBytes() {
        RecordedRequest ex = current.get();
        return ex == null ? new byte[0] : ex.getBody().clone().readByteArray();
    }

    /** The raw query string of the request being answered (for desks, on the server's thread), else "". */
    public String query() {
        RecordedRequest ex = current.get();
        return ex == null || ex.getPath() == null || !ex.getPath().contains("?") ? "" : ex.getPath().substring(ex.getPath().indexOf('?') + 1);
    }

    public synchronized String orgName(String orgId) {
        return orgs.getOrDefault(orgId, new String[]{""})[0];
    }

    /** The user holding this IM token (issued by gw.corp.example/accessToken or its refresh), else null. */
    public synchronized User userForImToken(String token) {
        String[] t = tokens.get(token);
        return t != null && t[0].equals("im") ? users.get(t[1]) : null;
    }

    /** Publishes the app version that version/queryAllVersion reports. */
    public synchronized void setAppVersion(String versionNum, String url, int forceFlag, String desc) {
        appVersion.putAll(Json.map("versionNum", versionNum, "versionUrl", url, "forceFlag", forceFlag, "versionDesc", desc));
    }

    /** Log rows the app uploaded through log/get. */
    public synchronized List<Object> userLogs() {
        return new ArrayList<>(userLogs);
    }

    /** "host/path" of every request received, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ---- HTTP plumbing ----

    private MockResponse handle(RecordedRequest ex) {
        String host = String.valueOf(ex.getHeader("Host")).replaceFirst(":\\d+$", "");
        // From the raw request line: a URL base ending in "/" gives "//x/y", which URI would read as a host.
        String path = ex.getPath().replaceFirst("\\?.*$", "").replaceFirst("^/+", "");
        String body = ex.getBody().clone().readString(StandardCharsets.UTF_8); // the bytes stay for bodyBytes()
        String ctype = String.valueOf(ex.getHeader("Content-Type"));
        Map<String, String> form = new HashMap<>();
        if (ctype.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : body.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String reply;
        synchronized (this) {
            calls.add(host + "/" + path);
            current.set(ex);
            try {
                reply = route(host, path, ex, body, form);
            } finally {
                current.remove();
            }
        }
        if (reply == null) System.err.println("standin.BackendServer: no handler for " + host + "/" + path);
        // A file under Files/ comes from its desk as one char per byte.
        return new MockResponse().setResponseCode(reply == null ? 404 : 200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(new okio.Buffer().write((reply == null ? ""
                        : reply).getBytes(path.startsWith("Files/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8)));
    }

    private String route(String host, String path, RecordedRequest ex, String body, Map<String, String> form) {
        String realm = host.startsWith("gw.") ? "im" : "main";
        String hToken = ex.getHeader("token");
        switch (path) {
            case "accessToken":
                return accessToken(realm, form.get("username"), form.get("password"));
            case "api/refreshToken":
                return refreshToken(realm, hToken, ex.getHeader("refreshToken"));
            case "User/LoginNew":
                return login(Json.obj(Json.obj(Json.parse(body)).get("requestInfo")));
        }
        if (path.startsWith("api/imc/")) {
            User imUser = userForImToken(hToken);
            if (imUser == null && !path.equals("api/imc/im/uploadFile")) return im(401, "token无效", null); // FileDesk takes uploads without one
            String served = imService(path.substring(8), body);
            if (served != null) return served;
            for (Desk d : desks) {
                String reply = d.answer(this, host, path, imUser, body, form);
                if (reply != null) return reply;
            }
            return null;
        }
        User u = users.get(ex.getHeader("UserName"));
        String auth = ex.getHeader("AuthToken");
        if (u == null || auth == null || !auth.equals(md5(u.account + u.franchiseeCode))) u = null;
        for (Desk d : desks) {
            String reply = d.answer(this, host, path, u, body, form);
            if (reply != null) return reply;
        }
        if (u == null) return path.contains("/") ? zn(false, null, "身份验证失败") : null;
        Map<String, Object> json = Json.obj(Json.parse(body));
        Map<String, Object> req = Json.obj(json.get("requestInfo"));
        switch (path) {
            case "App/GetAppModules":
                return zn(true, appModules(u), "");
            case "PMS/NeedHandleOrder/GetNeedHandleOrderList":
                return zn(true, todoCounts(Json.str(json, "UserId")), "");
            case "OCRM/BasicData/GetProjects": {
                User who = byUserId(Json.str(req, "UserId"));
                List<Object> items = new ArrayList<>();
                if (who != null) for (String[] p : projects.getOrDefault(who.orgId, List.of()))
                    items.add(Json.map("ProjectName", p[1], "SaasProjectId", p[0]));
                return zn(who != null, Json.map("Items", items, "TotalCount", items.size()), who != null ? "" : "用户不存在");
            }
            case "User/GetPersonInfo": {
                User who = byUserId(Json.str(req, "UserId"));
                if (who == null) return zn(false, null, "用户不存在");
                return zn(true, Json.map("Id", who.userId, "Username", who.account, "Nickname", who.name, "Sex", who.sex,
                        "CellPhone", who.account, "AvatarUrl", who.avatarUrl, "Email", who.mail, "Orgs", orgList(who)), "");
            }
        }
        return null;
    }

    private String accessToken(String realm, String account, String password) {
        User u = users.get(account);
        if (u == null || !u.password.equals(password)) return Json.write(Json.map("code", "1", "msg", "用户名或密码错误"));
        String token = newToken(realm.equals("im") ? "im" : "gw");
        String refresh = newToken("rf");
        tokens.put(token, new String[]{realm, account});
        refreshTokens.put(refresh, new String[]{realm, account, token});
        return Json.write(Json.map("code", "0", "msg", "success", "token", token, "refresh_token", refresh,
                "expire_time", System.currentTimeMillis() / 1000 + 7200));
    }

    /** Valid only for a refresh token this realm issued together with the token sent; the old token is retired. */
    private String refreshToken(String realm, String token, String refresh) {
        String[] r = refresh == null ? null : refreshTokens.get(refresh);
        if (r == null || !r[0].equals(realm) || !r[2].equals(token) || !users.containsKey(r[1]))
            return Json.write(Json.map("code", "401", "msg", "token已失效，请重新登录"));
        tokens.remove(token);
        String fresh = newToken(realm.equals("im") ? "im" : "gw");
        tokens.put(fresh, new String[]{realm, r[1]});
        r[2] = fresh;
        return Json.write(Json.map("code", "0", "msg", "success", "token", fresh,
                "expire_time", System.currentTimeMillis() / 1000 + 7200));
    }

    private String login(Map<String, Object> req) {
        User u = users.get(Json.str(req, "UserName"));
        if (u == null || !u.password.equals(Json.str(req, "Password"))) return zn(false, null, "帐号或密码错误");
        String[] org = orgs.getOrDefault(u.orgId, new String[]{"", ""});
        return zn(true, Json.map("Id", u.userId, "Name", u.name, "NickName", u.name, "UserName", u.account,
                "FranchiseeCode", u.franchiseeCode, "AvatarUrl", u.avatarUrl, "IsWyyUser", u.isWyyUser,
                "IsButler", u.isButler, "MdmID", u.userId, "ImId", u.imId,
                "UmallUserInfo", Json.map("OrgName", org[0], "UserId", u.userId, "OrgId", u.orgId),
                "Orgs", orgList(u)), "登录成功");
    }

    private List<Object> orgList(User u) {
        String[] org = orgs.getOrDefault(u.orgId, new String[]{"", ""});
        List<Object> l = new ArrayList<>();
        l.add(Json.map("Id", u.orgId, "Code", u.orgId, "Name", org[0], "OrgType", "2", "OrgTypeCode", "PropertyManagementOffice",
                "MDMOrganizationInfoId", u.orgId));
        // Each project of the organisation has its management office (the ManagementId of its authorized project).
        for (String[] p : projects.getOrDefault(u.orgId, List.of()))
            l.add(Json.map("Id", p[0], "Code", p[0], "Name", p[1], "OrgType", "2", "OrgTypeCode", "PropertyManagementOffice", "MDMOrganizationInfoId", p[0]));
        return l;
    }

    public synchronized User byUserId(String id) {
        for (User u : users.values()) if (u.userId.equals(id)) return u;
        return null;
    }

    /** The steps of an order from the desk that keeps it (Desk.flow); null if none does. */
    public List<Map<String, Object>> flow(String orderId) {
        for (Desk d : desks) {
            List<Map<String, Object>> f = d.flow(orderId);
            if (f != null) return f;
        }
        return null;
    }

    private List<Object> todoCounts(String userId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Desk d : desks) d.count(userId, counts);
        List<Object> l = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet())
            l.add(Json.map("OrderTypeName", e.getKey(), "Count", e.getValue()));
        return l;
    }

    // Menu as the server configures it: {group name, group code, sub entries "name|ItsSystem|ModuleType|url[|icon url]"}.
    private static final String[][] CHANNEL1 = {
            {"工作任务", "GZRW", "工单查询|BMS|1|", "工单创建|BMS|1|", "工作预览|BMS|1|", "预约查询|CSS|1|", "设施巡检|BMS|1|",
                    "事件告警|BMS|1|", "运行监控|BMS|1|", "记事本|BMS|1|", "工作日志|BMS|1|", "业主查询|CSS|1|", "入住管理|CSS|1|",
                    "供方签到|BMS|1|", "供方审核|BMS|1|",
                    "验房问题|BMS|1|", "验房保修单|BMS|1|", "未通过验房单|BMS|1|", "收缴率|BMS|2|http://portal.example/redash/",
                    "缴费码查询|CSS|1||http://file.company.example/icon/jiaofeima.png", "查验问题|BMS|1|"},
            {"工单查询", "GDCX", "综合巡查|BMS|1|", "品质检验|BMS|1|", "定期工作|BMS|1|", "纠正工单|BMS|1|", "不合格单|BMS|1|",
                    "维保单|BMS|1|", "专业检查|BMS|1|", "违规整改|BMS|1|", "顾客报修|CSS|1|", "顾客投诉|CSS|1|", "顾客问询|CSS|1|",
                    "装修申报|CSS|1|", "装修验收|CSS|1|", "动火申报|CSS|1|", "搬家登记|CSS|1|", "物品搬出|CSS|1|", "访客放行|CSS|1|",
                    "入住审核|CSS|1|", "验房问题单|CSS|1|", "验房保修单|CSS|1|"},
            {"工单创建", "GDCJ", "派工单|BMS|1|", "纠正派工单|BMS|1|", "不合格单|BMS|1|", "维保单|BMS|1|", "抄表管理|BMS|1|",
                    "违规整改|BMS|1|", "顾客报修|CSS|1|", "顾客投诉|CSS|1|", "顾客问询|CSS|1|", "装修申报|CSS|1|", "动火申报|CSS|1|",
                    "搬家登记|CSS|1|", "物品搬出|CSS|1|", "装修验收|CSS|1|", "验房问题单|CSS|1|"},
            {"工作预览", "GZYL", "工程服务|BMS|1|", "秩序服务|BMS|1|", "保洁服务|BMS|1|", "园艺|BMS|1|", "顾客服务|CSS|1|", "综合事务|BMS|1|"},
            {"预约查询", "YYCX", "顾客报修|CSS|1|", "装修申报|CSS|1|", "动火申报|CSS|1|", "搬家登记|CSS|1|", "物品搬出|CSS|1|", "访客放行|CSS|1|",
                    "顾客问询|CSS|1|", "顾客投诉|CSS|1|", "装修验收|CSS|1|"}};
    private static final String[][] CHANNEL2 = {
            {"企业协同", "QYXT", "工作日志|BMS|1|", "记事本|BMS|1|", "商品订单|CSS|1|", "收银台|CSS|1|", "业主查询|CSS|1|",
                    "公告通知|BMS|2|http://portal.example/notice/"}};

    private List<Object> appModules(User u) {
        List<Object> data = new ArrayList<>();
        String[][][] channels = {CHANNEL1, CHANNEL2};
        for (int c = 0; c < channels.length; c++) {
            List<Object> groups = new ArrayList<>();
            for (String[] g : channels[c]) {
                List<Object> subs = new ArrayList<>();
                for (int k = 2; k < g.length; k++) {
                    String[] f = g[k].split("\\|", -1);
                    if (!u.modules.isEmpty() && !u.modules.contains(f[0])) continue;
                    subs.add(Json.map("Name", f[0], "Code", g[1] + (k - 1), "ItsSystem", f[1], "ModuleType", f[2],
                            "Url", f[3], "IconPath", f.length > 4 ? f[4] : ""));
                }
                groups.add(Json.map("Name", g[0], "Code", g[1], "ModuleType", "1", "Url", "", "IconPath", "", "SubAppModules", subs));
            }
            data.add(Json.map("Channel", String.valueOf(c + 1), "AppModuleResponse", groups));
        }
        return data;
    }

    private String imService(String path, String body) {
        Object json = Json.parse(body);
        switch (path) {
            case "version/queryAllVersion":
                return im(0, "success", Json.write(appVersion));
            case "log/get":
                if (!(json instanceof List)) return im(1, "日志格式错误", null);
                userLogs.addAll((List<?>) json);
                return im(0, "success", null);
            case "synchronous/getFullDoseAndIncrement": {
                String known = Json.str(Json.obj(json), "versionNum");
                boolean current = known.equals(String.valueOf(directoryVersion));
                List<Object> people = new ArrayList<>(), units = new ArrayList<>();
                if (!current) {
                    for (User p : users.values()) {
                        String[] org = orgs.getOrDefault(p.orgId, new String[]{"", ""});
                        people.add(Json.map("mdmId", p.userId, "name", p.name, "corpCode", "ORG0", "orgId", p.orgId,
                                "orgName", org[0], "salt", "", "pinyin", p.pinyin, "mPhong", p.account,
                                "imId", String.valueOf(p.imId), "sex", p.sex));
                    }
                    int level;
                    for (Map.Entry<String, String[]> e : orgs.entrySet()) {
                        level = 1;
                        for (String p = e.getValue()[1]; !p.isEmpty() && orgs.containsKey(p); p = orgs.get(p)[1]) level++;
                        units.add(Json.map("orgId", e.getKey(), "orgName", e.getValue()[0], "orgParentId", e.getValue()[1],
                                "orgLevle", level, "corpCode", "ORG0"));
                    }
                }
                return im(0, "success", Json.write(Json.map("syncType", current ? "1" : "0",
                        "versionNum", String.valueOf(directoryVersion), "topNode", "ORG0",
                        "personlist", Json.write(people), "orList", Json.write(units))));
            }
        }
        return null;
    }

    // ---- reply shapes ----

    /** palmtoplib ZnResponseObject: Data travels as a JSON string. */
    static String zn(boolean ok, Object data, String message) {
        return Json.write(Json.map("BusinessId", "", "Code", ok ? "0" : "1", "Result", ok ? "true" : "false",
                "Data", data == null ? null : data instanceof String ? data : Json.write(data), "Message", message));
    }

    /** palmtop.model.ResponseBean: {code:int, msg, data: string}. */
    static String im(int code, String msg, String data) {
        return Json.write(Json.map("code", code, "msg", msg, "data", data));
    }

    private static String newToken(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** Same digest as com.prinero.life.lib.utils.MD5.encoderForString (upper-case hex). */
    static String md5(String s) {
        try {
            byte[] in = new byte[s.length()];
            for (int k = 0; k < in.length; k++) in[k] = (byte) s.charAt(k);
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(in)) b.append(String.format("%02X", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
