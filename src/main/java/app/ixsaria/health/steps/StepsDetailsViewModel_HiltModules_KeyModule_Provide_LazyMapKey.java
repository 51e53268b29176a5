/*
 * Holds the view model's qualified class name, used as the lazy map key for the key-set entry.
 */
package app.ixsaria.health.steps;

public final class StepsDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.health.steps.StepsDetailsViewModel";

  static StepsDetailsViewModel keepFieldType;
}
