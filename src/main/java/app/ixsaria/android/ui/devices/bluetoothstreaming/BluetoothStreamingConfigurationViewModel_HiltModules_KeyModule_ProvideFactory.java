/*
 * Exposes KeyModule.provide as a Factory of Boolean, so the key-set entry is always true. It has
 * no state.
 */
package app.ixsaria.android.ui.devices.bluetoothstreaming;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BluetoothStreamingConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the single instance held by InstanceHolder. That instance is created on first use, and
  // because the factory has no state, sharing it is enough.
  public static BluetoothStreamingConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BluetoothStreamingConfigurationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BluetoothStreamingConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BluetoothStreamingConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
