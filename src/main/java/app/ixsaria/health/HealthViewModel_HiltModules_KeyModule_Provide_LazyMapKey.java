/*
 * Holds the class-name string that keys HealthViewModel in the key-set binding.
 */
package app.ixsaria.health;

public final class HealthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HealthViewModel keepFieldType = null;

  public static String lazyClassKeyName = "app.ixsaria.health.HealthViewModel";
}
