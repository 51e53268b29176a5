/*
 * Creates HpAccessLogger instances by combining a caller-supplied SerialNumber with a Logger
 * pulled from an injected Provider.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

public final class HpAccessLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public HpAccessLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public HpAccessLogger get(SerialNumber serialNumber) {
    // loggerProvider.get() runs once per logger created, so whether loggers share one Logger
    // depends on how that Provider is bound.
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static HpAccessLogger_Factory create(Provider<Logger> loggerProvider) {
    return new HpAccessLogger_Factory(loggerProvider);
  }

  public static HpAccessLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new HpAccessLogger(serialNumber, logger);
  }
}
