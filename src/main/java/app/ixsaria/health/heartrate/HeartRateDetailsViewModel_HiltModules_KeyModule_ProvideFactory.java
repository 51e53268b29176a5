/*
 * Exposes KeyModule's boolean entry as a Dagger Factory<Boolean>. create returns one shared,
 * lazily built instance, and get boxes the value from provide, which delegates to
 * HeartRateDetailsViewModel_HiltModules.KeyModule.provide.
 */
package app.ixsaria.health.heartrate;

import dagger.internal.Factory;

public final class HeartRateDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HeartRateDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HeartRateDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first call to create, so the single factory instance is
   * created at most once.
   */
  private static final class InstanceHolder {
    static final HeartRateDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HeartRateDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
