// Stand-in for the account endpoints of the login part: finding a password again by SMS code
// (int.vendor.example User/GetVerifyCode, AuthVerifyCode, ResetPassword), clearing the device on
// logout (User/ClearUserDeviceInfo) and ending a token session (.../logout). The SMS texts the
// server would send are kept in memory for tests to read.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LoginDesk implements BackendServer.Desk {

    private static LoginDesk current;
    private final Map<String, String[]> captchas = new HashMap<>(); // captchaId -> {phone, code, verified}
    private final List<String[]> sms = new ArrayList<>(); // {phone, text}
    private final List<String> clearedDevices = new ArrayList<>();
    private final Random random = new Random();

    public LoginDesk() {
        current = this;
    }

    public static LoginDesk current() {
        return current;
    }

    /** The texts sent to this phone, oldest first. */
    public synchronized List<String> smsTo(String phone) {
        List<String> l = new ArrayList<>();
        for (String[] m : sms) if (m[0].equals(phone)) l.add(m[1]);
        return l;
    }

    /** User ids whose device binding a logout cleared. */
    public synchronized List<String> clearedDevices() {
        return new ArrayList<>(clearedDevices);
    }

    @Override
    public synchronized String answer(BackendServer server, String host, String path, BackendServer.User user,
                                      String body, Map<String, String> form) {
        if (path.endsWith("logout")) {
            boolean ended = server.retireToken(String.valueOf(server.header("token")));
            return BackendServer.im(ended ? 0 : 401, ended ? "success" : "token无效", null);
        }
        Map<String, Object> req = Json.obj(Json.obj(Json.parse(body)).get("requestInfo"));
        switch (path) {
            case "User/GetVerifyCode": {
                String phone = Json.str(req, "Phone");
                if (server.user(phone) == null) return BackendServer.zn(false, null, "该手机号未注册");
                String id = "cp" + (captchas.size() + 1), code = String.format("%06d", random.nextInt(1000000));
                captchas.put(id, new String[]{phone, code, "0"});
                sms.add(new String[]{phone, "验证码：" + code});
                return BackendServer.zn(true, Json.map("captchaId", id), "");
            }
            case "User/AuthVerifyCode": {
                String[] c = captchas.get(Json.str(req, "captchaId"));
                if (c == null || !c[0].equals(Json.str(req, "Phone")) || !c[1].equals(Json.str(req, "Code")))
                    return BackendServer.zn(false, null, "验证码错误");
                c[2] = "1";
                return BackendServer.zn(true, null, "");
            }
            case "User/ResetPassword": {
                String phone = Json.str(req, "CellPhone");
                boolean verified = false;
                for (String[] c : captchas.values()) verified |= c[0].equals(phone) && c[2].equals("1");
                if (!verified) return BackendServer.zn(false, null, "请先验证手机号");
                captchas.values().removeIf(c -> c[0].equals(phone));
                String pwd = String.format("%06d", random.nextInt(1000000));
                server.setPassword(phone, pwd);
                sms.add(new String[]{phone, "新密码：" + pwd});
                return BackendServer.zn(true, null, "");
            }
            case "User/ClearUserDeviceInfo":
                if (user == null) return BackendServer.zn(false, null, "身份验证失败");
                clearedDevices.add(Json.str(req, "UserId"));
                return BackendServer.zn(true, null, "");
        }
        return null;
    }
}
