/*
 * Supplies OtaUpdateAvailabilityCheckViewModel instances through Dagger's Factory interface from
 * three providers: a timestamp recheck use case, an IO dispatcher and a logger. The providers are
 * stored once at construction. Each get call resolves all three and passes them to newInstance,
 * which calls the view model constructor in the same argument order. create is a static alias for
 * the constructor.
 */
package app.ixsaria.ui.common.ui.common.ota;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.usecases.ota.availabilitycheck.RecheckLastOtaUpdateAvailabilityCheckTimestampUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OtaUpdateAvailabilityCheckViewModel_Factory implements Factory<OtaUpdateAvailabilityCheckViewModel> {
  private final Provider<RecheckLastOtaUpdateAvailabilityCheckTimestampUseCase> recheckLastOtaUpdateAvailabilityCheckTimestampUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AppLogger> logProvider;

  public OtaUpdateAvailabilityCheckViewModel_Factory(
      Provider<RecheckLastOtaUpdateAvailabilityCheckTimestampUseCase> recheckLastOtaUpdateAvailabilityCheckTimestampUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AppLogger> logProvider) {
    this.recheckLastOtaUpdateAvailabilityCheckTimestampUseCaseProvider = recheckLastOtaUpdateAvailabilityCheckTimestampUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.logProvider = logProvider;
  }

  @Override
  public OtaUpdateAvailabilityCheckViewModel get() {
    // Resolves the providers afresh on every call, so each view model receives whatever its
    // bindings yield at that moment; the three argument types all differ, so a swapped position
    // would fail to compile.
    return newInstance(recheckLastOtaUpdateAvailabilityCheckTimestampUseCaseProvider.get(), ioDispatcherProvider.get(), logProvider.get());
  }

  public static OtaUpdateAvailabilityCheckViewModel_Factory create(
      Provider<RecheckLastOtaUpdateAvailabilityCheckTimestampUseCase> recheckLastOtaUpdateAvailabilityCheckTimestampUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AppLogger> logProvider) {
    return new OtaUpdateAvailabilityCheckViewModel_Factory(recheckLastOtaUpdateAvailabilityCheckTimestampUseCaseProvider, ioDispatcherProvider, logProvider);
  }

  public static OtaUpdateAvailabilityCheckViewModel newInstance(
      RecheckLastOtaUpdateAvailabilityCheckTimestampUseCase recheckLastOtaUpdateAvailabilityCheckTimestampUseCase,
      CoroutineDispatcher ioDispatcher, AppLogger log) {
    return new OtaUpdateAvailabilityCheckViewModel(recheckLastOtaUpdateAvailabilityCheckTimestampUseCase, ioDispatcher, log);
  }
}
