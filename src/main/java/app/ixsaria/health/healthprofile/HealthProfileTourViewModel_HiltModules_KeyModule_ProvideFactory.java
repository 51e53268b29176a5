/*
 * Exposes the key set entry for HealthProfileTourViewModel as a factory; get returns the module's
 * constant true.
 */
package app.ixsaria.health.healthprofile;

import dagger.internal.Factory;

public final class HealthProfileTourViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthProfileTourViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HealthProfileTourViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One factory instance is created lazily on first use of create and shared after that.
   */
  private static final class InstanceHolder {
    static final HealthProfileTourViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthProfileTourViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
