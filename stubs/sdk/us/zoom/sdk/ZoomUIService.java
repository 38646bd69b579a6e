// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK).
package us.zoom.sdk;

public class ZoomUIService {
    Class<?> newMeetingUI;
    boolean hideSelfView;
    boolean minimizeMeeting = true;

    /** The activity the stand-in starts as the meeting screen. */
    public void setNewMeetingUI(Class<?> activityClass) {
        newMeetingUI = activityClass;
    }

    public void enableHideSelfView(boolean enable) {
        hideSelfView = enable;
    }

    public void enableMinimizeMeeting(boolean enable) {
        minimizeMeeting = enable;
    }
}
