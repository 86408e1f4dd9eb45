// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A merchant's own offers: limited-time discounts on chosen goods (/discount/..., mynew/ZhekouGuanliActivity,
 * AddZhekouActivity, UpdateZhekouActivity) and the shop's money-off and discount coupons (/preferential/...,
 * mynew/YouhuiGuanliActivity with youhiu/XianHomeFragment, YouHuiFragment and XiangQingActivity). The app tells
 * the merchant that staff will review a submission, but it holds no review state and nothing in it approves one:
 * an offer is approved as it is saved, and users find it at once in DiscountApi's lists. A deleted offer is no
 * longer offered, while what users have claimed of it stays usable, as the app's confirmation says.
 */
public class MerchantOffersApi {

    private final Store store;
    private final GoodsApi goods;

    public MerchantOffersApi(Store store) {
        this.store = store;
        this.goods = new GoodsApi(store);
    }

    public void register(Backend backend) {
        backend.route("/discount/discount_show", this::discountShow);
        backend.route("/Discount/discountselection", this::discountSelection);
        backend.route("/discount/discount_add", this::discountAdd);
        backend.route("/discount/discount_save", this::discountSave);
        backend.route("/discount/discount_delete", this::discountDelete);
        backend.route("/preferential/discount_show", this::couponShow);
        backend.route("/preferential/discount_add", this::couponAdd);
        backend.route("/preferential/discount_save", this::couponSave);
        backend.route("/preferential/discount_delete", this::couponDelete);
    }

