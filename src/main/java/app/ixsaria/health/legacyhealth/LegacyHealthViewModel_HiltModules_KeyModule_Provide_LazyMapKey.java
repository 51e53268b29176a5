package app.ixsaria.health.legacyhealth;

/**
 * lazyClassKeyName must equal LegacyHealthViewModel's fully qualified name. Change it if the class
 * moves.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LegacyHealthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the {@link LegacyHealthViewModel} type.
   */
  static LegacyHealthViewModel keepFieldType;

  /**
   * Class name used as the lazy map key.
   */
  public static String lazyClassKeyName = "app.ixsaria.health.legacyhealth.LegacyHealthViewModel";
}
