// Stand-in server desk for the "me" tab's service area (palmtoplib SettingBiz on BASE_URL, replies ZnResponseObject):
// the houses a butler covers, those of the projects of the butler's organisation (OCRM/Butler/GetButlerCoverage, by
// requestInfo.UserId, a search word and pages), and a covered house with its owners (OCRM/Butler/GetButlerCoverageDetail,
// by propertyID). Houses and owners are kept in memory. Also 缴费码查询 (palmtoplib OwnerQueryBiz.listHouseBasic,
// https://gateway.example/api/house/house/listhousebasic, header token, replies DataResponse): the houses of a
// management (a project, or the projects of the staff member's organisation by MdmID) with their payment codes.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceAreaDesk implements BackendServer.Desk {
    private static ServiceAreaDesk instance;
    /** houses by PropertyID: ProjectID, ProjectName, BuildingName, HouseNum, HouseDigitNum (payment code), Created_Time, owners */
    private final Map<String, Map<String, Object>> houses = new LinkedHashMap<>();
    private int next = 1;

    public ServiceAreaDesk() {
        instance = this;
    }

    public static ServiceAreaDesk get() {
        return instance;
    }

    /** A house of a project; returns its PropertyID. */
    public synchronized String addHouse(String projectId, String projectName, String buildingName, String houseNum) {
        String id = "PR" + next++;
        houses.put(id, Json.map("PropertyID", id, "ProjectID", projectId, "ProjectName", projectName, "BuildingName", buildingName,
                "HouseNum", houseNum, "Created_Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "HouseDigitNum", projectId.replaceAll("\\D", "") + String.format("%04d", next - 1),
                "owners", new ArrayList<>()));
        return id;
    }

    /** An owner of a house; sex "0" female, "1" male. */
    @SuppressWarnings("unchecked")
    public synchronized void addOwner(String propertyId, String name, String sex, String phone) {
        List<Object> owners = (List<Object>) houses.get(propertyId).get("owners");
        owners.add(Json.map("OwnerID", propertyId + "-O" + (owners.size() + 1), "OwnerName", name, "OwnerSex", sex,
                "OwnerPhone", phone, "OwnerType", "个人业主"));
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (path.equals("api/house/house/listhousebasic")) return listHouseBasic(server, body);
        if (!path.equals("OCRM/Butler/GetButlerCoverage") && !path.equals("OCRM/Butler/GetButlerCoverageDetail")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> json = Json.obj(Json.parse(body));
        BackendServer.User butler = server.byUserId(Json.str(Json.obj(json.get("requestInfo")), "UserId"));
        if (butler == null) return BackendServer.zn(false, null, "用户不存在");
        List<Map<String, Object>> covered = new ArrayList<>();
        for (String[] p : server.projectsOf(butler.orgId))
            for (Map<String, Object> h : houses.values()) if (p[0].equals(h.get("ProjectID"))) covered.add(h);
        if (path.endsWith("Detail")) {
            for (Map<String, Object> h : covered)
                if (h.get("PropertyID").equals(Json.str(json, "propertyID")))
                    return BackendServer.zn(true, Json.map("projectName", h.get("ProjectName"), "buildingName", h.get("BuildingName"),
                            "houseNum", h.get("HouseNum"), "ownerList", h.get("owners")), "");
            return BackendServer.zn(false, null, "该房屋不在服务区域内");
        }
        String word = Json.str(json, "filterTime").trim();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> h : covered)
            if (word.isEmpty() || (h.get("ProjectName") + " " + h.get("BuildingName") + " " + h.get("HouseNum")).contains(word)) {
                Map<String, Object> row = new LinkedHashMap<>(h);
                row.remove("owners");
                items.add(row);
            }
        int size = Math.max(1, number(Json.str(json, "pageSize"), 10)), page = Math.max(1, number(Json.str(json, "pageNo"), 1));
        List<Object> shown = items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size));
        return BackendServer.zn(true, Json.map("Count", String.valueOf(items.size()), "Items", new ArrayList<>(shown)), "");
    }

    /** The houses of the management whose house number holds houseNum, page by page: data {rows, total}. */
    private String listHouseBasic(BackendServer server, String body) {
        if (server.userForToken(server.header("token")) == null) return BackendServer.im(401, "token无效", null);
        Map<String, Object> json = Json.obj(Json.parse(body));
        String management = Json.str(json, "management");
        BackendServer.User staff = server.byUserId(management);
        List<String> projects = new ArrayList<>(List.of(management)); // a project picked on the screen
        for (String[] p : server.projectsOf(staff != null ? staff.orgId : management)) projects.add(p[0]);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> h : houses.values())
            if (projects.contains(h.get("ProjectID")) && String.valueOf(h.get("HouseNum")).contains(Json.str(json, "houseNum").trim()))
                rows.add(Json.map("BuildingName", h.get("BuildingName"), "HouseNum", h.get("HouseNum"), "HouseDigitNum", h.get("HouseDigitNum")));
        int size = Math.max(1, number(Json.str(json, "pageSize"), 10)), page = Math.max(1, number(Json.str(json, "page"), 1));
        List<Object> shown = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        return BackendServer.im(0, "success", Json.write(Json.map("rows", new ArrayList<>(shown), "total", rows.size())));
    }

    private static int number(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
