package com.tencent.QQLottery.business;

public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int black = 0x7f040004;
		public static final int cutoff_rule = 0x7f040003;
		public static final int default_bg = 0x7f04000b;
		public static final int default_line = 0x7f040007;
		public static final int default_red = 0x7f040002;
		public static final int main_title = 0x7f040001;
		public static final int money_bg = 0x7f04000c;
		public static final int transparent = 0x7f040000;
		public static final int txt_deep = 0x7f040005;
		public static final int txt_light = 0x7f040009;
		public static final int txt_middle = 0x7f040006;
		public static final int white = 0x7f040008;
		public static final int wx_login = 0x7f04000a;
	}
	public static final class drawable {
		public static final int clear_edit = 0x7f020000;
		public static final int def_dlg_bg = 0x7f020001;
		public static final int deficiency_pay_close = 0x7f020002;
		public static final int diffpay_arrow = 0x7f020003;
		public static final int ic_launcher = 0x7f020004;
		public static final int img_arrow_dowm = 0x7f020005;
		public static final int img_arrow_up = 0x7f020006;
		public static final int img_wx_recharge = 0x7f020007;
		public static final int indicator_right = 0x7f020008;
		public static final int recharge_money_bg = 0x7f020009;
		public static final int recharge_money_press = 0x7f02000a;
		public static final int red_dot = 0x7f02000b;
		public static final int subcon_bg_shape = 0x7f02000c;
		public static final int subtitlebg_select = 0x7f02000d;
		public static final int tenpay = 0x7f02000e;
		public static final int tenpay_deficiency = 0x7f02000f;
		public static final int weixin_deficiency_pay = 0x7f020010;
		public static final int weixin_pay = 0x7f020011;
		public static final int wx_recharge = 0x7f020012;
	}
	public static final class id {
		public static final int btn_gunqiu = 0x7f07001c;
		public static final int btn_input_delete = 0x7f07000d;
		public static final int btn_jjc = 0x7f07001b;
		public static final int btn_szc = 0x7f07001a;
		public static final int input_money = 0x7f07000c;
		public static final int input_qq = 0x7f070008;
		public static final int input_user = 0x7f070006;
		public static final int ll_def_money = 0x7f070012;
		public static final int ll_input_money = 0x7f07000a;
		public static final int ll_pay = 0x7f070016;
		public static final int ll_wx_pay = 0x7f070017;
		public static final int lrow_img_arrow = 0x7f070000;
		public static final int lrs_img_type = 0x7f070002;
		public static final int lrs_layout_divide_line = 0x7f070001;
		public static final int lrs_tv_title = 0x7f070003;
		public static final int parentlayout = 0x7f070004;
		public static final int my_recharge_topbar = 0x7f070005;
		public static final int otherway_tips = 0x7f070015;
		public static final int scrollView = 0x7f070019;
		public static final int topBar = 0x7f070018;
		public static final int tv_recharge_fifty = 0x7f070010;
		public static final int tv_recharge_handred = 0x7f070011;
		public static final int tv_recharge_party_money = 0x7f070013;
		public static final int tv_recharge_party_prize = 0x7f070014;
		public static final int tv_recharge_ten = 0x7f07000e;
		public static final int tv_recharge_tips = 0x7f07000b;
		public static final int tv_recharge_tweenty = 0x7f07000f;
		public static final int tv_uin_left = 0x7f070007;
		public static final int tv_uin_right = 0x7f070009;
	}
	public static final class layout {
		public static final int layout_recharge_other_way = 0x7f030000;
		public static final int layout_recharge_style = 0x7f030001;
		public static final int recharge = 0x7f030002;
		public static final int test_order = 0x7f030003;
	}
	public static final class string {
		public static final int account_balance = 0x7f050004;
		public static final int app_name = 0x7f050000;
		public static final int buy_process = 0x7f050008;
		public static final int coupon_money = 0x7f050003;
		public static final int current_order = 0x7f050002;
		public static final int error_draw_num = 0x7f050020;
		public static final int error_recharge_decimal = 0x7f05001f;
		public static final int join_party_tips = 0x7f050021;
		public static final int lack_money = 0x7f050001;
		public static final int need_pay = 0x7f050005;
		public static final int net_error_tips = 0x7f05001b;
		public static final int party_prize = 0x7f050015;
		public static final int recharge_cancalinstall = 0x7f05001a;
		public static final int recharge_five = 0x7f05000f;
		public static final int recharge_hint = 0x7f05000c;
		public static final int recharge_money = 0x7f050014;
		public static final int recharge_one = 0x7f05000d;
		public static final int recharge_other_way = 0x7f050019;
		public static final int recharge_party_suc_tips = 0x7f050018;
		public static final int recharge_party_tips = 0x7f050013;
		public static final int recharge_process = 0x7f05001e;
		public static final int recharge_suc_title = 0x7f050017;
		public static final int recharge_ten = 0x7f050010;
		public static final int recharge_text1 = 0x7f050009;
		public static final int recharge_text2 = 0x7f05000a;
		public static final int recharge_text3 = 0x7f05000b;
		public static final int recharge_tips = 0x7f050012;
		public static final int recharge_title = 0x7f050016;
		public static final int recharge_two = 0x7f05000e;
		public static final int recharge_type_tips = 0x7f050011;
		public static final int refresh_process = 0x7f05001c;
		public static final int tenpay_tips = 0x7f050007;
		public static final int warm_tips = 0x7f05001d;
		public static final int weixinpay_tips = 0x7f050006;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
		public static final int cutoff_line = 0x7f06000b;
		public static final int default_h_line = 0x7f060009;
		public static final int order__linearlayout_style = 0x7f060002;
		public static final int order_tv_style = 0x7f060003;
		public static final int recharge_iv = 0x7f060007;
		public static final int recharge_money = 0x7f060008;
		public static final int recharge_p = 0x7f060004;
		public static final int recharge_party_style = 0x7f06000a;
		public static final int recharge_qq = 0x7f060006;
		public static final int recharge_way = 0x7f060005;
	}
}
