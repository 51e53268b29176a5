package app.ixsaria.health;

public final class R {
  private R() {}

  public static final class dimen {

    public static int health_chart_bar_horizontal_limit_line_dash_line_length = 0x7f0700c1;

    public static int health_chart_bar_horizontal_limit_line_dash_space_length = 0x7f0700c2;

    public static int health_chart_bar_layout_height = 0x7f0700c3;

    public static int health_chart_bar_over_goal_offset = 0x7f0700c4;

    public static int health_chart_bar_tooltip_anchor_line_dash_line_length = 0x7f0700c5;

    public static int health_chart_bar_tooltip_anchor_line_dash_space_length = 0x7f0700c6;

    public static int health_chart_bar_tooltip_height = 0x7f0700c7;

    public static int health_chart_bar_tooltip_item_icon_height = 0x7f0700c8;

    public static int health_chart_bar_tooltip_item_icon_width = 0x7f0700c9;

    public static int health_chart_bar_tooltip_min_width = 0x7f0700ca;

    public static int health_chart_bar_tooltip_triangle_height = 0x7f0700cb;

    public static int health_chart_bar_tooltip_triangle_width = 0x7f0700cc;

    public static int health_chart_bar_width = 0x7f0700cd;

    public static int health_chart_heart_rate_ranges_intersect_offset = 0x7f0700ce;

    public static int health_chart_highlight_stroke_width = 0x7f0700cf;

    public static int health_chart_x_axis_highlight_corner_radius = 0x7f0700d0;

    public static int health_chart_x_axis_highlight_min_horizontal_padding = 0x7f0700d1;

    public static int health_chart_x_axis_highlight_radius = 0x7f0700d2;

    private dimen() {}
  }

  public static final class drawable {

    public static int error_horizontal_divider_with_inset = 0x7f0800a4;

    public static int ic_background_bottom_rounded_16 = 0x7f0800c9;

    public static int ic_background_bubble = 0x7f0800ca;

    public static int ic_background_bubble_card = 0x7f0800cb;

    public static int ic_background_corner_bubble = 0x7f0800cc;

    public static int ic_background_corner_bubble_health = 0x7f0800cd;

    public static int ic_background_corner_bubble_health_set_goal = 0x7f0800ce;

    public static int ic_background_health_chart_bottom_rounded_16 = 0x7f0800cf;

    public static int ic_background_oval_variant = 0x7f0800d1;

    public static int ic_background_surface_rounded_20 = 0x7f0800d5;

    public static int ic_background_tab_indicator_circle = 0x7f0800d6;

    public static int ic_background_white_rounded_6 = 0x7f0800db;

    public static int ic_circle_progress = 0x7f0800e9;

    public static int ic_circle_progress_composite = 0x7f0800ea;

    public static int ic_congratulations = 0x7f0800ed;

    public static int ic_dot_circle = 0x7f0800f1;

    public static int ic_flamelight = 0x7f0800f8;

    public static int ic_health_active_human = 0x7f0800fa;

    public static int ic_health_calories = 0x7f0800fb;

    public static int ic_health_chart_tooltip_triangle = 0x7f0800fc;

    public static int ic_health_distance = 0x7f0800fd;

    public static int ic_health_steps_high = 0x7f0800fe;

    public static int ic_health_steps_low = 0x7f0800ff;

    public static int ic_health_steps_medium = 0x7f080100;

    public static int ic_health_steps_none = 0x7f080101;

    public static int ic_health_walking = 0x7f080102;

    public static int ic_health_walking_human = 0x7f080103;

    public static int ic_heart = 0x7f080104;

    public static int ic_heart_with_bg = 0x7f080105;

    public static int ic_icon_arrow_health_left = 0x7f080109;

    public static int ic_icon_arrow_health_right = 0x7f08010a;

    public static int ic_icon_card_circle_data = 0x7f080110;

    public static int ic_icon_health_hearing_aid_left = 0x7f08012b;

    public static int ic_icon_health_hearing_aid_right = 0x7f08012c;

    public static int ic_icon_health_wearing_time_calm_situations = 0x7f08012d;

    public static int ic_icon_health_wearing_time_music = 0x7f08012e;

    public static int ic_icon_health_wearing_time_noisy_situations = 0x7f08012f;

