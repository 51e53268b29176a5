package app.ixsaria.health.profile.healthpersonaldetails;

/**
 * Holds the string value of the lazy class key.
 */
@SuppressWarnings({
    "rawtypes",
    "unused"
})
public final class ProfileAgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Must stay equal to ProfileAgeViewModel's fully qualified name and to the bind-side key.
  public static String lazyClassKeyName = "app.ixsaria.health.profile.healthpersonaldetails.ProfileAgeViewModel";

  /**
   * Unused; keeps the key's type referenced by this class.
   */
  @SuppressWarnings("unused")
  static ProfileAgeViewModel keepFieldType;
}
