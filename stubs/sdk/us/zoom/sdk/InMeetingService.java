// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): the joined
// meeting's users, own audio and pinned video, no media.
package us.zoom.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InMeetingService {
    final List<InMeetingServiceListener> listeners = new CopyOnWriteArrayList<>();
    final InMeetingAudioController audioController = new InMeetingAudioController();
    final InMeetingVideoController videoController = new InMeetingVideoController();
    InMeetingUserList userList;
    InMeetingUserInfo myUserInfo;
    /** The scene the meeting screen's scene panel chose: 0 speaker (pinned), 1 gallery. */
    int scene;

    public void addListener(InMeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public boolean isMeetingConnected() {
        return ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    public InMeetingUserInfo getMyUserInfo() {
        return myUserInfo;
    }

    public boolean changeName(String name, long userId) {
        InMeetingUserInfo user = findUser(userId);
        if (user == null) {
            return false;
        }
        user.userName = name;
        return true;
    }

    /** The meeting's users, or null when not in a meeting. */
    public InMeetingUserList getInMeetingUserList() {
        return isMeetingConnected() ? userList : null;
    }

    public InMeetingAudioController getInMeetingAudioController() {
        return audioController;
    }

    public InMeetingVideoController getInMeetingVideoController() {
        return videoController;
    }

    InMeetingUserInfo findUser(long userId) {
        InMeetingUserList users = getInMeetingUserList();
        for (int i = 0; users != null && i < users.getUserCount(); i++) {
            if (users.getUserInfoByIndex(i).getUserId() == userId) {
                return users.getUserInfoByIndex(i);
            }
        }
        return null;
    }
}
