// Stand-in server desk for the older PMS create screens (com.pelrolio.palmtop.activity PmsCreatWork, PmsJobPreview,
// PmsCreateGCWB*) on the old business API (palmtop.net.ApiRequest, api.property-service.example/api/<path>, replies
// {"Result","Message","Data"}): objects of a management office and the work orders (派工单) raised on them; the job
// preview of PmsDesk's planned works; pre-check questions, construction and warranty units with their people, and the
// warranty records (工程维保) made from the questions, which join OcrmPmsDesk's pending records.
// The unqualified sheets (PMSBHGCreate) go to PmsCheckDesk, suppliers to PmsPendingDesk, uploads to ButlerDesk.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PmsCreateDesk implements BackendServer.Desk {
    private static PmsCreateDesk current;
    /** objects: ID, Name, Position, OrgId */
    private final List<Map<String, Object>> objects = new ArrayList<>();
    /** work orders created on the form: the fields sent, ID, Code, Status */
    public final List<Map<String, Object>> workOrders = new ArrayList<>();
    /** pre-check questions: the fields the question screens read, plus Used once a record takes them */
    private final List<Map<String, Object>> preChecks = new ArrayList<>();
    /** units: ID, Name, Telephone, Kind (Construction / Maintenance), OrgId, Users (user ids) */
    private final List<Map<String, Object>> units = new ArrayList<>();
    /** warranty records created on the form (also added to OcrmPmsDesk's pending records) */
    public final List<Map<String, Object>> records = new ArrayList<>();
    private int seq;

    public PmsCreateDesk() {
        current = this;
    }

    public static PmsCreateDesk current() {
        return current;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
    }

    private static String old(boolean ok, Object data, String msg) {
        return Json.write(Json.map("Result", ok, "Message", msg, "Data", data));
    }

    public synchronized String addObject(String orgId, String name, String position) {
        String id = "OB" + (++seq);
        objects.add(Json.map("ID", id, "Name", name, "Position", position, "OrgId", orgId));
        return id;
    }

    /** A question found by checker on a project, waiting to go into a warranty record. */
    public synchronized String addPreCheck(String projectId, String projectName, String checker, String description, String position) {
        String id = "PQ" + (++seq);
        preChecks.add(Json.map("ID", id, "CheckDate", now(), "Checker", checker, "Description", description,
                "FaultPhenomenonID", "", "FaultPhenomenonName", "", "FaultTypeID", "", "FaultTypeName", "", "ObjectText", "",
                "ObjectTypeID", "", "ObjectTypeName", "", "OwnerUnitID", projectId, "OwnerUnitName", projectName,
                "Position", position, "Used", false));
        return id;
    }

    /** A construction ("Construction") or warranty ("Maintenance") unit of orgId with its people. */
    public synchronized String addUnit(String orgId, String kind, String name, String phone, String... userIds) {
        String id = "UN" + (++seq);
        units.add(Json.map("ID", id, "Name", name, "Telephone", phone, "Kind", kind, "OrgId", orgId, "Users", List.of(userIds)));
        return id;
    }

    private static Object person(BackendServer.User u) {
        return Json.map("ID", u.userId, "UserID", u.userId, "UserName", u.name, "Nickname", u.name, "CellPhone", u.account);
    }

    private Map<String, Object> find(List<Map<String, Object>> list, String id) {
        for (Map<String, Object> m : list) if (m.get("ID").equals(id)) return m;
        return null;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example") || !path.startsWith("api/PMS/")) return null;
        path = path.substring(4);
        if (!List.of("PMS/DistributeOrder/ObjectQuery", "PMS/DistributeOrder/GetOrderPrincipals", "PMS/DistributeOrder/Create",
                "PMS/PlanOrder/GetWorkPreview", "PMS/MaintenanceRecord/GetPreCheck", "PMS/MaintenanceRecord/GetUsers",
                "PMS/MaintenanceRecord/GetConstructionUnit", "PMS/MaintenanceRecord/GetMaintenanceUnit",
                "PMS/MaintenanceRecord/GetUnitUser", "PMS/MaintenanceRecord/CreateMaintenanceRecord").contains(path)) return null;
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        BackendServer.User me = server.byUserId(Json.str(req, "UserId"));
        if (me == null) return old(false, null, "身份验证失败");
        List<Object> out = new ArrayList<>();
        switch (path) {
            case "PMS/DistributeOrder/ObjectQuery": {
                String word = Json.str(req, "Keyword");
                for (Map<String, Object> o : objects)
                    if (o.get("OrgId").equals(me.orgId) && String.valueOf(o.get("Name")).contains(word))
                        out.add(Json.map("Id", o.get("ID"), "Name", o.get("Name"), "Position", o.get("Position")));
                return old(true, out, "");
            }
            case "PMS/DistributeOrder/GetOrderPrincipals":
            case "PMS/MaintenanceRecord/GetUsers":
                for (BackendServer.User u : server.users()) if (u.orgId.equals(me.orgId)) out.add(person(u));
                return old(true, out, "");
            case "PMS/DistributeOrder/Create": {
                Map<String, Object> info = Json.obj(req.get("distributeorderInfo"));
                BackendServer.User principal = server.byUserId(Json.str(info, "PrincipalID"));
                if (principal == null) return old(false, null, "负责人不能为空");
                if (find(objects, Json.str(info, "ObjectID")) == null) return old(false, null, "关联对象不存在");
                if (Json.str(info, "QuestionDesc").trim().isEmpty()) return old(false, null, "问题描述不能为空");
                Map<String, Object> o = new LinkedHashMap<>(info);
                o.put("ID", "WO" + (++seq));
                o.put("Code", "PG" + String.format("%05d", seq));
                o.put("ObjectName", find(objects, Json.str(info, "ObjectID")).get("Name"));
                o.put("PrincipalName", principal.name);
                o.put("CreatedUser", me.userId);
                o.put("CreatedTime", now());
                o.put("Status", "新生成");
                workOrders.add(o);
                return old(true, o.get("ID"), "创建成功");
            }
            case "PMS/PlanOrder/GetWorkPreview": {
                PmsDesk pms = PmsDesk.current();
                String range = Json.write(Json.map("BeginTime", Json.str(req, "BeginTime"), "EndTime", Json.str(req, "EndTime")));
                List<Object> works = new ArrayList<>();
                Object menu = Json.obj(Json.parse(pms.answer(server, host, "PMS/PlanOrder/WorkPreviewCategoryNew", me, range, form))).get("Data");
                for (Object c : (List<?>) Json.parse(String.valueOf(menu))) {
                    String q = Json.write(Json.map("requestInfo", Json.map("CategoryID", Json.str(Json.obj(c), "CategoryID"),
                            "BeginTime", Json.str(req, "BeginTime"), "EndTime", Json.str(req, "EndTime"), "Size", "1000")));
                    Object data = Json.obj(Json.parse(pms.answer(server, host, "PMS/PlanOrder/WorkPreviewCategoryDataNew", me, q, form))).get("Data");
                    for (Object w : (List<?>) Json.parse(String.valueOf(data))) {
                        Map<String, Object> row = new LinkedHashMap<>(Json.obj(w));
                        row.put("PlanTime", Json.str(row, "PlanTime").replace('-', '/'));
                        works.add(row);
                    }
                }
                works.sort((a, b) -> Json.str(Json.obj(a), "PlanTime").compareTo(Json.str(Json.obj(b), "PlanTime")));
                int page = ((Number) req.getOrDefault("PageIndex", 1)).intValue(), size = ((Number) req.getOrDefault("PageSize", 10)).intValue();
                int from = Math.min(works.size(), (page - 1) * size);
                return old(true, new ArrayList<>(works.subList(from, Math.min(works.size(), from + size))),
                        works.isEmpty() ? "所选时间内没有计划工作" : "");
            }
            case "PMS/MaintenanceRecord/GetPreCheck":
                for (Map<String, Object> p : preChecks)
                    if (p.get("OwnerUnitID").equals(Json.str(req, "OwnerUnitID")) && !Boolean.TRUE.equals(p.get("Used"))) {
                        Map<String, Object> row = new LinkedHashMap<>(p);
                        row.remove("Used");
                        out.add(row);
                    }
                return old(true, out, "");
            case "PMS/MaintenanceRecord/GetConstructionUnit":
            case "PMS/MaintenanceRecord/GetMaintenanceUnit": {
                String kind = path.endsWith("ConstructionUnit") ? "Construction" : "Maintenance";
                for (Map<String, Object> u : units)
                    if (kind.equals(u.get("Kind")) && me.orgId.equals(u.get("OrgId")))
                        out.add(Json.map("ID", u.get("ID"), "Name", u.get("Name"), "Telephone", u.get("Telephone")));
                return old(true, out, "");
            }
            case "PMS/MaintenanceRecord/GetUnitUser": {
                Map<String, Object> unit = find(units, Json.str(req, "UnitID"));
                if (unit == null) return old(false, null, "单位不存在");
                for (Object id : (List<?>) unit.get("Users")) out.add(person(server.byUserId(String.valueOf(id))));
                return old(true, out, "");
            }
            default: { // CreateMaintenanceRecord
                List<?> pres = req.get("PreCheckIDs") instanceof List ? (List<?>) req.get("PreCheckIDs") : List.of();
                if (pres.isEmpty()) return old(false, null, "问题至少有一条");
                BackendServer.User contact = server.byUserId(Json.str(req, "ContactID"));
                if (contact == null) return old(false, null, "物业方负责人不能为空");
                List<Object> questions = new ArrayList<>();
                for (Object id : pres) {
                    Map<String, Object> p = find(preChecks, String.valueOf(id));
                    if (p == null || Boolean.TRUE.equals(p.get("Used"))) return old(false, null, "问题已不存在，请重新选择");
                    questions.add(p);
                }
                Map<String, Object> unit = find(units, Json.str(req, "MaUnitID")), con = find(units, Json.str(req, "MaConUnitID"));
                BackendServer.User confirmer = server.byUserId(Json.str(req, "MaConfirmerID"));
                BackendServer.User accepter = server.byUserId(Json.str(req, "ConAccepterID"));
                BackendServer.User follower = server.byUserId(Json.str(req, "FollowerID"));
                Map<String, Object> r = new LinkedHashMap<>(req);
                r.remove("UserId");
                String id = "MR" + (++seq);
                r.putAll(Json.map("ID", id, "Code", "BX" + String.format("%05d", seq), "Contact", contact.name,
                        "MaConfirmer", confirmer == null ? "" : confirmer.name, "MaUnitName", unit == null ? "" : unit.get("Name"),
                        "ConAccepter", accepter == null ? "" : accepter.name, "MaConUnitName", con == null ? "" : con.get("Name"),
                        "Follower", follower == null ? "" : follower.name, "Comments", "", "MaintainLevel", "", "MaintainLevelName", "",
                        "AppointDate", "", "ResultsProcessing", "", "CoUnitDescription", "", "RecordStatusID", "MRS-New",
                        "RecordStatusName", "新生成", "CreatedUser", me.userId, "CreateTime", now()));
                List<Object> shown = new ArrayList<>();
                for (Object q : questions) {
                    ((Map<String, Object>) q).put("Used", true);
                    Map<String, Object> row = new LinkedHashMap<>(Json.obj(q));
                    row.remove("Used");
                    shown.add(row);
                }
                r.put("PMSPreChecks", shown);
                if (!(r.get("AttachFiles") instanceof List)) r.put("AttachFiles", new ArrayList<>());
                records.add(r);
                if (OcrmPmsDesk.get() != null) OcrmPmsDesk.get().pendingRecords.add(r);
                return old(true, id, "工程维保单创建成功");
            }
        }
    }
}
