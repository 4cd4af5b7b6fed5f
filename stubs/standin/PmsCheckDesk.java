// Stand-in server desk for the older PMS check screens (com.pelrolio.palmtop.activity PmsPendingSortCheckDetailC/D,
// PmsPreventSheet, PmsUnqualifiedprompt, PmsPunishSheet, PmsCorrectPrevent) on the old business API
// (palmtop.net.ApiRequest, api.property-service.example/api/<path>, replies {"Result","Message","Data"}):
// check records (comprehensive checks and unqualified orders) and the sheets raised from them.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PmsCheckDesk implements BackendServer.Desk {
    private static PmsCheckDesk current;
    /** check records by ID: the fields the detail screens read, plus Status and what was sent for them */
    private final Map<String, Map<String, Object>> records = new LinkedHashMap<>();
    /** sheets created from a check: Kind (FailNotice, FailDeal, CorrectNotice) and the fields sent */
    public final List<Map<String, Object>> sheets = new ArrayList<>();
    private final List<Object> contractTypes = List.of(Json.map("ID", "CT1", "Text", "物业服务合同"), Json.map("ID", "CT2", "Text", "维保合同"));
    private final List<Object> deductionLevels = List.of(Json.map("ID", "DL1", "Text", "扣1分"), Json.map("ID", "DL2", "Text", "扣3分"));
    private int seq;

    public PmsCheckDesk() {
        current = this;
    }

    public static PmsCheckDesk current() {
        return current;
    }

    /** Adds a check record (fields as the detail screens read them) checked by checkUser on toCheckUser; returns it with its new ID. */
    public synchronized Map<String, Object> addRecord(BackendServer server, String checkUserId, String toCheckUserId, Map<String, Object> fields) {
        String id = "CK" + (++seq);
        Map<String, Object> r = new LinkedHashMap<>(fields);
        r.put("ID", id);
        r.put("CheckUserID", checkUserId);
        r.put("CheckUser", server.byUserId(checkUserId).name);
        r.put("ToCheckUserID", toCheckUserId);
        r.put("ToCheckUser", server.byUserId(toCheckUserId).name);
        r.put("Status", "新生成");
        records.put(id, r);
        return r;
    }

    public synchronized Map<String, Object> record(String id) {
        return records.get(id);
    }

    private static String old(boolean ok, Object data, String msg) {
        return Json.write(Json.map("Result", ok, "Message", msg, "Data", data));
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example") || !path.startsWith("api/PMS/")) return null;
        path = path.substring(4);
        if (!path.startsWith("PMS/FailOrder/") && !path.equals("PMS/CheckOrder/Submit")
                && !path.equals("PMS/DailyCheckOrder/GetDailyCheckOrdersByUser")) return null;
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        BackendServer.User me = server.byUserId(!Json.str(req, "UserId").isEmpty() ? Json.str(req, "UserId") : server.header("UserId"));
        if (me == null) return old(false, null, "身份验证失败");
        if (path.startsWith("PMS/DailyCheckOrder/")) { // the checks (records with check items) waiting for me as checker
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> r : records.values())
                if (r.containsKey("CheckItemList") && me.userId.equals(r.get("CheckUserID")) && "新生成".equals(r.get("Status"))) {
                    Map<String, Object> row = new LinkedHashMap<>(r);
                    row.putIfAbsent("Code", "RC" + r.get("ID"));
                    row.putIfAbsent("PlanName", r.get("Name"));
                    l.add(row);
                }
            return old(true, l, "");
        }
        String op = path.substring(path.lastIndexOf('/') + 1);
        switch (op) {
            case "GetInspected": {
                List<Object> l = new ArrayList<>();
                for (BackendServer.User u : server.users())
                    if (u.orgId.equals(me.orgId)) l.add(Json.map("UserID", u.userId, "Id", u.userId, "UserName", u.name,
                            "NickName", u.name, "Nickname", u.name));
                return old(true, l, "");
            }
            case "GetContractType":
                return old(true, contractTypes, "");
            case "GetDeductionLevel":
                return old(true, deductionLevels, "");
            case "CreateFailNotice":
            case "CreateFailDeal":
            case "CreateCorrectNotice": {
                if (Json.str(req, "ProblemDesc").trim().isEmpty()) return old(false, null, "问题描述不能为空");
                Map<String, Object> s = new LinkedHashMap<>(req);
                s.put("Kind", op.substring(6));
                s.put("SheetID", "SH" + (++seq));
                s.put("CreatedBy", me.userId);
                sheets.add(s);
                return old(true, Json.map("ID", s.get("SheetID")), "");
            }
            default:
                break;
        }
        Map<String, Object> r = records.get(Json.str(req, "ID"));
        if (r == null) return old(false, null, "工单不存在");
        if (!"新生成".equals(r.get("Status"))) return old(false, null, "工单已处理");
        switch (op) {
            case "Rectify":
                if (!me.userId.equals(r.get("ToCheckUserID"))) return old(false, null, "您不是该工单的整改人");
                if (Json.str(req, "DealRecord").trim().isEmpty()) return old(false, null, "整改记录不能为空");
                r.put("DealRecord", Json.str(req, "DealRecord"));
                r.put("DealDate", Json.str(req, "DealDate"));
                r.put("AttachFiles", req.get("AttachFiles"));
                r.put("Status", "已整改");
                return old(true, null, "");
            case "Reject":
            case "Return":
                r.put("Reason", Json.str(req, "Reason"));
                r.put("Status", op.equals("Reject") ? "已拒绝" : "已退单");
                return old(true, null, "");
            case "Transfer": {
                BackendServer.User to = server.byUserId(Json.str(req, "ToUserID"));
                if (to == null) return old(false, null, "转派人不存在");
                r.put("ToCheckUserID", to.userId);
                r.put("ToCheckUser", to.name);
                r.put("Reason", Json.str(req, "Reason"));
                return old(true, null, "");
            }
            case "Feedback":
                if (Json.str(req, "AnalyzeReason").trim().isEmpty() || Json.str(req, "DealStep").trim().isEmpty())
                    return old(false, null, "原因分析和纠正预防措施不能为空");
                r.put("AnalyzeReason", Json.str(req, "AnalyzeReason"));
                r.put("DealStep", Json.str(req, "DealStep"));
                r.put("AttachFiles", req.get("AttachFiles"));
                r.put("Status", "已反馈");
                return old(true, null, "");
            case "Submit":
                if (!me.userId.equals(r.get("CheckUserID"))) return old(false, null, "您不是该检查的检查人");
                r.put("Items", req.get("Items"));
                for (String k : new String[]{"DistriOrders", "Deals", "Notices"}) if (req.containsKey(k)) r.put(k, req.get(k));
                r.put("AttachFiles", req.get("AttachFiles"));
                r.put("Status", "已检查");
                return old(true, null, "");
            default:
                return null;
        }
    }
}
