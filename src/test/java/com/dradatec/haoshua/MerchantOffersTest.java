/*
 * Robolectric tests that drive a merchant's limited-time discount (折扣管理) and coupon (优惠管理) screens
 * from the app's start, then check both the screens and the records in the inherited store. Each
 * flow opens a screen from the merchant grid, fills its form through the helpers, submits and
 * answers the confirmation popup. It then checks that the users' lists show or hide the offer. The
 * dialog helpers act on the latest dialog, so each must come right after the tap that opened it.
 * Screens left behind are paused and stopped, so a later restart().resume() makes them load their
 * lists again.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.home.MeiriyouhuiActivity;
import com.dradatec.haoshua.mynew.AddZhekouActivity;
import com.dradatec.haoshua.mynew.UpdateZhekouActivity;
import com.dradatec.haoshua.mynew.XianshiZhekouActivity;
import com.dradatec.haoshua.mynew.YouhuiGuanliActivity;
import com.dradatec.haoshua.mynew.ZhekouGuanliActivity;
import com.dradatec.haoshua.mynew.ZhekouSelectProductActivity;
import com.dradatec.haoshua.mynew.youhiu.XiangQingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import server.Seed;
import server.Store;

/** A merchant's limited-time discounts and coupons, from the merchant grid of MyFragment. */
public class MerchantOffersTest extends AppTestBase {

    /**
     * The seeded merchant, looked up again before each test; its id is what new coupons are
     * expected to carry as shopUserId, and its shopId leads to its shop.
     */
    private Store.User merchant;

    @Before
    public void merchant() {
        merchant = store.userByMobile(Seed.MERCHANT_MOBILE);
    }

    /** From the app's start, logged in as the merchant, to the item of the merchant grid on the "me" tab. */
    private <T extends Activity> ActivityController<T> fromGrid(int position, Class<T> type) {
        return openFromMyGrid(meTab(Seed.MERCHANT_MOBILE), position, type);
    }

    /** Whether the users' list (recyclerview) shows the text once scrolled to its end. */
    private static boolean listShows(Activity activity, String text) {
        // Rows far down the list are not laid out until scrolled to, so scrolling to the last item
        // lets shows find them; a list with no adapter or no items is checked as it stands.
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        return shows(root(activity), text);
    }

    /** Taps the button of the popup (IsDeterminePopUtils) that shows the message. */
    private static void answerPopup(String message, int button) {
        // Every popup in these tests is answered with R.id.btn_delete, which confirms the submit
        // or the deletion the message names.
        click(windowShowing(message).findViewById(button));
    }

    /** In the picker that the tap opened, turns the first wheel by steps and confirms. */
    private static void pick(int steps) {
        // The picker is taken as the most recent dialog, so this must run right after the tap that
        // opened it; a step of zero only confirms what the wheel already shows.
        Dialog picker = ShadowDialog.getLatestDialog();
        if (steps != 0) {
            NumberPicker wheel = firstWheel(picker.getWindow().getDecorView());
            // NumberPicker.setValue does not call the change listener, so the shadow's listener is
            // called by hand with the old and new values, as a real scroll would; from 5 with
            // steps 3 it reports 5 to 8.
            int from = wheel.getValue();
            wheel.setValue(from + steps);
            ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener()
                    .onValueChange(wheel, from, from + steps);
        }
        // Confirming by the visible 确定 text and then idling the main looper lets the dialog's
        // click handler write the choice into the form before the next step reads it.
        shownText(picker.getWindow().getDecorView(), "确定").performClick();
        ShadowLooper.idleMainLooper();
    }

