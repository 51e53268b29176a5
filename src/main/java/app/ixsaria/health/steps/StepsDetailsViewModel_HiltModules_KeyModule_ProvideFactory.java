/*
 * Supplies the Boolean entry for the view model's key-set binding by delegating to
 * KeyModule.provide, and hands out one shared factory instance through a lazily initialized holder
 * class.
 */
package app.ixsaria.health.steps;

import dagger.internal.Factory;

public final class StepsDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true is boxed to Boolean here.
    return provide();
  }

  public static StepsDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StepsDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StepsDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StepsDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
