package app.ixsaria.health.home;

/**
 * lazyClassKeyName must equal HealthTourViewModel's fully qualified name. Change it if the class
 * moves.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HealthTourViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the {@link HealthTourViewModel} type.
   */
  static HealthTourViewModel keepFieldType;

  /**
   * Class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "app.ixsaria.health.home.HealthTourViewModel";
}
