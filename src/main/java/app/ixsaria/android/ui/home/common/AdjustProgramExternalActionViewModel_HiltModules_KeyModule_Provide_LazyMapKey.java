/*
 * Holds the view model's fully qualified class name as the string key for the KeyModule binding.
 */
package app.ixsaria.android.ui.home.common;

public final class AdjustProgramExternalActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AdjustProgramExternalActionViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel";
}
