/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. get, provide and create all lead to
 * the constant true, and create hands out one shared instance held lazily in InstanceHolder.
 */
package app.ixsaria.health.calories;

import dagger.internal.Factory;

public final class CaloriesDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CaloriesDetailsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CaloriesDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CaloriesDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CaloriesDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
