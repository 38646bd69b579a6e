// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): the stand-in
// acts on muting the microphone on join alone; the other settings are accepted and ignored.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    boolean muteMyMicrophoneWhenJoinMeeting;

    public void setNoUserJoinOrLeaveTipEnabled(boolean enable) {
    }

    public void setHideNoVideoUsersEnabled(boolean enable) {
    }

    public void setSwitchVideoLayoutUserCountThreshold(int count) {
    }

    public void enable720p(boolean enable) {
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean mute) {
        muteMyMicrophoneWhenJoinMeeting = mute;
    }

    public void setVideoAspectRatio(VideoAspectRatioType type) {
    }

    public void disableShowVideoPreviewWhenJoinMeeting(boolean disable) {
    }

    public void enableForceAutoStartMyVideoWhenJoinMeeting(boolean enable) {
    }

    public void disableCopyMeetingUrl(boolean disable) {
    }

    public void disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(boolean disable) {
    }

    public void disableChatUI(boolean disable) {
    }

    public void setAlwaysShowMeetingToolbarEnabled(boolean enable) {
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean turnOff) {
    }
}
