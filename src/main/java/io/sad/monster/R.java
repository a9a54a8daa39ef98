package io.sad.monster;

public final class R {
	private R() {
	}

	public static final class array {
		public static final int list_id_test = 2130903046;

		private array() {
		}
	}

	public static final class color {
		public static final int bg_center = 2131099716;
		public static final int black = 2131099718;
		public static final int blue_main = 2131099724;
		public static final int button_ads_color = 2131099743;
		public static final int colorAccent = 2131099758;
		public static final int colorAds = 2131099761;
		public static final int colorGrayAds = 2131099773;
		public static final int colorPrimary = 2131099780;
		public static final int colorPrimaryDark = 2131099781;
		public static final int colorWhite = 2131099784;
		public static final int color_bg_ads_native = 2131099791;
		public static final int color_bg_fail = 2131099792;
		public static final int color_black_15 = 2131099793;
		public static final int color_black_50 = 2131099794;
		public static final int color_button = 2131099795;
		public static final int color_center_button_app = 2131099797;
		public static final int color_end_button_app = 2131099801;
		public static final int color_press_button_app = 2131099826;
		public static final int color_start_button_app = 2131099829;
		public static final int color_text_title = 2131099832;
		public static final int colorindicator = 2131099835;
		public static final int gntAdGreen = 2131099939;
		public static final int gntBlack = 2131099940;
		public static final int gntBlue = 2131099941;
		public static final int gntGray = 2131099942;
		public static final int gntGreen = 2131099943;
		public static final int gntOutline = 2131099944;
		public static final int gntRed = 2131099945;
		public static final int gntTestBackgroundColor = 2131099946;
		public static final int gntTestBackgroundColor2 = 2131099947;
		public static final int gntWhite = 2131099948;
		public static final int gray_ = 2131099950;
		public static final int lightTransparent = 2131099970;
		public static final int stockeCard = 2131100985;
		public static final int textColor = 2131100994;
		public static final int text_exit = 2131100995;
		public static final int white = 2131101056;
		public static final int whiteBlur = 2131101057;

		private color() {
		}
	}

	public static final class dimen {
		public static final int button_size = 2131166087;
		public static final int gnt_ad_indicator_bar_height = 2131166289;
		public static final int gnt_ad_indicator_bottom_margin = 2131166290;
		public static final int gnt_ad_indicator_height = 2131166291;
		public static final int gnt_ad_indicator_text_size = 2131166292;
		public static final int gnt_ad_indicator_top_margin = 2131166293;
		public static final int gnt_ad_indicator_width = 2131166294;
		public static final int gnt_default_margin = 2131166295;
		public static final int gnt_media_view_weight = 2131166296;
		public static final int gnt_medium_cta_button_height = 2131166297;
		public static final int gnt_medium_template_bottom_weight = 2131166298;
		public static final int gnt_medium_template_top_weight = 2131166299;
		public static final int gnt_no_margin = 2131166300;
		public static final int gnt_no_size = 2131166301;
		public static final int gnt_small_cta_button_height = 2131166302;
		public static final int gnt_text_row_weight = 2131166303;
		public static final int gnt_text_size_large = 2131166304;
		public static final int gnt_text_size_small = 2131166305;
		public static final int height_full_ads = 2131166306;
		public static final int height_native_ads = 2131166307;
		public static final int height_native_small_ads = 2131166308;

		private dimen() {
		}
	}

	public static final class drawable {
		public static final int ads = 2131230855;
		public static final int ads_bg_lib = 2131230856;
		public static final int ads_icon = 2131230857;
		public static final int ads_icon2 = 2131230858;
		public static final int background_bor = 2131230988;
		public static final int bg_ads = 2131230991;
		public static final int bg_ads_item = 2131230992;
		public static final int bg_ads_item_native = 2131230993;
		public static final int bg_ads_item_native_search = 2131230994;
		public static final int bg_ads_text = 2131230995;
		public static final int bg_ads_text_2 = 2131230996;
		public static final int bg_border_ad = 2131230997;
		public static final int bg_button_ad_call = 2131230998;
		public static final int bg_button_ad_call_language = 2131230999;
		public static final int bg_button_ad_call_normal = 2131231000;
		public static final int bg_card_ads = 2131231004;
		public static final int bg_native_home = 2131231047;
		public static final int bg_native_main = 2131231048;
		public static final int bg_purcharse = 2131231051;
		public static final int bg_text_ad = 2131231061;
		public static final int bg_text_ad_2 = 2131231062;
		public static final int gnt_outline_shape = 2131231379;
		public static final int gnt_rounded_corners_shape = 2131231380;
		public static final int ic_close = 2131231433;
		public static final int ic_inapp = 2131231482;
		public static final int ic_warning = 2131231569;
		public static final int selector_bg_button_ads = 2131231933;
		public static final int selector_btn_oki = 2131231934;
		public static final int selector_button_exit = 2131231935;
		public static final int selector_button_exit_ok = 2131231936;
		public static final int selector_button_exit_transfer = 2131231937;
		public static final int shape_bg_exit_dialog = 2131231938;
		public static final int shape_bg_exit_dialog3 = 2131231939;
		public static final int shape_bg_native = 2131231940;

