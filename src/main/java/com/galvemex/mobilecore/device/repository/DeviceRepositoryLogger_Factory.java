/*
 * Supplies DeviceRepositoryLogger instances for injection: create wraps a Logger provider, and
 * each get() pulls a Logger from it and hands it to newInstance, which builds a fresh
 * DeviceRepositoryLogger.
 */
package com.galvemex.mobilecore.device.repository;

import com.galvemex.mobilecore.loggers.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceRepositoryLogger_Factory implements Factory<DeviceRepositoryLogger> {
  private final Provider<Logger> loggerProvider;

  public DeviceRepositoryLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DeviceRepositoryLogger get() {
    // The provider is read on every call, so no logger is cached here.
    return newInstance(loggerProvider.get());
  }

  public static DeviceRepositoryLogger_Factory create(Provider<Logger> loggerProvider) {
    return new DeviceRepositoryLogger_Factory(loggerProvider);
  }

  public static DeviceRepositoryLogger newInstance(Logger logger) {
    return new DeviceRepositoryLogger(logger);
  }
}
