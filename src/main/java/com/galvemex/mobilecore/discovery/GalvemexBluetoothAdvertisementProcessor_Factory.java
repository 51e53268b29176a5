/*
 * Builds GalvemexBluetoothAdvertisementProcessor instances by combining three call-time arguments
 * with six dependencies taken from injected providers. The call-time arguments are a coroutine
 * scope, a flow of advertisements and the allowed device names. The injected ones are a priority
 * queue of pending devices, the info access repository, an unpaired operations factory, the
 * discovery logger, bimodal device blocking and a clock.
 * BluetoothAdvertisementProcessorFactory_Impl calls get, which resolves the providers and forwards
 * everything to newInstance, the only place the processor constructor is called.
 */
package com.galvemex.mobilecore.discovery;

import com.galvemex.mobilecore.BimodalDeviceBlocking;
import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement;
import com.galvemex.mobilecore.common.Clock;
import com.galvemex.mobilecore.device.UnpairedOperationsFactory;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;
import com.galvemex.mobilecore.utils.PriorityQueue;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GalvemexBluetoothAdvertisementProcessor_Factory {
  // Fetched on each get, so whether two processors share one pending-device queue depends on this
  // provider's binding; if it yields a new queue per call, each processor has its own.
  private final Provider<PriorityQueue<GalvemexBluetoothAdvertisementProcessor.PendingDevice>> queueProvider;

  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  private final Provider<UnpairedOperationsFactory> unpairedOperationsFactoryProvider;

  // Same DiscoveryLogger type that DiscoveryServiceImpl_Factory injects; whether both receive one
  // instance depends on its binding.
  private final Provider<DiscoveryLogger> discoveryLoggerProvider;

  private final Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider;

  private final Provider<Clock> clockProvider;

  public GalvemexBluetoothAdvertisementProcessor_Factory(
      Provider<PriorityQueue<GalvemexBluetoothAdvertisementProcessor.PendingDevice>> queueProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<UnpairedOperationsFactory> unpairedOperationsFactoryProvider,
      Provider<DiscoveryLogger> discoveryLoggerProvider,
      Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider,
      Provider<Clock> clockProvider) {
    this.queueProvider = queueProvider;
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
    this.unpairedOperationsFactoryProvider = unpairedOperationsFactoryProvider;
    this.discoveryLoggerProvider = discoveryLoggerProvider;
    this.bimodalDeviceBlockingProvider = bimodalDeviceBlockingProvider;
    this.clockProvider = clockProvider;
  }

  // Runtime arguments lead and injected ones follow, matching newInstance; the providers are
  // resolved left to right on each call, so a failure in any of them stops the processor from
  // being built.
  public GalvemexBluetoothAdvertisementProcessor get(CoroutineScope _scope,
      Flow<GalvemexBluetoothAdvertisement> advertisements, List<String> allowedDeviceNames) {
    return newInstance(_scope, advertisements, allowedDeviceNames, queueProvider.get(), infoAccessRepositoryProvider.get(), unpairedOperationsFactoryProvider.get(), discoveryLoggerProvider.get(), bimodalDeviceBlockingProvider.get(), clockProvider.get());
  }

  public static GalvemexBluetoothAdvertisementProcessor_Factory create(
      Provider<PriorityQueue<GalvemexBluetoothAdvertisementProcessor.PendingDevice>> queueProvider,
      Provider<InfoAccessRepository> infoAccessRepositoryProvider,
      Provider<UnpairedOperationsFactory> unpairedOperationsFactoryProvider,
      Provider<DiscoveryLogger> discoveryLoggerProvider,
      Provider<BimodalDeviceBlocking> bimodalDeviceBlockingProvider,
      Provider<Clock> clockProvider) {
    return new GalvemexBluetoothAdvertisementProcessor_Factory(queueProvider, infoAccessRepositoryProvider, unpairedOperationsFactoryProvider, discoveryLoggerProvider, bimodalDeviceBlockingProvider, clockProvider);
  }

  // Static, so a processor can be built with explicit dependencies and no providers; parameter
  // order mirrors the processor's constructor, with the three runtime values first.
  public static GalvemexBluetoothAdvertisementProcessor newInstance(CoroutineScope _scope,
      Flow<GalvemexBluetoothAdvertisement> advertisements, List<String> allowedDeviceNames,
      PriorityQueue<GalvemexBluetoothAdvertisementProcessor.PendingDevice> queue, InfoAccessRepository infoAccessRepository,
      UnpairedOperationsFactory unpairedOperationsFactory, DiscoveryLogger discoveryLogger,
      BimodalDeviceBlocking bimodalDeviceBlocking, Clock clock) {
    return new GalvemexBluetoothAdvertisementProcessor(_scope, advertisements, allowedDeviceNames, queue, infoAccessRepository, unpairedOperationsFactory, discoveryLogger, bimodalDeviceBlocking, clock);
  }
}
