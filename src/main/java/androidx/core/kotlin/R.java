package androidx.core.kotlin;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int font = 2130903239;

    public static final int fontProviderAuthority = 2130903241;

    public static final int fontProviderCerts = 2130903242;

    public static final int fontProviderFetchStrategy = 2130903243;

    public static final int fontProviderFetchTimeout = 2130903244;

    public static final int fontProviderPackage = 2130903245;

    public static final int fontProviderQuery = 2130903246;

    public static final int fontStyle = 2130903247;

    public static final int fontWeight = 2130903248;
  }

  public static final class bool {
    private bool() {
    }

    public static final int abc_action_bar_embed_tabs = 2130968576;
  }

  public static final class color {
    private color() {
    }

    public static final int notification_action_color_filter = 2131034260;

    public static final int notification_icon_bg_color = 2131034261;

    public static final int ripple_material_light = 2131034273;

    public static final int secondary_text_default_material_light = 2131034275;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int compat_button_inset_horizontal_material = 2131099783;

    public static final int compat_button_inset_vertical_material = 2131099784;

    public static final int compat_button_padding_horizontal_material = 2131099785;

    public static final int compat_button_padding_vertical_material = 2131099786;

    public static final int compat_control_corner_material = 2131099787;

    public static final int notification_action_icon_size = 2131099847;

    public static final int notification_action_text_size = 2131099848;

    public static final int notification_big_circle_margin = 2131099849;

    public static final int notification_content_margin_start = 2131099850;

    public static final int notification_large_icon_height = 2131099851;

    public static final int notification_large_icon_width = 2131099852;

    public static final int notification_main_column_padding_top = 2131099853;

    public static final int notification_media_narrow_margin = 2131099854;

    public static final int notification_right_icon_size = 2131099855;

    public static final int notification_right_side_padding_top = 2131099856;

    public static final int notification_small_icon_background_padding = 2131099857;

    public static final int notification_small_icon_size_as_large = 2131099858;

    public static final int notification_subtext_size = 2131099859;

    public static final int notification_top_pad = 2131099860;

    public static final int notification_top_pad_large_text = 2131099861;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int notification_action_background = 2131165478;

    public static final int notification_bg = 2131165480;

    public static final int notification_bg_low = 2131165481;

    public static final int notification_bg_low_normal = 2131165482;

    public static final int notification_bg_low_pressed = 2131165483;

    public static final int notification_bg_normal = 2131165484;

    public static final int notification_bg_normal_pressed = 2131165485;

    public static final int notification_icon_background = 2131165486;

    public static final int notification_template_icon_bg = 2131165487;

    public static final int notification_template_icon_low_bg = 2131165488;

    public static final int notification_tile_bg = 2131165489;

    public static final int notify_panel_notification_icon_bg = 2131165490;
  }

  public static final class id {
    private id() {
    }

    public static final int action_container = 2131296273;

    public static final int action_divider = 2131296275;

    public static final int action_image = 2131296276;

    public static final int action_text = 2131296282;

    public static final int actions = 2131296284;

    public static final int async = 2131296309;

    public static final int blocking = 2131296323;

    public static final int chronometer = 2131296381;

    public static final int forever = 2131296482;

    public static final int icon = 2131296501;

    public static final int icon_group = 2131296502;

    public static final int info = 2131296507;

    public static final int italic = 2131296512;

    public static final int line1 = 2131296550;

    public static final int line3 = 2131296551;

    public static final int normal = 2131296595;

    public static final int notification_background = 2131296596;

    public static final int notification_main_column = 2131296597;

    public static final int notification_main_column_container = 2131296598;

    public static final int right_icon = 2131296660;

    public static final int right_side = 2131296661;

    public static final int tag_transition_group = 2131296740;

    public static final int text = 2131296744;

    public static final int text2 = 2131296745;

    public static final int time = 2131296764;

    public static final int title = 2131296765;
  }

  public static final class integer {
    private integer() {
    }

    public static final int status_bar_notification_info_maxnum = 2131361802;
  }

  public static final class layout {
    private layout() {
    }

    public static final int notification_action = 2131427482;

    public static final int notification_action_tombstone = 2131427483;

    public static final int notification_template_custom_big = 2131427490;

    public static final int notification_template_icon_group = 2131427491;

    public static final int notification_template_part_chronometer = 2131427495;

    public static final int notification_template_part_time = 2131427496;
  }

  public static final class string {
    private string() {
    }

    public static final int status_bar_notification_info_overflow = 2131755412;
  }

  public static final class style {
    private style() {
    }

    public static final int TextAppearance_Compat_Notification = 2131820814;

    public static final int TextAppearance_Compat_Notification_Info = 2131820815;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131820817;

    public static final int TextAppearance_Compat_Notification_Time = 2131820820;

    public static final int TextAppearance_Compat_Notification_Title = 2131820822;

    public static final int Widget_Compat_NotificationActionContainer = 2131820945;

    public static final int Widget_Compat_NotificationActionText = 2131820946;
  }

  public static final class styleable {
    public static final int[] FontFamily = new int[] {
        2130903241, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = new int[] {
        16844082, 16844083, 16844095, 2130903239, 2130903247, 2130903248
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_font = 3;

    public static final int FontFamilyFont_fontStyle = 4;

    public static final int FontFamilyFont_fontWeight = 5;

    private styleable() {
    }
  }
}
