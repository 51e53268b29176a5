/*
 * Names the class behind the KeyModule map key as a string and keeps a field of that type.
 */
package app.ixsaria.android.ui.profile;

public final class PersonalDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PersonalDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.profile.PersonalDetailsViewModel";
}
