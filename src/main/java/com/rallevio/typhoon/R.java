package com.rallevio.typhoon;

public final class R {

    public static final class color {
        public static final int black = 2131034144;
        public static final int colorAccent = 2131034162;
        public static final int colorPrimary = 2131034163;
        public static final int colorPrimaryVariant = 2131034164;
        public static final int ic_launcher_background = 2131034224;
        public static final int teal_200 = 2131034327;
        public static final int teal_700 = 2131034328;
        public static final int white = 2131034333;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099727;
        public static final int activity_vertical_margin = 2131099728;
        public static final int appbar_padding = 2131099729;
        public static final int appbar_padding_top = 2131099730;
        public static final int fab_margin = 2131099793;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_shape = 2131165277;
        public static final int alarm_schedule = 2131165281;
        public static final int ani_loading = 2131165284;
        public static final int btn_shape_gray = 2131165295;
        public static final int btn_shape_orange = 2131165296;
        public static final int clear_text = 2131165297;
        public static final int clouds1024x512 = 2131165298;
        public static final int dot = 2131165324;
        public static final int earth2048x1024 = 2131165325;
        public static final int edit = 2131165326;
        public static final int find = 2131165327;
        public static final int home_alarm_schedule = 2131165330;
        public static final int home_chart = 2131165331;
        public static final int home_no_subject = 2131165332;
        public static final int home_top10 = 2131165333;
        public static final int ic_launcher_background = 2131165334;
        public static final int ic_launcher_foreground = 2131165335;
        public static final int icon = 2131165340;
        public static final int icon_no_subject = 2131165341;
        public static final int img = 2131165342;
        public static final int information = 2131165343;
        public static final int kr = 2131165344;
        public static final int last_week = 2131165345;
        public static final int m = 2131165346;
        public static final int map = 2131165347;
        public static final int map_close = 2131165348;
        public static final int map_rain = 2131165349;
        public static final int map_start = 2131165350;
        public static final int map_typhoon = 2131165351;
        public static final int map_typhoon_start = 2131165352;
        public static final int menu_add = 2131165360;
        public static final int menu_del = 2131165361;
        public static final int menu_drawer = 2131165362;
        public static final int menu_list = 2131165363;
        public static final int next = 2131165374;
        public static final int note_spring = 2131165375;
        public static final int now = 2131165388;
        public static final int p = 2131165391;
        public static final int pause = 2131165392;
        public static final int play = 2131165393;
        public static final int play_all = 2131165394;
        public static final int play_all_repeat = 2131165395;
        public static final int play_one = 2131165396;
        public static final int play_one_repeat = 2131165397;
        public static final int pre = 2131165398;
        public static final int prev = 2131165399;
        public static final int satellite = 2131165400;
        public static final int save = 2131165401;
        public static final int seekbar = 2131165402;
        public static final int selected = 2131165403;
        public static final int setup = 2131165404;
        public static final int shape_box = 2131165405;
        public static final int shape_circle = 2131165406;
        public static final int shape_circle_white = 2131165407;
        public static final int shape_dark_blue = 2131165408;
        public static final int shape_gray = 2131165409;
        public static final int shape_trans_white = 2131165410;
        public static final int sound = 2131165411;
        public static final int sound_loud = 2131165412;
        public static final int space512 = 2131165413;
        public static final int star_gray = 2131165414;
        public static final int star_green = 2131165415;
        public static final int stop = 2131165416;
        public static final int t000 = 2131165417;
        public static final int t020 = 2131165418;
        public static final int t040 = 2131165419;
        public static final int t060 = 2131165420;
        public static final int t080 = 2131165421;
        public static final int t1 = 2131165422;
        public static final int t100 = 2131165423;
        public static final int t120 = 2131165424;
        public static final int t140 = 2131165425;
        public static final int t160 = 2131165426;
        public static final int t2 = 2131165427;
        public static final int t3 = 2131165428;
        public static final int t4 = 2131165429;
        public static final int t5 = 2131165430;
        public static final int this_week = 2131165432;
        public static final int today = 2131165433;
        public static final int top10 = 2131165436;
        public static final int typhoon = 2131165437;
        public static final int typhoon_blue = 2131165438;
        public static final int typhoon_center = 2131165439;
        public static final int typhoon_is = 2131165440;
        public static final int typhoon_path = 2131165441;
        public static final int typhoon_red = 2131165442;
        public static final int typhoon_sat = 2131165443;
        public static final int typhoon_year = 2131165444;
        public static final int typhoon_yellow = 2131165445;
        public static final int unselected = 2131165446;
        public static final int usa = 2131165447;
        public static final int web = 2131165448;
        public static final int windy_storm = 2131165449;
        public static final int windy_strong = 2131165450;
        public static final int yesterday = 2131165451;

