/*
 * Drives publishing end to end through real views, then checks what the app saved by reading the
 * `store` field inherited from AppTestBase, which the app reads back and which a test can change
 * directly. recorded() logs in and calls choose(0), which opens the publish tab and chooses from
 * its dialog. The recorder then hands the video file and its thumbnail to the publish screen as
 * the "vidseo_path" and "path_thumbnail" intent extras, which the tests read. Each test sets
 * caption, topic, shop and dishes and taps submit through release(), then looks up the saved video
 * by caption.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.editor.publish.CaipinSelectActivity;
import com.aliyun.svideo.editor.publish.PublishNewActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mine.subfragment.MyFragmentPagerAdapter;
import com.dradatec.haoshua.mywork.MyWorkActivity;
import com.dradatec.haoshua.topic.TopicActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Seed;
import server.Store;

/** Publishing a video from the publish tab: record or pick, caption, cover, shop, dishes, release. */
public class PublishTest extends AppTestBase {

    @Before
    public void pastTheGuide() {
        // Marks the beginner guide as seen. Without this, starting MainActivity opens
        // BeginnerGuideActivity first, as ScreenWalkTest shows.
        guideSeen();
    }

    /** From the app's start to the publish tab, its record/pick button and one of its choices. */
    private static MainActivity choose(int choice) {
        MainActivity main = start(MainActivity.class, null);
        // The camera tab has to be tapped before the lookup by tag below, or findFragmentByTag has
        // no "fragment_fabu" to return.
        click(main, R.id.ll_camera);
        Fragment fabu = main.getSupportFragmentManager().findFragmentByTag("fragment_fabu");
        // Opens the select dialog. Choice 0 records a video (recorded and the logged-out test) and
        // choice 1 picks one from the album.
        fabu.getView().findViewById(R.id.imageView8).performClick();
        chooseFromSelectDialog(choice);
        // Runs what the choice posted, so the activity it starts is queued before the caller's
        // next() looks for it.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The publish screen with a recorded video and its cover, reached from the app's start. */
    private static PublishNewActivity recorded() {
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = choose(0);
        // Two hops: the recording screen first, then the publish screen it starts.
        return next(next(main, AlivcSvideoRecordActivity.class), PublishNewActivity.class);
    }

    /** Whether the screen shows the text once it has been laid out. */
    private static boolean showsNow(Activity activity, String text) {
        // A fixed 100 ms of main-looper time lets delayed posts such as adapter updates and layout
        // run before the text is searched.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Tags the shop that the search for name finds first. */
    private static void tagShop(PublishNewActivity publish, String name) {
        click(publish, R.id.ll_shop);
        ((EditText) windowView(R.id.et_search)).setText(name);
        // The search field and the list are found with windowView rather than on the activity.
        ListView shops = (ListView) windowView(R.id.listview);
        // Results arrive asynchronously, so clicking row 0 before the adapter holds at least one
        // row would fail; row 0 is the first hit for the name.
        waitFor("the shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
        shops.performItemClick(null, 0, 0);
    }

    /** Picks the dishes at the positions of the tagged shop's dishes. */
    private static void tagDishes(PublishNewActivity publish, int count, int... positions) {
        // tagShop must come first, since the grid lists only the tagged shop's dishes.
        click(publish, R.id.ll_caipin);
        CaipinSelectActivity dishes = forResult(publish, CaipinSelectActivity.class);
        RecyclerView grid = dishes.findViewById(R.id.rv_selector);
        // Waiting for exactly count items, not just any, keeps clicks off a half-loaded grid; for
        // example count 4 for the shop tagged by "老王".
        waitFor("the dishes", () -> grid.getAdapter().getItemCount() == count);
        for (int position : positions) {
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // tv_right confirms the selection, and answer delivers the picker's result back to the
        // publish screen.
        click(dishes, R.id.tv_right);
        answer(publish, dishes);
    }

    /** Taps 发布 and closes the popup that says the video was released. */
    private static void release(PublishNewActivity publish) {
        click(publish, R.id.submit_btn);
        // The popup shows only after the server accepted the upload, so its close button is the
        // sign of success.
        waitFor("the success popup", () -> windowView(R.id.img_close_pop) != null);
        assertTrue(shows(windowView(R.id.tv_UpLoadMsg), "视频发布成功,将在两个工作日内进行审核!"));
        windowView(R.id.img_close_pop).performClick();
        // Closing the popup is what finishes the publish screen.
        assertTrue(publish.isFinishing());
    }

    /**
     * A linear scan that returns the first video whose desc matches exactly, or null. Captions in
     * a test must therefore differ from the seeded ones.
     */
    private Store.Video videoNamed(String desc) {
        for (Store.Video video : store.videos.values()) {
            if (video.desc.equals(desc)) {
                return video;
            }
        }
        return null;
    }

    private List<String> dishesOf(Store.Video video) {
        // Keeps the order of the video's goodsIds. Every id must exist in store.goods, or get()
        // yields null and .name throws.
        return video.goodsIds.stream().map(id -> store.goods.get(id).name).toList();
    }

    @Test
    public void k1AUserRecordsCaptionsWithATopicTagsAShopAndDishesAndReleasesAVideoThatShowsOnceApproved() {
        PublishNewActivity publish = recorded();
        EditText caption = publish.findViewById(R.id.tv_title);
        // "#川" is a partial topic, and typing it fetches suggestions.
        caption.setText("周末来老王家 #川");
        RecyclerView topics = publish.findViewById(R.id.recyclerView);
        waitFor("the topics", () -> topics.getAdapter().getItemCount() == 1);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the single suggestion completes the word to "#川菜" and appends a space.
        assertEquals("周末来老王家 #川菜 ", caption.getText().toString());
        tagShop(publish, "老王");
        tagDishes(publish, 4, 0, 2);
        assertTrue(showsNow(publish, "老王川菜馆") && showsNow(publish, "麻婆豆腐") && showsNow(publish, "+¥3.8"));
        release(publish);

        // The shown caption ends with a space, but the saved desc has none, so the lookup uses the
        // trimmed text.
        Store.Video video = videoNamed("周末来老王家 #川菜");
        assertEquals(1, video.status);
        assertEquals(Seed.USER_MOBILE, store.users.get(video.userId).mobile);
        assertEquals("老王川菜馆", store.shops.get(video.shopId).name);
        assertEquals(List.of("宫保鸡丁", "麻婆豆腐"), dishesOf(video));
        // The uploaded file must have exactly the recorded file's byte count.
        assertEquals(new File(publish.getIntent().getStringExtra("vidseo_path")).length(),
                store.file(video.playUrl).bytes.length);
        assertTrue(store.file(video.imageUrl).contentType.startsWith("image/"));
        MainActivity main = start(MainActivity.class, null);
        waitFor("the feed", () -> showsNow(main, "周末自己做的芒果班戟"));
        assertFalse(showsNow(main, "周末来老王家"));
        MyWorkActivity work = openFromMyGrid(meTab(Seed.USER_MOBILE), 5, MyWorkActivity.class).get();
        waitFor("my videos", () -> showsNow(work, "周末来老王家"));
        assertEquals("待审核", text(row(root(work), "周末来老王家", R.id.tv_IsFeaturedVideo)));

        // Setting status 2 in the store stands for approval; a fresh MainActivity is needed so the
        // feed reloads.
        video.status = 2; // the platform's review approves it
        MainActivity again = start(MainActivity.class, null);
        waitFor("the feed", () -> showsNow(again, "周末来老王家"));
        ((RecyclerView) again.findViewById(R.id.view_discover_list)).findViewHolderForAdapterPosition(2)
                .itemView.performClick();
        AlivcLittleLiveActivity player = next(again, AlivcLittleLiveActivity.class);
        waitFor("the caption", () -> showsNow(player, "周末来老王家"));
        TextView shown = player.findViewById(R.id.tv_title);
        Spanned text = (Spanned) shown.getText();
        // The caption's first clickable span is the topic link, and clicking it opens
        // TopicActivity.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(shown);
        TopicActivity topic = next(player, TopicActivity.class);
        assertTrue(showsNow(topic, "#川菜"));
        RecyclerView videos = topic.findViewById(R.id.view_discover_list);
        // Four items: the three videos with the topic before this test plus the new one.
        waitFor("the topic's videos, three before", () -> videos.getAdapter().getItemCount() == 4);
        player.findViewById(R.id.iv_business_center).performClick();
        ViewPager tabs = next(player, UserCenterActivity.class).findViewById(R.id.uc_viewpager);
        waitFor("the shop's tabs", () -> tabs.getAdapter() != null);
        // Tab 2 of the shop's pager holds the related videos. Its fragment view is read from the
        // adapter after switching without animation.
        tabs.setCurrentItem(2, false);
        View related = ((MyFragmentPagerAdapter) tabs.getAdapter()).getItem(2).getView();
        RecyclerView atShop = related.findViewById(R.id.list_video);
        // Five items: four before plus the one just released.
        waitFor("the shop's related videos, four before", () -> atShop.getAdapter().getItemCount() == 5);
    }

    @Test
    public void aCoverThatCannotBeReadEndsThePublishWithAMessage() {
        PublishNewActivity publish = recorded();
        ((EditText) publish.findViewById(R.id.tv_title)).setText("封面坏了");
        // Deleting the thumbnail makes reading the cover fail at submit time, and the progress
        // overlay must be hidden again afterward.
        new File(publish.getIntent().getStringExtra("path_thumbnail")).delete();
        click(publish, R.id.submit_btn);
        toastSays("图片处理失败");
        assertEquals(View.GONE, publish.findViewById(R.id.rl_show_progress).getVisibility());
    }

    @Test
    public void aVideoPickedFromTheAlbumNeedsACoverAndACaptionAndIsReleasedWithoutAShop() throws IOException {
        File clip = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e', 0, 0, 0, 8, 'm', 'd', 'a', 't'});
        }
        phoneVideos(clip.getPath(), 20000L);
        logIn(Seed.USER_MOBILE, Seed.PASSWORD);
        MainActivity main = choose(1);
        pickVideo(main, 0);
        PublishNewActivity publish = awaitStarted(main, PublishNewActivity.class);
        click(publish, R.id.submit_btn);
        // Without a cover, submit stops at this toast before it checks the caption.
        assertEquals("录制的视频出现异常，请重新录制", ShadowToast.getTextOfLatestToast());
        click(publish, R.id.rl_select_image);
        chooseCover(publish);
        click(publish, R.id.submit_btn);
        // With a cover but an empty caption, the caption check fires next.
        assertEquals("请输入商品描述（50字以内）", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.tv_title)).setText("自己做的回锅肉");
        release(publish);

        Store.Video video = videoNamed("自己做的回锅肉");
        // With no shop tagged, shopId is saved as 0 and the dish list is empty.
        assertEquals(0, video.shopId);
        assertTrue(video.goodsIds.isEmpty());
        assertEquals(16, store.file(video.playUrl).bytes.length);
    }

    @Test
    public void anotherShopDropsTheDishesOfTheFirst() {
        // A second shop whose search "阿花" finds it, so the test can switch shops.
        store.addShop(store.userByMobile(Seed.AUTHOR_MOBILE), "阿花甜品屋", "北京市朝阳区光华路9号", 39.91, 116.46, 6);
        PublishNewActivity publish = recorded();
        ((EditText) publish.findViewById(R.id.tv_title)).setText("两家都不错");
        tagShop(publish, "老王");
        // Picks only position 1 of the first shop's four dishes.
        tagDishes(publish, 4, 1);
        assertTrue(showsNow(publish, "水煮鱼"));
        tagShop(publish, "阿花");
        assertFalse(showsNow(publish, "水煮鱼"));
        assertTrue(showsNow(publish, "阿花甜品屋"));
        release(publish);

        Store.Video video = videoNamed("两家都不错");
        assertEquals("阿花甜品屋", store.shops.get(video.shopId).name);
        assertTrue(video.goodsIds.isEmpty());
    }

    @Test
    public void topicsSuggestedHoldTheTypedWordHottestFirstFromShownVideosOnly() {
        Store.User author = store.userByMobile(Seed.AUTHOR_MOBILE);
        // Two shown videos carry "#家常小炒", with play counts 100 and 50.
        store.addVideo(author, null, "#家常菜 #家常小炒", "/files/video/1.mp4", "").playCount = 100;
        store.addVideo(author, null, "又是一盘 #家常小炒", "/files/video/1.mp4", "").playCount = 50;
        // Status 1 keeps this video unshown, so "#家宴" must not be suggested even though it holds
        // "家".
        store.addVideo(author, null, "还没审核 #家宴", "/files/video/1.mp4", "").status = 1;
        PublishNewActivity publish = recorded();
        EditText caption = publish.findViewById(R.id.tv_title);
        RecyclerView topics = publish.findViewById(R.id.recyclerView);
        caption.setText("今天吃 #家");
        waitFor("the topics", () -> topics.getAdapter().getItemCount() == 2 && showsNow(publish, "#家常菜"));
        View first = topics.findViewHolderForAdapterPosition(0).itemView;
        // The hottest suggestion comes first: "#家常小炒" sums to 150 (100 + 50) and beats "#家常菜" at
        // 100.
        assertTrue(shows(first, "#家常小炒") && shows(first, "150"));
        // Submit is hidden while suggestions are listed and comes back once one is picked or none
        // match.
        assertEquals(View.GONE, publish.findViewById(R.id.submit_btn).getVisibility());
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("今天吃 #家常小炒 ", caption.getText().toString());
        assertEquals(View.VISIBLE, publish.findViewById(R.id.submit_btn).getVisibility());

        caption.setText("今天吃 #家常小炒 #没人用过");
        waitFor("no topics", () -> topics.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.submit_btn).getVisibility());
    }

    @Test
    public void recordingAsksALoggedOutUserToLogIn() {
        // Without logIn, choosing to record leads to the login screen instead of the recorder.
        MainActivity main = choose(0);
        next(main, AccountLoginAct.class);
    }
}
