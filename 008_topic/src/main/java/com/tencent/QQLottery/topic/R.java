package com.tencent.QQLottery.topic;

public final class R {
    public static final class anim {
        public static final int guess_circle_notice_push_up_in = 0x7f040000;
        public static final int guess_circle_notice_push_up_out = 0x7f040001;
    }
    public static final class attr {
        /**
         * 展开最大行数
         */
        public static final int maxCollapsedLines = 0x7f010000;
        /**
         * 展开动画持续时间
         */
        public static final int animDuration = 0x7f010001;
        /**
         * 展开动画透明度开始渐变值
         */
        public static final int animAlphaStart = 0x7f010002;
        public static final int expandDrawable = 0x7f010003;
        public static final int collapseDrawable = 0x7f010004;
        public static final int iconSport = 0x7f010005;
        public static final int iconLotto = 0x7f010006;
        public static final int iconGossip = 0x7f010007;
        /**
         * 竞猜球菜单栏背景
         */
        public static final int menuBackground = 0x7f010008;
        public static final int menuNormalBackground = 0x7f010009;
        public static final int menuCheckedBackground = 0x7f01000a;
        public static final int menuDivider = 0x7f01000b;
        public static final int menuTextColorNormal = 0x7f01000c;
        public static final int menuTextColorChecked = 0x7f01000d;
        /**
         * 竞猜球主色调
         */
        public static final int mainColor = 0x7f01000e;
        /**
         * 竞猜球banner资源
         */
        public static final int bannerDrawableId = 0x7f01000f;
        public static final int topicLabelTextColor = 0x7f010010;
        public static final int topicTitleTextColor = 0x7f010011;
        public static final int topicIcon = 0x7f010012;
        public static final int avatarIcon1 = 0x7f010013;
        public static final int avatarIcon2 = 0x7f010014;
        public static final int avatarIcon3 = 0x7f010015;
        public static final int msgCountIcon = 0x7f010016;
        public static final int guess_choose_item_bg = 0x7f010017;
    }
    public static final class color {
        public static final int black = 0x7f050006;
        public static final int common_list_item_color = 0x7f050063;
        public static final int cutoff_rule = 0x7f050001;
        public static final int default_bg = 0x7f050007;
        public static final int default_line = 0x7f050008;
        public static final int default_red = 0x7f050015;
        public static final int divider_lose = 0x7f050055;
        public static final int divider_waite = 0x7f050056;
        public static final int divider_win = 0x7f050054;
        public static final int going_txt_green = 0x7f05000e;
        public static final int guniu_bet_sucess = 0x7f050065;
        public static final int gunqiu_bet_result = 0x7f050064;
        public static final int gunqiu_bet_result_tips = 0x7f050067;
        public static final int gunqiu_details_area_bg = 0x7f05001e;
        public static final int gunqiu_details_area_bg_1 = 0x7f05001f;
        public static final int gunqiu_details_area_bg_2 = 0x7f050020;
        public static final int gunqiu_details_bg = 0x7f05001d;
        public static final int gunqiu_details_lq_tab_nor = 0x7f05003e;
        public static final int gunqiu_details_lq_tab_selected = 0x7f05003f;
        public static final int gunqiu_divide_line = 0x7f050021;
        public static final int gunqiu_divide_line_1 = 0x7f050022;
        public static final int gunqiu_list_bg = 0x7f050024;
        public static final int gunqiu_list_bottom = 0x7f05002a;
        public static final int gunqiu_list_child_item_bg = 0x7f050025;
        public static final int gunqiu_list_child_item_line = 0x7f050029;
        public static final int gunqiu_list_child_item_press_bg = 0x7f050026;
        public static final int gunqiu_list_group_item_bg = 0x7f050027;
        public static final int gunqiu_list_record_bg = 0x7f05002b;
        public static final int gunqiu_list_record_bg_press = 0x7f05002c;
        public static final int gunqiu_list_record_shape = 0x7f050030;
        public static final int gunqiu_list_state_end = 0x7f05002f;
        public static final int gunqiu_list_state_ing = 0x7f05002e;
        public static final int gunqiu_list_top_btn = 0x7f05002d;
        public static final int gunqiu_list_txt = 0x7f050028;
        public static final int gunqiu_list_userhead_bg = 0x7f050031;
        public static final int gunqiu_lq_details_webview_def_color = 0x7f050040;
        public static final int gunqiu_record_cz = 0x7f050036;
        public static final int gunqiu_record_detail_continue = 0x7f05003b;
        public static final int gunqiu_record_detail_def = 0x7f050038;
        public static final int gunqiu_record_detail_line = 0x7f050039;
        public static final int gunqiu_record_detail_share = 0x7f05003a;
        public static final int gunqiu_record_detail_win = 0x7f050037;
        public static final int gunqiu_textcolor_content = 0x7f050023;
        public static final int gunqiu_title_bg_press = 0x7f050032;
        public static final int hint_color = 0x7f050011;
        public static final int hotchat_list_item_comment = 0x7f050034;
        public static final int hotchat_list_item_date = 0x7f050035;
        public static final int hotchat_list_item_nickname = 0x7f050033;
        public static final int jc_default = 0x7f05003d;
        public static final int jc_green = 0x7f05001b;
        public static final int jc_pressed = 0x7f05003c;
        public static final int jc_red = 0x7f05001a;
        public static final int jcq_bet_chosen = 0x7f050060;
        public static final int jcq_bet_not_choose = 0x7f050061;
        public static final int jcq_bet_sucess_bg = 0x7f050062;
        public static final int jcq_bet_sucess_tips = 0x7f050058;
        public static final int jcq_bet_sucess_title = 0x7f050057;
        public static final int jcq_chips_frame = 0x7f05005e;
        public static final int jcq_chips_frame_light = 0x7f05005f;
        public static final int jcq_context_color_nor = 0x7f05005b;
        public static final int jcq_detail_state_lose_bg = 0x7f050050;
        public static final int jcq_detail_state_waite_bg = 0x7f05004f;
        public static final int jcq_detail_state_waite_tips1 = 0x7f050051;
        public static final int jcq_detail_state_win = 0x7f050052;
        public static final int jcq_detail_state_win_bg = 0x7f05004d;
        public static final int jcq_go_on_jc = 0x7f05004c;
        public static final int jcq_go_on_jc_fenge = 0x7f050053;
        public static final int jcq_go_on_jc_press = 0x7f05004e;
        public static final int jcq_grey_color = 0x7f05005c;
        public static final int jcq_item_time = 0x7f050048;
        public static final int jcq_jf = 0x7f050043;
        public static final int jcq_jf_left = 0x7f050042;
        public static final int jcq_pb_bg = 0x7f050059;
        public static final int jcq_pb_progress = 0x7f05005a;
        public static final int jcq_record_list_divider = 0x7f050046;
        public static final int jcq_record_list_top_bg = 0x7f05004b;
        public static final int jcq_record_list_top_divider = 0x7f050047;
        public static final int jcq_state_lose = 0x7f050049;
        public static final int jcq_state_win = 0x7f05004a;
        public static final int jcq_topbar_bg = 0x7f05005d;
        public static final int jcq_user_info_divider = 0x7f050045;
        public static final int jcq_user_name = 0x7f050041;
        public static final int jcq_userinfo = 0x7f050044;
        public static final int kp_kjhm_qhline = 0x7f05001c;
        public static final int look_detail = 0x7f050066;
        public static final int no_praise_color = 0x7f050012;
        public static final int percent_text_color = 0x7f050018;
        public static final int pg_match_bg = 0x7f050016;
        public static final int pg_match_progress = 0x7f050017;
        public static final int progress_blue = 0x7f05000a;
        public static final int progress_red = 0x7f05000b;
        public static final int subject_desc = 0x7f05000f;
        public static final int subject_divider = 0x7f050010;
        public static final int subject_logo_bg_color = 0x7f050013;
        public static final int team = 0x7f05000d;
        public static final int text_gunqiu_details_tab = 0x7f050068;
        public static final int text_gunqiu_details_tab_1 = 0x7f050069;
        public static final int text_jcq_details_context = 0x7f05006a;
        public static final int title_color = 0x7f050009;
        public static final int transparent = 0x7f050014;
        public static final int txt_deep = 0x7f050002;
        public static final int txt_light = 0x7f050004;
        public static final int txt_middle = 0x7f050003;
        public static final int white = 0x7f050000;
        public static final int whole_score_color = 0x7f05000c;
        public static final int zhibo_execle_head_bkg = 0x7f050019;
        public static final int zqmf_txt_green = 0x7f050005;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
        public static final int guess_circle_banner_height = 0x7f060002;
    }
    public static final class drawable {
        public static final int arrow_attack = 0x7f020000;
        public static final int arrow_defend = 0x7f020001;
        public static final int bet_sucess_go_on_jc = 0x7f020002;
        public static final int bet_sucess_go_on_jc_bg = 0x7f020003;
        public static final int bet_sucess_go_on_jc_bg_press = 0x7f020004;
        public static final int bet_sucess_publis_idea_bg_press = 0x7f020005;
        public static final int bet_sucess_publish_idea = 0x7f020006;
        public static final int bet_sucess_publish_idea_bg = 0x7f020007;
        public static final int blank_btn = 0x7f020008;
        public static final int blank_img_bad_network = 0x7f020009;
        public static final int btn_hemai = 0x7f02000a;
        public static final int btn_hemai_press = 0x7f02000b;
        public static final int end_bg_pressed = 0x7f02000c;
        public static final int fenge = 0x7f02000d;
        public static final int gc_activity_arrow = 0x7f02000e;
        public static final int gc_gossip_banner = 0x7f02000f;
        public static final int gc_gossip_menu_bg = 0x7f020010;
        public static final int gc_gossip_menu_divider = 0x7f020011;
        public static final int gc_gossip_menu_gossip_icon = 0x7f020012;
        public static final int gc_gossip_menu_lotto_icon = 0x7f020013;
        public static final int gc_gossip_menu_selected = 0x7f020014;
        public static final int gc_gossip_menu_sport_icon = 0x7f020015;
        public static final int gc_gossip_topic_avatar1 = 0x7f020016;
        public static final int gc_gossip_topic_avatar2 = 0x7f020017;
        public static final int gc_gossip_topic_avatar3 = 0x7f020018;
        public static final int gc_gossip_topic_icon = 0x7f020019;
        public static final int gc_lotto_banner = 0x7f02001a;
        public static final int gc_lotto_menu_bg = 0x7f02001b;
        public static final int gc_lotto_menu_divider = 0x7f02001c;
        public static final int gc_lotto_menu_gossip_icon = 0x7f02001d;
        public static final int gc_lotto_menu_lotto_icon = 0x7f02001e;
        public static final int gc_lotto_menu_selected = 0x7f02001f;
        public static final int gc_lotto_menu_sport_icon = 0x7f020020;
        public static final int gc_lotto_topic_avatar1 = 0x7f020021;
        public static final int gc_lotto_topic_avatar2 = 0x7f020022;
        public static final int gc_lotto_topic_avatar3 = 0x7f020023;
        public static final int gc_lotto_topic_icon = 0x7f020024;
        public static final int gc_sport_banner = 0x7f020025;
        public static final int gc_sport_menu_bg = 0x7f020026;
        public static final int gc_sport_menu_divider = 0x7f020027;
        public static final int gc_sport_menu_gossip_icon = 0x7f020028;
        public static final int gc_sport_menu_lotto_icon = 0x7f020029;
        public static final int gc_sport_menu_selected = 0x7f02002a;
        public static final int gc_sport_menu_sport_icon = 0x7f02002b;
        public static final int gc_sport_topic_avatar1 = 0x7f02002c;
        public static final int gc_sport_topic_avatar2 = 0x7f02002d;
        public static final int gc_sport_topic_avatar3 = 0x7f02002e;
        public static final int gc_sport_topic_icon = 0x7f02002f;
        public static final int gc_topic_comment_number = 0x7f020030;
        public static final int guess_btn_orange = 0x7f020031;
        public static final int guess_btn_red = 0x7f020032;
        public static final int guess_check_point_bg = 0x7f020033;
        public static final int guess_checkbox_bg = 0x7f020034;
        public static final int guess_checkbox_close = 0x7f020035;
        public static final int guess_checkbox_open = 0x7f020036;
        public static final int guess_close = 0x7f020037;
        public static final int guess_count_down_bg = 0x7f020038;
        public static final int guess_end = 0x7f020039;
        public static final int guess_h_line = 0x7f02003a;
        public static final int guess_item_close = 0x7f02003b;
        public static final int guess_item_open = 0x7f02003c;
        public static final int guess_ok = 0x7f02003d;
        public static final int guess_point_divider = 0x7f02003e;
        public static final int guess_points = 0x7f02003f;
        public static final int guess_question = 0x7f020040;
        public static final int guess_result_toast_bg = 0x7f020041;
        public static final int guess_state_bg = 0x7f020042;
        public static final int guess_tips_icon = 0x7f020043;
        public static final int guess_v_line = 0x7f020044;
        public static final int gunqiu_badnet_blank = 0x7f020045;
        public static final int gunqiu_bet_sucess = 0x7f020046;
        public static final int gunqiu_blank_jclq = 0x7f020047;
        public static final int gunqiu_blank_jczq = 0x7f020048;
        public static final int gunqiu_blank_kate = 0x7f020049;
        public static final int gunqiu_comment = 0x7f02004a;
        public static final int gunqiu_currency_bg = 0x7f02004b;
        public static final int gunqiu_currency_empty = 0x7f02004c;
        public static final int gunqiu_currency_jindou = 0x7f02004d;
        public static final int gunqiu_currency_zuanshi = 0x7f02004e;
        public static final int gunqiu_def_icon = 0x7f02004f;
        public static final int gunqiu_gz = 0x7f020050;
        public static final int gunqiu_gz_selected = 0x7f020051;
        public static final int gunqiu_hot = 0x7f020052;
        public static final int gunqiu_join = 0x7f020053;
        public static final int gunqiu_list_down = 0x7f020054;
        public static final int gunqiu_list_up = 0x7f020055;
        public static final int gunqiu_liveshow_tx_bg = 0x7f020056;
        public static final int gunqiu_lq_def_icon = 0x7f020057;
        public static final int gunqiu_lq_tab_one = 0x7f020058;
        public static final int gunqiu_lq_wb_bg = 0x7f020059;
        public static final int gunqiu_notice = 0x7f02005a;
        public static final int gunqiu_notice_close = 0x7f02005b;
        public static final int gunqiu_playinfo = 0x7f02005c;
        public static final int gunqiu_record_basketball = 0x7f02005d;
        public static final int gunqiu_record_blank = 0x7f02005e;
        public static final int gunqiu_record_detail_continue = 0x7f02005f;
        public static final int gunqiu_record_detail_head_1 = 0x7f020060;
        public static final int gunqiu_record_detail_head_2 = 0x7f020061;
        public static final int gunqiu_record_detail_head_3 = 0x7f020062;
        public static final int gunqiu_record_detail_shape = 0x7f020063;
        public static final int gunqiu_record_detail_share = 0x7f020064;
        public static final int gunqiu_record_football = 0x7f020065;
        public static final int gunqiu_record_result_dd = 0x7f020066;
        public static final int gunqiu_record_result_wz = 0x7f020067;
        public static final int gunqiu_record_result_zj = 0x7f020068;
        public static final int gunqiu_record_shape = 0x7f020069;
        public static final int gunqiu_right = 0x7f02006a;
        public static final int gunqiu_teach_icon = 0x7f02006b;
        public static final int gunqiu_title_back_bg = 0x7f02006c;
        public static final int gunqiu_type_bg = 0x7f02006d;
        public static final int gunqiu_user_head = 0x7f02006e;
        public static final int gunqiu_wb_bg = 0x7f02006f;
        public static final int gunqiu_webview_refresh = 0x7f020070;
        public static final int gunqiulq_light_record_result_bg = 0x7f020071;
        public static final int gunqiulq_normal_record_result_bg = 0x7f020072;
        public static final int gunqiuzq_light_record_result_bg = 0x7f020073;
        public static final int gunqiuzq_normal_record_result_bg = 0x7f020074;
        public static final int head_img_bg = 0x7f020075;
        public static final int ic_launcher = 0x7f020076;
        public static final int icon_agree = 0x7f020077;
        public static final int icon_agree_not = 0x7f020078;
        public static final int icon_clock = 0x7f020079;
        public static final int icon_editor = 0x7f02007a;
        public static final int icon_left_quote = 0x7f02007b;
        public static final int icon_right_quote = 0x7f02007c;
        public static final int img_progress = 0x7f02007d;
        public static final int img_small_loading = 0x7f02007e;
        public static final int indicator_down = 0x7f02007f;
        public static final int indicator_up = 0x7f020080;
        public static final int jc_bg_pressed = 0x7f020081;
        public static final int jc_end_bg = 0x7f020082;
        public static final int jcdata_timer_gray = 0x7f020083;
        public static final int jcdata_timer_green = 0x7f020084;
        public static final int jcq_arrow_up = 0x7f020085;
        public static final int jcq_back_arrow = 0x7f020086;
        public static final int jcq_bet_sucess_bg = 0x7f020087;
        public static final int jcq_go_on_bg = 0x7f020088;
        public static final int jcq_go_on_jc = 0x7f020089;
        public static final int jcq_go_on_jc_press = 0x7f02008a;
        public static final int jcq_guess_item_bg_nor = 0x7f02008b;
        public static final int jcq_guess_item_bg_press = 0x7f02008c;
        public static final int jcq_pic_bg = 0x7f02008d;
        public static final int jcq_progress_support = 0x7f02008e;
        public static final int jcq_selector_corner_all_bet_bg = 0x7f02008f;
        public static final int jcq_selector_corner_top_bg = 0x7f020090;
        public static final int jcq_shape_chip_expended = 0x7f020091;
        public static final int jcq_shape_corner_all_bet_init = 0x7f020092;
        public static final int jcq_shape_corner_all_bet_nor = 0x7f020093;
        public static final int jcq_shape_corner_all_bet_selected = 0x7f020094;
        public static final int jcq_shape_corner_all_chip = 0x7f020095;
        public static final int jcq_shape_corner_top_chip_nor = 0x7f020096;
        public static final int jcq_shape_corner_top_chip_selected = 0x7f020097;
        public static final int jcq_state_lose = 0x7f020098;
        public static final int jcq_state_waite = 0x7f020099;
        public static final int jcq_state_win = 0x7f02009a;
        public static final int jcq_talk_nor = 0x7f02009b;
        public static final int jcq_talk_press = 0x7f02009c;
        public static final int jcq_win_tag = 0x7f02009d;
        public static final int jczq = 0x7f02009e;
        public static final int left_bg_press = 0x7f02009f;
        public static final int left_btn_bg = 0x7f0200a0;
        public static final int logo_bg = 0x7f0200a1;
        public static final int lq_selector_cornor_left_bg = 0x7f0200a2;
        public static final int lq_selector_cornor_middle_bg = 0x7f0200a3;
        public static final int lq_selector_cornor_right_bg = 0x7f0200a4;
        public static final int lq_shape_corner_all = 0x7f0200a5;
        public static final int lq_shape_corner_left_normal = 0x7f0200a6;
        public static final int lq_shape_corner_left_selected = 0x7f0200a7;
        public static final int lq_shape_corner_right_normal = 0x7f0200a8;
        public static final int lq_shape_corner_right_selected = 0x7f0200a9;
        public static final int my_btn_defaultbg = 0x7f0200aa;
        public static final int my_btn_defaultbg_press = 0x7f0200ab;
        public static final int not_enough = 0x7f0200ac;
        public static final int opt = 0x7f0200ad;
        public static final int opt_def = 0x7f0200ae;
        public static final int poster_indicator_oval = 0x7f0200af;
        public static final int poster_indicator_ring = 0x7f0200b0;
        public static final int progress_bar = 0x7f0200b1;
        public static final int progress_match_data = 0x7f0200b2;
        public static final int progress_rate = 0x7f0200b3;
        public static final int relate_right_arrow = 0x7f0200b4;
        public static final int right_bg_press = 0x7f0200b5;
        public static final int right_btn_bg = 0x7f0200b6;
        public static final int selector_btn_gunqiu_detail = 0x7f0200b7;
        public static final int selector_btn_gunqiu_lq_detail = 0x7f0200b8;
        public static final int selector_common_list_item = 0x7f0200b9;
        public static final int selector_cornor_left_bg = 0x7f0200ba;
        public static final int selector_cornor_right_bg = 0x7f0200bb;
        public static final int selector_gunqiu_list_child = 0x7f0200bc;
        public static final int selector_jcq_guess_item_bg = 0x7f0200bd;
        public static final int selector_jcq_guess_talk_bg = 0x7f0200be;
        public static final int selector_left_bg = 0x7f0200bf;
        public static final int selector_my_btn_bg = 0x7f0200c0;
        public static final int selector_right_bg = 0x7f0200c1;
        public static final int selector_start_hemai = 0x7f0200c2;
        public static final int shape_bet_sucess_up_bg = 0x7f0200c3;
        public static final int shape_corner_all = 0x7f0200c4;
        public static final int shape_corner_left_normal = 0x7f0200c5;
        public static final int shape_corner_left_selected = 0x7f0200c6;
        public static final int shape_corner_right_normal = 0x7f0200c7;
        public static final int shape_corner_right_selected = 0x7f0200c8;
        public static final int shape_guess_circle_notice_bg = 0x7f0200c9;
        public static final int shape_guess_item_bottom_bottom_normal = 0x7f0200ca;
        public static final int shape_guess_item_bottom_bottom_selected = 0x7f0200cb;
        public static final int shape_guess_item_left_bottom_normal = 0x7f0200cc;
        public static final int shape_guess_item_left_bottom_selected = 0x7f0200cd;
        public static final int shape_guess_item_left_normal = 0x7f0200ce;
        public static final int shape_guess_item_left_selected = 0x7f0200cf;
        public static final int shape_guess_item_left_top_normal = 0x7f0200d0;
        public static final int shape_guess_item_left_top_selected = 0x7f0200d1;
        public static final int shape_guess_item_mid_normal = 0x7f0200d2;
        public static final int shape_guess_item_mid_selected = 0x7f0200d3;
        public static final int shape_guess_item_right_bottom_normal = 0x7f0200d4;
        public static final int shape_guess_item_right_bottom_selected = 0x7f0200d5;
        public static final int shape_guess_item_right_normal = 0x7f0200d6;
        public static final int shape_guess_item_right_selected = 0x7f0200d7;
        public static final int shape_guess_item_right_top_normal = 0x7f0200d8;
        public static final int shape_guess_item_right_top_selected = 0x7f0200d9;
        public static final int shape_guess_point_input = 0x7f0200da;
        public static final int shape_guess_teach_dialog_bg = 0x7f0200db;
        public static final int shape_gunqiu_bet_bg = 0x7f0200dc;
        public static final int shape_gunqiu_list_userhead = 0x7f0200dd;
        public static final int shape_jcq_point_input = 0x7f0200de;
        public static final int shape_oval_gray = 0x7f0200df;
        public static final int small_progress_bar = 0x7f0200e0;
        public static final int subcon_bg_shape_corners = 0x7f0200e1;
        public static final int subject_logo_bg = 0x7f0200e2;
        public static final int subject_progress = 0x7f0200e3;
        public static final int subtitlebg_select = 0x7f0200e4;
        public static final int sucess_close = 0x7f0200e5;
        public static final int sucess_pop_icon = 0x7f0200e6;
        public static final int team_logo_bg = 0x7f0200e7;
        public static final int to_top = 0x7f0200e8;
        public static final int topic_def_user_img = 0x7f0200e9;
        public static final int vs = 0x7f0200ea;
    }
    public static final class id {
        public static final int action_settings = 0x7f0a01a3;
        public static final int activity_container = 0x7f0a0094;
        public static final int adjourn_container = 0x7f0a007c;
        public static final int analysis_combat_des = 0x7f0a014e;
        public static final int analysis_combat_des_ll = 0x7f0a0151;
        public static final int analysis_combat_img = 0x7f0a014f;
        public static final int analysis_guest_combat = 0x7f0a0157;
        public static final int analysis_guest_combat_des = 0x7f0a0155;
        public static final int analysis_guest_combat_text = 0x7f0a0156;
        public static final int analysis_guest_score = 0x7f0a0149;
        public static final int analysis_history_combat = 0x7f0a014d;
        public static final int analysis_history_des = 0x7f0a014a;
        public static final int analysis_history_img = 0x7f0a014b;
        public static final int analysis_host_combat = 0x7f0a0154;
        public static final int analysis_host_combat_des = 0x7f0a0152;
        public static final int analysis_host_combat_text = 0x7f0a0153;
        public static final int analysis_host_score = 0x7f0a0148;
        public static final int analysis_score_des = 0x7f0a0144;
        public static final int analysis_score_des_ll = 0x7f0a0147;
        public static final int analysis_score_img = 0x7f0a0145;
        public static final int avatar_container = 0x7f0a00d5;
        public static final int banner_container = 0x7f0a0083;
        public static final int bet_bottom_line = 0x7f0a0069;
        public static final int bottom_bet_lay = 0x7f0a0068;
        public static final int bottom_lay = 0x7f0a0063;
        public static final int bottom_ll = 0x7f0a00ea;
        public static final int btn_all = 0x7f0a0047;
        public static final int btn_bet = 0x7f0a006b;
        public static final int btn_cz = 0x7f0a0049;
        public static final int btn_gz = 0x7f0a0023;
        public static final int btn_jclq = 0x7f0a0022;
        public static final int btn_jcq_submit = 0x7f0a0143;
        public static final int btn_jczq = 0x7f0a0021;
        public static final int btn_opinion_submit = 0x7f0a005f;
        public static final int btn_record = 0x7f0a00dd;
        public static final int btn_refresh = 0x7f0a007b;
        public static final int btn_send = 0x7f0a0067;
        public static final int btn_speak = 0x7f0a006a;
        public static final int btn_submit = 0x7f0a00a7;
        public static final int btn_wait = 0x7f0a0048;
        public static final int cb_all = 0x7f0a002c;
        public static final int cb_all_data = 0x7f0a0013;
        public static final int cb_data = 0x7f0a000f;
        public static final int cb_four = 0x7f0a0030;
        public static final int cb_guess = 0x7f0a000e;
        public static final int cb_live_show = 0x7f0a000d;
        public static final int cb_match_data = 0x7f0a0012;
        public static final int cb_one = 0x7f0a002d;
        public static final int cb_talk = 0x7f0a0010;
        public static final int cb_three = 0x7f0a002f;
        public static final int cb_two = 0x7f0a002e;
        public static final int combat_info_date = 0x7f0a015a;
        public static final int combat_info_guest = 0x7f0a015d;
        public static final int combat_info_half_score = 0x7f0a015e;
        public static final int combat_info_host = 0x7f0a015b;
        public static final int combat_info_league = 0x7f0a0159;
        public static final int combat_info_list = 0x7f0a010f;
        public static final int combat_info_list_bottom_line = 0x7f0a0158;
        public static final int combat_info_score = 0x7f0a015c;
        public static final int comment_bottom_line = 0x7f0a0065;
        public static final int comment_container = 0x7f0a0101;
        public static final int comment_content = 0x7f0a0107;
        public static final int comment_lay = 0x7f0a0104;
        public static final int comment_nick = 0x7f0a010c;
        public static final int comment_send_lay = 0x7f0a0064;
        public static final int comment_time = 0x7f0a010d;
        public static final int con_ll = 0x7f0a00e1;
        public static final int count_down_container = 0x7f0a00b0;
        public static final int devide_analysis_combat = 0x7f0a0150;
        public static final int devide_history = 0x7f0a014c;
        public static final int devide_score = 0x7f0a0146;
        public static final int error_refresh = 0x7f0a006e;
        public static final int et_comment = 0x7f0a0102;
        public static final int et_jcq_point = 0x7f0a0142;
        public static final int et_my_opinion = 0x7f0a005e;
        public static final int et_point = 0x7f0a00a8;
        public static final int expand_collapse = 0x7f0a0109;
        public static final int expandable_text = 0x7f0a0108;
        public static final int fl_con = 0x7f0a0029;
        public static final int fl_cover = 0x7f0a0060;
        public static final int fm_container = 0x7f0a0089;
        public static final int focus_iv = 0x7f0a00de;
        public static final int gc_title = 0x7f0a004d;
        public static final int gc_topic_view = 0x7f0a008c;
        public static final int guess_circle_container = 0x7f0a007f;
        public static final int guess_circle_fm_container = 0x7f0a0087;
        public static final int guess_circle_menu_container = 0x7f0a0082;
        public static final int guess_circle_segmented_view = 0x7f0a0088;
        public static final int guess_circle_topic_list_container = 0x7f0a008b;
        public static final int guess_circle_topic_view_container = 0x7f0a009a;
        public static final int guess_count_down_container = 0x7f0a009d;
        public static final int guess_item_view = 0x7f0a0131;
        public static final int guess_layout_container = 0x7f0a00ad;
        public static final int guess_layout_root = 0x7f0a00ab;
        public static final int guess_pay_container = 0x7f0a00b9;
        public static final int guess_pay_view = 0x7f0a0019;
        public static final int guess_play_item_root_view = 0x7f0a00c9;
        public static final int guess_play_item_title_view = 0x7f0a00c5;
        public static final int guess_tips_container = 0x7f0a00ae;
        public static final int guess_tips_lq = 0x7f0a00b2;
        public static final int guess_tips_zq = 0x7f0a00b1;
        public static final int guess_topic_view = 0x7f0a0117;
        public static final int guest_draw_count = 0x7f0a0174;
        public static final int guest_fjing_count = 0x7f0a0178;
        public static final int guest_fumble_count = 0x7f0a0177;
        public static final int guest_goal_count = 0x7f0a0176;
        public static final int guest_logo_iv = 0x7f0a00e7;
        public static final int guest_lose_count = 0x7f0a0175;
        public static final int guest_match_count = 0x7f0a0172;
        public static final int guest_name_tv = 0x7f0a00e8;
        public static final int guest_points = 0x7f0a0179;
        public static final int guest_rank = 0x7f0a017a;
        public static final int guest_win_count = 0x7f0a0173;
        public static final int gunqiu_toptitle = 0x7f0a001d;
        public static final int gunqiu_type_img = 0x7f0a0039;
        public static final int home_logo_iv = 0x7f0a00e2;
        public static final int home_name_tv = 0x7f0a00e3;
        public static final int host_draw_count = 0x7f0a016b;
        public static final int host_fjing_count = 0x7f0a016f;
        public static final int host_fumble_count = 0x7f0a016e;
        public static final int host_goal_count = 0x7f0a016d;
        public static final int host_lose_count = 0x7f0a016c;
        public static final int host_match_count = 0x7f0a0169;
        public static final int host_points = 0x7f0a0170;
        public static final int host_rank = 0x7f0a0171;
        public static final int host_win_count = 0x7f0a016a;
        public static final int hot_iv = 0x7f0a00df;
        public static final int hotchat_comment_view = 0x7f0a001a;
        public static final int icon = 0x7f0a007e;
        public static final int indicator_iv = 0x7f0a00e0;
        public static final int input_comment = 0x7f0a0066;
        public static final int iv_arrow = 0x7f0a0097;
        public static final int iv_bet_sucess_close = 0x7f0a0071;
        public static final int iv_blank_bad_netword = 0x7f0a0078;
        public static final int iv_clock = 0x7f0a0053;
        public static final int iv_close = 0x7f0a00be;
        public static final int iv_core_data = 0x7f0a00f6;
        public static final int iv_expand = 0x7f0a00ed;
        public static final int iv_guess_end = 0x7f0a00b3;
        public static final int iv_guest = 0x7f0a000b;
        public static final int iv_guest_agree = 0x7f0a018b;
        public static final int iv_gunqiu_bet_result = 0x7f0a00d0;
        public static final int iv_gunqiu_notice_close = 0x7f0a0020;
        public static final int iv_head_icon = 0x7f0a0110;
        public static final int iv_host = 0x7f0a0006;
        public static final int iv_host_agree = 0x7f0a0182;
        public static final int iv_icon = 0x7f0a00ce;
        public static final int iv_img = 0x7f0a0198;
        public static final int iv_jcq_record_state = 0x7f0a0125;
        public static final int iv_kj_result = 0x7f0a011f;
        public static final int iv_other_data = 0x7f0a00f9;
        public static final int iv_pic = 0x7f0a004f;
        public static final int iv_point_icon = 0x7f0a00bc;
        public static final int iv_poster = 0x7f0a0093;
        public static final int iv_praise = 0x7f0a019b;
        public static final int iv_progress = 0x7f0a0070;
        public static final int iv_record_result = 0x7f0a0034;
        public static final int iv_record_result_userhead = 0x7f0a0033;
        public static final int iv_right_arrow = 0x7f0a011c;
        public static final int iv_talk = 0x7f0a0057;
        public static final int iv_timer = 0x7f0a0188;
        public static final int iv_to_top = 0x7f0a001c;
        public static final int iv_topic_avatar = 0x7f0a008e;
        public static final int iv_user_head = 0x7f0a012a;
        public static final int iv_vs = 0x7f0a0184;
        public static final int jcq_pay_container = 0x7f0a0139;
        public static final int jifen_tv = 0x7f0a00d9;
        public static final int jindou_container = 0x7f0a00da;
        public static final int join_sum_tv = 0x7f0a00e9;
        public static final int jpi_tv_team_name = 0x7f0a015f;
        public static final int layout_prgress = 0x7f0a0193;
        public static final int league_tv = 0x7f0a00e4;
        public static final int listView = 0x7f0a008a;
        public static final int livematch_lv = 0x7f0a002a;
        public static final int ll_all_loading = 0x7f0a0018;
        public static final int ll_bet_con = 0x7f0a0038;
        public static final int ll_bottom = 0x7f0a005b;
        public static final int ll_con = 0x7f0a0027;
        public static final int ll_content = 0x7f0a0052;
        public static final int ll_core_data = 0x7f0a00f5;
        public static final int ll_core_data_detail = 0x7f0a00f7;
        public static final int ll_detail_state = 0x7f0a0116;
        public static final int ll_editor = 0x7f0a0050;
        public static final int ll_error_refresh = 0x7f0a0017;
        public static final int ll_floatTitle = 0x7f0a002b;
        public static final int ll_guess_item = 0x7f0a0135;
        public static final int ll_gunqiu_speaker = 0x7f0a001e;
        public static final int ll_half_score = 0x7f0a0187;
        public static final int ll_jcq_record_detail_error_refresh = 0x7f0a0114;
        public static final int ll_jcq_record_detail_loading = 0x7f0a0113;
        public static final int ll_jcq_record_list_error_refresh = 0x7f0a0129;
        public static final int ll_jcq_record_list_loading = 0x7f0a0128;
        public static final int ll_level2 = 0x7f0a0011;
        public static final int ll_live_show_item = 0x7f0a00ee;
        public static final int ll_loading = 0x7f0a006d;
        public static final int ll_loadingprgress = 0x7f0a017b;
        public static final int ll_loadingprgress_small = 0x7f0a0194;
        public static final int ll_lq_match_data = 0x7f0a00f1;
        public static final int ll_lq_result = 0x7f0a0040;
        public static final int ll_match = 0x7f0a0180;
        public static final int ll_match_state = 0x7f0a0024;
        public static final int ll_money = 0x7f0a013a;
        public static final int ll_my_opinion = 0x7f0a005d;
        public static final int ll_no_data = 0x7f0a006f;
        public static final int ll_no_matchs = 0x7f0a0028;
        public static final int ll_no_response = 0x7f0a0077;
        public static final int ll_notice = 0x7f0a013d;
        public static final int ll_order = 0x7f0a013f;
        public static final int ll_order_self_define = 0x7f0a0141;
        public static final int ll_other_data = 0x7f0a00f8;
        public static final int ll_other_data_detail = 0x7f0a00fa;
        public static final int ll_record_result = 0x7f0a0031;
        public static final int ll_record_userhead = 0x7f0a0032;
        public static final int ll_subject = 0x7f0a019e;
        public static final int ll_talk = 0x7f0a0058;
        public static final int ll_up = 0x7f0a004c;
        public static final int ll_user_name = 0x7f0a012b;
        public static final int ll_webview_nodata = 0x7f0a0004;
        public static final int ll_webview_preview = 0x7f0a0005;
        public static final int ll_win_result = 0x7f0a0035;
        public static final int ll_zq_result = 0x7f0a003d;
        public static final int loading_text = 0x7f0a017d;
        public static final int loading_text_small = 0x7f0a0196;
        public static final int login_state_tv = 0x7f0a00d8;
        public static final int lv_comment = 0x7f0a0103;
        public static final int lv_jcq_option_list = 0x7f0a0118;
        public static final int lv_jcq_record_list = 0x7f0a012f;
        public static final int lv_my_record_list = 0x7f0a004a;
        public static final int lv_talk = 0x7f0a0059;
        public static final int mainlayout = 0x7f0a0061;
        public static final int match_subcon = 0x7f0a0015;
        public static final int matchtime_tv = 0x7f0a0186;
        public static final int name_jifen_container = 0x7f0a00d7;
        public static final int no_data_lay = 0x7f0a019f;
        public static final int no_point_container = 0x7f0a00c2;
        public static final int parentlayout = 0x7f0a0000;
        public static final int partake_situation = 0x7f0a008d;
        public static final int pay_container = 0x7f0a00bf;
        public static final int pb_match = 0x7f0a00f4;
        public static final int pb_progress = 0x7f0a019a;
        public static final int pb_support = 0x7f0a0136;
        public static final int pgb_rate = 0x7f0a018e;
        public static final int pinglinContainer = 0x7f0a006c;
        public static final int pl_all_comment_lv = 0x7f0a0192;
        public static final int point_and_close_container = 0x7f0a00bb;
        public static final int point_info_banchang = 0x7f0a010e;
        public static final int point_input_container = 0x7f0a00a6;
        public static final int pop_container = 0x7f0a00a5;
        public static final int poster_indicator = 0x7f0a0085;
        public static final int progress = 0x7f0a017c;
        public static final int progress_small = 0x7f0a0195;
        public static final int rl_guest = 0x7f0a018a;
        public static final int rl_head = 0x7f0a010a;
        public static final int rl_host = 0x7f0a0181;
        public static final int rl_iv = 0x7f0a0197;
        public static final int rl_notice = 0x7f0a0055;
        public static final int rl_opt = 0x7f0a0120;
        public static final int rl_relate = 0x7f0a011b;
        public static final int score_tv = 0x7f0a00e5;
        public static final int segmented_container = 0x7f0a0098;
        public static final int send_comment_container = 0x7f0a0100;
        public static final int state_tv = 0x7f0a00e6;
        public static final int sv_content = 0x7f0a0002;
        public static final int sv_content_container = 0x7f0a0081;
        public static final int tb_topview = 0x7f0a0062;
        public static final int text = 0x7f0a0099;
        public static final int topBar = 0x7f0a0080;
        public static final int topbar_gunqiu_detail = 0x7f0a0001;
        public static final int topbar_jcq_detail = 0x7f0a004b;
        public static final int topbar_jcq_record_detail = 0x7f0a0115;
        public static final int topbar_jcq_record_list = 0x7f0a0127;
        public static final int total_draw_count = 0x7f0a0162;
        public static final int total_fjing_count = 0x7f0a0166;
        public static final int total_fumble_count = 0x7f0a0165;
        public static final int total_goal_count = 0x7f0a0164;
        public static final int total_lose_count = 0x7f0a0163;
        public static final int total_match_count = 0x7f0a0160;
        public static final int total_points = 0x7f0a0167;
        public static final int total_rank = 0x7f0a0168;
        public static final int total_win_count = 0x7f0a0161;
        public static final int tv_1 = 0x7f0a00f2;
        public static final int tv_2 = 0x7f0a00f3;
        public static final int tv_adjourn = 0x7f0a00ac;
        public static final int tv_begin_name = 0x7f0a000a;
        public static final int tv_bet = 0x7f0a0140;
        public static final int tv_bet_money = 0x7f0a011a;
        public static final int tv_bet_num = 0x7f0a0133;
        public static final int tv_bet_sucess_go_on_jc = 0x7f0a0075;
        public static final int tv_bet_sucess_publish_idea = 0x7f0a0076;
        public static final int tv_bet_sucess_tips = 0x7f0a0073;
        public static final int tv_bet_sucess_title = 0x7f0a0072;
        public static final int tv_bet_time = 0x7f0a0119;
        public static final int tv_buy_now = 0x7f0a01a2;
        public static final int tv_cancel = 0x7f0a01a1;
        public static final int tv_choose_result = 0x7f0a00ba;
        public static final int tv_content = 0x7f0a0112;
        public static final int tv_context = 0x7f0a01a0;
        public static final int tv_count = 0x7f0a00ec;
        public static final int tv_date = 0x7f0a00eb;
        public static final int tv_day_1 = 0x7f0a009e;
        public static final int tv_day_2 = 0x7f0a009f;
        public static final int tv_day_3 = 0x7f0a00a0;
        public static final int tv_deadline = 0x7f0a0054;
        public static final int tv_desc = 0x7f0a00ca;
        public static final int tv_editor_speak = 0x7f0a0074;
        public static final int tv_editor_talk = 0x7f0a0051;
        public static final int tv_empty = 0x7f0a005a;
        public static final int tv_end = 0x7f0a0026;
        public static final int tv_end_time = 0x7f0a0092;
        public static final int tv_fp = 0x7f0a00cd;
        public static final int tv_get_point = 0x7f0a00c4;
        public static final int tv_go_on_jc = 0x7f0a011e;
        public static final int tv_goal_label = 0x7f0a00aa;
        public static final int tv_goal_point = 0x7f0a00a9;
        public static final int tv_guess_item1 = 0x7f0a00b4;
        public static final int tv_guess_item2 = 0x7f0a00b5;
        public static final int tv_guess_item3 = 0x7f0a00b6;
        public static final int tv_guess_item4 = 0x7f0a00b7;
        public static final int tv_guess_item5 = 0x7f0a00b8;
        public static final int tv_guess_question = 0x7f0a00c8;
        public static final int tv_guess_state = 0x7f0a00c7;
        public static final int tv_guess_tips = 0x7f0a00af;
        public static final int tv_guest = 0x7f0a018c;
        public static final int tv_guest_name = 0x7f0a000c;
        public static final int tv_gunqiu_bet_result = 0x7f0a00d1;
        public static final int tv_gunqiu_bet_tips = 0x7f0a00d2;
        public static final int tv_gunqiu_live_content = 0x7f0a00f0;
        public static final int tv_gunqiu_live_time = 0x7f0a00ef;
        public static final int tv_hint_not_enough_tips = 0x7f0a00c3;
        public static final int tv_holfscore = 0x7f0a0189;
        public static final int tv_host = 0x7f0a0183;
        public static final int tv_host_name = 0x7f0a0007;
        public static final int tv_hour_1 = 0x7f0a00a1;
        public static final int tv_hour_2 = 0x7f0a00a2;
        public static final int tv_icon = 0x7f0a009b;
        public static final int tv_iknow = 0x7f0a007d;
        public static final int tv_jc = 0x7f0a0025;
        public static final int tv_jcq_content = 0x7f0a004e;
        public static final int tv_jcq_item_time = 0x7f0a0132;
        public static final int tv_jcq_jf = 0x7f0a012e;
        public static final int tv_jcq_record_kj_time = 0x7f0a0124;
        public static final int tv_jcq_record_win_money = 0x7f0a0126;
        public static final int tv_jcq_state = 0x7f0a0134;
        public static final int tv_jcq_user_name = 0x7f0a012c;
        public static final int tv_jindou = 0x7f0a00db;
        public static final int tv_left = 0x7f0a00d3;
        public static final int tv_left_rate = 0x7f0a018d;
        public static final int tv_left_tips = 0x7f0a012d;
        public static final int tv_match_desc = 0x7f0a017f;
        public static final int tv_match_name = 0x7f0a0008;
        public static final int tv_match_title = 0x7f0a017e;
        public static final int tv_minute_1 = 0x7f0a00a3;
        public static final int tv_minute_2 = 0x7f0a00a4;
        public static final int tv_more = 0x7f0a00cc;
        public static final int tv_msg = 0x7f0a00cf;
        public static final int tv_my_point = 0x7f0a00bd;
        public static final int tv_my_score = 0x7f0a013b;
        public static final int tv_name = 0x7f0a0199;
        public static final int tv_net_error1 = 0x7f0a0079;
        public static final int tv_net_error2 = 0x7f0a007a;
        public static final int tv_nickname = 0x7f0a0105;
        public static final int tv_no_record = 0x7f0a0130;
        public static final int tv_nodata = 0x7f0a0190;
        public static final int tv_notice = 0x7f0a013e;
        public static final int tv_notice_text = 0x7f0a0096;
        public static final int tv_notice_type = 0x7f0a0095;
        public static final int tv_odds = 0x7f0a00cb;
        public static final int tv_option = 0x7f0a0121;
        public static final int tv_option_content = 0x7f0a0122;
        public static final int tv_option_odds = 0x7f0a0123;
        public static final int tv_partake_comment = 0x7f0a0091;
        public static final int tv_partake_number = 0x7f0a008f;
        public static final int tv_partake_number_label = 0x7f0a0090;
        public static final int tv_play = 0x7f0a0191;
        public static final int tv_point_select = 0x7f0a00c0;
        public static final int tv_points = 0x7f0a00c1;
        public static final int tv_predict = 0x7f0a013c;
        public static final int tv_record_con = 0x7f0a00fe;
        public static final int tv_record_detail_bet = 0x7f0a003e;
        public static final int tv_record_detail_bet_lq = 0x7f0a0041;
        public static final int tv_record_detail_con = 0x7f0a003c;
        public static final int tv_record_detail_guest = 0x7f0a003b;
        public static final int tv_record_detail_home = 0x7f0a003a;
        public static final int tv_record_detail_jifen_content = 0x7f0a0044;
        public static final int tv_record_detail_jifen_title = 0x7f0a0043;
        public static final int tv_record_detail_peilv = 0x7f0a0045;
        public static final int tv_record_detail_result = 0x7f0a003f;
        public static final int tv_record_detail_result_lq = 0x7f0a0042;
        public static final int tv_record_detail_time = 0x7f0a0046;
        public static final int tv_record_detail_win = 0x7f0a0036;
        public static final int tv_record_guest = 0x7f0a00fc;
        public static final int tv_record_home = 0x7f0a00fb;
        public static final int tv_record_result = 0x7f0a00fd;
        public static final int tv_record_time = 0x7f0a00ff;
        public static final int tv_record_win_type = 0x7f0a0037;
        public static final int tv_relate = 0x7f0a011d;
        public static final int tv_right = 0x7f0a00d4;
        public static final int tv_right_rate = 0x7f0a018f;
        public static final int tv_speak = 0x7f0a0056;
        public static final int tv_subject_desc = 0x7f0a019d;
        public static final int tv_subject_title = 0x7f0a019c;
        public static final int tv_support_num = 0x7f0a0138;
        public static final int tv_support_percent = 0x7f0a0137;
        public static final int tv_text = 0x7f0a009c;
        public static final int tv_time = 0x7f0a0106;
        public static final int tv_title = 0x7f0a00c6;
        public static final int tv_user_name = 0x7f0a0111;
        public static final int tv_vs = 0x7f0a0009;
        public static final int tv_whole_score = 0x7f0a0185;
        public static final int tv_zuanshi = 0x7f0a00dc;
        public static final int user_head_iv = 0x7f0a00d6;
        public static final int user_img = 0x7f0a010b;
        public static final int user_info_view = 0x7f0a001b;
        public static final int v_added = 0x7f0a0016;
        public static final int v_part_loading = 0x7f0a0014;
        public static final int v_pay = 0x7f0a005c;
        public static final int vf_notice_container = 0x7f0a0086;
        public static final int vf_speaker = 0x7f0a001f;
        public static final int viewPager = 0x7f0a0084;
        public static final int wv_gunqiu_details = 0x7f0a0003;
    }
    public static final class layout {
        public static final int activity_gunqiu_detail = 0x7f030000;
        public static final int activity_gunqiu_list = 0x7f030001;
        public static final int activity_gunqiu_lq_detail = 0x7f030002;
        public static final int activity_gunqiu_record_detail = 0x7f030003;
        public static final int activity_gunqiu_record_list = 0x7f030004;
        public static final int activity_jcq_detail = 0x7f030005;
        public static final int activity_topic = 0x7f030006;
        public static final int arrow_progress_view = 0x7f030007;
        public static final int buysucess_pop_view = 0x7f030008;
        public static final int error_refresh = 0x7f030009;
        public static final int guess_adjourn_dialog = 0x7f03000a;
        public static final int guess_circle_main = 0x7f03000b;
        public static final int guess_circle_main_fm = 0x7f03000c;
        public static final int guess_circle_main_fm_list_item = 0x7f03000d;
        public static final int guess_circle_main_poster_item = 0x7f03000e;
        public static final int guess_circle_notice_item = 0x7f03000f;
        public static final int guess_circle_segmented_item_view = 0x7f030010;
        public static final int guess_circle_topic_view = 0x7f030011;
        public static final int guess_count_down_layout = 0x7f030012;
        public static final int guess_custom_point_view = 0x7f030013;
        public static final int guess_layout = 0x7f030014;
        public static final int guess_layout_tips_lq = 0x7f030015;
        public static final int guess_layout_tips_zq = 0x7f030016;
        public static final int guess_pay_view = 0x7f030017;
        public static final int guess_play_item_title_view = 0x7f030018;
        public static final int guess_play_item_view = 0x7f030019;
        public static final int guess_point_select_item = 0x7f03001a;
        public static final int guess_result_view = 0x7f03001b;
        public static final int gunqiu_bet_result = 0x7f03001c;
        public static final int gunqiu_bottom_userinfo_view = 0x7f03001d;
        public static final int gunqiu_list_child = 0x7f03001e;
        public static final int gunqiu_list_group = 0x7f03001f;
        public static final int gunqiu_live_show_item_view = 0x7f030020;
        public static final int gunqiu_lq_match_data_view = 0x7f030021;
        public static final int gunqiu_match_data_item_view = 0x7f030022;
        public static final int gunqiu_match_data_view = 0x7f030023;
        public static final int gunqiu_record_item = 0x7f030024;
        public static final int hotchat_comment_view = 0x7f030025;
        public static final int hotchat_list = 0x7f030026;
        public static final int hotchat_list_item = 0x7f030027;
        public static final int item_topic_pinglun = 0x7f030028;
        public static final int jclq_combat_info = 0x7f030029;
        public static final int jcq_pinglun_item_view = 0x7f03002a;
        public static final int jcq_record_detail = 0x7f03002b;
        public static final int jcq_record_detail_opt_item = 0x7f03002c;
        public static final int jcq_record_detail_state_lose = 0x7f03002d;
        public static final int jcq_record_detail_state_waite = 0x7f03002e;
        public static final int jcq_record_detail_state_zj = 0x7f03002f;
        public static final int jcq_record_list = 0x7f030030;
        public static final int jcq_record_list_footview = 0x7f030031;
        public static final int jcq_record_list_item = 0x7f030032;
        public static final int jcq_view_guess_item = 0x7f030033;
        public static final int jcq_view_pay = 0x7f030034;
        public static final int jczq_analysis_info = 0x7f030035;
        public static final int jczq_combat_info = 0x7f030036;
        public static final int jczq_combat_info_item = 0x7f030037;
        public static final int jczq_points_info = 0x7f030038;
        public static final int loading = 0x7f030039;
        public static final int match_view = 0x7f03003a;
        public static final int no_data_layout = 0x7f03003b;
        public static final int pinglun_view = 0x7f03003c;
        public static final int progressbar = 0x7f03003d;
        public static final int simple_topic = 0x7f03003e;
        public static final int small_loading = 0x7f03003f;
        public static final int subject_item_view = 0x7f030040;
        public static final int subject_view = 0x7f030041;
        public static final int view_nodata = 0x7f030042;
        public static final int view_notitle_dialog = 0x7f030043;
    }
    public static final class menu {
        public static final int main = 0x7f090000;
    }
    public static final class string {
        public static final int action_settings = 0x7f070001;
        public static final int actual_playing_time = 0x7f07004b;
        public static final int all_data = 0x7f07003e;
        public static final int app_name = 0x7f070000;
        public static final int away_chang = 0x7f070024;
        public static final int away_team = 0x7f070023;
        public static final int bifen = 0x7f070025;
        public static final int blankpage_end_subtitle = 0x7f07001a;
        public static final int blankpage_end_title = 0x7f070019;
        public static final int blankpage_focus_subtitle = 0x7f070018;
        public static final int blankpage_focus_title = 0x7f070017;
        public static final int blankpage_jc_subtitle = 0x7f07001c;
        public static final int blankpage_jc_title = 0x7f07001b;
        public static final int blankpage_record_all_title = 0x7f07001d;
        public static final int blankpage_record_cz_title = 0x7f07001f;
        public static final int blankpage_record_subtitle = 0x7f070020;
        public static final int blankpage_record_wait_title = 0x7f07001e;
        public static final int button_text_badnetwork = 0x7f07000b;
        public static final int buy_now = 0x7f0700a8;
        public static final int cancle = 0x7f070082;
        public static final int cancle_focus_match = 0x7f070015;
        public static final int choose_at_least_one = 0x7f070096;
        public static final int choose_item = 0x7f070095;
        public static final int data = 0x7f07003b;
        public static final int date = 0x7f070022;
        public static final int editor = 0x7f07007b;
        public static final int editor_def_tips = 0x7f07007d;
        public static final int editor_talk = 0x7f070094;
        public static final int event = 0x7f070021;
        public static final int expert_win = 0x7f0700a3;
        public static final int focus_match = 0x7f070016;
        public static final int focus_match_fail = 0x7f070059;
        public static final int focus_match_suc = 0x7f070057;
        public static final int gc = 0x7f070062;
        public static final int gc_activity = 0x7f070067;
        public static final int gc_end_tips = 0x7f070069;
        public static final int gc_gossip = 0x7f070065;
        public static final int gc_lotto = 0x7f070064;
        public static final int gc_my_guess = 0x7f070066;
        public static final int gc_partake_number = 0x7f070068;
        public static final int gc_sport = 0x7f070063;
        public static final int go_entertainment = 0x7f070084;
        public static final int go_on_bet = 0x7f070080;
        public static final int go_shop_recharge = 0x7f070083;
        public static final int guess = 0x7f07003a;
        public static final int gunqiu_bet_sucess = 0x7f070081;
        public static final int gunqiu_bet_sucess_tips = 0x7f07007e;
        public static final int gunqiu_list_end = 0x7f07000d;
        public static final int gunqiu_list_gz = 0x7f07000e;
        public static final int gunqiu_list_jc = 0x7f07000c;
        public static final int gunqiu_login_state = 0x7f070012;
        public static final int gunqiu_playinfo = 0x7f070013;
        public static final int gunqiu_record = 0x7f070010;
        public static final int gunqiu_record_bet = 0x7f070031;
        public static final int gunqiu_record_betjf = 0x7f070033;
        public static final int gunqiu_record_betpl = 0x7f070034;
        public static final int gunqiu_record_con = 0x7f07002c;
        public static final int gunqiu_record_continue = 0x7f070035;
        public static final int gunqiu_record_detail = 0x7f070011;
        public static final int gunqiu_record_jf = 0x7f070030;
        public static final int gunqiu_record_list_all = 0x7f070029;
        public static final int gunqiu_record_list_cz = 0x7f07002b;
        public static final int gunqiu_record_list_ing = 0x7f07002a;
        public static final int gunqiu_record_result = 0x7f070032;
        public static final int gunqiu_record_share = 0x7f070036;
        public static final int gunqiu_record_time = 0x7f07002d;
        public static final int gunqiu_record_yd = 0x7f07002f;
        public static final int gunqiu_title = 0x7f07000f;
        public static final int gunqiu_vs = 0x7f07002e;
        public static final int hello_world = 0x7f070002;
        public static final int hint_guess_close = 0x7f070054;
        public static final int hint_not_doubi_enough = 0x7f070050;
        public static final int hint_not_doubi_enough_1 = 0x7f070051;
        public static final int hint_not_doubi_enough_link = 0x7f070052;
        public static final int hint_not_guess = 0x7f070055;
        public static final int hint_not_guess_circle = 0x7f07006a;
        public static final int hint_not_guess_circle_loading = 0x7f07006c;
        public static final int hint_not_guess_circle_sub = 0x7f07006b;
        public static final int hint_not_guess_sub = 0x7f070056;
        public static final int hint_not_point_enough = 0x7f07004f;
        public static final int hint_odds_change = 0x7f070053;
        public static final int home_chang = 0x7f070027;
        public static final int home_team = 0x7f070026;
        public static final int insert = 0x7f0700a4;
        public static final int insert_now = 0x7f0700a5;
        public static final int jclq = 0x7f07005c;
        public static final int jcq_bet_sucess_tips = 0x7f07007a;
        public static final int jcq_bet_sucess_title = 0x7f070079;
        public static final int jcq_detail_state_lose = 0x7f070076;
        public static final int jcq_detail_state_lose_tips1 = 0x7f070075;
        public static final int jcq_detail_state_lose_tips2 = 0x7f070077;
        public static final int jcq_detail_state_waite = 0x7f070072;
        public static final int jcq_detail_state_waite_tips1 = 0x7f070071;
        public static final int jcq_detail_state_win = 0x7f070074;
        public static final int jcq_detail_state_win_tips1 = 0x7f070073;
        public static final int jcq_go_on_jc = 0x7f07006f;
        public static final int jcq_jf_left = 0x7f07006e;
        public static final int jcq_record_detail = 0x7f070078;
        public static final int jcq_record_list = 0x7f07006d;
        public static final int jczq = 0x7f07005b;
        public static final int jczq_un_start = 0x7f070003;
        public static final int jifen_not_enough = 0x7f070085;
        public static final int jifen_tips = 0x7f070087;
        public static final int jindou_not_enough = 0x7f070086;
        public static final int jindou_tips = 0x7f070088;
        public static final int key_data = 0x7f07003f;
        public static final int live_show = 0x7f070039;
        public static final int load_next_page = 0x7f070006;
        public static final int loading_text = 0x7f070005;
        public static final int login_wait = 0x7f07004e;
        public static final int look_detail = 0x7f07007f;
        public static final int main_text_badnetwork = 0x7f070009;
        public static final int matchViewTitle = 0x7f070004;
        public static final int match_data = 0x7f07003d;
        public static final int mine = 0x7f0700a6;
        public static final int my_h5_daibi = 0x7f070061;
        public static final int network_retry = 0x7f070037;
        public static final int no_jc_record_tips = 0x7f070070;
        public static final int notice_bet_too_much = 0x7f07009c;
        public static final int notice_betting = 0x7f07009d;
        public static final int notice_busy = 0x7f07009f;
        public static final int notice_buy_now = 0x7f0700a9;
        public static final int notice_check = 0x7f07009e;
        public static final int notice_go_play = 0x7f070046;
        public static final int notice_jidou_not_enough = 0x7f07009a;
        public static final int notice_jifen_not_enough = 0x7f070099;
        public static final int notice_no_all_data = 0x7f070045;
        public static final int notice_no_comment = 0x7f070049;
        public static final int notice_no_comment_sub = 0x7f07004a;
        public static final int notice_no_liveshow_data = 0x7f070048;
        public static final int notice_no_match_data = 0x7f070044;
        public static final int notice_no_network = 0x7f07008b;
        public static final int notice_not_begin = 0x7f070047;
        public static final int notice_not_enough = 0x7f07009b;
        public static final int notice_odds_changed = 0x7f070098;
        public static final int notice_odds_may_change = 0x7f0700a1;
        public static final int notice_out_time = 0x7f0700a0;
        public static final int notice_pay_number = 0x7f0700a2;
        public static final int notice_sth_to_speak = 0x7f070089;
        public static final int notice_submit_fail = 0x7f07008d;
        public static final int notice_submit_succ = 0x7f07008c;
        public static final int notice_submitting_comment = 0x7f07008a;
        public static final int notice_take_soft = 0x7f07008e;
        public static final int notice_topic_expire = 0x7f070097;
        public static final int notice_we_talk = 0x7f070093;
        public static final int num_1 = 0x7f07005d;
        public static final int num_2 = 0x7f07005e;
        public static final int num_3 = 0x7f07005f;
        public static final int num_4 = 0x7f070060;
        public static final int odds_changed_continue = 0x7f07004d;
        public static final int other_data = 0x7f070040;
        public static final int past_matches = 0x7f070042;
        public static final int playinfo_title = 0x7f070014;
        public static final int publish_idea = 0x7f07007c;
        public static final int quit_focus_match = 0x7f070058;
        public static final int quit_match_fail = 0x7f07005a;
        public static final int rang_fen_pan = 0x7f070028;
        public static final int ranking = 0x7f070041;
        public static final int recent_record = 0x7f070043;
        public static final int right_now = 0x7f07008f;
        public static final int send = 0x7f070091;
        public static final int send_process = 0x7f070008;
        public static final int soft_waitting_u = 0x7f070092;
        public static final int sub_text_badnetwork = 0x7f07000a;
        public static final int submit_order = 0x7f07004c;
        public static final int sure = 0x7f0700a7;
        public static final int talk = 0x7f07003c;
        public static final int today_hot_topic = 0x7f070007;
        public static final int u_opinion = 0x7f070090;
        public static final int vs = 0x7f070038;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int Dialog_Fullscreen = 0x7f08000a;
        public static final int GuessCircleGossipTheme = 0x7f08000d;
        public static final int GuessCircleLottoTheme = 0x7f08000c;
        public static final int GuessCircleSportTheme = 0x7f08000b;
        public static final int TeachDialog_NoTitle = 0x7f080009;
        public static final int Theme_Gunqiu = 0x7f080011;
        public static final int Theme_JCQ = 0x7f080012;
        public static final int core_data_head_text = 0x7f080003;
        public static final int default_h_line = 0x7f080002;
        public static final int gunqiu_devide_line = 0x7f080006;
        public static final int gunqiu_devide_line_1 = 0x7f080007;
        public static final int gunqiu_devide_line_ver_1 = 0x7f080008;
        public static final int jcq_detail = 0x7f080010;
        public static final int jcq_style_bold = 0x7f080014;
        public static final int jcq_style_bold_light_gray = 0x7f080015;
        public static final int jcq_style_normal = 0x7f080013;
        public static final int jifen_ch = 0x7f08000f;
        public static final int jifen_digit = 0x7f08000e;
        public static final int zq_points_info_contant_text = 0x7f080004;
        public static final int zq_points_info_head_text = 0x7f080005;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a ExpandableTextView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ExpandableTextView_animAlphaStart com.tencent.QQLottery.topic:animAlphaStart}</code></td><td></td></tr>
         * <tr><td><code>{@link #ExpandableTextView_animDuration com.tencent.QQLottery.topic:animDuration}</code></td><td>展开动画持续时间</td></tr>
         * <tr><td><code>{@link #ExpandableTextView_collapseDrawable com.tencent.QQLottery.topic:collapseDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #ExpandableTextView_expandDrawable com.tencent.QQLottery.topic:expandDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #ExpandableTextView_maxCollapsedLines com.tencent.QQLottery.topic:maxCollapsedLines}</code></td><td>展开最大行数</td></tr>
         * </table>
         * @see #ExpandableTextView_animAlphaStart
         * @see #ExpandableTextView_animDuration
         * @see #ExpandableTextView_collapseDrawable
         * @see #ExpandableTextView_expandDrawable
         * @see #ExpandableTextView_maxCollapsedLines
         */
        public static final int[] ExpandableTextView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#animAlphaStart}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         * @attr name com.tencent.QQLottery.topic:animAlphaStart
         */
        public static final int ExpandableTextView_animAlphaStart = 2;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#animDuration}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         * @attr name com.tencent.QQLottery.topic:animDuration
         */
        public static final int ExpandableTextView_animDuration = 1;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#collapseDrawable}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         * @attr name com.tencent.QQLottery.topic:collapseDrawable
         */
        public static final int ExpandableTextView_collapseDrawable = 4;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#expandDrawable}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         * @attr name com.tencent.QQLottery.topic:expandDrawable
         */
        public static final int ExpandableTextView_expandDrawable = 3;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#maxCollapsedLines}
         * attribute's value can be found in the {@link #ExpandableTextView} array.
         * @attr name com.tencent.QQLottery.topic:maxCollapsedLines
         */
        public static final int ExpandableTextView_maxCollapsedLines = 0;
        /**
         * Attributes that can be used with a GuessCircle.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GuessCircle_avatarIcon1 com.tencent.QQLottery.topic:avatarIcon1}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_avatarIcon2 com.tencent.QQLottery.topic:avatarIcon2}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_avatarIcon3 com.tencent.QQLottery.topic:avatarIcon3}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_bannerDrawableId com.tencent.QQLottery.topic:bannerDrawableId}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_iconGossip com.tencent.QQLottery.topic:iconGossip}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_iconLotto com.tencent.QQLottery.topic:iconLotto}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_iconSport com.tencent.QQLottery.topic:iconSport}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_mainColor com.tencent.QQLottery.topic:mainColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_menuBackground com.tencent.QQLottery.topic:menuBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_menuCheckedBackground com.tencent.QQLottery.topic:menuCheckedBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_menuDivider com.tencent.QQLottery.topic:menuDivider}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_menuNormalBackground com.tencent.QQLottery.topic:menuNormalBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_menuTextColorChecked com.tencent.QQLottery.topic:menuTextColorChecked}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_menuTextColorNormal com.tencent.QQLottery.topic:menuTextColorNormal}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_msgCountIcon com.tencent.QQLottery.topic:msgCountIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_topicIcon com.tencent.QQLottery.topic:topicIcon}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_topicLabelTextColor com.tencent.QQLottery.topic:topicLabelTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #GuessCircle_topicTitleTextColor com.tencent.QQLottery.topic:topicTitleTextColor}</code></td><td></td></tr>
         * </table>
         * @see #GuessCircle_avatarIcon1
         * @see #GuessCircle_avatarIcon2
         * @see #GuessCircle_avatarIcon3
         * @see #GuessCircle_bannerDrawableId
         * @see #GuessCircle_iconGossip
         * @see #GuessCircle_iconLotto
         * @see #GuessCircle_iconSport
         * @see #GuessCircle_mainColor
         * @see #GuessCircle_menuBackground
         * @see #GuessCircle_menuCheckedBackground
         * @see #GuessCircle_menuDivider
         * @see #GuessCircle_menuNormalBackground
         * @see #GuessCircle_menuTextColorChecked
         * @see #GuessCircle_menuTextColorNormal
         * @see #GuessCircle_msgCountIcon
         * @see #GuessCircle_topicIcon
         * @see #GuessCircle_topicLabelTextColor
         * @see #GuessCircle_topicTitleTextColor
         */
        public static final int[] GuessCircle = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016
        };
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#avatarIcon1}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:avatarIcon1
         */
        public static final int GuessCircle_avatarIcon1 = 14;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#avatarIcon2}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:avatarIcon2
         */
        public static final int GuessCircle_avatarIcon2 = 15;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#avatarIcon3}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:avatarIcon3
         */
        public static final int GuessCircle_avatarIcon3 = 16;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#bannerDrawableId}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:bannerDrawableId
         */
        public static final int GuessCircle_bannerDrawableId = 10;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#iconGossip}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:iconGossip
         */
        public static final int GuessCircle_iconGossip = 2;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#iconLotto}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:iconLotto
         */
        public static final int GuessCircle_iconLotto = 1;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#iconSport}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:iconSport
         */
        public static final int GuessCircle_iconSport = 0;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#mainColor}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:mainColor
         */
        public static final int GuessCircle_mainColor = 9;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#menuBackground}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:menuBackground
         */
        public static final int GuessCircle_menuBackground = 3;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#menuCheckedBackground}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:menuCheckedBackground
         */
        public static final int GuessCircle_menuCheckedBackground = 5;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#menuDivider}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:menuDivider
         */
        public static final int GuessCircle_menuDivider = 6;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#menuNormalBackground}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:menuNormalBackground
         */
        public static final int GuessCircle_menuNormalBackground = 4;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#menuTextColorChecked}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:menuTextColorChecked
         */
        public static final int GuessCircle_menuTextColorChecked = 8;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#menuTextColorNormal}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:menuTextColorNormal
         */
        public static final int GuessCircle_menuTextColorNormal = 7;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#msgCountIcon}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:msgCountIcon
         */
        public static final int GuessCircle_msgCountIcon = 17;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#topicIcon}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:topicIcon
         */
        public static final int GuessCircle_topicIcon = 13;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#topicLabelTextColor}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:topicLabelTextColor
         */
        public static final int GuessCircle_topicLabelTextColor = 11;
        /**
         * <p>This symbol is the offset where the {@link com.tencent.QQLottery.topic.R.attr#topicTitleTextColor}
         * attribute's value can be found in the {@link #GuessCircle} array.
         * @attr name com.tencent.QQLottery.topic:topicTitleTextColor
         */
        public static final int GuessCircle_topicTitleTextColor = 12;
    };
}
