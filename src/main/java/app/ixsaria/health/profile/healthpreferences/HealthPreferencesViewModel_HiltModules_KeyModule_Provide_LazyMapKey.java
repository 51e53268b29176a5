/*
 * Holds the view model's class name as a string key, with a field keeping its type referenced.
 */
package app.ixsaria.health.profile.healthpreferences;

public final class HealthPreferencesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HealthPreferencesViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.health.profile.healthpreferences.HealthPreferencesViewModel";
}
