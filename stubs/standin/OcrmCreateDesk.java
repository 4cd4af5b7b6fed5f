// Stand-in server desk for the old create menu's screens on the old business API (palmtop.net.ApiRequest,
// http://api.property-service.example/api/<path>, replies {"Result","Message","Data"}): decoration applications of
// the work-type E form (OCRM/Decoration/CRM_CreateDecorationApplicationNew; they wait on the chosen receiver among
// OcrmHandleDesk's items, which serves their detail) and the butler's own move-in and
// article move-out registrations (OCRM/ButlerOrder/CRM_CreateApplyMove|CRM_CreateMoveOut), which join the butler's
// history (ButlerDesk orders, types 9 and 8) with the move-in history detail; and the flow step of a pushed OCRM
// order (OCRM/Order/CRM_GetOrderCcflowId) for the push message screen.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OcrmCreateDesk implements BackendServer.Desk {
    private static OcrmCreateDesk instance;
    /** decoration applications sent through the E form (OcrmHandleDesk items): Id, the form's fields, ExecutorId, Submitter, Approval */
    public final List<Map<String, Object>> applications = new ArrayList<>();
    private int next = 1;
    private static final String[] DETAIL_KEYS = {"Id", "ProjectId", "ProjectName", "BuildingName", "HouseInfoId", "HouseNum",
            "CustomerId", "CustomerName", "CustomerPhoneNumber", "ApplyDate", "DecorationName", "DecorationNo", "Owner",
            "OwnerContact", "Type", "BeginDate", "EndDate", "SiteOwner", "SiteContract", "ClearWay", "SubmitterID", "Submitter",
            "SubmitDate", "CashPledge", "Fee", "Total", "ReceiptNo", "PayType", "PatrolCount", "PayDate", "Status", "Content",
            "ExecutorId", "ManagementId"};

    public OcrmCreateDesk() {
        instance = this;
    }

    public static OcrmCreateDesk get() {
        return instance;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example")) return null;
        boolean decoration = path.equals("api/OCRM/Decoration/CRM_CreateDecorationApplicationNew");
        boolean butler = path.equals("api/OCRM/ButlerOrder/CRM_CreateApplyMove") || path.equals("api/OCRM/ButlerOrder/CRM_CreateMoveOut")
                || path.equals("api/OCRM/ButlerOrder/CRM_GetMoveHouseHistoryDetail");
        boolean push = path.equals("api/OCRM/Order/CRM_GetOrderCcflowId");
        if (!decoration && !butler && !push) return null;
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        Map<String, Object> info = req.get("requestInfo") instanceof Map ? Json.obj(req.get("requestInfo")) : req;
        BackendServer.User me = server.byUserId(!Json.str(info, "UserId").isEmpty() ? Json.str(info, "UserId") : server.header("UserId"));
        if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "CRM_CreateDecorationApplicationNew": {
                for (String[] k : new String[][]{{"HouseInfoId", "房号不能为空"}, {"CustomerName", "申报人不能为空"},
                        {"ProjectName", "装修项目名称不能为空"}, {"BeginDate", "施工开始日期不能为空"}, {"EndDate", "施工结束日期不能为空"},
                        {"Content", "装修内容不能为空"}})
                    if (Json.str(info, k[0]).trim().isEmpty()) return OldScreensDesk.old(false, null, k[1]);
                if (Json.str(info, "EndDate").compareTo(Json.str(info, "BeginDate")) < 0)
                    return OldScreensDesk.old(false, null, "施工结束日期不能早于开始日期");
                BackendServer.User executor = server.byUserId(Json.str(info, "ExecutorId"));
                if (executor == null || !executor.orgId.equals(me.orgId)) return OldScreensDesk.old(false, null, "执行人不存在");
                List<Object> kv = new ArrayList<>();
                for (String k : DETAIL_KEYS) if (!k.equals("Id")) { kv.add(k); kv.add(info.containsKey(k) ? info.get(k) : ""); }
                BackendServer.User submitter = server.byUserId(Json.str(info, "SubmitterID"));
                kv.addAll(List.of("Submitter", submitter == null ? me.name : submitter.name, "ExecutorName", executor.name,
                        "Handler", executor.userId, "StatusText", "受理中"));
                // the declaration waits on the chosen receiver in the handling screens' store (OcrmHandleDesk serves its detail)
                OcrmHandleDesk handling = OcrmHandleDesk.get();
                Map<String, Object> a = handling.item(Json.str(info, "Id"));
                if (a == null) {
                    a = handling.item(handling.add("declaration", executor.userId, kv.toArray()));
                    applications.add(a);
                } else {
                    for (int i = 0; i < kv.size(); i += 2) a.put((String) kv.get(i), kv.get(i + 1));
                    @SuppressWarnings("unchecked") List<Object> approvals = (List<Object>) a.get("Approval");
                    approvals.add(Json.map("AppTime", now, "ApproverName", me.name, "Opinion", "修改后重新提交"));
                }
                return OldScreensDesk.old(true, Json.map("Id", a.get("Id")), "");
            }
            case "CRM_GetOrderCcflowId": {
                // a pushed OCRM order: its flow step, as the pending lists hand it to the order's screen
                String id = Json.str(info, "OrderId");
                Map<String, Object> o = OcrmHandleDesk.get() == null ? null : OcrmHandleDesk.get().item(id);
                if (o == null && OcrmPendingDesk.get() != null) o = OcrmPendingDesk.get().order(id);
                if (o == null) return OldScreensDesk.old(false, null, "工单不存在或已处理");
                return OldScreensDesk.old(true, Json.map("OrderType", Json.str(info, "OrderType"), "Id", id, "StepId",
                        Json.str(o, "StepId"), "WorkId", o.get("WorkId"), "FlowId", o.get("FlowId"), "NodeId", o.get("NodeId"),
                        "FId", o.get("FId")), "");
            }
            case "CRM_CreateApplyMove":
            case "CRM_CreateMoveOut": {
                boolean moveIn = path.endsWith("CRM_CreateApplyMove");
                if (Json.str(info, "HouseInfoId").isEmpty()) return OldScreensDesk.old(false, null, "房号不能为空");
                if (!moveIn && Json.str(info, "GoodsList").trim().isEmpty()) return OldScreensDesk.old(false, null, "物品清单不能为空");
                if (moveIn && Json.str(info, "MoveTime").isEmpty()) return OldScreensDesk.old(false, null, "搬家时间不能为空");
                List<Object> kv = new ArrayList<>();
                for (Map.Entry<String, Object> e : info.entrySet())
                    if (!e.getKey().equals("UserId")) { kv.add(e.getKey()); kv.add(e.getValue()); }
                kv.addAll(List.of("Status", "1", "StatusText", "已确认", "RegistTime", now.substring(0, 16)));
                Map<String, Object> o = ButlerDesk.get().addOrder(moveIn ? "9" : "8", me.userId, kv.toArray());
                return OldScreensDesk.old(true, Json.map("Id", o.get("ID")), "");
            }
            case "CRM_GetMoveHouseHistoryDetail": {
                for (Map<String, Object> o : ButlerDesk.get().orders) {
                    if (!o.get("ID").equals(Json.str(info, "OrderId")) || !"9".equals(o.get("OrderType"))
                            || !me.userId.equals(o.get("CreatorId"))) continue;
                    Map<String, Object> d = new LinkedHashMap<>();
                    for (String k : new String[]{"BusinessId", "ProjectName", "BuildingName", "HouseNum", "CustomerName",
                            "CustomerPhoneNumber", "MoveTime", "CarNumber", "FeeMemo", "MoveType", "Assist", "MoveOwner", "OwnerPhone",
                            "GoodsList", "Comment", "Status", "RegistTime"})
                        d.put(k, o.get(k) == null ? "" : o.get(k));
                    return OldScreensDesk.old(true, d, "");
                }
                return OldScreensDesk.old(false, null, "工单不存在");
            }
            default:
                return null;
        }
    }
}
