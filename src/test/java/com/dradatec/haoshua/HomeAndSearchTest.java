/*
 * Exercises the home feed, the follow tab, the category filter, the daily and limited-time
 * discount pages, search, following and topics under Robolectric against the seeded test backend.
 * Tests reach their screens through helpers such as homeFeed, promotion and searchFromHome, then
 * check both what the screens show and what the store recorded. Home feed counts include two rows
 * besides the videos, so a first page of ten videos counts as 10 + 2 and a feed with no videos as
 * 2. A lost network is simulated by clearing the active network info and putting it back before
 * scrolling again.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.dradatec.haoshua.follow.HomeFollowFragment;
import com.dradatec.haoshua.home.MeiriyouhuiActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.XianshiZhekouActivity;
import com.dradatec.haoshua.mynew.ZhekouShopShowActivity;
import com.dradatec.haoshua.search.SearchActivity;
import com.dradatec.haoshua.search.SearchResultActivity;
import com.dradatec.haoshua.topic.TopicActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.userSelect.HomeScreenActivity;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Seed;
import server.Store;

/** The home feed, the follow feed, the filter, discounts, search, follows and topics. */
public class HomeAndSearchTest extends AppTestBase {

    /** Logs in and opens the home page's promotion with the title. */
    private static <T extends Activity> T promotion(String title, Class<T> type) {
        // Logs in with the seed's account and waits for the feed to show a seeded video and the
        // promotion's title. It then taps the title and returns the activity that the tap starts.
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = homeFeed("周末自己做的芒果班戟");
        waitFor("the promotions", () -> shows(root(main), title));
        tapText(root(main), title);
        return next(main, type);
    }

