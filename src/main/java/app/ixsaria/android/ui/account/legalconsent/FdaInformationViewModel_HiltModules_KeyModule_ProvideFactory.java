/*
 * Exposes KeyModule.provide as a Factory<Boolean>. There is a single shared instance, because the
 * factory has no state.
 */
package app.ixsaria.android.ui.account.legalconsent;

import dagger.internal.Factory;

public final class FdaInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FdaInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FdaInformationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is only initialised on the first create() call, and the JVM does this once,
   * so exactly one instance exists.
   */
  private static final class InstanceHolder {
    static final FdaInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FdaInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
