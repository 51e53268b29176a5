/*
 * Holds the class name string serving as the lazy map key for this ViewModel's binding.
 */
package app.ixsaria.health.wearingtime;

public final class WearingTimeDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.health.wearingtime.WearingTimeDetailsViewModel";

  static WearingTimeDetailsViewModel keepFieldType;
}
