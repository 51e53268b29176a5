/*
 * Builds RemoteSupportConferenceViewModel for Dagger from five providers: the remote-support
 * aggregate use case, the component-action-event use case, an IO coroutine dispatcher, an event
 * logger and an app logger. get resolves each one on every call and passes them to newInstance.
 * newInstance invokes the constructor in the same order.
 */
package app.ixsaria.android.ui.support.remote.conference;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.RemoteSupportAggregateUseCase;
import app.ixsaria.domain.usecases.componentManager.GetComponentActionEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteSupportConferenceViewModel_Factory implements Factory<RemoteSupportConferenceViewModel> {
  private final Provider<RemoteSupportAggregateUseCase> remoteSupportAggregateUseCaseProvider;

  private final Provider<GetComponentActionEventUseCase> getComponentActionEventUseCaseProvider;

  /**
   * The field has the plain CoroutineDispatcher type. Which dispatcher arrives is decided by the
   * binding that supplies it, not here.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Two separate loggers are injected: EventLogger and AppLogger are distinct types with their own
   * providers.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> loggerProvider;

  public RemoteSupportConferenceViewModel_Factory(
      Provider<RemoteSupportAggregateUseCase> remoteSupportAggregateUseCaseProvider,
      Provider<GetComponentActionEventUseCase> getComponentActionEventUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> loggerProvider) {
    this.remoteSupportAggregateUseCaseProvider = remoteSupportAggregateUseCaseProvider;
    this.getComponentActionEventUseCaseProvider = getComponentActionEventUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RemoteSupportConferenceViewModel get() {
    // Providers are called left to right in constructor order. An exception from one skips the
    // remaining get calls.
    return newInstance(remoteSupportAggregateUseCaseProvider.get(), getComponentActionEventUseCaseProvider.get(), ioDispatcherProvider.get(), eventLoggerProvider.get(), loggerProvider.get());
  }

  public static RemoteSupportConferenceViewModel_Factory create(
      Provider<RemoteSupportAggregateUseCase> remoteSupportAggregateUseCaseProvider,
      Provider<GetComponentActionEventUseCase> getComponentActionEventUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> loggerProvider) {
    return new RemoteSupportConferenceViewModel_Factory(remoteSupportAggregateUseCaseProvider, getComponentActionEventUseCaseProvider, ioDispatcherProvider, eventLoggerProvider, loggerProvider);
  }

  /**
   * Builds the view model from ready objects without providers. get delegates here, so both paths
   * construct it the same way.
   */
  public static RemoteSupportConferenceViewModel newInstance(
      RemoteSupportAggregateUseCase remoteSupportAggregateUseCase,
      GetComponentActionEventUseCase getComponentActionEventUseCase,
      CoroutineDispatcher ioDispatcher, EventLogger eventLogger, AppLogger logger) {
    return new RemoteSupportConferenceViewModel(remoteSupportAggregateUseCase, getComponentActionEventUseCase, ioDispatcher, eventLogger, logger);
  }
}
