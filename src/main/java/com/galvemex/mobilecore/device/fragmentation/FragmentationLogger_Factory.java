/*
 * Builds a FragmentationLogger from a caller's SerialNumber and a Logger taken from an injected
 * provider when get is called.
 */
package com.galvemex.mobilecore.device.fragmentation;

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentationLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public FragmentationLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public FragmentationLogger get(SerialNumber serialNumber) {
    // The provider is queried on each call, so loggers for different serial numbers share a Logger
    // only if that provider returns the same one.
    return newInstance(serialNumber, loggerProvider.get());
  }

  public static FragmentationLogger_Factory create(Provider<Logger> loggerProvider) {
    return new FragmentationLogger_Factory(loggerProvider);
  }

  public static FragmentationLogger newInstance(SerialNumber serialNumber, Logger logger) {
    return new FragmentationLogger(serialNumber, logger);
  }
}
