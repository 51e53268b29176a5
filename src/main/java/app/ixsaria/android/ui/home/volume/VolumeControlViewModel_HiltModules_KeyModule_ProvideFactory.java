/*
 * Serves KeyModule's constant true flag as a Dagger Factory. create returns one shared instance
 * held in InstanceHolder, which the JVM initialises on first use. get boxes the flag into a
 * Boolean.
 */
package app.ixsaria.android.ui.home.volume;

import dagger.internal.Factory;

public final class VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VolumeControlViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
