// Stand-in for the voice assistant's dialog service on the IM gateway (gw.corp.example/api/imc/robot/chat):
// reads the user's sentence and answers with a RobotMsg {type, msg, name}: type 1 a plain answer, type 2 a
// command code the app acts on (open a module; chat with, call or show a person named in the sentence).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RobotDesk implements BackendServer.Desk {
    /** Phrases the service understands, each with the module code it answers. */
    private static final String[][] MODULES = {
            {"YYZN_MESSAGE_SYS", "扫一扫", "扫码", "二维码"},
            {"GDCX-DHSB", "动火"},
            {"YYZN_MESSAGE_QYQL", "企业群聊"},
            {"YYZN_MESSAGE_YZQL", "业主群聊"},
            {"YYZN_ADDRESS_QYQ", "企业群"},
            {"YYZN_ADDRESS_YZQ", "业主群"},
            {"YYZN_ADDRESS_YZCY", "业主成员", "业主列表"},
            {"YYZN_ADDRESS_QYFWH", "服务号"},
            {"YYZN_SET_XGMM", "修改密码"},
            {"YYZN_SET_SJTB", "数据同步", "同步数据"},
            {"YYZN_ME_GRZL", "个人资料"},
            {"YYZN_ME_YJFK", "意见反馈", "反馈"},
            {"YYZN_ME_SZ", "设置"},
    };
    private static RobotDesk current;
    private final List<String> questions = new ArrayList<>();

    public RobotDesk() {
        current = this;
    }

    /** The desk of the server started last. */
    public static RobotDesk current() {
        return current;
    }

    /** Every sentence the app sent, in order. */
    public synchronized List<String> questions() {
        return new ArrayList<>(questions);
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (!path.equals("api/imc/robot/chat")) return null;
        String q = Json.str(Json.obj(Json.parse(body)), "question");
        q = q == null ? "" : q.trim();
        questions.add(q);
        if (q.isEmpty()) return reply(1, "小U没有听清楚，请再说一次", null);
        String person = null;
        for (BackendServer.User u : server.users()) {
            if (q.contains(u.name) && !u.name.equals(user.name)) person = u.name;
        }
        if (person != null) {
            if (q.contains("电话")) return reply(2, "CCPG_YYZN_CALL", person);
            if (q.contains("消息") || q.contains("聊天") || q.contains("聊")) return reply(2, "CCPG_YYZN_CHAT", person);
            return reply(2, "CCPG_YYZN_DXXQ", person);
        }
        for (String[] m : MODULES) {
            for (int i = 1; i < m.length; i++) {
                if (q.contains(m[i])) return reply(2, m[0], null);
            }
        }
        if (q.contains("你好") || q.contains("您好")) return reply(1, user.name + "，你好，我是小U，有什么可以帮你？", null);
        return reply(1, "小U还不会“" + q + "”，你可以说“打开扫一扫”或“给李娜发消息”", null);
    }

    private static String reply(int type, String msg, String name) {
        return Json.write(Json.map("type", type, "msg", msg, "name", name));
    }
}
