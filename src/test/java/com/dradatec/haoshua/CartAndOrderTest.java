/*
 * Drives the cart, order confirmation, payment, QR-code, shop-payment and H5 screens under
 * Robolectric against the test backend, whose store each test seeds first and inspects afterwards.
 * Most tests start from cartTab, which logs the seeded user in and waits until the start's H5
 * links point at the backend before it opens the cart tab. checkout builds on cartTab to reach the
 * order confirmation. Store amounts are in fen, so a dish stored as 3800 shows as ¥38. Tests check
 * what the screens show and what the store recorded: orders, bills, balances and claim statuses.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.RegisterAct;
import com.dradatec.haoshua.mynew.ShopCouponActivity;
import com.dradatec.haoshua.ui.BeizhuActivity;
import com.dradatec.haoshua.ui.DirectPayActivity;
import com.dradatec.haoshua.ui.order.CosumeSucessActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.ui.order.OrderConfirmActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.zxing.QRDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The cart, confirming and paying an order, its QR code, paying a shop, the H5 pages. */
public class CartAndOrderTest extends AppTestBase {

    /**
     * Every test here acts as this user. It must be the same mobile number that cartTab logs in
     * with.
     */
    private Store.User user() {
        return store.userByMobile("13800000001");
    }

    /** The app's start with the user logged in, on the cart tab. */
    private MainActivity cartTab() {
        guideSeen();
        HaoShuaApplication.isShowMeishiDuiHuan = true;
        logIn("13800000001", "abc123");
        MainActivity main = start(MainActivity.class, null);
        // The tab switch waits until H5_URL has been set and starts with the backend's base URL,
        // which means the start's link request has answered.
        waitFor("the start's links", () -> HaoShuaApplication.H5_URL != null
                && HaoShuaApplication.H5_URL.startsWith(backend.baseUrl()));
        click(main, R.id.tv_shopcart);
        return main;
    }

    /** A 满50减10 coupon of shop 1 (10 yuan off a spend of 50), claimed by the user. */
    private Store.Coupon claimMoneyOffCoupon(Store.User user) {
        // The coupon is set to type 2, with 1000 off a spend of 5000, both in fen. An order of
        // 7600 therefore becomes 6600 (¥66). It is valid for one hour (3600_000 ms) and is claimed
        // for the given user.
        Store.Coupon coupon = store.addCoupon(1, "满50减10", store.shops.get(1).userId, 3600_000L);
        coupon.type = 2;
        coupon.money = 1000;
        coupon.spendMoney = 5000;
        store.claim(user, coupon);
        return coupon;
    }

    /** From the cart tab, the whole cart (one shop) checked out to the order confirmation. */
    private OrderConfirmActivity checkout(String shopName) {
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        // Only the shop's own checkbox is ticked, so the shop's lines are checked out whole. The
        // wait on the coupon line matters because that line stays empty until coupons and cards
        // have loaded, and tests read it right after this returns.
        waitFor("the cart", () -> shows(root, shopName));
        row(root, shopName, R.id.checkbox_store_all).performClick();
        click(main, R.id.tv_gopay);
        OrderConfirmActivity confirm = next(main, OrderConfirmActivity.class);
        waitFor("the coupons and cards", () -> !text(confirm, R.id.tv_coupon_detail).isEmpty());
        return confirm;
    }

    /** From the order confirmation, 优惠券: chooses the coupon or card of the name and confirms it. */
    private static void useCoupon(OrderConfirmActivity confirm, String name) {
        // The list is opened for a result. The row whose text contains the name is ticked and
        // confirmed, and answer hands the list's result back to the confirmation, which then shows
        // the new discount and total.
        click(confirm, R.id.rl_coupon);
        ShopCouponActivity coupons = forResult(confirm, ShopCouponActivity.class);
        row(root(coupons), name, R.id.rl_layout).performClick();
        click(coupons, R.id.btn_sure);
        answer(confirm, coupons);
    }

    /** Picks the exchange coupon and, on the sheet it opens, the dish that it makes free. */
    private static void chooseFreeDish(ShopCouponActivity coupons, String dish) {
        row(root(coupons), "美食兑换券", R.id.rl_layout).performClick();
        // The sheet is the latest dialog, the one the exchange coupon's row opened. It is measured
        // exactly 320 wide and at most 470 high, so its height follows its content and its dish
        // rows get real bounds for row to search.
        View sheetView = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Robolectric shows the sheet without laying it out, as the screen would.
        sheetView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        sheetView.layout(0, 0, sheetView.getMeasuredWidth(), sheetView.getMeasuredHeight());
        row(sheetView, dish, R.id.btn_use).performClick();
    }

