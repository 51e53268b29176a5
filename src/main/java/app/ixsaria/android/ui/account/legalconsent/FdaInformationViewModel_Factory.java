/*
 * Creates FdaInformationViewModel instances for Dagger from three providers: a use case that
 * accepts a content version, an IO coroutine dispatcher and an event logger. get() takes one value
 * from each provider in that order and passes them to newInstance. newInstance calls the
 * constructor and can also be used directly with values that are already built.
 */
package app.ixsaria.android.ui.account.legalconsent;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.account.legalconsent.AcceptContentVersionUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FdaInformationViewModel_Factory implements Factory<FdaInformationViewModel> {
  private final Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public FdaInformationViewModel_Factory(
      Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.acceptContentVersionUseCaseProvider = acceptContentVersionUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public FdaInformationViewModel get() {
    // Every call asks all three providers again. Whether instances share a use case or logger is
    // therefore decided by their bindings, not here.
    return newInstance(acceptContentVersionUseCaseProvider.get(), ioDispatcherProvider.get(), eventLoggerProvider.get());
  }

  public static FdaInformationViewModel_Factory create(
      Provider<AcceptContentVersionUseCase> acceptContentVersionUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new FdaInformationViewModel_Factory(acceptContentVersionUseCaseProvider, ioDispatcherProvider, eventLoggerProvider);
  }

  /**
   * The parameter order matches the constructor exactly: use case, dispatcher, logger.
   */
  public static FdaInformationViewModel newInstance(
      AcceptContentVersionUseCase acceptContentVersionUseCase, CoroutineDispatcher ioDispatcher,
      EventLogger eventLogger) {
    return new FdaInformationViewModel(acceptContentVersionUseCase, ioDispatcher, eventLogger);
  }
}