    /** The start of the day "yyyy-MM-dd" (what follows the date is ignored), or an ApiError with msg. */
    private static long day(String text, String msg) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text.length() > 10 ? text.substring(0, 10) : text).getTime();
        } catch (ParseException e) {
            throw ApiError.fail(msg);
        }
    }

    /** The int parameter within from..to, or an ApiError with msg. */
    private static int within(Request request, String name, int from, int to, String msg) {
        int value = request.intParam(name, from - 1);
        if (value < from || value > to) {
            throw ApiError.fail(msg);
        }
        return value;
    }

    // ---- limited-time discounts ----

    /** The shop's discounts as ZheKouBean; no data when there are none, so that the app offers to add one. */
    private Reply discountShow(Request request) {
        Store.Shop shop = goods.myShop(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Discount discount : store.discounts.values()) {
            if (discount.shopId == shop.id && !discount.deleted) {
                list.add(DiscountApi.discountJson(store, discount, request));
            }
        }
        return Reply.ok(list.isEmpty() ? null : list);
    }

    /** The choices of the discount form, as ZheKouAddBean reads them. */
    private Reply discountSelection(Request request) {
        return Reply.ok(Reply.map(
                "discount_info", store.discountRates,
                "data_info", store.discountDays,
                "people_limit", store.discountPeopleLimit,
                "release_num_limit", store.discountReleaseLimit,
                "notes_info", store.discountNotes));
    }

    private Reply discountAdd(Request request) {
        Store.Shop shop = goods.myShop(request);
        Store.Discount discount = new Store.Discount();
        fill(shop, discount, request);
        discount.id = store.nextId("coupon");
        discount.shopId = shop.id;
        discount.createdAt = store.now();
        store.discounts.put(discount.id, discount);
        return Reply.ok("提交成功", null);
    }

    private Reply discountSave(Request request) {
        Store.Shop shop = goods.myShop(request);
        fill(shop, myDiscount(shop, request), request);
        return Reply.ok("修改成功", null);
    }

    private Reply discountDelete(Request request) {
        myDiscount(goods.myShop(request), request).deleted = true;
        return Reply.ok("删除成功", null);
    }

    private Store.Discount myDiscount(Store.Shop shop, Request request) {
        Store.Discount discount = store.discounts.get(request.intParam("discount_id", 0));
        if (discount == null || discount.shopId != shop.id || discount.deleted) {
            throw ApiError.fail("折扣不存在");
        }
        return discount;
    }

    /**
     * Checks the form's fields in the app's order and then sets them all: goods_id is a JSON array of the
     * shop's goods, the rate one of the platform's, discount_date the days it runs from valid_start; the
     * cover is the first goods' picture when none is given.
     */
    private void fill(Store.Shop shop, Store.Discount discount, Request request) {
        List<Store.Goods> items = new ArrayList<>();
        for (String id : request.param("goods_id", "").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!id.isEmpty()) {
                items.add(goods.myGoods(shop, id));
            }
        }
        if (items.isEmpty()) {
            throw ApiError.fail("请选择商品");
        }
        String name = request.required("coupon_name", "请添加折扣名称");
        String rate = request.param("discount_price", "");
        if (!store.discountRates.contains(rate)) {
            throw ApiError.fail("请添加折扣价格");
        }
        int days = within(request, "discount_date", 1, 365, "请添加折扣限时");
        long start = day(request.param("valid_start", ""), "请添加开始时间");
        int peopleLimit = within(request, "discount_people_limit", 1, store.discountPeopleLimit, "请添加单人领取上限");
        int releaseNum = within(request, "discount_release_num", 1, store.discountReleaseLimit,
                "发放次数应该在1-" + store.discountReleaseLimit + "范围内");
        discount.goodsIds.clear();
        for (Store.Goods item : items) {
            discount.goodsIds.add(item.id);
        }
        discount.name = name;
        discount.image = request.param("discount_img", items.get(0).image);
        discount.discountPrice = rate;
        discount.days = days;
        discount.validStart = start;
        discount.peopleLimit = peopleLimit;
        discount.releaseNum = releaseNum;
    }

    // ---- the shop's coupons ----

    /** The shop's money-off and discount coupons, as YouZhanBean reads them (data[]). */
    private Reply couponShow(Request request) {
        Store.Shop shop = goods.myShop(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Coupon coupon : store.coupons.values()) {
            if (coupon.type == 2 && coupon.shopUserId == shop.userId && coupon.couponType != 3 && !coupon.deleted) {
                list.add(DiscountApi.preferentialJson(store, coupon, shop, request));
            }
        }
        return Reply.ok(list);
    }

    private Reply couponAdd(Request request) {
        Store.Shop shop = goods.myShop(request);
        Store.Coupon coupon = new Store.Coupon();
        fill(coupon, request);
        coupon.id = store.nextId("coupon");
        coupon.type = 2;
        coupon.shopUserId = shop.userId;
        coupon.createdAt = store.now();
        store.coupons.put(coupon.id, coupon);
        return Reply.ok("提交成功", null);
    }

    private Reply couponSave(Request request) {
        fill(myCoupon(request), request);
        return Reply.ok("修改成功", null);
    }

    private Reply couponDelete(Request request) {
        myCoupon(request).deleted = true;
        return Reply.ok("删除成功", null);
    }

    private Store.Coupon myCoupon(Request request) {
        Store.Shop shop = goods.myShop(request);
        Store.Coupon coupon = store.coupons.get(request.intParam("discount_id", 0));
        if (coupon == null || coupon.type != 2 || coupon.shopUserId != shop.userId || coupon.deleted) {
            throw ApiError.fail("优惠券不存在");
        }
        return coupon;
    }

    /**
     * Checks and sets a coupon: coupon_type 1 takes coupon_money off a spend of spend_money (fen), 2 takes
     * the price to discount_price tenths ("8.5折" or "8.5", kept as "8.5"); it can be used from the day
     * valid_start to the end of the day valid_end.
     */
    private void fill(Store.Coupon coupon, Request request) {
        int type = within(request, "coupon_type", 1, 2, "请选择优惠券类型");
        long start = day(request.param("valid_start", ""), "请输入时间");
        long end = day(request.param("valid_end", ""), "请输入时间") + Store.DAY_MS;
        if (end <= start) {
            throw ApiError.fail("结束时间不能早于开始时间");
        }
        int releaseNum = within(request, "discount_release_num", 1, Integer.MAX_VALUE, "请输入数量");
        int money = type == 1 ? within(request, "coupon_money", 1, Integer.MAX_VALUE, "请输入金额") : 0;
        int spendMoney = type == 1 ? within(request, "spend_money", 0, Integer.MAX_VALUE, "请输入金额") : 0;
        String rate = "";
        if (type == 2) {
            double tenths;
            try {
                tenths = Double.parseDouble(request.param("discount_price", "").replace("折", ""));
            } catch (NumberFormatException e) {
                tenths = 0;
            }
            if (tenths <= 0 || tenths >= 10) {
                throw ApiError.fail("请输入折扣");
            }
            rate = String.format(Locale.ROOT, "%.1f", tenths);
        }
        coupon.couponType = type;
        coupon.name = request.param("coupon_name", type == 1 ? "优惠劵" : "折扣劵");
        coupon.money = money;
        coupon.spendMoney = spendMoney;
        coupon.discountPrice = rate;
        coupon.validStart = start;
        coupon.expireAt = end;
        coupon.releaseNum = releaseNum;
        coupon.desc = request.param("coupondes", "");
    }
}