        private drawable() {
        }
    }

    public static final class id {
        public static final int et_search = 2131230847;
        public static final int fl_banner = 2131230858;
        public static final int iv_clear_text = 2131230879;
        public static final int iv_current = 2131230880;
        public static final int iv_icon = 2131230881;
        public static final int iv_internet = 2131230882;
        public static final int iv_kr = 2131230883;
        public static final int iv_loading = 2131230884;
        public static final int iv_next = 2131230885;
        public static final int iv_play_stop = 2131230886;
        public static final int iv_pre = 2131230887;
        public static final int iv_usa = 2131230888;
        public static final int iv_windy_storm = 2131230889;
        public static final int iv_windy_strong = 2131230890;
        public static final int ll_ad = 2131230900;
        public static final int ll_earth = 2131230901;
        public static final int ll_loading = 2131230902;
        public static final int ll_play_control = 2131230903;
        public static final int ll_row = 2131230904;
        public static final int ll_split = 2131230905;
        public static final int lv_typhoon = 2131230906;
        public static final int mapview = 2131230907;
        public static final int menu_info = 2131230909;
        public static final int pv_image = 2131230967;
        public static final int sb_time = 2131230977;
        public static final int sb_trans = 2131230978;
        public static final int selected = 2131230997;
        public static final int tabs = 2131231022;
        public static final int toolbar = 2131231059;
        public static final int tv_desc = 2131231068;
        public static final int tv_name = 2131231069;
        public static final int tv_no = 2131231070;
        public static final int tv_no_data = 2131231071;
        public static final int tv_time = 2131231072;
        public static final int tv_trans = 2131231073;
        public static final int tv_year = 2131231074;
        public static final int view_pager = 2131231081;
        public static final int wv_internet = 2131231091;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int activity_main_item = 2131427357;
        public static final int activity_main_title_item = 2131427358;
        public static final int activity_splash = 2131427359;
        public static final int activity_typhoon_now = 2131427360;
        public static final int activity_typhoon_old = 2131427361;
        public static final int fragment_earth = 2131427384;
        public static final int fragment_jap_cast = 2131427385;
        public static final int fragment_kor_cast = 2131427386;
        public static final int fragment_path = 2131427387;
        public static final int fragment_usa_cast = 2131427388;
        public static final int marker_map_close = 2131427389;
        public static final int marker_map_rain = 2131427390;
        public static final int marker_map_start = 2131427391;
        public static final int marker_map_typhoon = 2131427392;
        public static final int marker_map_typhoon_1 = 2131427393;
        public static final int marker_map_typhoon_2 = 2131427394;
        public static final int marker_map_typhoon_3 = 2131427395;
        public static final int marker_map_typhoon_4 = 2131427396;

        private layout() {
        }
    }

    public static final class menu {
        public static final int typhoon_old_menu = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int doc = 2131689478;

        private raw() {
        }
    }

    public static final class string {
        public static final int admob_banner_id = 2131755035;
        public static final int admob_full_id = 2131755036;
        public static final int admob_open_id = 2131755037;
        public static final int app_name = 2131755039;
        public static final int tab_text_0 = 2131755140;
        public static final int tab_text_1 = 2131755141;
        public static final int tab_text_2 = 2131755142;
        public static final int tab_text_3 = 2131755143;
        public static final int tab_text_4 = 2131755144;
        public static final int wind15Color = 2131755146;
        public static final int wind25Color = 2131755147;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Typhoon4 = 2131821005;
        public static final int Theme_Typhoon4_AppBarOverlay = 2131821006;
        public static final int Theme_Typhoon4_NoActionBar = 2131821007;
        public static final int Theme_Typhoon4_PopupOverlay = 2131821008;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }

    private R() {
    }
}
