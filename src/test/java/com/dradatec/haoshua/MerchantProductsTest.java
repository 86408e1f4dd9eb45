/*
 * Robolectric tests for a merchant's product management. They cover adding products with a photo
 * or a video, editing products and taking them off sale, and adding, renaming, reordering,
 * deleting and filling product categories. Each test drives the screens from the merchant grid,
 * then checks the records in the inherited store and the shop's menu as the backend serves it over
 * HTTP. Screens left behind are paused and stopped so that restart().resume() reloads their lists.
 * The camera permission granted before each test lets the photo flow open the camera without a
 * prompt.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.dradatec.haoshua.model.CartInfo;
import com.dradatec.haoshua.mynew.uploadproduct.AddCaipinsToClassifyActivity;
import com.dradatec.haoshua.mynew.uploadproduct.AddProductActivity;
import com.dradatec.haoshua.mynew.uploadproduct.AddProductFenleiActivity;
import com.dradatec.haoshua.mynew.uploadproduct.EditProductActivity;
import com.dradatec.haoshua.mynew.uploadproduct.ProductManage;
import com.dradatec.haoshua.mynew.uploadproduct.ProductManageClassActivity;
import com.dradatec.haoshua.mynew.uploadproduct.UpdateCaipinFenleiActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import server.Seed;
import server.Store;

/** A merchant's products and product categories, from the merchant grid of MyFragment. */
public class MerchantProductsTest extends AppTestBase {

    /**
     * The seeded merchant's shop; menu() asks the backend about its id, and fillNewCategory adds
     * categories to it.
     */
    private Store.Shop shop;

