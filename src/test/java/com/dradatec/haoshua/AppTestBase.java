package com.dradatec.haoshua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.FastClickUtil;
import com.aliyun.svideo.editor.publish.CoverEditActivity;
import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.mynew.uploadproduct.VideoAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.Backend;
import server.Seed;

/**
 * Runs each test against a fresh backend replacement, with haoshua.api pointing the app at it, and
 * drives the app through its own screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        Seed.fill(backend.store());
        backend.start(0);
        System.setProperty("haoshua.api", backend.baseUrl());
    }

    /**
     * Static state that a test before this one may have left: FastClickUtil's last click, and
     * FileProvider's paths, which hold that test's own storage directory.
     */
    @Before
    public void noStaticsOfEarlierTests() throws ReflectiveOperationException {
        Field clicked = FastClickUtil.class.getDeclaredField("clicked");
        clicked.setAccessible(true);
        clicked.set(null, false);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("haoshua.api");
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

    /** The activity that the given one started last, built and shown as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return start(type, intent);
    }

    /** Marks the first-run guide as seen, so MainActivity shows the home tab at once. */
    protected static void guideSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("StartBeginnerGuide", Context.MODE_PRIVATE)
                .edit().putBoolean("ISStartBeginnerGuide", false).commit();
    }

    /** Logs in with phone and password on the login screen, as the user would. */
    protected static void logIn(String mobile, String password) {
        AccountLoginAct login = start(AccountLoginAct.class, null);
        click(login, R.id.tv_loginType);
        ((EditText) login.findViewById(R.id.et_loginUser)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_loginPassword)).setText(password);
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
        shadowOf(from).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Takes the first frame as the cover in the cover screen that {@code from} started. */
    protected static void chooseCover(Activity from) {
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
