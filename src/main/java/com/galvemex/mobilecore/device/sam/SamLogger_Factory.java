/*
 * Builds SamLogger objects that pair a caller's serial number and name with an injected Logger.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

public final class SamLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public SamLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public SamLogger get(SerialNumber serialNumber, String simpleName) {
    // The Logger is read from the provider on each call, so its binding decides whether loggers
    // share one instance.
    return newInstance(serialNumber, simpleName, loggerProvider.get());
  }

  public static SamLogger_Factory create(Provider<Logger> loggerProvider) {
    return new SamLogger_Factory(loggerProvider);
  }

  public static SamLogger newInstance(SerialNumber serialNumber, String simpleName,
      Logger logger) {
    // Argument order must match the SamLogger constructor.
    return new SamLogger(serialNumber, simpleName, logger);
  }
}
