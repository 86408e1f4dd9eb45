/*
 * Drives the app's me tab under Robolectric against the test backend, whose Store the tests seed
 * before login and inspect afterwards. Each test logs in as one of three seeded accounts through
 * meTab, clicks through the screens, and asserts both what the views show and what the Store now
 * holds. Helpers pick photos, read uploaded files back from the Store by URL, and list the screens
 * the me grid opens. Store changes made before meTab shape the first load. The message tests also
 * call the backend directly as another account, so the events exist before the app asks for them.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dradatec.haoshua.home.TabPagerAdapter;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mine.EditDataActivity;
import com.dradatec.haoshua.mine.ModifyPhotoActivity;
import com.dradatec.haoshua.mine.SystemMessageDetialActivity;
import com.dradatec.haoshua.mynew.MessageActivity;
import com.dradatec.haoshua.mynew.ProtocolActivity;
import com.dradatec.haoshua.mynew.rewardhistory.RewardHistoryActivity;
import com.dradatec.haoshua.mynew.uploadproduct.QuestionActivity;
import com.dradatec.haoshua.mywork.MyWorkActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.Backend;
import server.Seed;
import server.Store;

/** The me tab, its profile and avatar, messages, my videos and likes, tip history, feedback and privacy. */
public class MyPageTest extends AppTestBase {

    /**
     * Seeded accounts, looked up again before each test; tests change these objects directly to
     * stage the data the app then loads.
     */
    private Store.User user;
    private Store.User merchant;
    private Store.User author;

