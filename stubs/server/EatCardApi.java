// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Eat cards ("畅吃卡"): the cards a user holds and what each takes off an order
 * (ui/order/OrderConfirmActivity, ui/DirectPayActivity, the card wallet), and buying one from the
 * H5 card shop (ui/order/JsCallJavaActivity).
 */
public class EatCardApi {

    private final Store store;

    public EatCardApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/eatcard/order_eatcard_list", this::orderEatcardList);
        backend.route("/eatcard/purchased_list", this::purchasedList);
        backend.route("/eatcard/pay", this::pay);
    }

    /** What a card of the kind takes off an order of these lines (or of a typed sum) at the shop, in fen. */
    static int discount(Store.EatCardKind kind, Store.Shop shop, List<Store.OrderLine> lines, int sum) {
        if (shop == null || !kind.shopIds.contains(shop.id)) {
            return 0;
        }
        if (kind.cardType == 2) {
            return (int) (sum - sum * Double.parseDouble(kind.discountRate));
        }
        int free = 0;
        for (Store.OrderLine line : lines) {
            if (line.num > 0 && kind.goodsIds.contains(line.goodsId)) {
                free = Math.max(free, line.price);
            }
        }
        return free;
    }

    /** The user's card that can pay at the shop now, or a refusal. */
    static Store.EatCard usableCard(Store store, Store.User user, String cardNumber) {
        Store.EatCard card = store.eatCards.get(cardNumber);
        if (card == null || card.userId != user.id) {
            throw ApiError.fail("畅吃卡不存在");
        }
        if (card.frozen) {
            throw ApiError.fail("该畅吃卡已冻结");
        }
        if (card.expireAt <= store.now()) {
            throw ApiError.fail("该畅吃卡已过期");
        }
        return card;
    }

    /** A card kind (and the user's card of it, when given) as mynew/doings/bean/CouponChangChiKaBean reads it. */
    Map<String, Object> cardJson(Store.EatCardKind kind, Store.EatCard card, int discount, Request request) {
        List<Map<String, Object>> shops = new ArrayList<>();
        for (int shopId : kind.shopIds) {
            shops.add(CouponApi.shopJson(store.shops.get(shopId), request));
        }
        long days = card == null ? kind.validDays : Math.max(0, (card.expireAt - store.now()) / Store.DAY_MS + 1);
        return Reply.map(
                "eatcard_id", kind.id,
                "eatcard_name", kind.name,
                "eatcard_money", kind.price,
                "presale_money", kind.presale,
                "eatcard_img", request.abs(kind.image),
                "desc", kind.desc,
                "card_type", kind.cardType,
                "discount_rate", kind.discountRate,
                "discount_money", discount,
                "expirydate", days,
                "eatcard_shops", Reply.GSON.toJson(shops),
                "chain_shops", "[]",
                "h5_url", request.abs(store.eatCardH5Url),
                "card_number", card == null ? "" : card.cardNumber,
                "is_frozen", card != null && card.frozen ? 1 : 0,
                "eatcard_num", card == null ? "" : card.cardNumber,
                "frozen_tips", card != null && card.frozen ? "您的" + kind.name + "已被冻结，暂不能使用。如有疑问，请发邮件申诉。" : "",
                "appeal_email", store.appealEmail,
                "pay_status", card == null ? 0 : 1,
                "create_at", card == null ? "" : CouponApi.time(card.boughtAt),
                "expire_at", card == null ? "" : CouponApi.time(card.expireAt),
                "cate_info", Reply.map("cate_id", kind.id, "cate_name", kind.name, "cate_img", request.abs(kind.image),
                        "cate_desc", kind.desc, "cate_quanyi", kind.desc, "cate_note", "", "limit_count", 0, "limit_time", 0));
    }

    /** The dishes of the app's goods JSON [{goods_id, price, num}] at their prices in the store. */
    private List<Store.OrderLine> lines(String goodsJson) {
        List<Store.OrderLine> lines = new ArrayList<>();
        if (goodsJson == null || goodsJson.trim().isEmpty()) {
            return lines;
        }
        for (JsonElement element : JsonParser.parseString(goodsJson).getAsJsonArray()) {
            Store.Goods goods = store.goods.get(element.getAsJsonObject().get("goods_id").getAsInt());
            if (goods != null) {
                Store.OrderLine line = new Store.OrderLine();
                line.goodsId = goods.id;
                line.price = goods.price;
                line.num = element.getAsJsonObject().get("num").getAsInt();
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * The user's live cards for this order with what each takes off it. When none takes anything
     * off but the shop sells cards, code 1051 answers the cards on sale, in msg, to offer one.
     */
    private Reply orderEatcardList(Request request) {
        Store.User user = request.requireUser();
        Store.Shop shop = store.shops.get(request.intParam("shop_id", 0));
        List<Store.OrderLine> lines = lines(request.param("goods"));
        int sum = 0;
        for (Store.OrderLine line : lines) {
            sum += line.price * line.num;
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        boolean anyDiscount = false;
        for (Store.EatCard card : store.eatCards.values()) {
            Store.EatCardKind kind = store.eatCardKinds.get(card.kindId);
            if (card.userId == user.id && !card.frozen && card.expireAt > store.now() && shop != null
                    && kind.shopIds.contains(shop.id)) {
                int discount = discount(kind, shop, lines, sum);
                anyDiscount |= discount > 0;
                mine.add(cardJson(kind, card, discount, request));
            }
        }
        if (!anyDiscount) {
            List<Map<String, Object>> onSale = new ArrayList<>();
            for (Store.EatCardKind kind : store.eatCardKinds.values()) {
                if (kind.onSale && shop != null && kind.shopIds.contains(shop.id)) {
                    onSale.add(cardJson(kind, null, discount(kind, shop, lines, sum), request));
                }
            }
            if (!onSale.isEmpty()) {
                throw new ApiError(1051, Reply.GSON.toJson(Reply.map("data", onSale)));
            }
        }
        return Reply.ok(mine);
    }

    /**
     * The user's cards (the card wallet); with shop_id, those that work at that shop, discount_money
     * being the card's saving there (0 where it does not apply).
     */
    private Reply purchasedList(Request request) {
        Store.User user = request.requireUser();
        int shopId = request.intParam("shop_id", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.EatCard card : store.eatCards.values()) {
            Store.EatCardKind kind = store.eatCardKinds.get(card.kindId);
            if (card.userId == user.id && (shopId == 0 || kind.shopIds.contains(shopId))) {
                boolean live = !card.frozen && card.expireAt > store.now();
                list.add(cardJson(kind, card, live ? kind.discountMoney : 0, request));
            }
        }
        return Reply.ok(list);
    }

    /** Buying a card: data.result is the order string for Alipay; the card comes once Alipay reports it paid. */
    private Reply pay(Request request) {
        Store.User user = request.requireUser();
        Store.EatCardKind kind = store.eatCardKinds.get(request.intParam("eatcard_id", 0));
        if (kind == null || !kind.onSale) {
            throw ApiError.fail("该畅吃卡已下架");
        }
        if (request.intParam("pay_type", 2) != 2) {
            throw ApiError.fail("不支持的支付方式");
        }
        return Reply.ok(Reply.map("result", store.alipayTrade(user, "eatcard", String.valueOf(kind.id), kind.price, kind.name)));
    }
}
