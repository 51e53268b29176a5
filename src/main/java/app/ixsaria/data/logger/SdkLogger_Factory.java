/*
 * Constructs an SdkLogger directly from an AppLogger and a release-build flag, reading both from
 * their providers on each get(), so every call yields a fresh SdkLogger.
 */
package app.ixsaria.data.logger;

import app.ixsaria.domain.logger.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkLogger_Factory implements Factory<SdkLogger> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<Boolean> isReleaseBuildProvider;

  public SdkLogger_Factory(Provider<AppLogger> loggerProvider,
      Provider<Boolean> isReleaseBuildProvider) {
    this.loggerProvider = loggerProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
  }

  @Override
  public SdkLogger get() {
    // The Boolean from isReleaseBuildProvider is unboxed into the primitive parameter, so a null
    // flag throws a NullPointerException here.
    return newInstance(loggerProvider.get(), isReleaseBuildProvider.get());
  }

  public static SdkLogger_Factory create(Provider<AppLogger> loggerProvider,
      Provider<Boolean> isReleaseBuildProvider) {
    return new SdkLogger_Factory(loggerProvider, isReleaseBuildProvider);
  }

  public static SdkLogger newInstance(AppLogger logger, boolean isReleaseBuild) {
    return new SdkLogger(logger, isReleaseBuild);
  }
}
