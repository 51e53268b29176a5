/*
 * Builds ApiAccessManagerLogger objects from a caller-supplied SerialNumber plus an injected
 * Logger. The injected Logger is resolved through a Provider on each get call rather than stored.
 */
package com.galvemex.mobilecore.device;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

public final class ApiAccessManagerLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public ApiAccessManagerLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  /**
   * Calls loggerProvider.get() once per call, so whether loggers share one Logger depends on the
   * provider passed in. A null provider fails here, not at construction.
   */
  public ApiAccessManagerLogger get(SerialNumber serialNumber) {
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static ApiAccessManagerLogger_Factory create(Provider<Logger> loggerProvider) {
    return new ApiAccessManagerLogger_Factory(loggerProvider);
  }

  /**
   * Takes every dependency explicitly, so callers can build a logger without any providers.
   */
  public static ApiAccessManagerLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new ApiAccessManagerLogger(serialNumber, logger);
  }
}
