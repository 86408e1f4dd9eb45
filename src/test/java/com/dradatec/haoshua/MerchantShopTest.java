/*
 * Robolectric tests that drive the merchant tools through the "me" tab grid against the in-memory
 * store. The tools covered are tables, table QR codes, printers, scanning an order, sales records,
 * shop videos and the merchant application. Each test fills the store, taps through the screens
 * and waits for their asynchronous loads. It then checks toasts and what the store now holds. The
 * scanner code travels in the "haoshua.scan" system property, which scan sets and the @After
 * method clears, so tests must not rely on it across runs.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradatec.haoshua.mynew.AboutHisVideoActivity;
import com.dradatec.haoshua.mynew.AddDayinjiActivity;
import com.dradatec.haoshua.mynew.AddZhuohaoActivity;
import com.dradatec.haoshua.mynew.DayinjiManageActivity;
import com.dradatec.haoshua.mynew.SellerManage;
import com.dradatec.haoshua.mynew.ShopScanningCompleteActivity;
import com.dradatec.haoshua.mynew.ShopComeActivity;
import com.dradatec.haoshua.mynew.UpdateDayinjiActivity;
import com.dradatec.haoshua.mynew.ZhuohaoManageActivity;
import com.dradatec.haoshua.mynew.zhuoma.ShenChengZhuoMaActivity;
import com.dradatec.haoshua.mynew.zhuoma.XiangqingActivity;
import com.dradatec.haoshua.mynew.zhuoma.XiaoHaoActivity;
import com.dradatec.haoshua.mynew.zhuoma.ZhuomaJiLuActivity;
import com.dradatec.haoshua.ui.order.OrderFragment;
import com.dradatec.haoshua.ui.order.OrdersActivity;
import com.dradatec.haoshua.utils.DialogView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import server.Seed;
import server.Store;

/** Tables, table QR codes, printers, scanning an order, sales records, shop videos, applying. */
public class MerchantShopTest extends AppTestBase {

    /**
     * The seeded merchant's shop, looked up afresh before each test; helpers such as addTable and
     * addPrinter take it so new rows belong to the shop the merchant logs into.
     */
    private Store.Shop shop;

