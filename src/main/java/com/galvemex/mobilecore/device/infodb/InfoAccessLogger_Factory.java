/*
 * Dagger Factory that produces an InfoAccessLogger with no caller arguments, taking its Logger
 * from an injected Provider each time get is called.
 */
package com.galvemex.mobilecore.device.infodb;

import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoAccessLogger_Factory implements Factory<InfoAccessLogger> {
  private final Provider<Logger> loggerProvider;

  public InfoAccessLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InfoAccessLogger get() {
    return newInstance(loggerProvider.get());
  }

  public static InfoAccessLogger_Factory create(Provider<Logger> loggerProvider) {
    return new InfoAccessLogger_Factory(loggerProvider);
  }

  /**
   * Static entry point that skips the Provider when a Logger is already at hand.
   */
  public static InfoAccessLogger newInstance(Logger logger) {
    return new InfoAccessLogger(logger);
  }
}
