// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart, the balance and orders: committing and paying an order with a coupon, an eat card,
 * the balance or Alipay, its consumption QR code, paying a shop a typed sum, and the cash-back
 * bargain of a paid order (mynew/ShopCartFragment, ui/CartActivity, ui/order/OrderConfirmActivity,
 * utils/pay/AliPayUtil, ui/DirectPayActivity, ui/order/CosumeSucessActivity); my orders by state,
 * cancelling one and refunding its dishes (ui/order/OrdersActivity and its tabs, ui/OrderDetailActivity,
 * ui/order/OrderRefundNewActivity).
 */
public class OrderApi {

    /** How long a paid order can be consumed. */
    public static final long CONSUME_VALID_MS = 30L * 24 * 3600 * 1000;

    private final Store store;

    public OrderApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/spcart/add", this::cartAdd);
        backend.route("/spcart/get_spcart_list", this::cartList);
        backend.route("/spcart/edit", this::cartEdit);
        backend.route("/spcart/del_spcart", this::cartDelete);
        backend.route("/user/get_user_balance", this::balance);
        backend.route("/coupons/order_coupon_list", this::orderCouponList);
        backend.route("/order/commit", this::commit);
        backend.route("/order/pay", this::pay);
        backend.route("/order/create_qrcode", this::createQrcode);
        backend.route("/order/direct_pay", this::directPay);
        backend.route("/bargain/bargain_start", this::bargainStart);
        backend.route("/order/list", this::list);
        backend.route("/order/cancel", this::cancel);
        backend.route("/order/refund", this::refund);
    }

    /** The JSON array of the data parameter, each element an object. */
    private static List<JsonObject> data(Request request) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(request.required("data", "请选择商品")).getAsJsonArray()) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static int intOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private Store.Goods goods(int id) {
        Store.Goods goods = store.goods.get(id);
        if (goods == null) {
            throw ApiError.fail("商品不存在");
        }
        return goods;
    }

    // ---- the cart ----

    /** data: [{id, num, video_id}] of dishes to add. */
    private Reply cartAdd(Request request) {
        Store.User user = request.requireUser();
        for (JsonObject item : data(request)) {
            Store.Goods goods = goods(intOf(item, "id"));
            if (!goods.onSale) {
                throw ApiError.fail("商品已下架");
            }
            store.addToCart(user, goods, intOf(item, "video_id"), Math.max(1, intOf(item, "num")));
        }
        return Reply.ok("加入购物车成功", null);
    }

    /** data: the cart by shop, as model/CartInfo.DataBean.ListsBean reads it; dish status 2 on sale, 4 off. */
    private Reply cartList(Request request) {
        Store.User user = request.requireUser();
        Map<Integer, Map<String, Object>> byShop = new LinkedHashMap<>();
        for (Store.CartLine line : store.cartOf(user.id)) {
            Store.Goods goods = store.goods.get(line.goodsId);
            Store.Shop shop = store.shops.get(goods.shopId);
            Store.Video video = store.videos.get(line.videoId);
            Store.User sharer = video == null ? null : store.users.get(video.userId);
            Map<String, Object> group = byShop.computeIfAbsent(shop.id, id -> Reply.map("shop_id", shop.id,
                    "shop_name", shop.name, "shop_user_id", shop.userId, "goods_list", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Object> goodsList = (List<Object>) group.get("goods_list");
            goodsList.add(Reply.map("goods_id", goods.id, "name", goods.name, "desc", "",
                    "image_url", request.abs(goods.image), "price", goods.price, "num", line.num,
                    "status", goods.onSale ? 2 : 4, "video_id", line.videoId, "shop_id", shop.id,
                    "shop_name", shop.name, "shop_user_id", shop.userId,
                    "nickname", sharer == null || sharer.id == shop.userId ? null : sharer.nickname));
        }
        return Reply.ok(new ArrayList<>(byShop.values()));
    }

    /** data: a JSON text [{id, num, video_id}] with each line's new amount. */
    private Reply cartEdit(Request request) {
        Store.User user = request.requireUser();
        for (JsonObject item : data(request)) {
            Store.CartLine line = store.cartLine(user.id, intOf(item, "id"), intOf(item, "video_id"));
            if (line == null) {
                throw ApiError.fail("购物车中没有该商品");
            }
            int num = intOf(item, "num");
            if (num < 1) {
                throw ApiError.fail("商品数量不能少于1");
            }
            line.num = num;
        }
        return Reply.ok("修改成功", null);
    }

    /** data: [{id, video_id, num}] of the lines to take out. */
    private Reply cartDelete(Request request) {
        Store.User user = request.requireUser();
        for (JsonObject item : data(request)) {
            store.cart.remove(store.cartLine(user.id, intOf(item, "id"), intOf(item, "video_id")));
        }
        return Reply.ok("删除成功", null);
    }

    private Reply balance(Request request) {
        Store.User user = request.requireUser();
        return Reply.ok(Reply.map("balance", String.valueOf(user.balance), "drumstick", user.drumstick));
    }

    // ---- coupons and discounts of an order ----

    /** Whether a claimed coupon can be used at the shop: a platform coupon, the shop's own, or one whose free dish it sells. */
    private boolean appliesAt(Store.Coupon coupon, Store.Shop shop) {
        if (coupon.type == 1 || coupon.shopUserId == shop.userId) {
            return true;
        }
        for (int goodsId : coupon.freeGoods) {
            Store.Goods goods = store.goods.get(goodsId);
            if (goods != null && goods.shopId == shop.id) {
                return true;
            }
        }
        return false;
    }

    /** The user's unused, unexpired coupons that can be used at the shop (data.list of CouponBean). */
    private Reply orderCouponList(Request request) {
        Store.User user = request.requireUser();
        Store.Shop shop = store.shops.get(request.intParam("shop_id", 0));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.CouponClaim claim : store.couponClaims.values()) {
            Store.Coupon coupon = store.coupons.get(claim.couponId);
            if (shop != null && claim.userId == user.id && claim.status == 0 && coupon.expireAt > store.now()
                    && appliesAt(coupon, shop)) {
                list.add(CouponApi.couponJson(store, coupon, user, request));
            }
        }
        return Reply.ok(Reply.map("list", list));
    }

    /**
     * Takes the coupon of coupon_id or the eat card of card_number off the order (one of them),
     * after the order's rules: a money-off coupon needs its spending threshold, a free-dish coupon
     * its dish in the order, an eat card some saving here.
     */
    private void applyDiscount(Request request, Store.User user, Store.Shop shop, Store.Order order) {
        int couponId = request.intParam("coupon_id", 0);
        String cardNumber = request.param("card_number", "");
        if (couponId != 0 && !cardNumber.isEmpty()) {
            throw ApiError.fail("优惠券与畅吃卡不能同时使用");
        }
        if (store.discounts.containsKey(couponId)) {
            DiscountApi.applyTo(store, user, store.discounts.get(couponId), order);
        } else if (couponId != 0) {
            Store.Coupon coupon = store.coupons.get(couponId);
            Store.CouponClaim claim = store.claimOf(user.id, couponId);
            if (coupon == null || claim == null || claim.status != 0) {
                throw ApiError.fail("优惠券不可用");
            }
            if (coupon.expireAt <= store.now()) {
                throw ApiError.fail("优惠券已过期");
            }
            if (!appliesAt(coupon, shop)) {
                throw ApiError.fail("该优惠券不能在本店使用");
            }
            if (coupon.couponType == 1) {
                if (order.sumMoney < coupon.spendMoney) {
                    throw ApiError.fail("未达到优惠券的使用门槛");
                }
                order.discount = coupon.money;
            } else if (coupon.couponType == 2) {
                order.discount = order.sumMoney - (int) (order.sumMoney * Double.parseDouble(coupon.discountPrice) / 10);
            } else {
                int freeId = request.intParam("coupon_goods_id", 0);
                Store.OrderLine free = null;
                for (Store.OrderLine line : order.lines) {
                    if (line.goodsId == freeId && line.num > 0) {
                        free = line;
                    }
                }
                if (free == null || !coupon.freeGoods.contains(freeId)) {
                    throw ApiError.fail("请选择要兑换的菜品");
                }
                order.discount = free.price;
            }
            claim.status = 1;
            order.couponClaimId = claim.id;
        } else if (!cardNumber.isEmpty()) {
            Store.EatCard card = EatCardApi.usableCard(store, user, cardNumber);
            order.discount = EatCardApi.discount(store.eatCardKinds.get(card.kindId), shop, order.lines, order.sumMoney);
            if (order.discount <= 0) {
                throw ApiError.fail("该畅吃卡不适用于本单");
            }
            order.cardNumber = cardNumber;
        }
        order.payMoney = Math.max(0, order.sumMoney - order.discount);
    }

    /** With is_balance 1 the balance pays the whole order at once, else what is left waits for Alipay. */
    private void settle(Request request, Store.User user, Store.Order order, String title) {
        if (request.intParam("is_balance", 0) == 1 || order.payMoney == 0) {
            if (order.payMoney > 0) {
                store.moveBalance(user, "pay", -order.payMoney, title, order.orderNumber);
                order.balanceMoney = order.payMoney;
            }
            store.paid(order);
        }
    }

    /**
     * data: [{id, num, video_id}] of one shop's dishes (a free dish of a coupon as a line of its own);
     * is_cart 1 takes them out of the cart. Answers the order number and pay_status 2 when the
     * order is paid already, 1 when it waits for /order/pay. A claimed discount whose order is not
     * used yet answers that order again.
     */
    private Reply commit(Request request) {
        Store.User user = request.requireUser();
        Store.Order held = DiscountApi.heldOrder(store, user, request.intParam("coupon_id", 0));
        if (held != null) {
            return committed(held);
        }
        Store.Shop shop = null;
        Map<String, Store.OrderLine> lines = new LinkedHashMap<>();
        for (JsonObject item : data(request)) {
            Store.Goods goods = goods(intOf(item, "id"));
            if (!goods.onSale) {
                throw ApiError.fail("您的订单中有下架商品，请重新下单");
            }
            if (shop != null && shop.id != goods.shopId) {
                throw ApiError.fail("抱歉，暂时不支持多家商品的商品一起付款");
            }
            shop = store.shops.get(goods.shopId);
            Store.OrderLine line = lines.computeIfAbsent(goods.id + "/" + intOf(item, "video_id"), key -> new Store.OrderLine());
            line.goodsId = goods.id;
            line.videoId = intOf(item, "video_id");
            line.name = goods.name;
            line.image = goods.image;
            line.price = goods.price;
            line.num += Math.max(0, intOf(item, "num"));
        }
        if (shop == null) {
            throw ApiError.fail("请选择商品");
        }
        Store.Order order = store.newOrder(user, shop);
        for (Store.OrderLine line : lines.values()) {
            line.subOrderNumber = order.orderNumber + "-" + (order.lines.size() + 1);
            order.lines.add(line);
            order.sumMoney += line.price * line.num;
        }
        order.remark = request.param("remark", "");
        try {
            applyDiscount(request, user, shop, order);
            settle(request, user, order, shop.name + "订单");
        } catch (ApiError e) {
            store.orders.remove(order.orderNumber);
            store.releaseCoupon(order);
            throw e;
        }
        if (request.intParam("is_cart", 0) == 1) {
            for (Store.OrderLine line : order.lines) {
                store.cart.remove(store.cartLine(user.id, line.goodsId, line.videoId));
            }
        }
        return committed(order);
    }

    private static Reply committed(Store.Order order) {
        return Reply.ok("下单成功", Reply.map("order_number", order.orderNumber,
                "pay_status", String.valueOf(order.status == Store.UNPAID ? 1 : 2),
                "sum_money", order.sumMoney, "pay_money", order.payMoney));
    }

    private Store.Order ownOrder(Request request, Store.User user) {
        Store.Order order = store.orders.get(request.required("order_number", "订单号为空"));
        if (order == null || order.userId != user.id) {
            throw ApiError.fail("订单不存在");
        }
        return order;
    }

    /** Pays an unpaid order by Alipay (pay_type 2): data.result is the order string for Alipay. */
    private Reply pay(Request request) {
        Store.User user = request.requireUser();
        Store.Order order = ownOrder(request, user);
        if (order.status != Store.UNPAID) {
            throw ApiError.fail(order.status == Store.CANCELLED ? "订单已取消" : "订单已支付");
        }
        for (Store.OrderLine line : order.lines) {
            if (!store.goods.get(line.goodsId).onSale) {
                throw new ApiError(3010, "您的订单中有下架商品，请重新下单");
            }
        }
        if (request.intParam("pay_type", 2) != 2) {
            throw ApiError.fail("不支持的支付方式");
        }
        return Reply.ok(Reply.map("result", store.alipayTrade(user, "order", order.orderNumber, order.payMoney,
                store.shops.get(order.shopId).name + "订单")));
    }

    /** The consumption QR code of a paid, unused order: token is what the merchant scans, times in seconds. */
    private Reply createQrcode(Request request) {
        Store.User user = request.requireUser();
        Store.Order order = ownOrder(request, user);
        if (order.status == Store.UNPAID) {
            throw ApiError.fail("订单未支付");
        }
        if (order.status != Store.UNUSED) {
            throw ApiError.fail(order.status == Store.USED ? "订单已使用" : "订单已退款");
        }
        return Reply.ok(Reply.map("token", order.qrToken, "consume_key", order.orderNumber,
                "subTime", String.valueOf(order.paidAt / 1000),
                "expTime", String.valueOf((order.paidAt + CONSUME_VALID_MS) / 1000)));
    }

    /**
     * Pays the shop of shop_user_id a typed sum_money (fen), less a coupon or an eat card: by the
     * balance (is_balance 1, done at once) or by Alipay (data.result, the order string).
     */
    private Reply directPay(Request request) {
        Store.User user = request.requireUser();
        Store.Shop shop = store.shopOf(request.intParam("shop_user_id", 0));
        if (shop == null) {
            throw ApiError.fail("商户不存在");
        }
        int sum = request.intParam("sum_money", 0);
        if (sum <= 0) {
            throw ApiError.fail("请输入正确的支付金额！");
        }
        Store.Order order = store.newOrder(user, shop);
        order.direct = true;
        order.sumMoney = sum;
        try {
            applyDiscount(request, user, shop, order);
            settle(request, user, order, "买单：" + shop.name);
        } catch (ApiError e) {
            store.orders.remove(order.orderNumber);
            throw e;
        }
        if (order.status != Store.UNPAID) {
            return Reply.ok("支付成功", Reply.map("result", "", "order_number", order.orderNumber));
        }
        return Reply.ok(Reply.map("result", store.alipayTrade(user, "order", order.orderNumber, order.payMoney,
                "买单：" + shop.name), "order_number", order.orderNumber));
    }

    /** Starts the cash-back bargain of a paid order: what the app shares to WeChat, and the page friends open. */
    private Reply bargainStart(Request request) {
        Store.User user = request.requireUser();
        Store.Order order = ownOrder(request, user);
        if (!store.bargainStates.containsValue(1)) {
            throw ApiError.fail("活动已结束");
        }
        if (order.status != Store.UNUSED && order.status != Store.USED) {
            throw ApiError.fail("订单未支付");
        }
        Store.Shop shop = store.shops.get(order.shopId);
        order.bargainUrl = request.abs("/h5/bargain.html?order_number=" + order.orderNumber);
        return Reply.ok(Reply.map("thumbnail_url", request.abs(shop.logo),
                "title", "帮我砍一刀，" + shop.name + "的单就能返现",
                "describe", "订单金额" + yuan(order.payMoney) + "元，好友帮砍可返现",
                "bargain_url", order.bargainUrl));
    }

    // ---- my orders ----

    /** The app's pay_status of a state: 0 cancelled, 1 unpaid, 2 unused, 3 used, 4 refunded. */
    private static int payStatus(int status) {
        return status == Store.CANCELLED ? 0 : status == Store.REFUNDED ? 4 : status;
    }

    private static String yuan(int fen) {
        return String.format("%.2f", fen / 100.0);
    }

    /** An order as model/OrderInfoNew reads it; the tips tell what a refund gave back and where. */
    private Map<String, Object> orderJson(Store.Order order, Request request) {
        Store.Shop shop = store.shops.get(order.shopId);
        List<Map<String, Object>> goodsList = new ArrayList<>();
        int count = 0;
        for (Store.OrderLine line : order.lines) {
            Store.Goods goods = store.goods.get(line.goodsId);
            goodsList.add(Reply.map("goods_id", line.goodsId, "sub_order_number", line.subOrderNumber,
                    "name", line.name, "desc", goods == null ? "" : goods.desc, "image_url", request.abs(line.image),
                    "price", line.price, "num", line.num, "sell_status", goods != null && goods.onSale ? 2 : 4,
                    "refund_status", line.refundStatus));
            count += line.num;
        }
        Store.CouponClaim claim = store.couponClaims.get(order.couponClaimId);
        Store.EatCard card = store.eatCards.get(order.cardNumber);
        int refunded = store.refundedMoney(order);
        String tips = refunded > 0 ? "已退款¥" + yuan(refunded) + (order.balanceMoney > 0 ? "，已退回余额" : "，已原路退回")
                : order.status == Store.UNUSED ? "有效期至" + CouponApi.time(order.paidAt + CONSUME_VALID_MS).substring(0, 10)
                : "";
        Object activity = null;
        if (store.bargainStates.containsValue(1) && (order.status == Store.UNUSED || order.status == Store.USED)) {
            activity = Reply.map("title", "砍一刀返现", "bargain_status", order.bargainUrl.isEmpty() ? "0" : "1",
                    "bargain_url", order.bargainUrl);
        }
        return Reply.map("order_number", order.orderNumber, "shop_id", shop.id, "shop_name", shop.name,
                "shop_user_id", shop.userId, "pay_status", payStatus(order.status), "sum_money", order.sumMoney,
                "sum_number", String.valueOf(count),
                "coupon_money", claim == null ? 0 : order.discount,
                "coupon_name", claim == null ? "" : store.coupons.get(claim.couponId).name,
                "balance_money", order.balanceMoney,
                "eatcard_discount_money", card == null ? 0 : order.discount,
                "eatcard_name", card == null ? "" : store.eatCardKinds.get(card.kindId).name,
                "create_at", CouponApi.time(order.createdAt), "list_tips", tips, "detail_tips", tips,
                "activity_info", activity, "goods_list", goodsList);
    }

    /**
     * The user's orders of a type (1 all, 2 used, 3 unused, 4 unpaid), newest first, a page at a
     * time: data.list, or data null past the last page, which the app takes as the end.
     */
    private Reply list(Request request) {
        Store.User user = request.requireUser();
        int type = request.intParam("type", 1);
        int status = type == 2 ? Store.USED : type == 3 ? Store.UNUSED : type == 4 ? Store.UNPAID : 0;
        List<Store.Order> shown = VideoApi.pageOf(store.ordersOf(user.id, status), request);
        if (shown.isEmpty()) {
            return Reply.ok(null);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order order : shown) {
            list.add(orderJson(order, request));
        }
        return Reply.ok(Reply.map("list", list));
    }

    /** Cancels an unpaid order; its coupon can be used again. */
    private Reply cancel(Request request) {
        Store.Order order = ownOrder(request, request.requireUser());
        if (order.status != Store.UNPAID) {
            throw ApiError.fail(order.status == Store.CANCELLED ? "订单已取消" : "订单已支付，不能取消");
        }
        store.cancelOrRefund(order);
        return Reply.ok("订单已取消", null);
    }

    /**
     * Refunds the dishes of sub_order_number (comma-joined, of one paid, unused order) for reason
     * 1 不想要了, 2 拍错了 or 3 其他 with its explain.
     */
    private Reply refund(Request request) {
        Store.User user = request.requireUser();
        int reason = request.intParam("reason", 0);
        if (reason < 1 || reason > 3) {
            throw ApiError.fail("请选择退款原因");
        }
        String explain = request.param("explain", "").trim();
        if (reason == 3 && explain.isEmpty()) {
            throw ApiError.fail("请填写退款原因");
        }
        Store.Order order = null;
        List<Store.OrderLine> chosen = new ArrayList<>();
        for (String number : request.required("sub_order_number", "请选择退款商品").split(",")) {
            Store.Order of = store.orders.get(number.substring(0, Math.max(0, number.lastIndexOf('-'))));
            if (of == null || of.userId != user.id || (order != null && of != order)) {
                throw ApiError.fail("订单不存在");
            }
            order = of;
            Store.OrderLine line = of.lines.stream().filter(l -> l.subOrderNumber.equals(number)).findFirst()
                    .orElseThrow(() -> ApiError.fail("订单不存在"));
            if (line.refundStatus != 1 || chosen.contains(line)) {
                throw ApiError.fail("该商品已申请过退款");
            }
            chosen.add(line);
        }
        if (order.status != Store.UNUSED) {
            throw ApiError.fail(order.status == Store.UNPAID ? "订单未支付" : "该订单不能退款");
        }
        Store.Refund refund = store.refund(order, chosen, reason);
        return Reply.ok("退款成功", Reply.map("refund_money", refund.amount));
    }
}