    public static int ic_icon_health_wearing_time_streaming = 0x7f080130;

    public static int ic_icon_rocketship = 0x7f08013e;

    public static int ic_illustration_calories_info = 0x7f080153;

    public static int ic_illustration_devices_intro = 0x7f080158;

    public static int ic_illustration_error_screen = 0x7f080159;

    public static int ic_illustration_health_card = 0x7f08015a;

    public static int ic_illustration_health_card_2 = 0x7f08015b;

    public static int ic_illustration_health_data_deleted = 0x7f08015c;

    public static int ic_illustration_health_onboarding_set_goals = 0x7f08015d;

    public static int ic_illustration_health_onboarding_track_health = 0x7f08015e;

    public static int ic_illustration_health_onboarding_wearing_time = 0x7f08015f;

    public static int ic_illustration_heart_rate_info = 0x7f080160;

    public static int ic_illustration_steps_info = 0x7f080173;

    public static int ic_illustration_wearing_time_info = 0x7f08017a;

    public static int ic_legenditem_averagedashes = 0x7f08017f;

    public static int ic_legenditem_circle = 0x7f080180;

    public static int ic_wearing_time_small = 0x7f0801b6;

    public static int ripple_transparent_rounded_20 = 0x7f08021b;

    public static int shape_goal_background = 0x7f08021f;

    private drawable() {}
  }

  public static final class id {

    public static int accessibility_group = 0x7f0a0031;

    public static int action_create_account = 0x7f0a004a;

    public static int action_health = 0x7f0a0055;

    public static int action_healthDataDeleteErrorFragment_to_healthDataDeletingFragment = 0x7f0a0056;

    public static int action_healthDataDeleteErrorFragment_to_healthPreferencesFragment = 0x7f0a0057;

    public static int action_healthDataDeleteInfoFragment_to_healthDataDeletingFragment = 0x7f0a0058;

    public static int action_healthDataDeleteInfoFragment_to_healthPreferencesFragment = 0x7f0a0059;

    public static int action_healthDataDeletedFragment_to_profileFragment = 0x7f0a005a;

    public static int action_healthDataDeletingFragment_to_healthDataDeleteErrorFragment = 0x7f0a005b;

    public static int action_healthDataDeletingFragment_to_healthDataDeletedFragment = 0x7f0a005c;

    public static int action_healthFragment_to_caloriesDetailsFragment = 0x7f0a005d;

    public static int action_healthFragment_to_healthIntroFragment = 0x7f0a005e;

    public static int action_healthFragment_to_heartRateDetailsFragment = 0x7f0a005f;

    public static int action_healthFragment_to_nav_graph_health_profile_tour = 0x7f0a0060;

    public static int action_healthFragment_to_nav_graph_step_details = 0x7f0a0061;

    public static int action_healthFragment_to_wearingTimeDetailsFragment = 0x7f0a0062;

    public static int action_healthIntroFragment_to_healthFragment = 0x7f0a0063;

    public static int action_healthIntroFragment_to_legacyHealthFragment = 0x7f0a0064;

    public static int action_healthIntroFragment_to_nav_graph_health_tour = 0x7f0a0065;

    public static int action_healthPersonalDetailsDataDeletingFragment_to_personalDetailsFragment = 0x7f0a0066;

    public static int action_healthPersonalDetailsFragment_to_healthPersonalDetailsDataDeletingFragment = 0x7f0a0067;

    public static int action_healthPreferencesFragment_to_healthDataDeleteInfoFragment = 0x7f0a0069;

    public static int action_legacyHealthFragment_to_healthIntroFragment = 0x7f0a006f;

    public static int action_open_caloriesDetailsInfoBottomSheet = 0x7f0a0086;

    public static int action_open_healthRateDetailsInfoBottomSheet = 0x7f0a0091;

    public static int action_open_stepsDetailsInfoBottomSheet = 0x7f0a00a6;

    public static int action_open_wearingTimeDetailsInfoBottomSheet = 0x7f0a00aa;

    public static int action_stepsDetailsFragment_to_stepsSetupGoalsFragment = 0x7f0a00b5;

    public static int action_wearingTimeDetailsFragment_to_wearingTimeGoalsFragment = 0x7f0a00bd;