    @Before
    public void setUp() {
        shop = store.shops.get(store.userByMobile(Seed.MERCHANT_MOBILE).shopId);
        // Camera permission is granted up front so screens that check it before scanning find it
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void noScan() {
        // Clears the code scan left behind so a later test cannot read a stale scan result.
        System.clearProperty("haoshua.scan");
    }

    /** Logs in, opens the "me" tab and taps the grid item at position. */
    private <T extends Activity> ActivityController<T> openTool(String mobile, int position, Class<T> type) {
        // Grid positions used below: 8 applies as a merchant, 10 printers, 11 tables, 12 videos;
        // position is the item index passed to openFromMyGrid.
        return openFromMyGrid(meTab(mobile), position, type);
    }

    /** Comes back to the screen, as after closing the one it opened. */
    private static void back(ActivityController<?> controller) {
        // Running pause then resume repeats the screen's resume path; the waits after each call
        // expect lists to reflect store changes made while the screen was covered.
        controller.pause().resume();
    }

    // ---- table numbers ----

    @Test
    public void j5AddsAndDeletesATable() {
        ActivityController<ZhuohaoManageActivity> manage = openTool(Seed.MERCHANT_MOBILE, 11, ZhuohaoManageActivity.class);
        // The empty placeholder must show first, so the add and delete below start from a shop
        // with no tables.
        waitFor("no tables", () -> manage.get().findViewById(R.id.img).getVisibility() == View.VISIBLE);
        click(manage.get(), R.id.tv_right);
        AddZhuohaoActivity add = next(manage.get(), AddZhuohaoActivity.class);
        type(add, R.id.edittext, "A1");
        click(add, R.id.tv_right);
        // The add screen only finishes once the save has gone through, so isFinishing marks that
        // the table is stored.
        waitFor("the table saved", add::isFinishing);
        back(manage);
        waitFor("the table listed", () -> shows(manage.get(), "A1"));

        GridView grid = manage.get().findViewById(R.id.grid_view);
        // Child 0 is the only table; clicking it asks for confirmation before deleting.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        confirmPopup("确定");
        toastSays("桌号删除成功");
        assertTrue(store.tables.isEmpty());
    }

    @Test
    public void anEmptyOrRepeatedTableNumberIsRefused() {
        // A stored "A1" makes the second attempt below a duplicate.
        store.addTable(shop, "A1");
        ActivityController<ZhuohaoManageActivity> manage = openTool(Seed.MERCHANT_MOBILE, 11, ZhuohaoManageActivity.class);
        click(manage.get(), R.id.tv_right);
        AddZhuohaoActivity add = next(manage.get(), AddZhuohaoActivity.class);
        // First tap with the field still empty, which is refused locally.
        click(add, R.id.tv_right);
        toastSays("请输入桌号");
        type(add, R.id.edittext, "A1");
        click(add, R.id.tv_right);
        // The "code:0, " prefix comes with the server's refusal; the screen stays open and the
        // store still holds one table.
        toastSays("code:0, 桌号已存在");
        assertFalse(add.isFinishing());
        assertEquals(1, store.tables.size());
    }

    // ---- table QR codes ----

    @Test
    public void j6GeneratesTableCodesOnATemplateAndSavesThem() throws Exception {
        // Two tables, one with a non-ASCII name, so the QR content check also covers text that is
        // not plain ASCII.
        store.addTable(shop, "A1");
        store.addTable(shop, "雅座2");
        ActivityController<ZhuohaoManageActivity> manage = openTool(Seed.MERCHANT_MOBILE, 11, ZhuohaoManageActivity.class);
        click(manage.get(), R.id.bu_sheng_cheng);
        ShenChengZhuoMaActivity templates = next(manage.get(), ShenChengZhuoMaActivity.class);
        ViewPager pager = templates.findViewById(R.id.vp_img);
        // Both templates must be in the adapter before choosing; setCurrentItem(1, false) picks
        // the second one without animation.
        waitFor("the templates", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1, false);
        click(templates, R.id.bu_xuanze);
        XiaoHaoActivity tables = next(templates, XiaoHaoActivity.class);
        GridView grid = tables.findViewById(R.id.grid_sheng_view);
        waitFor("the tables", () -> grid.getAdapter().getCount() == 2);
        // The batch later holds both tables, so this tap selects them all before generating.
        click(tables, R.id.tv_right);
        click(tables, R.id.bu_sheng);
        confirmPopup("确定");
        next(tables, ZhuohaoManageActivity.class);

        // Only one batch exists at this point, so the first value is it.
        Store.TableCodeBatch batch = store.tableCodeBatches.values().iterator().next();
        assertEquals("扫码点餐·蓝", batch.templateName);
        // Keys come out as A1 then 雅座2, the order the tables were listed in.
        assertEquals("[A1, 雅座2]", batch.codes.keySet().toString());
        // Decodes the stored image and checks that the link ends with the shop id and the raw,
        // unescaped table name.
        assertTrue(qrText(batch.codes.get("雅座2")).endsWith("shop_id=" + shop.id + "&table_num=雅座2"));
        click(manage.get(), R.id.bu_sheng_jilu);
        ZhuomaJiLuActivity log = next(manage.get(), ZhuomaJiLuActivity.class);
        RecyclerView rows = log.findViewById(R.id.zhuo_recy_show);
        waitFor("the batch", () -> shows(log, "成功") && shows(log, "扫码点餐·蓝"));
        // Row 0 is the single batch; its details button opens the list of codes.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zhuo_details).performClick();
        XiangqingActivity codes = next(log, XiangqingActivity.class);
        waitFor("the codes", () -> shows(codes, "A1") && shows(codes, "雅座2"));
        click(codes, R.id.xiazaidao);
        toastSays("桌码已保存至您的相册");

        // rows still points at the log screen's list, now shown again after the codes screen.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zhuo_delete).performClick();
        confirmPopup("确定");
        toastSays("删除成功");
        assertTrue(store.tableCodeBatches.isEmpty());
    }

    @Test
    public void aShopWithoutGeneratedCodesSeesAnEmptyLog() {
        ActivityController<ZhuohaoManageActivity> manage = openTool(Seed.MERCHANT_MOBILE, 11, ZhuohaoManageActivity.class);
        click(manage.get(), R.id.bu_sheng_jilu);
        ZhuomaJiLuActivity log = next(manage.get(), ZhuomaJiLuActivity.class);
        // A shop with no batches gets the placeholder instead of rows.
        waitFor("the empty log", () -> log.findViewById(R.id.zhuo_img_jia).getVisibility() == View.VISIBLE);
    }

    /** The text of the QR code in the stored image. */
    private String qrText(String path) throws Exception {
        // Reads the stored bytes with ImageIO and takes every pixel as ARGB ints in row order,
        // with a scan width equal to the image width. ZXing then binarizes and decodes them. If no
        // code is found, decode throws and the test fails.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(store.file(path).bytes));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    // ---- printers ----

    /** Taps what opens the scanner, which reads the code through the scanner stand-in, and hands its result back. */
    private static void scan(Activity host, Runnable tap, String code) {
        // The code the scan will return is handed over through this property.
        System.setProperty("haoshua.scan", code);
        // getNextStartedActivity removes each queued intent, so the loop empties the queue and
        // next() below finds the scanner, not an earlier intent.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // what the host started before (the permission request of the start) is passed over
        }
        tap.run();
        // answer returns the capture screen's result to the host, which then acts on the code.
        answer(host, next(host, CaptureActivity.class));
    }

    /** Taps 新增 on the printer list and scans the printer's code. */
    private static void scan(DayinjiManageActivity manage, String code) {
        scan(manage, () -> click(manage, R.id.tv_right), code);
    }

    @Test
    public void j7AddsRenamesAndDeletesAPrinter() {
        ActivityController<DayinjiManageActivity> manage = openTool(Seed.MERCHANT_MOBILE, 10, DayinjiManageActivity.class);
        // Printer codes take the form number:key; here 816500123 is the number shown on the add
        // screen and k3y9 is the key stored.
        scan(manage.get(), "816500123:k3y9");
        AddDayinjiActivity add = next(manage.get(), AddDayinjiActivity.class);
        assertTrue(shows(add, "编号：816500123"));
        type(add, R.id.edittext, "前台打印机");
        // The printer type is picked by checkbox; after cb_personal is chosen in the update, the
        // stored type reads 1.
        click(add, R.id.cb_company);
        click(add, R.id.tv_right);
        waitFor("the printer added", add::isFinishing);
        back(manage);
        RecyclerView list = manage.get().findViewById(R.id.recycler);
        waitFor("the printer listed", () -> shows(manage.get(), "前台打印机") && shows(manage.get(), "待打印：0"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        UpdateDayinjiActivity update = next(manage.get(), UpdateDayinjiActivity.class);
        type(update, R.id.edittext, "后厨打印机");
        click(update, R.id.cb_personal);
        click(update, R.id.tv_right);
        waitFor("the printer saved", update::isFinishing);
        Store.Printer printer = store.printers.values().iterator().next();
        // All four fields are joined into one string so a failure shows them together.
        assertEquals("816500123 k3y9 后厨打印机 1",
                printer.number + " " + printer.key + " " + printer.name + " " + printer.type);
        back(manage);
        waitFor("the new name", () -> shows(manage.get(), "后厨打印机"));

        // The hidden row action deletes at once, with no confirmation pop-up.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_hidden).performClick();
        toastSays("删除成功");
        assertTrue(store.printers.isEmpty());
    }

    @Test
    public void thePrinterListEmptiesWhenTheShopHasNoPrinterLeft() {
        store.addPrinter(shop, "816500123", "k3y9", "前台", 0);
        ActivityController<DayinjiManageActivity> manage = openTool(Seed.MERCHANT_MOBILE, 10, DayinjiManageActivity.class);
        RecyclerView list = manage.get().findViewById(R.id.recycler);
        waitFor("the printer listed", () -> list.getAdapter().getItemCount() == 1);
        // Empties the store while the screen is covered. The reload after resume must then drop
        // the old row rather than keep it.
        store.printers.clear();
        back(manage);
        waitFor("the list loaded again", () -> manage.get().findViewById(R.id.rl_pgb).getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aCodeThatIsNoPrintersAndAPrinterAddedTwiceAreRefused() {
        store.addPrinter(shop, "816500123", "k3y9", "前台", 0);
        ActivityController<DayinjiManageActivity> manage = openTool(Seed.MERCHANT_MOBILE, 10, DayinjiManageActivity.class);
        // A code not in number:key form is refused with a toast and opens no add screen.
        scan(manage.get(), "MENU-2024");
        toastSays("版本不支持，请升级");

        // Same number as the seeded printer, so the server refuses it as already added.
        scan(manage.get(), "816500123:k3y9");
        AddDayinjiActivity add = next(manage.get(), AddDayinjiActivity.class);
        type(add, R.id.edittext, "又一台");
        click(add, R.id.cb_personal);
        click(add, R.id.tv_right);
        toastSays("code:0, 该打印机已被添加");
        assertEquals(1, store.printers.size());
    }

    // ---- scanning a customer's order, sales records ----

    /** A paid order of two dishes at the merchant's shop, as ordering and paying leave it. */
    private Store.Order paidOrder() {
        // One line of 2 × 3800 gives 7600, set as both sum and paid amount; the sales list later
        // shows it as ¥76.0, so amounts are hundredths.
        Store.Order order = store.newOrder(store.userByMobile(Seed.USER_MOBILE), shop);
        Store.OrderLine line = new Store.OrderLine();
        // The sub-order number is the order number with "-1" appended.
        line.subOrderNumber = order.orderNumber + "-1";
        line.name = "宫保鸡丁";
        line.price = 3800;
        line.num = 2;
        order.lines.add(line);
        order.sumMoney = 7600;
        order.payMoney = 7600;
        store.paid(order);
        return order;
    }

    /** Taps 扫码 on the merchant grid and scans the customer's consumption code (the token of /order/create_qrcode). */
    private static void scanOrder(MainActivity main, Store.Order order) {
        // Grid position 7 is the merchant's scan item; performItemClick gets a null view since
        // only the position matters here.
        scan(main, () -> myGrid(main).performItemClick(null, 7, 7), order.qrToken);
    }

    private static ShopScanningCompleteActivity scanned(MainActivity main) {
        // The result screen starts only after the scanned code is checked, so this waits for it
        // instead of taking the next intent at once.
        return awaitStarted(main, ShopScanningCompleteActivity.class);
    }

    private static void tapItem(Dialog dialog, int list) {
        RecyclerView grid = dialog.findViewById(list);
        // The dialog's lists fill asynchronously; the first holder exists only once the data has
        // been laid out.
        waitFor("the items", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void j8ScansAnOrderUsesItPrintsItAtATableAndListsItInTheSales() {
        Store.Order order = paidOrder();
        store.addTable(shop, "A1");
        Store.Printer kitchen = store.addPrinter(shop, "816500123", "k3y9", "后厨", 1);
        MainActivity main = meTab(Seed.MERCHANT_MOBILE);
        scanOrder(main, order);
        ShopScanningCompleteActivity scanned = scanned(main);
        assertTrue(shows(scanned, order.orderNumber));
        waitFor("the dishes", () -> shows(scanned, "宫保鸡丁"));
        // A successful scan marks the order USED in the store.
        assertEquals(Store.USED, order.status);

        // Waits, reading the private list by reflection, until the screen holds the shop's
        // printers, so the print tap sees them.
        waitFor("the shop's printers", () -> !((List<?>) field(scanned, "mDayinJiBeanlist")).isEmpty());
        click(scanned, R.id.tv_dayin);
        waitFor("the table and printer choice", () -> ShadowDialog.getLatestDialog() instanceof DialogView
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog choice = ShadowDialog.getLatestDialog();
        // Picks the first table, then the first printer, in the choice dialog.
        tapItem(choice, R.id.cusom_swipe_view);
        tapItem(choice, R.id.cusom_swipe_view_dayinji);
        choice.findViewById(R.id.btn_dashang).performClick();
        toastSays("打印成功");
        Store.PrintJob job = store.printJobs.values().iterator().next();
        // The print job records the order number, table A1 and the kitchen printer's id.
        assertEquals(order.orderNumber + " A1 " + kitchen.id, job.orderNum + " " + job.tableNum + " " + job.printerId);

        // Grid position 9 opens the sales records.
        myGrid(main).performItemClick(null, 9, 9);
        SellerManage sales = next(main, SellerManage.class);
        waitFor("the sale", () -> shows(sales, "已使用") && shows(sales, "¥76.0"));

        // Switches to the customer, whose grid position 1 opens their orders.
        OrdersActivity orders = openFromMyGrid(meTab(Seed.USER_MOBILE), 1, OrdersActivity.class).get();
        tapText(orders.findViewById(R.id.indicator), "已使用");
        // Finds the order fragment whose argument is ORDER_USED and checks it lists this order.
        waitFor("the order under 已使用", () -> orders.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof OrderFragment && OrderFragment.ORDER_USED.equals(f.getArguments().getString(OrderFragment.OREDE_TYPE))
                        && shows(f.getView(), order.orderNumber)));
    }

    @Test
    public void anOrdersCodeServesOnceAndPrintingNeedsAPrinter() {
        Store.Order order = paidOrder();
        MainActivity main = meTab(Seed.MERCHANT_MOBILE);
        scanOrder(main, order);
        click(scanned(main), R.id.tv_dayin);
        // With no printer in the shop, printing is refused and no job is stored.
        toastSays("code:0, 请先添加打印机");
        assertTrue(store.printJobs.isEmpty());

        // Scanning the same code again is refused because the order is already used.
        scanOrder(main, order);
        toastSays("code:0, 二维码无效或订单已使用");
    }

    // ---- the shop's videos ----

    @Test
    public void j9ShowsTheVideosAtMyShop() {
        ActivityController<AboutHisVideoActivity> videos = openTool(Seed.MERCHANT_MOBILE, 12, AboutHisVideoActivity.class);
        RecyclerView grid = videos.get().findViewById(R.id.list_video);
        // Waits until the video grid's adapter holds four items.
        waitFor("the videos", () -> grid.getAdapter().getItemCount() == 4);
    }

    // ---- applying as a merchant ----

    /** Picks a photo for the image view (the picture selector hands back a file) and waits for its upload. */
    private static void photo(ShopComeActivity come, int id) throws IOException {
        // Writes a 64×40 grey PNG to the cache directory for the picker result to point at.
        File file = new File(come.getCacheDir(), "photo-" + id + ".png");
        Files.write(file.toPath(), Seed.png(0x888888, 64, 40));
        // Counting toasts first makes the wait below need a new "上传成功" toast, not one left from an
        // earlier upload.
        int toasts = ShadowToast.shownToastCount();
        click(come, id);
        // Answers the picker started by the tap with the file path in the "image_Path" extra.
        shadowOf(come).receiveResult(shadowOf(come).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("image_Path", file.getPath()));
        waitFor("the upload", () -> ShadowToast.shownToastCount() > toasts && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the whole application form as a user would, photos aside. */
    private void fillForm(ShopComeActivity come) {
        // The form is ready once its progress view is gone; the phone field comes prefilled with
        // the user's mobile.
        waitFor("the form", () -> come.findViewById(R.id.ll_dialog_progress).getVisibility() == View.GONE);
        assertEquals(Seed.USER_MOBILE, text(come, R.id.et_shop_phone));
        click(come, R.id.verification_button);
        // The SMS code is read back from the store once the request has reached it.
        waitFor("an SMS code", () -> store.lastSmsCode(Seed.USER_MOBILE) != null);
        type(come, R.id.vertifica, store.lastSmsCode(Seed.USER_MOBILE));
        type(come, R.id.et_name, "王小明");
        type(come, R.id.et_shop_name, "小王面馆");
        click(come, R.id.et_shop_location);
        // Confirming the location dialog as it opens gives the 北京市-北京市-东城区 prefix seen in the
        // stored address.
        shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        type(come, R.id.et_detail_position, "建国路1号");
        // Advances the main looper by a second so delayed work queued by the form runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both time pickers are confirmed with their defaults, which the stored hours show as
        // 09:00 and 22:00.
        for (int time : new int[]{R.id.ll_time_star, R.id.ll_time_end}) {
            click(come, time);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void j10AppliesAsAMerchantAndSeesTheReview() throws IOException {
        // Grid position 8 opens the application form for an ordinary user.
        ShopComeActivity come = openTool(Seed.USER_MOBILE, 8, ShopComeActivity.class).get();
        fillForm(come);
        photo(come, R.id.iv_identify_zheng);
        photo(come, R.id.iv_identify_fan);
        photo(come, R.id.iv_identify_shop);
        click(come, R.id.cb_check);
        click(come, R.id.btn_sure);
        waitFor("the success pop-up", () -> latestPopup() != null && shows(latestPopup().getContentView(), "您的入驻申请提交成功"));
        Store.ShopApplication application = store.applicationOf(store.userByMobile(Seed.USER_MOBILE));
        // Status 1 right after submitting; the address joins the chosen region and the typed
        // street.
        assertEquals("1 小王面馆 北京市-北京市-东城区建国路1号 09:00-22:00", application.status + " "
                + application.fields.get("shop_name") + " " + application.fields.get("shop_address") + " "
                + application.fields.get("opening_hours") + "-" + application.fields.get("closing_hours"));
        latestPopup().getContentView().findViewById(R.id.img_close_pop).performClick();
        waitFor("the form closed", come::isFinishing);

        // Reopening the form shows the review state; after approval it shows success and the user
        // type becomes "2".
        ShopComeActivity again = start(ShopComeActivity.class, null);
        waitFor("in review", () -> shows(again, "审核中"));
        store.review(application, true);
        ShopComeActivity approved = start(ShopComeActivity.class, null);
        waitFor("approved", () -> shows(approved, "审核成功"));
        assertEquals("2", store.userByMobile(Seed.USER_MOBILE).userType);
    }

    @Test
    public void anApplicationWithAFieldMissingIsRefusedAndARejectedOneIsSentAgain() {
        ShopComeActivity come = openTool(Seed.USER_MOBILE, 8, ShopComeActivity.class).get();
        fillForm(come);
        // Without the photos the submit is refused locally, and no application reaches the store.
        click(come, R.id.btn_sure);
        toastSays("请您上传营业执照");
        assertTrue(store.shopApplications.isEmpty());

        Store.ShopApplication rejected = new Store.ShopApplication();
        rejected.userId = store.userByMobile(Seed.USER_MOBILE).id;
        // A status 3 application is put in directly under key 1 to act as a rejected one.
        rejected.status = 3;
        store.shopApplications.put(1, rejected);
        ShopComeActivity again = start(ShopComeActivity.class, null);
        waitFor("rejected", () -> shows(again, "审核不通过"));
        click(again, R.id.btn_recommit);
        // The resubmit button brings the form's submit button back on screen.
        assertTrue(again.findViewById(R.id.btn_sure).isShown());
    }
}
