/*
 * Builds BluetoothClassicFlowViewModel instances from an event logger and a screen logger. get()
 * pulls one value from each provider and passes them to newInstance, which calls the constructor
 * with the event logger first. Every call to get() constructs a new ViewModel object.
 */
package app.ixsaria.android.ui.pairing.pairingcomplete;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ScreenLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BluetoothClassicFlowViewModel_Factory implements Factory<BluetoothClassicFlowViewModel> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  public BluetoothClassicFlowViewModel_Factory(Provider<EventLogger> eventLoggerProvider,
      Provider<ScreenLogger> screenLoggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.screenLoggerProvider = screenLoggerProvider;
  }

  @Override
  public BluetoothClassicFlowViewModel get() {
    return newInstance(eventLoggerProvider.get(), screenLoggerProvider.get());
  }

  /**
   * create only wraps the given providers; nothing is resolved until get() is called, and then it
   * is resolved again on every call.
   */
  public static BluetoothClassicFlowViewModel_Factory create(
      Provider<EventLogger> eventLoggerProvider, Provider<ScreenLogger> screenLoggerProvider) {
    return new BluetoothClassicFlowViewModel_Factory(eventLoggerProvider, screenLoggerProvider);
  }

  public static BluetoothClassicFlowViewModel newInstance(EventLogger eventLogger,
      ScreenLogger screenLogger) {
    return new BluetoothClassicFlowViewModel(eventLogger, screenLogger);
  }
}
