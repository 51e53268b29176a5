/*
 * Holds the class-name string that keys HealthLogsViewModel in the key-set binding.
 */
package app.ixsaria.health;

public final class HealthLogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HealthLogsViewModel keepFieldType = null;

  public static String lazyClassKeyName = "app.ixsaria.health.HealthLogsViewModel";
}
