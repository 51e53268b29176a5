/*
 * Holds the full class name used as the lazy map key for PersonalDetailsCountryViewModel, plus a
 * static field of that type.
 */
package app.ixsaria.android.ui.profile.country;

public final class PersonalDetailsCountryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.profile.country.PersonalDetailsCountryViewModel";

  static PersonalDetailsCountryViewModel keepFieldType;
}
