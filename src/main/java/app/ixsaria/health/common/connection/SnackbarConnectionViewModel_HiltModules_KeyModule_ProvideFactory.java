/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean that always yields true. create returns
 * one shared instance, created on first use through the InstanceHolder class.
 */
package app.ixsaria.health.common.connection;

import dagger.internal.Factory;

public final class SnackbarConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SnackbarConnectionViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SnackbarConnectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SnackbarConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SnackbarConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
