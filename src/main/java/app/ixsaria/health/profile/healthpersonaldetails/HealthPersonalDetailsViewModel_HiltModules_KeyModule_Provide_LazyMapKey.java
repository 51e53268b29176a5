package app.ixsaria.health.profile.healthpersonaldetails;

/**
 * Holds the string value of the lazy class key.
 */
@SuppressWarnings({
    "rawtypes",
    "unused"
})
public final class HealthPersonalDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Must stay equal to HealthPersonalDetailsViewModel's fully qualified name and to the bind-side
  // key string.
  public static String lazyClassKeyName = "app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsViewModel";

  /**
   * Unused; keeps the key's type referenced by this class.
   */
  @SuppressWarnings("unused")
  static HealthPersonalDetailsViewModel keepFieldType;
}
