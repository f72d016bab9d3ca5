package se.telrolor.sbgfclock;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int backgammon_quotes = 2130903040;
        public static final int pref_theme_color_names = 2130903041;
        public static final int pref_theme_colors = 2130903042;
        public static final int pref_theme_sound_files = 2130903043;
        public static final int pref_theme_sound_names = 2130903044;

        private array() {
        }
    }

    public static final class attr {
        public static final int stickOffsetY = 2130969633;
        public static final int stickyModeEnabled = 2130969634;
        public static final int stickyView = 2130969635;
        public static final int stuckShadowDrawable = 2130969638;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int black_15 = 2131099682;
        public static final int black_30 = 2131099683;
        public static final int black_50 = 2131099684;
        public static final int black_7 = 2131099685;
        public static final int gray = 2131099744;
        public static final int gray_opaque = 2131099745;
        public static final int ic_launcher_background = 2131099748;
        public static final int theme_blue = 2131100395;
        public static final int theme_dark_blue = 2131100396;
        public static final int theme_dark_gold = 2131100397;
        public static final int theme_dark_green = 2131100398;
        public static final int theme_dark_green2 = 2131100399;
        public static final int theme_dark_orange = 2131100400;
        public static final int theme_dark_red = 2131100401;
        public static final int theme_dark_turquois = 2131100402;
        public static final int theme_gold = 2131100403;
        public static final int theme_green = 2131100404;
        public static final int theme_green2 = 2131100405;
        public static final int theme_light_blue = 2131100406;
        public static final int theme_light_gold = 2131100407;
        public static final int theme_light_green = 2131100408;
        public static final int theme_light_green2 = 2131100409;
        public static final int theme_light_orange = 2131100410;
        public static final int theme_light_red = 2131100411;
        public static final int theme_light_turquois = 2131100412;
        public static final int theme_orange = 2131100413;
        public static final int theme_red = 2131100414;
        public static final int theme_turquois = 2131100415;
        public static final int white = 2131100418;
        public static final int white_74 = 2131100419;

        private color() {
        }
    }

    public static final class drawable {
        public static final int clock_selector = 2131230849;
        public static final int cube_1 = 2131230850;
        public static final int cube_16 = 2131230851;
        public static final int cube_2 = 2131230852;
        public static final int cube_32 = 2131230853;
        public static final int cube_4 = 2131230854;
        public static final int cube_64 = 2131230855;
        public static final int cube_8 = 2131230856;
        public static final int ic_pause_64 = 2131230874;
        public static final int ic_refresh_56 = 2131230875;
        public static final int ic_scoreboard_24 = 2131230876;
        public static final int ic_settings_50 = 2131230878;
        public static final int piechart_btm_player = 2131230950;
        public static final int piechart_legend_btm_player = 2131230951;
        public static final int piechart_legend_paused = 2131230952;
        public static final int piechart_legend_top_player = 2131230953;
        public static final int piechart_paused = 2131230954;
        public static final int piechart_top_player = 2131230955;
        public static final int score_background = 2131230957;
        public static final int scoreboard_btn_selector = 2131230958;

        private drawable() {
        }
    }

    public static final class id {
        public static final int appInfo = 2131296337;
        public static final int bar_label0 = 2131296345;
        public static final int bar_label1 = 2131296346;
        public static final int bar_label2 = 2131296347;
        public static final int bar_label3 = 2131296348;
        public static final int bar_label4 = 2131296349;
        public static final int bar_label5 = 2131296350;
        public static final int bar_label6 = 2131296351;
        public static final int bar_label7 = 2131296352;
        public static final int bar_label8 = 2131296353;
        public static final int bar_label9 = 2131296354;
        public static final int bar_label_fmt = 2131296355;
        public static final int bar_xlines = 2131296356;
        public static final int bar_yrows = 2131296357;
        public static final int bar_yscroll = 2131296358;
        public static final int btmClock = 2131296370;
        public static final int btmDelay = 2131296371;
        public static final int btmLayout = 2131296372;
        public static final int btmScore = 2131296373;
        public static final int btm_label0 = 2131296374;
        public static final int btm_label1 = 2131296375;
        public static final int btm_label2 = 2131296376;
        public static final int btm_label3 = 2131296377;
        public static final int btm_label4 = 2131296378;
        public static final int btm_label5 = 2131296379;
        public static final int btm_label6 = 2131296380;
        public static final int btm_label7 = 2131296381;
        public static final int btm_label8 = 2131296382;
        public static final int btm_label9 = 2131296383;
        public static final int btm_label_fmt = 2131296384;
        public static final int btm_quote = 2131296385;
        public static final int btm_xlabels = 2131296386;
        public static final int btnSaveLogfile = 2131296387;
        public static final int btn_btm_win_bg = 2131296388;
        public static final int btn_btm_win_gammon = 2131296389;
        public static final int btn_btm_win_single = 2131296390;
        public static final int btn_return = 2131296391;
        public static final int btn_score_board = 2131296392;
        public static final int btn_top_cube = 2131296393;
        public static final int btn_top_win_bg = 2131296394;
        public static final int btn_top_win_gammon = 2131296395;
        public static final int btn_top_win_single = 2131296396;
        public static final int centerLayout = 2131296405;
        public static final int header = 2131296510;
        public static final int layoutSettings = 2131296536;
        public static final int legend = 2131296540;
        public static final int pager = 2131296633;
        public static final int piechart_legend_high_color = 2131296644;
        public static final int piechart_legend_high_text = 2131296645;
        public static final int piechart_legend_high_value = 2131296646;
        public static final int piechart_legend_low_color = 2131296647;
        public static final int piechart_legend_low_text = 2131296648;
        public static final int piechart_legend_low_value = 2131296649;
        public static final int piechart_legend_mid_color = 2131296650;
        public static final int piechart_legend_mid_text = 2131296651;
        public static final int piechart_legend_mid_value = 2131296652;
        public static final int piechart_slice_high = 2131296653;
        public static final int piechart_slice_low = 2131296654;
        public static final int piechart_slice_mid = 2131296655;
        public static final int plot = 2131296656;
        public static final int scoreboard_table_layout = 2131296681;
        public static final int tab_layout = 2131296758;
        public static final int topClock = 2131296794;
        public static final int topDelay = 2131296795;
        public static final int topLayout = 2131296796;
        public static final int topScore = 2131296798;
        public static final int top_quote = 2131296799;
        public static final int txt_btm = 2131296809;
        public static final int txt_top = 2131296810;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int activity_pause = 2131492893;
        public static final int activity_pause_no_scoreboard = 2131492894;
        public static final int activity_settings = 2131492895;
        public static final int activity_tabbed_scoreboard = 2131492896;
        public static final int fragment_barchart = 2131492915;
        public static final int fragment_gamestats = 2131492918;
        public static final int fragment_scoreboard = 2131492916;
        public static final int fragment_timestats = 2131492917;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;
        public static final int btm = 2131755044;
        public static final int btm_player_name = 2131755045;
        public static final int btm_player_name_title = 2131755046;
        public static final int btn_save_logfile = 2131755047;
        public static final int col_nr = 2131755052;
        public static final int col_points = 2131755053;
        public static final int col_score = 2131755054;
        public static final int col_winner = 2131755055;
        public static final int gamestats = 2131755063;
        public static final int matchover_message = 2131755082;
        public static final int matchover_title = 2131755083;
        public static final int min = 2131755106;
        public static final int moves = 2131755107;
        public static final int movestats = 2131755108;
        public static final int pause_bg_win = 2131755177;
        public static final int pause_btm_text = 2131755178;
        public static final int pause_cube_text = 2131755179;
        public static final int pause_gammon_win = 2131755180;
        public static final int pause_return = 2131755181;
        public static final int pause_single_win = 2131755182;
        public static final int pause_top_text = 2131755183;
        public static final int paused = 2131755184;
        public static final int pref_category_clock = 2131755185;
        public static final int pref_category_theme_and_misc = 2131755186;
        public static final int pref_clock_delay_seconds_title = 2131755187;
        public static final int pref_clock_match_length_title = 2131755188;
        public static final int pref_clock_mins_per_point_title = 2131755189;
        public static final int pref_score_board = 2131755190;
        public static final int pref_speed_clock_minutes_title = 2131755191;
        public static final int pref_speed_clock_summary = 2131755192;
        public static final int pref_speed_clock_title = 2131755193;
        public static final int pref_theme_color_default = 2131755194;
        public static final int pref_theme_color_title = 2131755195;
        public static final int pref_theme_sound_default = 2131755196;
        public static final int pref_theme_sound_title = 2131755197;
        public static final int reset_message = 2131755199;
        public static final int reset_negative = 2131755200;
        public static final int reset_positive = 2131755201;
        public static final int reset_title = 2131755202;
        public static final int scoreboard = 2131755203;
        public static final int sec = 2131755208;
        public static final int secs_per_game = 2131755209;
        public static final int secs_per_move = 2131755210;
        public static final int tag_layout_btm = 2131755215;
        public static final int tag_layout_top = 2131755216;
        public static final int time_total = 2131755217;
        public static final int timestats = 2131755218;
        public static final int top = 2131755219;
        public static final int top_player_name = 2131755220;
        public static final int top_player_name_title = 2131755221;

        private string() {
        }
    }

    public static final class style {
        public static final int CasualText = 2131820829;
        public static final int ClockText = 2131820830;
        public static final int DelayText = 2131820831;
        public static final int MonoText = 2131820852;
        public static final int PauseButton = 2131820853;
        public static final int PieChartSlice = 2131820854;
        public static final int QuoteText = 2131820900;
        public static final int ScoreText = 2131820918;
        public static final int Theme_BGClock = 2131821120;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] StickyScrollView = new int[]{2130969633, 2130969634, 2130969635, 2130969638};
        public static final int StickyScrollView_stickOffsetY = 0;
        public static final int StickyScrollView_stickyModeEnabled = 1;
        public static final int StickyScrollView_stickyView = 2;
        public static final int StickyScrollView_stuckShadowDrawable = 3;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;
        public static final int preferences = 2131951618;

        private xml() {
        }
    }
}