    public static int background_view = 0x7f0a00e4;

    public static int bottom_divider_view = 0x7f0a00f1;

    public static int caloriesDetailsFragment = 0x7f0a0104;

    public static int caloriesDetailsInfoBottomSheet = 0x7f0a0105;

    public static int calories_info_description_tv = 0x7f0a0106;

    public static int calories_info_illustration_iv = 0x7f0a0107;

    public static int calories_info_title_tv = 0x7f0a0108;

    public static int calories_information_close_ib = 0x7f0a0109;

    public static int card_health_intro_cl = 0x7f0a010b;

    public static int card_view_center_bubble_iv = 0x7f0a0111;

    public static int collapse_information_layout_scene = 0x7f0a0186;

    public static int collapsible_information_item_description_tv = 0x7f0a0187;

    public static int collapsible_information_item_indicator_iv = 0x7f0a0188;

    public static int collapsible_information_item_ml = 0x7f0a0189;

    public static int collapsible_information_item_title_tv = 0x7f0a018a;

    public static int content_bottom_gl = 0x7f0a019a;

    public static int content_description_tv = 0x7f0a019c;

    public static int content_end_gl = 0x7f0a019d;

    public static int content_ll = 0x7f0a019f;

    public static int content_start_gl = 0x7f0a01a0;

    public static int content_sv = 0x7f0a01a1;

    public static int content_top_gl = 0x7f0a01a2;

    public static int dashboardcarusel_bottomicon_iv = 0x7f0a01b5;

    public static int dashboardcarusel_description_tv = 0x7f0a01b6;

    public static int dashboardcarusel_title_tv = 0x7f0a01b7;

    public static int dashboardcarusel_tittleicon_tv = 0x7f0a01b8;

    public static int datatracking_description_tv = 0x7f0a01c2;

    public static int datatracking_easter_egg_enable_view = 0x7f0a01c3;

    public static int datatracking_easter_egg_switch = 0x7f0a01c4;

    public static int datatracking_header_tv = 0x7f0a01c5;

    public static int datatracking_switch = 0x7f0a01c6;

    public static int date_picker_select_next_time_period_ib = 0x7f0a01c8;

    public static int date_picker_select_previous_time_period_ib = 0x7f0a01c9;

    public static int date_picker_selected_date_interval_tv = 0x7f0a01ca;

    public static int dialog_spinner = 0x7f0a01e1;

    public static int expand_information_layout_scene = 0x7f0a0209;

    public static int fitness_metric_details_toolbar_back_iv = 0x7f0a021c;

    public static int fitness_metric_details_toolbar_info_iv = 0x7f0a021d;

    public static int fitness_metric_details_toolbar_title_tv = 0x7f0a021e;

    public static int graph_legend_flow = 0x7f0a0232;

    public static int header_average_title_tv = 0x7f0a0238;

    public static int header_content_tv = 0x7f0a0239;

    public static int healtdetail_icon_iv = 0x7f0a023d;

    public static int healtdetail_type_tv = 0x7f0a023e;

    public static int healtdetail_value_tv = 0x7f0a023f;

    public static int healthDataDeleteErrorFragment = 0x7f0a0240;

    public static int healthDataDeleteInfoFragment = 0x7f0a0241;

    public static int healthDataDeletedFragment = 0x7f0a0242;

    public static int healthDataDeletingFragment = 0x7f0a0243;

    public static int healthFragment = 0x7f0a0244;

    public static int healthIntroFragment = 0x7f0a0245;

    public static int healthPersonalDetailsDataDeletingFragment = 0x7f0a0246;

    public static int healthPersonalDetailsFragment = 0x7f0a0247;

    public static int healthPreferencesFragment = 0x7f0a0248;

    public static int healthProfileTourFragment = 0x7f0a0249;

    public static int healthRateDetailsInfoBottomSheet = 0x7f0a024a;

    public static int healthTourFragment = 0x7f0a024b;

    public static int health_chart_average_header = 0x7f0a024c;

    public static int health_chart_bar_layout = 0x7f0a024d;

    public static int health_chart_container_layout = 0x7f0a024e;

    public static int health_chart_container_root_ll = 0x7f0a024f;

    public static int health_chart_legend = 0x7f0a0250;

