/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean for the key set. create() returns one
 * shared instance from InstanceHolder, which the JVM initializes on first use. get() boxes the
 * constant true.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import dagger.internal.Factory;

public final class VolumeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VolumeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VolumeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final VolumeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VolumeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
