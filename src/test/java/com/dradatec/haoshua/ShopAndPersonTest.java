/*
 * Drives the app under Robolectric against the test server's store seeded by Seed, and covers shop
 * and person pages, menu ordering, coupons, fans, tips, goods, income and chains. Each test first
 * edits the store's users, shops, coupons, tips or chains. It then reaches a screen, usually by
 * searching from the main screen and opening the found user's page, and checks both what the views
 * show and what the store recorded. The helpers pageFromSearch, tabList and add poll through
 * waitFor instead of asserting at once, because the pages fill from data that arrives later.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradatec.haoshua.mine.AttentionAndFansActivity;
import com.dradatec.haoshua.mine.GoodsActivity;
import com.dradatec.haoshua.mine.IncomeActivity;
import com.dradatec.haoshua.mynew.AllChainShopShowActivity;
import com.dradatec.haoshua.mynew.LiansuoShopListActivity;
import com.dradatec.haoshua.search.SearchActivity;
import com.dradatec.haoshua.search.SearchResultActivity;
import com.dradatec.haoshua.ui.CartActivity;
import com.dradatec.haoshua.ui.usercenter.RankingListActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.Seed;
import server.Store;

/** Shop and person pages, ordering from a shop's menu, its coupons, fans, tips, chains. */
public class ShopAndPersonTest extends AppTestBase {

    /**
     * The signed-in user in most tests, the seeded merchant who owns the shop, and a seeded
     * author, all looked up by mobile before each test.
     */
    private Store.User me;
    private Store.User merchant;
    private Store.User author;
    private Store.Shop shop;

    @Before
    public void people() {
        me = store.userByMobile(Seed.USER_MOBILE);
        merchant = store.userByMobile(Seed.MERCHANT_MOBILE);
        author = store.userByMobile(Seed.AUTHOR_MOBILE);
        // The shop is reached through the shopId kept on the merchant's user record, so a test
        // that edits this shop edits the one the app loads for that merchant.
        shop = store.shops.get(merchant.shopId);
        // Marked before any start so that MainActivity goes to its tabs instead of opening the
        // first-run guide.
        guideSeen();
    }

