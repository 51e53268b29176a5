package app.ixsaria.android.ui;

/** Resource ids of the UI module. */
public final class R {
  private R() {
    // No instances.
  }

  /** Ids of color resources. */
  public static final class color {
    private color() {
      // No instances.
    }

    public static int artyclick_red = 2131099677;
    public static int astronaut_blue = 2131099678;
    public static int battleship_grey = 2131099683;
    public static int black = 2131099684;
    public static int blue_koi = 2131099685;
    public static int clear_blue = 2131099704;
    public static int cornell_red = 2131099717;
    public static int dark_jungle_green = 2131099718;
    public static int dark_lime_green = 2131099719;
    public static int iridium = 2131099808;
    public static int jungle_green = 2131099809;
    public static int light_lime_green = 2131099810;
    public static int midnight = 2131100410;
    public static int pea_green = 2131100468;
    public static int peacock_blue = 2131100469;
    public static int pearl_bush = 2131100470;
    public static int prussian_blue = 2131100480;
    public static int regal_blue = 2131100481;
    public static int very_light_green = 2131100519;
    public static int white = 2131100520;
    public static int white_smoke = 2131100521;
    public static int wisteria = 2131100522;
    public static int yellow_orange = 2131100523;

    public static int selector_cards_text_color = 2131100495;
    public static int color_indicator_dot = 2131099705;
    public static int selector_background_button_primary_color = 2131100493;
    public static int selector_background_button_toggle = 2131100494;
    public static int selector_text_background_color = 2131100500;
    public static int selector_text_button_color = 2131100501;
    public static int selector_text_button_primary_color = 2131100502;
    public static int selector_text_button_secondary_color = 2131100503;
    public static int selector_text_secondary_color = 2131100505;
    public static int selector_text_surface_color = 2131100506;
    public static int selector_text_toggle_color = 2131100507;
    public static int switch_track_state_list = 2131100514;
  }

  /** Ids of dimen resources. */
  public static final class dimen {
    private dimen() {
      // No instances.
    }

