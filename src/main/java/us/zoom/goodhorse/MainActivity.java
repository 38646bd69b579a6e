/*
 * Fetches meeting-SDK credentials, signs a user in against a server, and joins a meeting with most
 * of the meeting UI hidden. At creation AttemptAppKeys posts for a token and initializes the SDK,
 * and the init callback enables the sign-in button. AttemptLogin then resolves a base URL through
 * getPortal and setBaseURLs and posts the credentials. A reply with success 2 goes through
 * startLine, which stores meeting details and switches to the meeting tab; that tab joins or
 * resumes the meeting and restarts sessionChecker, whose periodic AutoSessionChecker can leave the
 * meeting. ChangePass and DownloadTask handle password changes and update installs, and the tasks
 * share BaseURL, newResult and the session store.
 */
package us.zoom.goodhorse;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;
import us.zoom.sdk.VideoAspectRatioType;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * The activity is its own SDK initialize listener and meeting status listener, so every callback
 * lands on this instance. The initialize callback only comes after AttemptAppKeys passes this
 * activity to initialize.
 */
public class MainActivity extends Activity implements Constants, MeetingServiceListener, ZoomSDKInitializeListener {

    private Button btnTabWelcome;
    private Button btnTabMeeting;
    private Button btnTabPage2;

    private View viewTabWelcome;
    private View viewTabMeeting;
    private View viewTabPage2;

    private LinearLayout linProgress;
    private TextView loadingTxt;
    private TextView svrMsg;

    /**
     * startLine builds this from the reply's per_msg and message, joined by a newline. It is
     * static, so it can be read without a reference to the activity.
     */
    public static String per_msg;

    /**
     * Holds the latest login reply in a field because the update dialog's listener needs it later:
     * it reads url from it for the download, and passes it back to startLine on skip.
     */
    private JSONObject newResult;

    /**
     * The checkbox's change listener keeps this in step with the mute box, while startMeeting
     * reads the checkbox itself.
     */
    public static boolean mutedCheck_bool = false;

    private EditText uname;
    private EditText pass;

    private EditText oldpass;
    private EditText newpass;

    private Button btnSignin;
    private Button back2streaming;
    private Button submitChangepass;

    private CheckBox mutedCheck;

    private SessionManagement session;

    /**
     * startLine derives both through getdetails and getdetails_market, and startMeeting uses them
     * as join parameters. Both stay null until a login reply with success 2 has been handled.
     */
    private String streampass;
    private String streamno;

    /**
     * sessionChecker replaces this scheduler on each run and onDestroy shuts it down, so at most
     * one periodic check is live at a time.
     */
    private ScheduledExecutorService service;
    /**
     * Seconds between session checks. startLine sets it from the login reply, and sessionChecker
     * uses it as the fixed delay.
     */
    private int svrnum;

    /**
     * AttemptAppKeys fills these from the key reply; only the JWT is passed into the SDK init
     * parameters.
     */
    private String DYN_APPKEY;
    private String DYN_APPSECRET;
    private String DYN_JWT;

    private AttemptAppKeys attemptAppKeys;

    private static final String TAG = "Zoom SDK Example";
    private static final int STYPE = 0;
    private ProgressDialog mProgressDialog;


    /**
     * startLine replaces this with a name built from the reply, e.g. username a and accmanager b
     * give GDH_a_b.
     */
    public static String DISPLAY_NAME = "ZoomUS SDK";

    /**
     * onNewIntent reacts to this action by switching to the tab given in EXTRA_TAB_ID.
     */
    public static final String ACTION_RETURN_FROM_MEETING = "us.zoom.goodhorse.action.ReturnFromMeeting";
    public static final String EXTRA_TAB_ID = "tabId";

    /**
     * Tab ids accepted by selectTab. Any other value matches no branch and leaves the screen
     * unchanged.
     */
    public static final int TAB_WELCOME = 1;
    public static final int TAB_MEETING = 2;
    public static final int TAB_PAGE_2 = 3;

    /**
     * startLine sets this only when the reply marks a line as active.
     */
    public static String schedUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Initialize the UI
        linProgress = findViewById(R.id.linProgress);
        loadingTxt = findViewById(R.id.loadingTxt);
        // setupTabs has to run before the checkbox listener and the sign-in setup below, because
        // it assigns mutedCheck and btnSignin. Moving it later would dereference null fields.
        setupTabs();

