package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.editor.publish.CoverEditActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.uploadproduct.VideoAlbumActivity;
import com.dradatec.haoshua.utils.SpUtils;
import com.haoshua.networklibrary.http.HttpUtils;
import com.wildma.pictureselector.PictureSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import server.Backend;
import server.Seed;
import server.Store;

/**
 * Runs each test against a fresh backend replacement, with haoshua.api pointing the app at it, and
 * drives the app through its own screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;
    protected Store store;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        store = backend.store();
        Seed.fill(store);
        backend.start(0);
        System.setProperty("haoshua.api", backend.baseUrl());
    }

    /**
     * Static state that a test before this one may have left, as a fresh process has it: FastClickUtil's
     * last click, FileProvider's paths (which hold that test's own storage directory), SpUtils' preferences
     * (which are that test's own), the user centre's cache of pages, whether the free-dish coupon was offered
     * yet and the eat-card page's address that the start fetches.
     */
    @Before
    public void noStaticsOfEarlierTests() throws ReflectiveOperationException {
        Field clicked = FastClickUtil.class.getDeclaredField("clicked");
        clicked.setAccessible(true);
        clicked.set(null, false);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        Field preferences = SpUtils.class.getDeclaredField("sInstance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        HaoShuaApplication.userCenterMap.clear();
        HaoShuaApplication.isShowMeishiDuiHuan = false;
        HaoShuaApplication.H5_URL = null;
    }

    /** The permissions that MainActivity asks for at its start, as the user grants them. */
    @Before
    public void grantMainActivitysPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Waits (up to 5 s) for the app's requests still in flight, whose answers would otherwise run in the
     * next test's start once the backend stops.
     */
    @After
    public void stopBackend() throws Exception {
        Field client = HttpUtils.class.getDeclaredField("sClient");
        client.setAccessible(true);
        Dispatcher requests = ((OkHttpClient) client.get(null)).dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (requests.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        backend.stop();
        System.clearProperty("haoshua.api");
    }

    /** The value of a screen's own field, which a request's answer sets and no view shows. */
    protected static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null
                ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The intent of the activity that the given one started last, which must be of the type. */
    protected static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return intent;
    }

    /** The activity that the given one started last, built and shown as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, nextIntent(from, type));
    }

    /** The same, created and resumed, with its controller for a test that pauses or restarts it. */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup();
    }

    /** The intent of the last activity of the type that the given one started since the last look, or null. */
    protected static Intent startedIntent(Activity from, Class<? extends Activity> type) {
        Intent found = null;
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        return found;
    }

    /** The activity of the type that the given one starts once the network has answered (others passed over), shown. */
    protected static <T extends Activity> T awaitStarted(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> (found[0] = startedIntent(from, type)) != null);
        return start(type, found[0]);
    }

    /** The activity that the given one started last for a result, shown; {@link #answer} hands its result back. */
    protected static <T extends Activity> T forResult(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Hands the result of an activity started for one back to the activity that started it. */
    protected static void answer(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Marks the first-run guide as seen, so MainActivity shows the home tab at once. */
    protected static void guideSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("StartBeginnerGuide", Context.MODE_PRIVATE)
                .edit().putBoolean("ISStartBeginnerGuide", false).commit();
    }

    /** The app's start past the guide, once the home feed shows the video with the caption. */
    protected static MainActivity homeFeed(String caption) {
        guideSeen();
        MainActivity main = start(MainActivity.class, null);
        waitFor("the home feed", () -> shows(root(main), caption));
        return main;
    }

    /** Logs in with phone and password on the login screen, as the user would. */
    protected static void logIn(String mobile, String password) {
        AccountLoginAct login = start(AccountLoginAct.class, null);
        click(login, R.id.tv_loginType);
        type(login, R.id.et_loginUser, mobile);
        type(login, R.id.et_loginPassword, password);
        click(login, R.id.btn_login);
        waitFor("login", login::isFinishing);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        click(view);
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps a view that ignores taps within up to three seconds of the last one (FastClickUtil) as a user
     * would, a while after the last tap.
     */
    protected static void tap(View view) {
        waitAfterLastTap();
        click(view);
    }

    /** Lets the time pass that FastClickUtil wants after the last tap (whose time an earlier test's clock may have left ahead). */
    protected static void waitAfterLastTap() {
        while (FastClickUtil.isFastClickWithTime(0)) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The condition, with the clock a second on when it does not hold yet. */
    protected static boolean later(boolean condition) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return condition;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the word into the search field and searches, as the keyboard's search key does. */
    protected static void typeAndSearch(Activity activity, int editId, String word) {
        EditText edit = activity.findViewById(editId);
        edit.setText(word);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    protected static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static void toastSays(String text) {
        waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Whether a user sees the view as it is laid out now: shown, and some of it within its window. */
    protected static boolean onScreen(View view) {
        ShadowLooper.idleMainLooper();
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Taps the shown text as a user would: the nearest view around it that takes taps gets the click. */
    protected static void tapText(View root, String text) {
        View view = shownText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Whether a shown TextView under root contains the text. */
    protected static boolean shows(View root, String text) {
        return shownText(root, text) != null;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(root(activity), text);
    }

    /** The first shown TextView under root that contains the text, or null. */
    protected static TextView shownText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with the id in the row (the nearest ancestor holding one) of the shown text. */
    protected static View row(View root, String text, int id) {
        View view = shownText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        for (View parent = view; parent != null; parent = (View) parent.getParent()) {
            View found = parent.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row of " + text);
    }

    /** The list item (a RecyclerView's child) that holds the view. */
    protected static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether MainActivity shows a fragment of the type. */
    protected static boolean showsFragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** The newest window (an activity's, a dialog's or a popup's) that shows the text, once one does. */
    protected static View windowShowing(String text) {
        View[] found = new View[1];
        waitFor("a window showing " + text, () -> {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; i >= 0 && found[0] == null; i--) {
                found[0] = shows(windows.get(i), text) ? windows.get(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the button with the text on the latest popup window (IsDeterminePopUtils' and the like) once it shows. */
    protected static void confirmPopup(String button) {
        waitFor("a popup with " + button, () -> latestPopup() != null && latestPopup().isShowing()
                && shows(latestPopup().getContentView(), button));
        tap(shownText(latestPopup().getContentView(), button));
    }

    /**
     * Taps the item at the position of the list dialog that shows (SelectDialog), found among the windows
     * rather than as the latest dialog, which a dialog that a network answer opens may be.
     */
    protected static void chooseFromSelectDialog(int position) {
        waitFor("the list dialog", () -> windowView(R.id.lv_select_dialog) != null);
        ((ListView) windowView(R.id.lv_select_dialog)).performItemClick(null, position, position);
    }

    /** The shown view with the id in any window (activities, dialogs, popups), the newest first. */
    protected static View windowView(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** MyFragment's page on the me tab. */
    protected static View myPage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("fragment_my").getView();
    }

    /** The grid of the me tab: the user's entries or the merchant's. */
    protected static GridView myGrid(MainActivity main) {
        return myPage(main).findViewById(R.id.gridView);
    }

    /** Logs in, starts the app past the guide and opens the me tab, once its grid holds a merchant's 16 entries or a user's 12. */
    protected MainActivity meTab(String mobile) {
        int entries = "2".equals(store.userByMobile(mobile).userType) ? 16 : 12;
        guideSeen();
        logIn(mobile, Seed.PASSWORD);
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.tv_my);
        waitFor("the grid of the me tab", () -> myGrid(main).getAdapter() != null
                && myGrid(main).getAdapter().getCount() == entries);
        return main;
    }

    /** Taps the entry of the me tab's grid at the position; answers the screen it opens, with its controller. */
    protected static <T extends Activity> ActivityController<T> openFromMyGrid(MainActivity main, int position,
            Class<T> type) {
        myGrid(main).performItemClick(null, position, position);
        return nextController(main, type);
    }

    /** The goods of the name, or null. */
    protected Store.Goods dish(String name) {
        return store.goods.values().stream().filter(goods -> goods.name.equals(name)).findFirst().orElse(null);
    }

    /** What the page at the WebView's address holds, fetched from the backend replacement as the WebView would. */
    protected static String page(WebView webView) throws IOException {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Calls the WebView's JS bridge "Android" as the page's script does. */
    protected static void bridge(WebView webView, String method, Object... args) throws ReflectiveOperationException {
        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Answers the picture selector that host started with a photo from the gallery; returns the photo. */
    protected static byte[] pickPhoto(Activity host, int rgb) throws IOException {
        Intent selector = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<PictureSelectActivity> picker = Robolectric.buildActivity(PictureSelectActivity.class,
                selector).setup();
        File photo = new File(host.getCacheDir(), "photo-" + rgb + ".png");
        byte[] png = Seed.png(rgb, 300, 300);
        Files.write(photo.toPath(), png);
        shadowOf(picker.get()).receiveResult(shadowOf(picker.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the picked photo", () -> picker.get().isFinishing());
        shadowOf(host).receiveResult(selector, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        return png;
    }

    /** The phone's videos as the media store lists them to the album: path, length in ms, path, ... */
    protected static void phoneVideos(Object... pathsAndLengths) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (int i = 0; i + 1 < pathsAndLengths.length; i += 2) {
                    cursor.addRow(new Object[]{pathsAndLengths[i], pathsAndLengths[i + 1]});
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * Taps the phone's videos at the positions in turn in the album that {@code from} started,
     * until the album takes one; its answer then goes back to {@code from}.
     */
    protected static void pickVideo(Activity from, int... positions) {
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        VideoAlbumActivity album = start(VideoAlbumActivity.class, pick);
        RecyclerView videos = album.findViewById(R.id.recyclerView);
        waitFor("the phone's videos", () -> videos.getAdapter().getItemCount() > 0);
        videos.measure(0, 0);
        videos.layout(0, 0, 720, 1280);
        for (int i = 0; i < positions.length && !album.isFinishing(); i++) {
            videos.findViewHolderForAdapterPosition(positions[i]).itemView.performClick();
        }
        answer(from, album);
    }

    /** Takes the first frame as the cover in the cover screen that {@code from} started. */
    protected static void chooseCover(Activity from) {
        // An album video is copied off the main thread before the cover screen starts, and an earlier
        // start for a result (such as the product screen's own) may be the next one until then.
        waitFor("the cover screen", () -> {
            ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
            return next != null && new ComponentName(from, CoverEditActivity.class).equals(next.intent.getComponent());
        });
        Intent choose = shadowOf(from).getNextStartedActivityForResult().intent;
        String video = choose.getStringExtra("vidseo_path");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
        CoverEditActivity cover = start(CoverEditActivity.class, choose);
        waitFor("the frame", () -> ((ImageView) cover.findViewById(R.id.iv_cover)).getDrawable() != null);
        click(cover, R.id.tv_right);
        shadowOf(from).receiveResult(choose, Activity.RESULT_OK, shadowOf(cover).getResultIntent());
    }
}
