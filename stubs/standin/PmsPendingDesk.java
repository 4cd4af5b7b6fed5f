// Stand-in server desk for the older PMS pending screens (com.pelrolio.palmtop.activity PmsPending*, PmsAssigner,
// PaiExecutor) on the old business API (palmtop.net.ApiRequest, api.property-service.example/api/<path>, replies
// {"Result","Message","Data"}): plan orders (计划工单) 新生成 -> 进行中 (executor set) -> 已完成 (dealt, with the steps'
// checks and the problems found, each a new corrective order); corrective (整改) orders 新生成 -> 进行中 -> 待验证
// (dealt) -> 已完成 (accepted); suppliers with their people; the principal's approval of warranty records (OcrmPmsDesk).
// Statuses are sent as OrderState dictionary ids (STATES), which the app turns into text from its data_dict.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PmsPendingDesk implements BackendServer.Desk {
    /** OrderState dictionary: id, code, text. */
    public static final String[][] STATES = {{"OS-New", "New", "新生成"}, {"OS-Processing", "Processing", "进行中"},
            {"OS-ToVerify", "ToVerify", "待验证"}, {"OS-Complete", "Complete", "已完成"}};
    private static PmsPendingDesk current;
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> suppliers = new ArrayList<>();
    private int seq;

    public PmsPendingDesk() {
        current = this;
    }

    public static PmsPendingDesk current() {
        return current;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
    }

    private static void state(Map<String, Object> o, int i) {
        o.put("Status", STATES[i][0]);
        o.put("StatusText", STATES[i][2]);
    }

    /** A plan order the scheduler generated in orgId for principalId, waiting to be assigned; steps by name. */
    public synchronized Map<String, Object> addPlanOrder(BackendServer server, String orgId, String principalId, String planName,
                                                         String category, String... steps) {
        String id = "PP" + (++seq);
        List<Object> ws = new ArrayList<>();
        for (int i = 0; i < steps.length; i++)
            ws.add(Json.map("ID", id + "-S" + (i + 1), "OrderID", id, "StepID", "S" + (i + 1), "StepName", steps[i], "StepDesc", steps[i]));
        Map<String, Object> o = Json.map("ID", id, "Code", "DQ" + String.format("%05d", seq), "Kind", "pm", "PlanName", planName,
                "CategoryID", "CT-" + category, "CategoryName", category, "ObjectTypeID", "", "OwnerUnitID", orgId, "OwnerUnitName", server.orgName(orgId),
                "PrincipalID", principalId, "PrincipalName", server.byUserId(principalId).name, "ExcuteDate", now(), "EndDate", "",
                "ExecutorID", "", "SupplierID", "", "Objects", new ArrayList<>(), "workSteps", ws);
        state(o, 0);
        orders.put(id, o);
        return o;
    }

    /** A corrective order raised in orgId for the foreman principalId. */
    public synchronized Map<String, Object> addDistributeOrder(BackendServer server, String orgId, String principalId, String createdBy,
                                                               String subject, String objectName, String position, String question) {
        String id = "PD" + (++seq);
        Map<String, Object> o = Json.map("ID", id, "Code", "PG" + String.format("%05d", seq), "Kind", "distribute",
                "OwnerUnitID", orgId, "OwnerUnitName", server.orgName(orgId), "Subject", subject, "SubjectID", "SJ-" + subject,
                "ObjectName", objectName, "Position", position, "Address", position, "QuestionDesc", question,
                "PrincipalID", principalId, "PrincipalName", server.byUserId(principalId).name,
                "CreatedUser", server.byUserId(createdBy).name, "EndDate", "", "OnDate", now(), "ExecutorID", "", "ExecutorName", "",
                "ConsumeMaterial", "", "CostTime", "", "CostMoney", "");
        state(o, 0);
        orders.put(id, o);
        return o;
    }

    public synchronized Map<String, Object> addSupplier(String orgId, String name, String... userIds) {
        Map<String, Object> s = Json.map("ID", "SP" + (++seq), "Name", name, "OrgId", orgId, "Users", Arrays.asList(userIds));
        suppliers.add(s);
        return s;
    }

    /** A pre-check question (预检问题) found on a warranty record of OcrmPmsDesk, waiting for its acceptance result. */
    @SuppressWarnings("unchecked")
    public synchronized String addPreCheck(String recordId, String checker, String description) {
        Map<String, Object> r = OcrmPmsDesk.get().pendingRecord(recordId);
        String id = "PC" + (++seq);
        ((List<Object>) r.get("PMSPreChecks")).add(Json.map("ID", id, "CheckDate", now(), "Checker", checker,
                "Description", description, "FaultPhenomenonID", "", "FaultPhenomenonName", "", "FaultTypeID", "",
                "FaultTypeName", "", "ObjectText", "", "ObjectTypeID", "", "ObjectTypeName", "", "OwnerUnitID", "ORG1",
                "OwnerUnitName", r.get("OwnerUnitName"), "Position", r.get("Address")));
        return id;
    }

    public synchronized Map<String, Object> order(String id) {
        return orders.get(id);
    }

    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders.values());
    }

    private static Object dealer(BackendServer.User u) {
        return Json.map("UserID", u.userId, "UserName", u.name, "Id", u.userId, "NickName", u.name);
    }

    private static String old(boolean ok, Object data, String msg) {
        return Json.write(Json.map("Result", ok, "Message", msg, "Data", data));
    }

    /** The orders of a kind waiting for me: new ones I lead, running ones I carry out, dealt ones I lead (to accept). */
    private List<Object> pending(BackendServer.User me, String kind) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (!kind.equals(o.get("Kind"))) continue;
            String s = (String) o.get("Status");
            boolean lead = me.userId.equals(o.get("PrincipalID")), mine = me.userId.equals(o.get("ExecutorID"));
            if ((s.equals("OS-New") || s.equals("OS-ToVerify")) && lead || s.equals("OS-Processing") && mine) l.add(o);
        }
        return l;
    }

    private static final List<String> PATHS = Arrays.asList("PMS/Supplier/GetSuppliers", "PMS/PlanOrder/GetOrderDealers",
            "PMS/PlanOrder/SetOrderExecutor", "PMS/PlanOrder/GetOrdersByUser", "PMS/PlanOrder/GetAllWorkOrdersByUser",
            "PMS/PlanOrder/Deal", "PMS/DistributeOrder/GetOrderDealers", "PMS/DistributeOrder/HeadSet",
            "PMS/DistributeOrder/GetOrdersByUser", "PMS/DistributeOrder/GetOrderExecutors", "PMS/DistributeOrder/Deal",
            "PMS/DistributeOrder/Check", "PMS/MaintenanceRecord/Solving", "WorkOrderImage/UploadWorkOrderImage", "PMS/PlanOrder/IsAuth",
            "PMS/PlanOrder/GetDtoById", "PMS/DistributeOrder/GetDtoById");

    @Override
    @SuppressWarnings("unchecked")
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example") || !path.startsWith("api/")) return null;
        path = path.substring(4);
        if (path.startsWith("/")) path = path.substring(1);
        if (!PATHS.contains(path)) return null;
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        Map<String, Object> info = req.get("requestInfo") instanceof Map ? Json.obj(req.get("requestInfo")) : req;
        BackendServer.User me = server.byUserId(!Json.str(req, "UserId").isEmpty() ? Json.str(req, "UserId") : Json.str(info, "UserId"));
        if (me == null) return old(false, null, "身份验证失败");
        switch (path) {
            case "PMS/Supplier/GetSuppliers": {
                String org = Json.str(req, "OrgId").isEmpty() ? me.orgId : Json.str(req, "OrgId");
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> s : suppliers) if (org.equals(s.get("OrgId"))) l.add(Json.map("ID", s.get("ID"), "Name", s.get("Name")));
                return old(true, l, "");
            }
            case "PMS/PlanOrder/GetOrderDealers": {
                String org = Json.str(req, "OrgId").isEmpty() ? me.orgId : Json.str(req, "OrgId");
                String supplier = Json.str(req, "SupplierId");
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> s : suppliers)
                    if (s.get("ID").equals(supplier))
                        for (Object id : (List<?>) s.get("Users")) l.add(dealer(server.byUserId((String) id)));
                if (supplier.isEmpty())
                    for (BackendServer.User u : server.users()) if (u.orgId.equals(org)) l.add(dealer(u));
                return old(true, l, "");
            }
            case "PMS/DistributeOrder/GetOrderDealers":
            case "PMS/DistributeOrder/GetOrderExecutors": {
                Map<String, Object> o = orders.get(Json.str(req, "ID"));
                String org = o != null ? (String) o.get("OwnerUnitID")
                        : Json.str(req, "OwnerUnitID").isEmpty() ? me.orgId : Json.str(req, "OwnerUnitID");
                List<Object> rows = new ArrayList<>();
                for (BackendServer.User u : server.users()) if (u.orgId.equals(org)) rows.add(dealer(u));
                return old(true, rows, "");
            }
            case "PMS/PlanOrder/GetOrdersByUser":
                return old(true, pending(me, "pm"), "");
            case "PMS/DistributeOrder/GetOrdersByUser":
                return old(true, pending(me, "distribute"), "");
            case "PMS/PlanOrder/GetAllWorkOrdersByUser": {
                Object records = Json.obj(Json.parse(OcrmPmsDesk.get().answer(server, host, "api/PMS/MaintenanceRecord/GetRecordsOrdersByUser",
                        user, Json.write(Json.map("UserId", me.userId)), form))).get("Data");
                Object daily = Json.obj(Json.parse(PmsCheckDesk.current().answer(server, host, "api/PMS/DailyCheckOrder/GetDailyCheckOrdersByUser",
                        user, Json.write(Json.map("UserId", me.userId)), form))).get("Data");
                return old(true, Json.map("Pmcount", String.valueOf(pending(me, "pm").size()), "Zycount", "0", "Pzcount", "0",
                        "Pgdcount", String.valueOf(pending(me, "distribute").size()), "Fcount", "0", "Rccount", String.valueOf(((List<?>) daily).size()),
                        "Mrcount", String.valueOf(((List<?>) records).size())), "");
            }
            case "PMS/PlanOrder/SetOrderExecutor":
            case "PMS/DistributeOrder/HeadSet": {
                boolean pm = path.endsWith("SetOrderExecutor");
                Map<String, Object> o = orders.get(Json.str(req, pm ? "OrderId" : "ID"));
                BackendServer.User ex = server.byUserId(Json.str(req, pm ? "ExecutorId" : "ExecutorID"));
                if (o == null || ex == null) return old(false, null, "工单或执行人不存在");
                if (!me.userId.equals(o.get("PrincipalID"))) return old(false, null, "您不是该工单的负责人");
                if (!"OS-New".equals(o.get("Status"))) return old(false, null, "工单状态已变更");
                if (!pm && Json.str(req, "EndDate").isEmpty()) return old(false, null, "完成时限不能为空");
                o.put("ExecutorID", ex.userId);
                o.put("ExecutorName", ex.name);
                if (pm) o.put("SupplierID", Json.str(req, "SupplierId"));
                else o.put("EndDate", Json.str(req, "EndDate"));
                state(o, 1);
                return old(true, null, "分配成功");
            }
            case "PMS/PlanOrder/Deal": {
                Map<String, Object> in = Json.obj(req.get("orderInfo"));
                Map<String, Object> o = in == null ? null : orders.get(Json.str(in, "ID"));
                if (o == null) return old(false, null, "工单不存在");
                if (!"OS-Processing".equals(o.get("Status")) || !me.userId.equals(o.get("ExecutorID"))) return old(false, null, "工单状态已变更");
                if (Json.str(in, "CostTime").isEmpty()) return old(false, null, "工时不能为空");
                for (String k : new String[]{"CostTime", "Solution", "ConsumeMaterial", "Description", "Step", "Memo", "RiskGrade",
                        "FaultTypeID", "FaultSubTypeID", "workSteps", "AttachFiles"}) o.put(k, in.get(k));
                List<Object> created = new ArrayList<>();
                if (req.get("distributeOrders") instanceof List)
                    for (Object p : (List<Object>) req.get("distributeOrders")) {
                        Map<String, Object> problem = Json.obj(p);
                        String principal = Json.str(problem, "ExecutorID").isEmpty() ? (String) o.get("PrincipalID") : Json.str(problem, "ExecutorID");
                        created.add(addDistributeOrder(server, (String) o.get("OwnerUnitID"), principal, me.userId, (String) o.get("CategoryName"),
                                Json.str(problem, "ObjectID"), Json.str(problem, "Position"), Json.str(problem, "QuestionDesc")).get("ID"));
                    }
                o.put("DistributeOrderIDs", created);
                state(o, 3);
                return old(true, null, "处理成功");
            }
            case "PMS/DistributeOrder/Deal":
            case "PMS/DistributeOrder/Check": {
                boolean deal = path.endsWith("Deal");
                Map<String, Object> o = orders.get(Json.str(req, "ID"));
                if (o == null) return old(false, null, "工单不存在");
                if (!(deal ? "OS-Processing" : "OS-ToVerify").equals(o.get("Status"))) return old(false, null, "工单状态已变更");
                if (!me.userId.equals(o.get(deal ? "ExecutorID" : "PrincipalID"))) return old(false, null, deal ? "您不是该工单的执行人" : "您不是该工单的负责人");
                if (!deal && Json.str(req, "CheckResult").isEmpty()) return old(false, null, "请选择验收结果");
                for (String k : deal ? new String[]{"ConsumeMaterial", "CostTime", "CostMoney", "ActualEndDate"} : new String[]{"CheckResult", "CheckDescription"})
                    o.put(k, Json.str(req, k));
                o.put(deal ? "AttachFiles" : "CheckFiles", req.get("AttachFiles"));
                state(o, deal ? 2 : 3);
                return old(true, null, "");
            }
            case "WorkOrderImage/UploadWorkOrderImage": {
                if (Json.str(req, "Content").isEmpty()) return old(false, null, "文件为空");
                String file = (++seq) + "_" + Json.str(req, "FileName");
                OcrmPmsDesk.get().addImage(Json.str(req, "WorkOrderId"), me.account, file);
                return old(true, List.of(Json.map("ID", "IMG" + seq, "Url", "http://api.property-service.example/files/" + file)), "");
            }
            case "PMS/PlanOrder/IsAuth": { // a pushed order (orderType = push code) opens only for the one it waits on
                String id = Json.str(req, "orderId"), code = Json.str(req, "orderType");
                Map<String, Object> o = orders.get(id), r = "EM".equals(code) ? OcrmPmsDesk.get().pendingRecord(id) : null;
                if (o != null && !code.equals("pm".equals(o.get("Kind")) ? "PM" : "PD")) o = null;
                if (o == null && r == null) return old(false, null, "工单不存在");
                boolean mine = o != null ? pending(me, (String) o.get("Kind")).contains(o) : me.userId.equals(r.get("ConAccepterID"))
                        || me.userId.equals(r.get("ContactID")) || me.userId.equals(r.get("MaConfirmerID"));
                return mine ? old(true, null, "") : old(false, null, "您不是该工单的当前处理人");
            }
            case "PMS/PlanOrder/GetDtoById": // the pushed order's detail, once IsAuth let it open
            case "PMS/DistributeOrder/GetDtoById": {
                Map<String, Object> o = orders.get(Json.str(req, "id"));
                boolean ok = o != null && o.get("Kind").equals(path.startsWith("PMS/PlanOrder/") ? "pm" : "distribute");
                return ok ? old(true, o, "") : old(false, null, "工单不存在");
            }
            case "PMS/MaintenanceRecord/Solving": {
                Map<String, Object> r = OcrmPmsDesk.get().pendingRecord(Json.str(req, "id"));
                if (r == null) return old(false, null, "工单不存在");
                if (!me.userId.equals(r.get("ContactID"))) return old(false, null, "您不是该工单的物业负责人");
                if (!"MRS-Processing".equals(r.get("RecordStatusID"))) return old(false, null, "工单状态已变更");
                if (!(req.get("maintenanceResults") instanceof List) || ((List<?>) req.get("maintenanceResults")).isEmpty())
                    return old(false, null, "请填写问题验收结果");
                r.put("MaintenanceResults", req.get("maintenanceResults"));
                r.put("ApprovalOpinion", Json.str(req, "approvalOpinion"));
                r.put("FinishTime", Json.str(req, "finishTime"));
                if (req.get("attachFiles") instanceof List) r.put("AttachFiles", req.get("attachFiles"));
                r.put("RecordStatusID", "MRS-Closed");
                r.put("RecordStatusName", "已关闭");
                return old(true, null, "");
            }
            default:
                return null;
        }
    }
}
