// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Accounts: SMS codes, login by password, code or WeChat, register, reset and change the password,
 * daily activity, push id, the own profile, the withdrawal account, closing the account and blocked
 * users (login/*, MainActivity, mynew/MyFragment, mynew/uploadproduct/SettingActivity,
 * AccountSafeActivity, ModifyPasswordActivity, BindZhiFuBaoNewActivity, BlackListActivity).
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
        backend.route("/user/third_login", this::thirdLogin);
        backend.route("/user/third_binding_phone", this::thirdBindingPhone);
        backend.route("/sms/send_user_code", this::sendUserCode);
        backend.route("/user/change_pass", this::changePass);
        backend.route("/user/bind_account", this::bindAccount);
        backend.route("/user/get_account_list", this::accountList);
        backend.route("/user/del_account", this::delAccount);
        backend.route("/user/block", this::block);
        backend.route("/user/user_block_list", this::blockList);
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
        boolean first = store.markActive(user);
        return Reply.ok(first ? "今日首次登录" : "今日已登录",
                Reply.map("active_days", user.activeDays.size()));
    }

    /** The device's push id: there is no push service here to hand it to. */
    private Reply commitImei(Request request) {
        request.requireUser();
        request.required("imei", "设备识别码为空");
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

    /** A WeChat (type 4) sign-in: its bound user logs in; an unbound one answers code 2. */
    private Reply thirdLogin(Request request) {
        String key = request.required("type", "登录方式错误") + ":" + request.required("uid", "授权信息为空");
        Integer userId = store.thirdLogins.get(key);
        if (userId == null) {
            throw new ApiError(2, "请绑定手机号");
        }
        return loggedIn(store.users.get(userId), request);
    }

    /** Binds the sign-in to the phone's account, made from the WeChat profile when the phone is new. */
    private Reply thirdBindingPhone(Request request) {
        String key = request.required("type", "登录方式错误") + ":" + request.required("uid", "授权信息为空");
        String mobile = mobile(request);
        if (!store.useSmsCode(mobile, 6, request.required("code", "请输入验证码"))) {
            throw ApiError.fail("验证码错误或已过期");
        }
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            user = store.addUser(mobile, null, "1", request.param("nickname", "用户" + mobile.substring(7)));
            user.avatar = request.param("avatar", "");
        }
        store.thirdLogins.put(key, user.id);
        return loggedIn(user, request);
    }

    /** A code to the logged-in user's own phone: event 3 change the password, 4 bind an account. */
    private Reply sendUserCode(Request request) {
        Store.User user = request.requireUser();
        int event = request.intParam("event", 0);
        if (event != 3 && event != 4) {
            throw ApiError.fail("验证码类型错误");
        }
        store.newSmsCode(user.mobile, event);
        return Reply.ok("验证码已发送", null);
    }

    private Reply changePass(Request request) {
        Store.User user = request.requireUser();
        String password = request.required("n_password", "请输入新密码");
        checkPassword(password, request.param("res_password", ""));
        if (!store.useSmsCode(user.mobile, 3, request.required("code", "请输入验证码"))) {
            throw ApiError.fail("验证码错误或已过期");
        }
        user.password = password;
        return Reply.ok("密码修改成功", null);
    }

    private Reply bindAccount(Request request) {
        Store.User user = request.requireUser();
        int type = request.intParam("type", 1);
        if (type != 1 && type != 3) {
            throw ApiError.fail("账号类型错误");
        }
        String account = request.required("account", "请输入账号");
        String payeeName = request.required("payee_name", "请输入姓名");
        if (!store.useSmsCode(user.mobile, 4, request.required("code", "请输入验证码"))) {
            throw ApiError.fail("验证码错误或已过期");
        }
        return Reply.ok("绑定成功", accountJson(store.bindAccount(user, type, account, payeeName)));
    }

    /** The user's withdrawal accounts as mynew/bean/AccountBean reads them. */
    private Reply accountList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.WithdrawAccount account : store.accountsOf(request.requireUser())) {
            list.add(accountJson(account));
        }
        return Reply.ok(list);
    }

    private static Map<String, Object> accountJson(Store.WithdrawAccount account) {
        return Reply.map("id", account.id, "type", account.type, "account", account.account,
                "payee_name", account.payeeName);
    }

    private Reply delAccount(Request request) {
        store.closeAccount(request.requireUser());
        return Reply.ok("注销成功", null);
    }

    /** type 1 blocks to_user_id, 0 unblocks. */
    private Reply block(Request request) {
        Store.User user = request.requireUser();
        Store.User other = store.users.get(request.intParam("to_user_id", 0));
        if (other == null) {
            throw ApiError.fail("用户不存在");
        }
        if (other == user) {
            throw ApiError.fail("不能拉黑自己");
        }
        if (request.intParam("type", 1) == 1) {
            user.blocked.add(other.id);
            return Reply.ok("拉黑成功", null);
        }
        user.blocked.remove(other.id);
        return Reply.ok("已取消拉黑", null);
    }

    /** The blocked users, 10 a page, as LittleLiveVideoInfo.LiveListBean reads them. */
    private Reply blockList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : VideoApi.pageOf(new ArrayList<>(request.requireUser().blocked), request)) {
            Store.User other = store.users.get(id);
            list.add(Reply.map("user_id", String.valueOf(other.id), "haoshua_id", other.haoshuaId,
                    "nickname", other.nickname, "avatar", request.abs(other.avatar)));
        }
        return Reply.ok(Reply.map("list", list));
    }
}
