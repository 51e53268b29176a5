/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean; create returns one lazily held shared
 * instance, and get returns true.
 */
package app.ixsaria.android.ui.support.latestupdate;

import dagger.internal.Factory;

public final class LatestUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static LatestUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LatestUpdateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LatestUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LatestUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