		private drawable() {
		}
	}

	public static final class id {
		public static final int ad_advertiser = 2131361901;
		public static final int ad_app_icon = 2131361902;
		public static final int ad_body = 2131361903;
		public static final int ad_call_to_action = 2131361904;
		public static final int ad_choices_container = 2131361905;
		public static final int ad_choices_container_load = 2131361906;
		public static final int ad_headline = 2131361909;
		public static final int ad_icon = 2131361910;
		public static final int ad_media = 2131361913;
		public static final int ad_stars = 2131361916;
		public static final int ad_unit = 2131361917;
		public static final int ad_unit_content = 2131361918;
		public static final int ad_view = 2131361919;
		public static final int banner_container = 2131362040;
		public static final int btnCancel = 2131362120;
		public static final int btnExit = 2131362122;
		public static final int cv = 2131362314;
		public static final int cvAds = 2131362315;
		public static final int divider = 2131362369;
		public static final int fl_adplaceholder = 2131362532;
		public static final int fl_shimemr = 2131362536;
		public static final int frAds = 2131362576;
		public static final int iv_close = 2131362892;
		public static final int layout_headline = 2131362925;
		public static final int layout_top = 2131362945;
		public static final int line1 = 2131362954;
		public static final int linearLayout = 2131362962;
		public static final int ll_ads = 2131362978;
		public static final int load_text = 2131362986;
		public static final int menu_rate = 2131363199;
		public static final int native_ad_body = 2131363250;
		public static final int native_ad_call_to_action = 2131363251;
		public static final int native_ad_icon = 2131363252;
		public static final int native_ad_icon_load = 2131363253;
		public static final int native_ad_media = 2131363254;
		public static final int native_ad_social_context = 2131363255;
		public static final int native_ad_sponsored_label = 2131363256;
		public static final int native_ad_sponsored_label_load = 2131363257;
		public static final int native_ad_title = 2131363258;
		public static final int native_icon_view = 2131363263;
		public static final int pb_team2 = 2131363337;
		public static final int progress = 2131363388;
		public static final int shimmer_container_banner = 2131363606;
		public static final int shimmer_container_native = 2131363607;
		public static final int shimmer_container_small_native = 2131363608;
		public static final int shimmer_layout = 2131363609;
		public static final int textAd = 2131363751;
		public static final int textView = 2131363757;
		public static final int textView2 = 2131363758;
		public static final int textView3 = 2131363759;
		public static final int tv_ad = 2131363822;
		public static final int tv_ads = 2131363826;
		public static final int tv_old_price = 2131363864;
		public static final int tv_price = 2131363868;
		public static final int tv_pucharse = 2131363869;
		public static final int view = 2131363928;
		public static final int view_split = 2131363941;

		private id() {
		}
	}

	public static final class layout {
		public static final int activity_splash = 2131558436;
		public static final int admob_native_home_big = 2131558444;
		public static final int admob_native_new = 2131558446;
		public static final int admob_native_normal = 2131558447;
		public static final int admob_native_small = 2131558451;
		public static final int custom_native = 2131558629;
		public static final int dialog_inapp = 2131558663;
		public static final int dialog_prepair_loading_ads = 2131558665;
		public static final int dialog_prepair_loading_ads_2 = 2131558666;
		public static final int fb_native_ad = 2131558688;
		public static final int fb_native_ad_small = 2131558689;
		public static final int item_load_native = 2131558722;
		public static final int item_native = 2131558723;
		public static final int layout_banner_control = 2131558724;
		public static final int layout_inline_banner_control = 2131558726;
		public static final int layout_native_control = 2131558727;
		public static final int layout_native_fan = 2131558728;
		public static final int layout_small_native_control = 2131558733;
		public static final int load_big_native = 2131558735;
		public static final int load_fb_banner = 2131558736;
		public static final int load_fb_inline_banner = 2131558737;
		public static final int load_fb_native = 2131558738;
		public static final int load_fb_small_native = 2131558739;
		public static final int load_native_fan = 2131558740;
		public static final int load_normal_native = 2131558741;
		public static final int native_admob_ad = 2131558882;
		public static final int native_exit1 = 2131558883;
		public static final int native_exit3 = 2131558884;
		public static final int native_view_custom_big_size = 2131558885;
		public static final int native_view_custom_normal_size = 2131558886;
		public static final int shimmer_banner = 2131558927;
		public static final int shimmer_native_big = 2131558928;
		public static final int shimmer_native_normal = 2131558930;
		public static final int shimmer_native_small = 2131558932;
		public static final int small_native_admod_ad = 2131558941;
		public static final int view_dialog_exit1 = 2131559030;
		public static final int view_dialog_exit2 = 2131559031;
		public static final int view_dialog_exit3 = 2131559032;

