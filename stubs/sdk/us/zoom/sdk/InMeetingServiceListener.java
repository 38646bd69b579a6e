// Stand-in for the video-meeting SDK's type of this name (no registry serves the SDK): the
// callbacks the app overrides; the types only named here are empty.
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    /**
     * Empty here, while the SDK's AudioStatus lists the audio states, so onUserAudioStatusChanged
     * can only be given null in this stub.
     */
    enum AudioStatus {
    }

    /**
     * Empty here, while the SDK's VideoStatus lists the video states, so onUserVideoStatusChanged
     * can only be given null in this stub.
     */
    enum VideoStatus {
    }

    /**
     * Empty here, while the SDK's RecordingStatus lists the recording states, so both recording
     * callbacks can only be given null in this stub.
     */
    enum RecordingStatus {
    }

    enum UVCCameraStatus {
    }

    void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler);
    void onWebinarNeedRegister(String s);
    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler);
    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler);
    void onWebinarNeedInputScreenName(InMeetingEventHandler inMeetingEventHandler);
    void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage);
    void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType);
    void onMeetingFail(int i, int i1);
    void onMeetingLeaveComplete(long l);
    void onMeetingUserJoin(List<Long> list);
    void onMeetingUserLeave(List<Long> list);
    void onMeetingUserUpdated(long l);
    void onMeetingHostChanged(long l);
    void onMeetingCoHostChange(long l, boolean b);
    void onActiveSpeakerVideoUserChanged(long l);
    void onActiveVideoUserChanged(long l);
    void onHostAskUnMute(long l);
    void onHostAskStartVideo(long l);
    void onSilentModeChanged(boolean b);
    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s);
    void onFreeMeetingUpgradeToGiftFreeTrialStart();
    void onFreeMeetingUpgradeToGiftFreeTrialStop();
    void onFreeMeetingUpgradeToProMeeting();
    void onPermissionRequested(String[] strings);
    void onMeetingActiveVideo(long l);
    void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long l);
    void onSinkAllowAttendeeChatNotification(int i);
    void onSinkAttendeeChatPriviledgeChanged(int i);
    void onSinkJoin3rdPartyTelephonyAudio(String s);
    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege);
    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError);
    void onUserAudioStatusChanged(long l, AudioStatus audioStatus);
    void onHostVideoOrderUpdated(List<Long> list);
    void onFollowHostVideoOrderChanged(boolean b);
    void onSpotlightVideoChanged(List<Long> list);
    void onUserVideoStatusChanged(long l, VideoStatus videoStatus);
    void onLocalVideoOrderUpdated(List<Long> list);
    void onMeetingLockStatus(boolean b);
    void onParticipantProfilePictureStatusChange(boolean b);
    void onFocusModeStateChanged(boolean b);
    void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType mobileRTCFocusModeShareType);
    void onMyAudioSourceTypeChanged(int i);
    void onLowOrRaiseHandStatusChanged(long l, boolean b);
    void onAllowParticipantsRequestCloudRecording(boolean b);
    void onInMeetingUserAvatarPathUpdated(long l);
    void onVideoAlphaChannelStatusChanged(boolean b);
    void onUserNamesChanged(List<Long> list);
    void onAllowParticipantsRenameNotification(boolean b);
    void onAllowParticipantsUnmuteSelfNotification(boolean b);
    void onAllowParticipantsStartVideoNotification(boolean b);
    void onAllowParticipantsShareWhiteBoardNotification(boolean b);
    void onInvalidReclaimHostkey();
    void onRecordingStatus(RecordingStatus status);
    void onLocalRecordingStatus(long l, RecordingStatus status);
    void onUserAudioTypeChanged(long l);
    void onCloudRecordingStorageFull(long l);
    void onMeetingTopicChanged(String s);
    void onFreeMeetingReminder(boolean b, boolean b1, boolean b2);
    void onFileSendStart(ZoomSDKFileSender zoomSDKFileSender);
    void onFileReceived(ZoomSDKFileReceiver zoomSDKFileReceiver);
    void onFileTransferProgress(ZoomSDKFileTransferInfo zoomSDKFileTransferInfo);
    void onCameraControlRequestReceived(long l, CameraControlRequestType cameraControlRequestType, ICameraControlRequestHandler iCameraControlRequestHandler);
    void onCameraControlRequestResult(long l, boolean b);
    void onCameraControlRequestResult(long l, CameraControlRequestResult cameraControlRequestResult);
    void onClosedCaptionReceived(String s, long l);
    void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus localRecordingRequestPrivilegeStatus);
    void onSuspendParticipantsActivities();
    void onAICompanionActiveChangeNotice(boolean b);
    void onAllHandsLowered();
    void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler iRequestLocalRecordingPrivilegeHandler);
    void onShareMeetingChatStatusChanged(boolean b);
    void onMuteOnEntryStatusChange(boolean b);
    void onUVCCameraStatusChange(String s, UVCCameraStatus uvcCameraStatus);
    void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler iMeetingArchiveConfirmHandler);
    void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler iMeetingInputUserInfoHandler);
}
