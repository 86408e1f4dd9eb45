/*
 * Robolectric tests drive the app's full-screen video player against the in-memory server `store`.
 * They open the player from the home feed, a topic, a search, a shop page and the author's own
 * works, then check swiping, play counts, likes, follows, sharing, downloading, tipping and buying
 * a video's dishes. The `play` helpers wait for a grid to fill, tap a video and pass the started
 * player to `playing`, which waits until the current page shows the caption. `page` reaches the
 * `ViewPager2`'s current page through its inner `RecyclerView`, and `tapOnPage` clicks there and
 * then drains the main looper. Assertions check both the views and the `store` records that the
 * app's requests change.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dradatec.haoshua.home.TabPagerAdapter;
import com.dradatec.haoshua.mine.subfragment.MyFragmentPagerAdapter;
import com.dradatec.haoshua.mywork.MyWorkActivity;
import com.dradatec.haoshua.search.SearchActivity;
import com.dradatec.haoshua.search.SearchResultActivity;
import com.dradatec.haoshua.topic.TopicActivity;
import com.dradatec.haoshua.ui.CartActivity;
import com.dradatec.haoshua.ui.order.OrderConfirmActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.dradatec.haoshua.videoroomBuy.VideoGoodsBuyActivity;
import com.dradatec.haoshua.widget.AmountView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.Seed;
import server.Store;

/** The full-screen player and what its overlay does. */
public class VideoTest extends AppTestBase {

    @Before
    public void home() {
        guideSeen();
    }

    /**
     * Finds the stored video whose `desc` starts with the caption. `get()` throws
     * `NoSuchElementException` when none matches, and when several match the first one in the
     * map's iteration order wins.
     */
    private Store.Video video(String caption) {
        return store.videos.values().stream().filter(v -> v.desc.startsWith(caption)).findFirst().get();
    }

    /** The start, on the home feed. */
    private static MainActivity start() {
        // Each test that starts here expects this caption among the home feed's videos.
        return homeFeed("周末自己做的芒果班戟");
    }

    /** Taps the video with the caption on the grid of the activity: the player opens on it. */
    private static AlivcLittleLiveActivity play(Activity grid, String caption) {
        // The grid fills from the server after the activity starts, so the tap waits until the
        // caption is on screen.
        waitFor("the video " + caption, () -> shows(grid, caption));
        tapText(root(grid), caption);
        // `next` yields the activity that the grid started, checked against the player class, and
        // `playing` then waits for that player's first page.
        return playing(next(grid, AlivcLittleLiveActivity.class), caption);
    }

    /** Taps the video at the position of a grid of covers: the player opens on it. */
    private static AlivcLittleLiveActivity play(Activity grid, RecyclerView covers, int position, String caption) {
        // The adapter must hold more than `position` items. `findViewHolderForAdapterPosition`
        // still returns null for a row that is not laid out, so `position` has to be a visible
        // cover.
        waitFor("the grid", () -> covers.getAdapter() != null && covers.getAdapter().getItemCount() > position);
        covers.findViewHolderForAdapterPosition(position).itemView.performClick();
        return playing(next(grid, AlivcLittleLiveActivity.class), caption);
    }

    private static AlivcLittleLiveActivity playing(AlivcLittleLiveActivity player, String caption) {
        // The player binds its pages after it starts, so `page` may be null at first; the wait
        // ends only once the current page shows the caption.
        waitFor("the video playing", () -> shows(page(player), caption));
        return player;
    }

    private static ViewPager2 pager(AlivcLittleLiveActivity player) {
        return player.findViewById(R.id.vp_little_video_list);
    }

