/*
 * Dagger factory for the key-set entry of FdaUsaResidentViewModel. get boxes the result of
 * provide, and provide defers to the key module, so the value is always true.
 */
package app.ixsaria.android.ui.account.legalconsent;

import dagger.internal.Factory;

public final class FdaUsaResidentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FdaUsaResidentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FdaUsaResidentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder makes one shared instance the first time create is called.
   */
  private static final class InstanceHolder {
    static final FdaUsaResidentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FdaUsaResidentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
