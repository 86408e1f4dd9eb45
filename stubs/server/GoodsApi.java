// Part of the backend replacement: a stand-in for the app's server, which cannot be had.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A shop's products and their categories: the merchant's product screens
 * (mynew/uploadproduct/ProductManage, AddProductActivity, EditProductActivity,
 * ProductManageClassActivity, AddProductFenleiActivity, UpdateCaipinFenleiActivity,
 * AddCaipinsToClassifyActivity) and the shop's menu by category
 * (mine/shopclassifynew/ItemFragment1CaipinCategoryNew).
 */
public class GoodsApi {

    public static final int PAGE_SIZE = 20;

    private final Store store;

    public GoodsApi(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("/goods/goods_list", this::goodsList);
        backend.route("/goods/goods_new_list", this::goodsNewList);
        backend.route("/goods/add_goods", this::addGoods);
        backend.route("/goods/edit_goods", this::editGoods);
        backend.route("/goods/goods_shelves", this::goodsShelves);
        backend.route("/attribute/list", this::attributeList);
        backend.route("/shop/get_category_list", this::categoryList);
        backend.route("/shop/add_category", this::addCategory);
        backend.route("/shop/save_category", this::saveCategory);
        backend.route("/shop/del_category", this::delCategory);
        backend.route("/shop/sort_category", this::sortCategory);
        backend.route("/shop/set_category_goods", this::setCategoryGoods);
    }

    /** A product as ShopGooodsBean and CartInfo's ProductListsBean read it; price in fen. */
    public static Map<String, Object> goodsJson(Store store, Store.Goods goods, Request request) {
        Store.Shop shop = store.shops.get(goods.shopId);
        return Reply.map(
                "goods_id", goods.id,
                "shop_id", goods.shopId,
                "shop_name", shop == null ? "" : shop.name,
                "shop_user_id", shop == null ? null : shop.userId,
                "category_id", goods.categoryId == 0 ? null : goods.categoryId,
                "name", goods.name,
                "desc", goods.desc,
                "image_url", request.abs(goods.image),
                "price", goods.price,
                "commission_ratio", goods.commissionRatio,
                "commission", goods.price * goods.commissionRatio / 100,
                "attribute_ids", goods.attributeIds,
                "type", goods.type,
                "status", goods.onSale ? 2 : 4,
                "video_uuid", goods.videoId);
    }

    private static Map<String, Object> categoryJson(Store.GoodsCategory category, Store.Shop shop) {
        return Reply.map(
                "category_id", category.id,
                "category_name", category.name,
                "shop_id", shop.id,
                "shop_name", shop.name,
                "shop_user_id", shop.userId,
                "limit_buy_count", category.limitBuyCount);
    }

    /** The shop of the signed-in merchant. */
    Store.Shop myShop(Request request) {
        Store.Shop shop = store.shops.get(request.requireUser().shopId);
        if (shop == null) {
            throw ApiError.fail("您还不是商家");
        }
        return shop;
    }

    Store.Goods myGoods(Store.Shop shop, String id) {
        Store.Goods goods;
        try {
            goods = store.goods.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            goods = null;
        }
        if (goods == null || goods.shopId != shop.id) {
            throw ApiError.fail("商品不存在");
        }
        return goods;
    }

    private Store.GoodsCategory myCategory(Store.Shop shop, int id) {
        Store.GoodsCategory category = store.goodsCategories.get(id);
        if (category == null || category.shopId != shop.id) {
            throw ApiError.fail("分类不存在");
        }
        return category;
    }

    private Store.Shop shopParam(Request request) {
        Store.Shop shop = store.shops.get(request.intParam("shop_id", 0));
        if (shop == null) {
            throw ApiError.fail("店铺不存在");
        }
        return shop;
    }

    /** One page (from 1) of the shop's products on sale: data.list, empty past the end. */
    private Reply goodsList(Request request) {
        Store.Shop shop = shopParam(request);
        List<Store.Goods> all = store.goodsOnSale(shop.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Goods goods : VideoApi.pageOf(all, request, PAGE_SIZE)) {
            list.add(goodsJson(store, goods, request));
        }
        return Reply.ok(Reply.map("list", list, "count", all.size()));
    }

