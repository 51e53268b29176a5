/*
 * Supplies the AppLogCollector binding from a Logger. get fetches the Logger through
 * fileLoggerProvider and passes it to
 * AppLoggerModule.INSTANCE.provideAppLogger$data_ixsariaRestofworldProductionRelease, whose result
 * is checked for null.
 */
package app.ixsaria.data.di;

import app.ixsaria.data.logger.AppLogCollector;
import app.ixsaria.data.logger.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppLoggerModule_ProvideAppLogger$data_ixsariaRestofworldProductionReleaseFactory implements Factory<AppLogCollector> {
  private final Provider<Logger> fileLoggerProvider;

  public AppLoggerModule_ProvideAppLogger$data_ixsariaRestofworldProductionReleaseFactory(
      Provider<Logger> fileLoggerProvider) {
    this.fileLoggerProvider = fileLoggerProvider;
  }

  @Override
  public AppLogCollector get() {
    // The Logger is resolved anew on each get, before the module is called.
    return provideAppLogger$data_ixsariaRestofworldProductionRelease(fileLoggerProvider.get());
  }

  public static AppLoggerModule_ProvideAppLogger$data_ixsariaRestofworldProductionReleaseFactory create(
      Provider<Logger> fileLoggerProvider) {
    return new AppLoggerModule_ProvideAppLogger$data_ixsariaRestofworldProductionReleaseFactory(fileLoggerProvider);
  }

  public static AppLogCollector provideAppLogger$data_ixsariaRestofworldProductionRelease(
      Logger fileLogger) {
    // The method name called here must equal the module's method name character for character.
    // checkNotNullFromProvides turns a null collector into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppLoggerModule.INSTANCE.provideAppLogger$data_ixsariaRestofworldProductionRelease(fileLogger));
  }
}
