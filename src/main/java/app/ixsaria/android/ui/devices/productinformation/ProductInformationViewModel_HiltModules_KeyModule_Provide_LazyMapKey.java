/*
 * Holds the class-name key for the KeyModule entry; it matches the BindsModule key string.
 */
package app.ixsaria.android.ui.devices.productinformation;

public final class ProductInformationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProductInformationViewModel keepFieldType = null;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.productinformation.ProductInformationViewModel";
}