    private static NumberPicker firstWheel(View root) {
        // Depth-first search over the dialog's views: the first NumberPicker in child order counts
        // as the first wheel, and null comes back when the tree has none.
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static long today() {
        // Midnight at the start of the current day in the device's zone, in epoch milliseconds,
        // which is how a start date left on today is expected to be stored.
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private Store.Discount discountNamed(String name) {
        // The first stored discount with exactly that name, or null when none has it.
        return store.discounts.values().stream().filter(d -> d.name.equals(name)).findFirst().orElse(null);
    }

    /** 新增折扣 from 折扣管理, once the platform's choices have come. */
    private AddZhekouActivity addDiscount(ActivityController<ZhekouGuanliActivity> manage) {
        // tv_right is the add button of 折扣管理; stopping the list screen mirrors a real switch to
        // the next screen, so the tests' later restart().resume() makes it fetch again.
        click(manage.get(), R.id.tv_right);
        manage.pause().stop();
        AddZhekouActivity add = next(manage.get(), AddZhekouActivity.class);
        // The pickers of the form have nothing to offer until the platform's choices load, and
        // this hint text shows once they have.
        waitFor("the choices", () -> shows(root(add), "删除后已领取的用户仍可使用"));
        return add;
    }

    /** Chooses the goods at the positions in 选择商品 and confirms. */
    private static void chooseGoods(AddZhekouActivity add, int... positions) {
        click(add, R.id.ll_select_shangpin);
        // The goods screen is started for a result, and answer hands that result back to the form;
        // this is how the chosen goods reach it.
        ZhekouSelectProductActivity select = forResult(add, ZhekouSelectProductActivity.class);
        RecyclerView goods = select.findViewById(R.id.ninegridview);
        // Waiting for position 3 to be bound makes sure at least four goods have loaded, since the
        // tests tap positions up to 3.
        waitFor("the goods", () -> goods.findViewHolderForAdapterPosition(3) != null);
        for (int position : positions) {
            goods.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        click(select, R.id.tv_right);
        answer(add, select);
    }

    /** Fills in the rest of 新增折扣, turning each picker by its steps and starting today, and submits it. */
    private static void submitDiscount(AddZhekouActivity add, String name, int rate, int days, int limit, String count) {
        type(add, R.id.tv_zhekou_name, name);
        // The pickers are opened and answered in form order: rate, number of days, start date,
        // then claim limit; each pick works on the latest dialog, so this order cannot be mixed.
        click(add, R.id.ll_zhekou_money);
        pick(rate);
        click(add, R.id.ll_zhekou_time);
        pick(days);
        // The date dialog is confirmed without changing it, so the start date stays today.
        click(add, R.id.ll_start_time);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(add, R.id.ll_lingqu_limit);
        pick(limit);
        // The release count is typed rather than picked, so it reaches the form's own 1 to 1000
        // range check.
        type(add, R.id.et_fafang_count, count);
        click(add, R.id.tv_commit);
    }

    @Test
    public void j3AMerchantCreatesADiscountForChosenGoodsAndUsersSeeItAmongTheLimitedTimeDiscounts() {
        // Item 5 of the merchant grid is 折扣管理; the seeded discount 川味双拼 shows once the list has
        // loaded.
        ActivityController<ZhekouGuanliActivity> manage = fromGrid(5, ZhekouGuanliActivity.class);
        waitFor("the discounts", () -> shows(root(manage.get()), "川味双拼"));
        AddZhekouActivity add = addDiscount(manage);
        // Positions 1 and 3 are 水煮鱼 and 回锅肉, in that order in the stored goodsIds, and the form
        // counts them as 共2件商品.
        chooseGoods(add, 1, 3);
        assertTrue(shows(root(add), "共2件商品"));
        // Steps 3, 1 and 1 turn the rate, days and limit wheels; the store checks below show they
        // give a rate of 8.0, 7 days and 2 claims per person, with 30 to release.
        submitDiscount(add, "双人套餐", 3, 1, 1, "30");
        // The total of 88元 for the two goods is the same 折扣价：¥88.0 that 折扣管理 shows later.
        assertTrue(shows(root(add), "8.0折  共88元"));
        answerPopup("您的折扣方案已提交，我们的服务人员会尽快为您审核！", R.id.btn_delete);
        assertTrue(add.isFinishing());

        Store.Discount discount = discountNamed("双人套餐");
        Store.Goods fish = store.goods.get(discount.goodsIds.get(0));
        assertEquals("水煮鱼", fish.name);
        assertEquals("回锅肉", store.goods.get(discount.goodsIds.get(1)).name);
        assertEquals("8.0", discount.discountPrice);
        assertEquals(today(), discount.validStart);
        assertEquals(7, discount.days);
        assertEquals(2, discount.peopleLimit);
        assertEquals(30, discount.releaseNum);
        // The discount's image is taken from its first chosen goods.
        assertTrue(discount.image.endsWith(fish.image));

        // Restarting the stopped list screen makes it fetch again, so the new discount appears
        // there.
        manage.restart().resume();
        waitFor("the new discount in the list", () -> shows(root(manage.get()), "双人套餐"));
        assertTrue(shows(root(manage.get()), "折扣价：¥88.0"));
        // The users' list of limited-time discounts is opened directly, with no intent extras, and
        // must show the new discount with all 30 left.
        XianshiZhekouActivity users = start(XianshiZhekouActivity.class, null);
        waitFor("the discount for users", () -> listShows(users, "双人套餐"));
        assertTrue(shows(root(users), "剩余30张"));
    }

    /** Opens the row of 折扣管理 at the position with its 编辑 button. */
    private static UpdateZhekouActivity editDiscount(ActivityController<ZhekouGuanliActivity> manage, int position) {
        RecyclerView list = manage.get().findViewById(R.id.recycler);
        waitFor("the discounts", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_goto_use).performClick();
        manage.pause().stop();
        UpdateZhekouActivity edit = next(manage.get(), UpdateZhekouActivity.class);
        waitFor("the choices", () -> shows(root(edit), "删除后已领取的用户仍可使用"));
        return edit;
    }

    @Test
    public void j3AMerchantEditsADiscountAndDeletesItWhileWhatUsersClaimedStays() {
        // A second discount is stored first so that 折扣管理 still has a row after 川味双拼 is deleted,
        // and the users' list has something left to show.
        Store.Shop shop = store.shops.get(merchant.shopId);
        store.addDiscount(shop, "招牌单品", "9.0", 3, 1, 10, List.of(store.goodsOnSale(shop.id).get(0)));
        ActivityController<ZhekouGuanliActivity> manage = fromGrid(5, ZhekouGuanliActivity.class);
        // Row 0 is the seeded 川味双拼, whose two goods must survive the edit.
        UpdateZhekouActivity edit = editDiscount(manage, 0);
        assertEquals("川味双拼", text(edit, R.id.tv_zhekou_name));
        type(edit, R.id.tv_zhekou_name, "川味三拼");
        click(edit, R.id.ll_zhekou_money);
        // Four steps on the rate wheel give 7.5, as the store check shows.
        pick(4);
        type(edit, R.id.et_fafang_count, "80");
        click(edit, R.id.tv_commit);
        // The edit screen closes itself once the backend accepts the change.
        waitFor("the saved discount", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Store.Discount discount = discountNamed("川味三拼");
        assertEquals("7.5", discount.discountPrice);
        assertEquals(80, discount.releaseNum);
        assertEquals(2, discount.goodsIds.size());
        manage.restart().resume();
        waitFor("the edited discount in the list", () -> shows(root(manage.get()), "7.5折"));

        // A user claims the discount before it is deleted, so the test can show that the claim
        // outlives the deletion.
        Store.User user = store.userByMobile(Seed.USER_MOBILE);
        store.claimDiscount(user, discount, 1);
        UpdateZhekouActivity delete = editDiscount(manage, 0);
        click(delete, R.id.tv_right);
        answerPopup("删除后已领取折扣用户在有效期内仍可使用！", R.id.btn_delete);
        waitFor("the deleted discount", delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deletion only flags the discount as deleted; the user's claim count stays 1.
        assertTrue(discount.deleted);
        assertEquals(1, store.discountClaimed(discount.id, user.id));
        manage.restart().resume();
        waitFor("the list without it", () -> !shows(root(manage.get()), "川味三拼"));
        assertTrue(shows(root(manage.get()), "招牌单品"));
        XianshiZhekouActivity users = start(XianshiZhekouActivity.class, null);
        waitFor("the users' list", () -> listShows(users, "招牌单品"));
        // The users' list shows the remaining discount but not the deleted one.
        assertFalse(shows(root(users), "川味三拼"));
    }

    @Test
    public void theDiscountFormWantsGoodsAndAReleaseCountWithinThePlatformsLimit() {
        ActivityController<ZhekouGuanliActivity> manage = fromGrid(5, ZhekouGuanliActivity.class);
        AddZhekouActivity add = addDiscount(manage);
        // Submitting the empty form must first ask for goods.
        click(add, R.id.tv_commit);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        chooseGoods(add, 0);
        // With zero steps each wheel keeps its first value; 1001 is one over the allowed 1 to
        // 1000.
        submitDiscount(add, "单品特惠", 0, 0, 0, "1001");
        assertEquals("发放次数应该在1-1000范围内", ShadowToast.getTextOfLatestToast());
        // An eleven-digit count, beyond the int range, gets the same message.
        type(add, R.id.et_fafang_count, "99999999999");
        click(add, R.id.tv_commit);
        assertEquals("发放次数应该在1-1000范围内", ShadowToast.getTextOfLatestToast());
        // Only the seeded discount remains, so neither refused submit reached the store.
        assertEquals(1, store.discounts.size());
    }

    /** 优惠管理 from the grid, once the shop's coupons show. */
    private YouhuiGuanliActivity offers() {
        // Item 6 of the merchant grid is 优惠管理; 满100元可用 is the shop's seeded money-off coupon.
        YouhuiGuanliActivity offers = fromGrid(6, YouhuiGuanliActivity.class).get();
        waitFor("the coupons", () -> shows(root(offers), "满100元可用"));
        return offers;
    }

    /** Pulls the list of 优惠管理 down to load it again. */
    private static void refresh(YouhuiGuanliActivity offers) {
        ((SmartRefreshLayout) offers.findViewById(R.id.you_shuaxin)).autoRefresh();
        // autoRefresh starts the pull-to-refresh, and idling the looper lets it run its reload
        // before the caller waits on the list.
        ShadowLooper.idleMainLooper();
    }

    /** Picks today in the date picker that the field opens, or a year later. */
    private static void date(Activity activity, int field, int years) {
        // The field opens a date dialog whose first wheel pick turns; in these tests 0 keeps today
        // and 1 moves the date a year on.
        activity.findViewById(field).performClick();
        pick(years);
    }

    @Test
    public void j4AMerchantCreatesACouponWhichUsersFindAmongTheDailyDiscounts() {
        YouhuiGuanliActivity offers = offers();
        // The add button first asks for a kind of coupon; confirming the first choice unchanged
        // gives the 优惠券 form.
        click(offers, R.id.shangjia_youhiu_xinzen);
        pick(0);
        assertTrue(shows(root(offers), "优惠券"));
        // The threshold and the amount off are typed in yuan and stored in fen, so 50 and 10
        // become 5000 and 1000.
        type(offers, R.id.you_qian_jine1, "50");
        type(offers, R.id.you_qian_jine2, "10");
        date(offers, R.id.you_kaishi_shijian, 0);
        // Both dates are today; the end is stored as the end of that day, one day of 24 × 3600 ×
        // 1000 = 86,400,000 ms after the start.
        date(offers, R.id.you_jieshu_shijian, 0);
        type(offers, R.id.you_xian, "20");
        click(offers, R.id.you_bian_ji);
        // The rules editor opens in its own window, the last one added to the window manager, and
        // is filled and closed there.
        View rules = WindowManagerGlobal.getInstance().getWindowViews().get(
                WindowManagerGlobal.getInstance().getWindowViews().size() - 1);
        ((EditText) rules.findViewById(R.id.giuze_desc)).setText("周末可用");
        rules.findViewById(R.id.shangjia_wan).performClick();
        click(offers, R.id.you_tijiao);
        answerPopup("您的优惠券方案已提交，我们的服务人员会尽快为您审核", R.id.btn_delete);

        // The new coupon is found by its threshold of 5000 fen.
        Store.Coupon coupon = store.coupons.values().stream().filter(c -> c.spendMoney == 5000).findFirst().get();
        assertEquals(2, coupon.type);
        assertEquals(1, coupon.couponType);
        assertEquals(1000, coupon.money);
        assertEquals(20, coupon.releaseNum);
        assertEquals("周末可用", coupon.desc);
        assertEquals(today(), coupon.validStart);
        assertEquals(today() + 24L * 3600 * 1000, coupon.expireAt);
        assertEquals(merchant.id, coupon.shopUserId);
        // The coupon list is reloaded by a refresh before the new coupon is expected in it.
        refresh(offers);
        waitFor("the new coupon in the list", () -> shows(root(offers), "满50元可用"));

        // The users' 每日优惠 list words the same coupon as 满50可用.
        MeiriyouhuiActivity users = start(MeiriyouhuiActivity.class, null);
        waitFor("the coupon for users", () -> listShows(users, "满50可用"));
    }

    /** Opens the coupon of 优惠管理 at the position. */
    private static XiangQingActivity openCoupon(YouhuiGuanliActivity offers, int position) {
        RecyclerView list = offers.findViewById(R.id.you_recy_xian);
        waitFor("the coupons", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return forResult(offers, XiangQingActivity.class);
    }

    @Test
    public void j4AMerchantResubmitsADiscountCouponAndDeletesACouponWhileWhatUsersClaimedStays() {
        // A discount coupon is stored and its fields set before the screen loads, so it appears as
        // 8.5折 beside the seeded money-off coupon.
        Store.Coupon discountCoupon = store.addCoupon(2, "折扣劵", merchant.id, 3L * 24 * 3600 * 1000);
        discountCoupon.type = 2;
        discountCoupon.discountPrice = "8.5";
        discountCoupon.releaseNum = 10;
        discountCoupon.desc = "周末可用";
        YouhuiGuanliActivity offers = offers();
        waitFor("the discount coupon", () -> shows(root(offers), "8.5折"));
        // Position 1 holds the discount coupon and position 0 the money-off one, which the
        // deletion below relies on.
        XiangQingActivity edit = openCoupon(offers, 1);
        assertEquals("8.5", text(edit, R.id.you_zhe_kou));
        edit.findViewById(R.id.you_zhe_kou).performClick();
        // Eight steps take the rate from 8.5 to 7.0, as the store checks show.
        pick(8);
        type(edit, R.id.you_xian, "15");
        edit.findViewById(R.id.you_tijiao).performClick();
        answerPopup("您的优惠修改方案已提交，我们的服务人员会尽快为您审核", R.id.btn_delete);
        assertTrue(edit.isFinishing());
        assertEquals("7.0", discountCoupon.discountPrice);
        assertEquals(15, discountCoupon.releaseNum);
        // Fields the edit did not touch, such as the description, are kept.
        assertEquals("周末可用", discountCoupon.desc);

        Store.Coupon moneyOff = store.coupons.values().stream().filter(c -> c.spendMoney == 10000).findFirst().get();
        Store.User user = store.userByMobile(Seed.USER_MOBILE);
        // The user claims the money-off coupon first so that the claim can be checked after its
        // deletion.
        store.claim(user, moneyOff);
        XiangQingActivity delete = openCoupon(offers, 0);
        delete.findViewById(R.id.xiang_detele).performClick();
        answerPopup("删除后已领取折扣的用户在有效期内仍能可使用！", R.id.btn_delete);
        // Deletion only flags the coupon, and the test waits on that flag before checking that the
        // screen closed.
        waitFor("the deleted coupon", () -> moneyOff.deleted);
        assertTrue(delete.isFinishing());
        // The finished screen's result is delivered to 优惠管理 by hand with code 200, after which its
        // list shows the edited coupon and drops the deleted one.
        shadowOf(offers).receiveResult(delete.getIntent(), 200, null);
        waitFor("the list without it", () -> shows(root(offers), "7.0折") && !shows(root(offers), "满100元可用"));
        // The user's claim survives the deletion.
        assertTrue(store.claimOf(user.id, moneyOff.id) != null);
        MeiriyouhuiActivity users = start(MeiriyouhuiActivity.class, null);
        // Users see the edited coupon as 7折 and no longer see 满100可用.
        waitFor("the users' list", () -> listShows(users, "7折"));
        assertFalse(shows(root(users), "满100可用"));
    }

    @Test
    public void aCouponAmountWithDecimalsIsAskedForAgain() {
        YouhuiGuanliActivity offers = offers();
        click(offers, R.id.shangjia_youhiu_xinzen);
        pick(0);
        date(offers, R.id.you_kaishi_shijian, 0);
        date(offers, R.id.you_jieshu_shijian, 0);
        type(offers, R.id.you_xian, "20");
        type(offers, R.id.you_qian_jine1, "50");
        // A decimal amount off is refused with the same message as a missing one, and no coupon is
        // stored.
        type(offers, R.id.you_qian_jine2, "12.5");
        click(offers, R.id.you_tijiao);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), store.coupons.values().stream().filter(c -> c.spendMoney == 5000).toList());
    }

    @Test
    public void theCouponFormAsksForDatesQuantityAndAmountsAndTheBackendRefusesAnEndBeforeTheStart() {
        YouhuiGuanliActivity offers = offers();
        click(offers, R.id.shangjia_youhiu_xinzen);
        pick(0);
        // The form checks in a fixed order, dates first, then quantity, then amounts, each with
        // its own toast.
        click(offers, R.id.you_tijiao);
        assertEquals("请输入时间", ShadowToast.getTextOfLatestToast());
        // One step moves the start a year past today while the end stays today, so the form's own
        // checks pass and only the backend refuses.
        date(offers, R.id.you_kaishi_shijian, 1);
        date(offers, R.id.you_jieshu_shijian, 0);
        click(offers, R.id.you_tijiao);
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        type(offers, R.id.you_xian, "5");
        click(offers, R.id.you_tijiao);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(offers, R.id.you_qian_jine1, "30");
        type(offers, R.id.you_qian_jine2, "5");
        click(offers, R.id.you_tijiao);
        // The refusal comes back from the backend, so it arrives later and is waited for rather
        // than asserted at once.
        waitFor("the refusal", () -> "结束时间不能早于开始时间".equals(ShadowToast.getTextOfLatestToast()));
        // No coupon with the 3000 fen threshold was stored.
        assertEquals(List.of(), store.coupons.values().stream().filter(c -> c.spendMoney == 3000).toList());
    }
}
