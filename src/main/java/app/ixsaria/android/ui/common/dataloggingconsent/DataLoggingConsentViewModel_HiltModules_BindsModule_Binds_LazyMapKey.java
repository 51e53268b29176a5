/*
 * Records, as a string, the class name that keys the BindsModule map entry for this view model.
 */
package app.ixsaria.android.ui.common.dataloggingconsent;

public final class DataLoggingConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.common.dataloggingconsent.DataLoggingConsentViewModel";

  static DataLoggingConsentViewModel keepFieldType;
}
