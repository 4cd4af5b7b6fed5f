// Stand-in for the OCRM customer-order back end used by palmtoplib CustomerRepairBiz, CustomerComplainBiz and
// CustomerAskBiz (OCRM/Repair/*, OCRM/Complaint/*, OCRM/Inquiry/*, OCRM/Butler*/..., OCRM/Order/CRM_*Inquiry*,
// receivers): orders of the three kinds live in memory, New -> Assigned -> Completed (asks: New -> Completed).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomerDesk implements BackendServer.Desk {
    private static CustomerDesk current;
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private int seq;

    public CustomerDesk() {
        current = this;
    }

    /** The desk of the last BackendServer made (tests reach their data through it). */
    public static CustomerDesk current() {
        return current;
    }

    public synchronized List<Map<String, Object>> repairs() {
        return of("Repair");
    }

    public synchronized List<Map<String, Object>> complaints() {
        return of("Complaint");
    }

    public synchronized List<Map<String, Object>> inquiries() {
        return of("Inquiry");
    }

    private List<Map<String, Object>> of(String kind) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) if (kind.equals(o.get("OrderType"))) l.add(o);
        return l;
    }

    private static String kind(String path) {
        if (path.startsWith("OCRM/Repair/") || path.startsWith("OCRM/ButlerRepair/")) return "Repair";
        if (path.startsWith("OCRM/Complaint/") || path.startsWith("OCRM/ButlerComplaint/")) return "Complaint";
        if (path.startsWith("OCRM/Inquiry/") || path.startsWith("OCRM/ButlerInquiry/") || path.contains("Inquiry")) return "Inquiry";
        return null;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        String kind = kind(path);
        boolean receivers = path.equals("OCRM/Order/CRM_GetReceiversNew");
        if (kind == null && !receivers && !path.equals("OCRM/FollowRecord/Get_FollowRecordList")
                && !path.equals("OCRM/Order/Get_IsDisplayByCode")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> req = Json.obj(Json.obj(Json.parse(body)).get("requestInfo"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (receivers) {
            List<Object> items = new ArrayList<>();
            for (BackendServer.User u : server.users())
                if (u.orgId.equals(user.orgId)) items.add(Json.map("ID", u.userId, "NickName", u.name, "UserName", u.account));
            return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
        }
        if (path.equals("OCRM/Order/Get_IsDisplayByCode")) return BackendServer.zn(true, "false", "");
        String op = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> o = orders.get(Json.str(req, "OrderId").isEmpty() ? Json.str(req, "Id") : Json.str(req, "OrderId"));
        if (op.equals("Get_FollowRecordList"))
            return BackendServer.zn(true, Json.map("Items", o == null ? new ArrayList<>() : o.get("ProcessObj")), "");
        if (op.startsWith("CRM_Create")) {
            if (Json.str(req, "Title").isEmpty() || Json.str(req, "Content").isEmpty())
                return BackendServer.zn(false, null, "标题和内容不能为空");
            String id = kind.charAt(0) + "" + (++seq);
            o = new LinkedHashMap<>(req);
            o.put("Id", id);
            o.put("OrderType", kind);
            o.put("BusinessId", kind.substring(0, 2).toUpperCase() + now.substring(0, 10).replace("-", "") + String.format("%04d", seq));
            o.put("houseInfoId", Json.str(req, "HouseInfoId"));
            o.put("Receptor", user.userId);
            o.put("ReceptorName", user.name);
            o.put("CreateTime", now);
            o.put("ProcessObj", new ArrayList<>());
            setStatus(o, "New");
            // An ask the receptor answers at once (Reply given) is completed on creation.
            if (!Json.str(req, "Reply").isEmpty()) process(o, user, now, Json.map("Response", Json.str(req, "Reply")), true);
            orders.put(id, o);
            return BackendServer.zn(true, Json.map("Id", id), "");
        }
        if (op.contains("WaitDeal") || op.contains("WaitTodo")) return BackendServer.zn(true, page(req, user, kind, false), "");
        if (op.contains("History")) return BackendServer.zn(true, page(req, user, kind, true), "");
        if (o == null || !kind.equals(o.get("OrderType"))) return BackendServer.zn(false, null, "工单不存在");
        switch (op) {
            case "CRM_GetRepairOrderNew":
            case "CRM_GetComplaintOrderNew":
            case "CRM_GetInquiryOrderNew":
                return BackendServer.zn(true, o, "");
            case "CRM_GetRevist":
                return BackendServer.zn(true, Json.map("Items", new ArrayList<>()), "");
            case "CRM_AssignRepairOrderNew":
            case "CRM_AssignComplaintOrderNew":
            case "CRM_ShiftRepairOrderNew": {
                String receiver = Json.str(req, op.startsWith("CRM_Shift") ? "Processor" : "Receiver");
                BackendServer.User r = server.byUserId(receiver.isEmpty() ? user.userId : receiver);
                if (r == null) return BackendServer.zn(false, null, "处理人不存在");
                o.put("Receiver", r.userId);
                o.put("ReceiverName", r.name);
                if (!op.startsWith("CRM_Shift")) setStatus(o, "Assigned");
                return BackendServer.zn(true, null, "");
            }
            case "CRM_ProcessRepairOrderNew":
            case "CRM_ProcessComplaintOrderNew":
            case "CRM_ProcessInquiryOrderNew": {
                if ("Completed".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单已完成");
                String content = Json.str(req, "ProcessContent") + Json.str(req, "SlnContent") + Json.str(req, "Response");
                if (content.isEmpty()) return BackendServer.zn(false, null, "处理内容不能为空");
                process(o, user, now, req, !"true".equalsIgnoreCase(Json.str(req, "IsSave")));
                return BackendServer.zn(true, null, "");
            }
        }
        return BackendServer.zn(false, null, "未知接口");
    }

    @SuppressWarnings("unchecked")
    private void process(Map<String, Object> o, BackendServer.User user, String now, Map<String, Object> req, boolean done) {
        Map<String, Object> p = new LinkedHashMap<>(req);
        p.put("ProcessId", "P" + (++seq));
        p.put("Handler", user.name);
        p.put("CompleteTime", now);
        ((List<Object>) o.get("ProcessObj")).add(p);
        if (req.containsKey("Fee")) o.put("Fee", Json.str(req, "Fee"));
        if (done) setStatus(o, "Completed");
    }

    private static void setStatus(Map<String, Object> o, String status) {
        o.put("Status", status);
        o.put("StatusText", status.equals("New") ? "新建" : status.equals("Assigned") ? "处理中" : "已完成");
        o.put("IsNeedAssign", String.valueOf(status.equals("New")));
    }

    /** Orders the user created or handles: open ones, or (history) completed ones; filtered and paged. */
    private Map<String, Object> page(Map<String, Object> req, BackendServer.User user, String kind, boolean done) {
        String status = Json.str(req, "statusId"), key = Json.str(req, "orderNoOrTitle");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> o : of(kind)) {
            boolean mine = user.userId.equals(o.get("Receptor")) || user.userId.equals(o.get("Receiver"));
            if (!mine || done != "Completed".equals(o.get("Status"))) continue;
            if (!status.isEmpty() && !status.equals(o.get("Status"))) continue;
            if (!key.isEmpty() && !(Json.str(o, "Title").contains(key) || Json.str(o, "BusinessId").contains(key))) continue;
            items.add(0, Json.map("ID", o.get("Id"), "Status", o.get("Status"), "StatusText", o.get("StatusText"),
                    "Title", o.get("Title"), "WorkOrderNo", o.get("BusinessId"), "CreateTime", o.get("CreateTime"),
                    "OrderType", kind, "IsNeedAssign", o.get("IsNeedAssign")));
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
