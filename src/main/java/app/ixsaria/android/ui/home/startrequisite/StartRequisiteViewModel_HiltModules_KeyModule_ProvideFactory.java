/*
 * Supplies the constant true for KeyModule's key-set entry. create returns one shared instance
 * from a holder class that is initialised on first access. Both get and provide delegate to
 * KeyModule.provide, so every call yields true.
 */
package app.ixsaria.android.ui.home.startrequisite;

import dagger.internal.Factory;

public final class StartRequisiteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartRequisiteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartRequisiteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StartRequisiteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartRequisiteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
