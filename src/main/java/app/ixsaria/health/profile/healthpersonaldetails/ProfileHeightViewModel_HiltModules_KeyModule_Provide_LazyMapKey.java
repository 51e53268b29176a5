package app.ixsaria.health.profile.healthpersonaldetails;

/**
 * Holds the string value of the lazy class key.
 */
@SuppressWarnings({
    "rawtypes",
    "unused"
})
public final class ProfileHeightViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Must stay equal to ProfileHeightViewModel's fully qualified name and to the bind-side key.
  public static String lazyClassKeyName = "app.ixsaria.health.profile.healthpersonaldetails.ProfileHeightViewModel";

  /**
   * Unused; keeps the key's type referenced by this class.
   */
  @SuppressWarnings("unused")
  static ProfileHeightViewModel keepFieldType;
}
