package com.lanrodex.candy.jwnewuc;

public final class R {
	
	public static final class style {
        public static final int AppBaseTheme = 0x7f050000;
        public static final int AppTheme = 0x7f050001;
    }
	
    public static final class attr {
    }
    public static final class drawable {
        public static final int custom_btn_cancel = 0x7f020000;
        public static final int custom_btn_close = 0x7f020001;
        public static final int custom_btn_ok = 0x7f020002;
        public static final int custom_msgboard = 0x7f020003;
        public static final int egame_sdk_btn_close_selector = 0x7f020004;
        public static final int egame_sdk_btn_green_selector = 0x7f020005;
        public static final int egame_sdk_btn_grey_selector = 0x7f020006;
        public static final int egame_sdk_egame_logo = 0x7f020007;
        public static final int egame_sdk_icon_arrow_right = 0x7f020008;
        public static final int egame_sdk_icon_pay_alipay = 0x7f020009;
        public static final int egame_sdk_icon_pay_more = 0x7f02000a;
        public static final int egame_sdk_icon_pay_phone = 0x7f02000b;
        public static final int egame_sdk_list_item_selector = 0x7f02000c;
        public static final int egame_sdk_popup_btn_close_normal = 0x7f02000d;
        public static final int egame_sdk_popup_btn_close_pressed = 0x7f02000e;
        public static final int egame_sdk_popup_btn_green_normal = 0x7f02000f;
        public static final int egame_sdk_popup_btn_green_pressed = 0x7f020010;
        public static final int egame_sdk_popup_btn_grey_normal = 0x7f020011;
        public static final int egame_sdk_popup_btn_grey_pressed = 0x7f020012;
        public static final int egame_sdk_popup_dotted_line = 0x7f020013;
        public static final int egame_sdk_popup_import_box = 0x7f020014;
        public static final int egame_sdk_popup_loading = 0x7f020015;
        public static final int egame_sdk_popup_orange_bg = 0x7f020016;
        public static final int egame_sdk_popup_parting = 0x7f020017;
        public static final int egame_sdk_popup_title = 0x7f020018;
        public static final int egame_sdk_popup_white_bg = 0x7f020019;
        public static final int egame_sdk_pressed = 0x7f02001a;
        public static final int egame_sdk_progress_loading_style = 0x7f02001b;
        public static final int ic_launcher = 0x7f02001c;
        public static final int icon = 0x7f02001d;
        public static final int iconuc = 0x7f02001e;
        public static final int opening_sound = 0x7f02001f;
        public static final int pop_up_box_bg = 0x7f020020;
        public static final int pushicon = 0x7f020021;
        public static final int splogo = 0x7f020022;
        public static final int umeng_common_gradient_green = 0x7f020023;
        public static final int umeng_common_gradient_orange = 0x7f020024;
        public static final int umeng_common_gradient_red = 0x7f020025;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020026;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f020027;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020028;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020029;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f02002a;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f02002b;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f02002c;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f02002d;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f02002e;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f02002f;
        public static final int umeng_update_button_check_selector = 0x7f020030;
        public static final int umeng_update_button_close_bg_selector = 0x7f020031;
        public static final int umeng_update_button_ok_bg_focused = 0x7f020032;
        public static final int umeng_update_button_ok_bg_normal = 0x7f020033;
        public static final int umeng_update_button_ok_bg_selector = 0x7f020034;
        public static final int umeng_update_button_ok_bg_tap = 0x7f020035;
        public static final int umeng_update_close_bg_normal = 0x7f020036;
        public static final int umeng_update_close_bg_tap = 0x7f020037;
        public static final int umeng_update_dialog_bg = 0x7f020038;
        public static final int umeng_update_title_bg = 0x7f020039;
        public static final int umeng_update_wifi_disable = 0x7f02003a;
    }

    public static final class layout {
        public static final int egame_sdk_fee_layout = 0x7f030000;
        public static final int logo = 0x7f030001;
        public static final int notification_message_pic = 0x7f030002;
        public static final int umeng_common_download_notification = 0x7f030003;
        public static final int umeng_update_dialog = 0x7f030004;
    }

