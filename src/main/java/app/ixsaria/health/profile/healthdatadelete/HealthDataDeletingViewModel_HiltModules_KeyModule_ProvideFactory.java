/*
 * Exposes KeyModule's constant true as a Dagger Factory, and create always returns one shared
 * instance. get and the static provide both delegate to KeyModule.provide.
 */
package app.ixsaria.health.profile.healthdatadelete;

import dagger.internal.Factory;

public final class HealthDataDeletingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthDataDeletingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HealthDataDeletingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java class initialization delays building INSTANCE until create first touches this holder, and
   * it builds the instance only once.
   */
  private static final class InstanceHolder {
    static final HealthDataDeletingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthDataDeletingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
