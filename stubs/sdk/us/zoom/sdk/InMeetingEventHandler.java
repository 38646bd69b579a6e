// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK).
package us.zoom.sdk;

public interface InMeetingEventHandler {
    boolean setRegisterWebinarInfo(String name, String email, boolean rememberMe);
}
