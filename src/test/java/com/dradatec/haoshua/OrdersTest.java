/*
 * Exercises the order screens reached from the me grid: the four state tabs, paying and
 * cancelling, the QR code, buying again, an order's detail, dish refunds and invoices. Tests build
 * their orders straight into the Store with order(), so state, lines, coupon and balance bills
 * exist before the app loads them, and then open 我的订单 and move through the screens. Helpers find a
 * tab's fragment once it shows some text, open a detail from the 全部 tab, pick the used order for
 * an invoice, or start a refund with a reason. Assertions check both the views and the Store
 * afterwards.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.mynew.fapiao.AddFaPiaoTaitouActivity;
import com.dradatec.haoshua.mynew.fapiao.FapiaoHistoryActivity;
import com.dradatec.haoshua.mynew.fapiao.FapiaoSelectOrderActivity;
import com.dradatec.haoshua.mynew.fapiao.KaiJuFapiaoActivity;
import com.dradatec.haoshua.mynew.fapiao.MyOfenUseFapiaoTaitouActivity;
import com.dradatec.haoshua.ui.CartActivity;
import com.dradatec.haoshua.ui.OrderDetailActivity;
import com.dradatec.haoshua.ui.order.EditAndAddRefundBeanActivity;
import com.dradatec.haoshua.ui.order.OrderCartFragment;
import com.dradatec.haoshua.ui.order.OrderFragment;
import com.dradatec.haoshua.ui.order.OrderRefundNewActivity;
import com.dradatec.haoshua.ui.order.OrderUnUsedFragment;
import com.dradatec.haoshua.ui.order.OrdersActivity;
import com.dradatec.haoshua.zxing.QRDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** My orders by tab, paying, cancelling, QR codes, buying again, the detail, refunds, invoices. */
public class OrdersTest extends AppTestBase {

    /**
     * The account that myOrders logs in as, and shop 1, where every test order is placed.
     */
    private Store.User user;
    private Store.Shop shop;

    @Before
    public void data() {
        user = store.userByMobile("13800000001");
        shop = store.shops.get(1);
    }

    /** An order of the user at shop 1, one of each dish; paid by the balance unless it is unpaid. */
    private Store.Order order(int status, String... dishes) {
        return order(status, 0, dishes);
    }

    /** The same with a money-off coupon of couponMoney fen (none for 0) taken off it. */
    private Store.Order order(int status, int couponMoney, String... dishes) {
        // Dishes are looked up by name among all goods; a name that is missing throws
        // NoSuchElementException.
        Store.Order order = store.newOrder(user, shop);
        for (String name : dishes) {
            Store.Goods goods = store.goods.values().stream().filter(g -> g.name.equals(name)).findFirst().get();
            Store.OrderLine line = new Store.OrderLine();
            // Sub-order numbers count lines from 1: the second dish of order N gets N-2.
            line.subOrderNumber = order.orderNumber + "-" + (order.lines.size() + 1);
            line.goodsId = goods.id;
            line.name = goods.name;
            line.image = goods.image;
            line.price = goods.price;
            line.num = 1;
            order.lines.add(line);
            // Each line holds one piece, so sumMoney is the plain sum of the prices in fen.
            order.sumMoney += goods.price;
        }
        if (couponMoney > 0) {
            // The coupon belongs to the shop's owner and is claimed and set to status 1 for this
            // order. Cancelling or a whole refund must set it back to 0, as tests below check.
            Store.Coupon coupon = store.addCoupon(1, "立减券", shop.userId, 3600_000L);
            coupon.money = couponMoney;
            Store.CouponClaim claim = store.claim(user, coupon);
            claim.status = 1;
            order.couponClaimId = claim.id;
            order.discount = couponMoney;
        }
        // For example, 宫保鸡丁 3800 plus 水煮鱼 6800 is 10600; with a 2000 coupon, payMoney is 8600.
        order.payMoney = order.sumMoney - order.discount;
        // A cancelled order is cancelled without ever being paid.
        if (status == Store.CANCELLED) {
            store.cancelOrRefund(order);
        } else if (status != Store.UNPAID) {
            // The balance is raised by payMoney and -payMoney goes to moveBalance as a pay bill,
            // so the order reads as paid from the balance. The refund tests then count the balance
            // up from 0, e.g. 6800 after a 68.0 dish is refunded.
            user.balance += order.payMoney;
            store.moveBalance(user, "pay", -order.payMoney, shop.name + "订单", order.orderNumber);
            order.balanceMoney = order.payMoney;
            store.paid(order);
            // A USED order is paid first and only then marked used.
            if (status == Store.USED) {
                store.markUsed(order);
            }
        }
        return order;
    }

