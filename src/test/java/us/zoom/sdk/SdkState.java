/*
 * Gives tests access to the SDK classes' package-private state: reset clears the static instance,
 * which the fixture does before each test, and each getter reads one value through
 * ZoomSDK.getInstance().
 */
package us.zoom.sdk;

/** Test access to the SDK stand-in's state. */
public class SdkState {
    public static void reset() {
        ZoomSDK.instance = null;
    }

    public static Long pinnedUserId() {
        // Null when no user is pinned.
        return ZoomSDK.getInstance().getInMeetingService().videoController.pinnedUserId;
    }

    public static boolean micMuted() {
        return ZoomSDK.getInstance().getInMeetingService().audioController.myAudioMuted;
    }

    public static int inMeetingListeners() {
        // Counts the registered in-meeting listeners.
        return ZoomSDK.getInstance().getInMeetingService().listeners.size();
    }

    public static int scene() {
        return ZoomSDK.getInstance().getInMeetingService().scene;
    }
}
