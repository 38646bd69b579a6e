// Stand-in for the video-meeting SDK's resource ids (no registry serves the SDK).
package us.zoom.videomeetings;

public final class R {
    public static final class id {
        public static final int panelSwitchSceneButtons = 0x7e0a0001;
    }
}
