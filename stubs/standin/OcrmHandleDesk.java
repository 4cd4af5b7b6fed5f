// Stand-in server desk for the older OCRM handling screens (com.pelrolio.palmtop.activity OcrmPendingE/G/H/I,
// OcrmAssignerB/C, AgainstOrderActivity) on the old business API (palmtop.net.ApiRequest, JSON bodies, replies
// {"Result","Message","Data"}): decoration declarations, acceptances, fire-work applications and violations
// waiting on a handler, their approval steps, violation rectifications, the people of a house, against orders.
// The patrol check (OcrmPendingF) is OldScreensDesk's; the assignment itself is OcrmPmsDesk's CRM_AssignOrder.
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OcrmHandleDesk implements BackendServer.Desk {
    private static OcrmHandleDesk instance;
    /** work items (Kind declaration, acceptance, fire, violation) with their fields, Handler (user id), approvals and
     *  HandledBy (user id -> date of their last CRM_ApproveOrder step on it) */
    public final List<Map<String, Object>> items = new ArrayList<>();
    /** every approval step sent through CRM_ApproveOrder, as sent */
    public final List<Map<String, Object>> steps = new ArrayList<>();
    /** against orders sent through PMS/MaintenanceRecord/CreateAgainstOrder */
    public final List<Map<String, Object>> againstOrders = new ArrayList<>();
    private int next = 1;

    public OcrmHandleDesk() {
        instance = this;
    }

    public static OcrmHandleDesk get() {
        return instance;
    }

    /** Adds a work item of a kind waiting on handlerUserId at its first approval node; fields override the defaults. Returns its Id. */
    public synchronized String add(String kind, String handlerUserId, Object... fields) {
        int n = next++;
        String today = LocalDate.now().toString();
        Map<String, Object> item = Json.map("Id", kind.substring(0, 2).toUpperCase() + n, "Kind", kind, "OrderType", kind,
                "StepId", 2, "WorkId", "W" + n, "FlowId", "FL-" + kind, "NodeId", "N1", "FId", "F" + n, "Handler", handlerUserId,
                "Creator", handlerUserId, "HouseId", "H1", "HouseInfoId", "H1", "HouseNum", "1栋101", "HouseFullName", "1栋101",
                "ProjectName", "阳光花园", "CustomerName", "陈静", "CustomerPhoneNumber", "13912345678", "Name", "陈静",
                "OwnerName", "陈静", "Contact", "13912345678", "Owner", "陈静", "OwnerContact", "13912345678",
                "ApplyDate", today, "BeginDate", today, "EndDate", today, "SubmitDate", today, "PayDate", today, "PlanDate", today,
                "RegTime", today, "IllegalRegTime", today, "Predate", "", "ConfirmDate", "", "CompletionDate", "", "CompletionName", "",
                "DecorationName", "装修公司", "DecorationNo", "DN" + n, "DecProjectName", "厨房改造", "DecorationProjectName", "厨房改造",
                "DecorationApplicationName", "厨房改造", "Type", "", "ClearWay", "", "PayType", "", "Status", "", "StatusText", "待处理",
                "SiteOwner", "", "SiteContract", "", "Submitter", "", "SubmitterName", "", "CashPledge", "2000", "Fee", "300", "Total", "2300",
                "ReceiptNo", "", "Content", "", "Patroller", "", "PatrolCount", "0", "FireName", "", "Commitment", "",
                "RegisterName", "", "RegisterID", "R" + n, "TypeText", "", "Refund", "", "OtherText", "", "IllegalRegister", "",
                "CorrectSituation", "", "IsRecFeedback", "", "IsRecPass", "", "IsRecPatrol", "", "IsPledgeRefund", "",
                "Approval", new ArrayList<>(), "CheckApprovals", new ArrayList<>());
        for (int i = 1; i <= 6; i++) item.put("Situation" + i + "Text", "");
        for (int i = 0; i < fields.length; i += 2) item.put((String) fields[i], fields[i + 1]);
        items.add(item);
        return (String) item.get("Id");
    }

    /** The "detail" extra a pending list hands the item's screen. */
    public synchronized String detail(String id) {
        Map<String, Object> it = item(id);
        return Json.write(Json.map("OrderType", it.get("OrderType"), "Id", id, "StepId", it.get("StepId"), "WorkId", it.get("WorkId"),
                "FlowId", it.get("FlowId"), "NodeId", it.get("NodeId"), "FId", it.get("FId")));
    }

    public synchronized Map<String, Object> item(String id) {
        for (Map<String, Object> it : items) if (it.get("Id").equals(id)) return it;
        return null;
    }

    /** Records that the user handled the item (an approval step), for their history. */
    @SuppressWarnings("unchecked")
    private static void handledBy(Map<String, Object> it, BackendServer.User me) {
        ((Map<String, Object>) it.computeIfAbsent("HandledBy", k -> new LinkedHashMap<>())).put(me.userId, LocalDate.now().toString());
    }

    private static List<Object> orgPeople(BackendServer server, BackendServer.User me, String nameKey, boolean withMe) {
        List<Object> people = new ArrayList<>();
        for (BackendServer.User u : server.users())
            if (u.orgId.equals(me.orgId) && (withMe || !u.userId.equals(me.userId))) people.add(Json.map("ID", u.userId, nameKey, u.name));
        return people;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example") || !path.startsWith("api/")) return null;
        path = path.substring(4);
        if (!path.matches("OCRM/Decoration/CRM_Get(DecorationApplication|CheckRegister|CheckRegisterHistory|FireApplicationDetail)New"
                + "|OCRM/Violation/CRM_(GetViolationRectification|SubmitRectification)|OCRM/Order/CRM_(ApproveOrder|GetApprovers|GetHouseExecutors)"
                + "|PMS/MaintenanceRecord/CreateAgainstOrder")) return null;
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        BackendServer.User me = server.byUserId(!Json.str(req, "UserId").isEmpty() ? Json.str(req, "UserId") : server.header("UserId"));
        if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
        Map<String, Object> it = item(Json.str(req, "Id"));
        switch (path) {
            case "OCRM/Order/CRM_GetApprovers":
                return OldScreensDesk.old(true, Json.map("Items", orgPeople(server, me, "NickName", false)), "");
            case "OCRM/Order/CRM_GetHouseExecutors":
                if (Json.str(req, "HouseInfoId").isEmpty()) return OldScreensDesk.old(false, null, "房屋不能为空");
                return OldScreensDesk.old(true, Json.map("Items", orgPeople(server, me, "UserName", true)), "");
            case "PMS/MaintenanceRecord/CreateAgainstOrder": {
                if (Json.str(req, "Contact").isEmpty()) return OldScreensDesk.old(false, null, "联系人不能为空");
                if (Json.str(req, "Address").isEmpty()) return OldScreensDesk.old(false, null, "请修地址不能为空");
                BackendServer.User surveyor = server.byUserId(Json.str(req, "SurveyorId"));
                if (surveyor == null || !surveyor.orgId.equals(me.orgId)) return OldScreensDesk.old(false, null, "勘察人员不存在");
                Map<String, Object> order = new LinkedHashMap<>(req);
                order.put("AgainstOrderId", "AO" + (next++));
                order.put("SurveyorName", surveyor.name);
                order.put("CreatorName", me.name);
                againstOrders.add(order);
                return OldScreensDesk.old(true, Json.map("Id", order.get("AgainstOrderId")), "");
            }
            default:
                break;
        }
        if (path.contains("CRM_Get")) return OldScreensDesk.old(true, Json.map("Items", it == null ? List.of() : List.of(it)), "");
        if (it == null) return OldScreensDesk.old(false, null, "工单不存在");
        if (!me.userId.equals(it.get("Handler"))) return OldScreensDesk.old(false, null, "您不是该工单的当前处理人");
        if (path.endsWith("CRM_SubmitRectification")) {
            if (Json.str(req, "CorrectSituation").trim().isEmpty()) return OldScreensDesk.old(false, null, "整改情况不能为空");
            if (Json.str(req, "ConfirmDate").isEmpty()) return OldScreensDesk.old(false, null, "整改日期不能为空");
            for (String k : new String[]{"CorrectSituation", "ConfirmDate", "Attachments"}) it.put(k, req.get(k));
            it.put("StatusText", "已整改");
            it.put("Handler", "");
            return OldScreensDesk.old(true, null, "");
        }
        // CRM_ApproveOrder
        if (!Json.str(req, "NodeId").equals(it.get("NodeId"))) return OldScreensDesk.old(false, null, "工单已被处理");
        String action = Json.str(req, "Action"), opinion = Json.str(req, "Opinion").trim();
        boolean booking = "acceptance".equals(it.get("Kind")) && Json.str(it, "Predate").isEmpty() && "agree".equals(action);
        if (booking) {
            if (Json.str(req, "Predate").isEmpty()) return OldScreensDesk.old(false, null, "请选择预约日期");
            it.put("Predate", Json.str(req, "Predate"));
            it.put("StatusText", "已预约");
            handledBy(it, me);
            steps.add(req);
            return OldScreensDesk.old(true, null, "");
        }
        if ("complete".equals(action)) {
            if (Json.str(req, "CompletionDate").isEmpty()) return OldScreensDesk.old(false, null, "完工日期不能为空");
            it.put("CompletionDate", Json.str(req, "CompletionDate"));
            it.put("CompletionName", me.name);
        } else if (opinion.isEmpty()) {
            return OldScreensDesk.old(false, null, "审批意见不能为空");
        }
        BackendServer.User executor = server.byUserId(Json.str(req, "ExecutorId"));
        if (("transfer".equals(action) || executor != null) && (executor == null || !executor.orgId.equals(me.orgId)))
            return OldScreensDesk.old(false, null, "执行人不存在");
        String node = (String) it.get("NodeId");
        switch (action) {
            case "agree":
                it.put("NodeId", "N" + (Integer.parseInt(node.substring(1)) + 1));
                it.put("Handler", executor == null ? "" : executor.userId);
                it.put("StatusText", executor == null ? "已通过" : "审批中");
                if (executor == null) it.put("StepId", -1);
                break;
            case "reject":
                it.put("Handler", it.get("Creator"));
                it.put("StatusText", "已退回");
                it.put("StepId", 1);
                break;
            case "transfer":
                it.put("Handler", executor.userId);
                break;
            case "complete":
                it.put("Handler", "");
                it.put("StatusText", "已完工");
                it.put("StepId", -1);
                break;
            default:
                return OldScreensDesk.old(false, null, "未知操作");
        }
        if (!opinion.isEmpty()) {
            Map<String, Object> approval = Json.map("ApproverName", me.name, "AppTime", LocalDate.now().toString(), "Opinion", opinion);
            ((List<Object>) it.get("acceptance".equals(it.get("Kind")) ? "CheckApprovals" : "Approval")).add(approval);
        }
        handledBy(it, me);
        steps.add(req);
        return OldScreensDesk.old(true, null, "");
    }
}
