/*
 * Creates MemoryLogger instances by pairing a caller's SerialNumber and mode string with a Logger
 * obtained from an injected Provider.
 */
package com.galvemex.mobilecore.device.memory;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

public final class MemoryLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public MemoryLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public MemoryLogger get(SerialNumber serialNumber, String mode) {
    // A Logger is requested from the Provider each time a MemoryLogger is built and is passed as
    // the third constructor argument.
    return newInstance(serialNumber, mode, loggerProvider.get());
  }

  public static MemoryLogger_Factory create(Provider<Logger> loggerProvider) {
    return new MemoryLogger_Factory(loggerProvider);
  }

  public static MemoryLogger newInstance(SerialNumber serialNumber, String mode, Logger logger) {
    return new MemoryLogger(serialNumber, mode, logger);
  }
}
