// Stand-in for the property server's butler endpoints of the decoration part; so far the house-move
// registration (OCRM/ButlerMoveHouse/*): orders are kept in memory, created ones show in the lists.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DecorationDesk implements BackendServer.Desk {

    private static DecorationDesk last;
    /** House moves by id; Status "1" = registered (waiting for confirmation), "2" = confirmed, "3" = released. */
    private final Map<String, Map<String, Object>> moves = new LinkedHashMap<>();
    private int seq;

    public DecorationDesk() {
        last = this;
    }

    /** The desk of the most recently created server (for tests). */
    public static DecorationDesk get() {
        return last;
    }

    public synchronized List<Map<String, Object>> moves() {
        return new ArrayList<>(moves.values());
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        path = path.replaceFirst("^/+", "");
        if (!path.startsWith("OCRM/ButlerMoveHouse/")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> json = Json.obj(Json.parse(body));
        Map<String, Object> req = json.containsKey("requestInfo") ? Json.obj(json.get("requestInfo")) : json;
        switch (path.substring("OCRM/ButlerMoveHouse/".length())) {
            case "CRM_CreateMoveHouseNew":
                return createMove(user, Json.obj(json.get("orderInfo")));
            case "CRM_GetWaitTodoMoveHouseInfoOrder":
                return list(req, false);
            case "CRM_GetHistoryMoveHouseOrders":
                return list(req, true);
            case "CRM_GetMemberOrderDetailsNew": {
                Map<String, Object> o = moves.get(Json.str(req, "orderId"));
                return o == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, o, "");
            }
            case "CRM_SubmitMoveHouse": {
                Map<String, Object> o = moves.get(Json.str(req, "ID"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                for (String k : new String[]{"Assist", "CarNumber", "Comment", "FeeMemo", "GoodsList", "MoveOwner",
                        "MoveTime", "MoveType", "OwnerPhone"})
                    if (req.containsKey(k)) o.put(k, Json.str(req, k));
                status(o, "2");
                return BackendServer.zn(true, null, "提交成功");
            }
            case "CheckMoveHouseVisitorScanNew": {
                for (Map<String, Object> o : moves.values())
                    if (Json.str(o, "QRCode").equals(Json.str(req, "orCode")))
                        return BackendServer.zn(true, Json.map("ID", o.get("ID"), "BusinessId", "",
                                "status", Integer.parseInt(Json.str(o, "Status"))), "");
                return BackendServer.zn(false, null, "无效的二维码");
            }
            case "ChargeStatus": {
                Map<String, Object> o = moves.get(Json.str(req, "orderId"));
                if (o == null || !"2".equals(o.get("Status"))) return BackendServer.zn(false, null, "放行失败");
                status(o, "3");
                return BackendServer.zn(true, null, "放行成功");
            }
        }
        return BackendServer.zn(false, null, "不支持的请求");
    }

    private String createMove(BackendServer.User user, Map<String, Object> p) {
        for (String k : new String[]{"EstateId", "CustomerName", "CustomerPhone", "MoveTime"})
            if (Json.str(p, k).isEmpty()) return BackendServer.zn(false, null, "缺少" + k);
        String id = "MH" + (++seq);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> o = new LinkedHashMap<>(p);
        o.put("ID", id);
        o.put("WorkOrderNo", "BJ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq));
        o.put("WorkOrderTitle", "搬家登记-" + Json.str(p, "CustomerName"));
        o.put("Title", o.get("WorkOrderTitle"));
        o.put("OrderType", "搬家登记");
        o.put("HouseInfoId", Json.str(p, "EstateId"));
        o.put("CustomerPhoneNumber", Json.str(p, "CustomerPhone"));
        o.put("Register", user.userId);
        o.put("RegisterName", user.name);
        o.put("RegistTime", now);
        o.put("CreateTime", now);
        o.put("CreatedTime", now);
        o.put("QRCode", "MovingHouse?" + id);
        status(o, "1");
        moves.put(id, o);
        return BackendServer.zn(true, Json.map("ID", id), "创建成功");
    }

    private static void status(Map<String, Object> o, String s) {
        o.put("Status", s);
        o.put("StatusText", s.equals("1") ? "待确认" : s.equals("2") ? "已确认" : "已放行");
    }

    /** Paged list: the to-do list holds registered orders, the history all; filters as SearchParam sends them. */
    private String list(Map<String, Object> req, boolean history) {
        String key = Json.str(req, "orderNoOrTitle"), st = Json.str(req, "StatusId");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> o : moves.values()) {
            if (!history && !"1".equals(o.get("Status"))) continue;
            if (!st.isEmpty() && !st.equals(o.get("Status"))) continue;
            if (!key.isEmpty() && !(Json.str(o, "WorkOrderNo") + Json.str(o, "WorkOrderTitle")).contains(key)) continue;
            items.add(Json.map("ID", o.get("ID"), "WorkOrderNo", o.get("WorkOrderNo"), "WorkOrderTitle", o.get("WorkOrderTitle"),
                    "Title", o.get("Title"), "OrderType", o.get("OrderType"), "Status", o.get("Status"),
                    "StatusText", o.get("StatusText"), "CreateTime", o.get("CreateTime")));
        }
        if ("asc".equalsIgnoreCase(Json.str(req, "sequence"))) java.util.Collections.reverse(items);
        int page = parse(Json.str(req, "requestPage"), 1), size = parse(Json.str(req, "size"), 20);
        int from = Math.min(items.size(), (page - 1) * size);
        return BackendServer.zn(true, Json.map("Items", items.subList(from, Math.min(items.size(), from + size)),
                "TotalCount", items.size()), "");
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
