package us.zoom.goodhorse;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int primaryColor = 0x7f06043f;
        public static int primaryDarkColor = 0x7f060440;
        public static int primaryLightColor = 0x7f060441;
        public static int primaryTextColor = 0x7f060442;
        public static int secondaryColor = 0x7f060451;
        public static int secondaryDarkColor = 0x7f060452;
        public static int secondaryLightColor = 0x7f060453;
        public static int secondaryTextColor = 0x7f060454;
    }

    public static final class drawable {
        private drawable() {}

        public static int all_stream = 0x7f0800f2;
        public static int all_stream_selected = 0x7f0800f3;
        public static int audio_disabled = 0x7f0800f4;
        public static int audio_enabled = 0x7f0800f5;
        public static int cricket_background = 0x7f080128;
        public static int cricket_background_2 = 0x7f080129;
        public static int ic_launcher = 0x7f08024c;
        public static int ic_launcher_background = 0x7f08024d;
        public static int leave_streaming = 0x7f0802f0;
        public static int offline = 0x7f08033d;
        public static int online = 0x7f08033e;
        public static int refresh_sched = 0x7f080367;
        public static int settings = 0x7f08037b;
        public static int stream_four = 0x7f08037c;
        public static int stream_four_selected = 0x7f08037d;
        public static int stream_one = 0x7f08037e;
        public static int stream_one_selected = 0x7f08037f;
        public static int stream_three = 0x7f080380;
        public static int stream_three_selected = 0x7f080381;
        public static int stream_two = 0x7f080382;
        public static int stream_two_selected = 0x7f080383;
        public static int zm_conf_notification = 0x7f080592;
        public static int zm_launcher = 0x7f08094c;
        public static int zm_network_bad = 0x7f080af5;
        public static int zm_network_good = 0x7f080af6;
        public static int zm_network_normal = 0x7f080af7;
        public static int zm_no_avatar = 0x7f080b08;
        public static int zm_watermark_sdk = 0x7f080def;
    }

    public static final class id {
        private id() {}

        public static int allMeeting = 0x7f0a00c1;
        public static int backToStream = 0x7f0a0120;
        public static int btnAudio = 0x7f0a0176;
        public static int btnLeaveZoomMeeting = 0x7f0a021d;
        public static int btnMute = 0x7f0a023d;
        public static int btnTabMeeting = 0x7f0a02c4;
        public static int btnTabPage2 = 0x7f0a02c5;
        public static int btnTabWelcome = 0x7f0a02c7;
        public static int changePass = 0x7f0a0377;
        public static int changePassBtn = 0x7f0a0378;
        public static int four = 0x7f0a06b2;
        public static int lin1 = 0x7f0a0977;
        public static int lin2 = 0x7f0a0978;
        public static int linProgress = 0x7f0a097a;
        public static int lineStatus = 0x7f0a0981;
        public static int loadingTxt = 0x7f0a09f8;
        public static int meetingContent = 0x7f0a0a39;
        public static int mutedCheck = 0x7f0a0ab2;
        public static int newpass = 0x7f0a0adc;
        public static int newpass1 = 0x7f0a0add;
        public static int oldpass = 0x7f0a0b14;
        public static int oldpass1 = 0x7f0a0b15;
        public static int one = 0x7f0a0b19;
        public static int password = 0x7f0a0dc2;
        public static int perMsg = 0x7f0a0dd7;
        public static int refreshSched = 0x7f0a0e9c;
        public static int rel1 = 0x7f0a0e9f;
        public static int signin = 0x7f0a1004;
        public static int submitChangePass = 0x7f0a10a4;
        public static int submitChangePass1 = 0x7f0a10a5;
        public static int svrMsg = 0x7f0a10b4;
        public static int tabcontent = 0x7f0a10d7;
        public static int tabs = 0x7f0a10dc;
        public static int three = 0x7f0a112d;
        public static int two = 0x7f0a1288;
        public static int upcomingWebView = 0x7f0a15a1;
        public static int username = 0x7f0a15bd;
        public static int viewTabMeeting = 0x7f0a15f9;
        public static int viewTabPage2 = 0x7f0a15fa;
        public static int viewTabWelcome = 0x7f0a15fb;
        public static int volume = 0x7f0a1613;
    }

    public static final class layout {
        private layout() {}

        public static int activity_pass_change = 0x7f0d0023;
        public static int main = 0x7f0d007c;
        public static int my_meeting_layout = 0x7f0d00b2;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_foreground = 0x7f100001;
        public static int ic_launcher_round = 0x7f100002;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f130020;
        public static int appkey_base_url = 0x7f130022;
        public static int appkey_base_url2 = 0x7f130023;
        public static int appkey_base_url3 = 0x7f130024;
        public static int base_url = 0x7f13002b;
        public static int base_url2 = 0x7f13002c;
        public static int base_url3 = 0x7f13002d;
        public static int this_app_name = 0x7f130170;
        public static int title_activity_my_meeting = 0x7f130171;
        public static int title_activity_recharge = 0x7f130172;
        public static int zm_alert_leave_conf = 0x7f13030a;
        public static int zm_app_name = 0x7f1303ca;
        public static int zm_bo_btn_leave_meeting = 0x7f13045c;
        public static int zm_btn_leave_conf = 0x7f13052d;
        public static int zm_btn_leave_conference = 0x7f13052f;
        public static int zm_btn_leave_meeting = 0x7f130531;
        public static int zm_btn_participants = 0x7f130562;
        public static int zm_config_conf_activity = 0x7f130705;
        public static int zm_hint_enter_email = 0x7f130a5d;
        public static int zm_hint_meeting_number = 0x7f130a6a;
        public static int zm_lbl_meeting_id = 0x7f130df9;
        public static int zm_msg_audio_changed_to_voip = 0x7f1315a5;
        public static int zm_msg_conf_in_progress = 0x7f1315f0;
        public static int zm_msg_conffail_userfull_confirm = 0x7f13160d;
        public static int zm_msg_user_joined = 0x7f13180f;
        public static int zm_msg_user_left = 0x7f131811;
        public static int zm_msg_verifying_meetingid = 0x7f13181a;
        public static int zm_msg_waiting_for_scheduler = 0x7f13182d;
        public static int zm_msg_webinar_need_register = 0x7f13183d;
        public static int zm_no_avatar = 0x7f13187c;
        public static int zm_title_conf_long = 0x7f132307;
    }

    public static final class xml {
        private xml() {}

        public static int net_sec_config = 0x7f160001;
        public static int provider_paths = 0x7f160003;
    }
}