    public static final class id {
        public static final int alipay = 0x7f06000e;
        public static final int alipay_layout = 0x7f060022;
        public static final int close = 0x7f060002;
        public static final int confirm = 0x7f060009;
        public static final int custom_service = 0x7f06002b;
        public static final int fee_info_layout = 0x7f060003;
        public static final int fee_tip = 0x7f060008;
        public static final int fee_two_layout = 0x7f060010;
        public static final int game_name_text = 0x7f060004;
        public static final int icon_alipay = 0x7f060023;
        public static final int icon_more = 0x7f060027;
        public static final int icon_phone = 0x7f06001f;
        public static final int input = 0x7f060013;
        public static final int line = 0x7f06002a;
        public static final int list_layout = 0x7f06001d;
        public static final int logo = 0x7f060000;
        public static final int more_layout = 0x7f060026;
        public static final int morepay = 0x7f06000f;
        public static final int notification_content = 0x7f06002d;
        public static final int notification_img = 0x7f06002c;
        public static final int number_cancel = 0x7f060016;
        public static final int number_layout = 0x7f060012;
        public static final int number_pay = 0x7f060015;
        public static final int number_tip = 0x7f060014;
        public static final int one_cancel = 0x7f06000c;
        public static final int one_confirm = 0x7f06000b;
        public static final int one_confirm_btn_layout = 0x7f06000a;
        public static final int other_pay_layout = 0x7f06000d;
        public static final int progress = 0x7f060018;
        public static final int progress_layout = 0x7f060017;
        public static final int progress_tip = 0x7f060019;
        public static final int result_tip = 0x7f06001b;
        public static final int return_game = 0x7f06001c;
        public static final int sms_layout = 0x7f06001e;
        public static final int text1_alipay = 0x7f060025;
        public static final int text1_more = 0x7f060029;
        public static final int text1_phone = 0x7f060021;
        public static final int text_alipay = 0x7f060024;
        public static final int text_more = 0x7f060028;
        public static final int text_phone = 0x7f060020;
        public static final int tip_layout = 0x7f06001a;
        public static final int title = 0x7f060001;
        public static final int tools_desc_text = 0x7f060007;
        public static final int tools_name_text = 0x7f060005;
        public static final int tools_price_text = 0x7f060006;
        public static final int two_tip = 0x7f060011;
        public static final int umeng_common_icon_view = 0x7f06002e;
        public static final int umeng_common_notification = 0x7f060032;
        public static final int umeng_common_notification_controller = 0x7f06002f;
        public static final int umeng_common_progress_bar = 0x7f060035;
        public static final int umeng_common_progress_text = 0x7f060034;
        public static final int umeng_common_rich_notification_cancel = 0x7f060031;
        public static final int umeng_common_rich_notification_continue = 0x7f060030;
        public static final int umeng_common_title = 0x7f060033;
        public static final int umeng_update_content = 0x7f060038;
        public static final int umeng_update_id_cancel = 0x7f06003b;
        public static final int umeng_update_id_check = 0x7f060039;
        public static final int umeng_update_id_close = 0x7f060037;
        public static final int umeng_update_id_ignore = 0x7f06003c;
        public static final int umeng_update_id_ok = 0x7f06003a;
        public static final int umeng_update_wifi_indicator = 0x7f060036;
    }

    public static final class string {
        public static final int UMAppUpdate = 0x7f040023;
        public static final int UMBreak_Network = 0x7f04001b;
        public static final int UMDialog_InstallAPK = 0x7f040027;
        public static final int UMGprsCondition = 0x7f040021;
        public static final int UMIgnore = 0x7f040025;
        public static final int UMNewVersion = 0x7f04001d;
        public static final int UMNotNow = 0x7f040024;
        public static final int UMTargetSize = 0x7f040020;
        public static final int UMToast_IsUpdating = 0x7f040026;
        public static final int UMUpdateCheck = 0x7f040028;
        public static final int UMUpdateContent = 0x7f04001e;
        public static final int UMUpdateNow = 0x7f040022;
        public static final int UMUpdateSize = 0x7f04001f;
        public static final int UMUpdateTitle = 0x7f04001c;
        public static final int app_name = 0x7f040000;
        public static final int billing = 0x7f040001;
        public static final int billingNext = 0x7f04000c;
        public static final int billingNextText = 0x7f04000b;
        public static final int billingNextintro = 0x7f04000d;
        public static final int billingText = 0x7f040004;
        public static final int billingintro = 0x7f040007;
        public static final int clean = 0x7f04000a;
        public static final int query = 0x7f040002;
        public static final int queryText = 0x7f040006;
        public static final int queryintro = 0x7f040009;
        public static final int umeng_common_action_cancel = 0x7f040012;
        public static final int umeng_common_action_continue = 0x7f040011;
        public static final int umeng_common_action_info_exist = 0x7f04000e;
        public static final int umeng_common_action_pause = 0x7f040010;
        public static final int umeng_common_download_failed = 0x7f040017;
        public static final int umeng_common_download_finish = 0x7f040018;
        public static final int umeng_common_download_notification_prefix = 0x7f040013;
        public static final int umeng_common_icon = 0x7f04001a;
        public static final int umeng_common_info_interrupt = 0x7f04000f;
        public static final int umeng_common_network_break_alert = 0x7f040016;
        public static final int umeng_common_patch_finish = 0x7f040019;
        public static final int umeng_common_start_download_notification = 0x7f040014;
        public static final int umeng_common_start_patch_notification = 0x7f040015;
        public static final int unsub = 0x7f040003;
        public static final int unsubText = 0x7f040005;
        public static final int unsubintro = 0x7f040008;
    }
}
