/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create always returns the one shared
 * instance kept in a nested holder class, which the JVM initialises on first access. get boxes the
 * true marker value.
 */
package app.ixsaria.health.wearingtime.goals;

import dagger.internal.Factory;

public final class WearingTimeGoalsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WearingTimeGoalsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WearingTimeGoalsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WearingTimeGoalsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WearingTimeGoalsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
