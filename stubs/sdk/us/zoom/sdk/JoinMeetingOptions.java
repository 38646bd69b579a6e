// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK). Of these
// options the stand-in acts on no_audio alone: it has no meeting UI of its own.
package us.zoom.sdk;

public class JoinMeetingOptions {
    public boolean no_webinar_register_dialog;
    public boolean no_driving_mode;
    public boolean no_titlebar;
    public boolean no_bottom_toolbar;
    public boolean no_invite;
    public boolean no_meeting_error_message;
    public boolean no_audio;
}
