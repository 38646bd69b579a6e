/*
 * Covers the path from MainActivity's sign-in through the portal and line requests into the
 * meeting. Each test switches the backend's data properties to silence hosts, deactivate the line,
 * raise versions or change passwords. Most tests sign in the test user through joinLine and wait
 * on toasts, started intents or status. changePasswordPastItsRules takes one screen through each
 * refusal before a change succeeds, and sessionChecks reads the activity's private session-check
 * executor by reflection.
 */
package us.zoom.goodhorse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import us.zoom.sdk.MeetingStatus;

public class SignInTest extends AppFixture {

    @Test
    public void signInJoinsTheLineWithTheDecodedMeeting() {
        MainActivity main = startMain();
        joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING);
        // A successful join leaves the display name and the two-line message in MainActivity's
        // static fields and shows the meeting tab.
        assertEquals("GDH_alice_Bob", MainActivity.DISPLAY_NAME);
        assertEquals("Enjoy the stream.\nWelcome to the line.", MainActivity.per_msg);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewTabMeeting).getVisibility());
    }

    @Test
    public void emptyFieldsOrAWrongPasswordDoNotSignIn() {
        MainActivity main = startMain();
        // An empty password shows no toast at all, while a wrong one shows the refusal toast and
        // starts no activity.
        signIn(main, "alice", "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        signIn(main, "alice", "wrong");
        waitForToast("Wrong username or password.");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void portalsAreTriedInOrderAndNoReplyIsAConnectivityIssue() {
        // With the first two portals silent the join still succeeds, so the app goes on to the
        // next portal.
        backend.data.setProperty("down.hosts", "portal1.goodhorse.example portal2.goodhorse.example");
        joinLine(startMain(), MeetingStatus.MEETING_STATUS_INMEETING);
        // With the line host silent the sign-in reports a connectivity issue.
        backend.data.setProperty("down.hosts", "line.goodhorse.example");
        signIn(startMain(), "alice", "horse1");
        waitForToast("Connectivity issue");
        // The next wait expects the same text, so the old toast is cleared to keep it from
        // matching at once.
        ShadowToast.reset();
        // With every portal silent the sign-in also reports a connectivity issue.
        backend.data.setProperty("down.hosts", backend.data.getProperty("portal.hosts"));
        signIn(startMain(), "alice", "horse1");
        waitForToast("Connectivity issue");
    }

    @Test
    public void inactiveLineIsNotJoined() {
        // An inactive line shows its toast and leaves the meeting idle.
        backend.data.setProperty("line.active", "0");
        signIn(startMain(), "alice", "horse1");
        waitForToast("Currently No Stream is active");
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status());
    }

    @Test
    public void signingInOnAnotherDeviceEndsTheMeeting() throws Exception {
        // Lowers line.svrnum from the fixture's 3600 to 1, so this test's own session checks run
        // while it waits.
        backend.data.setProperty("line.svrnum", "1");
        ActivityController<MainActivity> controller = startMainController();
        MainActivity main = controller.get();
        joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING);
        // checks that get no reply are passed over
        backend.data.setProperty("down.hosts", "line.goodhorse.example");
        // Waits 1.5 s of clock time with the line host silent, so unanswered checks happen and
        // must not end the meeting.
        long later = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > later);
        backend.data.setProperty("down.hosts", "");
        // Signs the same user in under another uuid, straight through JSONParser; the app's next
        // check must then finish the activity and leave the meeting.
        new JSONParser().makeHttpRequest(BaseURL.getURL(), "POST", Arrays.asList(new BasicNameValuePair("username", "alice"),
                new BasicNameValuePair("password", "horse1"), new BasicNameValuePair("uuid", "another-device"),
                new BasicNameValuePair("version_no", "1"), new BasicNameValuePair("device", "android")));
        waitFor(() -> main.isFinishing());
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status());
        // Destroying the activity must shut down its session-check executor.
        controller.pause().stop().destroy();
        assertTrue(sessionChecks(main).isShutdown());
    }

    private static ScheduledExecutorService sessionChecks(MainActivity main) throws Exception {
        // Reads the private field "service"; a rename of that field breaks these tests.
        Field checks = MainActivity.class.getDeclaredField("service");
        checks.setAccessible(true);
        return (ScheduledExecutorService) checks.get(main);
    }

    @Test
    public void meetingStatusReactions() {
        // A minimum version above the client's makes the join fail with the SDK-too-low toast, and
        // the welcome tab stays shown.
        backend.data.setProperty("meeting.85412345678.minVersion", "6");
        MainActivity main = startMain();
        signIn(main, "alice", "horse1");
        waitForToast("Version of System SDK is too low!");
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewTabWelcome).getVisibility());
        backend.data.setProperty("meeting.85412345678.minVersion", "1");
        // Once the version is allowed but the meeting is not started, the join waits for the host
        // and shows its toast.
        backend.data.setProperty("meeting.85412345678.started", "0");
        joinLine(main, MeetingStatus.MEETING_STATUS_WAITINGFORHOST);
        waitForToast("Line will begin shortly");
    }

    @Test
    public void changePasswordOnPage2() {
        MainActivity main = startMain();
        joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING);
        main.findViewById(R.id.btnTabPage2).performClick();
        changePasswordPastItsRules(main, "horse2");
        // The backend holds the new password, and the saved session catches up later, so the test
        // waits for it.
        assertEquals("horse2", backend.data.getProperty("user.alice.password"));
        waitFor(() -> "horse2".equals(new SessionManagement(main).getUserDetails().get("password")));
    }

    @Test
    public void changePasswordOnItsOwnScreen() {
        MainActivity main = startMain();
        joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING);
        // Built without an intent; it reads the saved session that joinLine left.
        PassChange screen = Robolectric.buildActivity(PassChange.class).setup().get();
        changePasswordPastItsRules(screen, "horse3");
        // Signing in with the new password must succeed, which the welcome message's toast shows.
        signIn(main, "alice", "horse3");
        waitForToast("Welcome to the line.");
    }

    @Test
    public void backOnPage2AndReturnFromMeetingSelectTheirTabs() throws Exception {
        MainActivity main = startMain();
        // before any line has started: there is no meeting to join and nothing to check yet
        main.findViewById(R.id.btnTabPage2).performClick();
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.viewTabWelcome).getVisibility() == View.VISIBLE);
        joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING);
        ScheduledExecutorService checks = sessionChecks(main);
        main.findViewById(R.id.btnTabPage2).performClick();
        // After a join, back from page 2 stops the session checks and starts the meeting screen
        // again.
        main.onBackPressed();
        assertTrue(checks.isShutdown());
        assertEquals(MyMeetingActivity.class.getName(), started().getComponent().getClassName());
        // A return-from-meeting intent that names page 2 shows that tab.
        main.onNewIntent(new Intent(MainActivity.ACTION_RETURN_FROM_MEETING).putExtra(MainActivity.EXTRA_TAB_ID, MainActivity.TAB_PAGE_2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewTabPage2).getVisibility());
    }

    /**
     * A wrong old password and a too short new one are refused, a change the server refuses or
     * doesn't answer keeps the saved password, then alice's password is changed.
     */
    private static void changePasswordPastItsRules(android.app.Activity screen, String newPassword) {
        changePassword(screen, "wrong", newPassword);
        waitForToast("Old Password Entered is Incorrect");
        changePassword(screen, "horse1", "abc");
        waitForToast("between 4 to 10 characters");
        // The backend's password now differs while the saved one still matches, so the local check
        // passes but the server refuses the change.
        backend.data.setProperty("user.alice.password", "changed elsewhere");
        changePassword(screen, "horse1", newPassword);
        waitForToast("Old password is incorrect.");
        // A refused change keeps the saved password.
        assertEquals("horse1", new SessionManagement(screen).getUserDetails().get("password"));
        backend.data.setProperty("user.alice.password", "horse1");
        // With the line host silent the change is unanswered, which is reported as a connectivity
        // issue; clearing down.hosts lets the next attempt succeed.
        backend.data.setProperty("down.hosts", "line.goodhorse.example");
        changePassword(screen, "horse1", newPassword);
        waitForToast("Connectivity issue");
        backend.data.setProperty("down.hosts", "");
        changePassword(screen, "horse1", newPassword);
        waitForToast("Password changed.");
    }

    private static void changePassword(android.app.Activity screen, String oldPassword, String newPassword) {
        ((EditText) screen.findViewById(R.id.oldpass)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.newpass)).setText(newPassword);
        screen.findViewById(R.id.submitChangePass).performClick();
    }

    @Test
    public void outdatedClientDownloadsAndInstallsTheUpdate() throws Exception {
        // A newer version with skipFrom at the same value gives an update dialog with no skip
        // button.
        backend.data.setProperty("line.version", "2");
        backend.data.setProperty("line.skipFrom", "2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "Download").mkdirs();
        // shared storage is case-insensitive on a device
        Files.createSymbolicLink(new File(storage, "download").toPath(), Paths.get("Download"));
        signIn(startMain(), "alice", "horse1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Accepting downloads the update, announces success and starts an install intent for a
        // content URI.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Download Successful");
        Intent install = started();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("androidx.multidex.provider", install.getData().getAuthority());
        // The saved file must be exactly as long as the file the backend serves.
        assertEquals(new File("stubs/backend/update.apk").length(), new File(storage, "Download/line.apk").length());
    }

    @Test
    public void skippingTheUpdateStartsTheLine() {
        // A newer version without skipFrom offers skip, and skipping starts the meeting screen.
        backend.data.setProperty("line.version", "2");
        signIn(startMain(), "alice", "horse1");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MyMeetingActivity.class.getName(), started().getComponent().getClassName());
    }
}
