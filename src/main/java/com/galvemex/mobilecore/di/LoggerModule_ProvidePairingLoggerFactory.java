/*
 * Supplies PairingLogger for injection. Each get() resolves a Logger from its provider and passes
 * it to LoggerModule.providePairingLogger, which constructs a new PairingLogger around it. Nothing
 * is cached, and any exception from the provider or the module method propagates unchanged out of
 * get().
 */
package com.galvemex.mobilecore.di;

import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger;
import com.galvemex.mobilecore.loggers.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoggerModule_ProvidePairingLoggerFactory implements Factory<PairingLogger> {
  private final LoggerModule module;

  private final Provider<Logger> loggerProvider;

  public LoggerModule_ProvidePairingLoggerFactory(LoggerModule module, Provider<Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PairingLogger get() {
    return providePairingLogger(module, loggerProvider.get());
  }

  public static LoggerModule_ProvidePairingLoggerFactory create(LoggerModule module, Provider<Logger> loggerProvider) {
    return new LoggerModule_ProvidePairingLoggerFactory(module, loggerProvider);
  }

  public static PairingLogger providePairingLogger(LoggerModule instance, Logger logger) {
    return instance.providePairingLogger(logger);
  }
}
