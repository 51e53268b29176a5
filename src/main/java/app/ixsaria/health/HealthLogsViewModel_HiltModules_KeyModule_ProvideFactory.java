/*
 * Supplies the constant true from KeyModule.provide, boxed as a Boolean, through one shared
 * instance returned by create.
 */
package app.ixsaria.health;

import dagger.internal.Factory;

public final class HealthLogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HealthLogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HealthLogsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on the first use of create, so INSTANCE is built once, lazily, under JVM
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    static final HealthLogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HealthLogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
