// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activities tab (mynew/ActivityFragment): the hot topics, ranked by how often their videos were
 * played (doings/LeaderboardFragment, MoreHotTopicActivity), the shops ranked by their paid orders
 * (doings/MerchantOffersNewFragment) and the shops that offer coupons or discounts now
 * (doings/MerchantOffersFragment). Each list is paged from 1, with no data past the end.
 */
public class ActivityApi {

    private final Store store;

    public ActivityApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/activity/topic_list", this::topicList);
        backend.route("/activity/top_order_list", this::topOrderList);
        backend.route("/activity/coupons_shop_list", this::couponsShopList);
    }

    /** The tags of the shown videos (#川菜), each with the plays of its videos as its heat, hottest first. */
    static List<Map.Entry<String, Integer>> hotTopics(Store store) {
        Map<String, Integer> heat = new LinkedHashMap<>();
        for (Store.Video video : store.videos.values()) {
            if (video.status == 2 && video.isShow == 1) {
                for (String tag : VideoApi.tags(video.desc)) {
                    heat.merge(tag, video.playCount, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> topics = new ArrayList<>(heat.entrySet());
        topics.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        return topics;
    }

    private Reply topicList(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, Integer> topic : hotTopics(store)) {
            items.add(Reply.map("topic", topic.getKey(), "hot", topic.getValue()));
        }
        return VideoApi.listPage(items, request);
    }

    /** A shop as MerchantOfferrsBean and ChainShopBean's shop_chain read it. */
    static Map<String, Object> shopJson(Store.Shop shop, Request request) {
        return Reply.map("shop_user_id", String.valueOf(shop.userId), "shop_name", shop.name,
                "shop_img", request.abs(shop.logo), "shop_address", shop.address);
    }

    /** Every shop, the one with the most paid orders (waiting or used) first. */
    private Reply topOrderList(Request request) {
        Map<Integer, Integer> sold = new LinkedHashMap<>();
        for (Store.Order order : store.orders.values()) {
            if (order.status == Store.UNUSED || order.status == Store.USED) {
                sold.merge(order.shopId, 1, Integer::sum);
            }
        }
        List<Store.Shop> shops = new ArrayList<>(store.shops.values());
        shops.sort(Comparator.comparingInt(shop -> -sold.getOrDefault(shop.id, 0)));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Shop shop : shops) {
            items.add(shopJson(shop, request));
        }
        return VideoApi.listPage(items, request);
    }

    /** The shops with a coupon or a discount that users can claim now. */
    private Reply couponsShopList(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Shop shop : store.shops.values()) {
            boolean offers = store.discounts.values().stream()
                    .anyMatch(discount -> discount.shopId == shop.id && DiscountApi.offered(store, discount))
                    || store.coupons.values().stream()
                    .anyMatch(coupon -> coupon.shopUserId == shop.userId && DiscountApi.offered(store, coupon));
            if (offers) {
                items.add(shopJson(shop, request));
            }
        }
        return VideoApi.listPage(items, request);
    }
}
