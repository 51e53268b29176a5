/*
 * Keeps the binding's map key as a class-name string, with a typed field that holds the class
 * referenced.
 */
package app.ixsaria.android.ui.account.legalconsent;

public final class LegalDataLoggingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LegalDataLoggingViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.account.legalconsent.LegalDataLoggingViewModel";
}
