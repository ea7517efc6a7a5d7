package androidx.viewpager;

public final class R {
	private R() {}

	public static final class attr {
		public static int alpha;
		public static int font;
		public static int fontProviderAuthority;
		public static int fontProviderCerts;
		public static int fontProviderFetchStrategy;
		public static int fontProviderFetchTimeout;
		public static int fontProviderPackage;
		public static int fontProviderQuery;
		public static int fontStyle;
		public static int fontVariationSettings;
		public static int fontWeight;
		public static int ttcIndex;

		private attr() {}

		static {
			alpha = 2130968634;
			font = 2130969189;
			fontProviderAuthority = 2130969191;
			fontProviderCerts = 2130969192;
			fontProviderFetchStrategy = 2130969194;
			fontProviderFetchTimeout = 2130969195;
			fontProviderPackage = 2130969196;
			fontProviderQuery = 2130969197;
			fontStyle = 2130969199;
			fontVariationSettings = 2130969200;
			fontWeight = 2130969201;
			ttcIndex = 2130970091;
		}
	}

	public static final class color {
		public static int notification_action_color_filter;
		public static int notification_icon_bg_color;
		public static int ripple_material_light;
		public static int secondary_text_default_material_light;

		private color() {}

		static {
			notification_action_color_filter = 2131100677;
			notification_icon_bg_color = 2131100678;
			ripple_material_light = 2131100692;
			secondary_text_default_material_light = 2131100694;
		}
	}

	public static final class dimen {
		public static int compat_button_inset_horizontal_material;
		public static int compat_button_inset_vertical_material;
		public static int compat_button_padding_horizontal_material;
		public static int compat_button_padding_vertical_material;
		public static int compat_control_corner_material;
		public static int compat_notification_large_icon_max_height;
		public static int compat_notification_large_icon_max_width;
		public static int notification_action_icon_size;
		public static int notification_action_text_size;
		public static int notification_big_circle_margin;
		public static int notification_content_margin_start;
		public static int notification_large_icon_height;
		public static int notification_large_icon_width;
		public static int notification_main_column_padding_top;
		public static int notification_media_narrow_margin;
		public static int notification_right_icon_size;
		public static int notification_right_side_padding_top;
		public static int notification_small_icon_background_padding;
		public static int notification_small_icon_size_as_large;
		public static int notification_subtext_size;
		public static int notification_top_pad;
		public static int notification_top_pad_large_text;

		private dimen() {}

		static {
			compat_button_inset_horizontal_material = 2131165308;
			compat_button_inset_vertical_material = 2131165309;
			compat_button_padding_horizontal_material = 2131165310;
			compat_button_padding_vertical_material = 2131165311;
			compat_control_corner_material = 2131165312;
			compat_notification_large_icon_max_height = 2131165313;
			compat_notification_large_icon_max_width = 2131165314;
			notification_action_icon_size = 2131166315;
			notification_action_text_size = 2131166316;
			notification_big_circle_margin = 2131166317;
			notification_content_margin_start = 2131166318;
			notification_large_icon_height = 2131166319;
			notification_large_icon_width = 2131166320;
			notification_main_column_padding_top = 2131166321;
			notification_media_narrow_margin = 2131166322;
			notification_right_icon_size = 2131166323;
			notification_right_side_padding_top = 2131166324;
			notification_small_icon_background_padding = 2131166325;
			notification_small_icon_size_as_large = 2131166326;
			notification_subtext_size = 2131166327;
			notification_top_pad = 2131166328;
			notification_top_pad_large_text = 2131166329;
		}
	}

	public static final class drawable {
		public static int notification_action_background;
		public static int notification_bg;
		public static int notification_bg_low;
		public static int notification_bg_low_normal;
		public static int notification_bg_low_pressed;
		public static int notification_bg_normal;
		public static int notification_bg_normal_pressed;
		public static int notification_icon_background;
		public static int notification_template_icon_bg;
		public static int notification_template_icon_low_bg;
		public static int notification_tile_bg;
		public static int notify_panel_notification_icon_bg;

		private drawable() {}

