package app.ixsaria.health.heartrate;

public final class HeartRateDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal HeartRateDetailsViewModel's fully qualified name, matching the binds key.
   */
  public static String lazyClassKeyName = "app.ixsaria.health.heartrate.HeartRateDetailsViewModel";

  // Typed reference that keeps the key class alive
  static HeartRateDetailsViewModel keepFieldType;
}