    public static int accessibility_touch_target_min_size = 2131165265;
    public static int battery_height = 2131165267;
    public static int battery_width = 2131165268;
    public static int body_1_text_size = 2131165269;
    public static int body_2_text_size = 2131165270;
    public static int bottom_navigation_text_size = 2131165271;
    public static int button_corner_radius = 2131165274;
    public static int button_height = 2131165275;
    public static int button_list_item_height = 2131165276;
    public static int button_list_item_padding = 2131165277;
    public static int button_small_corner_radius = 2131165278;
    public static int button_small_height = 2131165279;
    public static int button_small_text_size = 2131165280;
    public static int button_small_width = 2131165281;
    public static int button_width = 2131165282;
    public static int connection_status_icon_size = 2131165294;
    public static int content_spacing_extra_large = 2131165295;
    public static int content_spacing_extra_small = 2131165296;
    public static int content_spacing_health_profile_onboarding_header_content = 2131165297;
    public static int content_spacing_large = 2131165298;
    public static int content_spacing_largest = 2131165299;
    public static int content_spacing_medium = 2131165300;
    public static int content_spacing_medium_extra_large = 2131165301;
    public static int content_spacing_medium_large = 2131165302;
    public static int content_spacing_medium_small = 2131165303;
    public static int content_spacing_min_bottom = 2131165304;
    public static int content_spacing_none = 2131165305;
    public static int content_spacing_small = 2131165306;
    public static int content_spacing_small_large = 2131165307;
    public static int content_spacing_smallest = 2131165308;
    public static int content_spacing_toolbar_height = 2131165309;
    public static int dialog_margin = 2131165359;
    public static int divider_height = 2131165362;
    public static int fullscreen_spinner_spacing = 2131165366;
    public static int headline_0_text_size = 2131165370;
    public static int headline_1_text_size = 2131165371;
    public static int headline_2_text_size = 2131165372;
    public static int headline_3_text_size = 2131165373;
    public static int headline_4_text_size = 2131165374;
    public static int health_activity_card_image_size = 2131165375;
    public static int health_activity_card_margin_medium = 2131165376;
    public static int home_guideline_end = 2131165402;
    public static int home_guideline_start = 2131165403;
    public static int home_guideline_top = 2131165404;
    public static int icon_min_size = 2131165405;
    public static int image_button_height = 2131165406;
    public static int line_spacing_large = 2131165410;
    public static int line_spacing_medium = 2131165411;
    public static int line_spacing_small = 2131165412;
    public static int program_list_program_item_icon_size = 2131166059;
    public static int program_list_program_min_height = 2131166060;
    public static int radius_extra_large = 2131166061;
    public static int radius_extra_medium = 2131166062;
    public static int radius_medium = 2131166063;
    public static int radius_small = 2131166064;
    public static int remote_support_preview_elevation = 2131166065;
    public static int remote_support_preview_height = 2131166066;
    public static int remote_support_preview_width = 2131166067;
    public static int screen_guideline_bottom = 2131166068;
    public static int screen_guideline_bottom_large = 2131166069;
    public static int screen_guideline_bullet = 2131166070;
    public static int screen_guideline_end = 2131166071;
    public static int screen_guideline_header = 2131166072;
    public static int screen_guideline_horizontal = 2131166073;
    public static int screen_guideline_large = 2131166074;
    public static int screen_guideline_medium = 2131166075;
    public static int screen_guideline_small = 2131166076;
    public static int screen_guideline_small_bottom = 2131166077;
    public static int screen_guideline_small_end = 2131166078;
    public static int screen_guideline_small_start = 2131166079;
    public static int screen_guideline_small_top = 2131166080;
    public static int screen_guideline_start = 2131166081;
    public static int screen_guideline_top = 2131166082;
    public static int screen_guideline_top_large = 2131166083;
    public static int screen_guideline_vertical = 2131166084;
    public static int selectable_item_padding = 2131166085;
    public static int snackbar_min_width = 2131166087;
    public static int spinner_size_extra_large = 2131166088;
    public static int spinner_size_extra_small = 2131166089;
    public static int spinner_size_large = 2131166090;
    public static int spinner_size_medium = 2131166091;
    public static int spinner_size_small = 2131166092;
    public static int spinner_size_smallest = 2131166093;
    public static int standard_element_size = 2131166101;
    public static int step_info_screen_image_bottom = 2131166102;
    public static int step_info_screen_image_top = 2131166103;
    public static int step_info_screen_message_bottom = 2131166104;
    public static int success_dialog_biggest_bubble_width = 2131166105;
    public static int success_dialog_small_bubble_width = 2131166106;
    public static int success_message_illustration_height = 2131166107;
    public static int toggle_health_unit_width = 2131166108;
    public static int widget_button_corner_radius = 2131166117;
    public static int widget_button_height = 2131166118;
  }

  /** Ids of drawable resources. */
  public static final class drawable {
    private drawable() {
      // No instances.
    }

    public static int ic_background_rounded_surface = 2131230932;
    public static int ic_background_text_field = 2131230935;
    public static int ic_background_top_rounded = 2131230937;
    public static int ic_background_white_card = 2131230938;
    public static int ic_circle = 2131230952;
    public static int ic_dot_default = 2131230962;
    public static int ic_dot_new = 2131230963;
    public static int ic_icon_arrow_small_dark = 2131230987;
    public static int ic_icon_back = 2131230990;
    public static int ic_icon_checkmark_filled = 2131230994;
    public static int ic_icon_checkmark_tick_only = 2131230995;
    public static int ic_icon_close = 2131230996;
    public static int ic_icon_collapsable = 2131230997;
    public static int ic_icon_error = 2131231016;
    public static int ic_icon_info = 2131231027;
    public static int ic_illustration_checklist = 2131231060;
    public static int ic_launcher_background = 2131231101;
    public static int ic_launcher_foreground = 2131231102;
    public static int ic_toggle_checkmark_outlined = 2131231157;
    public static int ic_widget_button = 2131231160;
    public static int ic_widget_rounded_button = 2131231166;
    public static int selector_checkbox = 2131231261;
    public static int shape_horizontal_divider_with_inset = 2131231265;
    public static int shape_vertical_divider = 2131231270;
  }

