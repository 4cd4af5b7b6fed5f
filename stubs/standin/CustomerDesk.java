// Stand-in for the OCRM customer-order back end used by palmtoplib CustomerRepairBiz, CustomerComplainBiz and
// CustomerAskBiz (OCRM/Repair/*, OCRM/Complaint/*, OCRM/Inquiry/*, OCRM/Butler*/..., OCRM/Order/CRM_*Inquiry*,
// receivers): orders of the three kinds live in memory, New -> Assigned -> Completed (asks: New -> Completed); orders
// owners booked in their app make the 预约查询 lists (OCRM/Butler*/CRM_GetHistoryOrdersNew); open orders count in the
// to-do tiles; each order keeps its flow (created, assigned, processed, with the pictures each step sent) for
// AttachmentDesk's flow log and picture list.
// Also ApprovalBiz (house/building approvals InApproval -> ApprovalPass/NotPass, batch attachments under
// Files/Approval/), NotepadBiz (notes), MeterBiz (meter readings, User/SelectUserInAuth) and OwnerQueryBiz (projects,
// personal and company owners, the owners of a house, owner orders). Owners and the houses that order details and notes
// name are those BackendServer keeps; details give the synced dictionary's texts of the ids an order holds.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomerDesk implements BackendServer.Desk {
    private static CustomerDesk current;
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private int seq;
    private final Map<String, Map<String, Object>> approvals = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> notes = new LinkedHashMap<>();
    private final List<Map<String, Object>> readings = new ArrayList<>();
    /** each order's flow (the flow log and the order's pictures) */
    private final AttachmentDesk.Flows flows = new AttachmentDesk.Flows();
    /** Order kinds as the to-do tiles and owner orders name them, and the OrderType number the owner-order filter sends. */
    private static final Map<String, String> NAMES = Map.of("Repair", "顾客报修", "Complaint", "顾客投诉", "Inquiry", "顾客问询");
    private static final Map<String, String> NUMBERS = Map.of("Repair", "6", "Complaint", "4", "Inquiry", "5");

    public CustomerDesk() {
        current = this;
    }

    /** The desk of the last BackendServer made (tests reach their data through it). */
    public static CustomerDesk current() {
        return current;
    }

    public synchronized List<Map<String, Object>> repairs() {
        return of("Repair");
    }

    public synchronized List<Map<String, Object>> complaints() {
        return of("Complaint");
    }

    public synchronized List<Map<String, Object>> inquiries() {
        return of("Inquiry");
    }

    private List<Map<String, Object>> of(String kind) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) if (kind.equals(o.get("OrderType"))) l.add(o);
        return l;
    }

    @Override
    public synchronized void count(String userId, Map<String, Integer> counts) {
        for (Map<String, Object> o : orders.values())
            if (mine(o, userId) && !"Completed".equals(o.get("Status"))) counts.merge(NAMES.get(o.get("OrderType")), 1, Integer::sum);
        for (Map<String, Object> a : approvals.values()) // the approval lists show every application; these wait for an approver
            if ("InApproval".equals(a.get("Status"))) counts.merge("House".equals(a.get("Kind")) ? "房产审批" : "楼栋审批", 1, Integer::sum);
    }

    private static boolean mine(Map<String, Object> o, String userId) {
        return userId.equals(o.get("Receptor")) || userId.equals(o.get("Receiver"));
    }

    /**
     * An order an owner booked in the owners' app (预约) for a house of the property file, waiting in the house's project;
     * kind Repair, Complaint or Inquiry. Not night service, not yet assessed (no Evaluate).
     */
    public synchronized String addBooking(String kind, String houseId, String customerName, String phone, String title, String content) {
        return add(kind, Json.map("Title", title, "Content", content, "CustomerName", customerName, "CustomerPhoneNumber", phone,
                "HouseInfoId", houseId, "IsNight", false, "Evaluate", "", "Booked", true), "", "",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    private String add(String kind, Map<String, Object> fields, String receptor, String receptorName, String now) {
        String id = kind.charAt(0) + "" + (++seq);
        Map<String, Object> o = new LinkedHashMap<>(fields);
        o.put("Id", id);
        o.put("OrderType", kind);
        o.put("BusinessId", kind.substring(0, 2).toUpperCase() + now.substring(0, 10).replace("-", "") + String.format("%04d", seq));
        o.put("houseInfoId", Json.str(fields, "HouseInfoId"));
        o.put("Receptor", receptor);
        o.put("ReceptorName", receptorName);
        o.put("CreateTime", now);
        o.put("ProcessObj", new ArrayList<>());
        setStatus(o, "New");
        orders.put(id, o);
        flow(o, "创建", receptorName.isEmpty() ? Json.str(fields, "CustomerName") : receptorName, receptorName,
                Json.str(fields, "Content"), fields.get("AttachIds"));
        return id;
    }

    private static String kind(String path) {
        if (path.startsWith("OCRM/Repair/") || path.startsWith("OCRM/ButlerRepair/")) return "Repair";
        if (path.startsWith("OCRM/Complaint/") || path.startsWith("OCRM/ButlerComplaint/")) return "Complaint";
        if (path.startsWith("OCRM/Inquiry/") || path.startsWith("OCRM/ButlerInquiry/") || path.contains("Inquiry")) return "Inquiry";
        return null;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (host.startsWith("api.property-service.example")) return null; // the older screens' API: OldScreensDesk
        if (path.startsWith("Files/Approval/")) { // a batch application's house list, one char per byte
            Map<String, Object> a = approvals.get(path.substring(15));
            if (a == null || !a.containsKey("UploadAttachmentName")) return null;
            StringBuilder csv = new StringBuilder("项目,楼栋,房号\n");
            for (Object h : (List<?>) a.get("HouseApplyTempDatas"))
                csv.append(s(Json.obj(h), "ProjectName")).append(',').append(s(Json.obj(h), "BuildingName")).append(',').append(s(Json.obj(h), "Housenum")).append('\n');
            return new String(csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), java.nio.charset.StandardCharsets.ISO_8859_1);
        }
        String more = more(server, path, user, body);
        if (more != null) return more;
        String kind = kind(path);
        boolean receivers = path.equals("OCRM/Order/CRM_GetReceiversNew");
        if (kind == null && !receivers && !path.equals("OCRM/FollowRecord/Get_FollowRecordList")
                && !path.equals("OCRM/Order/Get_IsDisplayByCode")) return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> req = Json.obj(Json.obj(Json.parse(body)).get("requestInfo"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (receivers) {
            List<Object> items = new ArrayList<>();
            for (BackendServer.User u : server.users())
                if (u.orgId.equals(user.orgId)) items.add(Json.map("ID", u.userId, "NickName", u.name, "UserName", u.account));
            return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
        }
        if (path.equals("OCRM/Order/Get_IsDisplayByCode")) return BackendServer.zn(true, "false", "");
        String op = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> o = orders.get(Json.str(req, "OrderId").isEmpty() ? Json.str(req, "Id") : Json.str(req, "OrderId"));
        if (op.equals("Get_FollowRecordList")) // 跟进记录: an array of the order's process steps as ComplaintFollowRecord names them
            return BackendServer.zn(true, (o == null ? List.of() : (List<?>) o.get("ProcessObj")).stream().map(Json::obj).map(p -> Json.map(
                    "Num", p.get("ProcessId"), "CreatedName", p.get("Handler"), "CreatedTime", p.get("CompleteTime"),
                    "Describe", Json.str(p, "ProcessContent") + Json.str(p, "SlnContent") + Json.str(p, "Response"))).toList(), "");
        if (op.startsWith("CRM_Create")) {
            if (Json.str(req, "Title").isEmpty() || Json.str(req, "Content").isEmpty())
                return BackendServer.zn(false, null, "标题和内容不能为空");
            String id = add(kind, req, user.userId, user.name, now);
            // An ask the receptor answers at once (Reply given) is completed on creation.
            if (!Json.str(req, "Reply").isEmpty()) process(orders.get(id), user, now, Json.map("Response", Json.str(req, "Reply"),
                    "MainType", Json.str(req, "MainType"), "SubType", Json.str(req, "SubType")), true);
            return BackendServer.zn(true, Json.map("Id", id), "");
        }
        if (op.contains("WaitDeal") || op.contains("WaitTodo"))
            return BackendServer.zn(true, page(req, kind, x -> mine(x, user.userId) && !"Completed".equals(x.get("Status"))), "");
        if (path.startsWith("OCRM/Butler") && op.equals("CRM_GetHistoryOrdersNew")) { // 预约查询: what owners booked in the user's projects
            List<Object> mine = new ArrayList<>();
            for (String[] p : server.projectsOf(user.orgId)) mine.add(p[0]);
            return BackendServer.zn(true, page(req, kind, x -> Boolean.TRUE.equals(x.get("Booked"))
                    && mine.contains(server.houseNames(Json.str(x, "HouseInfoId")).get("ProjectId"))), "");
        }
        if (op.contains("History"))
            return BackendServer.zn(true, page(req, kind, x -> mine(x, user.userId) && "Completed".equals(x.get("Status"))), "");
        if (o == null || !kind.equals(o.get("OrderType"))) return BackendServer.zn(false, null, "工单不存在");
        switch (op) {
            case "CRM_GetRepairOrderNew":
            case "CRM_GetComplaintOrderNew":
            case "CRM_GetInquiryOrderNew":
                return BackendServer.zn(true, detail(server, o), "");
            case "CRM_GetRevist":
                return BackendServer.zn(true, Json.map("Items", new ArrayList<>()), "");
            case "CRM_AssignRepairOrderNew":
            case "CRM_AssignComplaintOrderNew":
            case "CRM_ShiftRepairOrderNew": {
                String receiver = Json.str(req, op.startsWith("CRM_Shift") ? "Processor" : "Receiver");
                BackendServer.User r = server.byUserId(receiver.isEmpty() ? user.userId : receiver);
                if (r == null) return BackendServer.zn(false, null, "处理人不存在");
                o.put("Receiver", r.userId);
                o.put("ReceiverName", r.name);
                flow(o, op.startsWith("CRM_Shift") ? "转单" : "派单", user.name, r.name, Json.str(req, "Opinion"), null);
                if (!op.startsWith("CRM_Shift")) setStatus(o, "Assigned");
                return BackendServer.zn(true, null, "");
            }
            case "CRM_ProcessRepairOrderNew":
            case "CRM_ProcessComplaintOrderNew":
            case "CRM_ProcessInquiryOrderNew": {
                if ("Completed".equals(o.get("Status"))) return BackendServer.zn(false, null, "工单已完成");
                String content = Json.str(req, "ProcessContent") + Json.str(req, "SlnContent") + Json.str(req, "Response");
                if (content.isEmpty()) return BackendServer.zn(false, null, "处理内容不能为空");
                process(o, user, now, req, !"true".equalsIgnoreCase(Json.str(req, "IsSave")));
                if (kind.equals("Complaint")) o.put("DeadTime", Json.str(req, "ProcessTime")); // 回复时间, the reply time the handler picked
                return BackendServer.zn(true, null, "");
            }
        }
        return BackendServer.zn(false, null, "未知接口");
    }

    @SuppressWarnings("unchecked")
    private void process(Map<String, Object> o, BackendServer.User user, String now, Map<String, Object> req, boolean done) {
        Map<String, Object> p = new LinkedHashMap<>(req);
        p.put("ProcessId", "P" + (++seq));
        p.put("Handler", user.name);
        p.put("CompleteTime", now);
        ((List<Object>) o.get("ProcessObj")).add(p);
        flow(o, done ? "完成" : "处理", user.name, "", Json.str(req, "ProcessContent") + Json.str(req, "SlnContent") + Json.str(req, "Response"),
                req.get("AttachIds"));
        if (done) setStatus(o, "Completed");
    }

    /** Adds a step to the order's flow; the detail counts the pictures sent with its steps (ImageCount). */
    private void flow(Map<String, Object> o, String action, String from, String to, String text, Object attachIds) {
        flows.add(o.get("Id"), action, from, to, text, attachIds);
        int images = 0;
        for (Map<String, Object> step : flows.get(String.valueOf(o.get("Id")))) images += ((List<?>) step.get("AttachIds")).size();
        o.put("ImageCount", String.valueOf(images));
    }

    /** The flow of an order of this desk, oldest step first; null if it has no order of this id. */
    public synchronized List<Map<String, Object>> flow(String orderId) {
        return flows.get(orderId);
    }

    /**
     * An order as its detail gives it: the names of the house it stores (an ask's detail names the building
     * StructureName) and the dictionary texts of the ids it and its process records hold.
     */
    private static Map<String, Object> detail(BackendServer server, Map<String, Object> o) {
        Map<String, Object> d = new LinkedHashMap<>(o);
        d.putAll(server.houseNames(Json.str(o, "HouseInfoId")));
        d.put("StructureName", d.get("BuildingName"));
        texts(d, "RepairType", "Area", "Source", "Evaluate", "InquiryType");
        List<Object> steps = new ArrayList<>();
        for (Object p : (List<?>) o.get("ProcessObj")) {
            Map<String, Object> step = new LinkedHashMap<>(Json.obj(p));
            texts(step, "RepairMainType", "RepairSubType", "RepairProperty", "PayType", "MainType", "SubType");
            steps.add(step);
        }
        d.put("ProcessObj", steps);
        return d;
    }

    /** Adds field + "Text", the synced dictionary's text of the id under field, for each of these fields m holds. */
    private static void texts(Map<String, Object> m, String... fields) {
        for (String f : fields) if (m.containsKey(f)) m.put(f + "Text", ScanDesk.current().dictionaryName(Json.str(m, f)));
    }

    private static void setStatus(Map<String, Object> o, String status) {
        o.put("Status", status);
        o.put("StatusText", status.equals("New") ? "新建" : status.equals("Assigned") ? "处理中" : "已完成");
        o.put("IsNeedAssign", String.valueOf(status.equals("New")));
    }

    /** The orders of a kind the list keeps (to-do, history or booked), filtered by status and key, and paged. */
    private Map<String, Object> page(Map<String, Object> req, String kind, java.util.function.Predicate<Map<String, Object>> keep) {
        String status = Json.str(req, "statusId"), key = Json.str(req, "orderNoOrTitle");
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> o : of(kind)) {
            if (!keep.test(o)) continue;
            if (!status.isEmpty() && !status.equals(o.get("Status"))) continue;
            if (!key.isEmpty() && !(Json.str(o, "Title").contains(key) || Json.str(o, "BusinessId").contains(key))) continue;
            items.add(0, Json.map("ID", o.get("Id"), "Status", o.get("Status"), "StatusText", o.get("StatusText"),
                    "WorkOrderTitle", o.get("Title"), "WorkOrderNo", o.get("BusinessId"), "CreateTime", o.get("CreateTime"),
                    "OrderType", kind, "IsNeedAssign", o.get("IsNeedAssign")));
        }
        int size = Math.max(1, parse(Json.str(req, "size"), 20)), pageNo = Math.max(1, parse(Json.str(req, "requestPage"), 1));
        int from = Math.min(items.size(), (pageNo - 1) * size);
        return Json.map("Items", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))), "TotalCount", items.size());
    }

    /** An application waiting for approval, as the web side files it; kind "House" or "Building". */
    public synchronized String addApproval(String kind, String orderType, String projectName, String houseNum, String describe) {
        String id = "AP" + (++seq);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Map<String, Object> house = Json.map("ID", "T" + seq, "ProjectName", projectName, "BuildingName", "1栋",
                "Housenum", houseNum, "BusinessNum", "FC" + seq, "Area", "89.5", "FloorArea", "96.2");
        // a building's application names its building by houseNum
        Map<String, Object> building = Json.map("ID", "T" + seq, "ProjectName", projectName, "BuildingNum", "LD" + seq, "BuildingName", houseNum);
        List<Object> houses = new ArrayList<>(java.util.Collections.singletonList(house));
        approvals.put(id, Json.map("ID", id, "Kind", kind, "OrderType", orderType, "Status", "InApproval",
                "ApplyNum", (kind.equals("House") ? "FCSP" : "LDSP") + String.format("%04d", seq), "Describe", describe,
                "CreatedUser", "资料员", "CreatedTime", now, "ProjectName", projectName, "ApprovalNode", "N1",
                "ApprovalNodeName", "项目经理", "ApprovalNodeText", "项目经理", "ApprovalState", "InApproval", "HouseApplyTempDatas",
                houses, "DeleteCount", String.valueOf(houses.size()), "BuildingApplyTempData", building,
                "BuildingApplyTempDatas", new ArrayList<>(java.util.Collections.singletonList(building)),
                "HouseProcesss", new ArrayList<>(), "BuildingProcesses", new ArrayList<>()));
        if (orderType.contains("Batch")) { // a batch comes with the list of its houses, which the approver reads first
            approvals.get(id).put("UploadAttachmentName", approvals.get(id).get("ApplyNum") + ".csv");
            approvals.get(id).put("UploadAttachmentUrl", "http://int.vendor.example/Files/Approval/" + id);
        }
        return id;
    }

    public synchronized Map<String, Object> approval(String id) {
        return approvals.get(id);
    }

    public synchronized List<Map<String, Object>> notes() {
        return new ArrayList<>(notes.values());
    }

    public synchronized List<Map<String, Object>> readings() {
        return new ArrayList<>(readings);
    }

    /**
     * The owners of the server's customer file as the owner query gives them, by id: personal or, with an industry, a
     * company (企业业主), with the project and number of their house.
     */
    private static Map<String, Map<String, Object>> owners(BackendServer server) {
        Map<String, Map<String, Object>> l = new LinkedHashMap<>();
        for (BackendServer.Owner o : server.owners()) {
            Map<String, Object> house = server.houseNames(o.houseId);
            l.put(o.id, Json.map("OwnerId", o.id, "ownerId", o.id, "Name", o.name, "OwnerNum", "YZ" + String.format("%05d", l.size() + 1),
                    "OwnerType", o.industry.isEmpty() ? "Personal" : "Enterprise", "OwnerTypeText", o.industry.isEmpty() ? "个人业主" : "企业业主",
                    "ProjectId", house.get("ProjectId"), "ProjectName", house.get("ProjectName"), "HouseInfoId", o.houseId,
                    "Industry", o.industry, "Telephone", o.phone, "ProjectNum", house.get("ProjectId"), "HouseNum", house.get("HouseNum"),
                    "CreateTime", o.createdTime, "GenderText", "0".equals(o.sex) ? "女" : "男", "CredentialsTypeText", "身份证",
                    "CredentialsNo", "110101199001011234",
                    "PhoneNumbers", new ArrayList<>(java.util.Collections.singletonList(Json.map("Phone", o.phone, "Isdefault", true)))));
        }
        return l;
    }

    /** Case-insensitive field of a request (fastjson beans send lower-case first letters). */
    private static String s(Map<String, Object> m, String key) {
        for (Map.Entry<String, Object> e : m.entrySet())
            if (e.getKey().equalsIgnoreCase(key)) return Json.str(m, e.getKey());
        return "";
    }

    private String more(BackendServer server, String path, BackendServer.User user, String body) {
        boolean approval = path.startsWith("OCRM/HouseApproval/") || path.startsWith("OCRM/BuildingApproval/");
        boolean note = path.startsWith("OCRM/Butler/") && path.contains("Notepad");
        boolean meter = path.startsWith("OCRM/MeterReading/") || path.equals("User/SelectUserInAuth");
        boolean owner = path.equals("OCRM/BasicData/CRM_SearchOwners") || path.equals("OCRM/BasicData/CRM_GetAllOwnersInfo")
                || path.equals("OCRM/BasicData/CRM_GetOwnersByHouseId")
                || path.equals("OCRM/BasicData/CRM_GetOwnerOrders") || path.equals("OCRM/BasicData/GetProjects");
        if (!approval && !note && !meter && !owner) return null;
        if (user == null) return path.endsWith("CRM_SearchOwners") ? Json.write(Json.map("code", "401", "msg", "身份验证失败"))
                : BackendServer.zn(false, null, "身份验证失败");
        Map<String, Object> json = Json.obj(Json.parse(body));
        Map<String, Object> req = json.containsKey("requestInfo") ? Json.obj(json.get("requestInfo")) : json;
        String op = path.substring(path.lastIndexOf('/') + 1);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (approval) {
            String kind = path.startsWith("OCRM/House") ? "House" : "Building";
            if (op.endsWith("ApprovalList")) {
                String status = s(req, "StatusId"), key = s(req, "OrderNoOrTitle");
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> a : approvals.values()) {
                    if (!kind.equals(a.get("Kind")) || (!status.isEmpty() && !status.equals(a.get("Status")))) continue;
                    if (!key.isEmpty() && !(s(a, "ApplyNum").contains(key) || s(a, "Describe").contains(key) || s(a, "CreatedUser").contains(key))) continue;
                    items.add(0, Json.map("ID", a.get("ID"), "Status", a.get("Status"), "WorkOrderNo", a.get("ApplyNum"),
                            "WorkOrderTitle", a.get("Describe"), "CreateTime", a.get("CreatedTime"), "OrderType", a.get("OrderType")));
                }
                return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
            }
            Map<String, Object> a = approvals.get(op.equals("Approval") ? s(req, kind.equals("House") ? "HouseApplyId" : "BuildApplyInfoId") : s(req, "OrderId"));
            if (a == null || !kind.equals(a.get("Kind"))) return BackendServer.zn(false, null, "审批单不存在");
            if (op.equals("UpdateViewStatus")) {
                a.put("ViewStatus", "true");
                return BackendServer.zn(true, null, "");
            }
            if (!op.equals("Approval")) return BackendServer.zn(true, a, "");
            if (!"InApproval".equals(a.get("Status"))) return BackendServer.zn(false, null, "该单据已审批");
            if (s(req, "ApprovalOpinion").isEmpty()) return BackendServer.zn(false, null, "请输入审批意见");
            boolean pass = "true".equals(s(req, "ApprovalResult"));
            Map<String, Object> p = Json.map("ID", "PR" + (++seq), "CreatedUser", user.name, "CreatedTime", now,
                    "ApprovalNode", a.get("ApprovalNode"), "ApprovalNodeName", a.get("ApprovalNodeName"), "ApprovalNodeText", a.get("ApprovalNodeText"),
                    "ApprovalOpinion", s(req, "ApprovalOpinion"), "ApprovalResult", pass ? "true" : "false");
            @SuppressWarnings("unchecked") List<Object> ps = (List<Object>) a.get(kind.equals("House") ? "HouseProcesss" : "BuildingProcesses");
            ps.add(p);
            a.put("Status", pass ? "ApprovalPass" : "ApprovalNotPass");
            a.put("ApprovalState", a.get("Status"));
            return BackendServer.zn(true, null, "审批成功");
        }
        if (note) {
            switch (op) {
                case "GetButlerNotepadNew": {
                    List<Object> items = new ArrayList<>();
                    for (Map<String, Object> n : notes.values())
                        if (user.userId.equals(n.get("Created_User"))) {
                            Map<String, Object> item = new LinkedHashMap<>(n);
                            item.putAll(server.houseNames(s(n, "PropertyID")));
                            items.add(0, item);
                        }
                    int size = Math.max(1, parse(s(req, "PageSize"), 20)), from = Math.min(items.size(), (Math.max(1, parse(s(req, "PageNo"), 1)) - 1) * size);
                    return BackendServer.zn(true, Json.map("Items", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))), "TotalCount", items.size()), "");
                }
                case "CreateButlerNotepadNew": {
                    if (s(req, "Content").isEmpty()) return BackendServer.zn(false, null, "内容不能为空");
                    String id = "N" + (++seq);
                    Map<String, Object> who = owners(server).get(s(req, "OwnerID"));
                    notes.put(id, Json.map("NotepadID", id, "Content", s(req, "Content"), "State", s(req, "Status"),
                            "StateText", s(req, "Status"), "Contact", s(req, "Contact"), "OwnerID", s(req, "OwnerID"),
                            "OwnerName", who == null ? "" : who.get("Name"), "PropertyID", s(req, "PropertyID"),
                            "Created_User", user.userId, "Created_Time", now, "DateTimeCreated_Time", now));
                    return BackendServer.zn(true, Json.map("NotepadID", id), "");
                }
                case "DeleteButlerNotepad": {
                    Map<String, Object> n = notes.get(s(json, "notepadID"));
                    if (n == null || !user.userId.equals(n.get("Created_User"))) return BackendServer.zn(false, null, "笔记不存在");
                    notes.remove(s(json, "notepadID"));
                    return BackendServer.zn(true, null, "");
                }
            }
            return BackendServer.zn(false, null, "未知接口");
        }
        if (meter) {
            if (path.equals("User/SelectUserInAuth")) {
                List<Object> l = new ArrayList<>();
                for (BackendServer.User u : server.users()) if (u.orgId.equals(user.orgId)) l.add(Json.map("Id", u.userId, "NickName", u.name));
                return BackendServer.zn(true, l, "");
            }
            if (op.equals("CRM_GetMeterLastReading")) {
                Map<String, Object> last = null;
                for (Map<String, Object> r : readings)
                    if (s(r, "HouseInfoId").equals(s(req, "HouseInfoId")) && s(r, "MeterType").equals(s(req, "MeterType"))) last = r;
                return BackendServer.zn(true, Json.map("CurrentReading", last == null ? "0" : last.get("CurrentReading"),
                        "MeterReadDate", last == null ? "" : last.get("MeterReadDate")), "");
            }
            if (op.equals("CRM_SubmitMeterReading")) {
                Map<String, Object> item = Json.obj(req.get("Items"));
                double cur, last = 0;
                try {
                    cur = Double.parseDouble(s(item, "CurrentReading"));
                    if (!s(item, "LastReading").isEmpty()) last = Double.parseDouble(s(item, "LastReading"));
                } catch (NumberFormatException e) {
                    return BackendServer.zn(false, null, "请输入本次读数");
                }
                if (cur < last) return BackendServer.zn(false, null, "本次读数不能小于上次读数");
                Map<String, Object> r = new LinkedHashMap<>(item);
                r.put("ID", "M" + (++seq));
                r.put("CreatedUser", user.userId);
                readings.add(r);
                return BackendServer.zn(true, null, "");
            }
            return BackendServer.zn(false, null, "未知接口");
        }
        switch (op) {
            case "GetProjects": {
                List<Object> items = new ArrayList<>();
                String key = s(req, "AddressOrProjectName");
                for (String[] p : server.projectsOf(user.orgId))
                    if (key.isEmpty() || p[1].contains(key))
                        items.add(Json.map("Id", p[0], "SaasProjectId", p[0], "ProjectName", p[1], "Address", server.orgName(user.orgId)));
                return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
            }
            case "CRM_SearchOwners": {
                String key = s(req, "keyWord");
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : owners(server).values())
                    if (s(o, "ProjectId").equals(s(req, "ProjectId")) && (key.isEmpty() || s(o, "Name").contains(key)
                            || s(o, "HouseNum").contains(key) || s(o, "OwnerNum").contains(key))) items.add(o);
                int size = Math.max(1, parse(s(req, "size"), 20)), from = Math.min(items.size(), (Math.max(1, parse(s(req, "requestPage"), 1)) - 1) * size);
                return Json.write(Json.map("code", "200", "msg", "", "data", Json.write(Json.map("Items",
                        new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))), "TotalCount", items.size()))));
            }
            case "CRM_GetAllOwnersInfo": {
                Map<String, Object> o = owners(server).get(s(req, "OwnerID"));
                return o == null ? BackendServer.zn(false, null, "业主不存在") : BackendServer.zn(true, o, "");
            }
            case "CRM_GetOwnersByHouseId": {
                List<Object> items = new ArrayList<>();
                for (BackendServer.Owner o : server.ownersOf(s(req, "HouseId")))
                    items.add(Json.map("OwnerId", o.id, "OwnerName", o.name, "OwnerPhones", List.of(o.phone)));
                return BackendServer.zn(true, Json.map("Items", items, "TotalCount", items.size()), "");
            }
            default: { // the owner's orders (CustomerId) of the type picked, newest first unless asc
                String type = s(req, "OrderType"), key = s(req, "OrderNoOrTitle");
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : orders.values())
                    if (s(req, "OwnerId").equals(s(o, "CustomerId")) && (type.isEmpty() || type.equals(NUMBERS.get(o.get("OrderType"))))
                            && (key.isEmpty() || s(o, "Title").contains(key) || s(o, "BusinessId").contains(key)))
                        items.add("asc".equals(s(req, "Sequence")) ? items.size() : 0, Json.map("ID", o.get("Id"), "WorkOrderTitle", o.get("Title"),
                                "OrderType", NAMES.get(o.get("OrderType")), "Status", o.get("Status"), "StatusText", o.get("StatusText"),
                                "CreateTime", o.get("CreateTime"), "WorkOrderNo", o.get("BusinessId")));
                int size = Math.max(1, parse(s(req, "Size"), 20)), from = Math.min(items.size(), (Math.max(1, parse(s(req, "RequestPage"), 1)) - 1) * size);
                return BackendServer.zn(true, Json.map("Items", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))), "TotalCount", items.size()), "");
            }
        }
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
