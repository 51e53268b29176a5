/*
 * Holds the view model's fully qualified class name as the string used for the lazy map key, plus
 * a field typed to that class.
 */
package app.ixsaria.health.profile.healthdatadelete;

public final class HealthDataDeletingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.health.profile.healthdatadelete.HealthDataDeletingViewModel";

  static HealthDataDeletingViewModel keepFieldType;
}
