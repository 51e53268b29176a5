/*
 * Exposes KeyModule.provide as a Dagger factory. get boxes the constant true, and create returns
 * one shared, lazily built instance.
 */
package app.ixsaria.android.ui.common.logging;

import dagger.internal.Factory;

public final class PermissionLoggingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PermissionLoggingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PermissionLoggingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization builds the single instance on the first call to create and makes that
   * step thread safe.
   */
  private static final class InstanceHolder {
    static final PermissionLoggingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermissionLoggingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
