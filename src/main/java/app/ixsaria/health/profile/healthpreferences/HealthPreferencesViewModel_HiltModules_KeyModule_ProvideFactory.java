/*
 * Exposes KeyModule's boolean as a Dagger factory through one lazily created shared instance. get
 * boxes the result of provide, which always returns true.
 */
package app.ixsaria.health.profile.healthpreferences;

import dagger.internal.Factory;

public final class HealthPreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthPreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule, so the value is defined in one place only.
   */
  public static boolean provide() {
    return HealthPreferencesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HealthPreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthPreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
