// Stand-in server desk for the older palmtop screens (com.pelrolio.palmtop.activity Ocrm*/Pms*/butler,
// palmtop.net.ApiRequest): http://api.property-service.example/api/<path>, JSON bodies, replies
// {"Result","Message","Data"} with Data as an object. The caller is the body's UserId, known after User/Login.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OldScreensDesk implements BackendServer.Desk {
    private static OldScreensDesk instance;
    private final Map<String, String> accountById = new LinkedHashMap<>();
    /** houseId -> owners {OwnerId, OwnerName, phone} */
    private final Map<String, List<String[]>> owners = new LinkedHashMap<>();
    /** created inquiry orders: field name -> value */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextOrder = 1;
    private final java.util.Random random = new java.util.Random();

    public OldScreensDesk() {
        instance = this;
        addOwner("H1", "O1", "陈静", "13912345678");
    }

    public static OldScreensDesk get() {
        return instance;
    }

    public synchronized void addOwner(String houseId, String ownerId, String name, String phone) {
        owners.computeIfAbsent(houseId, k -> new ArrayList<>()).add(new String[]{ownerId, name, phone});
    }

    static String old(boolean ok, Object data, String message) {
        return Json.write(Json.map("Result", ok, "Message", message, "Data", data));
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.startsWith("api.property-service.example") || !path.startsWith("api/")) return null;
        path = path.substring(4);
        Map<String, Object> req = body == null || body.isEmpty() ? new LinkedHashMap<>() : Json.obj(Json.parse(body));
        if (path.equals("User/Login")) {
            BackendServer.User u = server.user(Json.str(req, "UserName"));
            if (u == null || !u.password.equals(Json.str(req, "Password"))) return old(false, null, "用户名或密码错误");
            accountById.put(u.userId, u.account);
            return old(true, Json.map("Id", u.userId, "Name", u.account, "NickName", u.name, "IsButler", u.isButler,
                    "Orgs", List.of(Json.map("Id", u.orgId))), "");
        }
        if (path.equals("User/ResetPassword")) {
            BackendServer.User u = server.user(Json.str(req, "UserName"));
            if (u == null) return old(false, Json.map("Message", "账号不存在"), "");
            if (!u.franchiseeCode.equalsIgnoreCase(Json.str(req, "BusinessId")))
                return old(false, Json.map("Message", "企业代码不正确"), "");
            u.password = String.valueOf(100000 + random.nextInt(900000));
            return old(true, Json.map("Message", "新密码已通过短信发送至" + u.account.substring(0, 3) + "****"
                    + u.account.substring(u.account.length() - 4)), "");
        }
        String account = accountById.get(Json.str(req, "UserId"));
        BackendServer.User me = account == null ? null : server.user(account);
        if (me == null) return old(false, null, "身份验证失败");
        switch (path) {
            case "User/ChangePhoneNumber": {
                String phone = Json.str(req, "Phone");
                if (server.user(phone) != null && !phone.equals(me.account)) return old(false, null, "该手机号码已被使用");
                phones.put(me.userId, phone);
                return old(true, null, "");
            }
            case "OCRM/Owner/CRM_GetOwnersByHouse": {
                List<Object> items = new ArrayList<>();
                for (String[] o : owners.getOrDefault(Json.str(req, "HouseId"), List.of()))
                    items.add(Json.map("OwnerId", o[0], "OwnerName", o[1], "OwnerPhones", List.of(o[2])));
                return old(true, Json.map("Items", items), "");
            }
            case "OCRM/Order/CRM_GetExecutors": {
                List<Object> items = new ArrayList<>();
                for (String id : accountById.keySet()) {
                    BackendServer.User u = server.user(accountById.get(id));
                    items.add(Json.map("ID", u.userId, "NickName", u.name));
                }
                return old(true, Json.map("Items", items), "");
            }
            case "File/UploadImage": {
                String name = Json.str(req, "FileName");
                String url = "http://api.property-service.example/files/" + (nextFile++) + "_" + name;
                return old(true, Json.map("FileName", name, "Url", url), "");
            }
            case "User/FeedBack": {
                if (Json.str(req, "Title") == null || Json.str(req, "Title").isEmpty()) return old(false, null, "反馈标题不能为空");
                Map<String, Object> f = new LinkedHashMap<>(req);
                f.put("UserId", me.userId);
                feedbacks.add(f);
                return old(true, null, "");
            }
            case "OCRM/Message/CRM_GetMessages":
            case "PMS/Message/GetMessages": {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> m : (path.startsWith("PMS") ? pmsMessages : messages).getOrDefault(me.userId, List.of())) items.add(m);
                return old(true, items, "");
            }
            case "OCRM/Message/CRM_GetMessageDetail":
            case "PMS/Message/GetMessageDetail": {
                for (Map<String, Object> m : (path.startsWith("PMS") ? pmsMessages : messages).getOrDefault(me.userId, List.of()))
                    if (m.get("Id").equals(Json.str(req, "Id"))) {
                        m.put("Read", true);
                        return old(true, m, "");
                    }
                return old(false, null, "消息不存在");
            }
            case "OCRM/Order/CRM_CreateInquiryOrder": {
                if (Json.str(req, "Content") == null || Json.str(req, "Content").isEmpty())
                    return old(false, null, "问询内容不能为空");
                Map<String, Object> order = new LinkedHashMap<>(req);
                order.put("Id", "OI" + (nextOrder++));
                orders.add(order);
                return old(true, Json.map("Id", order.get("Id")), "");
            }
        }
        return null;
    }

    /** feedback sent through User/FeedBack: field name -> value */
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private int nextFile = 1;

    /** userId -> messages {Id, Title, Content, SendTime, Read} */
    private final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();
    private int nextMessage = 1;

    /** PMS message box: userId -> messages, as above */
    private final Map<String, List<Map<String, Object>>> pmsMessages = new LinkedHashMap<>();

    /** Sends a message to a user's OCRM message box; returns its id. */
    public synchronized String addMessage(String userId, String title, String content, String sendTime) {
        return addTo(messages, userId, title, content, sendTime);
    }

    /** Sends a message to a user's PMS message box; returns its id. */
    public synchronized String addPmsMessage(String userId, String title, String content, String sendTime) {
        return addTo(pmsMessages, userId, title, content, sendTime);
    }

    private String addTo(Map<String, List<Map<String, Object>>> box, String userId, String title, String content, String sendTime) {
        Map<String, Object> m = new LinkedHashMap<>(Json.map("Id", "M" + (nextMessage++), "Title", title,
                "Content", content, "SendTime", sendTime, "Read", false));
        box.computeIfAbsent(userId, k -> new ArrayList<>()).add(m);
        return (String) m.get("Id");
    }

    public synchronized boolean isRead(String messageId) {
        for (Map<String, List<Map<String, Object>>> box : List.of(messages, pmsMessages))
            for (List<Map<String, Object>> l : box.values())
                for (Map<String, Object> m : l) if (m.get("Id").equals(messageId)) return Boolean.TRUE.equals(m.get("Read"));
        return false;
    }

    /** userId -> phone number set through ChangePhoneNumber */
    public final Map<String, String> phones = new LinkedHashMap<>();
}
