package app.ixsaria.health.profile.healthpersonaldetails;

/**
 * Holds the string value of the lazy class key.
 */
@SuppressWarnings({
    "rawtypes",
    "unused"
})
public final class HealthPersonalDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Holds the key as a string, so the map can be keyed without loading the class. It must equal
  // the view model's fully qualified name.
  public static String lazyClassKeyName = "app.ixsaria.health.profile.healthpersonaldetails.HealthPersonalDetailsViewModel";

  /**
   * Unused; keeps the key's type referenced by this class.
   */
  @SuppressWarnings("unused")
  static HealthPersonalDetailsViewModel keepFieldType;
}
