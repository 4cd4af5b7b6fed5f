// Stand-in for the PMS back end used by palmtoplib PlanOrderBiz (PMS/PlanOrder/*): plan (定期工作) orders
// live in memory, New -> Processing (executor set) -> Complete (dealt, with its work-step check results);
// DistributeOrderBiz (PMS/DistributeOrder/*): distributed (派工) orders, New -> Processing -> ToVerify -> Complete;
// FailOrderBiz (PMS/FailOrder/*): failed (不合格) orders to a responsible person (notices, deal sheets, a supplier worker's
// corrective notices), New -> Processing (fed back by that person) -> Complete (verified by its checker); a supplier's
// contract types and deduction levels (GetContractType, GetDeductionLevel);
// FacilitieBiz (PMS/EquipmentCheck/*): equipment spot-check (点检) items of a checker (also by the scanned code of their
// object), each check kept as a record;
// PmsBiz quality (PMS/QualityOrder/*), speciality (PMS/InspectionOrder/*) and comprehensive patrol (PMS/DailyCheckOrder/*)
// orders of a checker: New -> Finished with each content's check result; WorkPreviewBiz (PMS/PlanOrder/WorkPreviewCategory*):
// the plan works scheduled for a user, by category and date; SupplierBiz (PMS/Supplier/GetSuppliers, GetSuppliersNew,
// GetUserBySupplierUnit): a property project's suppliers, whose workers a plan order is assigned to or a corrective
// notice is sent to; PlanOrderBiz.getAvaliableObject (PMS/PlanOrder/GetAvaliableObject): a project's objects by name.
// Plan, distributed, failed, checked and guarantee orders keep their steps (created, assigned, handed over, processed,
// verified, with the pictures each sent) for AttachmentDesk's flow log and picture list.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PmsDesk implements BackendServer.Desk {
    private static PmsDesk current;
    private final Map<String, Map<String, Object>> plans = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> distributes = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> fails = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> checks = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> checkRecords = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> qualities = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> inspections = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> dailies = new LinkedHashMap<>();
    private final List<Map<String, Object>> planned = new ArrayList<>();
    private final List<Map<String, Object>> suppliers = new ArrayList<>();
    private final Map<String, String> categories = new LinkedHashMap<>();
    private final AttachmentDesk.Flows flows = new AttachmentDesk.Flows();
    /** The common fault-library object type, used when an order names no object of a known type. */
    public static final String PUBLIC_OBJECT_TYPE = "00000000-0000-0000-0000-000000000000";
    private int seq;
    /** The CheckSubOrderType ids the app names for the three kinds of failed order (FailedOrderCreateTypeViewHolder.fillCache). */
    private static final String FAIL_NOTICE = "90dc4692-bdc1-4145-ad58-46ce103bf690", FAIL_DEAL = "60c0ec6f-5bd8-4ab7-ba95-5125afcca66a",
            CORRECT_NOTICE = "85017e3c-42b6-420e-82e0-4c94fef42e08";
    /** The OrderState dictionary ids the server sends where it gives a status by id (scanned-object order lists). */
    private static final Map<String, String> STATE_IDS = new LinkedHashMap<>();

    static {
        STATE_IDS.put("New", "dcbbbbe4-6637-4f3d-aa1d-c1de0916ee31");
        STATE_IDS.put("Processing", "b8299ba1-af6d-4c86-bf9a-41dd4f7cb37c");
    }

    public PmsDesk() {
        current = this;
    }

    /** The desk of the last BackendServer made (tests reach their data through it). */
    public static PmsDesk current() {
        return current;
    }

    /** The orders waiting for the user, as the to-do lists the tiles open show them (by the same rules as answer). */
    @Override
    public synchronized void count(String userId, Map<String, Integer> counts) {
        for (Map<String, Object> o : plans.values())
            if ((userId.equals(o.get("PrincipalID")) || userId.equals(o.get("ExecutorID"))) && !"Complete".equals(o.get("Status")))
                counts.merge("定期工作", 1, Integer::sum);
        for (Map<String, Object> o : distributes.values()) if (userId.equals(awaiting(o))) counts.merge("纠正工单", 1, Integer::sum);
        for (Map<String, Object> o : fails.values()) {
            String st = String.valueOf(o.get("Status"));
            if (userId.equals(st.equals("New") ? s(o, "ToCheckUserID") : st.equals("Processing") ? s(o, "CheckUserID") : ""))
                counts.merge("不合格单", 1, Integer::sum);
        }
        String[] names = {"品质检验", "专业检查", "综合巡查"};
        List<Map<String, Map<String, Object>>> tables = List.of(qualities, inspections, dailies);
        for (int i = 0; i < names.length; i++)
            for (Map<String, Object> o : tables.get(i).values())
                if (userId.equals(o.get("CheckerID")) && !"Finished".equals(o.get("Status"))) counts.merge(names[i], 1, Integer::sum);
        for (Map<String, Object> r : records.values()) { // the guarantee unit's confirmer, the construction accepter, the contact
            String st = s(r, "RecordStatusName");
            if (userId.equals(r.get("MaConfirmerID")) && st.equals("新生成")
                    || userId.equals(r.get("ConAccepterID")) && !st.equals("已完成") && s(r, "TrackedTime").isEmpty()
                    || userId.equals(r.get("ContactID")) && st.equals("待验证")) counts.merge("保修管理", 1, Integer::sum);
        }
    }

    @Override
    public synchronized List<Map<String, Object>> flow(String orderId) {
        return flows.get(orderId);
    }

    /** A plan order the scheduler generated for principalId, with its work steps (check items) by name. */
    public synchronized Map<String, Object> addPlanOrder(String principalId, String planName, String... steps) {
        String id = "PO" + (++seq);
        String now = now();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ID", id);
        o.put("Code", "DQ" + now.substring(0, 10).replace("-", "") + String.format("%04d", seq));
        o.put("PlanName", planName);
        o.put("Name", planName);
        o.put("Content", planName);
        o.put("PrincipalID", principalId);
        o.put("CreateTime", now);
        o.put("CreatedTime", now);
        o.put("PlanTime", now);
        o.put("OrderTypeText", "定期工作");
        o.put("OwnerUnitID", "P1001");
        o.put("OwnerUnitName", "滨江花园");
        List<Object> ws = new ArrayList<>();
        for (int i = 0; i < steps.length; i++)
            ws.add(Json.map("ID", id + "-S" + (i + 1), "OrderID", id, "StepID", "S" + (i + 1), "StepName", steps[i],
                    "StepDesc", steps[i], "No", i + 1, "CheckResult", "", "CheckResultName", ""));
        o.put("workSteps", ws);
        o.put("Objects", new ArrayList<>());
        status(o, "New");
        plans.put(id, o);
        flows.add(id, "生成", "", "", planName, null);
        return o;
    }

    /** A supplier of a property project (unitId) with its workers (user ids), who carry out plan orders. */
    public synchronized Map<String, Object> addSupplier(String unitId, String name, String... userIds) {
        Map<String, Object> sp = Json.map("ID", "SP" + (++seq), "Name", name, "UnitID", unitId, "Users", java.util.Arrays.asList(userIds),
                "Contracts", new ArrayList<>());
        suppliers.add(sp);
        return sp;
    }

    /** A contract of a supplier: its type and the deduction levels (违约扣分) it sets for a breach. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> addSupplierContract(String supplierId, String type, String... levels) {
        List<Object> l = new ArrayList<>();
        for (String level : levels) l.add(Json.map("ID", "DL" + (++seq), "Text", level));
        Map<String, Object> c = Json.map("ID", "CT" + (++seq), "Text", type, "Levels", l);
        ((List<Object>) supplier(supplierId).get("Contracts")).add(c);
        return c;
    }

    /** Links an object (equipment whose QR code is scanned) to a plan order. */
    @SuppressWarnings("unchecked")
    public synchronized void linkObject(String orderId, String objectId, String objectName) {
        ((List<Object>) plans.get(orderId).get("Objects")).add(Json.map("ObjectID", objectId, "ObjectName", objectName));
    }

    /** The principal assigns the order to an executor (as PMS/PlanOrder/SetOrderExecutor does). */
    public synchronized void assignPlanOrder(String orderId, String executorId, BackendServer server) {
        Map<String, Object> o = plans.get(orderId);
        BackendServer.User ex = server.byUserId(executorId);
        o.put("ExecutorID", ex.userId);
        o.put("ExecutorName", ex.name);
        status(o, "Processing");
        BackendServer.User principal = server.byUserId(s(o, "PrincipalID"));
        flows.add(orderId, "派单", principal == null ? "" : principal.name, ex.name, "", null);
    }

    /** A spot-check item of checkerId on an object; items are "JudgeBool:content:standard" or "ReadValue:content:min:max". */
    public synchronized Map<String, Object> addEquipmentCheck(String checkerId, String name, String objectName, String... items) {
        String id = "EC" + (++seq);
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            String[] f = items[i].split(":");
            boolean judge = f[0].equals("JudgeBool");
            l.add(Json.map("Id", id + "-I" + (i + 1), "Content", f[1], "TypeCode", f[0], "TypeId", f[0],
                    "TypeText", judge ? "判断" : "读数", "Standard", judge ? f[2] : "", "StandardId", judge ? f[2] : "",
                    "Min", judge ? "" : f[2], "Max", judge ? "" : f[3], "Remark", ""));
        }
        Map<String, Object> o = Json.map("Id", id, "Name", name, "ObjectId", "OB" + seq, "ObjectName", objectName,
                "Position", objectName, "ProjectId", "P1001", "ProjectName", "滨江花园", "CheckerID", checkerId,
                "CreateTime", now(), "CheckItems", l);
        checks.put(id, o);
        return o;
    }

    /** Links a spot-check item to an object (equipment whose QR code is scanned). */
    public synchronized void linkCheckObject(String checkId, String objectId, String objectName) {
        checks.get(checkId).put("ObjectId", objectId);
        checks.get(checkId).put("ObjectName", objectName);
    }

    /** A quality (品质检验) order for checkerId: one check item in an area with its contents (what to check). */
    public synchronized Map<String, Object> addQualityOrder(String checkerId, String name, String area, String... contents) {
        return addCheckOrder(qualities, "QO", "PZ", "环境品质", checkerId, name, area, contents);
    }

    /** A speciality check (专业检查) order for checkerId, shaped as a quality order. */
    public synchronized Map<String, Object> addInspectionOrder(String checkerId, String name, String area, String... contents) {
        return addCheckOrder(inspections, "IO", "ZY", "工程专业", checkerId, name, area, contents);
    }

    /** A comprehensive patrol (综合巡查) order for checkerId, shaped as a quality order. */
    public synchronized Map<String, Object> addDailyCheckOrder(String checkerId, String name, String area, String... contents) {
        return addCheckOrder(dailies, "DC", "ZH", "综合巡查", checkerId, name, area, contents);
    }

    private Map<String, Object> addCheckOrder(Map<String, Map<String, Object>> table, String prefix, String codePrefix, String category,
                                              String checkerId, String name, String area, String... contents) {
        String id = prefix + (++seq), now = now(), item = id + "-I1";
        List<Object> cs = new ArrayList<>();
        for (int i = 0; i < contents.length; i++)
            cs.add(Json.map("ItemID", item, "Content", contents[i], "ContentNo", String.valueOf(i + 1), "ContentID", item + "-C" + (i + 1),
                    "CheckResult", "", "LogContent", ""));
        Map<String, Object> o = Json.map("ID", id, "Code", codePrefix + now.substring(0, 10).replace("-", "") + String.format("%04d", seq),
                "Name", name, "PlanName", name, "CategoryID", "CAT-" + prefix, "CategoryName", category, "OwnerUnitID", "P1001",
                "OwnerUnitName", "滨江花园", "Method", "目视检查", "PathID", "", "Path", area, "CheckerID", checkerId,
                "CheckDate", now, "CreatedTime", now, "ImageCount", "0",
                "CheckItemList", new ArrayList<>(java.util.Arrays.asList(Json.map("ID", item, "Name", name, "Area", area, "ItemNo", "1",
                        "NeedTime", "", "PMSCheckContents", cs))));
        o.put("Status", "New");
        o.put("StatusCode", "New");
        table.put(id, o);
        return o;
    }

    public synchronized Map<String, Object> inspectionOrder(String id) {
        return inspections.get(id);
    }

    public synchronized Map<String, Object> dailyCheckOrder(String id) {
        return dailies.get(id);
    }

    /** A plan work scheduled for userId daysAhead days from today (what 工作预览 shows). */
    public synchronized Map<String, Object> addPlannedWork(String userId, String category, String planName, String content, int daysAhead) {
        if (!categories.containsKey(category)) categories.put(category, "WC" + (categories.size() + 1));
        Date d = new Date(System.currentTimeMillis() + daysAhead * 86400000L);
        Map<String, Object> w = Json.map("UserId", userId, "CategoryID", categories.get(category), "CategoryName", category,
                "PlanName", planName, "Content", content, "PlanTime", new SimpleDateFormat("yyyy-MM-dd").format(d),
                "TypeName", "定期工作", "WorkGuidName", planName + "作业指导书");
        planned.add(w);
        return w;
    }

    public synchronized Map<String, Object> qualityOrder(String id) {
        return qualities.get(id);
    }

    public synchronized List<Map<String, Object>> checkRecords() {
        return new ArrayList<>(checkRecords.values());
    }

    public synchronized Map<String, Object> distributeOrder(String id) {
        return distributes.get(id);
    }

    public synchronized List<Map<String, Object>> distributeOrders() {
        return new ArrayList<>(distributes.values());
    }

    public synchronized List<Map<String, Object>> failOrders() {
        return new ArrayList<>(fails.values());
    }

    public synchronized Map<String, Object> planOrder(String id) {
        return plans.get(id);
    }

    private String objectName(String id) {
        for (Map<String, Object> o : maObjects) if (o.get("id").equals(id)) return s(o, "name");
        return "";
    }

    private Map<String, Object> supplier(String id) {
        for (Map<String, Object> sp : suppliers) if (sp.get("ID").equals(id)) return sp;
        return null;
    }

    private static void status(Map<String, Object> o, String code) {
        o.put("Status", code);
        o.put("StatusCode", code);
        o.put("StatusText", code.equals("New") ? "新建" : code.equals("Processing") ? "处理中" : "已完成");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** fastjson names bean properties from the getters, so keys arrive as userId / ID / iD alike. */
    private static Object any(Map<String, Object> m, String key) {
        if (m == null) return null;
        for (Map.Entry<String, Object> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    private static String s(Map<String, Object> m, String key) {
        Object v = any(m, key);
        return v == null ? "" : String.valueOf(v);
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (path.toUpperCase().startsWith("PMS/MAINTENANCERECORD/"))
            return maintenance(server, "PMS/MaintenanceRecord/" + path.substring(22), user, body);
        if (!path.startsWith("PMS/PlanOrder/") && !path.startsWith("PMS/DistributeOrder/") && !path.startsWith("PMS/FailOrder/")
                && !path.startsWith("PMS/EquipmentCheck/") && !path.startsWith("PMS/QualityOrder/")
                && !path.startsWith("PMS/InspectionOrder/") && !path.toUpperCase().startsWith("PMS/DAILYCHECKORDER/")
                && !path.equals("PMS/Supplier/GetSuppliersNew") && !path.equals("PMS/Supplier/GetSuppliers")
                && !path.equals("PMS/Supplier/GetUserBySupplierUnit"))
            return null;
        if (path.toUpperCase().startsWith("PMS/")) path = "PMS/" + path.substring(4); // the server's routes ignore case
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> json = Json.obj(Json.parse(body));
        Map<String, Object> req = any(json, "requestInfo") instanceof Map ? Json.obj(any(json, "requestInfo")) : json;
        if (path.startsWith("PMS/DistributeOrder/")) return distribute(server, path, user, json, req);
        if (path.startsWith("PMS/FailOrder/")) return fail(server, path, user, json, req);
        if (path.startsWith("PMS/EquipmentCheck/")) return equipment(path, user, json, req);
        if (path.startsWith("PMS/QualityOrder/")) return quality(path, user, json, req);
        if (path.startsWith("PMS/InspectionOrder/")) return inspection(path, user, json, req);
        if (path.startsWith("PMS/DailyCheckOrder/")) return daily(path, user, json, req);
        switch (path) {
            case "PMS/PlanOrder/WorkPreviewCategoryNew":
            case "PMS/PlanOrder/WorkPreviewCategoryDataNew":
                return BackendServer.zn(true, preview(path.endsWith("DataNew"), req, user), "");
            case "PMS/PlanOrder/GetPlanOrderList":
                return BackendServer.zn(true, page(req, user, false), "");
            case "PMS/PlanOrder/GetWorkHistoryNew":
                return BackendServer.zn(true, page(req, user, true), "");
            case "PMS/PlanOrder/GetOrderList": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> o : plans.values()) {
                    boolean mine = user.userId.equals(o.get("PrincipalID")) || user.userId.equals(o.get("ExecutorID"));
                    boolean linked = false;
                    for (Object ob : (List<?>) o.get("Objects"))
                        linked |= s(req, "ObjectId").equals(s(Json.obj(ob), "ObjectID"));
                    if (mine && linked && !"Complete".equals(o.get("Status")))
                        l.add(Json.map("ID", o.get("ID"), "Code", o.get("Code"), "Name", o.get("PlanName"),
                                "PlanName", o.get("PlanName"), "Status", STATE_IDS.get(String.valueOf(o.get("Status")))));
                }
                return BackendServer.zn(true, l, "");
            }
            case "PMS/PlanOrder/GetDtoByIdNew": {
                Map<String, Object> o = plans.get(s(req, "WorkOrderId"));
                return o == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, o, "");
            }
            case "PMS/Supplier/GetSuppliers":
            case "PMS/Supplier/GetSuppliersNew": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> sp : suppliers)
                    if (s(json, "unitID").equals(sp.get("UnitID"))) l.add(Json.map("ID", sp.get("ID"), "Name", sp.get("Name")));
                return BackendServer.zn(true, l, "");
            }
            case "PMS/Supplier/GetUserBySupplierUnit": {
                Map<String, Object> sp = supplier(s(json, "supplyID"));
                if (sp == null || !s(json, "OwnerUnitID").equals(sp.get("UnitID"))) return BackendServer.zn(false, null, "供方不存在");
                List<Object> l = new ArrayList<>();
                for (Object id : (List<?>) sp.get("Users")) {
                    BackendServer.User u = server.byUserId(String.valueOf(id));
                    if (u != null) l.add(Json.map("UserID", u.userId, "Nickname", u.name, "CellPhone", u.account, "Sex", u.sex));
                }
                return BackendServer.zn(true, l, "");
            }
            case "PMS/PlanOrder/GetAvaliableObject": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> o : maObjects)
                    if (s(o, "orgId").equals(s(req, "OrgId")) && s(o, "name").contains(s(req, "ObjName")))
                        l.add(Json.map("id", o.get("id"), "name", o.get("name"), "position", o.get("position")));
                return BackendServer.zn(true, l, "");
            }
            case "PMS/PlanOrder/GetOrderDealers": {
                Map<String, Object> sp = supplier(s(json, "supplierID"));
                if (sp == null) return BackendServer.zn(false, null, "供方不存在");
                List<Object> l = new ArrayList<>();
                for (Object id : (List<?>) sp.get("Users")) {
                    BackendServer.User u = server.byUserId(String.valueOf(id));
                    if (u != null) l.add(Json.map("UserID", u.userId, "UserName", u.name));
                }
                return BackendServer.zn(true, l, "");
            }
            case "PMS/PlanOrder/SetOrderExecutor": {
                Map<String, Object> o = plans.get(s(json, "orderId"));
                if (o != null && s(json, "executorID").isEmpty()) return BackendServer.zn(false, null, "请选择执行人");
                BackendServer.User ex = server.byUserId(s(json, "executorID"));
                if (o == null || ex == null) return BackendServer.zn(false, null, "工单或执行人不存在");
                if (!"New".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单状态已变更");
                o.put("SupplierID", s(json, "supplierID"));
                o.put("ExecutorID", ex.userId);
                o.put("ExecutorName", ex.name);
                o.put("EndDate", s(json, "EndDate"));
                o.put("ExcuteDate", s(json, "ExcuteDate"));
                status(o, "Processing");
                flows.add(o.get("ID"), "派单", user.name, ex.name, "", null);
                return BackendServer.zn(true, null, "指派成功");
            }
            case "PMS/PlanOrder/DealNew": {
                Map<String, Object> info = Json.obj(any(json, "orderInfo"));
                Map<String, Object> o = info == null ? null : plans.get(s(info, "ID"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if (!"Processing".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单状态已变更");
                for (String k : new String[]{"Memo", "Description", "CostTime", "ConsumeMaterial", "Step", "Solution", "RiskGrade"})
                    o.put(k, s(info, k));
                Object steps = any(info, "workSteps");
                if (steps instanceof List && !((List<?>) steps).isEmpty()) o.put("workSteps", steps);
                o.put("ActualEndDate", now());
                o.put("ExecutorID", user.userId);
                o.put("ExecutorName", user.name);
                status(o, "Complete");
                flows.add(o.get("ID"), "完成", user.name, "", s(info, "Description"), any(info, "AttachFiles"));
                return BackendServer.zn(true, null, "处理成功");
            }
            case "PMS/PlanOrder/GetShiftUsers": {
                List<Object> l = new ArrayList<>();
                for (BackendServer.User u : server.users())
                    if (!u.userId.equals(user.userId) && u.orgId.equals(user.orgId))
                        l.add(Json.map("ID", u.userId, "NickName", u.name, "UserName", u.account));
                return BackendServer.zn(true, l, "");
            }
            case "PMS/PlanOrder/ShiftPMOrder": {
                Map<String, Object> o = plans.get(s(req, "ID"));
                BackendServer.User ex = server.byUserId(s(req, "ExecutorID"));
                if (o == null || ex == null) return BackendServer.zn(false, null, "工单或执行人不存在");
                o.put("ExecutorID", ex.userId);
                o.put("ExecutorName", ex.name);
                flows.add(o.get("ID"), "转单", user.name, ex.name, "", null);
                return BackendServer.zn(true, null, "转单成功");
            }
        }
        return BackendServer.zn(false, null, "接口不存在");
    }

    private String distribute(BackendServer server, String path, BackendServer.User user, Map<String, Object> json,
                              Map<String, Object> req) {
        Map<String, Object> info = Json.obj(any(json, "distributeorderInfo"));
        switch (path) {
            case "PMS/DistributeOrder/GetOrderPrincipals":
            case "PMS/DistributeOrder/GetOrderDealers": {
                List<Object> l = new ArrayList<>();
                for (BackendServer.User u : server.users())
                    if (u.orgId.equals(user.orgId)) l.add(Json.map("UserID", u.userId, "UserName", u.name));
                return BackendServer.zn(true, l, "");
            }
            case "PMS/DistributeOrder/Create": {
                BackendServer.User principal = server.byUserId(s(info, "PrincipalID"));
                if (principal == null) return BackendServer.zn(false, null, "负责人不存在");
                if (s(info, "QuestionDesc").trim().isEmpty()) return BackendServer.zn(false, null, "问题描述不能为空");
                String id = "DO" + (++seq), now = now();
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("ID", id);
                o.put("Code", "PG" + now.substring(0, 10).replace("-", "") + String.format("%04d", seq));
                o.put("OwnerUnitID", s(info, "OwnerUnitID"));
                o.put("OwnerUnitName", server.orgName(user.orgId));
                o.put("SubjectID", s(info, "Subject"));
                o.put("Subject", s(info, "Subject"));
                o.put("ObjectID", s(info, "ObjectID"));
                o.put("ObjectName", objectName(s(info, "ObjectID")));
                o.put("ObjectTypeID", PUBLIC_OBJECT_TYPE);
                o.put("Position", s(info, "Position"));
                o.put("QuestionDesc", s(info, "QuestionDesc"));
                o.put("PrincipalID", principal.userId);
                o.put("PrincipalName", principal.name);
                o.put("CreatedUser", user.userId);
                o.put("CreatedUserName", user.name);
                o.put("CreatedTime", now);
                o.put("OnDate", now);
                Object files = any(info, "AttachFiles");
                o.put("ImageCount", String.valueOf(files instanceof List ? ((List<?>) files).size() : 0));
                o.put("actors", new ArrayList<>(java.util.Arrays.asList(user.userId)));
                status(o, "New");
                o.put("StatusText", "待分派");
                distributes.put(id, o);
                flows.add(id, "创建", user.name, principal.name, s(info, "QuestionDesc"), files);
                return BackendServer.zn(true, id, "创建成功");
            }
            case "PMS/DistributeOrder/GetOrdersBySearch":
                return BackendServer.zn(true, distributePage(req, user, false), "");
            case "PMS/DistributeOrder/GetHistroyOrdersBySearch":
                return BackendServer.zn(true, distributePage(req, user, true), "");
            case "PMS/DistributeOrder/GetDetailById": {
                Map<String, Object> o = distributes.get(s(req, "orderId"));
                return o == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, o, "");
            }
            case "PMS/DistributeOrder/HeadSet": {
                Map<String, Object> o = distributes.get(s(info, "ID"));
                BackendServer.User ex = server.byUserId(s(info, "ExecutorID"));
                if (o == null || ex == null) return BackendServer.zn(false, null, "工单或执行人不存在");
                if (!"New".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单状态已变更");
                o.put("ExecutorID", ex.userId);
                o.put("ExecutorName", ex.name);
                o.put("EndDate", s(info, "EndDate"));
                act(o, user, "Processing", "处理中");
                flows.add(o.get("ID"), "派单", user.name, ex.name, "", null);
                return BackendServer.zn(true, null, "分派成功");
            }
            case "PMS/DistributeOrder/Deal": {
                Map<String, Object> o = distributes.get(s(info, "ID"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if (!"Processing".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单状态已变更");
                for (String k : new String[]{"CostTime", "ConsumeMaterial", "FaultID", "FaultReasonID", "CostMoney"})
                    o.put(k, s(info, k));
                o.put("ActualExecutorID", user.userId);
                o.put("ActualEndDate", now());
                act(o, user, "ToVerify", "待验证");
                flows.add(o.get("ID"), "处理", user.name, "", s(info, "ConsumeMaterial"), any(json, "AttachFiles"));
                return BackendServer.zn(true, null, "处理成功");
            }
            case "PMS/DistributeOrder/Check": {
                Map<String, Object> o = distributes.get(s(info, "ID"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if (!"ToVerify".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单状态已变更");
                o.put("CheckResult", s(info, "CheckResult"));
                o.put("CheckDescription", s(info, "CheckDescription"));
                if (s(info, "CheckResult").isEmpty()) return BackendServer.zn(false, null, "请选择验证结果");
                act(o, user, "Complete", "已完成");
                flows.add(o.get("ID"), "验证", user.name, "", s(info, "CheckDescription"), any(json, "AttachFiles"));
                return BackendServer.zn(true, null, "验证成功");
            }
            case "PMS/DistributeOrder/TransferOrder": {
                Map<String, Object> o = distributes.get(s(json, "orderID"));
                BackendServer.User to = server.byUserId(s(json, "toUserID"));
                if (o == null || to == null) return BackendServer.zn(false, null, "工单或人员不存在");
                o.put("ExecutorID", to.userId);
                o.put("ExecutorName", to.name);
                act(o, user, String.valueOf(o.get("Status")), String.valueOf(o.get("StatusText")));
                flows.add(o.get("ID"), "移交", user.name, to.name, "", null);
                return BackendServer.zn(true, null, "移交成功");
            }
        }
        return BackendServer.zn(false, null, "接口不存在");
    }

    private String fail(BackendServer server, String path, BackendServer.User user, Map<String, Object> json,
                        Map<String, Object> req) {
        switch (path) {
            case "PMS/FailOrder/GetInspected": {
                List<Object> l = new ArrayList<>();
                for (BackendServer.User u : server.users())
                    if (u.orgId.equals(user.orgId) && !u.userId.equals(user.userId))
                        l.add(Json.map("UserID", u.userId, "UserName", u.name));
                return BackendServer.zn(true, l, "");
            }
            case "PMS/FailOrder/AloneCreateFailNotice":
            case "PMS/FailOrder/AloneCreateFailDeal": // a deal sheet names its person ToDealUserID
            case "PMS/FailOrder/AloneCreateCorrectNotice": { // to a worker of the supplier
                Map<String, Object> info = Json.obj(any(json, "orderInfo"));
                boolean deal = path.endsWith("FailDeal"), correct = path.endsWith("CorrectNotice");
                BackendServer.User to = server.byUserId(s(info, deal ? "ToDealUserID" : "ToCheckUserID"));
                Map<String, Object> sp = supplier(s(info, "SupplierID"));
                if (to == null) return BackendServer.zn(false, null, deal || correct ? "请选择被处理人" : "请选择被检查人");
                if (correct && (sp == null || !((List<?>) sp.get("Users")).contains(to.userId)))
                    return BackendServer.zn(false, null, "被处理人不是该供方人员");
                if (s(info, "ProblemDesc").trim().isEmpty()) return BackendServer.zn(false, null, "问题描述不能为空");
                if (deal && s(info, "DealOption").trim().isEmpty()) return BackendServer.zn(false, null, "处理意见不能为空");
                String id = "FO" + (++seq), now = now();
                Map<String, Object> o = new LinkedHashMap<>(info);
                o.put("ID", id);
                o.put("Code", "BHG" + now.substring(0, 10).replace("-", "") + String.format("%04d", seq));
                o.put("OrderType", deal ? FAIL_DEAL : correct ? CORRECT_NOTICE : FAIL_NOTICE);
                o.put("ToCheckUserID", to.userId);
                o.put("ToCheckUser", to.name);
                o.put("CheckUserID", user.userId);
                o.put("CheckUser", user.name);
                o.put("Supplier", correct ? sp.get("Name") : "");
                o.put("OwnerUnit", server.orgName(s(info, "OwnerUnitID")));
                o.put("Category", ScanDesk.current().dictionaryName(s(info, "CategoryID")));
                o.put("SeverityName", ScanDesk.current().dictionaryName(s(info, "SeverityID")));
                o.put("CreateTime", now);
                Object files = any(json, "attachFiles");
                o.put("ImageCount", files instanceof List ? ((List<?>) files).size() : 0);
                status(o, "New");
                fails.put(id, o);
                flows.add(id, "创建", user.name, to.name, s(info, "ProblemDesc"), files);
                return BackendServer.zn(true, id, "创建成功");
            }
            case "PMS/FailOrder/GetOrdersBySearch":
            case "PMS/FailOrder/GetOrdersByUserNew":
            case "PMS/FailOrder/GetFailOrderHistoryList": {
                boolean history = path.endsWith("HistoryList");
                String text = s(req, "orderNoOrTitle"), statusId = s(req, "statusId");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : fails.values()) {
                    String st = String.valueOf(o.get("Status"));
                    String waiting = st.equals("New") ? s(o, "ToCheckUserID") : st.equals("Processing") ? s(o, "CheckUserID") : "";
                    boolean involved = user.userId.equals(o.get("ToCheckUserID")) || user.userId.equals(o.get("CheckUserID"));
                    if (history ? !involved : !user.userId.equals(waiting)) continue;
                    if (!text.isEmpty() && !(s(o, "Code").contains(text) || s(o, "ProblemDesc").contains(text))) continue;
                    if (!statusId.isEmpty() && !statusId.equalsIgnoreCase(st)) continue;
                    out.add(0, Json.map("ID", o.get("ID"), "WorkOrderNo", o.get("Code"), "WorkOrderTitle", o.get("ProblemDesc"),
                            "Status", st, "CreateTime", o.get("CreateTime"), "OrderType", "FailOrder"));
                }
                return BackendServer.zn(true, out, "");
            }
            case "PMS/FailOrder/GetFailNoticeNew": {
                Map<String, Object> o = fails.get(s(req, "WorkOrderId"));
                return o == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, o, "");
            }
            case "PMS/FailOrder/Deal": // the responsible person's feedback
            case "PMS/FailOrder/Check": { // the checker's verification of it
                boolean deal = path.endsWith("Deal");
                Map<String, Object> o = fails.get(s(json, "id"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if (!user.userId.equals(o.get(deal ? "ToCheckUserID" : "CheckUserID")))
                    return BackendServer.zn(false, null, deal ? "您不是该工单的被处理人" : "您不是该工单的检查人");
                if (!(deal ? "New" : "Processing").equals(o.get("Status"))) return BackendServer.zn(false, null, "工单状态已变更");
                if (deal) {
                    if (s(json, "analyzeReason").trim().isEmpty() || s(json, "dealStep").trim().isEmpty())
                        return BackendServer.zn(false, null, "原因分析和纠正预防措施不能为空");
                    o.put("AnalyzeReason", s(json, "analyzeReason"));
                    o.put("DealStep", s(json, "dealStep"));
                } else {
                    BackendServer.User verifier = server.byUserId(s(json, "verificationUserID"));
                    if (verifier == null) return BackendServer.zn(false, null, "验证人不存在");
                    if (s(json, "verificationDesc").trim().isEmpty()) return BackendServer.zn(false, null, "验证情况不能为空");
                    o.put("VerificationDesc", s(json, "verificationDesc"));
                    o.put("VerificationUser", verifier.name);
                    o.put("VerificationDate", s(json, "verificationDate"));
                }
                Object files = any(json, "attachFiles");
                o.put("ImageCount", Integer.parseInt(s(o, "ImageCount")) + (files instanceof List ? ((List<?>) files).size() : 0));
                status(o, deal ? "Processing" : "Complete");
                flows.add(o.get("ID"), deal ? "反馈" : "验证", user.name, "", s(json, deal ? "dealStep" : "verificationDesc"), files);
                return BackendServer.zn(true, null, deal ? "反馈成功" : "验证成功");
            }
            case "PMS/FailOrder/GetContractType":
            case "PMS/FailOrder/GetDeductionLevel": { // from the supplier's contracts in the project
                Map<String, Object> sp = supplier(s(json, "supplierID"));
                if (sp == null || !s(json, "ownerUnitID").equals(sp.get("UnitID"))) return BackendServer.zn(false, null, "供方不存在");
                List<Object> l = new ArrayList<>();
                for (Object c : (List<?>) sp.get("Contracts"))
                    if (path.endsWith("ContractType")) l.add(Json.map("ID", Json.obj(c).get("ID"), "Text", Json.obj(c).get("Text")));
                    else l.addAll((List<?>) Json.obj(c).get("Levels"));
                return BackendServer.zn(true, l, "");
            }
        }
        return BackendServer.zn(false, null, "接口不存在");
    }

    private String quality(String path, BackendServer.User user, Map<String, Object> json, Map<String, Object> req) {
        switch (path) {
            case "PMS/QualityOrder/GetQualityOrdersByUserNew": return checked(qualities, "list", "品质检验", user, json, req);
            case "PMS/QualityOrder/GetQualityOrderHistoryList": return checked(qualities, "history", "品质检验", user, json, req);
            case "PMS/QualityOrder/GetQualityOrderDetail": return checked(qualities, "detail", "品质检验", user, json, req);
            case "PMS/QualityOrder/DealNew": return checked(qualities, "deal", "品质检验", user, json, req);
        }
        return BackendServer.zn(false, null, "接口不存在");
    }

    private String inspection(String path, BackendServer.User user, Map<String, Object> json, Map<String, Object> req) {
        switch (path) {
            case "PMS/InspectionOrder/GetInspectionOrdersBySearch": return checked(inspections, "list", "专业检查", user, json, req);
            case "PMS/InspectionOrder/GetHistoryInspectionOrdersBySearch": return checked(inspections, "history", "专业检查", user, json, req);
            case "PMS/InspectionOrder/GetDetailById": return checked(inspections, "detail", "专业检查", user, json, req);
            case "PMS/InspectionOrder/DealNew": return checked(inspections, "deal", "专业检查", user, json, req);
        }
        return BackendServer.zn(false, null, "接口不存在");
    }

    private String daily(String path, BackendServer.User user, Map<String, Object> json, Map<String, Object> req) {
        switch (path) {
            case "PMS/DailyCheckOrder/GetIntelligenceDailyCheckOrdersByUser": return checked(dailies, "list", "综合巡查", user, json, req);
            case "PMS/DailyCheckOrder/GetIntelligenceDailyHistoryOrdersByUser": return checked(dailies, "history", "综合巡查", user, json, req);
            case "PMS/DailyCheckOrder/GetIntelligenceDailyCheckOrderDetailByUser": return checked(dailies, "detail", "综合巡查", user, json, req);
            case "PMS/DailyCheckOrder/DealNew": return checked(dailies, "deal", "综合巡查", user, json, req);
            case "PMS/DailyCheckOrder/GetIntelligenceDailyHistoryOrderDetailByUser": {
                Map<String, Object> o = dailies.get(s(req, "orderId"));
                if (o == null || !"Finished".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单不存在");
                List<Object> results = new ArrayList<>();
                for (Object it : (List<?>) o.get("CheckItemList"))
                    for (Object c : (List<?>) Json.obj(it).get("PMSCheckContents"))
                        results.add(Json.map("ItemName", Json.obj(it).get("Name"), "CheckContent", Json.obj(c).get("Content"),
                                "CheckResult", Json.obj(c).get("CheckResult"), "LogContent", Json.obj(it).get("CheckItemLog"),
                                "Area", Json.obj(it).get("Area"), "Path", o.get("Path"), "Method", o.get("Method")));
                Map<String, Object> h = new LinkedHashMap<>(o);
                h.put("CheckerName", user.userId.equals(o.get("CheckerID")) ? user.name : o.get("CheckerID"));
                h.put("CheckResults", results);
                return BackendServer.zn(true, h, "");
            }
        }
        return BackendServer.zn(false, null, "接口不存在");
    }

    /** Checked orders: the checker's open ones (to-dos), the finished ones (history), detail, and the deal. */
    @SuppressWarnings("unchecked")
    private String checked(Map<String, Map<String, Object>> table, String op, String type, BackendServer.User user,
                           Map<String, Object> json, Map<String, Object> req) {
        switch (op) {
            case "list":
            case "history": {
                boolean history = op.equals("history");
                String text = s(req, "orderNoOrTitle"), statusId = s(req, "statusId");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : table.values()) {
                    if (!user.userId.equals(o.get("CheckerID")) || "Finished".equals(o.get("Status")) != history) continue;
                    if (!text.isEmpty() && !s(o, "Code").contains(text) && !s(o, "Name").contains(text)) continue;
                    if (!statusId.isEmpty() && !statusId.equalsIgnoreCase(s(o, "Status"))) continue;
                    out.add(0, Json.map("ID", o.get("ID"), "WorkOrderNo", o.get("Code"), "WorkOrderTitle", o.get("Name"),
                            "Status", o.get("Status"), "CreateTime", o.get("CreatedTime"), "OrderType", type));
                }
                if ("asc".equals(s(req, "sequence"))) java.util.Collections.reverse(out);
                return BackendServer.zn(true, out, "");
            }
            case "detail": {
                Map<String, Object> o = table.get(any(req, "WorkOrderId") != null ? s(req, "WorkOrderId") : s(req, "orderId"));
                return o == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, o, "");
            }
            case "deal": {
                Map<String, Object> p = Json.obj(any(json, "checkOrder"));
                Map<String, Object> o = p == null ? null : table.get(s(p, "ID"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if (!user.userId.equals(o.get("CheckerID"))) return BackendServer.zn(false, null, "您不是该工单的检查人");
                if ("Finished".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单已处理");
                Map<String, Object> results = new LinkedHashMap<>();
                Map<String, Object> logs = new LinkedHashMap<>();
                if (any(p, "Items") instanceof List)
                    for (Object it : (List<?>) any(p, "Items")) {
                        logs.put(s(Json.obj(it), "ID"), s(Json.obj(it), "CheckItemLog"));
                        if (any(Json.obj(it), "PMSCheckContents") instanceof List)
                            for (Object c : (List<?>) any(Json.obj(it), "PMSCheckContents"))
                                results.put(s(Json.obj(c), "ContentID"), s(Json.obj(c), "CheckResult"));
                    }
                for (Object it : (List<?>) o.get("CheckItemList"))
                    for (Object c : (List<?>) Json.obj(it).get("PMSCheckContents")) {
                        Object r = results.get(Json.obj(c).get("ContentID"));
                        if (r == null || r.toString().isEmpty())
                            return BackendServer.zn(false, null, "检查内容未填写结果：" + Json.obj(c).get("Content"));
                    }
                for (Object it : (List<?>) o.get("CheckItemList")) {
                    Json.obj(it).put("CheckItemLog", logs.get(Json.obj(it).get("ID")));
                    for (Object c : (List<?>) Json.obj(it).get("PMSCheckContents"))
                        Json.obj(c).put("CheckResult", results.get(Json.obj(c).get("ContentID")));
                }
                Object files = any(p, "AttachFiles");
                o.put("ImageCount", String.valueOf(files instanceof List ? ((List<?>) files).size() : 0));
                o.put("CheckDate", now());
                o.put("Status", "Finished");
                o.put("StatusCode", "Finished");
                flows.add(o.get("ID"), "检查", user.name, "", "", files);
                return BackendServer.zn(true, null, "处理成功");
            }
        }
        return BackendServer.zn(false, null, "接口不存在");
    }

    /** Spot checks: the checker's items (list, detail), a check adds a record (history list, record detail). */
    @SuppressWarnings("unchecked")
    private String equipment(String path, BackendServer.User user, Map<String, Object> json, Map<String, Object> req) {
        switch (path) {
            case "PMS/EquipmentCheck/SearchEquipmentCheckList":
            case "PMS/EquipmentCheck/SearchEquipmentCheckHistoryList": {
                boolean history = path.contains("History");
                String text = s(req, "OrderNoOrTitle");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : (history ? checkRecords : checks).values()) {
                    if (!user.userId.equals(o.get("CheckerID"))) continue;
                    if (!text.isEmpty() && !s(o, "Name").contains(text) && !s(o, "ObjectName").contains(text)) continue;
                    out.add(0, Json.map("ID", o.get("Id"), "WorkOrderTitle", o.get("Name") + " " + o.get("ObjectName"),
                            "CreateTime", o.get(history ? "Time" : "CreateTime"), "Abnormalities", s(o, "Abnormalities")));
                }
                if ("asc".equals(s(req, "Sequence"))) java.util.Collections.reverse(out);
                return BackendServer.zn(true, out, "");
            }
            case "PMS/EquipmentCheck/GetEquipmentCheckList": {
                // The items of the object the scanned code names that the user checks.
                Map<String, Object> ob = ScanDesk.current().qrObject(s(req, "ObjectCode"));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : checks.values())
                    if (ob != null && s(ob, "ObjectID").equals(o.get("ObjectId")) && s(req, "UserId").equals(o.get("CheckerID")))
                        out.add(Json.map("Id", o.get("Id"), "Name", o.get("Name"), "ObjectId", o.get("ObjectId"), "ObjectName", o.get("ObjectName"),
                                "Position", o.get("Position"), "ProjectId", o.get("ProjectId"), "ProjectName", o.get("ProjectName")));
                return BackendServer.zn(true, out, "");
            }
            case "PMS/EquipmentCheck/GetEquipmentCheck":
            case "PMS/EquipmentCheck/GetEquipmentCheckHistory": {
                Map<String, Object> o = (path.endsWith("History") ? checkRecords : checks).get(s(json, "requestInfo"));
                return o == null ? BackendServer.zn(false, null, "点检单不存在") : BackendServer.zn(true, o, "");
            }
            case "PMS/EquipmentCheck/AddEquipmentCheckHistory": {
                Map<String, Object> c = checks.get(s(req, "Id"));
                if (c == null) return BackendServer.zn(false, null, "点检单不存在");
                Map<String, Object> given = new LinkedHashMap<>();
                if (any(req, "CheckItems") instanceof List)
                    for (Object it : (List<?>) any(req, "CheckItems")) given.put(s(Json.obj(it), "Id"), Json.obj(it));
                List<Object> items = new ArrayList<>();
                boolean abnormal = false;
                for (Object it : (List<?>) c.get("CheckItems")) {
                    Map<String, Object> item = new LinkedHashMap<>(Json.obj(it)), g = (Map<String, Object>) given.get(item.get("Id"));
                    if (g == null) return BackendServer.zn(false, null, "检查项未填写：" + item.get("Content"));
                    boolean read = "ReadValue".equals(item.get("TypeCode"));
                    String result = read ? s(g, "ResultValue") : s(g, "ResultId");
                    boolean ok;
                    try {
                        ok = read ? Float.parseFloat(result) >= Float.parseFloat(s(item, "Min")) && Float.parseFloat(result) <= Float.parseFloat(s(item, "Max"))
                                : result.equals(item.get("StandardId"));
                    } catch (NumberFormatException e) {
                        return BackendServer.zn(false, null, "检查值必须为数字：" + item.get("Content"));
                    }
                    abnormal |= !ok;
                    item.put("Result", result);
                    item.put("ResultText", result);
                    items.add(item);
                }
                String id = "ER" + (++seq), now = now();
                Map<String, Object> r = new LinkedHashMap<>(c);
                r.put("Id", id);
                r.put("CheckId", c.get("Id"));
                r.put("CheckItems", items);
                r.put("Checker", user.name);
                r.put("CheckerID", user.userId);
                r.put("Time", now);
                r.put("Remark", s(req, "Remark"));
                r.put("IsScan", s(req, "IsScan"));
                r.put("Abnormalities", String.valueOf(abnormal));
                Object files = any(req, "AttachIds");
                r.put("ImageCount", files instanceof List ? ((List<?>) files).size() : 0);
                checkRecords.put(id, r);
                c.put("Time", now);
                c.put("Checker", user.name);
                return BackendServer.zn(true, id, "提交成功");
            }
        }
        return BackendServer.zn(false, null, "接口不存在");
    }

    @SuppressWarnings("unchecked")
    private static void act(Map<String, Object> o, BackendServer.User user, String code, String text) {
        status(o, code);
        o.put("StatusText", text);
        List<Object> actors = (List<Object>) o.get("actors");
        if (!actors.contains(user.userId)) actors.add(user.userId);
    }

    /** Whose move an order waits for: the principal assigns, the executor processes, the creator verifies. */
    private static String awaiting(Map<String, Object> o) {
        switch (String.valueOf(o.get("Status"))) {
            case "New": return String.valueOf(o.get("PrincipalID"));
            case "Processing": return String.valueOf(o.get("ExecutorID"));
            case "ToVerify": return String.valueOf(o.get("CreatedUser"));
            default: return "";
        }
    }

    /** To-dos: orders awaiting the caller; history (工单查询): every order the caller has created or handled. */
    private List<Object> distributePage(Map<String, Object> req, BackendServer.User user, boolean history) {
        String text = s(req, "orderNoOrTitle"), statusId = s(req, "statusId");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> o : distributes.values()) {
            boolean todo = user.userId.equals(awaiting(o));
            if (history ? !((List<?>) o.get("actors")).contains(user.userId) : !todo) continue;
            if (!text.isEmpty() && !(String.valueOf(o.get("Code")).contains(text) || String.valueOf(o.get("QuestionDesc")).contains(text))) continue;
            if (!statusId.isEmpty() && !statusId.equalsIgnoreCase(String.valueOf(o.get("Status")))) continue;
            hits.add(o);
        }
        if (!"asc".equals(s(req, "sequence"))) java.util.Collections.reverse(hits);
        int size = s(req, "size").isEmpty() ? 20 : Integer.parseInt(s(req, "size"));
        int pageNo = s(req, "requestPage").isEmpty() ? 1 : Integer.parseInt(s(req, "requestPage"));
        List<Object> out = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < Math.min(hits.size(), pageNo * size); i++) {
            Map<String, Object> o = hits.get(i);
            out.add(Json.map("ID", o.get("ID"), "WorkOrderNo", o.get("Code"), "WorkOrderTitle", o.get("QuestionDesc"),
                    "Status", o.get("Status"), "CreateTime", o.get("CreatedTime"), "OrderType", "DistributeOrder"));
        }
        return out;
    }

    /** 工作预览: the caller's categories of works to come (with counts), or a category's works between two dates, paged. */
    private List<Object> preview(boolean data, Map<String, Object> req, BackendServer.User user) {
        SimpleDateFormat day0 = new SimpleDateFormat("yyyy-MM-dd");
        String today = day0.format(new Date());
        String begin = s(req, "BeginTime"), end = s(req, "EndTime");
        if (!data) { // the menu counts the works of the window the list shows first: tomorrow to 31 days ahead
            begin = day0.format(new Date(System.currentTimeMillis() + 86400000L));
            end = day0.format(new Date(System.currentTimeMillis() + 31 * 86400000L));
        }
        Map<String, Map<String, Object>> menu = new LinkedHashMap<>();
        List<Object> works = new ArrayList<>();
        for (Map<String, Object> w : planned) {
            String day = s(w, "PlanTime");
            if (!user.userId.equals(w.get("UserId")) || day.compareTo(today) <= 0) continue;
            if (day.compareTo(begin) < 0 || day.compareTo(end) > 0) continue;
            if (!data) {
                Map<String, Object> m = menu.get(s(w, "CategoryID"));
                if (m == null) menu.put(s(w, "CategoryID"), m = Json.map("CategoryID", w.get("CategoryID"), "CategoryName", w.get("CategoryName"), "Count", "0"));
                m.put("Count", String.valueOf(Integer.parseInt(s(m, "Count")) + 1));
            } else if (s(req, "CategoryID").equals(w.get("CategoryID"))) {
                Map<String, Object> row = new LinkedHashMap<>(w);
                row.remove("UserId");
                works.add(row);
            }
        }
        if (!data) return new ArrayList<Object>(menu.values());
        works.sort((a, b) -> s(Json.obj(a), "PlanTime").compareTo(s(Json.obj(b), "PlanTime")));
        int size = s(req, "Size").isEmpty() ? 20 : Integer.parseInt(s(req, "Size"));
        int pageNo = s(req, "RequestPage").isEmpty() ? 1 : Integer.parseInt(s(req, "RequestPage"));
        return new ArrayList<>(works.subList(Math.min(works.size(), (pageNo - 1) * size), Math.min(works.size(), pageNo * size)));
    }

    /** The caller's open (or, for history, completed) orders, filtered by text and status, newest first unless asc. */
    private List<Object> page(Map<String, Object> req, BackendServer.User user, boolean history) {
        String text = s(req, "orderNoOrTitle"), statusId = s(req, "statusId");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> o : plans.values()) {
            boolean done = "Complete".equals(o.get("Status"));
            boolean mine = user.userId.equals(o.get("PrincipalID")) || user.userId.equals(o.get("ExecutorID"));
            if (!mine || done != history) continue;
            if (!text.isEmpty() && !(String.valueOf(o.get("Code")).contains(text) || String.valueOf(o.get("PlanName")).contains(text))) continue;
            if (!statusId.isEmpty() && !statusId.equalsIgnoreCase(String.valueOf(o.get("Status")))) continue;
            hits.add(o);
        }
        if (!"asc".equals(s(req, "sequence"))) java.util.Collections.reverse(hits);
        int size = s(req, "size").isEmpty() ? 20 : Integer.parseInt(s(req, "size"));
        int pageNo = s(req, "requestPage").isEmpty() ? 1 : Integer.parseInt(s(req, "requestPage"));
        List<Object> out = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < Math.min(hits.size(), pageNo * size); i++) {
            Map<String, Object> o = hits.get(i);
            out.add(Json.map("ID", o.get("ID"), "Code", o.get("Code"), "PlanName", o.get("PlanName"), "Status", o.get("Status"),
                    "CreateTime", o.get("CreateTime"), "OrderTypeText", o.get("OrderTypeText")));
        }
        return out;
    }

    // ---- Maintenance records (MaintenanceRecordBiz: PMS/MaintenanceRecord/*): check-verify questions (pre-checks) of a
    // project go into a record sent to a guarantee unit: 新生成 -> (its confirmer processes) 待验证 -> (the contact verifies)
    // 已完成; a notified construction unit's accepter adds a description (Tracking).
    private final Map<String, Map<String, Object>> preChecks = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> records = new LinkedHashMap<>();
    private final List<Map<String, Object>> maObjects = new ArrayList<>();
    /** Maintenance units of projects: UnitType ("0" 质保单位, "1" 建设单位), ID, Name, OwnerUnitID, Users (member user ids). */
    private final List<Map<String, Object>> maUnits = new ArrayList<>();
    /** The object type tree (部位/系统): id, name, parent id; and fault phenomena by type: id, type, description. */
    private final String[][] objectTypes = {{"OT1", "给排水系统", ""}, {"OT11", "生活水泵", "OT1"}, {"OT12", "消防水泵", "OT1"},
            {"OT2", "电气系统", ""}, {"OT21", "配电柜", "OT2"}};
    private final String[][] faults = {{"FP1", "OT11", "漏水"}, {"FP2", "OT11", "异响"}, {"FP3", "OT12", "压力不足"}, {"FP4", "OT21", "跳闸"}};

    /** A guarantee ("0") or construction ("1") unit serving a project (ownerUnitId) with its people (user ids). */
    public synchronized Map<String, Object> addMaintenanceUnit(String ownerUnitId, String unitType, String name, String... userIds) {
        Map<String, Object> u = Json.map("ID", "MU" + (++seq), "Name", name, "UnitType", unitType, "OwnerUnitID", ownerUnitId,
                "Users", java.util.Arrays.asList(userIds));
        maUnits.add(u);
        return u;
    }

    /** An object (equipment) of a type in a project, as ObjectQuery finds it. */
    public synchronized Map<String, Object> addMaintenanceObject(String orgId, String typeId, String name, String position) {
        Map<String, Object> o = Json.map("id", "MO" + (++seq), "name", name, "position", position, "orgId", orgId, "typeId", typeId);
        maObjects.add(o);
        return o;
    }

    /** A check-verify question (pre-check) already entered for a project, on an object type, as CreatePreCheck keeps it. */
    public synchronized Map<String, Object> addPreCheck(String ownerUnitId, String typeId, String position, String description) {
        String id = "PC" + (++seq);
        Map<String, Object> p = Json.map("ID", id, "OwnerUnitID", ownerUnitId, "ObjectTypeID", typeId, "ObjectTypeName", typeName(typeId),
                "ObjectText", "", "Position", position, "CheckDate", now(), "Checker", "", "Description", description,
                "AttachFiles", "[]", "RecordID", "");
        preChecks.put(id, p);
        return p;
    }

    public synchronized List<Map<String, Object>> preChecks() {
        return new ArrayList<>(preChecks.values());
    }

    public synchronized List<Map<String, Object>> maintenanceRecords() {
        return new ArrayList<>(records.values());
    }

    private String typeName(String id) {
        for (String[] t : objectTypes) if (t[0].equals(id)) return t[1];
        return null;
    }

    private List<Object> typeTree(String parent) {
        List<Object> l = new ArrayList<>();
        for (String[] t : objectTypes)
            if (t[2].equals(parent)) {
                Map<String, Object> n = Json.map("id", t[0], "text", t[1]);
                List<Object> children = typeTree(t[0]);
                if (!children.isEmpty()) n.put("children", children); // leaves carry none: they are picked
                l.add(n);
            }
        return l;
    }

    private Map<String, Object> unit(String type, String id) {
        for (Map<String, Object> u : maUnits) if (u.get("UnitType").equals(type) && u.get("ID").equals(id)) return u;
        return null;
    }

    private Map<String, Object> userRow(BackendServer.User u) {
        return Json.map("ID", u.userId, "UserID", u.userId, "Nickname", u.name, "Username", u.account, "CellPhone", u.account,
                "Tel", u.account, "Email", u.mail, "Sex", u.sex);
    }

    /** A list row; UnitType tells the caller's part: "0" the guarantee unit's confirmer, "1" the construction accepter. */
    private static Map<String, Object> recordRow(Map<String, Object> r, String unitType) {
        return Json.map("ID", r.get("ID"), "Code", r.get("Code"), "Name", r.get("Name"), "Status", r.get("RecordStatusName"),
                "CreatedTime", r.get("CreatedTime"), "MaConfirmerID", r.get("MaConfirmerID"), "ConAccepterID", r.get("ConAccepterID"),
                "ContactID", r.get("ContactID"), "UnitType", unitType);
    }

    @SuppressWarnings("unchecked")
    private String maintenance(BackendServer server, String path, BackendServer.User user, String body) {
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> json = Json.obj(Json.parse(body));
        if (json == null) json = new LinkedHashMap<>();
        Map<String, Object> req = any(json, "requestInfo") instanceof Map ? Json.obj(any(json, "requestInfo")) : json;
        switch (path) {
            case "PMS/MaintenanceRecord/GetObjectTypeTree":
                return BackendServer.zn(true, typeTree(""), "");
            case "PMS/MaintenanceRecord/GetFaults": {
                if (s(json, "faultTypeId").isEmpty()) return BackendServer.zn(false, null, "请选择故障类型");
                List<Object> l = new ArrayList<>();
                for (String[] f : faults) if (f[1].equals(s(json, "objId"))) l.add(Json.map("ID", f[0], "FaultPhenomenonDesc", f[2]));
                return BackendServer.zn(true, l, "");
            }
            case "PMS/MaintenanceRecord/ObjectQuery": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> o : maObjects)
                    if (s(o, "orgId").equals(s(json, "orgId")) && (s(json, "typeId").isEmpty() || s(o, "typeId").equals(s(json, "typeId")))
                            && s(o, "name").contains(s(json, "name")))
                        l.add(Json.map("id", o.get("id"), "name", o.get("name"), "position", o.get("position")));
                return BackendServer.zn(true, l, "");
            }
            case "PMS/MaintenanceRecord/GetUsers": {
                List<Object> l = new ArrayList<>();
                for (BackendServer.User u : server.users()) if (u.orgId.equals(s(json, "ownerUnitID"))) l.add(userRow(u));
                return BackendServer.zn(true, l, "");
            }
            case "PMS/MaintenanceRecord/GetMaintenanceUnit": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> u : maUnits)
                    if (u.get("UnitType").equals(s(json, "unitType")) && u.get("OwnerUnitID").equals(s(json, "ownerUnitID")))
                        l.add(Json.map("ID", u.get("ID"), "Name", u.get("Name")));
                return BackendServer.zn(true, l, "");
            }
            case "PMS/MaintenanceRecord/GetUnitUser": {
                Map<String, Object> u = unit(s(json, "unitType"), s(json, "unitID"));
                if (u == null) return BackendServer.zn(false, null, "单位不存在");
                List<Object> l = new ArrayList<>();
                for (Object id : (List<?>) u.get("Users")) {
                    BackendServer.User m = server.byUserId(String.valueOf(id));
                    if (m != null) l.add(userRow(m));
                }
                return BackendServer.zn(true, l, "");
            }
            case "PMS/MaintenanceRecord/CreatePreCheck": {
                String type = typeName(s(json, "objectType"));
                if (type == null) return BackendServer.zn(false, null, "请选择部位/系统");
                if (s(json, "description").trim().isEmpty()) return BackendServer.zn(false, null, "问题描述不能为空");
                BackendServer.User checker = server.byUserId(s(json, "checker"));
                String fault = "";
                for (String[] f : faults) if (f[0].equals(s(json, "faultPhenomenonId"))) fault = f[2];
                String object = "";
                for (Map<String, Object> o : maObjects) if (o.get("id").equals(s(json, "objectId"))) object = s(o, "name");
                List<Object> files = new ArrayList<>();
                if (any(json, "attachFiles") instanceof List)
                    for (Object f : (List<?>) any(json, "attachFiles")) files.add(Json.map("ID", s(Json.obj(f), "FileGuid")));
                String id = "PC" + (++seq);
                Map<String, Object> p = Json.map("ID", id, "OwnerUnitID", s(json, "ownerUnitId"), "OwnerUnitName", server.orgName(s(json, "ownerUnitId")),
                        "ObjectTypeID", s(json, "objectType"), "ObjectTypeName", type, "ObjectID", s(json, "objectId"), "ObjectText", object,
                        "Position", s(json, "position"), "FaultTypeID", s(json, "faultTypeId"), "FaultPhenomenonID", s(json, "faultPhenomenonId"),
                        "FaultPhenomenonName", fault, "CheckDate", s(json, "checkDate"), "CheckerID", checker == null ? "" : checker.userId,
                        "Checker", checker == null ? "" : checker.name, "Step", s(json, "step"), "Description", s(json, "description"),
                        "AttachFiles", Json.write(files), "RecordID", "");
                preChecks.put(id, p);
                return BackendServer.zn(true, id, "新增成功");
            }
            case "PMS/MaintenanceRecord/GetPreCheck": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> p : preChecks.values())
                    if (p.get("OwnerUnitID").equals(s(json, "ownerUnitID")) && s(p, "RecordID").isEmpty()) l.add(p);
                return BackendServer.zn(true, l, "");
            }
            case "PMS/MaintenanceRecord/CreateMaintenanceRecord": {
                if (s(json, "address").trim().isEmpty()) return BackendServer.zn(false, null, "请修地址不能为空");
                if (s(json, "remark").trim().isEmpty()) return BackendServer.zn(false, null, "问题描述不能为空");
                Map<String, Object> ma = unit("0", s(json, "maUnitID"));
                BackendServer.User confirmer = server.byUserId(s(json, "accepterID")), contact = server.byUserId(s(json, "contactID"));
                if (ma == null || confirmer == null || !((List<?>) ma.get("Users")).contains(confirmer.userId))
                    return BackendServer.zn(false, null, "请选择保修单位负责人");
                if (contact == null) return BackendServer.zn(false, null, "请选择物业方负责人");
                boolean notice = "true".equals(s(json, "constructionNotice"));
                Map<String, Object> con = notice ? unit("1", s(json, "maConUnitID")) : null;
                BackendServer.User accepter = notice ? server.byUserId(s(json, "conAccepterID")) : null;
                if (notice && (con == null || accepter == null)) return BackendServer.zn(false, null, "请选择建设单位受理人");
                List<Object> pres = new ArrayList<>();
                if (any(json, "pres") instanceof List)
                    for (Object pid : (List<?>) any(json, "pres")) {
                        Map<String, Object> p = preChecks.get(String.valueOf(pid));
                        if (p == null || !s(p, "RecordID").isEmpty()) return BackendServer.zn(false, null, "问题已被处理");
                        pres.add(p);
                    }
                if (pres.isEmpty()) return BackendServer.zn(false, null, "问题不能为空");
                BackendServer.User follower = server.byUserId(s(json, "followerID"));
                String id = "MR" + (++seq), now = now();
                for (Object p : pres) Json.obj(p).put("RecordID", id);
                Map<String, Object> r = Json.map("ID", id, "Code", "WB" + now.substring(0, 10).replace("-", "") + String.format("%04d", seq),
                        "Name", s(json, "remark"), "Remark", s(json, "remark"), "Address", s(json, "address"),
                        "OwnerUnitID", s(json, "ownerUnitID"), "OwnerUnitName", server.orgName(s(json, "ownerUnitID")),
                        "ContactID", contact.userId, "Contact", contact.name, "ContactPhone", s(json, "contactPhone"),
                        "FollowerID", follower == null ? "" : follower.userId, "Follower", follower == null ? "" : follower.name,
                        "MaUnitID", ma.get("ID"), "MaUnitName", ma.get("Name"), "MaConfirmerID", confirmer.userId, "MaConfirmer", confirmer.name,
                        "AccepterPhone", s(json, "accepterPhone"), "ConstructionNotice", String.valueOf(notice),
                        "MaConUnitID", con == null ? "" : con.get("ID"), "MaConUnitName", con == null ? "" : con.get("Name"),
                        "ConAccepterID", accepter == null ? "" : accepter.userId, "ConAccepter", accepter == null ? "" : accepter.name,
                        "ConAccepterPhone", s(json, "conAccepterPhone"), "CoUnitDescription", "", "PMSPreChecks", pres,
                        "CreatedUser", user.userId, "CreatedTime", now, "RecordStatusID", "新生成", "RecordStatusName", "新生成",
                        "ImageCount", String.valueOf(any(json, "attachFiles") instanceof List ? ((List<?>) any(json, "attachFiles")).size() : 0));
                records.put(id, r);
                flows.add(id, "创建", user.name, confirmer.name, s(json, "remark"), any(json, "attachFiles"));
                return BackendServer.zn(true, id, "新增成功");
            }
            case "PMS/MaintenanceRecord/GetRecordsOrdersList":
            case "PMS/MaintenanceRecord/RecordsHistoryList": {
                boolean history = path.endsWith("HistoryList");
                String text = s(req, "orderNoOrTitle"), statusId = s(req, "statusId");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> r : records.values()) {
                    String st = s(r, "RecordStatusName"), me = user.userId, role = null;
                    if (me.equals(r.get("MaConfirmerID")) && (history || st.equals("新生成"))) role = "0";
                    else if (me.equals(r.get("ConAccepterID")) && (history || !st.equals("已完成") && s(r, "TrackedTime").isEmpty())) role = "1";
                    else if (me.equals(r.get("ContactID")) && (history || st.equals("待验证"))) role = "";
                    else if (history && (me.equals(r.get("CreatedUser")) || me.equals(r.get("FollowerID")))) role = "";
                    if (role == null) continue;
                    if (!text.isEmpty() && !s(r, "Code").contains(text) && !s(r, "Name").contains(text)) continue;
                    if (!statusId.isEmpty() && !statusId.equals(st)) continue;
                    out.add(0, recordRow(r, role));
                }
                if ("asc".equals(s(req, "sequence"))) java.util.Collections.reverse(out);
                int size = s(req, "size").isEmpty() ? 20 : Integer.parseInt(s(req, "size"));
                int pageNo = s(req, "requestPage").isEmpty() ? 1 : Integer.parseInt(s(req, "requestPage"));
                return BackendServer.zn(true, new ArrayList<>(out.subList(Math.min(out.size(), (pageNo - 1) * size), Math.min(out.size(), pageNo * size))), "");
            }
            case "PMS/MaintenanceRecord/GetDtoByIdNew": {
                Map<String, Object> r = records.get(s(req, "WorkOrderId"));
                return r == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, r, "");
            }
            case "PMS/MaintenanceRecord/Tracking":
            case "PMS/MaintenanceRecord/Processing":
            case "PMS/MaintenanceRecord/Solving": {
                Map<String, Object> p = any(json, "id") != null ? json : req;
                Map<String, Object> r = records.get(s(p, "id"));
                if (r == null) return BackendServer.zn(false, null, "工单不存在");
                String st = s(r, "RecordStatusName");
                Object files = any(p, "attachFiles");
                int images = Integer.parseInt(s(r, "ImageCount")) + (files instanceof List ? ((List<?>) files).size() : 0);
                if (path.endsWith("Tracking")) {
                    if (!user.userId.equals(r.get("ConAccepterID"))) return BackendServer.zn(false, null, "您不是该工单的建设单位受理人");
                    if (st.equals("已完成")) return BackendServer.zn(false, null, "工单已完成");
                    r.put("CoUnitDescription", s(p, "coUnitDescription"));
                    r.put("TrackedTime", now());
                } else if (path.endsWith("Processing")) {
                    if (!user.userId.equals(r.get("MaConfirmerID"))) return BackendServer.zn(false, null, "您不是该工单的保修单位负责人");
                    if (!st.equals("新生成")) return BackendServer.zn(false, null, "工单状态已变更");
                    if (s(p, "resultsProcessing").trim().isEmpty()) return BackendServer.zn(false, null, "处理结果不能为空");
                    for (String[] k : new String[][]{{"Comments", "comments"}, {"MaintainLevelName", "maintainLevel"},
                            {"ResultsProcessing", "resultsProcessing"}, {"AppointDate", "appointDate"}})
                        r.put(k[0], s(p, k[1]));
                    r.put("RecordStatusID", "待验证");
                    r.put("RecordStatusName", "待验证");
                } else {
                    if (!user.userId.equals(r.get("ContactID"))) return BackendServer.zn(false, null, "您不是该工单的物业方负责人");
                    if (!st.equals("待验证")) return BackendServer.zn(false, null, "工单状态已变更");
                    r.put("CheckOption", s(p, "checkOption"));
                    r.put("tv_actualTime", s(p, "actualTime"));
                    r.put("MaintenanceResults", any(p, "pmsMaintenanceResults"));
                    r.put("RecordStatusID", "已完成");
                    r.put("RecordStatusName", "已完成");
                }
                r.put("ImageCount", String.valueOf(images));
                flows.add(r.get("ID"), path.endsWith("Tracking") ? "跟踪" : path.endsWith("Processing") ? "处理" : "验证", user.name, "", "", files);
                return BackendServer.zn(true, null, "提交成功");
            }
        }
        return BackendServer.zn(false, null, "接口不存在");
    }
}
