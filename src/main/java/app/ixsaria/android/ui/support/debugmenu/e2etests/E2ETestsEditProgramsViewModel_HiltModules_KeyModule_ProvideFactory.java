/*
 * Supplies the boolean from KeyModule.provide to Dagger through one shared factory object. Both
 * get and the static provide forward to that module method, so every call yields true.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests;

import dagger.internal.Factory;

public final class E2ETestsEditProgramsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static E2ETestsEditProgramsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return E2ETestsEditProgramsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create call, when the holder class loads.
     */
    static final E2ETestsEditProgramsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new E2ETestsEditProgramsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
