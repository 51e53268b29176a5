/*
 * Supplies the boxed true marker for PairingHiInstructionsViewModel's key-set entry by delegating
 * to KeyModule.provide.
 */
package app.ixsaria.android.ui.pairing.typeassessment;

import dagger.internal.Factory;

public final class PairingHiInstructionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, which the holder class creates on the first call through the
   * JVM's lazy class initialization.
   */
  public static PairingHiInstructionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PairingHiInstructionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PairingHiInstructionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairingHiInstructionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