    public static int health_chart_tab_title_tv = 0x7f0a0251;

    public static int health_chart_time_interval_dp = 0x7f0a0252;

    public static int health_chart_time_period_tl = 0x7f0a0253;

    public static int health_chart_tooltip_data_container_ll = 0x7f0a0254;

    public static int health_chart_tooltip_item_iv = 0x7f0a0255;

    public static int health_chart_tooltip_item_tv = 0x7f0a0256;

    public static int health_chart_tooltip_triangle = 0x7f0a0257;

    public static int health_chart_unit_tv = 0x7f0a0258;

    public static int health_dashboard_activitycards_rcv = 0x7f0a0259;

    public static int health_dashboard_carousel_empty_item = 0x7f0a025a;

    public static int health_dashboard_carousel_vp = 0x7f0a025b;

    public static int health_dashboard_fitting_time_tv = 0x7f0a025c;

    public static int health_dashboard_healthdatatrackingstatus_tv = 0x7f0a025d;

    public static int health_dashboard_incompatible_tv = 0x7f0a025e;

    public static int health_dashboard_learnmore_tv = 0x7f0a025f;

    public static int health_dashboard_progress_image_iv = 0x7f0a0260;

    public static int health_dashboard_progress_inner_pb = 0x7f0a0261;

    public static int health_dashboard_progress_outer_pb = 0x7f0a0262;

    public static int health_dashboard_swipe_container_sl = 0x7f0a0263;

    public static int health_dashboard_synctime_tv = 0x7f0a0264;

    public static int health_dashboard_updatable_tv = 0x7f0a0265;

    public static int health_dashboard_warning_time_card_layout = 0x7f0a0266;

    public static int health_data_deleted_success_dialog_layout = 0x7f0a0267;

    public static int health_data_health_profile_card = 0x7f0a0268;

    public static int health_details_daily_goals_tv = 0x7f0a0269;

    public static int health_details_goal_dummy_placeholder = 0x7f0a026a;

    public static int health_details_root_container_ll = 0x7f0a026b;

    public static int health_details_statistic_layout = 0x7f0a026c;

    public static int health_details_swipe_container_sl = 0x7f0a026d;

    public static int health_details_synctime_tv = 0x7f0a026e;

    public static int health_details_toolbar_layout = 0x7f0a026f;

    public static int health_into_card_icon_iv = 0x7f0a0270;

    public static int health_intro_card = 0x7f0a0271;

    public static int health_intro_card_desription_tv = 0x7f0a0272;

    public static int health_intro_card_header_tv = 0x7f0a0273;

    public static int health_intro_card_subheader_tv = 0x7f0a0274;

    public static int health_intro_devices_card = 0x7f0a0275;

    public static int health_introlanding_header_btn = 0x7f0a0276;

    public static int health_introlanding_image_iv = 0x7f0a0277;

    public static int health_introlanding_title_tv = 0x7f0a0278;

    public static int health_metric_details_divider_view = 0x7f0a0279;

    public static int health_metric_details_section_activity_time_cards_rcv = 0x7f0a027a;

    public static int health_metric_details_section_activity_time_msv = 0x7f0a027b;

    public static int health_metric_details_section_activity_time_title_tv = 0x7f0a027c;

    public static int health_metric_details_section_cards_rcv = 0x7f0a027d;

    public static int health_metric_details_section_end_vertical_gl = 0x7f0a027e;

    public static int health_metric_details_section_secondary_group = 0x7f0a027f;

    public static int health_metric_details_section_start_vertical_gl = 0x7f0a0280;

    public static int health_metric_details_section_title_tv = 0x7f0a0281;

    public static int health_metric_details_section_updatable_metrics_tv = 0x7f0a0282;

    public static int health_metric_set_goals_btn = 0x7f0a0283;

    public static int health_onboardingprofile_setupdob_container_ll = 0x7f0a0284;

    public static int health_onboardingprofile_setupdob_date_input_error_text_tv = 0x7f0a0285;

    public static int health_onboardingprofile_setupdob_date_input_tv = 0x7f0a0286;

    public static int health_onboardingprofile_setupdob_hint_tv = 0x7f0a0287;

    public static int health_onboardingprofile_setupdob_input_line = 0x7f0a0288;

