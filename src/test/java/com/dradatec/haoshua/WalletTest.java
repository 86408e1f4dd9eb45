/*
 * Robolectric tests for the wallet: balance and drumstick display, withdrawals to a bound account,
 * converting drumsticks, bills and their details, the card and coupon wallet, and buying a claimed
 * discount's goods. Each test first sets the seeded user's `store` records, then opens the screen
 * from the me tab's grid (item 2 for the wallet, item 3 for the card wallet) and asserts on both
 * the views and the `store`. Money is kept in hundredths: a balance of 30000 shows as "300.0" and
 * 1250 drumsticks as "12.5". `onlyBill` and `buyScreen` are shared paths into the bills list and
 * the discount's buying screen.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.mynew.ChaKanmingXIActivity;
import com.dradatec.haoshua.mynew.ChangChiKaShopListActivity;
import com.dradatec.haoshua.mynew.ChangChiKaShopListActivityNew;
import com.dradatec.haoshua.mynew.CouponActivityNew;
import com.dradatec.haoshua.mynew.OrderMingXiActivity;
import com.dradatec.haoshua.mynew.TiXian2Activity;
import com.dradatec.haoshua.mynew.TiXian2JiTuiActivity;
import com.dradatec.haoshua.mynew.TiXianSucessActivity;
import com.dradatec.haoshua.mynew.WalletActivity;
import com.dradatec.haoshua.mynew.ZhekouBuyActivity;
import com.dradatec.haoshua.mynew.bean.AccountBean;
import com.dradatec.haoshua.mynew.uploadproduct.BindZhiFuBaoNewActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.WebViewActivity;
import com.dradatec.haoshua.zxing.QRDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import server.Seed;
import server.Store;

/** The wallet and withdrawals, the card and coupon wallet, buying a claimed discount's goods. */
public class WalletTest extends AppTestBase {

    /**
     * Set before each test to the seeded ordinary user; tests change its fields directly before
     * opening a screen.
     */
    private Store.User user;

    @Before
    public void ordinaryUser() {
        user = store.userByMobile(Seed.USER_MOBILE);
    }

    /** From the app's start, logged in, to the screen behind an item of the user's grid on the "me" tab. */
    private <T extends Activity> T fromMe(int position, Class<T> type) {
        // Logs in as the seeded user, opens the me tab and taps grid item `position`, expecting a
        // screen of `type`.
        return openFromMyGrid(meTab(Seed.USER_MOBILE), position, type).get();
    }

