/*
 * Adapts SetConnectionOptionsOperation_Factory to the SetConnectionOptionsOperationFactory
 * interface. create forwards the requirements and logger, and the delegate supplies the payload
 * creator. Each static method wraps a new adapter in an InstanceFactory, whose provider returns
 * that adapter on every get.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.connection.ConnectionLogger;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SetConnectionOptionsOperationFactory_Impl implements
    SetConnectionOptionsOperationFactory {
  private final SetConnectionOptionsOperation_Factory delegateFactory;

  SetConnectionOptionsOperationFactory_Impl(
      SetConnectionOptionsOperation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SetConnectionOptionsOperation create(ConnectionRequirements requirements,
      ConnectionLogger logger) {
    // Both arguments pass through unchanged. The delegate inserts the payload creator between them
    // when it calls the constructor.
    return delegateFactory.get(requirements, logger);
  }

  public static Provider<SetConnectionOptionsOperationFactory> create(
      SetConnectionOptionsOperation_Factory delegateFactory) {
    return InstanceFactory.create(new SetConnectionOptionsOperationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SetConnectionOptionsOperationFactory> createFactoryProvider(
      SetConnectionOptionsOperation_Factory delegateFactory) {
    return InstanceFactory.create(new SetConnectionOptionsOperationFactory_Impl(delegateFactory));
  }
}
