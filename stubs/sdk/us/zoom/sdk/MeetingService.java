// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): joins a
// meeting through the meeting service of the backend stand-in and runs the meeting's life on the
// meeting screen set with ZoomUIService.setNewMeetingUI. Status changes reach every listener on
// the main thread, in order.
package us.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeetingService {
    /** The backend stand-in's meeting service, reached as the app's servers are. */
    static final String MEETING_SERVICE_URL = "http://meeting-service.example/join";

    private final List<MeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    private JSONObject meeting;
    private JoinMeetingOptions options;
    private Activity meetingScreen;

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public int joinMeetingWithParams(final Context context, final JoinMeetingParams params, final JoinMeetingOptions opts) {
        new Thread(() -> {
            JSONObject reply = askMeetingService(params);
            mainHandler.post(() -> onJoinReply(context, params, opts, reply));
        }).start();
        // This stub always returns 0 at once, before the join is tried; its outcome reaches
        // listeners only later, as FAILED then IDLE, or as CONNECTING. The SDK's method returns an
        // error code when it cannot start the join.
        return 0;
    }

    private static JSONObject askMeetingService(JoinMeetingParams params) {
        try {
            URL url = new URL(MEETING_SERVICE_URL + "?number=" + URLEncoder.encode(String.valueOf(params.meetingNo), "UTF-8")
                    + "&password=" + URLEncoder.encode(String.valueOf(params.password), "UTF-8") + "&version=" + ZoomSDK.VERSION);
            try (InputStream in = url.openStream()) {
                return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void onJoinReply(Context context, JoinMeetingParams params, JoinMeetingOptions opts, JSONObject reply) {
        int error = reply == null ? -1 : reply.optInt("error");
        if (error != 0) {
            setStatus(MeetingStatus.MEETING_STATUS_FAILED, error);
            setStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
            return;
        }
        meeting = reply;
        options = opts;
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        inMeetingService.userList = new InMeetingUserList();
        inMeetingService.myUserInfo = new InMeetingUserInfo(reply.optLong("userId"), params.displayName);
        inMeetingService.userList.users.add(inMeetingService.myUserInfo);
        JSONArray participants = reply.optJSONArray("participants");
        for (int i = 0; participants != null && i < participants.length(); i++) {
            JSONObject user = participants.optJSONObject(i);
            inMeetingService.userList.users.add(new InMeetingUserInfo(user.optLong("id"), user.optString("name")));
        }
        setStatus(MeetingStatus.MEETING_STATUS_CONNECTING, 0);
        Class<?> screen = ZoomSDK.getInstance().getZoomUIService().newMeetingUI;
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The meeting screen is up: a webinar asks for name and e-mail, then the meeting is entered. */
    void onMeetingScreenCreated(Activity screen) {
        meetingScreen = screen;
        if (status != MeetingStatus.MEETING_STATUS_CONNECTING) {
            return;
        }
        final InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (meeting.optBoolean("webinarNeedsNameAndEmail")) {
            InMeetingEventHandler handler = (name, email, rememberMe) -> {
                inMeetingService.myUserInfo.userName = name;
                enterMeeting();
                return true;
            };
            for (InMeetingServiceListener listener : inMeetingService.listeners) {
                listener.onJoinWebinarNeedUserNameAndEmail(handler);
            }
        } else {
            enterMeeting();
        }
    }

    private void enterMeeting() {
        if (!meeting.optBoolean("started")) {
            setStatus(MeetingStatus.MEETING_STATUS_WAITINGFORHOST, 0);
            return;
        }
        InMeetingAudioController audio = ZoomSDK.getInstance().getInMeetingService().audioController;
        audio.audioConnected = !options.no_audio;
        audio.myAudioMuted = ZoomSDK.getInstance().getMeetingSettingsHelper().muteMyMicrophoneWhenJoinMeeting;
        setStatus(MeetingStatus.MEETING_STATUS_INMEETING, 0);
    }

    public void returnToMeeting(Context context) {
        if (meetingScreen != null) {
            context.startActivity(new Intent(context, meetingScreen.getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        }
    }

    /**
     * This stub ignores endMeeting and only leaves on this device, unlike the SDK, where a host
     * who passes true ends the meeting for every participant.
     */
    public void leaveCurrentMeeting(boolean endMeeting) {
        if (status == MeetingStatus.MEETING_STATUS_IDLE) {
            return;
        }
        setStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING, 0);
        ZoomSDK.getInstance().getInMeetingService().audioController.audioConnected = false;
        setStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
    }

    private void setStatus(MeetingStatus newStatus, int errorCode) {
        status = newStatus;
        for (MeetingServiceListener listener : listeners) {
            listener.onMeetingStatusChanged(newStatus, errorCode, 0);
        }
        if (newStatus == MeetingStatus.MEETING_STATUS_IDLE && meetingScreen != null) {
            meetingScreen.finish();
            meetingScreen = null;
        }
    }
}
