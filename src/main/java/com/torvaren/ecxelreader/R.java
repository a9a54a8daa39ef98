package com.torvaren.ecxelreader;

public final class R {

    public static final class anim {
        public static final int close_enter = 2130771996;
        public static final int close_exit = 2130771997;
        public static final int cycle_5 = 2130771998;
        public static final int open_enter = 2130772021;
        public static final int open_exit = 2130772022;
        public static final int shake_anim = 2130772023;

        private anim() {
        }
    }

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903042;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903043;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903044;
        public static final int preloaded_fonts = 2130903047;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099718;
        public static final int black_50 = 2131099719;
        public static final int colorAccent = 2131099758;
        public static final int colorAccentTrans = 2131099759;
        public static final int colorApp = 2131099762;
        public static final int colorB1B1B1 = 2131099763;
        public static final int colorB4B4B4 = 2131099764;
        public static final int colorBlackTrans = 2131099766;
        public static final int colorEDEDED = 2131099769;
        public static final int colorF0FFF7 = 2131099770;
        public static final int colorF6F6F6 = 2131099771;
        public static final int colorItem = 2131099776;
        public static final int colorPrimary = 2131099780;
        public static final int colorPrimaryVariant = 2131099782;
        public static final int colorWhiteTrans = 2131099785;
        public static final int color_black_50 = 2131099794;
        public static final int color_description = 2131099798;
        public static final int color_template_docx = 2131099830;
        public static final int color_template_ppt = 2131099831;
        public static final int white = 2131101056;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_button_ad_call_normal = 2131231000;
        public static final int bg_button_cancel = 2131231001;
        public static final int bg_category_item = 2131231005;
        public static final int bg_check_normal = 2131231006;
        public static final int bg_check_press = 2131231007;
        public static final int bg_choose_template_doc = 2131231008;
        public static final int bg_choose_template_power = 2131231009;
        public static final int bg_choose_template_xlsx = 2131231010;
        public static final int bg_dialog = 2131231012;
        public static final int bg_dialog_consent = 2131231013;
        public static final int bg_dialog_create_file = 2131231014;
        public static final int bg_dialog_exit = 2131231015;
        public static final int bg_dialog_explore = 2131231016;
        public static final int bg_dialog_rate = 2131231017;
        public static final int bg_dialog_set_open_file = 2131231019;
        public static final int bg_document_item = 2131231021;
        public static final int bg_edt_create = 2131231023;
        public static final int bg_edt_name = 2131231024;
        public static final int bg_exit = 2131231027;
        public static final int bg_feedback = 2131231029;
        public static final int bg_guide_folder = 2131231034;
        public static final int bg_guide_home = 2131231035;
        public static final int bg_header_welcome = 2131231036;
        public static final int bg_home = 2131231037;
        public static final int bg_home_welcome = 2131231038;
        public static final int bg_item_bottom_purchase = 2131231039;
        public static final int bg_item_purchase_1 = 2131231041;
        public static final int bg_item_purchase_3 = 2131231042;
        public static final int bg_language_normal = 2131231043;
        public static final int bg_language_press = 2131231044;
        public static final int bg_native = 2131231045;
        public static final int bg_native_exit = 2131231046;
        public static final int bg_noel = 2131231049;
        public static final int bg_quiz_access = 2131231052;
        public static final int bg_search = 2131231054;
        public static final int bg_splash = 2131231056;
        public static final int bg_splash_2 = 2131231057;
        public static final int bg_tool_bar_language = 2131231064;
        public static final int bg_tv_allow = 2131231065;
        public static final int bg_tv_allow_guide = 2131231066;
        public static final int bg_tv_cancel = 2131231067;
        public static final int bg_tv_continue = 2131231068;
        public static final int bg_tv_description = 2131231069;
        public static final int bg_tv_description_2 = 2131231070;
        public static final int bg_tv_home = 2131231072;
        public static final int bg_tv_oke = 2131231073;
        public static final int bg_tv_rate_normal = 2131231074;
        public static final int bg_tv_rate_press = 2131231075;
        public static final int bg_tv_watch_ads = 2131231076;
        public static final int bg_view_file = 2131231079;
        public static final int bg_view_selected = 2131231080;
        public static final int btn_exit = 2131231222;
        public static final int gradient_button_2 = 2131231383;
        public static final int gradient_text_header = 2131231384;
        public static final int header_category = 2131231385;
        public static final int header_quick_access = 2131231386;
        public static final int ic_accept = 2131231409;
        public static final int ic_add = 2131231410;
        public static final int ic_arrow_left_black = 2131231413;
        public static final int ic_arrow_left_white = 2131231414;
        public static final int ic_arrow_right = 2131231415;
        public static final int ic_cancel = 2131231426;
        public static final int ic_check_mormal = 2131231427;
        public static final int ic_check_press = 2131231428;
        public static final int ic_checkbox_select = 2131231429;
        public static final int ic_checkbox_unselect = 2131231430;
        public static final int ic_close_iap = 2131231435;
        public static final int ic_create_doc = 2131231439;
        public static final int ic_create_doc_noel = 2131231440;
        public static final int ic_create_excel = 2131231441;
        public static final int ic_create_excel_noel = 2131231442;
        public static final int ic_create_ppt = 2131231444;
        public static final int ic_create_ppt_noel = 2131231445;
        public static final int ic_doc = 2131231446;
        public static final int ic_edit = 2131231447;
        public static final int ic_epub_file = 2131231450;
        public static final int ic_excel_file = 2131231452;
        public static final int ic_excel_to_pdf = 2131231453;
        public static final int ic_favorite_normal = 2131231456;
        public static final int ic_favorite_press = 2131231457;
        public static final int ic_flag_english = 2131231460;
        public static final int ic_flag_esp = 2131231461;
        public static final int ic_flag_france = 2131231462;
        public static final int ic_flag_germany = 2131231463;
        public static final int ic_flag_india = 2131231464;
        public static final int ic_flag_it = 2131231465;
        public static final int ic_flag_japan = 2131231466;
        public static final int ic_flag_ko = 2131231467;
        public static final int ic_flag_pl = 2131231468;
        public static final int ic_flag_portugal = 2131231469;
        public static final int ic_flag_vi = 2131231470;
        public static final int ic_folder = 2131231473;
        public static final int ic_folder_2 = 2131231474;
        public static final int ic_language = 2131231484;
        public static final int ic_launcher_background = 2131231485;
        public static final int ic_launcher_foreground = 2131231486;
        public static final int ic_more = 2131231493;
        public static final int ic_new_template = 2131231499;
        public static final int ic_no_ads = 2131231500;
        public static final int ic_notify = 2131231501;
        public static final int ic_notify_create_file = 2131231502;
        public static final int ic_notify_edit = 2131231503;
        public static final int ic_notify_folder = 2131231504;
        public static final int ic_notify_search = 2131231505;
        public static final int ic_notify_unzip = 2131231506;
        public static final int ic_notify_zip = 2131231507;
        public static final int ic_pdf = 2131231510;
        public static final int ic_pdf_file = 2131231512;
        public static final int ic_permission_guide = 2131231513;
        public static final int ic_plus = 2131231514;
        public static final int ic_ppt = 2131231515;
        public static final int ic_ppt_file = 2131231517;
        public static final int ic_premium_label = 2131231519;
        public static final int ic_premium_label_noel = 2131231520;
        public static final int ic_premium_tag = 2131231521;
        public static final int ic_pro_feature = 2131231522;
        public static final int ic_quick_access = 2131231523;
        public static final int ic_quick_access_noel = 2131231524;
        public static final int ic_quiz = 2131231525;
        public static final int ic_rate_0 = 2131231526;
        public static final int ic_rate_1 = 2131231527;
        public static final int ic_rate_2 = 2131231528;
        public static final int ic_rate_3 = 2131231529;
        public static final int ic_rate_4 = 2131231530;
        public static final int ic_rate_5 = 2131231531;
        public static final int ic_search = 2131231543;
        public static final int ic_select_multi = 2131231547;
        public static final int ic_sort = 2131231554;
        public static final int ic_splash = 2131231555;
        public static final int ic_splash_noel = 2131231556;
        public static final int ic_star_blink = 2131231557;
        public static final int ic_star_inactive = 2131231558;
        public static final int ic_star_inactive_blink = 2131231559;
        public static final int ic_star_press = 2131231562;
        public static final int ic_thumb_iap = 2131231564;
        public static final int ic_thumb_iap_noel = 2131231565;
        public static final int ic_top_purchase = 2131231566;
        public static final int ic_unzip = 2131231567;
        public static final int ic_vip = 2131231568;
        public static final int ic_welcome_3 = 2131231570;
        public static final int ic_word_file = 2131231572;
        public static final int ic_zip = 2131231573;
        public static final int img_bg_splash = 2131231574;
        public static final int img_dialog_explore = 2131231575;
        public static final int img_dialog_guide_consent = 2131231576;
        public static final int template_ecxel_blank_sheet = 2131232209;
        public static final int template_ecxel_christmas_budget = 2131232210;
        public static final int template_ecxel_christmas_card_list = 2131232211;
        public static final int template_ecxel_christmas_gift_list = 2131232212;
        public static final int template_ecxel_christmas_wish_list = 2131232213;
        public static final int template_ecxel_workout_records = 2131232214;
        public static final int template_excel_birthday_notes = 2131232215;
        public static final int template_excel_check_list = 2131232216;
        public static final int template_excel_daily_routine = 2131232217;
        public static final int template_excel_holiday_planning = 2131232218;
        public static final int template_excel_plan_meal = 2131232219;
        public static final int template_excel_process = 2131232220;
        public static final int template_excel_record_budget = 2131232221;
        public static final int template_excel_schedule_term = 2131232222;
        public static final int template_powerpoint_blank = 2131232223;
        public static final int template_powerpoint_business_summary = 2131232224;
        public static final int template_powerpoint_portfolio_company = 2131232225;
        public static final int template_powerpoint_project_brief = 2131232226;
        public static final int template_powerpoint_team_presentation = 2131232227;
        public static final int template_powerpoint_your_portfolio_link = 2131232228;
        public static final int template_word_birthday_invitation = 2131232229;
        public static final int template_word_blank = 2131232230;
        public static final int template_word_cover_letter = 2131232231;
        public static final int template_word_cv = 2131232232;
        public static final int template_word_event_invitation = 2131232233;
        public static final int template_word_fax = 2131232234;
        public static final int template_word_graduation_invitation = 2131232235;
        public static final int template_word_membership = 2131232236;
        public static final int txt_excel_view = 2131232433;

