/*
 * Supplies the Boolean marker for RemoteControlViewModel's key-set entry as a Dagger factory that
 * delegates to KeyModule.provide. create always returns one shared instance kept in a nested
 * holder class. Java initialises that holder only on first access, so the instance is built on the
 * first call to create.
 */
package app.ixsaria.android.activities;

import dagger.internal.Factory;

public final class RemoteControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RemoteControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RemoteControlViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RemoteControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