    // ---- the cart ----

    @Test
    public void theCartTabShowsTheCartByShopChangesAmountsSelectsAndDeletes() {
        // The second shop belongs to the user with mobile 13800000003, and its cake costs 1800.
        // The cart therefore spans two shops, and the list shows them as separate groups.
        Store.User user = user();
        Store.Shop sweets = store.addShop(store.userByMobile("13800000003"), "阿花甜品", "北京市朝阳区", 39.9, 116.4, 6);
        Store.Goods cake = store.addGoods(sweets, "芒果班戟", 1800, "");
        Store.Goods kungPao = dish("宫保鸡丁");
        store.addToCart(user, kungPao, 0, 1);
        store.addToCart(user, dish("水煮鱼"), 0, 1);
        store.addToCart(user, cake, 0, 2);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        waitFor("the cart", () -> shows(root, "老王川菜馆") && shows(root, "宫保鸡丁") && shows(root, "水煮鱼"));

        ((ViewGroup) row(root, "宫保鸡丁", R.id.amount_view)).getChildAt(4).performClick();
        waitFor("the new amount", () -> store.cartLine(user.id, kungPao.id, 0).num == 2);

        // Only 老王川菜馆 is ticked: two 宫保鸡丁 at 3800 plus one 水煮鱼 at 6800 make 3 items and 14400,
        // shown as ¥144. The other shop's cake is left out.
        row(root, "老王川菜馆", R.id.checkbox_store_all).performClick();
        assertEquals("¥144", text(main, R.id.tv_total_count));
        assertEquals("总计(3件): ", text(main, R.id.tv_total_text));
        RecyclerView list = main.findViewById(R.id.recyclerview_cartlist);
        // The second shop's group sits below the first, so the list is scrolled and the looper
        // idled before its views exist to be checked.
        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(root, "阿花甜品") && shows(root, "芒果班戟"));

