package com.dradatec.haoshua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dradatec.haoshua.login.AccountLoginAct;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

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
}
