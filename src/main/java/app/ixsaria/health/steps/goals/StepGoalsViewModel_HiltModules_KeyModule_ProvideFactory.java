/*
 * Supplies StepGoalsViewModel's key-set entry: get and provide both return KeyModule's constant
 * true, and create always returns the one instance the holder class builds lazily on first use.
 */
package app.ixsaria.health.steps.goals;

import dagger.internal.Factory;

public final class StepGoalsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StepGoalsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StepGoalsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StepGoalsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StepGoalsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
