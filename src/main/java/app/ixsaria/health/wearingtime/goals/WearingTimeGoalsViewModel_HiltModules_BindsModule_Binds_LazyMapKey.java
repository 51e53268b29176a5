/*
 * lazyClassKeyName gives the view model's fully qualified class name as a string map key.
 * keepFieldType only refers to the view model type.
 */
package app.ixsaria.health.wearingtime.goals;

public final class WearingTimeGoalsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.health.wearingtime.goals.WearingTimeGoalsViewModel";

  static WearingTimeGoalsViewModel keepFieldType;
}
