// Stand-in server desk for the "me" tab's service area (palmtoplib SettingBiz on BASE_URL, replies ZnResponseObject):
// the houses a butler covers, those of the projects of the butler's organisation (OCRM/Butler/GetButlerCoverage, by
// requestInfo.UserId, a search word and pages), and a covered house with its owners (OCRM/Butler/GetButlerCoverageDetail,
// by propertyID), from the houses and owners BackendServer keeps. Also 缴费码查询 (palmtoplib OwnerQueryBiz.listHouseBasic,
// https://gateway.example/api/house/house/listhousebasic, header token, replies DataResponse): the houses of a
// management (a project, or the projects of the staff member's organisation by MdmID) with their payment codes.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceAreaDesk implements BackendServer.Desk {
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
        for (BackendServer.House h : server.housesOf(butler.orgId))
            covered.add(Json.map("PropertyID", h.id, "ProjectID", h.projectId, "ProjectName", server.projectName(h.projectId),
                    "BuildingName", h.buildingName, "HouseNum", h.houseNum));
        if (path.endsWith("Detail")) {
            for (Map<String, Object> h : covered)
                if (h.get("PropertyID").equals(Json.str(json, "propertyID"))) {
                    List<Object> owners = new ArrayList<>();
                    for (BackendServer.Owner o : server.ownersOf(Json.str(json, "propertyID")))
                        owners.add(Json.map("OwnerID", o.id, "OwnerName", o.name, "OwnerSex", o.sex, "OwnerPhone", o.phone,
                                "OwnerType", o.industry.isEmpty() ? "个人业主" : "企业业主"));
                    return BackendServer.zn(true, Json.map("projectName", h.get("ProjectName"), "buildingName", h.get("BuildingName"),
                            "houseNum", h.get("HouseNum"), "ownerList", owners), "");
                }
            return BackendServer.zn(false, null, "该房屋不在服务区域内");
        }
        String word = Json.str(json, "filterTime").trim();
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> h : covered)
            if (word.isEmpty() || (h.get("ProjectName") + " " + h.get("BuildingName") + " " + h.get("HouseNum")).contains(word))
                items.add(h);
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
        for (BackendServer.House h : server.houses())
            if (projects.contains(h.projectId) && h.houseNum.contains(Json.str(json, "houseNum").trim()))
                rows.add(Json.map("BuildingName", h.buildingName, "HouseNum", h.houseNum, "HouseDigitNum", h.paymentCode));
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
