/*
 * Holds the view model's fully qualified class name as the string key for the BindsModule binding.
 */
package app.ixsaria.android.ui.home.common;

public final class AdjustProgramExternalActionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AdjustProgramExternalActionViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel";
}
