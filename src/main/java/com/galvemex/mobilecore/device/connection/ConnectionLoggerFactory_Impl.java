/*
 * Implements ConnectionLoggerFactory by forwarding the device id to a ConnectionLogger_Factory,
 * which adds its injected Logger, so each create builds a new ConnectionLogger. The static methods
 * wrap one new implementation in an InstanceFactory, which returns that same object from every
 * get.
 */
package com.galvemex.mobilecore.device.connection;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionLoggerFactory_Impl implements ConnectionLoggerFactory {
  private final ConnectionLogger_Factory delegateFactory;

  ConnectionLoggerFactory_Impl(ConnectionLogger_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConnectionLogger create(String deviceId) {
    return delegateFactory.get(deviceId);
  }

  public static Provider<ConnectionLoggerFactory> create(ConnectionLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionLoggerFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ConnectionLoggerFactory> createFactoryProvider(ConnectionLogger_Factory delegateFactory) {
    return InstanceFactory.create(new ConnectionLoggerFactory_Impl(delegateFactory));
  }
}
