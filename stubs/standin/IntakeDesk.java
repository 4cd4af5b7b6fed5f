// Stand-in for the property server's intake endpoints (OCRM/UserOccupancyInfo/*): owners' occupancy (move-in)
// applications, which staff review in 入住审核; kept in memory.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IntakeDesk implements BackendServer.Desk {

    /** The dictionary id of the "waiting for review" occupancy status the review list asks for. */
    public static final String PENDING = "d93a7bd0-c378-4105-99e7-4c63c7d95d9a";
    private static IntakeDesk last;
    /** Occupancy applications by id; Status Processing (待审核), Pass (审核通过) or Refuse (审核不通过). */
    private final Map<String, Map<String, Object>> occupancies = new LinkedHashMap<>();
    private int seq;

    public IntakeDesk() {
        last = this;
    }

    /** The desk of the most recently created server (for tests). */
    public static IntakeDesk get() {
        return last;
    }

    /** An owner's occupancy application (as the owners' app sends it); returns its id. */
    public synchronized String addOccupancy(String projectName, String buildName, String houseNum, String name, String phone,
                                            String idNumber) {
        String id = "RZ" + (++seq);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> o = Json.map("ID", id, "Code", "RZ" + now.substring(0, 10).replace("-", "") + String.format("%04d", seq),
                "WorkOrderTitle", "入住办理-" + name, "ProjectName", projectName, "BuildName", buildName, "HouseNum", houseNum,
                "Name", name, "Telephone", phone, "Telephone2", "", "CheckIn_Time", now, "Sex", "false", "BirthDay", "",
                "RegisterPlace", "", "Nation", "汉族", "CredentialTypeID", "", "CredentialNumber", idNumber, "WeChat", "",
                "EmergencyContactPerson", "", "EmergencyContactPhone", "", "Interests", "", "AuditeDesc", "", "CreateTime", now);
        state(o, "Processing");
        occupancies.put(id, o);
        return id;
    }

    public synchronized List<Map<String, Object>> occupancies() {
        return new ArrayList<>(occupancies.values());
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!path.startsWith("OCRM/UserOccupancyInfo/")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> req = Json.obj(Json.obj(Json.parse(body)).get("requestInfo"));
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "CRM_UserOccupancyInfoBySearch": {
                String st = Json.str(req, "StatusId");
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : occupancies.values())
                    if (st.isEmpty() || (st.equals(PENDING) ? "Processing" : st).equals(o.get("Status")))
                        items.add(Json.map("ID", o.get("ID"), "Code", o.get("Code"), "Status", o.get("Status"),
                                "StatusText", o.get("StatusText"), "WorkOrderTitle", o.get("WorkOrderTitle"), "CreateTime", o.get("CreateTime")));
                if (!"asc".equals(Json.str(req, "sequence"))) java.util.Collections.reverse(items);
                int size = Integer.parseInt(Json.str(req, "size").isEmpty() ? "20" : Json.str(req, "size"));
                int from = Math.min(items.size(), (Integer.parseInt(Json.str(req, "requestPage").isEmpty() ? "1" : Json.str(req, "requestPage")) - 1) * size);
                return BackendServer.zn(true, Json.map("Items", items.subList(from, Math.min(items.size(), from + size)),
                        "TotalCount", items.size()), "");
            }
            case "CRM_GetUserOccupancyInfoBy": {
                Map<String, Object> o = occupancies.get(Json.str(req, "OrderId"));
                return o == null ? BackendServer.zn(false, null, "入住信息不存在") : BackendServer.zn(true, o, "");
            }
            case "CRM_SubmitApproval": {
                Map<String, Object> o = occupancies.get(Json.str(req, "OrderID"));
                String state = Json.str(req, "State");
                if (o == null) return BackendServer.zn(false, null, "入住信息不存在");
                if (!"Processing".equals(o.get("Status"))) return BackendServer.zn(false, null, "该申请已审核");
                if (!state.equalsIgnoreCase("Pass") && !state.equalsIgnoreCase("Refuse"))
                    return BackendServer.zn(false, null, "审核状态无效");
                if (Json.str(req, "AuditeDesc").trim().isEmpty()) return BackendServer.zn(false, null, "审核意见不能为空");
                o.put("AuditeDesc", Json.str(req, "AuditeDesc"));
                o.put("Auditer", user.userId);
                state(o, state.equalsIgnoreCase("Pass") ? "Pass" : "Refuse");
                return BackendServer.zn(true, null, "操作成功");
            }
        }
        return BackendServer.zn(false, null, "不支持的请求");
    }

    private static void state(Map<String, Object> o, String s) {
        o.put("Status", s);
        o.put("StatusText", s.equals("Processing") ? "待审核" : s.equals("Pass") ? "审核通过" : "审核不通过");
        o.put("StateText", o.get("StatusText"));
    }
}