    /**
     * The field must already be made accessible. An `IllegalAccessException` is rethrown as an
     * `AssertionError`, so this can run inside a wait's lambda.
     */
    private static boolean flag(Field field, Object of) {
        try {
            return field.getBoolean(of);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** From the wallet, the bills, which show one bill of the name and amount, and that bill's detail. */
    private static OrderMingXiActivity onlyBill(WalletActivity wallet, String name, String money) {
        click(wallet, R.id.chakanmingxi);
        ChaKanmingXIActivity bills = next(wallet, ChaKanmingXIActivity.class);
        RecyclerView list = bills.findViewById(R.id.rc_mingxi);
        // The bills load from the server, so the wait ends once exactly one bill is listed.
        waitFor("the bill", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        // Measures and lays the list out at 720×1280 so that it has a first child row to read.
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertEquals(name, text(row, R.id.tv_Name));
        assertEquals(money, text(row, R.id.tv_Money));
        row.performClick();
        return next(bills, OrderMingXiActivity.class);
    }

    private Store.Bill lastBill() {
        // Takes the last of the user's bills in the order `billsOf` returns them.
        return store.billsOf(user.id).get(store.billsOf(user.id).size() - 1);
    }

    // ---- the wallet ----

    @Test
    public void theWalletShowsTheBalanceItsRulesAndWithdrawsToTheBoundAlipayAccount() throws Exception {
        // 30000 shows as "300.0" and 1250 drumsticks as "12.5".
        user.balance = 30000;
        user.drumstick = 1250;
        // An account of type 1 is shown on the withdrawal screen as an Alipay account.
        store.bindAccount(user, 1, "wang@example.com", "王小吃");
        WalletActivity wallet = fromMe(2, WalletActivity.class);
        waitFor("the balance", () -> text(wallet, R.id.tv_yu_e).equals("300.0") && text(wallet, R.id.tv_jitui).equals("12.5"));

        click(wallet, R.id.tixianshuoming);
        WebView rules = next(wallet, WebViewActivity.class).findViewById(R.id.wbu_view);
        assertEquals(backend.baseUrl() + "/index/index/withdraw", shadowOf(rules).getLastLoadedUrl());
        // The rules page loaded from the test backend states the ¥100 minimum for ordinary users.
        assertTrue(page(rules).contains("普通用户单次提现不少于100元"));

        click(wallet, R.id.tixian);
        TiXian2Activity withdraw = next(wallet, TiXian2Activity.class);
        waitFor("the account", () -> text(withdraw, R.id.zhifubaozhanghao).equals("支付宝账号: wang@example.com"));
        assertEquals("可提现余额为 300.0", text(withdraw, R.id.tixianyue));
        type(withdraw, R.id.ed_jine, "120");
        click(withdraw, R.id.confirm_tixian);
        awaitStarted(withdraw, TiXianSucessActivity.class);
        // Withdrawing ¥120 leaves 30000 − 12000 = 18000, records a "withdraw" bill of −12000, and
        // updates the locally kept user too.
        assertEquals(18000, user.balance);
        assertEquals(-12000, lastBill().amount);
        assertEquals("withdraw", lastBill().kind);
        assertEquals(18000, AccountManagerNew.getInstance().getCurruntUser().getBalance());
    }

    @Test
    public void withTwoBoundAccountsTheWithdrawalScreenShowsTheAccountItWithdrawsTo() {
        store.bindAccount(user, 1, "wang@example.com", "王小吃");
        store.bindAccount(user, 3, "6222020200112233", "王小吃");
        WalletActivity wallet = fromMe(2, WalletActivity.class);
        click(wallet, R.id.tixian);
        TiXian2Activity withdraw = next(wallet, TiXian2Activity.class);
        waitFor("the account", () -> text(withdraw, R.id.xingming).equals("姓名：王小吃"));
        // Confirm sends the withdrawal to the first account of the list.
        AccountBean target = ((List<AccountBean>) field(withdraw, "accountBeansList")).get(0);
        // Whichever account the server lists first is the one shown, matching the account the
        // confirm would use.
        assertEquals("支付宝账号: " + target.getAccount(), text(withdraw, R.id.zhifubaozhanghao));
    }

    @Test
    public void drumsticksGoIntoTheBalanceAndTheBillsListEachMovementWithItsDetail() {
        user.drumstick = 1250;
        WalletActivity wallet = fromMe(2, WalletActivity.class);
        waitFor("the drumsticks", () -> text(wallet, R.id.tv_jitui).equals("12.5"));
        click(wallet, R.id.tixian_jitui);
        TiXian2JiTuiActivity convert = next(wallet, TiXian2JiTuiActivity.class);
        assertEquals("总鸡腿: 12.5", text(convert, R.id.tixianyue));
        click(convert, R.id.quanbutixian);
        click(convert, R.id.confirm_tixian);
        // "全部提现" converts all 1250 drumsticks: the balance gains 1250 (¥12.5) and the drumsticks
        // drop to 0.
        waitFor("the conversion", () -> user.balance == 1250 && user.drumstick == 0);
        confirmPopup("确定");
        // Confirming the popup closes the conversion screen.
        assertTrue(convert.isFinishing());

        OrderMingXiActivity detail = onlyBill(wallet, "鸡腿提现", "+12.5");
        assertEquals("鸡腿提现", text(detail, R.id.tv_curType));
        assertEquals("+12.5", text(detail, R.id.tv_curMoney));
    }

    @Test
    public void aWithdrawalNeedsABoundAccountAndForAUserAtLeastAHundred() throws ReflectiveOperationException {
        user.balance = 20000;
        WalletActivity wallet = fromMe(2, WalletActivity.class);
        click(wallet, R.id.tixian);
        TiXian2Activity unbound = next(wallet, TiXian2Activity.class);
        // The screen's private flag is read by reflection through `flag`.
        Field noAccount = TiXian2Activity.class.getDeclaredField("isNoBindAccount");
        noAccount.setAccessible(true);
        // The screen marks the account missing on its network thread just after it shows so.
        waitFor("no account", () -> text(unbound, R.id.tv_account).equals("点击绑定支付宝账号") && flag(noAccount, unbound));
        type(unbound, R.id.ed_jine, "150");
        click(unbound, R.id.confirm_tixian);
        // Without a bound account, a withdrawal of 150 is stopped with a toast before any request.
        assertEquals("请先绑定支付宝账号", ShadowToast.getTextOfLatestToast());
        click(unbound, R.id.rl_no_bind);
        // The no-account row opens the Alipay binding screen.
        next(unbound, BindZhiFuBaoNewActivity.class);

        // After binding, the withdrawal screen is reopened from the wallet so that it loads the
        // account.
        store.bindAccount(user, 1, "wang@example.com", "王小吃");
        click(wallet, R.id.tixian);
        TiXian2Activity withdraw = next(wallet, TiXian2Activity.class);
        waitFor("the account", () -> text(withdraw, R.id.xingming).equals("姓名：王小吃"));
        type(withdraw, R.id.ed_jine, "99.5");
        click(withdraw, R.id.confirm_tixian);
        // 99.5 is under the ¥100 minimum, so nothing is withdrawn and no bill is written.
        assertEquals("提现金额不足一百", ShadowToast.getTextOfLatestToast());
        assertEquals(20000, user.balance);
        assertTrue(store.billsOf(user.id).isEmpty());
    }

    @Test
    public void noMoreIsWithdrawnOrConvertedThanTheUserHas() {
        user.balance = 20000;
        user.drumstick = 500;
        store.bindAccount(user, 1, "wang@example.com", "王小吃");
        WalletActivity wallet = fromMe(2, WalletActivity.class);
        waitFor("the balance", () -> text(wallet, R.id.tv_jitui).equals("5.0"));
        click(wallet, R.id.tixian);
        TiXian2Activity withdraw = next(wallet, TiXian2Activity.class);
        waitFor("the account", () -> text(withdraw, R.id.xingming).equals("姓名：王小吃"));
        // 200.01 exceeds the balance of 200.00 by one hundredth and is refused.
        type(withdraw, R.id.ed_jine, "200.01");
        click(withdraw, R.id.confirm_tixian);
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        click(wallet, R.id.tixian_jitui);
        TiXian2JiTuiActivity convert = next(wallet, TiXian2JiTuiActivity.class);
        // 5.01 exceeds the 500 drumsticks (5.0) and is refused as well.
        type(convert, R.id.ed_jine, "5.01");
        click(convert, R.id.confirm_tixian);
        waitFor("the refusal", () -> "鸡腿数量不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20000, user.balance);
        assertEquals(500, user.drumstick);
        // Neither refusal changes the balance, the drumsticks or the bills.
        assertTrue(store.billsOf(user.id).isEmpty());
    }

    @Test
    public void aPurchasesBillListsItsGoodsAndWhatTheBalancePaid() {
        Store.Order order = store.newOrder(user, store.shops.get(1));
        Store.OrderLine line = new Store.OrderLine();
        line.goodsId = 1;
        line.name = "宫保鸡丁";
        line.price = 3800;
        line.num = 2;
        order.lines.add(line);
        // Two dishes at 3800 make 7600, all of it paid from the balance.
        order.sumMoney = order.payMoney = order.balanceMoney = 7600;
        user.balance = 10000;
        // Records the balance movement that the bill list shows; `paid` then settles the order.
        store.moveBalance(user, "pay", -7600, "老王川菜馆订单", order.orderNumber);
        store.paid(order);
        // The bill shows the 7600 as "-76".
        OrderMingXiActivity detail = onlyBill(fromMe(2, WalletActivity.class), "购买商品", "-76");
        assertEquals("用户实际支出", text(detail, R.id.tv_curType));
        assertEquals("-¥76", text(detail, R.id.tv_yu_e_pay_money));
        assertEquals(order.orderNumber, text(detail, R.id.tv_SingleNumber));
        ListView goods = detail.findViewById(R.id.lv_Goods);
        // Builds the first goods row straight from the list's adapter, without laying the list
        // out.
        View goodsRow = goods.getAdapter().getView(0, null, goods);
        assertEquals("宫保鸡丁", text(goodsRow, R.id.tv_Name));
        assertEquals("x2", text(goodsRow, R.id.tv_Count));
    }

    // ---- the card and coupon wallet ----

    @Test
    public void theCardWalletListsEatCardsAndCouponsWithTheShopsWhereTheyApply() {
        Store.EatCardKind kind = store.eatCardKinds.values().iterator().next();
        store.issueEatCard(user, kind);
        store.claim(user, store.coupons.values().iterator().next());
        CouponActivityNew wallet = fromMe(3, CouponActivityNew.class);
        View root = wallet.getWindow().getDecorView();
        // The eat card is listed with its 90 days left.
        waitFor("the eat card", () -> shows(root, "老王川菜馆畅吃卡") && shows(root, "有效期：剩余90天"));
        row(root, "老王川菜馆畅吃卡", R.id.iv_head).performClick();
        ChangChiKaShopListActivityNew card = next(wallet, ChangChiKaShopListActivityNew.class);
        assertEquals("90天内到店消费享8折", text(card, R.id.cate_desc));
        // Tapping a shop's address opens that shop's user center, passing the shop's `userId` as
        // "user_info".
        item(shownText(root(card), "北京市朝阳区建国路88号")).performClick();
        String shopUser = String.valueOf(store.shops.get(1).userId);
        assertEquals(shopUser, next(card, UserCenterActivity.class).getIntent().getStringExtra("user_info"));

        // The second tab lists coupons; "使用" on a coupon opens its list of shops.
        click(wallet, R.id.linear_Tab_2);
        waitFor("the coupon", () -> shows(root, "(宫保鸡丁,麻婆豆腐)"));
        row(root, "(宫保鸡丁,麻婆豆腐)", R.id.btn_use).performClick();
        ChangChiKaShopListActivity shops = next(wallet, ChangChiKaShopListActivity.class);
        item(shownText(root(shops), "北京市朝阳区建国路88号")).performClick();
        assertEquals(shopUser, next(shops, UserCenterActivity.class).getIntent().getStringExtra("user_info"));
    }

    @Test
    public void aCouponUsedSinceTheListShowedLeavesItOnRefresh() {
        Store.CouponClaim claim = store.claim(user, store.coupons.values().iterator().next());
        CouponActivityNew wallet = fromMe(3, CouponActivityNew.class);
        View root = wallet.getWindow().getDecorView();
        click(wallet, R.id.linear_Tab_2);
        waitFor("the coupon", () -> shows(root, "(宫保鸡丁,麻婆豆腐)"));
        RecyclerView coupons = (RecyclerView) item(shownText(root, "(宫保鸡丁,麻婆豆腐)")).getParent();
        // Marks the coupon used on the server only after the list has shown it.
        claim.status = 1;
        ((SmartRefreshLayout) coupons.getParent()).autoRefresh();
        waitFor("the used coupon gone", () -> coupons.getAdapter().getItemCount() == 0);
    }

    // ---- buying a claimed discount's goods ----

    /** From the card wallet's coupons tab, the claimed discount's buying screen with its detail. */
    private ZhekouBuyActivity buyScreen() {
        CouponActivityNew wallet = fromMe(3, CouponActivityNew.class);
        View root = wallet.getWindow().getDecorView();
        click(wallet, R.id.linear_Tab_2);
        // The claimed discount is listed with its two goods, and "使用" opens its buying screen.
        waitFor("the discount", () -> shows(root, "川味双拼（共2件商品）"));
        row(root, "川味双拼（共2件商品）", R.id.btn_use).performClick();
        ZhekouBuyActivity buy = next(wallet, ZhekouBuyActivity.class);
        waitFor("the detail", () -> text(buy, R.id.tv_shop_name).equals("老王川菜馆"));
        return buy;
    }

    @Test
    public void aClaimedDiscountsGoodsAreBoughtAtItsPriceAndOncePaidItsQrCodeShows() {
        store.bargainStates.put(1, 2);
        Store.Discount discount = store.discounts.values().iterator().next();
        store.claimDiscount(user, discount, 1);
        ZhekouBuyActivity buy = buyScreen();
        assertEquals("川味双拼(共2件商品）", text(buy, R.id.iv_name_and_count));
        // The discount's goods total 60 and sell for 51, stored on the order as 6000 and 5100.
        assertEquals("60", text(buy, R.id.tv_total_money));
        assertEquals("51", text(buy, R.id.tv_discount_money));

        click(buy, R.id.btn_lingqu);
        // Alipay never answers here, so the first tap leaves an unpaid order behind the failure
        // toast.
        waitFor("the unanswered Alipay payment", () -> ShadowToast.showedToast("支付失败"));
        Store.Order order = store.ordersOf(user.id, Store.UNPAID).get(0);
        assertEquals(6000, order.sumMoney);
        assertEquals(5100, order.payMoney);

        // Once the trade is paid, a second tap is expected to show the QR dialog instead of paying
        // again.
        store.alipayPaid(store.trades.values().iterator().next().tradeNo);
        click(buy, R.id.btn_lingqu);
        waitFor("the QR code, fetched when no push came in 8 s", () -> later(ShadowDialog.getLatestDialog() instanceof QRDialog));
        // A long press reads the code, and the toast shows that it holds the order's `qrToken`.
        ShadowDialog.getLatestDialog().findViewById(R.id.qr_view).performLongClick();
        assertEquals("解析结果：" + order.qrToken, ShadowToast.getTextOfLatestToast());
        // The second tap reused the paid order instead of creating another one.
        assertEquals(1, store.orders.size());
    }

    @Test
    public void aFrozenEatCardOpensTheAppealMailInsteadOfItsShops() {
        Store.EatCard card = store.issueEatCard(user, store.eatCardKinds.values().iterator().next());
        card.frozen = true;
        CouponActivityNew wallet = fromMe(3, CouponActivityNew.class);
        View root = wallet.getWindow().getDecorView();
        waitFor("the eat card", () -> shows(root, "老王川菜馆畅吃卡"));
        row(root, "老王川菜馆畅吃卡", R.id.iv_head).performClick();
        // Tapping a frozen card opens a popup whose "申诉" choice starts a chooser.
        confirmPopup("申诉");
        // The mail intent is carried inside the chooser as `EXTRA_INTENT`.
        Intent mail = shadowOf(wallet).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(store.appealEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail goes to the store's appeal address, and its text carries the frozen card's
        // number.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("申诉卡号：" + card.cardNumber));
    }

    @Test
    public void usedCouponsAreLeftOutAndExpiredOnesShowAsExpired() {
        Store.Coupon used = store.coupons.values().iterator().next();
        // A claim with `status` 1 counts as used and is left out of the list.
        store.claim(user, used).status = 1;
        // The second coupon needs a spend of 3000 (shown as "满30可用"), and its expiry is then moved
        // to just before the store's clock.
        Store.Coupon expired = store.addCoupon(1, "满30减5", store.shops.get(1).userId, 3600_000L);
        expired.spendMoney = 3000;
        store.claim(user, expired);
        expired.expireAt = store.now() - 1;
        CouponActivityNew wallet = fromMe(3, CouponActivityNew.class);
        View root = wallet.getWindow().getDecorView();
        click(wallet, R.id.linear_Tab_2);
        waitFor("the expired coupon", () -> shows(root, "满30可用"));
        assertTrue(shows(root, "仅限在「老王川菜馆」使用"));
        // The used coupon's goods do not show, while the expired coupon still does.
        assertFalse(shows(root, "宫保鸡丁"));
    }

    @Test
    public void aDiscountsClaimIsUsedUpOnceItsOrderIsServed() {
        store.claimDiscount(user, store.discounts.values().iterator().next(), 1);
        ZhekouBuyActivity buy = buyScreen();
        click(buy, R.id.btn_lingqu);
        waitFor("the payment handed to Alipay", () -> !store.trades.isEmpty());
        Store.Order order = store.orders.values().iterator().next();
        store.alipayPaid(store.trades.values().iterator().next().tradeNo);
        // Serving the order uses up the claim: its `status` becomes 1.
        store.markUsed(order);
        assertEquals(1, store.discountClaims.values().iterator().next().status);
        waitFor("Alipay's answer", () -> ShadowToast.showedToast("支付失败"));
        click(buy, R.id.btn_lingqu);
        // A later tap is refused by the server because the claim is used, and no second order is
        // created.
        waitFor("the refusal", () -> "code:0, 您没有可用的该折扣券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store.orders.size());
    }
}
