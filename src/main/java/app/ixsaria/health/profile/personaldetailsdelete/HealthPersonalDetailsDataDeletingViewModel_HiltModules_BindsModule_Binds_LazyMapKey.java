/*
 * Holds the view model's class name as a string key, with a static field keeping that type
 * referenced.
 */
package app.ixsaria.health.profile.personaldetailsdelete;

public final class HealthPersonalDetailsDataDeletingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HealthPersonalDetailsDataDeletingViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.health.profile.personaldetailsdelete.HealthPersonalDetailsDataDeletingViewModel";
}
