// Stand-in server desk for the older butler forms (palmtop.activity.butler) on the old API (replies {"Result","Message",
// "Data"}): the note list (OCRM/ButlerOrder/CRM_GetNotepads, CRM_DeleteNotepad), new decoration declarations
// (OCRM/Decoration/CRM_CreateDecorationApplication, CRM_GetDecorationApplication; they join OcrmPmsDesk's applications)
// and confirming a pending one (OCRM/ButlerOrder/CRM_GetDecorationApplicationDetail, CRM_ConfirmDecorationApplication
// on ButlerDesk's pending orders of type 1). The fire-work and acceptance forms use OcrmPmsDesk's endpoints.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ButlerFormDesk implements BackendServer.Desk {
    private static ButlerFormDesk instance;
    /** the butlers' notes: NotepadID, UserId, Created_Time and the row's fields (Content, OwnerName, HouseNum, ...) */
    public final List<Map<String, Object>> notes = new ArrayList<>();
    /** new decoration declarations: Id (the OcrmPmsDesk application's), UserId and the form's fields */
    public final List<Map<String, Object>> declarations = new ArrayList<>();
    private int next = 1;
    private static final String[] DETAIL = {"ProjectName", "BuildingName", "HouseInfoId", "HouseNum", "CustomerName", "CustomerId",
            "CustomerPhoneNumber", "ApplyDate", "DecorationName", "DecorationNo", "Owner", "OwnerContact", "DecProjectName", "Type",
            "BeginDate", "EndDate", "SiteOwner", "SiteContract", "ClearWay", "SubmitterID", "Submitter", "SubmitDate", "CashPledge",
            "Fee", "Total", "ReceiptNo", "PayType", "PatrolCount", "PayDate", "Status", "Content", "CreatedTime", "Management"};

    public ButlerFormDesk() {
        instance = this;
    }

    public static ButlerFormDesk get() {
        return instance;
    }

    /** A note userId wrote; kv are its fields (Content, OwnerName, ProjectName, BuildingName, HouseNum, ...). */
    public synchronized Map<String, Object> addNote(String userId, Object... kv) {
        Map<String, Object> n = new LinkedHashMap<>();
        for (String k : new String[]{"BuildingID", "BuildingName", "Contact", "Content", "HouseNum", "OwnerID", "OwnerName",
                "ProjectID", "ProjectName", "PropertyID", "State"}) n.put(k, "");
        n.putAll(Json.map(kv));
        n.put("NotepadID", "NP" + next);
        n.put("Created_Time", String.format("2026-01-03 10:%02d:%02d", next / 60 % 60, next++ % 60));
        n.put("UserId", userId);
        notes.add(n);
        return n;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example")) return null;
        boolean note = path.equals("api/OCRM/ButlerOrder/CRM_GetNotepads") || path.equals("api/OCRM/ButlerOrder/CRM_DeleteNotepad");
        boolean declaration = path.equals("api/OCRM/Decoration/CRM_CreateDecorationApplication")
                || path.equals("api/OCRM/Decoration/CRM_GetDecorationApplication");
        boolean pending = path.equals("api/OCRM/ButlerOrder/CRM_GetDecorationApplicationDetail")
                || path.equals("api/OCRM/ButlerOrder/CRM_ConfirmDecorationApplication");
        if (!note && !declaration && !pending) return null;
        BackendServer.User me = server.byUserId(server.header("UserId"));
        if (me == null) return OldScreensDesk.old(false, null, "身份验证失败");
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        Map<String, Object> info = req.get("requestInfo") == null ? req : Json.obj(req.get("requestInfo"));
        if (declaration) return declaration(server, me, path, info);
        if (pending) return pending(server, me, path, info);
        if (path.endsWith("CRM_DeleteNotepad")) {
            for (Map<String, Object> n : notes)
                if (n.get("NotepadID").equals(Json.str(info, "NotepadID")) && me.userId.equals(n.get("UserId"))) {
                    notes.remove(n);
                    return OldScreensDesk.old(true, null, "");
                }
            return OldScreensDesk.old(false, null, "便签不存在");
        }
        String after = Json.str(info, "LastCreatedTime"), word = Json.str(info, "Keyword");
        int size = info.get("PageSize") == null ? 10 : ((Number) info.get("PageSize")).intValue();
        List<Object> items = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0 && items.size() < size; i--) {
            Map<String, Object> n = notes.get(i);
            if (!me.userId.equals(n.get("UserId"))) continue;
            if (after != null && !after.isEmpty() && ((String) n.get("Created_Time")).compareTo(after) >= 0) continue;
            if (word != null && !word.isEmpty() && !(n.get("Content") + " " + n.get("OwnerName") + " " + n.get("HouseNum")).contains(word)) continue;
            Map<String, Object> row = new LinkedHashMap<>(n);
            row.remove("UserId");
            items.add(row);
        }
        return OldScreensDesk.old(true, Json.map("Items", items), "");
    }

    private String declaration(BackendServer server, BackendServer.User me, String path, Map<String, Object> info) {
        if (path.endsWith("CRM_GetDecorationApplication")) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> d : declarations) if (d.get("Id").equals(Json.str(info, "Id"))) items.add(detail(d));
            return OldScreensDesk.old(true, Json.map("Items", items), "");
        }
        for (String[] k : new String[][]{{"HouseInfoId", "房号不能为空"}, {"DecProjectName", "装修项目名称不能为空"}, {"Content", "装修内容不能为空"}})
            if (Json.str(info, k[0]) == null || Json.str(info, k[0]).isEmpty()) return OldScreensDesk.old(false, null, k[1]);
        String executor = Json.str(info, "ExecutorId");
        if (executor != null && !executor.isEmpty() && server.byUserId(executor) == null) return OldScreensDesk.old(false, null, "执行人不存在");
        String projectId = null;
        for (String[] p : server.projectsOf(me.orgId)) if (p[1].equals(Json.str(info, "ProjectName"))) projectId = p[0];
        if (projectId == null) return OldScreensDesk.old(false, null, "物业项目不存在");
        OcrmPmsDesk apps = OcrmPmsDesk.get();
        String id = apps.addApplication(projectId, Json.str(info, "DecProjectName"), Json.str(info, "HouseInfoId"),
                Json.str(info, "CustomerName"), Json.str(info, "CustomerPhoneNumber"));
        synchronized (apps) {
            for (Map<String, Object> a : apps.applications)
                if (a.get("Id").equals(id)) {
                    a.put("CustomerId", Json.str(info, "CustomerId"));
                    a.put("HouseNum", Json.str(info, "HouseNum"));
                }
        }
        Map<String, Object> d = new LinkedHashMap<>(info);
        d.put("Id", id);
        d.put("ProjectId", projectId);
        d.put("UserId", me.userId);
        d.put("Submitter", me.name);
        declarations.add(d);
        return OldScreensDesk.old(true, Json.map("Id", id), "");
    }

    private String pending(BackendServer server, BackendServer.User me, String path, Map<String, Object> info) {
        ButlerDesk butler = ButlerDesk.get();
        synchronized (butler) {
            Map<String, Object> o = null;
            for (Map<String, Object> p : butler.pending)
                if (p.get("ID").equals(Json.str(info, "OrderId")) && "1".equals(p.get("OrderType")) && me.userId.equals(p.get("ButlerId"))) o = p;
            if (o == null) return OldScreensDesk.old(false, null, "工单不存在或已处理");
            if (path.endsWith("CRM_GetDecorationApplicationDetail")) return OldScreensDesk.old(true, detail(o), "");
            String executor = Json.str(info, "ExecutorId");
            if (executor == null || executor.isEmpty() || server.byUserId(executor) == null) return OldScreensDesk.old(false, null, "请选择执行人");
            butler.pending.remove(o);
            Map<String, Object> done = new LinkedHashMap<>(o);
            done.putAll(info);
            done.put("CreatorId", me.userId);
            done.put("BusinessId", "ZS" + String.format("%06d", next++));
            done.put("StatusText", "已确认");
            done.put("ExcuteDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            butler.orders.add(done);
            return OldScreensDesk.old(true, Json.map("Id", done.get("ID")), "");
        }
    }

    /** A declaration's detail as the forms read it: every field present ("" when unknown), approvals so far. */
    private static Map<String, Object> detail(Map<String, Object> d) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String k : DETAIL) item.put(k, d.get(k) == null ? "" : d.get(k));
        item.put("Approval", d.getOrDefault("Approval", new ArrayList<>()));
        return item;
    }
}
