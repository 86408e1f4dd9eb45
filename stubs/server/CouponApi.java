// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupons: the free-dish coupon offered after login (customview/MainView), a shop's coupons offered on
 * its page and claiming coupons into the card wallet (MainView, ui/usercenter/UserCenterActivity).
 */
public class CouponApi {

    private final Store store;

    public CouponApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/user/coupons_judge", this::couponsJudge);
        backend.route("/coupons/list", this::shopCoupons);
        backend.route("/coupons/receive", this::receive);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A shop where a coupon or an eat card can be used, as CouponBean's free_shops and CSbean's eatcard_shops read it. */
    static Map<String, Object> shopJson(Store.Shop shop, Request request) {
        return Reply.map("type", 1, "shop_user_id", shop.userId, "shop_name", shop.name,
                "shop_img", request.abs(shop.logo), "shop_address", shop.address);
    }

    /**
     * A coupon as mynew/doings/bean/CouponBean reads it; free_goods and free_shops are JSON texts of
     * the dishes and of the shops that sell them.
     */
    public static Map<String, Object> couponJson(Store store, Store.Coupon coupon, Store.User viewer, Request request) {
        List<Map<String, Object>> freeGoods = new ArrayList<>();
        Map<Integer, Map<String, Object>> freeShops = new LinkedHashMap<>();
        for (int goodsId : coupon.freeGoods) {
            Store.Goods goods = store.goods.get(goodsId);
            if (goods == null) {
                continue;
            }
            freeGoods.add(Reply.map("goods_id", String.valueOf(goods.id), "name", goods.name,
                    "image_url", request.abs(goods.image), "price", goods.price));
            freeShops.put(goods.shopId, shopJson(store.shops.get(goods.shopId), request));
        }
        Store.Shop shop = store.shopOf(coupon.shopUserId);
        Store.CouponClaim claim = viewer == null ? null : store.claimOf(viewer.id, coupon.id);
        return Reply.map(
                "coupon_id", coupon.id,
                "type", coupon.type,
                "coupon_type", coupon.couponType,
                "coupon_name", coupon.name,
                "coupon_status", claim == null ? 0 : 1,
                "coupon_money", coupon.money,
                "spend_money", coupon.spendMoney,
                "discount_price", coupon.discountPrice,
                "discount_money", coupon.discountMoney,
                "discount_img", request.abs(coupon.image),
                "coupondes", coupon.desc,
                "shop_user_id", coupon.shopUserId,
                "shop_name", shop == null ? "" : shop.name,
                "shop_img", shop == null ? "" : request.abs(shop.logo),
                "free_shops", Reply.GSON.toJson(freeShops.values()),
                "free_goods", Reply.GSON.toJson(freeGoods),
                "goods_info", new ArrayList<>(),
                "create_at", time(coupon.createdAt),
                "expire_at", time(coupon.expireAt),
                "expire_time", coupon.expireAt / 1000);
    }

    /** The login gifts an ordinary user has not claimed yet; merchants get none. */
    private Reply couponsJudge(Request request) {
        Store.User user = request.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        if (!"2".equals(user.userType)) {
            for (Store.Coupon coupon : store.coupons.values()) {
                if (coupon.loginGift && coupon.expireAt > store.now() && store.claimOf(user.id, coupon.id) == null) {
                    list.add(couponJson(store, coupon, user, request));
                }
            }
        }
        return Reply.ok(Reply.map("list", list));
    }

    /**
     * The money-off coupons of shop_id that the viewer can still claim, as mynew/doings/bean/CouponToastBean
     * reads them; tips tells until when the first of them can be claimed.
     */
    private Reply shopCoupons(Request request) {
        Store.User viewer = request.user();
        Store.Shop shop = store.shops.get(request.intParam("shop_id", 0));
        if (shop == null) {
            throw ApiError.fail("商户不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        long until = Long.MAX_VALUE;
        for (Store.Coupon coupon : store.coupons.values()) {
            if (coupon.type == 2 && coupon.couponType == 1 && coupon.shopUserId == shop.userId && !coupon.deleted
                    && coupon.expireAt > store.now() && !exhausted(store, coupon)
                    && (viewer == null || store.claimOf(viewer.id, coupon.id) == null)) {
                list.add(Reply.map("coupon_id", coupon.id, "coupon_money", coupon.money,
                        "spend_money", coupon.spendMoney, "valid_start", time(coupon.validStart),
                        "valid_end", time(coupon.expireAt), "shop_img", request.abs(shop.logo)));
                until = Math.min(until, coupon.expireAt);
            }
        }
        return Reply.ok(Reply.map("list", VideoApi.pageOf(list, request),
                "tips", list.isEmpty() ? "" : "领取截止 " + time(until).substring(0, 10)));
    }

    private static boolean exhausted(Store store, Store.Coupon coupon) {
        return coupon.releaseNum > 0 && store.couponClaimed(coupon.id) >= coupon.releaseNum;
    }

    /** Why the user cannot claim the coupon now (none, withdrawn, expired, claimed, all given out), or null. */
    static String refusal(Store store, Store.User user, Store.Coupon coupon) {
        return coupon == null || coupon.deleted ? "优惠券不存在"
                : coupon.expireAt <= store.now() ? "优惠券已过期"
                : store.claimOf(user.id, coupon.id) != null ? "您已领取过该优惠券"
                : exhausted(store, coupon) ? "优惠券已领完" : null;
    }

    /** coupon_id is one id or a comma-joined list; each claimable one goes into the wallet. */
    private Reply receive(Request request) {
        Store.User user = request.requireUser();
        String ids = request.required("coupon_id", "请选择优惠券");
        int claimed = 0;
        String refused = null;
        for (String part : ids.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            Store.Coupon coupon;
            try {
                coupon = store.coupons.get(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                coupon = null;
            }
            String why = refusal(store, user, coupon);
            if (why == null) {
                store.claim(user, coupon);
                claimed++;
            } else {
                refused = why;
            }
        }
        if (claimed == 0) {
            throw ApiError.fail(refused == null ? "请选择优惠券" : refused);
        }
        return Reply.ok("领取成功，已放入卡券包", Reply.map("count", claimed));
    }
}
