// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.nio.charset.StandardCharsets;

/**
 * The H5 pages that ui/order/JsCallJavaActivity shows, each calling the bridge "Android" that the
 * activity adds: the eat-card shop with its shops and their chains (the service tab's "/#/catList" and
 * the eat-card banner), the user and merchant agreements, and a paid order's bargain page; and the
 * privacy policy that mynew/ProtocolActivity shows.
 */
public class H5Api {

    private final Store store;

    public H5Api(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/", this::eatCardShop);
        backend.route("/h5/eatcard.html", this::eatCardShop);
        backend.route("/index/index/useragreement", request -> agreement("好刷用户协议",
                "欢迎使用好刷。注册即表示您同意按本协议使用好刷的视频、点餐与支付服务，并对账号下的行为负责。"));
        backend.route("/index/index/agreement", request -> agreement("好刷商户入驻协议",
                "商户入驻好刷后，应如实提供店铺信息，按页面展示的价格与优惠为用户提供菜品与服务。"));
        backend.route("/h5/bargain.html", this::bargain);
        backend.route("/index/index/privacy", request -> page("好刷隐私政策", "<p>"
                + esc("好刷只为提供视频、点餐与支付服务收集您的手机号、位置与订单信息，不会向第三方出售您的个人信息。") + "</p>"));
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head>"
                + "<body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The eat cards on sale, each with its shops and a buy button; eatcard_id marks the one offered. The
     * service tab (doings/QuanyiFragment) and the popular activities (doings/PopularActivitiesFragment)
     * show this page too, and their bridges have no buyEatCard: there the button opens the card's own
     * page in the in-app browser (newWeb), whose bridge buys it.
     */
    private Reply eatCardShop(Request request) {
        int offered = request.intParam("eatcard_id", 0);
        StringBuilder body = new StringBuilder();
        for (Store.EatCardKind kind : store.eatCardKinds.values()) {
            if (!kind.onSale) {
                continue;
            }
            body.append("<div class=\"card").append(kind.id == offered ? " offered" : "").append("\">")
                    .append("<h4>").append(esc(kind.name)).append("</h4><p>").append(esc(kind.desc)).append("</p>")
                    .append("<p>¥").append(String.format("%.2f", kind.price / 100.0)).append("</p>");
            for (int shopId : kind.shopIds) {
                Store.Shop shop = store.shops.get(shopId);
                body.append("<a href=\"javascript:Android.merchantDetail(").append(shop.userId).append(")\">")
                        .append(esc(shop.name)).append("</a> ");
                Store.Chain chain = store.chainOf(shopId);
                if (chain != null) {
                    body.append("<a href=\"javascript:Android.chainDetail(").append(chain.id).append(")\">")
                            .append(esc(chain.name)).append("</a> ");
                }
            }
            String cardPage = request.abs("/h5/eatcard.html?eatcard_id=" + kind.id);
            body.append("<button onclick=\"Android.buyEatCard ? Android.buyEatCard(").append(kind.id)
                    .append(") : Android.newWeb('").append(esc(cardPage)).append("','").append(esc(kind.name))
                    .append("')\">立即购买</button></div>");
        }
        if (body.length() == 0) {
            body.append("<p>暂无在售的畅吃卡</p>");
        }
        body.append("<button onclick=\"Android.goHomeFun()\">返回首页</button>");
        return page("好刷畅吃卡", body.toString());
    }

    static Reply agreement(String title, String text) {
        return page(title, "<p>" + esc(text) + "</p><button onclick=\"Android.goHomeFun()\">返回首页</button>");
    }

    /** A paid order's bargain: friends open it from the shared link; the owner shares it again. */
    private Reply bargain(Request request) {
        Store.Order order = store.orders.get(request.param("order_number", ""));
        if (order == null || order.bargainUrl.isEmpty()) {
            return page("砍一刀", "<p>活动不存在或已结束</p><button onclick=\"Android.goHomeFun()\">去首页</button>");
        }
        Store.Shop shop = store.shops.get(order.shopId);
        String title = "帮我砍一刀，" + shop.name + "的单就能返现";
        return page("砍一刀", "<p>" + esc(shop.name) + " 订单 " + esc(order.orderNumber) + "</p>"
                + "<button onclick=\"Android.shareFun('" + esc(title) + "','好友帮砍可返现','"
                + esc(request.abs(shop.logo)) + "','" + esc(order.bargainUrl) + "')\">分享给好友</button>"
                + "<button onclick=\"Android.merchantDetail(" + shop.userId + ")\">查看商家</button>");
    }
}
