// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shops and their food categories: the home filter's category list (userSelect/HomeScreenActivity). */
public class ShopApi {

    private final Store store;

    public ShopApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/category/top_level_list", this::topLevelList);
    }

    /** data is the array of {id, name} that userSelect/UserSelectCondition reads. */
    private Reply topLevelList(Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Category category : store.categories.values()) {
            list.add(Reply.map("id", category.id, "name", category.name));
        }
        return Reply.ok(list);
    }
}