    /**
     * The shop's menu: its categories in order, each with its products on sale (goods_list);
     * products of no category follow under "其他". Categories without products are left out.
     */
    private Reply goodsNewList(Request request) {
        Store.Shop shop = shopParam(request);
        List<Map<String, Object>> menu = new ArrayList<>();
        List<Map<String, Object>> others = new ArrayList<>();
        for (Store.GoodsCategory category : store.goodsCategoriesOf(shop.id)) {
            List<Map<String, Object>> goodsList = new ArrayList<>();
            for (Store.Goods goods : store.goodsOnSale(shop.id)) {
                if (goods.categoryId == category.id) {
                    goodsList.add(goodsJson(store, goods, request));
                }
            }
            if (!goodsList.isEmpty()) {
                Map<String, Object> json = categoryJson(category, shop);
                json.put("goods_list", goodsList);
                menu.add(json);
            }
        }
        for (Store.Goods goods : store.goodsOnSale(shop.id)) {
            if (!store.goodsCategories.containsKey(goods.categoryId)) {
                others.add(goodsJson(store, goods, request));
            }
        }
        if (!others.isEmpty()) {
            menu.add(Reply.map("category_id", 0, "category_name", "其他", "shop_id", shop.id,
                    "shop_name", shop.name, "shop_user_id", shop.userId, "limit_buy_count", 0, "goods_list", others));
        }
        return Reply.ok(menu);
    }

    /** Reads and checks the fields that add_goods and edit_goods share into goods. */
    private void fill(Store.Shop shop, Store.Goods goods, Request request) {
        String name = request.required("name", "请输入商品名称");
        int price = request.intParam("price", 0);
        if (price < 100) {
            throw ApiError.fail(price <= 0 ? "请输入价格" : "价格需大于1元");
        }
        String desc = request.required("desc", "请输入商品描述");
        int ratio = request.intParam("commission_ratio", 0);
        if (ratio < 8 || ratio > 15) {
            throw ApiError.fail("佣金比例应在8至15的整数");
        }
        Set<String> ids = new LinkedHashSet<>();
        for (String id : request.required("attribute_ids", "请选择口味").split(",")) {
            Store.Attribute attribute = id.trim().matches("\\d+") ? store.attributes.get(Integer.parseInt(id.trim())) : null;
            if (attribute == null) {
                throw ApiError.fail("口味不存在");
            }
            ids.add(String.valueOf(attribute.id));
        }
        String image = request.required("image_url", "请上传图片或视频");
        int categoryId = request.intParam("category_id", -1);
        if (categoryId != -1) {
            goods.categoryId = myCategory(shop, categoryId).id;
        }
        goods.name = name;
        goods.price = price;
        goods.desc = desc;
        goods.commissionRatio = ratio;
        goods.attributeIds = String.join(",", ids);
        goods.image = image;
    }

    /** A new product on sale, shown by a picture (type 2) or by an uploaded video (type 1). */
    private Reply addGoods(Request request) {
        Store.Shop shop = myShop(request);
        Store.Goods goods = new Store.Goods();
        fill(shop, goods, request);
        goods.type = request.intParam("type", 0);
        if (goods.type == 1) {
            goods.imageId = request.param("image_id", "");
            goods.videoId = request.param("video_id", "");
            if (UploadApi.uploaded(store, goods.imageId) == null || UploadApi.uploaded(store, goods.videoId) == null) {
                throw ApiError.fail("上传异常");
            }
        } else if (goods.type != 2) {
            throw ApiError.fail("请上传图片或视频");
        }
        goods.id = store.nextId("goods");
        goods.shopId = shop.id;
        store.goods.put(goods.id, goods);
        return Reply.ok("添加成功", goodsJson(store, goods, request));
    }

    private Reply editGoods(Request request) {
        Store.Shop shop = myShop(request);
        Store.Goods goods = myGoods(shop, request.required("goods_id", "商品不存在"));
        fill(shop, goods, request);
        return Reply.ok("修改成功", goodsJson(store, goods, request));
    }

