// Stand-in server desk for the older palmtop screens (com.pelrolio.palmtop.activity Ocrm*/Pms*/butler,
// palmtop.net.ApiRequest): http://api.property-service.example/api/<path>, JSON bodies, replies
// {"Result","Message","Data"} with Data as an object. The caller is the body's UserId, known after User/Login.
// Also the IM service's team member list (api/imc/teaminfo/getTeamEmpInfoApp) of the teams ChatDesk keeps.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OldScreensDesk implements BackendServer.Desk {
    private static OldScreensDesk instance;
    private final Map<String, String> accountById = new LinkedHashMap<>();
    /** created inquiry orders: field name -> value */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextOrder = 1;
    private final java.util.Random random = new java.util.Random();

    public OldScreensDesk() {
        instance = this;
    }

    public static OldScreensDesk get() {
        return instance;
    }

    static String old(boolean ok, Object data, String message) {
        return Json.write(Json.map("Result", ok, "Message", message, "Data", data));
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (path.equals("api/imc/teaminfo/getTeamEmpInfoApp")) {
            if (user == null) return BackendServer.im(401, "token无效", null);
            ChatDesk.Team team = ChatDesk.current().team(((Number) Json.obj(Json.parse(body)).get("imTeamId")).longValue());
            if (team == null) return BackendServer.im(1, "社团不存在", null);
            List<Object> members = new ArrayList<>();
            for (int imId : team.members) {
                BackendServer.User u = server.userByImId(imId);
                if (u != null) members.add(Json.map("imId", imId, "empName", u.name, "empMPhone", u.account, "empHead", ""));
            }
            return BackendServer.im(0, "success", Json.write(members));
        }
        if (!host.startsWith("api.property-service.example") || !path.startsWith("api/")) return null;
        path = path.substring(4);
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        if (path.equals("User/Login")) {
            BackendServer.User u = server.user(Json.str(req, "UserName"));
            if (u == null || !u.password.equals(Json.str(req, "Password"))) return old(false, null, "用户名或密码错误");
            accountById.put(u.userId, u.account);
            return old(true, Json.map("Id", u.userId, "Name", u.account, "NickName", u.name, "IsButler", u.isButler,
                    "Orgs", List.of(Json.map("Id", u.orgId))), "");
        }
        if (path.equals("User/ResetPassword")) {
            BackendServer.User u = server.user(Json.str(req, "UserName"));
            if (u == null) return old(false, Json.map("Message", "账号不存在"), "");
            if (!u.franchiseeCode.equalsIgnoreCase(Json.str(req, "BusinessId")))
                return old(false, Json.map("Message", "企业代码不正确"), "");
            u.password = String.valueOf(100000 + random.nextInt(900000));
            return old(true, Json.map("Message", "新密码已通过短信发送至" + u.account.substring(0, 3) + "****"
                    + u.account.substring(u.account.length() - 4)), "");
        }
        String account = accountById.get(req.get("UserId") != null ? Json.str(req, "UserId") : server.header("UserId"));
        BackendServer.User me = account == null ? null : server.user(account);
        if (me == null) return old(false, null, "身份验证失败");
        switch (path) {
            case "User/ChangePhoneNumber": {
                String phone = Json.str(req, "Phone");
                if (server.user(phone) != null && !phone.equals(me.account)) return old(false, null, "该手机号码已被使用");
                phones.put(me.userId, phone);
                return old(true, null, "");
            }
            case "OCRM/Owner/CRM_GetOwnersByHouse": {
                List<Object> items = new ArrayList<>();
                for (BackendServer.Owner o : server.ownersOf(Json.str(req, "HouseId")))
                    items.add(Json.map("OwnerId", o.id, "OwnerName", o.name, "OwnerPhones", List.of(o.phone)));
                return old(true, Json.map("Items", items), "");
            }
            case "OCRM/Order/CRM_GetExecutors": {
                // the people of the project (or management office) the form names, else of the caller's
                String of = !Json.str(req, "ProjectId").isEmpty() ? Json.str(req, "ProjectId")
                        : !Json.str(req, "ManagementId").isEmpty() ? Json.str(req, "ManagementId") : me.orgId;
                List<Object> items = new ArrayList<>();
                for (BackendServer.User u : server.usersOf(of)) items.add(Json.map("ID", u.userId, "NickName", u.name));
                return old(true, Json.map("Items", items), "");
            }
            case "File/UploadImage": {
                String name = Json.str(req, "FileName");
                String url = "http://api.property-service.example/files/" + (nextFile++) + "_" + name;
                return old(true, Json.map("FileName", name, "Url", url), "");
            }
            case "User/FeedBack": {
                if (Json.str(req, "Title") == null || Json.str(req, "Title").isEmpty()) return old(false, null, "反馈标题不能为空");
                Map<String, Object> f = new LinkedHashMap<>(req);
                f.put("UserId", me.userId);
                feedbacks.add(f);
                return old(true, null, "");
            }
            case "OCRM/Message/CRM_GetMessages":
            case "PMS/Message/GetMessages": {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> m : (path.startsWith("PMS") ? pmsMessages : messages).getOrDefault(me.userId, List.of())) items.add(m);
                return old(true, items, "");
            }
            case "OCRM/Message/CRM_GetMessageDetail":
            case "PMS/Message/GetMessageDetail": {
                for (Map<String, Object> m : (path.startsWith("PMS") ? pmsMessages : messages).getOrDefault(me.userId, List.of()))
                    if (m.get("Id").equals(Json.str(req, "Id"))) {
                        m.put("Read", true);
                        return old(true, m, "");
                    }
                return old(false, null, "消息不存在");
            }
            case "User/ChangePassword": {
                if (!me.account.equals(Json.str(req, "UserName")) || !me.password.equals(Json.str(req, "OldPassword")))
                    return old(false, null, "原密码不正确");
                me.password = Json.str(req, "NewPassword");
                return old(true, null, "");
            }
            case "User/GetUserInfo":
                return old(true, Json.map("Username", me.account, "Nickname", me.name, "CellPhone",
                        phones.getOrDefault(me.userId, me.account), "Orgs", List.of(Json.map("Id", me.orgId,
                                "Name", server.orgName(me.orgId)))), "");
            case "System/CheckVersion":
                return old(true, Json.map("NeedUpdate", latestVersion > ((Number) req.get("VersionCode")).intValue(),
                        "Url", "http://api.property-service.example/files/yyhand.apk"), "");
            case "User/GetPushConfig":
                return old(true, Json.map("UserPushConfig", pushConfigs.getOrDefault(me.userId, Json.map())), "");
            case "User/SavePushConfig": {
                Map<String, Object> c = new LinkedHashMap<>(req);
                c.remove("UserId");
                pushConfigs.put(me.userId, c);
                return old(true, null, "");
            }
            case "PMS/Order/GetPendingOrders":
                return old(true, pendingOrders.getOrDefault(me.userId, List.of()), "");
            case "Basic/GetBasicData": {
                List<Object> projects = new ArrayList<>(), buildings = new ArrayList<>(), houseRows = new ArrayList<>();
                for (String[] p : server.projectsOf(me.orgId))
                    projects.add(Json.map("ProjectId", p[0], "ProjectName", p[1], "ManagementId", me.orgId));
                for (BackendServer.House h : server.housesOf(me.orgId)) {
                    Object b = Json.map("BuildingInfoId", h.buildingId, "BuildingName", h.buildingName, "ProjectId", h.projectId);
                    if (!buildings.contains(b)) buildings.add(b);
                    houseRows.add(Json.map("HouseInfoId", h.id, "HouseName", h.houseNum, "BuildingInfoId", h.buildingId));
                }
                return old(true, Json.map("Projects", projects, "Buildings", buildings, "Houses", houseRows,
                        "DataDict", dictionary), "");
            }
            case "OCRM/Pass/GetPassRegister": {
                Map<String, Object> pass = passes.get(Json.str(req, "QRCode"));
                return old(true, Json.map("PassRegister", pass == null ? "" : pass), "");
            }
            case "PMS/Instrument/GetDetail": {
                Map<String, Object> meter = meters.get(Json.str(req, "Barcode"));
                return meter == null ? old(false, null, "未找到该二维码对应的仪表") : old(true, meter, "");
            }
            case "PMS/Instrument/SaveNew": {
                for (Map<String, Object> meter : meters.values())
                    if (meter.get("ID").equals(Json.str(req, "ID"))) {
                        String value = Json.str(req, "ReadingValue"), month = Json.str(req, "CollectMonth");
                        if (value == null || value.isEmpty()) return old(false, null, "读数不能为空");
                        @SuppressWarnings("unchecked") List<Object> histories = (List<Object>) meter.get("Histories");
                        histories.add(Json.map("BeginTime", month.replace('-', '/') + "/01 00:00:00", "ReadingCurrent", value,
                                "ReadingDate", Json.str(req, "ReadingDate"), "UserId", me.userId));
                        return old(true, null, "");
                    }
                return old(false, null, "仪表不存在");
            }
            case "OCRM/PatrolOrder/CRM_GetPatrolRegisterByQR": {
                Map<String, Object> patrol = patrols.get(Json.str(req, "QRCode"));
                return patrol == null ? old(false, null, "未找到巡查单") : old(true, Json.map("DecorationCheck", patrol), "");
            }
            case "OCRM/PatrolOrder/CRM_SubmitPatrolCheck": {
                if (Json.str(req, "InspectContent") == null || Json.str(req, "InspectContent").isEmpty())
                    return old(false, null, "巡查情况不能为空");
                for (Map<String, Object> patrol : patrols.values())
                    if (patrol.get("PatrolRegisterId").equals(Json.str(req, "PatrolRegisterId"))) {
                        Map<String, Object> check = new LinkedHashMap<>(req);
                        check.put("UserId", me.userId);
                        patrolChecks.add(check);
                        return old(true, null, "");
                    }
                return old(false, null, "巡查单不存在");
            }
            case "OCRM/Order/CRM_CreateInquiryOrder": {
                if (Json.str(req, "Content") == null || Json.str(req, "Content").isEmpty())
                    return old(false, null, "问询内容不能为空");
                Map<String, Object> order = new LinkedHashMap<>(req);
                order.put("Id", "OI" + (nextOrder++));
                orders.add(order);
                return old(true, Json.map("Id", order.get("Id")), "");
            }
        }
        return null;
    }

    /** decoration patrol registers: QR code -> {PatrolRegisterId, DecorationProjectName} */
    private final Map<String, Map<String, Object>> patrols = new LinkedHashMap<>();
    /** patrol checks submitted through CRM_SubmitPatrolCheck: field name -> value */
    public final List<Map<String, Object>> patrolChecks = new ArrayList<>();

    /** Registers a decoration patrol for a project; returns the QR code that names it. */
    public synchronized String addPatrol(String projectName) {
        String id = "PR" + (patrols.size() + 1);
        patrols.put("23DP" + id, Json.map("PatrolRegisterId", id, "DecorationProjectName", projectName));
        return "23DP" + id;
    }

    /** feedback sent through User/FeedBack: field name -> value */
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private int nextFile = 1;

    /** userId -> messages {Id, Title, Content, SendTime, Read} */
    private final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    private int nextMessage = 1;

    /** PMS message box: userId -> messages, as above */
    private final Map<String, List<Map<String, Object>>> pmsMessages = new LinkedHashMap<>();

    /** Sends a message to a user's OCRM message box; returns its id. */
    public synchronized String addMessage(String userId, String title, String content, String sendTime) {
        return addTo(messages, userId, title, content, sendTime);
    }

    /** Sends a message to a user's PMS message box; returns its id. */
    public synchronized String addPmsMessage(String userId, String title, String content, String sendTime) {
        return addTo(pmsMessages, userId, title, content, sendTime);
    }

    private String addTo(Map<String, List<Map<String, Object>>> box, String userId, String title, String content, String sendTime) {
        Map<String, Object> m = new LinkedHashMap<>(Json.map("Id", "M" + (nextMessage++), "Title", title,
                "Content", content, "SendTime", sendTime, "Read", false));
        box.computeIfAbsent(userId, k -> new ArrayList<>()).add(m);
        return (String) m.get("Id");
    }

    public synchronized boolean isRead(String messageId) {
        for (Map<String, List<Map<String, Object>>> box : List.of(messages, pmsMessages))
            for (List<Map<String, Object>> l : box.values())
                for (Map<String, Object> m : l) if (m.get("Id").equals(messageId)) return Boolean.TRUE.equals(m.get("Read"));
        return false;
    }

    /** userId -> phone number set through ChangePhoneNumber */
    public final Map<String, String> phones = new LinkedHashMap<>();

    /** Version code of the newest app build (System/CheckVersion). */
    public int latestVersion = 0;
    /** userId -> push settings {StartTime, EndTime, PushEnabled, NoDisturbEnabled} */
    public final Map<String, Map<String, Object>> pushConfigs = new LinkedHashMap<>();
    /** userId -> pending regular jobs */
    public final Map<String, List<Object>> pendingOrders = new LinkedHashMap<>();
    /** data dictionary rows {ID, Code, Text, ID_Parent} */
    public final List<Object> dictionary = new ArrayList<>(List.of(
            Json.map("ID", "D1", "Code", "Source", "Text", "来源", "ID_Parent", ""),
            Json.map("ID", "D11", "Code", "01", "Text", "电话", "ID_Parent", "D1")));
    /** scanned visitor codes -> passes {Name, Identification, PassId, EffectiveDate, ExpiryDate, PassRegisterImg} */
    private final Map<String, Map<String, Object>> passes = new LinkedHashMap<>();
    private int nextPass = 1;

    /** Registers a visitor pass; returns the code its QR image carries ("23" + pass id). */
    public synchronized String addPass(String name, String identification, String from, String to) {
        String passId = "VP" + (nextPass++);
        passes.put("23" + passId, new LinkedHashMap<>(Json.map("Name", name, "Identification", identification,
                "PassId", passId, "EffectiveDate", from, "ExpiryDate", to, "PassRegisterImg", "")));
        return "23" + passId;
    }

    /** energy meters by the code their QR label carries ("12..."): ID, Code, Description, Type, limits, Histories */
    private final Map<String, Map<String, Object>> meters = new LinkedHashMap<>();
    private int nextMeter = 1;

    /** Registers a meter (type and unit are data-dictionary ids); returns the code its QR label carries. */
    public synchronized String addMeter(String code, String description, String typeId, String unitId, String low, String high) {
        String id = "IM" + (nextMeter++);
        meters.put("12" + id, new LinkedHashMap<>(Json.map("ID", id, "Code", code, "Description", description, "Type", typeId,
                "Usage", "公共照明", "Hight_limit", high, "Lower_limit", low, "Magnification", "1", "ReadingUnitID", unitId,
                "IsNewTable", false, "Histories", new ArrayList<>())));
        return "12" + id;
    }

    /** The readings a meter holds, oldest first. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> readings(String barcode) {
        return (List<Map<String, Object>>) (List<?>) meters.get(barcode).get("Histories");
    }
}
