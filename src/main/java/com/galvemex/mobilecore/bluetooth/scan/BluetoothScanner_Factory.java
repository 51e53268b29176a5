/*
 * Supplies BluetoothScanner instances for Dagger from three providers: the Bluetooth adapter
 * wrapper, a factory for scan callbacks and a DiscoveryLogger. create stores the providers, get
 * resolves each one and newInstance calls the scanner constructor, so the scanner receives a
 * callback factory rather than a ready callback.
 */
package com.galvemex.mobilecore.bluetooth.scan;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothAdapter;
import com.galvemex.mobilecore.discovery.DiscoveryLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothScanner_Factory implements Factory<BluetoothScanner> {
  private final Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider;

  private final Provider<WatchScanCallbackFactory> watchScanCallbackFactoryProvider;

  private final Provider<DiscoveryLogger> loggerProvider;

  public BluetoothScanner_Factory(Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<WatchScanCallbackFactory> watchScanCallbackFactoryProvider,
      Provider<DiscoveryLogger> loggerProvider) {
    this.galvemexBluetoothAdapterProvider = galvemexBluetoothAdapterProvider;
    this.watchScanCallbackFactoryProvider = watchScanCallbackFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BluetoothScanner get() {
    // Providers are resolved in constructor order on every call; nothing is cached, so repeated
    // calls build separate scanners that may still share whatever the providers return.
    return newInstance(galvemexBluetoothAdapterProvider.get(), watchScanCallbackFactoryProvider.get(), loggerProvider.get());
  }

  public static BluetoothScanner_Factory create(
      Provider<GalvemexBluetoothAdapter> galvemexBluetoothAdapterProvider,
      Provider<WatchScanCallbackFactory> watchScanCallbackFactoryProvider,
      Provider<DiscoveryLogger> loggerProvider) {
    return new BluetoothScanner_Factory(galvemexBluetoothAdapterProvider, watchScanCallbackFactoryProvider, loggerProvider);
  }

  public static BluetoothScanner newInstance(GalvemexBluetoothAdapter galvemexBluetoothAdapter,
      WatchScanCallbackFactory watchScanCallbackFactory, DiscoveryLogger logger) {
    return new BluetoothScanner(galvemexBluetoothAdapter, watchScanCallbackFactory, logger);
  }
}
