package us.zoom.goodhorse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.SdkState;
import us.zoom.sdk.ZoomSDK;

/** Runs the app against the backend stand-in, which the proxy setting of the build points every host at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {
    static final String DATA = "stubs/backend/data.properties";
    static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start(Integer.getInteger("backend.port"), DATA);
        }
        backend.load(DATA);
        // tests don't destroy their activities, so their session checks go on: those of earlier
        // tests stay quiet
        backend.data.setProperty("line.svrnum", "3600");
        SdkState.reset();
    }

    /** A session check that a test started answers within that test, not after the next test's reset. */
    @After
    public void finishBackgroundRequests() {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the app's background work goes on. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void waitForToast(String text) {
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    static MainActivity startMain() {
        return startMainController().get();
    }

    static ActivityController<MainActivity> startMainController() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.signin).isEnabled());
        return controller;
    }

    static void signIn(MainActivity main, String username, String password) {
        ((EditText) main.findViewById(R.id.username)).setText(username);
        ((EditText) main.findViewById(R.id.password)).setText(password);
        ((Button) main.findViewById(R.id.signin)).performClick();
    }

    static MeetingStatus status() {
        return ZoomSDK.getInstance().getMeetingService().getMeetingStatus();
    }

    /** The activity the app or the SDK stand-in started last. */
    static Intent started() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs alice in and brings up the meeting screen the SDK stand-in starts. */
    static MyMeetingActivity joinLine(MainActivity main, MeetingStatus expected) {
        return joinLineController(main, expected).get();
    }

    static ActivityController<MyMeetingActivity> joinLineController(MainActivity main, MeetingStatus expected) {
        signIn(main, "alice", "horse1");
        Intent intent = started();
        assertEquals(MyMeetingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyMeetingActivity> meeting = Robolectric.buildActivity(MyMeetingActivity.class, intent).setup();
        waitFor(() -> status() == expected);
        return meeting;
    }
}
