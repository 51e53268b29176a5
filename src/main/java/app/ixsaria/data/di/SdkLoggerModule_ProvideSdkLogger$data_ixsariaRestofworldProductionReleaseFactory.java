/*
 * Builds the SdkLogger through SdkLoggerModule, feeding it an AppLogger pulled from the injected
 * provider. create() wires the provider once, and each get() resolves the logger and calls the
 * static provide method. Callers that already hold an AppLogger can call that method directly.
 */
package app.ixsaria.data.di;

import app.ixsaria.data.logger.SdkLogger;
import app.ixsaria.domain.logger.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SdkLoggerModule_ProvideSdkLogger$data_ixsariaRestofworldProductionReleaseFactory implements Factory<SdkLogger> {
  private final Provider<AppLogger> loggerProvider;

  public SdkLoggerModule_ProvideSdkLogger$data_ixsariaRestofworldProductionReleaseFactory(
      Provider<AppLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SdkLogger get() {
    return provideSdkLogger$data_ixsariaRestofworldProductionRelease(loggerProvider.get());
  }

  public static SdkLoggerModule_ProvideSdkLogger$data_ixsariaRestofworldProductionReleaseFactory create(
      Provider<AppLogger> loggerProvider) {
    return new SdkLoggerModule_ProvideSdkLogger$data_ixsariaRestofworldProductionReleaseFactory(loggerProvider);
  }

  public static SdkLogger provideSdkLogger$data_ixsariaRestofworldProductionRelease(
      AppLogger logger) {
    // The module's result is null-checked, so a missing SdkLogger fails here rather than at its
    // first use.
    return Preconditions.checkNotNullFromProvides(SdkLoggerModule.INSTANCE.provideSdkLogger$data_ixsariaRestofworldProductionRelease(logger));
  }
}
