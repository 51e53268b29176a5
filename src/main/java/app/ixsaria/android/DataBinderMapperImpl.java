/*
 * Turns an inflated root view plus an Android layout resource id into the matching ViewDataBinding
 * object for twenty layouts, and answers the reverse lookups of the AndroidX DataBinderMapper API.
 * A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number,
 * which picks a switch case. That case checks the root view's tag string before it constructs the
 * binding class. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString turns a numeric binding-variable id into its name. All tables are static,
 * filled once in static initializers and only read afterward, while collectDependencies hands back
 * three further mappers.
 */
package app.ixsaria.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ixsaria.android.databinding.AppTourFragmentBindingImpl;
import app.ixsaria.android.databinding.AppTourPageFragmentBindingImpl;
import app.ixsaria.android.databinding.AppTourWelcomeFragmentBindingImpl;
import app.ixsaria.android.databinding.CardOptionDescriptionLayoutBindingImpl;
import app.ixsaria.android.databinding.CardOptionLayoutBindingImpl;
import app.ixsaria.android.databinding.CountryItemBindingImpl;
import app.ixsaria.android.databinding.CreateAccountFragmentBindingImpl;
import app.ixsaria.android.databinding.FindMyHearingAidsFragmentBindingImpl;
import app.ixsaria.android.databinding.FragmentDataPrivacyBindingImpl;
import app.ixsaria.android.databinding.FragmentHeaderBindingImpl;
import app.ixsaria.android.databinding.LegalConsentDataSharingSwitchWithTitleBindingImpl;
import app.ixsaria.android.databinding.LegalDataLoggingFragmentBindingImpl;
import app.ixsaria.android.databinding.LicensesFragmentTitleLayoutBindingImpl;
import app.ixsaria.android.databinding.LicensesLayoutBindingImpl;
import app.ixsaria.android.databinding.LocalWebPageBottomSheetBindingImpl;
import app.ixsaria.android.databinding.ProfileLandingFtuBindingImpl;
import app.ixsaria.android.databinding.RegistrationPasswordInstructionsLayoutBindingImpl;
import app.ixsaria.android.databinding.SupportLicenseCardLayoutBindingImpl;
import app.ixsaria.android.databinding.ToolbarLayoutBindingImpl;
import app.ixsaria.android.databinding.ToolbarWithoutTitleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table it reads is static and filled once during class
 * initialisation, so any number of instances share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run to 20 without gaps or repeats. Zero must stay unused
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats that 0 as an
   * unknown layout.
   */
  private static final int LAYOUT_APPTOURFRAGMENT = 1;

  private static final int LAYOUT_APPTOURPAGEFRAGMENT = 2;

  private static final int LAYOUT_APPTOURWELCOMEFRAGMENT = 3;

  private static final int LAYOUT_CARDOPTIONDESCRIPTIONLAYOUT = 4;

  private static final int LAYOUT_CARDOPTIONLAYOUT = 5;

  private static final int LAYOUT_COUNTRYITEM = 6;

  private static final int LAYOUT_CREATEACCOUNTFRAGMENT = 7;

  private static final int LAYOUT_FINDMYHEARINGAIDSFRAGMENT = 8;

  private static final int LAYOUT_FRAGMENTDATAPRIVACY = 9;

  private static final int LAYOUT_FRAGMENTHEADER = 10;

  private static final int LAYOUT_LEGALCONSENTDATASHARINGSWITCHWITHTITLE = 11;

  private static final int LAYOUT_LEGALDATALOGGINGFRAGMENT = 12;

  private static final int LAYOUT_LICENSESFRAGMENTTITLELAYOUT = 13;

  private static final int LAYOUT_LICENSESLAYOUT = 14;

  private static final int LAYOUT_LOCALWEBPAGEBOTTOMSHEET = 15;

  private static final int LAYOUT_PROFILELANDINGFTU = 16;

  private static final int LAYOUT_REGISTRATIONPASSWORDINSTRUCTIONSLAYOUT = 17;

  private static final int LAYOUT_SUPPORTLICENSECARDLAYOUT = 18;

  private static final int LAYOUT_TOOLBARLAYOUT = 19;

  private static final int LAYOUT_TOOLBARWITHOUTTITLELAYOUT = 20;

  /**
   * Maps R.layout resource ids to the local numbers above, and the initial capacity of 20 matches
   * the entry count. Adding a layout means adding a constant, an entry here, a switch case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup. Without the entry here, the new layout
   * falls through to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put is keyed on the resource id, so two entries with the same R.layout value would keep
    // only the later mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_tour_fragment, LAYOUT_APPTOURFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_tour_page_fragment, LAYOUT_APPTOURPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_tour_welcome_fragment, LAYOUT_APPTOURWELCOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_option_description_layout, LAYOUT_CARDOPTIONDESCRIPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_option_layout, LAYOUT_CARDOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.country_item, LAYOUT_COUNTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_account_fragment, LAYOUT_CREATEACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_my_hearing_aids_fragment, LAYOUT_FINDMYHEARINGAIDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_privacy, LAYOUT_FRAGMENTDATAPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header, LAYOUT_FRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_consent_data_sharing_switch_with_title, LAYOUT_LEGALCONSENTDATASHARINGSWITCHWITHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.legal_data_logging_fragment, LAYOUT_LEGALDATALOGGINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.licenses_fragment_title_layout, LAYOUT_LICENSESFRAGMENTTITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.licenses_layout, LAYOUT_LICENSESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_web_page_bottom_sheet, LAYOUT_LOCALWEBPAGEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_landing_ftu, LAYOUT_PROFILELANDINGFTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_password_instructions_layout, LAYOUT_REGISTRATIONPASSWORDINSTRUCTIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_license_card_layout, LAYOUT_SUPPORTLICENSECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_layout, LAYOUT_TOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_without_title_layout, LAYOUT_TOOLBARWITHOUTTITLELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unmapped layoutId yields 0 from SparseIntArray, so the method skips straight to returning
    // null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. An untagged root of a known layout is a
      // hard failure, while an untagged root of an unknown layout just gets null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every number stored in INTERNAL_LAYOUT_ID_LOOKUP has a case below, and each case either
      // returns or throws, so a known layout never reaches the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_APPTOURFRAGMENT: {
          // The tag must equal this exact string, including the _0 suffix. Calling equals on the
          // literal also copes with a tag that is not a String: it returns false, which leads to
          // the exception.
          if ("layout/app_tour_fragment_0".equals(tag)) {
            return new AppTourFragmentBindingImpl(component, view);
          }
          // Reaching here means the resource id was recognised but the view carries some other
          // tag, for example a root tagged layout/toolbar_layout_0 passed together with
          // R.layout.app_tour_fragment.
          throw new IllegalArgumentException("The tag for app_tour_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTOURPAGEFRAGMENT: {
          if ("layout/app_tour_page_fragment_0".equals(tag)) {
            return new AppTourPageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_tour_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPTOURWELCOMEFRAGMENT: {
          if ("layout/app_tour_welcome_fragment_0".equals(tag)) {
            return new AppTourWelcomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_tour_welcome_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDOPTIONDESCRIPTIONLAYOUT: {
          if ("layout/card_option_description_layout_0".equals(tag)) {
            return new CardOptionDescriptionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_option_description_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDOPTIONLAYOUT: {
          if ("layout/card_option_layout_0".equals(tag)) {
            return new CardOptionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_option_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTRYITEM: {
          // Example: layoutId R.layout.country_item maps to 6, so this case runs, and a root
          // tagged layout/country_item_0 produces a CountryItemBindingImpl over that view.
          if ("layout/country_item_0".equals(tag)) {
            return new CountryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for country_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEACCOUNTFRAGMENT: {
          if ("layout/create_account_fragment_0".equals(tag)) {
            return new CreateAccountFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_account_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDMYHEARINGAIDSFRAGMENT: {
          if ("layout/find_my_hearing_aids_fragment_0".equals(tag)) {
            return new FindMyHearingAidsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_my_hearing_aids_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAPRIVACY: {
          if ("layout/fragment_data_privacy_0".equals(tag)) {
            return new FragmentDataPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEADER: {
          if ("layout/fragment_header_0".equals(tag)) {
            return new FragmentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGALCONSENTDATASHARINGSWITCHWITHTITLE: {
          if ("layout/legal_consent_data_sharing_switch_with_title_0".equals(tag)) {
            return new LegalConsentDataSharingSwitchWithTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for legal_consent_data_sharing_switch_with_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGALDATALOGGINGFRAGMENT: {
          if ("layout/legal_data_logging_fragment_0".equals(tag)) {
            return new LegalDataLoggingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for legal_data_logging_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LICENSESFRAGMENTTITLELAYOUT: {
          if ("layout/licenses_fragment_title_layout_0".equals(tag)) {
            return new LicensesFragmentTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for licenses_fragment_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LICENSESLAYOUT: {
          if ("layout/licenses_layout_0".equals(tag)) {
            return new LicensesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for licenses_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALWEBPAGEBOTTOMSHEET: {
          if ("layout/local_web_page_bottom_sheet_0".equals(tag)) {
            return new LocalWebPageBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_web_page_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILELANDINGFTU: {
          if ("layout/profile_landing_ftu_0".equals(tag)) {
            return new ProfileLandingFtuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_landing_ftu is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONPASSWORDINSTRUCTIONSLAYOUT: {
          if ("layout/registration_password_instructions_layout_0".equals(tag)) {
            return new RegistrationPasswordInstructionsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_password_instructions_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPORTLICENSECARDLAYOUT: {
          if ("layout/support_license_card_layout_0".equals(tag)) {
            return new SupportLicenseCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_license_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARLAYOUT: {
          if ("layout/toolbar_layout_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARWITHOUTTITLELAYOUT: {
          if ("layout/toolbar_without_title_layout_0".equals(tag)) {
            return new ToolbarWithoutTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_without_title_layout is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when layoutId is not one of the twenty mapped resource ids.
    return null;
  }

  /**
   * Overload for a layout whose content is handed over as several views. Only views[0] supplies
   * the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so callers get no exception for it.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout id still requires a tag on the first view, so this throws even though no
      // binding is built here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so for every known layout with a tagged first view the method
      // falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder. For example, the string layout/country_item_0
   * gives R.layout.country_item, while null and unknown tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first initialises that nested class. Its map
    // is therefore built on the first call to this method, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the binding-variable name for a numeric id, for example 10 gives country. Ids 0
   * through 76 are defined. SparseArray.get returns null for any other id, and that null is passed
   * straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list and three new mapper instances on every call, with nothing cached between
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the data binding library's base adapters mapper. The other two are
    // mappers in the app.ixsaria.android.ui and app.ixsaria.health packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.ixsaria.android.ui.DataBinderMapperImpl());
    result.add(new app.ixsaria.health.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Its static map of binding-variable names is built only when convertBrIdToString
   * first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 77 covers keys 0 through 76, which are contiguous with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(77);

    static {
      // Id 0 maps to _all, the entry that stands for every property at once rather than one named
      // variable.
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
      sKeys.put(10, "country");
      sKeys.put(11, "dataLoggingConsentViewModel");
      sKeys.put(12, "description");
      sKeys.put(13, "descriptionPrefixText");
      sKeys.put(14, "descriptionText");
      sKeys.put(15, "disabled");
      sKeys.put(16, "explanationText");
      sKeys.put(17, "featureTitle");
      sKeys.put(18, "headerText");
      sKeys.put(19, "healthDetailsContainerUI");
      sKeys.put(20, "healthPreferencesViewModel");
      sKeys.put(21, "healthTourPage");
      sKeys.put(22, "heartRateDetailViewModel");
      sKeys.put(23, "heightViewModel");
      sKeys.put(24, "hint");
      sKeys.put(25, "iconDrawable");
      sKeys.put(26, "imageDrawable");
      sKeys.put(27, "isCardEnabled");
      sKeys.put(28, "isContentEnabledLD");
      sKeys.put(29, "isDividerVisible");
      sKeys.put(30, "isFitnessMetricsReceived");
      sKeys.put(31, "isInputValid");
      sKeys.put(32, "isPrimaryButtonGone");
      sKeys.put(33, "isSecondaryButtonVisible");
      sKeys.put(34, "lastItem");
      sKeys.put(35, "libraryName");
      sKeys.put(36, "licenseCardClickListener");
      sKeys.put(37, "licenseName");
      sKeys.put(38, "manager");
      sKeys.put(39, "messageResId");
      sKeys.put(40, "messageText");
      sKeys.put(41, "metricCard");
      sKeys.put(42, "numberPickerUIDataKeeper");
      sKeys.put(43, "onCardClick");
      sKeys.put(44, "onCheckedChanged");
      sKeys.put(45, "onExpandClick");
      sKeys.put(46, "onLoginClickLE");
      sKeys.put(47, "onPrimaryButtonClick");
      sKeys.put(48, "onRegisterClickLE");
      sKeys.put(49, "onSecondaryButtonClick");
      sKeys.put(50, "onSubmit");
      sKeys.put(51, "pageModel");
      sKeys.put(52, "pagerItem");
      sKeys.put(53, "pickerDialogUIData");
      sKeys.put(54, "pickerDialogUIDataKeeper");
      sKeys.put(55, "primaryButtonText");
      sKeys.put(56, "secondaryButtonText");
      sKeys.put(57, "secondaryMessageText");
      sKeys.put(58, "sectionDetails");
      sKeys.put(59, "shouldAutoMirror");
      sKeys.put(60, "showDot");
      sKeys.put(61, "spinnerUIDataKeeper");
      sKeys.put(62, "subHeaderText");
      sKeys.put(63, "subtitle");
      sKeys.put(64, "switchCheckedLD");
      sKeys.put(65, "switchText");
      sKeys.put(66, "tabLayout");
      sKeys.put(67, "text");
      sKeys.put(68, "title");
      sKeys.put(69, "titleText");
      sKeys.put(70, "toolbarManager");
      sKeys.put(71, "uiMetric");
      sKeys.put(72, "useSmallGuidelines");
      sKeys.put(73, "viewLifecycleOwner");
      sKeys.put(74, "viewModel");
      // Ids 74 and 75 differ only in letter case. They are separate keys with separate names, so a
      // lookup must use the exact id.
      sKeys.put(75, "viewmodel");
      sKeys.put(76, "weightViewModel");
    }
  }

  /**
   * Reverse table from tag string to R.layout id. It is read only by getLayoutId and is built on
   * that first read.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key here must match, character for character, the string that its layout's case in
      // getDataBinder compares against. Otherwise getLayoutId and getDataBinder disagree about
      // that layout.
      sKeys.put("layout/app_tour_fragment_0", R.layout.app_tour_fragment);
      sKeys.put("layout/app_tour_page_fragment_0", R.layout.app_tour_page_fragment);
      sKeys.put("layout/app_tour_welcome_fragment_0", R.layout.app_tour_welcome_fragment);
      sKeys.put("layout/card_option_description_layout_0", R.layout.card_option_description_layout);
      sKeys.put("layout/card_option_layout_0", R.layout.card_option_layout);
      sKeys.put("layout/country_item_0", R.layout.country_item);
      sKeys.put("layout/create_account_fragment_0", R.layout.create_account_fragment);
      sKeys.put("layout/find_my_hearing_aids_fragment_0", R.layout.find_my_hearing_aids_fragment);
      sKeys.put("layout/fragment_data_privacy_0", R.layout.fragment_data_privacy);
      sKeys.put("layout/fragment_header_0", R.layout.fragment_header);
      sKeys.put("layout/legal_consent_data_sharing_switch_with_title_0", R.layout.legal_consent_data_sharing_switch_with_title);
      sKeys.put("layout/legal_data_logging_fragment_0", R.layout.legal_data_logging_fragment);
      sKeys.put("layout/licenses_fragment_title_layout_0", R.layout.licenses_fragment_title_layout);
      sKeys.put("layout/licenses_layout_0", R.layout.licenses_layout);
      sKeys.put("layout/local_web_page_bottom_sheet_0", R.layout.local_web_page_bottom_sheet);
      sKeys.put("layout/profile_landing_ftu_0", R.layout.profile_landing_ftu);
      sKeys.put("layout/registration_password_instructions_layout_0", R.layout.registration_password_instructions_layout);
      sKeys.put("layout/support_license_card_layout_0", R.layout.support_license_card_layout);
      sKeys.put("layout/toolbar_layout_0", R.layout.toolbar_layout);
      sKeys.put("layout/toolbar_without_title_layout_0", R.layout.toolbar_without_title_layout);
    }
  }
}
