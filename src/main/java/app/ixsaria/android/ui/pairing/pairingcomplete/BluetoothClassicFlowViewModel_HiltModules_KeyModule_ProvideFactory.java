/*
 * Supplies the boxed true marker for BluetoothClassicFlowViewModel's key-set entry by delegating
 * to KeyModule.provide.
 */
package app.ixsaria.android.ui.pairing.pairingcomplete;

import dagger.internal.Factory;

public final class BluetoothClassicFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, which the holder class creates on the first call through the
   * JVM's lazy class initialization.
   */
  public static BluetoothClassicFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BluetoothClassicFlowViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BluetoothClassicFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BluetoothClassicFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
