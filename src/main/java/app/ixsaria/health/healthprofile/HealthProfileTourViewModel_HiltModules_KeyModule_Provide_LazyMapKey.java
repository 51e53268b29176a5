/*
 * Names the key module's lazy class key as a string and keeps a field of the view model type.
 */
package app.ixsaria.health.healthprofile;

public final class HealthProfileTourViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HealthProfileTourViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.health.healthprofile.HealthProfileTourViewModel";
}
