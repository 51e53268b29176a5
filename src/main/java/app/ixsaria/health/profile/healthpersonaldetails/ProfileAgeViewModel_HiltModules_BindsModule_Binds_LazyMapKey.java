package app.ixsaria.health.profile.healthpersonaldetails;

/**
 * Holds the string value of the lazy class key.
 */
@SuppressWarnings({
    "rawtypes",
    "unused"
})
public final class ProfileAgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // The string key must equal ProfileAgeViewModel's fully qualified name.
  public static String lazyClassKeyName = "app.ixsaria.health.profile.healthpersonaldetails.ProfileAgeViewModel";

  /**
   * Unused; keeps the key's type referenced by this class.
   */
  @SuppressWarnings("unused")
  static ProfileAgeViewModel keepFieldType;
}
