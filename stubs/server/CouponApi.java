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
            Store.Shop at = store.shops.get(goods.shopId);
            freeShops.put(at.id, Reply.map("type", 1, "shop_user_id", at.userId, "shop_name", at.name,
                    "shop_img", request.abs(at.logo), "shop_address", at.address));
        }
        Store.User shopUser = store.users.get(coupon.shopUserId);
        Store.Shop shop = shopUser == null ? null : store.shops.get(shopUser.shopId);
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
                    && coupon.expireAt > store.now() && !exhausted(coupon)
                    && (viewer == null || store.claimOf(viewer.id, coupon.id) == null)) {
                list.add(Reply.map("coupon_id", coupon.id, "coupon_money", coupon.money,
                        "spend_money", coupon.spendMoney, "valid_start", time(coupon.validStart),
                        "valid_end", time(coupon.expireAt), "shop_img", request.abs(shop.logo)));
                until = Math.min(until, coupon.expireAt);
            }
        }
        List<Map<String, Object>> page = VideoApi.pageOf(list, request);
        return Reply.ok(Reply.map("list", page == null ? new ArrayList<>() : page,
                "tips", list.isEmpty() ? "" : "领取截止 " + time(until).substring(0, 10)));
    }

    private boolean exhausted(Store.Coupon coupon) {
        return coupon.releaseNum > 0 && store.couponClaimed(coupon.id) >= coupon.releaseNum;
    }

    /** coupon_id is one id or a comma-joined list; each claimable one goes into the wallet. */
    private Reply receive(Request request) {
        Store.User user = request.requireUser();
        String ids = request.required("coupon_id", "请选择优惠券");
        int claimed = 0;
        String refusal = null;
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
            if (coupon == null || coupon.deleted) {
                refusal = "优惠券不存在";
            } else if (coupon.expireAt <= store.now()) {
                refusal = "优惠券已过期";
            } else if (store.claimOf(user.id, coupon.id) != null) {
                refusal = "您已领取过该优惠券";
            } else if (exhausted(coupon)) {
                refusal = "优惠券已领完";
            } else {
                store.claim(user, coupon);
                claimed++;
            }
        }
        if (claimed == 0) {
            throw ApiError.fail(refusal == null ? "请选择优惠券" : refusal);
        }
        return Reply.ok("领取成功，已放入卡券包", Reply.map("count", claimed));
    }
}
