package app.ixsaria.android.ui.devices.hifinder;

/**
 * Holds the class name used as the lazy map key of the ViewModel binding in the binds module.
 */
public final class FindMyHearingAidsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FindMyHearingAidsViewModel keepFieldType;

  /**
   * This must equal the view model's fully qualified name; renaming the class breaks the lookup.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.hifinder.FindMyHearingAidsViewModel";
}
