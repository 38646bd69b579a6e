// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK).
package us.zoom.sdk;

public class InMeetingUserInfo {
    private final long userId;
    String userName;

    InMeetingUserInfo(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
