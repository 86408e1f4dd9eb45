// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

/**
 * The me tab's own records: my profile, my shop's fields, my avatar and the page's background
 * (mine/EditDataActivity, mine/ModifyPhotoActivity, mynew/MyFragment) and feedback to the platform
 * (mynew/uploadproduct/QuestionActivity).
 */
public class MeApi {

    private final Store store;

    public MeApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/user/edit_user_info", this::editUserInfo);
        backend.route("/shop/edit_shop_info", this::editShopInfo);
        backend.route("/question/add_question", this::addQuestion);
    }

    /** The parameter when it is sent (trimmed), else old. */
    private static String given(Request request, String name, String old) {
        String value = request.param(name);
        return value == null ? old : value.trim();
    }

    /** Changes what is sent of the user's nickname and about (under the given names), avatar and bg_image_url. */
    private static void editUser(Store.User user, Request request, String nickname, String about) {
        user.nickname = given(request, nickname, user.nickname);
        user.about = given(request, about, user.about);
        user.avatar = given(request, "avatar", user.avatar);
        user.background = given(request, "bg_image_url", user.background);
    }

    /** Changes what is sent of nickname, gender, avatar, about, birthday and bg_image_url (the me page's background). */
    private Reply editUserInfo(Request request) {
        Store.User user = request.requireUser();
        if (given(request, "nickname", user.nickname).isEmpty()) {
            throw ApiError.fail("昵称不能为空");
        }
        editUser(user, request, "nickname", "about");
        user.gender = given(request, "gender", user.gender);
        user.birthday = given(request, "birthday", user.birthday);
        return Reply.ok("修改成功", null);
    }

    /**
     * Changes what is sent of my shop: shop_name (my nickname too), shop_phone, shop_address with lat
     * and lng, shop_introduction (my about), avatar (its logo and my avatar) and bg_image_url.
     */
    private Reply editShopInfo(Request request) {
        Store.User user = request.requireUser();
        Store.Shop shop = new GoodsApi(store).myShop(request);
        editUser(user, request, "shop_name", "shop_introduction");
        shop.name = given(request, "shop_name", shop.name);
        shop.phone = given(request, "shop_phone", shop.phone);
        shop.address = given(request, "shop_address", shop.address);
        shop.lat = request.doubleParam("lat", shop.lat);
        shop.lng = request.doubleParam("lng", shop.lng);
        shop.logo = given(request, "avatar", shop.logo);
        return Reply.ok("修改成功", null);
    }

    /** Feedback: content, the contact's name (liaison) and phone (connect), and image_id, the uploaded screenshot. */
    private Reply addQuestion(Request request) {
        request.requireUser();
        Store.Feedback feedback = new Store.Feedback();
        feedback.content = request.required("content", "请填写问题描述");
        feedback.liaison = request.required("liaison", "请填写联系人");
        feedback.connect = request.required("connect", "请填写联系电话");
        String image = UploadApi.uploaded(store, request.param("image_id", ""));
        feedback.image = image == null ? "" : image;
        store.feedbacks.add(feedback);
        return Reply.ok("提交成功", null);
    }
}
