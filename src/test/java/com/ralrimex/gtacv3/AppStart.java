package com.ralrimex.gtacv3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.caltetor.data.session.SessionManager;
import com.caltetor.data.session.User;
import com.ralrimex.gtacv3.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.StandInBackend;

/**
 * The start command (README, scripts/start.sh): runs the app under Robolectric against the
 * stand-in backend, signed in as a field user, opens its screens and writes a PNG of each to
 * target/screenshots. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInBackend backend = StandInBackend.start();
        SessionManager.getInstance().setEndPoint(backend.apiUrl());
        SessionManager.getInstance().saveLogin(new User("u-1", "Field User"), 1);
        System.out.println("Stand-in backend at " + backend.apiUrl());
        try {
            screenshot(Robolectric.buildActivity(MainActivity.class).setup().get(), "main");
        } finally {
            backend.stop();
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": " + file);
    }
}
