/*
 * lazyClassKeyName holds the same class-name string as the binds-side key, so both entries use one
 * key. keepFieldType only refers to the view model type.
 */
package app.ixsaria.health.wearingtime.goals;

public final class WearingTimeGoalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.health.wearingtime.goals.WearingTimeGoalsViewModel";

  static WearingTimeGoalsViewModel keepFieldType;
}
