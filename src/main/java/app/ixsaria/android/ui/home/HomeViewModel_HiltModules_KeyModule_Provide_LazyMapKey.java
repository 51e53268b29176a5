/*
 * Holds the class-name string used as the lazy key for the KeyModule set entry, plus a static
 * HomeViewModel field.
 */
package app.ixsaria.android.ui.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.home.HomeViewModel";
}
