/*
 * Exposes KeyModule.provide() as a Dagger Factory. create() returns one shared instance, which the
 * InstanceHolder class builds on first use, and get() boxes the constant true into a Boolean.
 */
package app.ixsaria.android.ui.home.programs;

import dagger.internal.Factory;

public final class HiProgramViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HiProgramViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HiProgramViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HiProgramViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HiProgramViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
