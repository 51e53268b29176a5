/*
 * Adapts a ProtocolRouterLogger_Factory to the ProtocolRouterLoggerFactory interface so a router
 * logger can be built from just a prefix string. The static methods hand out the single adapter
 * through an InstanceFactory.
 */
package com.galvemex.mobilecore.protocols;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProtocolRouterLoggerFactory_Impl implements ProtocolRouterLoggerFactory {
  private final ProtocolRouterLogger_Factory delegateFactory;

  ProtocolRouterLoggerFactory_Impl(ProtocolRouterLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProtocolRouterLogger create(String loggerPrefix) {
    // The prefix is passed through unchanged and the Logger comes from the delegate's provider.
    return delegateFactory.get(loggerPrefix);
  }

  public static Provider<ProtocolRouterLoggerFactory> create(
      ProtocolRouterLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ProtocolRouterLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProtocolRouterLoggerFactory> createFactoryProvider(
      ProtocolRouterLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ProtocolRouterLoggerFactory_Impl(delegateFactory));
  }
}
