/*
 * Seeds the store before the backend starts, and sets haoshua.api before MainActivity is built so
 * the app reads the backend's address; the finally block stops the backend even when the launch or
 * screenshot throws.
 */
package com.dradatec.haoshua;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.Backend;
import server.Seed;

/**
 * The start command (README): starts the backend replacement, launches the launcher activity with
 * haoshua.api pointing at it, and writes what MainActivity shows to target/screenshots/main.png.
 * Run with {@code mvn test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        Seed.fill(backend.store());
        backend.start(0);
        System.setProperty("haoshua.api", backend.baseUrl());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Thirty rounds of 100 ms sleeps give the network threads about three seconds to
            // answer, and each idle runs the callbacks they posted to the main looper.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            screenshot(activity.getWindow().getDecorView(), new File("target/screenshots/main.png"));
        } finally {
            backend.stop();
        }
    }

    static void screenshot(View view, File file) throws Exception {
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // mkdirs creates target/screenshots when it is absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
