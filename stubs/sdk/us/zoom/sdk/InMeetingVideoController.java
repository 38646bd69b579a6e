// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): keeps which
// user's video is pinned, no rendering.
package us.zoom.sdk;

public class InMeetingVideoController {
    Long pinnedUserId;

    /** Pins the user when present in the meeting; the result says whether it did. */
    public boolean pinVideo(boolean pin, long userId) {
        if (ZoomSDK.getInstance().getInMeetingService().findUser(userId) == null) {
            return false;
        }
        pinnedUserId = pin ? Long.valueOf(userId) : null;
        return true;
    }
}
