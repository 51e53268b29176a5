/*
 * Supplies the key-set flag for HealthPersonalDetailsViewModel. Both get and provide forward to
 * KeyModule.provide, which returns true, and create always returns one shared instance.
 */
package app.ixsaria.health.profile.healthpersonaldetails;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HealthPersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthPersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HealthPersonalDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is built when this nested class is first initialized, on the first create call. The
  // JVM runs that initialization once, so concurrent first calls get the same object.
  private static final class InstanceHolder {
    static final HealthPersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthPersonalDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
