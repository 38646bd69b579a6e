// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK).
package us.zoom.sdk;

public class JoinMeetingParams {
    public String meetingNo;
    public String password;
    public String displayName;
}