    public static int health_onboardingprofile_setupdob_next_btn = 0x7f0a0289;

    public static int health_onboardingprofile_setupdob_title_tv = 0x7f0a028a;

    public static int health_personal_details_age_error_hint = 0x7f0a028b;

    public static int health_personal_details_clear_data = 0x7f0a028c;

    public static int health_personal_details_date_of_birth_section = 0x7f0a028d;

    public static int health_personal_details_description_section = 0x7f0a028e;

    public static int health_personal_details_done_btn = 0x7f0a028f;

    public static int health_personal_details_edit_item_et = 0x7f0a0290;

    public static int health_personal_details_edit_item_input_layout = 0x7f0a0291;

    public static int health_personal_details_gender_section = 0x7f0a0292;

    public static int health_personal_details_height_section = 0x7f0a0293;

    public static int health_personal_details_toolbar = 0x7f0a0294;

    public static int health_personal_details_weight_section = 0x7f0a0295;

    public static int health_profile_card_flame_icon = 0x7f0a0296;

    public static int health_profile_card_sub_header_tv = 0x7f0a0297;

    public static int health_profile_header_tv = 0x7f0a0298;

    public static int health_profile_setup_button = 0x7f0a0299;

    public static int health_profile_setup_sub_title = 0x7f0a029a;

    public static int health_profile_setup_title = 0x7f0a029b;

    public static int health_profile_tour_carousel_vp = 0x7f0a029c;

    public static int health_settings_ll = 0x7f0a029d;

    public static int health_tour_carousel_vp = 0x7f0a029e;

    public static int health_tour_finish_btn = 0x7f0a029f;

    public static int health_tour_pager_indicator_tl = 0x7f0a02a0;

    public static int healthcard_animated_animation_view = 0x7f0a02a1;

    public static int healthcard_animated_arrow_aligner = 0x7f0a02a2;

    public static int healthcard_animated_arrow_iv = 0x7f0a02a3;

    public static int healthcard_animated_main_value_tv = 0x7f0a02a4;

    public static int healthcard_animated_secondary_value_tv = 0x7f0a02a5;

    public static int healthcard_animated_title_tv = 0x7f0a02a6;

    public static int healthcard_arrow_aligner = 0x7f0a02a7;

    public static int healthcard_arrow_iv = 0x7f0a02a8;

    public static int healthcard_averagevalue_tv = 0x7f0a02a9;

    public static int healthcard_description_tv = 0x7f0a02aa;

    public static int healthcard_imageactivity_container_ll = 0x7f0a02ab;

    public static int healthcard_imageactivity_iv = 0x7f0a02ac;

    public static int healthcard_progress_cp = 0x7f0a02ad;

    public static int healthcard_title_tv = 0x7f0a02ae;

    public static int healthcard_value_tv = 0x7f0a02af;

    public static int healthdatadeleteerror_description_tv = 0x7f0a02b0;

    public static int healthdatadeleteerror_image_iv = 0x7f0a02b1;

    public static int healthdatadeleteerror_title_tv = 0x7f0a02b2;

    public static int healthdatadeleteinfo_description_tv = 0x7f0a02b3;

    public static int healthdatadeleteinfo_image_iv = 0x7f0a02b4;

    public static int healthdatadeleteinfo_requirement1_layout = 0x7f0a02b5;

    public static int healthdatadeleteinfo_requirement2_layout = 0x7f0a02b6;

    public static int healthdatadeleteinfo_requirement3_layout = 0x7f0a02b7;

    public static int healthdatadeleteinfo_title_tv = 0x7f0a02b8;

    public static int healthpreferences_deletehealthdata_btn = 0x7f0a02b9;

    public static int healthpreferences_header_tv = 0x7f0a02ba;

    public static int healthtour_page_title_tv = 0x7f0a02bb;

    public static int heartRateDetailsFragment = 0x7f0a02bc;

    public static int heart_rate_description_tv = 0x7f0a02bd;

    public static int heart_rate_details_chart_container_layout = 0x7f0a02be;

    public static int heart_rate_details_heartbeat_animation_view = 0x7f0a02bf;

    public static int heart_rate_details_liveheartratecard_container_csl = 0x7f0a02c0;

