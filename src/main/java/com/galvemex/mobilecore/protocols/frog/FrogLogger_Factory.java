/*
 * Builds FrogLogger instances by pairing a caller-supplied prefix with a Logger taken from an
 * injected provider on each get.
 */
package com.galvemex.mobilecore.protocols.frog;

import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

public final class FrogLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public FrogLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  /**
   * The Logger is fetched per call rather than cached in this factory.
   */
  public FrogLogger get(String loggerPrefix) {
    return newInstance(loggerPrefix, loggerProvider.get());
  }

  public static FrogLogger_Factory create(Provider<Logger> loggerProvider) {
    return new FrogLogger_Factory(loggerProvider);
  }

  public static FrogLogger newInstance(String loggerPrefix, Logger logger) {
    return new FrogLogger(loggerPrefix, logger);
  }
}
