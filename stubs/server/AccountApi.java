// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.Map;

/**
 * Accounts: SMS codes, login by password or code, register, reset the password, daily activity,
 * push id and the own profile (login/AccountLoginAct, RegisterAct, ForgetPassAct, MainActivity,
 * mynew/MyFragment, SettingActivity).
 */
public class AccountApi {

    private final Store store;

    public AccountApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/sms/get_code", this::getCode);
        backend.route("/user/login", this::login);
        backend.route("/user/mobile_login", this::mobileLogin);
        backend.route("/user/register", this::registerUser);
        backend.route("/user/forget_pass", this::forgetPass);
        backend.route("/user/user_diurnal", this::userDiurnal);
        backend.route("/user/commit_imei", this::commitImei);
        backend.route("/user/get_my_info", this::getMyInfo);
        backend.route("/debug/sms", this::debugSms);
    }

    /**
     * The user as login/bean/UserInfo (and User) read it; with the token as tokenInfo when one is
     * given.
     */
    public static Map<String, Object> userJson(Store store, Store.User user, String token, Request request) {
        Store.Shop shop = store.shops.get(user.shopId);
        Map<String, Object> json = Reply.map(
                "user_id", user.id,
                "haoshua_id", user.haoshuaId,
                "user_type", user.userType,
                "nickname", user.nickname,
                "avatar", request.abs(user.avatar),
                "gender", user.gender,
                "about", user.about,
                "mobile", user.mobile,
                "url", request.abs(user.background),
                "shop_id", user.shopId,
                "shop_address", shop == null ? "" : shop.address,
                "balance", user.balance,
                "my_concern_count", user.follows.size(),
                "my_fans_count", store.fansCount(user.id),
                "be_praised_count", store.praisedCount(user.id),
                "video_min_duration", store.videoMinDuration,
                "video_max_duration", store.videoMaxDuration,
                "birthday", user.birthday,
                "cate_label", new ArrayList<>());
        if (token != null) {
            json.put("tokenInfo", Reply.map("token", token));
        }
        return json;
    }

    static String mobile(Request request) {
        String mobile = request.required("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.fail("手机号格式不正确");
        }
        return mobile;
    }

    /** event 1 register, 2 login, 3 reset password, 5 shop application, 6 bind a phone. */
    private Reply getCode(Request request) {
        String mobile = mobile(request);
        int event = request.intParam("event", 0);
        Store.User user = store.userByMobile(mobile);
        switch (event) {
            case 1:
                if (user != null) {
                    throw ApiError.fail("该手机号已注册");
                }
                break;
            case 3:
                if (user == null) {
                    throw ApiError.fail("该手机号未注册");
                }
                break;
            case 2:
            case 5:
            case 6:
                break;
            default:
                throw ApiError.fail("验证码类型错误");
        }
        store.newSmsCode(mobile, event);
        return Reply.ok("验证码已发送", null);
    }

    private Reply loggedIn(Store.User user, Request request) {
        String imei = request.param("imei");
        if (imei != null && !imei.isEmpty() && !"null".equals(imei)) {
            user.imei = imei;
        }
        String token = store.issueToken(user);
        return Reply.ok("登录成功", userJson(store, user, token, request));
    }

    private Reply login(Request request) {
        String mobile = mobile(request);
        String password = request.required("password", "请输入密码");
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            throw ApiError.fail("该手机号未注册");
        }
        if (user.password == null || !user.password.equals(password)) {
            throw ApiError.fail("密码错误");
        }
        return loggedIn(user, request);
    }

    /** Quick login by SMS code; a new phone number gets an ordinary account without a password. */
    private Reply mobileLogin(Request request) {
        String mobile = mobile(request);
        String code = request.required("code", "请输入验证码");
        if (!store.useSmsCode(mobile, 2, code)) {
            throw ApiError.fail("验证码错误或已过期");
        }
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            user = store.addUser(mobile, null, "1", "用户" + mobile.substring(7));
        }
        return loggedIn(user, request);
    }

    private static void checkPassword(String password, String again) {
        if (password.length() < 6) {
            throw ApiError.fail("密码长度不能少于6位");
        }
        if (!password.equals(again)) {
            throw ApiError.fail("两次密码不一致");
        }
    }

    private Reply registerUser(Request request) {
        String mobile = mobile(request);
        String password = request.required("password", "请输入密码");
        String again = request.param("res_password", "");
        String code = request.required("code", "请输入验证码");
        checkPassword(password, again);
        if (store.userByMobile(mobile) != null) {
            throw ApiError.fail("该手机号已注册");
        }
        if (!store.useSmsCode(mobile, 1, code)) {
            throw ApiError.fail("验证码错误或已过期");
        }
        Store.User user = store.addUser(mobile, password, "1", "用户" + mobile.substring(7));
        return Reply.ok("注册成功", Reply.map("user_id", user.id));
    }

    private Reply forgetPass(Request request) {
        String mobile = mobile(request);
        String code = request.required("code", "请输入验证码");
        String password = request.required("n_password", "请输入新密码");
        String again = request.param("res_password", "");
        checkPassword(password, again);
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            throw ApiError.fail("该手机号未注册");
        }
        if (!store.useSmsCode(mobile, 3, code)) {
            throw ApiError.fail("验证码错误或已过期");
        }
        user.password = password;
        return Reply.ok("密码重置成功", null);
    }

    private Reply userDiurnal(Request request) {
        Store.User user = request.requireUser();
        boolean first = store.markActive(user, request.param("udid"));
        return Reply.ok(first ? "今日首次登录" : "今日已登录",
                Reply.map("active_days", user.activeDays.size()));
    }

    private Reply commitImei(Request request) {
        Store.User user = request.requireUser();
        user.imei = request.required("imei", "设备识别码为空");
        return Reply.ok("提交成功", null);
    }

    private Reply getMyInfo(Request request) {
        Store.User user = request.requireUser();
        return Reply.ok(userJson(store, user, null, request));
    }

    /** The last SMS code sent to a mobile: there is no SMS gateway, so a run or test reads it here. */
    private Reply debugSms(Request request) {
        String mobile = request.required("mobile", "请输入手机号");
        String code = store.lastSmsCode(mobile);
        if (code == null) {
            throw ApiError.fail("没有发给该手机号的验证码");
        }
        return Reply.ok(Reply.map("mobile", mobile, "code", code));
    }
}