    public static int heart_rate_details_liveheartratecard_value_tv = 0x7f0a02c1;

    public static int heart_rate_details_root_container_ll = 0x7f0a02c2;

    public static int heart_rate_details_section_title_tv = 0x7f0a02c3;

    public static int heart_rate_details_swipe_container_sl = 0x7f0a02c4;

    public static int heart_rate_details_synctime_tv = 0x7f0a02c5;

    public static int heart_rate_details_toolbar_layout = 0x7f0a02c6;

    public static int heart_rate_info_close_ib = 0x7f0a02c7;

    public static int heart_rate_info_iv = 0x7f0a02c8;

    public static int heart_rate_info_tap_restingheartrate = 0x7f0a02c9;

    public static int heart_rate_info_title_tv = 0x7f0a02ca;

    public static int height_input_underline_view = 0x7f0a02cb;

    public static int homeFragment = 0x7f0a02d2;

    public static int intro_description_subtitle_tv = 0x7f0a02e5;

    public static int left_side_np = 0x7f0a02f2;

    public static int legacyHealthFragment = 0x7f0a02f4;

    public static int nav_graph_create_account = 0x7f0a0352;

    public static int nav_graph_health = 0x7f0a0359;

    public static int nav_graph_health_preferences = 0x7f0a035a;

    public static int nav_graph_health_profile_tour = 0x7f0a035b;

    public static int nav_graph_health_tour = 0x7f0a035c;

    public static int nav_graph_profile_health_personal_details = 0x7f0a0364;

    public static int nav_graph_step_details = 0x7f0a0368;

    public static int nestedScrollView = 0x7f0a0376;

    public static int one_line_card_divider = 0x7f0a0387;

    public static int personalDetailsFragment = 0x7f0a03bc;

    public static int positive_btn = 0x7f0a03c0;

    public static int profileFragment = 0x7f0a03c7;

    public static int right_image_iv = 0x7f0a03ea;

    public static int right_side_np = 0x7f0a03ec;

    public static int rounded_background_view = 0x7f0a03f0;

    public static int setup_calories_female_btn = 0x7f0a040e;

    public static int setup_calories_gender_female = 0x7f0a040f;

    public static int setup_calories_gender_male = 0x7f0a0410;

    public static int setup_calories_gender_nogender = 0x7f0a0411;

    public static int setup_calories_gender_notice_tv = 0x7f0a0412;

    public static int setup_calories_gender_title_tv = 0x7f0a0413;

    public static int setup_calories_male_btn = 0x7f0a0414;

    public static int setup_calories_nogender_btn = 0x7f0a0415;

    public static int setup_weight_height_cm_selection_btn = 0x7f0a0416;

    public static int setup_weight_height_container_ll = 0x7f0a0417;

    public static int setup_weight_height_distance_group = 0x7f0a0418;

    public static int setup_weight_height_distance_input = 0x7f0a0419;

    public static int setup_weight_height_done_btn = 0x7f0a041a;

    public static int setup_weight_height_ft_selection_btn = 0x7f0a041b;

    public static int setup_weight_height_height_description_tv = 0x7f0a041c;

    public static int setup_weight_height_height_group = 0x7f0a041d;

    public static int setup_weight_height_height_input = 0x7f0a041e;

    public static int setup_weight_height_kg_selection_btn = 0x7f0a041f;

    public static int setup_weight_height_km_selection_btn = 0x7f0a0420;

    public static int setup_weight_height_lbs_selection_btn = 0x7f0a0421;

    public static int setup_weight_height_mi_selection_btn = 0x7f0a0422;

    public static int setup_weight_height_title_tv = 0x7f0a0423;

    public static int setup_weight_height_weight_description_tv = 0x7f0a0424;

    public static int setup_weight_height_weight_group = 0x7f0a0425;

    public static int setup_weight_height_weight_input = 0x7f0a0426;

    public static int setup_weight_weight_container_ll = 0x7f0a0427;

    public static int space = 0x7f0a043e;

    public static int step_goals_tv = 0x7f0a0454;

    public static int stepsDetailsFragment = 0x7f0a0455;

    public static int stepsDetailsInfoBottomSheet = 0x7f0a0456;

    public static int stepsSetupGoalsFragment = 0x7f0a0458;

