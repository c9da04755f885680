package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.caltetor.data.local.AppDatabase;
import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.session.SessionManager;
import com.caltetor.data.session.User;
import com.caltetor.data.utils.NXOGsonUtils;
import com.ralrimex.gtacv3.Ralrimex;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;

/** What the app's screen tests share: the app signed in against the stand-in backend. */
public final class AppTesting {
    private AppTesting() {
    }

    public static Ralrimex app() {
        return (Ralrimex) RuntimeEnvironment.getApplication();
    }

    public static AppDatabase db() {
        return AppDatabase.getInstance(app());
    }

    /** Starts the stand-in backend and signs a field user in against it. */
    public static StandInBackend signedIn() throws Exception {
        StandInBackend backend = StandInBackend.start();
        SessionManager.getInstance().setEndPoint(backend.apiUrl());
        SessionManager.getInstance().setAvatarEndpoint(backend.avatarUrl());
        SessionManager.getInstance().saveLogin(new User("u-1", "Field User"), 1);
        return backend;
    }

    /** WorkManager with the app's configuration, its work run on its own threads. */
    public static TestDriver workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app(), app().getWorkManagerConfiguration(),
                WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
        return WorkManagerTestInitHelper.getTestDriver(app());
    }

    /** Room refuses the main thread, where the test runs. */
    public static <T> T io(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("timed out");
    }

    /** Lets queued work run now and waits until it has ended. */
    public static WorkInfo runWork(TestDriver driver, UUID id) throws Exception {
        driver.setAllConstraintsMet(id);
        WorkInfo[] info = new WorkInfo[1];
        await(() -> {
            try {
                info[0] = WorkManager.getInstance(app()).getWorkInfoById(id).get();
                return info[0].getState().isFinished();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return info[0];
    }

    /** Stores the backend's copy of an item on this device, as a workflow load does. */
    public static WorkflowItemEntity storeItem(StandInBackend backend, int idTicketWorkflowItem) throws Exception {
        WorkflowItemEntity item = NXOGsonUtils.getInstance().fromJson(backend.workflowItem(idTicketWorkflowItem),
                WorkflowItemEntity.class);
        io(() -> {
            db().workflowDao().saveWorkflowItem(item);
            return null;
        });
        return item;
    }
}
