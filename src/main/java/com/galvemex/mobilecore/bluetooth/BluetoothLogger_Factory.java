/*
 * Builds BluetoothLogger instances from a caller-supplied address plus a Logger pulled from an
 * injected provider.
 */
package com.galvemex.mobilecore.bluetooth;

import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

public final class BluetoothLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public BluetoothLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public BluetoothLogger get(String address) {
    // The Logger is fetched from the provider on every call, so whether loggers are shared depends
    // on how that provider is scoped.
    return newInstance(address, loggerProvider.get());
  }

  public static BluetoothLogger_Factory create(Provider<Logger> loggerProvider) {
    return new BluetoothLogger_Factory(loggerProvider);
  }

  /**
   * This skips the provider entirely, so the caller supplies the Logger directly.
   */
  public static BluetoothLogger newInstance(String address, Logger logger) {
    return new BluetoothLogger(address, logger);
  }
}
