/*
 * Holds LowVolumeWarningViewModel's fully qualified class name as the string key for the KeyModule
 * binding.
 */
package app.ixsaria.android.ui.home.lowvolumewarning;

public final class LowVolumeWarningViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LowVolumeWarningViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.lowvolumewarning.LowVolumeWarningViewModel";
}
