/*
 * Adapts a ProtocolRouter_Factory to the ProtocolRouterFactory interface so callers can build a
 * ProtocolRouter from a coroutine scope, a Bluetooth device and InfoDB PDUs. The delegate fills in
 * the remaining injected dependencies. Both static methods wrap one adapter in an InstanceFactory,
 * so every get on the returned provider yields that same adapter.
 */
package com.galvemex.mobilecore.protocols;

import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice;
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProtocolRouterFactory_Impl implements ProtocolRouterFactory {
  private final ProtocolRouter_Factory delegateFactory;

  ProtocolRouterFactory_Impl(ProtocolRouter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProtocolRouter create(CoroutineScope coroutineScope, GalvemexBluetoothDevice device,
      HpMaxPdus infoDbPdus) {
    // The delegate pulls fresh dependencies from its providers on each call, so each create builds
    // a new router.
    return delegateFactory.get(coroutineScope, device, infoDbPdus);
  }

  public static Provider<ProtocolRouterFactory> create(
      ProtocolRouter_Factory delegateFactory) {
    return InstanceFactory.create(new ProtocolRouterFactory_Impl(delegateFactory));
  }

  /**
   * Matches create above but is typed as Dagger's own Provider rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider<ProtocolRouterFactory> createFactoryProvider(
      ProtocolRouter_Factory delegateFactory) {
    return InstanceFactory.create(new ProtocolRouterFactory_Impl(delegateFactory));
  }
}
