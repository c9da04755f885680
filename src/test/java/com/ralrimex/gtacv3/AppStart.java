/*
 * Runs the app's workflow screen and its form screen, and saves a PNG of each. `start` reads its
 * numbers from the `start.args` property and signs in through `AppTesting`. It passes each screen
 * to `workflow()`, which builds the activity, runs its pending `TICKET_LOAD_OFFLINE` work through
 * the `TestDriver`, and lets the main looper settle. `screenshot()` then settles the looper again
 * and draws the window's decor view into a bitmap. Between the two screens, a `FormEntity` is
 * saved so that the form button has a form to open. The intent that button starts is built into
 * its own activity, and the backend is stopped in `finally` whether or not a step fails.
 */
package com.ralrimex.gtacv3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;

import com.caltetor.data.local.entity.projectone.FormEntity;
import com.ralrimex.taskone.R;
import com.ralrimex.taskone.ui.details.WorkflowDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.StandInBackend;
import testing.AppTesting;

/**
 * The start command (README, scripts/start.sh): runs the app under Robolectric against the
 * stand-in backend, signed in as a field user, and writes a PNG of each screen it opens to
 * target/screenshots: the workflow screen for the ticket and workflow item given (default 101 201),
 * and the form submission screen of a workflow item with a form (default 211), opened from its
 * workflow screen's form button. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Splitting an empty property gives a one-element array holding "", which is why `args[0]`
        // is also checked for emptiness. For example, "101 202" gives ticket 101, item 202 and
        // form item 211.
        String[] args = System.getProperty("start.args", "").trim().split("\\s+");
        int idTicket = args.length > 0 && !args[0].isEmpty() ? Integer.parseInt(args[0]) : 101;
        int idItem = args.length > 1 ? Integer.parseInt(args[1]) : 201;
        int idFormItem = args.length > 2 ? Integer.parseInt(args[2]) : 211;
        // Signing in comes before any activity is built, because the screens read the signed-in
        // session.
        StandInBackend backend = AppTesting.signedIn();
        TestDriver driver = AppTesting.workManager();
        System.out.println("Stand-in backend at " + backend.apiUrl());
        try {
            screenshot(workflow(driver, idTicket, idItem), "workflow-" + idTicket + "-" + idItem);
            // The form catalogue comes from the form sync, outside this slice.
            FormEntity form = new FormEntity();
            // The form id is read from the backend's copy of the form item, so the saved
            // `FormEntity` matches the form that item refers to.
            form.idForm = backend.workflowItem(idFormItem).get("id_form").getAsInt();
            form.formName = "Site survey";
            // `AppTesting.io` takes a lambda that returns a value, so the save returns null.
            AppTesting.io(() -> {
                AppTesting.db().formDao().saveForm(form);
                return null;
            });
            Activity formItem = workflow(driver, idTicket, idFormItem);
            // The screen starts the form activity asynchronously, so the intent is polled for
            // below instead of being read at once.
            formItem.findViewById(R.id.btnForm).performClick();
            Intent opened = null;
            // Up to 500 rounds of 10 ms, about five seconds, each drain the main looper and then
            // ask the shadow for a started activity.
            for (int i = 0; i < 500 && opened == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                opened = shadowOf(formItem).getNextStartedActivity();
            }
            // Robolectric records a started activity but does not launch it, so the class named in
            // the intent is loaded and built with that same intent.
            Class<? extends Activity> screen = Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class);
            screenshot(Robolectric.buildActivity(screen, opened).setup().get(), "form-" + idTicket + "-" + idFormItem);
        } finally {
            backend.stop();
        }
    }

    /**
     * Builds the workflow screen for one ticket and item, runs the fetch work it queued, and waits
     * for its results to reach the main thread.
     */
    private static Activity workflow(TestDriver driver, int idTicket, int idItem) throws Exception {
        Activity activity = Robolectric.buildActivity(WorkflowDetailsActivity.class,
                WorkflowDetailsActivity.newIntent(AppTesting.app(), "Ticket", idTicket, idItem)).setup().get();
        // `get()` blocks on the `WorkManager` future. Work that has already finished is skipped,
        // and each unfinished one is run through the driver.
        List<WorkInfo> fetch = WorkManager.getInstance(activity).getWorkInfosByTag("TICKET_LOAD_OFFLINE").get();
        for (WorkInfo work : fetch) {
            if (!work.getState().isFinished()) {
                AppTesting.runWork(driver, work.getId());
            }
        }
        // 300 rounds of 10 ms, about three seconds, let background loads post their results before
        // the screen is returned.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Opened the workflow screen for ticket " + idTicket + ", item " + idItem);
        return activity;
    }

    /**
     * Draws the activity's whole window to `target/screenshots/<name>.png`, relative to the
     * working directory.
     */
    private static void screenshot(Activity activity, String name) throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes its size from the laid-out decor view, so layout must have run; the
        // looper draining above allows for that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png").getAbsoluteFile();
        // `mkdirs` creates the screenshots folder on first use and does nothing if it already
        // exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": " + file);
    }
}
