/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. Both get() and the static provide()
 * delegate to it, so every call yields true. create() hands out a single instance from
 * InstanceHolder, which the JVM creates lazily the first time it is accessed.
 */
package app.ixsaria.health.intro;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HealthIntroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthIntroViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HealthIntroViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HealthIntroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthIntroViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
