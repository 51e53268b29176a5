/*
 * Supplies the BluetoothAdapter for injection through
 * AndroidBluetoothModule.provideBluetoothAdapter. Each get() first resolves a BluetoothManager
 * from its provider and then asks the module for that manager's adapter. Because the module
 * returns null for a null manager, get() can return null even though the Factory signature shows
 * no nullability.
 */
package com.galvemex.mobilecore.di;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AndroidBluetoothModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final AndroidBluetoothModule module;

  private final Provider<BluetoothManager> bluetoothManagerProvider;

  public AndroidBluetoothModule_ProvideBluetoothAdapterFactory(AndroidBluetoothModule module, Provider<BluetoothManager> bluetoothManagerProvider) {
    this.module = module;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    // No adapter is cached; every call repeats the lookup.
    return provideBluetoothAdapter(module, bluetoothManagerProvider.get());
  }

  public static AndroidBluetoothModule_ProvideBluetoothAdapterFactory create(AndroidBluetoothModule module, Provider<BluetoothManager> bluetoothManagerProvider) {
    return new AndroidBluetoothModule_ProvideBluetoothAdapterFactory(module, bluetoothManagerProvider);
  }

  public static BluetoothAdapter provideBluetoothAdapter(AndroidBluetoothModule instance, BluetoothManager bluetoothManager) {
    return instance.provideBluetoothAdapter(bluetoothManager);
  }
}
