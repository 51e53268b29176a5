/*
 * Builds EqualizationViewModel instances for the dependency graph. The constructor stores six
 * providers, and get() pulls one value from each and passes them, in constructor order, to
 * newInstance, which calls the view-model constructor. The bass, middle and treble view models
 * come from providers too, so the providers' own scoping decides whether one
 * EqualizationViewModel's sub-view-models are shared with others or built fresh. create() wires a
 * factory from providers, and newInstance serves callers that already hold the values.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import app.ixsaria.domain.logger.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EqualizationViewModel_Factory implements Factory<EqualizationViewModel> {
  private final Provider<BassViewModel> bassHandlerProvider;

  private final Provider<MiddleViewModel> middleHandlerProvider;

  private final Provider<TrebleViewModel> trebleHandlerProvider;

  /**
   * Two providers share the CoroutineDispatcher type and differ only by position, so the
   * io-then-main order must stay the same in the constructor, get() and newInstance.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public EqualizationViewModel_Factory(Provider<BassViewModel> bassHandlerProvider,
      Provider<MiddleViewModel> middleHandlerProvider,
      Provider<TrebleViewModel> trebleHandlerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.bassHandlerProvider = bassHandlerProvider;
    this.middleHandlerProvider = middleHandlerProvider;
    this.trebleHandlerProvider = trebleHandlerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public EqualizationViewModel get() {
    // Every call resolves all six providers again and always constructs a new view model, because
    // nothing is cached in this factory.
    return newInstance(bassHandlerProvider.get(), middleHandlerProvider.get(), trebleHandlerProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), eventLoggerProvider.get());
  }

  public static EqualizationViewModel_Factory create(Provider<BassViewModel> bassHandlerProvider,
      Provider<MiddleViewModel> middleHandlerProvider,
      Provider<TrebleViewModel> trebleHandlerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new EqualizationViewModel_Factory(bassHandlerProvider, middleHandlerProvider, trebleHandlerProvider, ioDispatcherProvider, mainDispatcherProvider, eventLoggerProvider);
  }

  public static EqualizationViewModel newInstance(BassViewModel bassHandler,
      MiddleViewModel middleHandler, TrebleViewModel trebleHandler, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, EventLogger eventLogger) {
    return new EqualizationViewModel(bassHandler, middleHandler, trebleHandler, ioDispatcher, mainDispatcher, eventLogger);
  }
}
