/*
 * Pairs the lazy map key name for the KeyModule entry with a field typed as the view model class.
 */
package app.ixsaria.ui.common.ui.common.hierrorhandling;

public final class HiConnectionErrorEventViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel";
  static HiConnectionErrorEventViewModel keepFieldType;
}
