/*
 * A custom meeting screen built on the SDK's NewMeetingActivity that lets the user pick among four
 * video channels, show all streams, toggle audio, set voice volume, view a schedule page and leave
 * the meeting, by touch or by number keys. onCreate binds the views, loads the schedule WebView
 * and wires each control. A channel choice runs ChangeChannel, which posts to a server off the UI
 * thread and then, on the UI thread, pins the user whose id comes back and moves the highlight
 * icon. SDK listeners added in initListeners drive the online indicator and rename the local user
 * once joined; onDestroy removes them. Tab buttons other than the meeting tab hand control back to
 * MainActivity, whose static values (display name, schedule URL, message, mute flag) this class
 * reads.
 */
package us.zoom.goodhorse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.sdk.CameraControlRequestResult;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.ICameraControlRequestHandler;
import us.zoom.sdk.IMeetingArchiveConfirmHandler;
import us.zoom.sdk.IMeetingInputUserInfoHandler;
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingUserList;
import us.zoom.sdk.LocalRecordingRequestPrivilegeStatus;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCFocusModeShareType;
import us.zoom.sdk.NewMeetingActivity;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

/**
 * Customized meeting activity.
 */
public class MyMeetingActivity extends NewMeetingActivity{

    /**
     * Tab buttons are assigned in setupTabs and read by selectTab, which only ever marks
     * btnTabMeeting as selected because every other tab leaves this activity.
     */
    private Button btnTabPage2;
    private Button btnTabMeeting;

    private Button btnTabWelcome;
    private ImageButton btnLeaveZoomMeeting;
    private ImageButton btnAudio;
    /**
     * Channel buttons one to four and allMeeting form one highlight group: each handler that
     * changes the highlight resets all five icons, so at most one shows its selected drawable.
     */
    private ImageButton one;
    private ImageButton allMeeting;

    private ImageButton two;
    private ImageButton three;
    private ImageButton four;
    private Button changePassBtn;
    /**
     * Shows the page at MainActivity.schedUrl; refreshSched reloads it with the cache cleared.
     */
    private WebView upcoming;

    private Button refreshSched;

    private TextView perMsg;
    /**
     * Online/offline indicator, set offline in onCreate and switched by the meeting status
     * listener.
     */
    private ImageButton linestatus;

    private ImageButton btnChangepass;


    /**
     * Filled from the local user's info when the meeting reaches in-meeting status, then passed to
     * changeName together with its encoded form.
     */
    private Long userID;
    private Long pinuid;

    /**
     * Both listeners are kept in fields so onDestroy can remove the very instances that
     * initListeners added.
     */
    private MeetingServiceListener meetingServiceListener;
    private InMeetingServiceListener inMeetingServiceListener;

    /**
     * Phone and tablet return the same layout, so every findViewById id below must exist in that
     * one layout.
     */
    @Override
    protected int getLayout() {
        return R.layout.my_meeting_layout;
    }

