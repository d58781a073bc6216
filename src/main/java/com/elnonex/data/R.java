package com.elnonex.data;

public final class R {
  public static final class attr {
    public static final int font=0x7f0400bc;
    public static final int fontProviderAuthority=0x7f0400be;
    public static final int fontProviderCerts=0x7f0400bf;
    public static final int fontProviderFetchStrategy=0x7f0400c0;
    public static final int fontProviderFetchTimeout=0x7f0400c1;
    public static final int fontProviderPackage=0x7f0400c2;
    public static final int fontProviderQuery=0x7f0400c3;
    public static final int fontStyle=0x7f0400c4;
    public static final int fontWeight=0x7f0400c5;
  }
  public static final class array {
    public static final int available_categories=0x7f030000;
    public static final int available_categories_colors=0x7f030001;
    public static final int available_currencies=0x7f030002;
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f050000;
  }
  public static final class color {
    public static final int color1=0x7f06002e;
    public static final int color2=0x7f06002f;
    public static final int color3=0x7f060030;
    public static final int color4=0x7f060031;
    public static final int color5=0x7f060032;
    public static final int color6=0x7f060033;
    public static final int color7=0x7f060034;
    public static final int color8=0x7f060035;
    public static final int notification_action_color_filter=0x7f06006f;
    public static final int notification_icon_bg_color=0x7f060070;
    public static final int ripple_material_light=0x7f06007d;
    public static final int secondary_text_default_material_light=0x7f06007f;
  }
  public static final class drawable {
    public static final int notification_action_background=0x7f0800ad;
    public static final int notification_bg=0x7f0800ae;
    public static final int notification_bg_low=0x7f0800af;
    public static final int notification_bg_low_normal=0x7f0800b0;
    public static final int notification_bg_low_pressed=0x7f0800b1;
    public static final int notification_bg_normal=0x7f0800b2;
    public static final int notification_bg_normal_pressed=0x7f0800b3;
    public static final int notification_icon_background=0x7f0800b4;
    public static final int notification_template_icon_bg=0x7f0800b5;
    public static final int notification_template_icon_low_bg=0x7f0800b6;
    public static final int notification_tile_bg=0x7f0800b7;
    public static final int notify_panel_notification_icon_bg=0x7f0800b8;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f070051;
    public static final int compat_button_inset_vertical_material=0x7f070052;
    public static final int compat_button_padding_horizontal_material=0x7f070053;
    public static final int compat_button_padding_vertical_material=0x7f070054;
    public static final int compat_control_corner_material=0x7f070055;
    public static final int notification_action_icon_size=0x7f07008d;
    public static final int notification_action_text_size=0x7f07008e;
    public static final int notification_big_circle_margin=0x7f07008f;
    public static final int notification_content_margin_start=0x7f070090;
    public static final int notification_large_icon_height=0x7f070091;
    public static final int notification_large_icon_width=0x7f070092;
    public static final int notification_main_column_padding_top=0x7f070093;
    public static final int notification_media_narrow_margin=0x7f070094;
    public static final int notification_right_icon_size=0x7f070095;
    public static final int notification_right_side_padding_top=0x7f070096;
    public static final int notification_small_icon_background_padding=0x7f070097;
    public static final int notification_small_icon_size_as_large=0x7f070098;
    public static final int notification_subtext_size=0x7f070099;
    public static final int notification_top_pad=0x7f07009a;
    public static final int notification_top_pad_large_text=0x7f07009b;
  }
  public static final class id {
    public static final int action_container=0x7f090015;
    public static final int action_divider=0x7f090018;
    public static final int action_image=0x7f090019;
    public static final int action_text=0x7f090023;
    public static final int actions=0x7f090024;
    public static final int async=0x7f090033;
    public static final int blocking=0x7f090037;
    public static final int chronometer=0x7f090050;
    public static final int forever=0x7f090091;
    public static final int icon=0x7f09009a;
    public static final int icon_group=0x7f09009d;
    public static final int info=0x7f0900a1;
    public static final int italic=0x7f0900af;
    public static final int line1=0x7f0900b7;
    public static final int line3=0x7f0900b8;
    public static final int normal=0x7f0900d4;
    public static final int notification_background=0x7f0900da;
    public static final int notification_main_column=0x7f0900db;
    public static final int notification_main_column_container=0x7f0900dc;
    public static final int right_icon=0x7f090107;
    public static final int right_side=0x7f090108;
    public static final int text=0x7f090158;
    public static final int text2=0x7f090159;
    public static final int time=0x7f090161;
    public static final int title=0x7f090162;
  }
  public static final class integer {
    public static final int status_bar_notification_info_maxnum=0x7f0a000a;
  }
  public static final class layout {
    public static final int notification_action=0x7f0b0057;
    public static final int notification_action_tombstone=0x7f0b0058;
    public static final int notification_template_custom_big=0x7f0b005f;
    public static final int notification_template_icon_group=0x7f0b0060;
    public static final int notification_template_part_chronometer=0x7f0b0064;
    public static final int notification_template_part_time=0x7f0b0065;
  }
  public static final class string {
    public static final int status_bar_notification_info_overflow=0x7f0f00f0;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f10011c;
    public static final int TextAppearance_Compat_Notification_Info=0x7f10011d;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f10011f;
    public static final int TextAppearance_Compat_Notification_Time=0x7f100122;
    public static final int TextAppearance_Compat_Notification_Title=0x7f100124;
    public static final int Widget_Compat_NotificationActionContainer=0x7f10019c;
    public static final int Widget_Compat_NotificationActionText=0x7f10019d;
  }
  public static final class styleable {
    public static final int[] FontFamily = {
      0x7f0400be, 0x7f0400bf, 0x7f0400c0, 0x7f0400c1,
      0x7f0400c2, 0x7f0400c3
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x7f0400bc,
      0x7f0400c4, 0x7f0400c5
    };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
  };
}
