/*
 * Keeps OsVersionRequirementsViewModel's qualified name as text for the KeyModule lazy class key.
 */
package app.ixsaria.android.ui.support.latestupdate;

public final class OsVersionRequirementsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field keeps a reference to the view model class.
   */
  static OsVersionRequirementsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.latestupdate.OsVersionRequirementsViewModel";
}