    /** From the app's start: search the word, then open the page of the user found under that name. */
    private static UserCenterActivity pageFromSearch(String word, String name) {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.iv_search);
        SearchActivity search = next(main, SearchActivity.class);
        typeAndSearch(search, R.id.search_page_et_content, word);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        ViewPager pager = result.findViewById(R.id.pager);
        // Index 1 of the results pager lists the users found; the switch is made without smooth
        // scrolling.
        pager.setCurrentItem(1, false);
        // Users are listed as "@" plus their name, so both the wait and the tap look for that
        // exact text.
        waitFor("the users found", () -> shows(pager.getChildAt(1), "@" + name));
        tapText(pager.getChildAt(1), "@" + name);
        UserCenterActivity page = next(result, UserCenterActivity.class);
        // The title is filled only once the user's data has arrived, so the page is returned
        // already loaded.
        waitFor("the page", () -> text(page, R.id.title_uc_title).equals(name));
        return page;
    }

    /** The page's tab fragment at the index, once its list shows count items. */
    private static RecyclerView tabList(UserCenterActivity page, int index, int listId, int count) {
        ((ViewPager) page.findViewById(R.id.uc_viewpager)).setCurrentItem(index, false);
        // A one-slot array carries the list out of the lambda, since a lambda can only capture
        // effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        waitFor("the tab's list", () -> {
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which
            // lets the tab's fragment be found without touching the adapter.
            Fragment tab = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.uc_viewpager + ":" + index);
            // Until the fragment is added and has built its view the lookup yields null, and
            // waitFor simply tries again.
            list[0] = tab == null || tab.getView() == null ? null : tab.getView().findViewById(listId);
            // Equality rather than at-least: a list holding more items than count never satisfies
            // the wait.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count;
        });
        return list[0];
    }

    // ---- a shop's and a person's page ----

    @Test
    public void e1AShopsPageShowsItsInfoHoursDistanceEatCardsAndVideos() {
        // 1.11 km north of the position that the location stand-in reports when haoshua.location is unset
        shop.lat = 39.908692 + 0.01;
        // The longitude is kept, so the offset lies purely in latitude: 0.01° at about 111.2 km
        // per degree ≈ 1.11 km, the figure expected in tv_distance_num.
        shop.lng = 116.397477;
        // Adds one video linked to the shop, which the "商户视频 2" count and the two items of tab 1
        // include.
        store.addVideo(author, shop, "老王家的回锅肉", "/files/video/1.mp4", "");
        UserCenterActivity page = pageFromSearch("老王", "老王川菜馆");
        // Address, hours and distance are joined with spaces so one assertion reports all three
        // whenever any of them is wrong.
        assertEquals("北京市朝阳区建国路88号 营业时间： 10:00 - 22:00 距您1.11km", text(page, R.id.tv_location)
                + " " + text(page, R.id.tv_work_time) + " " + text(page, R.id.tv_distance_num));
        waitFor("the eat cards", () -> shows(page.findViewById(R.id.recycler_eat_card), "老王川菜馆畅吃卡"));
        assertTrue(shows(root(page), "商户视频 2"));
        // Tab 1 holds the shop's two videos and tab 2 a list of five; both tabs use the same
        // list_video id.
        tabList(page, 1, R.id.list_video, 2);
        tabList(page, 2, R.id.list_video, 5);
    }

    @Test
    public void e1AShopsPageShowsTheHoursItAppliedWith() {
        // Builds a shop application as a user would submit it; the test expects approval to make a
        // shop findable under shop_name and carrying its opening and closing hours.
        Store.ShopApplication application = new Store.ShopApplication();
        application.userId = store.addUser("13900000026", Seed.PASSWORD, "1", "小李面馆").id;
        // The hours arrive as two separate fields, and the page joins them as "08:30 - 21:30".
        application.fields.putAll(Map.of("shop_name", "小李面馆", "shop_address", "成都市锦江区春熙路1号", "shop_phone",
                "13900000026", "lat", "30.65", "lng", "104.08", "opening_hours", "08:30", "closing_hours", "21:30"));
        store.review(application, true);
        assertEquals("营业时间： 08:30 - 21:30", text(pageFromSearch("小李面馆", "小李面馆"), R.id.tv_work_time));
    }

    @Test
    public void e2APersonsPageShowsTheirCountsVideosAndLikes() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        // Store video 1 gains a like from the author, which the author's page shows as likes 1 and
        // as one entry in the 点赞记录 tab.
        store.videos.get(1).praisedBy.add(author.id);
        UserCenterActivity page = pageFromSearch("阿花", "美食达人阿花");
        assertEquals("每天分享一家好店", text(page, R.id.tv_user_intro));
        // Fans and likes are joined into one labelled string so that a failure names both numbers.
        assertEquals("fans 1, likes 1", "fans " + text(page, R.id.tv_fans_num_person)
                + ", likes " + text(page, R.id.tv_zan_num_person));
        assertTrue(shows(root(page), "他的视频 3") && shows(root(page), "点赞记录 1"));
        // Tab 0 lists the person's three videos and tab 1 the one liked video, matching the counts
        // in the tab titles.
        tabList(page, 0, R.id.list_video, 3);
        tabList(page, 1, R.id.list_video, 1);
    }

    // ---- ordering from the shop's menu ----

    @Test
    public void e3DishesChosenFromTheMenuByCategoryGoIntoTheCart() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        UserCenterActivity page = pageFromSearch("老王", "老王川菜馆");
        // Tab 0 of a shop's page is the menu: rl_right holds the dishes of the selected category,
        // two at first, and rl_left holds the categories.
        RecyclerView menu = tabList(page, 0, R.id.rl_right, 2);
        add(menu, "宫保鸡丁");
        // Adding the same dish twice raises its quantity to 2 instead of making a second line, as
        // the cart checks below confirm.
        add(menu, "宫保鸡丁");
        tapText(page.findViewById(R.id.rl_left), "家常菜");
        waitFor("the category's dishes", () -> {
            // Advancing the main looper's clock by 100 ms on each try lets runnables posted with a
            // delay, such as the category switch, run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shows(menu, "水煮鱼");
        });
        add(menu, "水煮鱼");
        View cartBar = page.findViewById(R.id.rl_bottom_bar);
        // Three items in all: two of 宫保鸡丁 and one of 水煮鱼.
        assertEquals("总计(3件)：", text(cartBar.findViewById(R.id.tv_total_text)));
        assertEquals("¥144", text(cartBar.findViewById(R.id.tv_total_count)));
        tap(cartBar.findViewById(R.id.tv_add_to_cart));
        // Two cart lines, one per dish, with each quantity kept on its own line.
        waitFor("the cart", () -> store.cartOf(me.id).size() == 2);
        assertEquals(2, store.cartLine(me.id, dish("宫保鸡丁").id, 0).num);
        assertEquals(1, store.cartLine(me.id, dish("水煮鱼").id, 0).num);
        // Adding to the cart also opens CartActivity from the shop page.
        awaitStarted(page, CartActivity.class);
    }

    /** Taps + on the dish's row of the menu, scrolling down to it. */
    private static void add(RecyclerView menu, String name) {
        // Looks among the rows on screen first; the loop below scrolls 100 px at a time, at most
        // 20 times, idling the looper so that newly bound rows appear.
        View row = shownText(menu, name);
        for (int i = 0; row == null && i < 20; i++) {
            menu.scrollBy(0, 100);
            ShadowLooper.idleMainLooper();
            row = shownText(menu, name);
        }
        // The matched text view sits inside the row, so parents are climbed until one holds
        // btn_add_number; that is the row of this dish.
        while (row.findViewById(R.id.btn_add_number) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.btn_add_number));
    }

    @Test
    public void aCategoryTakesNoMoreDishesThanItsLimit() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        // Limits the dish's category to one dish. The test expects 麻婆豆腐 to share that category and
        // be refused with the toast, while 水煮鱼 from another category still adds, giving 2 items.
        store.goodsCategories.get(dish("宫保鸡丁").categoryId).limitBuyCount = 1;
        UserCenterActivity page = pageFromSearch("老王", "老王川菜馆");
        RecyclerView menu = tabList(page, 0, R.id.rl_right, 2);
        add(menu, "宫保鸡丁");
        add(menu, "麻婆豆腐");
        assertEquals("该菜品分类最多可点1道菜品", ShadowToast.getTextOfLatestToast());
        add(menu, "水煮鱼");
        assertEquals("总计(2件)：", text(page.findViewById(R.id.rl_bottom_bar).findViewById(R.id.tv_total_text)));
    }

    @Test
    public void aMerchantMayNotOrder() {
        // Logged in as the shop's own merchant: choosing a dish still works, but adding to the
        // cart only shows the refusal toast and writes no cart line.
        logIn(Seed.MERCHANT_MOBILE, Seed.PASSWORD);
        UserCenterActivity page = pageFromSearch("老王", "老王川菜馆");
        add(tabList(page, 0, R.id.rl_right, 2), "宫保鸡丁");
        click(page.findViewById(R.id.rl_bottom_bar).findViewById(R.id.tv_add_to_cart));
        assertEquals("商户暂不支持下单", ShadowToast.getTextOfLatestToast());
        assertTrue(store.cart.isEmpty());
    }

    // ---- the shop's coupons, calling, navigating, blocking ----

    @Test
    public void e4TheShopsCouponIsClaimedItIsCalledNavigatedToAndBlocked() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        // Registers a package under the map app's name with the shadow package manager so the app
        // finds a map app to offer; the test without it expects the 没有可用的地图 toast instead.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        UserCenterActivity page = pageFromSearch("老王", "老王川菜馆");
        // The coupon offer opens by itself as a dialog once the page loads; an offer of one coupon
        // has btn_get, while several have btn_get_all.
        waitFor("the coupon", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_get) != null);
        assertEquals("满100可用", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_name)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_get));
        waitFor("the claim", () -> "领取成功，已放入卡券包".equals(ShadowToast.getTextOfLatestToast()));
        // The claim is checked in the store, not only through the toast.
        assertNotNull(store.claimOf(me.id, seededCoupon().id));

        click(page, R.id.iv_call_phone);
        // The first choice of the select dialog places the call; the dial intent carries the
        // shop's phone as a tel: URI.
        chooseFromSelectDialog(0);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01065001234", dial.getDataString());

        click(page, R.id.ll_location);
        chooseFromSelectDialog(0);
        String route = shadowOf(page).getNextStartedActivity().getDataString();
        // The route URI must name the shop's coordinates as dlat and dlon, written with four
        // decimals.
        assertTrue(route, route.startsWith("amapuri://route/plan/") && route.contains("&dlat=39.9087&dlon=116.4605"));

        click(page, R.id.iv_threePoint);
        // The second choice of the three-point menu blocks the merchant: the page finishes and the
        // merchant's id lands in the user's blocked set.
        chooseFromSelectDialog(1);
        waitFor("blocked", page::isFinishing);
        assertTrue(me.blocked.contains(merchant.id));
    }

    /**
     * Adds a type-2 coupon from the merchant that lasts 24 hours. money and spendMoney are in fen,
     * so 500 and 5000 mean 5 off a 50 spend, as the name 满50减5 says; the page shows that coupon as
     * 满50可用.
     */
    private Store.Coupon shopCoupon(String name, int money, int spendMoney) {
        Store.Coupon coupon = store.addCoupon(1, name, merchant.id, 24L * 3600 * 1000);
        coupon.type = 2;
        coupon.money = money;
        coupon.spendMoney = spendMoney;
        return coupon;
    }

    private Store.Coupon seededCoupon() {
        // The seeded shop coupon is the first of type 2; get() throws when there is none, which
        // fails the test.
        return store.coupons.values().stream().filter(coupon -> coupon.type == 2).findFirst().get();
    }

    @Test
    public void severalCouponsAreOfferedInOneListAndClaimedAllAtOnce() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        Store.Coupon second = shopCoupon("满50减5", 500, 5000);
        pageFromSearch("老王", "老王川菜馆");
        waitFor("the coupons", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_all) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_all));
        // Waiting on the added coupon's claim and then checking the seeded one shows that one tap
        // claimed both.
        waitFor("the claims", () -> store.claimOf(me.id, second.id) != null);
        assertNotNull(store.claimOf(me.id, seededCoupon().id));
    }

    @Test
    public void couponsClaimedAlreadyOrGivenOutAreNotOffered() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        // The user already holds the seeded coupon, and the 满30减3 coupon, released once, is used
        // up by the author's claim. Of the three coupons only 满50减5 is left to offer, and its 5000
        // fen spend shows as 满50可用.
        store.claim(me, seededCoupon());
        Store.Coupon givenOut = shopCoupon("满30减3", 300, 3000);
        givenOut.releaseNum = 1;
        store.claim(author, givenOut);
        shopCoupon("满50减5", 500, 5000);
        pageFromSearch("老王", "老王川菜馆");
        waitFor("the one coupon", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_get) != null);
        assertEquals("满50可用", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_coupon_name)));
    }

    @Test
    public void withoutAMapAppTheShopIsNotNavigatedTo() {
        // No package is registered under the map app's name here, so the location tap ends in a
        // toast instead of a select dialog.
        UserCenterActivity page = pageFromSearch("老王", "老王川菜馆");
        click(page, R.id.ll_location);
        assertEquals("没有可用的地图", ShadowToast.getTextOfLatestToast());
    }

    // ---- fans and followings ----

    /** Drawn with real text widths, so that a row too narrow for its words cuts them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void e5MyFansAreListedAndOneIsFollowedBack() {
        // The merchant follows the user, which makes the merchant the user's one fan.
        merchant.follows.add(me.id);
        MainActivity main = meTab(Seed.USER_MOBILE);
        myPage(main).findViewById(R.id.ll_fans).performClick();
        AttentionAndFansActivity fans = next(main, AttentionAndFansActivity.class);
        assertEquals("我的粉丝", text(fans, R.id.tv_title));
        waitFor("my fan", () -> shows(root(fans), "@老王川菜馆"));
        // A line count of 1 checks that neither the fan's name nor the 关注 label wraps.
        assertEquals(1, shownText(root(fans), "@老王川菜馆").getLineCount());
        assertEquals(1, shownText(root(fans), "关注").getLineCount());
        tapText(root(fans), "关注");
        // Following back turns the button into 已关注 and adds the merchant to the user's follows.
        waitFor("followed back", () -> shows(root(fans), "已关注"));
        assertTrue(me.follows.contains(merchant.id));

        myPage(main).findViewById(R.id.ll_notice).performClick();
        AttentionAndFansActivity followings = next(main, AttentionAndFansActivity.class);
        assertEquals("我的关注", text(followings, R.id.tv_title));
        // The followings list holds the merchant just followed back and the author, whom this test
        // never added, so the seeded user already follows the author.
        waitFor("my followings", () -> shows(root(followings), "@老王川菜馆") && shows(root(followings), "@美食达人阿花"));
        tapText(root(followings), "@美食达人阿花");
        // The page is opened with the user's id, as a string, in the user_info extra.
        assertEquals(String.valueOf(author.id), next(followings, UserCenterActivity.class).getIntent().getStringExtra("user_info"));
    }

    // ---- the tipping leaderboard ----

    private void tip(Store.User giver, int fen) {
        // Creates a tip to the author and marks it paid at once. Amounts are in fen, hundredths of
        // a yuan, so 2000 shows as 20.0.
        store.tipPaid(store.newTip(giver, author, null, fen));
    }

    private RankingListActivity ranking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingListActivity.class);
        // Opens the author's leaderboard directly, with the author's id as the to_user_id string
        // extra.
        return start(RankingListActivity.class, intent.putExtra("to_user_id", String.valueOf(author.id)));
    }

    @Test
    public void e6TheTippingLeaderboardShowsTheTopTippersTheOthersAndMyRank() {
        Store.User li = store.addUser("13900000001", Seed.PASSWORD, "1", "小李");
        Store.User zhao = store.addUser("13900000002", Seed.PASSWORD, "1", "小赵");
        // Paid totals are merchant 2000 + 3000 = 5000 fen (50.0), 小李 2000 (20.0), the user 1000
        // (10.0) and 小赵 100 (1.0). The first three fill the podium, and the user ranks 3.
        tip(merchant, 2000);
        tip(li, 2000);
        tip(merchant, 3000);
        tip(me, 1000);
        tip(zhao, 100);
        store.newTip(zhao, author, null, 10000); // never paid: it does not count
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        UserCenterActivity page = pageFromSearch("阿花", "美食达人阿花");
        click(page, R.id.iv_threePoint);
        chooseFromSelectDialog(0);
        RankingListActivity ranking = next(page, RankingListActivity.class);
        // The bottom bar shows the viewer's own rank, so waiting on it waits for the board to
        // load.
        waitFor("my rank", () -> text(ranking, R.id.tv_id_bottom).equals("3"));
        assertEquals("老王川菜馆 50.0, 小李 20.0, 吃货小王 10.0", text(ranking, R.id.tv_UserName_One) + " "
                + text(ranking, R.id.tv_money_One) + ", " + text(ranking, R.id.tv_UserName_Two) + " "
                + text(ranking, R.id.tv_money_Two) + ", " + text(ranking, R.id.tv_UserName_Three) + " "
                + text(ranking, R.id.tv_money_Three));
        // 小赵, in fourth place, appears in the list below the podium.
        assertTrue(shows(ranking.findViewById(R.id.recyclerView), "@小赵"));
        // The user's own paid total, 1000 fen, shows in the bottom bar.
        assertEquals("10.0", text(ranking, R.id.tv_money_bottom));
    }

    @Test
    public void whoNeverTippedIsNotRankedAndNoTipsShowNoBoard() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        RankingListActivity empty = ranking();
        // With no paid tips at all, the board shows a toast and its no-data view.
        waitFor("the empty board", () -> ShadowToast.showedToast("暂无数据"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.linearNoDate).getVisibility());

        tip(merchant, 500);
        RankingListActivity board = ranking();
        // Someone else's tip fills the board, but the user never tipped, so the bottom shows 未上榜
        // with 0.0.
        waitFor("my rank", () -> text(board, R.id.tv_id_bottom).equals("未上榜"));
        assertEquals("0.0", text(board, R.id.tv_money_bottom));
    }

    // ---- my goods and my income ----

    @Test
    public void e7MyGoodsAndMyIncomeOpenFromMyPage() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        // The user's own page, found by searching 吃货, carries the my_goods and my_income entries.
        UserCenterActivity page = pageFromSearch("吃货", "吃货小王");
        click(page, R.id.my_goods);
        GoodsActivity goods = next(page, GoodsActivity.class);
        // The user has no shop, so the goods screen shows its two tab titles and the empty text.
        assertTrue(shows(root(goods), "正在售卖") && shows(root(goods), "附近可售") && shows(root(goods), "暂无数据"));
        click(page, R.id.my_income);
        IncomeActivity income = next(page, IncomeActivity.class);
        assertTrue(shows(root(income), "收入详情"));
        // The back control finishes the income screen.
        click(income, R.id.edit_back);
        assertTrue(income.isFinishing());
    }

    @Test
    public void e7AMerchantSeesTheShopsGoodsOnSaleInBothTabsAndTheIncome() {
        Store.User owner = store.addUser("13900000007", Seed.PASSWORD, "1", "小林面馆");
        // A new merchant with a Beijing shop and two goods priced in fen; 2800 and 2250 show as
        // 28.0元 and 22.5元.
        Store.Shop noodles = store.addShop(owner, "小林面馆", "北京市东城区东四北大街1号", 39.93, 116.42, 1);
        // Each good gets an uploaded image, and the check below waits until the row's ImageView
        // holds a BitmapDrawable.
        store.addGoods(noodles, "牛肉拉面", 2800, store.putUpload("/files/upload/lamian.png", Seed.png(0xcc3333, 200, 200)));
        store.addGoods(noodles, "炸酱面", 2250, store.putUpload("/files/upload/zhajiang.png", Seed.png(0x3333cc, 200, 200)));
        // Two paid tips to the owner, 1500 and 2050 fen, show as +15 and +20.5 under 打赏收入; the 500
        // fen withdrawal is expected to stay out of the income list.
        store.tipPaid(store.newTip(me, owner, null, 1500));
        store.tipPaid(store.newTip(author, owner, null, 2050));
        store.moveBalance(owner, "withdraw", -500, "余额提现", "");
        logIn("13900000007", Seed.PASSWORD);
        UserCenterActivity page = pageFromSearch("小林", "小林面馆");
        click(page, R.id.my_goods);
        GoodsActivity goods = next(page, GoodsActivity.class);
        ViewPager tabs = goods.findViewById(R.id.uc_viewpager);
        for (int index = 0; index < 2; index++) {
            // The view is copied into a local so the lambda can capture it, since the loop index
            // keeps changing; both tabs must list the two goods.
            View tab = tabs.getChildAt(index);
            waitFor("the goods on sale", () -> shows(tab, "牛肉拉面") && shows(tab, "28.0元") && shows(tab, "炸酱面")
                    && shows(tab, "22.5元") && !shows(tab, "暂无数据") && ((ImageView) row(tab, "炸酱面",
                    R.id.img_ninegrid_imagecontainer_content)).getDrawable() instanceof BitmapDrawable);
        }
        click(page, R.id.my_income);
        IncomeActivity income = next(page, IncomeActivity.class);
        waitFor("the income", () -> shows(income, "+15") && shows(income, "+20.5"));
        assertTrue(shows(income, "打赏收入") && !shows(income, "余额提现") && !shows(income, "暂无数据"));
    }

    // ---- chains ----

    @Test
    public void e8AChainsBranchesAndReviewsAreShownAndAReviewWritten() throws Exception {
        // A second shop, owned by the author, joins the seeded shop in one chain.
        Store.Shop branch = store.addShop(author, "老王川菜馆(国贸店)", "北京市朝阳区国贸大厦", 39.91, 116.46, 1);
        Store.Chain chain = store.addChain("老王川菜", shop, branch);
        chain.about = "二十年川味连锁";
        // The first eat-card kind now covers the branch as well.
        store.eatCardKinds.values().iterator().next().shopIds.add(branch.id);
        store.addChainReview(author, chain, "家家都一样好吃");
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_quanyi);
        WebView web = main.findViewById(R.id.webview);
        // The service tab's H5 page must contain the call Android.chainDetail(id); the bridge call
        // below runs what that script would run.
        assertTrue(page(web).contains("Android.chainDetail(" + chain.id + ")"));
        bridge(web, "chainDetail", chain.id);
        LiansuoShopListActivity page = next(main, LiansuoShopListActivity.class);
        waitFor("the chain", () -> shows(root(page), "二十年川味连锁") && shows(root(page), "老王川菜馆(国贸店)"));
        assertEquals("老王川菜", text(page, R.id.tv_main_title));
        // 查看全部 opens the full branch list, where each branch shows its address.
        tapText(root(page), "查看全部");
        AllChainShopShowActivity all = next(page, AllChainShopShowActivity.class);
        waitFor("the branches", () -> shows(root(all), "北京市朝阳区国贸大厦"));
        tapText(root(all), "老王川菜馆(国贸店)");
        // Tapping a branch opens the page of its owner, the author here.
        assertEquals(String.valueOf(author.id), next(all, UserCenterActivity.class).getIntent().getStringExtra("user_info"));
        ((RecyclerView) page.findViewById(R.id.view_discover_list)).scrollToPosition(2);
        waitFor("the reviews", () -> shows(root(page), "家家都一样好吃"));

        click(page, R.id.tv_my_comment);
        // The review editor is a popup window, found by its 提交 text.
        View popup = windowShowing("提交");
        ((EditText) popup.findViewById(R.id.edittext)).setText("国贸店服务很好");
        click(popup.findViewById(R.id.tv_commit));
        waitFor("the review", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new review is expected first in reviewsOf, ahead of the author's earlier one.
        assertEquals("国贸店服务很好", store.reviewsOf(chain.id).get(0).content);
        assertEquals(me.id, store.reviewsOf(chain.id).get(0).userId);
    }

    @Test
    public void anEmptyReviewIsNotSent() {
        // A one-shop chain, opened directly through its id extra without going through the service
        // tab.
        Store.Chain chain = store.addChain("老王川菜", shop);
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        LiansuoShopListActivity page = start(LiansuoShopListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LiansuoShopListActivity.class).putExtra(LiansuoShopListActivity.SHOP_BEAN_CHAIN_ID, chain.id));
        click(page, R.id.tv_my_comment);
        // Submitting with the text untouched is refused by toast, and no review is stored.
        click(windowShowing("提交").findViewById(R.id.tv_commit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(store.chainReviews.isEmpty());
    }
}
