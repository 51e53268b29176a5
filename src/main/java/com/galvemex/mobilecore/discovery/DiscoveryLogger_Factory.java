/*
 * Supplies DiscoveryLogger instances, each built from a Logger and a Clock fetched from their
 * providers at the moment get is called.
 */
package com.galvemex.mobilecore.discovery;

import com.galvemex.mobilecore.common.Clock;
import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DiscoveryLogger_Factory implements Factory<DiscoveryLogger> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Clock> clockProvider;

  public DiscoveryLogger_Factory(Provider<Logger> loggerProvider,
      Provider<Clock> clockProvider) {
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DiscoveryLogger get() {
    // Constructs a new DiscoveryLogger on every get; nothing here caches it, so any sharing
    // depends on the binding that wraps this factory.
    return newInstance(loggerProvider.get(), clockProvider.get());
  }

  public static DiscoveryLogger_Factory create(Provider<Logger> loggerProvider,
      Provider<Clock> clockProvider) {
    return new DiscoveryLogger_Factory(loggerProvider, clockProvider);
  }

  public static DiscoveryLogger newInstance(Logger logger, Clock clock) {
    return new DiscoveryLogger(logger, clock);
  }
}
