/*
 * Dagger factory for SamCacheRepositoryLogger. The get method asks the Logger provider for a
 * Logger and passes it to newInstance, which constructs a new repository logger each time. The
 * create method only wraps the provider and builds nothing itself.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SamCacheRepositoryLogger_Factory implements Factory<SamCacheRepositoryLogger> {
  private final Provider<Logger> loggerProvider;

  public SamCacheRepositoryLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SamCacheRepositoryLogger get() {
    return newInstance(loggerProvider.get());
  }

  public static SamCacheRepositoryLogger_Factory create(Provider<Logger> loggerProvider) {
    return new SamCacheRepositoryLogger_Factory(loggerProvider);
  }

  public static SamCacheRepositoryLogger newInstance(Logger logger) {
    return new SamCacheRepositoryLogger(logger);
  }
}
