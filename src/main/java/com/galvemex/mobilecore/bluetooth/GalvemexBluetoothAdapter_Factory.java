/*
 * Builds GalvemexBluetoothAdapter objects for Dagger from three providers: a Context, a
 * BluetoothAdapter and a CoroutineScope. The constructor and create only store the providers.
 * Nothing is resolved until get, which pulls one value from each provider and hands them to
 * newInstance, so every get yields a new adapter. Whether adapters share the same context,
 * Bluetooth adapter or scope depends on the providers passed in.
 */
package com.galvemex.mobilecore.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GalvemexBluetoothAdapter_Factory implements Factory<GalvemexBluetoothAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public GalvemexBluetoothAdapter_Factory(Provider<Context> contextProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public GalvemexBluetoothAdapter get() {
    // The providers are read in constructor order: context, then Bluetooth adapter, then scope. If
    // one of them throws, no adapter is built.
    return newInstance(contextProvider.get(), bluetoothAdapterProvider.get(), scopeProvider.get());
  }

  public static GalvemexBluetoothAdapter_Factory create(Provider<Context> contextProvider, Provider<BluetoothAdapter> bluetoothAdapterProvider, Provider<CoroutineScope> scopeProvider) {
    return new GalvemexBluetoothAdapter_Factory(contextProvider, bluetoothAdapterProvider, scopeProvider);
  }

  public static GalvemexBluetoothAdapter newInstance(Context context, BluetoothAdapter bluetoothAdapter, CoroutineScope scope) {
    return new GalvemexBluetoothAdapter(context, bluetoothAdapter, scope);
  }
}
