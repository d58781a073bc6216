package com.elnonex.domain;

@SuppressWarnings("unused")
public final class R {

    public static final class array {
        public static final int available_categories = 2130903040;
        public static final int available_categories_colors = 2130903041;
        public static final int available_currencies = 2130903042;
    }

    public static final class attr {
        public static final int font = 2130968764;
        public static final int fontProviderAuthority = 2130968766;
        public static final int fontProviderCerts = 2130968767;
        public static final int fontProviderFetchStrategy = 2130968768;
        public static final int fontProviderFetchTimeout = 2130968769;
        public static final int fontProviderPackage = 2130968770;
        public static final int fontProviderQuery = 2130968771;
        public static final int fontStyle = 2130968772;
        public static final int fontWeight = 2130968773;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int color1 = 2131099694;
        public static final int color2 = 2131099695;
        public static final int color3 = 2131099696;
        public static final int color4 = 2131099697;
        public static final int color5 = 2131099698;
        public static final int color6 = 2131099699;
        public static final int color7 = 2131099700;
        public static final int color8 = 2131099701;
        public static final int notification_action_color_filter = 2131099759;
        public static final int notification_icon_bg_color = 2131099760;
        public static final int ripple_material_light = 2131099773;
        public static final int secondary_text_default_material_light = 2131099775;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165265;
        public static final int compat_button_inset_vertical_material = 2131165266;
        public static final int compat_button_padding_horizontal_material = 2131165267;
        public static final int compat_button_padding_vertical_material = 2131165268;
        public static final int compat_control_corner_material = 2131165269;
        public static final int notification_action_icon_size = 2131165325;
        public static final int notification_action_text_size = 2131165326;
        public static final int notification_big_circle_margin = 2131165327;
        public static final int notification_content_margin_start = 2131165328;
        public static final int notification_large_icon_height = 2131165329;
        public static final int notification_large_icon_width = 2131165330;
        public static final int notification_main_column_padding_top = 2131165331;
        public static final int notification_media_narrow_margin = 2131165332;
        public static final int notification_right_icon_size = 2131165333;
        public static final int notification_right_side_padding_top = 2131165334;
        public static final int notification_small_icon_background_padding = 2131165335;
        public static final int notification_small_icon_size_as_large = 2131165336;
        public static final int notification_subtext_size = 2131165337;
        public static final int notification_top_pad = 2131165338;
        public static final int notification_top_pad_large_text = 2131165339;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230893;
        public static final int notification_bg = 2131230894;
        public static final int notification_bg_low = 2131230895;
        public static final int notification_bg_low_normal = 2131230896;
        public static final int notification_bg_low_pressed = 2131230897;
        public static final int notification_bg_normal = 2131230898;
        public static final int notification_bg_normal_pressed = 2131230899;
        public static final int notification_icon_background = 2131230900;
        public static final int notification_template_icon_bg = 2131230901;
        public static final int notification_template_icon_low_bg = 2131230902;
        public static final int notification_tile_bg = 2131230903;
        public static final int notify_panel_notification_icon_bg = 2131230904;
    }

    public static final class id {
        public static final int action_container = 2131296277;
        public static final int action_divider = 2131296280;
        public static final int action_image = 2131296281;
        public static final int action_text = 2131296291;
        public static final int actions = 2131296292;
        public static final int async = 2131296307;
        public static final int blocking = 2131296311;
        public static final int chronometer = 2131296336;
        public static final int forever = 2131296401;
        public static final int icon = 2131296410;
        public static final int icon_group = 2131296413;
        public static final int info = 2131296417;
        public static final int italic = 2131296431;
        public static final int line1 = 2131296439;
        public static final int line3 = 2131296440;
        public static final int normal = 2131296468;
        public static final int notification_background = 2131296474;
        public static final int notification_main_column = 2131296475;
        public static final int notification_main_column_container = 2131296476;
        public static final int right_icon = 2131296519;
        public static final int right_side = 2131296520;
        public static final int text = 2131296600;
        public static final int text2 = 2131296601;
        public static final int time = 2131296609;
        public static final int title = 2131296610;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361802;
    }

    public static final class layout {
        public static final int notification_action = 2131427415;
        public static final int notification_action_tombstone = 2131427416;
        public static final int notification_template_custom_big = 2131427423;
        public static final int notification_template_icon_group = 2131427424;
        public static final int notification_template_part_chronometer = 2131427428;
        public static final int notification_template_part_time = 2131427429;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689712;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755292;
        public static final int TextAppearance_Compat_Notification_Info = 2131755293;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755295;
        public static final int TextAppearance_Compat_Notification_Time = 2131755298;
        public static final int TextAppearance_Compat_Notification_Title = 2131755300;
        public static final int Widget_Compat_NotificationActionContainer = 2131755420;
        public static final int Widget_Compat_NotificationActionText = 2131755421;
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {
                2130968766, 2130968767, 2130968768, 2130968769,
                2130968770, 2130968771
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 2130968764,
                2130968772, 2130968773
        };
    }

}
