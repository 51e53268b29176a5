/*
 * Supplies KeyModule's true value to Dagger as a Factory<Boolean>. get delegates to provide, which
 * calls KeyModule.provide, and create always returns the same shared instance.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails;

import dagger.internal.Factory;

public final class ProgramDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProgramDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProgramDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class creates the single factory the first time create is called, and the
   * JVM runs this initialization exactly once.
   */
  private static final class InstanceHolder {
    static final ProgramDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
