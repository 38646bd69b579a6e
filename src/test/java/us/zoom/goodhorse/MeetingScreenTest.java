/*
 * Drives MyMeetingActivity after a sign-in has joined the line, and checks what its buttons, keys
 * and views do to the SDK state and to the drawables shown. join starts MainActivity and waits for
 * the in-meeting status. Tests that need the waiting-for-host status, or more than one join, call
 * joinLine themselves with a single MainActivity. Drawables are compared through image by the
 * resource id they were created from.
 */
package us.zoom.goodhorse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.SdkState;
import us.zoom.sdk.ZoomSDK;

public class MeetingScreenTest extends AppFixture {

    /**
     * Resource ids are compared because the drawable objects themselves can't be matched by
     * equality.
     */
    private static int image(MyMeetingActivity meeting, int id) {
        return shadowOf(((ImageButton) meeting.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static MyMeetingActivity join() {
        return joinLine(startMain(), MeetingStatus.MEETING_STATUS_INMEETING);
    }

    @Test
    public void showsTheMessageAndTheSchedule() {
        MyMeetingActivity meeting = join();
        // The meeting screen shows the message that the sign-in stored in MainActivity.
        assertEquals(MainActivity.per_msg, ((TextView) meeting.findViewById(R.id.perMsg)).getText().toString());
        WebView schedule = meeting.findViewById(R.id.upcomingWebView);
        assertEquals("http://line.goodhorse.example/schedule", shadowOf(schedule).getLastLoadedUrl());
        // Changing the static URL and pressing refresh must load the new one, so refresh reads the
        // URL again.
        MainActivity.schedUrl = "http://line.goodhorse.example/schedule?today";
        meeting.findViewById(R.id.refreshSched).performClick();
        assertEquals(MainActivity.schedUrl, shadowOf(schedule).getLastLoadedUrl());
        // Calls the schedule view's error callback directly, with a sample code and description;
        // the toast must carry the description.
        shadowOf(schedule).getWebViewClient().onReceivedError(schedule, -2, "net::ERR_NAME_NOT_RESOLVED", "http://x.example/");
        waitForToast("net::ERR_NAME_NOT_RESOLVED");
    }

    @Test
    public void inMeetingShowsOnlineAndRenamesSelf() {
        MyMeetingActivity meeting = join();
        assertEquals(R.drawable.online, image(meeting, R.id.lineStatus));
        InMeetingUserInfo self = ZoomSDK.getInstance().getInMeetingService().getMyUserInfo();
        StringBuilder letters = new StringBuilder();
        // Builds the expected name suffix: each decimal digit d of the user id picks the character
        // at index d of the string below, so an id of 12 picks the characters at indexes 1 and 2.
        for (char digit : Long.toString(self.getUserId()).toCharArray()) {
            letters.append("GHIASOLEUR".charAt(digit - '0'));
        }
        // The match ignores case, so only the letters are checked, not their case.
        assertTrue(self.getUserName().equalsIgnoreCase("GDH_alice_Bob_" + letters));
        meeting.findViewById(R.id.btnLeaveZoomMeeting).performClick();
        // Leaving switches the status image from online to offline.
        assertEquals(R.drawable.offline, image(meeting, R.id.lineStatus));
    }

    @Test
    public void aDestroyedMeetingScreenNoLongerFollowsTheMeeting() {
        MainActivity main = startMain();
        // The first screen is left with back and destroyed before a second join on the same
        // MainActivity.
        ActivityController<MyMeetingActivity> first = joinLineController(main, MeetingStatus.MEETING_STATUS_INMEETING);
        first.get().onBackPressed();
        first.pause().stop().destroy();
        joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING);
        // The destroyed screen's image must stay offline and only one in-meeting listener may
        // remain, so that screen removed its listener and no longer reacts.
        assertEquals(R.drawable.offline, image(first.get(), R.id.lineStatus));
        assertEquals(1, SdkState.inMeetingListeners());
    }

    @Test
    public void webinarAskingForNameAndEmailIsAnswered() {
        // With the meeting marked as a webinar, join only passes if the request for name and email
        // is answered and the in-meeting status is reached.
        backend.data.setProperty("meeting.85412345678.webinar", "1");
        join();
    }

    @Test
    public void volumeBarSetsTheVoiceCallVolume() {
        MyMeetingActivity meeting = join();
        ((SeekBar) meeting.findViewById(R.id.volume)).setProgress(3);
        AudioManager audio = meeting.getSystemService(AudioManager.class);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    @Test
    public void channelsPinTheServersUser() {
        MyMeetingActivity meeting = join();
        // Channel three pins the user the server returns for it, 23, and selects its drawable,
        // while the scene stays 0.
        meeting.findViewById(R.id.three).performClick();
        waitFor(() -> Long.valueOf(23).equals(SdkState.pinnedUserId()));
        waitFor(() -> image(meeting, R.id.three) == R.drawable.stream_three_selected);
        assertEquals(0, SdkState.scene());
        // Key 1 acts like channel one: it pins 21, selects one and deselects three.
        meeting.onKeyUp(KeyEvent.KEYCODE_1, null);
        waitFor(() -> Long.valueOf(21).equals(SdkState.pinnedUserId()));
        waitFor(() -> image(meeting, R.id.one) == R.drawable.stream_one_selected);
        assertEquals(R.drawable.stream_three, image(meeting, R.id.three));
        // With the channel server silent, pressing two re-enables the button after the failed
        // request and leaves 21 pinned.
        backend.data.setProperty("down.hosts", "channel-server.example");
        meeting.findViewById(R.id.two).performClick();
        waitFor(() -> meeting.findViewById(R.id.two).isEnabled());
        assertEquals(Long.valueOf(21), SdkState.pinnedUserId());
    }

    @Test
    public void allShowsTheGalleryWhileThereAreUsers() {
        // The meeting is not started, so the join stops at waiting for host, with audio disabled
        // and key 0 reporting that no line is active.
        backend.data.setProperty("meeting.85412345678.started", "0");
        MainActivity main = startMain();
        MyMeetingActivity waiting = joinLine(main, MeetingStatus.MEETING_STATUS_WAITINGFORHOST);
        assertFalse(waiting.findViewById(R.id.btnAudio).isEnabled());
        waiting.onKeyUp(KeyEvent.KEYCODE_0, null);
        waitForToast("No Line is Active");
        waiting.onBackPressed();
        // After back, a second join to the started meeting reaches in-meeting, where the all
        // button switches the scene to 1 and selects its drawable.
        backend.data.setProperty("meeting.85412345678.started", "1");
        MyMeetingActivity meeting = joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING);
        meeting.findViewById(R.id.allMeeting).performClick();
        assertEquals(1, SdkState.scene());
        assertEquals(R.drawable.all_stream_selected, image(meeting, R.id.allMeeting));
    }

    @Test
    public void audioButtonAndKey8ToggleVoipWithTheMicMuted() {
        MyMeetingActivity meeting = join();
        assertTrue(meeting.findViewById(R.id.btnAudio).isEnabled());
        // The first press disconnects audio; key 8 reconnects it with the mic muted and the
        // enabled drawable.
        meeting.findViewById(R.id.btnAudio).performClick();
        assertFalse(ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().isAudioConnected());
        assertEquals(R.drawable.audio_disabled, image(meeting, R.id.btnAudio));
        meeting.onKeyUp(KeyEvent.KEYCODE_8, null);
        assertTrue(ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().isAudioConnected());
        assertEquals(R.drawable.audio_enabled, image(meeting, R.id.btnAudio));
        assertTrue(SdkState.micMuted());
    }

    @Test
    public void leaveButtonBackAndKey9LeaveTheMeeting() {
        MainActivity main = startMain();
        MyMeetingActivity meeting = joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING);
        // The leave button, back and key 9 each return the status to idle; each one after the
        // first uses a fresh join.
        meeting.findViewById(R.id.btnLeaveZoomMeeting).performClick();
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status());
        assertTrue(meeting.isFinishing());
        joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING).onBackPressed();
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status());
        joinLine(main, MeetingStatus.MEETING_STATUS_INMEETING).onKeyUp(KeyEvent.KEYCODE_9, null);
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status());
    }

    @Test
    public void tabsAndChangePasswordButtonsOpenTheirScreens() {
        MyMeetingActivity meeting = join();
        // The welcome tab button, key 7 and changePass each start MainActivity with the return
        // action and their tab; changePassBtn starts PassChange instead.
        meeting.findViewById(R.id.btnTabWelcome).performClick();
        assertTab(MainActivity.TAB_WELCOME);
        meeting.onKeyUp(KeyEvent.KEYCODE_7, null);
        assertTab(MainActivity.TAB_PAGE_2);
        meeting.findViewById(R.id.changePass).performClick();
        assertTab(MainActivity.TAB_PAGE_2);
        meeting.findViewById(R.id.changePassBtn).performClick();
        assertEquals(PassChange.class.getName(), started().getComponent().getClassName());
    }

    private static void assertTab(int tab) {
        // started waits for the next started activity and takes it, so each call checks a new
        // intent.
        Intent intent = started();
        assertEquals(MainActivity.ACTION_RETURN_FROM_MEETING, intent.getAction());
        assertEquals(tab, intent.getIntExtra(MainActivity.EXTRA_TAB_ID, 0));
    }
}
