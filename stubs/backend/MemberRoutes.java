/*
 * Stands in for the app's backend (see Backend): the member routes. SMS codes (sendSMSCode),
 * register, phone and third-party login, forgotten password, phone binding and change, password
 * change, binding state, the version check and feedback.
 */
package backend;

import static backend.Backend.obj;

import java.util.Map;

class MemberRoutes {

    static final String P = "/interface/rest/app/";
    static final String PHONE = "[1][3578]\\d{9}";
    static final String PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    static void register(Map<String, Backend.Route> routes) {
        // sendType: 1 register, 2 forgotten password, 4 change phone, 5 bind phone
        routes.put("/interface/rest/valid/sendSMSCode",
                (r, s) -> sendCode(s, r.get("mobilePhone"), r.get("sendType")));

        routes.put(P + "member/register", (r, s) -> {
            String phone = r.get("mobilePhone");
            if (!phone.matches(PHONE)) {
                return status(0, "请输入正确的手机号");
            } else if (s.memberByPhone(phone) != null) {
                return status(0, "该手机号已注册");
            } else if (!s.checkCode(phone, "1", r.get("code"))) {
                return status(0, "验证码错误或已过期");
            } else if (!r.get("password").matches(PASSWORD)) {
                return status(0, "密码须为6-16位字母和数字");
            }
            Store.Member m = s.newMember();
            m.mobilePhone = phone;
            m.password = r.get("password");
            m.nickName = "用户" + phone.substring(7);
            return status(1, "注册成功");
        });

        routes.put(P + "land/login", (r, s) -> {
            Store.Member m = s.memberByPhone(r.get("mobilePhone"));
            if (m == null) {
                return status(0, "该手机号未注册");
            } else if (!m.password.equals(r.get("password"))) {
                return status(0, "密码错误");
            }
            return loggedIn(m, "登录成功");
        });

        for (String platform : new String[]{"QQ", "WB", "WX"}) {
            routes.put(P + "land/login" + platform, (r, s) -> {
                String openid = r.get("openid");
                if (openid.isEmpty()) {
                    return status(0, "授权失败");
                }
                for (Store.Member m : s.members) {
                    if (openid.equals(m.openids.get(platform))) {
                        return loggedIn(m, "登录成功");
                    }
                }
                Store.Member m = s.newMember();
                m.openids.put(platform, openid);
                m.nickName = r.get("nickname");
                if (!r.get("headImg").isEmpty()) {
                    m.headImg = r.get("headImg");
                }
                return loggedIn(m, "登录成功");
            });
        }

        routes.put(P + "member/forgetPassword", (r, s) -> {
            String phone = r.get("mobilePhone");
            Store.Member m = s.memberByPhone(phone);
            if (m == null) {
                return status(0, "该手机号未注册");
            } else if (!s.checkCode(phone, "2", r.get("code"))) {
                return status(0, "验证码错误或已过期");
            } else if (!r.get("password").matches(PASSWORD)) {
                return status(0, "密码须为6-16位字母和数字");
            }
            m.password = r.get("password");
            return loggedIn(m, "密码重置成功");
        });

        routes.put(P + "member/bindPhone", (r, s) -> {
            Store.Member m = s.member(r.get("memberId"));
            String phone = r.get("mobilePhone");
            Store.Member owner = s.memberByPhone(phone);
            if (m == null) {
                return status(0, "请先登录");
            } else if (owner != null && owner != m) {
                return status(0, "该手机号已被绑定");
            } else if (!s.checkCode(phone, "5", r.get("code"))) {
                return status(0, "验证码错误或已过期");
            } else if (!r.get("password").matches(PASSWORD)) {
                return status(0, "密码须为6-16位字母和数字");
            }
            m.mobilePhone = phone;
            m.password = r.get("password");
            return status(1, "绑定成功");
        });

        routes.put(P + "member/changePhoneBef", (r, s) -> {
            String phone = r.get("mobilePhone");
            if (s.memberByPhone(phone) == null) {
                return status(0, "该手机号未绑定");
            } else if (!s.checkCode(phone, "4", r.get("code"))) {
                return status(0, "验证码错误或已过期");
            }
            return status(1, "验证成功");
        });

        routes.put(P + "member/changePhone", (r, s) -> {
            Store.Member m = s.member(r.get("memberId"));
            String phone = r.get("mobilePhone");
            Store.Member owner = s.memberByPhone(phone);
            if (m == null) {
                return status(0, "请先登录");
            } else if (owner != null && owner != m) {
                return status(0, "该手机号已被绑定");
            } else if (!s.checkCode(phone, "4", r.get("code"))) {
                return status(0, "验证码错误或已过期");
            }
            m.mobilePhone = phone;
            return status(1, "更换成功");
        });

        routes.put(P + "member/modifyPassword", (r, s) -> {
            Store.Member m = s.member(r.get("memberId"));
            if (m == null) {
                return status(0, "请先登录");
            } else if (!m.password.equals(r.get("oldPassword"))) {
                return status(0, "原密码错误");
            } else if (!r.get("password").matches(PASSWORD)) {
                return status(0, "密码须为6-16位字母和数字");
            }
            m.password = r.get("password");
            return status(1, "修改成功");
        });

        routes.put(P + "member/accountBindingState", (r, s) -> {
            Store.Member m = s.member(r.get("memberId"));
            if (m == null) {
                return status(0, "请先登录");
            }
            return obj("status", 1, "msg", "", "data", obj(
                    "mobilePhone", m.mobilePhone,
                    "bangdingWX", m.openids.containsKey("WX") ? "1" : "",
                    "bangdingWB", m.openids.containsKey("WB") ? "1" : "",
                    "bangdingQQ", m.openids.containsKey("QQ") ? "1" : ""));
        });

        routes.put(P + "version/chackeVersion", (r, s) -> obj("status", 1, "msg", "", "data", obj(
                "version", s.version.version,
                "describe", s.version.describe,
                "url", s.version.url)));

        routes.put(P + "member/memberFeedback", (r, s) -> {
            if (r.get("content").isEmpty() && r.get("contactWay").isEmpty()) {
                return status(0, "请填写反馈内容");
            }
            Store.Feedback f = new Store.Feedback();
            f.memberId = r.get("memberId");
            f.content = r.get("content");
            f.contactWay = r.get("contactWay");
            for (Request.Part part : r.files) {
                if ("img".equals(part.name)) {
                    f.images.add(part);
                }
            }
            s.feedback.add(f);
            return status(1, "提交成功，感谢您的反馈");
        });
    }

    /** Issues a code, or refuses: a malformed phone, a registered one for sendType 1, an unknown one for 2. */
    static Map<String, Object> sendCode(Store s, String phone, String sendType) {
        if (!phone.matches(PHONE)) {
            return obj("status", 0, "msg", "请输入正确的手机号", "data", "");
        } else if (sendType.equals("1") && s.memberByPhone(phone) != null) {
            return obj("status", 0, "msg", "该手机号已注册", "data", "");
        } else if (sendType.equals("2") && s.memberByPhone(phone) == null) {
            return obj("status", 0, "msg", "该手机号未注册", "data", "");
        }
        return obj("status", 1, "msg", "验证码已发送", "data", s.issueCode(phone, sendType));
    }

    private static Map<String, Object> status(int status, String msg) {
        return obj("status", status, "msg", msg);
    }

    private static Map<String, Object> loggedIn(Store.Member m, String msg) {
        return obj("status", 1, "msg", msg, "data", obj(
                "memberId", m.memberId,
                "headImg", m.headImg,
                "mobilePhone", m.mobilePhone));
    }
}