    /** From the app's start, logged in, the "me" tab's 我的订单 (item 1 of the user grid). */
    private OrdersActivity myOrders() {
        // Index 1 of the user grid is 我的订单.
        return openFromMyGrid(meTab("13800000001"), 1, OrdersActivity.class).get();
    }

    /** Taps the tab's title and answers the view of its page once it shows the text. */
    private static View tab(OrdersActivity orders, String title, String text) {
        ((View) shownText(orders.findViewById(R.id.indicator), title).getParent()).performClick();
        // Idle so that the clicked tab's fragment exists before the search.
        ShadowLooper.idleMainLooper();
        // Titles map to fragments: 未付款 to OrderCartFragment, 未使用 to OrderUnUsedFragment, and 已使用
        // and 全部 to OrderFragment, told apart by its OREDE_TYPE argument. An unknown title gives
        // -1, which falls through to the 全部 fragment.
        int index = java.util.Arrays.asList("未付款", "未使用", "已使用", "全部").indexOf(title);
        Fragment page = orders.getSupportFragmentManager().getFragments().stream().filter(f ->
                index == 0 ? f instanceof OrderCartFragment : index == 1 ? f instanceof OrderUnUsedFragment
                        : f instanceof OrderFragment && f.getArguments().getString(OrderFragment.OREDE_TYPE)
                        .equals(index == 2 ? OrderFragment.ORDER_USED : OrderFragment.ORDER_TOTAL)).findFirst().get();
        // Returns only after the page shows text, so callers pass an order number or a state text
        // that page should contain.
        waitFor(text + " under " + title, () -> shows(page.getView(), text));
        return page.getView();
    }

    /** The order's detail, from the 全部 tab by tapping one of its dishes. */
    private OrderDetailActivity detail(OrdersActivity orders, String dish) {
        // item() goes from the dish text up to its list row, and tapping that row opens the
        // detail.
        item(shownText(tab(orders, "全部", dish), dish)).performClick();
        return next(orders, OrderDetailActivity.class);
    }

    /** From the order's detail, 开具发票 with the one used order chosen. */
    private static KaiJuFapiaoActivity invoiceOfTheUsedOrder(OrderDetailActivity detail) {
        click(detail, R.id.tv_kaiju_fapiao);
        KaiJuFapiaoActivity invoice = next(detail, KaiJuFapiaoActivity.class);
        // The used-orders list must contain the shop; its single row is checked, giving 回锅肉's
        // total of 42 yuan.
        click(invoice, R.id.rl_select_order);
        FapiaoSelectOrderActivity select = next(invoice, FapiaoSelectOrderActivity.class);
        View selectRoot = select.getWindow().getDecorView();
        waitFor("the used orders", () -> shows(selectRoot, "老王川菜馆"));
        row(selectRoot, "老王川菜馆", R.id.checkbox_order).performClick();
        assertEquals("42", text(select, R.id.tv_total_count));
        click(select, R.id.tv_sure);
        // The choice is carried back to the form, which then counts one chosen order.
        answer(invoice, select);
        assertEquals("已选1个订单", text(invoice, R.id.tv_order_info));
        return invoice;
    }

    /** From the detail, 申请退款 with the reason. */
    private static OrderRefundNewActivity refund(OrderDetailActivity detail, int reason) {
        // reason is a radio button id, e.g. R.id.rb_wrong.
        tap(detail.findViewById(R.id.tv_refund));
        OrderRefundNewActivity refund = next(detail, OrderRefundNewActivity.class);
        click(refund, reason);
        return refund;
    }

    // ---- my orders by tab ----

