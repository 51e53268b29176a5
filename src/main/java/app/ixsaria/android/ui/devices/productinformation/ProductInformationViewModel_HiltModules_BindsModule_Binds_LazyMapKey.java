/*
 * Holds the class-name string used as the lazy map key for the BindsModule binding, keeping the
 * view-model type referenced.
 */
package app.ixsaria.android.ui.devices.productinformation;

public final class ProductInformationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProductInformationViewModel keepFieldType = null;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.productinformation.ProductInformationViewModel";
}
