/*
 * Builds ProtocolRouter instances by combining three caller-supplied values with two dependencies
 * pulled from providers. ProtocolRouterFactory_Impl calls get, and get passes everything to
 * newInstance, which invokes the router constructor. The logger factory it injects is the
 * ProtocolRouterLoggerFactory interface, so the router can make its own prefixed loggers later.
 */
package com.galvemex.mobilecore.protocols;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProtocolRouter_Factory {
  private final Provider<ProtocolsFactories> protocolsFactoriesProvider;

  private final Provider<ProtocolRouterLoggerFactory> loggerFactoryProvider;

  public ProtocolRouter_Factory(Provider<ProtocolsFactories> protocolsFactoriesProvider,
      Provider<ProtocolRouterLoggerFactory> loggerFactoryProvider) {
    this.protocolsFactoriesProvider = protocolsFactoriesProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  public ProtocolRouter get(CoroutineScope coroutineScope, GalvemexBluetoothDevice device,
      HpMaxPdus infoDbPdus) {
    // Both providers are read on each call, after the caller's arguments, and in the constructor's
    // parameter order.
    return newInstance(coroutineScope, device, infoDbPdus, protocolsFactoriesProvider.get(), loggerFactoryProvider.get());
  }

  public static ProtocolRouter_Factory create(Provider<ProtocolsFactories> protocolsFactoriesProvider,
      Provider<ProtocolRouterLoggerFactory> loggerFactoryProvider) {
    return new ProtocolRouter_Factory(protocolsFactoriesProvider, loggerFactoryProvider);
  }

  /**
   * All five constructor arguments come from the caller here, so this path needs no providers.
   */
  public static ProtocolRouter newInstance(CoroutineScope coroutineScope,
      GalvemexBluetoothDevice device, HpMaxPdus infoDbPdus, ProtocolsFactories protocolsFactories,
      ProtocolRouterLoggerFactory loggerFactory) {
    return new ProtocolRouter(coroutineScope, device, infoDbPdus, protocolsFactories, loggerFactory);
  }
}