    /** The page of the player that shows now. */
    private static View page(AlivcLittleLiveActivity player) {
        // `ViewPager2` keeps its pages in a `RecyclerView` that is its first child, and the holder
        // for the current item is looked up there.
        RecyclerView pages = (RecyclerView) pager(player).getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager(player).getCurrentItem());
        // The holder is null while the current item is not bound yet, so callers get null instead
        // of a view.
        return holder == null ? null : holder.itemView;
    }

    /** Taps the view with the id on the page that shows now. */
    private static void tapOnPage(AlivcLittleLiveActivity player, int id) {
        page(player).findViewById(id).performClick();
        // Runs the work posted by the click so that its effect shows before the caller's next
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    // ---- watching and swiping ----

    @Test
    public void aVideoOfTheHomeFeedPlaysFullScreenAndTheFeedSwipesOn() {
        AlivcLittleLiveActivity player = play(start(), "人均六十吃到撑");
        assertTrue(shows(page(player), "@美食达人阿花"));
        // Opening the video is expected to make its play count 401.
        waitFor("the play counted", () -> video("人均六十吃到撑").playCount == 401);
        // The player pages through the home feed's own list, which holds five videos.
        assertEquals(5, pager(player).getAdapter().getItemCount());

        // Dragging up by 60% of the pager's height is expected to make it settle on the next video
        // of the feed.
        ViewPager2 pager = pager(player);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getHeight() * 0.6f);
        pager.endFakeDrag();
        waitFor("the next video of the feed", () -> shows(page(player), "麻婆豆腐的秘密"));
        waitFor("its play counted", () -> video("麻婆豆腐的秘密").playCount == 301);
        // The first video's count stays at 401, so each swipe counts a play only for the page it
        // lands on.
        assertEquals(401, video("人均六十吃到撑").playCount);
    }

    @Test
    public void aTopicsAndASearchsVideosPlayOnTheirOwnLists() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = start();
        TextView caption = page(play(main, "人均六十吃到撑")).findViewById(R.id.tv_title);
        ((Spanned) caption.getText()).getSpans(0, caption.length(), ClickableSpan.class)[1].onClick(caption);
        // The test expects the caption's second clickable span (index 1) to open the topic page.
        TopicActivity topic = next((Activity) caption.getContext(), TopicActivity.class);
        AlivcLittleLiveActivity topicPlayer = play(topic, topic.findViewById(R.id.view_discover_list), 0, "人均六十吃到撑");
        // From the topic, the player holds the topic's three videos rather than the home feed's
        // five.
        assertEquals(3, pager(topicPlayer).getAdapter().getItemCount());

        click(main, R.id.iv_search);
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_page_et_content)).setText("探店");
        click(search, R.id.sou_suo1);
        AlivcLittleLiveActivity found = play(next(search, SearchResultActivity.class), "朝阳区这家水煮鱼");
        // The search for "探店" returns two videos, and only those are paged.
        assertEquals(2, pager(found).getAdapter().getItemCount());
    }

    @Test
    public void aShopsAndMyOwnVideosPlayOnTheirOwnLists() {
        AlivcLittleLiveActivity player = play(start(), "人均六十吃到撑");
        // The shop icon on the page opens the shop's user center.
        tapOnPage(player, R.id.iv_business_center);
        UserCenterActivity shop = next(player, UserCenterActivity.class);
        ViewPager tabs = shop.findViewById(R.id.uc_viewpager);
        waitFor("the shop's tabs", () -> tabs.getAdapter() != null);
        // Switches to the shop's second tab without animation; the video list is then read from
        // that fragment's view.
        tabs.setCurrentItem(1, false);
        RecyclerView shopVideos = ((MyFragmentPagerAdapter) tabs.getAdapter()).getItem(1).getView().findViewById(R.id.list_video);
        // Cover 1 of the shop's grid is expected to be this caption, and the player then holds the
        // shop's two videos.
        AlivcLittleLiveActivity shopPlayer = play(shop, shopVideos, 1, "招牌宫保鸡丁");
        assertEquals(2, pager(shopPlayer).getAdapter().getItemCount());

        // The author's works open a player over that author's three videos.
        assertEquals(3, pager(myVideo("周末自己做的芒果班戟")).getAdapter().getItemCount());
    }

    // ---- liking, following, the author's and the shop's page ----

    @Test
    public void aVideoIsLikedAndItsAuthorFollowedAndOpened() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        Store.User user = store.userByMobile(Seed.USER_MOBILE);
        Store.User author = store.userByMobile(Seed.AUTHOR_MOBILE);
        // Clearing the follows makes the follow icon show for the author, which the later steps
        // rely on.
        user.follows.clear();
        AlivcLittleLiveActivity player = play(start(), "人均六十吃到撑");
        TextView likes = page(player).findViewById(R.id.tv_thumbsNum);
        assertEquals("0", likes.getText().toString());

        // A first tap likes the video and a second takes the like back; each step checks both the
        // counter and the video's `praisedBy` set.
        tapOnPage(player, R.id.iv_video_thumb);
        waitFor("the like", () -> "1".equals(likes.getText().toString()));
        assertTrue(video("人均六十吃到撑").praisedBy.contains(user.id));
        tapOnPage(player, R.id.iv_video_thumb);
        waitFor("the like taken back", () -> "0".equals(likes.getText().toString()));
        assertTrue(video("人均六十吃到撑").praisedBy.isEmpty());

        View follow = page(player).findViewById(R.id.iv_user_had_follow_icon);
        // The icon shows only while the author is not followed and hides once the follow succeeds.
        assertTrue(follow.isShown());
        tapOnPage(player, R.id.iv_user_had_follow_icon);
        waitFor("the follow", () -> !follow.isShown());
        assertTrue(user.follows.contains(author.id));

        tapOnPage(player, R.id.iv_user_icon);
        // `getNextStartedActivity` returns started intents one at a time, so the avatar's intent
        // is taken before the shop icon is tapped.
        Intent person = shadowOf(player).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(String.valueOf(author.id), person.getStringExtra(UserCenterActivity.USER_INFO));
        // Opening the author passes type "1"; opening the shop passes type "2" with the merchant's
        // user id.
        assertEquals("1", person.getStringExtra("user_TYPE"));
        tapOnPage(player, R.id.iv_business_center);
        Intent shop = shadowOf(player).getNextStartedActivity();
        assertEquals(String.valueOf(store.userByMobile(Seed.MERCHANT_MOBILE).id), shop.getStringExtra(UserCenterActivity.USER_INFO));
        assertEquals("2", shop.getStringExtra("user_TYPE"));
    }

    @Test
    public void aVideoLikedAfterItsAuthorIsFollowedShowsTheLike() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        Store.User user = store.userByMobile(Seed.USER_MOBILE);
        user.follows.clear();
        AlivcLittleLiveActivity player = play(start(), "人均六十吃到撑");
        View follow = page(player).findViewById(R.id.iv_user_had_follow_icon);
        tapOnPage(player, R.id.iv_user_had_follow_icon);
        waitFor("the follow", () -> !follow.isShown());

        View thumb = page(player).findViewById(R.id.iv_video_thumb);
        tapOnPage(player, R.id.iv_video_thumb);
        // The thumb is clickable again once the like's answer arrives, and only then are the store
        // and counter checked.
        waitFor("the like answered", thumb::isClickable);
        assertTrue(video("人均六十吃到撑").praisedBy.contains(user.id));
        assertEquals("1", text(page(player), R.id.tv_thumbsNum));
    }

    // ---- sharing, downloading, showing my video ----

    @Test
    public void aVideoIsSharedCountedAndDownloaded() throws Exception {
        AlivcLittleLiveActivity player = play(start(), "人均六十吃到撑");
        tapOnPage(player, R.id.iv_video_share);
        // The share popup offers "朋友圈"; choosing it is counted on the video and shows the success
        // toast.
        tapText(latestPopup().getContentView(), "朋友圈");
        waitFor("the share counted", () -> video("人均六十吃到撑").shareCount == 1);
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(page(player), R.id.tv_shareNum));

        tapOnPage(player, R.id.iv_video_share);
        tapText(latestPopup().getContentView(), "保存本地");
        // The download is expected at `QiXiuBaoDian/video/<video id>.mp4` under the app's external
        // files dir.
        File saved = new File(player.getExternalFilesDir(null), "QiXiuBaoDian/video/" + video("人均六十吃到撑").id + ".mp4");
        waitFor("the download", () -> ShadowToast.showedToast("视频已保存到" + saved.getAbsolutePath()));
        // The saved file holds exactly the body that the test server returns for this video.
        assertEquals("placeholder video 4", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** The author's own video from 我的作品, item 5 of the grid of the me tab. */
    private AlivcLittleLiveActivity myVideo(String caption) {
        // Item 5 of the me tab's grid for the author opens the works screen.
        MyWorkActivity work = openFromMyGrid(meTab(Seed.AUTHOR_MOBILE), 5, MyWorkActivity.class).get();
        ViewPager workTabs = work.findViewById(R.id.pager);
        RecyclerView works = ((TabPagerAdapter) workTabs.getAdapter()).getItem(0).findViewById(R.id.view_discover_list);
        // Position 0 of the works list is taken to be the given caption; both callers rely on
        // this.
        return play(work, works, 0, caption);
    }

    @Test
    public void myApprovedVideoThatNobodySawYetIsShownWhenIOpenItAndOffersTheShare() {
        Store.Video fresh = store.addVideo(store.userByMobile(Seed.AUTHOR_MOBILE), null, "刚审核通过的烤鱼", "/files/video/1.mp4", "");
        // `isShow` 0 marks the approved video as not yet shown.
        fresh.isShow = 0;
        myVideo("刚审核通过的烤鱼");
        // Opening the video sets `isShow` to 1, and a dialog then offers to share it.
        waitFor("the video shown", () -> fresh.isShow == 1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn_share).performClick();
        // The share button closes the prompt and opens the share popup in its place.
        assertFalse(prompt.isShowing());
        assertTrue(shows(latestPopup().getContentView(), "朋友圈"));
    }

    @Test
    public void aVideoUnderReviewIsNotShared() {
        // `status` 1 puts the new video under review.
        store.addVideo(store.userByMobile(Seed.AUTHOR_MOBILE), null, "还在审核的毛血旺", "/files/video/1.mp4", "").status = 1;
        AlivcLittleLiveActivity player = myVideo("还在审核的毛血旺");
        tapOnPage(player, R.id.iv_video_share);
        assertEquals("视频审核中", ShadowToast.getTextOfLatestToast());
        // Refusing the share leaves every video's share count at zero.
        assertEquals(0, store.videos.values().stream().mapToInt(v -> v.shareCount).sum());
    }

    // ---- tipping ----

    /** Taps 打赏 on the page and chooses the amount in the dialog that it opens. */
    private static Dialog tip(AlivcLittleLiveActivity player, String amount) {
        tapOnPage(player, R.id.linear_dashang);
        // The amount dialog is ready once it shows the "100" option.
        waitFor("the amounts", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "100"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null amount taps no option, so the confirm runs with nothing chosen.
        if (amount != null) {
            tapText(dialog.getWindow().getDecorView(), amount);
        }
        dialog.findViewById(R.id.btn_dashang).performClick();
        return dialog;
    }

    @Test
    public void anAuthorIsTippedThroughAlipayWhichStaysUnpaidHereAndPaysHerOnceItIsPaid() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        Store.User author = store.userByMobile(Seed.AUTHOR_MOBILE);
        AlivcLittleLiveActivity player = play(start(), "人均六十吃到撑");
        // With no tips yet, the counter reads "打赏" instead of a number.
        assertEquals("打赏", text(page(player), R.id.tv_reward_num));
        tip(player, "5");
        // The test environment never answers Alipay, so the client shows "支付失败" while the tip
        // stays unpaid on the server.
        waitFor("the unanswered payment", () -> ShadowToast.showedToast("支付失败"));
        Store.Tip tip = store.tips.values().iterator().next();
        assertFalse(tip.paid);
        // The chosen "5" is stored as 500, so tip amounts are kept in hundredths.
        assertEquals(500, tip.amount);
        assertEquals(store.userByMobile(Seed.USER_MOBILE).id, tip.giverId);
        assertEquals(video("人均六十吃到撑").id, tip.videoId);
        assertEquals(0, author.balance);

        // `alipayPaid` plays the payment notice for the only trade: it marks the tip paid, credits
        // the author 500, records a "打赏收入" bill and raises `rewardNum` to 1.
        store.alipayPaid(store.trades.values().iterator().next().tradeNo);
        assertTrue(tip.paid);
        assertEquals(500, author.balance);
        assertEquals("打赏收入", store.billsOf(author.id).get(0).title);
        assertEquals(1, video("人均六十吃到撑").rewardNum);
    }

    @Test
    public void aTipNeedsAnAmountAndNeitherMyOwnNorAShopsVideoOffersIt() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        store.addVideo(store.userByMobile(Seed.USER_MOBILE), null, "小王的第一条视频", "/files/video/1.mp4", "");
        AlivcLittleLiveActivity player = play(start(), "小王的第一条视频");
        // The tip button is hidden on the user's own video.
        assertFalse(page(player).findViewById(R.id.linear_dashang).isShown());
        pager(player).setCurrentItem(3, false);
        waitFor("the shop's video", () -> shows(page(player), "麻婆豆腐的秘密"));
        assertFalse(page(player).findViewById(R.id.linear_dashang).isShown());

        pager(player).setCurrentItem(1, false);
        waitFor("阿花's video", () -> shows(page(player), "周末自己做的芒果班戟"));
        Dialog dialog = tip(player, null);
        // Confirming without an amount only shows the toast; the dialog stays open and no tip is
        // stored.
        assertEquals("请选择打赏金额", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(store.tips.isEmpty());
    }

    // ---- a video's dishes ----

    /** The dishes of the video, from 购买 on its page. */
    private VideoGoodsBuyActivity dishes(String caption, Store.Goods... tagged) {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        // Tags each dish to the video before the player opens, so that the buying screen lists
        // them.
        for (Store.Goods goods : tagged) {
            video(caption).goodsIds.add(goods.id);
        }
        AlivcLittleLiveActivity player = play(start(), caption);
        tapOnPage(player, R.id.iv_video_buy);
        VideoGoodsBuyActivity buy = next(player, VideoGoodsBuyActivity.class);
        // `tagged` must hold at least one dish, or indexing `tagged[0]` throws.
        waitFor("the dishes", () -> shows(buy.getWindow().getDecorView(), tagged[0].name));
        return buy;
    }

    @Test
    public void aVideosDishesGoIntoTheCartAndAreBought() {
        Store.User user = store.userByMobile(Seed.USER_MOBILE);
        // A balance of 10000 is ¥100 in hundredths, enough for the ¥68 dish.
        user.balance = 10000;
        Store.Goods fish = dish("水煮鱼");
        VideoGoodsBuyActivity buy = dishes("人均六十吃到撑", fish, dish("回锅肉"));
        assertTrue(shows(buy.getWindow().getDecorView(), "老王川菜馆"));
        assertTrue(shows(buy.getWindow().getDecorView(), "@美食达人阿花"));
        ((RecyclerView) buy.findViewById(R.id.recyclerview_cartlist)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.checkbox_good_item).performClick();
        // Checking only the first row, the fish, makes the total ¥68.0.
        assertEquals("¥68.0", text(buy, R.id.tv_total_count));

        click(buy, R.id.tv_addconllection);
        int videoId = video("人均六十吃到撑").id;
        waitFor("the dish in the cart", () -> ShadowToast.showedToast("加入购物成功"));
        // Cart lines are keyed by user, goods and video, so the video that sold the dish is kept.
        assertEquals(1, store.cartLine(user.id, fish.id, videoId).num);
        assertEquals(1, store.cartOf(user.id).size());
        // Adding to the cart is expected to open the cart screen.
        next(buy, CartActivity.class);

        click(buy, R.id.tv_gopay);
        OrderConfirmActivity confirm = next(buy, OrderConfirmActivity.class);
        // The order screen is ready once its offer line has text.
        waitFor("the offers of the order", () -> !text(confirm, R.id.tv_coupon_detail).isEmpty());
        assertEquals("¥68.0", text(confirm, R.id.tv_total_price));
        click(confirm, R.id.check);
        tap(confirm, R.id.tv_gopay);
        waitFor("the paid order", () -> !store.ordersOf(user.id, Store.UNUSED).isEmpty());
        Store.Order order = store.ordersOf(user.id, Store.UNUSED).get(0);
        assertEquals(videoId, order.lines.get(0).videoId);
        // Paying from the balance takes 6800, leaving 10000 − 6800 = 3200.
        assertEquals(10000 - 6800, user.balance);
    }

    @Test
    public void aDishTakenOffSaleShowsSoAndIsNotAddedToTheCart() {
        Store.Goods pork = dish("回锅肉");
        pork.onSale = false;
        VideoGoodsBuyActivity buy = dishes("人均六十吃到撑", pork);
        // A dish with `onSale` false shows "已下架" in its row.
        assertTrue(shows(buy, "已下架"));
        click(buy, R.id.checkbox_all);
        click(buy, R.id.tv_addconllection);
        waitFor("the refusal", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        // Even with every row checked, the server refuses the off-sale dish and the cart stays
        // empty.
        assertTrue(store.cart.isEmpty());
    }

    @Test
    public void aRowBoundToAnotherDishShowsThatDishsQuantity() {
        VideoGoodsBuyActivity buy = dishes("人均六十吃到撑", dish("水煮鱼"), dish("回锅肉"));
        RecyclerView list = buy.findViewById(R.id.recyclerview_cartlist);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        AmountView amount = row.itemView.findViewById(R.id.amount_view);
        // The fifth child of the `AmountView` raises the quantity from 1 to 2.
        amount.getChildAt(4).performClick();
        assertEquals("2", amount.getText());
        // Rebinding the same row to the second dish shows that dish's quantity of 1, so quantities
        // follow the dish, not the row's view.
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("1", amount.getText());
    }
}
