/*
 * Holds the fully qualified class name that serves as the lazy map key for the KeyModule entry.
 */
package app.ixsaria.android.ui.home.adjust;

public final class HiAdjustSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HiAdjustSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.adjust.HiAdjustSettingsViewModel";
}