    @Test
    public void eachOrderShowsUnderTheTabOfItsState() {
        // One order in each state, each with a different dish, so every tab can be shown to hold
        // only its own order.
        Store.Order unpaid = order(Store.UNPAID, "宫保鸡丁");
        Store.Order unused = order(Store.UNUSED, "水煮鱼");
        Store.Order used = order(Store.USED, "回锅肉");
        Store.Order cancelled = order(Store.CANCELLED, "麻婆豆腐");
        OrdersActivity orders = myOrders();
        View page = tab(orders, "未付款", unpaid.orderNumber);
        assertTrue(shows(page, "宫保鸡丁") && shows(page, "去支付"));
        assertFalse(shows(page, "水煮鱼") || shows(page, "回锅肉") || shows(page, "麻婆豆腐"));
        page = tab(orders, "未使用", unused.orderNumber);
        assertTrue(shows(page, "去使用"));
        assertFalse(shows(page, "宫保鸡丁") || shows(page, "回锅肉"));
        page = tab(orders, "已使用", used.orderNumber);
        assertTrue(shows(page, "再次购买"));
        assertFalse(shows(page, "水煮鱼") || shows(page, "宫保鸡丁"));
        page = tab(orders, "全部", cancelled.orderNumber);
        // The cancelled 麻婆豆腐 costs 2200 fen, shown as ¥22.0, and has no pay button.
        assertTrue(shows(page, "已取消") && shows(page, "总计(1件)") && shows(page, "¥22.0"));
        assertFalse(row(page, cancelled.orderNumber, R.id.tv_goto_pay).isShown());
        RecyclerView list = page.findViewById(R.id.order_list);
        // 全部 holds all four. The unpaid order, made first, is at position 3 and shows only after
        // scrolling there.
        assertEquals(4, list.getAdapter().getItemCount());
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(page, unpaid.orderNumber));
    }

    // ---- paying or cancelling, the QR code, buying again, copying the number ----

    @Test
    public void anUnpaidOrderIsPaidOrCancelledAPaidOnesQrCodeShowsAndAUsedOneIsBoughtAgain() {
        Store.Order toPay = order(Store.UNPAID, "宫保鸡丁");
        Store.Order toCancel = order(Store.UNPAID, "水煮鱼");
        Store.Order used = order(Store.USED, "回锅肉");
        OrdersActivity orders = myOrders();
        View page = tab(orders, "未付款", toPay.orderNumber);
        // The app reports 支付失败 and the order stays unpaid, but a trade is recorded with the order
        // number as its ref. alipayPaid then settles it on the backend, so the order moves to 未使用.
        tap(row(page, toPay.orderNumber, R.id.tv_goto_pay));
        waitFor("the unanswered payment", () -> ShadowToast.showedToast("支付失败"));
        assertEquals(Store.UNPAID, toPay.status);
        Store.Trade trade = store.trades.values().iterator().next();
        assertEquals(toPay.orderNumber, trade.ref);
        store.alipayPaid(trade.tradeNo);

        // Cancelling takes the row off the 未付款 page and marks the order cancelled.
        tap(row(page, toCancel.orderNumber, R.id.tv_cancel_order));
        waitFor("the cancel", () -> !shows(page, toCancel.orderNumber));
        assertEquals(Store.CANCELLED, toCancel.status);

        View unused = tab(orders, "未使用", toPay.orderNumber);
        tap(row(unused, toPay.orderNumber, R.id.tv_goto_use));
        waitFor("the QR code", () -> ShadowDialog.getLatestDialog() instanceof QRDialog);
        // Long-pressing the QR view decodes it, and the toast shows the order's qrToken.
        ShadowDialog.getLatestDialog().findViewById(R.id.qr_view).performLongClick();
        assertEquals("解析结果：" + toPay.qrToken, ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        View usedPage = tab(orders, "已使用", used.orderNumber);
        // Copy puts the order number on the clipboard and toasts 复制成功.
        row(usedPage, used.orderNumber, R.id.tv_cope_icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(used.orderNumber, String.valueOf(clipboard.getText()));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Buy again puts the order's dish into the cart and then starts the cart screen.
        tap(row(usedPage, used.orderNumber, R.id.tv_buy_again));
        waitFor("the cart", () -> !store.cartOf(user.id).isEmpty());
        assertEquals(used.lines.get(0).goodsId, store.cartOf(user.id).get(0).goodsId);
        waitFor("the cart screen", () -> startedIntent(orders, CartActivity.class) != null);
    }

    // ---- an order's detail ----

    @Test
    public void anUnusedOrdersDetailShowsItsDishesPaymentAndQrCode() {
        Store.Order order = order(Store.UNUSED, "宫保鸡丁", "水煮鱼");
        OrderDetailActivity detail = detail(myOrders(), "水煮鱼");
        View root = detail.getWindow().getDecorView();
        assertEquals("订单详情", text(detail, R.id.tv_title));
        assertEquals("老王川菜馆", text(detail, R.id.tv_cart_store_name));
        assertEquals(order.orderNumber, text(detail, R.id.tv_order_num));
        // Both dishes are listed; 3800 + 6800 = 10600 fen appears as 106.
        assertTrue(shows(root, "宫保鸡丁") && shows(root, "水煮鱼") && shows(root, "-¥ 106"));
        // The validity text appears once the QR data has loaded.
        waitFor("the QR code", () -> text(detail, R.id.tv_date).startsWith("有效期："));
        assertEquals("可使用", text(detail, R.id.tv_status));
        assertTrue(text(detail, R.id.tv_tips).startsWith("有效期至"));
    }

    // ---- refunds ----

    @Test
    public void aRefundOfTheChosenDishesWithAReasonReturnsTheirMoneyToTheBalance() {
        // 宫保鸡丁 is unchecked, so only 水煮鱼 is refunded: its 6800 fen go back to a balance of 0,
        // giving 6800.
        Store.Order order = order(Store.UNUSED, "宫保鸡丁", "水煮鱼");
        OrdersActivity orders = myOrders();
        OrderDetailActivity detail = detail(orders, "水煮鱼");
        OrderRefundNewActivity refund = refund(detail, R.id.rb_wrong);
        click(refund, R.id.tv_edit_and_add);
        EditAndAddRefundBeanActivity choose = next(refund, EditAndAddRefundBeanActivity.class);
        row(choose.getWindow().getDecorView(), "宫保鸡丁", R.id.checkbox_good_item).performClick();
        click(choose, R.id.tv_sure);
        answer(refund, choose);
        assertEquals("水煮鱼", text(refund, R.id.tv_good_name));
        assertEquals("68.0", text(refund, R.id.tv_good_price));
        click(refund, R.id.btn_confirm);
        // One popup confirms sending the refund and a second follows once the refund is done.
        confirmPopup("确定");
        waitFor("the refund", () -> user.balance == 6800);
        confirmPopup("确定");
        answer(detail, refund);
        assertEquals("可使用", text(detail, R.id.tv_status));

        assertEquals(Store.UNUSED, order.status);
        assertEquals(3, order.lines.get(1).refundStatus);
        assertEquals(2, store.refunds.get(0).reason);
        assertEquals("refund", store.billsOf(user.id).get(1).kind);
        // The 未使用 row states the refunded amount, and only the refunded dish is labelled 已退款.
        View page = tab(orders, "未使用", "已退款¥68.00，已退回余额");
        assertEquals("已退款", text(row(page, "水煮鱼", R.id.tv_refund)));
        assertFalse(row(page, "宫保鸡丁", R.id.tv_refund).isShown());
    }

    @Test
    public void backFromChoosingDishesKeepsTheWholeOrderForTheRefund() {
        // Leaving the dish picker by back drops the unchecking, so the refund covers the whole
        // payMoney.
        Store.Order order = order(Store.UNUSED, "宫保鸡丁", "水煮鱼");
        OrderRefundNewActivity refund = refund(detail(myOrders(), "水煮鱼"), R.id.rb_wrong);
        click(refund, R.id.tv_edit_and_add);
        EditAndAddRefundBeanActivity choose = next(refund, EditAndAddRefundBeanActivity.class);
        row(choose.getWindow().getDecorView(), "宫保鸡丁", R.id.checkbox_good_item).performClick();
        click(choose, R.id.img_back);
        answer(refund, choose);
        click(refund, R.id.btn_confirm);
        confirmPopup("确定");
        waitFor("the refund", () -> !store.refunds.isEmpty());
        assertEquals(order.payMoney, store.refunds.get(0).amount);
    }

    // ---- invoices ----

    @Test
    public void anInvoiceForChosenOrdersUsesAFrequentTitleAndShowsInTheHistory() {
        Store.Order order = order(Store.USED, "回锅肉");
        OrderDetailActivity detail = detail(myOrders(), "回锅肉");
        KaiJuFapiaoActivity invoice = invoiceOfTheUsedOrder(detail);

        click(invoice, R.id.rl_select_taitou);
        // The title picker is built and set up from the captured intent.
        Intent pick = shadowOf(invoice).getNextStartedActivity();
        ActivityController<MyOfenUseFapiaoTaitouActivity> titles =
                Robolectric.buildActivity(MyOfenUseFapiaoTaitouActivity.class, pick).setup();
        // No titles are saved yet, so the empty text shows.
        assertTrue(shows(titles.get().getWindow().getDecorView(), "暂无常用发票抬头"));
        click(titles.get(), R.id.tv_right);
        AddFaPiaoTaitouActivity add = next(titles.get(), AddFaPiaoTaitouActivity.class);
        ((EditText) add.findViewById(R.id.et_company_name)).setText("北京好刷科技有限公司");
        ((EditText) add.findViewById(R.id.et_company_shuihao)).setText("91110105MA01ABCD2X");
        tap(add.findViewById(R.id.btn_commit));
        assertTrue(add.isFinishing());
        // Pause and resume make the title list load again, now with the added title.
        titles.pause().resume();
        ShadowLooper.idleMainLooper();
        // Tapping the title hands it back to the form, which fills in its tax number.
        item(shownText(titles.get().getWindow().getDecorView(), "北京好刷科技有限公司")).performClick();
        answer(invoice, titles.get());
        assertEquals("91110105MA01ABCD2X", text(invoice, R.id.et_company_shuihao));

        ((EditText) invoice.findViewById(R.id.et_email)).setText("fapiao@example.com");
        tap(invoice.findViewById(R.id.btn_commit));
        waitFor("the application", () -> invoice.isFinishing());
        // The application records the title, one order and that order's payMoney.
        Store.Invoice applied = store.invoices.get(0);
        assertEquals("北京好刷科技有限公司", applied.title);
        assertEquals(1, applied.orderCount);
        assertEquals(order.payMoney, applied.money);

        // The history is reached through the right button of a new invoice form.
        click(detail, R.id.tv_kaiju_fapiao);
        KaiJuFapiaoActivity again = next(detail, KaiJuFapiaoActivity.class);
        click(again, R.id.tv_right);
        FapiaoHistoryActivity history = next(again, FapiaoHistoryActivity.class);
        waitFor("the history", () -> shows(history.getWindow().getDecorView(), "北京好刷科技有限公司"));
    }

    @Test
    public void aNewDefaultTitleIsTheOnlyOneMarkedDefault() {
        // Both titles are saved with the default switch on; only the later one may end up marked
        // default.
        order(Store.USED, "回锅肉");
        KaiJuFapiaoActivity invoice = invoiceOfTheUsedOrder(detail(myOrders(), "回锅肉"));
        click(invoice, R.id.rl_select_taitou);
        ActivityController<MyOfenUseFapiaoTaitouActivity> titles =
                Robolectric.buildActivity(MyOfenUseFapiaoTaitouActivity.class, shadowOf(invoice).getNextStartedActivity()).setup();
        for (String name : new String[]{"北京好刷科技有限公司", "上海好刷餐饮有限公司"}) {
            click(titles.get(), R.id.tv_right);
            AddFaPiaoTaitouActivity add = next(titles.get(), AddFaPiaoTaitouActivity.class);
            type(add, R.id.et_company_name, name);
            type(add, R.id.et_company_shuihao, "91110105MA01ABCD2X");
            click(add, R.id.switcher);
            tap(add.findViewById(R.id.btn_commit));
            titles.pause().resume();
            ShadowLooper.idleMainLooper();
        }
        View list = titles.get().getWindow().getDecorView();
        assertFalse(row(list, "北京好刷科技有限公司", R.id.tv_taitou_default).isShown());
        assertTrue(row(list, "上海好刷餐饮有限公司", R.id.tv_taitou_default).isShown());
    }

    // ---- the list's pages, dishes off sale, cancelling ----

    @Test
    public void theListComesTenOrdersAPage() {
        Store.Order newest = null;
        // Twelve unpaid orders: the first page shows ten, and scrolling to the bottom loads the
        // other two.
        for (int i = 0; i < 12; i++) {
            newest = order(Store.UNPAID, "麻婆豆腐");
        }
        OrdersActivity orders = myOrders();
        View page = tab(orders, "未付款", newest.orderNumber);
        RecyclerView list = page.findViewById(R.id.recyclerview_orderlist);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);

        // The fragment's presenter is read by reflection; its isCanLoadMore turns false once no
        // pages remain.
        Object presenter = field(orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderCartFragment).findFirst().get(), "mOrderListPresenter");
        list.scrollBy(0, 100000);
        waitFor("the end of the list", () -> !(boolean) field(presenter, "isCanLoadMore"));
        // Leaving the tab and coming back reloads from page one with ten orders, and paging must
        // reach twelve again.
        tab(orders, "全部", newest.orderNumber);
        tab(orders, "未付款", newest.orderNumber);
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitFor("the second page again", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void anOrderWithADishTakenOffSaleIsNotPaid() {
        Store.Order order = order(Store.UNPAID, "宫保鸡丁", "水煮鱼");
        // The first dish goes off sale. The row shows 已下架, and paying stops at a popup before any
        // trade is made.
        store.goods.get(order.lines.get(0).goodsId).onSale = false;
        View page = tab(myOrders(), "未付款", "已下架");
        tap(row(page, order.orderNumber, R.id.tv_goto_pay));
        assertTrue(shows(latestPopup().getContentView(), "您的订单中有下架商品，请重新下单"));
        assertTrue(store.trades.isEmpty());
    }

    @Test
    public void cancellingInTheAllTabGivesTheCouponBackAndAnOrderPaidMeanwhileStays() {
        // A 1000 fen coupon comes off the 水煮鱼 order.
        Store.Order withCoupon = order(Store.UNPAID, 1000, "水煮鱼");
        Store.Order other = order(Store.UNPAID, "回锅肉");
        View page = tab(myOrders(), "全部", withCoupon.orderNumber);
        tap(row(page, withCoupon.orderNumber, R.id.tv_cancel_order));
        // In 全部 a cancelled order stays listed with state 已取消, the other order remains, and the
        // coupon claim goes back to status 0.
        waitFor("the cancelled order", () -> "已取消".contentEquals(((TextView) row(page, withCoupon.orderNumber, R.id.tv_state)).getText()));
        assertTrue(shows(page, other.orderNumber));
        assertEquals(0, store.couponClaims.get(withCoupon.couponClaimId).status);

        // The order is paid on the backend while the page still shows it unpaid. Cancelling is
        // then refused with the backend's code 0 message, and the order stays UNUSED.
        store.paid(other);
        tap(row(page, other.orderNumber, R.id.tv_cancel_order));
        waitFor("the refusal", () -> "code:0, 订单已支付，不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Store.UNUSED, other.status);
    }

    // ---- refunds ----

    @Test
    public void anOrderWithACouponIsRefundedWholeAndItsCouponIsUsableAgain() {
        // 3800 + 6800 - 2000 = 8600 fen paid. With a coupon the dish picker shows no checkboxes,
        // so the whole order is refunded: balance 8600, order REFUNDED, claim back to 0.
        Store.Order order = order(Store.UNUSED, 2000, "宫保鸡丁", "水煮鱼");
        OrderDetailActivity detail = detail(myOrders(), "水煮鱼");
        OrderRefundNewActivity refund = refund(detail, R.id.rb_no_want);
        click(refund, R.id.tv_edit_and_add);
        EditAndAddRefundBeanActivity choose = next(refund, EditAndAddRefundBeanActivity.class);
        assertFalse(row(choose.getWindow().getDecorView(), "宫保鸡丁", R.id.checkbox_good_item).isShown());
        click(refund, R.id.btn_confirm);
        confirmPopup("确定");
        waitFor("the refund", () -> order.status == Store.REFUNDED);
        assertEquals(8600, user.balance);
        assertEquals(0, store.couponClaims.get(order.couponClaimId).status);
        confirmPopup("确定");
        answer(detail, refund);
        // The detail then reads 退款中..., and asking for a refund again is refused.
        assertEquals("退款中...", text(detail, R.id.tv_status));
        tap(detail.findViewById(R.id.tv_refund));
        assertEquals("该订单已申请过退款", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOtherReasonWithoutWordsIsNotSent() {
        order(Store.UNUSED, "麻婆豆腐");
        // rb_other shows a text box. Sending it empty is refused with a toast, and no refund is
        // stored.
        OrderRefundNewActivity refund = refund(detail(myOrders(), "麻婆豆腐"), R.id.rb_other);
        assertTrue(refund.findViewById(R.id.edit_reason).isShown());
        click(refund, R.id.btn_confirm);
        confirmPopup("确定");
        assertEquals("请填写退款原因", ShadowToast.getTextOfLatestToast());
        assertTrue(store.refunds.isEmpty());
    }

    // ---- invoices ----

    @Test
    public void anInvoiceWithoutATitleIsNotSent() {
        order(Store.USED, "回锅肉");
        KaiJuFapiaoActivity invoice = invoiceOfTheUsedOrder(detail(myOrders(), "回锅肉"));
        // A personal invoice with an email but no title is refused: the form stays open and
        // nothing is stored.
        click(invoice, R.id.cb_personal);
        ((EditText) invoice.findViewById(R.id.et_email)).setText("fapiao@example.com");
        tap(invoice.findViewById(R.id.btn_commit));
        assertEquals("请填写抬头信息", ShadowToast.getTextOfLatestToast());
        assertFalse(invoice.isFinishing());
        assertTrue(store.invoices.isEmpty());
    }
}
