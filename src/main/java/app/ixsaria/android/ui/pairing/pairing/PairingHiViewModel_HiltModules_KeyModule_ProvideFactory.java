/*
 * Supplies KeyModule's boolean map entry as a Dagger Factory by delegating to KeyModule.provide,
 * with every caller sharing one instance.
 */
package app.ixsaria.android.ui.pairing.pairing;

import dagger.internal.Factory;

public final class PairingHiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PairingHiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PairingHiViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created the first time create() touches this class, and the class
   * initialization rules make that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final PairingHiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairingHiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
