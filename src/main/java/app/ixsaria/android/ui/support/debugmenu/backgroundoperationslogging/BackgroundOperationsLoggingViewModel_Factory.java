/*
 * Builds BackgroundOperationsLoggingViewModel for Hilt from four providers: a use case that reads
 * whether logging is enabled, one that sets it, one that reads the logs, and a coroutine
 * dispatcher. The constructor and create only store the providers. get resolves each provider when
 * it is called and passes the results to newInstance, which calls the view model constructor
 * directly. Nothing is resolved or cached when the factory is built, so each call to get produces
 * a new view model.
 */
package app.ixsaria.android.ui.support.debugmenu.backgroundoperationslogging;

import app.ixsaria.domain.usecases.background.debugmenu.GetBackgroundOperationsLogsUseCase;
import app.ixsaria.domain.usecases.background.debugmenu.IsBackgroundOperationsLoggingEnabledUseCase;
import app.ixsaria.domain.usecases.background.debugmenu.SetBackgroundOperationsLoggingEnabledUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackgroundOperationsLoggingViewModel_Factory implements Factory<BackgroundOperationsLoggingViewModel> {
  // Held unresolved and read only inside get, so each view model receives whatever this provider
  // returns at that moment.
  private final Provider<IsBackgroundOperationsLoggingEnabledUseCase> isBackgroundOperationsLoggingEnabledUseCaseProvider;

  private final Provider<SetBackgroundOperationsLoggingEnabledUseCase> setBackgroundOperationsLoggingEnabledUseCaseProvider;

  private final Provider<GetBackgroundOperationsLogsUseCase> getBackgroundOperationsLogsUseCaseProvider;

  // Supplies the dispatcher, which goes to the view model as its last constructor argument.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public BackgroundOperationsLoggingViewModel_Factory(
      Provider<IsBackgroundOperationsLoggingEnabledUseCase> isBackgroundOperationsLoggingEnabledUseCaseProvider,
      Provider<SetBackgroundOperationsLoggingEnabledUseCase> setBackgroundOperationsLoggingEnabledUseCaseProvider,
      Provider<GetBackgroundOperationsLogsUseCase> getBackgroundOperationsLogsUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.isBackgroundOperationsLoggingEnabledUseCaseProvider = isBackgroundOperationsLoggingEnabledUseCaseProvider;
    this.setBackgroundOperationsLoggingEnabledUseCaseProvider = setBackgroundOperationsLoggingEnabledUseCaseProvider;
    this.getBackgroundOperationsLogsUseCaseProvider = getBackgroundOperationsLogsUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BackgroundOperationsLoggingViewModel get() {
    // Each call resolves all four providers again and builds a fresh view model; this factory
    // keeps no instance between calls.
    return newInstance(isBackgroundOperationsLoggingEnabledUseCaseProvider.get(), setBackgroundOperationsLoggingEnabledUseCaseProvider.get(), getBackgroundOperationsLogsUseCaseProvider.get(), dispatcherProvider.get());
  }

  // Static counterpart of the constructor; it takes providers rather than values, so resolution
  // still waits until get.
  public static BackgroundOperationsLoggingViewModel_Factory create(
      Provider<IsBackgroundOperationsLoggingEnabledUseCase> isBackgroundOperationsLoggingEnabledUseCaseProvider,
      Provider<SetBackgroundOperationsLoggingEnabledUseCase> setBackgroundOperationsLoggingEnabledUseCaseProvider,
      Provider<GetBackgroundOperationsLogsUseCase> getBackgroundOperationsLogsUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new BackgroundOperationsLoggingViewModel_Factory(isBackgroundOperationsLoggingEnabledUseCaseProvider, setBackgroundOperationsLoggingEnabledUseCaseProvider, getBackgroundOperationsLogsUseCaseProvider, dispatcherProvider);
  }

  // Builds the view model from values the caller has already resolved, bypassing the providers
  // entirely.
  public static BackgroundOperationsLoggingViewModel newInstance(
      IsBackgroundOperationsLoggingEnabledUseCase isBackgroundOperationsLoggingEnabledUseCase,
      SetBackgroundOperationsLoggingEnabledUseCase setBackgroundOperationsLoggingEnabledUseCase,
      GetBackgroundOperationsLogsUseCase getBackgroundOperationsLogsUseCase,
      CoroutineDispatcher dispatcher) {
    return new BackgroundOperationsLoggingViewModel(isBackgroundOperationsLoggingEnabledUseCase, setBackgroundOperationsLoggingEnabledUseCase, getBackgroundOperationsLogsUseCase, dispatcher);
  }
}
