/*
 * Builds a ConnectionLogger for a device id given per call and pairs it with a Logger from the
 * injected provider.
 */
package com.galvemex.mobilecore.device.connection;

import com.galvemex.mobilecore.loggers.Logger;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public ConnectionLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  // The provider is read on every call, so loggers share one Logger only if the provider returns
  // the same instance.
  public ConnectionLogger get(String deviceId) {
    return newInstance(deviceId, loggerProvider.get());
  }

  public static ConnectionLogger_Factory create(Provider<Logger> loggerProvider) {
    return new ConnectionLogger_Factory(loggerProvider);
  }

  public static ConnectionLogger newInstance(String deviceId, Logger logger) {
    return new ConnectionLogger(deviceId, logger);
  }
}
