package com.tornedor.dollars;

public final class R {
	public static final class attr {

		public static final int bgColor = 0x7f010001;
		public static final int isNoAd = 0x7f010003;
		public static final int refreshSlot = 0x7f010000;
		public static final int txtColor = 0x7f010002;
	}

	public static final class drawable {

		public static final int bgr = 0x7f020000;
		public static final int bground = 0x7f020001;
		public static final int close = 0x7f020002;
		public static final int heyzap_button_hdpi = 0x7f020003;
		public static final int heyzap_button_ldpi = 0x7f020004;
		public static final int heyzap_button_mdpi = 0x7f020005;
		public static final int heyzap_circle_hdpi = 0x7f020006;
		public static final int heyzap_circle_ldpi = 0x7f020007;
		public static final int heyzap_circle_mdpi = 0x7f020008;
		public static final int icon = 0x7f020009;
		public static final int l1 = 0x7f02000a;
		public static final int l10 = 0x7f02000b;
		public static final int l11 = 0x7f02000c;
		public static final int l12 = 0x7f02000d;
		public static final int l2 = 0x7f02000e;
		public static final int l3 = 0x7f02000f;
		public static final int l4 = 0x7f020010;
		public static final int l5 = 0x7f020011;
		public static final int l6 = 0x7f020012;
		public static final int l7 = 0x7f020013;
		public static final int l8 = 0x7f020014;
		public static final int l9 = 0x7f020015;
		public static final int spin_animation = 0x7f020016;
	}

	public static final class id {

		public static final int LinearLayout01 = 0x7f060000;
		public static final int accept = 0x7f060002;
		public static final int close = 0x7f060001;
	}

	public static final class layout {

		public static final int banner = 0x7f030000;
	}

	public static final class string {

		public static final int app_name = 0x7f040000;
	}

	public static final class style {

		public static final int BokuModal = 0x7f050000;
	}

	public static final class styleable {

		public static final int[] com_innerActive_ads_InnerActiveAdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };
		public static final int com_innerActive_ads_InnerActiveAdView_bgColor = 1;
		public static final int com_innerActive_ads_InnerActiveAdView_isNoAd = 3;
		public static final int com_innerActive_ads_InnerActiveAdView_refreshSlot = 0;
		public static final int com_innerActive_ads_InnerActiveAdView_txtColor = 2;
	}
}
