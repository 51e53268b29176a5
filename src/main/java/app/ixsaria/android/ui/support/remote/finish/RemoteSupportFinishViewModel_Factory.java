/*
 * Creates RemoteSupportFinishViewModel instances for injection from a single EventLogger provider.
 */
package app.ixsaria.android.ui.support.remote.finish;

import app.ixsaria.domain.logger.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteSupportFinishViewModel_Factory implements Factory<RemoteSupportFinishViewModel> {
  private final Provider<EventLogger> eventLoggerProvider;

  public RemoteSupportFinishViewModel_Factory(Provider<EventLogger> eventLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public RemoteSupportFinishViewModel get() {
    // Asks the provider for the logger on each call and constructs a new view model; nothing is
    // cached here.
    return newInstance(eventLoggerProvider.get());
  }

  /**
   * Wraps the provider without resolving it, so the logger is requested only when get runs.
   */
  public static RemoteSupportFinishViewModel_Factory create(
      Provider<EventLogger> eventLoggerProvider) {
    return new RemoteSupportFinishViewModel_Factory(eventLoggerProvider);
  }

  /**
   * Builds the view model directly from a logger already in hand.
   */
  public static RemoteSupportFinishViewModel newInstance(EventLogger eventLogger) {
    return new RemoteSupportFinishViewModel(eventLogger);
  }
}
