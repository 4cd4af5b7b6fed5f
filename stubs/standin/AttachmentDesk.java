// Stand-in server desk for the business API's attachments (int.vendor.example): SystemBiz.addAttachmentInfo
// (Attachment/AddAttachmentInfo/{userId}: each file of the multipart parts "datafile", "datafile0".. kept in memory
// and answered as [{ID}] in the order sent, the file served back under Files/Attachment/{ID}), SystemBiz.ModifyUserIcon
// (User/ModifyUserInfo: the uploaded PhotoGuid becomes the caller's avatar), SystemBiz.getVoiceAttachmentInfo
// (OCRM/VoiceAttachment/GetVoiceAttachmentInfo: the recording the owner filed with an order in the owners' app, if
// any), PmsBiz.getAPPWorkOrderImageList (WorkOrderImage/GetAPPWorkOrderImageList: the pictures of an order, step by
// step) and PmsBiz.getWorkFlowTrackData (PMS/PlanOrder/GetWorkFlowTrackData: an order's flow log), both from the steps
// the desk that keeps the order records of it (BackendServer.Desk.flow: CustomerDesk, PmsDesk, DecorationDesk, IntakeDesk).
package standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AttachmentDesk implements BackendServer.Desk {
    private static AttachmentDesk current;
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern FILE = Pattern.compile("name=\"datafile\\d*\"; filename=\"([^\"]*)\"");
    /** id -> {file name, content (one char per byte), uploader's user id} */
    private final Map<String, String[]> files = new LinkedHashMap<>();
    /** order id -> the attachment id of the owner's recording */
    private final Map<String, String> voices = new HashMap<>();
    private int seq;

    public AttachmentDesk() {
        current = this;
    }

    /** The desk of the last BackendServer made (tests reach their data through it). */
    public static AttachmentDesk current() {
        return current;
    }

    /** The address an attachment is served under. */
    public static String url(String id) {
        return "http://int.vendor.example/Files/Attachment/" + id;
    }

    /** The ids of the files uploaded, in order. */
    public synchronized List<String> ids() {
        return new ArrayList<>(files.keySet());
    }

    /** An owner's voice recording of an order, as the owners' app files it with the order; returns its attachment id. */
    public synchronized String addVoice(String orderId, String name, byte[] content) {
        String id = store(name, new String(content, StandardCharsets.ISO_8859_1), "");
        voices.put(orderId, id);
        return id;
    }

    private String store(String name, String content, String uploader) {
        String id = "AT" + (++seq);
        files.put(id, new String[]{name, content, uploader});
        return id;
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!host.equals("int.vendor.example")) return null;
        if (path.startsWith("Files/Attachment/")) { // one char per byte
            String[] f = files.get(path.substring(17));
            return f == null ? null : f[1];
        }
        boolean upload = path.startsWith("Attachment/AddAttachmentInfo/");
        if (!upload && !path.equals("User/ModifyUserInfo") && !path.equals("OCRM/VoiceAttachment/GetVoiceAttachmentInfo")
                && !path.equals("WorkOrderImage/GetAPPWorkOrderImageList") && !path.equals("PMS/PlanOrder/GetWorkFlowTrackData"))
            return null;
        if (user == null) return BackendServer.zn(false, null, "身份验证失败");
        if (upload) {
            Matcher b = BOUNDARY.matcher(String.valueOf(server.header("Content-Type")));
            List<Object> ids = new ArrayList<>();
            if (b.find()) {
                String raw = new String(server.bodyBytes(), StandardCharsets.ISO_8859_1);
                for (String part : raw.split(Pattern.quote("--" + b.group(1)))) {
                    int head = part.indexOf("\r\n\r\n");
                    Matcher m = FILE.matcher(head < 0 ? "" : part.substring(0, head));
                    if (!m.find() || !part.endsWith("\r\n")) continue;
                    String name = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    ids.add(Json.map("ID", store(name, part.substring(head + 4, part.length() - 2), path.substring(29))));
                }
            }
            return ids.isEmpty() ? BackendServer.zn(false, null, "文件不能为空") : BackendServer.zn(true, ids, "");
        }
        Map<String, Object> req = Json.obj(Json.obj(Json.parse(body)).get("requestInfo"));
        switch (path) {
            case "User/ModifyUserInfo": {
                String photo = Json.str(req, "PhotoGuid");
                if (!user.userId.equals(Json.str(req, "UserId"))) return BackendServer.zn(false, null, "用户不存在");
                if (!files.containsKey(photo)) return BackendServer.zn(false, null, "图片不存在");
                user.avatarUrl = url(photo);
                return BackendServer.zn(true, null, "");
            }
            case "OCRM/VoiceAttachment/GetVoiceAttachmentInfo": {
                String id = voices.get(Json.str(req, "RelationID"));
                return BackendServer.zn(true, id == null ? null : Json.map("ID", id, "Name", files.get(id)[0], "FileUrl", url(id)), "");
            }
        }
        List<Map<String, Object>> flow = server.flow(Json.str(req, path.startsWith("PMS/") ? "ID" : "OrderId"));
        if (flow == null) return BackendServer.zn(false, null, "工单不存在");
        List<Object> items = new ArrayList<>();
        if (path.startsWith("WorkOrderImage/")) { // the steps that came with pictures
            for (Map<String, Object> step : flow) {
                List<Object> urls = new ArrayList<>();
                for (Object id : (List<?>) step.get("AttachIds")) if (files.containsKey(String.valueOf(id))) urls.add(url(String.valueOf(id)));
                if (!urls.isEmpty()) items.add(Json.map("Item", step.get("Action"), "Worker", step.get("From"), "Time", step.get("Time"),
                        "BigImageUrl", urls));
            }
            return BackendServer.zn(true, items, "");
        }
        for (int i = 0; i < flow.size(); i++) { // the order reached each step when the one before it was done
            Map<String, Object> step = flow.get(i);
            items.add(Json.map("ActionTypeText", step.get("Action"), "EmpFrom", step.get("From"), "EmpTo", step.get("To"),
                    "Exer", step.get("Text"), "RDT", step.get("Time"), "NDFromT", flow.get(Math.max(0, i - 1)).get("Time"),
                    "NDToT", step.get("Time")));
        }
        int size = Math.max(1, parse(Json.str(req, "Size"), 20)), from = Math.min(items.size(), (Math.max(1, parse(Json.str(req, "RequestPage"), 1)) - 1) * size);
        return BackendServer.zn(true, Json.map("Items", new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))),
                "TotalCount", items.size()), "");
    }

    /** The steps a desk records of its orders by order id (what its Desk.flow answers); used under the desk's lock. */
    public static class Flows {
        private final Map<String, List<Map<String, Object>>> steps = new HashMap<>();

        /** A step of the order: who took it (from), to whom it went, what was written, the pictures sent (ids or {FileGuid}). */
        public void add(Object orderId, String action, String from, String to, String text, Object files) {
            List<Object> ids = new ArrayList<>();
            if (files instanceof List)
                for (Object f : (List<?>) files) ids.add(f instanceof Map ? Json.str(Json.obj(f), "FileGuid") : String.valueOf(f));
            steps.computeIfAbsent(String.valueOf(orderId), k -> new ArrayList<>()).add(Json.map("Action", action, "From", from, "To", to,
                    "Text", text, "Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "AttachIds", ids));
        }

        public List<Map<String, Object>> get(String orderId) {
            return steps.containsKey(orderId) ? new ArrayList<>(steps.get(orderId)) : null;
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