        // tv_right is pressed before tv_del. The checked lines are still only the first shop's, so
        // after the popup is confirmed only the cake line remains.
        click(main, R.id.tv_right);
        click(main, R.id.tv_del);
        confirmPopup("删除");
        waitFor("the deletion", () -> store.cartOf(user.id).size() == 1);
        assertEquals(cake.id, store.cartOf(user.id).get(0).goodsId);
        waitFor("the reloaded cart", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void checkingOutDishesOfTwoShopsIsRefused() {
        // There is one line from each shop. checkbox_all selects both, and the app refuses with a
        // toast instead of starting OrderConfirmActivity.
        Store.Shop sweets = store.addShop(store.userByMobile("13800000003"), "阿花甜品", "北京市朝阳区", 39.9, 116.4, 6);
        store.addToCart(user(), store.addGoods(sweets, "芒果班戟", 1800, ""), 0, 1);
        store.addToCart(user(), dish("水煮鱼"), 0, 1);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        RecyclerView list = main.findViewById(R.id.recyclerview_cartlist);
        waitFor("the cart", () -> shows(root, "芒果班戟") && list.getAdapter().getItemCount() == 2);
        click(main, R.id.checkbox_all);
        click(main, R.id.tv_gopay);
        assertEquals("抱歉，暂时不支持多家商品的商品一起付款", ShadowToast.getTextOfLatestToast());
        assertEquals(null, startedIntent(main, OrderConfirmActivity.class));
    }

    @Test
    public void aCartOfOnlyAnOffSaleDishIsNotCheckedOut() {
        Store.Goods fish = dish("水煮鱼");
        store.addToCart(user(), fish, 0, 1);
        // onSale is cleared after the line is added. The cart still lists the fish, but checkout
        // finds nothing it can buy.
        fish.onSale = false;
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        waitFor("the cart", () -> shows(root, "水煮鱼"));
        click(main, R.id.checkbox_all);
        click(main, R.id.tv_gopay);
        assertEquals("请选择要购买的的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, startedIntent(main, OrderConfirmActivity.class));
    }

    @Test
    public void deletingTheWholeCartTakesAwayItsTotals() {
        store.addToCart(user(), dish("水煮鱼"), 0, 1);
        MainActivity main = cartTab();
        View root = main.getWindow().getDecorView();
        waitFor("the cart", () -> shows(root, "水煮鱼"));
        // Here checkbox_all is ticked after tv_right, so every line is deleted. The wait on
        // cart_bottom shows that the totals bar is hidden once the reloaded cart is empty.
        click(main, R.id.tv_right);
        click(main, R.id.checkbox_all);
        click(main, R.id.tv_del);
        confirmPopup("删除");
        waitFor("the deletion", () -> store.cartOf(user().id).isEmpty());
        waitFor("the emptied cart", () -> !main.findViewById(R.id.cart_bottom).isShown());
    }

    // ---- confirming and paying an order ----

    @Test
    public void anOrderWithACouponAndANoteIsPaidByTheBalance() {
        // Two 宫保鸡丁 come to 7600. The coupon takes 1000 off, leaving 6600 (¥66), which a balance of
        // 10000 covers.
        Store.User user = user();
        user.balance = 10000;
        Store.Coupon coupon = claimMoneyOffCoupon(user);
        store.addToCart(user, dish("宫保鸡丁"), 0, 2);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        assertEquals("1张可用", text(confirm, R.id.tv_coupon_detail));

        useCoupon(confirm, "满50减10");
        assertEquals("-¥10", text(confirm, R.id.tv_coupon_detail));
        assertEquals("¥66", text(confirm, R.id.tv_total_price));

        click(confirm, R.id.rl_beizhu);
        BeizhuActivity note = forResult(confirm, BeizhuActivity.class);
        ((EditText) note.findViewById(R.id.question_desc)).setText("少放辣");
        click(note, R.id.tv_right);
        answer(confirm, note);
        assertEquals("少放辣", text(confirm, R.id.tv_beizhu_detail));

        // Ticking the balance check makes the shown amount ¥0. After payment the balance is 10000
        // - 6600 = 3400 and the first bill is -6600.
        click(confirm, R.id.check);
        assertEquals("¥0", text(confirm, R.id.tv_total_price));
        tap(confirm, R.id.tv_gopay);
        waitFor("the paid order", () -> !store.ordersOf(user.id, Store.UNUSED).isEmpty());
        Store.Order order = store.ordersOf(user.id, Store.UNUSED).get(0);
        assertEquals(7600, order.sumMoney);
        assertEquals(6600, order.payMoney);
        assertEquals("少放辣", order.remark);
        assertEquals(3400, user.balance);
        assertEquals(-6600, store.billsOf(user.id).get(0).amount);
        // The coupon's claim moves to status 1 with the payment, and the cart is emptied.
        assertEquals(1, store.claimOf(user.id, coupon.id).status);
        assertTrue(store.cartOf(user.id).isEmpty());
    }

    @Test
    public void anOrderPaidThroughAlipayHereStaysUnpaid() {
        // Without the balance check, the pay tap goes to Alipay, which fails here. The order stays
        // UNPAID at 2200, and its trade is not marked paid.
        store.addToCart(user(), dish("麻婆豆腐"), 0, 1);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        tap(confirm, R.id.tv_gopay);
        waitFor("the failed payment", () -> ShadowToast.showedToast("支付失败"));
        Store.Order order = store.ordersOf(user().id, 0).get(0);
        assertEquals(Store.UNPAID, order.status);
        assertEquals(2200, order.payMoney);
        assertFalse(store.trades.values().iterator().next().paid);
    }

    @Test
    public void aBalanceShortOfTheTotalIsRefusedWithTheServersMessage() {
        Store.User user = user();
        user.balance = 10000;
        store.addToCart(user, dish("水煮鱼"), 0, 1);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        // The balance is lowered from 10000 to 5000 after the confirmation has loaded it. The
        // server then refuses the 6800 dish, the toast carries its code and message, no order is
        // stored and the balance is untouched.
        click(confirm, R.id.check);
        user.balance = 5000;
        tap(confirm, R.id.tv_gopay);
        waitFor("the refusal", () -> "code:0, 余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.orders.isEmpty());
        assertEquals(5000, user.balance);
    }

    @Test
    public void aMoneyOffCouponBelowItsThresholdIsOnlyListedAsUnusable() {
        // The threshold of 10000 is above a single 宫保鸡丁's 3800, so the claimed coupon only counts
        // as unusable. The confirmation shows 暂无可用, and the list shows 0 usable and 1 unusable.
        Store.Coupon coupon = store.addCoupon(1, "满100减20", store.shops.get(1).userId, 3600_000L);
        coupon.money = 2000;
        coupon.spendMoney = 10000;
        store.claim(user(), coupon);
        store.addToCart(user(), dish("宫保鸡丁"), 0, 1);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        assertEquals("暂无可用", text(confirm, R.id.tv_coupon_detail));
        click(confirm, R.id.rl_coupon);
        ShopCouponActivity coupons = forResult(confirm, ShopCouponActivity.class);
        assertEquals("可用优惠卷(0)", text(coupons, R.id.tv_canUseSize));
        assertEquals("不可用优惠卷(1)", text(coupons, R.id.tv_notUseSize));
    }

    @Test
    public void anExchangeCouponMakesOneOfItsDishesFree() {
        Store.User user = user();
        // The store's first coupon is used as the exchange coupon. The first pay tap brings up a
        // popup whose 去看看 opens the coupon list for a result. Making one of the two 宫保鸡丁 free
        // gives 7600 - 3800 = 3800 (¥38).
        Store.Coupon gift = store.coupons.values().iterator().next();
        store.claim(user, gift);
        store.addToCart(user, dish("宫保鸡丁"), 0, 2);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        tap(confirm, R.id.tv_gopay);
        confirmPopup("去看看");
        ShopCouponActivity coupons = forResult(confirm, ShopCouponActivity.class);
        chooseFreeDish(coupons, "宫保鸡丁");
        click(coupons, R.id.btn_sure);
        answer(confirm, coupons);
        assertEquals("¥38", text(confirm, R.id.tv_total_price));

        tap(confirm, R.id.tv_gopay);
        // Payment goes on to Alipay, so the test waits for a trade rather than a paid order. The
        // order keeps a sumMoney of 7600 and a payMoney of 3800.
        waitFor("the payment handed to Alipay", () -> !store.trades.isEmpty());
        Store.Order order = store.orders.values().iterator().next();
        assertEquals(7600, order.sumMoney);
        assertEquals(3800, order.payMoney);
        assertEquals(1, store.claimOf(user.id, gift.id).status);
    }

    @Test
    public void aMoneyOffCouponChosenAfterAnExchangeCouponTakesItsOwnAmountOff() {
        Store.User user = user();
        store.claim(user, store.coupons.values().iterator().next());
        claimMoneyOffCoupon(user);
        store.addToCart(user, dish("宫保鸡丁"), 0, 2);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        click(confirm, R.id.rl_coupon);
        ShopCouponActivity coupons = forResult(confirm, ShopCouponActivity.class);
        chooseFreeDish(coupons, "宫保鸡丁");
        click(coupons, R.id.btn_sure);
        answer(confirm, coupons);
        assertEquals("¥38", text(confirm, R.id.tv_total_price));

        // The money-off coupon replaces the exchange coupon instead of adding to it. The total
        // becomes 7600 - 1000 = 6600 (¥66), not 3800 - 1000.
        useCoupon(confirm, "满50减10");
        assertEquals("¥66", text(confirm, R.id.tv_total_price));
    }

    @Test
    public void anEatCardTakesItsRateOffAfterAConfirmation() {
        Store.User user = user();
        user.balance = 5000;
        // The card of the first kind takes 20% off: 3800 becomes 3040 (¥30.4). Paying by balance
        // asks for 确定 first, and the balance then drops from 5000 by 3040.
        store.issueEatCard(user, store.eatCardKinds.values().iterator().next());
        store.addToCart(user, dish("宫保鸡丁"), 0, 1);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        assertEquals("1张可用", text(confirm, R.id.tv_coupon_detail));
        useCoupon(confirm, "老王川菜馆畅吃卡");
        assertEquals("¥30.4", text(confirm, R.id.tv_total_price));
        click(confirm, R.id.check);
        tap(confirm, R.id.tv_gopay);
        confirmPopup("确定");
        waitFor("the paid order", () -> !store.ordersOf(user.id, Store.UNUSED).isEmpty());
        assertEquals(5000 - 3040, user.balance);
    }

    // ---- the QR code and the bargain page ----

    @Test
    public void afterPayingTheOrdersConsumptionQrCodeShows() {
        // Balance 5000 covers one 回锅肉. The QR dialog only comes later, so the wait runs past the 8
        // s named in its label. A long click then shows the decoded code, which equals the order's
        // qrToken, and the store finds the same order by that token.
        user().balance = 5000;
        store.bargainStates.put(1, 2);
        store.addToCart(user(), dish("回锅肉"), 0, 1);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        click(confirm, R.id.check);
        tap(confirm, R.id.tv_gopay);
        waitFor("the payment", () -> !store.ordersOf(user().id, Store.UNUSED).isEmpty());
        waitFor("the QR code, fetched when no push came in 8 s", () -> later(ShadowDialog.getLatestDialog() instanceof QRDialog));
        QRDialog dialog = (QRDialog) ShadowDialog.getLatestDialog();
        assertTrue(onScreen(dialog.findViewById(R.id.qr_view)));
        Store.Order order = store.ordersOf(user().id, Store.UNUSED).get(0);
        dialog.findViewById(R.id.qr_view).performLongClick();
        assertEquals("解析结果：" + order.qrToken, ShadowToast.getTextOfLatestToast());
        assertTrue(order == store.orderByQrToken(order.qrToken));
    }

    @Test
    public void inTheBargainCampaignAPaidOrderOpensTheCashBackPageAndIsShared() {
        Store.User user = user();
        user.balance = 5000;
        store.addToCart(user, dish("麻婆豆腐"), 0, 1);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        click(confirm, R.id.check);
        tap(confirm, R.id.tv_gopay);
        waitFor("the payment", () -> !store.ordersOf(user.id, Store.UNUSED).isEmpty());
        // started is a one-element array because the lambda may assign to an element but not to a
        // local. It carries the found intent out so the page can be started from it.
        Intent[] started = new Intent[1];
        waitFor("the cash-back page", () -> later((started[0] = startedIntent(confirm, CosumeSucessActivity.class)) != null));
        CosumeSucessActivity page = start(CosumeSucessActivity.class, started[0]);
        assertTrue(text(page, R.id.tv_date).startsWith("有效期："));
        // Opening the red packet shares the page, which is confirmed by the toast. The order's
        // bargainUrl points at the bargain H5 page.
        click(page, R.id.iv_kai_hongbao);
        waitFor("the share", () -> "分享成功了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store.ordersOf(user.id, Store.UNUSED).get(0).bargainUrl.contains("/h5/bargain.html"));
    }

    // ---- paying a shop a typed amount ----

    private DirectPayActivity directPayFromTheShopPage() {
        // Here cartTab only serves to log in and start the app. The shop page is started directly
        // with the owner's user id and user type 2. The wait covers both the pay button being
        // enabled and the page's entry in userCenterMap, keyed by the same id string.
        cartTab();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class);
        intent.putExtra("user_info", String.valueOf(store.shops.get(1).userId));
        intent.putExtra("user_TYPE", "2");
        intent.putExtra("is_follow", "0");
        UserCenterActivity shop = start(UserCenterActivity.class, intent);
        waitFor("the shop page", () -> shop.findViewById(R.id.btn_ZJ_MD).isEnabled()
                && HaoShuaApplication.userCenterMap.containsKey(intent.getStringExtra("user_info")));
        click(shop, R.id.btn_ZJ_MD);
        return next(shop, DirectPayActivity.class);
    }

    @Test
    public void payingAShopATypedAmountFromItsPageTakesItFromTheBalance() {
        Store.User user = user();
        // With a balance of 8000 and an amount of 50 yuan, the balance check makes the rest to pay
        // ¥0. Afterwards the user has 3000, the merchant's balance reaches 5000 with an income
        // bill, and 确定 starts an activity with JUMP_TO_MERCHANT_OFFERS true.
        user.balance = 8000;
        DirectPayActivity pay = directPayFromTheShopPage();
        waitFor("the balance", () -> text(pay, R.id.tv_yu_e).contains("80"));
        ((EditText) pay.findViewById(R.id.et_money)).setText("50");
        click(pay, R.id.check);
        assertEquals("¥0", text(pay, R.id.yv_money));
        tap(pay, R.id.btn_QR_ZF);
        Store.User merchant = store.users.get(store.shops.get(1).userId);
        waitFor("the payment", () -> user.balance == 3000 && merchant.balance == 5000);
        assertEquals("income", store.billsOf(merchant.id).get(0).kind);
        confirmPopup("确定");
        assertTrue(shadowOf(pay).getNextStartedActivity().getBooleanExtra("JUMP_TO_MERCHANT_OFFERS", false));
    }

    @Test
    public void anEatCardChosenForOneAmountIsDroppedWhenTheAmountChanges() {
        // With the card chosen, 100 yuan shows as ¥80. Typing 10 afterwards drops the card, so ¥10
        // is shown rather than 10 less 20%.
        store.issueEatCard(user(), store.eatCardKinds.values().iterator().next());
        DirectPayActivity pay = directPayFromTheShopPage();
        type(pay, R.id.et_money, "100");
        waitFor("the cards", () -> later(text(pay, R.id.tv_coupon_detail).equals("1张可用")));
        click(pay, R.id.rl_coupon);
        ShopCouponActivity coupons = forResult(pay, ShopCouponActivity.class);
        row(root(coupons), "老王川菜馆畅吃卡", R.id.rl_layout).performClick();
        click(coupons, R.id.btn_sure);
        answer(pay, coupons);
        assertEquals("¥80", text(pay, R.id.yv_money));

        type(pay, R.id.et_money, "10");
        assertEquals("¥10", text(pay, R.id.yv_money));
    }

    @Test
    public void anEmptyAmountIsRefusedBeforeAnythingIsPaid() {
        // Nothing has been typed, so the pay tap is refused with a toast and no order is stored.
        DirectPayActivity pay = directPayFromTheShopPage();
        tap(pay, R.id.btn_QR_ZF);
        assertEquals("请输入正确的支付金额！", ShadowToast.getTextOfLatestToast());
        assertTrue(store.orders.isEmpty());
    }

    // ---- the H5 pages and their bridge ----

    @Test
    public void anEatCardOfferedAtCheckoutIsBoughtOnItsH5PageAndComesOncePaid() throws Exception {
        // With no card owned, the coupon line offers one: 20% of the 6800 fish is 1360, shown as
        // 13.6 yuan off. The page must contain the bridge call for the first card kind. Calling
        // buyEatCard fails at Alipay, so no card exists until alipayPaid settles the trade for the
        // card's price, and the card then belongs to the user.
        store.addToCart(user(), dish("水煮鱼"), 0, 1);
        OrderConfirmActivity confirm = checkout("老王川菜馆");
        assertEquals("购买畅吃卡，本单减13.6元", text(confirm, R.id.tv_coupon_detail));
        click(confirm, R.id.rl_coupon);
        JsCallJavaActivity h5 = next(confirm, JsCallJavaActivity.class);
        Store.EatCardKind kind = store.eatCardKinds.values().iterator().next();
        String html = page((WebView) h5.findViewById(R.id.webview));
        assertTrue(html.contains("Android.buyEatCard(" + kind.id + ")"));

        bridge(h5.findViewById(R.id.webview), "buyEatCard", kind.id);
        waitFor("the unanswered payment", () -> ShadowToast.showedToast("支付失败"));
        assertTrue(store.eatCards.isEmpty());
        Store.Trade trade = store.trades.values().iterator().next();
        assertEquals(kind.price, trade.amount);
        store.alipayPaid(trade.tradeNo);
        assertEquals(user().id, store.eatCards.values().iterator().next().userId);
    }

    @Test
    public void aMerchantMayNotBuyAnEatCard() throws Exception {
        // This test logs in with 13800000002, which it treats as a merchant account. The bridge
        // call is refused with a toast, and no trade is created.
        logIn("13800000002", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsCallJavaActivity.class)
                .putExtra(JsCallJavaActivity.LOAD_URL, backend.baseUrl() + "/h5/eatcard.html");
        JsCallJavaActivity h5 = start(JsCallJavaActivity.class, intent);
        bridge(h5.findViewById(R.id.webview), "buyEatCard", store.eatCardKinds.keySet().iterator().next());
        assertEquals("此卡暂不支持商户购买", ShadowToast.getTextOfLatestToast());
        assertTrue(store.trades.isEmpty());
    }

    @Test
    public void theAgreementPageComesFromTheBackendAndItsButtonGoesHome() throws Exception {
        // Registration links to the user agreement, an H5 page served by the backend. Calling
        // goHomeFun through the bridge starts MainActivity and finishes the H5 activity.
        AccountLoginAct login = start(AccountLoginAct.class, null);
        click(login, R.id.regist);
        RegisterAct register = next(login, RegisterAct.class);
        click(register, R.id.tv_login_userProtocol);
        JsCallJavaActivity h5 = next(register, JsCallJavaActivity.class);
        String html = page((WebView) h5.findViewById(R.id.webview));
        assertTrue(html.contains("好刷用户协议") && html.contains("Android.goHomeFun()"));
        bridge(h5.findViewById(R.id.webview), "goHomeFun");
        assertEquals(MainActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());
        assertTrue(h5.isFinishing());
    }
}
