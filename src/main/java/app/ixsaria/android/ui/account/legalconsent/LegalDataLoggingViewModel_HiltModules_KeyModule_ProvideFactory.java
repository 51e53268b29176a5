/*
 * Dagger factory for the key-set entry of LegalDataLoggingViewModel. get boxes what provide
 * returns, and provide defers to the key module, so the result is always true.
 */
package app.ixsaria.android.ui.account.legalconsent;

import dagger.internal.Factory;

public final class LegalDataLoggingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LegalDataLoggingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LegalDataLoggingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the one shared instance the first time create is called.
   */
  private static final class InstanceHolder {
    static final LegalDataLoggingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LegalDataLoggingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
