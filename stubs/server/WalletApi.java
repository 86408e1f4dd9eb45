// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The wallet and the card wallet: withdrawing the balance to the bound Alipay account
 * (mynew/TiXian2Activity) and its rules page (utils/WebViewActivity), converting drumsticks
 * (mynew/TiXian2JiTuiActivity), the bills of the balance's movements (mynew/ChaKanmingXIActivity,
 * OrderMingXiActivity), and the coupons and discounts a user has claimed (mynew/doings/MyCardFragment).
 */
public class WalletApi {

    private final Store store;

    public WalletApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/user/withdraw", this::withdraw);
        backend.route("/reward/drumstick_withdraw", this::drumstickWithdraw);
        backend.route("/bill/bill_list", this::billList);
        backend.route("/coupons/receive_list", this::receiveList);
        backend.route("/index/index/withdraw", request -> H5Api.agreement("提现说明",
                "余额可提现至您绑定的支付宝账号，普通用户单次提现不少于100元，提现金额不能超过可提现余额；鸡腿可按1:1提现至余额。"));
    }

    /** money (fen) to the account of account_id; data.balance is what is left. */
    private Reply withdraw(Request request) {
        Store.User user = request.requireUser();
        Store.WithdrawAccount account = store.withdrawAccounts.get(request.intParam("account_id", 0));
        store.withdraw(user, account, request.intParam("money", 0));
        return Reply.ok("提现成功", Reply.map("balance", String.valueOf(user.balance)));
    }

    /** money (hundredths of a drumstick) into the balance. */
    private Reply drumstickWithdraw(Request request) {
        Store.User user = request.requireUser();
        store.convertDrumsticks(user, request.intParam("money", 0));
        return Reply.ok("提现成功", Reply.map("balance", String.valueOf(user.balance), "drumstick", user.drumstick));
    }

    /** The user's bills, newest first, as mynew/BillingDetailsBean reads them; amounts in fen. */
    private Reply billList(Request request) {
        Store.User user = request.requireUser();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Bill bill : store.billsOf(user.id)) {
            items.add(0, billJson(bill));
        }
        return VideoApi.listPage(items, request);
    }

    /** A bill with its order's sums and goods; trade_type names the movement as the bill screens know it. */
    private Map<String, Object> billJson(Store.Bill bill) {
        Store.Order order = store.orders.get(bill.orderNumber);
        boolean income = bill.amount > 0;
        String type = bill.title;
        if (order != null && ("pay".equals(bill.kind) || "income".equals(bill.kind))) {
            type = order.direct ? "直接买单" : income ? "售卖商品" : "购买商品";
        }
        Map<String, Object> json = Reply.map(
                "trade_type", type,
                "operate_type", income ? "1" : "2",
                "show_type", "withdraw".equals(bill.kind) ? "3" : income ? "1" : "2",
                "pay_money", Math.abs(bill.amount),
                "real_money", Math.abs(bill.amount),
                "order_number", bill.orderNumber,
                "create_at", CouponApi.time(bill.time));
        if (order != null) {
            Store.Shop shop = store.shops.get(order.shopId);
            Store.EatCard card = store.eatCards.get(order.cardNumber);
            Store.CouponClaim coupon = store.couponClaims.get(order.couponClaimId);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Store.OrderLine line : order.lines) {
                goods.add(Reply.map("goods_id", line.goodsId, "name", line.name, "price", line.price, "num", line.num,
                        "sub_order_number", line.subOrderNumber, "refund_status", line.refundStatus));
            }
            json.putAll(Reply.map(
                    "sum_money", order.sumMoney,
                    "coupon_money", card == null && (coupon != null || order.discountClaimId != 0) ? order.discount : 0,
                    "eatcard_discount_money", card == null ? 0 : order.discount,
                    "eatcard_name", card == null ? "" : store.eatCardKinds.get(card.kindId).name,
                    "balance_money", order.balanceMoney,
                    "name", shop.name,
                    "shop_id", String.valueOf(shop.id),
                    "shop_user_id", String.valueOf(shop.userId),
                    "nickname", income ? store.users.get(order.userId).nickname : shop.name,
                    "goods_list", goods));
        }
        return json;
    }

    /**
     * The user's claimed coupons and limited-time discounts (type 3), newest first, as
     * mynew/doings/bean/CouponBean reads them: coupon_status 1 usable, 2 used, 3 expired.
     */
    private Reply receiveList(Request request) {
        Store.User user = request.requireUser();
        List<Object[]> claims = new ArrayList<>();
        for (Store.CouponClaim claim : store.couponClaims.values()) {
            if (claim.userId == user.id) {
                Store.Coupon coupon = store.coupons.get(claim.couponId);
                Map<String, Object> json = CouponApi.couponJson(store, coupon, user, request);
                json.put("coupon_status", claim.status == 1 ? 2 : coupon.expireAt <= store.now() ? 3 : 1);
                claims.add(new Object[]{claim.claimedAt, json});
            }
        }
        for (Store.DiscountClaim claim : store.discountClaims.values()) {
            if (claim.userId == user.id) {
                Store.Discount discount = store.discounts.get(claim.discountId);
                Store.Shop shop = store.shops.get(discount.shopId);
                Map<String, Object> json = DiscountApi.discountJson(store, discount, request);
                json.putAll(Reply.map("coupon_id", discount.id, "type", 3, "coupon_type", 0,
                        "coupon_status", claim.status == 1 ? 2 : discount.validEnd() <= store.now() ? 3 : 1,
                        "shop_user_id", shop.userId, "shop_img", json.get("shop_logo"),
                        "create_at", json.get("valid_start"), "expire_at", json.get("valid_end"),
                        "coupondes", "限时" + discount.discountPrice + "折，共" + discount.goodsIds.size() + "件商品"));
                claims.add(new Object[]{claim.claimedAt, json});
            }
        }
        claims.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] claim : claims) {
            @SuppressWarnings("unchecked")
            Map<String, Object> json = (Map<String, Object>) claim[1];
            items.add(json);
        }
        return VideoApi.listPage(items, request);
    }
}
