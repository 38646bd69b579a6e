// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): the settings
// are kept; the stand-in acts on muting the microphone on join alone.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    boolean noUserJoinOrLeaveTip;
    boolean hideNoVideoUsers;
    int switchVideoLayoutUserCountThreshold;
    boolean enable720p;
    boolean muteMyMicrophoneWhenJoinMeeting;
    VideoAspectRatioType videoAspectRatio = VideoAspectRatioType.Original;
    boolean disableShowVideoPreview;
    boolean forceAutoStartMyVideo;
    boolean disableCopyMeetingUrl;
    boolean disableAutoShowSelectJoinAudioDlg;
    boolean disableChatUI;
    boolean alwaysShowMeetingToolbar;
    boolean turnOffMyVideoWhenJoinMeeting;

    public void setNoUserJoinOrLeaveTipEnabled(boolean enable) {
        noUserJoinOrLeaveTip = enable;
    }

    public void setHideNoVideoUsersEnabled(boolean enable) {
        hideNoVideoUsers = enable;
    }

    public void setSwitchVideoLayoutUserCountThreshold(int count) {
        switchVideoLayoutUserCountThreshold = count;
    }

    public void enable720p(boolean enable) {
        enable720p = enable;
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean mute) {
        muteMyMicrophoneWhenJoinMeeting = mute;
    }

    public void setVideoAspectRatio(VideoAspectRatioType type) {
        videoAspectRatio = type;
    }

    public void disableShowVideoPreviewWhenJoinMeeting(boolean disable) {
        disableShowVideoPreview = disable;
    }

    public void enableForceAutoStartMyVideoWhenJoinMeeting(boolean enable) {
        forceAutoStartMyVideo = enable;
    }

    public void disableCopyMeetingUrl(boolean disable) {
        disableCopyMeetingUrl = disable;
    }

    public void disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(boolean disable) {
        disableAutoShowSelectJoinAudioDlg = disable;
    }

    public void disableChatUI(boolean disable) {
        disableChatUI = disable;
    }

    public void setAlwaysShowMeetingToolbarEnabled(boolean enable) {
        alwaysShowMeetingToolbar = enable;
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean turnOff) {
        turnOffMyVideoWhenJoinMeeting = turnOff;
    }
}
