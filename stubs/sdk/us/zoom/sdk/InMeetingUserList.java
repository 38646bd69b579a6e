// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): the users
// of the meeting, self first.
package us.zoom.sdk;

import java.util.ArrayList;

public class InMeetingUserList {
    final ArrayList<InMeetingUserInfo> users = new ArrayList<>();

    public int getUserCount() {
        return users.size();
    }

    public InMeetingUserInfo getUserInfoByIndex(int index) {
        return users.get(index);
    }
}
