/*
 * Names the class behind the KeyModule map key as a string and keeps a field of that type.
 */
package app.ixsaria.android.ui.privacynotice;

public final class LocalWebPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LocalWebPageViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.privacynotice.LocalWebPageViewModel";
}
