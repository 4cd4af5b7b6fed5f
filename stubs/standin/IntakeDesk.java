// Stand-in for the property server's intake endpoints (OCRM/UserOccupancyInfo/*): owners' occupancy (move-in)
// applications, which staff review in 入住审核; house inspections (OCRM/CheckRoomProblem/*, OCRM/CheckRoomUserOrder/*)
// and the repair orders their problems raise (OCRM/CheckRoomUserMaintenanceOrder/*); the houses' inspection orders
// (验房单) the inspectors make, again for a refused one, and the owners confirm or refuse
// (OCRM/CheckRoomUserOrder/CheckRoomUserOrder*); a recorded problem, opened from an order's part, is edited; kept in memory.
// Recorded problems and repair orders keep their steps (recorded, edited, processed, verified, with the pictures each sent)
// for AttachmentDesk's flow log and picture list.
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
    /** The inspection catalogue: room parts by room (house) type id, each with its possible problems. */
    private final Map<String, List<Map<String, Object>>> parts = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> problemTypes = new LinkedHashMap<>();
    /** Problems recorded in houses (验房问题), and the repair orders (验房保修单) they raised, by id. */
    private final Map<String, Map<String, Object>> recorded = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> repairs = new LinkedHashMap<>();
    /** Inspection orders by id; StatusText 待确认 until the owner confirms (已确认) or refuses (未通过) them. */
    private final Map<String, Map<String, Object>> inspections = new LinkedHashMap<>();
    private final AttachmentDesk.Flows flows = new AttachmentDesk.Flows();
    private int seq;

    public IntakeDesk() {
        last = this;
    }

    /** The desk of the most recently created server (for tests). */
    public static IntakeDesk get() {
        return last;
    }

    /** What waits in the lists the to-do tiles open, by the same rules as answer (these lists are not kept per user). */
    @Override
    public synchronized void count(String userId, Map<String, Integer> counts) {
        for (Map<String, Object> o : occupancies.values()) if ("Processing".equals(o.get("Status"))) counts.merge("入住审核", 1, Integer::sum);
        for (Map<String, Object> o : repairs.values()) if (!"Finished".equals(o.get("Status"))) counts.merge("验房保修单", 1, Integer::sum);
        for (Map<String, Object> o : inspections.values())
            if ("未通过".equals(o.get("StatusText")) && !o.containsKey("ChildID")) counts.merge("未通过验房单", 1, Integer::sum);
    }

    @Override
    public synchronized List<Map<String, Object>> flow(String orderId) {
        return flows.get(orderId);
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

    /** A part of rooms of this type that inspectors check, with the problems it may have; returns its id. */
    public synchronized String addPart(String roomTypeId, String name, String... problems) {
        String id = "RP" + (++seq);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < problems.length; i++) {
            Map<String, Object> t = Json.map("ID", id + "-Q" + (i + 1), "ProblemCode", "Q" + (i + 1), "RoomProblemTypeID", id,
                    "ProblemName", problems[i]);
            problemTypes.put((String) t.get("ID"), t);
            list.add(t);
        }
        parts.computeIfAbsent(roomTypeId, k -> new ArrayList<>()).add(Json.map("ID", id, "PartCode", "P" + seq, "PartName", name,
                "Problems", list));
        return id;
    }

    /**
     * A house's inspection order as the inspector makes it (CreateCheckRoomUserOrder): the meter readings and the
     * problems recorded in the house so far; it waits for the owner (待确认). Returns its id.
     */
    public synchronized String addInspection(String projectId, String projectName, String buildId, String buildName,
                                             String houseId, String houseNum, String checkDate) {
        String id = "YF" + (++seq);
        List<Object> problems = problemsOf(houseId);
        Map<String, Object> o = Json.map("ID", id, "WorkOrderNo", "YF" + checkDate.replace("-", "") + String.format("%04d", seq),
                "WorkOrderTitle", "验房单-" + projectName + buildName + houseNum, "ProjectID", projectId, "ProjectName", projectName,
                "BuildID", buildId, "BuildName", buildName, "HouseID", houseId, "Housenum", houseNum, "CheckDate", checkDate,
                "IsOwnerDelegate", false, "OwnerRemark", "", "PartProblemList", problems,
                "CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        inspection(o, "待确认");
        inspections.put(id, o);
        return id;
    }

    /** The owner's answer in the owners' app: confirms the inspection (已确认) or refuses it (未通过) with a remark. */
    public synchronized void ownerAnswer(String id, boolean confirmed, String remark) {
        inspections.get(id).put("OwnerRemark", remark);
        inspection(inspections.get(id), confirmed ? "已确认" : "未通过");
    }

    public synchronized List<Map<String, Object>> inspections() {
        return new ArrayList<>(inspections.values());
    }

    public synchronized List<Map<String, Object>> recordedProblems() {
        return new ArrayList<>(recorded.values());
    }

    public synchronized List<Map<String, Object>> repairOrders() {
        return new ArrayList<>(repairs.values());
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (path.startsWith("OCRM/CheckRoom")) {
            if (user == null) return BackendServer.zn(false, null, "身份验证失败");
            Map<String, Object> b = Json.obj(Json.parse(body));
            return inspection(server, path.substring(path.lastIndexOf('/') + 1), user,
                    b.containsKey("requestInfo") ? Json.obj(b.get("requestInfo")) : b);
        }
        if (!path.startsWith("OCRM/UserOccupancyInfo/")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> req = Json.obj(Json.obj(Json.parse(body)).get("requestInfo"));
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "CRM_UserOccupancyInfoBySearch": {
                String st = Json.str(req, "StatusId"), key = Json.str(req, "orderNoOrTitle");
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : occupancies.values())
                    if ((o.get("Code") + " " + o.get("WorkOrderTitle")).contains(key)
                            && (st.isEmpty() || (st.equals(PENDING) ? "Processing" : st).equals(o.get("Status"))
                            || ScanDesk.current().dictionaryName(st).equals(o.get("StatusText"))))
                        items.add(Json.map("ID", o.get("ID"), "Code", o.get("Code"), "Status", o.get("Status"),
                                "StatusText", o.get("StatusText"), "WorkOrderTitle", o.get("WorkOrderTitle"), "CreateTime", o.get("CreateTime")));
                if (!"asc".equals(Json.str(req, "sequence"))) java.util.Collections.reverse(items);
                return page(items, req);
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

    private String inspection(BackendServer server, String call, BackendServer.User user, Map<String, Object> req) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        switch (call) {
            case "Get_RoomPart":
                return BackendServer.zn(true, Json.map("Items", parts.getOrDefault(Json.str(req, "RoomTypeID"), new ArrayList<>())), "");
            case "Get_CheckRoomProblem": {
                for (List<Map<String, Object>> l : parts.values())
                    for (Map<String, Object> p : l)
                        if (p.get("ID").equals(Json.str(req, "RoomPartID")))
                            return BackendServer.zn(true, Json.map("Items", p.get("Problems")), "");
                return BackendServer.zn(false, null, "问题部位不存在");
            }
            case "CreateCheckRoomUserPartProblem": {
                List<Object> names = problemNames(req);
                if (Json.str(req, "HouseID").isEmpty()) return BackendServer.zn(false, null, "房产信息不能为空");
                if (names != null && names.isEmpty()) return BackendServer.zn(false, null, "问题不能为空");
                if (names == null) return BackendServer.zn(false, null, "问题与部位不符");
                String id = "CP" + (++seq);
                Map<String, Object> p = new LinkedHashMap<>(req);
                p.put("ID", id);
                p.put("ProblemNames", names);
                p.put("CreateUserID", user.userId);
                p.put("CreateTime", now);
                recorded.put(id, p);
                flows.add(id, "登记", user.name, "", Json.str(req, "Remark"), req.get("AttachmentIDs"));
                raiseRepair(server, user, p, now);
                return BackendServer.zn(true, Json.map("ID", id), "操作成功");
            }
            case "GetCheckRoomUserPartProblemByID":
            case "GetCheckRoomUserOrderPartByID": { // an order's part carries the ID of the house's problem it lists
                Map<String, Object> p = recorded.get(Json.str(req, "ID"));
                return p == null ? BackendServer.zn(false, null, "验房问题不存在") : BackendServer.zn(true, problemDetail(server, user, p), "");
            }
            case "UpdateCheckRoomUserPartProblem": {
                Map<String, Object> p = recorded.get(Json.str(req, "ID"));
                List<Object> names = problemNames(req);
                if (p == null) return BackendServer.zn(false, null, "验房问题不存在");
                if (names != null && names.isEmpty()) return BackendServer.zn(false, null, "问题不能为空");
                if (names == null) return BackendServer.zn(false, null, "问题与部位不符");
                for (String k : new String[]{"RootTypeID", "RootPartID", "ProblemList", "Remark", "Requirement"}) p.put(k, req.get(k));
                List<Object> images = new ArrayList<>(); // the pictures it had and those added now
                for (Object l : new Object[]{p.get("AttachmentIDs"), req.get("AttachmentIDs")}) if (l instanceof List) images.addAll((List<?>) l);
                p.put("AttachmentIDs", images);
                p.put("ProblemNames", names);
                flows.add(p.get("ID"), "修改", user.name, "", Json.str(req, "Remark"), req.get("AttachmentIDs"));
                for (Map<String, Object> o : inspections.values()) // the orders listing it show the edit
                    ((List<Object>) o.get("PartProblemList")).replaceAll(part -> p.get("ID").equals(Json.obj(part).get("ID")) ? orderPart(p) : part);
                return BackendServer.zn(true, null, "操作成功");
            }
            case "CRM_GetWaitTodoOrders":
            case "CRM_GetHistoryOrders": {
                boolean todo = call.equals("CRM_GetWaitTodoOrders");
                String st = Json.str(req, "StatusId"), key = Json.str(req, "OrderNoOrTitle");
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : repairs.values()) {
                    if (todo == "Finished".equals(o.get("Status")) || (!st.isEmpty() && !st.equals(o.get("Status")))) continue;
                    if (!key.isEmpty() && !String.valueOf(o.get("MaintenanceID")).contains(key) && !String.valueOf(o.get("Title")).contains(key)) continue;
                    items.add(Json.map("ID", o.get("ID"), "WorkOrderNo", o.get("MaintenanceID"), "Title", o.get("Title"),
                            "WorkOrderTitle", o.get("Address"), "Status", o.get("Status"), "StatusText", o.get("StatusText"),
                            "OrderType", "验房保修单", "CreateTime", o.get("CreateTime")));
                }
                if (!"asc".equals(Json.str(req, "sequence"))) java.util.Collections.reverse(items);
                return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
            }
            case "CheckRoomUserOrderNotPass":
            case "CheckRoomUserOrderList": {
                String st = Json.str(req, "StatusId"), key = Json.str(req, "orderNoOrTitle");
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : inspections.values()) {
                    if (call.endsWith("NotPass") && (!"未通过".equals(o.get("StatusText")) || o.containsKey("ChildID"))) continue;
                    if (!st.isEmpty() && !ScanDesk.current().dictionaryName(st).equals(o.get("StatusText"))) continue;
                    if (!(o.get("WorkOrderNo") + " " + o.get("WorkOrderTitle")).contains(key)) continue;
                    items.add(Json.map("ID", o.get("ID"), "WorkOrderNo", o.get("WorkOrderNo"), "WorkOrderTitle", o.get("WorkOrderTitle"),
                            "Status", o.get("Status"), "StatusText", o.get("StatusText"), "OrderType", "验房单", "CreateTime", o.get("CreateTime")));
                }
                if (!"asc".equals(Json.str(req, "sequence"))) java.util.Collections.reverse(items);
                return page(items, req);
            }
            case "GetCheckRoomUserPartProblemListByHouseId": {
                List<Object> items = problemsOf(Json.str(req, "HouseID"));
                return BackendServer.zn(true, Json.map("Items", items, "Count", items.size()), "");
            }
            case "CreateCheckRoomUserOrder": {
                if (Json.str(req, "HouseID").isEmpty()) return BackendServer.zn(false, null, "房产信息不能为空");
                Map<String, Object> parent = inspections.get(Json.str(req, "ParentID"));
                String project = Json.str(req, "ProjectID"), build = Json.str(req, "BuildID"), house = Json.str(req, "HouseID");
                for (String[] pr : server.projectsOf(user.orgId)) if (pr[0].equals(project)) project = pr[1];
                if (parent != null && house.equals(parent.get("HouseID"))) {
                    build = (String) parent.get("BuildName");
                    house = (String) parent.get("Housenum");
                }
                String id = addInspection(Json.str(req, "ProjectID"), project, Json.str(req, "BuildID"), build,
                        Json.str(req, "HouseID"), house, Json.str(req, "CheckDate"));
                for (String k : new String[]{"WatermeterValue", "AmmeterValue", "GasmeterValue", "ParentID"})
                    inspections.get(id).put(k, Json.str(req, k));
                inspections.get(id).put("IsOwnerDelegate", Boolean.TRUE.equals(req.get("IsOwnerDelegate")));
                inspections.get(id).put("CreateUserID", user.userId);
                if (parent != null) parent.put("ChildID", id);
                return BackendServer.zn(true, Json.map("ID", id), "操作成功");
            }
            case "GetCheckRoomUserOrder": {
                Map<String, Object> o = inspections.get(Json.str(req, "ID"));
                return o == null ? BackendServer.zn(false, null, "验房单不存在") : BackendServer.zn(true, o, "");
            }
            case "CRM_GetOrderDetails": {
                Map<String, Object> o = repairs.get(Json.str(req, "OrderId"));
                return o == null ? BackendServer.zn(false, null, "工单不存在") : BackendServer.zn(true, o, "");
            }
            case "CRM_ProcessOrder": {
                Map<String, Object> o = repairs.get(Json.str(req, "OrderId"));
                if (o == null) return BackendServer.zn(false, null, "工单不存在");
                if ("New".equals(o.get("Status"))) {
                    if (Json.str(req, "MaintenanceOpinion").trim().isEmpty() || Json.str(req, "MaintenanceResult").trim().isEmpty())
                        return BackendServer.zn(false, null, "维保意见和处理结果不能为空");
                    for (String k : new String[]{"MaintenanceOpinion", "MaintenanceResult", "MaintenanceLevelID", "DeadlineTime"})
                        o.put(k, Json.str(req, k));
                    o.put("MaintenancePrincipalID", Json.str(req, "UserID"));
                    repairState(o, "WaitVerify");
                } else if ("WaitVerify".equals(o.get("Status"))) {
                    boolean passed = true;
                    for (Object q : (List<?>) Json.parse(Json.str(req, "MaintenanceOrderParts")))
                        for (Object part : (List<?>) o.get("MaintenanceOrderParts"))
                            if (Json.obj(part).get("CheckRoomUserOrderPartID").equals(Json.str(Json.obj(q), "Id"))) {
                                Json.obj(part).put("QualifiedStatus", Json.obj(q).get("QualifiedStatus"));
                                passed &= Boolean.TRUE.equals(Json.obj(q).get("QualifiedStatus"));
                            }
                    o.put("CheckRoomResult", Json.str(req, "CheckRoomResult"));
                    o.put("CheckRoomResultTime", Json.str(req, "CheckRoomResultTime"));
                    o.put("CheckRoomUserID", Json.str(req, "UserID"));
                    repairState(o, passed ? "Finished" : "New");
                } else return BackendServer.zn(false, null, "工单已完成");
                flows.add(o.get("ID"), "WaitVerify".equals(o.get("Status")) ? "处理" : "验证", user.name, "",
                        Json.str(req, "MaintenanceResult") + Json.str(req, "CheckRoomResult"), req.get("AttachIds"));
                return BackendServer.zn(true, null, "操作成功");
            }
        }
        return BackendServer.zn(false, null, "不支持的请求");
    }

    /** A recorded problem goes to the builder's repair unit: into the house's open repair order, or a new one. */
    private void raiseRepair(BackendServer server, BackendServer.User user, Map<String, Object> p, String now) {
        Map<String, Object> order = null;
        for (Map<String, Object> o : repairs.values())
            if ("New".equals(o.get("Status")) && o.get("HouseID").equals(p.get("HouseID"))) order = o;
        if (order == null) {
            String project = Json.str(p, "ProjectID");
            for (String[] pr : server.projectsOf(user.orgId)) if (pr[0].equals(project)) project = pr[1];
            String id = "WX" + (++seq);
            order = Json.map("ID", id, "MaintenanceID", "YFWX" + now.substring(0, 10).replace("-", "") + String.format("%04d", seq),
                    "Title", "验房保修-" + project, "ProjectID", p.get("ProjectID"), "ProjectName", project, "BuidingID", p.get("BuildID"),
                    "HouseID", p.get("HouseID"), "Housenum", p.get("HouseID"), "Address", project + " " + p.get("HouseID"),
                    "PropertyPrincipalId", user.userId, "PropertyPrincipalName", user.name, "PropertyPrincipalPhone", user.account,
                    "ImageCount", "0", "CreateTime", now, "MaintenanceOrderParts", new ArrayList<>());
            repairState(order, "New");
            repairs.put(id, order);
            flows.add(id, "创建", user.name, "", Json.str(order, "Title"), null);
        }
        @SuppressWarnings("unchecked") List<Object> list = (List<Object>) order.get("MaintenanceOrderParts");
        for (Object n : (List<?>) p.get("ProblemNames"))
            list.add(Json.map("ID", order.get("ID") + "-" + (list.size() + 1), "CheckRoomUserOrderPartID", p.get("ID"),
                    "PartName", n, "MaintenanceResult", "", "QualifiedStatus", false));
    }

    /** The problems recorded in this house, as an inspection order lists them. */
    private List<Object> problemsOf(String houseId) {
        List<Object> problems = new ArrayList<>();
        for (Map<String, Object> p : recorded.values())
            if (houseId.equals(p.get("HouseID"))) problems.add(orderPart(p));
        return problems;
    }

    private Map<String, Object> orderPart(Map<String, Object> p) {
        return Json.map("ID", p.get("ID"), "RootParName", partName(Json.str(p, "RootPartID")), "ProblemNames", p.get("ProblemNames"),
                "Remark", p.get("Remark"));
    }

    /** The names of the problems a request picks (ProblemList), all of its part (RootPartID); null if one is not. */
    private List<Object> problemNames(Map<String, Object> req) {
        List<Object> names = new ArrayList<>();
        Object ids = Json.parse(Json.str(req, "ProblemList"));
        if (ids instanceof List) for (Object q : (List<?>) ids) {
            Map<String, Object> t = problemTypes.get(String.valueOf(q));
            if (t == null || !t.get("RoomProblemTypeID").equals(Json.str(req, "RootPartID"))) return null;
            names.add(t.get("ProblemName"));
        }
        return names;
    }

    /** A recorded problem as the problem screens read it: the names of its place, type, part and problems. */
    private Map<String, Object> problemDetail(BackendServer server, BackendServer.User user, Map<String, Object> p) {
        String project = Json.str(p, "ProjectID");
        for (String[] pr : server.projectsOf(user.orgId)) if (pr[0].equals(project)) project = pr[1];
        List<Object> problems = new ArrayList<>();
        for (Object q : (List<?>) Json.parse(Json.str(p, "ProblemList")))
            problems.add(Json.map("CheckRoomProblemID", q, "CheckRoomProblemName", problemTypes.get(String.valueOf(q)).get("ProblemName")));
        Object images = p.get("AttachmentIDs");
        Map<String, Object> d = new LinkedHashMap<>(p);
        d.putAll(Json.map("CheckRoomUserPartProblemID", p.get("ID"), "CheckRoomUserPartProblemCode", p.get("ID"), "ProjectName", project,
                "BuildName", placeName(Json.str(p, "BuildID")), "Housenum", placeName(Json.str(p, "HouseID")),
                "RootTypeName", ScanDesk.current().dictionaryName(Json.str(p, "RootTypeID")), "RootPartName", partName(Json.str(p, "RootPartID")),
                "ProblemList", problems, "ImageCount", images instanceof List ? ((List<?>) images).size() : 0));
        return d;
    }

    /** A building's or house's name as the data sync hands them out (ScanDesk: "P1-B1" is 1栋, "P1-B1-H2" 1栋201室). */
    /** The requested page ({@code requestPage}, {@code size}: 20 when not given) of a list's rows. */
    private static String page(List<Object> items, Map<String, Object> req) {
        int size = Integer.parseInt(Json.str(req, "size").isEmpty() ? "20" : Json.str(req, "size"));
        int from = Math.min(items.size(), (Integer.parseInt(Json.str(req, "requestPage").isEmpty() ? "1" : Json.str(req, "requestPage")) - 1) * size);
        return BackendServer.zn(true, Json.map("Items", items.subList(from, Math.min(items.size(), from + size)),
                "TotalCount", items.size()), "");
    }

    private static String placeName(String id) {
        String[] b = id.substring(id.lastIndexOf("-B") + 2).split("-H");
        return id.contains("-B") ? b[0] + "栋" + (b.length > 1 ? (Integer.parseInt(b[1]) * 100 + 1) + "室" : "") : "";
    }

    private String partName(String partId) {
        for (List<Map<String, Object>> l : parts.values())
            for (Map<String, Object> p : l) if (p.get("ID").equals(partId)) return (String) p.get("PartName");
        return "";
    }

    private static void inspection(Map<String, Object> o, String text) {
        o.put("Status", text.equals("待确认") ? "WaitConfirm" : text.equals("已确认") ? "Confirmed" : "NotPass");
        o.put("StatusText", text);
        o.put("StatusName", text);
    }

    private static void repairState(Map<String, Object> o, String s) {
        o.put("Status", s);
        o.put("StatusText", s.equals("New") ? "新生成" : s.equals("WaitVerify") ? "待验证" : "已完成");
    }

    private static void state(Map<String, Object> o, String s) {
        o.put("Status", s);
        o.put("StatusText", s.equals("Processing") ? "待审核" : s.equals("Pass") ? "审核通过" : "审核不通过");
        o.put("StateText", o.get("StatusText"));
    }
}