		static {
			notification_action_background = 2131231068;
			notification_bg = 2131231069;
			notification_bg_low = 2131231070;
			notification_bg_low_normal = 2131231071;
			notification_bg_low_pressed = 2131231072;
			notification_bg_normal = 2131231073;
			notification_bg_normal_pressed = 2131231074;
			notification_icon_background = 2131231075;
			notification_template_icon_bg = 2131231077;
			notification_template_icon_low_bg = 2131231078;
			notification_tile_bg = 2131231079;
			notify_panel_notification_icon_bg = 2131231080;
		}
	}

	public static final class id {
		public static int action_container;
		public static int action_divider;
		public static int action_image;
		public static int action_text;
		public static int actions;
		public static int async;
		public static int blocking;
		public static int chronometer;
		public static int forever;
		public static int icon;
		public static int icon_group;
		public static int info;
		public static int italic;
		public static int line1;
		public static int line3;
		public static int normal;
		public static int notification_background;
		public static int notification_main_column;
		public static int notification_main_column_container;
		public static int right_icon;
		public static int right_side;
		public static int tag_transition_group;
		public static int tag_unhandled_key_event_manager;
		public static int tag_unhandled_key_listeners;
		public static int text;
		public static int text2;
		public static int time;
		public static int title;

		private id() {}

		static {
			action_container = 2131296328;
			action_divider = 2131296330;
			action_image = 2131296331;
			action_text = 2131296337;
			actions = 2131296338;
			async = 2131296362;
			blocking = 2131296382;
			chronometer = 2131296458;
			forever = 2131296714;
			icon = 2131296746;
			icon_group = 2131296749;
			info = 2131296777;
			italic = 2131296783;
			line1 = 2131296800;
			line3 = 2131296801;
			normal = 2131296906;
			notification_background = 2131296908;
			notification_main_column = 2131296909;
			notification_main_column_container = 2131296910;
			right_icon = 2131296981;
			right_side = 2131296982;
			tag_transition_group = 2131297122;
			tag_unhandled_key_event_manager = 2131297123;
			tag_unhandled_key_listeners = 2131297124;
			text = 2131297126;
			text2 = 2131297127;
			time = 2131297246;
			title = 2131297247;
		}
	}

	public static final class integer {
		public static int status_bar_notification_info_maxnum;

		private integer() {}

		static {
			status_bar_notification_info_maxnum = 2131361872;
		}
	}

	public static final class layout {
		public static int notification_action;
		public static int notification_action_tombstone;
		public static int notification_template_custom_big;
		public static int notification_template_icon_group;
		public static int notification_template_part_chronometer;
		public static int notification_template_part_time;

		private layout() {}

		static {
			notification_action = 2131493120;
			notification_action_tombstone = 2131493121;
			notification_template_custom_big = 2131493128;
			notification_template_icon_group = 2131493129;
			notification_template_part_chronometer = 2131493133;
			notification_template_part_time = 2131493134;
		}
	}

	public static final class string {
		public static int status_bar_notification_info_overflow;

		private string() {}

		static {
			status_bar_notification_info_overflow = 2131821398;
		}
	}

	public static final class style {
		public static int TextAppearance_Compat_Notification;
		public static int TextAppearance_Compat_Notification_Info;
		public static int TextAppearance_Compat_Notification_Line2;
		public static int TextAppearance_Compat_Notification_Time;
		public static int TextAppearance_Compat_Notification_Title;
		public static int Widget_Compat_NotificationActionContainer;
		public static int Widget_Compat_NotificationActionText;

		private style() {}

		static {
			TextAppearance_Compat_Notification = 2131886885;
			TextAppearance_Compat_Notification_Info = 2131886886;
			TextAppearance_Compat_Notification_Line2 = 2131886888;
			TextAppearance_Compat_Notification_Time = 2131886891;
			TextAppearance_Compat_Notification_Title = 2131886893;
			Widget_Compat_NotificationActionContainer = 2131887366;
			Widget_Compat_NotificationActionText = 2131887367;
		}
	}

