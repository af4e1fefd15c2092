package sybeto.huozhu.plugin_wallet;

public final class R {
    public static final class attr {
        public static final int canLoop = 0x71010000;
        public static final int plugin_wallet_centerTextColor = 0x71010001;
        public static final int plugin_wallet_dividerTextColor = 0x71010002;
        public static final int plugin_wallet_endcolor = 0x71010003;
        public static final int plugin_wallet_isLoop = 0x71010004;
        public static final int plugin_wallet_itemsVisibleCount = 0x71010005;
        public static final int plugin_wallet_lineSpace = 0x71010006;
        public static final int plugin_wallet_noshadocolor = 0x71010007;
        public static final int plugin_wallet_noshadowheight = 0x71010008;
        public static final int plugin_wallet_outerTextColor = 0x71010009;
        public static final int plugin_wallet_ratio = 0x7101000a;
        public static final int plugin_wallet_startcolor = 0x7101000b;
        public static final int plugin_wallet_test = 0x7101000c;
        public static final int plugin_wallet_textSize = 0x7101000d;
    }

    public static final class style {
        public static final int plugin_wallet_AppTheme = 0x71060000;
        public static final int plugin_wallet_Theme_Light_NoTitle_Dialog = 0x71060001;
        public static final int plugin_wallet_Theme_Light_NoTitle_NoShadow_Dialog = 0x71060002;
        public static final int plugin_wallet_enable_btn = 0x71060003;
    }

    public static final class layout {
        public static final int include_viewpager = 0x71050000;
        public static final int plugin_wallet_activity_add_account = 0x71050001;
        public static final int plugin_wallet_activity_balance_detail = 0x71050002;
        public static final int plugin_wallet_activity_bank_info = 0x71050003;
        public static final int plugin_wallet_activity_big_pic = 0x71050004;
        public static final int plugin_wallet_activity_choose_bank = 0x71050005;
        public static final int plugin_wallet_activity_choose_credit_order = 0x71050006;
        public static final int plugin_wallet_activity_credit = 0x71050007;
        public static final int plugin_wallet_activity_credit_details = 0x71050008;
        public static final int plugin_wallet_activity_main = 0x71050009;
        public static final int plugin_wallet_activity_recharge = 0x7105000a;
        public static final int plugin_wallet_activity_recharge_offline = 0x7105000b;
        public static final int plugin_wallet_activity_remit = 0x7105000c;
        public static final int plugin_wallet_activity_remit_recordlist = 0x7105000d;
        public static final int plugin_wallet_activity_statement_detail = 0x7105000e;
        public static final int plugin_wallet_activity_success = 0x7105000f;
        public static final int plugin_wallet_activity_warn = 0x71050010;
        public static final int plugin_wallet_activity_withdraw = 0x71050011;
        public static final int plugin_wallet_activity_withdraw_detail = 0x71050012;
        public static final int plugin_wallet_credit_order_item = 0x71050013;
        public static final int plugin_wallet_credit_record_item = 0x71050014;
        public static final int plugin_wallet_empty = 0x71050015;
        public static final int plugin_wallet_fragment_statements_details = 0x71050016;
        public static final int plugin_wallet_item_bank = 0x71050017;
        public static final int plugin_wallet_item_bank_card_manager = 0x71050018;
        public static final int plugin_wallet_item_choose_order = 0x71050019;
        public static final int plugin_wallet_item_choose_order_inner = 0x7105001a;
        public static final int plugin_wallet_item_recharge = 0x7105001b;
        public static final int plugin_wallet_item_statement = 0x7105001c;
        public static final int plugin_wallet_item_statement_detail = 0x7105001d;
        public static final int plugin_wallet_item_statement_detail_2 = 0x7105001e;
        public static final int plugin_wallet_item_with_draw_statement = 0x7105001f;
        public static final int plugin_wallet_picker_dialog = 0x71050020;
        public static final int plugin_wallet_view_choose_type = 0x71050021;
        public static final int plugin_wallet_view_no_bank_data = 0x71050022;
        public static final int plugin_wallet_view_show_big = 0x71050023;
    }

