/*
 * Holds the view model's class name as a string map key, with a typed field keeping the class
 * referenced.
 */
package app.ixsaria.android.ui.support.dataprivacy;

public final class DataPrivacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DataPrivacyViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.dataprivacy.DataPrivacyViewModel";
}