    public static int steps_details_goal_dummy_placeholder = 0x7f0a0459;

    public static int steps_goals_error_tv = 0x7f0a045a;

    public static int steps_goals_remove_goal_btn = 0x7f0a045b;

    public static int steps_goals_set_goal_btn = 0x7f0a045c;

    public static int steps_goals_subtitle_tv = 0x7f0a045d;

    public static int steps_goals_toolbar = 0x7f0a045e;

    public static int steps_info_description_tv = 0x7f0a045f;

    public static int steps_info_illustration_iv = 0x7f0a0460;

    public static int steps_info_tips_tv = 0x7f0a0461;

    public static int steps_info_title_tv = 0x7f0a0462;

    public static int steps_information_close_ib = 0x7f0a0463;

    public static int sticky_bottom_divider_view = 0x7f0a0464;

    public static int sticky_bottom_primary_btn = 0x7f0a0465;

    public static int sticky_bottom_secondary_btn = 0x7f0a0466;

    public static int success_dialog_btn = 0x7f0a046d;

    public static int success_dialog_bubble_1_iv = 0x7f0a046e;

    public static int success_dialog_bubble_2_iv = 0x7f0a046f;

    public static int success_dialog_bubble_3_iv = 0x7f0a0470;

    public static int success_dialog_bubble_4_iv = 0x7f0a0471;

    public static int success_dialog_content = 0x7f0a0472;

    public static int success_dialog_illustration_iv = 0x7f0a0473;

    public static int success_dialog_message_tv = 0x7f0a0474;

    public static int success_dialog_secondary_message_tv = 0x7f0a0475;

    public static int support_card_action_description_tv = 0x7f0a0479;

    public static int support_card_right_action_arrow_iv = 0x7f0a047a;

    public static int support_card_right_action_name_tv = 0x7f0a047b;

    public static int support_card_view_content_csl = 0x7f0a047c;

    public static int tap_control_hi_configuration_ll = 0x7f0a0491;

    public static int tap_control_toolbar = 0x7f0a0492;

    public static int title_tv = 0x7f0a04a9;

    public static int toolbar = 0x7f0a04ab;

    public static int toolbar_back_ib = 0x7f0a04ac;

    public static int toolbar_info_ib = 0x7f0a04ad;

    public static int toolbar_subtitle_tv = 0x7f0a04ae;

    public static int toolbar_title_tv = 0x7f0a04af;

    public static int toolbar_top_gl = 0x7f0a04b0;

    public static int top_divider_view = 0x7f0a04b3;

    public static int user_input_et = 0x7f0a04c5;

    public static int wearingTimeDetailsFragment = 0x7f0a04d1;

    public static int wearingTimeDetailsInfoBottomSheet = 0x7f0a04d2;

    public static int wearingTimeGoalsFragment = 0x7f0a04d3;

    public static int wearing_time_goals_remove_goal_btn = 0x7f0a04d4;

    public static int wearing_time_goals_set_goal_btn = 0x7f0a04d5;

    public static int wearing_time_goals_subtitle_tv = 0x7f0a04d6;

    public static int wearing_time_goals_toolbar = 0x7f0a04d7;

    public static int wearing_time_goals_tv = 0x7f0a04d8;

    public static int wearing_time_icon_iv = 0x7f0a04d9;

    public static int wearing_time_info_close_ib = 0x7f0a04da;

    public static int wearing_time_info_description_tv = 0x7f0a04db;

    public static int wearing_time_info_title_iv = 0x7f0a04dc;

    public static int wearing_time_info_title_tv = 0x7f0a04dd;

    public static int wearing_time_title_tv = 0x7f0a04de;

    public static int weight_input_underline_view = 0x7f0a04e0;

    private id() {}
  }

  public static final class layout {

    public static int calories_info_layout = 0x7f0d00ec;

    public static int collapsible_information_item_layout = 0x7f0d00ef;

    public static int date_picker_layout = 0x7f0d014e;

    public static int fitness_metric_details_toolbar_layout = 0x7f0d0161;

    public static int fragment_health_intro = 0x7f0d0164;

    public static int fragment_health_preferences = 0x7f0d0165;

    public static int fragment_legacy_health = 0x7f0d0166;

