// Stand-in server desk for the older butler screens (palmtop.activity.butler): the OCRM/ButlerOrder/* API at
// http://api.property-service.example/api/, bodies {"requestInfo":{...}}, replies {"Result","Message","Data"}.
// The caller is the UserId header (the old login registers it with OldScreensDesk first).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ButlerDesk implements BackendServer.Desk {
    private static ButlerDesk instance;
    /** data-dictionary id -> text, as the app's synced dictionary has them */
    private final Map<String, String> dict = new LinkedHashMap<>();
    /** butler orders: field name -> value (OrderType, CreatorId, ID, BusinessId, ...) */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextOrder = 1;
    /** comments owners left on a butler: ButlerId, CommentID, CommentName, Level, Content, CommentTime, Created_Time, house */
    public final List<Map<String, Object>> comments = new ArrayList<>();
    /** v2 inspection questions: the department/system tree ({id,text,children}), objects {treeId,id,name,position},
     *  fault phenomena {treeId,faultKind,id,desc} and the questions filed */
    public List<Object> objectTree = new ArrayList<>();
    public final List<String[]> objects = new ArrayList<>(), faults = new ArrayList<>();
    public final List<Map<String, Object>> questions = new ArrayList<>();
    /** orders placed by a butler's customers (ButlerId + the order-tracking row's fields) */
    public final List<Map<String, Object>> tracked = new ArrayList<>();
    /** vacant-house maintenance plans by QR code: EmptyHousePlanId, MaintenanceProjectName, HouseFullName, ..., Records */
    public final Map<String, Map<String, Object>> vacantPlans = new LinkedHashMap<>();
    /** uploaded attachment id -> file name */
    public final Map<String, String> attachments = new LinkedHashMap<>();
    /** orders waiting for a butler's confirmation: OrderType, ButlerId, ID, CreatedTime and the order's own fields */
    public final List<Map<String, Object>> pending = new ArrayList<>();
    private static final String[] PENDING_TYPES = {"1", "2", "3", "8", "9"};
    private static final String[] ALL_TYPES = {"1", "2", "3", "4", "5", "6", "8", "9"};

    public ButlerDesk() {
        instance = this;
    }

    public static ButlerDesk get() {
        return instance;
    }

    public synchronized void addDict(String id, String text) {
        dict.put(id, text);
    }

    /** A customer's order of the given type waiting for butlerId's confirmation; kv are its own fields. */
    public synchronized Map<String, Object> addPending(String orderType, String butlerId, Object... kv) {
        Map<String, Object> o = Json.map(kv);
        o.put("OrderType", orderType);
        o.put("ButlerId", butlerId);
        o.put("ID", "PW" + nextOrder);
        o.put("CreatedTime", String.format("2026-01-01 08:%02d:%02d", nextOrder / 60 % 60, nextOrder++ % 60));
        pending.add(o);
        return o;
    }

    /** A finished order of the given type (5 repair, 8 move-out, ...) creatorId handled; kv are its detail fields. */
    public synchronized Map<String, Object> addOrder(String orderType, String creatorId, Object... kv) {
        Map<String, Object> o = Json.map(kv);
        o.put("OrderType", orderType);
        o.put("CreatorId", creatorId);
        o.put("ID", "BO" + nextOrder);
        o.put("BusinessId", "BX" + String.format("%06d", nextOrder++));
        o.put("ExcuteDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders.add(o);
        return o;
    }

    /** An owner's rating (level 1-5) and comment on butlerId's service for a house. */
    public synchronized Map<String, Object> addComment(String butlerId, String owner, String level, String content,
                                                       String projectName, String buildingName, String houseNum) {
        String time = String.format("2026-01-02 09:%02d:%02d", nextOrder / 60 % 60, nextOrder % 60);
        Map<String, Object> c = Json.map("ButlerId", butlerId, "CommentID", "CM" + nextOrder++, "CommentName", owner,
                "Level", level, "Content", content, "CommentTime", time, "Created_Time", time,
                "ProjectName", projectName, "BuildingName", buildingName, "HouseNum", houseNum);
        comments.add(c);
        return c;
    }

    /** A customer's order followed by butlerId; kv are the row's fields (OrderNum, CustomerName, LinkAddress, ...). */
    public synchronized Map<String, Object> addTrackedOrder(String butlerId, Object... kv) {
        Map<String, Object> o = Json.map(kv);
        o.put("ButlerId", butlerId);
        o.put("OrderId", "TO" + nextOrder++);
        tracked.add(o);
        return o;
    }

    /** A vacant house's maintenance plan, found by scanning qrCode; kv are its fields (HouseFullName, MaintenanceContent, ...). */
    public synchronized Map<String, Object> addVacantPlan(String qrCode, Object... kv) {
        Map<String, Object> plan = Json.map(kv);
        plan.put("EmptyHousePlanId", "EP" + nextOrder++);
        plan.put("Records", new ArrayList<Object>());
        vacantPlans.put(qrCode, plan);
        return plan;
    }

    private Map<String, Object> pendingOf(BackendServer.User me, String id, String type) {
        for (Map<String, Object> o : pending)
            if (o.get("ID").equals(id) && o.get("OrderType").equals(type) && me.userId.equals(o.get("ButlerId"))) return o;
        return null;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example")) return null;
        boolean question = path.startsWith("api/PMS/Question/"), vacant = path.startsWith("api/OCRM/EmptyHouse/");
        if (!question && !vacant && !path.startsWith("api/OCRM/ButlerOrder/")) return null;
        path = path.substring(path.indexOf('/', path.indexOf('/', 4) + 1) + 1);
        BackendServer.User me = server.byUserId(server.header("UserId"));
        if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        Map<String, Object> info = req.get("requestInfo") == null ? req : Json.obj(req.get("requestInfo"));
        if (question) return question(server, me, path, info);
        if (vacant) return vacant(me, path, info);
        switch (path) {
            case "CRM_GetHouses": {
                List<Object> items = new ArrayList<>();
                for (BackendServer.House h : server.houses())
                    if (h.buildingId.equals(Json.str(info, "BuildingId"))) items.add(Json.map("PropertyID", h.id, "HouseNum", h.houseNum));
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "CRM_CreateInquiryOrder": {
                String content = Json.str(info, "Content");
                if (content == null || content.isEmpty()) return OldScreensDesk.old(false, null, "问询内容不能为空");
                String[] house = house(server, Json.str(info, "HouseId"));
                if (house == null) return OldScreensDesk.old(false, null, "房屋不存在");
                Map<String, Object> o = new LinkedHashMap<>(info);
                boolean answered = Boolean.TRUE.equals(info.get("Answered"));
                o.put("OrderType", "6");
                o.put("CreatorId", me.userId);
                o.put("ID", "BO" + nextOrder);
                o.put("BusinessId", "WX" + String.format("%06d", nextOrder++));
                o.put("ProjectName", projectName(server, me, Json.str(info, "ProjectId")));
                o.put("BuildingName", house[2]);
                o.put("HouseNum", house[1]);
                o.put("StatusText", answered ? "已回复" : "处理中");
                o.put("ExcuteDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.add(o);
                return OldScreensDesk.old(true, Json.map("Id", o.get("ID")), "");
            }
            case "CRM_GetBeConfirmedCount": {
                List<Object> items = new ArrayList<>();
                for (String t : PENDING_TYPES) {
                    int n = 0;
                    for (Map<String, Object> o : pending) if (me.userId.equals(o.get("ButlerId")) && t.equals(o.get("OrderType"))) n++;
                    items.add(Json.map("OrderType", Integer.parseInt(t), "Count", n));
                }
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "CRM_GetBeConfirmedOrders": {
                String type = Json.str(info, "OrderType");
                String after = Json.str(info, "LastCreatedTime");
                int size = info.get("PageSize") == null ? 10 : ((Number) info.get("PageSize")).intValue();
                List<Object> items = new ArrayList<>();
                for (int i = pending.size() - 1; i >= 0 && items.size() < size; i--) {
                    Map<String, Object> o = pending.get(i);
                    if (!me.userId.equals(o.get("ButlerId")) || !o.get("OrderType").equals(type)) continue;
                    if (after != null && !after.isEmpty() && ((String) o.get("CreatedTime")).compareTo(after) >= 0) continue;
                    items.add(Json.map("ID", o.get("ID"), "ProjectName", o.get("ProjectName"), "BuildingName", o.get("BuildingName"),
                            "HouseNum", o.get("HouseNum"), "CustomerName", o.get("CustomerName"), "CreatedTime", o.get("CreatedTime")));
                }
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "CRM_GetCheckRegisterDetail": {
                Map<String, Object> o = pendingOf(me, Json.str(info, "OrderId"), "2");
                if (o == null) return OldScreensDesk.old(false, null, "工单不存在或已处理");
                Map<String, Object> d = new LinkedHashMap<>();
                for (String k : new String[]{"ProjectName", "ProjectId", "DecorationApplicationName", "DecorationApplicationId", "CustomerName",
                        "CustomerPhoneNumber", "PlanDate", "DecorationName", "CreatedTime", "HouseInfoId"})
                    d.put(k, o.get(k) == null ? "" : o.get(k));
                return OldScreensDesk.old(true, d, "");
            }
            case "CRM_ConfirmCheckRegister": {
                Map<String, Object> o = pendingOf(me, Json.str(info, "OrderId"), "2");
                if (o == null) return OldScreensDesk.old(false, null, "工单不存在或已处理");
                String executor = Json.str(info, "ExecutorId");
                if (executor == null || executor.isEmpty()) return OldScreensDesk.old(false, null, "请选择执行人");
                pending.remove(o);
                Map<String, Object> done = new LinkedHashMap<>(o);
                done.putAll(info);
                done.put("CreatorId", me.userId);
                done.put("BusinessId", "ZY" + String.format("%06d", nextOrder++));
                done.put("StatusText", "已确认");
                done.put("ExcuteDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.add(done);
                return OldScreensDesk.old(true, Json.map("Id", done.get("ID")), "");
            }
            case "CRM_GetButlerComments": {
                String after = Json.str(info, "LastCreatedTime");
                int size = info.get("PageSize") == null ? 10 : ((Number) info.get("PageSize")).intValue();
                List<Object> items = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0 && items.size() < size; i--) {
                    Map<String, Object> c = comments.get(i);
                    if (!me.userId.equals(c.get("ButlerId"))) continue;
                    if (after != null && !after.isEmpty() && ((String) c.get("Created_Time")).compareTo(after) >= 0) continue;
                    Map<String, Object> row = new LinkedHashMap<>(c);
                    row.remove("ButlerId");
                    items.add(row);
                }
                return OldScreensDesk.old(true, Json.map("Count", items.size(), "Items", items), "");
            }
            case "CRM_GetOrderTracking": {
                if (!me.account.equals(Json.str(info, "UserKey"))) return OldScreensDesk.old(false, null, "身份验证失败");
                String word = Json.str(info, "Keyword");
                int size = info.get("PageSize") == null ? 10 : ((Number) info.get("PageSize")).intValue();
                int page = info.get("PageIndex") == null ? 1 : ((Number) info.get("PageIndex")).intValue();
                List<Map<String, Object>> hits = new ArrayList<>();
                for (int i = tracked.size() - 1; i >= 0; i--) {
                    Map<String, Object> o = tracked.get(i);
                    if (!me.userId.equals(o.get("ButlerId"))) continue;
                    if (word != null && !word.isEmpty() && !(o.get("CustomerName") + " " + o.get("OrderNum") + " " + o.get("ProductName")
                            + " " + o.get("HouseNum")).contains(word)) continue;
                    hits.add(o);
                }
                List<Object> items = new ArrayList<>();
                String[] keys = {"OrderTime", "CustomerId", "CustomerName", "CustomerPhoneNumber", "OrderStatus", "LinkAddress", "OrderType",
                        "OrderTypeText", "OrderNum", "OrderId", "BuildingName", "HouseNum", "ProductName", "CreatedTime", "UpdatedTime"};
                for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : keys) row.put(k, hits.get(i).get(k) == null ? "" : hits.get(i).get(k));
                    items.add(row);
                }
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "CRM_GetButlerInfo": {
                int n = 0, served = 0;
                double sum = 0;
                for (Map<String, Object> c : comments)
                    if (me.userId.equals(c.get("ButlerId"))) { n++; sum += Double.parseDouble((String) c.get("Level")); }
                for (Map<String, Object> o : orders) if (mine(o, me)) served++;
                return OldScreensDesk.old(true, Json.map("Name", me.name, "Sex", "", "Portrait", "", "Title", "管家",
                        "Phone", me.account, "Level", n == 0 ? "" : String.format("%.1f", sum / n),
                        "PraiseCount", String.valueOf(n), "Remax", String.valueOf(served)), "");
            }
            case "CRM_GetButlerCommentDetail": {
                for (Map<String, Object> c : comments)
                    if (c.get("CommentID").equals(Json.str(info, "CommentID")) && me.userId.equals(c.get("ButlerId")))
                        return OldScreensDesk.old(true, Json.map("CommentName", c.get("CommentName"), "Level", c.get("Level"),
                                "CommentTime", c.get("CommentTime"), "Content", c.get("Content")), "");
                return OldScreensDesk.old(false, null, "评价不存在");
            }
            case "CRM_UploadAttachment": {
                String name = Json.str(info, "FileName");
                if (name == null || name.isEmpty() || Json.str(info, "Content") == null) return OldScreensDesk.old(false, null, "附件不能为空");
                String id = "AT" + nextOrder++;
                attachments.put(id, name);
                return OldScreensDesk.old(true, List.of(Json.map("ID", id, "FileName", name)), "");
            }
            case "CRM_CreateComplaintOrder": {
                String title = Json.str(info, "Title");
                if (title == null || title.isEmpty()) return OldScreensDesk.old(false, null, "投诉主题不能为空");
                String[] house = house(server, Json.str(info, "HouseId"));
                if (house == null) return OldScreensDesk.old(false, null, "房屋不存在");
                Map<String, Object> o = new LinkedHashMap<>(info);
                o.put("OrderType", "4");
                o.put("CreatorId", me.userId);
                o.put("ID", "BO" + nextOrder);
                o.put("BusinessId", "TS" + String.format("%06d", nextOrder++));
                o.put("ProjectName", projectName(server, me, Json.str(info, "ProjectId")));
                o.put("BuildingName", house[2]);
                o.put("HouseNum", house[1]);
                o.put("StatusText", "处理中");
                o.put("ExcuteDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.add(o);
                return OldScreensDesk.old(true, Json.map("Id", o.get("ID")), "");
            }
            case "CRM_GetHistoryCount": {
                List<Object> items = new ArrayList<>();
                for (String t : ALL_TYPES) {
                    int n = 0;
                    for (Map<String, Object> o : orders) if (mine(o, me) && t.equals(o.get("OrderType"))) n++;
                    items.add(Json.map("OrderType", Integer.parseInt(t), "Count", n));
                }
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "CRM_GetHistoryOrders": {
                String type = Json.str(info, "OrderType");
                String after = Json.str(info, "LastExecuteDate");
                int size = info.get("PageSize") == null ? 10 : ((Number) info.get("PageSize")).intValue();
                List<Object> items = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0 && items.size() < size; i--) {
                    Map<String, Object> o = orders.get(i);
                    if (!mine(o, me) || !o.get("OrderType").equals(type)) continue;
                    if (after != null && !after.isEmpty() && ((String) o.get("ExcuteDate")).compareTo(after) >= 0) continue;
                    items.add(Json.map("ID", o.get("ID"), "BusinessId", o.get("BusinessId"), "ProjectName", o.get("ProjectName"),
                            "BuildingName", o.get("BuildingName"), "HouseNum", o.get("HouseNum"),
                            "ExcuteDate", o.get("ExcuteDate"), "StatusText", o.get("StatusText")));
                }
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "CRM_GetInquiryOrderDetail": {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : orders) {
                    if (!o.get("ID").equals(Json.str(info, "OrderId")) || !"6".equals(o.get("OrderType"))) continue;
                    String answer = (String) o.get("Answer");
                    items.add(Json.map("ProjectName", o.get("ProjectName"), "BusinessId", o.get("BusinessId"),
                            "StructureName", o.get("BuildingName"), "HouseNum", o.get("HouseNum"),
                            "CustomerName", o.get("OwnerName"), "CustomerPhoneNumber", o.get("Phone"),
                            "InquiryTypeText", text((String) o.get("InquiryType")), "SourceText", text((String) o.get("Source")),
                            "StatusText", o.get("StatusText"), "Content", o.get("Content"),
                            "ProcessObj", answer == null || answer.isEmpty() ? "" : Json.map("Response", answer)));
                }
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "CRM_GetMoveOutHistoryDetail": {
                for (Map<String, Object> o : orders) {
                    if (!o.get("ID").equals(Json.str(info, "OrderId")) || !"8".equals(o.get("OrderType")) || !mine(o, me)) continue;
                    Map<String, Object> data = new LinkedHashMap<>();
                    for (String k : new String[]{"BusinessId", "ProjectName", "BuildingName", "HouseNum", "CustomerName", "MoveOwner",
                            "OwnerContact", "OwnerID", "MoveTime", "CarNumber", "FeeMemo", "GoodsList", "Status", "RegistTime"})
                        data.put(k, o.getOrDefault(k, ""));
                    return OldScreensDesk.old(true, data, "");
                }
                return OldScreensDesk.old(false, null, "工单不存在");
            }
            case "CRM_GetDecorationApplicationHistoryDetail":
            case "CRM_GetCheckRegisterHistoryDetail": {
                String type = path.startsWith("CRM_GetCheck") ? "2" : "1";
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : orders)
                    if (o.get("ID").equals(Json.str(info, "OrderId")) && type.equals(o.get("OrderType")) && mine(o, me)) items.add(o);
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "CRM_GetMoveOutDetail": {
                Map<String, Object> o = pendingOf(me, Json.str(info, "OrderId"), "8");
                if (o == null) return OldScreensDesk.old(false, null, "工单不存在或已处理");
                Map<String, Object> d = new LinkedHashMap<>();
                for (String k : new String[]{"BusinessId", "ProjectId", "ProjectName", "BuildingId", "BuildingName", "HouseInfoId", "HouseNum",
                        "CustomerId", "CustomerName", "MoveOwner", "OwnerContact", "OwnerID", "MoveTime", "CarNumber", "FeeMemo", "GoodsList"})
                    d.put(k, o.get(k) == null ? "" : o.get(k));
                return OldScreensDesk.old(true, d, "");
            }
            case "CRM_ConfirmMoveOut": {
                Map<String, Object> o = pendingOf(me, Json.str(info, "OrderId"), "8");
                if (o == null) return OldScreensDesk.old(false, null, "工单不存在或已处理");
                String goods = Json.str(info, "GoodsList");
                if (goods == null || goods.isEmpty()) return OldScreensDesk.old(false, null, "物品清单不能为空");
                pending.remove(o);
                Map<String, Object> done = new LinkedHashMap<>(o);
                done.putAll(info);
                done.put("CreatorId", me.userId);
                done.put("BusinessId", "BC" + String.format("%06d", nextOrder++));
                done.put("Status", "1");
                done.put("StatusText", "已确认");
                done.put("RegistTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                done.put("ExcuteDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.add(done);
                return OldScreensDesk.old(true, Json.map("Id", done.get("ID")), "");
            }
            case "CRM_GetApplyMoveDetail": {
                Map<String, Object> o = pendingOf(me, Json.str(info, "OrderId"), "9");
                if (o == null) return OldScreensDesk.old(false, null, "工单不存在或已处理");
                Map<String, Object> d = new LinkedHashMap<>();
                for (String k : new String[]{"BusinessId", "ProjectId", "ProjectName", "BuildingId", "BuildingName", "HouseInfoId", "HouseNum",
                        "CustomerId", "CustomerName", "CustomerPhoneNumber", "MoveTime", "CarNumber", "FeeMemo", "MoveType", "Assist",
                        "MoveOwner", "OwnerPhone", "GoodsList", "Comment"})
                    d.put(k, o.get(k) == null ? "" : o.get(k));
                return OldScreensDesk.old(true, d, "");
            }
            case "CRM_ConfirmApplyMove": {
                Map<String, Object> o = pendingOf(me, Json.str(info, "OrderId"), "9");
                if (o == null) return OldScreensDesk.old(false, null, "工单不存在或已处理");
                pending.remove(o);
                Map<String, Object> done = new LinkedHashMap<>(o);
                done.putAll(info);
                done.put("CreatorId", me.userId);
                done.put("BusinessId", "BR" + String.format("%06d", nextOrder++));
                done.put("Status", "1");
                done.put("StatusText", "已确认");
                done.put("RegistTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                done.put("ExcuteDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.add(done);
                return OldScreensDesk.old(true, Json.map("Id", done.get("ID")), "");
            }
            case "CRM_CreateRepairOrder": {
                String title = Json.str(info, "Title");
                if (title == null || title.isEmpty()) return OldScreensDesk.old(false, null, "报修主题不能为空");
                String[] house = house(server, Json.str(info, "HouseId"));
                if (house == null) return OldScreensDesk.old(false, null, "房屋不存在");
                Map<String, Object> o = new LinkedHashMap<>(info);
                o.put("OrderType", "5");
                o.put("CreatorId", me.userId);
                o.put("ID", "BO" + nextOrder);
                o.put("BusinessId", "BX" + String.format("%06d", nextOrder++));
                o.put("ProjectName", projectName(server, me, Json.str(info, "ProjectId")));
                o.put("BuildingName", house[2]);
                o.put("HouseNum", house[1]);
                o.put("CustomerPhoneNumber", info.get("Phone"));
                o.put("ReceptorName", me.name);
                o.put("StatusText", "处理中");
                o.put("ExcuteDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                orders.add(o);
                return OldScreensDesk.old(true, Json.map("Id", o.get("ID")), "");
            }
            case "CRM_GetComplaintOrderDetail": {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : orders) {
                    if (!o.get("ID").equals(Json.str(info, "OrderId")) || !"4".equals(o.get("OrderType"))) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String k : new String[]{"ProjectName", "ProjectId", "BusinessId", "BuildingName", "HouseNum", "CustomerName",
                            "ReceptorName", "ReceptorTime", "StatusText", "Duration", "Title", "Content", "Evaluate"})
                        item.put(k, o.getOrDefault(k, ""));
                    item.put("CustomerPhoneNumber", o.getOrDefault("Phone", ""));
                    item.put("SourceText", text((String) o.get("Source")));
                    item.put("IsNight", Boolean.TRUE.equals(o.get("IsNight")));
                    item.put("ReceiverArr", o.getOrDefault("ReceiverArr", new ArrayList<>()));
                    item.put("ProcessObj", o.getOrDefault("ProcessObj", new ArrayList<>()));
                    items.add(item);
                }
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            case "CRM_GetRepairOrderDetail": {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> o : orders) {
                    if (!o.get("ID").equals(Json.str(info, "OrderId")) || !"5".equals(o.get("OrderType"))) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String k : new String[]{"ProjectName", "ProjectId", "BusinessId", "BuildingName", "HouseNum", "CustomerName",
                            "CustomerPhoneNumber", "RepairType", "Source", "ReceptorName", "Area", "Fee", "ReceptorTime",
                            "AppointmentTime", "StatusText", "Duration", "Title", "Content"})
                        item.put(k, o.getOrDefault(k, ""));
                    item.put("IsNight", Boolean.TRUE.equals(o.get("IsNight")));
                    item.put("ReceiverArr", o.getOrDefault("ReceiverArr", new ArrayList<>()));
                    item.put("ProcessObj", o.getOrDefault("ProcessObj", new ArrayList<>()));
                    items.add(item);
                }
                return OldScreensDesk.old(true, Json.map("Items", items), "");
            }
            default:
                return null;
        }
    }

    /** Vacant-house maintenance (OCRM/EmptyHouse/*): plans by scanned code, photo uploads, maintenance records. */
    private String vacant(BackendServer.User me, String path, Map<String, Object> info) {
        switch (path) {
            case "GetPlanByQrCode": {
                Map<String, Object> plan = vacantPlans.get(Json.str(info, "QrCode"));
                if (plan == null) return OldScreensDesk.old(false, null, "未找到该二维码对应的空置房维护计划");
                Map<String, Object> empty = new LinkedHashMap<>(plan);
                empty.remove("Records");
                return OldScreensDesk.old(true, Json.map("Empty", empty), "");
            }
            case "UploadFile": {
                String name = Json.str(info, "FileName");
                if (name == null || name.isEmpty() || Json.str(info, "Content") == null) return OldScreensDesk.old(false, null, "附件不能为空");
                String id = "AT" + nextOrder++;
                attachments.put(id, name);
                return OldScreensDesk.old(true, List.of(Json.map("ID", id, "FileName", name)), "");
            }
            case "SubmitMaintenance": {
                for (Map<String, Object> plan : vacantPlans.values())
                    if (plan.get("EmptyHousePlanId").equals(Json.str(info, "EmptyHousePlanId"))) {
                        String result = Json.str(info, "MaintenanceResult");
                        if (result == null || result.isEmpty()) return OldScreensDesk.old(false, null, "维护结果不能为空");
                        Map<String, Object> record = new LinkedHashMap<>(info);
                        record.put("UserId", me.userId);
                        @SuppressWarnings("unchecked") List<Object> records = (List<Object>) plan.get("Records");
                        records.add(record);
                        return OldScreensDesk.old(true, null, "");
                    }
                return OldScreensDesk.old(false, null, "维护计划不存在");
            }
            default:
                return null;
        }
    }

    /** The PMS inspection-question API (PMS/Question/*) of the v2 question form. */
    private String question(BackendServer server, BackendServer.User me, String path, Map<String, Object> info) {
        String tree = Json.str(info, "TreeId");
        switch (path) {
            case "GetObjectTypeTree":
                return OldScreensDesk.old(true, objectTree, "");
            case "GetInspectors": {
                List<Object> items = new ArrayList<>();
                for (BackendServer.User u : server.users())
                    if (me.orgId.equals(u.orgId)) items.add(Json.map("ID", u.userId, "Nickname", u.name));
                return OldScreensDesk.old(true, items, "");
            }
            case "GetFaultPhenomena": {
                List<Object> items = new ArrayList<>();
                for (String[] f : faults)
                    if (f[0].equals(tree) && f[1].equals(Json.str(info, "FaultKind"))) items.add(Json.map("ID", f[2], "FaultPhenomenonDesc", f[3]));
                return OldScreensDesk.old(true, items, "");
            }
            case "GetRelatedObjects": {
                String word = Json.str(info, "Keyword");
                List<Object> items = new ArrayList<>();
                for (String[] o : objects)
                    if (o[0].equals(tree) && (word == null || o[2].contains(word))) items.add(Json.map("ID", o[1], "Name", o[2], "Position", o[3]));
                return OldScreensDesk.old(true, items, "");
            }
            case "CreateQuestion": {
                String desc = Json.str(info, "Description");
                if (desc == null || desc.isEmpty()) return OldScreensDesk.old(false, null, "问题描述不能为空");
                boolean known = false;
                for (String[] o : objects) known |= o[0].equals(tree) && o[1].equals(Json.str(info, "RelatedObjectId"));
                if (!known) return OldScreensDesk.old(false, null, "关联对象不存在");
                Map<String, Object> q = new LinkedHashMap<>(info);
                q.put("ID", "Q" + nextOrder++);
                q.put("CreatorId", me.userId);
                questions.add(q);
                return OldScreensDesk.old(true, Json.map("ID", q.get("ID")), "");
            }
            default:
                return null;
        }
    }

    private static boolean mine(Map<String, Object> o, BackendServer.User me) {
        return me.userId.equals(o.get("CreatorId"));
    }

    private String text(String id) {
        return id == null ? "" : dict.getOrDefault(id, id);
    }

    /** {propertyId, houseNum, buildingName} of a house of the server's property file, or null. */
    private static String[] house(BackendServer server, String propertyId) {
        BackendServer.House h = server.house(propertyId);
        return h == null ? null : new String[]{h.id, h.houseNum, h.buildingName};
    }

    private static String projectName(BackendServer server, BackendServer.User me, String projectId) {
        for (String[] p : server.projectsOf(me.orgId)) if (p[0].equals(projectId)) return p[1];
        return "";
    }
}
