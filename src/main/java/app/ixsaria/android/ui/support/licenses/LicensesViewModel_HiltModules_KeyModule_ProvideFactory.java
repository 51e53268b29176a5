/*
 * Exposes the licenses KeyModule's Boolean as a Factory, delegating each get to the static
 * provide.
 */
package app.ixsaria.android.ui.support.licenses;

import dagger.internal.Factory;

public final class LicensesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LicensesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so callers can read the value without a factory instance; it asks KeyModule again on
   * every call and caches nothing here.
   */
  public static boolean provide() {
    return LicensesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LicensesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LicensesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
