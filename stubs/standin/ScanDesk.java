// Stand-in for the palmtoplib back-end parts behind code scan, settings and run monitoring: meters scanned by code
// (PMS/Instrument/*), data sync (DataDictionary/SyncDataDictionary, PMS/FualtLib/*, authorized projects, buildings,
// house db), password checks and changes (User/VerifyPassword, User/ModifyPassword*), the alarm page URL
// (PMS/Alarm/GetUrl). State lives in memory.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScanDesk implements BackendServer.Desk {
    private static ScanDesk current;
    /** Data-dictionary rows as the app stores them in Realm (DataDiscKey). */
    private final List<Map<String, Object>> dictionary = new ArrayList<>();
    private final List<Map<String, Object>> faults = new ArrayList<>();
    private final Map<String, Map<String, Object>> meters = new LinkedHashMap<>();
    private final List<Map<String, Object>> readings = new ArrayList<>();
    private final List<Map<String, Object>> syncRecords = new ArrayList<>();
    private String alarmUrl = "http://monitor.example/efos/index.html";
    private int seq;

    public ScanDesk() {
        current = this;
        String[][] dict = {{"RepairTypes", "报修类型", "水电", "门窗", "公共设施"}, {"Source", "来源", "电话", "上门", "APP"},
                {"RepairAreas", "报修区域", "户内", "公区"}, {"Evaluation", "评价", "满意", "一般", "不满意"},
                {"MeterType", "表类型", "水表", "电表"}};
        for (String[] d : dict) {
            String parent = addDictionary(d[0], d[1], "");
            for (int k = 2; k < d.length; k++) addDictionary(d[0] + "_" + (k - 1), d[k], parent);
        }
        faults.add(Json.map("ID", "F1", "FaultTypeID", "T1", "FaultPhenomenonCode", "F001", "FaultPhenomenonDesc", "水管漏水",
                "ObjectTypeID", "O1", "FaultReasons", List.of(Json.map("ID", "FR1", "ReasonCode", "R001",
                        "ReasonDesc", "接口老化", "Suggestion", "更换接口"))));
    }

    /** The desk of the last BackendServer made (tests reach their data through it). */
    public static ScanDesk current() {
        return current;
    }

    public synchronized String addDictionary(String code, String name, String parentId) {
        String id = "D" + (++seq);
        dictionary.add(Json.map("ID", id, "Id", id, "Code", code, "Name", name, "Description", name,
                "Level", parentId.isEmpty() ? "1" : "2", "ParentId", parentId));
        return id;
    }

    /** A meter whose QR code carries code (e.g. "12" + number); returns the stored record. */
    public synchronized Map<String, Object> addMeter(String code, String description, String typeText) {
        Map<String, Object> m = Json.map("ID", code, "Code", code, "Description", description, "TypeText", typeText,
                "Type", "1", "Usage", "公共", "Hight_limit", "1000", "Lower_limit", "0", "Magnification", "1",
                "ReadingUnitID", "U1", "IsNewTable", false, "histories", new ArrayList<>());
        meters.put(code, m);
        return m;
    }

    public synchronized List<Map<String, Object>> readings() {
        return new ArrayList<>(readings);
    }

    public synchronized List<Map<String, Object>> syncRecords() {
        return new ArrayList<>(syncRecords);
    }

    public synchronized void setAlarmUrl(String url) {
        alarmUrl = url;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (path.equals("Files/House.db")) return "";
        if (!path.startsWith("PMS/Instrument/") && !path.startsWith("PMS/FualtLib/") && !path.equals("PMS/Alarm/GetUrl")
                && !path.equals("DataDictionary/SyncDataDictionary") && !path.equals("OCRM/Project/CRM_GetAuthorizedProjects")
                && !path.equals("OCRM/BasicData/CRM_GetBuildingInfos") && !path.equals("OCRM/BasicData/CRM_GetHouseInfoDBFile")
                && !path.equals("Organization/GetOrganization") && !path.equals("User/VerifyPassword") && !path.startsWith("User/ModifyPassword")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> json = Json.obj(Json.parse(body));
        Map<String, Object> req = Json.obj(json.get("requestInfo"));
        switch (path) {
            case "DataDictionary/SyncDataDictionary":
                return BackendServer.zn(true, dictionary, "");
            case "PMS/FualtLib/GetFualtLib":
                return BackendServer.zn(true, faults, "");
            case "PMS/FualtLib/AddAppSycnData":
                syncRecords.add(new LinkedHashMap<>(req));
                return BackendServer.zn(true, null, "");
            case "OCRM/Project/CRM_GetAuthorizedProjects": {
                BackendServer.User who = server.byUserId(Json.str(req, "UserId"));
                if (who == null) return BackendServer.zn(false, null, "用户不存在");
                List<Object> items = new ArrayList<>();
                for (Object p : projectsOf(server, who))
                    items.add(Json.map("ProjectId", ((String[]) p)[0], "ProjectName", ((String[]) p)[1], "ProjectNum", ((String[]) p)[0],
                            "ManagementId", who.orgId, "ManagementName", server.orgName(who.orgId), "GcFlag", "0"));
                return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
            }
            case "OCRM/BasicData/CRM_GetBuildingInfos": {
                BackendServer.User who = server.byUserId(Json.str(req, "UserId"));
                if (who == null) return BackendServer.zn(false, null, "用户不存在");
                List<Object> items = new ArrayList<>();
                for (Object p : projectsOf(server, who))
                    for (int b = 1; b <= 2; b++)
                        items.add(Json.map("BuildingInfoId", ((String[]) p)[0] + "-B" + b, "BuildingName", b + "栋",
                                "ProjectId", ((String[]) p)[0]));
                return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
            }
            case "OCRM/BasicData/CRM_GetHouseInfoDBFile":
                return BackendServer.zn(true, "http://" + host + "/Files/House.db", "");
            case "User/VerifyPassword": {
                BackendServer.User who = server.user(Json.str(req, "UserName"));
                if (who == null || !who.password.equals(Json.str(req, "Password")))
                    return BackendServer.zn(false, null, "原密码错误");
                return BackendServer.zn(true, null, "");
            }
            case "User/ModifyPassword":
            case "User/ModifyPasswordNew": {
                BackendServer.User who = path.endsWith("New") ? server.byUserId(Json.str(req, "UserId"))
                        : server.user(Json.str(req, "UserName"));
                if (who == null || !who.password.equals(Json.str(req, "OriPassword")))
                    return BackendServer.zn(false, null, "原密码错误");
                String pwd = Json.str(req, "NewPassword");
                if (pwd.length() < 8) return BackendServer.zn(false, null, "新密码不符合要求");
                who.password = pwd;
                return BackendServer.zn(true, null, "修改成功");
            }
            case "Organization/GetOrganization": {
                BackendServer.User who = server.byUserId(Json.str(req, "UserId"));
                if (who == null) return BackendServer.zn(false, null, "用户不存在");
                List<Object> items = new ArrayList<>();
                for (Object p : projectsOf(server, who))
                    items.add(Json.map("Id", ((String[]) p)[0], "Code", ((String[]) p)[0], "Name", ((String[]) p)[1],
                            "ParId", who.orgId, "OrgType", "Project"));
                return BackendServer.zn(true, items, "");
            }
            case "PMS/Alarm/GetUrl":
                if (Json.str(json, "requestInfo").isEmpty()) return BackendServer.zn(false, null, "请选择项目");
                return BackendServer.zn(true, alarmUrl + "?project=" + Json.str(json, "requestInfo") + "&userId=" + user.userId, "");
            case "PMS/Instrument/GetDetail": {
                Map<String, Object> m = meters.get(Json.str(json, "ID"));
                return m == null ? BackendServer.zn(false, null, "未找到该表") : BackendServer.zn(true, m, "");
            }
            case "PMS/Instrument/SaveNew": {
                Map<String, Object> m = meters.get(Json.str(json, "ID"));
                if (m == null) return BackendServer.zn(false, null, "未找到该表");
                Map<String, Object> r = new LinkedHashMap<>(json);
                r.put("ReadingUserName", user.name);
                r.put("ReadingDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                readings.add(r);
                @SuppressWarnings("unchecked") List<Object> h = (List<Object>) m.get("histories");
                h.add(Json.map("ReadingCurrent", Json.str(json, "ReadingCurrent"), "ReadingDate", r.get("ReadingDate"),
                        "ReadingUserName", user.name));
                return BackendServer.zn(true, null, "");
            }
        }
        return BackendServer.zn(false, null, "未知接口");
    }

    /** The org's projects {id, name} as the core server seeded them (its map is private; read by reflection). */
    @SuppressWarnings("unchecked")
    private static List<Object> projectsOf(BackendServer server, BackendServer.User who) {
        try {
            java.lang.reflect.Field f = BackendServer.class.getDeclaredField("projects");
            f.setAccessible(true);
            return new ArrayList<>(((Map<String, List<Object>>) f.get(server)).getOrDefault(who.orgId, List.of()));
        } catch (ReflectiveOperationException e) {
            return new ArrayList<>();
        }
    }
}
