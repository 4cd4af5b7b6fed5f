// Stand-in server desk for the older OCRM/PMS screens (com.pelrolio.palmtop.activity Ocrm*/Pms*) on the
// old business API (palmtop.net.ApiRequest, http://api.property-service.example/api/<path>, JSON bodies,
// replies {"Result","Message","Data"}). OldScreensDesk checks the body's UserId first (known after User/Login).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OcrmPmsDesk implements BackendServer.Desk {
    private static OcrmPmsDesk instance;
    /** orders created through the work-type screens: field name -> value */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextOrder = 1;
    /** finished orders of the history screens: "UserId", "OrderType" (pmOrder, professionalOrder, ...) and their fields */
    public final List<Map<String, Object>> history = new ArrayList<>();
    /** work order id -> its attachment images */
    private final Map<String, List<Object>> images = new LinkedHashMap<>();
    private static final String[][] KINDS = {{"pmOrder", "Pmcount"}, {"professionalOrder", "Zycount"},
            {"qualityOrder", "Pzcount"}, {"distributeOrder", "Distributecount"}, {"failOrder", "Failcount"},
            {"dailyOrder", "Rccount"}, {"maintenanceOrder", "Mrcount"}};

    public OcrmPmsDesk() {
        instance = this;
    }

    public static OcrmPmsDesk get() {
        return instance;
    }

    /** Adds a finished order of the given kind to a user's history; returns its generated ID. */
    public synchronized String addHistory(String userId, String orderType, Map<String, Object> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        String id = "HW" + (nextOrder++);
        row.put("ID", id);
        row.putIfAbsent("Code", "GD" + id.substring(2));
        row.put("UserId", userId);
        row.put("OrderType", orderType);
        history.add(row);
        return id;
    }

    public synchronized void addImage(String orderId, String uploader, String fileName) {
        List<Object> list = images.computeIfAbsent(orderId, k -> new ArrayList<>());
        list.add(Json.map("ID", orderId + "-" + (list.size() + 1), "UploaderUsername", uploader,
                "UploaderNickname", uploader, "UploadedTime", "2024-03-05 10:00",
                "Url", "http://api.property-service.example/files/" + fileName));
    }

    private Map<String, Object> historyRow(String id) {
        for (Map<String, Object> row : history) if (row.get("ID").equals(id)) return row;
        return null;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example") || !path.startsWith("api/")) return null;
        path = path.substring(4);
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        Map<String, Object> info = req.get("requestInfo") instanceof Map ? Json.obj(req.get("requestInfo")) : req;
        String userId = Json.str(req, "UserId") != null ? Json.str(req, "UserId")
                : Json.str(info, "UserId") != null ? Json.str(info, "UserId") : server.header("UserId");
        BackendServer.User me = server.byUserId(userId);
        if (path.startsWith("PMS/") || path.startsWith("WorkOrderImage/")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            switch (path) {
                case "PMS/PlanOrder/GetWorkHistoryCount": {
                    Map<String, Object> counts = new LinkedHashMap<>();
                    for (String[] kind : KINDS) {
                        int n = 0;
                        for (Map<String, Object> row : history)
                            if (me.userId.equals(row.get("UserId")) && kind[0].equals(row.get("OrderType"))) n++;
                        counts.put(kind[1], String.valueOf(n));
                    }
                    return OldScreensDesk.old(true, counts, "");
                }
                case "PMS/PlanOrder/GetWorkHistory": {
                    String type = Json.str(info, "OrderType");
                    if (type == null) return OldScreensDesk.old(false, null, "工单类型不能为空");
                    int page = ((Number) info.getOrDefault("PageIndex", 1)).intValue();
                    int size = ((Number) info.getOrDefault("PageSize", 10)).intValue();
                    List<Object> rows = new ArrayList<>();
                    for (Map<String, Object> row : history)
                        if (me.userId.equals(row.get("UserId")) && type.equals(row.get("OrderType"))) rows.add(row);
                    int from = Math.min(rows.size(), (page - 1) * size);
                    return OldScreensDesk.old(true, new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))), "");
                }
                case "PMS/FailOrder/GetFailOrderDetail":
                case "PMS/MaintenanceRecord/GetDtoById": {
                    Map<String, Object> row = historyRow(Json.str(info, "ID"));
                    return row == null ? OldScreensDesk.old(false, null, "工单不存在") : OldScreensDesk.old(true, row, "");
                }
                case "WorkOrderImage/GetWorkOrderImages":
                    return OldScreensDesk.old(true, Json.map("WorkOrgerImages",
                            images.getOrDefault(Json.str(info, "WorkOrderId"), List.of())), "");
                default:
                    return null;
            }
        }
        if (path.equals("OCRM/Order/CRM_CreateDecorationOrder")) {
            if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
            if (Json.str(req, "Status") == null || Json.str(req, "Status").isEmpty())
                return OldScreensDesk.old(false, null, "工单状态不能为空");
            if (Json.str(req, "Content") == null || Json.str(req, "Content").isEmpty())
                return OldScreensDesk.old(false, null, "内容不能为空");
            Map<String, Object> order = new LinkedHashMap<>(req);
            order.put("Id", "OD" + (nextOrder++));
            order.put("CreatorName", me.name);
            orders.add(order);
            return OldScreensDesk.old(true, Json.map("Id", order.get("Id")), "");
        }
        return null;
    }
}
