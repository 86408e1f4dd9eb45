// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What users see and claim of the shops' offers: the daily discounts, which are the shops' coupons
 * (/preferential/..., home/MeiriyouhuiActivity), and the limited-time discounts on chosen goods
 * (/discount/..., mynew/XianshiZhekouActivity, ZhekouShopShowActivity).
 */
public class DiscountApi {

    private static final long DAY_MS = 24L * 3600 * 1000;

    private final Store store;

    public DiscountApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/preferential/discount_list", this::preferentialList);
        backend.route("/preferential/receive", this::preferentialReceive);
        backend.route("/discount/discount_list", this::discountList);
        backend.route("/discount/receive", this::discountReceive);
    }

    private static boolean matches(String search, String... names) {
        for (String name : names) {
            if (search.isEmpty() || name.contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** A page of items (from 1) as {list}, empty past the end. */
    private static Reply list(List<Map<String, Object>> items, Request request) {
        List<Map<String, Object>> page = VideoApi.pageOf(items, request);
        return Reply.ok(Reply.map("list", page == null ? new ArrayList<>() : page));
    }

    /** The shops' current money-off and discount coupons whose shop or name holds search. */
    private Reply preferentialList(Request request) {
        String search = request.param("search", "").trim();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Coupon coupon : store.coupons.values()) {
            Store.User owner = store.users.get(coupon.shopUserId);
            Store.Shop shop = owner == null ? null : store.shops.get(owner.shopId);
            if (coupon.type != 2 || coupon.couponType == 3 || coupon.deleted || coupon.expireAt <= store.now()
                    || shop == null || !matches(search, shop.name, coupon.name)) {
                continue;
            }
            items.add(preferentialJson(store, coupon, shop, request));
        }
        return list(items, request);
    }

    /** Whole days left until end, counted from start when that is later than now. */
    static long daysLeft(Store store, long start, long end) {
        return Math.max(0, (end - Math.max(store.now(), start) + DAY_MS - 1) / DAY_MS);
    }

    /** A shop's coupon as MeiRiYouBean and YouZhanBean read it; amounts in fen. */
    static Map<String, Object> preferentialJson(Store store, Store.Coupon coupon, Store.Shop shop, Request request) {
        return Reply.map(
                "discount_id", coupon.id,
                "coupon_type", coupon.couponType,
                "coupon_name", coupon.name,
                "coupon_money", coupon.money,
                "spend_money", coupon.spendMoney,
                "discount_price", coupon.discountPrice,
                "coupondes", coupon.desc,
                "shop_name", shop.name,
                "shop_logo", request.abs(shop.logo),
                "discount_release_num", coupon.releaseNum,
                "received_num", store.couponClaimed(coupon.id),
                "expirydate", String.valueOf(daysLeft(store, coupon.validStart, coupon.expireAt)),
                "valid_start", CouponApi.time(coupon.validStart),
                "valid_end", CouponApi.time(coupon.expireAt));
    }

    /** Puts one of the shop's coupon into the user's card wallet, once per user. */
    private Reply preferentialReceive(Request request) {
        Store.User user = request.requireUser();
        Store.Coupon coupon = store.coupons.get(request.intParam("discount_id", 0));
        if (coupon == null || coupon.type != 2 || coupon.deleted) {
            throw ApiError.fail("优惠券不存在");
        }
        if (coupon.expireAt <= store.now()) {
            throw ApiError.fail("优惠券已过期");
        }
        if (store.claimOf(user.id, coupon.id) != null) {
            throw ApiError.fail("您已领取过该优惠券");
        }
        if (coupon.releaseNum > 0 && store.couponClaimed(coupon.id) >= coupon.releaseNum) {
            throw ApiError.fail("优惠券已领完");
        }
        store.claim(user, coupon);
        return Reply.ok("领取成功，已放入卡券包", null);
    }

    /** A limited-time discount as mynew/bean/ZheKouBean reads it; amounts in fen. */
    public static Map<String, Object> discountJson(Store store, Store.Discount discount, Request request) {
        Store.Shop shop = store.shops.get(discount.shopId);
        List<Map<String, Object>> goods = new ArrayList<>();
        int original = 0;
        for (int goodsId : discount.goodsIds) {
            Store.Goods item = store.goods.get(goodsId);
            if (item != null) {
                original += item.price;
                goods.add(Reply.map("goods_id", item.id, "name", item.name,
                        "image_url", request.abs(item.image), "price", item.price));
            }
        }
        return Reply.map(
                "discount_id", discount.id,
                "coupon_name", discount.name,
                "shop_name", shop == null ? "" : shop.name,
                "shop_logo", shop == null ? "" : request.abs(shop.logo),
                "shop_evaluate", "",
                "discount_img", request.abs(discount.image),
                "discount_price", discount.discountPrice,
                "discount_money", (int) (original * Double.parseDouble(discount.discountPrice) / 10),
                "original_price", original,
                "discount_release_num", discount.releaseNum,
                "received_num", store.discountClaimed(discount.id, 0),
                "discount_people_limit", discount.peopleLimit,
                "expirydate", String.valueOf(daysLeft(store, discount.validStart, discount.validEnd())),
                "valid_start", CouponApi.time(discount.validStart),
                "valid_end", CouponApi.time(discount.validEnd()),
                "goods_info", goods);
    }

    /** The discounts not yet ended whose shop or name holds search. */
    private Reply discountList(Request request) {
        String search = request.param("search", "").trim();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Discount discount : store.discounts.values()) {
            Store.Shop shop = store.shops.get(discount.shopId);
            if (!discount.deleted && discount.validEnd() > store.now()
                    && matches(search, shop == null ? "" : shop.name, discount.name)) {
                items.add(discountJson(store, discount, request));
            }
        }
        return list(items, request);
    }

    /** Claims num units of the discount, within what is left and the user's limit. */
    private Reply discountReceive(Request request) {
        Store.User user = request.requireUser();
        Store.Discount discount = store.discounts.get(request.intParam("discount_id", 0));
        int num = request.intParam("num", 1);
        if (discount == null || discount.deleted) {
            throw ApiError.fail("折扣券不存在");
        }
        if (discount.validEnd() <= store.now()) {
            throw ApiError.fail("折扣券已过期");
        }
        if (store.discountClaimed(discount.id, user.id) + num > discount.peopleLimit) {
            throw ApiError.fail("每人最多领取" + discount.peopleLimit + "张");
        }
        if (store.discountClaimed(discount.id, 0) + num > discount.releaseNum) {
            throw ApiError.fail("折扣券已领完");
        }
        store.claimDiscount(user, discount, num);
        return Reply.ok("领取成功，已放入卡券包", null);
    }
}