  /** Ids of id resources. */
  public static final class id {
    private id() {
      // No instances.
    }

    public static int content_bottom_gl = 2131362202;
    public static int content_center_gl = 2131362203;
    public static int content_end_gl = 2131362205;
    public static int content_header_gl = 2131362206;
    public static int content_start_gl = 2131362208;
    public static int content_top_gl = 2131362210;
    public static int fullscreen_spinner_animation_view = 2131362346;
    public static int fullscreen_spinner_tv = 2131362347;

  }

  /** Ids of style resources. */
  public static final class style {
    private style() {
      // No instances.
    }

    public static int App = 2132017163;
    public static int App_Health = 2132017164;
    public static int App_HealthBase = 2132017166;
    public static int App_Health_WithChart = 2132017165;
    public static int App_WithCards = 2132017167;
    public static int Base = 2132017169;
    public static int Button = 2132017455;
    public static int Button_ListItem = 2132017461;
    public static int Button_Primary = 2132017462;
    public static int Button_Secondary = 2132017463;
    public static int Button_Widget = 2132017464;
    public static int Button_Widget_Secondary = 2132017465;
    public static int DarkLightTheme = 2132017470;
    public static int FullScreenDialogStyle = 2132017476;
    public static int GroupButton = 2132017510;
    public static int ImageButton = 2132017511;
    public static int ImageButton_CloseInformation = 2132017512;
    public static int ImageButton_Left = 2132017513;
    public static int ImageButton_Right = 2132017514;
    public static int ModalBottomSheetDialog = 2132017536;
    public static int RadioButton = 2132017586;
    public static int ShapeAppearanceSwitcherBackground = 2132017669;
    public static int ShapeAppearance_App_LargeComponent = 2132017604;
    public static int ShapeAppearance_App_MediumComponent = 2132017605;
    public static int ShapeAppearance_App_SmallComponent = 2132017606;
    public static int SplashTheme = 2132017670;
    public static int StickyBottomButtonsBackground = 2132017671;
    public static int Text = 2132017672;
    public static int TextAppearance_App = 2132017681;
    public static int TextAppearance_App_Body1 = 2132017682;
    public static int TextAppearance_App_Body1_Highlight = 2132017683;
    public static int TextAppearance_App_Body1_Highlight_Surface = 2132017684;
    public static int TextAppearance_App_Body1_Surface = 2132017685;
    public static int TextAppearance_App_Body1_Understate = 2132017686;
    public static int TextAppearance_App_Body2 = 2132017687;
    public static int TextAppearance_App_Body2_Highlight = 2132017688;
    public static int TextAppearance_App_Body2_Highlight_Card = 2132017689;
    public static int TextAppearance_App_Body2_Highlight_Surface = 2132017690;
    public static int TextAppearance_App_Body2_Secondary = 2132017691;
    public static int TextAppearance_App_Body2_Surface = 2132017692;
    public static int TextAppearance_App_Body2_Understate = 2132017693;
    public static int TextAppearance_App_Body3 = 2132017694;
    public static int TextAppearance_App_Button = 2132017695;
    public static int TextAppearance_App_Headline1 = 2132017696;
    public static int TextAppearance_App_Headline1_Surface = 2132017697;
    public static int TextAppearance_App_Headline2 = 2132017698;
    public static int TextAppearance_App_Headline2_Surface = 2132017699;
    public static int TextAppearance_App_Headline3 = 2132017700;
    public static int TextAppearance_App_Headline3_Surface = 2132017701;
    public static int TextAppearance_App_Headline4 = 2132017702;
    public static int TextAppearance_App_Headline4_Surface = 2132017703;
    public static int TextAppearance_App_Headline5 = 2132017704;
    public static int TextAppearance_App_Headline5_Surface = 2132017705;
    public static int TextAppearance_App_Link = 2132017706;
    public static int TextAppearance_App_Subtitle1 = 2132017707;
    public static int TextAppearance_App_Subtitle1_Card = 2132017708;
    public static int TextAppearance_App_Subtitle1_Surface = 2132017709;
    public static int TextAppearance_App_Subtitle2 = 2132017710;
    public static int TextAppearance_App_Subtitle2_Surface = 2132017711;
    public static int TextAppearance_App_Subtitle2_Understate = 2132017712;
    public static int TextView = 2132017833;
    public static int TextViewListItem = 2132017836;
    public static int TextViewListItem_Big = 2132017837;
    public static int TextViewListItem_Small = 2132017838;
    public static int TextView_CloseInformation = 2132017834;
    public static int TextView_HealthPrompt = 2132017835;
    public static int Text_Bullet = 2132017673;
    public static int Text_GroupButton = 2132017674;
    public static int Text_Registration_CountryItem = 2132017675;
    public static int Text_Widget = 2132017676;
    public static int Text_Widget_Neutral = 2132017677;
    public static int Text_Widget_ProgramName = 2132017678;
    public static int Text_Widget_Red = 2132017679;
    public static int Text_Widget_VolumeNumber = 2132017680;
    public static int ThemeOverlay_App_AlertDialog = 2132017949;
    public static int ThemeOverlay_App_BottomSheetDialog = 2132017950;
    public static int ThemeOverlay_App_BottomSheetDialogBase = 2132017951;
    public static int ThemeOverlay_App_Error = 2132017952;
    public static int ThemeOverlay_App_Info = 2132017953;
    public static int ThemeOverlay_App_RadioButton = 2132017954;
    public static int ThemeOverlay_ixsaRia_Health_Surface = 2132018069;
    public static int ThemeOverlay_ixsaRia_Surface = 2132018070;
    public static int ThemeOverlay_ixsaRia_TextInputLayout = 2132018071;
    public static int Widget_App_AlertDialog_Background = 2132018072;
    public static int Widget_App_Button_Snackbar = 2132018073;
    public static int Widget_App_Card = 2132018074;
    public static int Widget_App_Card_CleaningReminder = 2132018075;
    public static int Widget_App_Card_SwitcherBackground = 2132018076;
    public static int Widget_App_CheckBox = 2132018077;
    public static int Widget_App_Health_Button_Secondary = 2132018078;
    public static int Widget_App_Health_Card = 2132018079;
    public static int Widget_App_Health_Card_Light = 2132018080;
    public static int Widget_App_Snackbar = 2132018084;
    public static int Widget_App_Snackbar_Error = 2132018085;
    public static int Widget_App_Snackbar_Info = 2132018086;
    public static int Widget_App_Switch = 2132018087;
    public static int Widget_App_Switch_Option = 2132018088;
    public static int Widget_App_TextInputEditText = 2132018089;
    public static int Widget_App_TextInputLayout = 2132018090;
    public static int Widget_App_TextView = 2132018091;
    public static int Widget_App_TextView_Body1 = 2132018092;
    public static int Widget_App_TextView_Body1_Highlight = 2132018093;
    public static int Widget_App_TextView_Body1_Understate = 2132018094;
    public static int Widget_App_TextView_Body2 = 2132018095;
    public static int Widget_App_TextView_Body2_Highlight = 2132018096;
    public static int Widget_App_TextView_Body2_Neutral = 2132018097;
    public static int Widget_App_TextView_Body2_Neutral_Highlight = 2132018098;
    public static int Widget_App_TextView_Body2_Understate = 2132018099;
    public static int Widget_App_TextView_Headline1 = 2132018100;
    public static int Widget_App_TextView_Headline2 = 2132018101;
    public static int Widget_App_TextView_Headline3 = 2132018102;
    public static int Widget_App_TextView_Headline4 = 2132018103;
    public static int Widget_App_TextView_Headline5 = 2132018104;
    public static int Widget_App_TextView_Link = 2132018105;
    public static int Widget_App_TextView_Snackbar = 2132018106;
    public static int Widget_App_TextView_Subtitle1 = 2132018107;
    public static int Widget_App_TextView_Subtitle2 = 2132018108;
    public static int Widget_App_TextView_Subtitle2_Understate = 2132018109;
  }

