/*
 * Holds the class name used as the lazy map key for LicensesViewModel's binding.
 */
package app.ixsaria.android.ui.support.licenses;

public final class LicensesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LicensesViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.licenses.LicensesViewModel";
}
