// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): keeps the
// meeting screen; hiding the self view and minimising are accepted and ignored.
package us.zoom.sdk;

public class ZoomUIService {
    Class<?> newMeetingUI;

    /** The activity the stand-in starts as the meeting screen. */
    public void setNewMeetingUI(Class<?> activityClass) {
        newMeetingUI = activityClass;
    }

    public void enableHideSelfView(boolean enable) {
    }

    public void enableMinimizeMeeting(boolean enable) {
    }
}
