/*
 * Builds a FileLogger from a caller's SerialNumber plus a Logger drawn from an injected provider
 * at call time.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public FileLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public FileLogger get(SerialNumber serialNumber) {
    // The provider is queried on every get, so whether loggers share one Logger instance depends
    // on how that provider is scoped.
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static FileLogger_Factory create(Provider<Logger> loggerProvider) {
    return new FileLogger_Factory(loggerProvider);
  }

  public static FileLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new FileLogger(serialNumber, logger);
  }
}