    public static final class drawable {
        public static final int plugin_wallet_btn_bg_v2_disable = 0x71030000;
        public static final int plugin_wallet_btn_enable_background_selector = 0x71030001;
        public static final int plugin_wallet_circle_bg = 0x71030002;
        public static final int plugin_wallet_color_tab = 0x71030003;
        public static final int plugin_wallet_credit_btn = 0x71030004;
        public static final int plugin_wallet_filter_bg = 0x71030005;
        public static final int plugin_wallet_filter_type_bg = 0x71030006;
        public static final int plugin_wallet_ic_add_black_24dp = 0x71030007;
        public static final int plugin_wallet_ic_arrow_back_white_vector = 0x71030008;
        public static final int plugin_wallet_ic_dot_black = 0x71030009;
        public static final int plugin_wallet_ic_dot_white = 0x7103000a;
        public static final int plugin_wallet_item_driver_bg = 0x7103000b;
        public static final int plugin_wallet_recharge = 0x7103000c;
        public static final int plugin_wallet_recharge_checked_bg = 0x7103000d;
        public static final int plugin_wallet_recharge_selector_bg = 0x7103000e;
        public static final int plugin_wallet_recharge_unchecked_bg = 0x7103000f;
        public static final int plugin_wallet_remit_success_btn_bg = 0x71030010;
        public static final int plugin_wallet_tab_indicator_bg = 0x71030011;
        public static final int plugin_wallet_withdraw = 0x71030012;
    }

    public static final class color {
        public static final int plugin_wallet_btn_enable_color_selector = 0x71020000;
        public static final int plugin_wallet_filter_color = 0x71020001;
    }

    public static final class id {
        public static final int account_address = 0x71040000;
        public static final int account_name = 0x71040001;
        public static final int account_name_title = 0x71040002;
        public static final int account_number = 0x71040003;
        public static final int balance_detail_money = 0x71040004;
        public static final int bankList = 0x71040005;
        public static final int bank_account_checked = 0x71040006;
        public static final int bank_account_name = 0x71040007;
        public static final int bank_account_num = 0x71040008;
        public static final int bank_account_title = 0x71040009;
        public static final int bank_address_title = 0x7104000a;
        public static final int bank_choose_bank = 0x7104000b;
        public static final int bank_confirm = 0x7104000c;
        public static final int bank_name = 0x7104000d;
        public static final int bg = 0x7104000e;
        public static final int btn_withdraw_submit = 0x7104000f;
        public static final int cancel = 0x71040010;
        public static final int cbLoopViewPager = 0x71040011;
        public static final int cb_item_tag = 0x71040012;
        public static final int checked_order = 0x71040013;
        public static final int choose_confirm = 0x71040014;
        public static final int choose_pic = 0x71040015;
        public static final int core_title = 0x71040016;
        public static final int core_title_layout = 0x71040017;
        public static final int create_time = 0x71040018;
        public static final int credit_detail_info = 0x71040019;
        public static final int credit_detail_title = 0x7104001a;
        public static final int credit_money_title = 0x7104001b;
        public static final int credit_money_value = 0x7104001c;
        public static final int credit_order_code = 0x7104001d;
        public static final int credit_order_create_time = 0x7104001e;
        public static final int credit_order_ent_name = 0x7104001f;
        public static final int credit_order_money = 0x71040020;
        public static final int credit_order_money_title = 0x71040021;
        public static final int credit_order_title = 0x71040022;
        public static final int credit_pay_all = 0x71040023;
        public static final int credit_pay_part = 0x71040024;
        public static final int divider2 = 0x71040025;
        public static final int end_address = 0x71040026;
        public static final int end_address_detail = 0x71040027;
        public static final int et_bank_name = 0x71040028;
        public static final int et_bank_num = 0x71040029;
        public static final int et_money = 0x7104002a;
        public static final int et_name = 0x7104002b;
        public static final int et_withdraw_input_money = 0x7104002c;
        public static final int ev_email = 0x7104002d;
        public static final int ev_money = 0x7104002e;
        public static final int ev_phone = 0x7104002f;
        public static final int filter_all = 0x71040030;
        public static final int filter_out = 0x71040031;
        public static final int filter_recharge = 0x71040032;
        public static final int image_success = 0x71040033;
        public static final int img1 = 0x71040034;
        public static final int include_title = 0x71040035;
        public static final int isMutiAddress = 0x71040036;
        public static final int item_order = 0x71040037;
        public static final int item_recycler = 0x71040038;
        public static final int iv_check_ent = 0x71040039;
        public static final int iv_choose_all = 0x7104003a;
        public static final int line2 = 0x7104003b;
        public static final int ll_bottom = 0x7104003c;
        public static final int ll_input = 0x7104003d;
        public static final int ll_withdraw_account = 0x7104003e;
        public static final int loPageTurningPoint = 0x7104003f;
        public static final int loop_starday = 0x71040040;
        public static final int loop_startMinute = 0x71040041;
        public static final int loop_starthour = 0x71040042;
        public static final int mConvenientBanner = 0x71040043;
        public static final int mRecycler = 0x71040044;
        public static final int money = 0x71040045;
        public static final int offline = 0x71040046;
        public static final int online = 0x71040047;
        public static final int order_car_type = 0x71040048;
        public static final int order_code = 0x71040049;
        public static final int order_money = 0x7104004a;
        public static final int order_time = 0x7104004b;
        public static final int out_trade_no = 0x7104004c;
        public static final int pay_type = 0x7104004d;
        public static final int photo = 0x7104004e;
        public static final int plugin_walletGuideline = 0x7104004f;
        public static final int plugin_walletGuideline2 = 0x71040050;
        public static final int receive_icon = 0x71040051;
        public static final int recharge = 0x71040052;
        public static final int recharge_desc = 0x71040053;
        public static final int recharge_money = 0x71040054;
        public static final int recharge_recycler = 0x71040055;
        public static final int recharge_title = 0x71040056;
        public static final int recycler = 0x71040057;
        public static final int refresh = 0x71040058;
        public static final int remit = 0x71040059;
        public static final int rg_filter = 0x7104005a;
        public static final int send_icon = 0x7104005b;
        public static final int shoukuan_title = 0x7104005c;
        public static final int start_address = 0x7104005d;
        public static final int start_address_detail = 0x7104005e;
        public static final int statement_detail_money = 0x7104005f;
        public static final int statement_detail_recycler = 0x71040060;
        public static final int statement_detail_title = 0x71040061;
        public static final int statement_detail_value = 0x71040062;
        public static final int statement_detail_value_pic = 0x71040063;
        public static final int statement_money = 0x71040064;
        public static final int statement_recycler = 0x71040065;
        public static final int statement_refresh = 0x71040066;
        public static final int statement_status = 0x71040067;
        public static final int statement_time = 0x71040068;
        public static final int statement_title = 0x71040069;
        public static final int status = 0x7104006a;
        public static final int submit = 0x7104006b;
        public static final int tabLayout = 0x7104006c;
        public static final int text_success = 0x7104006d;
        public static final int tv_check = 0x7104006e;
        public static final int tv_choose_all = 0x7104006f;
        public static final int tv_email_title = 0x71040070;
        public static final int tv_ent_name = 0x71040071;
        public static final int tv_money = 0x71040072;
        public static final int tv_money_title = 0x71040073;
        public static final int tv_order_code = 0x71040074;
        public static final int tv_phone_title = 0x71040075;
        public static final int tv_recharge = 0x71040076;
        public static final int tv_time = 0x71040077;
        public static final int tv_withdraw_account = 0x71040078;
        public static final int tv_withdraw_available = 0x71040079;
        public static final int tv_withdraw_extra = 0x7104007a;
        public static final int tx_cancel = 0x7104007b;
        public static final int tx_finish = 0x7104007c;
        public static final int viewpager = 0x7104007d;
        public static final int wallet_balance = 0x7104007e;
        public static final int wallet_credit = 0x7104007f;
        public static final int wallet_credit_title = 0x71040080;
        public static final int wallet_ep = 0x71040081;
        public static final int wallet_ep_title = 0x71040082;
        public static final int wallet_extra = 0x71040083;
        public static final int wallet_main_bg = 0x71040084;
        public static final int wallet_person = 0x71040085;
        public static final int wallet_person_title = 0x71040086;
        public static final int wallet_recharge = 0x71040087;
        public static final int wallet_title = 0x71040088;
        public static final int wallet_withdraw = 0x71040089;
    }

