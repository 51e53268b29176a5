/*
 * Supplies PairingService objects to Dagger from six providers: the pairing handler, the pairing
 * logger, the discovery service, the device repository, a master Job and an IO
 * CoroutineDispatcher. The constructor and the static create only store the providers, and nothing
 * is resolved until get. get reads each provider once and passes the six values to newInstance.
 * newInstance calls the PairingService constructor directly, so it can also build a service from
 * ready values without providers. Every get builds a new PairingService. Whether services share
 * the handler, the repository or the Job depends on the providers' own scoping.
 */
package com.galvemex.mobilecore.bluetooth.pairing;

import com.galvemex.mobilecore.device.repository.DeviceRepositoryImpl;
import com.galvemex.mobilecore.discovery.DiscoveryServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PairingService_Factory implements Factory<PairingService> {
  private final Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider;

  private final Provider<PairingLogger> pairingLoggerProvider;

  private final Provider<DiscoveryServiceImpl> discoveryServiceProvider;

  private final Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider;

  private final Provider<Job> masterJobProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PairingService_Factory(Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider, Provider<PairingLogger> pairingLoggerProvider, Provider<DiscoveryServiceImpl> discoveryServiceProvider, Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider, Provider<Job> masterJobProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.galvemexPairingHandlerProvider = galvemexPairingHandlerProvider;
    this.pairingLoggerProvider = pairingLoggerProvider;
    this.discoveryServiceProvider = discoveryServiceProvider;
    this.deviceRepositoryImplProvider = deviceRepositoryImplProvider;
    this.masterJobProvider = masterJobProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PairingService get() {
    // Providers are read left to right in constructor order, so any side effects of their get
    // calls run in that sequence. If any provider throws, PairingService is never constructed.
    return newInstance(galvemexPairingHandlerProvider.get(), pairingLoggerProvider.get(), discoveryServiceProvider.get(), deviceRepositoryImplProvider.get(), masterJobProvider.get(), ioDispatcherProvider.get());
  }

  public static PairingService_Factory create(Provider<GalvemexPairingHandler> galvemexPairingHandlerProvider, Provider<PairingLogger> pairingLoggerProvider, Provider<DiscoveryServiceImpl> discoveryServiceProvider, Provider<DeviceRepositoryImpl> deviceRepositoryImplProvider, Provider<Job> masterJobProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PairingService_Factory(galvemexPairingHandlerProvider, pairingLoggerProvider, discoveryServiceProvider, deviceRepositoryImplProvider, masterJobProvider, ioDispatcherProvider);
  }

  public static PairingService newInstance(GalvemexPairingHandler galvemexPairingHandler, PairingLogger pairingLogger, DiscoveryServiceImpl discoveryService, DeviceRepositoryImpl deviceRepositoryImpl, Job masterJob, CoroutineDispatcher ioDispatcher) {
    return new PairingService(galvemexPairingHandler, pairingLogger, discoveryService, deviceRepositoryImpl, masterJob, ioDispatcher);
  }
}