  /** Ids of attr resources. */
  public static final class attr {
    
    private attr() {
      // No instances.
    }

    public static int colorChart01 = 2130968836;
    public static int colorChart02 = 2130968837;
    public static int colorChart03 = 2130968838;
    public static int colorChart04 = 2130968839;
    public static int colorChartHighlightStroke = 2130968840;
    public static int colorInformative = 2130968847;
    public static int colorLegend1 = 2130968848;
    public static int colorLegend2 = 2130968849;
    public static int colorLegend3 = 2130968850;
    public static int colorNeutral = 2130968851;
    public static int colorNeutralBackground = 2130968852;
    public static int colorNeutralDark = 2130968853;
    public static int colorNeutralVariant = 2130968854;
    public static int colorOnInformative = 2130968860;
    public static int textAppearanceBody1Highlight = 2130969801;
    public static int textAppearanceBody1Understate = 2130969802;
    public static int textAppearanceBody2Highlight = 2130969804;
    public static int textAppearanceBody2Understate = 2130969805;
    public static int textAppearanceSubtitle2Understate = 2130969838;


  }

  /** Ids of integer (value) resources. */
  public static final class integer {
    private integer() {
      // No instances.
    }
    public static int health_chart_bar_horizontal_axis_offset_dp = 2131427339;
    public static int health_chart_bar_horizontal_axis_text_size_dp = 2131427340;
    public static int health_chart_bar_horizontal_limit_line_width_dp = 2131427341;
    public static int health_chart_bar_offset_bottom_dp = 2131427342;
    public static int health_chart_bar_offset_top_dp = 2131427343;
    public static int health_chart_bar_vertical_axis_text_size_dp = 2131427344;
    public static int health_chart_tab_title_max_lines = 2131427345;
    public static int health_info_card_arrow_aligner_max_lines = 2131427346;
    public static int health_info_card_secondary_value_min_lines = 2131427347;
    public static int health_info_card_title_min_lines = 2131427348;
    public static int rtl_directionality_mirror_scale_factor = 2131427410;
  }

  /** Ids of layout resources. */
  public static final class layout {
    private layout() {
      // No instances.
    }

    public static int createaccount_feature_item = 2131558732;
    public static int fullscreen_spinner_layout = 2131558760;
    public static int screen_content_guidelines = 2131559751;
    public static int screen_content_small_guidelines = 2131559752;

  }

  /** Ids of raw resources. */
  public static final class raw {
    private raw() {
      // No instances.
    }

    public static int spinner = 2131886092;
  }

  /** Ids of font resources. */
  public static final class font {
    private font() {
      // No instances.
    }


    public static int sf_pro_display_bold = 2131296256;
    public static int sf_pro_display_medium = 2131296257;
    public static int sf_pro_display_regular = 2131296258;

  }

  /** Ids of mipmap resources. */
  public static final class mipmap {
    private mipmap() {
      // No instances.
    }

    public static int ic_launcher = 2131689472;
    public static int ic_launcher_round = 2131689473;
  }
}
