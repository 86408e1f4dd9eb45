// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shops and their food categories: the home filter's category list (userSelect/HomeScreenActivity)
 * and the shop search that tags a video with a shop (svideo/editor/widget/SelectPicPopupWindow).
 */
public class ShopApi {

    private final Store store;

    public ShopApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/category/top_level_list", this::topLevelList);
        backend.route("/search/shop", this::searchShop);
    }

    /** data is the array of {id, name} that userSelect/UserSelectCondition reads. */
    private Reply topLevelList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Category category : store.categories.values()) {
            list.add(Reply.map("id", category.id, "name", category.name));
        }
        return Reply.ok(list);
    }

    /** data is the array of {id, shop_name} of the shops whose name holds the keyword q. */
    private Reply searchShop(Request request) {
        request.user(); // a stale token answers 401
        String q = request.required("q", "请输入搜索内容").toLowerCase();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Shop shop : store.shops.values()) {
            if (shop.name.toLowerCase().contains(q)) {
                list.add(Reply.map("id", shop.id, "shop_name", shop.name));
            }
        }
        return Reply.ok(list);
    }
}
