/*
 * Adapts a FrogLogger_Factory to the FrogLoggerFactory interface so a Frog logger can be built
 * from a prefix alone. The static methods expose the single adapter through an InstanceFactory.
 */
package com.galvemex.mobilecore.protocols.frog;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FrogLoggerFactory_Impl implements FrogLoggerFactory {
  private final FrogLogger_Factory delegateFactory;

  FrogLoggerFactory_Impl(FrogLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FrogLogger create(String loggerPrefix) {
    // Forwards the prefix, and the delegate supplies the Logger.
    return delegateFactory.get(loggerPrefix);
  }

  public static Provider<FrogLoggerFactory> create(FrogLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FrogLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FrogLoggerFactory> createFactoryProvider(
      FrogLogger_Factory delegateFactory) {
    return InstanceFactory.create(new FrogLoggerFactory_Impl(delegateFactory));
  }
}