	public static final class styleable {
		public static int ColorStateListItem_alpha;
		public static int ColorStateListItem_android_alpha;
		public static int ColorStateListItem_android_color;
		public static int ColorStateListItem_android_lStar;
		public static int ColorStateListItem_lStar;
		public static int FontFamilyFont_android_font;
		public static int FontFamilyFont_android_fontStyle;
		public static int FontFamilyFont_android_fontVariationSettings;
		public static int FontFamilyFont_android_fontWeight;
		public static int FontFamilyFont_android_ttcIndex;
		public static int FontFamilyFont_font;
		public static int FontFamilyFont_fontStyle;
		public static int FontFamilyFont_fontVariationSettings;
		public static int FontFamilyFont_fontWeight;
		public static int FontFamilyFont_ttcIndex;
		public static int FontFamily_fontProviderAuthority;
		public static int FontFamily_fontProviderCerts;
		public static int FontFamily_fontProviderFallbackQuery;
		public static int FontFamily_fontProviderFetchStrategy;
		public static int FontFamily_fontProviderFetchTimeout;
		public static int FontFamily_fontProviderPackage;
		public static int FontFamily_fontProviderQuery;
		public static int FontFamily_fontProviderSystemFontFamily;
		public static int GradientColorItem_android_color;
		public static int GradientColorItem_android_offset;
		public static int GradientColor_android_centerColor;
		public static int GradientColor_android_centerX;
		public static int GradientColor_android_centerY;
		public static int GradientColor_android_endColor;
		public static int GradientColor_android_endX;
		public static int GradientColor_android_endY;
		public static int GradientColor_android_gradientRadius;
		public static int GradientColor_android_startColor;
		public static int GradientColor_android_startX;
		public static int GradientColor_android_startY;
		public static int GradientColor_android_tileMode;
		public static int GradientColor_android_type;
		public static int[] ColorStateListItem;
		public static int[] FontFamily;
		public static int[] FontFamilyFont;
		public static int[] GradientColor;
		public static int[] GradientColorItem;

		private styleable() {}

		static {
			GradientColorItem_android_color = 0;
			GradientColorItem_android_offset = 1;
			GradientColor_android_startColor = 0;
			GradientColor_android_endColor = 1;
			GradientColor_android_type = 2;
			GradientColor_android_centerX = 3;
			GradientColor_android_centerY = 4;
			GradientColor_android_gradientRadius = 5;
			GradientColor_android_tileMode = 6;
			GradientColor_android_centerColor = 7;
			GradientColor_android_startX = 8;
			GradientColor_android_startY = 9;
			GradientColor_android_endX = 10;
			GradientColor_android_endY = 11;
			FontFamily_fontProviderAuthority = 0;
			FontFamily_fontProviderCerts = 1;
			FontFamily_fontProviderFallbackQuery = 2;
			FontFamily_fontProviderFetchStrategy = 3;
			FontFamily_fontProviderFetchTimeout = 4;
			FontFamily_fontProviderPackage = 5;
			FontFamily_fontProviderQuery = 6;
			FontFamily_fontProviderSystemFontFamily = 7;
			FontFamilyFont_android_font = 0;
			FontFamilyFont_android_fontWeight = 1;
			FontFamilyFont_android_fontStyle = 2;
			FontFamilyFont_android_ttcIndex = 3;
			FontFamilyFont_android_fontVariationSettings = 4;
			FontFamilyFont_font = 5;
			FontFamilyFont_fontStyle = 6;
			FontFamilyFont_fontVariationSettings = 7;
			FontFamilyFont_fontWeight = 8;
			FontFamilyFont_ttcIndex = 9;
			ColorStateListItem_android_color = 0;
			ColorStateListItem_android_alpha = 1;
			ColorStateListItem_android_lStar = 2;
			ColorStateListItem_alpha = 3;
			ColorStateListItem_lStar = 4;
			ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968634, 2130969330};
			FontFamily = new int[]{2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198};
			FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969189, 2130969199, 2130969200, 2130969201, 2130970091};
			GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
			GradientColorItem = new int[]{16843173, 16844052};
		}
	}
}
