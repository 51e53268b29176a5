/*
 * Records the fully qualified name of CaloriesDetailsViewModel as the string key of the
 * BindsModule map entry.
 */
package app.ixsaria.health.calories;

public final class CaloriesDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.health.calories.CaloriesDetailsViewModel";

  static CaloriesDetailsViewModel keepFieldType;
}
