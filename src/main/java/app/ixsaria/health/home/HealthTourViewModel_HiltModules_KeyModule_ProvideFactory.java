/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean. Both get() and the static provide()
 * delegate to it, so every call returns true. create() returns one shared instance kept in
 * InstanceHolder, which the JVM initialises on first access.
 */
package app.ixsaria.health.home;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HealthTourViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthTourViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HealthTourViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HealthTourViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthTourViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
