/*
 * Holds the fully qualified class name that serves as the lazy map key for HealthViewModel.
 */
package app.ixsaria.health;

public final class HealthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HealthViewModel keepFieldType = null;

  public static String lazyClassKeyName = "app.ixsaria.health.HealthViewModel";
}
