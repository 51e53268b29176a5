package app.ixsaria.health.heartrate;

public final class HeartRateDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal HeartRateDetailsViewModel's fully qualified name, or this key no longer lines up
   * with the class.
   */
  public static String lazyClassKeyName = "app.ixsaria.health.heartrate.HeartRateDetailsViewModel";

  // Typed reference that keeps the key class alive
  static HeartRateDetailsViewModel keepFieldType;
}
