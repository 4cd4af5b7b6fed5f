// Stand-in server desk for the older OCRM pending and history screens (com.pelrolio.palmtop.activity
// OcrmPending*, OcrmHistoryWork*) on the old business API (palmtop.net.ApiRequest): counts and lists of the
// orders waiting for a user, inquiry replies, complaint and repair handling and dispatch. Complaint and
// repair orders also sit in OcrmPmsDesk.complaints, whose Get...OrderNew endpoints serve their details; the
// declarations, acceptances, fire-work applications and violations waiting are OcrmHandleDesk's items (KINDS).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OcrmPendingDesk implements BackendServer.Desk {
    private static OcrmPendingDesk instance;
    /** orders of every kind: Id, OrderType (1-7), ExecutorId, StepId, Done, HandlerId and the kind's fields */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private int next = 1;

    public OcrmPendingDesk() {
        instance = this;
    }

    public static OcrmPendingDesk get() {
        return instance;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Order types whose orders are OcrmHandleDesk's items: type, Kind there, list title. */
    private static final String[][] KINDS = {{"1", "declaration", "装修申报"}, {"2", "acceptance", "装修验收"},
            {"3", "fire", "动火申请"}, {"7", "violation", "违规整改"}};

    /**
     * Puts an order of the given type (5 inquiry, 4 complaint, 6 repair) in the executor's pending list at the given
     * step; returns its generated Id. Types 1, 2, 3, 7 are listed from OcrmHandleDesk (add them there).
     */
    public synchronized String addOrder(BackendServer server, String executorId, int orderType, int stepId, Map<String, Object> fields) {
        String id = "WO" + (next++);
        Map<String, Object> o = new LinkedHashMap<>(fields);
        o.put("Id", id);
        o.put("OrderType", orderType);
        o.put("ExecutorId", executorId);
        o.put("StepId", stepId);
        o.put("WorkId", "W" + id);
        o.put("FlowId", "F" + orderType);
        o.put("NodeId", "N" + stepId);
        o.put("FId", "K" + id);
        o.put("BusinessId", "YW" + id.substring(2));
        o.putIfAbsent("ReceptorTime", now());
        o.put("StatusText", "处理中");
        o.put("Done", false);
        o.put("ProcessObj", new ArrayList<>());
        List<Object> receivers = new ArrayList<>();
        receivers.add(receiver(server.byUserId(executorId), "", ""));
        o.put("ReceiverArr", receivers);
        orders.add(o);
        if ((orderType == 4 || orderType == 6) && OcrmPmsDesk.get() != null) OcrmPmsDesk.get().complaints.add(o);
        return id;
    }

    public synchronized Map<String, Object> order(String id) {
        for (Map<String, Object> o : orders) if (o.get("Id").equals(id)) return o;
        return null;
    }

    private Map<String, Object> receiver(BackendServer.User u, String sender, String remark) {
        return new LinkedHashMap<>(Json.map("ReceiverName", u == null ? "" : u.name, "AssignId", "AS" + (next++),
                "Sender", sender, "Remark", remark, "DeadTime", "", "Solution", ""));
    }

    /** The list row of a pending order; a repair carries its detail as RepairInfo. */
    private static Map<String, Object> row(Map<String, Object> o) {
        Map<String, Object> r = Json.map("Id", o.get("Id"), "Title", o.getOrDefault("Title", ""), "ReceiveTime", o.get("ReceptorTime"),
                "StepId", String.valueOf(o.get("StepId")), "OrderType", String.valueOf(o.get("OrderType")), "WorkId", o.get("WorkId"),
                "FlowId", o.get("FlowId"), "NodeId", o.get("NodeId"), "FId", o.get("FId"));
        if (Integer.valueOf(6).equals(o.get("OrderType"))) r.put("RepairInfo", o);
        return r;
    }

    /** My pending rows of a type: OcrmHandleDesk's items waiting on me (their detail extra) or this desk's orders. */
    private List<Object> waiting(int type, BackendServer.User me) {
        List<Object> rows = new ArrayList<>();
        OcrmHandleDesk handling = OcrmHandleDesk.get();
        for (String[] k : KINDS)
            if (k[0].equals(String.valueOf(type))) {
                if (handling != null) synchronized (handling) {
                    for (Map<String, Object> it : handling.items)
                        if (k[1].equals(it.get("Kind")) && me.userId.equals(it.get("Handler"))) {
                            Map<String, Object> r = Json.obj(Json.parse(handling.detail((String) it.get("Id"))));
                            r.put("Title", it.getOrDefault("Title", it.get("HouseFullName") + k[2]));
                            r.put("ReceiveTime", Json.str(it, "ApplyDate").isEmpty() ? now() : it.get("ApplyDate"));
                            rows.add(r);
                        }
                }
                return rows;
            }
        for (Map<String, Object> o : orders)
            if (o.get("OrderType").equals(type) && !(Boolean) o.get("Done") && me.userId.equals(o.get("ExecutorId"))) rows.add(row(o));
        return rows;
    }

    /** History rows of OcrmHandleDesk's items of a type (one of KINDS) that I handled, ID being the item's Id; else empty. */
    private static List<Object> handled(int type, BackendServer.User me) {
        List<Object> rows = new ArrayList<>();
        OcrmHandleDesk handling = OcrmHandleDesk.get();
        for (String[] k : KINDS)
            if (k[0].equals(String.valueOf(type)) && handling != null) synchronized (handling) {
                for (Map<String, Object> it : handling.items) {
                    Map<?, ?> by = it.get("HandledBy") instanceof Map ? (Map<?, ?>) it.get("HandledBy") : Map.of();
                    if (k[1].equals(it.get("Kind")) && by.containsKey(me.userId))
                        rows.add(Json.map("ID", it.get("Id"), "Type", k[0], "StatusText", it.get("StatusText"), "Next", "",
                                "Title", it.getOrDefault("Title", it.get("HouseFullName") + k[2]), "OrderCode", it.get("Id"),
                                "ExcuteDate", by.get(me.userId)));
                }
            }
        return rows;
    }

    private static int type(Map<String, Object> info) {
        try {
            return Integer.parseInt(Json.str(info, "OrderType"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Closes the order as handled by me, with its handling record as the newest ProcessObj entry. */
    @SuppressWarnings("unchecked")
    private void close(Map<String, Object> o, BackendServer.User me, Map<String, Object> process) {
        process.put("ProcessId", "PR" + (next++));
        process.put("Handler", me.name);
        process.put("CompleteTime", process.getOrDefault("CompleteTime", now()));
        ((List<Object>) o.get("ProcessObj")).add(0, process);
        o.put("Done", true);
        o.put("HandlerId", me.userId);
        o.put("StatusText", "已完成");
        o.put("ExcuteDate", now());
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example") || !path.startsWith("api/")) return null;
        path = path.substring(4);
        if (!path.matches("OCRM/Order/CRM_Get(WaitCount|WaitOrders|HistoryCount|HistoryOrders)|OCRM/Inquiry/CRM_(Get|Process)InquiryOrderNew"
                + "|OCRM/(Complaint|Repair)/CRM_(Process|Assign)(Complaint|Repair)OrderNew")) return null;
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        Map<String, Object> info = req.get("requestInfo") instanceof Map ? Json.obj(req.get("requestInfo")) : req;
        BackendServer.User me = server.byUserId(Json.str(info, "UserId").isEmpty() ? server.header("UserId") : Json.str(info, "UserId"));
        if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
        List<Object> items = new ArrayList<>();
        switch (path) {
            case "OCRM/Order/CRM_GetWaitCount":
            case "OCRM/Order/CRM_GetHistoryCount": {
                boolean history = path.endsWith("HistoryCount");
                for (int t = 1; t <= 7; t++) {
                    int n = history ? handled(t, me).size() : waiting(t, me).size();
                    for (Map<String, Object> o : orders)
                        if (history && o.get("OrderType").equals(t) && me.userId.equals(o.get("HandlerId"))) n++;
                    items.add(Json.map("OrderType", t, "Count", n));
                }
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "OCRM/Order/CRM_GetWaitOrders":
                return OldScreensDesk.old(true, Json.map("Items", waiting(type(info), me)), "");
            case "OCRM/Order/CRM_GetHistoryOrders": {
                int page = ((Number) info.getOrDefault("PageIndex", 1)).intValue();
                int size = ((Number) info.getOrDefault("PageSize", 10)).intValue();
                List<Object> mine = handled(type(info), me);
                for (Map<String, Object> o : orders)
                    if (o.get("OrderType").equals(type(info)) && me.userId.equals(o.get("HandlerId")))
                        mine.add(Json.map("ID", o.get("Id"), "Type", String.valueOf(o.get("OrderType")), "StatusText", o.get("StatusText"),
                                "Next", "", "Title", o.getOrDefault("Title", ""), "OrderCode", o.get("BusinessId"), "ExcuteDate", o.get("ExcuteDate")));
                int from = Math.min(mine.size(), (page - 1) * size);
                return OldScreensDesk.old(true, Json.map("Items", mine.subList(from, Math.min(mine.size(), from + size))), "");
            }
        }
        Map<String, Object> o = order(Json.str(info, "Id"));
        if (o == null) return OldScreensDesk.old(false, null, "工单不存在");
        if (path.equals("OCRM/Inquiry/CRM_GetInquiryOrderNew")) {
            Map<String, Object> item = new LinkedHashMap<>(o);
            List<Object> process = (List<Object>) o.get("ProcessObj");
            item.put("ProcessObj", process.isEmpty() ? "" : process.get(0));
            items.add(item);
            return OldScreensDesk.old(true, Json.map("Items", items), "");
        }
        if ((Boolean) o.get("Done")) return OldScreensDesk.old(false, null, "工单已处理");
        if (!me.userId.equals(o.get("ExecutorId"))) return OldScreensDesk.old(false, null, "您不是该工单的处理人");
        switch (path) {
            case "OCRM/Inquiry/CRM_ProcessInquiryOrderNew":
                if (Json.str(info, "Response").trim().isEmpty()) return OldScreensDesk.old(false, null, "回复内容不能为空");
                close(o, me, Json.map("Response", Json.str(info, "Response")));
                return OldScreensDesk.old(true, null, "");
            case "OCRM/Complaint/CRM_ProcessComplaintOrderNew": {
                for (String k : new String[]{"Analysis", "Solution", "ResponseTime", "SlnContent", "Feedback"})
                    if (Json.str(info, k).trim().isEmpty()) return OldScreensDesk.old(false, null, "缺少" + k);
                Map<String, Object> p = new LinkedHashMap<>();
                for (String k : new String[]{"MainType", "SubType", "Analysis", "Solution", "ResponseTime", "SlnContent", "Feedback", "Evaluate", "Attachments"})
                    p.put(k, info.getOrDefault(k, ""));
                close(o, me, p);
                return OldScreensDesk.old(true, null, "");
            }
            case "OCRM/Repair/CRM_ProcessRepairOrderNew": {
                if (Json.str(info, "ExeContent").trim().isEmpty()) return OldScreensDesk.old(false, null, "处理内容不能为空");
                Map<String, Object> p = new LinkedHashMap<>();
                for (String k : new String[]{"CompleteTime", "Status", "StatusText", "ExeContent", "Exception", "PayType", "PayDate",
                        "Receipt", "Fee", "Material", "Attachments"})
                    p.put(k, info.getOrDefault(k, ""));
                if (Json.str(p, "CompleteTime").isEmpty()) p.remove("CompleteTime");
                close(o, me, p);
                return OldScreensDesk.old(true, null, "");
            }
            default: { // the two dispatch endpoints
                BackendServer.User to = server.byUserId(Json.str(info, "ExecutorId"));
                if (to == null || !to.orgId.equals(me.orgId)) return OldScreensDesk.old(false, null, "执行人不存在");
                for (Object r : (List<Object>) o.get("ReceiverArr")) {
                    Map<String, Object> receiver = (Map<String, Object>) r;
                    if (Json.str(receiver, "DeadTime").isEmpty()) receiver.put("DeadTime", now());
                }
                ((List<Object>) o.get("ReceiverArr")).add(receiver(to, me.name, Json.str(info, "Remark")));
                o.put("ExecutorId", to.userId);
                o.put("StepId", 3);
                o.put("NodeId", "N3");
                return OldScreensDesk.old(true, null, "");
            }
        }
    }
}
