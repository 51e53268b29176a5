package app.ixsaria.health.intro;

/**
 * lazyClassKeyName must equal HealthIntroViewModel's fully qualified name. Change it if the class
 * moves.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HealthIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the {@link HealthIntroViewModel} type.
   */
  static HealthIntroViewModel keepFieldType;

  /**
   * Class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "app.ixsaria.health.intro.HealthIntroViewModel";
}
