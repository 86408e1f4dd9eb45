// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * What users see and claim of the shops' offers: the daily discounts, which are the shops' coupons
 * (/preferential/..., home/MeiriyouhuiActivity), and the limited-time discounts on chosen goods
 * (/discount/..., mynew/XianshiZhekouActivity, ZhekouShopShowActivity), and buying a claimed one's goods
 * (mynew/ZhekouBuyActivity through /order/commit). The nearby tab (mynew/zhuoma/FujinNewFragment) lists
 * both with the user's position (lat, lng), nearest shop first.
 */
public class DiscountApi {

    private final Store store;

    public DiscountApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/preferential/discount_list", this::preferentialList);
        backend.route("/preferential/receive", this::preferentialReceive);
        backend.route("/discount/discount_list", this::discountList);
        backend.route("/discount/receive", this::discountReceive);
        backend.route("/discount/discount_detail", this::discountDetail);
    }

    private Reply discountDetail(Request request) {
        Store.Discount discount = store.discounts.get(request.intParam("discount_id", 0));
        if (discount == null) {
            throw ApiError.fail("折扣券不存在");
        }
        return Reply.ok(discountJson(store, discount, request));
    }

    /** The user's order of a claim of the discount that is not used yet (unpaid or paid), or null. */
    static Store.Order heldOrder(Store store, Store.User user, int discountId) {
        for (Store.DiscountClaim claim : store.discountClaims.values()) {
            Store.Order order = claim.discountId == discountId && claim.userId == user.id ? store.orderOf(claim) : null;
            if (order != null) {
                return order;
            }
        }
        return null;
    }

    /** A free claim of the discount buys its goods of the order at the discount's price. */
    static void applyTo(Store store, Store.User user, Store.Discount discount, Store.Order order) {
        Store.DiscountClaim free = null;
        for (Store.DiscountClaim claim : store.discountClaims.values()) {
            if (free == null && claim.discountId == discount.id && claim.userId == user.id && claim.status == 0
                    && store.orderOf(claim) == null) {
                free = claim;
            }
        }
        if (free == null) {
            throw ApiError.fail("您没有可用的该折扣券");
        }
        if (discount.validEnd() <= store.now()) {
            throw ApiError.fail("折扣券已过期");
        }
        int part = 0;
        for (Store.OrderLine line : order.lines) {
            part += discount.goodsIds.contains(line.goodsId) ? line.price * line.num : 0;
        }
        order.discount = part - (int) (part * Double.parseDouble(discount.discountPrice) / 10);
        order.discountClaimId = free.id;
    }

    private static boolean matches(String search, String... names) {
        for (String name : names) {
            if (search.isEmpty() || name.contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** The shops' current money-off and discount coupons whose shop or name holds search, nearest shop first. */
    private Reply preferentialList(Request request) {
        String search = request.param("search", "").trim();
        List<Store.Coupon> found = new ArrayList<>();
        for (Store.Coupon coupon : store.coupons.values()) {
            Store.Shop shop = store.shopOf(coupon.shopUserId);
            if (offered(store, coupon) && shop != null && matches(search, shop.name, coupon.name)) {
                found.add(coupon);
            }
        }
        found.sort(Comparator.comparingDouble(coupon -> metres(request, store.shopOf(coupon.shopUserId))));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Coupon coupon : found) {
            Map<String, Object> item = preferentialJson(store, coupon, store.shopOf(coupon.shopUserId), request);
            item.put("discount_release_num", coupon.releaseNum - store.couponClaimed(coupon.id)); // what is left
            items.add(item);
        }
        return Reply.ok(Reply.map("list", VideoApi.pageOf(items, request)));
    }

    /** Whether users can claim the coupon now: a shop's money-off or discount coupon, neither withdrawn nor expired. */
    static boolean offered(Store store, Store.Coupon coupon) {
        return coupon.type == 2 && coupon.couponType != 3 && !coupon.deleted && coupon.expireAt > store.now();
    }

    /** Whether users can claim the discount now: neither withdrawn nor ended. */
    static boolean offered(Store store, Store.Discount discount) {
        return !discount.deleted && discount.validEnd() > store.now();
    }

    /**
     * Metres from the position that the app sends (lat, lng) to the shop, along the earth's surface;
     * 0 for every shop when the app has no position (0, 0), so that the list keeps its order.
     */
    private static double metres(Request request, Store.Shop shop) {
        double lat = Math.toRadians(request.doubleParam("lat", 0));
        double lng = Math.toRadians(request.doubleParam("lng", 0));
        if (lat == 0 && lng == 0 || shop == null) {
            return 0;
        }
        double dLat = Math.toRadians(shop.lat) - lat;
        double dLng = Math.toRadians(shop.lng) - lng;
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat) * Math.cos(Math.toRadians(shop.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Whole days left until end, counted from start when that is later than now. */
    static long daysLeft(Store store, long start, long end) {
        return Math.max(0, (end - Math.max(store.now(), start) + Store.DAY_MS - 1) / Store.DAY_MS);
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
        String refusal = CouponApi.refusal(store, user, coupon == null || coupon.type != 2 ? null : coupon);
        if (refusal != null) {
            throw ApiError.fail(refusal);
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

    /** The discounts not yet ended whose shop or name holds search, nearest shop first. */
    private Reply discountList(Request request) {
        String search = request.param("search", "").trim();
        List<Store.Discount> found = new ArrayList<>();
        for (Store.Discount discount : store.discounts.values()) {
            Store.Shop shop = store.shops.get(discount.shopId);
            if (offered(store, discount) && matches(search, shop == null ? "" : shop.name, discount.name)) {
                found.add(discount);
            }
        }
        found.sort(Comparator.comparingDouble(discount -> metres(request, store.shops.get(discount.shopId))));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Discount discount : found) {
            items.add(discountJson(store, discount, request));
        }
        return Reply.ok(Reply.map("list", VideoApi.pageOf(items, request)));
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