    public static final class styleable {
        public static final int[] ConvenientBanner = { 0x71010000 };
        public static final int ConvenientBanner_canLoop = 0;

        public static final int[] plugin_wallet_loopView = { 0x71010001, 0x71010002, 0x71010004, 0x71010005, 0x71010006, 0x71010009, 0x7101000c, 0x7101000d };
        public static final int plugin_wallet_loopView_plugin_wallet_centerTextColor = 0;
        public static final int plugin_wallet_loopView_plugin_wallet_dividerTextColor = 1;
        public static final int plugin_wallet_loopView_plugin_wallet_isLoop = 2;
        public static final int plugin_wallet_loopView_plugin_wallet_itemsVisibleCount = 3;
        public static final int plugin_wallet_loopView_plugin_wallet_lineSpace = 4;
        public static final int plugin_wallet_loopView_plugin_wallet_outerTextColor = 5;
        public static final int plugin_wallet_loopView_plugin_wallet_test = 6;
        public static final int plugin_wallet_loopView_plugin_wallet_textSize = 7;

        public static final int[] plugin_wallet_shadow_view = { 0x71010003, 0x71010007, 0x71010008, 0x7101000a, 0x7101000b };
        public static final int plugin_wallet_shadow_view_plugin_wallet_endcolor = 0;
        public static final int plugin_wallet_shadow_view_plugin_wallet_noshadocolor = 1;
        public static final int plugin_wallet_shadow_view_plugin_wallet_noshadowheight = 2;
        public static final int plugin_wallet_shadow_view_plugin_wallet_ratio = 3;
        public static final int plugin_wallet_shadow_view_plugin_wallet_startcolor = 4;
    }
}
