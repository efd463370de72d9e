package com.meta.android.internal.sdk.realname;

public final class R {
    private R(){}

    public static final class style {
        public static final int MetaRealNameDialogStyle = 2131361793;

        private style(){}
    }

    public static final class string {
        public static final int m233_authentication_success_dialog_desc = 2131296258;

        public static final int m233_authentication_success_dialog_ok = 2131296259;

        public static final int m233_authentication_success_dialog_title = 2131296260;

        public static final int m233_bind = 2131296261;

        public static final int m233_bind_agreement_desc = 2131296262;

        public static final int m233_click_fill_name = 2131296263;

        public static final int m233_desc_bind_phone_no = 2131296264;

        public static final int m233_how_got_card_no = 2131296265;

        public static final int m233_idcard_intro_desc_1 = 2131296266;

        public static final int m233_idcard_intro_desc_2 = 2131296267;

        public static final int m233_idcard_intro_title_1 = 2131296268;

        public static final int m233_idcard_intro_title_2 = 2131296269;

        public static final int m233_idcard_intro_title_3 = 2131296270;

        public static final int m233_info_card_no = 2131296271;

        public static final int m233_input_phone_num_to_login = 2131296272;

        public static final int m233_input_valid_card_no = 2131296273;

        public static final int m233_input_verify_code = 2131296274;

        public static final int m233_phone_num_used = 2131296275;

        public static final int m233_real_desc = 2131296276;

        public static final int m233_real_desc_2 = 2131296277;

        public static final int m233_send_verify_code = 2131296278;

        public static final int m233_submit_verify = 2131296279;

        public static final int m233_temp_no_bind = 2131296280;

        private string(){}
    }

    public static final class layout {
        public static final int m233_activity_real_name = 2131165184;

        public static final int m233_layout_bind_phone_no_dialog_view = 2131165185;

        public static final int m233_layout_id_card_intro = 2131165186;

        public static final int m233_layout_real_name_auth_success = 2131165187;

        public static final int m233_layout_real_name_dialog_view = 2131165188;

        private layout(){}
    }

    public static final class id {
        public static final int btn_positive = 2131034123;

        public static final int et_card_no = 2131034136;

        public static final int et_name = 2131034137;

        public static final int et_phone = 2131034138;

        public static final int et_sms_code = 2131034139;

        public static final int ivCloseBind = 2131034151;

        public static final int ivCloseReal = 2131034152;

        public static final int iv_back = 2131034153;

        public static final int iv_check_agreement = 2131034154;

        public static final int ll_auth_success_dialog_view = 2131034158;

        public static final int ll_card_num_intro_dialog_view = 2131034159;

        public static final int ll_parent_agreement = 2131034160;

        public static final int ll_parent_card_no = 2131034161;

        public static final int ll_parent_name = 2131034162;

        public static final int ll_parent_phone_bind = 2131034163;

        public static final int ll_parent_sms_code_bind = 2131034164;

        public static final int loading_view = 2131034165;

        public static final int rl_bind_phone_dialog_view = 2131034178;

        public static final int rl_parent_info_bind = 2131034179;

        public static final int rl_parent_intro = 2131034180;

        public static final int rl_real_name_dialog_view = 2131034181;

        public static final int tvDescBind = 2131034195;

        public static final int tvDescReal = 2131034196;

        public static final int tvDescReal2 = 2131034197;

        public static final int tvGetCardNoTip = 2131034198;

        public static final int tvTitleBind = 2131034199;

        public static final int tvTitleReal = 2131034200;

        public static final int tv_bind = 2131034201;

        public static final int tv_info_bind = 2131034202;

        public static final int tv_no_bind = 2131034203;

        public static final int tv_send_sms_code = 2131034204;

        public static final int tv_submit_verify = 2131034205;

        public static final int vs_auth_success = 2131034207;

        public static final int vs_card_num_intro = 2131034208;

        private id(){}
    }

    public static final class drawable {
        public static final int m233_delete_input = 2130968576;

        public static final int m233_ic_back = 2130968577;

        public static final int m233_ic_card_no = 2130968578;

        public static final int m233_ic_check_a = 2130968579;

        public static final int m233_ic_check_b = 2130968580;

        public static final int m233_ic_close = 2130968581;

        public static final int m233_ic_info = 2130968582;

        public static final int m233_ic_input_sms_code = 2130968583;

        public static final int m233_ic_phone_num = 2130968584;

        public static final int m233_ic_question = 2130968585;

        public static final int m233_ic_real_name = 2130968586;

        public static final int m233_icon_realname_auth_success = 2130968587;

        public static final int m233_img_hukouben = 2130968588;

        public static final int m233_img_idcard = 2130968589;

        public static final int m233_shape_color_f4f4f4_corner_8 = 2130968590;

        public static final int m233_shape_color_ff6532_round = 2130968591;

        public static final int m233_shape_white_corner_10 = 2130968592;

        public static final int m233_shape_white_corner_15 = 2130968593;

        private drawable(){}
    }

    public static final class color {
        public static final int m233_black = 2130837504;

        public static final int m233_black_80 = 2130837505;

        public static final int m233_color_222222 = 2130837506;

        public static final int m233_color_565656 = 2130837507;

        public static final int m233_color_828282 = 2130837508;

        public static final int m233_color_B8B8B8 = 2130837509;

        public static final int m233_color_CECECE = 2130837510;

        public static final int m233_color_E51B1B = 2130837511;

        public static final int m233_color_F4F4F4 = 2130837512;

        public static final int m233_color_FF6532 = 2130837513;

        public static final int m233_white = 2130837514;

        private color(){}
    }
}
