/*
 * Holds the fully qualified class name that serves as the lazy map key for the BindsModule
 * binding.
 */
package app.ixsaria.android.ui.home.adjustprogram;

public final class AdjustProgramViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AdjustProgramViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.adjustprogram.AdjustProgramViewModel";
}