    private static int count(Activity activity, int listId) {
        // Counts the adapter's items, not the visible rows, so items that are not laid out are
        // counted too.
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    private static SearchActivity searchFromHome() {
        MainActivity main = homeFeed("周末自己做的芒果班戟");
        click(main, R.id.iv_search);
        return next(main, SearchActivity.class);
    }

    /** The result screen on its users' tab, once a user is found. */
    private static SearchResultActivity usersTab(SearchResultActivity result) {
        ((ViewPager) result.findViewById(R.id.pager)).setCurrentItem(1, false);
        // Index 1 of the pager is the users' tab. Setting it without a smooth scroll switches at
        // once, and the wait on 关注 means a found user's follow button is showing.
        waitFor("the users found", () -> shows(result, "关注"));
        return result;
    }

    /** Taps the follow button of the first user found. */
    private static void follow(Activity result) {
        // The icon is found through the parent of the first view showing 关注. It toggles, so a
        // second call unfollows.
        click(((View) shownText(root(result), "关注").getParent()).findViewById(R.id.iv_user_had_follow_icon));
    }

    /** The next activity started, past permission requests. */
    private static Intent nextPastPermissionRequests(Activity from) {
        // Intents without a component, as permission requests have, are skipped. The loop returns
        // null once no started activity is left.
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The class name of the next activity started, past permission requests, or null. */
    private static String nextClassName(Activity from) {
        Intent intent = nextPastPermissionRequests(from);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theHomeFeedShowsBannerAndPromotionsRefreshesAndPages() {
        Store store = backend.store();
        Store.User author = store.userByMobile(Seed.AUTHOR_MOBILE);
        // Eight videos added to the seed's five make 13. The first page holds 10 (counted 10 + 2),
        // and the second brings the count to 13 + 2.
        for (int i = 1; i <= 8; i++) {
            store.addVideo(author, null, "家常菜第" + i + "集", "/files/video/1.mp4", "");
        }
        MainActivity main = homeFeed("家常菜第8集");
        waitFor("the promotions", () -> shows(root(main), "限时折扣"));
        assertEquals(10 + 2, count(main, R.id.view_discover_list));

        Banner banner = main.findViewById(R.id.banner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // ViewPager2 keeps its pages in an inner RecyclerView, child 0. Clicking the current
        // page's item opens the eat-card H5 page.
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        Intent h5 = nextPastPermissionRequests(main);
        assertEquals(JsCallJavaActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra(JsCallJavaActivity.LOAD_URL).endsWith("/h5/eatcard.html"));

        ((RecyclerView) main.findViewById(R.id.view_discover_list)).scrollBy(0, 100000);
        waitFor("the second page", () -> count(main, R.id.view_discover_list) == 13 + 2);

        store.addVideo(author, null, "刚出锅的红烧肉", "/files/video/1.mp4", "");
        ((SmartRefreshLayout) main.findViewById(R.id.view_pullrefresh)).autoRefresh();
        waitFor("the refreshed feed", () -> count(main, R.id.view_discover_list) == 10 + 2);
        RecyclerView list = main.findViewById(R.id.view_discover_list);
        list.scrollToPosition(0);
        waitFor("the new video", () -> shows(root(main), "刚出锅的红烧肉"));
        tapText(root(main), "刚出锅的红烧肉");
        assertEquals(AlivcLittleLiveActivity.class.getName(), nextClassName(main));
        // The tapped video is passed to the player through TempDataManger as a list plus a clicked
        // position, so the entry at that position is the tapped one.
        assertEquals("刚出锅的红烧肉", TempDataManger.getInstance().getOutJumpVideoList()
                .get(TempDataManger.getInstance().getOutJumpClickPosition()).desc);
    }

    @Test
    public void theFeedIsFilteredByOneCategoryAndTheFilterCleared() {
        // Picking 甜品 finishes the filter and leaves one video (1 + 2). 面食 is added to the backend
        // after start and still shows up, because the filter screen loads the categories when it
        // opens; it has no videos, leaving 2. Clearing sets userSelectCondition to null, and all 5
        // seed videos return.
        MainActivity main = homeFeed("周末自己做的芒果班戟");
        click(main, R.id.iv_screen_icon);
        HomeScreenActivity filter = next(main, HomeScreenActivity.class);
        waitFor("the categories", () -> shows(root(filter), "甜品"));
        tapText(root(filter), "甜品");
        assertTrue(filter.isFinishing());
        waitFor("the dessert videos only", () -> count(main, R.id.view_discover_list) == 1 + 2);
        assertTrue(shows(root(main), "芒果班戟"));

        backend.store().addCategory("面食");
        click(main, R.id.iv_screen_icon);
        HomeScreenActivity noodles = next(main, HomeScreenActivity.class);
        waitFor("the new category", () -> shows(root(noodles), "面食"));
        tapText(root(noodles), "面食");
        waitFor("no videos", () -> count(main, R.id.view_discover_list) == 2);

        click(main, R.id.iv_screen_icon);
        HomeScreenActivity again = next(main, HomeScreenActivity.class);
        click(again, R.id.tv_Search_Clear);
        assertNull(HaoShuaApplication.userSelectCondition);
        waitFor("every video again", () -> count(main, R.id.view_discover_list) == 5 + 2);
    }

    @Test
    public void aFeedPageLostForWantOfNetworkIsLoadedWhenTheNetworkIsBack() {
        Store.User author = store.userByMobile(Seed.AUTHOR_MOBILE);
        for (int i = 1; i <= 8; i++) {
            store.addVideo(author, null, "家常菜第" + i + "集", "/files/video/1.mp4", "");
        }
        MainActivity main = homeFeed("家常菜第8集");
        RecyclerView list = main.findViewById(R.id.view_discover_list);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With the network info cleared, scrolling to the end shows the error layout and keeps 10
        // + 2 items.
        shadowOf(network).setActiveNetworkInfo(null);
        list.scrollBy(0, 100000);
        waitFor("the error layout", () -> main.findViewById(R.id.linear_loadError).getVisibility() == View.VISIBLE);
        assertEquals(10 + 2, count(main, R.id.view_discover_list));

        shadowOf(network).setActiveNetworkInfo(connected);
        // Scrolling up first moves the list away from its end, so the next scroll down reaches the
        // end again. That loads the second page, 13 + 2.
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> count(main, R.id.view_discover_list) == 13 + 2);
    }

    @Test
    public void dailyDiscountsAreBrowsedSearchedAndClaimed() {
        // The seed's discount of 老王川菜馆 reads 满100可用. 火锅 matches nothing and shows 暂无匹配数据, and 老王
        // brings the discount back. After the claim is confirmed, the store holds the user's claim
        // of the first type-2 coupon.
        MeiriyouhuiActivity daily = promotion("每日优惠", MeiriyouhuiActivity.class);
        waitFor("the discounts", () -> shows(root(daily), "老王川菜馆"));
        assertTrue(shows(root(daily), "满100可用"));

        typeAndSearch(daily, R.id.edittext, "火锅");
        waitFor("no match", () -> !shows(root(daily), "老王川菜馆"));
        assertTrue(shows(root(daily), "暂无匹配数据"));
        typeAndSearch(daily, R.id.edittext, "老王");
        waitFor("the match", () -> shows(root(daily), "老王川菜馆"));

        tapText(root(daily), "领取");
        tapText(windowShowing("您领取的优惠券已经存放到了您的卡券包"), "确定");
        Store store = backend.store();
        int couponId = store.coupons.values().stream().filter(coupon -> coupon.type == 2).findFirst().get().id;
        assertTrue(store.claimOf(store.userByMobile(Seed.USER_MOBILE).id, couponId) != null);
    }

    @Test
    public void aSearchAfterOneWithoutMatchesStillPages() {
        int merchant = store.userByMobile(Seed.MERCHANT_MOBILE).id;
        for (int i = 1; i <= 12; i++) {
            // Twelve type-2 coupons valid for one day are added. After a search with no matches,
            // searching 周末特惠 shows a first page of 10, and the scroll brings all 12, so the empty
            // search did not stop paging.
            store.addCoupon(1, "周末特惠" + i, merchant, Store.DAY_MS).type = 2;
        }
        MeiriyouhuiActivity daily = promotion("每日优惠", MeiriyouhuiActivity.class);
        waitFor("the discounts", () -> shows(root(daily), "老王川菜馆"));
        typeAndSearch(daily, R.id.edittext, "火锅");
        waitFor("no match", () -> count(daily, R.id.recyclerview) == 0);
        typeAndSearch(daily, R.id.edittext, "周末特惠");
        waitFor("the first page", () -> count(daily, R.id.recyclerview) == 10);
        ((RecyclerView) daily.findViewById(R.id.recyclerview)).scrollBy(0, 100000);
        waitFor("the second page", () -> count(daily, R.id.recyclerview) == 12);
    }

    @Test
    public void aDailyDiscountShowsHowManyAreLeft() {
        Store store = backend.store();
        Store.Coupon coupon = store.addCoupon(1, "满60减15", store.userByMobile(Seed.MERCHANT_MOBILE).id, Store.DAY_MS);
        coupon.type = 2;
        coupon.releaseNum = 40;
        MeiriyouhuiActivity daily = promotion("每日优惠", MeiriyouhuiActivity.class);
        typeAndSearch(daily, R.id.edittext, "满60减15");
        waitFor("the discount", () -> shows(root(daily), "剩余　40　张"));
        click(row(root(daily), "剩余　40　张", R.id.tv_lingqu));
        tapText(windowShowing("您领取的优惠券已经存放到了您的卡券包"), "确定");
        typeAndSearch(daily, R.id.edittext, "满60减15");
        waitFor("what is left", () -> shows(root(daily), "剩余　39　张"));
    }

    @Test
    public void aLimitedTimeDiscountIsOpenedAndANumberOfItClaimed() {
        // The quantity starts at 1 and one press of plus makes it 2, so the store records 2
        // claimed of the seeded discount. The page finishes once the window is confirmed.
        XianshiZhekouActivity discounts = promotion("限时折扣", XianshiZhekouActivity.class);
        waitFor("the discounts", () -> shows(root(discounts), "川味双拼"));
        assertTrue(shows(root(discounts), "剩余50张"));
        tapText(root(discounts), "川味双拼");
        ZhekouShopShowActivity show = next(discounts, ZhekouShopShowActivity.class);
        assertTrue(shows(root(show), "川味双拼(共2件商品）"));
        assertTrue(shows(root(show), "剩余7天"));
        click(show, R.id.btn_add_number);
        click(show, R.id.btn_lingqu);
        tapText(windowShowing("您领取的折扣券已经存放到了您的卡卷包"), "确定");
        assertTrue(show.isFinishing());
        Store store = backend.store();
        Store.Discount discount = store.discounts.values().iterator().next();
        assertEquals(2, store.discountClaimed(discount.id, store.userByMobile(Seed.USER_MOBILE).id));
    }

    @Test
    public void aClearedQuantityIsCountedUpFromOneByThePlusButton() {
        XianshiZhekouActivity discounts = promotion("限时折扣", XianshiZhekouActivity.class);
        waitFor("the discounts", () -> shows(root(discounts), "川味双拼"));
        tapText(root(discounts), "川味双拼");
        ZhekouShopShowActivity show = next(discounts, ZhekouShopShowActivity.class);
        // Even after the field is emptied, one press of plus gives 1.
        type(show, R.id.et_goods_number, "");
        click(show, R.id.btn_add_number);
        assertEquals("1", text(show, R.id.et_goods_number));
    }

    @Test
    public void claimsAreRefusedTwiceOrPastThePersonalLimit() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MeiriyouhuiActivity daily = start(MeiriyouhuiActivity.class, null);
        waitFor("the discounts", () -> shows(root(daily), "老王川菜馆"));
        // A second 领取 on the same daily coupon is refused with the server's message.
        tapText(root(daily), "领取");
        windowShowing("您领取的优惠券已经存放到了您的卡券包");
        tapText(root(daily), "领取");
        waitFor("the refusal", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));

        Store store = backend.store();
        Store.Discount discount = store.discounts.values().iterator().next();
        // Two of the discount are claimed directly in the store. Starting from 1, the presses
        // reach 2 and 3, and the third press hits the app's cap of 3 with a toast. The claim of 3
        // on top of the stored 2 is refused by the per-person limit, so the count stays 2.
        store.claimDiscount(store.userByMobile(Seed.USER_MOBILE), discount, 2);
        XianshiZhekouActivity discounts = start(XianshiZhekouActivity.class, null);
        waitFor("the discounts", () -> shows(root(discounts), "川味双拼"));
        tapText(root(discounts), "川味双拼");
        ZhekouShopShowActivity show = next(discounts, ZhekouShopShowActivity.class);
        click(show, R.id.btn_add_number);
        click(show, R.id.btn_add_number);
        click(show, R.id.btn_add_number);
        assertEquals("该商品领取数最多不能超过3张", ShadowToast.getTextOfLatestToast());
        click(show, R.id.btn_lingqu);
        waitFor("the refusal", () -> "每人最多领取3张".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, store.discountClaimed(discount.id, 0));
    }

    @Test
    public void videosAndUsersAreSearchedWithAKeptHistory() {
        SearchActivity search = searchFromHome();
        // An empty search only shows a toast and starts nothing.
        click(search, R.id.sou_suo1);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(nextClassName(search));

        ((EditText) search.findViewById(R.id.search_page_et_content)).setText("麻婆");
        // 麻婆 finds the 麻婆豆腐 video but not the mango one. A second search on the result screen
        // replaces the results.
        click(search, R.id.sou_suo1);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        waitFor("the videos found", () -> shows(root(result), "麻婆豆腐的秘密"));
        assertFalse(shows(root(result), "芒果班戟"));
        typeAndSearch(result, R.id.search_page_et_content, "芒果");
        waitFor("the videos found again", () -> shows(root(result), "芒果班戟")
                && !shows(root(result), "麻婆豆腐的秘密"));

        SearchActivity again = searchFromHome();
        // Both words are kept in the next search screen's history, and a tapped word is passed on
        // as SEARCH_RESULT_WORD. 删除 removes 麻婆, and clear_his empties the history.
        assertTrue(shows(root(again), "麻婆") && shows(root(again), "芒果"));
        tapText(root(again), "芒果");
        assertEquals("芒果", shadowOf(again).getNextStartedActivity().getStringExtra("SEARCH_RESULT_WORD"));
        tapText(root(again), "删除");
        assertFalse(shows(root(again), "麻婆"));
        click(again, R.id.clear_his);
        assertFalse(shows(root(again), "芒果"));
    }

    @Test
    public void aWordWithinAnEarlierSearchIsKeptInTheHistoryToo() {
        SearchActivity search = searchFromHome();
        typeAndSearch(search, R.id.search_page_et_content, "麻婆豆腐");
        typeAndSearch(search, R.id.search_page_et_content, "麻婆");

        SearchActivity again = searchFromHome();
        // 麻婆 is contained in the earlier 麻婆豆腐, yet both are kept, so ll_add has two children.
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.ll_add)).getChildCount());
    }

    @Test
    public void aFoundUserIsFollowedUnfollowedAndOpened() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        SearchActivity search = searchFromHome();
        typeAndSearch(search, R.id.search_page_et_content, "老王");
        SearchResultActivity result = usersTab(next(search, SearchResultActivity.class));
        Store store = backend.store();
        Store.User user = store.userByMobile(Seed.USER_MOBILE);
        Store.User merchant = store.userByMobile(Seed.MERCHANT_MOBILE);

        // Following adds the merchant's id to the user's follows and shows 已关注. The second tap
        // removes the id again.
        follow(result);
        waitFor("the follow", () -> shows(root(result), "已关注"));
        assertTrue(user.follows.contains(merchant.id));
        follow(result);
        waitFor("the unfollow", () -> !shows(root(result), "已关注"));
        assertFalse(user.follows.contains(merchant.id));

        // The name is reached through two parents of the 关注 view. Tapping @老王川菜馆 opens
        // UserCenterActivity with the merchant's id as USER_INFO.
        tapText((View) shownText(root(result), "关注").getParent().getParent(), "@老王川菜馆");
        Intent page = nextPastPermissionRequests(result);
        assertEquals(UserCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.valueOf(merchant.id), page.getStringExtra(UserCenterActivity.USER_INFO));
    }

    @Test
    public void followingNeedsALoginAndNobodyFollowsThemselves() {
        SearchResultActivity result = usersTab(start(SearchResultActivity.class,
                new Intent().putExtra("SEARCH_RESULT_WORD", "吃货")));
        // Without a login the follow tap is refused at once with a toast. Logged in, the search
        // for 吃货 finds the user, whom the server refuses to let follow themselves, so their
        // follows keep a single entry.
        follow(result);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        SearchResultActivity mine = usersTab(start(SearchResultActivity.class,
                new Intent().putExtra("SEARCH_RESULT_WORD", "吃货")));
        follow(mine);
        waitFor("the refusal", () -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.store().userByMobile(Seed.USER_MOBILE).follows.size() == 1);
    }

    @Test
    public void aScanFromSearchOpensTheScannerAndItsCodeChangesNothing() {
        SearchActivity search = searchFromHome();
        click(search, R.id.search_page_iv_scan);
        // The scan first asks for the camera permission. Granting it and passing the result back
        // starts CaptureActivity.
        assertEquals(Manifest.permission.CAMERA, shadowOf(search).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        search.onRequestPermissionsResult(20, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent scan = nextPastPermissionRequests(search);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // haoshua.scan is set only while the capture activity runs and is cleared in finally even
        // if answer throws. The returned code leaves the search screen open and starts nothing.
        System.setProperty("haoshua.scan", "HS-ORDER-42");
        try {
            answer(search, start(CaptureActivity.class, scan));
        } finally {
            System.clearProperty("haoshua.scan");
        }
        assertFalse(search.isFinishing());
        assertNull(nextClassName(search));
    }

    @Test
    public void aTopicOpenedFromAVideoListsItsVideosAndRecordsForIt() {
        Store store = backend.store();
        store.addVideo(store.userByMobile(Seed.AUTHOR_MOBILE), null, "今晚的冒菜 #川菜", "/files/video/1.mp4", "");
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = homeFeed("今晚的冒菜");
        tapText(root(main), "今晚的冒菜");
        AlivcLittleLiveActivity player = next(main, AlivcLittleLiveActivity.class);
        // The caption's #川菜 is rendered as a ClickableSpan. Clicking the first span opens the
        // topic, whose list counts 4, and the join button starts the recorder.
        waitFor("the caption", () -> shows(player, "今晚的冒菜"));
        TextView caption = shownText(root(player), "今晚的冒菜");
        Spanned text = (Spanned) caption.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(caption);
        TopicActivity topic = next(player, TopicActivity.class);
        assertTrue(shows(root(topic), "#川菜"));
        waitFor("the topic's videos", () -> count(topic, R.id.view_discover_list) == 4);

        click(topic, R.id.btn_join_topic);
        assertEquals(AlivcSvideoRecordActivity.class.getName(), nextClassName(topic));
    }

    @Test
    public void aTopicWithoutLoginAsksForIt() {
        // Without a login, the topic screen sends the user to AccountLoginAct.
        TopicActivity topic = start(TopicActivity.class, new Intent().putExtra("topic", "#川菜"));
        assertEquals(AccountLoginAct.class.getName(), nextClassName(topic));
    }

    @Test
    public void aTopicPageLostForWantOfNetworkIsLoadedWhenTheNetworkIsBack() {
        Store.User author = store.userByMobile(Seed.AUTHOR_MOBILE);
        // Unlike the home feed, the topic list has no extra rows. The eight added videos and the
        // seed's topic videos make 11, so the first page holds 10 and the second page adds the
        // 11th.
        for (int i = 1; i <= 8; i++) {
            store.addVideo(author, null, "川菜第" + i + "道 #川菜", "/files/video/1.mp4", "");
        }
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        TopicActivity topic = start(TopicActivity.class, new Intent().putExtra("topic", "#川菜"));
        waitFor("the first page", () -> count(topic, R.id.view_discover_list) == 10);
        RecyclerView list = topic.findViewById(R.id.view_discover_list);
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        list.scrollBy(0, 100000);
        // With the network gone, the page load fails with 网络异常 and the list keeps 10. Scrolling up
        // and down again after the restore loads the rest.
        waitFor("the lost page", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, count(topic, R.id.view_discover_list));

        shadowOf(network).setActiveNetworkInfo(connected);
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> count(topic, R.id.view_discover_list) == 11);
    }

    @Test
    public void theFollowTabListsTheFollowedAuthorsVideos() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = homeFeed("周末自己做的芒果班戟");
        click(main, R.id.main_tab_btn_main_discover);
        // The fragment is looked up by its tag, and the wait also requires it to be visible. Its 3
        // rows are the followed author @美食达人阿花's videos, with none by @老王川菜馆.
        HomeFollowFragment follow = (HomeFollowFragment) main.getSupportFragmentManager()
                .findFragmentByTag("fragment_follow");
        waitFor("the followed author's videos", () -> follow != null && follow.isVisible()
                && count(main, R.id.follow_recyclerview) == 3);
        assertTrue(shows(follow.getView(), "周末自己做的芒果班戟"));
        assertTrue(shows(follow.getView(), "@美食达人阿花"));
        assertFalse(shows(follow.getView(), "@老王川菜馆"));
    }
}
