/*
 * Holds the class name that serves as the lazy map key for the binds entry, along with a static
 * field typed as the view model.
 */
package app.ixsaria.android.ui.home.adjustprogram;

public final class NoiseReductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.adjustprogram.NoiseReductionViewModel";

  static NoiseReductionViewModel keepFieldType;
}
