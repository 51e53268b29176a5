package app.ixsaria.android.ui.devices.hifinder;

/**
 * Holds the class name used as the lazy map key of the provides binding in the key module.
 */
public final class FindMyHearingAidsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FindMyHearingAidsViewModel keepFieldType;

  /**
   * This must name the same class as the binds module's key so the two entries pair up.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.hifinder.FindMyHearingAidsViewModel";
}