    public static int fragment_wearing_time_goals = 0x7f0d0167;

    public static int graph_legend_layout = 0x7f0d0295;

    public static int header_average_layout = 0x7f0d0296;

    public static int health_chart_data_container_layout = 0x7f0d0297;

    public static int health_chart_tooltip_item_layout = 0x7f0d0298;

    public static int health_chart_tooltip_layout = 0x7f0d0299;

    public static int health_dashboard_carousel_generic_message_item_layout = 0x7f0d029a;

    public static int health_dashboard_carousel_item_layout = 0x7f0d029b;

    public static int health_dashboard_circle_progress_layout = 0x7f0d029c;

    public static int health_dashboard_info_card_heart_rate_layout = 0x7f0d029d;

    public static int health_dashboard_info_card_layout = 0x7f0d029e;

    public static int health_data_delete_error_fragment = 0x7f0d029f;

    public static int health_data_delete_info_fragment = 0x7f0d02a0;

    public static int health_data_deleted_fragment = 0x7f0d02a1;

    public static int health_fragment = 0x7f0d02a2;

    public static int health_intro_card = 0x7f0d02a3;

    public static int health_metric_details_fragment = 0x7f0d02a4;

    public static int health_metric_details_section_layout = 0x7f0d02a5;

    public static int health_personal_details_fragment = 0x7f0d02a6;

    public static int health_personal_details_item = 0x7f0d02a7;

    public static int health_profile_setup_date_of_birth_page = 0x7f0d02a8;

    public static int health_profile_setup_gender = 0x7f0d02a9;

    public static int health_profile_setup_health_page = 0x7f0d02aa;

    public static int health_profile_setup_weight_height = 0x7f0d02ab;

    public static int health_profile_tour_fragment = 0x7f0d02ac;

    public static int health_statistics_activity_time_item_layout = 0x7f0d02ad;

    public static int health_statistics_details_item_layout = 0x7f0d02ae;

    public static int health_toolbar_layout = 0x7f0d02af;

    public static int health_toolbar_tour_layout = 0x7f0d02b0;

    public static int health_tour_fragment = 0x7f0d02b1;

    public static int health_tour_page = 0x7f0d02b2;

    public static int heart_rate_details_fragment = 0x7f0d02b3;

    public static int heart_rate_info_layout = 0x7f0d02b4;

    public static int home_health_profile_card = 0x7f0d02b5;

    public static int home_health_wearing_time_card = 0x7f0d02b6;

    public static int item_health_chart_time_tab = 0x7f0d02bb;

    public static int layout_gender_selection_dialog_fragment = 0x7f0d02bc;

    public static int picker_alert_dialog_health_tour_layout = 0x7f0d02fc;

    public static int picker_alert_dialog_layout = 0x7f0d02fd;

    public static int step_info_layout = 0x7f0d0551;

    public static int steps_setup_goals_fragment = 0x7f0d0552;

    public static int sticky_bottom_buttons_layout = 0x7f0d0553;

    public static int success_dialog_content_layout = 0x7f0d0554;

    public static int success_dialog_layout = 0x7f0d0555;

    public static int support_fragment_card_right_image = 0x7f0d0556;

    public static int wearing_time_info_layout = 0x7f0d055b;

    private layout() {}
  }

  public static final class navigation {

    public static int nav_graph_health = 0x7f100007;

    public static int nav_graph_health_profile_tour = 0x7f100008;

    public static int nav_graph_health_tour = 0x7f100009;

    public static int nav_graph_profile_health_personal_details = 0x7f100011;

    public static int nav_graph_profile_health_preferences = 0x7f100012;

    public static int nav_graph_step_details = 0x7f100016;

    private navigation() {}
  }

  public static final class raw {

    public static int heartbeat = 0x7f120009;

    private raw() {}
  }

  public static final class style {

    public static int GraphLegendFlow = 0x7f140164;

    public static int GraphLegendItem = 0x7f140165;

    public static int Widget_App_Health_Header = 0x7f1403a1;

    public static int Widget_App_Health_Tooltip = 0x7f1403a2;

    private style() {}
  }

  public static final class xml {

    public static int collapsible_information_item_layout_scene = 0x7f160002;

    private xml() {}
  }
}
