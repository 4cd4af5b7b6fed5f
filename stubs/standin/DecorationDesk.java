// Stand-in for the property server's endpoints of the decoration part: decoration applications (OCRM/Decoration/*),
// house moves (OCRM/ButlerMoveHouse/*), article move-outs (OCRM/ButlerMovingOut/*), visitor passes (OCRM/VisitorAccess/*),
// violations found during decorations, hot-work (fire) applications, decoration acceptance registers, and what owners booked in
// their app (decorations, hot work, acceptance checks) until staff take it into an application; orders are kept in memory,
// created ones show in the lists.
// Approved decorations are paused and restarted through pause/restart records their receiver approves; details give
// their status as the id the dictionary sync hands out (DecorationApprovalStatus), and the lists' status filters send
// such ids (an order waiting for its receiver's approval is 审批中). A scanned move code is valid on the
// move day; the details of decorations, moves and violations name their house from the houses BackendServer keeps.
// Decorations, hot work, acceptance checks, violations and moves keep their steps (created, approved, transferred, returned,
// checked, rectified, confirmed, with the pictures each sent) for AttachmentDesk's flow log and picture list.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DecorationDesk implements BackendServer.Desk {

    private static DecorationDesk last;
    /** The status id the acceptance detail gives a check in progress (the screen then takes the user's opinion). */
    static final String CHECK_PROCESSING = "147f55e8-ac6b-4330-967e-8d30ffa7cbd3";
    /** House moves by id; Status "1" = registered (waiting for confirmation), "2" = confirmed, "3" = released. */
    private final Map<String, Map<String, Object>> moves = new LinkedHashMap<>();
    /** Article move-outs by id, same states as the house moves. */
    private final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
    /** Visitor passes by id (owners apply in their app); Status "1" = valid, "2" = let through at least once. */
    private final Map<String, Map<String, Object>> visits = new LinkedHashMap<>();
    /** Decoration applications by id; Status "Processed" (StatusText 审批中) waits for the receiver's approval, "NotPass" (未通过) for its resubmission. */
    private final Map<String, Map<String, Object>> decorations = new LinkedHashMap<>();
    /** Violations found during decorations by id; StatusText 待整改 until rectified. */
    private final Map<String, Map<String, Object>> violations = new LinkedHashMap<>();
    /** Hot-work applications by id; 审批中 (receiver approves), 待完成 (agreed), 未通过 (returned). */
    private final Map<String, Map<String, Object>> fires = new LinkedHashMap<>();
    /** Decoration acceptance registers by id; Status "Processed" (待验收) waits for the receiver's check. */
    private final Map<String, Map<String, Object>> checks = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> reservations = new LinkedHashMap<>();
    /** Owners' bookings of decorations and of hot work by id; Status "1" (待接收) until staff take one into an application, "2" (已接收). */
    private final Map<String, Map<String, Object>> decorationBookings = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> fireBookings = new LinkedHashMap<>();
    private final AttachmentDesk.Flows flows = new AttachmentDesk.Flows();
    private int seq;

    public DecorationDesk() {
        last = this;
    }

    /** The desk of the most recently created server (for tests). */
    public static DecorationDesk get() {
        return last;
    }

    /** The orders waiting for the user, as the to-do lists the tiles open show them (by the same rules as answer). */
    @Override
    public synchronized void count(String userId, Map<String, Integer> counts) {
        for (Map<String, Object> o : violations.values()) if ("待整改".equals(o.get("StatusText"))) counts.merge("违规整改", 1, Integer::sum);
        for (Map<String, Object> o : decorations.values()) {
            if (!userId.equals(o.get("Receiver"))) continue;
            if (waiting(o, userId)) counts.merge("装修申报", 1, Integer::sum);
            Map<String, Object> r = o.containsKey("Records") ? pending(o) : null;
            if (r != null) counts.merge("1".equals(r.get("ApplyTypeCode")) ? "装修暂停" : "装修重启", 1, Integer::sum);
        }
        for (Map<String, Object> o : checks.values())
            if (userId.equals(o.get("Receiver")) && !"Pass".equals(o.get("Status"))) counts.merge("装修验收", 1, Integer::sum);
        for (Map<String, Object> o : fires.values())
            if (userId.equals(o.get("Receiver")) && !"Pass".equals(o.get("Status"))) counts.merge("动火申报", 1, Integer::sum);
        for (Map<String, Object> o : reservations.values()) if ("BeConfirmed".equals(o.get("Status"))) counts.merge("装修验收预约", 1, Integer::sum);
        for (Map<String, Object> o : decorationBookings.values()) if ("1".equals(o.get("Status"))) counts.merge("装修申报预约", 1, Integer::sum);
        for (Map<String, Object> o : fireBookings.values()) if ("1".equals(o.get("Status"))) counts.merge("动火申报预约", 1, Integer::sum);
        for (Map<String, Object> o : articles.values()) if ("1".equals(o.get("Status"))) counts.merge("物品搬出预约", 1, Integer::sum);
        for (Map<String, Object> o : moves.values()) if ("1".equals(o.get("Status"))) counts.merge("搬家登记预约", 1, Integer::sum);
    }

    @Override
    public synchronized List<Map<String, Object>> flow(String orderId) {
        return flows.get(orderId);
    }

    /** A move an owner registered for a house (owners' app), waiting for staff to confirm it; returns its id. */
    public synchronized String addMove(String houseId, String customerName, String phone, String identityCard, String moveTime,
                                       String goods) {
        createMove(null, Json.map("EstateId", houseId, "CustomerName", customerName, "CustomerPhone", phone,
                "IdentityCard", identityCard, "MoveTime", moveTime, "MoveType", "搬入", "GoodsList", goods), moves, "搬家登记", "BJ", "MovingHouse");
        return "BJ" + seq;
    }

    public synchronized List<Map<String, Object>> moves() {
        return new ArrayList<>(moves.values());
    }

    /** An owner's visitor pass for visitDate (yyyy-MM-dd); returns its id (the QR code's ID). */
    public synchronized String addVisit(String visitorName, String visitorPhone, String visitDate, String applyName,
                                        String projectName, String buildingName, String houseNum) {
        String id = "VA" + (++seq);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> v = Json.map("ID", id, "OrderId", id, "VisitorName", visitorName, "VisitorPhone", visitorPhone,
                "VisitDate", visitDate, "VisitorIdCard", "", "ApplyName", applyName, "ApplyPhone", "", "ProjectName", projectName,
                "BuildingName", buildingName, "HouseNum", houseNum, "CreatedTime", now, "CreateTime", now, "VisitCount", "0",
                "WorkOrderNo", "FK" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq),
                "OrderType", "访客放行", "BusinessId", "");
        v.put("WorkOrderTitle", "访客-" + visitorName);
        v.put("Title", v.get("WorkOrderTitle"));
        v.put("Status", "1");
        v.put("StatusText", "待放行");
        visits.put(id, v);
        return id;
    }

    public synchronized List<Map<String, Object>> visits() {
        return new ArrayList<>(visits.values());
    }

    public synchronized List<Map<String, Object>> decorations() {
        return new ArrayList<>(decorations.values());
    }

    public synchronized List<Map<String, Object>> violations() {
        return new ArrayList<>(violations.values());
    }

    public synchronized List<Map<String, Object>> fires() {
        return new ArrayList<>(fires.values());
    }

    /** An owner's booking of the acceptance check of a decoration (owners' app), waiting for staff; returns its id. */
    public synchronized String addReservation(String decorationId, String predate, String name, String phone) {
        Map<String, Object> d = decorations.get(decorationId);
        Map<String, Object> r = created(Json.map("DecorationApplicationId", decorationId, "DecorationApplicationName", d.get("ProjectName"),
                "HouseId", d.get("HouseInfoId"), "CustomerId", d.get("CustomerId"), "Name", name, "Contact", phone,
                "PlanDate", predate, "Predate", predate), "YY", "装修验收预约", name);
        r.put("Id", r.get("ID"));
        r.put("Status", "BeConfirmed");
        r.put("StatusText", "待确认");
        reservations.put((String) r.get("ID"), r);
        return (String) r.get("ID");
    }

    public synchronized List<Map<String, Object>> reservations() {
        return new ArrayList<>(reservations.values());
    }

    /** An owner's booking of a decoration of a house from beginDate to endDate (owners' app), waiting for staff (待接收); returns its id. */
    public synchronized String addDecorationReservation(String houseId, String customerName, String phone, String identityCard,
                                                        String projectName, String content, String beginDate, String endDate) {
        Map<String, Object> r = created(Json.map("HouseInfoId", houseId, "CustomerId", houseId + "-O1", "CustomerName", customerName,
                "CustomerPhoneNumber", phone, "IdentityCard", identityCard, "DecProjectName", projectName, "Content", content,
                "BeginDate", beginDate, "EndDate", endDate, "ApplyDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date())),
                "ZY", "装修申报预约", customerName);
        return booked(r, decorationBookings);
    }

    /** An owner's booking of hot work during a decoration (owners' app), waiting for staff (待接收); returns its id. */
    public synchronized String addFireReservation(String decorationId, String name, String phone, String identityCard) {
        Map<String, Object> d = decorations.get(decorationId);
        Map<String, Object> r = created(Json.map("DecorationApplicationID", decorationId, "DecorationApplicationName", d.get("ProjectName"),
                "HouseId", d.get("HouseInfoId"), "OwnerID", d.get("CustomerId"), "OwnerName", name, "Contact", phone,
                "IdentityCard", identityCard, "ApplyDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date())),
                "HY", "动火申报预约", name);
        return booked(r, fireBookings);
    }

    private static String booked(Map<String, Object> r, Map<String, Map<String, Object>> store) {
        r.put("Id", r.get("ID"));
        r.put("Status", "1");
        r.put("StatusText", "待接收");
        store.put((String) r.get("ID"), r);
        return (String) r.get("ID");
    }

    public synchronized List<Map<String, Object>> decorationReservations() {
        return new ArrayList<>(decorationBookings.values());
    }

    public synchronized List<Map<String, Object>> fireReservations() {
        return new ArrayList<>(fireBookings.values());
    }

    public synchronized List<Map<String, Object>> checks() {
        return new ArrayList<>(checks.values());
    }

    /**
     * A decoration application the owner registered today for a house, running from today until endDate (yyyy-MM-dd), waiting
     * for its receiver's approval (审批中); returns its id.
     */
    public synchronized String addDecoration(String houseId, String projectName, String customerName, String phone, String receiver,
                                             String endDate) {
        String id = "ZX" + (++seq);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, Object> o = Json.map("ID", id, "HouseInfoId", houseId, "ProjectName", projectName, "CustomerName", customerName,
                "CustomerId", houseId + "-O1", "CustomerPhoneNumber", phone, "Receiver", receiver, "OrderType", "装修申报",
                "ApplyDate", today, "BeginDate", today, "EndDate", endDate,
                "WorkOrderNo", "ZX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq),
                "WorkOrderTitle", "装修申报-" + customerName, "Title", "装修申报-" + customerName,
                "CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "Status", "Processed", "StatusText", "审批中");
        decorations.put(id, o);
        flows.add(id, "创建", customerName, "", "", null);
        return id;
    }

    /**
     * A decoration the receiver approved earlier (已通过), or one paused since (暂停), running until endDate
     * (yyyy-MM-dd); patrollerId checks it on site. Returns its id.
     */
    public synchronized String addApproved(String houseId, String projectName, String customerName, String receiver,
                                           String patrollerId, String endDate, boolean paused) {
        Map<String, Object> o = decorations.get(addDecoration(houseId, projectName, customerName, "", receiver, endDate));
        o.put("PatrollerID", patrollerId);
        o.put("Status", paused ? "Stop" : "Pass");
        o.put("StatusText", paused ? "暂停" : "已通过");
        o.put("Records", new ArrayList<>());
        return (String) o.get("ID");
    }

    /** A violation found during a decoration (as 违规整改 registers it): type ids of the IllegalType dictionary; returns its id. */
    public synchronized String addViolation(String decorationId, String typeIds, String content, String registrarId, String date) {
        decoration(null, null, "CRM_CreateCorrectRegister", Json.map("Items", Json.map("DecorationApplicationId", decorationId,
                "DiscovererID", registrarId, "DiscoverDate", date, "Type", typeIds, "Content", content,
                "IllegalRegisterID", registrarId, "IllegalRegTime", date, "AttachIds", new ArrayList<>())));
        return "WG" + seq;
    }

    public synchronized List<Map<String, Object>> articles() {
        return new ArrayList<>(articles.values());
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!path.startsWith("OCRM/ButlerMoveHouse/") && !path.startsWith("OCRM/ButlerMovingOut/")
                && !path.startsWith("OCRM/VisitorAccess/")
                && !path.matches("OCRM/Order/CRM_Get(WaitTodo|History)(MovingOutInfo|Correct)Orders")
                && !path.startsWith("OCRM/Decoration/") && !path.startsWith("OCRM/ButlerFireApplication/")
                && !path.startsWith("OCRM/ButlerCheckRegister/") && !path.startsWith("OCRM/ButlerDecorationApplication/")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> json = Json.obj(Json.parse(body));
        Map<String, Object> req = json.containsKey("requestInfo") ? Json.obj(json.get("requestInfo")) : json;
        if (path.equals("OCRM/ButlerCheckRegister/CRM_GetBeConfirmedOrdersBySearch"))
            return list(reservations, req, o -> "BeConfirmed".equals(o.get("Status")));
        if (path.equals("OCRM/ButlerCheckRegister/CRM_GetHistoryOrdersBySearch"))
            return list(reservations, req, o -> !"BeConfirmed".equals(o.get("Status")));
        if (path.equals("OCRM/ButlerDecorationApplication/CRM_GetBeConfirmedOrdersBySearch"))
            return list(decorationBookings, req, o -> "1".equals(o.get("Status")));
        if (path.equals("OCRM/ButlerDecorationApplication/CRM_GetHistoryOrdersBySearch"))
            return list(taken(decorationBookings, decorations), req, o -> true);
        if (path.startsWith("OCRM/Decoration/") || path.endsWith("CorrectOrders") || path.startsWith("OCRM/ButlerFireApplication/"))
            return decoration(server, user, path.substring(path.lastIndexOf('/') + 1), req);
        if (path.startsWith("OCRM/VisitorAccess/")) return visitor(path.substring(19), req);
        Map<String, Map<String, Object>> store = path.contains("MovingOut") ? articles : moves;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "CRM_CreateMoveHouseNew":
                return createMove(user, Json.obj(json.get("orderInfo")), moves, "搬家登记", "BJ", "MovingHouse");
            case "CRM_CreateMovingOutNew":
                return createMove(user, Json.obj(json.get("orderInfo")), articles, "物品搬出", "WP", "MovingOutInfo");
            case "CRM_GetWaitTodoMoveHouseInfoOrder":
            case "CRM_GetWaitTodoMovingOutInfoOrders":
                return list(store, req, false);
            case "CRM_GetHistoryMoveHouseOrders":
            case "CRM_GetHistoryMovingOutInfoOrders":
                return list(store, req, true);
            case "CRM_GetMemberOrderDetailsNew": {
                Map<String, Object> o = store.get(Json.str(req, "orderId"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                Map<String, Object> detail = new LinkedHashMap<>(o);
                detail.putAll(server.houseNames(Json.str(o, "HouseInfoId")));
                return BackendServer.zn(true, detail, "");
            }
            case "CRM_SubmitMoveHouse":
            case "CRM_UpdateMovingOut": {
                Map<String, Object> o = store.get(Json.str(req, "ID"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                for (String k : new String[]{"Assist", "CarNumber", "Comment", "FeeMemo", "GoodsList", "MoveOwner",
                        "MoveTime", "MoveType", "OwnerPhone", "OwnerContact"})
                    if (req.containsKey(k)) o.put(k, Json.str(req, k));
                status(o, "2");
                flows.add(o.get("ID"), "确认", user.name, "", Json.str(req, "Comment"), req.get("AttachIds"));
                return BackendServer.zn(true, null, "提交成功");
            }
            case "CheckMoveHouseVisitorScanNew":
            case "CheckMovingOutVisitorScanNew": {
                for (Map<String, Object> o : store.values())
                    if (Json.str(o, "ID").equals(Json.str(req, "orCode"))) {
                        int c = Json.str(o, "MoveTime").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                        return BackendServer.zn(true, Json.map("ID", o.get("ID"), "BusinessId", "",
                                "status", c == 0 ? 0 : c > 0 ? 1 : 2), "");
                    }
                return BackendServer.zn(false, null, "无效的二维码");
            }
            case "ChargeStatus": {
                Map<String, Object> o = store.get(Json.str(req, "orderId"));
                if (o == null || !"2".equals(o.get("Status"))) return BackendServer.zn(false, null, "放行失败");
                status(o, "3");
                return BackendServer.zn(true, null, "放行成功");
            }
        }
        return BackendServer.zn(false, null, "不支持的请求");
    }

    private String createMove(BackendServer.User user, Map<String, Object> p, Map<String, Map<String, Object>> store,
                              String type, String prefix, String code) {
        for (String k : new String[]{"EstateId", "CustomerName", "MoveTime"})
            if (Json.str(p, k).isEmpty()) return BackendServer.zn(false, null, "缺少" + k);
        String id = prefix + (++seq);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> o = new LinkedHashMap<>(p);
        o.put("ID", id);
        o.put("WorkOrderNo", prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq));
        o.put("WorkOrderTitle", type + "-" + Json.str(p, "CustomerName"));
        o.put("Title", o.get("WorkOrderTitle"));
        o.put("OrderType", type);
        o.put("HouseInfoId", Json.str(p, "EstateId"));
        o.put("BusinessId", o.get("WorkOrderNo"));
        o.put("ImageCount", String.valueOf(p.get("AttachIds") instanceof List ? ((List<?>) p.get("AttachIds")).size() : 0));
        o.put("CustomerPhoneNumber", Json.str(p, "CustomerPhone"));
        o.put("Register", user == null ? "" : user.userId);
        o.put("RegisterName", user == null ? Json.str(p, "CustomerName") : user.name);
        o.put("RegistTime", now);
        o.put("CreateTime", now);
        o.put("CreatedTime", now);
        o.put("QRCode", code + "?ID=" + id);
        status(o, "1");
        store.put(id, o);
        flows.add(id, "登记", Json.str(o, "RegisterName"), "", "", p.get("AttachIds"));
        return BackendServer.zn(true, Json.map("ID", id), "创建成功");
    }

    /** Decoration applications: the receiver's to-do, the history, a house's pending check and creation. */
    private String decoration(BackendServer server, BackendServer.User user, String op, Map<String, Object> req) {
        switch (op) {
            case "CheckStatusByEstateId": {
                boolean pending = false;
                for (Map<String, Object> o : decorations.values())
                    pending |= Json.str(o, "HouseInfoId").equals(Json.str(req, "HouseId")) && "Processed".equals(o.get("Status"));
                return BackendServer.zn(true, Json.map("status", String.valueOf(pending), "tip", ""), "");
            }
            case "CRM_CreateDecorationApplicationNew": {
                for (String k : new String[]{"HouseInfoId", "CustomerId", "Receiver", "PatrollerID", "Content"})
                    if (Json.str(req, k).isEmpty()) return BackendServer.zn(false, null, "缺少" + k);
                Map<String, Object> booked = decorationBookings.get(Json.str(req, "BeConfirmedID"));
                if (!Json.str(req, "BeConfirmedID").isEmpty() && (booked == null || !"1".equals(booked.get("Status"))))
                    return BackendServer.zn(false, null, "该预约已处理");
                String id = "ZX" + (++seq);
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                Map<String, Object> o = new LinkedHashMap<>(req);
                o.put("ID", id);
                o.put("WorkOrderNo", "ZX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq));
                o.put("WorkOrderTitle", "装修申报-" + Json.str(req, "CustomerName"));
                o.put("Title", o.get("WorkOrderTitle"));
                o.put("OrderType", "装修申报");
                o.put("CreateTime", now);
                o.put("Status", "Processed"); // waits for the receiver's approval (the form sends 受理中's id as its status)
                o.put("StatusText", "审批中");
                decorations.put(id, o);
                flows.add(id, "创建", user.name, nameOf(server, Json.str(req, "Receiver")), Json.str(req, "Content"), null);
                if (booked != null) take(booked, id);
                return BackendServer.zn(true, Json.map("ID", id), "创建成功");
            }
            case "CRM_GetWaitTodoDecorationOrder":
                return list(decorations, req, o -> waiting(o, user.userId)); // returned ones for their resubmission
            case "CRM_GetHistoryDecorationOrdersBySearch":
                return list(decorations, req, o -> true);
            case "CRM_GetDecorationAppList": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> o : decorations.values())
                    if (Json.str(o, "HouseInfoId").equals(Json.str(req, "HouseId")))
                        l.add(Json.map("Id", o.get("ID"), "DecorationProjectName", o.get("ProjectName"), "CustomerName",
                                o.get("CustomerName"), "CustomerId", o.get("CustomerId"), "CustomerPhone", o.get("CustomerPhoneNumber")));
                return BackendServer.zn(true, Json.map("Items", l, "TotalCount", l.size()), "");
            }
            case "CRM_CreateCorrectRegister": {
                Map<String, Object> o = new LinkedHashMap<>(Json.obj(req.get("Items")));
                if (Json.str(o, "Type").isEmpty() || Json.str(o, "Content").isEmpty())
                    return BackendServer.zn(false, null, "违规类别和违规内容不能为空");
                String id = "WG" + (++seq);
                o.put("ID", id);
                o.put("WorkOrderNo", "WG" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq));
                o.put("WorkOrderTitle", "违规整改-" + Json.str(o, "Content"));
                o.put("Title", "违规整改");
                o.put("OrderType", "违规整改");
                o.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                o.put("StatusText", "待整改");
                violations.put(id, o);
                flows.add(id, "登记", user == null ? "" : user.name, "", Json.str(o, "Content"), o.get("AttachIds"));
                return BackendServer.zn(true, Json.map("ID", id), "提交成功");
            }
            case "CRM_GetWaitTodoCorrectOrders":
                return list(violations, req, o -> "待整改".equals(o.get("StatusText")));
            case "CRM_GetHistoryCorrectOrders":
                return list(violations, req, o -> true);
            case "CRM_CreateFireApplicationNew": {
                for (String k : new String[]{"HouseId", "Receiver", "Content", "FireName"})
                    if (Json.str(req, k).isEmpty()) return BackendServer.zn(false, null, "缺少" + k);
                Map<String, Object> booked = fireBookings.get(Json.str(req, "BeConfirmedID"));
                if (!Json.str(req, "BeConfirmedID").isEmpty() && (booked == null || !"1".equals(booked.get("Status"))))
                    return BackendServer.zn(false, null, "该预约已处理");
                Map<String, Object> d = decorations.get(Json.str(req, "DecorationApplicationID"));
                Map<String, Object> o = created(req, "DH", "动火申报", Json.str(req, "FireName"));
                o.put("DecorationApplicationName", d == null ? "" : d.get("ProjectName"));
                o.put("FireProjectName", Json.str(req, "ProjectName"));
                o.put("OwnerName", Json.str(req, "Name"));
                Map<String, Object> house = server.houseNames(Json.str(req, "HouseId"));
                o.put("HouseFullName", Json.str(house, "BuildingName") + Json.str(house, "HouseNum"));
                o.put("SubmitterName", user.name);
                o.put("Status", "Approving");
                o.put("StatusText", "审批中");
                fires.put((String) o.get("ID"), o);
                flows.add(o.get("ID"), "创建", user.name, nameOf(server, Json.str(req, "Receiver")), Json.str(req, "Content"), null);
                if (booked != null) take(booked, o.get("ID"));
                return BackendServer.zn(true, Json.map("ID", o.get("ID")), "创建成功");
            }
            case "CRM_GetWaitTodoOrder":
                return list(fires, req, o -> user.userId.equals(o.get("Receiver")) && !"Pass".equals(o.get("Status")));
            case "CRM_GetHistoryOrdersNew":
                return list(fires, req, o -> true);
            case "CRM_GetFireApplicationNew": {
                Map<String, Object> o = fires.get(Json.str(req, "OrderId"));
                return o == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, fireDetail(server, o), "");
            }
            case "CRM_GetBeConfirmedOrdersNew":
                return list(fireBookings, req, o -> "1".equals(o.get("Status")));
            case "CRM_GetHistoryResOrdersNew":
                return list(taken(fireBookings, fires), req, o -> true);
            case "CRM_GetMemberOrderDetailsNew": { // a hot-work booking; once taken, with the declaration made from it
                Map<String, Object> b = fireBookings.get(Json.str(req, "OrderId"));
                if (b == null) return BackendServer.zn(false, null, "预约不存在");
                Map<String, Object> detail = new LinkedHashMap<>(b), o = fires.get(Json.str(b, "ApplicationId"));
                if (o != null) detail.putAll(o);
                detail.putAll(server.houseNames(Json.str(b, "HouseId")));
                detail.put("Id", b.get("ID"));
                return BackendServer.zn(true, detail, "");
            }
            case "CRM_ConfirmFireApplicationNew": {
                Map<String, Object> o = fires.get(Json.str(req, "Id"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if (!user.userId.equals(o.get("Receiver"))) return BackendServer.zn(false, null, "您不是该工单的处理人");
                if (!"WaitComplete".equals(o.get("Status"))) return BackendServer.zn(false, null, "该动火申报不是待完成");
                for (String k : new String[]{"CompletionDate", "CompletionID", "RegTime", "RegisterID"}) o.put(k, Json.str(req, k));
                o.put("CompletionName", nameOf(server, Json.str(req, "CompletionID")));
                o.put("RegisterName", nameOf(server, Json.str(req, "RegisterID")));
                o.put("Status", "Pass"); // the hot work is done
                o.put("StatusText", "已通过");
                flows.add(o.get("ID"), "完成", user.name, "", "", null);
                return BackendServer.zn(true, null, "处理成功");
            }
            case "CRM_SubmitApprovalNew": {
                String type = Json.str(req, "OrderType");
                Map<String, Object> o = (type.equals("3") ? fires : type.equals("2") ? checks : decorations).get(Json.str(req, "ApplicationId"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if (!user.userId.equals(o.get("Receiver"))) return BackendServer.zn(false, null, "您不是该工单的处理人");
                o.put("Opinion", Json.str(req, "Opinion"));
                switch (Json.str(req, "Operate")) {
                    case "2": // transfer to another receiver
                        o.put("Receiver", Json.str(req, "Receiver"));
                        break;
                    case "3": // agree: hot work may start and waits for its completion
                        o.put("Status", type.equals("3") ? "WaitComplete" : "Pass");
                        o.put("StatusText", type.equals("3") ? "待完成" : "已通过");
                        break;
                    case "4": // return to the applicant, the receiver the request names
                        o.put("Status", "NotPass");
                        o.put("StatusText", "未通过");
                        o.put("Receiver", Json.str(req, "Receiver"));
                        break;
                    default:
                        return BackendServer.zn(false, null, "不支持的操作");
                }
                flows.add(o.get("ID"), Map.of("2", "移交", "3", "同意", "4", "退回").get(Json.str(req, "Operate")), user.name,
                        nameOf(server, Json.str(req, "Receiver")), Json.str(req, "Opinion"), null);
                if (!type.equals("2")) { // the hot-work and decoration screens show the approval trail
                    @SuppressWarnings("unchecked") List<Object> trail = (List<Object>) o.computeIfAbsent("Approval", k -> new ArrayList<>());
                    trail.add(Json.map("Approver", user.userId, "ApproverName", user.name, "AppTime", Json.str(req, "AppTime"),
                            "Opinion", Json.str(req, "Opinion")));
                }
                return BackendServer.zn(true, null, "处理成功");
            }
            case "CRM_CreateCheckRegisterNew": {
                for (String k : new String[]{"DecorationApplicationId", "Receiver", "PlanDate", "DecorationName"})
                    if (Json.str(req, k).isEmpty()) return BackendServer.zn(false, null, "缺少" + k);
                Map<String, Object> d = decorations.get(Json.str(req, "DecorationApplicationId"));
                if (d == null) return BackendServer.zn(false, null, "装修申报不存在");
                Map<String, Object> booked = reservations.get(Json.str(req, "BeConfirmedID"));
                if (!Json.str(req, "BeConfirmedID").isEmpty() && (booked == null || !"BeConfirmed".equals(booked.get("Status"))))
                    return BackendServer.zn(false, null, "该预约已处理");
                Map<String, Object> o = created(req, "YS", "装修验收", Json.str(d, "ProjectName"));
                if (booked != null) {
                    booked.put("Status", "Confirmed");
                    booked.put("StatusText", "已确认");
                    o.put("Predate", booked.get("Predate"));
                }
                o.put("HouseInfoId", d.get("HouseInfoId"));
                o.put("DecorationProjectName", d.get("ProjectName"));
                o.put("Status", "Processed");
                o.put("StatusText", "待验收");
                o.put("Id", o.get("ID"));
                o.put("DecorationApplicationName", d.get("ProjectName"));
                o.put("proveStatus", "0"); // 0: the receiver confirms the appointment, 1: checks on site, 2: approver agrees
                o.put("CheckApprovals", new ArrayList<>());
                checks.put((String) o.get("ID"), o);
                flows.add(o.get("ID"), "创建", user.name, nameOf(server, Json.str(req, "Receiver")), "", null);
                return BackendServer.zn(true, Json.map("ID", o.get("ID")), "创建成功");
            }
            case "CRM_SubmitCheckRegisterNew": {
                Map<String, Object> o = checks.get(Json.str(req, "CheckRegisterId"));
                Map<String, Object> reg = Json.obj(req.get("Registe")), ap = Json.obj(req.get("Approval"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if (!user.userId.equals(o.get("Receiver"))) return BackendServer.zn(false, null, "您不是该工单的处理人");
                if ("0".equals(o.get("proveStatus"))) {
                    if (Json.str(reg, "Predate").isEmpty()) return BackendServer.zn(false, null, "预约日期不能为空");
                    o.put("Predate", Json.str(reg, "Predate"));
                    o.put("proveStatus", "1");
                    flows.add(o.get("ID"), "确认预约", user.name, "", Json.str(reg, "Predate"), null);
                    return BackendServer.zn(true, null, "处理成功");
                }
                if (!"1".equals(o.get("proveStatus"))) return BackendServer.zn(false, null, "该验收已提交审批");
                if (Json.str(ap, "Receiver").isEmpty() || Json.str(ap, "Opinion").trim().isEmpty())
                    return BackendServer.zn(false, null, "审批人和审批意见不能为空");
                for (Map.Entry<String, Object> e : reg.entrySet()) o.put(e.getKey(), e.getValue());
                @SuppressWarnings("unchecked") List<Object> trail = (List<Object>) o.get("CheckApprovals");
                trail.add(Json.map("Approver", user.userId, "ApproverName", user.name, "AppTime", Json.str(ap, "AppTime"),
                        "Opinion", Json.str(ap, "Opinion"), "Operate", 3, "Receiver", Json.str(ap, "Receiver")));
                o.put("Receiver", Json.str(ap, "Receiver"));
                o.put("proveStatus", "2");
                flows.add(o.get("ID"), "验收", user.name, nameOf(server, Json.str(ap, "Receiver")), Json.str(ap, "Opinion"), null);
                return BackendServer.zn(true, null, "处理成功");
            }
            case "CRM_GetWaitTodoMemberOrders":
                return list(checks, req, o -> user.userId.equals(o.get("Receiver")) && !"Pass".equals(o.get("Status")));
            case "CRM_GetHistoryMemberOrdersBySearch":
                return list(checks, req, o -> true);
            case "CRM_GetCheckRegisterUmallNew": {
                Map<String, Object> r = reservations.get(Json.str(req, "OrderId"));
                return r == null ? BackendServer.zn(false, null, "预约不存在") : BackendServer.zn(true, r, "");
            }
            case "CRM_GetCheckRegisterNew": {
                Map<String, Object> o = checks.get(Json.str(req, "OrderId").isEmpty() ? Json.str(req, "orderId") : Json.str(req, "OrderId"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                Map<String, Object> detail = new LinkedHashMap<>(o);
                // the detail carries the status as its dictionary id; a check in progress is "受理中"
                if ("Processed".equals(o.get("Status"))) detail.put("Status", CHECK_PROCESSING);
                detail.putAll(server.houseNames(Json.str(o, "HouseInfoId")));
                // a condition the check left unticked comes as "" (the screens compare each row's id)
                for (String k : new String[]{"Situation1", "Situation2", "Situation3", "Situation4", "Situation5", "Situation6",
                        "IsRecFeedback", "IsRecPass", "IsRecPatrol", "IsPledgeRefund"}) detail.put(k, Json.str(o, k));
                return BackendServer.zn(true, detail, "");
            }
            case "CRM_GetDecorationApplicationNew": {
                Map<String, Object> o = decorations.get(Json.str(req, "orderId").isEmpty() ? Json.str(req, "OrderId") : Json.str(req, "orderId"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                Map<String, Object> detail = new LinkedHashMap<>(o);
                // the application's ProjectName is its decoration project's (the form sends it so); the house's project is the 物业项目
                detail.put("DecProjectName", o.get("ProjectName"));
                detail.putAll(server.houseNames(Json.str(o, "HouseInfoId")));
                detail.put("Patroller", nameOf(server, Json.str(o, "PatrollerID")));
                String id = ScanDesk.current().dictionaryId("DecorationApprovalStatus", Json.str(o, "StatusText"));
                if (!id.isEmpty()) detail.put("Status", id); // the screens turn the status id into text
                // 1: the caller is the receiver of a waiting application and agrees in one step (CRM_SubmitApprovalNew); "": no approval
                detail.put("proveStatus", user != null && "Processed".equals(o.get("Status")) && user.userId.equals(o.get("Receiver")) ? "1" : "");
                return BackendServer.zn(true, detail, "");
            }
            case "CRM_GetDecorationApplicationUmallNew": { // a decoration booking; once taken, with the application made from it
                Map<String, Object> b = decorationBookings.get(Json.str(req, "OrderId"));
                if (b == null) return BackendServer.zn(false, null, "预约不存在");
                Map<String, Object> detail = new LinkedHashMap<>(b), o = decorations.get(Json.str(b, "ApplicationId"));
                if (o != null) {
                    detail.putAll(o);
                    detail.put("DecProjectName", o.get("ProjectName"));
                    detail.put("Patroller", nameOf(server, Json.str(o, "PatrollerID")));
                }
                detail.putAll(server.houseNames(Json.str(b, "HouseInfoId")));
                detail.put("Id", b.get("ID"));
                return BackendServer.zn(true, detail, "");
            }
            case "CRM_CreatDecorationStopRecord":
            case "CRM_CreatDecorationRestartRecord": {
                boolean stop = op.contains("Stop");
                Map<String, Object> o = decorations.get(Json.str(req, "Id"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if (Json.str(req, "Describe").trim().isEmpty()) return BackendServer.zn(false, null, "说明不能为空");
                if (!(stop ? "Pass" : "Stop").equals(o.get("Status")))
                    return BackendServer.zn(false, null, stop ? "只有已通过的装修可以暂停" : "只有暂停的装修可以重启");
                if (pending(o) != null) return BackendServer.zn(false, null, "已有待审批的申请");
                if (!stop && Json.str(req, "NewEndDate").isEmpty()) return BackendServer.zn(false, null, "请选择结束日期");
                records(o).add(Json.map("ApplyTypeCode", stop ? "1" : "2", "ApplyDescribe", Json.str(req, "Describe"),
                        "NewEndDate", Json.str(req, "NewEndDate"), "Applicant", user.userId, "ApproverStateCode", "Approving",
                        "Approver", "", "ApproverDate", "", "ApprovalOpinion", ""));
                return BackendServer.zn(true, null, "提交成功");
            }
            case "CRM_GetDecorationStopPower":
                return BackendServer.zn(true, String.valueOf(user.modules.isEmpty() || user.modules.contains("装修暂停")), "");
            case "CRM_GetDecorationStopList":
            case "CRM_GetDecorationRestartList": {
                String type = op.contains("Stop") ? "1" : "2";
                Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
                for (Map<String, Object> o : decorations.values()) {
                    Map<String, Object> r = pending(o);
                    if (r == null || !type.equals(r.get("ApplyTypeCode")) || !user.userId.equals(o.get("Receiver"))) continue;
                    Map<String, Object> row = new LinkedHashMap<>(o);
                    row.put("OrderType", type.equals("1") ? "Stop" : "Restart");
                    row.put("Status", "Processed");
                    row.put("StatusText", "审批中");
                    rows.put((String) o.get("ID"), row);
                }
                return list(rows, req, o -> true);
            }
            case "CRM_GetDecorationRecords": {
                Map<String, Object> o = decorations.get(Json.str(req, "OrderId")), last = null;
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                for (Map<String, Object> r : records(o)) if (Json.str(req, "Type").equals(r.get("ApplyTypeCode"))) last = r;
                return BackendServer.zn(true, last, "");
            }
            case "CRM_ApproveDecorationStopOrRestart": {
                Map<String, Object> o = decorations.get(Json.str(req, "Id"));
                Map<String, Object> r = o == null ? null : pending(o);
                if (r == null) return BackendServer.zn(false, null, "没有待审批的申请");
                if (!user.userId.equals(o.get("Receiver"))) return BackendServer.zn(false, null, "您不是该工单的处理人");
                if (Json.str(req, "Opinion").trim().isEmpty()) return BackendServer.zn(false, null, "审批意见不能为空");
                boolean agreed = "true".equals(Json.str(req, "Result"));
                r.put("ApproverStateCode", agreed ? "Pass" : "NotPass");
                r.put("Approver", user.name);
                r.put("ApproverDate", Json.str(req, "AppTime"));
                r.put("ApprovalOpinion", Json.str(req, "Opinion"));
                if (agreed && "1".equals(r.get("ApplyTypeCode"))) {
                    o.put("Status", "Stop");
                    o.put("StatusText", "暂停");
                } else if (agreed) { // restarted, running until the new end date
                    o.put("Status", "Pass");
                    o.put("StatusText", "已通过");
                    o.put("EndDate", r.get("NewEndDate"));
                }
                return BackendServer.zn(true, null, "处理成功");
            }
            case "CRM_GetCorrectRegisterNew": {
                Map<String, Object> v = violations.get(Json.str(req, "OrderId"));
                if (v == null) return BackendServer.zn(false, null, "工单不存在");
                Map<String, Object> detail = new LinkedHashMap<>(v), d = decorations.getOrDefault(Json.str(v, "DecorationApplicationId"), Map.of());
                Map<String, Object> house = server.houseNames(Json.str(d, "HouseInfoId"));
                List<String> types = new ArrayList<>();
                for (String t : Json.str(v, "Type").split(",")) types.add(ScanDesk.current().dictionaryName(t));
                detail.put("Id", v.get("ID"));
                detail.put("TypeName", String.join(",", types));
                detail.put("ProjectName", Json.str(house, "ProjectName"));
                detail.put("HouseFullName", (Json.str(house, "BuildingName") + Json.str(house, "HouseNum")));
                detail.put("DecorationProjectName", Json.str(d, "ProjectName"));
                detail.put("Discoverer", nameOf(server, Json.str(v, "DiscovererID")));
                detail.put("IllegalRegister", nameOf(server, Json.str(v, "IllegalRegisterID")));
                detail.put("Confirmor", nameOf(server, Json.str(v, "ConfirmorID")));
                detail.put("Register", nameOf(server, Json.str(v, "RegisterID")));
                detail.put("ImageCount", String.valueOf(v.get("AttachIds") instanceof List ? ((List<?>) v.get("AttachIds")).size() : 0));
                return BackendServer.zn(true, detail, "");
            }
            case "CRM_ConfirmCorrectRegister": {
                Map<String, Object> v = violations.get(Json.str(req, "Id"));
                if (v == null) return BackendServer.zn(false, null, "工单不存在");
                if (!"待整改".equals(v.get("StatusText"))) return BackendServer.zn(false, null, "该违规已整改");
                if (Json.str(req, "CorrectSituation").trim().isEmpty()) return BackendServer.zn(false, null, "整改情况不能为空");
                for (String k : new String[]{"ConfirmDate", "ConfirmorID", "CorrectSituation", "RegTime", "RegisterID"})
                    v.put(k, Json.str(req, k));
                v.put("Status", ScanDesk.current().dictionaryId("CorrectStatus", "已整改"));
                v.put("StatusText", "已整改");
                flows.add(v.get("ID"), "整改", user.name, "", Json.str(req, "CorrectSituation"), req.get("AttachIds"));
                return BackendServer.zn(true, null, "提交成功");
            }
        }
        return BackendServer.zn(false, null, "不支持的请求");
    }

    /** In the user's 装修申报: waiting for their approval, or returned to them until a later application names it (ApplicationId). */
    private boolean waiting(Map<String, Object> o, String userId) {
        return userId.equals(o.get("Receiver")) && ("Processed".equals(o.get("Status")) || "NotPass".equals(o.get("Status"))
                && decorations.values().stream().noneMatch(d -> o.get("ID").equals(d.get("ApplicationId"))));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(Map<String, Object> decoration) {
        return (List<Map<String, Object>>) decoration.computeIfAbsent("Records", k -> new ArrayList<>());
    }

    /** A booking staff took into an application: it leaves the pending list and names the application. */
    private static void take(Map<String, Object> booking, Object applicationId) {
        booking.put("Status", "2");
        booking.put("StatusText", "已接收");
        booking.put("ApplicationId", applicationId);
    }

    /** The bookings taken into an application (预约查询), each showing its application's status. */
    private static Map<String, Map<String, Object>> taken(Map<String, Map<String, Object>> bookings,
                                                          Map<String, Map<String, Object>> applications) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> b : bookings.values()) {
            Map<String, Object> o = applications.get(Json.str(b, "ApplicationId"));
            if (o == null) continue;
            Map<String, Object> row = new LinkedHashMap<>(b);
            row.put("Status", o.get("Status"));
            row.put("StatusText", o.get("StatusText"));
            rows.put((String) b.get("ID"), row);
        }
        return rows;
    }

    /** A hot-work declaration as its screens read it: the house by its names, the property project as ProjectName. */
    private static Map<String, Object> fireDetail(BackendServer server, Map<String, Object> o) {
        Map<String, Object> detail = new LinkedHashMap<>(o);
        detail.putAll(server.houseNames(Json.str(o, "HouseId")));
        return detail;
    }

    /** The pause or restart record of a decoration that waits for approval, or null. */
    private static Map<String, Object> pending(Map<String, Object> decoration) {
        for (Map<String, Object> r : records(decoration)) if ("Approving".equals(r.get("ApproverStateCode"))) return r;
        return null;
    }

    private static String nameOf(BackendServer server, String userId) {
        BackendServer.User u = server.byUserId(userId);
        return u == null ? "" : u.name;
    }

    /** A new order from the request's fields with a generated id, number, title and creation time. */
    private Map<String, Object> created(Map<String, Object> req, String prefix, String type, String subject) {
        String id = prefix + (++seq);
        Map<String, Object> o = new LinkedHashMap<>(req);
        o.put("ID", id);
        o.put("WorkOrderNo", prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq));
        o.put("WorkOrderTitle", type + "-" + subject);
        o.put("Title", o.get("WorkOrderTitle"));
        o.put("OrderType", type);
        o.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return o;
    }

    /** Visitor passes: list, detail, the gate's code check (0 = today, 1 = not yet, 2 = expired) and letting through. */
    private String visitor(String op, Map<String, Object> req) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        switch (op) {
            case "VisitorAccessListNew":
                return list(visits, req, true);
            case "GetVisitorAccess": {
                Map<String, Object> v = visits.get(Json.str(req, "WorkOrderId"));
                return v == null ? BackendServer.zn(false, null, "访客记录不存在") : BackendServer.zn(true, v, "");
            }
            case "CheckVisitorAccessNew": {
                Map<String, Object> v = visits.get(Json.str(req, "orCode"));
                if (v == null) return BackendServer.zn(false, null, "无效的二维码");
                int c = Json.str(v, "VisitDate").compareTo(today);
                return BackendServer.zn(true, Json.map("ID", v.get("ID"), "BusinessId", "", "status", c == 0 ? 0 : c > 0 ? 1 : 2), "");
            }
            case "ChargeStatus": {
                Map<String, Object> v = visits.get(Json.str(req, "orderId"));
                if (v == null || !today.equals(v.get("VisitDate"))) return BackendServer.zn(false, null, "放行失败");
                v.put("VisitCount", String.valueOf(parse(Json.str(v, "VisitCount"), 0) + 1));
                v.put("Status", "2");
                v.put("StatusText", "已放行");
                return BackendServer.zn(true, null, "放行成功");
            }
        }
        return BackendServer.zn(false, null, "不支持的请求");
    }

    private static void status(Map<String, Object> o, String s) {
        o.put("Status", s);
        o.put("StatusText", s.equals("1") ? "待确认" : s.equals("2") ? "已确认" : "已放行");
    }

    /** Paged list: the to-do list holds registered orders, the history all; filters as SearchParam sends them. */
    private String list(Map<String, Map<String, Object>> store, Map<String, Object> req, boolean history) {
        return list(store, req, o -> history || "1".equals(o.get("Status")));
    }

    private String list(Map<String, Map<String, Object>> store, Map<String, Object> req,
                        java.util.function.Predicate<Map<String, Object>> shown) {
        String key = Json.str(req, "orderNoOrTitle"), st = Json.str(req, "StatusId");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> o : store.values()) {
            if (!shown.test(o)) continue;
            if (!st.isEmpty() && !st.equals(o.get("Status")) && !ScanDesk.current().dictionaryName(st).equals(statusName(o))) continue;
            if (!key.isEmpty() && !(Json.str(o, "WorkOrderNo") + Json.str(o, "WorkOrderTitle")).contains(key)) continue;
            items.add(Json.map("ID", o.get("ID"), "WorkOrderNo", o.get("WorkOrderNo"), "WorkOrderTitle", o.get("WorkOrderTitle"),
                    "Title", o.get("Title"), "OrderType", o.get("OrderType"), "Status", o.get("Status"),
                    "StatusText", o.get("StatusText"), "CreateTime", o.get("CreateTime")));
        }
        if ("asc".equalsIgnoreCase(Json.str(req, "sequence"))) java.util.Collections.reverse(items);
        int page = parse(Json.str(req, "requestPage"), 1), size = parse(Json.str(req, "size"), 20);
        int from = Math.min(items.size(), (page - 1) * size);
        return BackendServer.zn(true, Json.map("Items", items.subList(from, Math.min(items.size(), from + size)),
                "TotalCount", items.size()), "");
    }

    /** The dictionary name a status filter gives an order's status: one waiting for its receiver's approval is 审批中. */
    private static String statusName(Map<String, Object> o) {
        return "Processed".equals(o.get("Status")) || "Approving".equals(o.get("Status")) ? "审批中" : Json.str(o, "StatusText");
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