    @Override
    protected int getLayoutForTablet(){
        return R.layout.my_meeting_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first; the view lookups below depend on the layout this class
        // supplies through getLayout.
        super.onCreate(savedInstanceState);
        // setupTabs must run first because selectTab(TAB_MEETING) reads the tab button fields that
        // setupTabs assigns.
        setupTabs();
        // The status callbacks registered here write to linestatus, which is assigned a few lines
        // further down in this method.
        initListeners();


        btnLeaveZoomMeeting = findViewById(R.id.btnLeaveZoomMeeting);
        btnAudio=findViewById(R.id.btnAudio);
        one=findViewById(R.id.one);
        two=findViewById(R.id.two);
        three=findViewById(R.id.three);
        four=findViewById(R.id.four);
        allMeeting=findViewById(R.id.allMeeting);
        btnChangepass=findViewById(R.id.changePass);



        linestatus=findViewById(R.id.lineStatus);

        // Starts offline; onMeetingStatusChanged turns it online only on MEETING_STATUS_INMEETING.
        linestatus.setImageResource(R.drawable.offline);
        perMsg=findViewById(R.id.perMsg);
        perMsg.setText(MainActivity.per_msg);
        changePassBtn=findViewById(R.id.changePassBtn);
        upcoming=findViewById(R.id.upcomingWebView);
        refreshSched=findViewById(R.id.refreshSched);

        // act holds the activity for the Toast inside the anonymous WebViewClient, where this
        // would be the client.
        final Activity act=this;
        upcoming.getSettings().setJavaScriptEnabled(true);
        // Initial scale 1 together with overview mode and wide viewport makes the page zoom out to
        // fit the view's width.
        upcoming.setInitialScale(1);
        upcoming.getSettings().setLoadWithOverviewMode(true);
        upcoming.getSettings().setUseWideViewPort(true);
        // A transparent background lets the layout behind the WebView show through while the page
        // loads or where the page is transparent.
        upcoming.setBackgroundColor(Color.TRANSPARENT);


        upcoming.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Load errors are only shown as a short toast; nothing retries, and the refresh
                // button is the way to load again.
                Toast.makeText(act, description, Toast.LENGTH_SHORT).show();
            }
            // Newer WebView versions call this overload instead of the one above; forwarding keeps
            // one error path for both.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to the older callback
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });
        upcoming.loadUrl(MainActivity.schedUrl);

        refreshSched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearCache(true) also drops disk-cached files, so the reload fetches the
                // schedule again rather than serving a stored copy.
                upcoming.clearCache(true);
                upcoming.loadUrl(MainActivity.schedUrl);
            }
        });

        // Binds the volume SeekBar to the voice-call stream.
        initAudioBar();


        // Opens PassChange directly. btnChangepass instead goes through MainActivity's page 2 tab.
        changePassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),PassChange.class);
                startActivity(intent);

            }
        });


        btnChangepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              selectTab(MainActivity.TAB_PAGE_2);

            }
        });

        // Same action as key 0 in onKeyUp.
        allMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll();

            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new task is made on every click because an AsyncTask instance can execute only
                // once; the string becomes the channel and the last part of the request URL.
                new ChangeChannel().execute("1");

            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ChangeChannel().execute("2");

            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChangeChannel().execute("3");
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ChangeChannel().execute("4");
            }
        });


        // Same leave call as key 9 and the back button.
        btnLeaveZoomMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZoomSDK zoomSDK = ZoomSDK.getInstance();
                MeetingService meetingService = zoomSDK.getMeetingService();
                meetingService.leaveCurrentMeeting(true);
            }
        });
        // Only the icon depends on MainActivity.mutedCheck_bool; both branches ask the SDK to mute
        // the local audio.
        if(MainActivity.mutedCheck_bool)
        {
            btnAudio.setImageResource(R.drawable.audio_disabled);
            ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().muteMyAudio(true);
        }
        else
        {
            btnAudio.setImageResource(R.drawable.audio_enabled);
            ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController().muteMyAudio(true);
        }


        // Toggles the audio connection rather than mute: disconnected audio is connected over
        // VoIP, connected audio is dropped, and the icon is set before the SDK call. Key 8 in
        // onKeyUp runs the same steps.
        btnAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InMeetingAudioController inMeetingAudioController=ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController();
                if(!inMeetingAudioController.isAudioConnected())
                {
                    btnAudio.setImageResource(R.drawable.audio_enabled);
                    inMeetingAudioController.connectAudioWithVoIP();
                }
                else
                {
                    btnAudio.setImageResource(R.drawable.audio_disabled);
                    inMeetingAudioController.disconnectAudio();
                }
                // Mute is requested after either branch, so a freshly connected VoIP line starts
                // muted.
                inMeetingAudioController.muteMyAudio(true);

                Log.e("Audio click","Inside Audio Click");
            }
        });
    }


    /**
     * Creates both SDK listeners, keeps them in fields and registers them; must run once per
     * activity instance so onDestroy removes exactly what was added.
     */
    private void initListeners(){

        MeetingService meetingService= ZoomSDK.getInstance().getMeetingService();

        meetingServiceListener = new MeetingServiceListener() {

            @Override
            public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
                 // On joining, the indicator goes online and the user is renamed to DISPLAY_NAME,
                 // an underscore and the encoded id; with DISPLAY_NAME "NAME" and id 103 the new
                 // name is e.g. "NAME_hGa" or "NAME_HgA".
                 if(meetingStatus==MeetingStatus.MEETING_STATUS_INMEETING)
                {
                     linestatus.setImageResource(R.drawable.online);

                     InMeetingUserInfo selfUserInfo= ZoomSDK.getInstance().getInMeetingService().getMyUserInfo();

                     //Change Name of Self
                     userID=selfUserInfo.getUserId();
                     ZoomSDK.getInstance().getInMeetingService().changeName(MainActivity.DISPLAY_NAME+"_"+decodeMeetingID(userID),userID);
                 }

                // IDLE, FAILED, WAITINGFORHOST and DISCONNECTING each set the indicator offline;
                // any other status, such as connecting, leaves the icon as it was.
                if(meetingStatus==MeetingStatus.MEETING_STATUS_FAILED && errorCode==4)
                {
                    linestatus.setImageResource(R.drawable.offline);
                }
                if(meetingStatus==MeetingStatus.MEETING_STATUS_IDLE || meetingStatus==MeetingStatus.MEETING_STATUS_FAILED)
                {
                    linestatus.setImageResource(R.drawable.offline);
                }
                if(meetingStatus==MeetingStatus.MEETING_STATUS_WAITINGFORHOST)
                {
                    linestatus.setImageResource(R.drawable.offline);
                }
                if(meetingStatus==MeetingStatus.MEETING_STATUS_DISCONNECTING)
                {
                    linestatus.setImageResource(R.drawable.offline);
                }
            }

            @Override
            public void onMeetingParameterNotification(MeetingParameter meetingParameter) {

            }
        };
        meetingService.addListener(meetingServiceListener);

        // Of all these callbacks only onJoinWebinarNeedUserNameAndEmail does anything; every other
        // override has an empty body.
        inMeetingServiceListener = new InMeetingServiceListener() {
            @Override
            public void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler) {

            }

            @Override
            public void onWebinarNeedRegister(String s) {

            }

            @Override
            public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {

                // Answers the webinar registration prompt at once with DISPLAY_NAME as the name
                // and an address built from that same name.
                inMeetingEventHandler.setRegisterWebinarInfo(MainActivity.DISPLAY_NAME,MainActivity.DISPLAY_NAME+"@meeting.example",false);

            }

            @Override
            public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {

            }

            @Override
            public void onWebinarNeedInputScreenName(InMeetingEventHandler inMeetingEventHandler) {

            }

            @Override
            public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {

            }

            @Override
            public void onChatMsgDeleteNotification(String s, ChatMessageDeleteType chatMessageDeleteType) {

            }

            @Override
            public void onMeetingFail(int i, int i1) {

            }

            @Override
            public void onMeetingLeaveComplete(long l) {

            }

            @Override
            public void onMeetingUserJoin(List<Long> list) {

            }

            @Override
            public void onMeetingUserLeave(List<Long> list) {

            }

            @Override
            public void onMeetingUserUpdated(long l) {

            }

            @Override
            public void onMeetingHostChanged(long l) {

            }

            @Override
            public void onMeetingCoHostChange(long l, boolean b) {

            }

            @Override
            public void onActiveSpeakerVideoUserChanged(long l) {

            }

            @Override
            public void onActiveVideoUserChanged(long l) {

            }

            @Override
            public void onHostAskUnMute(long l) {

            }

            @Override
            public void onHostAskStartVideo(long l) {

            }

            @Override
            public void onSilentModeChanged(boolean b) {

            }

            @Override
            public void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType freeMeetingNeedUpgradeType, String s) {

            }

            @Override
            public void onFreeMeetingUpgradeToGiftFreeTrialStart() {

            }

            @Override
            public void onFreeMeetingUpgradeToGiftFreeTrialStop() {

            }

            @Override
            public void onFreeMeetingUpgradeToProMeeting() {

            }

            @Override
            public void onPermissionRequested(String[] strings) {

            }

            @Override
            public void onMeetingActiveVideo(long l) {

            }

            @Override
            public void onSinkMeetingVideoQualityChanged(VideoQuality videoQuality, long l) {

            }

            @Override
            public void onSinkAllowAttendeeChatNotification(int i) {

            }

            @Override
            public void onSinkAttendeeChatPriviledgeChanged(int i) {

            }

            @Override
            public void onSinkJoin3rdPartyTelephonyAudio(String s) {

            }

            @Override
            public void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege) {

            }

            @Override
            public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

            }

            @Override
            public void onUserAudioStatusChanged(long l, AudioStatus audioStatus) {

            }

            @Override
            public void onHostVideoOrderUpdated(List<Long> list) {

            }

            @Override
            public void onFollowHostVideoOrderChanged(boolean b) {

            }

            @Override
            public void onSpotlightVideoChanged(List<Long> list) {

            }

            @Override
            public void onUserVideoStatusChanged(long l, VideoStatus videoStatus) {

            }

            @Override
            public void onLocalVideoOrderUpdated(List<Long> list) {

            }

            @Override
            public void onMeetingLockStatus(boolean b) {

            }

            @Override
            public void onParticipantProfilePictureStatusChange(boolean b) {

            }

            @Override
            public void onFocusModeStateChanged(boolean b) {

            }

            @Override
            public void onFocusModeShareTypeChanged(MobileRTCFocusModeShareType mobileRTCFocusModeShareType) {

            }

            @Override
            public void onMyAudioSourceTypeChanged(int i) {

            }

            @Override
            public void onLowOrRaiseHandStatusChanged(long l, boolean b) {

            }

            @Override
            public void onAllowParticipantsRequestCloudRecording(boolean b) {

            }

            @Override
            public void onInMeetingUserAvatarPathUpdated(long l) {

            }

            @Override
            public void onVideoAlphaChannelStatusChanged(boolean b) {

            }

            @Override
            public void onUserNamesChanged(List<Long> list) {

            }

            @Override
            public void onAllowParticipantsRenameNotification(boolean b) {

            }

            @Override
            public void onAllowParticipantsUnmuteSelfNotification(boolean b) {

            }

            @Override
            public void onAllowParticipantsStartVideoNotification(boolean b) {

            }

            @Override
            public void onAllowParticipantsShareWhiteBoardNotification(boolean b) {

            }

            @Override
            public void onInvalidReclaimHostkey() {

            }

            @Override
            public void onRecordingStatus(RecordingStatus status) {

            }

            @Override
            public void onLocalRecordingStatus(long l, RecordingStatus status) {

            }

            @Override
            public void onUserAudioTypeChanged(long l) {

            }

            @Override
            public void onCloudRecordingStorageFull(long l) {

            }

            @Override
            public void onMeetingTopicChanged(String s) {

            }

            @Override
            public void onFreeMeetingReminder(boolean b, boolean b1, boolean b2) {

            }

            @Override
            public void onFileSendStart(ZoomSDKFileSender zoomSDKFileSender) {

            }

            @Override
            public void onFileReceived(ZoomSDKFileReceiver zoomSDKFileReceiver) {

            }

            @Override
            public void onFileTransferProgress(ZoomSDKFileTransferInfo zoomSDKFileTransferInfo) {

            }

            @Override
            public void onCameraControlRequestReceived(long l, CameraControlRequestType cameraControlRequestType, ICameraControlRequestHandler iCameraControlRequestHandler) {

            }

            @Override
            public void onCameraControlRequestResult(long l, boolean b) {

            }

            @Override
            public void onCameraControlRequestResult(long l, CameraControlRequestResult cameraControlRequestResult) {

            }

            @Override
            public void onClosedCaptionReceived(String s, long l) {

            }

            @Override
            public void onRequestLocalRecordingPrivilegeChanged(LocalRecordingRequestPrivilegeStatus localRecordingRequestPrivilegeStatus) {

            }

            @Override
            public void onSuspendParticipantsActivities() {

            }

            @Override
            public void onAICompanionActiveChangeNotice(boolean b) {

            }

            @Override
            public void onAllHandsLowered() {

            }

            @Override
            public void onLocalRecordingPrivilegeRequested(IRequestLocalRecordingPrivilegeHandler iRequestLocalRecordingPrivilegeHandler) {

            }

            @Override
            public void onShareMeetingChatStatusChanged(boolean b) {

            }

            @Override
            public void onMuteOnEntryStatusChange(boolean b) {

            }

            @Override
            public void onUVCCameraStatusChange(String s, UVCCameraStatus uvcCameraStatus) {

            }

            @Override
            public void onUserConfirmToStartArchive(IMeetingArchiveConfirmHandler iMeetingArchiveConfirmHandler) {

            }

            @Override
            public void onJoinMeetingNeedUserInfo(IMeetingInputUserInfoHandler iMeetingInputUserInfoHandler) {

            }
        };
        // Added to the in-meeting service; onDestroy removes this same instance.
        ZoomSDK.getInstance().getInMeetingService().addListener(inMeetingServiceListener);
    }

    /**
     * Sets the bar's range to the voice-call stream's range so progress equals the volume index:
     * with a stream maximum of 7, dragging to 4 sets index 4 of 7.
     */
    private void initAudioBar(){
        final AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        int currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        SeekBar seekBar=findViewById(R.id.volume);
        seekBar.setMax(maxVolume);
        seekBar.setProgress(currentVolume);
        // The listener is attached after setProgress, so the initial value is not written back to
        // the stream.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                // Flags 0 asks for no system volume panel or sound; this runs on every progress
                // change, by touch or from code.
                audiomanage.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
            }
        });

    }


    /**
     * Raw AsyncTask for a channel switch: onPreExecute locks the four channel buttons,
     * doInBackground posts to the channel server off the UI thread, and onPostExecute pins the
     * returned user, sets the highlight and unlocks the buttons. As an inner class it reads the
     * activity's button fields directly.
     */
    class ChangeChannel extends AsyncTask
    {

        String channel;
        JSONObject json;
        JSONObject newResult;
        JSONParser jsonParser;


        @Override
        protected Object doInBackground(Object[] args) {


            // args[0] must be a String; every caller in this class passes "1" to "4".
            channel=(String) args[0];
            // Building Parameters
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // The request carries one pair whose name and value are both empty.
            params.add(new BasicNameValuePair("", ""));

            json = new JSONObject();

            jsonParser = new JSONParser();

            // The channel is appended to a fixed base URL; a null result is replaced by an empty
            // JSONObject, so onPostExecute always gets a non-null object and a reply with no id
            // ends in the JSONException branch.
            json=jsonParser.makeHttpRequest("http://channel-server.example/"+channel,"POST", params);
            return json!=null?json:new JSONObject();
        }

        @Override
        protected void onPreExecute() {

            // The four channel buttons stay disabled until onPostExecute, so clicks cannot start
            // overlapping requests.
            one.setEnabled(false);
            two.setEnabled(false);
            three.setEnabled(false);
            four.setEnabled(false);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {

            // If no reply comes, or it is not JSON or lacks "id", the exception is only logged and
            // nothing is pinned. The icons and buttons below are still updated.
            try {
                // The result is parsed again from its string form, which also accepts the empty
                // object made in doInBackground.
                newResult=new JSONObject(o.toString());

               // A reply such as {"id": 16778240} switches to the first scene and pins user
               // 16778240.
               pinVideoW((long)newResult.getInt("id"));
               Log.e("UID","UID on response : "+newResult.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }


           // channel is written in doInBackground and read here on the UI thread; AsyncTask orders
           // the two. The default branch clears every highlight.
           switch (channel)
           {
               // Each case highlights its own channel icon and resets the other four, including
               // allMeeting.
               case "1":
                   four.setImageResource(R.drawable.stream_four);
                   allMeeting.setImageResource(R.drawable.all_stream);
                   one.setImageResource(R.drawable.stream_one_selected);
                   two.setImageResource(R.drawable.stream_two);
                   three.setImageResource(R.drawable.stream_three);
                   break;
               case "2":
                   four.setImageResource(R.drawable.stream_four);
                   allMeeting.setImageResource(R.drawable.all_stream);
                   one.setImageResource(R.drawable.stream_one);
                   two.setImageResource(R.drawable.stream_two_selected);
                   three.setImageResource(R.drawable.stream_three);
                   break;

               case "3":
                   four.setImageResource(R.drawable.stream_four);
                   allMeeting.setImageResource(R.drawable.all_stream);
                   one.setImageResource(R.drawable.stream_one);
                   two.setImageResource(R.drawable.stream_two);
                   three.setImageResource(R.drawable.stream_three_selected);
                   break;

               case "4":
                   four.setImageResource(R.drawable.stream_four_selected);
                   allMeeting.setImageResource(R.drawable.all_stream);
                   one.setImageResource(R.drawable.stream_one);
                   two.setImageResource(R.drawable.stream_two);
                   three.setImageResource(R.drawable.stream_three);
                   break;

               default:
                   four.setImageResource(R.drawable.stream_four);
                   allMeeting.setImageResource(R.drawable.all_stream);
                   one.setImageResource(R.drawable.stream_one);
                   two.setImageResource(R.drawable.stream_two);
                   three.setImageResource(R.drawable.stream_three);
                   break;
           }


            // Buttons are re-enabled whether or not pinning succeeded.
            one.setEnabled(true);
            two.setEnabled(true);
            three.setEnabled(true);
            four.setEnabled(true);

        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // One task per key press, executed only for keys 1 to 4; for other keys it is created and
        // never run.
        ChangeChannel cChannel=new ChangeChannel();
        // Key map: 0 shows all, 1 to 4 switch channel, 7 opens page 2, 8 toggles audio and 9
        // leaves. Other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                showAll();

                return true;
            case KeyEvent.KEYCODE_1:
                cChannel.execute("1");

                return true;
            case KeyEvent.KEYCODE_2:
                cChannel.execute("2");

                return true;
            case KeyEvent.KEYCODE_3:
                cChannel.execute("3");

                return true;

            case KeyEvent.KEYCODE_4:
                cChannel.execute("4");

                return true;

            case KeyEvent.KEYCODE_7:

                selectTab(MainActivity.TAB_PAGE_2);

                return true;

            // Same connect or disconnect toggle, icon and mute request as btnAudio's click
            // handler.
            case KeyEvent.KEYCODE_8:
                InMeetingAudioController inMeetingAudioController=ZoomSDK.getInstance().getInMeetingService().getInMeetingAudioController();
                if(!inMeetingAudioController.isAudioConnected())
                {
                    btnAudio.setImageResource(R.drawable.audio_enabled);
                    inMeetingAudioController.connectAudioWithVoIP();

                }
                else
                {
                    btnAudio.setImageResource(R.drawable.audio_disabled);
                    inMeetingAudioController.disconnectAudio();

                }
                inMeetingAudioController.muteMyAudio(true);

                return true;
            case KeyEvent.KEYCODE_9:
                ZoomSDK zoomSDK = ZoomSDK.getInstance();
                MeetingService meetingService = zoomSDK.getMeetingService();
                meetingService.leaveCurrentMeeting(true);
                return true;
            default:
                // Unhandled keys keep the superclass behaviour.
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Switches the SDK view to all streams and highlights allMeeting when the SDK returns a user
     * list, else shows a toast.
     */
    private void showAll()
    {

        // The SDK's scene switch panel must be present with an ImageButton at index 1; if it is
        // missing, layout is null, and if that child is another view, the cast throws.
        LinearLayout layout=findViewById(us.zoom.videomeetings.R.id.panelSwitchSceneButtons);
        ImageButton imageButton=(ImageButton)layout.getChildAt(1);
        // The click happens before the user list is checked, so the view switches even when the
        // toast is shown.
        imageButton.performClick();

        InMeetingUserList inMeetingUserList=(InMeetingUserList) ZoomSDK.getInstance().getInMeetingService().getInMeetingUserList();

        if(inMeetingUserList!= null)
        {
            allMeeting.setImageResource(R.drawable.all_stream_selected);
            one.setImageResource(R.drawable.stream_one);
            two.setImageResource(R.drawable.stream_two);
            three.setImageResource(R.drawable.stream_three);
            four.setImageResource(R.drawable.stream_four);

        }
        else
        {
            //No user in meeting
            Toast.makeText(getApplicationContext(),"No Line is Active. Please try again later.",Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Clicks the first scene button (index 0, where showAll uses index 1) before pinning the given
     * user's video.
     */
    private void pinVideoW(Long p_uid)
    {
        LinearLayout layout=findViewById(us.zoom.videomeetings.R.id.panelSwitchSceneButtons);
        ImageButton imageButton=(ImageButton)layout.getChildAt(0);
        imageButton.performClick();
        ZoomSDK.getInstance().getInMeetingService().getInMeetingVideoController().pinVideo(true,p_uid);
    }
    /**
     * Looks for the first participant whose trimmed name begins with the two characters in
     * sNumber, pins that user and highlights the matching icon. The case labels have the form
     * "1.", so sNumber is compared as a two-character prefix.
     */
    private void switchStreaming(String sNumber)
    {

        LinearLayout layout=findViewById(us.zoom.videomeetings.R.id.panelSwitchSceneButtons);
        ImageButton imageButton=(ImageButton)layout.getChildAt(0);
        imageButton.performClick();

        InMeetingUserList inMeetingUserList=(InMeetingUserList) ZoomSDK.getInstance().getInMeetingService().getInMeetingUserList();

        if(inMeetingUserList!= null)
        {
            int i=0;
            boolean found=false;
            // The do-while runs the body at least once, then stops at the first match or after
            // index getUserCount() - 1.
            do
            {
                Log.e("UNAME ","Username is "+inMeetingUserList.getUserInfoByIndex(i).getUserName());
                try
                {
                    // substring(0,2) throws StringIndexOutOfBoundsException for names shorter than
                    // two characters after trimming; the catch below skips such users. For example
                    // "2. Gate" trims to prefix "2." and matches sNumber "2.".
                    if((inMeetingUserList.getUserInfoByIndex(i)).getUserName().trim().substring(0,2).equals(sNumber))
                    {
                        found=true;
                        long uid=inMeetingUserList.getUserInfoByIndex(i).getUserId();
                        ZoomSDK.getInstance().getInMeetingService().getInMeetingVideoController().pinVideo(true,uid);
                        switch(sNumber)
                        {
                            case "1.":
                                four.setImageResource(R.drawable.stream_four);
                                allMeeting.setImageResource(R.drawable.all_stream);
                                one.setImageResource(R.drawable.stream_one_selected);
                                two.setImageResource(R.drawable.stream_two);
                                three.setImageResource(R.drawable.stream_three);
                                break;

                            case "2.":
                                four.setImageResource(R.drawable.stream_four);
                                allMeeting.setImageResource(R.drawable.all_stream);
                                one.setImageResource(R.drawable.stream_one);
                                two.setImageResource(R.drawable.stream_two_selected);
                                three.setImageResource(R.drawable.stream_three);
                                break;

                            case "3.":
                                four.setImageResource(R.drawable.stream_four);
                                allMeeting.setImageResource(R.drawable.all_stream);
                                one.setImageResource(R.drawable.stream_one);
                                two.setImageResource(R.drawable.stream_two);
                                three.setImageResource(R.drawable.stream_three_selected);
                                break;

                            case "4.":
                                four.setImageResource(R.drawable.stream_four_selected);
                                allMeeting.setImageResource(R.drawable.all_stream);
                                one.setImageResource(R.drawable.stream_one);
                                two.setImageResource(R.drawable.stream_two);
                                three.setImageResource(R.drawable.stream_three);
                                break;

                            default:
                                four.setImageResource(R.drawable.stream_four);
                                allMeeting.setImageResource(R.drawable.all_stream);
                                one.setImageResource(R.drawable.stream_one);
                                two.setImageResource(R.drawable.stream_two);
                                three.setImageResource(R.drawable.stream_three);
                                break;



                        }
                    }

                }
                catch (final IndexOutOfBoundsException e)
                {
                    // Do nothing;

                }

                // Advances to the next participant even after a skipped short name.
                i++;

            }
            while(i<inMeetingUserList.getUserCount() && !found);

            if(!found)
            {
                //Selected user does not exist
                Toast.makeText(getApplicationContext(),"Selected Stream Number "+sNumber+" isn't active.",Toast.LENGTH_SHORT).show();


            }

        }
        else
        {
            //No user in meeting
            Toast.makeText(getApplicationContext(),"No Line is Active. Please try again later.",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    private void disableFullScreenMode(){
        // setFlags applies its first argument only under the mask, so ~FLAG_FULLSCREEN masked by
        // FLAG_FULLSCREEN gives 0 for that bit: fullscreen is cleared and every other window flag
        // is kept.
        getWindow().setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Binds the three tab buttons, marks the meeting tab as selected and makes each tab button
     * call selectTab with its tab id.
     */
    private void setupTabs(){

        btnTabWelcome =  findViewById(R.id.btnTabWelcome);
        btnTabMeeting = findViewById(R.id.btnTabMeeting);
        btnTabPage2 = findViewById(R.id.btnTabPage2);

        // The fields above must be set before this call, because selectTab marks them selected.
        selectTab(MainActivity.TAB_MEETING);

        findViewById(R.id.btnTabMeeting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(MainActivity.TAB_MEETING);
            }
        });

        findViewById(R.id.btnTabWelcome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(MainActivity.TAB_WELCOME);
            }
        });

        findViewById(R.id.btnTabPage2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(MainActivity.TAB_PAGE_2);
            }
        });
    }

    /**
     * Tab ids are MainActivity's TAB_ values. Only TAB_MEETING stays in this activity; any other id
     * hands off to MainActivity.
     */
    private void selectTab(int tabId) {


        // Only the meeting tab's buttons change state here; other tabs are shown by MainActivity.
        if(tabId==MainActivity.TAB_MEETING) {

                btnTabWelcome.setSelected(false);
                btnTabPage2.setSelected(false);
                btnTabMeeting.setSelected(true);

        } else {
            switchToMainActivity(tabId);
        }
    }

    private void switchToMainActivity(int tabId) {
        Intent i = new Intent(this, MainActivity.class);

        i.setAction(MainActivity.ACTION_RETURN_FROM_MEETING);
        // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of creating a
        // new one; this activity is not finished, so the meeting screen stays in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // MainActivity reads EXTRA_TAB_ID to pick which tab to show.
        i.putExtra(MainActivity.EXTRA_TAB_ID, tabId);
        startActivity(i);

    }



    @Override
    protected boolean isSensorOrientationEnabled() {
       return false;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs each time the activity comes back, for example from PassChange or MainActivity, so
        // the audio button follows the current connection.
        updateButtonsStatus();
        // 0 and 0 turn off the enter and exit animations for this transition.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy() {
        // Both listeners are removed before the superclass tears down, so no SDK callback reaches
        // this activity's views after destroy.
        ZoomSDK.getInstance().getMeetingService().removeListener(meetingServiceListener);
        ZoomSDK.getInstance().getInMeetingService().removeListener(inMeetingServiceListener);
        super.onDestroy();
    }

    /**
     * Back leaves the meeting instead of closing the screen; super.onBackPressed is not called, so
     * the activity does not finish here.
     */
    @Override
    public void onBackPressed() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        final MeetingService meetingService = zoomSDK.getMeetingService();
        meetingService.leaveCurrentMeeting(true);
    }


    private void updateButtonsStatus(){
        //disable the audio button while the meeting isn't connected
        boolean enable = ZoomSDK.getInstance().getInMeetingService().isMeetingConnected();

        // Only the audio button depends on the connection; the channel buttons stay as they are.
        btnAudio.setEnabled(enable);

    }

    /**
     * String.replace swaps every occurrence literally, with no regex; an empty input returns
     * empty.
     */
    public String replaceChars(String input, String lookup, String replace) {
        return input.replace(lookup,replace);
    }

    /**
     * Turns each digit of the id into a fixed letter, with upper or lower case picked at random
     * once per digit value, so every occurrence of a digit in one call shares a case. For example
     * 103 gives "hGa", "HGA" or another mix of those letters.
     */
    public String decodeMeetingID(Long meetingID)
    {
        String s=meetingID.toString();
        // A fresh Random on every call, so the same id can yield differently cased strings on each
        // call.
        Random rand=new Random();
        s=replaceChars(s,"0",rand.nextBoolean()?"G":"g");
        s=replaceChars(s,"1",rand.nextBoolean()?"h":"H");
        s=replaceChars(s,"2",rand.nextBoolean()?"I":"i");
        s=replaceChars(s,"3",rand.nextBoolean()?"A":"a");
        s=replaceChars(s,"4",rand.nextBoolean()?"S":"s");
        s=replaceChars(s,"5",rand.nextBoolean()?"O":"o");
        s=replaceChars(s,"6",rand.nextBoolean()?"L":"l");
        s=replaceChars(s,"7",rand.nextBoolean()?"E":"e");
        s=replaceChars(s,"8",rand.nextBoolean()?"U":"u");
        // After the ten replacements no digits remain, so the result holds only letters, plus a
        // leading "-" for negative ids.
        s=replaceChars(s,"9",rand.nextBoolean()?"R":"r");

        return s;
    }

}
