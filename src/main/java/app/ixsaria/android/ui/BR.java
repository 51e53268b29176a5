/*
 * Holds one int id per bindable property name, numbered 0 to 76 with no gaps, in character-code
 * order of the names. Code can then refer to a property by a small integer instead of a string.
 * The id comes only from a name's position, so adding a name shifts the id of every name that
 * sorts after it.
 */
package app.ixsaria.android.ui;

public class BR {
  /**
   * _all sorts first because underscore has a lower character code than any lowercase letter. By
   * data binding convention, id 0 signals that every bindable property changed.
   */
  public static final int _all = 0;

  public static final int ageViewModel = 1;

  public static final int background = 2;

  public static final int btnClickListener = 3;

  public static final int buttonClickEvent = 4;

  public static final int buttonClickListener = 5;

  public static final int buttonText = 6;

  public static final int cardClickListener = 7;

  public static final int chartContainer = 8;

  public static final int clickListener = 9;

  public static final int country = 10;

  public static final int dataLoggingConsentViewModel = 11;

  public static final int description = 12;

  public static final int descriptionPrefixText = 13;

  public static final int descriptionText = 14;

  public static final int disabled = 15;

  public static final int explanationText = 16;

  public static final int featureTitle = 17;

  public static final int headerText = 18;

  public static final int healthDetailsContainerUI = 19;

  public static final int healthPreferencesViewModel = 20;

  public static final int healthTourPage = 21;

  public static final int heartRateDetailViewModel = 22;

  public static final int heightViewModel = 23;

  public static final int hint = 24;

  public static final int iconDrawable = 25;

  public static final int imageDrawable = 26;

  public static final int isCardEnabled = 27;

  public static final int isContentEnabledLD = 28;

  public static final int isDividerVisible = 29;

  public static final int isFitnessMetricsReceived = 30;

  public static final int isInputValid = 31;

  public static final int isPrimaryButtonGone = 32;

  public static final int isSecondaryButtonVisible = 33;

  public static final int lastItem = 34;

  public static final int libraryName = 35;

  public static final int licenseCardClickListener = 36;

  public static final int licenseName = 37;

  public static final int manager = 38;

  public static final int messageResId = 39;

  public static final int messageText = 40;

  public static final int metricCard = 41;

  public static final int numberPickerUIDataKeeper = 42;

  public static final int onCardClick = 43;

  public static final int onCheckedChanged = 44;

  public static final int onExpandClick = 45;

  public static final int onLoginClickLE = 46;

  public static final int onPrimaryButtonClick = 47;

  public static final int onRegisterClickLE = 48;

  public static final int onSecondaryButtonClick = 49;

  public static final int onSubmit = 50;

  /**
   * pageModel comes before pagerItem because uppercase M has a lower character code than r.
   */
  public static final int pageModel = 51;

  public static final int pagerItem = 52;

  public static final int pickerDialogUIData = 53;

  public static final int pickerDialogUIDataKeeper = 54;

  public static final int primaryButtonText = 55;

  public static final int secondaryButtonText = 56;

  public static final int secondaryMessageText = 57;

  public static final int sectionDetails = 58;

  public static final int shouldAutoMirror = 59;

  public static final int showDot = 60;

  public static final int spinnerUIDataKeeper = 61;

  public static final int subHeaderText = 62;

  public static final int subtitle = 63;

  public static final int switchCheckedLD = 64;

  public static final int switchText = 65;

  public static final int tabLayout = 66;

  public static final int text = 67;

  public static final int title = 68;

  public static final int titleText = 69;

  public static final int toolbarManager = 70;

  public static final int uiMetric = 71;

  public static final int useSmallGuidelines = 72;

  public static final int viewLifecycleOwner = 73;

  /**
   * viewModel and viewmodel differ only in letter case, yet they get separate ids (74 and 75).
   * They are distinct properties, so one must not be used in place of the other.
   */
  public static final int viewModel = 74;

  public static final int viewmodel = 75;

  public static final int weightViewModel = 76;
}
