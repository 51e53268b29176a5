/*
 * Names the class behind the KeyModule map key as a string and keeps a field of that type.
 */
package app.ixsaria.android.ui.profile;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.profile.ProfileViewModel";
}
