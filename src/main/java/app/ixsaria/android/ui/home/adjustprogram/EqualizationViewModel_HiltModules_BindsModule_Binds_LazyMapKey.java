/*
 * Holds the class name used as the lazy map key for the binds entry, and a static field typed as
 * the view model.
 */
package app.ixsaria.android.ui.home.adjustprogram;

public final class EqualizationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.adjustprogram.EqualizationViewModel";

  static EqualizationViewModel keepFieldType;
}
