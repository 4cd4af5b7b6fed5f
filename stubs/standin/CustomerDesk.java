// Stand-in for the OCRM customer-order back end used by palmtoplib CustomerRepairBiz (OCRM/Repair/*,
// OCRM/ButlerRepair/CRM_GetHistoryOrdersNew): repair orders live in memory, New -> Assigned -> Completed.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomerDesk implements BackendServer.Desk {
    private static CustomerDesk current;
    private final Map<String, Map<String, Object>> repairs = new LinkedHashMap<>();
    private int seq;

    public CustomerDesk() {
        current = this;
    }

    /** The desk of the last BackendServer made (tests reach their data through it). */
    public static CustomerDesk current() {
        return current;
    }

    public synchronized List<Map<String, Object>> repairs() {
        return new ArrayList<>(repairs.values());
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!path.startsWith("OCRM/Repair/") && !path.equals("OCRM/ButlerRepair/CRM_GetHistoryOrdersNew")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> req = Json.obj(Json.obj(Json.parse(body)).get("requestInfo"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        switch (path) {
            case "OCRM/Repair/CRM_CreateRepairOrderNew": {
                if (Json.str(req, "Title").isEmpty() || Json.str(req, "Content").isEmpty())
                    return BackendServer.zn(false, null, "标题和内容不能为空");
                String id = "R" + (++seq);
                Map<String, Object> o = new LinkedHashMap<>(req);
                o.put("Id", id);
                o.put("BusinessId", "BX" + now.substring(0, 10).replace("-", "") + String.format("%04d", seq));
                o.put("houseInfoId", Json.str(req, "HouseInfoId"));
                o.put("Receptor", user.userId);
                o.put("ReceptorName", user.name);
                o.put("CreateTime", now);
                o.put("ProcessObj", new ArrayList<>());
                setStatus(o, "New");
                repairs.put(id, o);
                return BackendServer.zn(true, Json.map("Id", id), "");
            }
            case "OCRM/Repair/CRM_GetWaitDealRepairOrder":
                return BackendServer.zn(true, page(req, user, false), "");
            case "OCRM/Repair/CRM_GetHistoryRepairOrder":
            case "OCRM/ButlerRepair/CRM_GetHistoryOrdersNew":
                return BackendServer.zn(true, page(req, user, true), "");
            case "OCRM/Repair/CRM_GetRepairOrderNew": {
                Map<String, Object> o = repairs.get(Json.str(req, "OrderId"));
                return o == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, o, "");
            }
            case "OCRM/Repair/CRM_AssignRepairOrderNew": {
                Map<String, Object> o = repairs.get(Json.str(req, "OrderId"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                String receiver = Json.str(req, "Receiver").isEmpty() ? user.userId : Json.str(req, "Receiver");
                BackendServer.User r = server.byUserId(receiver);
                o.put("Receiver", receiver);
                o.put("ReceiverName", r == null ? "" : r.name);
                setStatus(o, "Assigned");
                return BackendServer.zn(true, null, "");
            }
            case "OCRM/Repair/CRM_ShiftRepairOrderNew": {
                Map<String, Object> o = repairs.get(Json.str(req, "OrderId"));
                BackendServer.User r = server.byUserId(Json.str(req, "Processor"));
                if (o == null || r == null) return BackendServer.zn(false, null, "工单或处理人不存在");
                o.put("Receiver", r.userId);
                o.put("ReceiverName", r.name);
                return BackendServer.zn(true, null, "");
            }
            case "OCRM/Repair/CRM_ProcessRepairOrderNew": {
                Map<String, Object> o = repairs.get(Json.str(req, "Id"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if ("Completed".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单已完成");
                if (Json.str(req, "ProcessContent").isEmpty()) return BackendServer.zn(false, null, "处理内容不能为空");
                Map<String, Object> p = new LinkedHashMap<>(req);
                p.put("ProcessId", "P" + (++seq));
                p.put("Handler", user.name);
                p.put("CompleteTime", now);
                p.put("Status", "Completed");
                p.put("StatusText", "已完成");
                @SuppressWarnings("unchecked") List<Object> steps = (List<Object>) o.get("ProcessObj");
                steps.add(p);
                o.put("Fee", Json.str(req, "Fee"));
                if (!"true".equalsIgnoreCase(Json.str(req, "IsSave"))) setStatus(o, "Completed");
                return BackendServer.zn(true, null, "");
            }
        }
        return BackendServer.zn(false, null, "未知接口");
    }

    private static void setStatus(Map<String, Object> o, String status) {
        o.put("Status", status);
        o.put("StatusText", status.equals("New") ? "新建" : status.equals("Assigned") ? "处理中" : "已完成");
        o.put("IsNeedAssign", String.valueOf(status.equals("New")));
    }

    /** Orders the user created or handles: open ones, or (history) completed ones; filtered and paged. */
    private Map<String, Object> page(Map<String, Object> req, BackendServer.User user, boolean done) {
        String status = Json.str(req, "statusId"), key = Json.str(req, "orderNoOrTitle");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> o : repairs.values()) {
            boolean mine = user.userId.equals(o.get("Receptor")) || user.userId.equals(o.get("Receiver"));
            if (!mine || done != "Completed".equals(o.get("Status"))) continue;
            if (!status.isEmpty() && !status.equals(o.get("Status"))) continue;
            if (!key.isEmpty() && !(Json.str(o, "Title").contains(key) || Json.str(o, "BusinessId").contains(key))) continue;
            items.add(0, Json.map("ID", o.get("Id"), "Status", o.get("Status"), "StatusText", o.get("StatusText"),
                    "Title", o.get("Title"), "WorkOrderNo", o.get("BusinessId"), "CreateTime", o.get("CreateTime"),
                    "OrderType", "Repair", "IsNeedAssign", o.get("IsNeedAssign")));
        }
        int size = Math.max(1, parse(Json.str(req, "size"), 20)), pageNo = Math.max(1, parse(Json.str(req, "requestPage"), 1));
        int from = Math.min(items.size(), (pageNo - 1) * size);
        return Json.map("Items", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))), "TotalCount", items.size());
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