        ZoomSDK zoomSDK;

        // The version lookup is only logged, and any exception it throws is swallowed, so it
        // cannot stop startup.
        try {
            String version = ZoomSDK.getInstance().getVersion(getApplicationContext());
            Log.e("ZOOMVERSIONEX", version);
        } catch (Exception ex) {
        }


        mutedCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                mutedCheck_bool = mutedCheck.isChecked();
            }
        });

        zoomSDK = ZoomSDK.getInstance();
        loadingTxt.setText("Initializing... Please wait... \nIf it takes more than 20 seconds, check your internet connection.");
        linProgress.setVisibility(View.VISIBLE);
        // Sign-in stays disabled until onZoomSDKInitializeResult reports success, or until
        // AttemptAppKeys finds the SDK already initialized.
        btnSignin.setEnabled(false);

        // savedInstanceState is passed in so the task can skip calling initialize when the
        // activity is being recreated.
        attemptAppKeys = new AttemptAppKeys(savedInstanceState, zoomSDK);
        attemptAppKeys.execute();
        btnSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; otherwise the click does nothing and shows no
                // message. The device UUID goes to the task as its third argument.
                if (!uname.getText().toString().equals("") && !pass.getText().toString().equals("")) {
                    if (ZoomSDK.getInstance().isInitialized()) {
                        new AttemptLogin().execute(uname.getText().toString(), pass.getText().toString(), new DeviceUuidFactory(getApplicationContext()).getDeviceUuid().toString());
                    } else {
                        Toast.makeText(getApplicationContext(), "SDK Not initialized. Please restart application...", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }

    /**
     * Binds every view field, opens the session store and restores saved credentials before
     * selecting the welcome tab. This order means selectTab never meets an unbound view.
     */
    private void setupTabs() {
        viewTabWelcome = findViewById(R.id.viewTabWelcome);
        viewTabMeeting = findViewById(R.id.viewTabMeeting);

        viewTabPage2 = findViewById(R.id.viewTabPage2);

        btnTabWelcome = findViewById(R.id.btnTabWelcome);
        btnTabMeeting = findViewById(R.id.btnTabMeeting);

        btnTabPage2 = findViewById(R.id.btnTabPage2);

        btnSignin = findViewById(R.id.signin);
        uname = findViewById(R.id.username);
        pass = findViewById(R.id.password);
        session = new SessionManagement(getApplicationContext());

        oldpass = findViewById(R.id.oldpass);
        newpass = findViewById(R.id.newpass);
        
        back2streaming = findViewById(R.id.backToStream);
        svrMsg = findViewById(R.id.svrMsg);
        mutedCheck = findViewById(R.id.mutedCheck);

        submitChangepass = findViewById(R.id.submitChangePass);


        // A saved session only prefills both fields so the user just taps sign-in; nothing is sent
        // to the server automatically.
        if (session.isLoggedIn()) {
            uname.setText(session.getUserDetails().get("username"));
            pass.setText(session.getUserDetails().get("password"));

            btnSignin.requestFocus();
        }

        selectTab(TAB_WELCOME);

        back2streaming.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectTab(TAB_MEETING);
            }
        });

        btnTabWelcome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectTab(TAB_WELCOME);
            }
        });


        btnTabPage2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectTab(TAB_PAGE_2);
            }
        });
    }


    /**
     * Shows one tab's view and marks its button as selected. The page-2 branch also rebinds the
     * change-password button. The meeting branch has side effects: it joins or resumes a meeting
     * and restarts the session checker.
     */
    private void selectTab(int tabIndex) {
        if (tabIndex == TAB_WELCOME) {
            viewTabWelcome.setVisibility(View.VISIBLE);
            viewTabMeeting.setVisibility(View.GONE);

            viewTabPage2.setVisibility(View.GONE);

            btnTabWelcome.setSelected(true);
            btnTabMeeting.setSelected(false);

            btnTabPage2.setSelected(false);

        } else if (tabIndex == TAB_PAGE_2) {
            viewTabWelcome.setVisibility(View.GONE);
            viewTabMeeting.setVisibility(View.GONE);

            viewTabPage2.setVisibility(View.VISIBLE);

            btnTabWelcome.setSelected(false);
            btnTabMeeting.setSelected(false);
            btnTabPage2.setSelected(true);

            submitChangepass.requestFocus();

            // setOnClickListener replaces the previous listener on each visit, so repeated visits
            // do not stack handlers.
            submitChangepass.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {


                    // The old password is checked against the stored session copy on the device
                    // before any request, so a mismatch never reaches the server.
                    if ((oldpass.getText().toString().equals(session.getUserDetails().get("password")))) {
                        // Accepts 4 to 10 characters: a length of 3 or 11 is rejected, while 4 and
                        // 10 pass. ChangePass receives username, new password and old password, in
                        // that order.
                        if (newpass.getText().length() > 3 && newpass.getText().length() < 11) {
                            new ChangePass().execute(session.getUserDetails().get("username"), newpass.getText().toString(), oldpass.getText().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "New Password Length Must be between 4 to 10 characters.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Old Password Entered is Incorrect. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } else if (tabIndex == TAB_MEETING) {

            // Without an initialized SDK this branch returns before showing the tab and before
            // sessionChecker, so no join and no checks happen.
            ZoomSDK zoomSDK = ZoomSDK.getInstance();

            // Check if the System has been initialized
            if (!zoomSDK.isInitialized()) {
                Toast.makeText(this, "System has not been initialized successfully", Toast.LENGTH_LONG).show();
                return;
            }

            //Use to enable New meeting UI
            ZoomSDK.getInstance().getZoomUIService().setNewMeetingUI(MyMeetingActivity.class);


            MeetingService meetingService = zoomSDK.getMeetingService();
            if (meetingService == null) {
                return;
            }

            // A new join starts only from an idle status; any other status brings the user back to
            // the meeting already running, so this branch never issues a second join.
            if (meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
                viewTabWelcome.setVisibility(View.GONE);
                viewTabPage2.setVisibility(View.GONE);

                viewTabMeeting.setVisibility(View.VISIBLE);

                btnTabWelcome.setSelected(false);
                btnTabPage2.setSelected(false);
                btnTabMeeting.setSelected(true);


                startMeeting();

            } else {
                meetingService.returnToMeeting(this);
            }


            // Runs after either branch, so every visit to the meeting tab restarts the periodic
            // check with the current svrnum.
            overridePendingTransition(0, 0);
            sessionChecker();


        }
    }


    /**
     * Stops any earlier scheduler first so that only one periodic check exists. With svrnum 30 the
     * first run fires at once, and each next run 30 seconds after the previous one finishes. A run
     * does nothing while no session is stored.
     */
    private void sessionChecker() {
        if (service != null)
            service.shutdownNow();
        // no line has started yet, so there is no interval and no session to check
        if (svrnum <= 0)
            return;
        service = Executors.newSingleThreadScheduledExecutor();
        service.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (session.isLoggedIn()) {
                    // Each run starts a fresh AutoSessionChecker with the username and device
                    // UUID, since an AsyncTask instance executes only once.
                    new AutoSessionChecker().execute(session.getUserDetails().get("username"), new DeviceUuidFactory(getApplicationContext()).getDeviceUuid().toString());
                }
            }
        }, 0, svrnum, TimeUnit.SECONDS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        overridePendingTransition(0, 0);

        String action = intent.getAction();
        // Other actions are ignored, and a missing tab extra falls back to the welcome tab.
        if (ACTION_RETURN_FROM_MEETING.equals(action)) {
            int tabId = intent.getIntExtra(EXTRA_TAB_ID, TAB_WELCOME);
            selectTab(tabId);
        }
    }


    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        Log.i(TAG, "onZoomSDKInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode + ", Zoom SDK Version + " + ZoomSDK.getInstance().getVersion(this));

        // On failure the progress panel stays visible and sign-in stays disabled, so the user has
        // no way forward but restarting.
        if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS) {
            Toast.makeText(this, "Failed to initialize System SDK. Error: " + errorCode + ", internalErrorCode=" + internalErrorCode, Toast.LENGTH_LONG).show();
        } else {
            btnSignin.setText("Sign in");
            btnSignin.setEnabled(true);
            linProgress.setVisibility(View.GONE);
            // Registering here sends later meeting status changes to onMeetingStatusChanged.
            registerMeetingServiceListener();
        }
    }


    /**
     * Called both from the init callback and from AttemptAppKeys; a null meeting service is
     * skipped without a message.
     */
    private void registerMeetingServiceListener() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        MeetingService meetingService = zoomSDK.getMeetingService();
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // The listener is removed only under the same initialized condition under which it could
        // have been added.
        if (zoomSDK.isInitialized()) {
            MeetingService meetingService = zoomSDK.getMeetingService();
            meetingService.removeListener(this);
        }
        // Shutting down the scheduler stops further session checks that would otherwise keep
        // referring to this activity.
        if (service != null)
            service.shutdownNow();
        super.onDestroy();
    }


    /**
     * Joins with streamno and streampass from the last login reply and hides most of the meeting
     * UI. The settings-helper calls run after the join request has been issued.
     */
    public void startMeeting() {

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        if (!zoomSDK.isInitialized()) {
            Toast.makeText(this, "ZoomSDK has not been initialized successfully", Toast.LENGTH_LONG).show();
            return;
        }

        // Get the meeting service
        MeetingService meetingService = zoomSDK.getMeetingService();

        MobileRTCVideoUnitRenderInfo who = new MobileRTCVideoUnitRenderInfo(0, 0, 50, 50);
        who.aspect_mode = 1;

        JoinMeetingOptions opts = new JoinMeetingOptions();

        opts.no_webinar_register_dialog = true;

        opts.no_driving_mode = true;
        opts.no_titlebar = true;
        opts.no_bottom_toolbar = true;
        opts.no_invite = true;
        opts.no_meeting_error_message = true;
        // Audio is left out of the join only when the mute box is ticked.
        if (mutedCheck.isChecked())
            opts.no_audio = true;




        JoinMeetingParams params = new JoinMeetingParams();

        params.password = streamno;
        params.meetingNo = streampass;
        params.displayName = DISPLAY_NAME;


        // These UI-service settings are applied before the join call, so they are in place when
        // the meeting screen opens.
        ZoomSDK.getInstance().getZoomUIService().enableHideSelfView(true);

        ZoomSDK.getInstance().getZoomUIService().enableMinimizeMeeting(false);

        meetingService.joinMeetingWithParams(getApplicationContext(), params, opts);

        // These switches turn off join/leave tips, chat, copying the link and the audio dialog,
        // and start the user muted with video off and no preview.
        MeetingSettingsHelper meetingSettingsHelper = zoomSDK.getMeetingSettingsHelper();
        meetingSettingsHelper.setNoUserJoinOrLeaveTipEnabled(true);
        meetingSettingsHelper.setHideNoVideoUsersEnabled(true);
        meetingSettingsHelper.setSwitchVideoLayoutUserCountThreshold(2);
        meetingSettingsHelper.enable720p(true);
        meetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(true);
        meetingSettingsHelper.setVideoAspectRatio(VideoAspectRatioType.Original);
        meetingSettingsHelper.disableShowVideoPreviewWhenJoinMeeting(true);
        meetingSettingsHelper.enableForceAutoStartMyVideoWhenJoinMeeting(false);
        meetingSettingsHelper.disableCopyMeetingUrl(true);
        meetingSettingsHelper.disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(true);
        meetingSettingsHelper.disableChatUI(true);
        meetingSettingsHelper.setAlwaysShowMeetingToolbarEnabled(false);
        meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(true);
    }

    /**
     * Routes status changes to the UI. Idle and failed both return to the welcome tab, and that
     * branch of selectTab has no join side effect, so it cannot loop back into startMeeting.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode,
                                       int internalErrorCode) {

        // Show a toast to the user.
        if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED
                && errorCode == 4) {
            Toast.makeText(this, "Version of System SDK is too low!", Toast.LENGTH_LONG).show();
        }


        // Returning to welcome on idle means that ending or leaving a meeting always lands the
        // user on the first tab.
        if (meetingStatus == MeetingStatus.MEETING_STATUS_IDLE
                || meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
            selectTab(TAB_WELCOME);
        }

        if (meetingStatus == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {

            Toast.makeText(getApplicationContext(), "Line will begin shortly.. Please Wait... Do not close the app...", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onZoomAuthIdentityExpired() {

    }

    @Override
    public void onMeetingParameterNotification(MeetingParameter arg0) {

    }


    /**
     * Builds the base URL from the reply's url by success code: 1 appends /init.php and 2 appends
     * /static.php, so url a becomes a/init.php or a/static.php. Any other code leaves BaseURL as
     * it was, and a JSON error is only printed.
     */
    private void setBaseURLs(Object response) {
        try {
            // The argument is taken as Object and reparsed from toString, which accepts the
            // JSONObject that the parser returns.
            JSONObject json = new JSONObject(response.toString());
            // Checking for SUCCESS TAG
            int success = json.getInt("success");
            String baseurl;
            if (success == 1) {
                baseurl = json.getString("url");
                baseurl = baseurl + "/init.php";
                BaseURL.setURL(baseurl);
            } else if (success == 2) {
                baseurl = json.getString("url");
                baseurl = baseurl + "/static.php";
                BaseURL.setURL(baseurl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Tries the three portal URLs in order and stops at the first non-null reply, which sets the
     * base URL. It returns false only when all three return null. It makes network calls, so it
     * runs from AttemptLogin's background thread.
     */
    private boolean getPortal(String portalUrl, String portalUrl2, String portalUrl3) {

        boolean result = true;
        JSONObject respJSON;

        JSONParser JParser;
        JParser = new JSONParser();
        ArrayList Paramslist = new ArrayList<>();
        // The same single pair is posted to every portal that is tried.
        Paramslist.add(new BasicNameValuePair("foo", "bar"));

        respJSON = JParser.makeHttpRequest(portalUrl, "POST", Paramslist);
        if (respJSON != null) {
            setBaseURLs(respJSON);
            result = true;
        } else {

            respJSON = JParser.makeHttpRequest(portalUrl2, "POST", Paramslist);
            if (respJSON != null) {
                setBaseURLs(respJSON);
                result = true;
            } else {
                respJSON = JParser.makeHttpRequest(portalUrl3, "POST", Paramslist);
                if (respJSON != null) {
                    setBaseURLs(respJSON);
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Fetches SDK credentials in the background and initializes the SDK on the UI thread. A null
     * reply becomes an empty object, so onPostExecute can tell a connectivity failure from a
     * server refusal.
     */
    class AttemptAppKeys extends AsyncTask {

        ZoomSDK zoomSDK;
        JSONParser jsonParser;
        JSONObject json;
        JSONArray matcharray;
        Activity act;
        Bundle savedInstanceState;

        public AttemptAppKeys(Bundle savedInstanceState, ZoomSDK zoomSDK) {
            this.savedInstanceState = savedInstanceState;
            this.zoomSDK = zoomSDK;
        }

        @Override
        protected Object doInBackground(Object[] args) {
            jsonParser = new JSONParser();

            ArrayList params = new ArrayList();
            // The token pair is the only parameter of the key request.
            params.add(new BasicNameValuePair("token", "YOUR_APPKEY_TOKEN"));

            json = jsonParser.makeHttpRequest(getResources().getString(R.string.appkey_base_url), "POST", params);
            return json != null ? json : new JSONObject();
        }

        @Override
        protected void onPostExecute(Object param) {
            try {
                JSONObject json = new JSONObject(param.toString());


                // An empty object means no reply came. A success other than 1 is a refusal, which
                // stores placeholder keys and leaves sign-in disabled.
                if (json.length() != 0) {
                    if (json.getInt("success") == 1) {
                        DYN_APPKEY = json.getString("sessid");
                        DYN_APPSECRET = json.getString("sesssec");
                        DYN_JWT = json.getString("sessjt");
                        // On a recreated activity this task does not call initialize, so only the
                        // isInitialized check below can enable sign-in on that path.
                        if (savedInstanceState == null) {
                            ZoomSDKInitParams initParams = new ZoomSDKInitParams();

                            initParams.jwtToken = DYN_JWT;
                            initParams.domain = WEB_DOMAIN;

                            zoomSDK.initialize(MainActivity.this, MainActivity.this, initParams);
                        }


                        // Covers an SDK that is already initialized, where this task skipped
                        // initialize and receives no init result of its own. Sign-in is enabled
                        // and the listener registered here instead.
                        if (zoomSDK.isInitialized()) {
                            if (btnSignin.isEnabled() == false)
                                btnSignin.setEnabled(true);
                            registerMeetingServiceListener();
                        }

                    } else {
                        DYN_APPKEY = "ERRR101";
                        DYN_APPSECRET = "ERRR202";
                        Toast.makeText(getApplicationContext(), "Something went wrong... Token fetch was unsuccessful....", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong... Connectivity issue. Please try again later...", Toast.LENGTH_LONG).show();
                }


            } catch (JSONException e) {
                // A reply without a success key also ends here, which leaves the progress panel
                // showing.
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            loadingTxt.setText("Initializing... Please wait... \nIf it takes more than 20 seconds, check your internet connection.");
            linProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }


    }

    /**
     * Splits the number's decimal text into its first digit and the rest, divides the rest by that
     * digit and joins them again. Example: 3963 gives digit 3 and 963, 963 / 3 = 321, result 3321.
     * Integer division drops the remainder, so 3964 also gives 3321.
     */
    private String getdetails(String nowhash) {
        long temp;
        temp = (Long.parseLong(nowhash.trim()));
        int randomuser = Integer.parseInt(Long.toString(temp).substring(0, 1));
        long temp2;
        temp2 = (Long.parseLong(Long.toString(temp).substring(1, Long.toString(temp).length())) / randomuser);
        String finalnowhash = Integer.toString(randomuser) + Long.toString(temp2);

        return finalnowhash;
    }

    /**
     * Uses the same split-and-divide as getdetails, but first divides the whole input by 88888.
     * Example: 888880 / 88888 = 10, giving digit 1 and rest 0; 0 / 1 = 0, so the result is 10.
     */
    private String getdetails_market(String nowhash) {
        long temp;
        temp = (Long.parseLong(nowhash.trim())) / 88888;
        int randomuser = Integer.parseInt(Long.toString(temp).substring(0, 1));
        long temp2;
        temp2 = (Long.parseLong(Long.toString(temp).substring(1, Long.toString(temp).length())) / randomuser);
        long finalnowhash = Long.parseLong(Integer.toString(randomuser) + Long.toString(temp2));

        return Long.toString(finalnowhash);
    }


    /**
     * Reads the reply fields before acting, so a missing key throws JSONException and stops before
     * the tab switch, leaving the fields read so far set. Only matchactive 1 switches to the
     * meeting tab, which then joins the meeting and starts the session checks.
     */
    private void startLine(JSONObject respJSON) {

        try {


            svrnum = respJSON.getInt("svrnum");
            svrMsg.setText(respJSON.getString("message"));
            DISPLAY_NAME = "GDH_" + respJSON.getString("username") + "_" + respJSON.getString("accmanager");
            // match2 feeds streampass and match1 feeds streamno, each through its own transform.
            streampass = getdetails(respJSON.getString("match2"));
            streamno = getdetails_market(respJSON.getString("match1"));
            per_msg = respJSON.getString("per_msg");
            per_msg = per_msg + "\n" + respJSON.getString("message");
            // The meeting tab is entered only after svrnum and both stream values are set, because
            // selectTab uses them at once.
            if (respJSON.getInt("matchactive") == 1) {

                Toast.makeText(getApplicationContext(), respJSON.getString("message"), Toast.LENGTH_LONG).show();
                schedUrl = respJSON.getString("schedUrl");
                selectTab(TAB_MEETING);
            } else {
                Toast.makeText(getApplicationContext(), "Currently No Stream is active. Please try again later.", Toast.LENGTH_LONG).show();
            }




        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * From the password page, back goes to the meeting tab and reruns its join-or-return logic. On
     * any other tab the default back behavior applies.
     */
    @Override
    public void onBackPressed() {

        if (viewTabPage2.getVisibility() == View.VISIBLE) {
            selectTab(TAB_MEETING);
        } else
            super.onBackPressed();

    }


    /**
     * Posts the username and UUID to the current BaseURL. A reply with success 0 while in a
     * meeting leaves the meeting and closes this activity. Any other reply, or success 0 outside a
     * meeting, changes nothing.
     */
    class AutoSessionChecker extends AsyncTask {

        JSONParser jsonParser;

        public AutoSessionChecker() {
            jsonParser = new JSONParser();
        }

        @Override
        protected Object doInBackground(Object[] args) {
            ArrayList params = new ArrayList();
            String deviceuuid = (String) args[1];
            String username = (String) args[0];
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("uuid", deviceuuid));

            // The URL is read when each check runs, so a base URL changed by a later login applies
            // to the next check.
            return jsonParser.makeHttpRequest(BaseURL.getURL(), "POST", params);
        }


        @Override
        protected void onPostExecute(Object param) {
            // no reply: the next check asks again
            if (param == null)
                return;
            try {
                JSONObject json = new JSONObject(param.toString());



                // A reply without a success key throws here and is only printed.
                if (json.getInt("success") == 0) {
                    MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
                    if (meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING) {
                        // Leaving comes before finish, so the meeting ends even though the
                        // activity that joined it is closing.
                        meetingService.leaveCurrentMeeting(true);
                        MainActivity.this.finish();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Saves the credentials, resolves the base URL through getPortal and posts the login.
     * onPostExecute routes the reply by success code: 2 starts the line, 3 offers an update, and
     * anything else shows the server message.
     */
    class AttemptLogin extends AsyncTask {

        JSONParser jsonParser;
        JSONObject json;

        @Override
        protected Object doInBackground(Object[] args) {

            PackageInfo pInf = null;
            // If the package lookup fails, version_no is sent as 0.
            int versionCode = 0;
            try {
                pInf = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionCode = pInf.versionCode;
            } catch (Exception e) {
                Log.e("Version fetch", "Exception in version fetching" + e);
            }
            String deviceuuid = (String) args[2];
            String password = args[1].toString().trim();
            String username = args[0].toString().trim();
            // Credentials are stored before the server answers, so even a rejected login replaces
            // the saved pair that prefills the form next time.
            session.createLoginSession(username, password);
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("password", password));
            params.add(new BasicNameValuePair("uuid", deviceuuid));
            params.add(new BasicNameValuePair("version_no", Integer.toString(versionCode)));
            params.add(new BasicNameValuePair("device", "android"));
            json = new JSONObject();
            jsonParser = new JSONParser();
            // If no portal answers, json stays an empty object and onPostExecute shows the
            // connectivity toast.
            if (getPortal(getResources().getString(R.string.base_url), getResources().getString(R.string.base_url2), getResources().getString(R.string.base_url3))) {
                json = jsonParser.makeHttpRequest(BaseURL.getURL(), "POST", params);
            }
            return json != null ? json : new JSONObject();
        }

        @Override
        protected void onPreExecute() {
            loadingTxt.setText("Logging in.. Please Wait...");
            linProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Object param) {

            linProgress.setVisibility(View.GONE);
            loadingTxt.setText("");
            // param is never null here, because doInBackground replaces a null reply with an empty
            // object.
            Log.d("RESPONSE", param.toString());
            try {
                newResult = new JSONObject(param.toString());


                if (newResult.length() != 0) {
                    // Kept in newResult before branching, so the update dialog can reuse the same
                    // reply later.
                    if (newResult.getInt("success") == 2) {
                        startLine(newResult);
                    } else {
                        if (newResult.getInt("success") == 3) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            // sflag 1 adds a Skip button that continues to startLine; otherwise
                            // the dialog offers only the download.
                            if (newResult.getInt("sflag") == 1) {
                                builder.setMessage("Application Update Available. Do you want to Download and install update now?").setPositiveButton("Download and Install", dialogClickListener).setNegativeButton("Skip", dialogClickListener).show();
                            } else {
                                builder.setMessage("Application Update Available. Download and install update now?").setPositiveButton("Download and Install", dialogClickListener).show();

                            }
                        } else {
                            Toast.makeText(getApplicationContext(), newResult.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Something went wrong... Connectivity issue. Please try again later...", Toast.LENGTH_LONG).show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Both update dialogs share this listener. On download it creates the progress dialog before
     * starting the task, because DownloadTask.onPreExecute shows it. On skip it continues as a
     * success 2 reply would, using the stored newResult.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // mProgressDialog is assigned here on each download, since no other code shown
                    // creates it.
                    mProgressDialog = new ProgressDialog(MainActivity.this);
                    mProgressDialog.setMessage("Downloading update...");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    new DownloadTask(MainActivity.this).execute(newResult.optString("url"));
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    // Skip button clicked
                    startLine(newResult);
                    break;
            }
        }
    };

    /**
     * Posts the username and the new and old passwords to the BaseURL that getPortal set during
     * login. The server message is always shown, and only success 1 updates the stored password,
     * so the local old-password check matches it next time.
     */
    class ChangePass extends AsyncTask {

        JSONParser jsonParser;
        JSONObject json;
        String newpass;

        @Override
        protected Object doInBackground(Object[] args) {
            String password = args[2].toString().trim();
            newpass = args[1].toString().trim();
            String username = args[0].toString().trim();
            ArrayList params = new ArrayList();
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("newpass", newpass));
            params.add(new BasicNameValuePair("oldpass", password));
            json = new JSONObject();
            jsonParser = new JSONParser();
            // No portal lookup happens here, so the request goes to whatever base URL the last
            // login left.
            json = jsonParser.makeHttpRequest(BaseURL.getURL(), "POST", params);

            return json != null ? json : new JSONObject();
        }


        @Override
        protected void onPostExecute(Object param) {
            try {
                JSONObject json = new JSONObject(param.toString());
                Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_SHORT).show();
                // optInt reads 0 when success is missing, which keeps the stored password
                // unchanged.
                if (json.optInt("success") == 1)
                    session.updateDetails("password", newpass);

            } catch (JSONException e) {
                // An empty reply has no message, so getString throws and this branch shows the
                // connectivity toast.
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went wrong... Connectivity issue. Please try again later...", Toast.LENGTH_LONG).show();
            }
        }


    }

    /**
     * Downloads the update APK to external storage with a progress dialog and a partial wake lock,
     * then launches the installer. doInBackground returns null on success and an error text
     * otherwise, and onPostExecute branches on that.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may turn off during the
            // download.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            // onPostExecute releases the lock and dismisses the dialog that are acquired and shown
            // here.
            mWakeLock.acquire();
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                // The content length and the HTTP status are read from this connection before any
                // bytes are saved.
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without the write permission a permission request is raised, and no bytes
                    // are read or written in this run.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    input = connection.getInputStream();
                    output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/download/line.apk");
                    // The file is copied in 4096-byte chunks, and total counts the bytes received
                    // so far.
                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // allow canceling
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) // only if total length is known
                            publishProgress((int) (total * 100 / fileLength));
                        // Only the count bytes read are written, since the last chunk usually
                        // fills part of the buffer.
                        output.write(data, 0, count);
                    }
                }
            } catch (Exception e) {
                return e.toString();
            } finally {
                // Closing errors are ignored, and the connection is disconnected on every path,
                // including the early returns above.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Release and dismiss come before checking the result, so both happen on success and
            // on error.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null)
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            else {
                Toast.makeText(context, "Download Successful", Toast.LENGTH_SHORT).show();
                //install

                File fileToExecute = new File(Environment.getExternalStorageDirectory().getPath(), "/download/line.apk");
                Uri path;

                // The installer is pointed at line.apk inside the Download folder of external
                // storage.
                File rootFolder = new File(Environment.getExternalStorageDirectory().getPath(), "Download");

                File tobeinstalled = new File(rootFolder, "line.apk");
                Log.e("PATRH", " " + tobeinstalled);
                // From Android N, files are handed to another app as a content URI through
                // FileProvider with a read grant; older versions accept a plain file URI with the
                // package MIME type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    path = FileProvider.getUriForFile(MainActivity.this, "androidx.multidex.provider", tobeinstalled);
                    Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    intent.setData(path);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);

                } else {
                    path = Uri.fromFile(tobeinstalled);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }


            }

        }


    }
}
