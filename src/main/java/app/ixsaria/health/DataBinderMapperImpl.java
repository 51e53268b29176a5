/*
 * Resolves Android data binding requests for this module's layouts: it turns a layout resource id
 * plus an inflated root view into the matching binding object, and a root view's tag back into a
 * layout id. getDataBinder translates the resource id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, insists that the root view carries the exact tag "layout/<name>_0",
 * and only then constructs the binding. The View[] overload serves only the two layouts whose
 * bindings accept several root views. getLayoutId and convertBrIdToString read two lazily built
 * name tables, and collectDependencies lists two further mappers for the data binding framework to
 * consult as well. Every table is static, filled once in a static initializer and only read
 * afterwards.
 */
package app.ixsaria.health;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.health.databinding.CaloriesInfoLayoutBindingImpl;
import app.ixsaria.health.databinding.CollapsibleInformationItemLayoutBindingImpl;
import app.ixsaria.health.databinding.DatePickerLayoutBindingImpl;
import app.ixsaria.health.databinding.FitnessMetricDetailsToolbarLayoutBindingImpl;
import app.ixsaria.health.databinding.FragmentHealthIntroBindingImpl;
import app.ixsaria.health.databinding.FragmentHealthPreferencesBindingImpl;
import app.ixsaria.health.databinding.FragmentLegacyHealthBindingImpl;
import app.ixsaria.health.databinding.FragmentWearingTimeGoalsBindingImpl;
import app.ixsaria.health.databinding.GraphLegendLayoutBindingImpl;
import app.ixsaria.health.databinding.HeaderAverageLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthChartDataContainerLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthDashboardCarouselGenericMessageItemLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthDashboardCarouselItemLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthDashboardCircleProgressLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthDashboardInfoCardHeartRateLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthDashboardInfoCardLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthDataDeleteErrorFragmentBindingImpl;
import app.ixsaria.health.databinding.HealthDataDeleteInfoFragmentBindingImpl;
import app.ixsaria.health.databinding.HealthDataDeletedFragmentBindingImpl;
import app.ixsaria.health.databinding.HealthFragmentBindingImpl;
import app.ixsaria.health.databinding.HealthIntroCardBindingImpl;
import app.ixsaria.health.databinding.HealthMetricDetailsFragmentBindingImpl;
import app.ixsaria.health.databinding.HealthMetricDetailsSectionLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthPersonalDetailsFragmentBindingImpl;
import app.ixsaria.health.databinding.HealthPersonalDetailsItemBindingImpl;
import app.ixsaria.health.databinding.HealthProfileSetupDateOfBirthPageBindingImpl;
import app.ixsaria.health.databinding.HealthProfileSetupGenderBindingImpl;
import app.ixsaria.health.databinding.HealthProfileSetupHealthPageBindingImpl;
import app.ixsaria.health.databinding.HealthProfileSetupWeightHeightBindingImpl;
import app.ixsaria.health.databinding.HealthProfileTourFragmentBindingImpl;
import app.ixsaria.health.databinding.HealthStatisticsActivityTimeItemLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthStatisticsDetailsItemLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthToolbarLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthToolbarTourLayoutBindingImpl;
import app.ixsaria.health.databinding.HealthTourFragmentBindingImpl;
import app.ixsaria.health.databinding.HealthTourPageBindingImpl;
import app.ixsaria.health.databinding.HeartRateDetailsFragmentBindingImpl;
import app.ixsaria.health.databinding.HeartRateInfoLayoutBindingImpl;
import app.ixsaria.health.databinding.HomeHealthProfileCardBindingImpl;
import app.ixsaria.health.databinding.HomeHealthWearingTimeCardBindingImpl;
import app.ixsaria.health.databinding.PickerAlertDialogHealthTourLayoutBindingImpl;
import app.ixsaria.health.databinding.PickerAlertDialogLayoutBindingImpl;
import app.ixsaria.health.databinding.StepInfoLayoutBindingImpl;
import app.ixsaria.health.databinding.StepsSetupGoalsFragmentBindingImpl;
import app.ixsaria.health.databinding.StickyBottomButtonsLayoutBindingImpl;
import app.ixsaria.health.databinding.SuccessDialogContentLayoutBindingImpl;
import app.ixsaria.health.databinding.SuccessDialogLayoutBindingImpl;
import app.ixsaria.health.databinding.SupportFragmentCardRightImageBindingImpl;
import app.ixsaria.health.databinding.WearingTimeInfoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the 49 layouts registered in its tables; for anything else the lookup methods
 * return null, 0 or null rather than throwing, so a caller can tell "not mine" apart from "mine
 * but malformed", which does throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The LAYOUT_ constants are local indices running densely from 1 to 49 in alphabetical layout
   * order. They must start at 1: SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of these layouts". Giving any layout the index 0 would make it
   * unreachable.
   */
  private static final int LAYOUT_CALORIESINFOLAYOUT = 1;

  private static final int LAYOUT_COLLAPSIBLEINFORMATIONITEMLAYOUT = 2;

  private static final int LAYOUT_DATEPICKERLAYOUT = 3;

  private static final int LAYOUT_FITNESSMETRICDETAILSTOOLBARLAYOUT = 4;

  private static final int LAYOUT_FRAGMENTHEALTHINTRO = 5;

  private static final int LAYOUT_FRAGMENTHEALTHPREFERENCES = 6;

  private static final int LAYOUT_FRAGMENTLEGACYHEALTH = 7;

  private static final int LAYOUT_FRAGMENTWEARINGTIMEGOALS = 8;

  private static final int LAYOUT_GRAPHLEGENDLAYOUT = 9;

  private static final int LAYOUT_HEADERAVERAGELAYOUT = 10;

  private static final int LAYOUT_HEALTHCHARTDATACONTAINERLAYOUT = 11;

  /**
   * Each index must appear exactly once, both in the static put calls below and as a case label in
   * getDataBinder; a constant with a put but no case silently yields a null binding instead of an
   * error.
   */
  private static final int LAYOUT_HEALTHDASHBOARDCAROUSELGENERICMESSAGEITEMLAYOUT = 12;

  private static final int LAYOUT_HEALTHDASHBOARDCAROUSELITEMLAYOUT = 13;

  private static final int LAYOUT_HEALTHDASHBOARDCIRCLEPROGRESSLAYOUT = 14;

  private static final int LAYOUT_HEALTHDASHBOARDINFOCARDHEARTRATELAYOUT = 15;

  private static final int LAYOUT_HEALTHDASHBOARDINFOCARDLAYOUT = 16;

  private static final int LAYOUT_HEALTHDATADELETEERRORFRAGMENT = 17;

  private static final int LAYOUT_HEALTHDATADELETEINFOFRAGMENT = 18;

  private static final int LAYOUT_HEALTHDATADELETEDFRAGMENT = 19;

  private static final int LAYOUT_HEALTHFRAGMENT = 20;

  private static final int LAYOUT_HEALTHINTROCARD = 21;

  private static final int LAYOUT_HEALTHMETRICDETAILSFRAGMENT = 22;

  private static final int LAYOUT_HEALTHMETRICDETAILSSECTIONLAYOUT = 23;

  private static final int LAYOUT_HEALTHPERSONALDETAILSFRAGMENT = 24;

  private static final int LAYOUT_HEALTHPERSONALDETAILSITEM = 25;

  private static final int LAYOUT_HEALTHPROFILESETUPDATEOFBIRTHPAGE = 26;

  private static final int LAYOUT_HEALTHPROFILESETUPGENDER = 27;

  private static final int LAYOUT_HEALTHPROFILESETUPHEALTHPAGE = 28;

  private static final int LAYOUT_HEALTHPROFILESETUPWEIGHTHEIGHT = 29;

  private static final int LAYOUT_HEALTHPROFILETOURFRAGMENT = 30;

  private static final int LAYOUT_HEALTHSTATISTICSACTIVITYTIMEITEMLAYOUT = 31;

  private static final int LAYOUT_HEALTHSTATISTICSDETAILSITEMLAYOUT = 32;

  private static final int LAYOUT_HEALTHTOOLBARLAYOUT = 33;

  private static final int LAYOUT_HEALTHTOOLBARTOURLAYOUT = 34;

  private static final int LAYOUT_HEALTHTOURFRAGMENT = 35;

  private static final int LAYOUT_HEALTHTOURPAGE = 36;

  private static final int LAYOUT_HEARTRATEDETAILSFRAGMENT = 37;

  private static final int LAYOUT_HEARTRATEINFOLAYOUT = 38;

  private static final int LAYOUT_HOMEHEALTHPROFILECARD = 39;

  private static final int LAYOUT_HOMEHEALTHWEARINGTIMECARD = 40;

  private static final int LAYOUT_PICKERALERTDIALOGHEALTHTOURLAYOUT = 41;

  private static final int LAYOUT_PICKERALERTDIALOGLAYOUT = 42;

  private static final int LAYOUT_STEPINFOLAYOUT = 43;

  private static final int LAYOUT_STEPSSETUPGOALSFRAGMENT = 44;

  private static final int LAYOUT_STICKYBOTTOMBUTTONSLAYOUT = 45;

  private static final int LAYOUT_SUCCESSDIALOGCONTENTLAYOUT = 46;

  private static final int LAYOUT_SUCCESSDIALOGLAYOUT = 47;

  private static final int LAYOUT_SUPPORTFRAGMENTCARDRIGHTIMAGE = 48;

  private static final int LAYOUT_WEARINGTIMEINFOLAYOUT = 49;

  /**
   * Maps an R.layout resource id to its local index, so the switch in getDataBinder can work on
   * small known constants instead of the resource ids. The capacity 49 equals the number of put
   * calls in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Keys are resource ids, values are local indices; for example the id for calories_info_layout
    // maps to 1 and the id for wearing_time_info_layout maps to 49. These puts run once, when the
    // class is first loaded, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calories_info_layout, LAYOUT_CALORIESINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collapsible_information_item_layout, LAYOUT_COLLAPSIBLEINFORMATIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_picker_layout, LAYOUT_DATEPICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fitness_metric_details_toolbar_layout, LAYOUT_FITNESSMETRICDETAILSTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_intro, LAYOUT_FRAGMENTHEALTHINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_preferences, LAYOUT_FRAGMENTHEALTHPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_legacy_health, LAYOUT_FRAGMENTLEGACYHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wearing_time_goals, LAYOUT_FRAGMENTWEARINGTIMEGOALS);
    // graph_legend_layout (9) and header_average_layout (10) are the only entries whose bindings
    // take a View[] in their constructors, which is why they also appear in the View[] overload of
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.graph_legend_layout, LAYOUT_GRAPHLEGENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_average_layout, LAYOUT_HEADERAVERAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_chart_data_container_layout, LAYOUT_HEALTHCHARTDATACONTAINERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_dashboard_carousel_generic_message_item_layout, LAYOUT_HEALTHDASHBOARDCAROUSELGENERICMESSAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_dashboard_carousel_item_layout, LAYOUT_HEALTHDASHBOARDCAROUSELITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_dashboard_circle_progress_layout, LAYOUT_HEALTHDASHBOARDCIRCLEPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_dashboard_info_card_heart_rate_layout, LAYOUT_HEALTHDASHBOARDINFOCARDHEARTRATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_dashboard_info_card_layout, LAYOUT_HEALTHDASHBOARDINFOCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_data_delete_error_fragment, LAYOUT_HEALTHDATADELETEERRORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_data_delete_info_fragment, LAYOUT_HEALTHDATADELETEINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_data_deleted_fragment, LAYOUT_HEALTHDATADELETEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_fragment, LAYOUT_HEALTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_intro_card, LAYOUT_HEALTHINTROCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_metric_details_fragment, LAYOUT_HEALTHMETRICDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_metric_details_section_layout, LAYOUT_HEALTHMETRICDETAILSSECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_personal_details_fragment, LAYOUT_HEALTHPERSONALDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_personal_details_item, LAYOUT_HEALTHPERSONALDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_profile_setup_date_of_birth_page, LAYOUT_HEALTHPROFILESETUPDATEOFBIRTHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_profile_setup_gender, LAYOUT_HEALTHPROFILESETUPGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_profile_setup_health_page, LAYOUT_HEALTHPROFILESETUPHEALTHPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_profile_setup_weight_height, LAYOUT_HEALTHPROFILESETUPWEIGHTHEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_profile_tour_fragment, LAYOUT_HEALTHPROFILETOURFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_statistics_activity_time_item_layout, LAYOUT_HEALTHSTATISTICSACTIVITYTIMEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_statistics_details_item_layout, LAYOUT_HEALTHSTATISTICSDETAILSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_toolbar_layout, LAYOUT_HEALTHTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_toolbar_tour_layout, LAYOUT_HEALTHTOOLBARTOURLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_tour_fragment, LAYOUT_HEALTHTOURFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_tour_page, LAYOUT_HEALTHTOURPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heart_rate_details_fragment, LAYOUT_HEARTRATEDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.heart_rate_info_layout, LAYOUT_HEARTRATEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_health_profile_card, LAYOUT_HOMEHEALTHPROFILECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_health_wearing_time_card, LAYOUT_HOMEHEALTHWEARINGTIMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_alert_dialog_health_tour_layout, LAYOUT_PICKERALERTDIALOGHEALTHTOURLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_alert_dialog_layout, LAYOUT_PICKERALERTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.step_info_layout, LAYOUT_STEPINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steps_setup_goals_fragment, LAYOUT_STEPSSETUPGOALSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticky_bottom_buttons_layout, LAYOUT_STICKYBOTTOMBUTTONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_dialog_content_layout, LAYOUT_SUCCESSDIALOGCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.success_dialog_layout, LAYOUT_SUCCESSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_fragment_card_right_image, LAYOUT_SUPPORTFRAGMENTCARDRIGHTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wearing_time_info_layout, LAYOUT_WEARINGTIMEINFOLAYOUT);
  }

  /**
   * Builds the binding for one inflated root view. The steps are: map layoutId to a local index,
   * give up with null if it is not registered, require a non-null tag on the view, then compare
   * that tag with the single tag string expected for the layout. The view must be non-null for
   * every registered layout, because its tag is read before any layout-specific check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId returns the SparseIntArray default of 0, so the test below skips
    // the whole block and the method ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is recognised, so foreign layouts never need a tag.
      // For a recognised layout a null tag raises a plain RuntimeException, while a present but
      // wrong tag raises IllegalArgumentException further down; callers that catch one type will
      // not catch the other.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next.
      // A recognised index with no case label would reach the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_CALORIESINFOLAYOUT: {
          // The tag is compared by calling equals on the string literal, so a tag that is not a
          // String, or a String with a different suffix such as "layout/calories_info_layout_1",
          // fails the test without an exception from equals itself and reaches the throw, which
          // prints the tag's toString value.
          if ("layout/calories_info_layout_0".equals(tag)) {
            return new CaloriesInfoLayoutBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag that was received, which is the main
          // clue when a view was inflated from a different layout file than the id passed in.
          throw new IllegalArgumentException("The tag for calories_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLAPSIBLEINFORMATIONITEMLAYOUT: {
          if ("layout/collapsible_information_item_layout_0".equals(tag)) {
            return new CollapsibleInformationItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collapsible_information_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DATEPICKERLAYOUT: {
          if ("layout/date_picker_layout_0".equals(tag)) {
            return new DatePickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_picker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FITNESSMETRICDETAILSTOOLBARLAYOUT: {
          if ("layout/fitness_metric_details_toolbar_layout_0".equals(tag)) {
            return new FitnessMetricDetailsToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fitness_metric_details_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHINTRO: {
          if ("layout/fragment_health_intro_0".equals(tag)) {
            return new FragmentHealthIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHPREFERENCES: {
          if ("layout/fragment_health_preferences_0".equals(tag)) {
            return new FragmentHealthPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEGACYHEALTH: {
          if ("layout/fragment_legacy_health_0".equals(tag)) {
            return new FragmentLegacyHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legacy_health is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEARINGTIMEGOALS: {
          if ("layout/fragment_wearing_time_goals_0".equals(tag)) {
            return new FragmentWearingTimeGoalsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wearing_time_goals is invalid. Received: " + tag);
        }
        case  LAYOUT_GRAPHLEGENDLAYOUT: {
          if ("layout/graph_legend_layout_0".equals(tag)) {
            // The single view is wrapped in a one-element array because this binding's constructor
            // takes View[]; the same constructor receives the caller's full array in the View[]
            // overload, so both entry points end up in the same constructor.
            return new GraphLegendLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for graph_legend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERAVERAGELAYOUT: {
          if ("layout/header_average_layout_0".equals(tag)) {
            // Same one-element wrapping as for graph_legend_layout; HeaderAverageLayoutBindingImpl
            // is built from a View[] in both overloads.
            return new HeaderAverageLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for header_average_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHCHARTDATACONTAINERLAYOUT: {
          if ("layout/health_chart_data_container_layout_0".equals(tag)) {
            return new HealthChartDataContainerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_chart_data_container_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHDASHBOARDCAROUSELGENERICMESSAGEITEMLAYOUT: {
          if ("layout/health_dashboard_carousel_generic_message_item_layout_0".equals(tag)) {
            return new HealthDashboardCarouselGenericMessageItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_dashboard_carousel_generic_message_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHDASHBOARDCAROUSELITEMLAYOUT: {
          if ("layout/health_dashboard_carousel_item_layout_0".equals(tag)) {
            return new HealthDashboardCarouselItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_dashboard_carousel_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHDASHBOARDCIRCLEPROGRESSLAYOUT: {
          if ("layout/health_dashboard_circle_progress_layout_0".equals(tag)) {
            return new HealthDashboardCircleProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_dashboard_circle_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHDASHBOARDINFOCARDHEARTRATELAYOUT: {
          if ("layout/health_dashboard_info_card_heart_rate_layout_0".equals(tag)) {
            return new HealthDashboardInfoCardHeartRateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_dashboard_info_card_heart_rate_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHDASHBOARDINFOCARDLAYOUT: {
          if ("layout/health_dashboard_info_card_layout_0".equals(tag)) {
            return new HealthDashboardInfoCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_dashboard_info_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHDATADELETEERRORFRAGMENT: {
          if ("layout/health_data_delete_error_fragment_0".equals(tag)) {
            return new HealthDataDeleteErrorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_data_delete_error_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHDATADELETEINFOFRAGMENT: {
          if ("layout/health_data_delete_info_fragment_0".equals(tag)) {
            return new HealthDataDeleteInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_data_delete_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHDATADELETEDFRAGMENT: {
          if ("layout/health_data_deleted_fragment_0".equals(tag)) {
            return new HealthDataDeletedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_data_deleted_fragment is invalid. Received: " + tag);
        }
        // Like most cases, this passes the single root view straight to the binding constructor
        // together with the component, which is forwarded unchanged and never inspected here.
        case  LAYOUT_HEALTHFRAGMENT: {
          if ("layout/health_fragment_0".equals(tag)) {
            return new HealthFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHINTROCARD: {
          if ("layout/health_intro_card_0".equals(tag)) {
            return new HealthIntroCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_intro_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHMETRICDETAILSFRAGMENT: {
          if ("layout/health_metric_details_fragment_0".equals(tag)) {
            return new HealthMetricDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_metric_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHMETRICDETAILSSECTIONLAYOUT: {
          if ("layout/health_metric_details_section_layout_0".equals(tag)) {
            return new HealthMetricDetailsSectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_metric_details_section_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPERSONALDETAILSFRAGMENT: {
          if ("layout/health_personal_details_fragment_0".equals(tag)) {
            return new HealthPersonalDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_personal_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPERSONALDETAILSITEM: {
          if ("layout/health_personal_details_item_0".equals(tag)) {
            return new HealthPersonalDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_personal_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPROFILESETUPDATEOFBIRTHPAGE: {
          if ("layout/health_profile_setup_date_of_birth_page_0".equals(tag)) {
            return new HealthProfileSetupDateOfBirthPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_profile_setup_date_of_birth_page is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPROFILESETUPGENDER: {
          if ("layout/health_profile_setup_gender_0".equals(tag)) {
            return new HealthProfileSetupGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_profile_setup_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPROFILESETUPHEALTHPAGE: {
          if ("layout/health_profile_setup_health_page_0".equals(tag)) {
            return new HealthProfileSetupHealthPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_profile_setup_health_page is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHPROFILESETUPWEIGHTHEIGHT: {
          if ("layout/health_profile_setup_weight_height_0".equals(tag)) {
            return new HealthProfileSetupWeightHeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_profile_setup_weight_height is invalid. Received: " + tag);
        }
        // The tour, profile-setup and dialog layouts below follow the same pattern with no
        // layout-specific logic; only the tag literal and the binding class differ between cases.
        case  LAYOUT_HEALTHPROFILETOURFRAGMENT: {
          if ("layout/health_profile_tour_fragment_0".equals(tag)) {
            return new HealthProfileTourFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_profile_tour_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHSTATISTICSACTIVITYTIMEITEMLAYOUT: {
          if ("layout/health_statistics_activity_time_item_layout_0".equals(tag)) {
            return new HealthStatisticsActivityTimeItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_statistics_activity_time_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHSTATISTICSDETAILSITEMLAYOUT: {
          if ("layout/health_statistics_details_item_layout_0".equals(tag)) {
            return new HealthStatisticsDetailsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_statistics_details_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHTOOLBARLAYOUT: {
          if ("layout/health_toolbar_layout_0".equals(tag)) {
            return new HealthToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHTOOLBARTOURLAYOUT: {
          if ("layout/health_toolbar_tour_layout_0".equals(tag)) {
            return new HealthToolbarTourLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_toolbar_tour_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHTOURFRAGMENT: {
          if ("layout/health_tour_fragment_0".equals(tag)) {
            return new HealthTourFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_tour_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEALTHTOURPAGE: {
          if ("layout/health_tour_page_0".equals(tag)) {
            return new HealthTourPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for health_tour_page is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARTRATEDETAILSFRAGMENT: {
          if ("layout/heart_rate_details_fragment_0".equals(tag)) {
            return new HeartRateDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for heart_rate_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEARTRATEINFOLAYOUT: {
          if ("layout/heart_rate_info_layout_0".equals(tag)) {
            return new HeartRateInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for heart_rate_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEALTHPROFILECARD: {
          if ("layout/home_health_profile_card_0".equals(tag)) {
            return new HomeHealthProfileCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_health_profile_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEALTHWEARINGTIMECARD: {
          if ("layout/home_health_wearing_time_card_0".equals(tag)) {
            return new HomeHealthWearingTimeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_health_wearing_time_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKERALERTDIALOGHEALTHTOURLAYOUT: {
          if ("layout/picker_alert_dialog_health_tour_layout_0".equals(tag)) {
            return new PickerAlertDialogHealthTourLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_alert_dialog_health_tour_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKERALERTDIALOGLAYOUT: {
          if ("layout/picker_alert_dialog_layout_0".equals(tag)) {
            return new PickerAlertDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_alert_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STEPINFOLAYOUT: {
          if ("layout/step_info_layout_0".equals(tag)) {
            return new StepInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for step_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STEPSSETUPGOALSFRAGMENT: {
          if ("layout/steps_setup_goals_fragment_0".equals(tag)) {
            return new StepsSetupGoalsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for steps_setup_goals_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STICKYBOTTOMBUTTONSLAYOUT: {
          if ("layout/sticky_bottom_buttons_layout_0".equals(tag)) {
            return new StickyBottomButtonsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sticky_bottom_buttons_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUCCESSDIALOGCONTENTLAYOUT: {
          if ("layout/success_dialog_content_layout_0".equals(tag)) {
            return new SuccessDialogContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_dialog_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUCCESSDIALOGLAYOUT: {
          if ("layout/success_dialog_layout_0".equals(tag)) {
            return new SuccessDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPORTFRAGMENTCARDRIGHTIMAGE: {
          if ("layout/support_fragment_card_right_image_0".equals(tag)) {
            return new SupportFragmentCardRightImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_fragment_card_right_image is invalid. Received: " + tag);
        }
        case  LAYOUT_WEARINGTIMEINFOLAYOUT: {
          if ("layout/wearing_time_info_layout_0".equals(tag)) {
            return new WearingTimeInfoLayoutBindingImpl(component, view);
          }
          // Last case; wearing_time_info_layout has the highest local index, 49, matching the
          // capacity given to INTERNAL_LAYOUT_ID_LOOKUP.
          throw new IllegalArgumentException("The tag for wearing_time_info_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, or for a registered index
    // with no case label; a null result here means this mapper has no binding for the request.
    return null;
  }

  /**
   * Builds a binding that spans several root views; only graph_legend_layout and
   * header_average_layout are handled. For any other registered layout the tag is still checked
   * for null, so a null tag throws even though the switch would then find no case and return null.
   * Example: R.layout.health_fragment maps to 20, a non-null tag passes, no case matches, and the
   * result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the later views[0] access never
    // goes out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views in the array are passed to the
      // binding constructor without inspection.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GRAPHLEGENDLAYOUT: {
          if ("layout/graph_legend_layout_0".equals(tag)) {
            // The whole array is handed over as given, so the binding receives every root view,
            // not just the one whose tag was checked.
            return new GraphLegendLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for graph_legend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERAVERAGELAYOUT: {
          if ("layout/header_average_layout_0".equals(tag)) {
            return new HeaderAverageLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for header_average_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverses the tag mapping: given a tag such as "layout/health_tour_page_0" it returns the
   * resource id of health_tour_page. A null tag or any tag not in the table returns 0, which does
   * not name a layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map returns a boxed Integer that is null for unknown tags; the null test below has to
    // come before unboxing, otherwise an unknown tag would throw a NullPointerException instead of
    // returning 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local bindable-property index into its name by reading InnerBrLookup. SparseArray.get
   * returns null for keys outside 0 to 56, so unknown indices produce null rather than an
   * exception. Example: 54 gives "viewModel" and 55 gives "viewmodel"; they are separate entries
   * because names are case-sensitive.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a fresh list holding two new mapper instances, first the base adapters mapper
   * from the data binding library, then the mapper in app.ixsaria.android.ui. The initial capacity
   * of 2 matches the two add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.ixsaria.android.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested static class, so its table is built only when sKeys is first used, on the first
   * convertBrIdToString call, rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 57 entries with dense keys 0 to 56; the capacity matches the count, and no key is
     * skipped.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(57);

    static {
      // Names are listed in ascending code-point order, which places "_all" at 0 because '_' sorts
      // before lowercase letters and puts "viewModel" before "viewmodel" because uppercase sorts
      // first. Inserting a name in the middle shifts every later index.
      sKeys.put(0, "_all");
      sKeys.put(1, "ageViewModel");
      sKeys.put(2, "background");
      sKeys.put(3, "btnClickListener");
      sKeys.put(4, "buttonClickEvent");
      sKeys.put(5, "buttonClickListener");
      sKeys.put(6, "buttonText");
      sKeys.put(7, "cardClickListener");
      sKeys.put(8, "chartContainer");
      sKeys.put(9, "clickListener");
      sKeys.put(10, "description");
      sKeys.put(11, "disabled");
      sKeys.put(12, "featureTitle");
      sKeys.put(13, "headerText");
      sKeys.put(14, "healthDetailsContainerUI");
      sKeys.put(15, "healthPreferencesViewModel");
      sKeys.put(16, "healthTourPage");
      sKeys.put(17, "heartRateDetailViewModel");
      sKeys.put(18, "heightViewModel");
      sKeys.put(19, "hint");
      sKeys.put(20, "imageDrawable");
      sKeys.put(21, "isDividerVisible");
      sKeys.put(22, "isFitnessMetricsReceived");
      sKeys.put(23, "isInputValid");
      sKeys.put(24, "isPrimaryButtonGone");
      sKeys.put(25, "isSecondaryButtonVisible");
      sKeys.put(26, "lastItem");
      // "manager" here and "toolbarManager" at 50 are different keys; the lookup matches the whole
      // name, not a suffix.
      sKeys.put(27, "manager");
      sKeys.put(28, "messageResId");
      sKeys.put(29, "messageText");
      sKeys.put(30, "metricCard");
      sKeys.put(31, "numberPickerUIDataKeeper");
      sKeys.put(32, "onExpandClick");
      sKeys.put(33, "onPrimaryButtonClick");
      sKeys.put(34, "onSecondaryButtonClick");
      sKeys.put(35, "onSubmit");
      sKeys.put(36, "pagerItem");
      sKeys.put(37, "pickerDialogUIData");
      sKeys.put(38, "pickerDialogUIDataKeeper");
      sKeys.put(39, "primaryButtonText");
      sKeys.put(40, "secondaryButtonText");
      sKeys.put(41, "secondaryMessageText");
      sKeys.put(42, "sectionDetails");
      sKeys.put(43, "shouldAutoMirror");
      sKeys.put(44, "showDot");
      sKeys.put(45, "spinnerUIDataKeeper");
      sKeys.put(46, "subHeaderText");
      sKeys.put(47, "tabLayout");
      sKeys.put(48, "text");
      sKeys.put(49, "title");
      sKeys.put(50, "toolbarManager");
      sKeys.put(51, "uiMetric");
      sKeys.put(52, "useSmallGuidelines");
      sKeys.put(53, "viewLifecycleOwner");
      sKeys.put(54, "viewModel");
      sKeys.put(55, "viewmodel");
      // Final entry at index 56; any index above this returns null from convertBrIdToString.
      sKeys.put(56, "weightViewModel");
    }
  }

  /**
   * Also a nested static class, so this tag table is built only on the first getLayoutId call. Its
   * keys must match, character for character, the tag literals tested in getDataBinder; if they
   * drifted apart, getLayoutId could return an id for which getDataBinder then throws
   * IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each "layout/<name>_0" tag to the R.layout id of that layout, the reverse of the tag
     * check in getDataBinder; 49 entries, one per registered layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each tag is "layout/", then the layout file name, then "_0". For example
      // "layout/calories_info_layout_0" maps to R.layout.calories_info_layout, the same resource
      // that INTERNAL_LAYOUT_ID_LOOKUP maps to local index 1.
      sKeys.put("layout/calories_info_layout_0", R.layout.calories_info_layout);
      sKeys.put("layout/collapsible_information_item_layout_0", R.layout.collapsible_information_item_layout);
      sKeys.put("layout/date_picker_layout_0", R.layout.date_picker_layout);
      sKeys.put("layout/fitness_metric_details_toolbar_layout_0", R.layout.fitness_metric_details_toolbar_layout);
      sKeys.put("layout/fragment_health_intro_0", R.layout.fragment_health_intro);
      sKeys.put("layout/fragment_health_preferences_0", R.layout.fragment_health_preferences);
      sKeys.put("layout/fragment_legacy_health_0", R.layout.fragment_legacy_health);
      sKeys.put("layout/fragment_wearing_time_goals_0", R.layout.fragment_wearing_time_goals);
      sKeys.put("layout/graph_legend_layout_0", R.layout.graph_legend_layout);
      sKeys.put("layout/header_average_layout_0", R.layout.header_average_layout);
      sKeys.put("layout/health_chart_data_container_layout_0", R.layout.health_chart_data_container_layout);
      sKeys.put("layout/health_dashboard_carousel_generic_message_item_layout_0", R.layout.health_dashboard_carousel_generic_message_item_layout);
      sKeys.put("layout/health_dashboard_carousel_item_layout_0", R.layout.health_dashboard_carousel_item_layout);
      sKeys.put("layout/health_dashboard_circle_progress_layout_0", R.layout.health_dashboard_circle_progress_layout);
      sKeys.put("layout/health_dashboard_info_card_heart_rate_layout_0", R.layout.health_dashboard_info_card_heart_rate_layout);
      sKeys.put("layout/health_dashboard_info_card_layout_0", R.layout.health_dashboard_info_card_layout);
      sKeys.put("layout/health_data_delete_error_fragment_0", R.layout.health_data_delete_error_fragment);
      sKeys.put("layout/health_data_delete_info_fragment_0", R.layout.health_data_delete_info_fragment);
      sKeys.put("layout/health_data_deleted_fragment_0", R.layout.health_data_deleted_fragment);
      sKeys.put("layout/health_fragment_0", R.layout.health_fragment);
      sKeys.put("layout/health_intro_card_0", R.layout.health_intro_card);
      sKeys.put("layout/health_metric_details_fragment_0", R.layout.health_metric_details_fragment);
      sKeys.put("layout/health_metric_details_section_layout_0", R.layout.health_metric_details_section_layout);
      sKeys.put("layout/health_personal_details_fragment_0", R.layout.health_personal_details_fragment);
      sKeys.put("layout/health_personal_details_item_0", R.layout.health_personal_details_item);
      sKeys.put("layout/health_profile_setup_date_of_birth_page_0", R.layout.health_profile_setup_date_of_birth_page);
      sKeys.put("layout/health_profile_setup_gender_0", R.layout.health_profile_setup_gender);
      sKeys.put("layout/health_profile_setup_health_page_0", R.layout.health_profile_setup_health_page);
      sKeys.put("layout/health_profile_setup_weight_height_0", R.layout.health_profile_setup_weight_height);
      sKeys.put("layout/health_profile_tour_fragment_0", R.layout.health_profile_tour_fragment);
      sKeys.put("layout/health_statistics_activity_time_item_layout_0", R.layout.health_statistics_activity_time_item_layout);
      sKeys.put("layout/health_statistics_details_item_layout_0", R.layout.health_statistics_details_item_layout);
      sKeys.put("layout/health_toolbar_layout_0", R.layout.health_toolbar_layout);
      sKeys.put("layout/health_toolbar_tour_layout_0", R.layout.health_toolbar_tour_layout);
      sKeys.put("layout/health_tour_fragment_0", R.layout.health_tour_fragment);
      sKeys.put("layout/health_tour_page_0", R.layout.health_tour_page);
      sKeys.put("layout/heart_rate_details_fragment_0", R.layout.heart_rate_details_fragment);
      sKeys.put("layout/heart_rate_info_layout_0", R.layout.heart_rate_info_layout);
      sKeys.put("layout/home_health_profile_card_0", R.layout.home_health_profile_card);
      sKeys.put("layout/home_health_wearing_time_card_0", R.layout.home_health_wearing_time_card);
      sKeys.put("layout/picker_alert_dialog_health_tour_layout_0", R.layout.picker_alert_dialog_health_tour_layout);
      sKeys.put("layout/picker_alert_dialog_layout_0", R.layout.picker_alert_dialog_layout);
      sKeys.put("layout/step_info_layout_0", R.layout.step_info_layout);
      sKeys.put("layout/steps_setup_goals_fragment_0", R.layout.steps_setup_goals_fragment);
      sKeys.put("layout/sticky_bottom_buttons_layout_0", R.layout.sticky_bottom_buttons_layout);
      sKeys.put("layout/success_dialog_content_layout_0", R.layout.success_dialog_content_layout);
      sKeys.put("layout/success_dialog_layout_0", R.layout.success_dialog_layout);
      sKeys.put("layout/support_fragment_card_right_image_0", R.layout.support_fragment_card_right_image);
      // Final entry, for the layout with local index 49; the list follows the same alphabetical
      // order as the LAYOUT_ constants, which keeps the three tables easy to compare line by line.
      sKeys.put("layout/wearing_time_info_layout_0", R.layout.wearing_time_info_layout);
    }
  }
}
