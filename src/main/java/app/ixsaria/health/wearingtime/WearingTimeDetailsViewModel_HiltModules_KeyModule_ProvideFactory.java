/*
 * Supplies WearingTimeDetailsViewModel's key-set entry: get and provide both return KeyModule's
 * constant true, and create always returns the one instance that the holder class builds lazily on
 * first use.
 */
package app.ixsaria.health.wearingtime;

import dagger.internal.Factory;

public final class WearingTimeDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WearingTimeDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WearingTimeDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WearingTimeDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WearingTimeDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