    @Before
    public void merchant() {
        shop = store.shops.get(store.userByMobile(Seed.MERCHANT_MOBILE).shopId);
        // Granting CAMERA up front lets the 拍摄照片 choice start the camera intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** From the app's start, logged in as the merchant, to 商品管理, item 8 of the merchant grid on the "me" tab. */
    private ActivityController<ProductManage> openProducts() {
        return openFromMyGrid(meTab(Seed.MERCHANT_MOBILE), 8, ProductManage.class);
    }

    /** Taps the product at position in the list of 商品管理 and opens its edit screen. */
    private static EditProductActivity openProduct(ActivityController<ProductManage> manage, int position) {
        // Tapping a grid row opens its edit screen; the list screen is then stopped as a real
        // switch would stop it, so a later restart reloads it.
        RecyclerView grid = manage.get().findViewById(R.id.ninegridview);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        manage.pause().stop();
        EditProductActivity edit = next(manage.get(), EditProductActivity.class);
        // Waiting for at least one taste chip lets the screen finish loading before the caller
        // reads its fields.
        ViewGroup tastes = edit.findViewById(R.id.afl_cotent);
        waitFor("the tastes", () -> tastes.getChildCount() > 0);
        return edit;
    }

    /** The shop's menu as ItemFragment1CaipinCategoryNew reads it from /goods/goods_new_list. */
    private List<CartInfo.DataBean.ListsBean> menu() throws IOException {
        // The same form the app sends, with shop_id, page 1 and type 2, posted straight to the
        // test backend from outside the app.
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.baseUrl() + "/goods/goods_new_list")
                .post(new FormBody.Builder().add("shop_id", String.valueOf(shop.id)).add("page", "1")
                        .add("type", "2").build()).build();
        // try-with-resources closes the response and its body; only the response's data member is
        // kept and read by Gson as the app's list of categories, each holding its goods.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String data = JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").toString();
            return new Gson().fromJson(data, new TypeToken<List<CartInfo.DataBean.ListsBean>>() {
            }.getType());
        }
    }

    /** "category: dish, dish" for each category of the menu. */
    private List<String> menuText() throws IOException {
        List<String> lines = new ArrayList<>();
        for (CartInfo.DataBean.ListsBean category : menu()) {
            // Each name is preceded by a space, so a category with goods reads like 招牌菜: 宫保鸡丁 麻婆豆腐
            // and an empty one reads as just 凉菜:.
            StringBuilder line = new StringBuilder(category.getCategory_name() + ":");
            for (CartInfo.DataBean.ListsBean.ProductListsBean goods : category.getGoods_list()) {
                line.append(" ").append(goods.getName());
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** 添加商品 from the list of 商品管理. */
    private static AddProductActivity addProduct(ActivityController<ProductManage> manage) {
        click(manage.get(), R.id.tv_product_add);
        manage.pause().stop();
        return next(manage.get(), AddProductActivity.class);
    }

    /** Taps the picture and one of its choices: "拍摄照片", "选择照片", "拍摄视频", "选择视频". */
    private static void chooseMedia(AddProductActivity add, int choice) {
        click(add, R.id.publish_cover_image);
        // The choice is the index into the four options listed above, so 0 is 拍摄照片 and 3 is 选择视频.
        chooseFromSelectDialog(choice);
    }

    /** Answers the camera that "拍摄照片" opened with a photo; returns the photo's bytes. */
    private static byte[] takePhoto(AddProductActivity add) throws IOException {
        // The camera intent must be an image capture whose EXTRA_OUTPUT Uri names the file the
        // photo goes to.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] png = Seed.png(0x33AA33, 64, 64);
        // The 64 by 64 PNG is written under the external storage directory, named by the Uri's
        // last path segment, which is where the app looks for the photo.
        try (FileOutputStream out = new FileOutputStream(
                new File(Environment.getExternalStorageDirectory(), photo.getLastPathSegment()))) {
            out.write(png);
        }
        // RESULT_OK tells the form the camera succeeded; the returned bytes let tests compare
        // sizes with the uploaded file.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        return png;
    }

    /** Fills the form of 添加商品 with the first taste, submits it and waits for the product. */
    private Store.Goods submit(AddProductActivity add, String name) {
        type(add, R.id.et_pro_name_add, name);
        type(add, R.id.et_pro_desc_add, "鲜香");
        type(add, R.id.et_pro_price, "58");
        type(add, R.id.et_pro_commission_add, "8");
        // The first taste chip is tapped because the form refuses a product without a taste.
        ViewGroup tastes = add.findViewById(R.id.afl_cotent);
        waitFor("the tastes", () -> tastes.getChildCount() > 0);
        tastes.getChildAt(0).performClick();
        click(add, R.id.tv_product_add);
        // The product reaches the store only after the upload and save finish, so dish is polled.
        waitFor("the added product", () -> dish(name) != null);
        return dish(name);
    }

    @Test
    public void j1AMerchantAddsAProductWithAPhotoTasteAndCategoryAndSeesItListedAndOnTheMenu() throws Exception {
        ActivityController<ProductManage> manage = openProducts();
        // 宫保鸡丁 is a seeded product and shows once the list has loaded.
        waitFor("the products", () -> shows(manage.get().getWindow().getDecorView(), "宫保鸡丁"));
        AddProductActivity add = addProduct(manage);
        chooseMedia(add, 0);
        byte[] png = takePhoto(add);
        type(add, R.id.et_pro_name_add, "夫妻肺片");
        type(add, R.id.et_pro_desc_add, "麻辣鲜香");
        type(add, R.id.et_pro_price, "28.5");
        type(add, R.id.et_pro_commission_add, "10");
        ViewGroup tastes = add.findViewById(R.id.afl_cotent);
        // Six taste chips load; the third one is stored as attributeIds "3" below.
        waitFor("the tastes", () -> tastes.getChildCount() == 6);
        tastes.getChildAt(2).performClick();
        // The categories arrive in the form's caipinFenLeiBeanList field, and the 分类 dialog has
        // nothing to offer until it is set.
        waitFor("the categories", () -> field(add, "caipinFenLeiBeanList") != null);
        click(add, R.id.ll_fenlei);
        // Confirming the dialog without moving it keeps its first category, 招牌菜.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(shows(add.getWindow().getDecorView(), "招牌菜"));
        click(add, R.id.tv_product_add);

        waitFor("the added product", () -> dish("夫妻肺片") != null);
        Store.Goods goods = dish("夫妻肺片");
        // Prices are stored in fen, so 28.5 yuan becomes 2850.
        assertEquals(2850, goods.price);
        assertEquals("3", goods.attributeIds);
        assertEquals("招牌菜", store.goodsCategories.get(goods.categoryId).name);
        // The image URL points at the test backend, and the file stored under that path has
        // exactly the photo's byte count.
        assertTrue(goods.image.startsWith(backend.baseUrl()));
        assertEquals(png.length, store.file(goods.image.substring(backend.baseUrl().length())).bytes.length);
        waitFor("the success popup", () -> windowView(R.id.img_close_pop) != null);
        // Closing the success popup finishes the form.
        windowView(R.id.img_close_pop).performClick();
        assertTrue(add.isFinishing());

        manage.restart().resume();
        waitFor("the new product in the list", () -> shows(manage.get().getWindow().getDecorView(), "夫妻肺片"));
        // The new dish is listed last in 招牌菜 on the menu.
        assertTrue(menuText().contains("招牌菜: 宫保鸡丁 麻婆豆腐 夫妻肺片"));
    }

    @Test
    public void j1AMerchantEditsAProductWithANewPhotoAndTakesAnotherOffSale() throws Exception {
        ActivityController<ProductManage> manage = openProducts();
        RecyclerView grid = manage.get().findViewById(R.id.ninegridview);
        // The seeded shop has four products.
        waitFor("the products", () -> grid.getAdapter().getItemCount() == 4);
        EditProductActivity edit = openProduct(manage, 0);
        assertEquals("宫保鸡丁", text(edit, R.id.et_pro_name));
        waitFor("the category", () -> shows(edit.getWindow().getDecorView(), "招牌菜"));

        click(edit, R.id.publish_cover_image);
        // pickPhoto answers the album with a picture of the given colour and returns its bytes.
        byte[] png = pickPhoto(edit, 0x2255CC);

        type(edit, R.id.et_pro_name, "宫保鸡丁(大份)");
        type(edit, R.id.et_pro_price, "45");
        tap(edit, R.id.tv_product_update);
        waitFor("the saved product", () -> windowView(R.id.btn_delete) != null);
        Store.Goods kungPao = dish("宫保鸡丁(大份)");
        assertEquals(4500, kungPao.price);
        // The taste was not touched, so attributeIds keeps its earlier value of 2.
        assertEquals("2", kungPao.attributeIds);
        assertEquals(png.length, store.file(kungPao.image.substring(backend.baseUrl().length())).bytes.length);
        // The popup's btn_delete button closes the edit screen.
        tap(windowView(R.id.btn_delete));
        assertTrue(edit.isFinishing());

        manage.restart().resume();
        waitFor("the edited product", () -> shows(manage.get().getWindow().getDecorView(), "宫保鸡丁(大份)"));
        // After the list reloads, row 1 is 水煮鱼.
        EditProductActivity fish = openProduct(manage, 1);
        assertEquals("水煮鱼", text(fish, R.id.et_pro_name));
        tap(fish, R.id.tv_product_xiajia);
        waitFor("taken off sale", fish::isFinishing);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        manage.restart().resume();
        // Taking a product off sale removes it from the list, leaving three, and from the menu.
        waitFor("the list without it", () -> grid.getAdapter().getItemCount() == 3);
        assertFalse(shows(manage.get().getWindow().getDecorView(), "水煮鱼"));
        assertEquals(List.of("招牌菜: 宫保鸡丁(大份) 麻婆豆腐", "家常菜: 回锅肉"), menuText());
    }

    @Test
    public void renamingAProductPricedInFenKeepsItsPrice() {
        // 1999 fen is 19.99 yuan, a price with cents that must pass through the edit form
        // unchanged.
        dish("宫保鸡丁").price = 1999;
        ActivityController<ProductManage> manage = openProducts();
        RecyclerView grid = manage.get().findViewById(R.id.ninegridview);
        waitFor("the products", () -> grid.getAdapter().getItemCount() == 4);
        EditProductActivity edit = openProduct(manage, 0);
        assertEquals("19.99", text(edit, R.id.et_pro_price));
        type(edit, R.id.et_pro_name, "宫保鸡丁(小份)");
        tap(edit, R.id.tv_product_update);
        waitFor("the saved product", () -> windowView(R.id.btn_delete) != null);
        assertEquals(1999, dish("宫保鸡丁(小份)").price);
    }

    @Test
    public void aRecordedVideoProductUploadsItsCoverAndVideoAndShowsUnderOthersWithoutACategory() throws Exception {
        AddProductActivity add = addProduct(openProducts());
        chooseMedia(add, 2);
        // The recorder screen opens and is already finishing by the time it is checked.
        Activity recorder = next(add, AlivcSvideoRecordActivity.class);
        assertTrue(recorder.isFinishing());
        Store.Goods goods = submit(add, "酸菜鱼");
        // Both video tests expect type 1 for a video product.
        assertEquals(1, goods.type);
        // vodUploads maps each upload id to its stored path; the product's image is the backend
        // path of the uploaded cover.
        assertEquals(store.vodUploads.get(goods.imageId), goods.image.substring(backend.baseUrl().length()));
        assertTrue(store.file(store.vodUploads.get(goods.imageId)).contentType.startsWith("image/"));
        assertEquals("video/mp4", store.file(store.vodUploads.get(goods.videoId)).contentType);
        // A product added without a category appears on the menu under 其他.
        assertTrue(menuText().contains("其他: 酸菜鱼"));
    }

    @Test
    public void theAlbumTakesOnlyAVideoOfTenToSixtySecondsAndItsChosenCover() throws Exception {
        // Both clips hold the same eight bytes; the album judges them by the durations registered
        // below.
        File shortClip = File.createTempFile("short", ".mp4");
        File clip = File.createTempFile("clip", ".mp4");
        for (File file : new File[]{shortClip, clip}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
            }
        }
        // The phone's gallery is given a 5 s clip and a 15 s clip, and only the second lies within
        // 10 to 60 seconds.
        phoneVideos(shortClip.getPath(), 5000L, clip.getPath(), 15000L);
        AddProductActivity add = addProduct(openProducts());
        chooseMedia(add, 3);
        // The pick includes the 5 s clip, which gives the duration toast checked next.
        pickVideo(add, 0, 1);
        assertEquals("视频应该在10-60秒范围内", ShadowToast.getTextOfLatestToast());
        chooseCover(add);

        Store.Goods goods = submit(add, "毛血旺");
        assertEquals(1, goods.type);
        // The uploaded video has the clip's eight bytes.
        assertEquals(8, store.file(store.vodUploads.get(goods.videoId)).bytes.length);
    }

    /** 分类管理, from the list of 商品管理. */
    private ActivityController<ProductManageClassActivity> openCategories() {
        ActivityController<ProductManage> manage = openProducts();
        click(manage.get(), R.id.tv_manager_class);
        manage.pause().stop();
        // nextController gives a controller rather than the activity, so the category list can
        // later be stopped and restarted.
        return nextController(manage.get(), ProductManageClassActivity.class);
    }

    /** The row of the category list that shows the name. */
    private static RecyclerView.ViewHolder categoryRow(Activity categories, String name) {
        RecyclerView list = categories.findViewById(R.id.main_recycle_view);
        // Only rows that are laid out have a holder, so rows off screen are skipped, and the
        // search fails when no laid-out row shows the name.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, name)) {
                return holder;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void touch(View view, int action, float x, float y) {
        // Each event uses down time 0 and the current uptime; after dispatch it is recycled and
        // the looper is advanced 20 ms, so the drag handling sees time pass between moves.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    @Test
    public void j2AMerchantAddsRenamesReordersAndDeletesCategoriesAndTheMenuFollows() throws Exception {
        ActivityController<ProductManageClassActivity> categories = openCategories();
        View screen = categories.get().getWindow().getDecorView();
        waitFor("the categories", () -> shows(screen, "招牌菜") && shows(screen, "家常菜"));

        // tv_right opens the add-category screen; once it closes, restarting the list makes it
        // fetch the new category.
        click(categories.get(), R.id.tv_right);
        categories.pause().stop();
        AddProductFenleiActivity add = next(categories.get(), AddProductFenleiActivity.class);
        type(add, R.id.edittext, "小炒");
        click(add, R.id.tv_right);
        waitFor("the new category", add::isFinishing);
        categories.restart().resume();
        waitFor("the new category in the list", () -> shows(screen, "小炒"));

        // Tapping a row opens the rename screen with the row's name filled in.
        categoryRow(categories.get(), "家常菜").itemView.performClick();
        categories.pause().stop();
        UpdateCaipinFenleiActivity rename = next(categories.get(), UpdateCaipinFenleiActivity.class);
        assertEquals("家常菜", text(rename, R.id.edittext));
        type(rename, R.id.edittext, "川味家常");
        click(rename, R.id.tv_right);
        waitFor("the renamed category", rename::isFinishing);
        categories.restart().resume();
        waitFor("the new name in the list", () -> shows(screen, "川味家常"));

        // 排序 switches the list to reordering, with a drag handle on each row.
        tapText(screen, "排序");
        RecyclerView list = categories.get().findViewById(R.id.main_recycle_view);
        View handle = categoryRow(categories.get(), "川味家常").itemView.findViewById(R.id.item_drag);
        int[] from = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(from);
        list.getLocationInWindow(origin);
        // The handle's centre in the list's own coordinates: its window position minus the list's,
        // plus half its size.
        float x = from[0] - origin[0] + handle.getWidth() / 2f;
        float y = from[1] - origin[1] + handle.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of a fifth of a row height each lift the handle two rows, and the release is
        // at that same point, which puts 川味家常 above 招牌菜.
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y - step * list.getChildAt(0).getHeight() / 5f);
        }
        touch(list, MotionEvent.ACTION_UP, x, y - 2 * list.getChildAt(0).getHeight());
        // 保存 sends the new order, and the 修改成功 toast shows it was accepted.
        tapText(screen, "保存");
        waitFor("the new order", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("川味家常: 水煮鱼 回锅肉", "招牌菜: 宫保鸡丁 麻婆豆腐"), menuText());

        // ll_hidden is the row's delete control; deleting 招牌菜 closes the screen and moves its
        // dishes to 其他 on the menu.
        categoryRow(categories.get(), "招牌菜").itemView.findViewById(R.id.ll_hidden).performClick();
        waitFor("the deleted category", () -> categories.get().isFinishing());
        assertEquals(List.of("川味家常: 水煮鱼 回锅肉", "其他: 宫保鸡丁 麻婆豆腐"), menuText());
    }

    @Test
    public void j2AMerchantFillsACategoryWithProductsAndTheMenuFollows() throws Exception {
        AddCaipinsToClassifyActivity fill = fillNewCategory("凉菜");
        // The screen is titled with the category being filled.
        assertEquals("凉菜", text(fill, R.id.tv_main_title));
        RecyclerView products = fill.findViewById(R.id.rv_selector);
        // Positions 0 and 3 are 宫保鸡丁 and 回锅肉, which leave their old categories for 凉菜.
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        products.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(fill, R.id.tv_right);
        waitFor("the filled category", fill::isFinishing);
        assertEquals(List.of("招牌菜: 麻婆豆腐", "家常菜: 水煮鱼", "凉菜: 宫保鸡丁 回锅肉"), menuText());
    }

    @Test
    public void aProductUncheckedAndCheckedAgainGoesIntoTheCategory() throws Exception {
        AddCaipinsToClassifyActivity fill = fillNewCategory("凉菜");
        RecyclerView products = fill.findViewById(R.id.rv_selector);
        View first = products.findViewHolderForAdapterPosition(0).itemView;
        // Three taps leave the product checked: on, off, then on again.
        first.performClick();
        first.performClick();
        first.performClick();
        // Rebinding the rows makes the checkbox show the adapter's data rather than whatever the
        // last tap left in the view.
        products.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.boxsss)).isChecked());
        click(fill, R.id.tv_right);
        waitFor("the filled category", fill::isFinishing);
        assertEquals(List.of("招牌菜: 麻婆豆腐", "家常菜: 水煮鱼 回锅肉", "凉菜: 宫保鸡丁"), menuText());
    }

    /** Adds an empty category and opens its 管理商品 screen from the category list, once the shop's four products show. */
    private AddCaipinsToClassifyActivity fillNewCategory(String name) {
        // The category is added straight to the store, so it starts with no products.
        store.addGoodsCategory(shop, name);
        ActivityController<ProductManageClassActivity> categories = openCategories();
        waitFor("the categories", () -> shows(categories.get().getWindow().getDecorView(), name));
        categoryRow(categories.get(), name).itemView.findViewById(R.id.tv_guanli_shangpin).performClick();
        categories.pause().stop();
        AddCaipinsToClassifyActivity fill = next(categories.get(), AddCaipinsToClassifyActivity.class);
        RecyclerView products = fill.findViewById(R.id.rv_selector);
        // All four of the shop's products are offered for selection.
        waitFor("the products", () -> products.getAdapter().getItemCount() == 4);
        return fill;
    }

    /** Taps 提交 a while after the last tap, as FastClickUtil wants; returns the toast it gave. */
    private static String submitTap(AddProductActivity add) {
        tap(add, R.id.tv_product_add);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theAddFormRefusesAProductWithoutNamePriceDescriptionTasteOrPhotoOrWithAWrongPriceOrCommission() {
        AddProductActivity add = addProduct(openProducts());
        ViewGroup tastes = add.findViewById(R.id.afl_cotent);
        waitFor("the tastes", () -> tastes.getChildCount() > 0);
        // The checks run in a fixed order, and each submit shows the first field that is missing
        // or wrong.
        assertEquals("请输入商品名称", submitTap(add));
        type(add, R.id.et_pro_name_add, "凉拌木耳");
        assertEquals("请输入价格", submitTap(add));
        type(add, R.id.et_pro_price, "0.5");
        // A price of 0.5 is refused for not being above 1 yuan.
        assertEquals("价格需大于1元", submitTap(add));
        type(add, R.id.et_pro_price, "16");
        assertEquals("请输入商品描述", submitTap(add));
        type(add, R.id.et_pro_desc_add, "爽口");
        assertEquals("请输入佣金", submitTap(add));
        type(add, R.id.et_pro_commission_add, "20");
        assertEquals("请选择口味", submitTap(add));
        tastes.getChildAt(0).performClick();
        assertEquals("请上传图片或视频", submitTap(add));
        // The camera is opened but never answered; the commission of 20 is checked before the
        // picture and refused for lying outside 8 to 15.
        chooseMedia(add, 0);
        assertEquals("佣金比例应在8至15的整数", submitTap(add));
        type(add, R.id.et_pro_commission_add, "12");
        // With a valid commission, the missing picture is refused last.
        assertEquals("请选择图片或者视频", submitTap(add));
        // The four seeded products remain, so no refused submit was saved.
        assertEquals(4, store.goods.size());
    }

    @Test
    public void aCancelledCameraLeavesTheProductWithoutAPictureToSend() {
        AddProductActivity add = addProduct(openProducts());
        ViewGroup tastes = add.findViewById(R.id.afl_cotent);
        waitFor("the tastes", () -> tastes.getChildCount() > 0);
        type(add, R.id.et_pro_name_add, "拍黄瓜");
        type(add, R.id.et_pro_price, "12");
        type(add, R.id.et_pro_desc_add, "清爽");
        type(add, R.id.et_pro_commission_add, "10");
        tastes.getChildAt(0).performClick();
        chooseMedia(add, 0);
        // The camera answers RESULT_CANCELED, which leaves the form with no picture, so submit is
        // refused.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("请选择图片或者视频", submitTap(add));
        assertEquals(4, store.goods.size());
    }

    @Test
    public void withoutCategoriesTheFormOffersToAddOneWhichNeedsAName() {
        // With every category removed, the 分类 field offers to create one instead of a choice.
        store.goodsCategories.clear();
        AddProductActivity add = addProduct(openProducts());
        waitFor("the categories", () -> field(add, "caipinFenLeiBeanList") != null);
        click(add, R.id.ll_fenlei);
        assertEquals("您还没有分类", ((TextView) windowView(R.id.tv_title)).getText().toString());
        // Confirming the popup finishes the add form and opens the add-category screen.
        windowView(R.id.btn_delete).performClick();
        assertTrue(add.isFinishing());
        AddProductFenleiActivity fenlei = next(add, AddProductFenleiActivity.class);
        click(fenlei, R.id.tv_right);
        // An empty category name is refused; the screen stays open and no category is stored.
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        assertFalse(fenlei.isFinishing());
        assertTrue(store.goodsCategories.isEmpty());
    }
}
