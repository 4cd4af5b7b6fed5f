// Stand-in server desk for the older OCRM/PMS screens (com.pelrolio.palmtop.activity Ocrm*/Pms*) on the
// old business API (palmtop.net.ApiRequest, http://api.property-service.example/api/<path>, JSON bodies,
// replies {"Result","Message","Data"}). OldScreensDesk checks the body's UserId first (known after User/Login).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OcrmPmsDesk implements BackendServer.Desk {
    private static OcrmPmsDesk instance;
    /** orders created through the work-type screens: field name -> value */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextOrder = 1;
    /** finished orders of the history screens: "UserId", "OrderType" (pmOrder, professionalOrder, ...) and their fields */
    public final List<Map<String, Object>> history = new ArrayList<>();
    /** work order id -> its attachment images */
    private final Map<String, List<Object>> images = new LinkedHashMap<>();
    /** decoration applications: Id, DecorationProjectName, HouseId, CustomerName, CustomerId, CustomerPhone, ProjectId */
    public final List<Map<String, Object>> applications = new ArrayList<>();
    /** decoration acceptance orders registered through the acceptance form */
    public final List<Map<String, Object>> acceptances = new ArrayList<>();
    /** vacant houses by their QR code: HouseName, Content; maintenance records sent for them */
    public final Map<String, Map<String, Object>> vacantHouses = new LinkedHashMap<>();
    public final List<Map<String, Object>> maintenances = new ArrayList<>();
    /** orders assigned through the assigner screen */
    public final List<Map<String, Object>> assignments = new ArrayList<>();
    /** meter readings sent through the meter-reading form: HouseId, MeterTypeId, Month, CurrentReading, MeterReadDate, RecorderId */
    public final List<Map<String, Object>> meterReadings = new ArrayList<>();
    /** violation records sent through the violation form */
    public final List<Map<String, Object>> violations = new ArrayList<>();
    /** fire-work applications sent through the fire-work form */
    public final List<Map<String, Object>> fires = new ArrayList<>();
    /** complaints and repair orders sent through the complaint and repair forms (OcrmPendingDesk's orders of type 4 and 6) */
    public final List<Map<String, Object>> complaints = new ArrayList<>();
    private static final String[][] KINDS = {{"pmOrder", "Pmcount"}, {"professionalOrder", "Zycount"},
            {"qualityOrder", "Pzcount"}, {"distributeOrder", "Distributecount"}, {"failOrder", "Failcount"},
            {"dailyOrder", "Rccount"}, {"maintenanceOrder", "Mrcount"}};

    public OcrmPmsDesk() {
        instance = this;
    }

    public static OcrmPmsDesk get() {
        return instance;
    }

    /** Adds a finished order of the given kind to a user's history; returns its generated ID. */
    public synchronized String addHistory(String userId, String orderType, Map<String, Object> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        String id = "HW" + (nextOrder++);
        row.put("ID", id);
        row.putIfAbsent("Code", "GD" + id.substring(2));
        row.put("UserId", userId);
        row.put("OrderType", orderType);
        history.add(row);
        return id;
    }

    public synchronized String addApplication(String projectId, String name, String houseId, String customer, String phone) {
        String id = "DA" + (nextOrder++);
        applications.add(Json.map("Id", id, "DecorationProjectName", name, "HouseId", houseId, "CustomerName", customer,
                "CustomerId", "C" + id, "CustomerPhone", phone, "ProjectId", projectId, "HouseNum", houseId));
        return id;
    }

    public synchronized void addImage(String orderId, String uploader, String fileName) {
        List<Object> list = images.computeIfAbsent(orderId, k -> new ArrayList<>());
        list.add(Json.map("ID", orderId + "-" + (list.size() + 1), "UploaderUsername", uploader,
                "UploaderNickname", uploader, "UploadedTime", "2024-03-05 10:00",
                "Url", "http://api.property-service.example/files/" + fileName));
    }

    private Map<String, Object> historyRow(String id) {
        for (Map<String, Object> row : history) if (row.get("ID").equals(id)) return row;
        return null;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example") || !path.startsWith("api/")) return null;
        path = path.substring(4);
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        Map<String, Object> info = req.get("requestInfo") instanceof Map ? Json.obj(req.get("requestInfo")) : req;
        String userId = !Json.str(req, "UserId").isEmpty() ? Json.str(req, "UserId")
                : !Json.str(info, "UserId").isEmpty() ? Json.str(info, "UserId") : server.header("UserId");
        BackendServer.User me = server.byUserId(userId);
        if (path.startsWith("PMS/") || path.startsWith("WorkOrderImage/")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            String pending = pendingAnswer(me, path, req);
            if (pending != null) return pending;
            switch (path) {
                case "PMS/PlanOrder/GetWorkHistoryCount": {
                    Map<String, Object> counts = new LinkedHashMap<>();
                    for (String[] kind : KINDS) {
                        int n = 0;
                        for (Map<String, Object> row : history)
                            if (me.userId.equals(row.get("UserId")) && kind[0].equals(row.get("OrderType"))) n++;
                        counts.put(kind[1], String.valueOf(n));
                    }
                    return OldScreensDesk.old(true, counts, "");
                }
                case "PMS/PlanOrder/GetWorkHistory": {
                    String type = Json.str(info, "OrderType");
                    if (type.isEmpty()) return OldScreensDesk.old(false, null, "工单类型不能为空");
                    int page = ((Number) info.getOrDefault("PageIndex", 1)).intValue();
                    int size = ((Number) info.getOrDefault("PageSize", 10)).intValue();
                    List<Object> rows = new ArrayList<>();
                    for (Map<String, Object> row : history)
                        if (me.userId.equals(row.get("UserId")) && type.equals(row.get("OrderType"))) rows.add(row);
                    int from = Math.min(rows.size(), (page - 1) * size);
                    return OldScreensDesk.old(true, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))), "");
                }
                case "PMS/FailOrder/GetFailOrderDetail":
                case "PMS/MaintenanceRecord/GetDtoById": {
                    Map<String, Object> row = historyRow(Json.str(info, "ID"));
                    return row == null ? OldScreensDesk.old(false, null, "工单不存在") : OldScreensDesk.old(true, row, "");
                }
                case "WorkOrderImage/GetWorkOrderImages":
                    return OldScreensDesk.old(true, Json.map("WorkOrgerImages",
                            images.getOrDefault(Json.str(info, "WorkOrderId"), List.of())), "");
                default:
                    return null;
            }
        }
        if (path.startsWith("OCRM/Decoration/") || path.equals("OCRM/Project/CRM_GetProjects")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            List<Object> items = new ArrayList<>();
            switch (path) {
                case "OCRM/Project/CRM_GetProjects":
                    for (String[] p : server.projectsOf(me.orgId)) items.add(Json.map("ProjectId", p[0], "ProjectName", p[1]));
                    return OldScreensDesk.old(true, Json.map("Items", items), "");
                case "OCRM/Decoration/CRM_GetDecorationApplications": {
                    List<String> mine = new ArrayList<>();
                    for (String[] p : server.projectsOf(me.orgId)) mine.add(p[0]);
                    String project = Json.str(req, "ProjectId");
                    for (Map<String, Object> a : applications)
                        if (project.isEmpty() ? mine.contains(a.get("ProjectId")) : project.equals(a.get("ProjectId"))) items.add(a);
                    return OldScreensDesk.old(true, Json.map("Items", items), "");
                }
                case "OCRM/Decoration/CRM_CreateFireApplicationNew": {
                    for (String k : new String[]{"ProjectId", "HouseId", "FireName", "Content"})
                        if (Json.str(req, k).isEmpty()) return OldScreensDesk.old(false, null, "缺少" + k);
                    BackendServer.User executor = server.byUserId(Json.str(req, "ExecutorId"));
                    if (executor == null || !executor.orgId.equals(me.orgId)) return OldScreensDesk.old(false, null, "执行人不存在");
                    Map<String, Object> fire = new LinkedHashMap<>(req);
                    fire.put("Id", "FA" + (nextOrder++));
                    fire.put("ExecutorName", executor.name);
                    fire.put("SubmitterName", me.name);
                    fires.add(fire);
                    return OldScreensDesk.old(true, Json.map("Id", fire.get("Id")), "");
                }
                case "OCRM/Decoration/CRM_GetFireApplicationNew":
                    for (Map<String, Object> f : fires)
                        if (f.get("Id").equals(Json.str(req, "Id"))) { // as sent, with its house's and decoration's names
                            Map<String, Object> detail = new LinkedHashMap<>(f);
                            detail.putAll(server.houseNames(Json.str(f, "HouseId")));
                            for (Map<String, Object> a : applications)
                                if (a.get("Id").equals(f.get("DecorationApplicationId"))) detail.put("DecorationApplicationName", a.get("DecorationProjectName"));
                            detail.put("Approval", new ArrayList<>());
                            items.add(detail);
                        }
                    return OldScreensDesk.old(true, Json.map("Items", items), "");
                case "OCRM/Decoration/CRM_GetDecorationAcceptance":
                    for (Map<String, Object> a : acceptances) if (a.get("Id").equals(Json.str(req, "Id"))) items.add(a);
                    return OldScreensDesk.old(true, Json.map("Items", items), "");
                case "OCRM/Decoration/CRM_CreateDecorationAcceptance": {
                    Map<String, Object> app = null;
                    for (Map<String, Object> a : applications) if (a.get("Id").equals(Json.str(req, "DecorationApplicationId"))) app = a;
                    if (app == null) return OldScreensDesk.old(false, null, "请选择装修申报");
                    if (Json.str(req, "PlanDate").isEmpty()) return OldScreensDesk.old(false, null, "计划验收日期不能为空");
                    if (server.byUserId(Json.str(req, "ExecutorId")) == null) return OldScreensDesk.old(false, null, "请选择执行人");
                    Map<String, Object> order = new LinkedHashMap<>(req);
                    order.put("Id", "AC" + (nextOrder++));
                    order.put("DecorationApplicationName", app.get("DecorationProjectName"));
                    order.put("Name", app.get("CustomerName"));
                    order.put("CreatorName", me.name);
                    acceptances.add(order);
                    return OldScreensDesk.old(true, Json.map("Id", order.get("Id")), "");
                }
                default:
                    return null;
            }
        }
        if (path.equals("OCRM/Order/CRM_GetAssigners") || path.equals("OCRM/Order/CRM_AssignOrder")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            if (path.endsWith("CRM_AssignOrder")) {
                BackendServer.User executor = server.byUserId(Json.str(req, "ExecutorId"));
                if (executor == null || !executor.orgId.equals(me.orgId)) return OldScreensDesk.old(false, null, "执行人不存在");
                Map<String, Object> a = new LinkedHashMap<>(req);
                a.put("ExecutorName", executor.name);
                assignments.add(a);
                return OldScreensDesk.old(true, null, "");
            }
            List<Object> people = new ArrayList<>();
            for (BackendServer.User u : server.users()) if (u.orgId.equals(me.orgId)) people.add(Json.map("ID", u.userId, "Name", u.name));
            return OldScreensDesk.old(true, people, "");
        }
        if (path.startsWith("OCRM/VacantHouse/")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            Map<String, Object> house = vacantHouses.get(Json.str(req, "QrCode"));
            if (house == null) return OldScreensDesk.old(false, null, "二维码无效");
            if (path.equals("OCRM/VacantHouse/CRM_GetMaintenanceContent")) return OldScreensDesk.old(true, house, "");
            if (path.equals("OCRM/VacantHouse/CRM_SubmitMaintenance")) {
                maintenances.add(Json.map("Id", "VM" + (nextOrder++), "QrCode", Json.str(req, "QrCode"),
                        "HouseName", house.get("HouseName"), "UserId", me.userId));
                return OldScreensDesk.old(true, null, "");
            }
            return null;
        }
        if (path.equals("OCRM/Violation/CRM_CreateViolation")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            Map<String, Object> app = null;
            for (Map<String, Object> a : applications) if (a.get("Id").equals(Json.str(req, "DecorationApplicationId"))) app = a;
            if (app == null) return OldScreensDesk.old(false, null, "装修申报不能为空");
            if (Json.str(req, "IllegalType").isEmpty()) return OldScreensDesk.old(false, null, "违章类型不能为空");
            if (Json.str(req, "Content").isEmpty()) return OldScreensDesk.old(false, null, "违章内容不能为空");
            Map<String, Object> v = new LinkedHashMap<>(req);
            v.put("Id", "VL" + (nextOrder++));
            v.put("CreatorName", me.name);
            violations.add(v);
            return OldScreensDesk.old(true, Json.map("Id", v.get("Id")), "");
        }
        if (path.startsWith("OCRM/MeterReading/")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            Map<String, Object> last = null;
            for (Map<String, Object> r : meterReadings)
                if (r.get("HouseId").equals(Json.str(req, "HouseId")) && r.get("MeterTypeId").equals(Json.str(req, "MeterTypeId"))) last = r;
            switch (path) {
                case "OCRM/MeterReading/CRM_GetRecorders": {
                    List<Object> people = new ArrayList<>();
                    for (BackendServer.User u : server.users()) if (u.orgId.equals(me.orgId)) people.add(Json.map("Id", u.userId, "NickName", u.name));
                    return OldScreensDesk.old(true, people, "");
                }
                case "OCRM/MeterReading/CRM_GetLastReading":
                    return OldScreensDesk.old(true, last == null ? Json.map("CurrentReading", "", "MeterReadDate", "")
                            : Json.map("CurrentReading", last.get("CurrentReading"), "MeterReadDate", last.get("MeterReadDate")), "");
                case "OCRM/MeterReading/CRM_CreateMeterReading": {
                    if (Json.str(req, "HouseId").isEmpty()) return OldScreensDesk.old(false, null, "请选择房屋");
                    double value;
                    try {
                        value = Double.parseDouble(Json.str(req, "CurrentReading"));
                    } catch (NumberFormatException e) {
                        return OldScreensDesk.old(false, null, "读数格式不正确");
                    }
                    if (last != null && value < Double.parseDouble((String) last.get("CurrentReading")))
                        return OldScreensDesk.old(false, null, "读数不能小于上次读数");
                    if (server.byUserId(Json.str(req, "RecorderId")) == null) return OldScreensDesk.old(false, null, "请选择抄表人");
                    Map<String, Object> reading = new LinkedHashMap<>(req);
                    reading.put("Id", "MR" + (nextOrder++));
                    meterReadings.add(reading);
                    return OldScreensDesk.old(true, Json.map("Id", reading.get("Id")), "");
                }
                default:
                    return null;
            }
        }
        if (path.matches("OCRM/(Complaint/CRM_(Create|Get)ComplaintOrderNew|Repair/CRM_(Create|Get)RepairOrderNew)")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            if (path.contains("CRM_Get")) {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : complaints) if (o.get("Id").equals(Json.str(req, "Id"))) items.add(o);
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            for (String k : new String[]{"HouseId", "Title", "Content"})
                if (Json.str(req, k).isEmpty()) return OldScreensDesk.old(false, null, "缺少" + k);
            BackendServer.User executor = server.byUserId(Json.str(req, "ExecutorId"));
            if (executor == null) return OldScreensDesk.old(false, null, "执行人不存在");
            Map<String, Object> o = new LinkedHashMap<>(req);
            o.put("ExecutorName", executor.name);
            o.put("ReceptorName", me.name);
            // what the pending screens show besides the form's fields: project, building and house names, source text
            for (String[] p : server.projectsOf(me.orgId)) if (p[0].equals(Json.str(req, "ProjectId"))) o.put("ProjectName", p[1]);
            BackendServer.House h = server.house(Json.str(req, "HouseId"));
            if (h != null) o.putAll(Json.map("HouseInfoId", h.id, "HouseNum", h.houseNum, "BuildingName", h.buildingName));
            for (Object d : OldScreensDesk.get().dictionary)
                if (Json.str(Json.obj(d), "ID").equals(Json.str(req, "Source"))) o.put("SourceText", Json.obj(d).get("Text"));
            o.putIfAbsent("SourceText", "");
            o.put("Duration", "");
            // one store with the pending lists: the order waits in the executor's list at the handling step
            String id = OcrmPendingDesk.get().addOrder(server, executor.userId, path.startsWith("OCRM/Repair/") ? 6 : 4, 3, o);
            return OldScreensDesk.old(true, Json.map("Id", id), "");
        }
        if (path.equals("OCRM/Order/CRM_CreateDecorationOrder")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            if (Json.str(req, "Status") == null || Json.str(req, "Status").isEmpty())
                return OldScreensDesk.old(false, null, "工单状态不能为空");
            if (Json.str(req, "Content") == null || Json.str(req, "Content").isEmpty())
                return OldScreensDesk.old(false, null, "内容不能为空");
            Map<String, Object> order = new LinkedHashMap<>(req);
            order.put("Id", "OD" + (nextOrder++));
            order.put("CreatorName", me.name);
            orders.add(order);
            return OldScreensDesk.old(true, Json.map("Id", order.get("Id")), "");
        }
        return null;
    }

    // ---- pending warranty records (PmsPendingSortCheckDetail*): list by party, construction unit's Tracking ----
    public final List<Map<String, Object>> pendingRecords = new ArrayList<>();

    /** Adds a new warranty record naming its construction-unit accepter, property contact and warranty confirmer. */
    public synchronized String addPendingRecord(String conAccepterId, String contactId, String maConfirmerId, String address) {
        String id = "MR" + (nextOrder++);
        pendingRecords.add(Json.map("ID", id, "Code", "BX" + id.substring(2), "Address", address,
                "OwnerUnitName", "物业一处", "ConAccepterID", conAccepterId, "ContactID", contactId, "Contact", "联系人",
                "ContactPhone", "13800000009", "MaConfirmerID", maConfirmerId, "MaConfirmer", "确认人", "MaUnitName", "保修单位",
                "AccepterPhone", "13800000008", "Follower", "跟进人", "Comments", "", "MaintainLevelName", "",
                "AppointDate", "", "ResultsProcessing", "", "CoUnitDescription", "", "RecordStatusID", "MRS-New",
                "RecordStatusName", "新生成", "ConstructionNotice", true, "MaConUnitName", "建设单位",
                "ConAccepter", "受理人", "ConAccepterPhone", "13800000007", "MaintainLevel", "", "PMSPreChecks", new ArrayList<>(), "AttachFiles", new ArrayList<>()));
        return id;
    }

    public synchronized Map<String, Object> pendingRecord(String id) {
        for (Map<String, Object> r : pendingRecords) if (r.get("ID").equals(id)) return r;
        return null;
    }

    private String pendingAnswer(BackendServer.User me, String path, Map<String, Object> req) {
        if (path.equals("PMS/MaintenanceRecord/GetRecordsOrdersByUser")) {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> r : pendingRecords)
                if (!"MRS-Closed".equals(r.get("RecordStatusID")) && (me.userId.equals(r.get("ConAccepterID"))
                        || me.userId.equals(r.get("ContactID")) || me.userId.equals(r.get("MaConfirmerID")))) rows.add(r);
            return OldScreensDesk.old(true, rows, "");
        }
        if (path.equals("PMS/MaintenanceRecord/Tracking")) {
            Map<String, Object> r = pendingRecord(Json.str(req, "id"));
            if (r == null) return OldScreensDesk.old(false, null, "工单不存在");
            if (!me.userId.equals(r.get("ConAccepterID"))) return OldScreensDesk.old(false, null, "您不是该工单的建设单位受理人");
            if (Json.str(req, "coUnitDescription").trim().isEmpty()) return OldScreensDesk.old(false, null, "建设单位说明不能为空");
            r.put("CoUnitDescription", Json.str(req, "coUnitDescription"));
            if (req.get("attachFiles") instanceof List) r.put("AttachFiles", req.get("attachFiles"));
            r.put("RecordStatusID", "MRS-Processing");
            r.put("RecordStatusName", "处理中");
            return OldScreensDesk.old(true, null, "");
        }
        if (path.equals("PMS/MaintenanceRecord/Processing")) {
            Map<String, Object> r = pendingRecord(Json.str(req, "id"));
            if (r == null) return OldScreensDesk.old(false, null, "工单不存在");
            if (!me.userId.equals(r.get("MaConfirmerID"))) return OldScreensDesk.old(false, null, "您不是该工单的保修单位确认人");
            for (String[] f : new String[][]{{"comments", "Comments"}, {"maintainLevel", "MaintainLevel"},
                    {"resultsProcessing", "ResultsProcessing"}, {"appointDate", "AppointDate"}}) r.put(f[1], Json.str(req, f[0]));
            if (req.get("attachFiles") instanceof List) r.put("AttachFiles", req.get("attachFiles"));
            if ("true".equals(Json.str(req, "isCommit"))) {
                r.put("RecordStatusID", "MRS-Processing");
                r.put("RecordStatusName", "处理中");
            }
            return OldScreensDesk.old(true, null, "");
        }
        return null;
    }
}
