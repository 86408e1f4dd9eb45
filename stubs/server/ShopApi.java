// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shops and their food categories: the home filter's category list (userSelect/HomeScreenActivity),
 * a shop's or a person's page (ui/usercenter/UserCenterActivity) and the shop search that tags a video
 * with a shop (svideo/editor/widget/SelectPicPopupWindow).
 */
public class ShopApi {

    private final Store store;

    public ShopApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/category/top_level_list", this::topLevelList);
        backend.route("/user/homepage", this::homepage);
        backend.route("/search/shop", this::searchShop);
    }

    /** data is the array of {id, name} that userSelect/UserSelectCondition reads. */
    private Reply topLevelList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Category category : store.categories.values()) {
            list.add(Reply.map("id", category.id, "name", category.name));
        }
        return Reply.ok(list);
    }

    /**
     * A shop's page (user_type 2): data.shop_info as ui/bean/ShopInfoBean reads it, with its eat cards, and its
     * dishes; a person's page (user_type 1): data.user_info as ui/bean/UserInfoBean reads it, and their videos.
     */
    private Reply homepage(Request request) {
        Store.User viewer = request.user();
        Store.User owner = store.users.get(request.intParam("user_id", 0));
        if (owner != null && "1".equals(request.param("user_type"))) {
            return personPage(owner, viewer, request);
        }
        Store.Shop shop = owner == null ? null : store.shops.get(owner.shopId);
        if (shop == null || !"2".equals(request.param("user_type"))) {
            throw ApiError.fail("商户不存在");
        }
        List<Map<String, Object>> eatcards = new ArrayList<>();
        List<Map<String, Object>> cateInfo = new ArrayList<>();
        for (Store.EatCardKind kind : store.eatCardKinds.values()) {
            if (kind.onSale && kind.shopIds.contains(shop.id)) {
                eatcards.add(Reply.map("eatcard_id", kind.id, "eatcard_img", request.abs(kind.image)));
                cateInfo.add(Reply.map("cate_name", kind.name, "cate_img", request.abs(kind.image),
                        "eatcard_money", kind.price, "presale_money", kind.presale));
            }
        }
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Store.Goods item : store.goodsOnSale(shop.id)) {
            goods.add(Reply.map("goods_id", item.id, "shop_id", shop.id, "name", item.name, "desc", "",
                    "image_url", request.abs(item.image), "price", item.price, "type", 1));
        }
        Map<String, Object> info = Reply.map("user_id", owner.id, "shop_id", String.valueOf(shop.id),
                "haoshua_id", owner.haoshuaId, "shop_name", shop.name, "avatar", request.abs(shop.logo),
                "about", owner.about, "bg_image_url", request.abs(owner.background), "shop_phone", shop.phone,
                "shop_address", shop.address, "lat", shop.lat, "lng", shop.lng,
                "opening_hours", shop.openingHours, "closing_hours", shop.closingHours,
                "is_follow", viewer != null && viewer.follows.contains(owner.id) ? "1" : "0",
                "concern_count", owner.follows.size(), "fans_count", store.fansCount(owner.id),
                "be_praised_count", store.praisedCount(owner.id),
                "video_num", String.valueOf(store.approvedVideos(video -> video.userId == owner.id).size()),
                "goods_num", String.valueOf(goods.size()), "disable", 0, "disable_desc", "",
                "cate_info", cateInfo, "eatcard", eatcards);
        return Reply.ok(Reply.map("shop_info", info, "goods_list", Reply.map("list", goods)));
    }

    /** Counts go as text, as UserInfoBean reads them; video_list is the first page of the person's videos. */
    private Reply personPage(Store.User owner, Store.User viewer, Request request) {
        List<Store.Video> videos = store.approvedVideos(video -> video.userId == owner.id);
        Map<String, Object> info = Reply.map("user_id", owner.id, "haoshua_id", owner.haoshuaId,
                "nickname", owner.nickname, "avatar", request.abs(owner.avatar), "gender", owner.gender,
                "user_type", owner.userType, "about", owner.about, "bg_image_url", request.abs(owner.background),
                "my_fans_count", String.valueOf(store.fansCount(owner.id)),
                "my_concern_count", String.valueOf(owner.follows.size()),
                "be_praised_count", String.valueOf(store.praisedCount(owner.id)),
                "is_follow", viewer != null && viewer.follows.contains(owner.id) ? "1" : "0",
                "cate_label", new ArrayList<>(), "video_num", String.valueOf(videos.size()),
                "praised_num", String.valueOf(store.approvedVideos(video -> video.praisedBy.contains(owner.id)).size()));
        return Reply.ok(Reply.map("user_info", info, "video_list", VideoApi.page(store, videos, request)));
    }

    /** data is the array of {id, shop_name} of the shops whose name holds the keyword q. */
    private Reply searchShop(Request request) {
        request.user(); // a stale token answers 401
        String q = request.required("q", "请输入搜索内容").toLowerCase();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Shop shop : store.shops.values()) {
            if (shop.name.toLowerCase().contains(q)) {
                list.add(Reply.map("id", shop.id, "shop_name", shop.name));
            }
        }
        return Reply.ok(list);
    }
}
