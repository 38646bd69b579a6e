// Stand-in for the video-meeting SDK (no registry serves it): a plain stand-in with the members
// the app calls, no sign-in, rendering or media. Initialisation takes any non-empty JWT; meetings
// are joined through the meeting service of the backend stand-in (stubs/backend).
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {
    /** The stand-in's client version; the meeting service refuses it for meetings that need a newer one. */
    public static final int VERSION = 5;

    static ZoomSDK instance;

    private boolean initialized;
    private final ZoomUIService zoomUIService = new ZoomUIService();
    private final MeetingService meetingService = new MeetingService();
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private final InMeetingService inMeetingService = new InMeetingService();

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    public String getVersion(Context context) {
        return Integer.toString(VERSION);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The result reaches the listener on the main thread. */
    public void initialize(Context context, final ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        final boolean success = params.jwtToken != null && !params.jwtToken.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = success;
                listener.onZoomSDKInitializeResult(success ? ZoomError.ZOOM_ERROR_SUCCESS : ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS, 0);
            }
        });
    }

    public ZoomUIService getZoomUIService() {
        return zoomUIService;
    }

    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return initialized ? meetingSettingsHelper : null;
    }

    public InMeetingService getInMeetingService() {
        return initialized ? inMeetingService : null;
    }
}