		private layout() {
		}
	}

	public static final class raw {
		public static final int resume_loading = 2131886097;

		private raw() {
		}
	}

	public static final class string {
		public static final int App_open_test = 2131951616;
		public static final int admob_rewarded_id_test = 2131951650;
		public static final int ads_admob_banner_choose_path = 2131951651;
		public static final int ads_admob_banner_folder = 2131951652;
		public static final int ads_admob_banner_home = 2131951653;
		public static final int ads_admob_banner_language = 2131951654;
		public static final int ads_admob_banner_native_language = 2131951655;
		public static final int ads_admob_banner_premium = 2131951656;
		public static final int ads_admob_banner_read_file = 2131951657;
		public static final int ads_admob_banner_read_file_new = 2131951658;
		public static final int ads_admob_banner_splash = 2131951659;
		public static final int ads_admob_banner_template = 2131951660;
		public static final int ads_admob_banner_welcome = 2131951661;
		public static final int ads_admob_inter_all = 2131951662;
		public static final int ads_admob_inter_done = 2131951663;
		public static final int ads_admob_inter_open_with_file = 2131951664;
		public static final int ads_admob_inter_open_with_notify = 2131951665;
		public static final int ads_admob_inter_read_file = 2131951666;
		public static final int ads_admob_inter_read_file_new = 2131951667;
		public static final int ads_admob_inter_splash = 2131951668;
		public static final int ads_admob_inter_splash_new = 2131951669;
		public static final int ads_admob_inter_welcome = 2131951670;
		public static final int ads_admob_native_exit = 2131951671;
		public static final int ads_admob_native_folder = 2131951672;
		public static final int ads_admob_native_home = 2131951673;
		public static final int ads_admob_native_language = 2131951674;
		public static final int ads_admob_native_language_new = 2131951675;
		public static final int ads_admob_native_list_file = 2131951676;
		public static final int ads_admob_native_read_file = 2131951677;
		public static final int ads_admob_native_template = 2131951678;
		public static final int ads_admob_native_unlock_theme = 2131951679;
		public static final int ads_admob_native_welcome = 2131951680;
		public static final int ads_admob_native_zip = 2131951681;
		public static final int ads_admob_open_on_resume = 2131951682;
		public static final int ads_admob_open_open_with_file = 2131951683;
		public static final int ads_admob_open_open_with_notify = 2131951684;
		public static final int ads_admob_open_splash = 2131951685;
		public static final int any_app_key = 2131951748;
		public static final int any_banner_edit_file = 2131951749;
		public static final int any_inter_intro = 2131951750;
		public static final int any_inter_open_file = 2131951751;
		public static final int any_inter_word_file = 2131951752;
		public static final int app_id = 2131951754;
		public static final int app_open_test = 2131951756;
		public static final int are_you_sure_you_want_to_exit = 2131951773;
		public static final int banner_collapsible_home = 2131951776;
		public static final int banner_collapsible_read_file = 2131951777;
		public static final int buy_now = 2131951888;
		public static final int cancel = 2131951899;
		public static final int close = 2131951910;
		public static final int exit = 2131952026;
		public static final int interstitial_ad_test = 2131952154;
		public static final int loading_ads = 2131952162;
		public static final int loading_banner_ads = 2131952163;
		public static final int native_test = 2131952348;
		public static final int remove_ads = 2131952425;
		public static final int remove_all_anoying_ads_forever_by_just = 2131952426;
		public static final int reward_premium = 2131952462;
		public static final int well_comeback = 2131953066;

		private string() {
		}
	}

	public static final class style {
		public static final int AdsAppTheme = 2132017152;
		public static final int AppTheme = 2132017196;
		public static final int AppTheme_Ads = 2132017197;
		public static final int NoTitleDialog = 2132017582;

		private style() {
		}
	}

	public static final class xml {
		public static final int network_security_config = 2132148233;

		private xml() {
		}
	}
}
