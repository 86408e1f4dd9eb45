/*
 * Tests the nearby-offers, activities and service tabs with the phone placed in Chengdu through a
 * system property that holds for the whole class. Each test adds shops, coupons, discounts, videos
 * or orders to the store and opens MainActivity on one tab through tab. It then finds the tab's
 * fragment, even when it is nested in another fragment's child manager, and reads list rows by
 * binding fresh view holders so every position's text can be compared in order. The H5 tabs are
 * checked by reading the page's Android.* calls and invoking the matching bridge method with the
 * same arguments.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dradatec.haoshua.mynew.doings.LeaderboardFragment;
import com.dradatec.haoshua.mynew.doings.MerchantOffersFragment;
import com.dradatec.haoshua.mynew.doings.MerchantOffersNewFragment;
import com.dradatec.haoshua.mynew.doings.MoreHotTopicActivity;
import com.dradatec.haoshua.mynew.doings.PopularActivitiesFragment;
import com.dradatec.haoshua.mynew.doings.QuanyiFragment;
import com.dradatec.haoshua.mynew.youhiu.Youhiu3Fragment;
import com.dradatec.haoshua.mynew.youhiu.ZheiKou3Fragment;
import com.dradatec.haoshua.search.SouActivity;
import com.dradatec.haoshua.topic.TopicActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Seed;
import server.Store;

/** The nearby-offers tab, the activities tab and the service tab. */
public class TabsTest extends AppTestBase {

    /**
     * One week in milliseconds, used as the lifetime of the added coupons.
     */
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    /** The phone is in Chengdu, far from the seeded shop in Beijing. */
    @BeforeClass
    public static void inChengdu() {
        // The value is lat,lng,city; Chengdu is far from the seeded Beijing shop, so that shop
        // sorts last by distance.
        System.setProperty("haoshua.location", "30.6570,104.0650,成都市");
    }

    @AfterClass
    public static void noPosition() {
        // Cleared after the class so that later test classes see no position.
        System.clearProperty("haoshua.location");
    }

