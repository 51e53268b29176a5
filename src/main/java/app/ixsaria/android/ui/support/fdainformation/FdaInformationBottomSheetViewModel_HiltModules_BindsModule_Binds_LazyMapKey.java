/*
 * Holds FdaInformationBottomSheetViewModel's qualified name as text for the BindsModule lazy class
 * key.
 */
package app.ixsaria.android.ui.support.fdainformation;

public final class FdaInformationBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field keeps a reference to the view model class.
   */
  static FdaInformationBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.fdainformation.FdaInformationBottomSheetViewModel";
}
