/*
 * Exposes KeyModule's boolean as a Dagger factory through one lazily created shared instance. get
 * boxes the result of provide, which always returns true.
 */
package app.ixsaria.health.profile.personaldetailsdelete;

import dagger.internal.Factory;

public final class HealthPersonalDetailsDataDeletingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthPersonalDetailsDataDeletingViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule, so the value true is defined in one place only.
   */
  public static boolean provide() {
    return HealthPersonalDetailsDataDeletingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HealthPersonalDetailsDataDeletingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthPersonalDetailsDataDeletingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