    /** Takes the products (goods_id, one id or comma-joined) off sale. */
    private Reply goodsShelves(Request request) {
        Store.Shop shop = myShop(request);
        List<Store.Goods> list = new ArrayList<>();
        for (String id : request.required("goods_id", "请选择商品").split(",")) {
            list.add(myGoods(shop, id));
        }
        for (Store.Goods goods : list) {
            goods.onSale = false;
        }
        return Reply.ok("下架成功", null);
    }

    private Reply attributeList(Request request) {
        request.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Attribute attribute : store.attributes.values()) {
            list.add(Reply.map("id", attribute.id, "name", attribute.name));
        }
        return Reply.ok(list);
    }

    /** The merchant's categories in order. */
    private Reply categoryList(Request request) {
        Store.Shop shop = myShop(request);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.GoodsCategory category : store.goodsCategoriesOf(shop.id)) {
            list.add(categoryJson(category, shop));
        }
        return Reply.ok(list);
    }

    private Reply addCategory(Request request) {
        Store.Shop shop = myShop(request);
        Store.GoodsCategory category = store.addGoodsCategory(shop, request.required("category_name", "请输入分类名称"));
        return Reply.ok("添加成功", categoryJson(category, shop));
    }

    private Reply saveCategory(Request request) {
        Store.Shop shop = myShop(request);
        Store.GoodsCategory category = myCategory(shop, request.intParam("category_id", 0));
        category.name = request.required("category_name", "请输入修改后的分类名称");
        return Reply.ok("修改成功", categoryJson(category, shop));
    }

    /** Deletes the category; its products stay, in no category. */
    private Reply delCategory(Request request) {
        Store.Shop shop = myShop(request);
        Store.GoodsCategory category = myCategory(shop, request.intParam("category_id", 0));
        store.goodsCategories.remove(category.id);
        for (Store.Goods goods : store.goods.values()) {
            if (goods.categoryId == category.id) {
                goods.categoryId = 0;
            }
        }
        return Reply.ok("删除成功", null);
    }

    /** categoryids: a JSON array of the ids in their new order; unlisted ones keep theirs after them. */
    private Reply sortCategory(Request request) {
        Store.Shop shop = myShop(request);
        List<Store.GoodsCategory> order = new ArrayList<>();
        for (JsonElement id : array(request.required("categoryids", "请选择分类"))) {
            Store.GoodsCategory category = myCategory(shop, field(id, null));
            if (!order.contains(category)) {
                order.add(category);
            }
        }
        for (Store.GoodsCategory category : store.goodsCategoriesOf(shop.id)) {
            if (!order.contains(category)) {
                order.add(category);
            }
        }
        for (int i = 0; i < order.size(); i++) {
            order.get(i).sort = i;
        }
        return Reply.ok("修改成功", null);
    }

    /** data: a JSON array of {goods_id, category_id, associated}; 1 puts the product in, 0 takes it out. */
    private Reply setCategoryGoods(Request request) {
        Store.Shop shop = myShop(request);
        List<Runnable> changes = new ArrayList<>();
        for (JsonElement element : array(request.required("data", "请选择商品"))) {
            Store.Goods goods = myGoods(shop, String.valueOf(field(element, "goods_id")));
            Store.GoodsCategory category = myCategory(shop, field(element, "category_id"));
            boolean in = field(element, "associated") == 1;
            changes.add(() -> {
                if (in) {
                    goods.categoryId = category.id;
                } else if (goods.categoryId == category.id) {
                    goods.categoryId = 0;
                }
            });
        }
        changes.forEach(Runnable::run);
        return Reply.ok("修改成功", null);
    }

    /** The int of the object's field, or of the element itself when name is null. */
    private static int field(JsonElement object, String name) {
        try {
            return (name == null ? object : object.getAsJsonObject().get(name)).getAsInt();
        } catch (RuntimeException e) {
            throw ApiError.fail("参数错误");
        }
    }

    private static Iterable<JsonElement> array(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw ApiError.fail("参数错误");
        }
    }
}
