/*
 * Keeps OsVersionRequirementsViewModel's qualified name as text for the BindsModule lazy class
 * key.
 */
package app.ixsaria.android.ui.support.latestupdate;

public final class OsVersionRequirementsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field keeps a reference to the view model class.
   */
  static OsVersionRequirementsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.latestupdate.OsVersionRequirementsViewModel";
}