    private static MainActivity tab(int tabId) {
        // The guide is marked seen before the start so the click reaches the tab bar.
        guideSeen();
        MainActivity main = start(MainActivity.class, null);
        click(main, tabId);
        return main;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        T found = fragment(main.getSupportFragmentManager(), type);
        // Failing with the type's name makes a missing fragment plain, instead of a
        // NullPointerException later.
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /** The fragment of the type in the manager, or among the pages that its fragments hold. */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Depth first: each fragment is checked, then its children, so a page held by a pager
        // inside a tab fragment is found too; the first match wins.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T page = fragment(fragment.getChildFragmentManager(), type);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /** The texts of the view id in the rows of the list, as it shows them once it holds count rows. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list, int id, int count) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Waits for the exact count, so a count of 0 waits for an empty list.
        waitFor(count + " rows", () -> adapter.getItemCount() == count);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // A fresh holder per position, bound off screen, yields every row's text, including
            // rows that are not laid out on screen.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // String.valueOf turns the CharSequence into a plain String so the result compares
            // equal with List.of strings.
            texts.add(String.valueOf(((TextView) row.itemView.findViewById(id)).getText()));
        }
        return texts;
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> type, int id) {
        // getView is null until the fragment has created its view, so this is only called once the
        // tab is shown.
        return fragment(main, type).getView().findViewById(id);
    }

    /** A Chengdu shop with a money-off coupon and a discount. */
    private Store.Shop shopWithOffers(String mobile, String name, double lat, double lng) {
        Store.User owner = store.addUser(mobile, Seed.PASSWORD, "1", name);
        // The coupon 满50减10 is 1000 fen off a 5000 fen spend, with ten to give out; the discount
        // is named after the shop plus 套餐 and holds one 3800 fen dish.
        Store.Shop shop = store.addShop(owner, name, "成都市锦江区", lat, lng, 3);
        Store.Coupon coupon = store.addCoupon(1, "满50减10", owner.id, WEEK);
        coupon.type = 2;
        coupon.money = 1000;
        coupon.spendMoney = 5000;
        coupon.releaseNum = 10;
        store.addDiscount(shop, name + "套餐", "9.0", 7, 2, 20, List.of(store.addGoods(shop, "毛肚", 3800, "")));
        return shop;
    }

    private static String popupTitle() {
        PopupWindow popup = latestPopup();
        // Returns null when no popup has shown or the latest one was dismissed, so waitFor keeps
        // polling.
        return popup == null || !popup.isShowing() ? null
                : text(popup.getContentView(), R.id.tv_title);
    }

    /** Types the word in the search screen that the fragment opened, and hands its answer back. */
    private static void search(MainActivity main, String word) {
        // The tab starts the search screen for a result. Its answer is passed back only when it
        // finished, which a blank word does not do: it toasts and stays open.
        SouActivity sou = forResult(main, SouActivity.class);
        type(sou, R.id.search_page_et_content, word);
        click(sou, R.id.sou_suo1);
        if (sou.isFinishing()) {
            answer(main, sou);
        }
    }

    // ---- the nearby tab ----

    @Test
    public void theNearbyTabListsOffersNearestFirstSearchesThemAndClaimsOne() {
        shopWithOffers("13900000011", "宽窄巷子小吃", 30.6700, 104.0380);
        Store.Shop near = shopWithOffers("13900000012", "春熙路火锅", 30.6575, 104.0660);
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = tab(R.id.tv_fujin);

        RecyclerView coupons = list(main, Youhiu3Fragment.class, R.id.recy_you);
        // Nearest first from 30.6570,104.0650: 春熙路火锅 lies 0.0005° of latitude and 0.001° of
        // longitude away, 宽窄巷子小吃 a few kilometres off, and the seeded Beijing shop last.
        assertEquals(List.of("春熙路火锅", "宽窄巷子小吃", "老王川菜馆"), rows(coupons, R.id.tv_shop_name1, 3));
        ((TabLayout) main.findViewById(R.id.tab_qiehuan)).getTabAt(1).select();
        RecyclerView discounts = list(main, ZheiKou3Fragment.class, R.id.recyclerview);
        // The discount tab sorts the same way and names each row after its discount; 川味双拼 belongs
        // to the seeded shop.
        assertEquals(List.of("春熙路火锅套餐", "宽窄巷子小吃套餐", "川味双拼"), rows(discounts, R.id.tv_shop_name1, 3));

        click(main, R.id.sou_);
        search(main, "川味");
        // After the search, only the discount whose name contains 川味 remains.
        assertEquals(List.of("川味双拼"), rows(discounts, R.id.tv_shop_name1, 1));

        ((TabLayout) main.findViewById(R.id.tab_qiehuan)).getTabAt(0).select();
        // Row 0 is the nearest shop, 春熙路火锅, so its coupon is the one claimed.
        coupons.getChildAt(0).findViewById(R.id.lin_qu).performClick();
        waitFor("the claim", () -> "您领取的优惠券已经存放到了您的卡卷包，请前往使用。".equals(popupTitle()));
        // The claimed coupon is found through the owner's user id kept on the coupon.
        Store.Coupon claimed = store.coupons.values().stream().filter(c -> c.shopUserId == near.userId).findFirst().get();
        assertNotNull(store.claimOf(store.userByMobile(Seed.USER_MOBILE).id, claimed.id));
    }

    @Test
    public void aSearchNeedsAWordAndOneWithoutMatchEmptiesTheList() {
        MainActivity main = tab(R.id.tv_fujin);
        RecyclerView coupons = list(main, Youhiu3Fragment.class, R.id.recy_you);
        rows(coupons, R.id.tv_shop_name1, 1);
        click(main, R.id.sou_);
        // A blank word is refused by toast and leaves the list unchanged.
        search(main, " ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        click(main, R.id.sou_);
        search(main, "烧烤");
        // A word with no match empties the coupon list to zero rows and toasts 暂无商品.
        rows(coupons, R.id.tv_shop_name1, 0);
        assertEquals("暂无商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponWithNoneLeftShowsSoAndItsClaimIsRefused() {
        Store.Coupon coupon = store.coupons.values().stream().filter(c -> c.type == 2).findFirst().get();
        // With a single copy released and taken by the author, none is left for the user.
        coupon.releaseNum = 1;
        store.claim(store.userByMobile(Seed.AUTHOR_MOBILE), coupon);
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = tab(R.id.tv_fujin);
        RecyclerView coupons = list(main, Youhiu3Fragment.class, R.id.recy_you);
        // The claim button reads 已领光, and tapping it brings the server's refusal toast with no
        // claim stored.
        assertEquals(List.of("已领光"), rows(coupons, R.id.lin_qu, 1));
        coupons.getChildAt(0).findViewById(R.id.lin_qu).performClick();
        waitFor("the refusal", () -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.claimOf(store.userByMobile(Seed.USER_MOBILE).id, coupon.id));
    }

    // ---- the tabs' H5 pages ----

    private static WebView webView(Fragment tab) {
        return tab.getView().findViewById(R.id.webview);
    }

    /** Does what the page's script does with its first call Android.method(...): calls the tab's bridge. */
    private static void run(Fragment tab, String page, String method) throws Exception {
        // Finds the first Android.<method>(...) in the page source and takes the text between its
        // brackets.
        Matcher call = Pattern.compile("Android\\." + method + "\\(([^)]*)\\)").matcher(page);
        assertTrue(method, call.find());
        List<Object> args = new ArrayList<>();
        // Each argument is a single-quoted string or an unsigned integer, so for example 'x', 12
        // gives ["x", 12]; any other form of argument is skipped.
        for (Matcher arg = Pattern.compile("'([^']*)'|(\\d+)").matcher(call.group(1)); arg.find(); ) {
            args.add(arg.group(1) != null ? arg.group(1) : (Object) Integer.valueOf(arg.group(2)));
        }
        bridge(webView(tab), method, args.toArray());
    }

    // ---- the activities tab ----

    @Test
    public void theActivitiesTabOpensAnActivityAndShowsTopicsShopsAndOffers() throws Exception {
        MainActivity main = tab(R.id.tv_activity);
        PopularActivitiesFragment popular = fragment(main, PopularActivitiesFragment.class);
        String page = page(webView(popular));
        assertTrue(page.contains("老王川菜馆畅吃卡"));
        // newWeb opens JsCallJavaActivity with the eat card's title and the eat-card H5 URL of the
        // first eat-card kind.
        run(popular, page, "newWeb");
        Intent activity = nextIntent(main, JsCallJavaActivity.class);
        assertEquals("老王川菜馆畅吃卡", activity.getStringExtra(JsCallJavaActivity.TITLE));
        assertTrue(activity.getStringExtra(JsCallJavaActivity.LOAD_URL).endsWith("/h5/eatcard.html?eatcard_id="
                + store.eatCardKinds.keySet().iterator().next()));

        click(main, R.id.linear_Tab_2);
        RecyclerView topics = list(main, LeaderboardFragment.class, R.id.lv_hotTopic);
        // Topics are listed without #; the # prefix is added in the extra when a topic is opened.
        assertEquals(List.of("川菜", "探店", "甜品", "宫保鸡丁"), rows(topics, R.id.tv_TopicTitle, 4));
        topics.getChildAt(0).findViewById(R.id.rl_click).performClick();
        assertEquals("#川菜", nextIntent(main, TopicActivity.class).getStringExtra("topic"));
        RecyclerView shops = list(main, MerchantOffersNewFragment.class, R.id.recyclerView);
        assertEquals(List.of("老王川菜馆"), rows(shops, R.id.tv_shopName, 1));
        // Tapping the shop opens its merchant's page by user id.
        shops.getChildAt(0).performClick();
        assertEquals(String.valueOf(store.userByMobile(Seed.MERCHANT_MOBILE).id),
                nextIntent(main, UserCenterActivity.class).getStringExtra("user_info"));

        click(main, R.id.linear_Tab_3);
        RecyclerView offers = list(main, MerchantOffersFragment.class, R.id.recyclerView);
        assertEquals(List.of("老王川菜馆"), rows(offers, R.id.tv_shopName, 1));
    }

    @Test
    public void theTabShowsTheFiveHottestTopicsAndMoreShowsAll() {
        Store.User author = store.userByMobile(Seed.AUTHOR_MOBILE);
        // The new topics 烧烤 and 夜宵 each get 700 reads from this video's playCount, so together
        // with the seeded counts the top five become 800, 700, 700, 600, 500.
        store.addVideo(author, null, "烤串配啤酒 #烧烤 #夜宵", "", "").playCount = 700;
        // The video with status 1 is expected to keep #冷门 out of both lists.
        store.addVideo(author, null, "没人看的 #冷门", "", "").status = 1;
        MainActivity main = tab(R.id.tv_activity);
        click(main, R.id.linear_Tab_2);
        RecyclerView topics = list(main, LeaderboardFragment.class, R.id.lv_hotTopic);
        assertEquals(List.of("川菜", "烧烤", "夜宵", "探店", "甜品"), rows(topics, R.id.tv_TopicTitle, 5));
        assertEquals(List.of("800", "700", "700", "600", "500"), rows(topics, R.id.tv_readCount, 5));

        click(main, R.id.linear_MoreHotTopic);
        MoreHotTopicActivity more = next(main, MoreHotTopicActivity.class);
        // The more screen lists all six topics, including 宫保鸡丁, which falls out of the top five.
        assertEquals(List.of("川菜", "烧烤", "夜宵", "探店", "甜品", "宫保鸡丁"),
                rows(more.findViewById(R.id.recyclerView), R.id.tv_TopicTitle, 6));
    }

    @Test
    public void shopsRankByPaidOrdersAndOnlyShopsWithALiveOfferAreListed() {
        Store.Shop busy = shopWithOffers("13900000013", "春熙路火锅", 30.6575, 104.0660);
        Store.Shop quiet = store.addShop(store.userByMobile(Seed.AUTHOR_MOBILE), "阿花甜品", "成都市", 30.6, 104.0, 6);
        Store.User user = store.userByMobile(Seed.USER_MOBILE);
        // busy gets two paid orders. quiet gets one paid order, one cancelled before payment and
        // one refunded after payment, and the test expects quiet to count as one.
        store.paid(store.newOrder(user, busy));
        store.paid(store.newOrder(user, busy));
        store.paid(store.newOrder(user, quiet));
        store.cancelOrRefund(store.newOrder(user, quiet));
        Store.Order refunded = store.newOrder(user, quiet);
        store.paid(refunded);
        store.cancelOrRefund(refunded);
        // Deleting every coupon and giving other shops' discounts 0 days leaves busy as the only
        // shop with a live offer.
        store.coupons.values().forEach(coupon -> coupon.deleted = true);
        store.discounts.values().stream().filter(d -> d.shopId != busy.id).forEach(d -> d.days = 0);

        MainActivity main = tab(R.id.tv_activity);
        click(main, R.id.linear_Tab_2);
        RecyclerView shops = list(main, MerchantOffersNewFragment.class, R.id.recyclerView);
        // The shops list ranks by paid orders, 2 then 1, and still lists the seeded shop, which
        // has no live offer.
        assertEquals(List.of("春熙路火锅", "阿花甜品", "老王川菜馆"), rows(shops, R.id.tv_shopName, 3));
        click(main, R.id.linear_Tab_3);
        RecyclerView offers = list(main, MerchantOffersFragment.class, R.id.recyclerView);
        // The offers list keeps only the shop with a live offer.
        assertEquals(List.of("春熙路火锅"), rows(offers, R.id.tv_shopName, 1));
    }

    // ---- the service tab ----

    @Test
    public void theServiceTabPageOpensAShopAnEatCardAndHome() throws Exception {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = tab(R.id.tv_quanyi);
        QuanyiFragment service = fragment(main, QuanyiFragment.class);
        // The H5 page's text, read from the web view, is searched for its bridge calls.
        String page = page(webView(service));
        assertTrue(page.contains("老王川菜馆畅吃卡"));

        // merchantDetail opens the seeded merchant's page by user id.
        run(service, page, "merchantDetail");
        assertEquals(String.valueOf(store.userByMobile(Seed.MERCHANT_MOBILE).id),
                nextIntent(main, UserCenterActivity.class).getStringExtra("user_info"));

        run(service, page, "newWeb");
        JsCallJavaActivity card = next(main, JsCallJavaActivity.class);
        assertEquals("老王川菜馆畅吃卡", card.getIntent().getStringExtra(JsCallJavaActivity.TITLE));
        assertTrue(card.getIntent().getStringExtra(JsCallJavaActivity.LOAD_URL).contains("/h5/eatcard.html?eatcard_id="));

        // goHomeFun starts MainActivity again.
        run(service, page, "goHomeFun");
        nextIntent(main, MainActivity.class);
    }
}
