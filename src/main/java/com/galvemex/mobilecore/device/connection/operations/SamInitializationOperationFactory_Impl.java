/*
 * Adapts SamInitializationOperation_Factory to the SamInitializationOperationFactory interface.
 * create forwards five per-call values, and the delegate adds the SAM helpers it resolves itself.
 * The static methods each wrap a new adapter in an InstanceFactory so the adapter can be injected
 * as a provider.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.connection.ConnectionLogger;
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler;
import com.galvemex.mobilecore.device.sam.notifications.SamNotifier;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamInitializationOperationFactory_Impl implements
    SamInitializationOperationFactory {
  private final SamInitializationOperation_Factory delegateFactory;

  SamInitializationOperationFactory_Impl(
      SamInitializationOperation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamInitializationOperation create(HpMaxPdus hpMaxPdus,
      ConnectionRequirements connectionRequirements, SamNotifier samNotifier,
      SamCacheStateHandler samCacheStateHandler, ConnectionLogger connectionLogger) {
    // All five arguments pass through in the same order they arrive. The delegate then appends the
    // three helpers it fetches from its providers.
    return delegateFactory.get(hpMaxPdus, connectionRequirements, samNotifier, samCacheStateHandler, connectionLogger);
  }

  public static Provider<SamInitializationOperationFactory> create(
      SamInitializationOperation_Factory delegateFactory) {
    // Each call creates a separate adapter, and the returned provider hands back that same adapter
    // on every get.
    return InstanceFactory.create(new SamInitializationOperationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamInitializationOperationFactory> createFactoryProvider(
      SamInitializationOperation_Factory delegateFactory) {
    // Gives the same result as create, typed as dagger.internal.Provider for callers that need
    // that type.
    return InstanceFactory.create(new SamInitializationOperationFactory_Impl(delegateFactory));
  }
}