    @Before
    public void setUp() {
        user = store.userByMobile(Seed.USER_MOBILE);
        merchant = store.userByMobile(Seed.MERCHANT_MOBILE);
        author = store.userByMobile(Seed.AUTHOR_MOBILE);
        // The camera permission is granted up front, so screens that ask for it find it already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Logs in, opens the me tab and waits for its header. */
    private MainActivity meTab(String mobile, String nickname) {
        // The one-argument meTab opens the tab. This overload also waits until the header name
        // equals the given nickname, so later assertions read loaded data.
        MainActivity main = meTab(mobile);
        waitFor("the me page", () -> text(myPage(main), R.id.tv_user_name).equals(nickname));
        return main;
    }

    private static View dialog() {
        // The view tree of whichever dialog opened last, used to tap options by their text in the
        // sex and location dialogs.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The bytes of a file that the backend keeps, by its URL. */
    private byte[] stored(String url) {
        // The Store keys files by path, so the backend's base URL is cut off the front: baseUrl +
        // "/a.png" becomes "/a.png". Nothing checks the prefix, so a URL from another host would
        // give a wrong key.
        return store.file(url.substring(backend.baseUrl().length())).bytes;
    }

    /** Taps the me page's background and picks a new one; returns the photo. */
    private static byte[] changeBackground(MainActivity main) throws IOException {
        myPage(main).findViewById(R.id.iv_may_top).performClick();
        // 0x3366CC is the colour of the picked image. The bytes are returned so that callers can
        // compare their size with the file the backend stored.
        return pickPhoto(main, 0x3366CC);
    }

    /** The simple class names of the screens that the grid's entries open, in order. */
    private static List<String> screensOfTheGrid(MainActivity main) {
        List<String> screens = new ArrayList<>();
        // Clicks every adapter position in order. getNextStartedActivity removes each intent as it
        // reads it, so each read returns the activity that click started. An entry that starts
        // nothing makes getComponent() fail on null.
        for (int i = 0; i < myGrid(main).getAdapter().getCount(); i++) {
            myGrid(main).performItemClick(null, i, i);
            String name = shadowOf(main).getNextStartedActivity().getComponent().getClassName();
            // Keeps only the simple name: a.b.MessageActivity becomes MessageActivity.
            screens.add(name.substring(name.lastIndexOf('.') + 1));
        }
        return screens;
    }

    // ---- my page ----

    @Test
    public void h1MyPageCountsFromTheStoreTakesANewBackgroundAndEachEntryOpensItsScreen() throws IOException {
        // A mutual follow, and a like from the merchant on every author video, are staged before
        // login so the first load of the counters includes them.
        author.follows.add(merchant.id);
        merchant.follows.add(author.id);
        for (Store.Video video : store.videos.values()) {
            if (video.userId == author.id) {
                video.praisedBy.add(merchant.id);
            }
        }
        MainActivity main = meTab(Seed.AUTHOR_MOBILE, "美食达人阿花");
        assertEquals(author.haoshuaId, text(myPage(main), R.id.zhanghao));
        // The follow, fan and like counters are joined into one string, so one assertion checks
        // all three.
        assertEquals("1 2 4", text(myPage(main), R.id.tv_notice_num) + " " + text(myPage(main), R.id.tv_fans_num) + " "
                + text(myPage(main), R.id.tv_zan_num));

        byte[] png = changeBackground(main);
        // The Store's background URL starts empty and is set by the upload. Equal sizes show that
        // the stored file is the picked photo.
        waitFor("the new background", () -> !author.background.isEmpty());
        assertEquals(png.length, stored(author.background).length);
        // The cached current user must also carry the new URL, which shows the page loaded the
        // profile again after the upload.
        waitFor("the page reloaded", () -> author.background.equals(AccountManagerNew.getInstance().getCurruntUser().getUrl()));

        // The user grid has two MyWorkActivity entries: index 5 opens my videos and index 6 my
        // likes, as the tests below use them.
        assertEquals(List.of("MessageActivity", "OrdersActivity", "WalletActivity", "CouponActivityNew", "CartActivity",
                "MyWorkActivity", "MyWorkActivity", "RewardHistoryActivity", "ShopComeActivity", "QuestionActivity",
                "ProtocolActivity", "SettingActivity"), screensOfTheGrid(main));
    }

    @Test
    public void aMerchantsPageHasTheMerchantGridAndKeepsItsBackgroundWithTheShop() throws IOException {
        // The merchant account goes through the same background flow, with its own Store field
        // checked.
        MainActivity main = meTab(Seed.MERCHANT_MOBILE, "老王川菜馆");
        byte[] png = changeBackground(main);
        waitFor("the new background", () -> !merchant.background.isEmpty());
        assertEquals(png.length, stored(merchant.background).length);

        // The merchant grid has 16 entries, including the shop management screens. Indices differ
        // from the user grid: index 7 here is CaptureActivity, not the tip history.
        assertEquals(List.of("MessageActivity", "WalletActivity", "MyWorkActivity", "MyWorkActivity",
                "RewardHistoryActivity", "ZhekouGuanliActivity", "YouhuiGuanliActivity", "CaptureActivity", "ProductManage",
                "SellerManage", "DayinjiManageActivity", "ZhuohaoManageActivity", "AboutHisVideoActivity",
                "QuestionActivity", "ProtocolActivity", "SettingActivity"), screensOfTheGrid(main));
    }

    // ---- my profile and avatar ----

    @Test
    public void h2EditsMyProfileAndAvatarAndTheMePageShowsThem() throws IOException {
        MainActivity main = meTab(Seed.USER_MOBILE, "吃货小王");
        myPage(main).findViewById(R.id.iv_edit_myInfo).performClick();
        ActivityController<EditDataActivity> edit = nextController(main, EditDataActivity.class);
        // The signature field comes filled with the seeded about text.
        assertEquals("哪里好吃去哪里", text(edit.get().getWindow().getDecorView(), R.id.id_card_ig));

        click(edit.get(), R.id.ll_user_header_photo);
        // The edit screen is paused before the avatar screen starts, to match leaving it; it is
        // resumed once the avatar screen goes back.
        edit.pause();
        ActivityController<ModifyPhotoActivity> photo = nextController(edit.get(), ModifyPhotoActivity.class);
        click(photo.get(), R.id.change_photo);
        pickPhoto(photo.get(), 0xCC3366);
        String oldAvatar = user.avatar;
        // The avatar changes as soon as the photo is uploaded, before the profile is ever
        // submitted.
        waitFor("the new avatar", () -> !user.avatar.equals(oldAvatar));
        assertTrue(stored(user.avatar).length > 0);
        click(photo.get(), R.id.edit_back);
        edit.resume();

        ((EditText) edit.get().findViewById(R.id.name_ig)).setText("小王爱吃辣");
        ((EditText) edit.get().findViewById(R.id.id_card_ig)).setText("无辣不欢");
        // Sex is chosen by tapping an option's text in a dialog; 男 is stored as gender 1.
        click(edit.get(), R.id.linearLayout_Sex);
        tapText(dialog(), "男");
        click(edit.get(), R.id.linearLayout_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1995, 4, 20) is 20 May and is saved as
        // 1995-05-20.
        birthday.updateDate(1995, 4, 20);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that the date listener has run before submit.
        ShadowLooper.idleMainLooper();
        // Taken after the upload, so the assertion below shows that submitting the profile leaves
        // the avatar unchanged.
        String avatar = user.avatar;
        click(edit.get(), R.id.submit_btn);
        waitFor("the saved profile", () -> edit.get().isFinishing());
        assertEquals("小王爱吃辣 1 无辣不欢 1995-05-20", user.nickname + " " + user.gender + " " + user.about + " " + user.birthday);
        assertEquals(avatar, user.avatar);

        // Switching to another tab and back makes the me page load again, so the header can show
        // the saved name.
        click(main, R.id.tv_main);
        click(main, R.id.tv_my);
        waitFor("the new name on the me page", () -> text(myPage(main), R.id.tv_user_name).equals("小王爱吃辣"));
        // The cached current user holds the same avatar URL as the Store.
        assertEquals(user.avatar, AccountManagerNew.getInstance().getCurruntUser().getAvatar());
    }

    @Test
    public void aTypedNameSurvivesAVisitToTheAvatarScreen() {
        // Text typed into the name field must still be there after going to the avatar screen and
        // coming back without a change.
        MainActivity main = meTab(Seed.USER_MOBILE, "吃货小王");
        myPage(main).findViewById(R.id.iv_edit_myInfo).performClick();
        ActivityController<EditDataActivity> edit = nextController(main, EditDataActivity.class);
        ((EditText) edit.get().findViewById(R.id.name_ig)).setText("小王爱吃辣");
        click(edit.get(), R.id.ll_user_header_photo);
        edit.pause();
        ActivityController<ModifyPhotoActivity> photo = nextController(edit.get(), ModifyPhotoActivity.class);
        click(photo.get(), R.id.edit_back);
        edit.resume();
        assertEquals("小王爱吃辣", text(edit.get(), R.id.name_ig));
    }

    @Test
    public void aLoginThatLapsesWhileTheProfileIsSavedLeavesNoLoadingDialog() {
        MainActivity main = meTab(Seed.USER_MOBILE, "吃货小王");
        myPage(main).findViewById(R.id.iv_edit_myInfo).performClick();
        EditDataActivity edit = nextController(main, EditDataActivity.class).get();
        click(edit, R.id.linearLayout_Sex);
        tapText(dialog(), "男");
        click(edit, R.id.linearLayout_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(1995, 4, 20);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Every token is dropped, so the submit is no longer logged in. The app must open the
        // login screen and must not leave the last dialog on screen.
        store.tokens.clear();
        click(edit, R.id.submit_btn);
        awaitStarted(edit, AccountLoginAct.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMerchantSavesTheShopOnlyWithAnAddressThatWasLocated() {
        MainActivity main = meTab(Seed.MERCHANT_MOBILE, "老王川菜馆");
        myPage(main).findViewById(R.id.iv_edit_myInfo).performClick();
        EditDataActivity edit = nextController(main, EditDataActivity.class).get();
        // The shop address comes filled in, but before a location has been picked the submit is
        // refused with a toast.
        assertEquals("北京市朝阳区建国路88号", text(edit.getWindow().getDecorView(), R.id.et_detail_position));
        click(edit, R.id.submit_btn);
        assertEquals("商家位置信息获取失败,请尝试重新输入", ShadowToast.getTextOfLatestToast());

        // Picking a location and confirming its dialog gives the form a located area; the street
        // detail is then typed again.
        click(edit, R.id.et_shop_location);
        click(edit, R.id.tv_loaction_content);
        tapText(dialog(), "确定");
        ((EditText) edit.findViewById(R.id.et_detail_position)).setText("建国路99号");
        // Moves the main looper's clock on one second, so that work posted with a delay after
        // typing has run before submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) edit.findViewById(R.id.name_ig)).setText("老王川菜馆(国贸店)");
        click(edit, R.id.submit_btn);
        waitFor("the saved shop", edit::isFinishing);
        Store.Shop shop = store.shops.get(merchant.shopId);
        // The saved address is the located province, city and district joined by hyphens, followed
        // by the typed detail. The shop phone is the merchant's mobile.
        assertEquals("老王川菜馆(国贸店) 北京市-北京市-东城区建国路99号 " + Seed.MERCHANT_MOBILE,
                shop.name + " " + shop.address + " " + shop.phone);
        // Saving the shop also renames the merchant's account.
        assertEquals("老王川菜馆(国贸店)", merchant.nickname);
        // Coordinates must be set, which shows that the submit went through the located address.
        assertTrue(shop.lat != 0 && shop.lng != 0);
    }

    // ---- messages ----

    /** Posts to the backend as the user would from their own phone. */
    private void as(Store.User who, String path, String... params) throws IOException {
        // params come as key and value pairs: ("user_id", "3") adds user_id=3. An odd count throws
        // ArrayIndexOutOfBoundsException at the last key.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // A token freshly issued for who, so the call acts as that account whoever the app itself
        // is logged in as.
        Request request = new Request.Builder().url(backend.baseUrl() + path).header("token", store.issueToken(who))
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Each call must succeed: the response body has to contain "code":1.
            assertTrue(response.body().string().contains("\"code\":1"));
        }
    }

    @Test
    public void h3WhatHappensToMeComesAsMessagesThatIRead() throws IOException {
        // Four events reach the merchant: a follow, a like on video 1, a paid tip of 500 fen and a
        // paid order of 3800 fen.
        Store.Video video = store.videos.get(1);
        as(user, "/user/concern", "user_id", String.valueOf(merchant.id));
        as(user, "/video/praised", "video_id", String.valueOf(video.id));
        store.tipPaid(store.newTip(user, merchant, video, 500));
        Store.Order order = store.newOrder(user, store.shops.get(merchant.shopId));
        order.payMoney = 3800;
        store.paid(order);

        MainActivity main = meTab(Seed.MERCHANT_MOBILE, "老王川菜馆");
        // The unread flag in SpUtils must be set before the message screen is opened.
        waitFor("the last message", () -> SpUtils.getInstance().getBoolean("isUnread", false));
        ActivityController<MessageActivity> messages = openFromMyGrid(main, 0, MessageActivity.class);
        // The summary line shows the newest message, the order, with its 3800 fen formatted as
        // 38.00 yuan.
        waitFor("the last message", () -> ("吃货小王支付了订单" + order.orderNumber + "，实付38.00元").equals(
                text(messages.get().getWindow().getDecorView(), R.id.tv_msg_num)));
        // tv_tag1 is shown while there are unread messages and is hidden after coming back from
        // the list.
        assertTrue(messages.get().findViewById(R.id.tv_tag1).isShown());

        click(messages.get(), R.id.rl_sys_msg);
        messages.pause();
        SystemMessageDetialActivity list = nextController(messages.get(), SystemMessageDetialActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.xrecycle);
        waitFor("the messages", () -> rows.getAdapter().getItemCount() > 0);
        View shown = list.getWindow().getDecorView();
        // The list holds the other three events; the 500 fen tip reads 5.00.
        for (String content : new String[]{"吃货小王关注了你", "吃货小王赞了你的视频：" + video.desc, "吃货小王打赏了你5.00元"}) {
            assertTrue(content, shows(shown, content));
        }
        // After the list is opened, every stored message of the merchant has status 0.
        assertTrue(store.messagesOf(merchant.id).stream().allMatch(message -> message.status == 0));
        messages.resume();
        assertFalse(messages.get().findViewById(R.id.tv_tag1).isShown());
    }

    @Test
    public void takingAFollowOrALikeBackSendsNothingAndWithoutMessagesThereIsNone() throws IOException {
        MainActivity main = meTab(Seed.MERCHANT_MOBILE, "老王川菜馆");
        MessageActivity messages = openFromMyGrid(main, 0, MessageActivity.class).get();
        // A merchant with no messages sees the empty text.
        assertEquals("暂无消息", text(messages.getWindow().getDecorView(), R.id.tv_msg_num));

        // Each repeated call undoes the one before it: the second follow and the second like take
        // back the first. Only the first of each creates a message, so there are 2 in all.
        as(user, "/user/concern", "user_id", String.valueOf(merchant.id));
        as(user, "/user/concern", "user_id", String.valueOf(merchant.id));
        as(user, "/video/praised", "video_id", "1");
        as(user, "/video/praised", "video_id", "1");
        assertEquals(2, store.messagesOf(merchant.id).size());
    }

    // ---- my videos and my likes ----

    @Test
    public void h4DeletesOneOfMyVideosAndSeesTheVideosILiked() {
        // The author likes video 1, so the likes list has exactly one entry.
        store.videos.get(1).praisedBy.add(author.id);
        MainActivity main = meTab(Seed.AUTHOR_MOBILE, "美食达人阿花");
        MyWorkActivity work = openFromMyGrid(main, 5, MyWorkActivity.class).get();
        RecyclerView works = list(work);
        // The list counts as loaded once it holds the author's three videos.
        waitFor("my videos", () -> works.getAdapter().getItemCount() == 3);
        // tv_right turns on selection mode, which shows the confirm button.
        click(work, R.id.tv_right);
        assertTrue(work.findViewById(R.id.confirm).isShown());
        ShadowLooper.idleMainLooper();
        // Selects the first row; the last assertion shows that its video, the one whose
        // description names 芒果班戟, is gone.
        works.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(work, R.id.confirm);
        waitFor("the video deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list and the Store both drop from 3 videos to 2.
        assertEquals(2, works.getAdapter().getItemCount());
        assertEquals(2, store.videos.values().stream().filter(video -> video.userId == author.id).count());
        assertTrue(store.videos.values().stream().noneMatch(video -> video.desc.contains("芒果班戟")));

        // Entry 6 opens the same activity for liked videos, where the edit button is hidden.
        MyWorkActivity likes = openFromMyGrid(main, 6, MyWorkActivity.class).get();
        RecyclerView liked = list(likes);
        waitFor("the videos I liked", () -> liked.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        // Rows of liked videos show "@ " before the description.
        assertTrue(shows(liked, "@ " + store.videos.get(1).desc));
        assertFalse(likes.findViewById(R.id.tv_right).isShown());
    }

    private static RecyclerView list(MyWorkActivity work) {
        ViewPager pages = work.findViewById(R.id.pager);
        // Both modes keep their list on page 0 of the pager.
        return ((TabPagerAdapter) pages.getAdapter()).getItem(0).findViewById(R.id.view_discover_list);
    }

    // ---- tip history ----

    @Test
    public void h5MyTipsGivenAndReceivedAreRankedByTheirPaidSums() {
        // Amounts are in fen. The author gave 100, shown as 1.0. The author received 1000 + 2000 =
        // 3000 from the merchant (30.0) and 500 from the user (5.0). The user's 5000 tip is never
        // paid, so it does not count and the user ranks second.
        store.tipPaid(store.newTip(author, user, null, 100));
        store.tipPaid(store.newTip(user, author, null, 500));
        store.tipPaid(store.newTip(merchant, author, null, 1000));
        store.tipPaid(store.newTip(merchant, author, null, 2000));
        store.newTip(user, author, null, 5000);
        MainActivity main = meTab(Seed.AUTHOR_MOBILE, "美食达人阿花");
        RewardHistoryActivity history = openFromMyGrid(main, 7, RewardHistoryActivity.class).get();
        View given = history.findViewById(R.id.viewPager);
        // Both pages show 吃货小王, so the wait looks at the first page's own top slot.
        waitFor("the tips I gave", () -> given.findViewById(R.id.tv_UserName_One) != null
                && "吃货小王".equals(text(given, R.id.tv_UserName_One)));
        // Only one person was given a tip, so the second slot stays hidden.
        assertEquals("1.0", text(given, R.id.tv_money_One));
        assertFalse(given.findViewById(R.id.linear_Two).isShown());

        ((ViewPager) given).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // The received page is read as the pager's child 1 once it has been made current and the
        // looper has idled.
        View received = ((ViewGroup) given).getChildAt(1);
        waitFor("the tips I received", () -> shows(received, "老王川菜馆"));
        // Ranked by paid sum, highest first: 30.0 above 5.0.
        assertEquals("老王川菜馆 30.0 吃货小王 5.0", text(received, R.id.tv_UserName_One) + " " + text(received, R.id.tv_money_One)
                + " " + text(received, R.id.tv_UserName_Two) + " " + text(received, R.id.tv_money_Two));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void leavingTheTipHistoryBeforeItsRankingArrivesDoesNotCrash() {
        // One paid tip, so the ranking has a row to send.
        store.tipPaid(store.newTip(author, user, null, 100));
        MainActivity main = meTab(Seed.AUTHOR_MOBILE, "美食达人阿花");
        // The ranking is answered only once the user has left the screen.
        CountDownLatch left = new CountDownLatch(1);
        // The real handler is taken from the backend's private routes map. It is then wrapped in
        // one that waits on the latch, at most 10 seconds, before answering.
        Backend.Handler ranking = ((Map<String, Backend.Handler>) field(backend, "routes")).get("/reward/reward_list");
        backend.route("/reward/reward_list", request -> {
            left.await(10, TimeUnit.SECONDS);
            return ranking.handle(request);
        });
        ActivityController<RewardHistoryActivity> history = openFromMyGrid(main, 7, RewardHistoryActivity.class);
        // Back is tapped and the activity destroyed while its ranking request is still held.
        history.get().findViewById(R.id.img_back).performClick();
        history.pause().stop().destroy();
        // Releases the held request. The test passes if the answer reaches the log under the
        // list's tag with no crash after the screen is gone.
        left.countDown();
        waitFor("the tips I gave answered", () -> !ShadowLog.getLogsForTag("加载打赏列表").isEmpty());
    }

    @Test
    public void withoutTipsTheHistoryShowsNoRecords() {
        MainActivity main = meTab(Seed.USER_MOBILE, "吃货小王");
        RewardHistoryActivity history = openFromMyGrid(main, 7, RewardHistoryActivity.class).get();
        // A user with no tips gets a toast; then the records block hides and the empty block
        // shows.
        toastSays("暂无数据");
        waitFor("the records part gone", () -> !history.findViewById(R.id.linearHaveDate).isShown());
        assertTrue(history.findViewById(R.id.linearNoDate).isShown());
    }

    // ---- feedback and the privacy policy ----

    private static QuestionActivity feedback(MainActivity main, String content) {
        // Entry 9 of a user grid is feedback. The contact name and phone are always filled; only
        // the description varies.
        QuestionActivity question = openFromMyGrid(main, 9, QuestionActivity.class).get();
        ((EditText) question.findViewById(R.id.question_desc)).setText(content);
        ((EditText) question.findViewById(R.id.ig_contract_name)).setText("王先生");
        ((EditText) question.findViewById(R.id.ig_contract_phone)).setText("13912345678");
        return question;
    }

    @Test
    public void h6SendsFeedbackWithAScreenshotAndReadsThePrivacyPolicy() throws IOException {
        MainActivity main = meTab(Seed.USER_MOBILE, "吃货小王");
        QuestionActivity question = feedback(main, "视频加载太慢");
        // Attaching a screenshot uploads it at once, so submit waits until the progress text reads
        // the upload_success string.
        click(question, R.id.iv_question);
        pickPhoto(question, 0x22AA88);
        waitFor("the screenshot uploaded", () -> text(question.getWindow().getDecorView(), R.id.progress_text)
                .equals(question.getString(R.string.upload_success)));
        click(question, R.id.question_submit);
        waitFor("the feedback sent", question::isFinishing);
        // The first stored feedback holds the text, the contact name and phone, and the path of a
        // non-empty uploaded file.
        Store.Feedback sent = store.feedbacks.get(0);
        assertEquals("视频加载太慢 王先生 13912345678", sent.content + " " + sent.liaison + " " + sent.connect);
        assertTrue(store.file(sent.image).bytes.length > 0);

        // Entry 10 is the privacy policy, which the WebView loads from the backend's privacy page.
        ProtocolActivity privacy = openFromMyGrid(main, 10, ProtocolActivity.class).get();
        assertEquals("“示例”隐私政策", text(privacy.getWindow().getDecorView(), R.id.tv_main_title));
        WebView webView = privacy.findViewById(R.id.webView);
        assertEquals(backend.baseUrl() + "/index/index/privacy", shadowOf(webView).getLastLoadedUrl());
        assertTrue(page(webView).contains("隐私政策"));
    }

    @Test
    public void feedbackWithoutItsTextIsRefused() {
        MainActivity main = meTab(Seed.USER_MOBILE, "吃货小王");
        // With an empty description, submit is refused with the required-field toast, the screen
        // stays open and nothing is stored.
        QuestionActivity question = feedback(main, "");
        click(question, R.id.question_submit);
        assertEquals("带*号必须填写", ShadowToast.getTextOfLatestToast());
        assertFalse(question.isFinishing());
        assertTrue(store.feedbacks.isEmpty());
    }
}
