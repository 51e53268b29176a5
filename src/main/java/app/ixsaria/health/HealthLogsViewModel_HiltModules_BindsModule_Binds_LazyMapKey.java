/*
 * Holds the fully qualified class name that serves as the lazy map key for HealthLogsViewModel.
 */
package app.ixsaria.health;

public final class HealthLogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HealthLogsViewModel keepFieldType = null;

  public static String lazyClassKeyName = "app.ixsaria.health.HealthLogsViewModel";
}
