// Stand-in for the palmtoplib back-end parts behind code scan, settings and run monitoring: meters scanned by code
// (PMS/Instrument/*), data sync (DataDictionary/SyncDataDictionary, PMS/FualtLib/*, authorized projects, buildings,
// house db), password checks and changes (User/VerifyPassword, User/ModifyPassword*), the alarm page URL
// (PMS/Alarm/GetUrl), QR lookups of the code/* screens (OCRM/QROrder/CRM_GetOrderTypeByQR, PMS/Instrument/GetObjectNew) and the
// decoration patrols recorded from them (OCRM/PatrolOrder/CRM_SubmitPatrolOrder),
// event alarms (PMS/Alarm/*), goods orders and the cashier on the partner host (ShoperProductOrder/*, ShopReceipt/*,
// and ShopReceipt/Pay/<code>, the page a customer's phone opens from the cashier QR; a goods order's collection QR
// is paid in the customer's own app, payGoodsCode), the courier companies express delivery offers (Delivery/getLogistics),
// vacant-house maintenance from a scanned plan (OCRM/EmptyHouse/CRM_SubmitEmptyHouseMaintenance) and the settings'
// feedback (Question/Feedback). State lives in memory.
package standin;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScanDesk implements BackendServer.Desk {
    private static ScanDesk current;
    /** Data-dictionary rows as the app stores them in Realm (DataDiscKey). */
    private final List<Map<String, Object>> dictionary = new ArrayList<>();
    private final List<Map<String, Object>> faults = new ArrayList<>();
    private final Map<String, Map<String, Object>> meters = new LinkedHashMap<>();
    private final List<Map<String, Object>> readings = new ArrayList<>();
    private final List<Map<String, Object>> syncRecords = new ArrayList<>();
    private String alarmUrl = "http://monitor.example/efos/index.html";
    /** Scanned-code objects: QR text -> what CRM_GetOrderTypeByQR / GetObjectNew answer. */
    private final Map<String, Map<String, Object>> qrObjects = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> alarms = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> goodsOrders = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> receipts = new LinkedHashMap<>();
    /** Payment codes of goods orders' collection QRs: code -> {orderId, userName, note}. */
    private final Map<String, Map<String, String>> payCodes = new LinkedHashMap<>();
    /** Courier companies the express delivery of goods orders offers. */
    private final List<String> couriers = new ArrayList<>();
    private final List<Map<String, Object>> emptyHouseMaintenances = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private int seq;
    /**
     * Entries whose ids the app's code names (group code/name -> id); the rest get generated ids. The decoration lists
     * offer only the DecorationApprovalStatus ids they name: 147f55e8 is the status whose detail takes the current
     * user's approval (the to-do opens it for Processed rows, the receiver's detail for 审批中), e9e2851a the other
     * to-do status (NotPass rows, 未通过), 326c4eea the third the queries add (as the hot-work booking query offers
     * 审批中, 未通过, 已通过 by name).
     */
    private static final Map<String, String> NAMED_IDS = Map.of(
            "DecorationApprovalStatus/审批中", "147f55e8-ac6b-4330-967e-8d30ffa7cbd3",
            "DecorationApprovalStatus/未通过", "e9e2851a-316f-4af5-b544-8453a46fb3d7",
            "DecorationApprovalStatus/已通过", "326c4eea-247a-4aba-8884-6b7b006e5038");

    public ScanDesk() {
        current = this;
        String[][] dict = {{"RepairTypes", "报修类型", "水电", "门窗", "公共设施"}, {"Source", "来源", "电话", "上门", "APP"},
                {"RepairAreas", "报修区域", "户内", "公区"}, {"Evaluation", "评价", "满意", "一般", "不满意"},
                {"MeterType", "表类型", "水表", "电表"}};
        for (String[] d : dict) {
            String parent = addDictionary(d[0], d[1], "");
            for (int k = 2; k < d.length; k++) addDictionary(d[0] + "_" + (k - 1), d[k], parent);
        }
        faults.add(Json.map("ID", "F1", "FaultTypeID", "T1", "FaultPhenomenonCode", "F001", "FaultPhenomenonDesc", "水管漏水",
                "ObjectTypeID", "O1", "FaultReasons", List.of(Json.map("ID", "FR1", "ReasonCode", "R001",
                        "ReasonDesc", "接口老化", "Suggestion", "更换接口"))));
        couriers.add("顺丰速运");
        couriers.add("中通快递");
    }

    /** The desk of the last BackendServer made (tests reach their data through it). */
    public static ScanDesk current() {
        return current;
    }

    public synchronized String addDictionary(String code, String name, String parentId) {
        String group = "";
        for (Map<String, Object> d : dictionary) if (d.get("ID").equals(parentId)) group = (String) d.get("Code");
        String id = NAMED_IDS.containsKey(group + "/" + name) ? NAMED_IDS.get(group + "/" + name) : "D" + (++seq);
        dictionary.add(Json.map("ID", id, "Id", id, "Code", code, "Name", name, "Description", name,
                "Level", parentId.isEmpty() ? "1" : "2", "ParentId", parentId));
        return id;
    }

    /** The text of a dictionary entry by its id ("" if none): desks read the ids the app sends as its sync gave them. */
    public synchronized String dictionaryName(String id) {
        for (Map<String, Object> d : dictionary) if (d.get("ID").equals(id)) return (String) d.get("Name");
        return "";
    }

    /** The id of the entry of group code named name, as the sync hands it out ("" if none). */
    public synchronized String dictionaryId(String code, String name) {
        for (Map<String, Object> g : dictionary)
            if (g.get("Code").equals(code) && "".equals(g.get("ParentId")))
                for (Map<String, Object> d : dictionary)
                    if (g.get("ID").equals(d.get("ParentId")) && d.get("Name").equals(name)) return (String) d.get("ID");
        return "";
    }

    /** A meter whose QR code carries code (e.g. "12" + number); returns the stored record. */
    public synchronized Map<String, Object> addMeter(String code, String description, String typeText) {
        Map<String, Object> m = Json.map("ID", code, "Code", code, "Description", description, "TypeText", typeText,
                "Type", "1", "Usage", "公共", "Hight_limit", "1000", "Lower_limit", "0", "Magnification", "1",
                "ReadingUnitID", "U1", "IsNewTable", false, "histories", new ArrayList<>());
        meters.put(code, m);
        return m;
    }

    public synchronized List<Map<String, Object>> readings() {
        return new ArrayList<>(readings);
    }

    public synchronized List<Map<String, Object>> syncRecords() {
        return new ArrayList<>(syncRecords);
    }

    /** What a scanned code names: a visitor pass ("23"), an empty-house ("21") or decoration ("22") plan, an object ("11"). */
    public synchronized void addQrObject(String code, Map<String, Object> detail) {
        qrObjects.put(code, detail);
    }

    /** What a scanned code names (null if nothing). */
    public synchronized Map<String, Object> qrObject(String code) {
        return qrObjects.get(code);
    }

    /** An alarm (event=false) or event of a project, untreated; returns its id. */
    public synchronized String addAlarm(String projectId, String projectName, boolean event, String device, String position, String info) {
        String id = "AL" + (++seq);
        alarms.put(id, Json.map("ID", id, "ProjectID", projectId, "ProjectText", projectName, "Flag", event,
                "DeviceName", device, "DevicePosition", position, "PushInfo", info, "PushDesc", info,
                "TriggerTime", now(), "WarnState", "1", "WarnStateCode", "Untreated", "WarnStateText", "未处理",
                "HandleReason", "", "HandleTime", ""));
        return id;
    }

    public synchronized Map<String, Object> alarm(String id) {
        return alarms.get(id);
    }

    /** A customer's shop order for the community orgId, waiting for the shop to confirm; returns its id. */
    public synchronized String addGoodsOrder(String orgId, String consignee, String tel, String product, int qty, String unitPrice, String payMethod) {
        String id = "GO" + (++seq);
        String fee = new java.math.BigDecimal(unitPrice).multiply(new java.math.BigDecimal(qty)).toPlainString();
        Map<String, Object> o = Json.map("orderId", id, "orderNum", "SP" + (20240000 + seq), "orderStatus", "待确认",
                "statusCode", "BeforeConfirm", "orderTime", now(), "orderFee", fee, "payMethod", payMethod,
                "consignee", consignee, "telPhone", tel, "provinceName", "广东省", "cityName", "深圳市", "districtName", "南山区",
                "communityName", "滨江花园", "address", "1栋101", "note", "", "orgId", orgId, "handlerId", "", "isOperation", 1,
                "itemList", new ArrayList<>(List.of(Json.map("productName", product, "imgUrl", "", "qty", String.valueOf(qty),
                        "unitPrice", unitPrice, "specifs", new ArrayList<>()))), "operations", new ArrayList<>(),
                "picList", new ArrayList<>(List.of(Json.map("imgUrl", "", "title", product))));
        goodsOrders.put(id, o);
        return id;
    }

    public synchronized Map<String, Object> goodsOrder(String id) {
        return goodsOrders.get(id);
    }

    /** A courier company express delivery offers (after those there are). */
    public synchronized void addCourier(String name) {
        couriers.add(name);
    }

    /**
     * The customer pays, in their own payment app, the goods order whose collection QR carries code (a Value of its
     * codeParameter), by payType as the app names it (QRCodeWeChat, AppQRCodeAliPay ...): the order is finished.
     */
    public synchronized boolean payGoodsCode(String code, String payType) {
        Map<String, String> c = payCodes.get(code);
        Map<String, Object> o = c == null ? null : goodsOrders.get(c.get("orderId"));
        if (o == null || !"BeforeReceipt".equals(o.get("statusCode"))) return false;
        setState(o, "OrderFinished", "已完成", c.get("userName"), "扫码收款", c.get("note"));
        o.put("isOperation", 0);
        o.put("paymentMethodType", payType);
        return true;
    }

    /** Maintenance recorded on vacant-house plans: Id (the plan's), QuestionDescription, Register, RegisterName, AttachIds, Time. */
    public synchronized List<Map<String, Object>> emptyHouseMaintenances() {
        return new ArrayList<>(emptyHouseMaintenances);
    }

    /** Feedback sent from the settings (RequestInfo's fields, AttachFiles, UserName and Time added). */
    public synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized void setAlarmUrl(String url) {
        alarmUrl = url;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (path.startsWith("Files/House/")) return houseDb(server, server.byUserId(path.substring(12).replace(".db", "")));
        // GoodsBiz joins DispensersUrl_URL (ending in "/") and "/ShoperProductOrder/x": the request line "//ShoperProductOrder/x"
        // reads as a host plus "/x", so the server hands over only "x" on the partner host.
        if (host.equals("int.partner.example") && !path.contains("/") && !path.isEmpty())
            path = (List.of("ReceiptOrderQuery", "GeneratePayUrl", "GetReceiptRecords", "RemoveReceiptRecord").contains(path)
                    ? "ShopReceipt/" : path.equals("getLogistics") ? "Delivery/" : "ShoperProductOrder/") + path;
        if (path.startsWith("ShoperProductOrder/") || path.startsWith("ShopReceipt/") || path.equals("Delivery/getLogistics"))
            return goods(server, host, path, body);
        if (path.equals("OCRM/PatrolOrder/CRM_SubmitPatrolOrder")) {
            if (user == null) return BackendServer.zn(false, null, "身份验证失败");
            return patrol(server, Json.obj(Json.obj(Json.obj(Json.parse(body)).get("requestInfo")).get("Items")));
        }
        if (path.equals("OCRM/EmptyHouse/CRM_SubmitEmptyHouseMaintenance") || path.equals("Question/Feedback")) {
            if (user == null) return BackendServer.zn(false, null, "身份验证失败");
            return path.startsWith("Question/") ? feedback(server, Json.obj(Json.parse(body)))
                    : emptyHouse(server, Json.obj(Json.obj(Json.parse(body)).get("requestInfo")));
        }
        if (path.startsWith("PMS/Alarm/") && !path.equals("PMS/Alarm/GetUrl") || path.equals("OCRM/QROrder/CRM_GetOrderTypeByQR")) {
            if (user == null) return BackendServer.zn(false, null, "身份验证失败");
            return path.startsWith("PMS/Alarm/") ? alarm(server, user, path, Json.obj(Json.obj(Json.parse(body)).get("requestInfo")))
                    : qr(Json.obj(Json.obj(Json.parse(body)).get("requestInfo")));
        }
        if (!path.startsWith("PMS/Instrument/") && !path.startsWith("PMS/FualtLib/") && !path.equals("PMS/Alarm/GetUrl")
                && !path.equals("DataDictionary/SyncDataDictionary") && !path.equals("OCRM/Project/CRM_GetAuthorizedProjects")
                && !path.equals("OCRM/BasicData/CRM_GetBuildingInfos") && !path.equals("OCRM/BasicData/CRM_GetHouseInfoDBFile")
                && !path.equals("Organization/GetOrganization") && !path.equals("User/VerifyPassword") && !path.startsWith("User/ModifyPassword")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> json = Json.obj(Json.parse(body));
        Map<String, Object> req = Json.obj(json.get("requestInfo"));
        switch (path) {
            case "DataDictionary/SyncDataDictionary":
                return BackendServer.zn(true, dictionary, "");
            case "PMS/FualtLib/GetFualtLib":
                return BackendServer.zn(true, faults, "");
            case "PMS/FualtLib/AddAppSycnData":
                syncRecords.add(new LinkedHashMap<>(req));
                return BackendServer.zn(true, null, "");
            case "OCRM/Project/CRM_GetAuthorizedProjects": {
                BackendServer.User who = server.byUserId(Json.str(req, "UserId"));
                if (who == null) return BackendServer.zn(false, null, "用户不存在");
                List<Object> items = new ArrayList<>();
                for (String[] p : server.projectsOf(who.orgId))
                    items.add(Json.map("ProjectId", p[0], "ProjectName", p[1], "ProjectNum", p[0],
                            "ManagementId", p[0], "ManagementName", p[1], "GcFlag", "0"));
                return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
            }
            case "OCRM/BasicData/CRM_GetBuildingInfos": {
                BackendServer.User who = server.byUserId(Json.str(req, "UserId"));
                if (who == null) return BackendServer.zn(false, null, "用户不存在");
                List<Object> items = new ArrayList<>();
                for (BackendServer.House h : server.housesOf(who.orgId)) {
                    Object b = Json.map("BuildingInfoId", h.buildingId, "BuildingName", h.buildingName, "ProjectId", h.projectId);
                    if (!items.contains(b)) items.add(b);
                }
                return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
            }
            case "OCRM/BasicData/CRM_GetHouseInfoDBFile":
                return znText("http://" + host + "/Files/House/" + user.userId + ".db");
            case "User/VerifyPassword": {
                BackendServer.User who = server.user(Json.str(req, "UserName"));
                if (who == null || !who.password.equals(Json.str(req, "Password")))
                    return BackendServer.zn(false, null, "原密码错误");
                return BackendServer.zn(true, null, "");
            }
            case "User/ModifyPassword":
            case "User/ModifyPasswordNew": {
                BackendServer.User who = path.endsWith("New") ? server.byUserId(Json.str(req, "UserId"))
                        : server.user(Json.str(req, "UserName"));
                if (who == null || !who.password.equals(Json.str(req, "OriPassword")))
                    return BackendServer.zn(false, null, "原密码错误");
                String pwd = Json.str(req, "NewPassword");
                if (pwd.length() < 8) return BackendServer.zn(false, null, "新密码不符合要求");
                who.password = pwd;
                return BackendServer.zn(true, null, "修改成功");
            }
            case "Organization/GetOrganization": {
                BackendServer.User who = server.byUserId(Json.str(req, "UserId"));
                if (who == null) return BackendServer.zn(false, null, "用户不存在");
                List<Object> items = new ArrayList<>();
                for (String[] p : server.projectsOf(who.orgId))
                    items.add(Json.map("Id", p[0], "Code", p[0], "Name", p[1],
                            "ParId", who.orgId, "OrgType", "Project"));
                return BackendServer.zn(true, items, "");
            }
            case "PMS/Alarm/GetUrl":
                if (Json.str(json, "requestInfo").isEmpty()) return BackendServer.zn(false, null, "请选择项目");
                return znText(alarmUrl + "?project=" + Json.str(json, "requestInfo") + "&userId=" + user.userId);
            case "PMS/Instrument/GetObjectNew": {
                Map<String, Object> o = qrObjects.get(Json.str(req, "barCode"));
                return o == null ? BackendServer.zn(false, null, "未找到该对象") : BackendServer.zn(true, o, "");
            }
            case "PMS/Instrument/GetDetail": {
                Map<String, Object> m = meters.get(Json.str(json, "ID"));
                return m == null ? BackendServer.zn(false, null, "未找到该表") : BackendServer.zn(true, m, "");
            }
            case "PMS/Instrument/SaveNew": {
                Map<String, Object> m = meters.get(Json.str(json, "ID"));
                if (m == null) return BackendServer.zn(false, null, "未找到该表");
                Map<String, Object> r = new LinkedHashMap<>(json);
                r.put("ReadingUserName", user.name);
                r.put("ReadingDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                readings.add(r);
                @SuppressWarnings("unchecked") List<Object> h = (List<Object>) m.get("histories");
                h.add(Json.map("ReadingCurrent", Json.str(json, "ReadingCurrent"), "ReadingDate", r.get("ReadingDate"),
                        "ReadingUserName", user.name));
                return BackendServer.zn(true, null, "");
            }
        }
        return BackendServer.zn(false, null, "未知接口");
    }

    /**
     * The house file the sync downloads (SQLite, table HouseInfo): the server's houses of the user's projects, in the
     * buildings CRM_GetBuildingInfos gives, named building and number ("1栋101室"), as one char per byte.
     */
    private static String houseDb(BackendServer server, BackendServer.User who) {
        if (who == null) return null;
        try {
            File f = File.createTempFile("House", ".db");
            f.delete();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
            db.execSQL("create table HouseInfo (HouseInfoId text, HouseName text, BuildingInfoId text)");
            for (BackendServer.House h : server.housesOf(who.orgId))
                db.execSQL("insert into HouseInfo values (?, ?, ?)", new Object[]{h.id, h.buildingName + h.houseNum, h.buildingId});
            db.close();
            byte[] bytes = Files.readAllBytes(f.toPath());
            f.delete();
            return new String(bytes, StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A successful envelope whose Data is plain text (zn writes any data as JSON, so a string would arrive quoted). */
    private static String znText(String data) {
        return Json.write(Json.map("BusinessId", "", "Code", "0", "Result", "true", "Data", data, "Message", ""));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** CRM_GetOrderTypeByQR: the type follows the code's prefix, as the scanner picks the screen. */
    private String qr(Map<String, Object> req) {
        String code = Json.str(req, "QRCode");
        Map<String, Object> o = qrObjects.get(code);
        if (o == null) return BackendServer.zn(false, null, "二维码无效");
        if (code.startsWith("21")) return BackendServer.zn(true, Json.map("OrderType", "Empty", "Empty", o), "");
        if (code.startsWith("22")) return BackendServer.zn(true, Json.map("OrderType", "DecorationCheck", "DecorationCheck", o), "");
        return BackendServer.zn(true, Json.map("OrderType", "VisitorAccess", "PassRegister", o), "");
    }

    /** CRM_SubmitPatrolOrder: a decoration-site patrol, recorded on the patrol register its "22" code names. */
    private String patrol(BackendServer server, Map<String, Object> items) {
        for (Map<String, Object> o : qrObjects.values())
            if (!Json.str(items, "Id").isEmpty() && Json.str(items, "Id").equals(Json.str(o, "PatrolRegisterId"))) {
                BackendServer.User who = server.byUserId(Json.str(items, "Patroller"));
                o.put("Situation", Json.str(items, "Situation"));
                o.put("PatrollerID", Json.str(items, "Patroller"));
                o.put("Patroller", who == null ? "" : who.name);
                o.put("PatrolDate", now());
                o.put("AttachIds", items.containsKey("AttachIds") ? items.get("AttachIds") : new ArrayList<>());
                o.put("StatusText", "已巡查");
                return BackendServer.zn(true, null, "提交成功");
            }
        return BackendServer.zn(false, null, "巡查单不存在");
    }

    /** CRM_SubmitEmptyHouseMaintenance: a maintenance record on the plan a "21" code names (keys as fastjson writes the bean). */
    private String emptyHouse(BackendServer server, Map<String, Object> req) {
        Map<String, Object> plan = null;
        for (Map.Entry<String, Map<String, Object>> e : qrObjects.entrySet())
            if (e.getKey().startsWith("21") && Json.str(req, "id").equals(Json.str(e.getValue(), "EmptyHousePlanId"))) plan = e.getValue();
        if (plan == null) return BackendServer.zn(false, null, "空置房计划不存在");
        BackendServer.User who = server.byUserId(Json.str(req, "register"));
        emptyHouseMaintenances.add(Json.map("Id", Json.str(req, "id"), "QuestionDescription", Json.str(req, "questionDescription"),
                "Register", Json.str(req, "register"), "RegisterName", who == null ? "" : who.name,
                "AttachIds", req.getOrDefault("attachIds", new ArrayList<>()), "Time", now()));
        return BackendServer.zn(true, null, "提交成功");
    }

    /** Question/Feedback: the bean itself is the body ({RequestInfo, AttachFiles}). */
    private String feedback(BackendServer server, Map<String, Object> json) {
        Map<String, Object> req = Json.obj(json.get("RequestInfo"));
        BackendServer.User who = server.byUserId(Json.str(req, "UserId"));
        if (who == null) return BackendServer.zn(false, null, "用户不存在");
        Map<String, Object> f = new LinkedHashMap<>(req);
        f.put("AttachFiles", json.get("AttachFiles"));
        f.put("UserName", who.name);
        f.put("Time", now());
        feedbacks.add(f);
        return BackendServer.zn(true, null, "反馈成功");
    }

    private static final String[] WARN_CODES = {"", "Untreated", "Processed", "NoProcess"};
    private static final String[] WARN_TEXTS = {"", "未处理", "已处理", "不予处理"};

    private String alarm(BackendServer server, BackendServer.User user, String path, Map<String, Object> req) {
        switch (path) {
            case "PMS/Alarm/GetAllOfAlarm": {
                BackendServer.User who = server.byUserId(Json.str(req, "UserID"));
                if (who == null) return BackendServer.zn(false, null, "用户不存在");
                List<String> mine = new ArrayList<>();
                for (String[] p : server.projectsOf(who.orgId)) mine.add(p[0]);
                boolean event = Boolean.TRUE.equals(req.get("Flag"));
                String state = Json.str(req, "WarnState");
                List<Object> all = new ArrayList<>();
                for (Map<String, Object> a : alarms.values())
                    if (mine.contains(a.get("ProjectID")) && a.get("Flag").equals(event) && (event || a.get("WarnState").equals(state)))
                        all.add(a);
                int size = Math.max(1, Integer.parseInt(Json.str(req, "PageSize").isEmpty() ? "20" : Json.str(req, "PageSize")));
                int page = Math.max(1, Integer.parseInt(Json.str(req, "PageIndex").isEmpty() ? "1" : Json.str(req, "PageIndex")));
                List<Object> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
                return BackendServer.zn(true, Json.map("Items", new ArrayList<>(items), "TotalCount", all.size()), "");
            }
            case "PMS/Alarm/GetDtoById": {
                Map<String, Object> a = alarms.get(Json.str(req, "OrderId"));
                return a == null ? BackendServer.zn(false, null, "告警不存在") : BackendServer.zn(true, a, "");
            }
            case "PMS/Alarm/UpdateStateOfAlarm":
            case "PMS/Alarm/CreateDistribute": {
                Map<String, Object> a = alarms.get(Json.str(req, "ID"));
                if (a == null || !"1".equals(a.get("WarnState"))) return BackendServer.zn(false, null, "该告警已处理");
                boolean dispatch = path.endsWith("CreateDistribute");
                if (dispatch && server.byUserId(Json.str(req, "DistributeprinciUser")) == null)
                    return BackendServer.zn(false, null, "请选择负责人");
                String reason = Json.str(req, dispatch ? "QuestionDesc" : "HandleReason");
                if (reason.trim().isEmpty()) return BackendServer.zn(false, null, dispatch ? "请填写描述" : "请填写不予处理原因");
                int st = dispatch ? 2 : 3;
                a.put("WarnState", String.valueOf(st));
                a.put("WarnStateCode", WARN_CODES[st]);
                a.put("WarnStateText", WARN_TEXTS[st]);
                a.put("HandleReason", reason);
                a.put("HandleTime", now());
                a.put("HandleUser", Json.str(req, "princiUser"));
                if (dispatch) a.put("Principal", Json.str(req, "DistributeprinciUser"));
                return BackendServer.zn(true, null, "");
            }
        }
        return BackendServer.zn(false, null, "未知接口");
    }

    /** ShoperProductOrder/ShopReceipt replies: {resultCode "1" ok, resultMsg, resultValue (JSON text)}. */
    private static String rs(boolean ok, Object value, String msg) {
        return Json.write(Json.map("resultCode", ok ? "1" : "0", "resultMsg", msg,
                "resultValue", value == null ? "" : Json.write(value)));
    }

    private static final List<String> PENDING = List.of("BeforeConfirm", "BeforeDelivery", "BeforeReceipt");
    private static final List<String> HISTORY = List.of("OrderFinished", "ClosedState", "Canceled");

    private void setState(Map<String, Object> o, String code, String text, String user, String operation, String note) {
        o.put("statusCode", code);
        o.put("orderStatus", text);
        @SuppressWarnings("unchecked") List<Object> ops = (List<Object>) o.get("operations");
        ops.add(Json.map("userName", user, "operation", operation, "note", note, "time", now()));
        if (!note.isEmpty()) o.put("note", note);
    }

    private String goods(BackendServer server, String host, String path, String body) {
        Map<String, Object> json = Json.obj(Json.parse(body));
        Map<String, Object> p = Json.obj(json.containsKey("productOrderParam") ? json.get("productOrderParam")
                : json.containsKey("productOrderOpParam") ? json.get("productOrderOpParam") : json.containsKey("appParam") ? json.get("appParam")
                : json.containsKey("deliveryParam") ? json.get("deliveryParam") : json);
        if (path.startsWith("ShopReceipt/Pay/")) {
            Map<String, Object> r = receipts.get(path.substring("ShopReceipt/Pay/".length()));
            if (r == null) return rs(false, null, "收款码无效");
            r.put("isPay", true);
            r.put("payTime", now());
            return rs(true, null, "支付成功");
        }
        BackendServer.User who = server.byUserId(Json.str(p, "userId"));
        if (who == null) return rs(false, null, "用户未登录");
        Map<String, Object> o = goodsOrders.get(Json.str(p, "orderId"));
        switch (path) {
            case "ShoperProductOrder/getPendingOrderList":
            case "ShoperProductOrder/getOrderHistoryList":
            case "ShoperProductOrder/searchOrderList": {
                List<String> codes = path.contains("History") ? HISTORY : path.contains("search") ? List.of() : PENDING;
                String status = Json.str(p, "orderStatus"), key = Json.str(p, "keyWord");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> g : goodsOrders.values()) {
                    if (!g.get("orgId").equals(Json.str(p, "userOrgId")) && !g.get("orgId").equals(who.orgId)) continue;
                    if (!codes.isEmpty() && !codes.contains(g.get("statusCode"))) continue;
                    if (!status.isEmpty() && !status.equals(g.get("statusCode"))) continue;
                    if (!"1".equals(Json.str(p, "isAll")) && !"".equals(g.get("handlerId")) && !who.userId.equals(g.get("handlerId"))) continue;
                    if (!key.isEmpty() && !(g.get("orderNum") + " " + g.get("consignee") + " " + g.get("telPhone")).contains(key)) continue;
                    all.add(g);
                }
                all.sort((a, b) -> ((String) a.get("orderTime") + a.get("orderNum")).compareTo((String) b.get("orderTime") + b.get("orderNum")));
                if ("1".equals(Json.str(p, "sortBy"))) java.util.Collections.reverse(all);
                int size = Integer.parseInt(Json.str(p, "pageSize").isEmpty() ? "20" : Json.str(p, "pageSize"));
                int page = Integer.parseInt(Json.str(p, "pageNo").isEmpty() ? "1" : Json.str(p, "pageNo"));
                return rs(true, new ArrayList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))), "");
            }
            case "ShoperProductOrder/getPendingOrderCount": {
                int[] n = new int[3];
                for (Map<String, Object> g : goodsOrders.values())
                    if (g.get("orgId").equals(who.orgId) && PENDING.contains(g.get("statusCode"))) n[PENDING.indexOf(g.get("statusCode"))]++;
                return rs(true, Json.map("beforeConfirm", n[0], "beforeDelivery", n[1], "beforeReceipt", n[2]), "");
            }
            case "ShopReceipt/GeneratePayUrl": {
                Map<String, Object> w = Json.obj(p.get("wechat"));
                int fee = Integer.parseInt(Json.str(w, "totalFee").isEmpty() ? "0" : Json.str(w, "totalFee"));
                if (fee <= 0) return rs(false, null, "收款金额不正确");
                String id = "RC" + (++seq), code = "R" + (100000 + seq);
                receipts.put(code, Json.map("receiptId", id, "receiptCode", code, "totalFee", fee, "remark", Json.str(w, "remark"),
                        "body", Json.str(w, "body"), "orgId", Json.str(p, "orgId"), "userId", who.userId, "payType", "微信支付",
                        "isPay", false, "createTime", now()));
                return rs(true, Json.map("receiptId", id, "receiptCode", code, "payUrl", "http://" + host + "/ShopReceipt/Pay/" + code), "");
            }
            case "ShopReceipt/ReceiptOrderQuery": {
                Map<String, Object> r = receipts.get(Json.str(p, "receiptCode"));
                if (r == null) return rs(false, null, "收款码无效");
                return rs(true, Json.map("isPay", r.get("isPay"), "totalFee", r.get("totalFee"), "payType", r.get("payType")), "");
            }
            case "ShopReceipt/GetReceiptRecords": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> r : receipts.values()) if (who.userId.equals(r.get("userId")) && Boolean.TRUE.equals(r.get("isPay"))) l.add(r);
                return rs(true, l, "");
            }
            case "Delivery/getLogistics": {
                List<Object> l = new ArrayList<>();
                for (String c : couriers) l.add(Json.map("logisticsName", c));
                return rs(true, l, "");
            }
            case "ShopReceipt/RemoveReceiptRecord": {
                Map<String, Object> gone = null;
                for (Map<String, Object> r : receipts.values()) if (r.get("receiptId").equals(Json.str(p, "orderId"))) gone = r;
                if (gone == null) return rs(false, null, "记录不存在");
                receipts.remove(gone.get("receiptCode"));
                return rs(true, null, "");
            }
        }
        if (o == null || !o.get("orgId").equals(who.orgId)) return rs(false, null, "订单不存在");
        String note = Json.str(p, "note"), code = (String) o.get("statusCode");
        switch (path) {
            case "ShoperProductOrder/getConfirmOrderDetails":
            case "ShoperProductOrder/getDeliveryOrderDetails":
            case "ShoperProductOrder/getShipOrderDetails":
            case "ShoperProductOrder/orderStatus":
                return rs(true, o, "");
            case "ShoperProductOrder/orderConfirm":
                if (!code.equals("BeforeConfirm")) return rs(false, null, "订单状态已变更");
                o.put("handlerId", who.userId);
                setState(o, "BeforeDelivery", "待发货", who.name, "接单", note);
                return rs(true, null, "");
            case "ShoperProductOrder/orderClosed":
                if (!code.equals("BeforeConfirm") && !code.equals("BeforeDelivery")) return rs(false, null, "订单状态已变更");
                if (note.trim().isEmpty()) return rs(false, null, "请填写关闭理由");
                setState(o, "ClosedState", "已关闭", who.name, "关闭订单", note);
                o.put("isOperation", 0);
                return rs(true, null, "");
            case "ShoperProductOrder/orderDelivery":
            case "ShoperProductOrder/orderExpress": {
                if (!code.equals("BeforeDelivery")) return rs(false, null, "订单状态已变更");
                boolean express = path.endsWith("Express");
                Map<String, Object> d = Json.obj(p.get("deliveryInfo"));
                for (Object it : (List<?>) o.get("itemList")) {
                    Map<String, Object> item = Json.obj(it);
                    item.put("deliveryType", express ? "Express" : "Delivery");
                    item.put("deliveryTime", Json.str(d, "deliveryDate") + " " + Json.str(d, "deliveryTime"));
                    item.put("deliveryPersonName", Json.str(d, "deliveryPersonName"));
                    item.put("deliveryPersonTel", Json.str(d, "deliveryPersonTel"));
                    item.put("logisticsName", Json.str(d, "logisticsName"));
                    item.put("logisticsNo", Json.str(d, "logisticsNo"));
                }
                setState(o, "BeforeReceipt", "待收货", who.name, express ? "快递发货" : "自营配送", note);
                return rs(true, null, "");
            }
            case "ShoperProductOrder/orderQRCode": {
                if (!code.equals("BeforeReceipt")) return rs(false, null, "订单状态已变更");
                // One code for the customer's app, one for WeChat; businessCode names what is paid.
                String app = "PA" + (100000 + ++seq), wechat = "PW" + (100000 + seq);
                for (String c : List.of(app, wechat)) payCodes.put(c, Map.of("orderId", (String) o.get("orderId"), "userName", who.name, "note", note));
                String qr = Json.write(Json.map("businessCode", "ProductOrder", "codeParameter", List.of(
                        Json.map("Key", "AppQRCode", "Value", app), Json.map("Key", "WeChatQRCode", "Value", wechat))));
                return rs(true, Json.map("QRCodesString", java.util.Base64.getEncoder().encodeToString(qr.getBytes(StandardCharsets.UTF_8)),
                        "orderFee", o.get("orderFee")), "");
            }
            case "ShoperProductOrder/orderQRCodeResult":
                return rs(true, Json.map("orderStatusCode", code, "paymentMethodType", o.getOrDefault("paymentMethodType", "")), "");
            case "ShoperProductOrder/orderCash":
            case "ShoperProductOrder/orderFinished":
                if (!code.equals("BeforeReceipt")) return rs(false, null, "订单状态已变更");
                setState(o, "OrderFinished", "已完成", who.name, path.endsWith("Cash") ? "现金收款" : "订单完成", note);
                o.put("isOperation", 0);
                return rs(true, null, "");
        }
        return rs(false, null, "未知接口");
    }
}
