// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): the state
// of the own audio, no media.
package us.zoom.sdk;

public class InMeetingAudioController {
    public enum MobileRTCMicrophoneError {
    }

    boolean audioConnected;
    boolean myAudioMuted;

    public boolean isAudioConnected() {
        return audioConnected;
    }

    public boolean connectAudioWithVoIP() {
        audioConnected = true;
        return true;
    }

    public boolean disconnectAudio() {
        audioConnected = false;
        return true;
    }

    public boolean muteMyAudio(boolean mute) {
        myAudioMuted = mute;
        return true;
    }
}
