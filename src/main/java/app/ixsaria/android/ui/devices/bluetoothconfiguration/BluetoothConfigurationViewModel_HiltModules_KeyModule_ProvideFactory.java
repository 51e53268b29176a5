/*
 * Supplies BluetoothConfigurationViewModel's key set flag: get boxes the true that
 * KeyModule.provide returns, and create always returns the same instance.
 */
package app.ixsaria.android.ui.devices.bluetoothconfiguration;

import dagger.internal.Factory;

public final class BluetoothConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BluetoothConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BluetoothConfigurationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create first loads this holder; class initialization runs only once, so
   * a single instance is shared.
   */
  private static final class InstanceHolder {
    static final BluetoothConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BluetoothConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