        private drawable() {
        }
    }

    public static final class font {
        public static final int bungee = 2131296256;
        public static final int poppins_bold = 2131296268;
        public static final int poppins_medium = 2131296269;
        public static final int poppins_semibold = 2131296270;

        private font() {
        }
    }

    public static final class id {
        public static final int ad_advertiser = 2131361901;
        public static final int ad_app_icon = 2131361902;
        public static final int ad_body = 2131361903;
        public static final int ad_call_to_action = 2131361904;
        public static final int ad_headline = 2131361909;
        public static final int ad_icon = 2131361910;
        public static final int ad_media = 2131361913;
        public static final int ad_stars = 2131361916;
        public static final int ad_unit_content = 2131361918;
        public static final int ad_view = 2131361919;
        public static final int animationView = 2131361986;
        public static final int background_layout_top = 2131362036;
        public static final int banner_premium_bottom = 2131362044;
        public static final int banner_splash_bottom = 2131362045;
        public static final int bg_screen = 2131362059;
        public static final int bg_tool_bar_folder = 2131362060;
        public static final int bg_tool_bar_main = 2131362061;
        public static final int bg_toolbar_choose_template = 2131362062;
        public static final int bg_welcome = 2131362063;
        public static final int btnFolder = 2131362123;
        public static final int btnUnzip = 2131362129;
        public static final int btnZip = 2131362130;
        public static final int btnZipFile = 2131362131;
        public static final int btn_accept = 2131362132;
        public static final int btn_add_category = 2131362134;
        public static final int btn_back = 2131362136;
        public static final int btn_cancel = 2131362138;
        public static final int btn_check = 2131362139;
        public static final int btn_close = 2131362141;
        public static final int btn_continue = 2131362142;
        public static final int btn_create_file = 2131362144;
        public static final int btn_create_folder = 2131362145;
        public static final int btn_create_new = 2131362146;
        public static final int btn_create_shortcuts = 2131362147;
        public static final int btn_delete = 2131362150;
        public static final int btn_detail = 2131362151;
        public static final int btn_doc = 2131362152;
        public static final int btn_edit = 2131362153;
        public static final int btn_excel = 2131362154;
        public static final int btn_favorite = 2131362155;
        public static final int btn_internal = 2131362157;
        public static final int btn_language = 2131362158;
        public static final int btn_more = 2131362159;
        public static final int btn_new_template = 2131362160;
        public static final int btn_no_ads = 2131362161;
        public static final int btn_no_thanks = 2131362162;
        public static final int btn_ok = 2131362163;
        public static final int btn_ppt = 2131362164;
        public static final int btn_premium = 2131362165;
        public static final int btn_print = 2131362166;
        public static final int btn_pro = 2131362167;
        public static final int btn_pro_feature = 2131362168;
        public static final int btn_rename = 2131362169;
        public static final int btn_search = 2131362172;
        public static final int btn_select_multi = 2131362173;
        public static final int btn_share = 2131362174;
        public static final int btn_sort = 2131362176;
        public static final int btn_unzip = 2131362177;
        public static final int btn_watch_ads = 2131362178;
        public static final int btn_zip = 2131362180;
        public static final int card_ad = 2131362203;
        public static final int card_view = 2131362204;
        public static final int created_time_az = 2131362305;
        public static final int created_time_za = 2131362306;
        public static final int divider = 2131362369;
        public static final int edtFeedback = 2131362419;
        public static final int edt_create = 2131362420;
        public static final int edt_file_name = 2131362421;
        public static final int edt_search = 2131362422;
        public static final int end = 2131362430;
        public static final int endVisible = 2131362432;
        public static final int explore_btn = 2131362498;
        public static final int folder_fragment = 2131362541;
        public static final int ic_star_1 = 2131362657;
        public static final int ic_star_2 = 2131362658;
        public static final int ic_star_3 = 2131362659;
        public static final int ic_star_4 = 2131362660;
        public static final int ic_star_5 = 2131362661;
        public static final int imgFlag = 2131362694;
        public static final int img_btn_excel = 2131362695;
        public static final int img_btn_pp = 2131362696;
        public static final int img_btn_word = 2131362697;
        public static final int img_check = 2131362698;
        public static final int img_close = 2131362699;
        public static final int img_create_file = 2131362701;
        public static final int img_create_folder = 2131362702;
        public static final int img_dialog = 2131362703;
        public static final int img_edit = 2131362704;
        public static final int img_emoji = 2131362705;
        public static final int img_exit = 2131362706;
        public static final int img_favorite = 2131362707;
        public static final int img_guide = 2131362708;
        public static final int img_guide_folder = 2131362709;
        public static final int img_header = 2131362710;
        public static final int img_internal = 2131362713;
        public static final int img_more = 2131362714;
        public static final int img_new_template = 2131362715;
        public static final int img_no_ads = 2131362717;
        public static final int img_noel = 2131362718;
        public static final int img_premium = 2131362719;
        public static final int img_pro_feature = 2131362721;
        public static final int img_quick_access = 2131362722;
        public static final int img_right = 2131362723;
        public static final int img_right_favorite = 2131362724;
        public static final int img_search = 2131362726;
        public static final int img_select_all = 2131362727;
        public static final int img_splash = 2131362728;
        public static final int img_thumb = 2131362729;
        public static final int img_txt_excel = 2131362730;
        public static final int img_type = 2131362731;
        public static final int img_unzip = 2131362732;
        public static final int img_zip = 2131362733;
        public static final int layoutAssetDelivery = 2131362907;
        public static final int layoutContainer = 2131362908;
        public static final int layoutNavHeader = 2131362909;
        public static final int layoutRoot = 2131362910;
        public static final int layout_ads = 2131362913;
        public static final int layout_bot = 2131362914;
        public static final int layout_content = 2131362917;
        public static final int layout_detail = 2131362919;
        public static final int layout_exit = 2131362921;
        public static final int layout_function = 2131362922;
        public static final int layout_guide_create = 2131362923;
        public static final int layout_guide_folder = 2131362924;
        public static final int layout_headline = 2131362925;
        public static final int layout_icon = 2131362926;
        public static final int layout_no_data = 2131362928;
        public static final int layout_no_file = 2131362929;
        public static final int layout_permission = 2131362930;
        public static final int layout_premium = 2131362932;
        public static final int layout_quick_access = 2131362933;
        public static final int layout_rate_us = 2131362934;
        public static final int layout_search = 2131362936;
        public static final int layout_select = 2131362937;
        public static final int layout_select_all = 2131362938;
        public static final int layout_sort = 2131362939;
        public static final int layout_star = 2131362940;
        public static final int layout_tab = 2131362942;
        public static final int layout_thumb = 2131362944;
        public static final int layout_top = 2131362945;
        public static final int loottie_view = 2131362990;
        public static final int lottieAnimationView = 2131362991;
        public static final int lottie_view = 2131362993;
        public static final int main_layout = 2131362997;
        public static final int menu_rate = 2131363199;
        public static final int motion_layout_splash = 2131363217;
        public static final int my_fragment = 2131363247;
        public static final int native_unlock_template = 2131363265;
        public static final int native_view = 2131363266;
        public static final int parent_view = 2131363328;
        public static final int pb_loading_reward = 2131363336;
        public static final int pb_team2 = 2131363337;
        public static final int progress_bar = 2131363390;
        public static final int recyclerview = 2131363410;
        public static final int relativeLayout = 2131363419;
        public static final int rl_content = 2131363512;
        public static final int rl_watch_ads = 2131363513;
        public static final int rootLayout = 2131363514;
        public static final int rv_file = 2131363522;
        public static final int rv_iap = 2131363523;
        public static final int rv_path = 2131363524;
        public static final int shimmer_container_banner = 2131363606;
        public static final int shimmer_layout = 2131363609;
        public static final int splash_fragment = 2131363678;
        public static final int start = 2131363698;
        public static final int startVisible = 2131363702;
        public static final int sub_title = 2131363715;
        public static final int tabLayout = 2131363725;
        public static final int text_header = 2131363762;
        public static final int title = 2131363779;
        public static final int title_az = 2131363781;
        public static final int title_za = 2131363785;
        public static final int tvLanguage = 2131363817;
        public static final int tvLoadAds = 2131363818;
        public static final int tvMessage = 2131363819;
        public static final int tvPremiumTutorial1 = 2131363820;
        public static final int tvPremiumTutorial2 = 2131363821;
        public static final int tv_ad = 2131363822;
        public static final int tv_add = 2131363825;
        public static final int tv_ads = 2131363826;
        public static final int tv_allow = 2131363828;
        public static final int tv_app_name = 2131363829;
        public static final int tv_best = 2131363830;
        public static final int tv_cancel = 2131363831;
        public static final int tv_category = 2131363832;
        public static final int tv_category_name = 2131363833;
        public static final int tv_cnt = 2131363834;
        public static final int tv_cnt_folder = 2131363835;
        public static final int tv_confirm = 2131363838;
        public static final int tv_content = 2131363839;
        public static final int tv_continue = 2131363840;
        public static final int tv_create_files = 2131363841;
        public static final int tv_date = 2131363842;
        public static final int tv_description = 2131363845;
        public static final int tv_exit = 2131363848;
        public static final int tv_favorite = 2131363849;
        public static final int tv_file_name = 2131363850;
        public static final int tv_folder = 2131363851;
        public static final int tv_goto_setting = 2131363852;
        public static final int tv_guide = 2131363854;
        public static final int tv_home = 2131363855;
        public static final int tv_late = 2131363859;
        public static final int tv_like_it = 2131363860;
        public static final int tv_name = 2131363861;
        public static final int tv_oke = 2131363863;
        public static final int tv_path = 2131363865;
        public static final int tv_permission_required = 2131363866;
        public static final int tv_please_wait = 2131363867;
        public static final int tv_price = 2131363868;
        public static final int tv_question = 2131363870;
        public static final int tv_rate = 2131363871;
        public static final int tv_share = 2131363874;
        public static final int tv_size = 2131363875;
        public static final int tv_storage = 2131363878;
        public static final int tv_title = 2131363889;
        public static final int tv_type = 2131363890;
        public static final int tv_unlock = 2131363891;
        public static final int tv_welcome = 2131363892;
        public static final int txt_excel = 2131363893;
        public static final int txt_exit_title = 2131363894;
        public static final int txt_sub_tite = 2131363896;
        public static final int txt_tite = 2131363897;
        public static final int viewPager = 2131363929;
        public static final int view_color_top = 2131363937;
        public static final int view_hide_guide = 2131363938;
        public static final int view_selected = 2131363940;
        public static final int view_top = 2131363943;
        public static final int view_unselected = 2131363949;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_language = 2131558430;
        public static final int activity_main = 2131558431;
        public static final int activity_premium = 2131558432;
        public static final int activity_premium_noel = 2131558433;
        public static final int activity_reading = 2131558434;
        public static final int activity_select_folder = 2131558435;
        public static final int activity_splash_screen = 2131558437;
        public static final int activity_template_xlsx = 2131558438;
        public static final int activity_unzip = 2131558439;
        public static final int activity_zip = 2131558440;
        public static final int activity_zip_file_success = 2131558441;
        public static final int admob_native_button_above = 2131558443;
        public static final int admob_native_language = 2131558445;
        public static final int admob_native_normal = 2131558447;
        public static final int admob_native_normal_2 = 2131558448;
        public static final int admob_native_normal_3 = 2131558449;
        public static final int admob_native_normal_4 = 2131558450;
        public static final int admob_native_small = 2131558451;
        public static final int category_item = 2131558620;
        public static final int category_item_grid = 2131558621;
        public static final int custom_progress_layout = 2131558630;
        public static final int dialog_create_category = 2131558656;
        public static final int dialog_create_file = 2131558657;
        public static final int dialog_delete = 2131558658;
        public static final int dialog_exit_app = 2131558659;
        public static final int dialog_exit_app_native_big = 2131558660;
        public static final int dialog_explore = 2131558661;
        public static final int dialog_guide_consent = 2131558662;
        public static final int dialog_permission = 2131558664;
        public static final int dialog_pro = 2131558667;
        public static final int dialog_rate = 2131558668;
        public static final int dialog_unlock_theme = 2131558670;
        public static final int dialog_unzip_file = 2131558671;
        public static final int dialog_zip_file = 2131558672;
        public static final int document_item = 2131558673;
        public static final int document_item_ads = 2131558674;
        public static final int file_item = 2131558690;
        public static final int file_item_ads = 2131558691;
        public static final int folder_item = 2131558692;
        public static final int folder_item_ads = 2131558693;
        public static final int fragment_add_file = 2131558694;
        public static final int fragment_category = 2131558695;
        public static final int fragment_category_detail = 2131558696;
        public static final int fragment_category_new = 2131558697;
        public static final int fragment_detail = 2131558698;
        public static final int fragment_detail_folder = 2131558699;
        public static final int fragment_favorite = 2131558700;
        public static final int fragment_folder = 2131558701;
        public static final int fragment_home = 2131558702;
        public static final int fragment_language = 2131558703;
        public static final int fragment_recent = 2131558704;
        public static final int fragment_search = 2131558705;
        public static final int fragment_tab_all = 2131558706;
        public static final int fragment_tab_category = 2131558707;
        public static final int fragment_tab_folder = 2131558708;
        public static final int fragment_welcome = 2131558709;
        public static final int item_ad = 2131558720;
        public static final int item_language = 2131558721;
        public static final int layout_custom_notify = 2131558725;
        public static final int layout_no_file = 2131558729;
        public static final int layout_no_file_excel = 2131558730;
        public static final int layout_no_quick_access = 2131558731;
        public static final int layout_permission = 2131558732;
        public static final int path_item = 2131558903;
        public static final int payment_item = 2131558904;
        public static final int quick_access_item = 2131558922;
        public static final int shimmer_native_language = 2131558929;
        public static final int shimmer_native_normal = 2131558930;
        public static final int shimmer_native_normal_4 = 2131558931;
        public static final int shimmer_native_small = 2131558932;
        public static final int template_item = 2131559026;
        public static final int template_item_ppt = 2131559027;
        public static final int template_item_word = 2131559028;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_more = 2131689474;
        public static final int menu_sort = 2131689475;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int add_anim = 2131886080;
        public static final int anim_empty = 2131886081;
        public static final int arrow_json = 2131886085;
        public static final int best_value_json = 2131886086;
        public static final int chart_splash = 2131886088;
        public static final int chart_welcome = 2131886089;
        public static final int loading_asset = 2131886094;
        public static final int upload = 2131886099;
        public static final int welcome = 2131886100;

        private raw() {
        }
    }

    public static final class string {
        public static final int add_files = 2131951648;
        public static final int added_favorites = 2131951649;
        public static final int all_file = 2131951744;
        public static final int allow = 2131951745;
        public static final int allow_access_to_manage_all_file = 2131951746;
        public static final int app_name = 2131951755;
        public static final int best_rate = 2131951795;
        public static final int cancel = 2131951899;
        public static final int categories = 2131951902;
        public static final int category_already_exists = 2131951904;
        public static final int choose_template = 2131951908;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951913;
        public static final int compress_pdf = 2131951958;
        public static final int confirm = 2131951959;
        public static final int continuous = 2131951962;
        public static final int create_file = 2131951966;
        public static final int create_folder = 2131951967;
        public static final int create_new_category = 2131951969;
        public static final int create_shortcuts = 2131951970;
        public static final int create_success = 2131951971;
        public static final int date_modified = 2131951973;
        public static final int date_modified_ascending = 2131951974;
        public static final int date_modified_descending = 2131951975;
        public static final int default_web_client_id = 2131951980;
        public static final int delete = 2131951982;
        public static final int delete_category_question = 2131951983;
        public static final int delete_failed = 2131951984;
        public static final int delete_question = 2131951985;
        public static final int delete_success = 2131951986;
        public static final int details = 2131951987;
        public static final int discover_all = 2131951989;
        public static final int do_you_want_to_improve_your_ad_experience = 2131951991;
        public static final int do_you_want_unzip_file = 2131951992;
        public static final int edit_xlsx = 2131952012;
        public static final int enter_name = 2131952014;
        public static final int error = 2131952015;
        public static final int error_file = 2131952018;
        public static final int excel = 2131952023;
        public static final int excel_reader = 2131952024;
        public static final int excel_to_pdf = 2131952025;
        public static final int explore_now = 2131952082;
        public static final int favorite = 2131952090;
        public static final int feedback = 2131952093;
        public static final int file_name = 2131952096;
        public static final int files = 2131952098;
        public static final int files_selected = 2131952099;
        public static final int folder = 2131952103;
        public static final int folders = 2131952104;
        public static final int gcm_defaultSenderId = 2131952113;
        public static final int get_all_new_template = 2131952114;
        public static final int give_us = 2131952119;
        public static final int give_us_feedback = 2131952120;
        public static final int go_premium = 2131952121;
        public static final int go_to_setting = 2131952122;
        public static final int good_rate = 2131952123;
        public static final int google_api_key = 2131952124;
        public static final int google_app_id = 2131952125;
        public static final int google_crash_reporting_api_key = 2131952126;
        public static final int google_storage_bucket = 2131952127;
        public static final int guide_add_file = 2131952128;
        public static final int guide_home = 2131952129;
        public static final int guide_home_folder = 2131952130;
        public static final int hello_blank_fragment = 2131952133;
        public static final int home = 2131952139;
        public static final int image_to_pdf = 2131952148;
        public static final int internal_storage = 2131952153;
        public static final int language = 2131952160;
        public static final int locale_en = 2131952165;
        public static final int locale_es = 2131952166;
        public static final int locale_fr = 2131952167;
        public static final int locale_ge = 2131952168;
        public static final int locale_hi = 2131952169;
        public static final int locale_it = 2131952170;
        public static final int locale_jp = 2131952171;
        public static final int locale_ko = 2131952172;
        public static final int locale_pl = 2131952173;
        public static final int locale_pt = 2131952174;
        public static final int locale_vi = 2131952175;
        public static final int locale_zh = 2131952176;
        public static final int maybe_later = 2131952222;
        public static final int message_loading_asset = 2131952246;
        public static final int message_require_internet = 2131952247;
        public static final int name_cannot_blank = 2131952344;
        public static final int no_ads = 2131952354;
        public static final int no_excel_file_here = 2131952355;
        public static final int no_files_yet = 2131952361;
        public static final int no_permission = 2131952362;
        public static final int no_thanks = 2131952363;
        public static final int notify_guide = 2131952371;
        public static final int oh_we_are_sorry = 2131952382;
        public static final int ok = 2131952383;
        public static final int path = 2131952388;
        public static final int permission_guide = 2131952394;
        public static final int permission_required = 2131952395;
        public static final int permission_storage_not_granted = 2131952396;
        public static final int please_select_a_file = 2131952397;
        public static final int please_wait = 2131952399;
        public static final int please_wait_loading = 2131952400;
        public static final int powerpoint = 2131952402;
        public static final int print = 2131952404;
        public static final int pro_feature = 2131952405;
        public static final int project_id = 2131952406;
        public static final int quick_access = 2131952408;
        public static final int quit = 2131952409;
        public static final int rate = 2131952412;
        public static final int rate_guide = 2131952419;
        public static final int read_now = 2131952421;
        public static final int recent = 2131952422;
        public static final int removed_from_favorite = 2131952427;
        public static final int rename = 2131952428;
        public static final int save = 2131952493;
        public static final int save_file = 2131952494;
        public static final int search = 2131952498;
        public static final int select_all = 2131952505;
        public static final int select_file_type = 2131952506;
        public static final int select_folder = 2131952507;
        public static final int select_language = 2131952508;
        public static final int share = 2131952512;
        public static final int size = 2131952518;
        public static final int sub_title_consent = 2131952866;
        public static final int successfully = 2131952867;
        public static final int tab_again_exit = 2131952874;
        public static final int thank_you = 2131952886;
        public static final int this_action_may_contain_ads = 2131952887;
        public static final int title_az = 2131952888;
        public static final int title_za = 2131952889;
        public static final int unlock_new_template = 2131953050;
        public static final int unzip = 2131953051;
        public static final int watch_ads = 2131953059;
        public static final int we_offer_you_the_smoothest_experience_with_affordable_prices = 2131953061;
        public static final int weekly_subcription_will_be_auto_renewable_cancel_anytime = 2131953062;
        public static final int welcome_content_1 = 2131953063;
        public static final int welcome_title_1 = 2131953064;
        public static final int welcome_to = 2131953065;
        public static final int word = 2131953067;
        public static final int write_the_name_of_the_title = 2131953068;
        public static final int you_sure_exit = 2131953073;
        public static final int your_experience = 2131953074;
        public static final int your_support = 2131953075;
        public static final int zip = 2131953078;
        public static final int zip_file = 2131953079;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomBottomSheetDialogTheme = 2132017478;
        public static final int CustomBottomSheetStyle = 2132017479;
        public static final int ExitDialogStyle = 2132017495;
        public static final int Theme_ExcelReader = 2132017914;
        public static final int tab_text = 2132018585;

        private style() {
        }
    }

    public static final class xml {
        public static final int activity_splash_scene = 2132148224;
        public static final int backup_rules = 2132148225;
        public static final int data_extraction_rules = 2132148227;
        public static final int fragment_category_detail_scene = 2132148230;
        public static final int provider_paths = 2132148234;
        public static final int remote_config_defaults = 2132148235;

        private xml() {
        }
    }

    private R() {
    }
}
