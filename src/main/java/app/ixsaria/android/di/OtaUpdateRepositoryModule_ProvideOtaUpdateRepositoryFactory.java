/*
 * Supplies an OtaUpdateRepository to a Dagger graph by delegating to
 * OtaUpdateRepositoryModule.INSTANCE. The constructor or create stores five providers. Each get()
 * resolves four of them and hands the firmware-update provider over unresolved. It then passes
 * everything to the static provide method, which rejects a null result from the module before
 * returning it.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.OtaUpdateRepository;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.usecases.debugmenu.ota.GetOtaTestingKeyUseCase;

import com.galvemex.mobilesdk.services.firmwareupdate.FirmwareUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OtaUpdateRepositoryModule_ProvideOtaUpdateRepositoryFactory implements Factory<OtaUpdateRepository> {
  /**
   * Kept as a provider, not a resolved instance, so the module receives it as is and decides when,
   * or whether, to obtain a FirmwareUpdateService.
   */
  private final Provider<FirmwareUpdateService> firmwareUpdateServiceProvider;

  private final Provider<GetOtaTestingKeyUseCase> getOtaTestingKeyUseCaseProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<AppLogger> loggerProvider;

  public OtaUpdateRepositoryModule_ProvideOtaUpdateRepositoryFactory(
      Provider<FirmwareUpdateService> firmwareUpdateServiceProvider,
      Provider<GetOtaTestingKeyUseCase> getOtaTestingKeyUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<AppLogger> loggerProvider) {
    this.firmwareUpdateServiceProvider = firmwareUpdateServiceProvider;
    this.getOtaTestingKeyUseCaseProvider = getOtaTestingKeyUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OtaUpdateRepository get() {
    // Arguments are evaluated left to right, so the use case, dispatcher and loggers are resolved
    // in that order on every call, and no result is cached here. If one provider throws, the later
    // ones are not resolved and no repository is built.
    return provideOtaUpdateRepository(firmwareUpdateServiceProvider, getOtaTestingKeyUseCaseProvider.get(), dispatcherProvider.get(), exceptionLoggerProvider.get(), loggerProvider.get());
  }

  public static OtaUpdateRepositoryModule_ProvideOtaUpdateRepositoryFactory create(
      Provider<FirmwareUpdateService> firmwareUpdateServiceProvider,
      Provider<GetOtaTestingKeyUseCase> getOtaTestingKeyUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<AppLogger> loggerProvider) {
    return new OtaUpdateRepositoryModule_ProvideOtaUpdateRepositoryFactory(firmwareUpdateServiceProvider, getOtaTestingKeyUseCaseProvider, dispatcherProvider, exceptionLoggerProvider, loggerProvider);
  }

  /**
   * Static entry point usable without a factory instance. checkNotNullFromProvides throws a
   * NullPointerException when the module returns null, so callers never receive null from this
   * method.
   */
  public static OtaUpdateRepository provideOtaUpdateRepository(
      javax.inject.Provider<FirmwareUpdateService> firmwareUpdateServiceProvider,
      GetOtaTestingKeyUseCase getOtaTestingKeyUseCase,
      CoroutineDispatcher dispatcher, ExceptionLogger exceptionLogger, AppLogger logger) {
    return Preconditions.checkNotNullFromProvides(OtaUpdateRepositoryModule.INSTANCE.provideOtaUpdateRepository(firmwareUpdateServiceProvider, getOtaTestingKeyUseCase, dispatcher, exceptionLogger, logger));
  }
}
