/*
 * Builds a SamCacheLogger for a given serial number and takes the Logger from an injected provider
 * at build time. The get method routes through newInstance, which is a plain constructor call.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SamCacheLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public SamCacheLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public SamCacheLogger get(SerialNumber serial) {
    // The logger provider is queried on each call. Whether separate loggers share one Logger
    // therefore depends on how that provider is bound.
    return newInstance(serial, loggerProvider.get());
  }

  public static SamCacheLogger_Factory create(Provider<Logger> loggerProvider) {
    return new SamCacheLogger_Factory(loggerProvider);
  }

  public static SamCacheLogger newInstance(SerialNumber serial, Logger logger) {
    return new SamCacheLogger(serial, logger);
  }
}
