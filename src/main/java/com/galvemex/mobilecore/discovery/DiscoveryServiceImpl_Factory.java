/*
 * Builds DiscoveryServiceImpl from six injected dependencies: a coroutine scope, an Android
 * Context, the Bluetooth scanner, the advertisement processor factory, the discovery logger and a
 * clock. The constructor only stores providers. get resolves all six and passes them to
 * newInstance, which calls the DiscoveryServiceImpl constructor.
 */
package com.galvemex.mobilecore.discovery;

import android.content.Context;

import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanner;
import com.galvemex.mobilecore.common.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DiscoveryServiceImpl_Factory implements Factory<DiscoveryServiceImpl> {
  // Unlike the advertisement processor, which receives its scope as a create argument, the
  // discovery service takes its CoroutineScope from the graph.
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BluetoothScanner> bluetoothScannerProvider;

  // Provides BluetoothAdvertisementProcessorFactory, the adapter that builds processors from
  // runtime arguments, rather than a processor instance.
  private final Provider<BluetoothAdvertisementProcessorFactory> advertisementProcessorFactoryProvider;

  private final Provider<DiscoveryLogger> discoveryLoggerProvider;

  private final Provider<Clock> clockProvider;

  public DiscoveryServiceImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<Context> contextProvider, Provider<BluetoothScanner> bluetoothScannerProvider,
      Provider<BluetoothAdvertisementProcessorFactory> advertisementProcessorFactoryProvider,
      Provider<DiscoveryLogger> discoveryLoggerProvider, Provider<Clock> clockProvider) {
    this.scopeProvider = scopeProvider;
    this.contextProvider = contextProvider;
    this.bluetoothScannerProvider = bluetoothScannerProvider;
    this.advertisementProcessorFactoryProvider = advertisementProcessorFactoryProvider;
    this.discoveryLoggerProvider = discoveryLoggerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DiscoveryServiceImpl get() {
    // Providers are called left to right in the order listed, each on every get, so a new
    // DiscoveryServiceImpl is made per call.
    return newInstance(scopeProvider.get(), contextProvider.get(), bluetoothScannerProvider.get(), advertisementProcessorFactoryProvider.get(), discoveryLoggerProvider.get(), clockProvider.get());
  }

  public static DiscoveryServiceImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<Context> contextProvider, Provider<BluetoothScanner> bluetoothScannerProvider,
      Provider<BluetoothAdvertisementProcessorFactory> advertisementProcessorFactoryProvider,
      Provider<DiscoveryLogger> discoveryLoggerProvider, Provider<Clock> clockProvider) {
    return new DiscoveryServiceImpl_Factory(scopeProvider, contextProvider, bluetoothScannerProvider, advertisementProcessorFactoryProvider, discoveryLoggerProvider, clockProvider);
  }

  // Static entry point that bypasses providers; argument order mirrors the DiscoveryServiceImpl
  // constructor.
  public static DiscoveryServiceImpl newInstance(CoroutineScope scope, Context context,
      BluetoothScanner bluetoothScanner,
      BluetoothAdvertisementProcessorFactory advertisementProcessorFactory,
      DiscoveryLogger discoveryLogger, Clock clock) {
    return new DiscoveryServiceImpl(scope, context, bluetoothScanner, advertisementProcessorFactory, discoveryLogger, clock);
  }
}
