// Stand-in server desk for the IM service's file server (gw.corp.example/api/imc/im/uploadFile): keeps the name of
// each file uploaded as the multipart part "file" and answers {code, msg, data} (palmtop.model.ResponseBean) with
// the file's address. The custom emoticons' MyImageUploadTask sends no token, so this path is served without one.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileDesk implements BackendServer.Desk {
    private static FileDesk instance;
    private static final Pattern FILE = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"");
    /** names of the uploaded files, in order */
    public final List<String> files = new ArrayList<>();

    public FileDesk() {
        instance = this;
    }

    public static FileDesk get() {
        return instance;
    }

    @Override
    public String answer(BackendServer server, String host, String path, BackendServer.User user, String body, Map<String, String> form) {
        if (!path.equals("api/imc/im/uploadFile")) return null;
        Matcher m = FILE.matcher(body);
        if (!m.find()) return BackendServer.im(1, "文件不能为空", null);
        files.add(m.group(1));
        return BackendServer.im(0, "success", "http://gw.corp.example/files/" + m.group(1));
    }
}
