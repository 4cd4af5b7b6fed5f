// Stand-in for the PMS back end used by palmtoplib PlanOrderBiz (PMS/PlanOrder/*): plan (定期工作) orders
// live in memory, New -> Processing (executor set) -> Complete (dealt, with its work-step check results).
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
    private int seq;

    public PmsDesk() {
        current = this;
    }

    /** The desk of the last BackendServer made (tests reach their data through it). */
    public static PmsDesk current() {
        return current;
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
        o.put("OwnerUnitName", "滨江花园");
        List<Object> ws = new ArrayList<>();
        for (int i = 0; i < steps.length; i++)
            ws.add(Json.map("ID", id + "-S" + (i + 1), "OrderID", id, "StepID", "S" + (i + 1), "StepName", steps[i],
                    "StepDesc", steps[i], "No", i + 1, "CheckResult", "", "CheckResultName", ""));
        o.put("workSteps", ws);
        o.put("Objects", new ArrayList<>());
        status(o, "New");
        plans.put(id, o);
        return o;
    }

    public synchronized Map<String, Object> planOrder(String id) {
        return plans.get(id);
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
        if (!path.startsWith("PMS/PlanOrder/")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> json = Json.obj(Json.parse(body));
        Map<String, Object> req = any(json, "requestInfo") instanceof Map ? Json.obj(any(json, "requestInfo")) : json;
        switch (path) {
            case "PMS/PlanOrder/GetPlanOrderList":
                return BackendServer.zn(true, page(req, user, false), "");
            case "PMS/PlanOrder/GetWorkHistoryNew":
                return BackendServer.zn(true, page(req, user, true), "");
            case "PMS/PlanOrder/GetDtoByIdNew": {
                Map<String, Object> o = plans.get(s(req, "WorkOrderId"));
                return o == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, o, "");
            }
            case "PMS/PlanOrder/GetOrderDealers": {
                List<Object> l = new ArrayList<>();
                for (String id : new String[]{"U1001", "U1002", "U1003"}) {
                    BackendServer.User u = server.byUserId(id);
                    if (u != null && u.orgId.equals(user.orgId)) l.add(Json.map("Id", u.userId, "Name", u.name));
                }
                return BackendServer.zn(true, l, "");
            }
            case "PMS/PlanOrder/SetOrderExecutor": {
                Map<String, Object> o = plans.get(s(json, "orderId"));
                BackendServer.User ex = server.byUserId(s(json, "executorID"));
                if (o == null || ex == null) return BackendServer.zn(false, null, "工单或执行人不存在");
                if (!"New".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单状态已变更");
                o.put("ExecutorID", ex.userId);
                o.put("ExecutorName", ex.name);
                o.put("EndDate", s(json, "EndDate"));
                o.put("ExcuteDate", s(json, "ExcuteDate"));
                status(o, "Processing");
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
                return BackendServer.zn(true, null, "处理成功");
            }
            case "PMS/PlanOrder/GetShiftUsers": {
                List<Object> l = new ArrayList<>();
                for (String id : new String[]{"U1001", "U1002", "U1003"}) {
                    BackendServer.User u = server.byUserId(id);
                    if (u != null && !u.userId.equals(user.userId) && u.orgId.equals(user.orgId))
                        l.add(Json.map("Id", u.userId, "Name", u.name));
                }
                return BackendServer.zn(true, l, "");
            }
            case "PMS/PlanOrder/ShiftPMOrder": {
                Map<String, Object> o = plans.get(s(json, "ID"));
                BackendServer.User ex = server.byUserId(s(json, "ExecutorID"));
                if (o == null || ex == null) return BackendServer.zn(false, null, "工单或执行人不存在");
                o.put("ExecutorID", ex.userId);
                o.put("ExecutorName", ex.name);
                return BackendServer.zn(true, null, "转单成功");
            }
        }
        return BackendServer.zn(false, null, "接口不存在");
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
}
