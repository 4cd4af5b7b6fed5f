package com.example.androiddemo;

public final class R {
	private R() {}
	public static final class dimen {
		private dimen() {
		}
		public final static int activity_horizontal_margin = 2131165264;
		public final static int activity_vertical_margin = 2131165265;
	}
	public static final class drawable {
		private drawable() {
		}
		public final static int emoji_0 = 2131231209;
		public final static int emoji_1 = 2131231210;
		public final static int emoji_10 = 2131231211;
		public final static int emoji_100 = 2131231212;
		public final static int emoji_101 = 2131231213;
		public final static int emoji_102 = 2131231214;
		public final static int emoji_103 = 2131231215;
		public final static int emoji_104 = 2131231216;
		public final static int emoji_105 = 2131231217;
		public final static int emoji_106 = 2131231218;
		public final static int emoji_107 = 2131231219;
		public final static int emoji_108 = 2131231220;
		public final static int emoji_109 = 2131231221;
		public final static int emoji_11 = 2131231222;
		public final static int emoji_110 = 2131231223;
		public final static int emoji_111 = 2131231224;
		public final static int emoji_112 = 2131231225;
		public final static int emoji_113 = 2131231226;
		public final static int emoji_114 = 2131231227;
		public final static int emoji_115 = 2131231228;
		public final static int emoji_116 = 2131231229;
		public final static int emoji_117 = 2131231230;
		public final static int emoji_118 = 2131231231;
		public final static int emoji_119 = 2131231232;
		public final static int emoji_12 = 2131231233;
		public final static int emoji_120 = 2131231234;
		public final static int emoji_121 = 2131231235;
		public final static int emoji_122 = 2131231236;
		public final static int emoji_123 = 2131231237;
		public final static int emoji_124 = 2131231238;
		public final static int emoji_125 = 2131231239;
		public final static int emoji_126 = 2131231240;
		public final static int emoji_127 = 2131231241;
		public final static int emoji_128 = 2131231242;
		public final static int emoji_129 = 2131231243;
		public final static int emoji_13 = 2131231244;
		public final static int emoji_130 = 2131231245;
		public final static int emoji_131 = 2131231246;
		public final static int emoji_132 = 2131231247;
		public final static int emoji_133 = 2131231248;
		public final static int emoji_134 = 2131231249;
		public final static int emoji_135 = 2131231250;
		public final static int emoji_136 = 2131231251;
		public final static int emoji_137 = 2131231252;
		public final static int emoji_138 = 2131231253;
		public final static int emoji_139 = 2131231254;
		public final static int emoji_14 = 2131231255;
		public final static int emoji_140 = 2131231256;
		public final static int emoji_141 = 2131231257;
		public final static int emoji_142 = 2131231258;
		public final static int emoji_15 = 2131231259;
		public final static int emoji_16 = 2131231260;
		public final static int emoji_17 = 2131231261;
		public final static int emoji_18 = 2131231262;
		public final static int emoji_19 = 2131231263;
		public final static int emoji_2 = 2131231264;
		public final static int emoji_20 = 2131231265;
		public final static int emoji_21 = 2131231266;
		public final static int emoji_22 = 2131231267;
		public final static int emoji_23 = 2131231268;
		public final static int emoji_24 = 2131231269;
		public final static int emoji_25 = 2131231270;
		public final static int emoji_26 = 2131231271;
		public final static int emoji_27 = 2131231272;
		public final static int emoji_28 = 2131231273;
		public final static int emoji_29 = 2131231274;
		public final static int emoji_3 = 2131231275;
		public final static int emoji_30 = 2131231276;
		public final static int emoji_31 = 2131231277;
		public final static int emoji_32 = 2131231278;
		public final static int emoji_33 = 2131231279;
		public final static int emoji_34 = 2131231280;
		public final static int emoji_35 = 2131231281;
		public final static int emoji_36 = 2131231282;
		public final static int emoji_37 = 2131231283;
		public final static int emoji_38 = 2131231284;
		public final static int emoji_39 = 2131231285;
		public final static int emoji_4 = 2131231286;
		public final static int emoji_40 = 2131231287;
		public final static int emoji_41 = 2131231288;
		public final static int emoji_42 = 2131231289;
		public final static int emoji_43 = 2131231290;
		public final static int emoji_44 = 2131231291;
		public final static int emoji_45 = 2131231292;
		public final static int emoji_46 = 2131231293;
		public final static int emoji_47 = 2131231294;
		public final static int emoji_48 = 2131231295;
		public final static int emoji_49 = 2131231296;
		public final static int emoji_5 = 2131231297;
		public final static int emoji_50 = 2131231298;
		public final static int emoji_51 = 2131231299;
		public final static int emoji_52 = 2131231300;
		public final static int emoji_53 = 2131231301;
		public final static int emoji_54 = 2131231302;
		public final static int emoji_55 = 2131231303;
		public final static int emoji_56 = 2131231304;
		public final static int emoji_57 = 2131231305;
		public final static int emoji_58 = 2131231306;
		public final static int emoji_59 = 2131231307;
		public final static int emoji_6 = 2131231308;
		public final static int emoji_60 = 2131231309;
		public final static int emoji_61 = 2131231310;
		public final static int emoji_62 = 2131231311;
		public final static int emoji_63 = 2131231312;
		public final static int emoji_64 = 2131231313;
		public final static int emoji_65 = 2131231314;
		public final static int emoji_66 = 2131231315;
		public final static int emoji_67 = 2131231316;
		public final static int emoji_68 = 2131231317;
		public final static int emoji_69 = 2131231318;
		public final static int emoji_7 = 2131231319;
		public final static int emoji_70 = 2131231320;
		public final static int emoji_71 = 2131231321;
		public final static int emoji_72 = 2131231322;
		public final static int emoji_73 = 2131231323;
		public final static int emoji_74 = 2131231324;
		public final static int emoji_75 = 2131231325;
		public final static int emoji_76 = 2131231326;
		public final static int emoji_77 = 2131231327;
		public final static int emoji_78 = 2131231328;
		public final static int emoji_79 = 2131231329;
		public final static int emoji_8 = 2131231330;
		public final static int emoji_80 = 2131231331;
		public final static int emoji_81 = 2131231332;
		public final static int emoji_82 = 2131231333;
		public final static int emoji_83 = 2131231334;
		public final static int emoji_84 = 2131231335;
		public final static int emoji_85 = 2131231336;
		public final static int emoji_86 = 2131231337;
		public final static int emoji_87 = 2131231338;
		public final static int emoji_88 = 2131231339;
		public final static int emoji_89 = 2131231340;
		public final static int emoji_9 = 2131231341;
		public final static int emoji_90 = 2131231342;
		public final static int emoji_91 = 2131231343;
		public final static int emoji_92 = 2131231344;
		public final static int emoji_93 = 2131231345;
		public final static int emoji_94 = 2131231346;
		public final static int emoji_95 = 2131231347;
		public final static int emoji_96 = 2131231348;
		public final static int emoji_97 = 2131231349;
		public final static int emoji_98 = 2131231350;
		public final static int emoji_99 = 2131231351;
	}
	public static final class layout {
		private layout() {
		}
		public final static int activity_main = 2131427423;
	}
	public static final class string {
		private string() {
		}
		public final static int action_settings = 2131689536;
		public final static int app_name = 2131689569;
		public final static int hello_world = 2131690064;
	}
	public static final class style {
		private style() {
		}
		public final static int AppBaseTheme = 2131755031;
		public final static int AppTheme = 2131755032;
	}
}
