/*
 * Gives the lazy class key as a name string, with a field keeping that class type referenced.
 */
package app.ixsaria.health.healthprofile;

public final class HealthProfileTourViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HealthProfileTourViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.health.healthprofile.HealthProfileTourViewModel";
}
