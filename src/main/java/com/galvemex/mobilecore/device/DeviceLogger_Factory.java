/*
 * Builds DeviceLogger objects from a caller-supplied SerialNumber and a Logger. The Logger is
 * resolved from its Provider at each get call.
 */
package com.galvemex.mobilecore.device;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

public final class DeviceLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public DeviceLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public DeviceLogger get(SerialNumber serialNumber) {
    // One loggerProvider.get() per call. Whether devices share a Logger is decided by that
    // provider's binding, not here.
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static DeviceLogger_Factory create(Provider<Logger> loggerProvider) {
    return new DeviceLogger_Factory(loggerProvider);
  }

  /**
   * Builds a DeviceLogger from explicit values, without any provider.
   */
  public static DeviceLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new DeviceLogger(serialNumber, logger);
  }
}
