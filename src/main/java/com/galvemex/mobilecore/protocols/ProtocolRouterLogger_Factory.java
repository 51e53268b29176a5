/*
 * Builds ProtocolRouterLogger instances by pairing a caller-supplied prefix with a Logger obtained
 * from an injected provider.
 */
package com.galvemex.mobilecore.protocols;

import com.galvemex.mobilecore.loggers.Logger;

import javax.inject.Provider;

public final class ProtocolRouterLogger_Factory {
  private final Provider<Logger> loggerProvider;

  public ProtocolRouterLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public ProtocolRouterLogger get(String loggerPrefix) {
    // The provider is queried on every call, so each logger gets whatever Logger the binding
    // yields at that moment.
    return newInstance(loggerPrefix, loggerProvider.get());
  }

  public static ProtocolRouterLogger_Factory create(Provider<Logger> loggerProvider) {
    return new ProtocolRouterLogger_Factory(loggerProvider);
  }

  /**
   * Bypasses the provider when a caller already holds a Logger.
   */
  public static ProtocolRouterLogger newInstance(String loggerPrefix, Logger logger) {
    return new ProtocolRouterLogger(loggerPrefix, logger);
  }
}
